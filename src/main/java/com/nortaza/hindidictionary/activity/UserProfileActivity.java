/*
 * Lets a signed-in user write a question and post it to the server, or log out. onCreate reads the
 * user id from the authentication preferences and a stored location from the "logindata"
 * preferences. It then wires handlers for back, logout, the location checkbox and Post, plus a
 * text watcher that shows a running character count. Post builds a QuestionRequest from the stored
 * id, a fresh timestamp, the location when the checkbox flag is set, and the typed text, disables
 * the button and hands the request to sendQuestion. The callback of sendQuestion either closes the
 * screen or turns Post back on, and logout blanks the stored identity after the user confirms.
 */
package com.nortaza.hindidictionary.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortaza.hindidictionary.Ads.AdIntegration;
import com.nortaza.hindidictionary.AppController;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.Responses.LoginRequest;
import com.nortaza.hindidictionary.Responses.QuestionRequest;
import com.nortaza.hindidictionary.Responses.QuestionResponse;
import com.nortaza.hindidictionary.preferences.SavePreference;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UserProfileActivity extends AdIntegration {

    /**
     * Starts true, so the location is sent until the checkbox listener clears it; that listener is
     * the only place it changes.
     */
    boolean showLocation=true;
    public String questionText;
    String userid,location,currentDateTimeString;
    CheckBox checkBoxLocation;
    public EditText et;
    public TextView txt,logout;
    SharedPreferences sharedpreferences;
    public Button postcomment;
    private Toolbar toolbar;
    public static final String MyPREFERENCES = "AUTHENTICATION_FILE_NAME";
    public TextView txtCounter;
    String user_login_id;
    String email;
    private String url = "https://dictionary-api.example/";
    private ProgressDialog mDialog;
    /**
     * Used only as the figure after the slash in the counter, so 15 typed characters show
     * "15/220".
     */
    public int limitMessage = 220;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        super.showAdd(this, (LinearLayout) findViewById(R.id.ad_parent_index), false);
        txt=(TextView)findViewById(R.id.txt);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView back = (ImageView) findViewById(R.id.img_back);
        final TextView title = (TextView) findViewById(R.id.txtn);
        title.setText("Ask Question");
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the soft keyboard of the tapped view's window before the activity closes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                finish();
            }
        });

        postcomment=(Button)findViewById(R.id.btnPost);
        et=(EditText)findViewById(R.id.edit_comments);
        txtCounter = (TextView) findViewById(R.id.txt_limit);
        checkBoxLocation=(CheckBox)findViewById(R.id.check_location);
        logout=(TextView)findViewById(R.id.logout);
        new SignInRequest();

        SharedPreferences prefs = getSharedPreferences("AUTHENTICATION_FILE_NAME", MODE_PRIVATE);
        SharedPreferences pref = getSharedPreferences("logindata", MODE_PRIVATE);
        // Null if no id was ever stored, and "" after logout; the value goes into the request as
        // it is.
        userid=prefs.getString("Userids", null);
        location=pref.getString("location", null);

        // The timestamp is taken again when Post is tapped. The pattern gives the weekday, day,
        // short month, year and 24-hour time in the device's default locale.
        final DateFormat df = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm");
        currentDateTimeString = df.format(Calendar.getInstance().getTime());

        txt.setText(location);
        et.addTextChangedListener(mTextEditorWatcher);

        // Points at the same file as prefs above, the one that logout later overwrites.
        sharedpreferences = getSharedPreferences("AUTHENTICATION_FILE_NAME", MODE_PRIVATE);
         logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });

        checkBoxLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This flag changes the label and whether the post handler sends the location.
                showLocation = isChecked;
                if (showLocation) {
                    txt.setVisibility(View.VISIBLE);
                    txt.setText(location);
                } else {
                    txt.setVisibility(View.INVISIBLE);
                }
            }
        });


        postcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                questionText = et.getText().toString();
                // This strips trailing whitespace only, so input made only of spaces or newlines
                // becomes empty and is rejected. For example, "  \n" gives "". The request still
                // carries the untrimmed text from questionText.
                String trimmed=questionText.replaceFirst("\\s+$","");
                if (trimmed.length()==0) {
                    Toast.makeText(UserProfileActivity.this,"Write Something",Toast.LENGTH_SHORT).show();
                }
                else {
                        QuestionRequest questionRequest = new QuestionRequest();
                        questionRequest.setUserId(userid);
                        // Taken again here so the time is when Post was tapped, not when the
                        // screen opened.
                        currentDateTimeString = df.format(Calendar.getInstance().getTime());
                        questionRequest.setQuestionDateTime(currentDateTimeString);
                        // With the box unchecked the location field is set to null, not left
                        // holding the last location.
                        questionRequest.setQuestionLocation(showLocation ? location : null);
                        questionRequest.setQuestion(questionText);


                        // The screen closes once the server has taken the question; Post waits
                        // until then.
                        postcomment.setEnabled(false);
                        // The button stays disabled until the callback in sendQuestion runs, which
                        // keeps a second tap from sending a duplicate request.
                        sendQuestion(questionRequest);
                    }


            }
        });
    }
    /**
     * Only onTextChanged does any work; s is the whole current text, so typing a fifth character
     * shows "5/220" and deleting one shows "4/220".
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires on every edit, pastes and deletions included, so the counter always matches
            // the field.
            txtCounter.setText(String.valueOf(s.length()) + "/" + limitMessage);
        }
        public void afterTextChanged(Editable s) {

        }
    };
    private void intiViews() {

    }
    /**
     * Sends the question asynchronously through the shared REST client. Success closes the screen;
     * a failure says so and keeps the text.
     */
    public void sendQuestion(QuestionRequest questionRequest){
        // enqueue returns at once, so onClick ends while the request is still running and only the
        // callback touches the views afterwards.
        Call<QuestionResponse> call = AppController.getRestApi().postQuestion(questionRequest);
        call.enqueue(new Callback<QuestionResponse>() {
            @Override
            public void onResponse(Response<QuestionResponse> response, Retrofit retrofit) {
                // isSuccess holds for HTTP 2xx codes; any other code goes through onFailure with
                // null, which never reads its argument, so both failure paths re-enable Post and
                // show the same message.
                if (response.isSuccess()) finish();
                else onFailure(null);
            }

            @Override
            public void onFailure(Throwable t) {
                postcomment.setEnabled(true);
                Toast.makeText(UserProfileActivity.this, "Question not posted", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Asks for confirmation first; only "yes" changes stored data, and it ends by closing this
     * screen.
     */
    public void logout() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("Are you sure you want to Logout?")
                .setPositiveButton("yes", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int whichButton){

                        // Serves only as a holder for three blank strings that are then copied
                        // into the preferences.
                        LoginRequest mSignInRequest = new LoginRequest();
                        mSignInRequest.setUserLoginId("");
                        mSignInRequest.setEmail("");
                        mSignInRequest.setName("");
                        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // The keys are overwritten with "" rather than removed, so later reads
                        // such as UserquestionActivity's getString("Userids", null) get "" instead
                        // of their null default.
                        editor.putString("Userids",mSignInRequest.getUserLoginId());
                        editor.putString("name",mSignInRequest.getName());
                        editor.putString("email",mSignInRequest.getEmail());
                        // apply writes to disk in the background, so finish below does not wait
                        // for the write.
                        editor.apply();
                        SavePreference savePreference = new SavePreference();
                        savePreference.setDataToSharedPreferences(null);

                        // Clears the static login reference on AppController as well as the stored
                        // values.
                        AppController.loginrewuest =null;
                        finish();
                    }})
                .setNegativeButton("no", new DialogInterface.OnClickListener() {
                    // Does nothing; the dialog closes on its own when a button is pressed.
                    public void onClick(DialogInterface dialog, int whichButton){
                    }
                })
                .setIcon(R.drawable.ic_launcher)
                .show();
    }
}
