/*
 * Reads a language code from the "LocaleHelper" preferences and builds contexts configured for it.
 * onAttach uses the saved code, or the given default when none is saved, and returns a wrapped
 * context whose resources use that locale. getLanguage reads the same key, falling back to the
 * device language.
 */
package com.rendaza.dhnrajmatka.Utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the app's language in preferences and wraps a context so its resources use it.
 */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static Context onAttach(Context context, String defaultLanguage) {
        return setLocale(context, getPersistedData(context, defaultLanguage));
    }

    public static String getLanguage(Context context) {
        return getPersistedData(context, Locale.getDefault().getLanguage());
    }

    private static String getPersistedData(Context context, String defaultLanguage) {
        SharedPreferences preferences = context.getSharedPreferences("LocaleHelper", Context.MODE_PRIVATE);
        return preferences.getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    private static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        // Also changes the process-wide default Locale, so later formatting through
        // Locale.getDefault follows the chosen language.
        Locale.setDefault(locale);
        // Copies the configuration so the incoming context's own configuration is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
