/*
 * Adapts the AMap SDK to the LocationAdapter contract: it creates one MapView per activity and
 * sets it up in one of three modes (preview, location picking or real-time sharing), chosen in
 * onActivityCreate. In picking mode, each time the camera stops the centre point is reverse
 * geocoded, the result goes to refreshSelectedLocation, and a pixel-pinned centre marker bounces.
 * Device positioning runs through one shared AMapLocationClient, either looping or for a single
 * fix, and every fix is converted to RongMapLocationInfo. For real-time sharing, each participant
 * has a UserTarget in userTargets that pairs a clickable avatar view with a map marker, and
 * Glide-loaded avatars refresh both. onActivityDestroy drops every reference, so it must come
 * last.
 */
package com.melnemex.huaxiang.locationKit.amap;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.melnemex.huaxiang.R;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.PermissionCheckUtil;
import io.rong.imkit.utils.RongUtils;
import io.rong.locationKit.RongMapLocationInfo;
import io.rong.locationKit.amap.AmapInfoWindowAdapter;
import io.rong.locationKit.amap.UserTarget;
import io.rong.locationKit.api.LocationAdapter;
import io.rong.locationKit.api.LocationSDKManager;
import io.rong.locationKit.api.MapNearbyInfo;
import io.rong.locationKit.api.MapViewType;
import io.rong.locationKit.api.SearchLocationInfo;

import io.rong.common.RLog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.RealTimeLocationType;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements LocationSource so AMap's my-location layer takes positions through activate. The
 * camera and geocode listener interfaces carry the picking flow.
 */
public class AMap3DAdapter extends LocationAdapter<MapView> implements LocationSource, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    private static final String TAG = "AMap3DAdapter";
    /**
     * Request code used when opening the location settings screens. onActivityResult matches it so
     * it can rebuild the real-time map after the user returns.
     */
    private static final int REQUEST_OPEN_LOCATION_SERVICE = 50;

    /**
     * Maps a participant id to its avatar view and marker. createUserTargetById returns the
     * existing entry for a repeated id, so each user has at most one marker. Cleared on destroy.
     */
    private final Map<String, UserTarget> userTargets = new HashMap<>();

    /**
     * Set by AMap through activate after setLocationSource(this), which only happens in location
     * mode. onMyLocationChange pushes fixes into it.
     */
    private OnLocationChangedListener mOnLocationChangedListener;
    /**
     * Shared by the looping and the one-shot updates. Each call stops the client and unregisters
     * the previous listener before it installs its own, so only the latest callback gets fixes.
     * stopUpdateMyLocation sets it back to null.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationListener mAMapLocationListener = null;
    /**
     * Icon of the centre marker, kept so the end of the bounce animation can reapply it.
     */
    private BitmapDescriptor mBitmapDescriptor;
    private GeocodeSearch mGeocodeSearch;
    /**
     * The single centre marker from addLocatedMarker. Each call removes the old one first, so
     * markers never pile up.
     */
    private Marker mMarker;
    private AMap mAMap;
    /**
     * Bounce animator, built on the first camera stop and restarted on later stops.
     */
    private ValueAnimator animator;
    /**
     * Becomes true once the camera has been centred on the current user's first non-zero real-time
     * position, so later updates don't keep moving the camera.
     */
    private boolean hasAnimate;
    private MapView mMapview;
    private Activity mActivity;
    private MapViewType mMapViewType;
    /**
     * Overwritten by aMapInfoToRongLocationInfo from each fix's coordinate type. It stays GCJ02
     * until the first fix is converted.
     */
    private RealTimeLocationType mRealTimeLocationType = RealTimeLocationType.GCJ02;

    public AMap3DAdapter() {

    }

    @Override
    public void activate(OnLocationChangedListener mOnLocationChangedListener) {
        this.mOnLocationChangedListener = mOnLocationChangedListener;
    }

    @Override
    public void deactivate() {
    }

    @Override
    public void addLocatedMarker(double lat, double lon, String locName) {
        // Returns without effect when no map was created or the activity is finishing or
        // destroyed.
        if (mAMap == null || mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()) {
            return;
        }
        mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.rc_location_marker);
        MarkerOptions markerOption = new MarkerOptions().position(new LatLng(lat, lon)).icon(mBitmapDescriptor);
        if (mMarker != null) {
            mMarker.remove();
        }
        mMarker = mAMap.addMarker(markerOption);
        // Pins the marker to the view's centre in screen pixels, so it stays centred while the map
        // pans; lat/lon only seed the options. For a 1080×1920 view it sits at pixel (540, 960).
        mMarker.setPositionByPixels(mMapview.getWidth() / 2, mMapview.getHeight() / 2);
    }

    @Override
    public MapView getMapView() {
        return mMapview;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Each time panning stops, the camera target is reverse geocoded within 50 metres. The
        // answer arrives later in onRegeocodeSearched.
        LatLonPoint pt = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        RegeocodeQuery query = new RegeocodeQuery(pt, 50f, GeocodeSearch.AMAP);
        if (mGeocodeSearch != null) {
            mGeocodeSearch.getFromLocationAsyn(query);
        }
        // The bounce only runs once addLocatedMarker has placed a marker.
        if (mMarker != null) {
            animMarker();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (regeocodeResult != null) {
            String street = "";
            RegeocodeAddress addr = regeocodeResult.getRegeocodeAddress();
            // Keeps only the street part by deleting the province, city and district substrings
            // from the formatted address. For example, "ProvCityDistRoad 5" with province "Prov",
            // city "City" and district "Dist" leaves "Road 5".
            street = regeocodeResult.getRegeocodeAddress()
                    .getFormatAddress().replace(addr.getProvince(), "")
                    .replace(addr.getCity(), "").replace(addr.getDistrict(), "");
            // Coordinates come from the query point rather than the result, so they match the
            // camera centre that was searched.
            refreshSelectedLocation(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(), regeocodeResult.getRegeocodeQuery().getPoint().getLongitude(), street);
        } else {
            // A null result is reported as coordinates 0, 0 with an empty street.
            refreshSelectedLocation(0, 0, "");
        }
    }

    @Override
    public void drawMarker(LocationMessage message) {
        // Shows a received location message. It adds one marker titled with the POI, with a
        // "lat,lng" snippet, and opens its info window through AmapInfoWindowAdapter. Each call
        // adds a new marker and leaves earlier ones in place.
        AMap map = mMapview.getMap();
        double latitude = message.getLat();
        double longitude = message.getLng();
        // 显示定位气泡
        String poi = message.getPoi();
        Marker marker = map.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(new LatLng(latitude, longitude))
                .title(poi)
                .snippet(latitude + "," + longitude)
                .draggable(false));
        map.setInfoWindowAdapter(new AmapInfoWindowAdapter(mActivity.getApplicationContext()));
        marker.showInfoWindow();
        // 显示定位位置。
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(new LatLng(latitude, longitude))
                .zoom(16)
                .bearing(0)
                .build()));
    }

    @Override
    public RealTimeLocationType getCoordType() {
        return mRealTimeLocationType;
    }

    @Override
    public String getMapUrl(double latitude, double longitude) {
        StringBuilder mapUrl = new StringBuilder();
        mapUrl.append("http://restapi.amap.com/v3/staticmap?");
        mapUrl.append("location=");
        mapUrl.append(longitude);
        mapUrl.append(",");
        mapUrl.append(latitude);
        mapUrl.append("&zoom=");
        mapUrl.append(16);
        mapUrl.append("&scale=");
        mapUrl.append(2);
        mapUrl.append("&size=");
        mapUrl.append(408);
        mapUrl.append("*");
        mapUrl.append(240);
        mapUrl.append("&markers=mid,,A:");
        mapUrl.append(longitude);
        mapUrl.append(",");
        mapUrl.append(latitude);
        mapUrl.append("&key=");
        mapUrl.append("YOUR_AMAP_WEB_API_KEY");
        return mapUrl.toString();
    }

    @Override
    public View getRealTimeUserAvatar(String userId) {
        // Returns null for ids not yet registered by initRealTimeUserInfo, addRealTimeUser or
        // updateParticipantMarker.
        UserTarget userTarget = userTargets.get(userId);
        return userTarget != null ? userTarget.getTargetView() : null;
    }

    @Override
    public void initRealTimeUserInfo(List<String> userIds) {
        for (String userId : userIds) {
            // Adds a marker for each id right away. No position is set until
            // updateParticipantMarker reports one.
            UserTarget userTarget = createUserTargetById(userId);
            userTargets.put(userId, userTarget);
        }
    }

    @Override
    public void locateToCoordinates(double latitude, double longitude) {
        if (mAMap == null) {
            return;
        }
        final LatLng latLng = new LatLng(latitude, longitude);
        CameraUpdate update = CameraUpdateFactory.changeLatLng(latLng);
        // The listener is detached for the duration of this programmatic pan, so the move doesn't
        // trigger reverse geocoding or the marker bounce.
        mAMap.setOnCameraChangeListener(null); // 先取消监听，地图滚动结束再恢复监听
        mAMap.animateCamera(update, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                if (mMarker != null) {
                    // Puts the marker on the target coordinates once the animation has arrived
                    // there.
                    mMarker.setPosition(latLng);
                }
                mMapview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reattached 300 ms after the animation ends, and only while the view is
                        // still attached. After destroy, mMapview is null and the listener stays
                        // off.
                        if (mMapview != null && mMapview.isAttachedToWindow()) {
                            mAMap.setOnCameraChangeListener(AMap3DAdapter.this);
                        }
                    }
                }, 300);
            }

            @Override
            public void onCancel() {
                if (mAMap != null) {
                    mAMap.setOnCameraChangeListener(AMap3DAdapter.this);
                }
            }
        });
    }

    @Override
    public void onActivityCreate(MapViewType mapViewType, Activity activity, Bundle savedInstanceState) {
        // Order matters here. The MapView must receive onCreate before initMap reads getMap, and
        // mActivity must be set before initMap, because the mode setup uses it for dialogs,
        // resources and the geocoder.
        mMapViewType = mapViewType;
        mMapview = new MapView(activity.getApplicationContext());
        mMapview.onCreate(savedInstanceState);
        mActivity = activity;
        initMap();
    }

    @Override
    public void onActivityResume(MapViewType mapViewType, Activity ac) {
        // Forwards activity lifecycle calls into the MapView. Each forwarder checks for null
        // because onActivityDestroy clears mMapview.
        if (mMapview != null) {
            mMapview.onResume();
        }
    }

    @Override
    public void onActivityPause(MapViewType mapViewType, Activity ac) {
        if (mMapview != null) {
            mMapview.onPause();
        }
    }

    @Override
    public void onActivitySaveInstanceState(MapViewType mapViewType, Activity ac, Bundle outState) {
        if (mMapview != null) {
            mMapview.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityDestroy(MapViewType mapViewType, Activity ac) {

        if (mMapview != null) {
            // The view is destroyed first. Then every reference is dropped and all markers and
            // user targets are cleared, so nothing keeps holding the activity. Resetting
            // hasAnimate lets a new real-time session centre once again. mLocationClient is
            // stopped and released as well.
            mMapview.onDestroy();
        }
        stopUpdateMyLocation();
        mMapview = null;
        mActivity = null;
        mOnLocationChangedListener = null;
        mAMapLocationListener = null;
        mBitmapDescriptor = null;
        mMarker = null;

        if (mAMap != null) {
            mAMap.clear();
        }
        mAMap = null;
        mGeocodeSearch = null;
        animator = null;
        userTargets.clear();
        hasAnimate = false;
    }

    @Override
    public void onActivityResult(MapViewType mapViewType, Activity ac, int requestCode, int resultCode, Intent data) {
        // Only applies to real-time mode and the settings request code. Returning from settings
        // reruns initMap, which checks the location service again and either sets up the map or
        // shows the dialog again.
        if (mapViewType == MapViewType.RealTime) {
            if (requestCode == REQUEST_OPEN_LOCATION_SERVICE) {
                initMap();
            }

        }
    }

    @Override
    public void stopUpdateMyLocation() {
        RLog.d(TAG, "stopUpdateMyLocation: " + mLocationClient);
        // Stops the client, unregisters its listener, destroys and drops it, so the next update
        // call creates a fresh client. Does nothing if no client exists.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(mAMapLocationListener);
            mLocationClient.onDestroy();
            mAMapLocationListener = null;
            mLocationClient = null;
        }
    }

    @Override
    public void updateMyLocationLooper(long interval, final RongIMClient.ResultCallback<RongMapLocationInfo> callback) {
        // Reuses the current client after stopping it, or creates one from the application
        // context. If that throws (for example, mActivity is already null), the client stays null
        // and the callback gets UNKNOWN below.
        try {
            RLog.d(TAG, "updateMyLocationLooper: start location = " + mLocationClient);
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.unRegisterLocationListener(mAMapLocationListener);
            } else {
                mLocationClient = new AMapLocationClient(mActivity.getApplicationContext());
            }

            mAMapLocationListener = new AMapLocationListener() {

                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Null fixes are skipped. Unlike the one-shot path, these fixes go only to the
                    // callback and don't move the map.
                    if (location == null) {
                        return;
                    }
                    RLog.d(TAG, "onLocationChanged: " + location);
                    RongMapLocationInfo info = aMapInfoToRongLocationInfo(location);
                    callback.onSuccess(info);
                }
            };

            mLocationClient.setLocationListener(mAMapLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mLocationClient != null) {
            AMapLocationClientOption clientOption = new AMapLocationClientOption();
            // The interval is given in seconds and the option takes milliseconds: an interval of 5
            // becomes 5000.
            clientOption.setInterval(interval * 1000);
            clientOption.setNeedAddress(true);
            clientOption.setHttpTimeOut(30000);
            clientOption.setWifiScan(true);
            // Cached and mocked locations are turned off, so every fix comes from a fresh
            // high-accuracy request that includes the address.
            clientOption.setLocationCacheEnable(false);
            clientOption.setMockEnable(false);
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(clientOption);
            mLocationClient.startLocation();
        } else {
            callback.onError(RongIMClient.ErrorCode.UNKNOWN);
        }
    }

    @Override
    public void updateMyLocationOnce(final RongIMClient.ResultCallback<RongMapLocationInfo> callback) {
        // Same client setup as the looping call. It replaces any looping listener, so a running
        // loop stops delivering fixes to its callback.
        try {
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.unRegisterLocationListener(mAMapLocationListener);
            } else {
                mLocationClient = new AMapLocationClient(mActivity.getApplicationContext());
            }

            mAMapLocationListener = new AMapLocationListener() {

                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location == null) {
                        return;
                    }
                    RongMapLocationInfo info = aMapInfoToRongLocationInfo(location);
                    callback.onSuccess(info);
                    // Also feeds the fix to onMyLocationChange, which in location mode updates the
                    // my-location layer and recentres the camera.
                    onMyLocationChange(info);
                }
            };
            mLocationClient.setLocationListener(mAMapLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mLocationClient != null) {
            AMapLocationClientOption clientOption = new AMapLocationClientOption();
            //设置为单次定位
            clientOption.setOnceLocation(true);
            clientOption.setOnceLocationLatest(true);
            clientOption.setNeedAddress(true);
            //设置定位请求超时时间，单位是毫秒
            clientOption.setHttpTimeOut(30000);
            //设置开启Wi-Fi模块进行定位
            clientOption.setWifiScan(true);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            clientOption.setLocationCacheEnable(false);
            //不允许模拟位置
            clientOption.setMockEnable(false);
            //给定位client设置定位参数
            mLocationClient.setLocationOption(clientOption);
            mLocationClient.startLocation();
        } else {
            callback.onError(RongIMClient.ErrorCode.UNKNOWN);
        }
    }

    @Override
    public void updateParticipantMarker(final double latitude, final double longitude, final String userId) {
        // The marker work is posted to the map view's thread. Once the view is detached the update
        // is dropped.
        mMapview.post(new Runnable() {
            @Override
            public void run() {
                if (mMapview == null || !mMapview.isAttachedToWindow()) {
                    return;
                }
                UserTarget userTarget = userTargets.get(userId);
                // Unknown users get a target on the spot. Their avatar is fetched only if user
                // info is already cached.
                if (userTarget == null) {
                    userTarget = createUserTargetById(userId);
                    userTargets.put(userId, userTarget);
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
                    if (userInfo != null) {
                        updateUserInfo(userInfo);
                    }
                }
                userTarget.getTargetMarker().setPosition(new LatLng(latitude, longitude));
                // The camera centres only on the current user's first fix. A report of 0 for
                // either coordinate counts as no position yet.
                if (userId.equals(RongIMClient.getInstance().getCurrentUserId()) && !hasAnimate && latitude != 0 && longitude != 0) {
                    CameraUpdate update = CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude));
                    mAMap.animateCamera(update, null);
                    hasAnimate = true;
                }
            }
        });
    }

    @Override
    public void addRealTimeUser(final String userId) {
        // For a user who already has a target, createUserTargetById returns the existing entry, so
        // putting it again changes nothing.
        UserTarget userTarget = createUserTargetById(userId);
        userTargets.put(userId, userTarget);
    }

    @Override
    public void removeRealTimeUser(String userId) {
        // Removes the entry and takes its marker off the map. The avatar view is not touched.
        UserTarget target = userTargets.remove(userId);
        if (target != null) {
            removeParticipantMarker(target);
        }
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
        if (userInfo != null) {
            updateUserInfo(userInfo);
        }
    }

    @Override
    public void updateRealTimeUserInfo(UserInfo userInfo) {
        updateUserInfo(userInfo);
    }

    @Override
    public void searchLocation(Context context, String keyword, String boundary, int pageSize, int pageNum, final LocationSDKManager.LocationSearchCallBack<SearchLocationInfo> callBack) {
        // Keyword search limited to the given boundary, paged by pageSize and pageNum. The
        // callback always gets searchSuccess; rCode is ignored.
        PoiSearch.OnPoiSearchListener queryListener;
        try {
            PoiSearch.Query query = new PoiSearch.Query(keyword, "", boundary);
            query.setPageSize(pageSize);
            query.setPageNum(pageNum);
            PoiSearch poiSearch = new PoiSearch(context, query);
            queryListener = new PoiSearch.OnPoiSearchListener() {

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int rCode) {

                }

                @Override
                public void onPoiSearched(PoiResult poiResult, int rCode) {
                    // No result, or an empty page, yields an empty list.
                    if (poiResult != null && poiResult.getPois().size() > 0) {
                        List<PoiItem> list = poiResult.getPois();
                        List<SearchLocationInfo> items = new ArrayList<SearchLocationInfo>();
                        for (int i = 0; i < list.size(); i++) {
                            PoiItem poiItem = list.get(i);
                            SearchLocationInfo bean = new SearchLocationInfo(poiItem.getTitle(),
                                    poiItem.getSnippet());
                            bean.setLongitude(poiItem.getLatLonPoint().getLongitude());
                            bean.setLatitude(poiItem.getLatLonPoint().getLatitude());
                            bean.setPoi(poiItem.getTitle());
                            items.add(bean);
                        }
                        callBack.searchSuccess(items);
                    } else {
                        callBack.searchSuccess(Collections.<SearchLocationInfo>emptyList());
                    }
                }
            };
            poiSearch.setOnPoiSearchListener(queryListener);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            RLog.e(TAG, e.getMessage());
            // If building the search fails, the caller still gets an empty success rather than an
            // error.
            callBack.searchSuccess(Collections.<SearchLocationInfo>emptyList());
        }
    }

    @Override
    public void searchNearbyInfo(final String name, final double lat, final double lng, int pageSize, final int pageNum, final LocationSDKManager.LocationSearchCallBack<MapNearbyInfo> callBack) {
        try {
            /**
             * Query对象
             */
            String types = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
            PoiSearch.Query query = new PoiSearch.Query("", types, "");
            /**
             * 设置每页最多返回多少条poiItem
             */
            query.setPageSize(pageSize);
            /**
             * 设置查第几页
             */
            query.setPageNum(pageNum);

            PoiSearch poiSearch = new PoiSearch(mActivity.getApplicationContext(), query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 6000));
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    if (poiResult != null && poiResult.getPois().size() > 0) {
                        List<MapNearbyInfo> items = new ArrayList<MapNearbyInfo>();
                        List<PoiItem> list = poiResult.getPois();
                        if (pageNum == 1) {
                            MapNearbyInfo nearbyInfo = new MapNearbyInfo();
                            nearbyInfo.setName(name);
                            nearbyInfo.setChecked(true);
                            nearbyInfo.setLongitude(lng);
                            nearbyInfo.setLatitude(lat);
                            nearbyInfo.setPoi(name);
                            items.add(nearbyInfo);
                        }

                        for (int j = 0; j < list.size(); j++) {
                            PoiItem poiItem = list.get(j);
                            MapNearbyInfo bean = new MapNearbyInfo(poiItem.getTitle(), poiItem.getSnippet());
                            bean.setLongitude(poiItem.getLatLonPoint().getLongitude());
                            bean.setLatitude(poiItem.getLatLonPoint().getLatitude());
                            bean.setPoi(poiItem.getTitle());
                            items.add(bean);
                        }
                        callBack.searchSuccess(items);
                    } else {
                        // An empty result gives an empty list even on page 1, so no entry for the
                        // centre point is added.
                        callBack.searchSuccess(Collections.<MapNearbyInfo>emptyList());
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            // 异步查询
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            // If building the search fails, the exception is printed and the caller gets an empty
            // success.
            e.printStackTrace();
            callBack.searchSuccess(Collections.<MapNearbyInfo>emptyList());
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    public RongMapLocationInfo aMapInfoToRongLocationInfo(AMapLocation info) {
        // Copies the fix field by field. It also updates mRealTimeLocationType, so getCoordType
        // reflects the last converted fix; any type other than GCJ02 is reported as WGS84.
        RongMapLocationInfo target = new RongMapLocationInfo();
        target.setLat(info.getLatitude());
        target.setLon(info.getLongitude());
        target.setAccuracy(info.getAccuracy());
        target.setAdcode(info.getAdCode());
        target.setAoiname(info.getAoiName());
        target.setCity(info.getCity());
        target.setCitycode(info.getCityCode());
        target.setCoord(info.getCoordType());
        target.setCountry(info.getCountry());
        target.setDesc(info.getDescription());
        target.setFloor(info.getFloor());
        target.setDistrict(info.getDistrict());
        target.setNumber(info.getStreetNum());
        target.setPoiname(info.getPoiName());
        target.setProvince(info.getProvince());
        target.setOffset(info.isOffset());
        target.setRoad(info.getRoad());
        target.setStreet(info.getStreet());
        target.setTime(info.getTime());
        target.setErrorCode(info.getErrorCode());
        target.setErrorInfo(info.getErrorInfo());
        if (AMapLocation.COORD_TYPE_GCJ02.equals(info.getCoordType())) {
            mRealTimeLocationType = RealTimeLocationType.GCJ02;
        } else {
            mRealTimeLocationType = RealTimeLocationType.WGS84;
        }
        return target;
    }

    @TargetApi(11)
    private void animMarker() {
        if (android.os.Build.VERSION.SDK_INT > 11) {
            // Later calls restart the same animator. Its values were fixed from the view height at
            // first use, so a later resize is not reflected.
            if (animator != null) {
                animator.start();
            } else {
                animator = ValueAnimator.ofFloat(mMapview.getHeight() / 2, mMapview.getHeight() / 2 - 30);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(150);
                animator.setRepeatCount(1);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Float value = (Float) animation.getAnimatedValue();
                        // x stays at the horizontal centre, and y is rounded to whole pixels.
                        mMarker.setPositionByPixels(mMapview.getWidth() / 2, Math.round(value));
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Reapplies the stored icon once the bounce finishes.
                        mMarker.setIcon(mBitmapDescriptor);
                    }
                });
                animator.start();
            }
        }
    }

    private void checkMapPermission() {
        // If the location service is on, the real-time map is set up. Then, on API 29 and above,
        // when the resource flag asks for background location and it isn't granted, a dialog
        // offers to open this app's details settings.
        boolean locationServiceEnable = RongUtils.isLocationServiceEnabled(mActivity);
        if (locationServiceEnable) {
            initRealTimeMap();
            boolean enableBackgroundLocation = mActivity.getResources().getBoolean(R.bool.rc_enable_background_location_permission);
            if (Build.VERSION.SDK_INT >= 29 && enableBackgroundLocation && !PermissionCheckUtil.checkPermissions(mActivity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION})) {
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(mActivity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                normalDialog.setMessage("应用在后台仍想访问您的位置信息，在设置中选择始终允许");
                normalDialog.setPositiveButton("设置",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                                mActivity.startActivity(intent);
                            }
                        });
                normalDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                normalDialog.show();
            }
        } else {
            // If the location service is off, a dialog offers the location settings screen, opened
            // for a result. The answer comes back to onActivityResult, which reruns initMap.
            new AlertDialog.Builder(mActivity).setTitle(mActivity.getString(R.string.rc_location_sevice_dialog_title))
                    .setMessage(mActivity.getString(R.string.rc_location_sevice_dialog_messgae))
                    .setPositiveButton(mActivity.getString(R.string.rc_location_sevice_dialog_confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                // 转到手机设置界面，用户设置GPS
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                mActivity.startActivityForResult(intent, REQUEST_OPEN_LOCATION_SERVICE);
                            } catch (Exception e) {
                                // 设备不支持定位功能
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                mActivity.startActivityForResult(intent, REQUEST_OPEN_LOCATION_SERVICE);
                            }
                        }
                    }).create().show();
        }
    }

    private void initMap() {
        // Reads the map from the view on every call: once from onActivityCreate and again after
        // returning from settings. mMapViewType must already be set, because it picks the setup.
        mAMap = mMapview.getMap();
        if (mMapViewType == MapViewType.Preview) {
            initPreviewMapView();
        } else if (mMapViewType == MapViewType.Location) {
            initLocationMapView();
        } else if (mMapViewType == MapViewType.RealTime) {
            checkMapPermission();
        }
    }

    private void initLocationMapView() {
        // Registering this as the location source makes AMap call activate. The geocoder and the
        // camera listener set up below make up the picking flow.
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.setMyLocationEnabled(true);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);

        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        MyLocationStyle locStyle = new MyLocationStyle();
        // Custom my-location icon with zero stroke width and no accuracy-circle fill.
        locStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.rc_location_my_locator));
        locStyle.strokeWidth(0f);
        locStyle.strokeColor(R.color.rc_main_theme);
        locStyle.radiusFillColor(0);
        mAMap.setMyLocationStyle(locStyle);
        try {
            mGeocodeSearch = new GeocodeSearch(mActivity.getApplicationContext());
            mGeocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            RLog.e(TAG, e.getMessage());
        }
        mAMap.setOnCameraChangeListener(this);
    }

    private void initRealTimeMap() {
        // Hides the my-location button and zooms in to 17 with animation. Positions come from
        // participant markers, not a location source.
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        CameraUpdate update = CameraUpdateFactory.zoomTo(17f);
        mAMap.animateCamera(update, null);
    }

    private void initPreviewMapView() {
        // Preview mode: no my-location layer, no tilt gestures and no zoom or location buttons.
        mAMap.setMyLocationEnabled(false);
        mAMap.getUiSettings().setTiltGesturesEnabled(false);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    private void onMyLocationChange(RongMapLocationInfo info) {
        // Acts only after AMap has called activate, which only happens in location mode.
        if (mAMap == null) {
            return;
        }
        if (mOnLocationChangedListener != null) {
            // Builds an Android Location with provider "AMap", copying time and accuracy, for the
            // my-location layer. Then the camera jumps to the fix at zoom 17.
            Location location = new Location("AMap");
            location.setLatitude(info.getLat());
            location.setLongitude(info.getLng());
            location.setTime(info.getTime());
            location.setAccuracy(info.getAccuracy());
            mOnLocationChangedListener.onLocationChanged(location);
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(info.getLat(), info.getLng()), 17));
        }
    }

    private void removeParticipantMarker(UserTarget userTarget) {
        // Takes only the marker off the map. Callers remove the map entry themselves.
        Marker targetMarker = userTarget.getTargetMarker();
        targetMarker.remove();
    }

    private UserTarget createUserTargetById(final String userId) {

        // Returns the existing target for an id that is already known, so repeated calls never add
        // a second marker.
        if (userTargets.get(userId) != null) {
            return userTargets.get(userId);
        }

        UserTarget target = new UserTarget();

        {
            // A clickable avatar view that getRealTimeUserAvatar hands out. A click looks the user
            // up again at click time, raises the marker to the top and pans to it. If the user has
            // been removed since, nothing happens.
            final ImageView targetView = new ImageView(mActivity.getApplicationContext());
            target.setTargetView(targetView);
            target.getTargetView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAMap == null) {
                        return;
                    }
                    UserTarget userTarget = userTargets.get(userId);
                    LatLng latLng = null;

                    if (userTarget != null) {
                        latLng = userTarget.getTargetMarker().getPosition();
                        userTarget.getTargetMarker().setToTop();
                    }
                    if (latLng != null) {
                        CameraUpdate update = CameraUpdateFactory.changeLatLng(latLng);
                        mAMap.animateCamera(update, null);
                    }
                }
            });

            // Converts dp to pixels using the system density, rounding to the nearest pixel. At
            // density 3, 40 dp gives 40*3+0.5 = 120.5 → 120 px and the padding gives 6 px.
            float scale = Resources.getSystem().getDisplayMetrics().density;
            int width = (int) (40 * scale + 0.5f);
            int height = (int) (40 * scale + 0.5f);
            int padding = (int) (2 * scale + 0.5f);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            target.getTargetView().setLayoutParams(params);
            target.getTargetView().setPadding(padding, padding, padding, padding);
            // A null uri makes setAvatar show the default avatar until updateUserInfo supplies a
            // portrait.
            setAvatar(target.getTargetView(), null, null);
        }

        {
            // The marker icon is a snapshot of an inflated layout: the avatar plus an indicator
            // that differs for the current user and for everyone else. fromView captures it once,
            // so later changes to this layout never reach the marker.
            final View markerView = LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.rc_location_realtime_marker_icon, null);
            ImageView avatar = markerView.findViewById(android.R.id.icon);
            ImageView locationIndicator = markerView.findViewById(android.R.id.icon1);
            setAvatar(avatar, null, null);

            if (userId.equals(RongIMClient.getInstance().getCurrentUserId())) {
                locationIndicator.setImageResource(R.drawable.rc_location_rt_loc_myself);
            } else {
                locationIndicator.setImageResource(R.drawable.rc_location_rt_loc_other);
            }

            // 设置到地图上
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromView(markerView));
            Marker marker = mAMap.addMarker(options);
            target.setTargetMarker(marker);
        }
        return target;
    }

    private void setAvatar(ImageView imageView, String portraitUri, RequestListener<Drawable> listener) {
        // Loads the portrait as a circle. A null uri shows the fallback drawable, a failed load
        // shows the error drawable, and the placeholder shows while loading. The listener may be
        // null.
        Glide.with(imageView)
                .load(portraitUri)
                .placeholder(R.drawable.rc_location_realtime_default_avatar)
                .fallback(R.drawable.rc_location_realtime_default_avatar)
                .error(R.drawable.rc_location_realtime_default_avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .addListener(listener)
                .into(imageView);
    }

    private void updateUserInfo(UserInfo userInfo) {
        // Does nothing for users without a target. The clickable view is updated directly. The
        // marker needs a freshly inflated layout, which PictureRequestListener turns into a new
        // icon once the portrait has loaded.
        RLog.d(TAG, "updateUserInfo: " + userInfo.getPortraitUri());
        String userId = userInfo.getUserId();
        final UserTarget userTarget = userTargets.get(userId);
        if (userTarget != null) {
            String portraitUri = userInfo.getPortraitUri() != null ? userInfo.getPortraitUri().toString() : null;
            setAvatar(userTarget.getTargetView(), portraitUri, null);

            final View markerView = LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.rc_location_realtime_marker_icon, null);
            ImageView avatar = markerView.findViewById(android.R.id.icon);
            ImageView locationIndicator = markerView.findViewById(android.R.id.icon1);

            if (userId.equals(RongIMClient.getInstance().getCurrentUserId())) {
                locationIndicator.setImageResource(R.drawable.rc_location_rt_loc_myself);
            } else {
                locationIndicator.setImageResource(R.drawable.rc_location_rt_loc_other);
            }
            setAvatar(avatar, portraitUri, new PictureRequestListener(userTarget, markerView, mMapview));
        }
    }

    static class PictureRequestListener implements RequestListener<Drawable> {

        UserTarget target;
        View view;
        WeakReference<MapView> mapViewRef;

        public PictureRequestListener(UserTarget target, View view, MapView mapView) {
            this.target = target;
            this.view = view;
            mapViewRef = new WeakReference<>(mapView);
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning false lets Glide go on and show its error drawable in the view.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            MapView mapView = mapViewRef.get();
            if (mapView != null) {
                mapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PictureRequestListener.this.target.getTargetMarker().setIcon(BitmapDescriptorFactory.fromView(PictureRequestListener.this.view));
                    }
                }, 500);
            }
            return false;
        }
    }
}
