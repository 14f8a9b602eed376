/*
 * Stages the quiz of the day in a two-step pipeline inside the "learn_hindi" preferences. An entry
 * waits in the "new" keys. When a word of the day is saved, saveQuiz moves the waiting entry into
 * the staged quiz keys with three random options and queues the freshly saved word in its place.
 * updateQuiz later copies the staged quiz into QuizOfTheDayPref's keys. For example, saving word B
 * while A waits stages a quiz on A and leaves B queued for the next cycle.
 */
package com.nortaza.hindidictionary.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortaza.hindidictionary.Database.DBManager;
import com.nortaza.hindidictionary.activity.DictionaryData;

import java.util.Random;

public class SwapingTempPref {
    private static final String PREFS_NAME = "learn_hindi";

    /**
     * The leading underscore keeps these keys apart from QuizOfTheDayPref's keys in the same file.
     */
    private final String TEMP_QUESTION = "_question";
    private final String TEMP_ANSWER = "_answer";
    private final String TEMP_OPT1 = "_opt1";
    private final String TEMP_OPT2 = "_opt2";
    private final String TEMP_OPT3 = "_opt3";
    private final String TEMP_QUESTION_NEW = "_questionnew";
    private final String TEMP_ANSWER_NEW = "_answernew";
    Context context;
    SharedPreferences sharedPreferences;

    public SwapingTempPref(Context ctx) {
        context = ctx;
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    //call this from notification broadcast to save object temp
    public void setTempPref(DictionaryData dictionaryData) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The hint is stored as the question and the word as the answer, the same order saveQuiz
        // uses when it queues a word.
        editor.putString(TEMP_QUESTION_NEW, dictionaryData.getHint());
        editor.putString(TEMP_ANSWER_NEW, dictionaryData.getWord());
        editor.apply();
    }
    //call this when word of the day gets saved
    public void saveQuiz() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Reads go to the stored preferences, not to the pending editor, so these pick up the
        // entry queued on the previous cycle even though the same keys are overwritten below.
        editor.putString(TEMP_QUESTION, sharedPreferences.getString(TEMP_QUESTION_NEW, null));
        editor.putString(TEMP_ANSWER, sharedPreferences.getString(TEMP_ANSWER_NEW, null));
        // Each option is the word of a random row, like the answer; the draws are independent and
        // may repeat.
        editor.putString(TEMP_OPT1, getOption());
        editor.putString(TEMP_OPT2, getOption());
        editor.putString(TEMP_OPT3, getOption());

        //now replacing old values with new one
        editor.putString(TEMP_QUESTION_NEW, sharedPreferences.getString("hword", null));
        // Relies on WordOfTheDayPref having applied the new word first; apply updates the
        // in-memory values at once, so the new "hword" and "eword" are already visible here.
        editor.putString(TEMP_ANSWER_NEW, sharedPreferences.getString("eword", null));
        editor.apply();
    }

    //copies the saved quiz into the quiz of the day
    public void updateQuiz(){
        // A null from a missing staged key makes putString remove that quiz key, so before the
        // first saveQuiz this empties the quiz of the day.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(QuizOfTheDayPref.QUESTION, sharedPreferences.getString(TEMP_QUESTION, null));
        editor.putString(QuizOfTheDayPref.ANSWER, sharedPreferences.getString(TEMP_ANSWER, null));
        editor.putString(QuizOfTheDayPref.OPT1, sharedPreferences.getString(TEMP_OPT1, null));
        editor.putString(QuizOfTheDayPref.OPT2, sharedPreferences.getString(TEMP_OPT2, null));
        editor.putString(QuizOfTheDayPref.OPT3, sharedPreferences.getString(TEMP_OPT3, null));
        editor.apply();
    }

    public String getOption() {
        DBManager dbManager = new DBManager(context);

        dbManager.open();
        DictionaryData dictionaryData = dbManager.getDailyWord(getRandomNumber());
        dbManager.close();

        return dictionaryData.getWord();
    }

    public int getRandomNumber() {
        Random r = new Random();
        int Low = 1;
        return r.nextInt(28590) + Low;
    }
}
