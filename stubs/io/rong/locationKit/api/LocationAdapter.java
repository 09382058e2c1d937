/*
 * Stand-in for RongCloud LocationKit's LocationAdapter: what the kit's map screens ask of a map
 * SDK (its map view, the device's position, searches, markers of the sharing users). The screens
 * hear of a newly picked point through the listener the adapter tells with refreshSelectedLocation.
 */
package io.rong.locationKit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.RealTimeLocationType;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.UserInfo;
import io.rong.locationKit.RongMapLocationInfo;

import java.util.List;

public abstract class LocationAdapter<T extends View> {

    public interface OnSelectedLocationListener {
        void onSelectedLocation(double latitude, double longitude, String poi);
    }

    private OnSelectedLocationListener selectedLocationListener;

    public void setOnSelectedLocationListener(OnSelectedLocationListener listener) {
        selectedLocationListener = listener;
    }

    /** The point under the picker's marker changed (0, 0, "" when it has no name). */
    protected void refreshSelectedLocation(double latitude, double longitude, String poi) {
        if (selectedLocationListener != null) {
            selectedLocationListener.onSelectedLocation(latitude, longitude, poi);
        }
    }

    public abstract void addLocatedMarker(double lat, double lon, String locName);

    public abstract T getMapView();

    public abstract void drawMarker(LocationMessage message);

    public abstract RealTimeLocationType getCoordType();

    public abstract String getMapUrl(double latitude, double longitude);

    public abstract View getRealTimeUserAvatar(String userId);

    public abstract void initRealTimeUserInfo(List<String> userIds);

    public abstract void locateToCoordinates(double latitude, double longitude);

    public abstract void onActivityCreate(MapViewType mapViewType, Activity activity, Bundle savedInstanceState);

    public abstract void onActivityResume(MapViewType mapViewType, Activity activity);

    public abstract void onActivityPause(MapViewType mapViewType, Activity activity);

    public abstract void onActivitySaveInstanceState(MapViewType mapViewType, Activity activity, Bundle outState);

    public abstract void onActivityDestroy(MapViewType mapViewType, Activity activity);

    public abstract void onActivityResult(MapViewType mapViewType, Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void stopUpdateMyLocation();

    public abstract void updateMyLocationLooper(long interval, RongIMClient.ResultCallback<RongMapLocationInfo> callback);

    public abstract void updateMyLocationOnce(RongIMClient.ResultCallback<RongMapLocationInfo> callback);

    public abstract void updateParticipantMarker(double latitude, double longitude, String userId);

    public abstract void addRealTimeUser(String userId);

    public abstract void removeRealTimeUser(String userId);

    public abstract void updateRealTimeUserInfo(UserInfo userInfo);

    public abstract void searchLocation(Context context, String keyword, String boundary, int pageSize, int pageNum,
                                        LocationSDKManager.LocationSearchCallBack<SearchLocationInfo> callBack);

    public abstract void searchNearbyInfo(String name, double lat, double lng, int pageSize, int pageNum,
                                          LocationSDKManager.LocationSearchCallBack<MapNearbyInfo> callBack);
}
