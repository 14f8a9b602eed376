/*
 * Backs the community question list, where each row shows the question, its location, poster name,
 * date and comment count. Unless proVersion is set, a native ad appears at every fifth position,
 * offset by k. The menu icon opens a confirm dialog that reports the question with an incremented
 * inappropriate count. The comment label opens QuestionAgainstCommentActivity with the question's
 * ids. Both send the user to ComunityActivity when AppController.loginrewuest is null, and reports
 * go out through AppController's REST API with empty callbacks.
 */
package com.nortaza.hindidictionary.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.nortaza.hindidictionary.AppController;
import com.nortaza.hindidictionary.LocationActivity.DataModels;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.Responses.ReporetsRequest;
import com.nortaza.hindidictionary.Responses.ReportResponse;
import com.nortaza.hindidictionary.activity.ComunityActivity;
import com.nortaza.hindidictionary.activity.QuestionAgainstCommentActivity;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ResultListAdapter extends ArrayAdapter<DataModels> {
    /**
     * The same list ArrayAdapter holds; every bind and handler reads rows from it by position.
     */
    ArrayList<DataModels> questions = new ArrayList<DataModels>();
    /**
     * Offset of ad rows within each block of five: with k 2, positions 2, 7, 12 and so on get an
     * ad; it matches a position only when it is between 0 and 4.
     */
    public int k;
    public  int userid;
    public Context contexts;
    /**
     * False by default, so ads show until a caller sets it.
     */
    public boolean proVersion;
    public RelativeLayout myAd;
    String report;
    /**
     * These fields are overwritten on every bind, every comment tap and every report.
     */
    public  int  user_id,question_id,repoorts;
    public  TextView txtcomment;
    public  int names;
    /**
     * The context is kept to start activities, show toasts and reach the connectivity service.
     */
    public ResultListAdapter(Context context, ArrayList<DataModels> questions ) {
        super(context, 0, questions);
        this.questions = questions;

        this.contexts=context;


    }
    public int getCount() {
        return questions.size();
    }
    /**
     * Overwritten on every bind, so it holds only the last bound row's menu icon.
     */
    public ImageView img_menu;
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Decides ad display for this position before any view work; for example, with k 0 and
        // position 10, 10 % 5 is 0, so the row shows an ad.
        boolean viewAd = false;

        if (!proVersion) {
            if (position % 5 == k) {

                //if ads enable

                viewAd = true;
            }
        }


        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_recycle_items, parent, false);
        }
        // Lookup view for data population
        img_menu =(ImageView)convertView.findViewById(R.id.img_menu);
        TextView tvLocation = (TextView) convertView.findViewById(R.id.txt_info_user);
        TextView tvQuestion = (TextView) convertView.findViewById(R.id.txt_prayer);
        TextView comments = (TextView) convertView.findViewById(R.id.txt_prayer_hit);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView date = (TextView) convertView.findViewById(R.id.txt_count_prayer);
        txtcomment = (TextView) convertView.findViewById(R.id.txtcomment);
        final NativeExpressAdView adView = (NativeExpressAdView)convertView. findViewById(R.id.adView);
        // The ad view must be set both ways because a recycled row may have been an ad row; ad
        // rows build and load a new AdRequest on every bind.
        if(viewAd) {
            adView.setVisibility(View.VISIBLE);


            AdRequest request = new AdRequest.Builder()
                    .build();

// Display the ad

            adView.loadAd(request);


        }
        else {
            // not display Ad
            adView.setVisibility(View.GONE);
        }
        // Populate the data into the template view using the data object
        tvLocation.setText(questions.get(position).getLocation());
        // The handlers below do not use these bind-time values; they read the tapped row from the
        // list.
        user_id = questions.get(position).getUserid();
       question_id = questions.get(position).getQuestionid();
        tvQuestion.setText(questions.get(position).getQuestion());
        // A count of 12 shows as "12 Comments ".
        comments.setText(questions.get(position).getComments()+" Comments ");
        name.setText(questions.get(position).getPostname());
        date.setText(questions.get(position).getDate());
        userid = questions.get(position).getUserid();
        // The position is stored on the label so its click handler can find the row from
        // view.getTag().
        txtcomment.setTag(position);
        Log.i("date_adapter", questions.get(position).getDate()+" POS: "+ position);
        // The report handler captures position from this bind, so a recycled view always reports
        // the row it was last bound to.
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage("Are you sure you want to Report ?");
                builder.setCancelable(true);

                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Without a login request, the user is sent to ComunityActivity
                                // and nothing is reported.
                                if (AppController.loginrewuest == null) {
                                    Intent i = new Intent(contexts, ComunityActivity.class);
                                    contexts.startActivity(i);
                                } else {


                                    ConnectivityManager connMgr = (ConnectivityManager)
                                            contexts.getSystemService(Context.CONNECTIVITY_SERVICE);
                                    // getActiveNetworkInfo returns null when no network is active,
                                    // so the null check comes before isConnected().
                                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                                    if (networkInfo != null && networkInfo.isConnected()) {
                                        // The report count is incremented locally and the new
                                        // total is sent; for example, repoorts 3 sends "4".
                                        // The reported row's id and count are read when the report is made.
                                        question_id = questions.get(position).getQuestionid();
                                        repoorts = questions.get(position).getReports();
                                        int newrepost = ++repoorts;
                                        ReporetsRequest report=new ReporetsRequest();
                                        report.setQuestionId(""+question_id);
                                        report.setInappropriateCount(""+newrepost);

                                        // The toast shows as soon as the request is queued, before
                                        // any server answer.
                                        Toast.makeText(contexts, "Question reported",
                                                Toast.LENGTH_SHORT).show();

                                        // The model's report count is left as it was, so a second
                                        // report of the same question sends the same total again.
                                        sendReport(report);

                                        dialog.dismiss();

                                    }else {
                                        Toast.makeText(contexts, "No internet Connection",
                                                Toast.LENGTH_LONG).show();
                                    }
                                }


                            }
                        });

                builder.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                builder.create().show();


            }
        });

        // Needs a login, as the report path does; otherwise it opens the comment screen for the
        // tapped row.
        txtcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppController.loginrewuest == null) {
                    Intent i = new Intent(contexts, ComunityActivity.class);
                    contexts.startActivity(i);
                } else {
                    Intent i = new Intent( contexts, QuestionAgainstCommentActivity.class);

                    Bundle bundle = new Bundle();


                    // Reads the tapped row's ids and report count into the shared fields, which
                    // it then passes on as extras.
                    user_id = questions.get(Integer.parseInt(view.getTag().toString())).getUserid();
                    question_id = questions.get(Integer.parseInt(view.getTag().toString())).getQuestionid();
                    repoorts = questions.get(Integer.parseInt(view.getTag().toString())).getReports();
                    String questionText = questions.get(Integer.parseInt(view.getTag().toString())).getQuestion();
                    // The extras keys "userid", "question_id", "repoorts" and "qtittle" must match
                    // the keys the comment screen reads.
                    bundle.putInt("userid", user_id);
                    bundle.putInt("question_id", question_id);
                    bundle.putInt("repoorts", repoorts);
                    bundle.putString("qtittle", questionText);

                    i.putExtras(bundle);
                    contexts.startActivity(i);
                }
            }

        });


        // Return the completed view to render on screen
        return convertView;
    }
    /**
     * Sets userid to 1; the next getView replaces it with that row's poster id.
     */
    public void send() {
        userid = 1;


    }

    /**
     * Enqueues the report asynchronously; both callbacks are empty, so a failed report is not
     * shown to the user after the earlier toast.
     */
    public void sendReport(ReporetsRequest request) {
        Call<ReportResponse> call = AppController.getRestApi().report(request);
        call.enqueue(new Callback<ReportResponse>() {
            @Override
            public void onResponse(Response<ReportResponse> response, Retrofit retrofit) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
