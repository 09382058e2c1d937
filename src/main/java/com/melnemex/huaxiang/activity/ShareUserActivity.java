/*
 * Shows the share-user layout as a plain AppCompat screen, with no data, bindings or listeners
 * wired.
 */
package com.melnemex.huaxiang.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melnemex.huaxiang.R;

public class ShareUserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_user);
    }
}
