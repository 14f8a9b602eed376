/*
 * Backs a read-only ListView of comments with their like counts: getView fills each row's name,
 * text, date and a count label from the model at that position, and no row has click handling.
 */
package com.nortaza.hindidictionary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortaza.hindidictionary.LocationActivity.UserlikcommentModel;
import com.nortaza.hindidictionary.R;

import java.util.ArrayList;

public class CommentslikeAdapteragainsother extends ArrayAdapter<UserlikcommentModel> {
   public  int userid;
    /**
     * Same list as the one given to ArrayAdapter, so getCount and getView follow its changes.
     */
    ArrayList<UserlikcommentModel> comments = new ArrayList<UserlikcommentModel>();
    String report;
    public static ImageView img_menu;
    public CommentslikeAdapteragainsother(Context context, ArrayList<UserlikcommentModel> comments) {
        super(context, 0, comments);
        this.comments = comments;
    }




    public int getCount() {
        return comments.size();
    }


    /**
     * Reuses convertView when one is given; every field is set again on each bind, so no text is
     * left over from a recycled row.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.comment_item_layout, parent, false);
        }


        // Lookup view for data population
        TextView commentmodel_text = (TextView) convertView.findViewById(R.id.txt_prayer);
        TextView comment_name = (TextView) convertView.findViewById(R.id.name);
        TextView date_time = (TextView) convertView.findViewById(R.id.txt_count_prayer);
        TextView like_comment = (TextView) convertView.findViewById(R.id.likes);

        // Populate the data into the template view using the data object
        comment_name.setText(comments.get(position).getName());
        commentmodel_text.setText(comments.get(position).getComment());
        date_time.setText(comments.get(position).getComment_date_time());

        // A liked count of 3 shows as "3 Likes ", with a trailing space.
        like_comment.setText(comments.get(position).getLiked_count()+" Likes ");


        // Return the completed view to render on screen
        return convertView;
    }


    public void send() {
        userid = 1;
    }
}
