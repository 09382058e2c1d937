/*
 * Shows a group member's profile. It reads a userId and an optional group id from the launching
 * intent, posts them as JSON to UserMapper.getGroupUserInfo, and fills the views from the returned
 * GroupUserInfoBean. The success callback also pushes the member's name and avatar into the RongIM
 * user cache, and it wires the chat, phone, add-friend and same-group rows. Those contact rows are
 * hidden when the member is the logged-in user. The phone row requests permissions with code 3,
 * and doSomeThings then dials mPhone only if some local contact's number contains it.
 */
package com.melnemex.huaxiang.activity.team

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.friend.FriendRemarkActivity
import com.melnemex.huaxiang.activity.team.bean.GroupUserInfoBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.UserMapper
import com.melnemex.huaxiang.utils.ContactUtils
import com.melnemex.huaxiang.utils.GlideUtils
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo
import kotlinx.android.synthetic.main.activity_group_user_info.*

class GroupUserInfoActivity : BaseActivity() {
    // Set only when the group extra passes the isSpace check, and otherwise left null. It is
    // passed on unchanged to SameGroupActivity.
    private var mGroupId: String? = null
    private var mUserId: String? = null
    // Filled from the profile response and read later by doSomeThings, which runs outside the
    // network callback, so the number has to be kept in a field.
    var mPhone: String? = null
    var mAddressList:String? = null
    override fun initData() {
        mUserId = intent.getStringExtra("userId")
        if (!StringUtil.isSpace(intent.getStringExtra("group"))) {
            mGroupId = intent.getStringExtra("group")
        }
        backs_toolBar.setOnClickListener {
            finish()
        }
        val map: MutableMap<String, String> = HashMap()
        // teamId is added only for a non-blank group id, so the same request serves lookups with
        // or without a team.
        if (!StringUtil.isSpace(mGroupId)) {
            map["teamId"] = mGroupId.toString()
        }

        map["userId"] = mUserId.toString()
        UserMapper.getGroupUserInfo(JSON.toJSONString(map), object : OkGoStringCallBack<GroupUserInfoBean>(
                mContext, GroupUserInfoBean::class.java, false
        ) {
            override fun onSuccess2Bean(bean: GroupUserInfoBean) {
                // When the response carries no data, nothing on screen is filled or wired.
                if (bean.data != null) {
                    GlideUtils.glideRoundedImage(mContext, bean.data.avatar, roundHead)
                    if (!StringUtil.isSpace(bean.data.name)) {
                        name.text = bean.data.name
                    } else {
                        name.text = bean.data.nickName
                    }
                    companyName.text = bean.data.teamName
                    company.text = bean.data.teamName
                    name_company.text = bean.data.name

                    val userId = bean.data.userId
                    val name = if (StringUtil.isSpace(bean.data.name)) bean.data.nickName else bean.data.name

                    // A blank avatar becomes an empty Uri instead of a parse of the raw value.
                    val portraitUri = if (StringUtil.isSpace(bean.data.avatar)) {
                        Uri.parse("")
                    } else {
                        Uri.parse(bean.data.avatar)
                    }

                    val mUserInfo = UserInfo(userId, name, portraitUri)
                    // Replaces RongIM's cached info for this userId, so chat screens show the same
                    // name and portrait as this page.
                    RongUserInfoManager.getInstance().refreshUserInfoCache(mUserInfo)

                    //显示所在部门
                    if (bean.data.deptList.size <= 0) {
                        ll_dept.visibility = View.GONE
                    } else {
                        ll_dept.visibility = View.VISIBLE
                        var dept = ""
                        val voList = bean.data.deptList
                        val s = voList.size
                        // Joins the department names with " , ". For departments Sales and HR, the
                        // label reads "Sales , HR".
                        for (i in 0 until s) {
                            if (StringUtil.isSpace(dept)) {
                                dept = bean.data.deptList[i].name
                            } else {
                                dept += " , " + bean.data.deptList[i].name
                            }
                        }
                        department.text = dept
                    }
                    val b = AppConfig.getUserInfo(mContext)
                    // When the profile is the logged-in user's own, the phone, chat, add-friend
                    // and same-group rows are all hidden.
                    if (b.data.userId == bean.data.userId) {
                        ll_phone.visibility = View.GONE
                        ll_chat.visibility = View.GONE
                        tv_addFriend.visibility = View.GONE
                        ll_same.visibility = View.GONE
                        views.visibility = View.GONE
                    } else {
                        ll_chat.visibility = View.VISIBLE
                        ll_phone.visibility = View.VISIBLE

                        // isFriend is compared as the string "1". Any other value shows the
                        // add-friend button.
                        if (bean.data.isFriend == "1") {
                            tv_addFriend.visibility = View.GONE
                        } else {
                            tv_addFriend.visibility = View.VISIBLE
                            tv_addFriend.setOnClickListener {
                                val intent = Intent(mContext, FriendRemarkActivity::class.java)
                                intent.putExtra("friendId", bean.data.userId)
                                intent.putExtra("position", "0")
                                // Request code 2 is matched in onActivityResult to relabel this
                                // button.
                                startActivityForResult(intent, 2)
                            }

                        }
                        // The same-group row and its divider only appear when the member shares at
                        // least one other team.
                        if (bean.data.otherTeamList.size <= 0) {
                            ll_same.visibility = View.GONE
                            views.visibility = View.GONE
                        } else {
                            ll_same.visibility = View.VISIBLE
                            views.visibility = View.VISIBLE
                        }
                    }
                    // The listener is attached even on one's own profile, where ll_chat is GONE
                    // and so cannot be tapped.
                    ll_chat.setOnClickListener {
                        val targetId = bean.data.userId
                        // Opens a private conversation keyed by the member's userId. The bundle
                        // carries the title and toUid for the conversation screen.
                        RouteUtils.routeToConversationActivity(
                                mContext,
                                Conversation.ConversationType.PRIVATE, targetId,
                                Bundle().apply {
                                    putString("title", bean.data.name)
                                    putString("ConversationType", "private")
                                    putString("toUid", targetId)
                                }
                        )
                    }
                    mPhone = bean.data.phone
                    ll_phone.setOnClickListener {
                        if (StringUtil.isFastClick()) {
                            val list: ArrayList<String> = ArrayList()
                            list.add(Manifest.permission.READ_CONTACTS)
                            list.add(Manifest.permission.READ_PHONE_STATE)
                            // Code 3 ties this request to the branch in doSomeThings that dials
                            // the number. The request only goes out when StringUtil.isFastClick
                            // returns true.
                            getPermissions(3, list)
                        }
                    }

                    // Passes on the same userId and group extras this screen was opened with.
                    ll_same.setOnClickListener {
                        val intent = Intent(mContext, SameGroupActivity::class.java)
                        intent.putExtra("userId", mUserId)
                        intent.putExtra("group", mGroupId)
                        startActivity(intent)
                    }
                }
            }

        })
    }

    override fun bindLayout(): Int {
        return R.layout.activity_group_user_info
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2) {
            // Only result code 2 from FriendRemarkActivity relabels the button. Any other code
            // leaves the label unchanged.
            if (resultCode == 2) {
                tv_addFriend.text = "已申请"
            }
        }
    }

    //根据申请的权限响应的方法
    override fun doSomeThings(requestCode: Int) {
        super.doSomeThings(requestCode)
        // Runs the dial flow only for request code 3, the code the phone row passes to
        // getPermissions.
        if (requestCode == 3) {
            val list = ContactUtils.getAllContacts(mContext)
            var judge = ""
            val s = list.size
            for (i in 0 until s) {
                val toContact = list[i]
                val phone = toContact.phone
                // Matching is by substring, so a contact number 0012345 matches an mPhone of
                // 12345. The loop does not stop at the first match.
                if (!StringUtil.isSpace(mPhone) && phone.contains(mPhone.toString())) {
                    judge = "true"
                }
            }
            // judge stays empty unless some contact matched, and in that case a toast is shown
            // instead of dialling.
            if (judge.isEmpty()) {
                ToastUtils.showShortToastCenter(mContext, "无法获取对方的手机号码，请选择其他方式!")
            } else {
                val intent = Intent()
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                intent.action = Intent.ACTION_DIAL
                intent.data = Uri.parse("tel:$mPhone")
                startActivity(intent)
            }
        }
    }

}
