/*
 * Robolectric tests for searching from the home screen. English searches go through the
 * autocomplete field, by choosing a suggestion or by the keyboard's search action. Hindi searches
 * go through the app's on-screen keyboard, driven by pressHindiKeys. Each search is checked by the
 * detail intent it starts, and English searches also by the "recentwords" flag in the database.
 * Home exposes its two search fields as static members, which the tests read directly.
 */
package com.nortaza.hindidictionary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.nortaza.hindidictionary.Database.DBManager;
import com.nortaza.hindidictionary.activity.DictionaryDetailActivity;
import com.nortaza.hindidictionary.activity.Recent_words;
import com.nortaza.hindidictionary.activity.SimpleTabsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** English search, incl. the keyboard search action, and Hindi search with the on-screen keyboard, on home. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void backend() {
        assertNotNull(TestSupport.URL);
    }

    /**
     * Gives the home window focus after setup, as a screen on display would have, then runs queued
     * main-looper work.
     */
    private static SimpleTabsActivity home() {
        SimpleTabsActivity home = Robolectric.buildActivity(SimpleTabsActivity.class).setup().windowFocusChanged(true).get();
        idle();
        return home;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Scans every recent row for the word and returns its "recentwords" value, or 0 when the word
     * is absent. The try block closes the cursor on either exit.
     */
    private static int recentFlag(String word) {
        try (Cursor c = new DBManager(RuntimeEnvironment.getApplication()).GetAllRecent()) {
            while (c.moveToNext()) {
                if (word.equals(c.getString(c.getColumnIndex("word")))) return c.getInt(c.getColumnIndex("recentwords"));
            }
        }
        return 0;
    }

    private static void assertDetail(Intent intent, boolean language, String word) {
        assertEquals(DictionaryDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(language, intent.getBooleanExtra("language", !language));
        assertEquals(word, intent.getStringExtra("record_word"));
    }

    /** Switches home to Hindi, focuses the Hindi field and presses the given keys of res/xml/qwerty.xml. */
    private static void pressHindiKeys(SimpleTabsActivity home, String... labels) {
        // Clicks the switch instead of calling setChecked, so the click handling runs too.
        home.switch_compat2.performClick();
        idle();
        assertTrue(SimpleTabsActivity.editTexthindi.requestFocus());
        // TheasurusFragment's layout brings a second R.id.keyboardview; home's own is last under the banner.
        ViewGroup bottom = (ViewGroup) home.findViewById(R.id.adView).getParent();
        KeyboardView keyboard = (KeyboardView) bottom.getChildAt(bottom.getChildCount() - 1);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // KeyboardView's getter for the listener is protected, so it is called by reflection. Keys
        // are then fed to the listener as if they were pressed.
        KeyboardView.OnKeyboardActionListener listener = ReflectionHelpers.callInstanceMethod(keyboard, "getOnKeyboardActionListener");
        for (String label : labels) {
            // Finds the key by its label; get() throws, failing the test, when the keyboard has no
            // such label.
            Keyboard.Key key = keyboard.getKeyboard().getKeys().stream().filter(k -> label.equals(String.valueOf(k.label))).findFirst().get();
            listener.onKey(key.codes[0], key.codes);
        }
        idle();
        // The keyboard must be hidden once the last key, Search in every test, has been handled.
        assertEquals(View.GONE, keyboard.getVisibility());
    }

    @Test
    public void englishSuggestionOpensDetailAndMarksRecent() {
        SimpleTabsActivity home = home();
        AutoCompleteTextView eng = SimpleTabsActivity.editTextEng;
        eng.requestFocus();
        eng.setText("a");
        idle();
        // One letter is enough to filter and gives more than 1000 suggestions, all starting with
        // "a".
        assertTrue(eng.enoughToFilter());
        assertTrue(eng.getAdapter().getCount() > 1000);
        assertTrue(eng.getAdapter().getItem(0).toString().toLowerCase().startsWith("a"));
        eng.setText("abacu");
        idle();
        assertEquals("abacus", eng.getAdapter().getItem(0));
        eng.showDropDown();
        idle();
        // Selecting row 0 and completing fills the field with "abacus" and opens its detail, just
        // as a tap on the dropdown would.
        eng.setListSelection(0);
        eng.performCompletion();
        assertEquals("abacus", eng.getText().toString());
        assertDetail(nextStarted(), true, "abacus");
        assertEquals(1, recentFlag("abacus"));
    }

    @Test
    public void englishKeyboardSearchActionOpensDetailAndMarksRecent() {
        SimpleTabsActivity home = home();
        SimpleTabsActivity.editTextEng.setText("abacus");
        // The search action alone opens the detail and marks the word recent, with no suggestion
        // picked. The recent screen then lists just that word.
        SimpleTabsActivity.editTextEng.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertDetail(nextStarted(), true, "abacus");
        assertEquals(1, recentFlag("abacus"));
        Recent_words recent = Robolectric.buildActivity(Recent_words.class).setup().get();
        ListView list = recent.findViewById(R.id.favorite_listview);
        assertEquals(1, list.getCount());
        assertEquals("abacus", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
    }

    @Test
    public void hindiKeysTypeDeleteAndSearchOpenTheDetail() {
        SimpleTabsActivity home = home();
        // Types "सड़का", then the backspace key removes the final "ा", leaving "सड़क". Search then
        // opens that word in Hindi.
        pressHindiKeys(home, "स", "ड", "़", "क", "ा", "⌫", "Search");
        assertEquals("सड़क", SimpleTabsActivity.editTexthindi.getText().toString());
        assertDetail(nextStarted(), false, "सड़क");
    }

    @Test
    public void homeReopensInHindiWhenThatWasTheStoredLanguage() throws Exception {
        new DBManager(RuntimeEnvironment.getApplication()).createDataBase();
        // A new String, as one read back from the preferences file would be.
        RuntimeEnvironment.getApplication().getSharedPreferences("logindata", Context.MODE_PRIVATE).edit()
                .putString("curr_lang", new String("hindi")).commit();
        // The stored "hindi" value reopens home with the switch on, the English field invisible
        // and the Hindi field visible.
        SimpleTabsActivity home = home();
        assertTrue(home.switch_compat2.isChecked());
        assertEquals(View.INVISIBLE, SimpleTabsActivity.editTextEng.getVisibility());
        assertEquals(View.VISIBLE, SimpleTabsActivity.editTexthindi.getVisibility());
    }

    @Test
    public void hindiSearchOfUnknownWordSaysNoWordFound() {
        SimpleTabsActivity home = home();
        // A word missing from the dictionary gives a toast and starts no activity.
        pressHindiKeys(home, "ङ", "Search");
        assertEquals("No word found", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
