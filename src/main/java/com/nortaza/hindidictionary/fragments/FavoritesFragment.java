/*
 * Lists the user's favorite words from both dictionaries in one list, or shows a message when
 * there are none. onCreate sets the layout, the ad container, the toolbar and the back controls,
 * then loads favorites. onResume loads them again and rebuilds the adapter, so favorites changed
 * on the detail screen show on return. Tapping a row opens the detail screen with that entry's
 * language flag and the word or hint to look up.
 */
package com.nortaza.hindidictionary.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nortaza.hindidictionary.Ads.AdIntegration;
import com.nortaza.hindidictionary.Ads.AnalyticsClass;
import com.nortaza.hindidictionary.Database.DBManager;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.activity.DictionaryData;
import com.nortaza.hindidictionary.activity.DictionaryDetailActivity;
import com.nortaza.hindidictionary.adapter.FavoritesAdapter;

import java.util.ArrayList;

public class FavoritesFragment extends AdIntegration {

    ArrayList<DictionaryData> favItemsList = new ArrayList<>();
    ListView favList;
    TextView message;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_favorites);

        super.showAdd(this, (LinearLayout) findViewById(R.id.ad_parent_index),
                false);

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitleTextColor(Color.WHITE);
            AnalyticsClass analyticsApplication = new AnalyticsClass(this);

        message = (TextView) findViewById(R.id.message);

        favList = (ListView) findViewById(R.id.fav_list);
        getFavorites();


            TextView tv=(TextView) findViewById(R.id.txtn);
            ImageView back=(ImageView) findViewById(R.id.img_back);
            tv.setText("Favorite Words");

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

        // onResume runs after onCreate, so this first setup is repeated straight away with a fresh
        // load.
        if (favItemsList.size() > 0) {
            favList.setAdapter(new FavoritesAdapter(getApplicationContext(), favItemsList));
        } else {
            favList.setVisibility(View.GONE);
            message.setVisibility(View.VISIBLE);
        }

        // Reads favItemsList when tapped. getFavorites and the adapter are refreshed together, so
        // the position matches the list shown.
        favList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), DictionaryDetailActivity.class);

                intent.putExtra("language", favItemsList.get(position).isLanguage());
                // Entries flagged true pass their word and the rest pass their hint, matching the
                // rows elsewhere that show getWord and getHint.
                if (favItemsList.get(position).isLanguage())
                    intent.putExtra("record_word", favItemsList.get(position).getWord());
                else
                    intent.putExtra("record_word", favItemsList.get(position).getHint());

                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getFavorites();
        if (favItemsList.size() > 0)
        {
            favList.setAdapter(new FavoritesAdapter(getApplicationContext(), favItemsList));
            favList.setVisibility(View.VISIBLE);
            message.setVisibility(View.GONE);
        }
        else
        {
            favList.setVisibility(View.GONE);
            message.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the current list, then replaces it with the Hindi favorites and appends the English
     * ones, so Hindi entries come first. For example, 2 Hindi and 3 English favorites give
     * positions 0–1 Hindi and 2–4 English.
     */
    public void getFavorites() {
        favItemsList.clear();
        // To get Hindi favorite words from Database
        favItemsList = new DBManager(getApplicationContext())
                .getFavoritesHindi();

        // To get English favorite words from Database
        ArrayList<DictionaryData> englishFavorites = new DBManager(getApplicationContext())
                .getFavorites();

        // Appends into the list object returned by getFavoritesHindi, so that list grows in place.
        for (int i = 0; i < englishFavorites.size(); i++) {
            favItemsList.add(englishFavorites.get(i));
        }
    }

}
