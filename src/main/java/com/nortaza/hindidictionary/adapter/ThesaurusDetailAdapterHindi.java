/*
 * Turns a list of DictionaryData entries into single-line rows that show each entry's hint rather
 * than its word, reusing the English row layout and text view. It keeps the caller's list object,
 * so getCount and getView read the same list the caller holds.
 */
package com.nortaza.hindidictionary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.activity.DictionaryData;

import java.util.ArrayList;

public class ThesaurusDetailAdapterHindi extends ArrayAdapter<DictionaryData>
{

	public boolean proVersion;
	public RelativeLayout myAd;

	public int k;

	ArrayList<DictionaryData> dictionaryDataArrayList = new ArrayList<>();

	public ThesaurusDetailAdapterHindi(Context context,
	                                   ArrayList<DictionaryData> words) {
		super(context, 0, words);
		dictionaryDataArrayList = words;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row view is inflated for every position
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.thesaurus_fragment_data_eng, parent, false);
		// Lookup view for data population
		TextView word = (TextView) view.findViewById(R.id.detail_data_text);
		// Shows getHint, where the English adapter shows getWord from the same type of entry.
		word.setText(dictionaryDataArrayList.get(position).getHint());
		return view;
	}

	@Override
	public int getCount() {
		return dictionaryDataArrayList.size();
	}

}
