/*
 * Gives the app's screens read and write access to a prebuilt SQLite database shipped as an asset,
 * which createDataBase copies into the app's database path before anything reads it. A nested
 * SQLiteOpenHelper with empty create and upgrade callbacks supplies the connections, so every
 * table and column comes from the copied file and none from code. The category methods read the
 * hindiDB and hindiTitles tables into lists and title models. The word methods search
 * hindi_dictionary by English word or Hindi meaning, fill DictionaryData objects, and keep
 * favourite and recent marks in its favorite and recentwords columns. Most methods open a
 * connection, run one statement, close it and return plain values, while the recent-word methods
 * keep their connection in the db field and GetAllRecent hands its cursor to the caller.
 */
package com.nortaza.hindidictionary.Database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.nortaza.hindidictionary.activity.DictionaryData;
import com.nortaza.hindidictionary.activity.HindiDataModel;
import com.nortaza.hindidictionary.activity.HindiTitleDataModel;
import com.nortaza.hindidictionary.activity.RecentModel;
import com.nortaza.hindidictionary.preferences.SettingsSharedPref;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class DBManager {
	/**
	 * Used both as the asset name read by copyDataBase and as the file name under the app's
	 * database directory, so renaming it changes both.
	 */
	private static final String DATABASE_NAME = "LearnHindiDB";
	/**
	 * Passed to the helper and compared with the stored version in createDataBase; since onCreate
	 * and onUpgrade do nothing, raising it alone would not change any table.
	 */
	private static final int DATABASE_VERSION = 1;
	public static String FLD_WORD = "word";
	public static String FLD_FAVOURITE = "favorite";
	public static String TBL_ENG = "hindi_dictionary";
	public String tablename = "hindi_dictionary";
	public static final String FLD_ID = "_id";
	public static final String FLD_CATEGORY = "category";
	public static final String FLD_SUBCATEGORY = "subcategory";
	public static final String FLD_CONTENT = "content";
	public static final String FLD_ANSWER = "answer";
	public static final String FLD_QUESTION = "question";
	/**
	 * Maps to the hint column, which holds the Hindi meaning matched by getHindiWord,
	 * getRecordHindi and SetRecentHindi.
	 */
	public static final String FLD_MEANING = "hint";
	public static final String FLD_OPT1 = "opt1";
	public static final String FLD_OPT2 = "opt2";
	public static final String FLD_OPT3 = "opt3";
	public static final String FLD_OPT4 = "opt4";
	public static final String FLD_FAV = "favorite";
	/**
	 * Column written with 1 or 2 by the SetRecent methods and reset to 0 by RemoveRecentWord; it
	 * is a different column from recent below.
	 */
	public static final String FLD_RECENT = "recentwords";
	/**
	 * Column filled by setrecent and read back by getRecentValues.
	 */
	public static final String recent = "recent";
	private final Context context;
	private DatabaseHelper DBHelper;
	/**
	 * Set by open and by the recent-word methods; the query methods use their own local connection
	 * instead of this field.
	 */
	private SQLiteDatabase db;
	private String TBL_HINDIDB = "hindiDB";
	private String TBL_HINDITITLES = "hindiTitles";

	/**
	 * No database is opened here; the helper opens one lazily on the first get*Database call.
	 */
	public DBManager(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	/**
	 * Schema comes entirely from the copied asset, so the callbacks below have nothing to create
	 * or migrate.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
							  int newVersion) {

		}
	}

	// ---opens the database---
	public DBManager open() throws SQLException {
		// If no file exists yet this creates an empty one, since onCreate adds no tables;
		// createDataBase is what fills it.
		db = DBHelper.getWritableDatabase();
		return this;
	}

	// ---closes the database---
	public void close() {
		// Closes the helper's cached connection, which is the same one held in db after open or a
		// recent-word call.
		DBHelper.close();
	}

	/**
	 * Must run before any query method, because without the copied asset the tables the queries
	 * name do not exist.
	 */
	public void createDataBase() throws IOException {
		SettingsSharedPref appSharePref = new SettingsSharedPref(context);
		boolean dbExist = checkDataBase();
		int dbVersion = appSharePref.chkDbVersion();

		if (dbExist) {

			// A stored version of 0 or 1 recopies the asset and stores 2; afterwards 2 is greater
			// than DATABASE_VERSION 1, so later launches keep the existing file along with the
			// favourite and recent marks written into it.
			if (dbVersion <= DATABASE_VERSION) {

				// The copy overwrites the whole file, so any favourite or recent marks already
				// saved are replaced by the asset's values.
				copyDataBase();
				appSharePref.setDbVersion(2);

			} else if (DATABASE_VERSION > dbVersion) {
				appSharePref.setDbVersion(2);
			}
		} else {

			// Opening through the helper first creates the database file and its directory, so the
			// FileOutputStream in copyDataBase has a path to write to. The connection is closed
			// before that empty file is overwritten by the asset.
			DBHelper.getReadableDatabase();
			DBHelper.close();
			try {

				copyDataBase();
				appSharePref.setDbVersion(2);
			} catch (IOException e) {
				// Here the IOException becomes an unchecked Error, whereas the copy in the
				// existing-file branch lets IOException reach the caller.
				throw new Error("Error copying database");
			}

		}

	}

	/**
	 * Existence is judged by whether the file opens read-only; any SQLiteException, such as a
	 * missing file, leaves checkDB null and yields false.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

			// database does't exist yet.

		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null ? true : false;
	}

	/**
	 * Truncates the file at the database path and writes the asset into it byte for byte; the
	 * directory must already exist, which createDataBase ensures on a first run by opening through
	 * the helper.
	 */
	public void copyDataBase() throws IOException {

		String outFileName = context.getDatabasePath(DATABASE_NAME).getPath();

		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(DATABASE_NAME);

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, ending the loop, and each pass writes only the length
		// actually read, so the final partial chunk is not padded.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/**
	 * Returns the distinct Category values of hindiDB, with a synthetic Dictionary entry added by
	 * the loop below.
	 */
	public ArrayList<String> getCategories() {
		String query = "select distinct Category from hindiDB";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		Cursor cursor = _db.rawQuery(query, null);
		ArrayList<String> categoriesLst = new ArrayList<String>();
		ArrayList<String> _categories = new ArrayList<String>();

		if (cursor != null && cursor.moveToFirst()) {
			do {
				categoriesLst.add(cursor.getString(cursor.getColumnIndex("Category")));
			} while (cursor.moveToNext());
		}

		cursor.close();
		_db.close();

		// Rows Basics, Phrases, Numbers become Basics, Dictionary, Phrases, Numbers: Dictionary
		// goes just before each Phrases entry, and with no Phrases category no Dictionary entry
		// appears.
		for (int i = 0; i < categoriesLst.size(); i++) {
			if (categoriesLst.get(i).equals("Phrases")) {
				_categories.add("Dictionary");
			}

			_categories.add(categoriesLst.get(i));
		}
		categoriesLst.clear();
		categoriesLst = _categories;

		return categoriesLst;
	}

	/**
	 * Every matching row overwrites the same model, so the last row wins; with no match the model
	 * comes back with its fields unset rather than null.
	 */
	public HindiTitleDataModel getHindiCategories(String menuItem) {
		String query = "select * from hindiTitles where English=?";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		Cursor cursor = _db.rawQuery(query, new String[] { String.valueOf(menuItem) });
		HindiTitleDataModel hindiCategory = new HindiTitleDataModel();

		if (cursor != null && cursor.moveToFirst()) {
			do {
				String hindi = cursor.getString(cursor.getColumnIndex("Hindi"));
				String transliteration = cursor.getString(cursor.getColumnIndex("Transliteration"));

				hindiCategory.setHindi(hindi);
				hindiCategory.setTransliteration(transliteration);
			} while (cursor.moveToNext());
		}

		cursor.close();
		_db.close();

		return hindiCategory;
	}

	/**
	 * Returns each distinct Sub_Category of the given category; an unknown category gives an empty
	 * list.
	 */
	public ArrayList<String> getSubCategories(String category) {
		String query = "select distinct Sub_Category from hindiDB where Category=?";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		Cursor cursor = _db.rawQuery(query, new String[] { String.valueOf(category) });
		ArrayList<String> subCategoriesLst = new ArrayList<String>();

		if (cursor != null && cursor.moveToFirst()) {
			do {
				subCategoriesLst.add(cursor.getString(cursor.getColumnIndex("Sub_Category")));
			} while (cursor.moveToNext());
		}

		cursor.close();
		_db.close();

		return subCategoriesLst;
	}

	/**
	 * Same hindiTitles lookup as getHindiCategories, keyed by the English title, with the same
	 * last-row-wins and empty-model behaviour.
	 */
	public HindiTitleDataModel getHindiSubCategories(String menuItem) {
		String query = "select * from hindiTitles where English=?";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		Cursor cursor = _db.rawQuery(query, new String[] { String.valueOf(menuItem) });
		HindiTitleDataModel hindiCategory = new HindiTitleDataModel();

		if (cursor != null && cursor.moveToFirst()) {
			do {
				String hindi = cursor.getString(cursor.getColumnIndex("Hindi"));
				String transliteration = cursor.getString(cursor.getColumnIndex("Transliteration"));

				hindiCategory.setHindi(hindi);
				hindiCategory.setTransliteration(transliteration);
			} while (cursor.moveToNext());
		}

		cursor.close();
		_db.close();

		return hindiCategory;
	}

	public ArrayList<HindiDataModel> getHindiData(String subcategory) {
		String query = "select * from hindiDB where Sub_Category=?";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		Cursor cursor = _db.rawQuery(query, new String[] { String.valueOf(subcategory) });
		ArrayList<HindiDataModel> hindiDataModelArrayList = new ArrayList<HindiDataModel>();

		if (cursor != null && cursor.moveToFirst()) {
			do {
				HindiDataModel hindiDataModel = new HindiDataModel();

				// Index is read as text and parsed, so a non-numeric value throws
				// NumberFormatException.
				hindiDataModel.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("Index"))));
				hindiDataModel.setCategory(cursor.getString(cursor.getColumnIndex("Category")));
				hindiDataModel.setEnglish(cursor.getString(cursor.getColumnIndex("English")));
				hindiDataModel.setHindi(cursor.getString(cursor.getColumnIndex("Hindi")));
				hindiDataModel.setTransliteration(cursor.getString(cursor.getColumnIndex("Transliteration")));
				hindiDataModel.setSubCategory(cursor.getString(cursor.getColumnIndex("Sub_Category")));

				// Rows whose English text equals the subcategory name are left out: for
				// subcategory Colours a row with English Colours is skipped while one with English
				// Red is kept.
				if (!hindiDataModel.getEnglish().equals(subcategory)) {
					hindiDataModelArrayList.add(hindiDataModel);
				}
			} while (cursor.moveToNext());
		}

		cursor.close();
		_db.close();

		return hindiDataModelArrayList;
	}

	/**
	 * Appending % makes the argument a prefix: a returns every word starting with a, and because
	 * SQLite's LIKE ignores ASCII case by default, A returns the same rows. A % or _ inside the
	 * argument also acts as a wildcard.
	 */
	public ArrayList<DictionaryData> getEnglishWord(String alphabet) {
		String query = "SELECT * FROM hindi_dictionary WHERE word LIKE ?";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		Cursor cursor = _db.rawQuery(query, new String[] { alphabet + "%" });
		ArrayList<DictionaryData> dictionaryDataArrayList = new ArrayList<DictionaryData>();

		if (cursor != null && cursor.moveToFirst()) {
			do {
				DictionaryData entry = new DictionaryData();

				// _id and favorite are read as text and parsed, so each must hold an integer
				// string.
				entry.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id"))));
				entry.setWord(cursor.getString(cursor.getColumnIndex("word")));
				entry.setHint(cursor.getString(cursor.getColumnIndex("hint")));
				entry.setFavorite(Integer.parseInt(cursor.getString(cursor.getColumnIndex("favorite"))));

				dictionaryDataArrayList.add(entry);
			} while (cursor.moveToNext());
		}

		cursor.close();
		_db.close();

		return dictionaryDataArrayList;
	}

	/**
	 * The array is sized from getCount before the loop so each row fills exactly one slot; an
	 * empty table gives a zero-length array.
	 */
	public String[] getEnglishSuggestion() {
		String query = "select word from hindi_dictionary";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		Cursor cursor = _db.rawQuery(query, null);
		String[] suggestionList = new String[cursor.getCount()];
		int i = 0;

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					suggestionList[i] = cursor.getString(cursor.getColumnIndex("word"));
					i++;
				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		_db.close();

		return suggestionList;
	}

	/**
	 * Same as getEnglishSuggestion but limited to words starting with the argument, using the same
	 * prefix pattern as getEnglishWord.
	 */
	public String[] getEnglishSuggestionspell(String record_word) {
		String query = "SELECT * FROM hindi_dictionary WHERE word LIKE ?";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		Cursor cursor = _db.rawQuery(query, new String[] { record_word + "%" });
		String[] suggestionList = new String[cursor.getCount()];
		int i = 0;

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					suggestionList[i] = cursor.getString(cursor.getColumnIndex("word"));
					i++;
				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		_db.close();

		return suggestionList;
	}

	/**
	 * Returns the Hindi text of every hindiDB row in the Alphabets subcategory, one array slot per
	 * row.
	 */
	public String[] getHindiAlphabets() {
		String query = "select hindi from hindiDB where Sub_Category='Alphabets'";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		Cursor cursor = _db.rawQuery(query, null);
		String[] hindiAlphabets = new String[cursor.getCount()];
		int i = 0;

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					hindiAlphabets[i] = cursor.getString(cursor.getColumnIndex("Hindi"));
					i++;
				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		_db.close();

		return hindiAlphabets;
	}

	/**
	 * Prefix search like getEnglishWord, but on the hint column, so a Hindi letter lists every
	 * entry whose meaning starts with it.
	 */
	public ArrayList<DictionaryData> getHindiWord(String alphabet) {
		String query = "SELECT * FROM hindi_dictionary WHERE hint LIKE ?";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		Cursor cursor = _db.rawQuery(query, new String[] { alphabet + "%" });
		ArrayList<DictionaryData> dictionaryDataArrayList = new ArrayList<DictionaryData>();

		if (cursor != null && cursor.moveToFirst()) {
			do {
				DictionaryData entry = new DictionaryData();

				entry.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id"))));
				entry.setWord(cursor.getString(cursor.getColumnIndex("word")));
				entry.setHint(cursor.getString(cursor.getColumnIndex("hint")));
				entry.setFavorite(Integer.parseInt(cursor.getString(cursor.getColumnIndex("favorite"))));

				dictionaryDataArrayList.add(entry);
			} while (cursor.moveToNext());
		}

		cursor.close();
		_db.close();

		return dictionaryDataArrayList;
	}

	/**
	 * Returns the hint of every dictionary row, including duplicates, one slot per row.
	 */
	public String[] getHindiSuggestion() {
		String query = "select hint from hindi_dictionary";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		Cursor cursor = _db.rawQuery(query, null);
		String[] suggestionList = new String[cursor.getCount()];
		int i = 0;

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					suggestionList[i] = cursor.getString(cursor.getColumnIndex("hint"));
					i++;
				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		_db.close();

		return suggestionList;
	}

	/**
	 * Exact match on word, filling only word, through searchWord, and hint. Each matching row
	 * replaces the previous one, so the last row returned wins, and no match gives null.
	 */
	public DictionaryData searchword(String record_word) {
		String query = "select * from hindi_dictionary where word=?";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		Cursor cursor = _db.rawQuery(query, new String[] { String.valueOf(record_word) });
		DictionaryData dictionarydata = new DictionaryData();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					DictionaryData entry = new DictionaryData();

					entry.searchWord(cursor.getString(cursor.getColumnIndex("word")));
					entry.setHint(cursor.getString(cursor.getColumnIndex("hint")));

					dictionarydata = entry;

				} while (cursor.moveToNext());
			} else {
				dictionarydata = null;
			}
		}

		else {

			dictionarydata = null;
		}

		cursor.close();
		_db.close();

		return dictionarydata;
	}

	public DictionaryData searchspellfirstword(String record_word) {

		String query = "SELECT * FROM hindi_dictionary where word LIKE ?";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		// The argument is wrapped in % on both sides, so it matches anywhere in the word: cat
		// matches cat, scatter and concatenate, and the last matching row the cursor yields is
		// returned.
		Cursor cursor = _db.rawQuery(query, new String[] { "%" + record_word + "%" });
		DictionaryData dictionarydata = new DictionaryData();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					DictionaryData entry = new DictionaryData();

					entry.searchWord(cursor.getString(cursor.getColumnIndex("word")));
					entry.setHint(cursor.getString(cursor.getColumnIndex("hint")));

					dictionarydata = entry;

				} while (cursor.moveToNext());
			} else {
				dictionarydata = null;
			}
		} else {

			dictionarydata = null;
		}

		cursor.close();
		_db.close();

		return dictionarydata;
	}

	/**
	 * Unlike searchword, this fills id, egrammar and the favourite mark, giving callers the id
	 * that setFavorite needs; null when no row has this exact word.
	 */
	public DictionaryData getRecordEnglish(String record_word) {
		String query = "select * from hindi_dictionary where word=?";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		Cursor cursor = _db.rawQuery(query, new String[] { String.valueOf(record_word) });
		DictionaryData dictionarydata = new DictionaryData();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					DictionaryData entry = new DictionaryData();

					entry.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(FLD_ID))));
					entry.setWord(cursor.getString(cursor.getColumnIndex("word")));
					entry.setHint(cursor.getString(cursor.getColumnIndex(FLD_MEANING)));
					entry.setGrammer(cursor.getString(cursor.getColumnIndex("egrammar")));
					entry.setFavorite(Integer.parseInt(cursor.getString(cursor.getColumnIndex("favorite"))));

					dictionarydata = entry;

				} while (cursor.moveToNext());
			} else {
				dictionarydata = null;
			}
		} else {

			dictionarydata = null;
		}

		cursor.close();
		_db.close();

		return dictionarydata;
	}

	/**
	 * Same as getRecordEnglish but keyed on the Hindi meaning in hint; when several words share
	 * one meaning, the last row returned wins.
	 */
	public DictionaryData getRecordHindi(String record_word) {
		String query = "select * from hindi_dictionary where hint=?";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		Cursor cursor = _db.rawQuery(query, new String[] { String.valueOf(record_word) });
		DictionaryData dictionarydata = new DictionaryData();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					DictionaryData entry = new DictionaryData();

					entry.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(FLD_ID))));
					entry.setGrammer(cursor.getString(cursor.getColumnIndex("egrammar")));
					entry.setWord(cursor.getString(cursor.getColumnIndex("word")));
					entry.setHint(cursor.getString(cursor.getColumnIndex(FLD_MEANING)));
					entry.setFavorite(Integer.parseInt(cursor.getString(cursor.getColumnIndex("favorite"))));

					dictionarydata = entry;

				} while (cursor.moveToNext());
			} else {
				dictionarydata = null;
			}
		} else {

			dictionarydata = null;
		}

		cursor.close();
		_db.close();

		return dictionarydata;
	}

	/**
	 * Writes the object's favourite value onto the row with its id; getFavorites lists rows
	 * holding 1 and getFavoritesHindi rows holding 2.
	 */
	public void setFavorite(DictionaryData dictObj) {
		String query = "UPDATE hindi_dictionary SET favorite='" + dictObj.getFavorite() + "' WHERE " + FLD_ID + "='" + dictObj.getId() + "'";
		SQLiteDatabase _db = DBHelper.getWritableDatabase();
		_db.execSQL(query);

		_db.close();
	}

	/**
	 * Looks up by id; unlike getRecordEnglish, a missing id returns an empty DictionaryData rather
	 * than null.
	 */
	public DictionaryData getDailyWord(int wordId) {
		String query = "select * from hindi_dictionary where _id='" + wordId + "'";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		Cursor cursor = _db.rawQuery(query, null);
		DictionaryData dictionarydata = new DictionaryData();
		if (cursor != null && cursor.moveToFirst()) {
			do {
				DictionaryData entry = new DictionaryData();

				entry.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(FLD_ID))));
				entry.setWord(cursor.getString(cursor.getColumnIndex("word")));
				entry.setGrammer(cursor.getString(cursor.getColumnIndex("egrammar")));
				entry.setHint(cursor.getString(cursor.getColumnIndex(FLD_MEANING)));
				entry.setFavorite(Integer.parseInt(cursor.getString(cursor.getColumnIndex("favorite"))));

				dictionarydata = entry;
			} while (cursor.moveToNext());
		}

		cursor.close();
		_db.close();

		return dictionarydata;
	}

	public ArrayList<DictionaryData> getFavorites() {
		String query = "select * from hindi_dictionary where favorite='1'";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		Cursor cursor = _db.rawQuery(query, null);
		ArrayList<DictionaryData> dictionaryDataArrayList = new ArrayList<DictionaryData>();

		if (cursor != null && cursor.moveToFirst()) {
			do {
				DictionaryData dictionaryData = new DictionaryData();

				dictionaryData.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(FLD_ID))));
				dictionaryData.setWord(cursor.getString(cursor.getColumnIndex("word")));
				dictionaryData.setHint(cursor.getString(cursor.getColumnIndex(FLD_MEANING)));
				dictionaryData.setFavorite(Integer.parseInt(cursor.getString(cursor.getColumnIndex("favorite"))));
				// True tags these rows, whose favourite value is 1, as favourites made from the
				// English side.
				dictionaryData.setLanguage(true);

				dictionaryDataArrayList.add(dictionaryData);
			} while (cursor.moveToNext());
		}

		cursor.close();
		_db.close();

		return dictionaryDataArrayList;
	}

	public ArrayList<DictionaryData> getFavoritesHindi() {

		String query = "select * from hindi_dictionary where favorite='2'";
		SQLiteDatabase _db = DBHelper.getReadableDatabase();
		Cursor cursor = _db.rawQuery(query, null);
		ArrayList<DictionaryData> dictionaryDataArrayList = new ArrayList<DictionaryData>();

		if (cursor != null && cursor.moveToFirst()) {
			do {
				DictionaryData dictionaryData = new DictionaryData();

				dictionaryData.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(FLD_ID))));
				dictionaryData.setWord(cursor.getString(cursor.getColumnIndex("word")));
				dictionaryData.setHint(cursor.getString(cursor.getColumnIndex(FLD_MEANING)));
				dictionaryData.setFavorite(Integer.parseInt(cursor.getString(cursor.getColumnIndex("favorite"))));
				// False tags these rows, whose favourite value is 2, as favourites made from the
				// Hindi side.
				dictionaryData.setLanguage(false);

				dictionaryDataArrayList.add(dictionaryData);
			} while (cursor.moveToNext());
		}

		cursor.close();
		_db.close();
		return dictionaryDataArrayList;

	}

	/**
	 * Inserts a new row holding only the recent column instead of marking an existing word; every
	 * other column takes whatever default the table defines.
	 */
	public void setrecent(String recent_word) {
		String query = "INSERT INTO hindi_dictionary (" + recent + ") VALUES (?)";
		SQLiteDatabase _db = DBHelper.getWritableDatabase();
		_db.execSQL(query, new Object[] { String.valueOf(recent_word) });
		_db.close();

	}

	/**
	 * Reads the recent column from every row of hindi_dictionary, so the list holds one entry per
	 * row, including dictionary rows that setrecent never inserted.
	 */
	public ArrayList<RecentModel> getRecentValues() {
		String q = "select * from hindi_dictionary";
		SQLiteDatabase db = DBHelper.getReadableDatabase();

		ArrayList<RecentModel> dictionaryDataArrayList = new ArrayList<RecentModel>();
		Cursor cursor = db.rawQuery(q, null);
		if (cursor.moveToFirst()) {
			if (cursor != null) {
				do {
					RecentModel dictionaryData = new RecentModel();

					dictionaryData.setRecent(cursor.getString(cursor.getColumnIndex(recent)));

					dictionaryDataArrayList.add(dictionaryData);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		db.close();

		return dictionaryDataArrayList;
	}

	/**
	 * Marks every row with this exact word with recentwords 1 and leaves the connection open in
	 * db; the update works because getReadableDatabase normally returns the helper's writable
	 * connection.
	 */
	public void SetRecentEnglish(String hword) {

		db = DBHelper.getReadableDatabase();

		ContentValues values = new ContentValues();
		values.put(FLD_RECENT, 1);
		db.update(TBL_ENG, values, FLD_WORD + " = ?", new String[] { hword });

	}

	/**
	 * Marks every row whose meaning equals the argument with 2, so GetAllRecent can tell a
	 * Hindi-side lookup from an English one.
	 */
	public void SetRecentHindi(String meaning) {

		db = DBHelper.getReadableDatabase();

		ContentValues values = new ContentValues();
		values.put(FLD_RECENT, 2);
		db.update(TBL_ENG, values, FLD_MEANING + " = ?", new String[] { meaning });

	}

	/**
	 * Returns rows marked by either SetRecent method, one per distinct hint, so a word marked from
	 * both sides appears once. The cursor stays open on the db connection, and the caller must
	 * close it.
	 */
	public Cursor GetAllRecent() {
		db = DBHelper.getReadableDatabase();
		String query = "select * from hindi_dictionary where recentwords='1' or recentwords='2' group by hint";
		return db.rawQuery(query, null);

	}

	/**
	 * Both columns are matched so one call clears a word marked by either SetRecentEnglish (1) or
	 * SetRecentHindi (2).
	 */
	public void RemoveRecentWord(String recentWord) {
		db = DBHelper.getReadableDatabase();

		// Setting 0 drops the word from GetAllRecent, which selects only 1 and 2; the same
		// argument is bound to both placeholders.
		String query = "UPDATE hindi_dictionary SET recentwords ='0' WHERE hint =? or word =?";
		db.execSQL(query, new Object[] { String.valueOf(recentWord), String.valueOf(recentWord) });
	}

}
