/*
 * Confirms joining a group described by a JSON "info" extra that carries id, name and head. When
 * the extra is non-empty, it is parsed, the name and avatar are shown and the confirm button is
 * armed. With a missing or empty extra, only the toolbar works. Confirm sends the current user as
 * the only entry of a members array to RongImMapper.joinGroupChat. A response with data posts
 * EventCreateGroupBean, opens the group conversation and closes this screen.
 */
package com.melnemex.huaxiang.im

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.bean.EventCreateGroupBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.RongImMapper
import com.melnemex.huaxiang.utils.GlideUtils
import com.makeramen.roundedimageview.RoundedImageView
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import org.greenrobot.eventbus.EventBus

/** 加入群聊页面 **/
class JoinGroupChatActivity : BaseActivity() {

    /**
     * mId and mName are copied from the parsed info so the success callback can build the
     * conversation route.
     */
    var mId: String? = null
    var mInfo: String? = null
    var mName: String? = null

    override fun bindLayout(): Int {
        return R.layout.activity_join_group_chat
    }

    override fun initData() {
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.join_group_chat)

        // The confirm listener is registered only inside this branch, so without info, tapping
        // confirm does nothing.
        if (!intent.getStringExtra("info").isNullOrEmpty()) {
            mInfo = intent.getStringExtra("info")
            val mInfoObject = JSON.parseObject(mInfo)
            findViewById<TextView>(R.id.companyName_join).text = mInfoObject.getString("name")
            GlideUtils.glideRoundedImage(mContext, mInfoObject.getString("head"), findViewById<RoundedImageView>(R.id.roundHead_join))
            mId = mInfoObject.getString("id")
            mName = mInfoObject.getString("name")

            findViewById<TextView>(R.id.ensure_join).setOnClickListener {
                // The user info is read at click time, so the nickname and id are current when the
                // request body is built.
                val userInfo = AppConfig.getUserInfo(mContext)

                //请求添加成员
                val obj = JSONObject()
                obj["id"] = mInfoObject.getString("id")
                val array = JSONArray()
                val obj2 = JSONObject()
                obj2["groupId"] = mInfoObject.getString("id")
                obj2["name"] = userInfo.data.nickName
                obj2["id"] = userInfo.data.userId
                array.add(obj2)
                obj["members"] = array

                RongImMapper.joinGroupChat(obj.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                    override fun onSuccess2Bean(bean: BaseBean) {
                        // A success response whose data is null leaves the screen open and does
                        // not navigate.
                        if (bean.data != null) {
                            // Posted before routing and finishing, so every EventBus subscriber to
                            // EventCreateGroupBean learns of the join.
                            EventBus.getDefault().post(EventCreateGroupBean())
                            val uId = mId
                            val bundle = Bundle()
                            bundle.putString("title", mName)
                            bundle.putString("ConversationType", "group")
                            // "toUid" is the same extra key the other group screens read for the
                            // group id.
                            bundle.putString("toUid", uId)
                            RouteUtils.routeToConversationActivity(mContext, Conversation.ConversationType.GROUP, uId, bundle)

                            // Finishing after routing means that leaving the conversation does not
                            // come back to this screen.
                            finish()
                        }
                    }
                })
            }
        }
    }
}
