/*
 * Opens the app's two private SharedPreferences files from a Context. One is a default file named
 * after the package, the other a license file with a fixed name.
 */
package com.dorrarex.whocalls.core.di;

import android.content.Context;
import android.content.SharedPreferences;

public final class RepositoryModule {

    /**
     * Appended to the package name, so for a package a.b the file is a.b_preferences. That is the
     * name Android's PreferenceManager uses for default preferences, so both paths reach the same
     * file.
     */
    static final String PREFERENCES_NAME = "_preferences";
    static final String LICENSE_PREFERENCES_NAME = "com.dorrarex.license";

    public final SharedPreferences defaultPreferences(final Context context) {
        return context.getSharedPreferences(context.getPackageName() + PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public final SharedPreferences licensePreferences(final Context context) {
        return context.getSharedPreferences(LICENSE_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
