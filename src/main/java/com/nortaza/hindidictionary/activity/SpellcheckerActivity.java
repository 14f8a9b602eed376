/*
 * Checks whether a typed English word exists in the database and, when it does not, offers close
 * spellings. At start, search loads the full English word list into the field's autocomplete. The
 * search key and the button both reject empty input and otherwise call getword. getword looks the
 * text up with searchword. On a miss, searchspelling fetches spelling suggestions into the list
 * field, and those fill both the result ListView and the field's autocomplete. Tapping a
 * suggestion copies it into the field, ready for another check.
 */
package com.nortaza.hindidictionary.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortaza.hindidictionary.Ads.AdIntegration;
import com.nortaza.hindidictionary.Ads.AnalyticsClass;
import com.nortaza.hindidictionary.Database.DBManager;
import com.nortaza.hindidictionary.R;

public class SpellcheckerActivity extends AdIntegration {
    public AutoCompleteTextView etword;
    public Button btnspellcheck;
    public TextView word;
    public TextView hindiword;
    /**
     * Spelling suggestions for the last missed word, filled by searchspell and shared by the
     * ListView and the autocomplete.
     */
    public String[] list;
    /**
     * Full English suggestion list loaded once at start for the autocomplete.
     */
    public String[] autoCompleteList;
    public DictionaryData dictionaryData;
    public ListView lv;
    public Toolbar toolbar;
    public DBManager db;

    /**
     * Initializing the components
     * Functionality of Spell checker is called
     * DBManager object is created
     *
     * @param savedInstanceState previously saved state of this activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_spellchecker);
        super.showAdd(this, (LinearLayout) findViewById(R.id.ad_parent_index), true);

        AnalyticsClass analyticsClass = new AnalyticsClass(this);

        btnspellcheck = (Button) findViewById(R.id.btnspeak);
        etword = (AutoCompleteTextView) findViewById(R.id.etword);
        // Turns off the system keyboard's own suggestions so only the database words appear in the
        // dropdown.
        etword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        word = (TextView) findViewById(R.id.word);
        hindiword = (TextView) findViewById(R.id.hindiword);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lv = (ListView) findViewById(R.id.lv);

        // Fills the autocomplete from the database before any listener can run a check.
        search();


        TextView tv = (TextView) findViewById(R.id.txtn);
        ImageView back = (ImageView) findViewById(R.id.img_back);
        tv.setText("Spell Checker");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides the soft keyboard for the tapped view's window before the screen closes.
                InputMethodManager imm  = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                finish();
            }
        });

        etword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Asks the window to keep the soft keyboard hidden once a search is submitted.
                    SpellcheckerActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    String val = etword.getText().toString();
                    etword.setCursorVisible(true);
                    // Only trailing whitespace is stripped, so input of only spaces, such as "
                    // ", becomes "" and gets the toast, while " cat" still counts as text.
                    if (val.replaceFirst("\\s+$", "").length() == 0) {
                        Toast.makeText(SpellcheckerActivity.this, "Write Something", Toast.LENGTH_SHORT).show();
                    } else {
                        getword();
                    }
                    handled = true;
                }
                return handled;
            }
        });
        btnspellcheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
               String val = etword.getText().toString();
                etword.setCursorVisible(true);
                if (val.replaceFirst("\\s+$", "").length() == 0) {
                    Toast.makeText(SpellcheckerActivity.this, "Write Something", Toast.LENGTH_SHORT).show();
                } else {
                    getword();
                }

            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                finish();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long l) {
                // Putting the suggestion into the field lets the user submit it for another check.
                String selectedFromList = (lv.getItemAtPosition(position).toString());
                etword.setText(selectedFromList);


            }
        });

    }

    /**
     * Functionality of spell checker is called here.
     */
    public void getword() {
        db = new DBManager(getApplicationContext());

        DBManager db = new DBManager(SpellcheckerActivity.this);
        // The lookup uses the text exactly as typed, so any trailing spaces are part of the query.
        dictionaryData = db.searchword(etword.getText().toString());
        if (null == dictionaryData) {

            word.setText("The spelling of word is incorrect");
            word.setVisibility(View.VISIBLE);
            hindiword.setVisibility(View.INVISIBLE);
            // Must run before the ListView adapter below, because it is what fills list with
            // suggestions for the current text.
            searchspelling();
            lv.setVisibility(View.VISIBLE);
            lv.setAdapter(new ArrayAdapter<String>(
                    getApplicationContext(),
                    R.layout.english_suggestion_layout, R.id.text1,
                    list));

        }
        // A found record only shows the correct message when its search word is non-null;
        // otherwise the earlier text stays.
        if (null != dictionaryData) {
            word.setVisibility(View.VISIBLE);
            hindiword.setVisibility(View.INVISIBLE);

            if (dictionaryData.getsearchword() != null) {
                word.setText("The word Spelling is correct");
            }
        }

    }

    public void searchspelling() {

        searchspell();
        // This swaps the autocomplete source from the full word list to the spelling suggestions.
        // It stays that way until search runs again, which happens only in onCreate.
        etword.setAdapter(new ArrayAdapter<String>(
                getApplicationContext(), R.layout.english_suggestion_layout,
                R.id.text1, list));
        // With a threshold of 1, the dropdown opens after the first typed character.
        etword.setThreshold(1);
    }

    public void searchspell() {
        DBManager db = new DBManager(getApplicationContext());
        // Suggestions are looked up for the field's current text, so they match the word that just
        // failed.
        list = db.getEnglishSuggestionspell(etword.getText()
                .toString());
    }

    public void search() {
        getSuggestionList();
        etword.setAdapter(new ArrayAdapter<String>(
                getApplicationContext(), R.layout.english_suggestion_layout,
                R.id.text1, autoCompleteList));
        etword.setThreshold(1);

    }

    public void getSuggestionList() {
        DBManager db = new DBManager(getApplicationContext());
        autoCompleteList = db.getEnglishSuggestion();
    }

    public void getSuggestionListspell(String text) {


    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        // Any back-key event, whether down or up, closes the screen here and is consumed before
        // the normal key handling sees it.
        if (ev.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();

            return true;
        }
        return super.dispatchKeyEvent(ev);
    }
}
