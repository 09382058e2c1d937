/*
 * Lets a user edit a group announcement. initData reads the group and announcement ids from the
 * launching intent, sets up the toolbar, and fetches the current announcement text to prefill the
 * editor. Tapping the confirm text sends the edited content with both ids to the update request.
 * On success it returns the new text to the caller and closes.
 */
package com.melnemex.huaxiang.im

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.im.bean.AnnounceDetailBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.RongImMapper
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_edit_announcement.*

class EditAnnouncementActivity : BaseActivity() {
    // Holds the "groupId" extra. Both ids stay null if their extras are absent and are then put
    // into the requests as they are.
    var mToUid: String? = null
    var mAnnouncementId:String? = null

    override fun initData() {
        mToUid = intent.getStringExtra("groupId")
        mAnnouncementId = intent.getStringExtra("id")
        findViewById<TextView>(R.id.title_toolBar).text = "编辑群公告"
        backs_toolBar.setOnClickListener { finish() }
        right_text.text = "确定"
        right_text.setTextColor(resources.getColor(R.color.colorBlue_1784FF))
        right_text.visibility = View.VISIBLE
        right_text.setOnClickListener {
            // Empty or whitespace-only input stops here with a toast, so no update request is
            // sent.
            if (StringUtil.isSpace((edit_content.text.toString()))) {
                ToastUtils.showShortToastCenter(mContext, "请输入群公告内容")
            }else{
                val jsonObject = JSONObject()
                jsonObject["content"] = edit_content.text.toString()
                jsonObject["groupId"] = mToUid
                jsonObject["id"] = mAnnouncementId
                RongImMapper.updateAnnouncement(jsonObject.toString(),object: OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, true) {
                    override fun onSuccess2Bean(bean: BaseBean?) {
                        ToastUtils.showShortToastCenter(mContext, "编辑成功!")
                        val intent = Intent()
                        intent.putExtra("content", edit_content.text.toString())
                        // The caller gets result code 2 and reads the edited text from the
                        // "content" extra.
                        setResult(2, intent)
                        finish()
                    }
                })
            }
        }

        // This request is made after the confirm listener is attached. When its response arrives,
        // the fetched content replaces whatever is in the editor.
        val jsonObject = JSONObject()
        jsonObject["id"] = mAnnouncementId
        RongImMapper.getAnnounceDetail(jsonObject.toString(),object: OkGoStringCallBack<AnnounceDetailBean>(mContext, AnnounceDetailBean::class.java, true) {
            @SuppressLint("SetTextI18n")
            override fun onSuccess2Bean(bean: AnnounceDetailBean) {
                edit_content.setText(bean.data.content)
            }
        })
    }

    override fun bindLayout(): Int {
        return R.layout.activity_edit_announcement
    }
}
