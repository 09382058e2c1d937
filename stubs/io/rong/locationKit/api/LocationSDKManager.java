/*
 * Stand-in for RongCloud LocationKit's LocationSDKManager: finds the map SDK adapter the app ships
 * by its class name and makes one per map screen. The kit's AMap adapter is the one the app
 * carries in its own package (a copy of the kit under the app's name).
 */
package io.rong.locationKit.api;

import java.util.List;

public class LocationSDKManager {
    private static final String[] ADAPTERS = {"com.melnemex.huaxiang.locationKit.amap.AMap3DAdapter"};
    private static final LocationSDKManager INSTANCE = new LocationSDKManager();

    public interface LocationSearchCallBack<T> {
        void searchSuccess(List<T> list);
    }

    public static LocationSDKManager getInstance() {
        return INSTANCE;
    }

    /** A new adapter of the first map SDK present, or null when there is none. */
    public LocationAdapter<?> getAvailableSDK() {
        for (String name : ADAPTERS) {
            try {
                return (LocationAdapter<?>) Class.forName(name).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // not in this app: try the next
            }
        }
        return null;
    }
}
