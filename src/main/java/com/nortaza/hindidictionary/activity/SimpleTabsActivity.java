/*
 * Runs the dictionary's main screen: English and Hindi search fields with suggestions from the
 * database, a navigation drawer that swaps fragments into the thesaurus container or opens other
 * activities, a banner ad, and daily notification alarms. onCreate builds the views, the custom
 * keyboard and the listeners, and the language switch decides which search field is visible and
 * which list the shared autoCompleteList holds. A chosen word is saved as recent through DBManager
 * and passed to DictionaryDetailActivity with a language flag. A Handler drives ad loading and
 * retries while offline; onResume starts it and onPause stops it unless
 * RemoveAdsActivity.inPurchase is set. Every back press goes through exitAlert, which alternates
 * between a rating prompt and the remove-ads screen using the stored exit_msg flag.
 */
package com.nortaza.hindidictionary.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.nortaza.hindidictionary.AboutActivity;
import com.nortaza.hindidictionary.Ads.AdIntegration;
import com.nortaza.hindidictionary.Ads.AnalyticsClass;
import com.nortaza.hindidictionary.Ads.RemoveAdsActivity;
import com.nortaza.hindidictionary.AppController;
import com.nortaza.hindidictionary.Database.DBManager;
import com.nortaza.hindidictionary.Keyboard.CustomKeyboard;
import com.nortaza.hindidictionary.Keyboard.SearchListener;
import com.nortaza.hindidictionary.LocationActivity.DataModels;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.fragments.FavoritesFragment;
import com.nortaza.hindidictionary.fragments.TheasurusFragment;
import com.nortaza.hindidictionary.fragments.ThreeFragment;
import com.nortaza.hindidictionary.fragments.TwoFragment;
import com.nortaza.hindidictionary.notificationrecievers.DailyQuizNotification;
import com.nortaza.hindidictionary.notificationrecievers.DailyWordNotification;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;

public class SimpleTabsActivity extends AdIntegration implements SearchListener {
    private static final String LOG_TAG = "Ads";

    public AlertDialog alertDialog;
    SQLiteDatabase db;
    ArrayList<DictionaryData> dictionaryDataArrayList = new ArrayList<>();
    public String image_url, imageurl3, imageurl2;
    public AdRequest adRequest;
    public AdView adview;
    public InterstitialAd interstitialAd;
    public DBManager readfirst;

    public int j;
    public int viewpager_currentitem;
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    /**
     * onCreate sets this to the current instance, and finishActivity dereferences it, so
     * finishActivity may only be called after onCreate has run.
     */
    static Activity activity;
    public JSONArray arr;
    public MenuItem item;
    public Fragment fragment = null;
    int pos;

    public View view;


    public InputMethodManager imm;
    RequestQueue queue;

    public SwitchCompat switch_compat2;

    /**
     * Read from the "logindata" preferences near the end of onCreate and not reassigned
     * afterwards. exitAlert and its NO button write the stored value but leave this field as it
     * was loaded.
     */
    boolean exit_msg;
    DBManager dbHelper;
    public static ArrayList<DataModels> communityarray;
    /**
     * Static, so it can be reached without an instance. Each onCreate reassigns it to the current
     * layout's view.
     */
    public static AutoCompleteTextView editTextEng;
    public static AutoCompleteTextView editTexthindi;
    private Toolbar toolbar;
    private NavigationView navigationView;

    public static DrawerLayout drawerLayout;
    public static ActionBarDrawerToggle actionBarDrawerToggle;

    public static final String PREFS_NAME = "hindikeyboard";
    SharedPreferences sharedPreferences;
    String loc;
    Location location;
    Calendar calendar;
    private GoogleApiClient mGoogleApiClient;
    public static final int MY_PERMISSION_ACCESS_COARSE_LOCATION = 101;

    // custom keyboard
    private static CustomKeyboard mCustomKeyboard;
    /**
     * Both suggestion loaders overwrite this one field. An adapter must therefore be built from it
     * right after the matching load, or it will show the other language's words.
     */
    String[] autoCompleteList;
    public static ConnectivityManager connec;
    public String[] autoCompleteListhin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_tabs);
        // Runs before anything else in onCreate so that adview exists and has its listener before
        // onResume calls startAdsCall.
        initializeAdds();
        // This is the same "logindata" file that sp reads below. exitAlert writes exit_msg through
        // this handle, and onCreate reads it back through sp on the next launch.
        sharedPreferences = getSharedPreferences("logindata", MODE_PRIVATE);
        AnalyticsClass analytics = new AnalyticsClass(this);
        analytics.sendScreenAnalytics(this, "Word detail screen");
        queue = Volley.newRequestQueue(this);
        AppController.getInstance().getLocationDataServer(this);
        view = this.getCurrentFocus();
        SharedPreferences sp = getSharedPreferences("logindata", MODE_PRIVATE);
        String lang = sp.getString("curr_lang", "");


        // logs the signing key hash of the package
        try {
            // If that package is not installed, getPackageInfo throws NameNotFoundException and
            // the empty catch skips the logging. The rest of onCreate does not depend on this
            // block.
            PackageInfo info = getPackageManager().getPackageInfo("info.androidhive.materialtabs", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {

        }

        navigationView = (NavigationView) findViewById(R.id.nvView);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        switch_compat2 = (SwitchCompat) findViewById(R.id.switch_compat2);
        editTextEng = (AutoCompleteTextView) findViewById(R.id.edit_search_eng);
        editTexthindi = (AutoCompleteTextView) findViewById(R.id.edit_search_hin);

        // The saved language is applied here, before the switch listener is attached further down.
        // setChecked therefore does not fire the listener, so this branch repeats the listener's
        // Hindi setup by hand.
        if ("hindi".equals(lang)) {
            switch_compat2.setChecked(true);
            editTextEng.setInputType(InputType.TYPE_NULL);

            editTextEng.setVisibility(View.INVISIBLE);
            editTexthindi.setVisibility(View.VISIBLE);
            editTexthindi.setCursorVisible(true);
            searchhindi();
        }


        navigationView.setItemIconTintList(null);


        TextView tv = (TextView) findViewById(R.id.txtn);
        tv.setText("Hindi Dictionary");


        // With TYPE_NULL the Hindi field does not open the system soft keyboard. Its letters come
        // from mCustomKeyboard, which is registered just below.
        editTexthindi.setInputType(InputType.TYPE_NULL);


        // Must run before search(), because search() queries the English suggestions from the
        // database that this creates.
        initializeDb();
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.qwerty, this);
        mCustomKeyboard.registerEditText(editTexthindi);


        activity = this;


        setNotificationAlarm();

        // Runs in both languages, so the English adapter is bound even when Hindi was restored
        // above.
        search();

        item = navigationView.getMenu().findItem(R.id.home);
        item.setCheckable(true);
        item.setChecked(true);


        Fragment thesaurusFragment = new TheasurusFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // onBackPressed never calls super, so the back key does not pop this back-stack entry.
        // Back always goes to exitAlert instead.
        ft.replace(R.id.thesaurus, thesaurusFragment).addToBackStack(null);
        ft.commit();

        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // Toggles the tapped item. Every branch but Tools and Community re-checks home,
                        // so the drawer keeps home highlighted after another screen opens.
                        if (menuItem.isChecked()) menuItem.setChecked(false);
                        else menuItem.setChecked(true);
                        drawerLayout.closeDrawers();

                        switch (menuItem.getItemId()) {
                            case R.id.home:
                                navigationView.setCheckedItem(R.id.home);
                                item = navigationView.getMenu().findItem(R.id.home);
                                item.setCheckable(true);
                                item.setChecked(true);
                                getSupportFragmentManager().beginTransaction().replace(R.id.thesaurus, new TheasurusFragment()).commit();
                                break;

                            case R.id.favorites:
                                navigationView.setCheckedItem(R.id.home);
                                startActivity(new Intent(SimpleTabsActivity.this, FavoritesFragment.class));
                                break;

                            case R.id.recent:
                                navigationView.setCheckedItem(R.id.home);
                                startActivity(new Intent(SimpleTabsActivity.this, Recent_words.class));
                                break;

                            case R.id.thesaurus:
                                navigationView.setCheckedItem(R.id.home);
                                startActivity(new Intent(SimpleTabsActivity.this, Thesaurus_Activity.class));
                                break;

                            case R.id.tools:
                                getSupportFragmentManager().beginTransaction().replace(R.id.thesaurus, new TwoFragment()).commit();
                                break;

                            case R.id.community:
                                getSupportFragmentManager().beginTransaction().replace(R.id.thesaurus, new ThreeFragment()).commit();
                                break;

                            case R.id.removeads:
                                navigationView.setCheckedItem(R.id.home);
                                Intent k = new Intent(getBaseContext(), RemoveAdsActivity.class);
                                k.putExtra("exit", false);
                                startActivity(k);
                                break;

                            case R.id.about:
                                navigationView.setCheckedItem(R.id.home);
                                Intent i = new Intent(SimpleTabsActivity.this, AboutActivity.class);
                                startActivity(i);

                                break;

                            case R.id.more:
                                navigationView.setCheckedItem(R.id.home);
                                String url = "https://play.google.com/store/apps/developer?id=Yogurt+Apps";
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(browserIntent);
                                break;


                            case R.id.share:
                                navigationView.setCheckedItem(R.id.home);
                                shareMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.share_message));
                                break;


                            case R.id.rate:
                                navigationView.setCheckedItem(R.id.home);
                                rateApp();
                                break;

                        }


                        return true;
                    }
                });

        // Both labels use the app name as the accessibility text for opening and closing the
        // drawer.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name,
                R.string.app_name) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }


            @Override
            public void onDrawerOpened(View drawerView) {
                // Hides the custom keyboard so it does not stay visible under an open drawer.
                mCustomKeyboard.hideCustomKeyboard();

                super.onDrawerOpened(drawerView);
            }

        };


        // The toggle is registered as the drawer listener so that it gets the open and close
        // callbacks above.
        drawerLayout.setDrawerListener(actionBarDrawerToggle);


        // Makes the toolbar indicator match the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();

        switch_compat2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AnalyticsClass analytics = new AnalyticsClass(SimpleTabsActivity.this);
                analytics.sendEventAnalytics("Switch", "language switch");

                // Checked means Hindi mode: the English field is hidden and set to TYPE_NULL, and
                // the Hindi adapter is rebuilt from a fresh database query.
                if (isChecked) {
                    editTextEng.setInputType(InputType.TYPE_NULL);

                    editTextEng.setVisibility(View.INVISIBLE);
                    editTexthindi.setVisibility(View.VISIBLE);
                    editTexthindi.setCursorVisible(true);
                    searchhindi();
                } else {
                    // Unchecked means English mode: TYPE_CLASS_TEXT lets the system keyboard serve
                    // the English field again, and the custom keyboard is hidden.
                    editTextEng.setInputType(InputType.TYPE_CLASS_TEXT);
                    mCustomKeyboard.hideCustomKeyboard();

                    editTextEng.setVisibility(View.VISIBLE);
                    editTexthindi.setVisibility(View.INVISIBLE);
                    search();
                }
            }
        });
        editTextEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == editTextEng.getId()) {

                    editTextEng.setCursorVisible(true);
                }
            }
        });


        editTextEng.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is handled and consumed by returning true.
                // Other actions return false and keep their default behaviour. Empty text gives a
                // toast and opens nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String val = editTextEng.getText().toString();
                    if (val.equals("") || val.equals(null))
                        Toast.makeText(SimpleTabsActivity.this, "No word found", Toast.LENGTH_SHORT).show();
                    else {
                        showSelectedWord(editTextEng.getText().toString());
                        Toast.makeText(SimpleTabsActivity.this, "engl", Toast.LENGTH_SHORT).show();
                    }
                    handled = true;
                }
                return handled;
            }
        });
        editTexthindi.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (v.getId() == editTexthindi.getId()) {

                    mCustomKeyboard.registerEditText(editTexthindi);
                    editTexthindi.setVisibility(View.VISIBLE);
                    editTexthindi.setCursorVisible(true);
                }
            }
        });

        editTexthindi.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Keeps the system soft keyboard hidden, since Hindi input comes only from the
                    // custom keyboard.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    String val = editTexthindi.getText().toString();
                    editTexthindi.setCursorVisible(true);

                    if (val.equals("") || val.equals(null))
                        Toast.makeText(SimpleTabsActivity.this, "No word found", Toast.LENGTH_SHORT).show();
                    else {
                        mCustomKeyboard.hideCustomKeyboard();
                        showSelectedWordshindi(editTexthindi.getText().toString());
                        Toast.makeText(SimpleTabsActivity.this, "engl", Toast.LENGTH_SHORT).show();
                    }
                    handled = true;
                }
                return handled;
            }
        });
        // On first launch the default true is both stored and taken.
        if (sp.contains("exit_msg")) {
            exit_msg = sp.getBoolean("exit_msg", true);

        } else {
            exit_msg = true;
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("exit_msg", true);
            editor.commit();

        }

    }

    /**
     * Binds English suggestions to editTextEng. A threshold of 1 starts suggestions after a single
     * character, such as "a". When an entry is picked, the dropdown has already put it into the
     * field, so the listener reads the full chosen word from the text.
     */
    public void search() {
        getSuggestionList();
        editTextEng.setAdapter(new ArrayAdapter<String>(getApplicationContext(),
                R.layout.english_suggestion_layout, R.id.text1, autoCompleteList));
        editTextEng.setThreshold(1);
        editTextEng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                showSelectedWord(editTextEng.getText().toString());
            }
        });
    }

    /**
     * This works like search() for Hindi. getSuggestionListhindi fills autoCompleteList with Hindi
     * words just before the adapter is built from it.
     */
    public void searchhindi() {
        getSuggestionListhindi();
        editTexthindi.setAdapter(new ArrayAdapter<String>(getApplicationContext(),
                R.layout.english_suggestion_layout, R.id.text1, autoCompleteList));
        editTexthindi.setThreshold(1);
        editTexthindi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                showSelectedWordshindi(editTexthindi.getText().toString());
            }
        });
    }

    @Override
    public void searchResult(String word) {
        showSelectedWordshindi(word);
    }

    /**
     * Each call opens a new DBManager and replaces autoCompleteList with the English suggestion
     * array.
     */
    public void getSuggestionList() {

         /*Get data from database*/
        DBManager db = new DBManager(getApplicationContext());
        autoCompleteList = db.getEnglishSuggestion();
    }

    public void getSuggestionListhindi() {

         /*Get data from database*/
        DBManager db = new DBManager(getApplicationContext());
        autoCompleteList = db.getHindiSuggestion();
    }

    /**
     * The English path opens the detail screen without checking the word against the database;
     * only null is rejected. It saves the word as a recent English word before starting
     * DictionaryDetailActivity with language=true.
     */
    private void showSelectedWord(String selectedWord) {
        if (selectedWord != null) {
            Intent intent = new Intent(getApplicationContext(), DictionaryDetailActivity.class);
            intent.putExtra("language", true);
            intent.putExtra("record_word", selectedWord);
            DBManager dbManager = new DBManager(this);
            dbManager.SetRecentEnglish(selectedWord);
            startActivity(intent);
        }
    }

    /**
     * The Hindi path first looks up the record. Only when getRecordHindi returns a record is the
     * word saved as recent and DictionaryDetailActivity started with language=false. Otherwise "No
     * word found" is shown.
     */
    private void showSelectedWordshindi(String selectedWord) {
        DBManager db = new DBManager(getApplicationContext());
        DictionaryData record = db.getRecordHindi(selectedWord);
        if (record != null) {
            Intent intent = new Intent(getApplicationContext(), DictionaryDetailActivity.class);
            intent.putExtra("language", false);
            intent.putExtra("record_word", selectedWord);

            DBManager dbManager = new DBManager(this);
            dbManager.SetRecentHindi(selectedWord);

            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), "No word found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * createDataBase runs and the helper is then closed. Any exception is printed and onCreate
     * continues.
     */
    public void initializeDb() {
        DBManager dbManager = new DBManager(this);
        try {
            dbManager.createDataBase();
            dbManager.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // While a purchase is in progress, ads are left running instead of being paused.
        if (!RemoveAdsActivity.inPurchase) {
            stopAdsCall();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Both search fields are cleared each time the activity comes back, for example after
        // returning from the detail screen.
        editTextEng.setText("");
        editTexthindi.setText("");
        // During a purchase the banner is hidden and the ad loop is not restarted.
        if (RemoveAdsActivity.inPurchase) {
            adview.setVisibility(View.GONE);
        } else {
            startAdsCall();
        }


        super.onResume();
    }

    @Override
    protected void onStop() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onStop();
    }

    /**
     * Schedules two daily alarms only once per install. The "notification_status" key in
     * "learn_hindi" is the guard, and the first pass writes it. The calendar starts from now with
     * hour 8, minute 0 and second 0, so the first trigger is 08:00 today.
     */
    public void setNotificationAlarm() {
        SharedPreferences sp = getSharedPreferences("learn_hindi", MODE_PRIVATE);
        calendar = new GregorianCalendar();

        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        if (!(sp.contains("notification_status"))) {
            Intent alarmIntent = new Intent(this, DailyWordNotification.class);
            alarmIntent.putExtra("message", "Daily Quiz Alert");
            alarmIntent.putExtra("title_eng", "Learn Islam");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // If today's 08:00 has already passed, for example at a 10:30 launch, AlarmManager
            // fires the repeating alarm right away and then every INTERVAL_DAY.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            SharedPreferences.Editor ed = sp.edit();
            ed.putInt("notification_status", 1);
            ed.commit();

            // The same calendar is reused, keeping today's date and second 0 and changing only the
            // hour to 20. The quiz alarm therefore first fires at 20:00 today, or immediately if
            // that time has passed, then daily.
            calendar.set(Calendar.HOUR_OF_DAY, 20);
            calendar.set(Calendar.MINUTE, 0);
            Intent alarmIntent2 = new Intent(this, DailyQuizNotification.class);
            alarmIntent2.putExtra("message", "Daily Quiz Alert");
            alarmIntent2.putExtra("title_eng", "Learn Islam");
            PendingIntent pendingIntent2 = PendingIntent.getBroadcast(this, 0, alarmIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager2 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmManager2.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent2);

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The keyboard, both cursors and the drawer are always reset before exitAlert. super is never
     * called, so the activity closes only through the dialog's NO button or another screen.
     */
    @Override
    public void onBackPressed() {
        if (!mCustomKeyboard.isCustomKeyboardVisible()) {

        }
        editTextEng.setCursorVisible(false);
        editTexthindi.setCursorVisible(false);
        mCustomKeyboard.hideCustomKeyboard();
        drawerLayout.closeDrawer(navigationView);
        exitAlert();
    }


    private void shareMessage(String subject, String body) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }


    /**
     * Two branches depend on exit_msg. If it is true, a "Rate Us" dialog is built and false is
     * stored. If it is false, RemoveAdsActivity opens with exit=true, true is stored, and no
     * dialog is shown. Because the field is only read in onCreate, every back press in one session
     * takes the same branch, and the alternation shows across launches.
     */
    public void exitAlert() {
        boolean intent_staus = false;

        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
        String message = "";
        if (exit_msg) {
            message = "We would like to know your experience, please give us your feedback.";
            alertDialogBuilder.setTitle("Rate Us");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("exit_msg", false);
            editor.commit();

        } else {
            // intent_staus becomes true here, and that flag is what stops the dialog from being
            // shown at the end.
            Intent k = new Intent(getBaseContext(), RemoveAdsActivity.class);
            k.putExtra("exit", true);
            startActivity(k);
            intent_staus = true;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("exit_msg", true);
            editor.commit();
        }

        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // YES opens the store page only on the rating branch. Otherwise the dialog just
                // closes.
                if (exit_msg)
                    rateApp();
            }
        });


        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {


                // Stores the opposite of the flag as loaded, then finishes the activity.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("exit_msg", !exit_msg);
                editor.commit();

                finish();
            }
        });

        if (!intent_staus) {
            alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }


    /**
     * First tries the market: scheme. If no app can handle it, startActivity throws, and the catch
     * opens the same page over https and finishes. A failure in that second attempt is ignored.
     */
    private void rateApp() {
        try {
            Intent mintent = new Intent(Intent.ACTION_VIEW);
            mintent.setData(Uri.parse("market://details?id="+"com.nortaza.hindidictiona"));
            startActivity(mintent);

        } catch (Exception e) {
            try {
                Uri uriUrl = Uri.parse("https://market.android.com/details?id="+"com.nortaza.hindidictiona");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
                finish();

            } catch (Exception f) {

            }
        }
    }

    @Override
    public void onDestroy() {
        // During a purchase the banner is not destroyed, so adview stays non-null.
        if (!RemoveAdsActivity.inPurchase) {
            destroyAds();
        }

        super.onDestroy();
    }

    public void onClickAdImage(View v) {
    }

    /**
     * The ad loop's Handler, created on the activity's thread, so the posted runnable runs on the
     * UI thread.
     */
    private final Handler adsHandler = new Handler();
    private int timerValue = 3000;
    /**
     * Delay in milliseconds between ad retries while offline. updateUIAds copies it into
     * timerValue before each repost.
     */
    private int networkRefreshTime = 10000;

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then gives null,
     * and also when the network is present but not both connected and available.
     */
    private boolean isNetworkConnected() {

        ConnectivityManager mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = mgr.getActiveNetworkInfo();
        if (netInfo != null) {
            if (netInfo.isConnected() && netInfo.isAvailable())
                return true;
        }

        return false;
    }

    private Runnable sendUpdatesAdsToUI = new Runnable() {
        public void run() {
            updateUIAds();
        }
    };

    /**
     * When online, this requests one ad and does not repost, so the listener callbacks take over.
     * When offline, it reposts itself every 10000 ms until a connection appears. removeCallbacks
     * before the repost keeps only one pending run queued.
     */
    private final void updateUIAds() {

        if (isNetworkConnected()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adview.loadAd(adRequest);
        } else {
            timerValue = networkRefreshTime;
            adsHandler.removeCallbacks(sendUpdatesAdsToUI);
            adsHandler.postDelayed(sendUpdatesAdsToUI, timerValue);
        }

    }

    /**
     * Sets visibility from the current network state and resumes the AdView. It then clears any
     * queued run and posts updateUIAds with no delay, so a new load starts on every resume.
     */
    public void startAdsCall() {
        if (isNetworkConnected()) {
            adview.setVisibility(View.VISIBLE);
        } else {
            adview.setVisibility(View.GONE);
        }
        adview.resume();
        adsHandler.removeCallbacks(sendUpdatesAdsToUI);
        adsHandler.postDelayed(sendUpdatesAdsToUI, 0);
    }

    /**
     * Clears the retry loop before pausing, so no load is attempted while the activity is paused.
     */
    public void stopAdsCall() {

        adsHandler.removeCallbacks(sendUpdatesAdsToUI);
        adview.pause();

    }

    /**
     * After this, adview is null. Any later call that touches it, such as startAdsCall, requires
     * onCreate to have run again.
     */
    public void destroyAds() {
        adview.destroy();
        adview = null;
    }

    /**
     * The banner's visibility follows the ad's result: it is hidden when a load fails and shown
     * when one succeeds.
     */
    private void setAdsListener() {
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {


            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                String errorReason = "onAdFailedToLoad: " + getErrorReason(errorCode);
                adview.setVisibility(View.GONE);

            }

            @Override
            public void onAdLeftApplication() {


            }

            @Override
            public void onAdOpened() {


            }

            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);

            }

        });
    }

    /**
     * Converts the four known AdRequest error codes to short text. Any other code gives an empty
     * string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }

    public static void finishActivity() {
        activity.finish();
    }

    /**
     * Enabled means the drawer is unlocked and the hamburger indicator is shown. Disabled means
     * the drawer is locked closed and an up arrow is shown, and tapping it calls onBackPressed,
     * which leads into exitAlert.
     */
    public void setDrawerState(boolean isEnabled) {
        if (isEnabled) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
            actionBarDrawerToggle.syncState();

        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            actionBarDrawerToggle.setDrawerIndicatorEnabled(false);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            actionBarDrawerToggle.syncState();

            actionBarDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * The banner starts out hidden and is shown only if a network is connected. The listener is
     * attached before the first load, which startAdsCall triggers in onResume.
     */
    private void initializeAdds() {
        adview = (AdView) findViewById(R.id.adView);
        adview.setVisibility(View.GONE);

        if (isNetworkConnected()) {
            adview.setVisibility(View.VISIBLE);
        } else {
            adview.setVisibility(View.GONE);
        }
        setAdsListener();


    }
}
