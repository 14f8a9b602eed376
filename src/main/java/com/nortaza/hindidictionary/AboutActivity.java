package com.nortaza.hindidictionary;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TextView title = (TextView) findViewById(R.id.txtn);
        ImageView back = (ImageView) findViewById(R.id.img_back);
        title.setText("About");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
        ((TextView) findViewById(R.id.about_text)).setText(getString(R.string.app_name) + "\nVersion " + version);
    }
}
