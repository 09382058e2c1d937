/*
 * Settings live in one private SharedPreferences file named share_data. Reading a key with a
 * default of another type than it was written with does not convert the value. An Integer written
 * and then read with 3L as default makes getLong throw a ClassCastException. Integer, Boolean,
 * Float and Long keep their type; anything else is kept as text.
 */
package com.melnemex.huaxiang.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value storage of the app's settings in one SharedPreferences file. A value is stored with
 * the type of the object given to put, and get reads it back with the type of its default.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A Double or String, for example, is kept as its toString text, and null as the empty
            // string. A later get with a String default then returns "" rather than the default.
            editor.putString(key, value == null ? "" : value.toString());
        }
        // apply writes to disk in the background, but the new value is visible to get at once from
        // memory.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null or non-numeric default reads the key as a string. A Double default, for example,
        // comes back as text, not as a number.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
