/*
 * Shows a list of community questions fetched from the backend, with pull-to-refresh and two
 * buttons that route by login state. onCreateView replaces the static questions list and records
 * connectivity in NetworkChangeReceiver.networkcheck to show or hide iv. It then starts an
 * HttpAsyncTask, whose background step calls POST to fill the task's own rows list. onPostExecute,
 * on the main thread, copies those rows into questions and attaches the adapter. The refresh
 * handler set up in onActivityCreated clears the list and starts a new task after a delay.
 */
package com.nortaza.hindidictionary.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.nortaza.hindidictionary.AppController;
import com.nortaza.hindidictionary.LocationActivity.DataModels;
import com.nortaza.hindidictionary.NetworkConnection.NetworkChangeReceiver;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.activity.ComunityActivity;
import com.nortaza.hindidictionary.activity.SimpleTabsActivity;
import com.nortaza.hindidictionary.activity.UserProfileActivity;
import com.nortaza.hindidictionary.activity.UserquestionActivity;
import com.nortaza.hindidictionary.adapter.ResultListAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class ThreeFragment extends Fragment {

    public static SharedPreferences pre;

    /**
     * Static list wrapped by the adapter. It is changed only on the main thread: onPostExecute
     * replaces its rows with those its task fetched, then notifies. Refresh clears it before a new
     * fetch, and each onCreateView replaces it.
     */
    public static ArrayList<DataModels> questions;
    public static CallbackManager callbackManager;
    public View rootview;
    public ListView rcv;
    public SwipeRefreshLayout pullToRefresh;
    public RelativeLayout iv;
    /**
     * Assigned on the background thread by POST and overwritten by each fetch.
     */
    public JSONArray arr;
    public String country;
    public SimpleTabsActivity outer;
    public TextView btn_userquestion;
    public RelativeLayout ivv;
    public TextView info;
    ProgressBar progress_bar;
    ResultListAdapter adapter;
    LoginButton btnFacebook;
    SignInButton btnGmail;
    ImageView fab;
    NetworkInfo activeNetwork;
    private List<DataModels> modellist = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    boolean connected = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootview = inflater.inflate(R.layout.fragment_three, container, false);

        iv = (RelativeLayout) rootview.findViewById(R.id.iv);
        rcv = (ListView) rootview.findViewById(R.id.rcv);
        progress_bar = (ProgressBar) rootview.findViewById(R.id.progress_bar);

        fab = (ImageView) rootview.findViewById(R.id.fab);
        btn_userquestion = (TextView) rootview.findViewById(R.id.btn_userquestion);

        questions = new ArrayList<DataModels>();
        adapter = new ResultListAdapter(getActivity(), questions);

        // Connectivity is checked once per view creation and stored in the shared static flag; the
        // refresh handler later reads that flag instead of checking again.
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            NetworkChangeReceiver.networkcheck = true;
        } else {
            NetworkChangeReceiver.networkcheck = false;
        }

        // iv is shown only when the check found no connected network; the fetch below is started
        // either way.
        if (NetworkChangeReceiver.networkcheck) {
            iv.setVisibility(View.GONE);
        } else
            iv.setVisibility(View.VISIBLE);


        pre = PreferenceManager.getDefaultSharedPreferences(getActivity());
        getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);

        // Started in every onCreateView, so each recreated view fetches again; onPreExecute shows
        // progress_bar and onPostExecute hides it.
        new HttpAsyncTask().execute();


        btn_userquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null login request routes to ComunityActivity; otherwise this button opens
                // UserquestionActivity, while the fab below opens UserProfileActivity.
                if (AppController.loginrewuest == null) {
                    Intent i = new Intent(getActivity(), ComunityActivity.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), UserquestionActivity.class);
                    startActivity(i);
                }
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppController.loginrewuest == null) {
                    Intent i = new Intent(getActivity(), ComunityActivity.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), UserProfileActivity.class);
                    startActivity(i);
                }


            }

        });
        return rootview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The swipe layout is looked up in the activity's view hierarchy, not in rootview, so the
        // activity layout must contain swipe_refresh_layout; a missing id gives null and the next
        // line throws.
        pullToRefresh = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipe_refresh_layout);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                pullToRefresh.setRefreshing(true);

                // onRefresh runs on the main thread, so this Handler posts back to it, and the
                // delayed runnable may touch views and questions. The 2500 ms delay keeps the
                // spinner up before the list is cleared.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (!NetworkChangeReceiver.networkcheck) {
                            iv.setVisibility(View.VISIBLE);
                        } else
                            iv.setVisibility(View.GONE);
                        // The list stays detached and empty until onPostExecute of the new task
                        // attaches the adapter again.
                        rcv.setAdapter(null);
                        questions.clear();

                        new HttpAsyncTask().execute();

                        // The spinner stops as soon as the task is started, not when it finishes;
                        // progress_bar covers the rest of the wait.
                        pullToRefresh.setRefreshing(false);

                    }
                }, 2500);

            }
        });
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs on the AsyncTask background thread and appends the questions to rows. Returns the raw
     * body, "" after any exception, or "Did not work!" when there is no stream. onPostExecute
     * ignores the value either way.
     */
    public String POST(ArrayList<DataModels> rows) {
        InputStream inputStream = null;
        String result = "";
        try {

            HttpClient httpclient = new DefaultHttpClient();
            // The body is a one-key JSON object naming the action; the address is passed through
            // AppController.server.
            HttpPost httpPost = new HttpPost(AppController.server("https://dictionary-backend.example/"));

            JSONObject jsonObject = new JSONObject();
            jsonObject.accumulate("action", "getAllQuestionsWithComments");


            String json = jsonObject.toString();

            StringEntity se = new StringEntity(json);

            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");

            HttpResponse httpResponse = httpclient.execute(httpPost);
            inputStream = httpResponse.getEntity().getContent();

            if (inputStream != null) {

                result = convertInputStreamToString(inputStream);

                // A body that is not JSON, or that has no Questions array, throws here; the catch
                // then leaves rows empty and the list shows nothing.
                JSONObject resultJson = new JSONObject(result);

                arr = resultJson.getJSONArray("Questions");

                // Each entry needs all eight keys, since getString and getInt throw on a missing
                // key or a non-numeric count. Rows are added one at a time, so a failure stops the
                // loop but keeps the earlier rows. For example, if entry 3 lacks user_id, entries
                // 0 to 2 are shown.
                for (int i = 0; i < arr.length(); i++) {
                    // Storing each json item in variable
                    String location = arr.getJSONObject(i).getString("question_location");
                    String question = arr.getJSONObject(i).getString("question");
                    String postername = arr.getJSONObject(i).getString("name");
                    String date = arr.getJSONObject(i).getString("question_date_time");
                    int noofcomments = arr.getJSONObject(i).getInt("no_of_comments");
                    int noofreports = arr.getJSONObject(i).getInt("inappropriate_count");
                    int question_id = arr.getJSONObject(i).getInt("question_id");
                    int userid = arr.getJSONObject(i).getInt("user_id");
                    DataModels dataModels = new DataModels();

                    dataModels.setLocation(location);
                    dataModels.setQuestion(question);
                    dataModels.setComments(noofcomments);
                    dataModels.setPostname(postername);
                    dataModels.setDate(date);
                    dataModels.setReports(noofreports);
                    dataModels.setQuestionid(question_id);
                    dataModels.setUserid(userid);

                    rows.add(dataModels);

                }

            } else
                result = "Did not work!";

        } catch (Exception e) {
            Log.d("InputStream", e.toString());
        }

        return result;
    }

    /**
     * readLine drops line breaks, so lines are joined with nothing between them, which is harmless
     * for JSON. Bytes are decoded with the platform default charset. The stream is closed even when
     * reading fails.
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


    @Override
    public void onResume() {
        // The soft input mode is set on the activity window, so it applies to the whole screen,
        // not only to this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Log.e("DEBUG", "onResume of HomeFragment");
        super.onResume();
    }

    @Override
    public void onPause() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onPause();

    }


    /**
     * Each task instance owns its rows list, so two overlapping fetches fill separate lists, and
     * whichever finishes last decides what questions holds.
     */
    public class HttpAsyncTask extends AsyncTask<String, Void, String> {
        ArrayList<DataModels> rows = new ArrayList<DataModels>();

        @Override
        protected String doInBackground(String... urls) {

            // The String arguments are not read; both shown calls use execute() with none.
            return POST(rows);
        }

        @Override
        protected void onPostExecute(String result) {
            progress_bar.setVisibility(View.GONE);
            questions.clear();
            questions.addAll(rows);
            adapter.notifyDataSetChanged();
            // The adapter is attached again on every completion, because refresh detaches it with
            // setAdapter(null).
            rcv.setAdapter(adapter);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress_bar.setVisibility(View.VISIBLE);
        }
    }


}
