/*
 * Robolectric tests for the two daily broadcast receivers and the quiz-of-the-day screen. Each
 * test starts after copyDb has copied the database. The tests call the receivers directly, then
 * read back the "learn_hindi" preferences and any posted notification. The word receiver stores
 * the day's word and a prepared quiz under "_"-prefixed keys. The quiz receiver copies those
 * prepared values to the unprefixed keys that QuizOfTheDayActivity reads. The quiz tests then
 * click option and submit buttons and check button backgrounds and toasts.
 */
package com.nortaza.hindidictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.nortaza.hindidictionary.Database.DBManager;
import com.nortaza.hindidictionary.activity.DictionaryData;
import com.nortaza.hindidictionary.activity.DictionaryDetailActivity;
import com.nortaza.hindidictionary.activity.QuizOfTheDayActivity;
import com.nortaza.hindidictionary.notificationrecievers.DailyQuizNotification;
import com.nortaza.hindidictionary.notificationrecievers.DailyWordNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Word of the day, quiz of the day alert and the quiz screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyTest {
    /**
     * JUnit creates a new instance of the class for each test method, so these three fields are
     * looked up again for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The receivers and the quiz screen are checked against this preference file: tests seed it
     * before acting and read it back afterwards.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("learn_hindi", Context.MODE_PRIVATE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Runs before each test so that getDailyWord and the receivers find the copied database. The
     * manager is closed straight away because every later lookup builds its own DBManager.
     */
    @Before
    public void copyDb() throws Exception {
        DBManager db = new DBManager(app);
        db.createDataBase();
        db.close();
    }

    /**
     * Fails unless exactly one notification is posted, so any earlier notification must be
     * cancelled first. A PendingIntent can carry a stack of saved intents; the last one is the
     * activity that ends up on top, so that is the one returned.
     */
    private Intent opened() {
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        assertEquals(1, all.size());
        Intent[] intents = shadowOf(all.get(0).contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    /**
     * Returns the resource id the background drawable was inflated from, so the tests can compare
     * it directly with R.drawable constants.
     */
    private static int background(Button button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    /**
     * Looks for the option by its label across the four buttons, so the tests do not depend on
     * which button holds which option. Returns null when no button matches, which is why callers
     * wrap it in assertNotNull.
     */
    private static Button withText(QuizOfTheDayActivity quiz, String text) {
        for (int id : new int[]{R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4}) {
            Button b = quiz.findViewById(id);
            if (b.getText().toString().equals(text)) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void wordOfTheDayStoresAWordAdvancesTheQuizAndNotifies() {
        // Sets notification_status to 1 so the receiver posts its notification. commit writes
        // synchronously, so the value is already stored when onReceive reads it.
        prefs.edit().putInt("notification_status", 1).commit();
        new DailyWordNotification().onReceive(app, new Intent());
        String word = prefs.getString("eword", null);
        // Looks up the row through the "id" the receiver stored, instead of hardcoding a word, so
        // the test holds whichever row was picked.
        DictionaryData row = new DBManager(app).getDailyWord(prefs.getInt("id", 0));
        assertEquals(row.getWord(), word);
        assertEquals(row.getHint(), prefs.getString("hword", null));
        // The day's word and its hint also become the "new" prepared answer and question.
        assertEquals(word, prefs.getString("_answernew", null));
        assertEquals(row.getHint(), prefs.getString("_questionnew", null));
        // Starting from empty preferences, one run leaves "_question" as "एक" and "_answer" as
        // "a".
        assertEquals("एक", prefs.getString("_question", null));
        assertEquals("a", prefs.getString("_answer", null));

        Intent open = opened();
        assertEquals(DictionaryDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(word, open.getStringExtra("record_word"));
        // Builds the detail screen from the exact intent the notification would fire, which checks
        // that "record_word" reaches the screen intact.
        DictionaryDetailActivity detail = Robolectric.buildActivity(DictionaryDetailActivity.class, open).setup().get();
        assertEquals(word, ((TextView) detail.findViewById(R.id.detail_word)).getText().toString());
    }

    @Test
    public void quizAlertPromotesThePreparedQuizAndOpensIt() {
        prefs.edit().putInt("notification_status", 1).commit();
        new DailyWordNotification().onReceive(app, new Intent());
        String opt1 = prefs.getString("_opt1", null);
        assertNotNull(opt1);
        // Clears the word notification so that opened() sees only the quiz alert and its
        // one-notification check passes.
        notifications.cancelAll();
        new DailyQuizNotification().onReceive(app, new Intent());
        // The quiz receiver copies the prepared "_" values into "question", "answer" and the
        // "optN" keys, as the opt1 and opt3 checks show.
        assertEquals("एक", prefs.getString("question", null));
        assertEquals("a", prefs.getString("answer", null));
        assertEquals(opt1, prefs.getString("opt1", null));
        assertEquals(prefs.getString("_opt3", null), prefs.getString("opt3", null));

        Intent open = opened();
        assertEquals(QuizOfTheDayActivity.class.getName(), open.getComponent().getClassName());
        QuizOfTheDayActivity quiz = Robolectric.buildActivity(QuizOfTheDayActivity.class, open).setup().get();
        assertEquals("Do you know the meaning of word \"एक\" ?", ((TextView) quiz.findViewById(R.id.question)).getText().toString());
        assertNotNull(withText(quiz, "a"));
    }

    @Test
    public void receiversStayQuietWhenNotificationsAreOff() {
        // notification_status is never put here, so neither receiver posts anything. Both still
        // update the preferences: "eword" is set and "answer" becomes "a".
        new DailyWordNotification().onReceive(app, new Intent());
        new DailyQuizNotification().onReceive(app, new Intent());
        assertNotNull(prefs.getString("eword", null));
        assertEquals("a", prefs.getString("answer", null));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void freshQuizAsksRowOneAndMarksTheRightPick() {
        // With no quiz stored in preferences, the screen asks about "a" and offers "एक" among its
        // options.
        QuizOfTheDayActivity quiz = Robolectric.buildActivity(QuizOfTheDayActivity.class).setup().get();
        assertEquals("Do you know the meaning of word \"a\" ?", ((TextView) quiz.findViewById(R.id.question)).getText().toString());
        // Submitting before picking an option only shows a toast and marks no button.
        quiz.findViewById(R.id.submit).performClick();
        assertEquals("Please select an option", ShadowToast.getTextOfLatestToast());
        Button right = withText(quiz, "एक");
        right.performClick();
        // A pick first shows the selected background; submitting a correct pick replaces it with
        // the correct background.
        assertEquals(R.drawable.button_background_selected, background(right));
        quiz.findViewById(R.id.submit).performClick();
        assertEquals(R.drawable.button_background_correct, background(right));
        assertEquals("Correct Answer: Go Back", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPickIsMarkedAndTheRightOneShownThenLocked() {
        // The stored answer is not among opt1 to opt3, yet withText finds it on a button, so the
        // screen places the answer on one of the four buttons itself.
        prefs.edit().putString("question", "abacus").putString("answer", "गिनतारा")
                .putString("opt1", "x").putString("opt2", "y").putString("opt3", "z").commit();
        QuizOfTheDayActivity quiz = Robolectric.buildActivity(QuizOfTheDayActivity.class).setup().get();
        Button wrong = withText(quiz, "x");
        Button right = withText(quiz, "गिनतारा");
        wrong.performClick();
        quiz.findViewById(R.id.submit).performClick();
        assertEquals(R.drawable.button_background_wrong, background(wrong));
        assertEquals(R.drawable.button_background_correct, background(right));
        assertEquals("Wrong Answer: Go Back", ShadowToast.getTextOfLatestToast());
        // Once an answer is submitted, clicking another button must not select it. idle runs any
        // click work posted to the main looper before the check, and the wrong mark has to stay in
        // place.
        right.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(R.drawable.button_background_selected, background(right));
        assertEquals(R.drawable.button_background_wrong, background(wrong));
    }
}
