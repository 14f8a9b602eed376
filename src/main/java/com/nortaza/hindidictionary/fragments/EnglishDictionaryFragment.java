/*
 * Shows an English word index: a column of letters from a string array resource, and beside it the
 * words DBManager returns for the chosen letter. onCreate loads the letters and the first letter's
 * words. onCreateView wires the search box, which lives in the host activity's layout, then
 * simulates a tap on the first letter. Word rows, suggestions and the search key all go through
 * showSelectedWord, which checks that the word exists and then opens the detail screen.
 */
package com.nortaza.hindidictionary.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nortaza.hindidictionary.AppController;
import com.nortaza.hindidictionary.Database.DBManager;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.activity.DictionaryData;
import com.nortaza.hindidictionary.activity.DictionaryDetailActivity;
import com.nortaza.hindidictionary.adapter.ThesaurusDetailAdapterEnglish;

import java.util.ArrayList;

public class EnglishDictionaryFragment extends Fragment {
    ArrayList<String> alphabets = new ArrayList<>();
    ArrayList<DictionaryData> dictionaryDataArrayList = new ArrayList<>();
    ListView indexing;
    ListView data;
    ThesaurusDetailAdapterEnglish englishAdapter;
    AutoCompleteTextView autoCompleteTextView;
    String[] autoCompleteList;
    public boolean language = false;
    public String word_ = "";

    public InterstitialAd interstitialAd;
    public AdRequest adRequest;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Letters must be loaded first, because getEnglishWord indexes alphabets by position; an
        // empty resource array would make position 0 throw.
        getAlphabets();
        getEnglishWord(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_english_dictionary,
                container, false);

        // Found in the activity's layout, not in this fragment's view, so the host must already
        // contain that view or the next line throws.
        autoCompleteTextView = (AutoCompleteTextView) getActivity().findViewById(R.id.edit_search_eng);

        autoCompleteTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {        public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
            boolean handled = false;

            if (actionId == EditorInfo.IME_ACTION_SEARCH)
            {
                String val = autoCompleteTextView.getText().toString();
                // Only an empty string triggers the prompt. equals(null) is false for any string,
                // and whitespace-only text goes on to the lookup.
                if(val.equals("") || val.equals(null))
                {
                    showShortToast("Please Enter a Word", 500);
                }
                else
                {
                    showSelectedWord(autoCompleteTextView.getText().toString());
                }
                handled = true;
            }
            return handled;
        }
        });

        data = (ListView) view.findViewById(R.id.data);

        indexing = (ListView) view.findViewById(R.id.indexing);
        indexing.setAdapter(new myAdapter(getContext(),alphabets));
        indexing.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l)
            {

                // getEnglishWord assigns a new list object to the field, so a new adapter is built
                // on that list instead of notifying the old one.
                getEnglishWord(pos);
                englishAdapter = new ThesaurusDetailAdapterEnglish(getContext(), dictionaryDataArrayList);
                data.setAdapter(englishAdapter);
                data.setSelection(0);

                data.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                        showSelectedWord(dictionaryDataArrayList.get(pos).getWord());
                    }
                });

            }
        });
        // Calls the letter listener synchronously, so position 0's words are loaded again and set
        // on the data list. This also installs the row click listener, which only the letter
        // listener sets.
        indexing.performItemClick(indexing, 0, 0L);
        // Repeats the adapter setup the simulated click just did. An empty result for the first
        // letter shows the toast instead.
        if (dictionaryDataArrayList.size() > 0) {
            englishAdapter = new ThesaurusDetailAdapterEnglish(getContext(), dictionaryDataArrayList);
            data.setAdapter(englishAdapter);
        } else {
            Toast.makeText(getContext(),"No data found",Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void getAlphabets() {
        alphabets.clear();
        String[] letters = getActivity().getResources().getStringArray(R.array.eng_alphabets);
        for (String letter : letters) {
            alphabets.add(letter);
        }
    }

    /**
     * Clears the old list and notifies its adapter so the shown rows empty first, then swaps in
     * the list returned for alphabets.get(pos). pos must lie within alphabets.
     */
    public void getEnglishWord(int pos) {
        dictionaryDataArrayList.clear();
        if (englishAdapter != null) {
            englishAdapter.notifyDataSetChanged();
        }
        DBManager db = new DBManager(getContext());
        dictionaryDataArrayList = db.getEnglishWord(alphabets.get(pos));
    }
    @Override
    public void onResume() {
        super.onResume();
        autoCompleteTextView.setText("");
    }

    @Override
    public void onPause() {
        // Drops focus and hides the soft keyboard using whichever view in the activity now holds
        // focus; when none is focused, nothing is hidden.
        autoCompleteTextView.clearFocus();
        View view = getActivity().getCurrentFocus();
        if(view != null){
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.onPause();
    }

    public void search()
    {
        // Reloads the full suggestion array from the database on each call. Threshold 1 makes the
        // dropdown appear after one typed character.
        getSuggestionList();
        autoCompleteTextView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.english_suggestion_layout, R.id.text1, autoCompleteList));
        autoCompleteTextView.setThreshold(1);

        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                showSelectedWord(autoCompleteTextView.getText().toString());

            }
        });

    }

    /**
     * Cancels the toast after milliesTime, so 500 hides it after half a second. The Handler uses
     * the calling thread's looper.
     */
    private void showShortToast(String message, int milliesTime) {
        final Toast toast = Toast.makeText(getContext(),
                message,
                Toast.LENGTH_SHORT);
        toast.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, milliesTime);
    }

    public void getSuggestionList()
    {
        DBManager db = new DBManager(getContext());
        autoCompleteList = db.getEnglishSuggestion();
    }

    /**
     * Letter rows for the index column. getView reads the outer alphabets field and inflates a new
     * row each time.
     */
    private class myAdapter extends ArrayAdapter<String>
    {

        public myAdapter(Context context, ArrayList<String> alphabets)
        {
            super(context, 0, alphabets);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.thesaurus_fragment_index, parent, false);
            TextView subCatTitle = (TextView)view.findViewById(R.id.index_text);

            subCatTitle.setText(alphabets.get(position));

            return view;
        }
    }

    /**
     * The record only decides whether the word exists. The detail screen gets the word string,
     * with language true as for every lookup in this file.
     */
    private void showSelectedWord(String selectedWord) {
        DBManager db = new DBManager(getContext());
        DictionaryData record = db.getRecordEnglish(selectedWord);

        if (record != null) {
            Intent intent = new Intent(getContext(),
                    DictionaryDetailActivity.class);

            intent.putExtra("language", true);
            intent.putExtra("record_word", selectedWord);
            startActivity(intent);

            // The interstitial is shared through AppController and is shown only when already
            // loaded, after the detail screen has been started.
            if(AppController.getInstance().getAd().isLoaded())
            {
                AppController.getInstance().getAd().show();
            }
        } else {
            showShortToast("No word found", 500);
        }
    }
}
