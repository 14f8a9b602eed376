/*
 * Lists recently looked-up words, showing each entry's getRecent() text only when its isLanguage()
 * is true.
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

public class RecentwordAdapter extends ArrayAdapter<DictionaryData> {
    ArrayList<DictionaryData> dictionaryDataArrayList = new ArrayList<DictionaryData>();

    public RecentwordAdapter(Context context, ArrayList<DictionaryData> words) {
        super(context, 0, words);
        dictionaryDataArrayList = words;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is ignored.
        View listItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_word, parent, false);

        TextView textView = (TextView) listItemView.findViewById(R.id.detail_data_text);


        // With no else branch, an entry whose isLanguage() is false keeps the text the layout was
        // inflated with; since the row is new, no other entry's text can remain.
        if (dictionaryDataArrayList.get(position).isLanguage()) {
            textView.setText(dictionaryDataArrayList.get(position).getRecent());
        }

        return listItemView;
    }

    @Override
    public int getCount() {
        return dictionaryDataArrayList.size();
    }

}
