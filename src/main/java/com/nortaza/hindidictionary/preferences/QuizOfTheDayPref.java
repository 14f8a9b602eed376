/*
 * Stores and reads the quiz of the day under five keys in the "learn_hindi" preferences, shared
 * with the word and staging classes. setQuizPref builds a quiz directly from one dictionary entry:
 * the word is the question, its hint is the answer, and hints from three random rows are the other
 * options. getQuizOfTheDay reads the same keys back into a QuizModel.
 */
package com.nortaza.hindidictionary.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortaza.hindidictionary.Database.DBManager;
import com.nortaza.hindidictionary.activity.DictionaryData;
import com.nortaza.hindidictionary.activity.QuizModel;

import java.util.Random;

public class QuizOfTheDayPref {

    private static final String PREFS_NAME = "learn_hindi";
    public static final String QUESTION = "question";
    public static final String ANSWER = "answer";
    public static final String OPT1 = "opt1";
    public static final String OPT2 = "opt2";
    public static final String OPT3 = "opt3";
    Context context;
    SharedPreferences sharedPreferences;


    public QuizOfTheDayPref(Context ctx) {
        context = ctx;
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setQuizPref(DictionaryData dictionaryData) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(QUESTION, dictionaryData.getWord());
        editor.putString(ANSWER, dictionaryData.getHint());
        // Each option is an independent random draw with its own database open and close, so
        // options can repeat each other or even equal the answer.
        editor.putString(OPT1, getOption());
        editor.putString(OPT2, getOption());
        editor.putString(OPT3, getOption());
        editor.apply();

    }

    public QuizModel getQuizOfTheDay() {
        QuizModel quizModel = new QuizModel();

        // Missing keys come back as null; exist() reports whether a question is stored at all.
        quizModel.setWord(sharedPreferences.getString(QUESTION, null));
        quizModel.setResult(sharedPreferences.getString(ANSWER, null));
        quizModel.setOpt1(sharedPreferences.getString(OPT1, null));
        quizModel.setOpt2(sharedPreferences.getString(OPT2, null));
        quizModel.setOpt3(sharedPreferences.getString(OPT3, null));

        return quizModel;
    }

    public String getOption() {
        DBManager dbManager = new DBManager(context);

        dbManager.open();
        DictionaryData dictionaryData = dbManager.getDailyWord(getRandomNumber());
        dbManager.close();

        return dictionaryData.getHint();
    }

    /**
     * Draws from 1 to 28590 inclusive.
     */
    public int getRandomNumber() {
        Random r = new Random();
        int Low = 1;
        return r.nextInt(28590) + Low;
    }

    public boolean exist() {
        return sharedPreferences.contains(QUESTION);
    }
}
