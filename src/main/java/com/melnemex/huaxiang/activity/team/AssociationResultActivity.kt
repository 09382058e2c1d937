/*
 * Shows the outcome of an application to link this team to a parent team. initData reads the team
 * id from the launching intent and requests the parent detail once, and the success callback fills
 * the views. The status string picks the layout. "1" shows the submitted state with a "完成" button
 * that just closes the page. "3" shows the rejected state with an optional refusal reason and a
 * "重新申请" button that reopens ApplyAssociationActivity with the parent team packed as JSON. Any
 * other status leaves the layout's defaults in place and binds no click on the complete button.
 */
package com.melnemex.huaxiang.activity.team

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.bean.GroupParentBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.WorkMapper

/**
 *   description : 申请品牌团队结果页
 */
class AssociationResultActivity : BaseActivity() {
    /**
     * Team id taken from the "groupId" extra. It is null when the extra is absent, and it is sent
     * as "teamId" in the detail request.
     */
    var mGroupId: String? = null
    override fun bindLayout(): Int {
        return R.layout.activity_association_result
    }

    override fun initData() {
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.brance_group)
        mGroupId = intent.getStringExtra("groupId")
        val jsonObject = JSONObject()
        jsonObject["teamId"] = mGroupId
        WorkMapper.getParentDetail(
            jsonObject.toString(),
            object : OkGoStringCallBack<GroupParentBean>(mContext, GroupParentBean::class.java, false) {
                @SuppressLint("SetTextI18n")
                override fun onSuccess2Bean(bean: GroupParentBean) {
                    findViewById<TextView>(R.id.groupName).text = bean.data.parentTeamName
                    // Statuses are compared as strings, so only the exact values "1" and "3"
                    // change the page.
                    if (bean.data.status=="1"){
                        findViewById<ImageView>(R.id.iv_status).setBackgroundResource(R.mipmap.brance_icon)
                        findViewById<TextView>(R.id.hint).text = getString(R.string.association_commit)
                        findViewById<TextView>(R.id.complete).text = "完成"
                        findViewById<TextView>(R.id.complete).setOnClickListener {
                            finish()
                        }
                    }else if (bean.data.status=="3"){
                        findViewById<ImageView>(R.id.iv_status).setBackgroundResource(R.mipmap.association_fail_icon)
                        findViewById<TextView>(R.id.hint).text = getString(R.string.association_fail)
                        // The refusal line is shown only when the server gives a non-empty reason,
                        // and it is prefixed with "拒绝理由: ".
                        if (bean.data.refuseRemark.isNullOrEmpty()){
                            findViewById<TextView>(R.id.refuse_remark).visibility= View.GONE
                        }else{
                            findViewById<TextView>(R.id.refuse_remark).visibility= View.VISIBLE
                            findViewById<TextView>(R.id.refuse_remark).text = "拒绝理由: "+bean.data.refuseRemark
                        }
                        findViewById<TextView>(R.id.complete).text = "重新申请"
                        findViewById<TextView>(R.id.complete).setOnClickListener {
                            // This local jsonObject shadows the request object from initData. It
                            // carries the parent team under the keys groupId, groupHead, groupName
                            // and real.
                            val jsonObject = JSONObject()
                            jsonObject["groupId"] = bean.data.parentTeamId
                            // A null avatar becomes "", so groupHead is always a string.
                            jsonObject["groupHead"] =if (bean.data.parentTeamAvatar.isNullOrEmpty())"" else bean.data.parentTeamAvatar
                            jsonObject["groupName"] = bean.data.parentTeamName
                            jsonObject["real"] = bean.data.parentTeamIsReal
                            val intent = Intent(mContext, ApplyAssociationActivity::class.java)
                            intent.putExtra("info",jsonObject.toString())
                            startActivity(intent)
                            // Closing after startActivity keeps this rejected result off the back
                            // stack behind the new application.
                            finish()
                        }
                    }
                }
            })
    }
}
