package com.melnemex.huaxiang.utils;

import java.util.Locale;

/**
 * The name of the maker's own Android system that a phone of the given brand runs.
 */
public class CustomOSUtils {

    /**
     * "ColorOS", "EMUI", "MIUI", "Funtouch" or "Flyme" for the makers that have one, else "".
     */
    public static String getCustomOS(String brand) {
        switch (brand == null ? "" : brand.toLowerCase(Locale.ROOT)) {
            case "oppo":
            case "realme":
            case "oneplus":
                return "ColorOS";
            case "huawei":
            case "honor":
                return "EMUI";
            case "xiaomi":
            case "redmi":
                return "MIUI";
            case "vivo":
                return "Funtouch";
            case "meizu":
                return "Flyme";
            default:
                return "";
        }
    }
}
