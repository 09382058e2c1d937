package com.melnemex.huaxiang.activity.team

import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView

import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.establish.AddMembersActivity
import com.melnemex.huaxiang.base.BaseActivity

/**
 * The team's settings as the department manager opens them (extras "groupId", "teamName"): the
 * order of the departments and inviting members. Result code 2 is set from the start, so the
 * manager reloads the team on return. The team's roles and main administrator are managed from here too, and the
 * team itself (name, head image, certification, posts, association, dissolving) in its management.
 */
class GroupSettingActivity : BaseActivity() {

    override fun bindLayout(): Int = R.layout.activity_group_setting

    override fun initData() {
        val groupId = intent.getStringExtra("groupId")
        findViewById<TextView>(R.id.title_toolBar).text = intent.getStringExtra("teamName")
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.rl_sort).setOnClickListener {
            startActivity(Intent(mContext, DeptSortActivity::class.java).putExtra("groupId", groupId))
        }
        findViewById<RelativeLayout>(R.id.rl_invite).setOnClickListener {
            startActivity(Intent(mContext, AddMembersActivity::class.java).putExtra("groupId", groupId))
        }
        findViewById<RelativeLayout>(R.id.rl_authority).setOnClickListener {
            startActivity(Intent(mContext, AuthorityManagementActivity::class.java).putExtra("teamId", groupId))
        }
        findViewById<RelativeLayout>(R.id.rl_manage).setOnClickListener {
            startActivity(Intent(mContext, GroupManagementActivity::class.java)
                    .putExtra("teamId", groupId).putExtra("teamName", intent.getStringExtra("teamName")))
        }
        setResult(2, Intent())
    }
}
