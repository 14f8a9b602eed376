/*
 * Backs a ListView of comments whose rows show the poster's name, the comment text, its date and a
 * like or unlike button for the current user. The user id is read once from private preferences in
 * the constructor, and checkLikeStatus looks that id up among a comment's like records to decide
 * which button shows. A click swaps the buttons at once and sends an add or update request through
 * AppController's REST API with addLike or updateLike. It also stores the new status on the model,
 * so the next getView shows it. The request callbacks are empty, so the server's answer never
 * changes the row.
 */
package com.nortaza.hindidictionary.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.nortaza.hindidictionary.AppController;
import com.nortaza.hindidictionary.LocationActivity.CommentsModel;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.Responses.CommentAgainstQuestion;
import com.nortaza.hindidictionary.Responses.CommentLikeResponse;
import com.nortaza.hindidictionary.Responses.CommentslikeRequest;
import com.nortaza.hindidictionary.Responses.UpdateCommentRequest;
import com.nortaza.hindidictionary.Responses.UserCommentResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CommentsAdapter extends ArrayAdapter<CommentsModel> {
    /**
     * The same list handed to ArrayAdapter, so items added or removed through the adapter are seen
     * here and by getCount.
     */
    ArrayList<CommentsModel> comments = new ArrayList<CommentsModel>();
     String report;

    /**
     * Stays null when the preference is absent; checkLikeStatus and both click handlers pass it to
     * Integer.parseInt, which then throws NumberFormatException.
     */
    public String userid;
    /**
     * Overwritten on each getView, so after a bind they hold only the last bound row's views; the
     * handlers use their own final copies instead.
     */
    public TextView iv_like, iv_liked, iv_unlike;
   public  int comment_id;
    /**
     * Shared by all rows and rewritten on each bind and each like click: null, "0" or the status
     * string of the user's like record.
     */
    public String like = "0";
    Context c;

    public static ImageView img_menu;

    public CommentsAdapter(Context context, ArrayList<CommentsModel> comments) {
        super(context, 0, comments);
        this.comments = comments;
        this.c = context;
        // Reads the id under key "Userids" from the private file named AUTHENTICATION_FILE_NAME;
        // the result is null when no id was stored.
        SharedPreferences sp = c.getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);
        userid = sp.getString("Userids", null);

    }
    public int getCount() {
        return comments.size();
    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.comment_item, parent, false);
        }
        // Each bind writes the fixed value "like" under key "unlike" in the default preferences;
        // apply saves it asynchronously.
        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
        SharedPreferences.Editor editor=prefs.edit();
        editor.putString("unlike","like");
        editor.apply();
        // Lookup view for data population
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView comment = (TextView) convertView.findViewById(R.id.comment);
        TextView date = (TextView) convertView.findViewById(R.id.date);
        iv_like = (TextView) convertView.findViewById(R.id.iv_like);
        iv_unlike = (TextView) convertView.findViewById(R.id.iv_unlike);
        // Keep this row's views for its click listeners
        final TextView likeView = iv_like;
        final TextView unlikeView = iv_unlike;
        // Populate the data into the template view using the data object
        name.setText(comments.get(position).getName());
        comment.setText(comments.get(position).getComments());
        date.setText(comments.get(position).getComment_date_time());
        // Holds only the last bound row's id; the click handlers read the id from the list again
        // instead.
        comment_id = comments.get(position).getComment_id();


        like=checkLikeStatus(comments.get(position).getUserCommentLikes());
        // The position is kept on the view so the like handler can read it back with
        // view.getTag().
        iv_like.setTag(position);

        if (like == null) {
            like = "0";
        }
        iv_like.setOnClickListener(null);
        iv_unlike.setOnClickListener(null);
        // Status "0", or no record, shows the like button; any other status shows unlike.
        iv_like.setVisibility(like.equals("0") ? View.VISIBLE : View.GONE);
        iv_unlike.setVisibility(like.equals("0") ? View.GONE : View.VISIBLE);
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                likeView.setVisibility(View.GONE);
                unlikeView.setVisibility(View.VISIBLE);
                // Like status is read again at click time. Null means no record exists, so a new
                // like is created; otherwise the existing record is updated to "1". Either way
                // the row's list keeps the new status.
                like = checkLikeStatus(comments.get(Integer.parseInt(view.getTag().toString())).getUserCommentLikes());
                if(like == null){
                    CommentslikeRequest requests=new CommentslikeRequest();
                    requests.setCommentId(""+comments.get(Integer.parseInt(view.getTag().toString())).getComment_id());
                    requests.setUserId(userid);
                    addLike(requests);

                }else {


                    UpdateCommentRequest update_req = new UpdateCommentRequest();
                    // Uses the captured position, which equals the tag read above since both come
                    // from this bind.
                    update_req.setCommentId("" + comments.get(position).getComment_id());
                    update_req.setUserId(userid);
                    update_req.setLikeStatus("1");

                    updateLike(update_req);

                }
                comments.get(position).setLikeStatus(Integer.parseInt(userid), 1);
            }
        });

        iv_unlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike always updates the record to "0" and never creates one; this button shows
                // only when a non-"0" record was found or after a like click.
                UpdateCommentRequest update_req = new UpdateCommentRequest();
                update_req.setCommentId("" + comments.get(position).getComment_id());
                update_req.setUserId(userid);
                update_req.setLikeStatus("0");

                updateLike(update_req);
                comments.get(position).setLikeStatus(Integer.parseInt(userid), 0);

                likeView.setVisibility(View.VISIBLE);
                unlikeView.setVisibility(View.GONE);
            }
        });

        // Return the completed view to render on screen
        return convertView;
    }


    /**
     * Enqueues the call on Retrofit's background queue and returns at once; both callbacks are
     * empty, so neither a success nor a failure has any effect here.
     */
    public void updateLike(UpdateCommentRequest request) {
        Call<UserCommentResponse> call = AppController.getRestApi().updateCommentLike(request);
        call.enqueue(new Callback<UserCommentResponse>() {
            @Override
            public void onResponse(Response<UserCommentResponse> response, Retrofit retrofit) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Same pattern as updateLike, but posts a new like record; the like handler calls it only when
     * checkLikeStatus found no record for this user.
     */
    public void addLike(CommentslikeRequest request) {
        Call<CommentLikeResponse> call = AppController.getRestApi().commentLike(request);
        call.enqueue(new Callback<CommentLikeResponse>() {
            @Override
            public void onResponse(Response<CommentLikeResponse> response, Retrofit retrofit) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }


    /**
     * Scans every record and keeps, as a string, the status of the last one whose user id equals
     * the current user's. For example, records for users 4 and 7, with user 7's status 1, give
     * "1". A null list, an empty list or no match gives null.
     */
    public String checkLikeStatus(List<CommentAgainstQuestion> userLikes){
        String likes = null;
        if(userLikes ==null){

            likes = null;
        }else {
            for(int i=0; i<userLikes.size(); i++){

                if(userLikes.get(i).getUserId() == Integer.parseInt(userid)){

                    likes = ""+userLikes.get(i).getLikeStatus();
                }
            }
        }

        return likes;
    }
}
