/*
 * Confirmation screen for a branch group: it shows the "groupName" extra, and both the back arrow
 * and the complete button just finish the activity.
 */
package com.melnemex.huaxiang.activity.team

import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import kotlinx.android.synthetic.main.activity_association_commit.*

class AssociationCommitActivity :BaseActivity(){
    override fun bindLayout(): Int {
       return R.layout.activity_association_commit
    }

    override fun initData() {
        title_toolBar.text = getString(R.string.brance_group)
        backs_toolBar.setOnClickListener { finish() }
        groupName.text = intent.getStringExtra("groupName")
        complete.setOnClickListener { finish() }
    }
}
