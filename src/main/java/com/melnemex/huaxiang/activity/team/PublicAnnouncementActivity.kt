/*
 * Lets the user type a group announcement and publish it for the group id passed in the toUid
 * extra. Confirming builds a JSON body from the text field and posts it through RongImMapper. On
 * success the screen returns result code 4 with an empty intent and closes.
 */
package com.melnemex.huaxiang.activity.team

import android.content.Intent
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.RongImMapper
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_public_announcement.*

class PublicAnnouncementActivity : BaseActivity() {
    var mToUid: String? = null
    override fun bindLayout(): Int {
        return R.layout.activity_public_announcement
    }

    override fun initData() {
        backs_toolBar.setOnClickListener { finish() }
        title_toolBar.text = getString(R.string.group_announcement)
        right_text.visibility = View.VISIBLE
        right_text.text = "确定"
        right_text.setTextColor(resources.getColor(R.color.colorBlue_1784FF))
        mToUid = intent.getStringExtra("toUid")
        // Runs only when StringUtil.isFastClick() returns true. The check uses isEmpty, so text
        // made only of spaces still passes and is sent.
        right_text.setOnClickListener {
            if (StringUtil.isFastClick()) {
                if (edit_content.text.toString().isEmpty()) {
                    ToastUtils.showShortToastCenter(mContext, "请输入群公告内容")
                } else {
                    val obj = JSONObject()
                    // The group id comes from the toUid extra and name is always sent as an empty
                    // string, so only content carries the user's text.
                    obj["groupId"] = mToUid
                    obj["name"] = ""
                    obj["content"] = edit_content.text.toString()
                    val strEntity = obj.toString()
                    RongImMapper.PublishAnnouncement(strEntity,object :OkGoStringCallBack<BaseBean>(mContext,BaseBean::class.java,false){
                        override fun onSuccess2Bean(bean: BaseBean) {
                            val intent =Intent()
                            setResult(4,intent)
                            finish()
                        }

                    })
                }
            }
        }
    }
}
