/*
 * Stand-in for RongCloud LocationKit's location picker: the map centres on the device's position,
 * where a marker stays pinned to the middle; the place under it and the places near it are listed (a search by keyword lists others),
 * a tap on one moves the map there, and 发送 returns the picked place (lat, lng, poi and a map
 * image's URL "thumb") as the result.
 */
package io.rong.locationKit;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import io.rong.imlib.RongIMClient;
import io.rong.locationKit.api.LocationAdapter;
import io.rong.locationKit.api.LocationSDKManager;
import io.rong.locationKit.api.MapNearbyInfo;
import io.rong.locationKit.api.MapViewType;
import io.rong.locationKit.api.SearchLocationInfo;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationActivity extends MapScreen {
    private final List<MapNearbyInfo> places = new ArrayList<>();
    private ListView list;
    private MapNearbyInfo picked;

    @Override
    protected MapViewType type() {
        return MapViewType.Location;
    }

    @Override
    protected void build() {
        title.setText("位置");
        button(bar, "发送", new Runnable() {
            @Override
            public void run() {
                send();
            }
        });
        LinearLayout searchRow = new LinearLayout(this);
        final EditText keyword = new EditText(this);
        keyword.setHint("搜索地点");
        searchRow.addView(keyword, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button(searchRow, "搜索", new Runnable() {
            @Override
            public void run() {
                search(keyword.getText().toString().trim());
            }
        });
        root.addView(searchRow);
        addMap(1);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picked = places.get(position);
                adapter.locateToCoordinates(picked.getLatitude(), picked.getLongitude());
            }
        });
        adapter.setOnSelectedLocationListener(new LocationAdapter.OnSelectedLocationListener() {
            @Override
            public void onSelectedLocation(double latitude, double longitude, String poi) {
                if (poi == null || poi.isEmpty()) {
                    return;
                }
                adapter.searchNearbyInfo(poi, latitude, longitude, 20, 1, new LocationSDKManager.LocationSearchCallBack<MapNearbyInfo>() {
                    @Override
                    public void searchSuccess(List<MapNearbyInfo> found) {
                        show(found);
                    }
                });
            }
        });
        adapter.updateMyLocationOnce(new RongIMClient.ResultCallback<RongMapLocationInfo>() {
            @Override
            public void onSuccess(RongMapLocationInfo info) {
                if (info.getErrorCode() != 0) {
                    Toast.makeText(AMapLocationActivity.this, "定位失败：" + info.getErrorInfo(), Toast.LENGTH_SHORT).show();
                } else {
                    adapter.addLocatedMarker(info.getLat(), info.getLng(), info.getPoiname());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Toast.makeText(AMapLocationActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void search(String keyword) {
        if (keyword.isEmpty()) {
            Toast.makeText(this, "请输入地点", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.searchLocation(this, keyword, "", 20, 1, new LocationSDKManager.LocationSearchCallBack<SearchLocationInfo>() {
            @Override
            public void searchSuccess(List<SearchLocationInfo> found) {
                show(new ArrayList<MapNearbyInfo>(found));
                if (found.isEmpty()) {
                    Toast.makeText(AMapLocationActivity.this, "没有找到相关地点", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Lists the places; the checked one (else the first) is the picked one. */
    private void show(List<MapNearbyInfo> found) {
        places.clear();
        places.addAll(found);
        List<String> rows = new ArrayList<>();
        int checked = 0;
        for (int i = 0; i < places.size(); i++) {
            MapNearbyInfo p = places.get(i);
            rows.add(p.getAddress() == null ? p.getName() : p.getName() + "\n" + p.getAddress());
            if (p.isChecked()) {
                checked = i;
            }
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, rows));
        if (!places.isEmpty()) {
            list.setItemChecked(checked, true);
            picked = places.get(checked);
        }
    }

    private void send() {
        if (picked == null) {
            Toast.makeText(this, "正在定位，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("lat", picked.getLatitude()).putExtra("lng", picked.getLongitude())
                .putExtra("poi", picked.getName()).putExtra("thumb", adapter.getMapUrl(picked.getLatitude(), picked.getLongitude())));
        finish();
    }
}
