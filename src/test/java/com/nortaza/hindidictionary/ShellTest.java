/*
 * Robolectric tests for the home shell: daily alarms, the splash screen, the navigation drawer,
 * the Tools fragment, the back-button sequence, ad banners and the remove-ads screen. Home screens
 * are built fresh through home(). Drawer items are fired through the NavigationView menu, and each
 * either starts an activity or swaps the fragment in R.id.thesaurus. RemoveAdsActivity.inPurchase
 * and the billing test purchase state are static, so reset() and unbuy() clear them around every
 * test.
 */
package com.nortaza.hindidictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.ads.AdView;
import com.nortaza.hindidictionary.Ads.RemoveAdsActivity;
import com.nortaza.hindidictionary.activity.PronounswordActivity;
import com.nortaza.hindidictionary.activity.Recent_words;
import com.nortaza.hindidictionary.activity.SimpleTabsActivity;
import com.nortaza.hindidictionary.activity.SpellcheckerActivity;
import com.nortaza.hindidictionary.activity.Splash_Activity;
import com.nortaza.hindidictionary.activity.Thesaurus_Activity;
import com.nortaza.hindidictionary.fragments.FavoritesFragment;
import com.nortaza.hindidictionary.fragments.TheasurusFragment;
import com.nortaza.hindidictionary.fragments.ThreeFragment;
import com.nortaza.hindidictionary.fragments.TwoFragment;
import com.nortaza.hindidictionary.notificationrecievers.DailyQuizNotification;
import com.nortaza.hindidictionary.notificationrecievers.DailyWordNotification;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/**
 * Home shell: start alarms and splash, Tools, drawer, exit, ad banner and remove ads.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads TestSupport.URL before each test. inPurchase and the test purchase are cleared here,
     * and again in unbuy, so a purchase made in one test cannot reach the next.
     */
    @Before
    public void reset() {
        String unused = TestSupport.URL;
        RemoveAdsActivity.inPurchase = false;
        BillingProcessor.setPurchasedForTest(RemoveAdsActivity.PRODUCT_ID, false);
    }

    @After
    public void unbuy() {
        BillingProcessor.setPurchasedForTest(RemoveAdsActivity.PRODUCT_ID, false);
    }

    private static SimpleTabsActivity home() {
        SimpleTabsActivity home = Robolectric.buildActivity(SimpleTabsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Fires the drawer item by id and runs queued work. Returns the started intent, or null for
     * items that only change the shown fragment.
     */
    private Intent drawer(SimpleTabsActivity home, int id) {
        ((NavigationView) home.findViewById(R.id.nvView)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String name(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static Fragment shown(SimpleTabsActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.thesaurus);
    }

    /**
     * Home must schedule exactly two repeating daily alarms, for the word receiver at 8:00 and the
     * quiz receiver at 20:00 local time. Both alarms are cancelled first, so the empty list after
     * a second home() shows that the second start scheduled nothing.
     */
    @Test
    public void homeSetsTheDailyAlarmsOnce() {
        home();
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> set = shadowOf(manager).getScheduledAlarms();
        assertEquals(2, set.size());
        Calendar at = Calendar.getInstance();
        StringBuilder seen = new StringBuilder();
        for (ShadowAlarmManager.ScheduledAlarm alarm : set) {
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            // Entries have the form ";hour:minute class", so a zero minute reads "0". The full
            // string is also the failure message.
            seen.append(';').append(at.get(Calendar.HOUR_OF_DAY)).append(':').append(at.get(Calendar.MINUTE))
                    .append(' ').append(name(shadowOf(alarm.operation).getSavedIntent()));
            manager.cancel(alarm.operation);
        }
        assertTrue(seen.toString(), seen.toString().contains(";8:0 " + DailyWordNotification.class.getName()));
        assertTrue(seen.toString(), seen.toString().contains(";20:0 " + DailyQuizNotification.class.getName()));
        home();
        assertEquals(0, shadowOf(manager).getScheduledAlarms().size());
    }

    @Test
    public void toolsOpenPronunciationSpellCheckerAndStore() {
        SimpleTabsActivity home = home();
        // The tools item starts nothing and shows TwoFragment. Its three icons open pronunciation,
        // the spell checker and a store page.
        assertNull(drawer(home, R.id.tools));
        assertTrue(shown(home) instanceof TwoFragment);
        home.findViewById(R.id.iv_pronouns).performClick();
        assertEquals(PronounswordActivity.class.getName(), name(shadowOf(app).getNextStartedActivity()));
        home.findViewById(R.id.iv_spellchecker).performClick();
        assertEquals(SpellcheckerActivity.class.getName(), name(shadowOf(app).getNextStartedActivity()));
        home.findViewById(R.id.application).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("play.google.com/store/apps/details"));
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        SimpleTabsActivity home = home();
        Intent about = drawer(home, R.id.about);
        // The about intent from the drawer is used to build AboutActivity, which must show the
        // name and version text.
        TextView text = Robolectric.buildActivity(AboutActivity.class, about).setup().get().findViewById(R.id.about_text);
        assertEquals("Hindi Dictionary\nVersion 1.0", text.getText().toString());
        Intent remove = drawer(home, R.id.removeads);
        assertEquals(RemoveAdsActivity.class.getName(), name(remove));
        // Reached from the drawer, the remove-ads screen gets "exit" false.
        assertFalse(remove.getBooleanExtra("exit", true));
        Intent more = drawer(home, R.id.more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().contains("play.google.com/store/apps/developer"));
        Intent share = drawer(home, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share is a chooser whose wrapped intent is a SEND.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Intent rate = drawer(home, R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market", rate.getData().getScheme());
        assertEquals(FavoritesFragment.class.getName(), name(drawer(home, R.id.favorites)));
        assertEquals(Recent_words.class.getName(), name(drawer(home, R.id.recent)));
        assertEquals(Thesaurus_Activity.class.getName(), name(drawer(home, R.id.thesaurus)));
        // Community and home start nothing and only swap the fragment in the container.
        drawer(home, R.id.community);
        assertTrue(shown(home) instanceof ThreeFragment);
        drawer(home, R.id.home);
        assertTrue(shown(home) instanceof TheasurusFragment);
    }

    @Test
    public void backAlternatesRateDialogAndRemoveAdsExit() {
        // Back presses alternate across new home instances. The first shows the Rate Us dialog and
        // starts nothing; the second starts remove-ads with "exit" true and no new dialog; the
        // third shows a new dialog again.
        home().onBackPressed();
        assertNull(shadowOf(app).getNextStartedActivity());
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate Us", shadowOf(rate).getTitle().toString());

        SimpleTabsActivity second = home();
        second.onBackPressed();
        Intent exit = shadowOf(app).getNextStartedActivity();
        assertEquals(RemoveAdsActivity.class.getName(), name(exit));
        assertTrue(exit.getBooleanExtra("exit", false));
        assertEquals(rate, ShadowAlertDialog.getLatestAlertDialog());
        RemoveAdsActivity ads = Robolectric.buildActivity(RemoveAdsActivity.class, exit).setup().get();
        View button = ads.findViewById(R.id.btn_exit);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The exit button on remove-ads finishes both that screen and the home that opened it.
        button.performClick();
        assertTrue(second.isFinishing());
        assertTrue(ads.isFinishing());

        home().onBackPressed();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotEquals(rate, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void splashLeftBeforeItsThreeSecondsOpensNothing() {
        // Back is pressed and the splash destroyed well before 3 seconds. Advancing the clock 4
        // seconds must then start nothing.
        ActivityController<Splash_Activity> splash = Robolectric.buildActivity(Splash_Activity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bannersHideOnNoFillAndRemoveAdsAnswersUnpaid() {
        SimpleTabsActivity home = home();
        // With no ad filled, the home banner is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());

        RemoveAdsActivity ads = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup parent = ads.findViewById(R.id.ad_parent_index);
        // Unpaid, remove-ads adds one AdView, hidden with no fill. The exit button stays hidden
        // because no "exit" extra was given.
        assertEquals(1, parent.getChildCount());
        assertTrue(parent.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, parent.getChildAt(0).getVisibility());
        assertEquals(View.GONE, ads.findViewById(R.id.btn_exit).getVisibility());
        ads.findViewById(R.id.btn_remove_ads).performClick();
        // inPurchase is true while the purchase runs. After the looper idles it is false again and
        // the failure message is shown.
        assertTrue(RemoveAdsActivity.inPurchase);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RemoveAdsActivity.inPurchase);
        assertEquals("The purchase could not be made.", ((TextView) ads.findViewById(R.id.remove_ads_message)).getText().toString());

        // Once the product is marked purchased, a new remove-ads screen adds no ad and hides its
        // remove button.
        BillingProcessor.setPurchasedForTest(RemoveAdsActivity.PRODUCT_ID, true);
        RemoveAdsActivity paid = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) paid.findViewById(R.id.ad_parent_index)).getChildCount());
        assertEquals(View.GONE, paid.findViewById(R.id.btn_remove_ads).getVisibility());
    }
}
