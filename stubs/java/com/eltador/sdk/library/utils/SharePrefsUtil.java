/*
 * Stand-in for the maker's shared library com.eltador.sdk.library (not served by any registry):
 * the SDK's flags in the app's SharedPreferences.
 */
package com.eltador.sdk.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefsUtil {
    private static final String PREFS_NAME = "eltador_sdk";
    private final SharedPreferences mPrefs;

    private SharePrefsUtil(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharePrefsUtil getInstance(Context context) {
        return new SharePrefsUtil(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public boolean putCommit(String key, boolean value) {
        return mPrefs.edit().putBoolean(key, value).commit();
    }

    public boolean putCommit(String key, String value) {
        return mPrefs.edit().putString(key, value).commit();
    }
}
