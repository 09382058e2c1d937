package com.melnemex.huaxiang.utils;

import android.content.Context;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * An id for this installation, used in the names of uploaded files, and the HarmonyOS check.
 */
public class DeviceIdUtil {

    /**
     * The device's ANDROID_ID; when the system gives none, a random id made once and kept.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!StringUtil.isSpace(androidId)) {
            return androidId;
        }
        String saved = SPUtils.get(context, "DeviceId", "").toString();
        if (StringUtil.isSpace(saved)) {
            saved = UUID.randomUUID().toString().replace("-", "");
            SPUtils.put(context, "DeviceId", saved);
        }
        return saved;
    }

    /**
     * True on HarmonyOS, which reports itself through com.huawei.system.BuildEx.getOsBrand().
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            return "harmony".equals(getOsBrand.invoke(buildEx));
        } catch (Throwable e) {
            return false;
        }
    }
}
