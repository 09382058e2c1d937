/*
 * Shows the activity_all_groupctivity layout; initData is empty, so this screen loads no data.
 */
package com.melnemex.huaxiang.activity.team

import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity

class AllGroupActivity : BaseActivity() {
    override fun bindLayout(): Int {
        return R.layout.activity_all_groupctivity
    }

    override fun initData() {
    }
}
