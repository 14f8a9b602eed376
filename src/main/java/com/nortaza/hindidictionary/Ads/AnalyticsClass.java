package com.nortaza.hindidictionary.Ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Screen and event analytics. There is no analytics service here, so each report is logged.
 */
public class AnalyticsClass {
    private static final String TAG = "Analytics";
    Context context;

    public AnalyticsClass(Context context) {
        this.context = context;
    }

    public void sendScreenAnalytics(Activity activity, String screenName) {
        Log.i(TAG, "screen: " + screenName + " (" + activity.getClass().getSimpleName() + ")");
    }

    public void sendEventAnalytics(String category, String action) {
        Log.i(TAG, "event: " + category + " / " + action);
    }
}
