/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), a sign-in/share cloud service: hands out one
 * Platform per name; a Platform records what is shared and reports success (see Platform).
 * Nothing leaves the device.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public final class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<String, Platform>();

    private ShareSDK() {
    }

    /** The platform with this name (e.g. Wechat.NAME), the same object on every call. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
