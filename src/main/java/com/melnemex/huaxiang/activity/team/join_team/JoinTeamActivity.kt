/*
 * Shows the join-team layout only; initData is empty, so no data or listeners are set.
 */
package com.melnemex.huaxiang.activity.team.join_team

import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity

/**
 * 收邀申请加入群组
 *
 */
class JoinTeamActivity : BaseActivity() {
    override fun bindLayout(): Int = R.layout.activity_join_team

    override fun initData() {
    }
}
