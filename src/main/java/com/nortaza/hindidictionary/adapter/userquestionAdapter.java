/*
 * Binds user questions to rows showing location, question text, comment count, author name and
 * date, and wires two row controls. The menu icon opens a Yes/No dialog, and Yes sends a delete
 * request through the app's REST client, then removes the row from the shared list and redraws at
 * once, without waiting for the server. The review text opens the comments screen for that
 * question and passes its title and id in the Intent extras. The signed-in user id is read from
 * shared preferences on each bind.
 */
package com.nortaza.hindidictionary.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortaza.hindidictionary.AppController;
import com.nortaza.hindidictionary.LocationActivity.UserQuestionsModel;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.Responses.DeleteqResponse;
import com.nortaza.hindidictionary.Responses.Deletequestions;
import com.nortaza.hindidictionary.activity.GetuseragainstcommentActivity;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class userquestionAdapter extends ArrayAdapter<UserQuestionsModel> {
    /**
     * Static, so it is shared by every instance and holds the position of whichever row was bound
     * last.
     */
    public static int pos;
    ArrayList<UserQuestionsModel> questions = new ArrayList<UserQuestionsModel>();
    Context c;
    public TextView review;
    String tittle,report,questionid;
    /**
     * Static and reassigned on each bind, so it refers to the last bound row's menu icon, not to
     * any particular row.
     */
    public static ImageView img_menu;
    String userids;
    public  int inappropriateCount;

    public static Button btnyes;

    public userquestionAdapter(Context context, ArrayList<UserQuestionsModel> questions) {
        super(context, 0, questions);
        this.questions = questions;
        c = context;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // Reused rows keep their old listeners until these are replaced below, so every
            // listener must be set again on each bind.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.userquestions_layout, parent, false);
        }
        // Lookup view for data population
        TextView tvLocation = (TextView) convertView.findViewById(R.id.txt_info_user);
        TextView tvQuestion = (TextView) convertView.findViewById(R.id.txt_prayer);
        TextView comments = (TextView) convertView.findViewById(R.id.txt_prayer_hit);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView date = (TextView) convertView.findViewById(R.id.txt_count_prayer);
        review = (TextView)  convertView.findViewById(R.id.review);
        img_menu = (ImageView)  convertView.findViewById(R.id.img_menu);
        // Read on every bind. It is null when no id is stored under that key, and that null then
        // goes into the delete request.
        userids = c.getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE).getString("Userids", null);

        pos = position;
        // Populate the data into the template view using the data object

        tvLocation.setText(questions.get(pos).getLocation());
        tvQuestion.setText(questions.get(pos).getQuestion());
        // For example, a count of 3 shows as "3 Comments ".
        comments.setText(questions.get(pos).getNo_of_comments()+" Comments ");
        name.setText(questions.get(pos).getName());
        date.setText(questions.get(pos).getQuestion_date_time());
        inappropriateCount=questions.get(pos).getInappropriate_count();

        // The review listener reads the row position back from this tag
        review.setTag(Integer.valueOf(pos));

        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(v
                        .getContext());
                builder.setMessage("Are you sure you want to Delete ?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
				
                                Deletequestions deleteRequest = new Deletequestions();
                                // Uses the final position parameter captured by this row's
                                // listener, not the shared static pos, which later binds
                                // overwrite.
                                deleteRequest.setQuestionId(questions.get(position).getQuestion_id());
                                deleteRequest.setUserId(userids);
                                deleteQuestion(deleteRequest);
                                Toast.makeText(c, "Question deleted", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                // Runs right after the request is queued rather than in its
                                // callback, so the row leaves the list whatever the server
                                // answers. Later rows shift up one index, and notifyDataSetChanged
                                // rebinds them with their new positions.
                                questions.remove(position);
                                notifyDataSetChanged();
                            }
                        });
                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
				
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });


        review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(c, GetuseragainstcommentActivity.class);
                Bundle bundle = new Bundle();
                // The tag is the Integer set during binding, so toString and parseInt turn it back
                // into that row's index. For example, tag 4 reads questions.get(4).
                tittle = questions.get(Integer.parseInt(view.getTag().toString())).getQuestion();
                questionid = questions.get(Integer.parseInt(view.getTag().toString())).getQuestion_id();
                bundle.putString("qtittle", tittle);
                bundle.putString("questionid", questionid);
                i.putExtras(bundle);
                c.startActivity(i);
            }
        });

        // Return the completed view to render on screen
        return convertView;
    }

    /**
     * Queues the call with enqueue, so the method returns at once and the network work happens off
     * the calling thread. The callbacks take no action on the response or on a failure.
     */
    public void deleteQuestion(Deletequestions deleteRequest) {
        Call<DeleteqResponse> call = AppController.getRestApi().deletequestion(deleteRequest);
        call.enqueue(new Callback<DeleteqResponse>() {
            @Override
            public void onResponse(Response<DeleteqResponse> response, Retrofit retrofit) {


            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
