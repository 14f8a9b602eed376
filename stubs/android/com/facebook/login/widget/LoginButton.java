/*
 * Stand-in for Facebook's login button (no sign-in service here): a tap signs in with the first
 * account that the device's AccountManager holds, or reports that there is none.
 */
package com.facebook.login.widget;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class LoginButton extends Button {

    public interface LoginCallback {
        void onSuccess(Account account);

        void onError(String message);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoginCallback(final LoginCallback callback) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Account[] accounts = AccountManager.get(getContext()).getAccounts();
                if (accounts.length == 0) {
                    callback.onError("No account on this device");
                } else {
                    callback.onSuccess(accounts[0]);
                }
            }
        });
    }
}
