/*
 * Lists the words marked as recent in the database and lets the user open or delete them. onCreate
 * loads rows through GetRecentWords, which calls GetRecentData and keeps two parallel collections:
 * recentData for the records and recentWords for the strings the adapter shows. A tap sends the
 * matching record to DictionaryDetailActivity. A long press asks for confirmation, removes the
 * word from the database, reloads both collections and rebuilds the list through displayRecent.
 * When there are no rows, a message view is shown in place of the list.
 */
package com.nortaza.hindidictionary.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nortaza.hindidictionary.Ads.AdIntegration;
import com.nortaza.hindidictionary.Ads.AnalyticsClass;
import com.nortaza.hindidictionary.Database.DBManager;
import com.nortaza.hindidictionary.R;

import java.util.ArrayList;

public class Recent_words extends AdIntegration {
    public ListView lv;
    Context context;
    public int Position;
    private TextView msgText;
    private Toolbar toolbar;
    private Parcelable state;
    /**
     * Records from the last load, in the same order as recentWords; list positions index into it.
     */
    private ArrayList<DictionaryData> recentData;
    /**
     * Display strings, where entry i is recentData.get(i).getWord(); rebuilt on each reload.
     */
    private String[] recentWords;
    ArrayList<String> recents;
    ArrayList<DictionaryData> favItemsList = new ArrayList<DictionaryData>();

    /**
     * On create method
     *
     * @param savedInstanceState previously saved state of this activity
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recent_words);
        super.showAdd(this, (LinearLayout)findViewById(R.id.ad_parent_index),false);

        lv = (ListView) findViewById(R.id.favorite_listview);
        msgText = (TextView) findViewById(R.id.favorite_msg);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        AnalyticsClass analyticsClass=new AnalyticsClass(this);
        // This must run before the adapter is built below, because it fills recentWords. With no
        // rows, recentWords is a zero-length array, not null.
        GetRecentWords();
        context = this;
        TextView tv = (TextView) findViewById(R.id.txtn);
        ImageView back = (ImageView) findViewById(R.id.img_back);
        tv.setText("Recent words");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter(getApplicationContext(), R.layout.recent_word, R.id.detail_data_text, recentWords);
        // With zero rows the adapter is built but never attached, so the list stays empty and only
        // the message shows.
        if (recentWords.length < 1) {

            msgText.setText(R.string.no_recent_items);
            msgText.setVisibility(View.VISIBLE);
        } else {

            lv.setAdapter(adapter);
        }

        //Used to handle long press event on each List item
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                DeleteAlertBox(position);
                return true;
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                final Intent intent = new Intent(getApplicationContext(), DictionaryDetailActivity.class);


                // recentData and recentWords are built in the same order, so a list position picks
                // the matching row in recentData.
                intent.putExtra("language", recentData.get(position).isLanguage());

                // Every record from GetRecentData has language set to true, so for items in this
                // list record_word is always added.
                if (recentData.get(position).isLanguage()) {
                    intent.putExtra("record_word", recentData.get(position).getWord());
                }


                startActivity(intent);

            }
        });
    }
    /**
     * Getting list of recent words
     */

    public ArrayList<DictionaryData> GetRecentData() {
        final ArrayList<DictionaryData> RecentDataArrayList = new ArrayList<DictionaryData>();
        DBManager db = new DBManager(this);
        //Getting list of recent words
        final Cursor cursor = db.GetAllRecent();
        // A null cursor leaves the list empty, and the screen then shows the no-recent-items
        // message.
        if (cursor != null) {

            if (cursor.moveToFirst()) {
                do {
                    DictionaryData singleWordModel = new DictionaryData();

                    // Only rows whose recentwords column equals 1 become records; any other value
                    // is skipped, so the list can be shorter than the cursor.
                    if (cursor.getInt(cursor.getColumnIndex("recentwords")) ==1) {
                        singleWordModel.setWord(cursor.getString(cursor.getColumnIndex(DBManager.FLD_WORD)));
                        singleWordModel.setHint(cursor.getString(cursor.getColumnIndex("hint")));
                        singleWordModel.setFavorite(cursor.getInt(cursor.getColumnIndex(DBManager.FLD_FAVOURITE)));
                        singleWordModel.setRecent(cursor.getInt(cursor.getColumnIndex("recentwords")));
                        singleWordModel.setLanguage(true);
                        RecentDataArrayList.add(singleWordModel);
                    }

                } while (cursor.moveToNext());
            }
            // The cursor is closed only after every row has been read into plain objects, so
            // nothing later depends on it.
            cursor.close();
        }
        return RecentDataArrayList;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loads the recent words and their names
     */
    protected void GetRecentWords() {
        // Rebuilds recentData and recentWords together so their indexes stay in step.
        recentData = GetRecentData();
        // The array is sized from the list just loaded, so a list of 3 records gives indexes 0 to
        // 2 in both collections.
        recentWords = new String[recentData.size()];
        for (int i = 0; i < recentData.size(); i++) {
            recentWords[i] = recentData.get(i).getWord();
        }
    }

    private void DeleteAlertBox(final int Position) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage("Do you want to delete selected word?");
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // The position was captured when the dialog opened. The word at that position in
                // recentData, not the position itself, is what the database removes.
                String RecentWord =  recentData.get(Position).getWord();
                DBManager db = new DBManager(context);
                db.RemoveRecentWord(RecentWord);

                // Reloading before redisplaying keeps recentData in step with the new adapter;
                // otherwise later taps and deletes would use positions from the old list.
                GetRecentWords();
                displayRecent(recentWords);

                dialog.dismiss();
            }
        });
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();


            }
        });
        alert.show();


    }
    /**
     * Displaying recent words
     * @param recentWords recent words to show
     */
    public void displayRecent(final String[] recentWords) {

        try {
            // A fresh adapter replaces the old one each time instead of changing the existing
            // adapter.
            ArrayAdapter<String> adapter = new ArrayAdapter(getApplicationContext(), R.layout.recent_word, R.id.detail_data_text, recentWords);
            lv.setAdapter(adapter);

            // After the last word is deleted, the emptied adapter is still attached and the
            // message is shown over it.
            if (recentWords.length < 1) {

                msgText.setText(R.string.no_recent_items);
                msgText.setVisibility(View.VISIBLE);
            }
            // Restores the list's saved scroll state when one has been stored in the state field.
            if (state != null) {
                lv.onRestoreInstanceState(state);
            }

        } catch (Exception e) {
        }
    }
}
