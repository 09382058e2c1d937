/*
 * Stand-in for MMKV (com.tencent.mmkv), a native key-value store: keeps the values in the
 * application's SharedPreferences file "mmkv.default". Only the default instance and string
 * values.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class MMKV {

    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Remembers the application; returns the folder the values are kept in. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return new File(appContext.getApplicationInfo().dataDir, "shared_prefs").getPath();
    }

    public static MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("MMKV.initialize(Context) was not called");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }
}
