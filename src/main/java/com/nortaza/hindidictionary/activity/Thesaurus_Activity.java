/*
 * Thesaurus screen that looks up English or Hindi words and opens their detail view. A switch
 * picks the language. It shows the matching input, loads that language's suggestions into the
 * shared autoCompleteList, and replaces the fragment in the main container. The Hindi field is
 * typed through a custom keyboard that reports searches back through searchResult. Both lookup
 * paths fetch a record from DBManager and start DictionaryDetailActivity with a language flag
 * (true for English, false for Hindi) and the word.
 */
package com.nortaza.hindidictionary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortaza.hindidictionary.Ads.AdIntegration;
import com.nortaza.hindidictionary.Ads.AnalyticsClass;
import com.nortaza.hindidictionary.Database.DBManager;
import com.nortaza.hindidictionary.Keyboard.CustomKeyboard;
import com.nortaza.hindidictionary.Keyboard.SearchListener;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.fragments.EnglishDictionaryFragment;
import com.nortaza.hindidictionary.fragments.HindiDictionaryFragment;

public class Thesaurus_Activity extends AdIntegration implements SearchListener {
    public SwitchCompat switch_compat2;
    public AutoCompleteTextView editTextEng;
    public AutoCompleteTextView editTexthindi;
    /**
     * The keyboard belongs to this instance and is made in onCreate.
     */
    public CustomKeyboard mCustomKeyboard;
    private Toolbar toolbar;
    FragmentTransaction transaction;
    FrameLayout mainframe;
    /**
     * Shared by the English and Hindi loaders; each overwrites it, so an adapter must be built
     * right after its loader runs.
     */
    String[] autoCompleteList;

    /**
     * Initializing Almost all controls of layout
     * Used to send the analytics report of the screen
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thesaurus_);
        super.showAdd(this, (LinearLayout)findViewById(R.id.ad_parent_index),false);

        AnalyticsClass analyticsClass=new AnalyticsClass(this);
        analyticsClass.sendScreenAnalytics(this,"Thesaurus Screen");
        switch_compat2 = (SwitchCompat) findViewById(R.id.switch_compat2);
        editTextEng = (AutoCompleteTextView) findViewById(R.id.edit_search_eng);
        editTexthindi = (AutoCompleteTextView) findViewById(R.id.edit_search_hin);
        mainframe = (FrameLayout) findViewById(R.id.main_category_container);
        switch_compat2.setChecked(false);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Thesaurus");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Relies on the static toggle in SimpleTabsActivity already being set; if it were null,
        // this call would throw.
        SimpleTabsActivity.actionBarDrawerToggle.syncState();
        // Passes this activity, which implements SearchListener, so keyboard searches reach
        // searchResult.
        mCustomKeyboard = new CustomKeyboard(Thesaurus_Activity.this, R.id.keyboardview, R.xml.qwerty, this);
        mCustomKeyboard.registerEditText(editTexthindi);
        editTextEng.setCursorVisible(false);
        // Both cursors start hidden and appear only when their field is tapped.
        editTexthindi.setCursorVisible(false);
        search();

        editTextEng.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String val = editTextEng.getText().toString();
                    // Only an empty field shows the toast; text made of spaces goes on to the
                    // lookup.
                    if (val.equals("") || val.equals(null)) {
                        Toast.makeText(Thesaurus_Activity.this, "No word found", Toast.LENGTH_SHORT).show();
                    } else {
                        showSelectedWord(editTextEng.getText().toString());
                    }
                    handled = true;
                }
                return handled;
            }
        });

        editTexthindi.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String val = editTexthindi.getText().toString();
                    if (val.equals("") || val.equals(null)) {
                        Toast.makeText(Thesaurus_Activity.this, "No word found", Toast.LENGTH_SHORT).show();
                    } else {
                        showSelectedWordshindi(editTexthindi.getText().toString());

                    }
                    handled = true;
                }
                return handled;
            }
        });

        editTextEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editTextEng.setCursorVisible(true);
                editTexthindi.setCursorVisible(false);
                editTextEng.setVisibility(View.VISIBLE);
                editTexthindi.setVisibility(View.INVISIBLE);
            }
        });
        editTexthindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The Hindi field is registered with the custom keyboard again on each tap, in
                // addition to the registration made in onCreate.
                mCustomKeyboard.registerEditText(editTexthindi);
                editTexthindi.setCursorVisible(true);
                editTextEng.setCursorVisible(false);
                editTextEng.setVisibility(View.INVISIBLE);
                editTexthindi.setVisibility(View.VISIBLE);
            }
        });

        switch_compat2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Checked means Hindi. Each branch loads that language's suggestions before
                // swapping fragments, so the visible field's dropdown matches the fragment.
                if (b == true) {
                    editTextEng.setVisibility(View.INVISIBLE);
                    editTexthindi.setVisibility(View.VISIBLE);
                    searchhindi();
                    android.support.v4.app.Fragment dictionaryFragment = new HindiDictionaryFragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    transaction = fragmentManager.beginTransaction();
                    // Adding to the back stack lets back return to the previous language's
                    // fragment.
                    transaction.replace(R.id.main_category_container, dictionaryFragment).addToBackStack(null);
                    transaction.commit();
                } else {

                    editTextEng.setVisibility(View.VISIBLE);
                    editTexthindi.setVisibility(View.INVISIBLE);
                    search();
                    android.support.v4.app.Fragment dictionaryFragment = new EnglishDictionaryFragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_category_container, dictionaryFragment).addToBackStack(null);
                    transaction.commit();
                }

            }
        });

        // The first fragment is added without a back stack entry, so back from it does not leave
        // an empty container.
        android.support.v4.app.Fragment dictionaryFragment = new EnglishDictionaryFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_category_container, dictionaryFragment);
        transaction.commit();
    }

    /**
     * Shows the Hindi word searched from the custom keyboard.
     * @param word
     */
    @Override
    public void searchResult(String word) {
        showSelectedWordshindi(word);

    }

    /**
     * Getting suggestion list of hindi
     */
    public void searchhindi() {
        getSuggestionListhindi();
        editTexthindi.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.english_suggestion_layout, R.id.text1, autoCompleteList));
        editTexthindi.setThreshold(1);
        editTexthindi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // By the time this fires, the tapped suggestion has been placed in the field, so
                // the field text is the chosen word.
                showSelectedWordshindi(editTexthindi.getText().toString());

            }
        });
    }

    /**
     * Used to selected words of hindi
     * @param selectedWord
     */
    private void showSelectedWordshindi(String selectedWord) {
        final Intent intent = new Intent(getApplicationContext(), DictionaryDetailActivity.class);
        DictionaryData record = new DBManager(getApplicationContext()).getRecordHindi(selectedWord);
        // A null record means the word is not in the Hindi table, and only a toast is shown.
        if (record != null) {
            intent.putExtra("language", false);
            intent.putExtra("record_word", selectedWord);
            startActivity(intent);
        } else {
            //Display no result found message
            Toast.makeText(getApplicationContext(), "No word found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getting the suggestion list of hindi using DBManager class
     */
    public void getSuggestionListhindi() {
        DBManager db = new DBManager(getApplicationContext());
        autoCompleteList = db.getHindiSuggestion();
    }


    /**
     * Getting suggestions of english
     */
    public void search() {
        getSuggestionList();
        editTextEng.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.english_suggestion_layout, R.id.text1, autoCompleteList));
        editTextEng.setThreshold(1);
        editTextEng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                showSelectedWord(editTextEng.getText().toString());

            }
        });

    }


    /**
     * showing selected word of english dictionay
     * @param selectedWord  contains selected word
     */
    private void showSelectedWord(String selectedWord) {
        final Intent intent = new Intent(getApplicationContext(), DictionaryDetailActivity.class);
        DictionaryData record = new DBManager(getApplicationContext()).getRecordEnglish(selectedWord);
        // The detail screen opens only when an English record exists; otherwise nothing visible
        // happens.
        if (record != null) {
            intent.putExtra("language", true);
            intent.putExtra("record_word", selectedWord);
            startActivity(intent);
        }
    }

    /**
     * getting suggestion list of english
     */
    public void getSuggestionList() {
        DBManager db = new DBManager(getApplicationContext());
        autoCompleteList = db.getEnglishSuggestion();
    }


    @Override
    public void onBackPressed() {
        // If the custom keyboard is showing, back only hides it; otherwise the screen closes.
        if (!mCustomKeyboard.isCustomKeyboardVisible()) {
            finish();
            editTexthindi.setVisibility(View.INVISIBLE);
            super.onBackPressed();
        } else mCustomKeyboard.hideCustomKeyboard();
    }

}
