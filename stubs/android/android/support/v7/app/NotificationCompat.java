/*
 * Stand-in for appcompat-v7's old NotificationCompat, which no served appcompat-v7 holds any more:
 * its Builder is support-compat's android.support.v4.app.NotificationCompat.Builder.
 */
package android.support.v7.app;

import android.content.Context;

public class NotificationCompat extends android.support.v4.app.NotificationCompat {

    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
