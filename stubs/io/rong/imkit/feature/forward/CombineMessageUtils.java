/*
 * Stand-in for RongCloud IMKit's CombineMessageUtils: where a combined-forward record downloaded
 * from a URL is kept (the app's cache, one file per URL).
 */
package io.rong.imkit.feature.forward;

import io.rong.imkit.IMCenter;

import java.io.File;

public class CombineMessageUtils {
    private static final CombineMessageUtils INSTANCE = new CombineMessageUtils();

    public static CombineMessageUtils getInstance() {
        return INSTANCE;
    }

    public String getCombineFilePath(String url) {
        File dir = new File(IMCenter.getInstance().getContext().getCacheDir(), "combine");
        return new File(dir, Integer.toHexString(url.hashCode()) + ".html").getAbsolutePath();
    }
}
