/*
 * Screen that only supplies its layout to the base activity; its data setup does nothing.
 */
package com.melnemex.huaxiang.activity.team.establish;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;

/**
 * 添加下级成员
 */
public class AddDepartmentMembersActivity extends BaseActivity {
    @Override
    public int bindLayout() {
        return R.layout.activity_add_department_members;
    }


    @Override
    public void initData() {

    }

}
