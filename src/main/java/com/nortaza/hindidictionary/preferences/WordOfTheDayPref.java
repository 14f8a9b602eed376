/*
 * Stores the word of the day as five fields of a DictionaryData in the "learn_hindi" preferences
 * and reads them back. Saving also advances the quiz staging in SwapingTempPref, so each saved
 * word is queued as a later quiz question.
 */
package com.nortaza.hindidictionary.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortaza.hindidictionary.activity.DictionaryData;

public class WordOfTheDayPref {
    public static final String PREFS_NAME = "learn_hindi";
    public static final String ID = "id";
    public static final String WORD = "eword";
    public static final String GRM = "egrammar";
    public static final String HINT = "hword";
    public static final String FAV = "favorite";
    Context context;
    SharedPreferences sharedPreferences;


    public WordOfTheDayPref(Context ctx) {
        context = ctx;
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);


    }

    public void setWordOfTheDay(DictionaryData dictionaryData) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(ID, dictionaryData.getId());
        editor.putString(WORD, dictionaryData.getWord());
        editor.putString(GRM, dictionaryData.getGrammer());
        editor.putString(HINT, dictionaryData.getHint());
        editor.putInt(FAV, dictionaryData.getFavorite());
        editor.apply();

        // Must follow the apply above, because saveQuiz reads "hword" and "eword" and sees the new
        // values only since apply has already updated the in-memory preferences.
        new SwapingTempPref(context).saveQuiz();

    }

    /**
     * With no stored word, the fields come back as 0 and null.
     */
    public DictionaryData getWordOfTheDay() {
        DictionaryData dictionaryData = new DictionaryData();
        dictionaryData.setId(sharedPreferences.getInt(ID, 0));
        dictionaryData.setWord(sharedPreferences.getString(WORD, null));
        dictionaryData.setGrammer(sharedPreferences.getString(GRM, null));
        dictionaryData.setHint(sharedPreferences.getString(HINT, null));
        dictionaryData.setFavorite(sharedPreferences.getInt(FAV, 0));
        return dictionaryData;
    }

    /**
     * Tests the id key, while DailyWordNotification tests the word key to detect a first run.
     */
    public boolean exist(){
        return sharedPreferences.contains(ID);
    }
}
