package com.nortaza.hindidictionary.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nortaza.hindidictionary.Database.DBManager;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.activity.DictionaryData;
import com.nortaza.hindidictionary.activity.DictionaryDetailActivity;
import com.nortaza.hindidictionary.adapter.ThesaurusDetailAdapterHindi;

import java.util.ArrayList;

/**
 * The Hindi twin of EnglishDictionaryFragment: the index lists the Hindi letters and the data list
 * shows the Hindi meanings that begin with the chosen letter.
 */
public class HindiDictionaryFragment extends Fragment {
    String[] alphabets;
    ArrayList<DictionaryData> dictionaryDataArrayList = new ArrayList<>();
    ListView indexing;
    ListView data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_english_dictionary, container, false);
        alphabets = new DBManager(getContext()).getHindiAlphabets();

        data = (ListView) view.findViewById(R.id.data);
        indexing = (ListView) view.findViewById(R.id.indexing);
        indexing.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.thesaurus_fragment_index, R.id.index_text, alphabets));
        indexing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                getHindiWord(pos);
            }
        });
        data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                Intent intent = new Intent(getContext(), DictionaryDetailActivity.class);
                intent.putExtra("language", false);
                intent.putExtra("record_word", dictionaryDataArrayList.get(pos).getHint());
                startActivity(intent);
            }
        });
        if (alphabets.length > 0) {
            getHindiWord(0);
        }
        return view;
    }

    public void getHindiWord(int pos) {
        dictionaryDataArrayList = new DBManager(getContext()).getHindiWord(alphabets[pos]);
        data.setAdapter(new ThesaurusDetailAdapterHindi(getContext(), dictionaryDataArrayList));
        data.setSelection(0);
    }
}
