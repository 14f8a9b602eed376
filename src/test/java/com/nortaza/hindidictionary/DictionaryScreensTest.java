/*
 * Robolectric tests for the dictionary screens, run against the database that database() copies
 * before each test. Tests read list rows through their adapters and simulate taps. They then check
 * the intent each tap starts: its target class, the boolean "language" extra and "record_word".
 * The db field sets up favourites and recent words directly and reads back what the screens
 * changed. browse() is shared by the home and thesaurus tests and walks the letter index in
 * English, then in Hindi after the language switch.
 */
package com.nortaza.hindidictionary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nortaza.hindidictionary.Database.DBManager;
import com.nortaza.hindidictionary.activity.DictionaryData;
import com.nortaza.hindidictionary.activity.DictionaryDetailActivity;
import com.nortaza.hindidictionary.activity.PronounswordActivity;
import com.nortaza.hindidictionary.activity.Recent_words;
import com.nortaza.hindidictionary.activity.SimpleTabsActivity;
import com.nortaza.hindidictionary.activity.SpellcheckerActivity;
import com.nortaza.hindidictionary.activity.Thesaurus_Activity;
import com.nortaza.hindidictionary.fragments.FavoritesFragment;
import com.nortaza.hindidictionary.fragments.TheasurusFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** Browse by letter, word detail, favourites, recent words, spell checker, pronunciation and the thesaurus screen. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DBManager db;

    /**
     * Fails every test in the class before any runs if TestSupport.URL is null.
     */
    @BeforeClass
    public static void backend() {
        assertNotNull(TestSupport.URL);
    }

    /**
     * db stays open for the whole test so the test can seed rows and inspect what the screens
     * wrote.
     */
    @Before
    public void database() throws Exception {
        db = new DBManager(app);
        db.createDataBase();
    }

    /**
     * Runs every task queued on the main looper, such as posted runnables and fragment
     * transactions, so the views reflect them before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the row view with no recycled view, which assumes each adapter row is a TextView.
     */
    private static String row(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
    }

    private static List<String> rows(ListView list) {
        return IntStream.range(0, list.getCount()).mapToObj(i -> row(list, i)).collect(Collectors.toList());
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Passes i as both position and id to the item click. Returns the next activity the app
     * started, or null if the click started none.
     */
    private Intent tap(ListView list, int i) {
        list.performItemClick(null, i, i);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The fallback for getBooleanExtra is the opposite of the expected value, so a missing
     * "language" extra fails the check instead of passing by default.
     */
    private static void assertDetail(Intent intent, boolean language, String word) {
        assertEquals(DictionaryDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(language, intent.getBooleanExtra("language", !language));
        assertEquals(word, intent.getStringExtra("record_word"));
    }

    /**
     * A null language leaves the extra out entirely. The abacus test shows the screen then treats
     * the word as English.
     */
    private static DictionaryDetailActivity detail(Boolean language, String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictionaryDetailActivity.class).putExtra("record_word", word);
        if (language != null) intent.putExtra("language", language.booleanValue());
        return Robolectric.buildActivity(DictionaryDetailActivity.class, intent).setup().get();
    }

    /** Letter list, a letter's words and a word's detail, in English and, after the switch, in Hindi. */
    private void browse(android.app.Activity screen, android.widget.CompoundButton languageSwitch) {
        // English state first: 26 letters, with "a" as the first word. Tapping index 25 ("Z")
        // lists 52 words, and the first of them opens "zany" with language true.
        ListView index = screen.findViewById(R.id.indexing), words = screen.findViewById(R.id.data);
        assertEquals(26, index.getCount());
        assertEquals("a", row(words, 0));
        index.performItemClick(null, 25, 25);
        assertEquals("Z", row(index, 25));
        assertEquals(52, words.getCount());
        // Lowercases each row before the check so capitalised entries still count as starting with
        // z.
        assertTrue(rows(words).stream().allMatch(w -> w.toLowerCase().startsWith("z")));
        assertDetail(tap(words, 0), true, "zany");
        // idle lets the switch's handling finish. The two lists are then looked up again rather
        // than reusing the old references.
        languageSwitch.setChecked(true);
        idle();
        index = screen.findViewById(R.id.indexing);
        words = screen.findViewById(R.id.data);
        // Hindi state: 44 letters. Index 11 is "क" and lists 2110 words; the first, "कम होना",
        // opens with language false.
        assertEquals(44, index.getCount());
        assertEquals("क", row(index, 11));
        index.performItemClick(null, 11, 11);
        assertEquals(2110, words.getCount());
        assertEquals("कम होना", row(words, 0));
        assertDetail(tap(words, 0), false, "कम होना");
    }

    @Test
    public void homeBrowsesByLetterInBothLanguages() {
        SimpleTabsActivity home = Robolectric.buildActivity(SimpleTabsActivity.class).setup().get();
        idle();
        // The language switch belongs to the fragment held in the R.id.thesaurus container, not to
        // the activity itself.
        TheasurusFragment thesaurus = (TheasurusFragment) home.getSupportFragmentManager().findFragmentById(R.id.thesaurus);
        browse(home, thesaurus.switch_compat2);
    }

    @Test
    public void thesaurusScreenHasItsTitleAndBrowses() {
        Robolectric.buildActivity(SimpleTabsActivity.class).setup();
        Thesaurus_Activity screen = Robolectric.buildActivity(Thesaurus_Activity.class).setup().get();
        idle();
        assertEquals("Thesaurus", screen.getSupportActionBar().getTitle().toString());
        browse(screen, screen.switch_compat2);
    }

    @Test
    public void detailShowsTheWordAndTogglesTheFavourite() {
        // Two clicks on the toggle first add "abacus" to the favourites and then remove it again.
        DictionaryDetailActivity english = detail(null, "abacus");
        assertEquals("abacus", text(english, R.id.detail_word));
        assertEquals("गिनतारा", text(english, R.id.detail_meaning));
        assertEquals("N", text(english, R.id.detail_grammar));
        english.findViewById(R.id.fav_toggle).performClick();
        assertEquals("abacus", db.getFavorites().get(0).getWord());
        english.findViewById(R.id.fav_toggle).performClick();
        assertTrue(db.getFavorites().isEmpty());

        // A Hindi favourite is listed by its English word in getFavoritesHindi while the English
        // list stays empty, so the two languages keep separate favourite lists.
        DictionaryDetailActivity hindi = detail(false, "गिनतारा");
        assertEquals("गिनतारा", text(hindi, R.id.detail_word));
        assertEquals("abacus", text(hindi, R.id.detail_meaning));
        hindi.findViewById(R.id.fav_toggle).performClick();
        assertEquals("abacus", db.getFavoritesHindi().get(0).getWord());
        assertTrue(db.getFavorites().isEmpty());
    }

    @Test
    public void detailOfUnknownWordSaysNoRecord() {
        // An unknown word still shows as typed, but with a placeholder meaning and the favourite
        // toggle hidden.
        DictionaryDetailActivity unknown = detail(true, "qqzzx");
        assertEquals("qqzzx", text(unknown, R.id.detail_word));
        assertEquals("No record found for this word", text(unknown, R.id.detail_meaning));
        assertEquals(View.GONE, unknown.findViewById(R.id.fav_toggle).getVisibility());
    }

    @Test
    public void favouritesListBothLanguagesAndOpenTheirDetail() {
        // The controller is kept so that pause and resume can make the screen reload. While there
        // are no favourites, the message is shown and the list is gone.
        ActivityController<FavoritesFragment> controller = Robolectric.buildActivity(FavoritesFragment.class).setup();
        FavoritesFragment screen = controller.get();
        ListView list = screen.findViewById(R.id.fav_list);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.message).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        DictionaryData english = db.getRecordEnglish("abacus"), hindi = db.getRecordHindi("छोड़ देना");
        // Flag 1 marks an English favourite and 2 a Hindi one, as the language extras of the later
        // taps confirm.
        english.setFavorite(1);
        hindi.setFavorite(2);
        db.setFavorite(english);
        db.setFavorite(hindi);
        // After pause and resume the screen rebuilds its list, so the view is looked up again. The
        // Hindi row comes first.
        controller.pause().resume();
        list = screen.findViewById(R.id.fav_list);
        assertEquals(View.GONE, screen.findViewById(R.id.message).getVisibility());
        assertEquals(List.of("छोड़ देना", "abacus"), rows(list));
        assertDetail(tap(list, 0), false, "छोड़ देना");
        assertDetail(tap(list, 1), true, "abacus");
    }

    @Test
    public void recentWordsListOpenAndDeleteAfterYes() {
        // Two English words and one Hindi word are marked recent. Only the English pair is listed,
        // in an order the test does not rely on, so it compares them sorted.
        db.SetRecentEnglish("abacus");
        db.SetRecentEnglish("aback");
        db.SetRecentHindi("छोड़ देना");
        Recent_words screen = Robolectric.buildActivity(Recent_words.class).setup().get();
        ListView list = screen.findViewById(R.id.favorite_listview);
        List<String> words = rows(list);
        assertEquals(List.of("aback", "abacus"), words.stream().sorted().collect(Collectors.toList()));
        int abacus = words.indexOf("abacus");
        assertDetail(tap(list, abacus), true, "abacus");

        // Calls the long-click listener directly, then confirms the delete dialog. The word must
        // then disappear from both the list and the database.
        list.getOnItemLongClickListener().onItemLongClick(list, null, abacus, abacus);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete selected word?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("aback"), rows(list));
        // try-with-resources closes the cursor even when an assertion inside the loop fails.
        try (Cursor left = db.GetAllRecent()) {
            while (left.moveToNext()) assertNotEquals("abacus", left.getString(left.getColumnIndex("word")));
        }

        // Deleting the last row leaves an empty list, and the "No recent words" message becomes
        // visible.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.favorite_msg).getVisibility());
        assertEquals("No recent words", text(screen, R.id.favorite_msg));
    }

    @Test
    public void spellCheckerJudgesWordsAndSuggests() {
        SpellcheckerActivity screen = Robolectric.buildActivity(SpellcheckerActivity.class).setup().get();
        // A single space counts as nothing written and gives the "Write Something" toast.
        screen.etword.setText(" ");
        screen.btnspellcheck.performClick();
        assertEquals("Write Something", ShadowToast.getTextOfLatestToast());

        // A misspelling shows the incorrect verdict and a suggestion list. Picking a suggestion
        // fills the field, and checking again reports the word correct.
        screen.etword.setText("abacu");
        screen.btnspellcheck.performClick();
        assertEquals("The spelling of word is incorrect", screen.word.getText().toString());
        assertEquals(View.VISIBLE, screen.lv.getVisibility());
        assertEquals(List.of("abacus"), rows(screen.lv));
        screen.lv.performItemClick(null, 0, 0);
        assertEquals("abacus", screen.etword.getText().toString());
        screen.btnspellcheck.performClick();
        assertEquals("The word Spelling is correct", screen.word.getText().toString());
    }

    @Test
    public void pronunciationSpeaksTheTypedWordOnly() {
        PronounswordActivity screen = Robolectric.buildActivity(PronounswordActivity.class).setup().get();
        idle();
        // Pressing speak with an empty field only shows a toast and leaves the speech engine with
        // no spoken text.
        screen.btnspeak.performClick();
        assertEquals("Enter word to pronounce", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen.textToSpeech).getLastSpokenText());
        screen.etword.setText("abacus");
        screen.btnspeak.performClick();
        assertEquals("abacus", shadowOf(screen.textToSpeech).getLastSpokenText());
    }
}
