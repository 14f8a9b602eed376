/*
 * Signs a user into the community. The login button's callback turns the account into a
 * LoginRequest, and register posts it to the backend. A reply that carries a user id is saved and
 * published, and then the screen closes. The id goes to shared preferences as "Userids", and the
 * whole user goes to SavePreference and to the static AppController.loginrewuest. Any failure
 * shows a toast and leaves the screen open.
 */
package com.nortaza.hindidictionary.activity;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.login.widget.LoginButton;
import com.nortaza.hindidictionary.Ads.AdIntegration;
import com.nortaza.hindidictionary.AppController;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.Responses.LoginRequest;
import com.nortaza.hindidictionary.preferences.SavePreference;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Sign-in for the community. The account that the login button gives is registered with the
 * backend; the user id it answers is stored under "Userids" and the account becomes
 * AppController.loginrewuest.
 */
public class ComunityActivity extends AdIntegration {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comunity);
        setHeader("Community");

        LoginButton loginButton = (LoginButton) findViewById(R.id.login_button);
        loginButton.setLoginCallback(new LoginButton.LoginCallback() {
            @Override
            public void onSuccess(Account account) {
                LoginRequest loginRequest = new LoginRequest();
                loginRequest.setUserLoginId(account.name);
                loginRequest.setEmail(account.name);
                loginRequest.setName(account.name.split("@")[0]);
                register(loginRequest);
            }

            @Override
            public void onError(String message) {
                Toast.makeText(ComunityActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void register(LoginRequest loginRequest) {
        // The call runs in the background and answers through the callback.
        AppController.getRestApi().login(loginRequest).enqueue(new Callback<LoginRequest>() {
            @Override
            public void onResponse(Response<LoginRequest> response, Retrofit retrofit) {
                LoginRequest user = response.body();
                // A missing body or user id counts as a failed sign-in, so nothing is stored.
                if (user == null || user.getUserId() == null) {
                    Toast.makeText(ComunityActivity.this, "Sign in failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE).edit()
                        .putString("Userids", String.valueOf(user.getUserId())).apply();
                new SavePreference().setDataToSharedPreferences(user);
                AppController.loginrewuest = user;
                finish();
            }

            @Override
            public void onFailure(Throwable t) {
                // Any transport or parse failure is reported as no connection.
                Toast.makeText(ComunityActivity.this, "No internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
