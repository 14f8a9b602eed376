/*
 * Shows three image buttons, each of which starts another screen when tapped. One opens a Play
 * Store page through a view intent, one opens PronounswordActivity, and one opens
 * SpellcheckerActivity. onCreateView inflates fragment_two and attaches the listeners; onResume
 * and onPause only set the activity window to pan for the soft keyboard.
 */
package com.nortaza.hindidictionary.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.activity.PronounswordActivity;
import com.nortaza.hindidictionary.activity.SpellcheckerActivity;

public class TwoFragment extends Fragment {

    public View rootview;
    public ImageView iv_pronouns,application_icon,iv_spellchecker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_two, container, false);


        iv_pronouns = (ImageView) rootview.findViewById(R.id.iv_pronouns);
        application_icon = (ImageView) rootview.findViewById(R.id.application);
        iv_spellchecker = (ImageView) rootview.findViewById(R.id.iv_spellchecker);

        application_icon.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // ACTION_VIEW lets the system pick the app that handles the store link; if no
                // installed app handles it, startActivity throws ActivityNotFoundException.
                String url = "https://play.google.com/store/apps/details?id=com.example.learnlanguage&hl=en";
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        });


        iv_pronouns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), PronounswordActivity.class);
                startActivity(i);
            }
        });


        iv_spellchecker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), SpellcheckerActivity.class);
                startActivity(i);
            }
        });



        return rootview;
    }

    @Override
    public void onResume() {
        // The mode is set on the host activity's window, so the pan behavior applies to the whole
        // screen, not only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Log.e("DEBUG", "onResume of HomeFragment");
        super.onResume();
    }

    @Override
    public void onPause() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onPause();

    }
}
