/*
 * Starts the app the way its launcher does under Robolectric, lets the splash screen hand over to
 * the next activity, and checks that the home screen opens with the dictionary list filled. The
 * splash is built first, then the main looper's clock is moved ahead so its delayed hand-over
 * runs. The intent it started is captured and used to build the home activity by hand. printTexts
 * then walks the home screen's view tree and prints what a user would see.
 */
package com.nortaza.hindidictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nortaza.hindidictionary.activity.SimpleTabsActivity;
import com.nortaza.hindidictionary.activity.Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: launches the manifest's launcher against the backend replacement, lets the splash run
 * its course and prints the screen that opens and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void splashLandsOnHomeWithTheDictionary() throws Exception {
        // Reading TestSupport.URL loads TestSupport, and its static block starts the backend and
        // sets the server property. That happens before the splash is built, so the property is
        // already in place when the app starts.
        System.out.println("backend replacement: " + TestSupport.URL);
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // idleFor moves the main looper's clock ahead by 3 seconds and runs any work posted with a
        // delay up to that. If the splash waits longer than this, no activity has been started yet
        // and next is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        // Robolectric only records started activities and does not launch them, so the home
        // activity is built here from the captured intent. setup() runs its create, start and
        // resume steps.
        Activity home = Robolectric.buildActivity(SimpleTabsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("screen: " + home.getClass().getSimpleName());
        printTexts(home.getWindow().getDecorView());
        ListView words = (ListView) home.findViewById(R.id.data);
        assertEquals(SimpleTabsActivity.class, home.getClass());
        assertEquals("a", ((TextView) words.getAdapter().getView(0, null, words)).getText().toString());
    }

    /**
     * Walks the view tree depth first and skips any subtree that is not VISIBLE. ListView is
     * tested before ViewGroup because a ListView is itself a ViewGroup. Its rows are therefore
     * taken from the adapter rather than from attached children, and only the first 8 are shown.
     * For example, 100 rows print rows 0 to 7 with "(100 rows)", and 0 rows print an empty row
     * list. A TextView with no text matches no branch and prints nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            StringBuilder rows = new StringBuilder();
            for (int i = 0; i < Math.min(8, list.getCount()); i++) {
                rows.append(((TextView) list.getAdapter().getView(i, null, list)).getText()).append(" | ");
            }
            System.out.println("  list (" + list.getCount() + " rows): " + rows + "...");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
