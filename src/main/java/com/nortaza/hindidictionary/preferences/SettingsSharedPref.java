/*
 * Keeps a database version and a user counter in a preferences file separate from the one the
 * other preference classes use, plus a purchase flag that lives only in memory. The context is
 * static and set by the constructor, so the static version methods work only after some instance
 * has been created.
 */
package com.nortaza.hindidictionary.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsSharedPref {
    public static final String PREFS_NAME = "learnIslam";
    public static final String PREFS_KEY = "DBVersion";

    private static Context context;
    /**
     * Not persisted, so a new instance always starts as false.
     */
    private boolean Purchased;


    public static final String USER_COUNTER = "user_counter";



    public SettingsSharedPref(Context ctx) {
        context = ctx;
    }

    public static void setDbVersion(int dbversion) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(PREFS_KEY, dbversion);
        // commit writes synchronously, so the version is on disk when this returns.
        editor.commit();
    }

    public static int chkDbVersion() {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns 0 when no version has ever been stored.
        return sp.getInt(PREFS_KEY, 0);
    }

    public boolean isPurchased() {
        return this.Purchased;
    }

    public void setPurchased(boolean purchased) {
        this.Purchased = purchased;
    }

    public void setUserCounter( int number){
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt(USER_COUNTER, number);
        editor.commit();
    }

    public int getUserCounter(){
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
         // Defaults to 1 when no counter has been saved.
         return sp.getInt(USER_COUNTER, 1);


    }
}
