/*
 * Loads and lists the questions the signed-in user has posted. onCreate reads the user id from the
 * authentication preferences and starts HttpAsyncTask. That task shows a progress dialog, then
 * POSTs a JSON body with the action and user_id on a background thread. The "Questions" array in
 * the reply is parsed into UserQuestionsModel items appended to alluserlist, and the raw body is
 * returned, or null on any exception. onPostExecute dismisses the dialog and either shows a
 * message or binds the list to the adapter. alluserlist is filled on the background thread and
 * read only after the task finishes.
 */
package com.nortaza.hindidictionary.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nortaza.hindidictionary.Ads.AdIntegration;
import com.nortaza.hindidictionary.Ads.AnalyticsClass;
import com.nortaza.hindidictionary.AppController;
import com.nortaza.hindidictionary.LocationActivity.UserQuestionsModel;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.adapter.userquestionAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserquestionActivity extends AdIntegration {
    String userid;
    /**
     * Filled by POST on the background thread; onPostExecute reads it only after doInBackground
     * has returned.
     */
    public ArrayList<UserQuestionsModel> alluserlist;
    public JSONArray arr;
    ProgressDialog progressDialog;
    public userquestionAdapter adapter;
    private Toolbar toolbar;
    public TextView tv_empty;
    public ListView userqlv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userquestion);

        super.showAdd(this, (LinearLayout) findViewById(R.id.ad_parent_index), true);



        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_empty=(TextView)findViewById(R.id.empty_list_view);
        ImageView back = (ImageView) findViewById(R.id.img_back);
        final TextView title = (TextView) findViewById(R.id.txtn);
        title.setText("My Posts");
        new AnalyticsClass(this);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                finish();
            }
        });
        userqlv=(ListView)findViewById(R.id.userqlv);
        SharedPreferences prefs = getSharedPreferences("AUTHENTICATION_FILE_NAME", MODE_PRIVATE);
        userid=prefs.getString("Userids", null);
        // Created before the task starts because POST appends straight into it.
        alluserlist=new ArrayList<>();

        // Passes no URLs; doInBackground ignores its arguments and POST uses a fixed address.
        new HttpAsyncTask().execute();
    }
    /**
     * readLine drops line breaks, so lines are joined with nothing between them. For a JSON body
     * this is harmless because line breaks there are only whitespace between tokens. The stream is
     * closed even when reading fails.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        // No charset is given, so the platform default is used, which is UTF-8 on Android.
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        try {
            while((line = bufferedReader.readLine()) != null)
                result += line;
        } finally {
            inputStream.close();
        }
        return result;
    }
    public class HttpAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            // Runs off the main thread, which is required because httpclient.execute blocks until
            // the reply arrives.
            return POST();
        }


        @Override
        protected void onPostExecute(String result) {
            // Built before the result is checked; when a request fails partway, items appended
            // before the exception stay in the list but are not shown, because the null branch
            // sets no adapter.
            adapter = new userquestionAdapter(UserquestionActivity.this, alluserlist);
            progressDialog.dismiss();
            // A failed request (null result) shows that it failed, and an empty list shows the
            // message; neither sets an adapter.
            if (result == null) {
                tv_empty.setVisibility(View.VISIBLE);
                tv_empty.setText("Your questions could not be loaded");
            } else if (adapter.isEmpty()){
                tv_empty.setVisibility(View.VISIBLE);
                tv_empty.setText("You have not posted any question");
            }else {
                userqlv.setAdapter(adapter);
            }
        }

        /**
         * Runs on the main thread before doInBackground, so progressDialog is set before
         * onPostExecute dismisses it.
         */
        protected void onPreExecute(){
            super.onPreExecute();
            progressDialog = new ProgressDialog(UserquestionActivity.this);
            progressDialog.setMessage("Loading...");
            // The back key cannot dismiss it, so it stays until onPostExecute.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        public String POST(){
            InputStream inputStream = null;
            String result = "";
            try {

                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(AppController.server("https://dictionary-api.example/"));
                JSONObject jsonObject = new JSONObject();
                // On a new key accumulate acts like put, so the body is
                // {"action":"getUserQuestions","user_id":...} with the stored id.
                jsonObject.accumulate("action","getUserQuestions");
                jsonObject.accumulate("user_id",userid);


               String json = jsonObject.toString();
                StringEntity se = new StringEntity(json);
                httpPost.setEntity(se);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                HttpResponse httpResponse = httpclient.execute(httpPost);
                inputStream = httpResponse.getEntity().getContent();
                if(inputStream != null) {
                    result = convertInputStreamToString(inputStream);
                    JSONObject responseJson = new JSONObject(result);
                    // Throws if the key is missing or is not an array; the catch below turns that
                    // into a null result.
                    arr = responseJson.getJSONArray("Questions");
                    // Each entry needs all eight fields. A missing field or a wrong type throws,
                    // which ends the loop and fails the whole request.
                    for (int i = 0; i < arr.length(); i++){
                        String location  = arr.getJSONObject(i).getString("location");
                        String question  = arr.getJSONObject(i).getString("question");
                        String name  = arr.getJSONObject(i).getString("name");
                        String question_date_time  = arr.getJSONObject(i).getString("question_date_time");
                        // getInt also accepts a number sent as a string, such as "3", but throws
                        // on anything else.
                        int no_of_comments  = arr.getJSONObject(i).getInt("no_of_comments");
                        int inappropriate_count  = arr.getJSONObject(i).getInt("inappropriate_count");
                        String question_id  = arr.getJSONObject(i).getString("question_id");
                        String status  = arr.getJSONObject(i).getString("status");

                            UserQuestionsModel userq = new UserQuestionsModel();
                        userq.setLocation(location);
                        userq.setQuestion(question);
                        userq.setName(name);
                        userq.setQuestion_date_time(question_date_time);
                        userq.setNo_of_comments(no_of_comments);
                        userq.setInappropriate_count(inappropriate_count);
                        userq.setQuestion_id(question_id);
                        userq.setStatus(status);

                            alluserlist.add(userq);
                    }
                }else {
                    // This string is not null, so onPostExecute skips the failure branch and the
                    // still-empty list decides what is shown.
                    result = "Did not work!";
                }
            } catch (Exception e) {
                // Network, HTTP and JSON errors all end here; null is the one signal onPostExecute
                // treats as a failed load.
                result = null;
            }
            return result;
        }
    }
}
