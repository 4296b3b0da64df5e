package com.teldalio.moazen.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Gives an activity a base context in the language saved under "locale".
 */
public class LocaleManager {

    /**
     * Returns a context whose configuration carries the stored "locale" ("ar" when none is
     * stored). From API 17 this is a new configuration context; before that the given context's
     * resources are updated in place and it is returned.
     */
    @SuppressWarnings("deprecation")
    public static Context setLocale(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Locale locale = new Locale(sharedPreferences.getString("locale", "ar"));
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return context.createConfigurationContext(configuration);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
