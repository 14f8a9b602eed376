package com.nortaza.hindidictionary.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nortaza.hindidictionary.Ads.AdIntegration;
import com.nortaza.hindidictionary.Ads.AnalyticsClass;
import com.nortaza.hindidictionary.Database.DBManager;
import com.nortaza.hindidictionary.R;

/**
 * Shows one word with its meaning and grammar. "language" true (the default) looks "record_word"
 * up as an English word, false as a Hindi one. The toggle stores the favourite as 1 for an English
 * lookup and 2 for a Hindi one, the values DBManager's favourite lists read, and 0 to take it back.
 */
public class DictionaryDetailActivity extends AdIntegration {
    DictionaryData record;
    boolean language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_detail);
        super.showAdd(this, (LinearLayout) findViewById(R.id.ad_parent_index), false);
        new AnalyticsClass(this).sendScreenAnalytics(this, "Word detail screen");
        setHeader("Word Detail");

        TextView word = (TextView) findViewById(R.id.detail_word);
        TextView meaning = (TextView) findViewById(R.id.detail_meaning);
        TextView grammar = (TextView) findViewById(R.id.detail_grammar);
        ToggleButton favorite = (ToggleButton) findViewById(R.id.fav_toggle);

        language = getIntent().getBooleanExtra("language", true);
        String recordWord = getIntent().getStringExtra("record_word");
        DBManager dbManager = new DBManager(this);
        record = language ? dbManager.getRecordEnglish(recordWord) : dbManager.getRecordHindi(recordWord);

        if (record == null) {
            word.setText(recordWord);
            meaning.setText("No record found for this word");
            favorite.setVisibility(View.GONE);
            return;
        }

        word.setText(language ? record.getWord() : record.getHint());
        meaning.setText(language ? record.getHint() : record.getWord());
        grammar.setText(record.getGrammer());
        favorite.setChecked(record.getFavorite() != 0);
        favorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                record.setFavorite(isChecked ? (language ? 1 : 2) : 0);
                new DBManager(DictionaryDetailActivity.this).setFavorite(record);
            }
        });
    }
}
