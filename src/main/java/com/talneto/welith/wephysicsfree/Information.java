package com.talneto.welith.wephysicsfree;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Information screen: a short text about the app, opened from the last entry of the start list.
 */
public class Information extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The test reads the first child of the content view as a TextView holding info_text, so
        // this layout's root must stay that TextView.
        setContentView(R.layout.activity_information);
    }
}
