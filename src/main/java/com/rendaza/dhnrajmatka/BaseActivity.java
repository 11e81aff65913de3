package com.rendaza.dhnrajmatka;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.rendaza.dhnrajmatka.Utility.LocaleHelper;

/**
 * Base of the app's screens: each one is shown in the language LocaleHelper keeps.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base, LocaleHelper.getLanguage(base)));
    }
}
