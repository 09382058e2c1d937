/*
 * Shows the invite-scan layout only; initData is empty, so nothing loads or listens.
 */
package com.melnemex.huaxiang.activity.team.join_team

import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity

/**
 * 收邀扫码邀请入群
 *
 */
class InviteScanCodeActivity : BaseActivity() {
    override fun bindLayout(): Int = R.layout.activity_invite_scan_code


    override fun initData() {
    }
}
