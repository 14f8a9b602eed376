/*
 * Tests for DBManager's phrase-book queries on the shipped tables, and for createDataBase copying
 * the database only on first start. Each test gets a freshly copied database from database(). One
 * test writes a row straight into the copied file with SQLiteDatabase to check that getHindiData
 * leaves out a sub-category's title row.
 */
package com.nortaza.hindidictionary;

import static org.junit.Assert.*;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.nortaza.hindidictionary.Database.DBManager;
import com.nortaza.hindidictionary.activity.DictionaryData;
import com.nortaza.hindidictionary.activity.HindiDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

/** The phrase book from hindiDB / hindiTitles and the database's copy-once rule. */
@RunWith(RobolectricTestRunner.class)
public class PhraseBookTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DBManager db;

    @Before
    public void database() throws Exception {
        db = new DBManager(app);
        db.createDataBase();
    }

    @Test
    public void phraseBookAnswersFromTheShippedTables() {
        // Category names come back in this order, and "Phrases" has two sub-categories.
        assertEquals(List.of("Basics", "Dictionary", "Phrases", "Verbs"), db.getCategories());
        assertEquals(List.of("Greetings", "Travel"), db.getSubCategories("Phrases"));
        List<HindiDataModel> greetings = db.getHindiData("Greetings");
        assertEquals(8, greetings.size());
        assertEquals("Hello", greetings.get(0).getEnglish());
        assertEquals("नमस्ते", greetings.get(0).getHindi());
        assertEquals("वाक्यांश", db.getHindiCategories("Phrases").getHindi());
        assertEquals("abhivaadan", db.getHindiSubCategories("Greetings").getTransliteration());
        // The Hindi letter list has 44 entries, from "अ" to "ह".
        String[] letters = db.getHindiAlphabets();
        assertEquals(44, letters.length);
        assertEquals("अ", letters[0]);
        assertEquals("ह", letters[43]);
    }

    @Test
    public void hindiDataLeavesOutTheSubCategoryTitleRow() {
        // Inserts a row whose English text equals its sub-category name, which is a title row for
        // "Travel". The row is positional, so it must match the table's six columns in order. The
        // count must stay at 7 and leave "Travel" out.
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(app.getDatabasePath("LearnHindiDB").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        raw.execSQL("insert into hindiDB values (?, ?, ?, ?, ?, ?)", new Object[] { "99", "Phrases", "Travel", "Travel", "यात्रा", "yaatra" });
        raw.close();
        List<String> travel = db.getHindiData("Travel").stream().map(HindiDataModel::getEnglish).collect(Collectors.toList());
        assertEquals(7, travel.size());
        assertFalse(travel.contains("Travel"));
    }

    @Test
    public void databaseIsCopiedOnFirstStartOnly() throws Exception {
        DictionaryData abacus = db.getRecordEnglish("abacus");
        abacus.setFavorite(1);
        db.setFavorite(abacus);
        // A second createDataBase from a new manager must keep the favourite saved before it,
        // which shows the database file was not copied again.
        new DBManager(app).createDataBase();
        assertEquals("abacus", new DBManager(app).getFavorites().get(0).getWord());
    }
}
