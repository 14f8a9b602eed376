/*
 * Shows the app's name with the installed version under it, beneath a header titled About whose
 * back control closes the screen.
 */
package com.nortaza.hindidictionary;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.nortaza.hindidictionary.Ads.AdIntegration;

/**
 * The app's name and version.
 */
public class AboutActivity extends AdIntegration {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setHeader("About");

        // Stays empty when the lookup throws, so the text then ends in "Version " with no number.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
        ((TextView) findViewById(R.id.about_text)).setText(getString(R.string.app_name) + "\nVersion " + version);
    }
}
