package com.nortaza.hindidictionary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nortaza.hindidictionary.Responses.LoginRequest;

import org.json.JSONObject;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * The application: holds the signed-in user, the interstitial loaded at start, the REST client and
 * the Volley queue.
 */
public class AppController extends Application {
    private static final String TAG = AppController.class.getSimpleName();
    /**
     * Base address of the REST calls and of the location lookup.
     */
    public static final String API_URL = "https://dictionary-api.example/";

    private static AppController mInstance;
    /**
     * The signed-in user; null when signed out.
     */
    public static LoginRequest loginrewuest;
    private static RestApi restApi;
    private InterstitialAd mInterstitialAd;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        FacebookSdk.sdkInitialize(getApplicationContext());

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.intersitial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public InterstitialAd getAd() {
        return mInterstitialAd;
    }

    /**
     * The backend's address: the system property "hindidictionary.server" when it is set, else
     * the given address.
     */
    public static String server(String address) {
        return System.getProperty("hindidictionary.server", address);
    }

    public static synchronized RestApi getRestApi() {
        if (restApi == null) {
            restApi = new Retrofit.Builder()
                    .baseUrl(server(API_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RestApi.class);
        }
        return restApi;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Asks the backend where this device is and stores the place as "location" in "logindata".
     * Without an answer the stored location stays as it was.
     */
    public void getLocationDataServer(final Activity activity) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, server(API_URL) + "location", (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String location = response.optString("city") + ", " + response.optString("country");
                        activity.getSharedPreferences("logindata", Context.MODE_PRIVATE).edit()
                                .putString("location", location).apply();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "location: " + error);
                    }
                });
        getRequestQueue().add(request);
    }
}
