/*
 * Stand-in for the Facebook SDK's entry point (no Facebook service here): it only keeps the
 * application context it was initialised with, which the app asks for elsewhere.
 */
package com.facebook;

import android.content.Context;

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
