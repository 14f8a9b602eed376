/*
 * Hosts a word lookup screen with two search fields, one for English and one for Hindi, and a
 * switch that shows one of them at a time while swapping the child dictionary fragment below them.
 * onCreateView wires every listener. A search action, a picked suggestion, or the custom
 * keyboard's searchResult callback each ends in showSelectedWord or showSelectedWordshindi. Those
 * look the word up through DBManager and open DictionaryDetailActivity only when a record exists.
 * Suggestions are loaded into the shared autoCompleteList field just before each adapter is built,
 * and that happens only when the switch changes. adinterstial separately shows an interstitial ad
 * and then opens the detail screen for the language and word_ fields.
 */
package com.nortaza.hindidictionary.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nortaza.hindidictionary.Ads.AnalyticsClass;
import com.nortaza.hindidictionary.Database.DBManager;
import com.nortaza.hindidictionary.Keyboard.CustomKeyboard;
import com.nortaza.hindidictionary.Keyboard.SearchListener;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.activity.DictionaryData;
import com.nortaza.hindidictionary.activity.DictionaryDetailActivity;

public class TheasurusFragment extends Fragment implements SearchListener {

    /**
     * Static, so every instance shares one keyboard; each onCreateView replaces it with one bound
     * to the current fragment as its SearchListener.
     */
    public static CustomKeyboard mCustomKeyboard;
    public AutoCompleteTextView editTextEng;
    public AutoCompleteTextView editTexthindi;
    /**
     * Read, together with word_, only by the interstitial callbacks in adinterstial to build the
     * detail intent; true there marks English, as in showSelectedWord.
     */
    public boolean language = false;
    public String word_ = "";
    public AdRequest adRequest;
    public InterstitialAd interstitialAd;
    public SwitchCompat switch_compat2;
    /**
     * Holds whichever suggestion set was fetched last; search and searchhindi each refill it right
     * before wrapping it in an adapter, so each adapter wraps the set just fetched for its
     * language.
     */
    String[] autoCompleteList;
    FrameLayout mainframe;
    FragmentTransaction transaction;
    private Toolbar toolbar;

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_thesaurus_, container, false);

        AnalyticsClass analytics = new AnalyticsClass(getActivity());
        analytics.sendScreenAnalytics(getActivity(), "Thesaurus Screen");


        switch_compat2 = (SwitchCompat) rootView.findViewById(R.id.switch_compat2);
        editTextEng = (AutoCompleteTextView) rootView.findViewById(R.id.edit_search_eng);
        editTexthindi = (AutoCompleteTextView) rootView.findViewById(R.id.edit_search_hin);
        mainframe = (FrameLayout) rootView.findViewById(R.id.main_category_container);


        // The saved language only sets the switch. The change listener is attached further down,
        // so this setChecked does not fire it. As a result no suggestion adapter is built, and the
        // English child fragment is shown whatever the saved value, until the user flips the
        // switch. A missing key reads as "" and takes the English branch.
        if ("hindi".equals(getActivity().getSharedPreferences("logindata", Context.MODE_PRIVATE).getString("curr_lang", ""))) {

            switch_compat2.setChecked(true);
            editTextEng.setText("");
            editTexthindi.setText("");

        } else {
            switch_compat2.setChecked(false);
            editTextEng.setText("");
            editTexthindi.setText("");
        }

        // Only the Hindi field is registered with the custom keyboard here; the English field is
        // not passed to it.
        mCustomKeyboard = new CustomKeyboard(getActivity(), R.id.keyboardview, R.xml.qwerty, this);
        mCustomKeyboard.registerEditText(editTexthindi);

        editTextEng.setCursorVisible(false);
        editTexthindi.setCursorVisible(false);
        // Returns true only for the search action, so every other IME action keeps its default
        // handling; an empty field gives a toast instead of a lookup.
        editTextEng.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String val = editTextEng.getText().toString();
                    if (val.equals("") || val.equals(null)) {
                        Toast.makeText(getActivity(), "No word found", Toast.LENGTH_SHORT).show();
                    } else {
                        showSelectedWord(editTextEng.getText().toString());
                    }

                    handled = true;
                }
                return handled;
            }
        });


        // Same flow as the English listener, but lookups go to showSelectedWordshindi, which also
        // toasts when the database has no record.
        editTexthindi.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String val = editTexthindi.getText().toString();
                    if (val.equals("") || val.equals(null)) {
                        Toast.makeText(getActivity(), "No word found", Toast.LENGTH_SHORT).show();
                    } else {
                        showSelectedWordshindi(editTexthindi.getText().toString());
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // Clears both fields again after the listeners are attached; onResume repeats this each
        // time the fragment returns to the foreground.
        editTextEng.setText("");
        editTexthindi.setText("");

        // Tapping a field makes it the only visible one with a cursor, the same swap the switch
        // does, but without reloading suggestions or changing the child fragment.
        editTextEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editTextEng.setCursorVisible(true);
                editTexthindi.setCursorVisible(false);
                editTextEng.setVisibility(View.VISIBLE);
                editTexthindi.setVisibility(View.INVISIBLE);

            }

        });


        editTexthindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomKeyboard.registerEditText(editTexthindi);

                editTexthindi.setCursorVisible(true);
                editTextEng.setCursorVisible(false);
                editTextEng.setVisibility(View.INVISIBLE);
                editTexthindi.setVisibility(View.VISIBLE);

            }
        });

        // Each flip loads suggestions for the field being shown and clears both fields. It then
        // replaces the child fragment in main_category_container, adding the transaction to the
        // child back stack.
        switch_compat2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    editTextEng.setVisibility(View.INVISIBLE);
                    editTexthindi.setVisibility(View.VISIBLE);
                    searchhindi();
                    editTextEng.setText("");
                    editTexthindi.setText("");

                    Fragment dictionaryFragment = new HindiDictionaryFragment();
                    transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.main_category_container, dictionaryFragment).addToBackStack(null);
                    transaction.commit();

                } else {
                    editTextEng.setVisibility(View.VISIBLE);
                    editTexthindi.setVisibility(View.INVISIBLE);
                    search();
                    editTextEng.setText("");
                    editTexthindi.setText("");

                    Fragment dictionaryFragment = new EnglishDictionaryFragment();
                    transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.main_category_container, dictionaryFragment).addToBackStack(null);
                    transaction.commit();

                }
            }
        });

        // Initial child fragment, added without a back stack entry, unlike the replacements the
        // switch makes.
        Fragment dictionaryFragment = new EnglishDictionaryFragment();
        transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.main_category_container, dictionaryFragment);
        transaction.commit();

        return rootView;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Clearing before super.onResume means that coming back from DictionaryDetailActivity shows
     * empty fields.
     */
    @Override
    public void onResume() {
        editTextEng.setText("");
        editTexthindi.setText("");
        super.onResume();
    }


    /**
     * The fragment is passed to CustomKeyboard as its SearchListener; any word that arrives here
     * is looked up as Hindi.
     */
    @Override
    public void searchResult(String word) {
        showSelectedWordshindi(word);
    }

    /**
     * Order matters: getSuggestionListhindi must fill autoCompleteList before the adapter is
     * built, since the adapter wraps that array. Threshold 1 makes the field offer matches after a
     * single typed character.
     */
    public void searchhindi() {

        getSuggestionListhindi();
        ArrayAdapter<String> autoCompleteAdapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.english_suggestion_layout,
                R.id.text1, autoCompleteList);
        editTexthindi.setAdapter(autoCompleteAdapter);
        editTexthindi.setThreshold(1);
        // The item listener reads the field text, which by then holds the chosen suggestion rather
        // than the partial input. Each call of searchhindi replaces this listener.
        editTexthindi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                showSelectedWordshindi(editTexthindi.getText().toString());

            }
        });
    }

    /**
     * Builds a new DBManager for each lookup. The record is only tested for null, and the detail
     * screen receives the word itself, with language false marking Hindi.
     */
    private void showSelectedWordshindi(String selectedWord) {
        DictionaryData record;
        DBManager dbManager = new DBManager(FacebookSdk.getApplicationContext());
        record = dbManager.getRecordHindi(selectedWord);
        if (record != null) {

            Intent intent = new Intent(FacebookSdk.getApplicationContext(), DictionaryDetailActivity.class);
            intent.putExtra("language", false);
            intent.putExtra("record_word", selectedWord);
            startActivity(intent);
        } else {
            Toast.makeText(FacebookSdk.getApplicationContext(), "No word found", Toast.LENGTH_SHORT).show();
        }
    }

    public void getSuggestionListhindi() {
        DBManager db = new DBManager(getActivity().getApplicationContext());
        autoCompleteList = db.getHindiSuggestion();
    }

    public void search() {


        getSuggestionList();
        ArrayAdapter<String> autoCompleteAdapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.english_suggestion_layout,
                R.id.text1, autoCompleteList);
        editTextEng.setAdapter(autoCompleteAdapter);
        editTextEng.setThreshold(1);
        editTextEng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                showSelectedWord(editTextEng.getText().toString());

            }
        });


    }

    /**
     * English counterpart with language true. Unlike the Hindi version, a missing record leaves
     * the screen unchanged and shows no toast.
     */
    private void showSelectedWord(String selectedWord) {
        DictionaryData record;
        DBManager dbManager = new DBManager(FacebookSdk.getApplicationContext());
        record = dbManager.getRecordEnglish(selectedWord);
        if (record != null) {
            Intent intent = new Intent(FacebookSdk.getApplicationContext(), DictionaryDetailActivity.class);
            intent.putExtra("language", true);
            intent.putExtra("record_word", selectedWord);
            startActivity(intent);
        }
    }

    public void getSuggestionList() {
        DBManager db = new DBManager(getActivity().getApplicationContext());
        autoCompleteList = db.getEnglishSuggestion();

    }

    /**
     * Loading starts before the listener is set. onAdLoaded shows the ad. Closing the ad and a
     * failed load both open DictionaryDetailActivity with the current language and word_, so the
     * detail screen opens whether or not an ad appeared.
     */
    public void adinterstial() {
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.intersitial_ad_unit_id));
        // Create ad request.
        adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                Intent i = new Intent(getActivity(), DictionaryDetailActivity.class);
                i.putExtra("language", language);
                i.putExtra("record_word", word_);
                startActivity(i);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Intent i = new Intent(getActivity(), DictionaryDetailActivity.class);
                i.putExtra("language", language);
                i.putExtra("record_word", word_);
                startActivity(i);
            }
        });
    }

}
