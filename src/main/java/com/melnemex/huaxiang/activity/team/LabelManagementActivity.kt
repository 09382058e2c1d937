/*
 * Shows the post management menu and forwards the team id it received to the assignment, post
 * settings or grade settings screen.
 */
package com.melnemex.huaxiang.activity.team

import android.content.Intent
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import kotlinx.android.synthetic.main.activity_label_management.*

//职务管理
class LabelManagementActivity : BaseActivity() {
    override fun bindLayout(): Int = R.layout.activity_label_management

    // Passed unchanged as "groupId"; it is null when the launching intent lacks that extra.
    var mGroupId: String? = null
    override fun initData() {
        title_toolBar.text = getString(R.string.label_management)
        backs_toolBar.setOnClickListener {
            finish()
        }
        mGroupId = intent.getStringExtra("groupId")
        // The screens open with plain startActivity, so nothing is returned here and no list needs
        // refreshing.
        rl_labelAssignment.setOnClickListener {
            val intent = Intent(mContext,LabelAssignmentActivity::class.java)
            intent.putExtra("groupId",mGroupId)
            startActivity(intent)
        }
        rl_labelSetting.setOnClickListener {
            val intent = Intent(mContext,LabelSettingActivity::class.java)
            intent.putExtra("groupId",mGroupId)
            startActivity(intent)
        }
        rl_gradeSetting.setOnClickListener {
            val intent = Intent(mContext,GradeSettingActivity::class.java)
            intent.putExtra("groupId",mGroupId)
            startActivity(intent)
        }
    }
}
