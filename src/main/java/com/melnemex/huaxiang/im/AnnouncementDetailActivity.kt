/*
 * initData reads the extras, wires the buttons and four lists, then loads through getData, which
 * fills the header, like icon and lists and calls answer so the result mirrors the last load.
 * Liking posts a toggle and, on success, reloads everything through getData. An edit by the author
 * comes back through onActivityResult and updates only the text and the result, with no reload.
 * mLike carries the like state between loads, the toast and the result.
 */
package com.melnemex.huaxiang.im

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.im.adapter.AnnounceCommentAdapter
import com.melnemex.huaxiang.im.adapter.AnnounceLikeAdapter
import com.melnemex.huaxiang.im.adapter.AnnounceReadAdapter
import com.melnemex.huaxiang.im.adapter.AnnounceUnreadAdapter
import com.melnemex.huaxiang.im.bean.AnnounceDetailBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.RongImMapper
import com.melnemex.huaxiang.utils.GlideUtils
import com.melnemex.huaxiang.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_announcement_detail.*

/**
 * 群公告详情: one group announcement (extras "id" and "groupId") with who has read it, who has
 * not, who liked it and its comments; opening it marks it read. The like button toggles the
 * user's like, and its author edits it through EditAnnouncementActivity. The list that opened it
 * gets result 2 with the like state ("like") and the text ("content"), or 4 when it is gone.
 */
class AnnouncementDetailActivity : BaseActivity() {

    // Sent as "id" to the detail call and the editor, and as groupNoticeId to the like call.
    var mId: String? = null
    var mGroupId: String? = null
    // The fabulous flag from the last load, where "1" means liked; null before the first load.
    var mLike: String? = null

    override fun bindLayout(): Int {
        return R.layout.activity_announcement_detail
    }

    override fun initData() {
        title_toolBar.text = getString(R.string.announcement_detail_title)
        backs_toolBar.setOnClickListener { finish() }
        mId = intent.getStringExtra("id")
        mGroupId = intent.getStringExtra("groupId")
        // The button keeps the layout's visibility until getData shows it to the author and hides
        // it from others.
        right_text.text = "编辑"
        right_text.setOnClickListener {
            val intent = Intent(mContext, EditAnnouncementActivity::class.java)
            intent.putExtra("groupId", mGroupId)
            intent.putExtra("id", mId)
            startActivityForResult(intent, 2)
        }
        ll_like.setOnClickListener { giveLike() }
        // Five avatars per row in the read, unread and like lists.
        rv_read.layoutManager = GridLayoutManager(mContext, 5)
        rv_unread.layoutManager = GridLayoutManager(mContext, 5)
        rv_like.layoutManager = GridLayoutManager(mContext, 5)
        rv_comment.layoutManager = LinearLayoutManager(mContext)
        getData()
    }

    private fun getData() {
        val json = JSONObject()
        json["id"] = mId
        RongImMapper.getAnnounceDetail(json.toString(),
            object : OkGoStringCallBack<AnnounceDetailBean>(mContext, AnnounceDetailBean::class.java, true) {
                override fun onSuccess2Bean(bean: AnnounceDetailBean) {
                    val data = bean.data
                    // No data is read as a deleted announcement: result 4 with an empty intent,
                    // and the screen closes before drawing.
                    if (data == null) {
                        ToastUtils.showShortToastCenter(mContext, "该公告已删除")
                        setResult(4, Intent())
                        finish()
                        return
                    }
                    GlideUtils.glideRoundedImage(mContext, data.createUserAvatar, iv_head)
                    tv_name.text = data.createUserName
                    tv_time.text = data.createTime
                    tv_content.text = data.content
                    mLike = data.fabulous
                    // Kotlin == calls equals and handles null, so a null flag shows the plain
                    // icon.
                    iv_like.setBackgroundResource(if (mLike == "1") R.mipmap.give_liked_icon else R.mipmap.give_like_icon)
                    val mine = AppConfig.getUserInfo(mContext).data.userId
                    right_text.visibility = if (mine == data.createUserId) View.VISIBLE else View.GONE
                    // Adapters are rebuilt on every load, so a reload after liking replaces the
                    // lists whole.
                    rv_read.adapter = AnnounceReadAdapter(R.layout.announce_user_item_layout, data.readUserVo)
                    rv_unread.adapter = AnnounceUnreadAdapter(R.layout.announce_user_item_layout, data.unreadList)
                    rv_like.adapter = AnnounceLikeAdapter(R.layout.announce_user_item_layout, data.fabulousUser)
                    rv_comment.adapter = AnnounceCommentAdapter(R.layout.announce_comment_item_layout, data.comment, mine)
                    answer()
                }
            })
    }

    private fun giveLike() {
        val json = JSONObject()
        json["groupNoticeId"] = mId
        RongImMapper.giveLike(json.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
            override fun onSuccess2Bean(bean: BaseBean) {
                // Only data "true" counts; any other reply changes nothing and shows no message.
                if (bean.data == "true") {
                    // mLike still holds the state before the toggle: "1" (liked) gives 已取消点赞, then
                    // getData loads the new state.
                    ToastUtils.showShortToastCenter(mContext, if (mLike == "1") "已取消点赞" else "点赞成功")
                    getData()
                }
            }
        })
    }

    private fun answer() {
        val intent = Intent()
        intent.putExtra("like", mLike)
        // The text comes from the view, so it includes an edit applied in onActivityResult without
        // a reload.
        intent.putExtra("content", tv_content.text.toString())
        setResult(2, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 2; a cancelled editor leaves text and result unchanged, and mLike is
        // resent as it was.
        if (requestCode == 2 && resultCode == 2) {
            tv_content.text = data!!.getStringExtra("content")
            answer()
        }
    }
}
