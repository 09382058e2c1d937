/*
 * Lets the user write a group announcement and publish it. The group id comes from the "toUid"
 * extra. On confirm, the title and the content are each checked for emptiness; an empty field
 * shows its own toast and stops the click. A JSON body with groupId, name and content then goes to
 * RongImMapper.PublishAnnouncement. Only a successful callback returns result code 4 with the
 * title and closes the screen; otherwise the screen stays open.
 */
package com.melnemex.huaxiang.im

import android.content.Intent
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.RongImMapper
import com.melnemex.huaxiang.utils.ToastUtils
import com.melnemex.huaxiang.view.ScrollEditText

/** 群公告编辑页面 **/
class GroupAnnouncementActivity : BaseActivity() {

    var mToUid: String? = null

    override fun bindLayout(): Int {
        return R.layout.activity_group_announcement
    }

    override fun initData() {
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.group_announcement)

        // This may be null if the extra is missing, and it is then passed into the request as
        // groupId unchanged.
        mToUid = intent.getStringExtra("toUid")

        findViewById<TextView>(R.id.announcement_ensure).setOnClickListener {
            val title = findViewById<EditText>(R.id.edit_title).text.toString()
            // Only a zero-length title is rejected; a title made of spaces passes.
            if (title.isEmpty()) {
                ToastUtils.showShortToastCenter(mContext, "请输入群公告标题")
                return@setOnClickListener
            }

            val content = findViewById<ScrollEditText>(R.id.edit_content).text.toString()
            if (content.isEmpty()) {
                ToastUtils.showShortToastCenter(mContext, "请输入群公告内容")
                return@setOnClickListener
            }

            //发送通知
            val obj = JSONObject()
            obj["groupId"] = mToUid
            // The text is read again from the views instead of reusing title and content; both
            // reads happen in the same click, so the values match.
            obj["name"] = findViewById<EditText>(R.id.edit_title).text.toString()
            obj["content"] = findViewById<ScrollEditText>(R.id.edit_content).text.toString()
            RongImMapper.PublishAnnouncement(obj.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                override fun onSuccess2Bean(bean: BaseBean) {
                    var intent = Intent()
                    // The caller reads the published title back under the key "title" together
                    // with result code 4.
                    intent.putExtra("title", findViewById<EditText>(R.id.edit_title).text.toString())
                    setResult(4, intent)
                    finish()
                }
            })
        }
    }

}
