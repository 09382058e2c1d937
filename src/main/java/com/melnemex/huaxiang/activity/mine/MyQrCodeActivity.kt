/*
 * Shows the current user's name, avatar and phone from the Intent extras and draws a QR code for
 * adding them as a friend. The extras name, head, userId and phone are each read only when
 * StringUtil.isSpace returns false for them, and each one that is read fills a field. Those fields
 * then go into a map with type user_addFriend, which fastjson serialises and ZXingUtils turns into
 * the bitmap.
 */
package com.melnemex.huaxiang.activity.mine

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.google.zxing.client.android.utils.ZXingUtils
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.utils.GlideUtils
import com.melnemex.huaxiang.utils.StringUtil
import com.makeramen.roundedimageview.RoundedImageView

import java.util.HashMap

/**
 * 我的二维码
 */
class MyQrCodeActivity : BaseActivity() {
    private var mUserId: String? = null
    private var mNickName: String? = null
    private var mHead: String? = null
    private var mPhone: String? = null

    override fun initData() {
        findViewById<RelativeLayout>(R.id.qr_back).setOnClickListener {
            finish()
        }
        if (!StringUtil.isSpace(intent.getStringExtra("name"))) {
            mNickName = intent.getStringExtra("name")
            // The title is set only in this branch, so without a name the layout's own title
            // stays.
            findViewById<TextView>(R.id.qr_title).text = getString(R.string.my_qr_code)
            findViewById<TextView>(R.id.qr_name).text = mNickName

        }
        if (!StringUtil.isSpace(intent.getStringExtra("head"))) {
            mHead = intent.getStringExtra("head")
            GlideUtils.glideRoundedImage(mContext, mHead, findViewById<RoundedImageView>(R.id.qr_head))
        }
        if (!StringUtil.isSpace(intent.getStringExtra("userId"))) {
            mUserId = intent.getStringExtra("userId")

        }
        if (!StringUtil.isSpace(intent.getStringExtra("phone"))) {
            mPhone = intent.getStringExtra("phone")
            findViewById<TextView>(R.id.qr_phone).text = mPhone

        }
        // A field whose extra was skipped is still null, and toString on a null String? gives the
        // text "null", which is what goes into the map.
        var hashMap = HashMap<String, String>()
        hashMap.put("name", mNickName.toString())
        hashMap.put("type", "user_addFriend")
        hashMap.put("head", mHead.toString())
        hashMap.put("userId", mUserId.toString())
        hashMap.put("phone", mPhone.toString())
        var bitmap = ZXingUtils.createQRCodeImage(JSON.toJSONString(hashMap))
        findViewById<ImageView>(R.id.qr_code).setImageBitmap(bitmap)
    }

    override fun bindLayout(): Int = R.layout.activity_my_qr_code


    override fun isNeedStatusImmersion() = true
}
