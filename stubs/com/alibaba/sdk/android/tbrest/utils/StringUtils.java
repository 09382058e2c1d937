/*
 * Stand-in for the string helper of Alibaba's tbrest SDK (com.alibaba.sdk.android.tbrest.utils).
 * Only isNotBlank.
 */
package com.alibaba.sdk.android.tbrest.utils;

public class StringUtils {

    /** True if s is not null and holds a character other than whitespace. */
    public static boolean isNotBlank(String s) {
        return s != null && s.trim().length() > 0;
    }
}
