/*
 * Handles the daily quiz broadcast. Each time it fires, it first promotes the quiz staged by
 * SwapingTempPref into the quiz-of-the-day keys of the "learn_hindi" preferences. Only then, if
 * "notification_status" equals 1, does it post a notification that opens QuizOfTheDayActivity
 * above SimpleTabsActivity's parent stack. The quiz content is built earlier, when a word of the
 * day is saved, so this receiver only copies it.
 */
package com.nortaza.hindidictionary.notificationrecievers;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v7.app.NotificationCompat;

import com.nortaza.hindidictionary.Ads.AnalyticsClass;
import com.nortaza.hindidictionary.Database.DBManager;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.activity.DictionaryData;
import com.nortaza.hindidictionary.activity.QuizModel;
import com.nortaza.hindidictionary.activity.QuizOfTheDayActivity;
import com.nortaza.hindidictionary.activity.SimpleTabsActivity;
import com.nortaza.hindidictionary.preferences.SwapingTempPref;

import java.util.Date;
import java.util.Random;

public class DailyQuizNotification extends BroadcastReceiver {
    Context context;
    SharedPreferences sharedPreferences;
    QuizModel quizModel;


    @Override
    public void onReceive(Context ctx, Intent intent) {
        context = ctx;

        sharedPreferences = context.getSharedPreferences("learn_hindi", Context.MODE_PRIVATE);

        // Runs before the status check, so the quiz rotates even when notifications are off; if
        // nothing is staged yet, the null values it writes remove the quiz keys.
        new SwapingTempPref(context).updateQuiz();

        // A missing key reads as 0, so nothing is posted until the setting has been stored as 1.
        if (sharedPreferences.getInt("notification_status", 0) == 1) {
            generateNotificaton("Hindi Dictionary", "Quiz of the Day", context);
        }

    }

    public String getOption() {
        DBManager dbManager = new DBManager(context);

        dbManager.open();
        DictionaryData dictionaryData = dbManager.getDailyWord(getRandomNumber());
        dbManager.close();

        return dictionaryData.getWord();
    }

    /**
     * nextInt(28590) yields 0 to 28589, so a draw of 0 gives 1 and a draw of 28589 gives 28590.
     */
    public int getRandomNumber() {
        Random r = new Random();
        int Low = 1;
        return r.nextInt(28590) + Low;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void generateNotificaton(String title, String text, Context context) {
        AnalyticsClass analytics = new AnalyticsClass(context);
        analytics.sendEventAnalytics("Notification", "Quiz of the day");

        Intent intent = new Intent(context, QuizOfTheDayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Date date = new Date();
        // Milliseconds since the epoch; the int cast below keeps only the low 32 bits and serves
        // as both request code and notification id, so each post gets its own id unless two land
        // in the same millisecond.
        long id = date.getTime();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,intent , PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_launcher);

        // The vibration pattern waits 1000 ms then buzzes 1000 ms, the light blinks red 3000 ms on
        // and 3000 ms off, and auto-cancel removes the notification once tapped.
        NotificationCompat.Builder mBuilder =
                (NotificationCompat.Builder) new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.notification)
                        .setLargeIcon(bm)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setContentIntent(pendingIntent)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setVibrate(new long[]{1000, 1000})
                        .setLights(Color.RED, 3000, 3000)
                        .setAutoCancel(true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Puts the parents declared for SimpleTabsActivity beneath the quiz screen, so pressing
        // back from the quiz lands inside the app.
        stackBuilder.addParentStack(SimpleTabsActivity.class);
        stackBuilder.addNextIntent(intent);
        mBuilder.setContentIntent(pendingIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        (int) id,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        // The last content intent set is the one used, so a tap opens the quiz through the back
        // stack rather than through the plain intent set earlier.
        mBuilder.setContentIntent(resultPendingIntent);
        mNotificationManager.notify((int) id, mBuilder.build());

    }
}
