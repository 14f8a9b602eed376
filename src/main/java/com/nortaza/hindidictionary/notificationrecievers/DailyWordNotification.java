/*
 * Handles the daily word broadcast. It picks a random dictionary row, saves it as the word of the
 * day and, if "notification_status" is 1, posts a notification that opens DictionaryDetailActivity
 * for that word. Saving the word also makes SwapingTempPref stage a quiz from the entry queued
 * before it, which DailyQuizNotification later promotes. On a first run, before any word is
 * stored, getReady seeds the staging keys and the quiz of the day from row 1, so the first quiz
 * has content.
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
import com.nortaza.hindidictionary.activity.DictionaryDetailActivity;
import com.nortaza.hindidictionary.activity.SimpleTabsActivity;
import com.nortaza.hindidictionary.preferences.QuizOfTheDayPref;
import com.nortaza.hindidictionary.preferences.SwapingTempPref;
import com.nortaza.hindidictionary.preferences.WordOfTheDayPref;

import java.util.Date;
import java.util.Random;

public class DailyWordNotification extends BroadcastReceiver {

    Context context;
    SharedPreferences sharedPreferences;
    DictionaryData dictionaryData;
    @Override
    public void onReceive(Context ctx, Intent intent) {
        context = ctx;

        sharedPreferences = context.getSharedPreferences("learn_hindi", Context.MODE_PRIVATE);
        // The "eword" key is written only when a word of the day is saved, so its absence marks a
        // first run. Seeding must happen before the new word is saved, because saving moves the
        // queued entry into the quiz.
        if (!sharedPreferences.contains(WordOfTheDayPref.WORD)) {
            getReady();
        }


        int randomId = getRandomNumber();
        DBManager dbManager = new DBManager(context);
        // Kept in a field because generateNotificaton reads it for the intent extra, so it must be
        // set before the notification is built.
        dictionaryData = dbManager.getDailyWord(randomId);

        // Besides storing the word, this triggers SwapingTempPref.saveQuiz, which advances the
        // quiz staging by one step.
        new WordOfTheDayPref(context).setWordOfTheDay(dictionaryData);

        if (sharedPreferences.getInt("notification_status", 0) == 1) {
            generateNotificaton("Hindi Dictionary", "Word of the Day", context);
        }
    }

    /**
     * Returns 1 to 28590 inclusive, the same range the preference classes draw their options from.
     */
    public int getRandomNumber() {
        Random r = new Random();
        int Low = 1;
        return r.nextInt(28590) + Low;
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void generateNotificaton(String title, String text, Context context) {
        AnalyticsClass analytics = new AnalyticsClass(context);
        analytics.sendEventAnalytics("Notification", "Word of the day");

        Intent intent = new Intent(context, DictionaryDetailActivity.class);
        // DictionaryDetailActivity receives the chosen word under the "record_word" extra.
        intent.putExtra("record_word", dictionaryData.getWord());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,intent , PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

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

        Date date = new Date();
        // The int-truncated time is both request code and notification id, so successive word
        // notifications stack instead of replacing one another.
        long id = date.getTime();


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SimpleTabsActivity.class);
        stackBuilder.addNextIntent(intent);
        mBuilder.setContentIntent(pendingIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        (int) id,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        // This back-stack intent replaces the plain one set above, so it decides what a tap opens.
        mBuilder.setContentIntent(resultPendingIntent);
        mNotificationManager.notify((int) id, mBuilder.build());
    }

    /**
     * Row 1 becomes the first queued question and answer and, through setQuizPref, the first quiz
     * of the day with three random hints as options.
     */
    public void getReady() {
        DBManager dbManager = new DBManager(context);
        dbManager.open();
        DictionaryData dictionaryData = dbManager.getDailyWord(1);
        new SwapingTempPref(context).setTempPref(dictionaryData);
        new QuizOfTheDayPref(context).setQuizPref(dictionaryData);

    }

}
