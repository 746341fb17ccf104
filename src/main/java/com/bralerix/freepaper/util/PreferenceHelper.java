/*
 * Stores and reads single values in private SharedPreferences files, picking the typed accessor
 * from the runtime type of the value or the default.
 */
package com.bralerix.freepaper.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in named SharedPreferences files; the type is that of the value or default given.
 */
public class PreferenceHelper {

    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, null included, is stored as its String.valueOf text, so a Long 5
            // comes back as the string "5".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background; a get right after it still sees the value
        // through the in-memory preferences.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String file, String key, T defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        Object value;
        if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else {
            // Any default other than an Integer or Boolean must be a String or null, because it is
            // cast to String here.
            value = sp.getString(key, (String) defaultValue);
        }
        // Unchecked cast: T must match the kind of value read, or the caller's use of the result
        // throws.
        return (T) value;
    }
}
