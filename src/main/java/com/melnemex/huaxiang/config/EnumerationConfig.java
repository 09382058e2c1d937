/*
 * Holds two shared string flag values: "1" for yes and "2" for no.
 */
package com.melnemex.huaxiang.config;

/**
 * 枚举
 */
public class EnumerationConfig {
    public static String mYes = "1";
    public static String mNo = "2";
}
