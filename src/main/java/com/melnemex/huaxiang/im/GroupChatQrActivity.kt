/*
 * Shows a group's name, its avatar and a QR code for joining it. The group id from the "toUid"
 * extra is sent to RongImMapper.getGroupInfo. When the response has data, the name and the avatar
 * are filled in and a JSON payload is encoded into the QR bitmap. If data is null, nothing on the
 * screen is filled.
 */
package com.melnemex.huaxiang.im

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.google.zxing.client.android.utils.ZXingUtils
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.im.bean.GroupInfoBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.RongImMapper
import com.melnemex.huaxiang.utils.GlideUtils
import com.makeramen.roundedimageview.RoundedImageView

/** 群聊二维码页面 **/
class GroupChatQrActivity : BaseActivity() {

    var mToUid: String? = null

    override fun isNeedStatusImmersion(): Boolean {
        return true
    }

    override fun bindLayout(): Int {
        return R.layout.activity_group_chat_qr
    }

    override fun initData() {
        findViewById<RelativeLayout>(R.id.qr_back).setOnClickListener { finish() }
        mToUid = intent.getStringExtra("toUid")

        //请求群聊信息
        val params = HashMap<String, String>()
        // Calling toString on a null id yields the text "null", so the request is still sent.
        params["id"] = mToUid.toString()
        RongImMapper.getGroupInfo(JSON.toJSONString(params), object : OkGoStringCallBack<GroupInfoBean>(mContext, GroupInfoBean::class.java, false) {
            override fun onSuccess2Bean(bean: GroupInfoBean) {

                if (bean.data != null) {
                    findViewById<TextView>(R.id.qr_name).text = bean.data.name
                    GlideUtils.glideRoundedImage(mContext, bean.data.headPortrait, findViewById<RoundedImageView>(R.id.qr_head))

                    // The keys name, head and id are the same ones JoinGroupChatActivity parses
                    // from its "info" extra; "type" is added as a fixed tag.
                    val map = HashMap<String, String>()
                    map["name"] = bean.data.name
                    map["type"] = "user_addGroupChat"
                    map["head"] = bean.data.headPortrait
                    map["id"] = bean.data.id

                    // The whole map is serialized to one JSON string, and that string becomes the
                    // QR content.
                    val qrImage = ZXingUtils.createQRCodeImage(JSON.toJSONString(map))
                    findViewById<ImageView>(R.id.qr_code).setImageBitmap(qrImage)
                }
            }
        })
    }

}
