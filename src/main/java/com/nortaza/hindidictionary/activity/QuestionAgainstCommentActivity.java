/*
 * Shows the comments on one question chosen by intent extras and lets the user add a comment.
 * Loading runs through HttpAsyncTask: its background step calls POST, which sends a JSON request
 * with HttpClient and parses the reply into CommentsModel rows, and its main-thread step copies
 * them into commentslists and installs a new LikesAdapter. Posting goes instead through the
 * Retrofit API from AppController, with the Post button disabled until a reply or failure arrives.
 * The first load shows a blocking progress dialog; pull-to-refresh reloads without it.
 */
package com.nortaza.hindidictionary.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnykov.fab.FloatingActionButton;
import com.nortaza.hindidictionary.Ads.AdIntegration;
import com.nortaza.hindidictionary.AppController;
import com.nortaza.hindidictionary.LocationActivity.CommentsModel;
import com.nortaza.hindidictionary.LocationActivity.UserLikeModel;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.Responses.CommentAgainstQuestion;
import com.nortaza.hindidictionary.Responses.Qresponse;
import com.nortaza.hindidictionary.Responses.Questioncomment;
import com.nortaza.hindidictionary.adapter.LikesAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class QuestionAgainstCommentActivity extends AdIntegration {
    public RecyclerView lv;
    public EditText et;
    public Button postcomment;
    /**
     * Replaced in every onPreExecute, so onPostExecute always has a non-null dialog to dismiss,
     * whether or not it was shown.
     */
    public ProgressDialog progressDialog;
    public LikesAdapter adapter;
    /**
     * Each instance has its own list, so a task left running by an earlier instance fills only
     * that instance's list.
     */
    public ArrayList<CommentsModel> commentslists;
    public String userid;
    public String comments;
    /**
     * Written by POST on the background thread, one new model per comment entry; arr likewise
     * holds the last parsed Comments array.
     */
    public CommentsModel dataModels;
    public JSONArray arr;
    public TextView tv;
    public int user_id, questionid;
    public String qtittle;
    public SwipeRefreshLayout pullToRefresh;
    /**
     * Read in onPreExecute to decide whether the dialog is shown: set true only for the first load
     * from onCreate and false before every refresh.
     */
    public boolean progressbar = false;
    public String currentDateTimeString;
    public String like_status;
    public int repoorts;
    public static ArrayList<UserLikeModel> userlikemodel;
    public FloatingActionButton fab;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_against_comment);
        super.showAdd(this, (LinearLayout) findViewById(R.id.ad_parent_index),false);

        tv = (TextView) findViewById(R.id.txt_info_user);
        et = (EditText) findViewById(R.id.edit_comments);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView back = (ImageView) findViewById(R.id.img_back);
        TextView title = (TextView) findViewById(R.id.txtn);
        title.setText("Comments");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                finish();
            }
        });
        postcomment = (Button) findViewById(R.id.btnPost);
        lv = (RecyclerView) findViewById(R.id.lv);
        lv.setLayoutManager(new LinearLayoutManager(this));


        commentslists = new ArrayList<CommentsModel>();
        Bundle bundle = getIntent().getExtras();

        // userid stays null when the key is missing, and the "" + userid concatenation used when
        // posting then sends the text "null" as the user id.
        SharedPreferences prefs = getSharedPreferences("AUTHENTICATION_FILE_NAME", MODE_PRIVATE);
        userid = prefs.getString("Userids", null);

        // getInt yields 0 for an absent key, so a missing question_id loads and posts against
        // question 0.
        user_id = bundle.getInt("userid");
        questionid = bundle.getInt("question_id");
        repoorts = bundle.getInt("repoorts");
        qtittle = bundle.getString("qtittle");
        // The timestamp is taken again each time a comment is posted.
        final DateFormat df = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm");
        // The pattern gives abbreviated weekday, day of month, abbreviated month, four-digit year
        // and 24-hour time in the device's default locale; df is final so the click listener below
        // can reuse it.
        currentDateTimeString = df.format(Calendar.getInstance().getTime());
        tv.setText(qtittle);

        // The first load is the only one that shows the blocking dialog.
        progressbar = true;
        new HttpAsyncTask().execute();

        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                pullToRefresh.setRefreshing(true);

                // After 2500 ms the list is cleared before reloading.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        progressbar = false;
                        // The adapter is detached before the shared list is emptied, so the
                        // RecyclerView is not left bound to rows that vanished without a change
                        // notification; the task later refills the list and sets a fresh adapter.
                        lv.setAdapter(null);
                        commentslists.clear();

                        new HttpAsyncTask().execute();
                        // The spinner stops as soon as the task starts rather than when it
                        // finishes, and with progressbar false no dialog shows either while the
                        // reload runs.
                        pullToRefresh.setRefreshing(false);
                    }
                }, 2500);
            }
        });

        postcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comments = et.getText().toString();
                // Only trailing whitespace is removed for the blank test, and the comment is sent
                // as typed: "nice  " goes out with its two trailing spaces, while "   " is
                // rejected.
                String text = comments.replaceFirst("\\s+$", "");
                if (text.length() == 0) {
                    Toast.makeText(QuestionAgainstCommentActivity.this, "Don't write anything", Toast.LENGTH_SHORT).show();
                } else {
                    Questioncomment commentRequest = new Questioncomment();
                    commentRequest.setUserId("" + userid);
                    commentRequest.setQuestionId("" + questionid);
                    currentDateTimeString = df.format(Calendar.getInstance().getTime());
                    commentRequest.setCommentDateTime(currentDateTimeString);
                    commentRequest.setComment(comments);

                    // The field is cleared once the server has taken the comment, and Post waits
                    // until then; the list is not reloaded after posting.
                    postcomment.setEnabled(false);
                    sendComment(commentRequest);

                }

            }
        });

    }
    /**
     * Reorders commentslists in place with a time-seeded Random and installs a new adapter over
     * it; the rows themselves are unchanged.
     */
    public void shuffle() {

        Collections.shuffle(commentslists, new Random(System.currentTimeMillis()));

        adapter = new LikesAdapter(this, commentslists);
        lv.setAdapter(adapter);
    }

    public void sendComment(Questioncomment comment) {

        // enqueue returns at once and one of the two callbacks runs later; both re-enable Post.
        Call<Qresponse> call = AppController.getRestApi().postcomment(comment);

        call.enqueue(new retrofit.Callback<Qresponse>() {

            @Override
            public void onResponse(Response<Qresponse> response, Retrofit retrofit) {
                postcomment.setEnabled(true);
                // A non-success HTTP status is routed through onFailure with a null Throwable, so
                // it gets the same toast; only success clears the field, and a failure keeps the
                // text for another try.
                if (response.isSuccess()) et.setText("");
                else onFailure(null);
            }

            @Override
            public void onFailure(Throwable t) {
                postcomment.setEnabled(true);
                Toast.makeText(QuestionAgainstCommentActivity.this, "Comment not posted", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * doInBackground fills the task's own rows off the main thread. onPostExecute then puts them in
     * commentslists and builds the adapter on the main thread. The urls argument is not used.
     */
    public class HttpAsyncTask extends AsyncTask<String, Void, String> {
        /**
         * Filled only on the background thread and read only after it finishes, so commentslists
         * itself is never touched off the main thread.
         */
        ArrayList<CommentsModel> rows = new ArrayList<CommentsModel>();

        @Override
        protected String doInBackground(String... urls) {

            return POST(rows);
        }

        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // result is null after any exception in POST, yet rows still holds the entries parsed
            // before it, and those are shown: a failure on the third comment shows two rows plus
            // this toast. A "Did not work!" result gives no toast and an empty list.
            if (result == null) {
                Toast.makeText(QuestionAgainstCommentActivity.this, "Comments could not be loaded", Toast.LENGTH_SHORT).show();
            }
            // The list is replaced rather than appended to, so a refresh overlapping another load
            // ends with one task's rows, not both.
            commentslists.clear();
            commentslists.addAll(rows);
            adapter = new LikesAdapter(QuestionAgainstCommentActivity.this, commentslists);
            lv.setAdapter(adapter);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(QuestionAgainstCommentActivity.this);
            if (progressbar) {
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

        }
    }

    /**
     * Sends {"action":"getAllUsersQuestionComments","question_id":<id>} and appends one
     * CommentsModel per entry in "Comments" to rows. It returns the raw body, "Did not work!" when
     * there is no stream, or null after any exception.
     */
    public String POST(ArrayList<CommentsModel> rows) {

        InputStream inputStream = null;
        String result = "";

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(AppController.server("https://comments-service.example/"));
            JSONObject jsonObject = new JSONObject();
            jsonObject.accumulate("action", "getAllUsersQuestionComments");
            jsonObject.accumulate("question_id", questionid);
            String json = jsonObject.toString();
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            // Runs synchronously on the calling thread, so POST has to stay off the main thread;
            // in this class HttpAsyncTask's background step is its only caller.
            HttpResponse httpResponse = httpclient.execute(httpPost);
            inputStream = httpResponse.getEntity().getContent();


            if (inputStream != null) {
                result = convertInputStreamToString(inputStream);
                JSONObject resultJson = new JSONObject(result);
                // A missing Comments array, or a missing comment, name, comment_date_time,
                // comment_id or liked_count in any entry, throws into the outer catch and nulls
                // the result; entries added before it stay in rows.
                arr = resultJson.getJSONArray("Comments");
                for (int i = 0; i < arr.length(); i++) {
                    dataModels = new CommentsModel();
                    String comments = arr.getJSONObject(i).getString("comment");
                    String name = arr.getJSONObject(i).getString("name");
                    String date = arr.getJSONObject(i).getString("comment_date_time");
                    int comment_id = arr.getJSONObject(i).getInt("comment_id");
                    String totals_likes = arr.getJSONObject(i).getString("liked_count");
                    // user_comment_likes comes either as an object or as an array
                    try {

                        // The object form is only probed and then treated as no likes. If the
                        // probe throws, the value is read as an array; when it is neither, or
                        // absent, getJSONArray throws out of this catch into the outer one.
                        arr.getJSONObject(i).getJSONObject("user_comment_likes");
                        like_status = null;
                        dataModels.setUserCommentLikes(null);

                    } catch (Exception e) {
                        Log.e("MSg", "Not Object ..Its Afrray");
                        List<CommentAgainstQuestion> userLikes = new ArrayList<>();
                        JSONArray json_array = arr.getJSONObject(i).getJSONArray("user_comment_likes");

                        for (int j = 0; j < json_array.length(); j++) {
                            CommentAgainstQuestion commentAgainstQuestion = new CommentAgainstQuestion();
                            // Each like entry must carry integer id, like_status and user_id, or
                            // the whole load fails through the outer catch.
                            commentAgainstQuestion.setId(json_array.getJSONObject(j).getInt("id"));
                            commentAgainstQuestion.setLikeStatus(json_array.getJSONObject(j).getInt("like_status"));
                            commentAgainstQuestion.setUserId(json_array.getJSONObject(j).getInt("user_id"));
                            userLikes.add(commentAgainstQuestion);
                        }
                        dataModels.setUserCommentLikes(userLikes);
                    }

                    dataModels.setComment_date_time(date);
                    dataModels.setComment_id(comment_id);
                    dataModels.setName(name);
                    dataModels.setComments(comments);
                    dataModels.setTotal_likes(totals_likes);

                    // A new model is created per entry before this add, so each row is a distinct
                    // object even though dataModels is a shared field.
                    rows.add(dataModels);
                }


            } else result = "Did not work!";

        } catch (Exception e) {
            Log.e("InputStream", e.toString());
            result = null;
        }

        return result;
    }

    /**
     * Line breaks are dropped while joining, which JSON tolerates. The reader uses the platform
     * default charset. The stream is closed even when reading fails.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        try {
            while ((line = bufferedReader.readLine()) != null)
                result += line;
        } finally {
            inputStream.close();
        }
        return result;

    }



}
