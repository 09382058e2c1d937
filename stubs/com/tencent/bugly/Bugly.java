/*
 * Stand-in for Bugly (com.tencent.bugly), a crash-report and upgrade cloud service: init only
 * records the application context, for Beta. Nothing is reported anywhere.
 */
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {

    /** The context given to init, or null before init. */
    public static Context applicationContext;

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
        applicationContext = context.getApplicationContext();
    }
}
