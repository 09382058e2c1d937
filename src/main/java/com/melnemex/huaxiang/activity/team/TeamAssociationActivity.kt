/*
 * Displays a team's association card: name, head image, certification badge, and a QR code built
 * from the team's data. All values come from the launching intent. The QR text is a JSON object
 * with type "group_association" plus the group's id, name, head and real flag. The right toolbar
 * icon opens AssociationRecordActivity for the same groupId.
 */
package com.melnemex.huaxiang.activity.team

import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.google.zxing.client.android.utils.ZXingUtils
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.utils.GlideUtils
import com.melnemex.huaxiang.utils.StringUtil
import kotlinx.android.synthetic.main.activity_team_association.*

class TeamAssociationActivity : BaseActivity() {

    var mGroupName: String? = null
    var mGroupHead: String? = null
    var mGroupId: String? = null
    var mGroupReal: String? = null

    override fun initData() {
        backs_toolBar.setOnClickListener { finish() }
        mGroupName = intent.getStringExtra("groupName")
        mGroupId = intent.getStringExtra("groupId")
        mGroupReal = intent.getStringExtra("real")

        // The head is taken from the intent only when it is not blank. Otherwise mGroupHead stays
        // null, and that null is what goes to GlideUtils and into the QR JSON.
        if (!StringUtil.isSpace(intent.getStringExtra("groupHead"))) {
            mGroupHead = intent.getStringExtra("groupHead")
        }
        GlideUtils.glideGroupHead(mContext, mGroupHead, groupHead)

        groupName.text = mGroupName
        // Only "0" shows the not-certified badge. Any other value, including a missing extra,
        // shows the certified one, since a null receiver's equals("0") is false.
        if (mGroupReal.equals("0")) {
            groupReal_status.setBackgroundResource(R.mipmap.not_certified2_icon)
        } else {
            groupReal_status.setBackgroundResource(R.mipmap.association_certified_icon)
        }

        val json = JSONObject()
        json["type"] = "group_association"
        json["groupId"] = mGroupId
        json["groupName"] = mGroupName
        json["groupHead"] = mGroupHead
        json["real"] = mGroupReal
        // The QR code carries the whole JSON string.
        val bitmap = ZXingUtils.createQRCodeImage(json.toString())
        group_code.setImageBitmap(bitmap) //动态显示二维码

        right_icon.setOnClickListener(){
            val intent = Intent(mContext,AssociationRecordActivity::class.java)
            intent.putExtra("groupId",mGroupId)
            startActivity(intent)
        }
    }

    override fun bindLayout(): Int = R.layout.activity_team_association
}
