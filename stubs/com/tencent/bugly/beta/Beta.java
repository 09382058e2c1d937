/*
 * Stand-in for Bugly's upgrade module (com.tencent.bugly.beta.Beta). There is no upgrade server,
 * so a check never finds a new version; a manual, non-silent check tells the user so.
 */
package com.tencent.bugly.beta;

import android.widget.Toast;

import com.tencent.bugly.Bugly;

public final class Beta {

    private Beta() {
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        if (isManual && !isSilence && Bugly.applicationContext != null) {
            Toast.makeText(Bugly.applicationContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
