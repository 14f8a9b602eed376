package com.nortaza.hindidictionary.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortaza.hindidictionary.AppController;
import com.nortaza.hindidictionary.Responses.LoginRequest;

/**
 * Keeps the signed-in account in "AUTHENTICATION_FILE_NAME", beside its "Userids".
 */
public class SavePreference {
    public static final String PREFS_NAME = "AUTHENTICATION_FILE_NAME";

    /**
     * Stores the account's login id, name and email; null stores empty strings, as logout does.
     */
    public void setDataToSharedPreferences(LoginRequest loginRequest) {
        SharedPreferences.Editor editor = AppController.getInstance()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        if (loginRequest == null) {
            editor.putString("user_login_id", "").putString("name", "").putString("email", "");
        } else {
            editor.putString("user_login_id", loginRequest.getUserLoginId())
                    .putString("name", loginRequest.getName())
                    .putString("email", loginRequest.getEmail());
        }
        editor.apply();
    }
}
