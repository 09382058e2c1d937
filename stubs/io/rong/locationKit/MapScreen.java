/*
 * Part of the RongCloud LocationKit stand-in: what the kit's map screens share. The map SDK
 * adapter that LocationSDKManager finds makes the map view and is told of the screen's life; the
 * screen is a column under a bar of buttons, built in code.
 */
package io.rong.locationKit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.locationKit.api.LocationAdapter;
import io.rong.locationKit.api.LocationSDKManager;
import io.rong.locationKit.api.MapViewType;

abstract class MapScreen extends Activity {
    protected LocationAdapter<?> adapter;
    protected LinearLayout root;
    protected LinearLayout bar;
    protected TextView title;

    protected abstract MapViewType type();

    /** Fills the screen once the adapter made its map. */
    protected abstract void build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = LocationSDKManager.getInstance().getAvailableSDK();
        if (adapter == null) {
            Toast.makeText(this, "没有可用的地图", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        adapter.onActivityCreate(type(), this, savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        bar = new LinearLayout(this);
        title = new TextView(this);
        title.setTextSize(17);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        setContentView(root);
        build();
    }

    protected void addMap(float weight) {
        root.addView(adapter.getMapView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, weight));
    }

    protected Button button(ViewGroup into, String text, final Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
        into.addView(button);
        return button;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.onActivityResume(type(), this);
        }
    }

    @Override
    protected void onPause() {
        if (adapter != null) {
            adapter.onActivityPause(type(), this);
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (adapter != null) {
            adapter.onActivitySaveInstanceState(type(), this, outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adapter != null) {
            adapter.onActivityResult(type(), this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.stopUpdateMyLocation();
            adapter.onActivityDestroy(type(), this);
        }
        super.onDestroy();
    }
}
