/*
 * Shows one group announcement. It sets up the toolbar back button and title, then reads the
 * noticeId extra from the launching intent. It posts that id as a JSON body {"id": noticeId} to
 * RongImMapper.lookAnnouncement. When the parsed AnnouncementBean comes back, it fills the
 * announcement title and content views. If the extra is null or empty, setup stops after the
 * toolbar, so no request is sent and both text views keep their layout text.
 */
package com.melnemex.huaxiang.im

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.im.bean.AnnouncementBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.RongImMapper

/**
 * 查看群通知
 */
class LookAnnouncementActivity : BaseActivity() {
    override fun bindLayout(): Int {
        return R.layout.activity_look_announcement
    }

    var mNoticeId: String? = null



    override fun initData() {
        this.findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener {
            finish()
        }

        val findViewById = this.findViewById<TextView>(R.id.title_toolBar)
        findViewById.text=getString(R.string.Group_of_announcement)


        if(intent.getStringExtra("noticeId").isNullOrEmpty()) return
        mNoticeId = intent.getStringExtra("noticeId")

        val jsonObject = JSONObject()
        jsonObject.put("id",mNoticeId)
        RongImMapper.lookAnnouncement(jsonObject.toString(),object : OkGoStringCallBack<AnnouncementBean>(mContext, AnnouncementBean::class.java, false) {
            override fun onSuccess2Bean(bean: AnnouncementBean) {
                // Runs before the views are filled, on the instance held in
                // ConversationActivity.mActivity.
                ConversationActivity.mActivity.vanishNotice()

                this@LookAnnouncementActivity.findViewById<TextView>(R.id.title_announcement).text = bean.data.name
                this@LookAnnouncementActivity.findViewById<TextView>(R.id.content_announcement).text = bean.data.content

            }
        })

    }
}
