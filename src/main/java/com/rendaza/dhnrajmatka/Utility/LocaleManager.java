package com.rendaza.dhnrajmatka.Utility;

import android.content.res.Resources;

import java.util.Locale;

public class LocaleManager {

    /** The locale the given resources are configured with. */
    public static Locale getLocale(Resources resources) {
        return resources.getConfiguration().getLocales().get(0);
    }
}
