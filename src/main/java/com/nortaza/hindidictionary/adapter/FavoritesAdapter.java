/*
 * Lists favourite dictionary entries, one text line per row: the entry's word when isLanguage() is
 * true, otherwise its hint.
 */
package com.nortaza.hindidictionary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.activity.DictionaryData;

import java.util.ArrayList;

/**
 * Adapter that extends ArrayAdapter that shows data
 */

public class FavoritesAdapter extends ArrayAdapter<DictionaryData> {

    /**
     * Points at the list passed to the constructor, which ArrayAdapter also holds.
     */
    ArrayList<DictionaryData> dictionaryDataArrayList = new ArrayList<DictionaryData>();

    public FavoritesAdapter(Context context, ArrayList<DictionaryData> words) {
        super(context, 0, words);
        dictionaryDataArrayList = words;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView, so no text from a recycled row
        // can show, at the cost of one inflation per bind.
        View listItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.thesaurus_fragment_data_eng, parent, false);

        TextView textView = (TextView) listItemView.findViewById(R.id.detail_data_text);


        if (dictionaryDataArrayList.get(position).isLanguage()) {
            textView.setText(dictionaryDataArrayList.get(position).getWord());
        } else {
            textView.setText(dictionaryDataArrayList.get(position).getHint());
        }
        return listItemView;
    }

    @Override
    public int getCount() {
        return dictionaryDataArrayList.size();
    }


}
