/*
 * Shows the scan-to-join layout only; initData is empty, so no data or listeners are set.
 */
package com.melnemex.huaxiang.activity.team.join_team

import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity

/**
 * 扫码入群
 *
 */
class ScanCodeJoinActivity : BaseActivity() {
    override fun bindLayout(): Int = R.layout.activity_scan_code_join

    override fun initData() {
    }
}
