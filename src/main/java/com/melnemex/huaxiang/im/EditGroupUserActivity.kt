/*
 * Lets the user pick people to add to an existing group chat, using two picker fragments (friends
 * and groups) that take turns in the fl_chat container. Both fragments, the search screen and the
 * selection dialog write into mSelectedList, and the activity pushes that list back down to the
 * fragments when tabs switch or the dialog changes it. The existing members arrive in the "data"
 * extra, are handed to both fragments, and are removed from the selection each time it is
 * refreshed from a fragment or cleaned before being shown or submitted. On confirm, the cleaned
 * list is posted to joinGroupChat, and the activity closes with result code 3 on success.
 */
package com.melnemex.huaxiang.im

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.dialog_fragment.GroupChatDialog
import com.melnemex.huaxiang.im.bean.GroupInfoBean
import com.melnemex.huaxiang.im.bean.SelectedUserBean
import com.melnemex.huaxiang.im.fragment.EditFriend_groupChat_fragment
import com.melnemex.huaxiang.im.fragment.EditGroup_groupChat_fragment
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.RongImMapper
import com.melnemex.huaxiang.utils.FragmentHelper
import com.melnemex.huaxiang.utils.Loads
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils

class EditGroupUserActivity : BaseActivity(), EditFriend_groupChat_fragment.MyFriendListener,
    EditGroup_groupChat_fragment.MyGroupListener {
    /**
     * Index 0 is the friend fragment and index 1 the group fragment, and switchFragment picks by
     * these indices, so the add order in initFragment must match the tab handlers.
     */
    private val mFragmentList: ArrayList<Fragment> = ArrayList<Fragment>()

    /**
     * Read from the "toUid" extra; it is sent both as the group "id" and as every member's
     * "groupId" in the join request.
     */
    var mToUid: String? = null
    /**
     * The single selection shared by all pickers; callbacks replace its contents rather than
     * merging into it.
     */
    var mSelectedList: ArrayList<SelectedUserBean> = ArrayList<SelectedUserBean>()
    /**
     * Users already in the group; every cleaning pass drops selected entries whose userId matches
     * one of these.
     */
    var mHasGroupChatList: ArrayList<GroupInfoBean.DataBean.UserVosBean> =
        ArrayList<GroupInfoBean.DataBean.UserVosBean>()

    override fun bindLayout(): Int {
        return R.layout.activity_edit_group_user
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    override fun initData() {
        findViewById<TextView>(R.id.canecl).setOnClickListener {
            finish()
        }

        // These extras must be read before initFragment runs, because initFragment passes
        // mHasGroupChatList to both fragments.
        mToUid = intent.getStringExtra("toUid")
        mHasGroupChatList =
            intent.getSerializableExtra("data") as ArrayList<GroupInfoBean.DataBean.UserVosBean>

        initFragment()

        // Besides swapping the highlight and the fragment, the current selection is pushed in so
        // picks made on the other tab or in search show up here.
        findViewById<TextView>(R.id.friend_groupChat).setOnClickListener {
            findViewById<TextView>(R.id.friend_groupChat)
                .setBackgroundResource(R.drawable.group_chat_selected_shape)
            findViewById<TextView>(R.id.group_groupChat)
                .setBackgroundResource(R.drawable.group_chat_select_shape)
            findViewById<TextView>(R.id.friend_groupChat)
                .setTextColor(resources.getColor(R.color.colorWhite))
            findViewById<TextView>(R.id.group_groupChat)
                .setTextColor(resources.getColor(R.color.color_Black_333333))
            FragmentHelper.switchFragment(
                supportFragmentManager,
                mFragmentList,
                0,
                R.id.fl_chat,
                0,
                0
            )
            friendGroupchatFragment?.updateData(mSelectedList)
        }

        findViewById<TextView>(R.id.group_groupChat).setOnClickListener {
            findViewById<TextView>(R.id.friend_groupChat).setBackgroundResource(R.drawable.group_chat_select_shape)
            findViewById<TextView>(R.id.group_groupChat).setBackgroundResource(R.drawable.group_chat_selected_shape)
            findViewById<TextView>(R.id.friend_groupChat)
                .setTextColor(resources.getColor(R.color.color_Black_333333))
            findViewById<TextView>(R.id.group_groupChat)
                .setTextColor(resources.getColor(R.color.colorWhite))
            FragmentHelper.switchFragment(
                supportFragmentManager,
                mFragmentList,
                1,
                R.id.fl_chat,
                0,
                0
            )
            groupGroupchatFragment?.setData(mSelectedList)
        }

        findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            // The search screen receives the current selection and the existing members; its
            // answer comes back in onActivityResult under request code 2.
            val intent = Intent(mContext, EditGroupChatSearchActivity::class.java)
            intent.putExtra("data", mSelectedList)
            intent.putExtra("hasData", mHasGroupChatList)
            startActivityForResult(intent, 2)
        }

        findViewById<LinearLayout>(R.id.rl_dialog).setOnClickListener {
            // The dialog only opens when StringUtil.isFastClick returns true.
            if (StringUtil.isFastClick()) {
                // Cleaning runs in a fixed order: duplicates, then the current user, then existing
                // members. Each pass walks backwards so that removeAt never shifts an entry that
                // has not been checked yet.
                removeDuplicate(mSelectedList)
                val infoBean = AppConfig.getUserInfo(mContext)

                //去掉自己
                var i = mSelectedList.size - 1
                while (i >= 0) {
                    if (infoBean.data.userId == mSelectedList!![i].userId) mSelectedList!!.removeAt(
                        i
                    )
                    i--
                }
                // For every existing member, the whole selection is scanned from the end. This
                // costs existing × selected comparisons.
                var j = mHasGroupChatList.size - 1
                while (j >= 0) {
                    var k = mSelectedList.size - 1
                    while (k >= 0) {
                        if (mHasGroupChatList[j].userId == mSelectedList!![k].userId) mSelectedList!!.removeAt(
                            k
                        )
                        k--
                    }

                    j--
                }

                val dialog = GroupChatDialog(mSelectedList)
                // The listener gets the userId of an entry removed in the dialog, drops every
                // match, then refreshes the count label and both fragments so their checkmarks
                // agree.
                dialog.setListener { s, _ ->
                    var i = mSelectedList.size - 1
                    while (i >= 0) {
                        if (s == mSelectedList!![i].userId) mSelectedList!!.removeAt(i)
                        i--
                    }
                    findViewById<TextView>(R.id.select_num).setText("已选择" + mSelectedList!!.size + "人")
                    if (friendGroupchatFragment != null) {
                        friendGroupchatFragment!!.updateData(mSelectedList)
                    }
                    if (groupGroupchatFragment != null) {
                        if (groupGroupchatFragment != null) {
                            groupGroupchatFragment!!.setData(mSelectedList)
                        }
                    }
                }
                dialog.show(supportFragmentManager, "GroupChatDialog")
            }
        }


        findViewById<TextView>(R.id.ensure).setOnClickListener {
            if (StringUtil.isFastClick()) {
                // The loader is shown before validation, so each early return below dismisses it,
                // and the network path dismisses it in onFinish.
                val loads = Loads(mContext)
                loads.show()
                val infoBean = AppConfig.getUserInfo(mContext)

                removeDuplicate(mSelectedList)
                //去掉自己
                var i = mSelectedList.size - 1
                while (i >= 0) {
                    if (infoBean.data.userId == mSelectedList!![i].userId) mSelectedList!!.removeAt(
                        i
                    )
                    i--
                }
                var j = mHasGroupChatList.size - 1
                while (j >= 0) {
                    var k = mSelectedList.size - 1
                    while (k >= 0) {
                        if (mHasGroupChatList[j].userId == mSelectedList!![k].userId) mSelectedList!!.removeAt(
                            k
                        )
                        k--
                    }
                    j--
                }


                // The request is built from this snapshot of the cleaned selection.
                val userVosBeanList = java.util.ArrayList<SelectedUserBean>()
                userVosBeanList.clear()
                userVosBeanList.addAll(mSelectedList)
                // An empty selection after cleaning stops here with a toast, for example when
                // every pick was the user or an existing member.
                if (userVosBeanList.size < 1) {
                    ToastUtils.showShortToastCenter(mContext, "请选择群聊人员")
                    if (loads.isShowing) loads.dismiss()
                    return@setOnClickListener
                }

                //判断只有自己
                if (userVosBeanList.size == 1 && userVosBeanList[0].userId == infoBean.data.userId) {
                    ToastUtils.showShortToastCenter(mContext, "不能只选择自己哦!")
                    if (loads.isShowing) loads.dismiss()
                    return@setOnClickListener
                }

                // Example: with mToUid "g1" and selection [u2, u3], the body is
                // {"id":"g1","members":[{"groupId":"g1","id":"u2"},{"groupId":"g1","id":"u3"}]}.
                val parameterObject = JSONObject()
                val members = JSONArray()
                for (i in userVosBeanList.indices) {
                    val param = JSONObject()
                    param["groupId"] = mToUid
                    param["id"] = userVosBeanList[i].userId
                    members.add(param)
                }
                parameterObject["id"] = mToUid
                parameterObject["members"] = members
                val jsonStr = parameterObject.toString()
                RongImMapper.joinGroupChat(
                    jsonStr,
                    object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                        override fun onSuccess2Bean(bean: BaseBean) {
                            val intent = Intent()
                            // Only onSuccess2Bean closes the screen, and result code 3 tells the
                            // caller the members were added.
                            setResult(3, intent) //回传信息和码
                            finish()
                        }

                        override fun onFinish() {
                            super.onFinish()
                            // The loader is dismissed here, in the OkGo finish callback, rather
                            // than inside onSuccess2Bean.
                            if (loads.isShowing) loads.dismiss()
                        }
                    })
            }
        }
    }

    /**
     * Both fragments are kept as fields so that the callbacks and onActivityResult can push the
     * selection back into them. They stay null until initFragment runs.
     */
    var friendGroupchatFragment: EditFriend_groupChat_fragment? = null
    var groupGroupchatFragment: EditGroup_groupChat_fragment? = null
    /**
     * Both fragments are given the existing members before they are added to the list, and the
     * friend tab (index 0) is shown first to match the initial tab styling.
     */
    private fun initFragment() {
        friendGroupchatFragment = EditFriend_groupChat_fragment()
        friendGroupchatFragment!!.setHasUser(mHasGroupChatList)
        groupGroupchatFragment = EditGroup_groupChat_fragment()
        groupGroupchatFragment!!.setHasUser(mHasGroupChatList)
        mFragmentList.add(friendGroupchatFragment!!)
        mFragmentList.add(groupGroupchatFragment!!)

        FragmentHelper.switchFragment(
            supportFragmentManager,
            mFragmentList,
            0,
            R.id.fl_chat,
            0,
            0
        )
    }


    /**
     * Dedupes by userId in place and keeps the first occurrence. Trace for [A,B,A,C,B]: at i=0, j
     * runs 4..1 and removes index 2, giving [A,B,C,B]; at i=1, j runs 3..2 and removes index 3,
     * giving [A,B,C]; at i=2 the loop ends. Going downward keeps each lower j valid after a
     * removal.
     */
    private fun removeDuplicate(list: ArrayList<SelectedUserBean>) {
        var i = 0
        while (i < list.size - 1) {
            for (j in list.size - 1 downTo i + 1) {
                if (list[i].userId == list[j].userId) {
                    list.removeAt(j)
                }
            }
            i++
        }
    }

    @SuppressLint("SetTextI18n")
    override fun sendGroupUser(mList: ArrayList<SelectedUserBean>) {
        mSelectedList!!.clear()
        mSelectedList!!.addAll(mList)
        removeDuplicate(mSelectedList)
        var i = mHasGroupChatList.size - 1
        while (i >= 0) {
            var j = mSelectedList.size - 1
            while (j >= 0) {
                if (mHasGroupChatList[i].userId == mSelectedList!![j].userId) mSelectedList!!.removeAt(
                    j
                )
                j--
            }
            i--
        }
        findViewById<TextView>(R.id.select_num).setText("已选择" + mSelectedList!!.size + "人")
    }

    @SuppressLint("SetTextI18n")
    override fun sendUser(mList: ArrayList<SelectedUserBean>) {
        mSelectedList!!.clear()
        mSelectedList!!.addAll(mList)
        removeDuplicate(mSelectedList)
        var i = mHasGroupChatList.size - 1
        while (i >= 0) {
            var j = mSelectedList.size - 1
            while (j >= 0) {
                if (mHasGroupChatList[i].userId == mSelectedList!![j].userId) mSelectedList!!.removeAt(
                    j
                )
                j--
            }
            i--
        }
        findViewById<TextView>(R.id.select_num).setText("已选择" + mSelectedList.size + "人")
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2 && resultCode == 2) {
            val list: ArrayList<SelectedUserBean> =
                data?.getSerializableExtra("data") as ArrayList<SelectedUserBean>
            mSelectedList.clear()
            mSelectedList.addAll(list)
            findViewById<TextView>(R.id.select_num).setText("已选择" + mSelectedList.size + "人")
            if (friendGroupchatFragment != null) {
                friendGroupchatFragment!!.updateData(mSelectedList)
            }
            if (groupGroupchatFragment != null) {
                if (groupGroupchatFragment != null) {
                    groupGroupchatFragment!!.setData(mSelectedList)
                }
            }
        }
    }

}
