/*
 * Application subclass that keeps a static handle to itself, reads the saved language at startup
 * and passes the base context through LocaleHelper.onAttach with "en".
 */
package com.rendaza.dhnrajmatka;

import android.app.Application;
import android.content.Context;

import com.rendaza.dhnrajmatka.Utility.LocaleHelper;

public class TestApplication extends Application {

    private static TestApplication mInstance;
    String lang = "";
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        lang = LocaleHelper.getLanguage(getApplicationContext());

    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized TestApplication getInstance() {
        return mInstance;
    }

    /**
     * Stores the listener in a static field of BroadcastListener, so each call replaces the
     * previous listener.
     */
    public void setConnectivityListener(BroadcastListener.ConnectivityReceiverListener listener) {
        BroadcastListener.connectivityReceiverListener = listener;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }

}
