/*
 * Shows a user described by a JSON "info" extra and lets the viewer send them a friend request.
 * When the JSON has a userId, getFriendInfo is called first. Its reply decides whether the add
 * button is shown, and only then is the button's click handler attached, so clicks before the
 * reply do nothing. A click sends friendApply with mUserId and an optional remark, then finishes
 * on success.
 */
package com.melnemex.huaxiang.activity

import android.view.View
import com.alibaba.fastjson.JSON
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.bean.MyFriendInfo
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.UserMapper
import com.melnemex.huaxiang.utils.GlideUtils
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_qr_user_info.*
import java.util.HashMap

class QrUserInfoActivity : BaseActivity() {

    /**
     * Set from the info JSON just before the friend lookup and read again when the add button is
     * clicked. It stays null when the JSON has no userId.
     */
    var mUserId: String?= null

    override fun bindLayout(): Int {
        return R.layout.activity_qr_user_info
    }

    override fun initData() {
        title_toolBar.text = getString(R.string.a_new_friend)
        backs_toolBar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Returns early when StringUtil.isSpace flags the extra, leaving only the title and back
        // button set up.
        if (StringUtil.isSpace(intent.getStringExtra("info"))) {
            return
        }
        var json = JSON.parseObject(intent.getStringExtra("info"))
        // Each key is checked on its own, so only the views for present keys are filled. For
        // example, {"name":"A"} sets the name, loads no avatar and sends no request.
        if (json.containsKey("name")) {
            name.text = json.getString("name")
        }
        if (json.containsKey("head")) {
            GlideUtils.glideRoundedImage(
                mContext,
                json.getString("head"),
                findViewById(R.id.roundHead)
            )
        }
        if (json.containsKey("userId")) {
            mUserId = json.getString("userId")
            var params: MutableMap<String, String> = HashMap()
            params["userId"] = mUserId.toString()
            UserMapper.getFriendInfo(JSON.toJSONString(params),
                object : OkGoStringCallBack<MyFriendInfo>(
                    mContext,
                    MyFriendInfo::class.java,
                    false
                ) {
                    override fun onSuccess2Bean(bean: MyFriendInfo) {
                        // "0": not a friend yet, "1": already a friend
                        if (bean.data.whetherFriend.equals("0")) {
                            add_friend.text = "添加好友"
                            add_friend.visibility = View.VISIBLE
                        } else if (bean.data.whetherFriend.equals("1")) {
                            add_friend.visibility = View.GONE
                        }

                        // The listener is attached whatever whetherFriend holds. For "1" the
                        // button is gone and cannot be tapped. For other values the button keeps
                        // its layout visibility.
                        add_friend.setOnClickListener {
                            val params: MutableMap<String, String> = HashMap()
                            params["friendId"] = mUserId.toString()
                            // The remark is sent under the key "name" only when StringUtil.isSpace
                            // does not flag it. Otherwise the request carries just friendId.
                            if (!StringUtil.isSpace(edit_remark.text.toString())) {
                                params["name"] = edit_remark.text.toString()
                            }
                            UserMapper.friendApply(JSON.toJSONString(params),
                                object : OkGoStringCallBack<BaseBean>(
                                    mContext,
                                    BaseBean::class.java, false
                                ) {
                                    override fun onSuccess2Bean(bean: BaseBean?) {
                                        ToastUtils.showShortToastCenter(mContext, "已申请好友!")
                                        finish()
                                    }

                                })
                        }
                    }

                })
        }
    }
}
