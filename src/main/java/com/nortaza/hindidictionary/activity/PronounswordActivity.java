/*
 * Lets the user type a word and hear it spoken by the platform text-to-speech engine in UK
 * English. The engine is built fresh in onResume and is stopped and shut down in onPause, which
 * also empties the input, so each resume starts with a new engine and a blank field. The Speak
 * button and the keyboard's search action both reject text that is blank once trailing whitespace
 * is stripped, but only the button speaks. The back key, the toolbar navigation and the back image
 * all finish the activity.
 */
package com.nortaza.hindidictionary.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortaza.hindidictionary.Ads.AdIntegration;
import com.nortaza.hindidictionary.Ads.AnalyticsClass;
import com.nortaza.hindidictionary.R;

import java.util.Locale;

public class PronounswordActivity extends AdIntegration {
    /**
     * Created anew in each onResume and released in each onPause, so every resume gets its own
     * engine instance.
     */
    public TextToSpeech textToSpeech;
    public Toolbar toolbar;
    public Button btnspeak;
    public EditText etword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pronounsword);
        super.showAdd(this, (LinearLayout) findViewById(R.id.ad_parent_index),true);

        new AnalyticsClass(this);

        btnspeak = (Button) findViewById(R.id.btnspeak);
        etword = (EditText) findViewById(R.id.etword);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tv = (TextView) findViewById(R.id.txtn);
        ImageView back = (ImageView) findViewById(R.id.img_back);
        tv.setText("Pronunciation");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard through the tapped view's window token, then finishes.
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                finish();
            }
        });
        etword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed; for any other action handled stays false and
                // the system applies its default behaviour. Searching hides the keyboard and warns
                // on blank input, but nothing is spoken here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handled = true;
                    PronounswordActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    String val = etword.getText().toString();
                    etword.setCursorVisible(true);

                    // Stripping only trailing whitespace is enough for the blank test: "   "
                    // becomes "" and triggers the toast, while " a" keeps length 2 and passes.
                    String text = val.replaceFirst("\\s+$", "");
                    if (text.length() == 0) {
                        Toast.makeText(PronounswordActivity.this, "Write Something", Toast.LENGTH_SHORT).show();
                    }
                }
                return handled;

            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PronounswordActivity.this.finish();
            }
        });

        btnspeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String toSpeak = etword.getText().toString();
                if (toSpeak.replaceFirst("\\s+$", "").length() == 0) {
                    Toast.makeText(getApplicationContext(), "Enter word to pronounce", Toast.LENGTH_SHORT).show();

                } else {
                    // From API 21 the four-argument speak overload is used, with no params and no
                    // utterance id; older releases use the three-argument form. QUEUE_FLUSH drops
                    // anything still queued, so a second tap restarts speech with the current
                    // text, which is spoken untrimmed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
                    } else {

                        textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);

                    }

                }


            }
        });
    }

    @Override
    public void onPause() {
        // Stops any speech in progress and releases the engine, which onResume replaces; the field
        // is cleared as well, so typed text does not outlive the pause.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            etword.setText("");
        }
        super.onPause();
    }

    @Override
    public void onResume() {

        // The engine initializes asynchronously; the UK locale is applied in onInit only when
        // status is not ERROR, otherwise the engine keeps its default language.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if (status != TextToSpeech.ERROR) {

                    textToSpeech.setLanguage(Locale.UK);

                }

            }
        });


        super.onResume();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = false;
        // Every back key event, press and release alike, calls finish and is reported as handled,
        // so super never sees it; other keys dispatch normally.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            result = true;
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

}
