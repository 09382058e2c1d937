/*
 * Fragment that only inflates home_announce_fragment_layout; both setup hooks are empty, so it
 * shows that layout with no behavior of its own.
 */
package com.melnemex.huaxiang.fragment;

import android.os.Bundle;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseFragment;

public class HomeAnnounceFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.home_announce_fragment_layout;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitData() {

    }
}
