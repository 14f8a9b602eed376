/*
 * Backs a RecyclerView of comments with the same like toggle as CommentsAdapter, plus a
 * total-likes line per row. onCreateViewHolder inflates comment_item, and MyViewHolder looks up
 * its views once. onBindViewHolder fills them, picks the like or unlike button from
 * checkLikeStatus and sets click handlers. These handlers send addLike or updateLike and store the
 * new status on the model. The user id comes from private preferences at construction, and the
 * request callbacks are empty, so the server's answer never changes a row.
 */
package com.nortaza.hindidictionary.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class LikesAdapter extends RecyclerView.Adapter<LikesAdapter.MyViewHolder> {



   /**
    * Assigned the caller's list in the constructor; getItemCount and every bind read it, so after
    * changing it the caller must notify the adapter.
    */
   ArrayList<CommentsModel> comments = new ArrayList<CommentsModel>();
    /**
     * Null when no id was stored; checkLikeStatus and the click handlers parse it with
     * Integer.parseInt, which then throws NumberFormatException.
     */
    public  String userid;
    /**
     * Shared by all rows and rewritten on each bind and each like click.
     */
    public  String like="0";
    /**
     * Holds only the last bound row's id; the handlers read the list again instead.
     */
    public int comment_id;

    public LikesAdapter(Context context,ArrayList<CommentsModel> comments ) {
        this.comments = comments;
        this.c=context;
        SharedPreferences sp = c.getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);
        userid=sp.getString("Userids",null);
    }
    /**
     * Declared after the constructor but set in it; the constructor uses it only to open the
     * preferences.
     */
    Context c;



    /**
     * Finds each row's views once when the holder is created, so binds only set text, visibility
     * and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public TextView name,comment,date;
        public TextView iv_like,iv_unlike;
        public TextView totallikes;


        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            comment = (TextView) view.findViewById(R.id.comment);
            date = (TextView) view.findViewById(R.id.date);

            iv_like = (TextView) view.findViewById(R.id.iv_like);
            iv_unlike = (TextView) view.findViewById(R.id.iv_unlike);
            totallikes = (TextView) view.findViewById(R.id.totallikes);


        }

    }


    @Override
    public LikesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comment_item, parent, false);

        return new LikesAdapter.MyViewHolder(itemView);



    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.name.setText(comments.get(position).getName());
        holder.comment.setText(comments.get(position).getComments());
        holder.date.setText(comments.get(position).getComment_date_time());

        comment_id = comments.get(position).getComment_id();
        like=checkLikeStatus(comments.get(position).getUserCommentLikes());
        // A total of 5 shows as "Likes: 5"; this line is set only at bind time, so a like or
        // unlike click leaves it as it was until the row is bound again.
        holder.totallikes.setText("Likes: "+comments.get(position).getTotal_likes());

        if (like == null) {
            like = "0";
        }
        // Listeners from the holder's previous row are cleared before this row's are set.
        holder.iv_like.setOnClickListener(null);
        holder.iv_unlike.setOnClickListener(null);

        // No record, or a "0" status, shows the like button; any other status shows unlike.
        if (like.equals("0")) {
            holder.iv_like.setVisibility(View.VISIBLE);
            holder.iv_unlike.setVisibility(View.GONE);
        }else {
            holder.iv_like.setVisibility(View.GONE);
            holder.iv_unlike.setVisibility(View.VISIBLE);
        }
        holder.iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.iv_like.setVisibility(View.GONE);
                holder.iv_unlike.setVisibility(View.VISIBLE);
                // position is the index captured at bind time, so the list must be rebound after
                // any reorder or removal. Null creates a new like; otherwise the record is updated
                // to "1". Either way the row's list keeps the new status.
                like = checkLikeStatus(comments.get(position).getUserCommentLikes());
                if(like == null){
                    CommentslikeRequest requests=new CommentslikeRequest();
                    requests.setCommentId(""+comments.get(position).getComment_id());
                    requests.setUserId(userid);
                addLike(requests);

                }else {


                    UpdateCommentRequest update_req = new UpdateCommentRequest();
                    update_req.setCommentId("" + comments.get(position).getComment_id());
                    update_req.setUserId(userid);
                    update_req.setLikeStatus("1");

                updateLike(update_req);

                }
                comments.get(position).setLikeStatus(Integer.parseInt(userid), 1);
            }
        });

        holder.iv_unlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike always updates the record to "0" and never creates one.
                UpdateCommentRequest update_req = new UpdateCommentRequest();
                update_req.setCommentId("" + comments.get(position).getComment_id());
                update_req.setUserId(userid);
                update_req.setLikeStatus("0");

            updateLike(update_req);
                comments.get(position).setLikeStatus(Integer.parseInt(userid), 0);

                holder.iv_like.setVisibility(View.VISIBLE);
                holder.iv_unlike.setVisibility(View.GONE);
            }
        });


    }



    @Override
    public int getItemCount() {
        return comments.size();
    }


    /**
     * Enqueues the update asynchronously; both callbacks are empty, so failures are not reported.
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
     * Enqueues creation of a new like record asynchronously; both callbacks are empty.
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
     * Returns, as a string, the status of the last record matching the current user; for example,
     * a status of 1 gives "1". A null list, an empty one or no match gives null.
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
