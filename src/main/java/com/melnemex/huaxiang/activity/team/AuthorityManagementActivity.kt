/*
 * Entry page for team permission management. It shows the signed-in user's avatar from AppConfig
 * and opens role assignment, role setting or administrator transfer, passing the current team id
 * to each as "teamId". Only the transfer screen is started for a result, because a completed
 * transfer must also close this page and report back to its own caller.
 */
package com.melnemex.huaxiang.activity.team

import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.fragment.bean.UserInfoBean
import com.melnemex.huaxiang.utils.GlideUtils
import com.makeramen.roundedimageview.RoundedImageView

/**
 *   description : 权限管理
 */
class AuthorityManagementActivity : BaseActivity() {
    /**
     * Team id from the "teamId" extra, forwarded unchanged to each child screen.
     */
    var mGroupId: String? = null
    override fun bindLayout(): Int {
        return R.layout.activity_authority_management2
    }

    override fun initData() {
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.authority_management)
        mGroupId = intent.getStringExtra("teamId")
        val userInfo: UserInfoBean = AppConfig.getUserInfo(mContext)
        GlideUtils.glideRoundedImage(
            mContext,
            userInfo.data.avatar,
            findViewById<RoundedImageView>(R.id.roundHead)
        )
        //角色分配
        findViewById<RelativeLayout>(R.id.rl_roleAssignment).setOnClickListener {
            val intent = Intent(mContext, RoleAssignmentActivity::class.java)
            intent.putExtra("teamId", mGroupId)
            startActivity(intent)
        }
        //角色设定
        findViewById<RelativeLayout>(R.id.rl_roleSetting).setOnClickListener {
            val intent = Intent(mContext, RoleSettingActivity::class.java)
            intent.putExtra("teamId", mGroupId)
            startActivity(intent)
        }
        //转让管理者
        findViewById<RelativeLayout>(R.id.rl_transferAdministrator).setOnClickListener {
            val intent = Intent(mContext, TransferAdministratorActivity::class.java)
            intent.putExtra("teamId", mGroupId)
            // Request code 2 is what onActivityResult matches to recognise the transfer screen.
            startActivityForResult(intent,2)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 2. The page then answers its caller
        // with result code 7 and an empty intent and closes; any other combination keeps it open.
        if (requestCode==2&&resultCode==2){
            setResult(7, Intent())
            finish()
        }
    }
}
