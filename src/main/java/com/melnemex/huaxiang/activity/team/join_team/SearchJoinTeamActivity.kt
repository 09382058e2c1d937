/*
 * Shows the search-join layout only; initData is empty, so nothing is loaded or wired.
 */
package com.melnemex.huaxiang.activity.team.join_team

import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity

class SearchJoinTeamActivity : BaseActivity() {
    override fun bindLayout(): Int =R.layout.activity_search_join_team


    override fun initData() {
    }
}
