/*
 * Shows one multiple-choice question asking the meaning of a word, with the right meaning and
 * three other choices on four shuffled buttons. The quiz is read from QuizOfTheDayPref; when none
 * is stored, one is first taken from DBManager.getDailyWord(1) and stored, then read back, so both
 * branches display the stored quiz. A single onClick handles the four options and Submit: picking
 * an option records its text in answer and its view id in selectedId, and Submit compares that
 * text with the result, colours the buttons and sets answered, after which every click is ignored.
 * The back image, the home item and the back button all return to SimpleTabsActivity.
 */
package com.nortaza.hindidictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortaza.hindidictionary.Ads.AdIntegration;
import com.nortaza.hindidictionary.Ads.AnalyticsClass;
import com.nortaza.hindidictionary.Database.DBManager;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.preferences.QuizOfTheDayPref;

import java.util.ArrayList;
import java.util.Collections;

public class QuizOfTheDayActivity extends AdIntegration implements View.OnClickListener {

    public Toolbar toolbar;
    TextView toolbarTitle;
    TextView question;
    Button opt1, opt2, opt3, opt4, submit;
    /**
     * Filled with opt1, opt2, opt3 and the result, in that order, then shuffled; the four buttons
     * read exactly these four entries.
     */
    ArrayList<String> options = new ArrayList<>();
    QuizModel quizModel;
    String answer;
    /**
     * Latches to true on a submit with a selection and is never reset here, so the quiz can be
     * answered once per activity instance.
     */
    boolean answered = false;
    /**
     * 0 means no option chosen yet; generated view ids are never 0, so any tap on an option makes
     * it nonzero.
     */
    int selectedId = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_of_the_day);

        super.showAdd(this, (LinearLayout) findViewById(R.id.ad_parent_index),false);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        new AnalyticsClass(this).sendScreenAnalytics(this, "Quiz of the day Screen");
        TextView tv = (TextView) findViewById(R.id.txtn);
        ImageView back = (ImageView) findViewById(R.id.img_back);
        tv.setText("Quiz of the Day");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same return as onBackPressed: CLEAR_TOP removes the activities above an existing
                // SimpleTabsActivity in the task, and this one finishes explicitly.
                Intent i = new Intent(QuizOfTheDayActivity.this, SimpleTabsActivity.class);
                i.putExtra("exit", true);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });
        question = (TextView) findViewById(R.id.question);
        opt1 = (Button) findViewById(R.id.opt1);
        opt2 = (Button) findViewById(R.id.opt2);
        opt3 = (Button) findViewById(R.id.opt3);
        opt4 = (Button) findViewById(R.id.opt4);
        submit = (Button) findViewById(R.id.submit);

        if(new QuizOfTheDayPref(this).exist()){
            quizModel = new QuizOfTheDayPref(this).getQuizOfTheDay();
            options.add(quizModel.getOpt1());

            options.add(quizModel.getOpt2());

            options.add(quizModel.getOpt3());

            options.add(quizModel.getResult());

            quizModel.setResult(quizModel.getResult());

        }else{

            new QuizOfTheDayPref(this).setQuizPref(new DBManager(this).getDailyWord(1));
            quizModel = new QuizOfTheDayPref(this).getQuizOfTheDay();
            options.add(quizModel.getOpt1());
            options.add(quizModel.getOpt2());
            options.add(quizModel.getOpt3());
            options.add(quizModel.getResult());
            quizModel.setResult(quizModel.getResult());

        }

        question.setText("Do you know the meaning of word \"" + quizModel.getWord() + "\" ?");

        // Default-random shuffle, so the order differs each time onCreate runs, for example after
        // a rotation, even when the stored quiz is the same. Grading compares text, not position,
        // so the order does not affect it.
        Collections.shuffle(options);

        opt1.setText(options.get(0));
        opt2.setText(options.get(1));
        opt3.setText(options.get(2));
        opt4.setText(options.get(3));

        opt1.setOnClickListener(this);
        opt2.setOnClickListener(this);
        opt3.setOnClickListener(this);
        opt4.setOnClickListener(this);

        submit.setOnClickListener(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        switch (item.getItemId()) {
            // home takes the same path as the back button, and the item is still passed to super
            // afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // After a graded submit every click, Submit included, falls through without effect.
        if (!answered) {
            switch (v.getId()) {
                // Each option case stores that button's text and id, paints it as selected with
                // white text and resets the other three to the default background with black text;
                // choosing opt3 after opt1, for example, leaves only opt3 highlighted.
                case R.id.opt1:
                    answer = opt1.getText().toString();
                    selectedId = v.getId();
                    opt1.setBackground(getResources().getDrawable(R.drawable.button_background_selected));
                    opt1.setTextColor(getResources().getColor(R.color.white));
                    opt2.setBackground(getResources().getDrawable(R.drawable.button_background));
                    opt2.setTextColor(getResources().getColor(R.color.black));
                    opt3.setBackground(getResources().getDrawable(R.drawable.button_background));
                    opt3.setTextColor(getResources().getColor(R.color.black));
                    opt4.setBackground(getResources().getDrawable(R.drawable.button_background));
                    opt4.setTextColor(getResources().getColor(R.color.black));

                    break;
                case R.id.opt2:
                    answer = opt2.getText().toString();
                    selectedId = v.getId();
                    opt2.setBackground(getResources().getDrawable(R.drawable.button_background_selected));
                    opt2.setTextColor(getResources().getColor(R.color.white));
                    opt1.setBackground(getResources().getDrawable(R.drawable.button_background));
                    opt1.setTextColor(getResources().getColor(R.color.black));
                    opt3.setBackground(getResources().getDrawable(R.drawable.button_background));
                    opt3.setTextColor(getResources().getColor(R.color.black));
                    opt4.setBackground(getResources().getDrawable(R.drawable.button_background));
                    opt4.setTextColor(getResources().getColor(R.color.black));

                    break;
                case R.id.opt3:
                    answer = opt3.getText().toString();
                    selectedId = v.getId();
                    opt3.setBackground(getResources().getDrawable(R.drawable.button_background_selected));
                    opt3.setTextColor(getResources().getColor(R.color.white));
                    opt2.setBackground(getResources().getDrawable(R.drawable.button_background));
                    opt2.setTextColor(getResources().getColor(R.color.black));
                    opt1.setBackground(getResources().getDrawable(R.drawable.button_background));
                    opt1.setTextColor(getResources().getColor(R.color.black));
                    opt4.setBackground(getResources().getDrawable(R.drawable.button_background));
                    opt4.setTextColor(getResources().getColor(R.color.black));

                    break;
                case R.id.opt4:
                    answer = opt4.getText().toString();
                    selectedId = v.getId();
                    opt4.setBackground(getResources().getDrawable(R.drawable.button_background_selected));
                    opt4.setTextColor(getResources().getColor(R.color.white));
                    opt2.setBackground(getResources().getDrawable(R.drawable.button_background));
                    opt2.setTextColor(getResources().getColor(R.color.black));
                    opt1.setBackground(getResources().getDrawable(R.drawable.button_background));
                    opt1.setTextColor(getResources().getColor(R.color.black));
                    opt3.setBackground(getResources().getDrawable(R.drawable.button_background));
                    opt3.setTextColor(getResources().getColor(R.color.black));

                    break;
                case R.id.submit:
                    // Submit with nothing chosen only shows the hint and leaves answered false, so
                    // the user can still pick.
                    if (selectedId == 0) {
                        showShortToast("Please select an option", 500);
                    } else {
                        answered = true;
                        // answer is the shown text of the chosen button, compared with the stored
                        // result string; equal text counts as correct.
                        if (answer.equals(quizModel.getResult())) {
                            findViewById(selectedId).setBackground(getResources().getDrawable(R.drawable.button_background_correct));

                            showShortToast("Correct Answer: Go Back", 500);

                        } else {

                            // The chosen button takes the wrong style, then showCorrectAnswer
                            // marks the right one, so both stay visible.
                            findViewById(selectedId).setBackground(getResources().getDrawable(R.drawable.button_background_wrong));

                            showCorrectAnswer();

                        }
                    }

                    break;

            }

        }
    }

    /**
     * Checks all four buttons against the result text and marks every match, since the shuffled
     * position of the result is not kept anywhere.
     */
    public void showCorrectAnswer() {
        if (opt1.getText().toString().equals(quizModel.getResult())) {
            opt1.setBackground(getResources().getDrawable(R.drawable.button_background_correct));
        }
        if (opt2.getText().toString().equals(quizModel.getResult())) {
            opt2.setBackground(getResources().getDrawable(R.drawable.button_background_correct));
        }
        if (opt3.getText().toString().equals(quizModel.getResult())) {
            opt3.setBackground(getResources().getDrawable(R.drawable.button_background_correct));
        }
        if (opt4.getText().toString().equals(quizModel.getResult())) {
            opt4.setBackground(getResources().getDrawable(R.drawable.button_background_correct));
        }
        showShortToast("Wrong Answer: Go Back", 500);
    }

    /**
     * The toast is shown with LENGTH_SHORT and cancelled after milliesTime ms by a Handler on the
     * creating thread, so with 500 it stays up about half a second, raised 150 px above the bottom
     * edge.
     */
    private void showShortToast(String message, int milliesTime) {
        final Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 150);
        toast.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, milliesTime);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * True whenever an active network is reported; its connected state is not checked.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onBackPressed() {
        // Sets the same exit extra as the back image; CLEAR_TOP brings an existing
        // SimpleTabsActivity forward and removes what is above it, then super finishes this
        // activity.
        Intent i = new Intent(QuizOfTheDayActivity.this, SimpleTabsActivity.class);
        i.putExtra("exit", true);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        super.onBackPressed();
    }
}
