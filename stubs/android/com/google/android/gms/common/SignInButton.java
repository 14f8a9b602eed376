/*
 * Stand-in for Google's sign-in button (no sign-in service here): a plain button; the app signs in
 * through the LoginButton stand-in.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
