/*
 * Turns a list of DictionaryData entries into single-line rows that show each entry's English
 * word. The constructor keeps the caller's list object, and getView and getCount both read that
 * same object, so the row count and text follow whatever it holds when the list view asks.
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

public class ThesaurusDetailAdapterEnglish extends ArrayAdapter<DictionaryData>
{

	public boolean proVersion;
	public RelativeLayout myAd;

	public int k;

	/**
	 * Always replaced by the caller's list in the constructor, so this empty default is never read
	 * by the methods here.
	 */
	ArrayList<DictionaryData> dictionaryDataArrayList = new ArrayList<>();

	public ThesaurusDetailAdapterEnglish(Context context,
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
		word.setText(dictionaryDataArrayList.get(position).getWord());
		return view;
	}

	@Override
	public int getCount() {
		return dictionaryDataArrayList.size();
	}

}
