package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's entry point (no Facebook service here): it only keeps the
 * application context it was initialised with, which the app asks for elsewhere.
 */
public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
