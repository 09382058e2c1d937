/*
 * Only inflates its layout; initData is empty, so nothing is loaded or bound.
 */
package com.melnemex.huaxiang.im;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;

public class SelectedGroupActivity extends BaseActivity {
    @Override
    public int bindLayout() {
        return R.layout.activity_selected_group;
    }

    @Override
    public void initData() {

    }
}
