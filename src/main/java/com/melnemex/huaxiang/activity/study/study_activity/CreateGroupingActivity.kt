/*
 * Runs the screen for picking members of a new group chat, with two tabs (friends and groups)
 * hosted as fragments in fl_chat. One shared list, mSelectedList, holds the selection. The
 * fragments replace it through the listener callbacks, the search screen replaces it through
 * onActivityResult, and the selection dialog removes from it. After a search or dialog change, the
 * count label is rewritten and the list is pushed back into both fragments so their views match.
 * The next-step button removes duplicates by userId and hands a copy to CreateGroupNameActivity.
 */
package com.melnemex.huaxiang.activity.study.study_activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.study.dialog.GroupingDialog
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.im.bean.EventCloseBean
import com.melnemex.huaxiang.im.bean.SelectedUserBean
import com.melnemex.huaxiang.im.fragment.EditFriend_groupChat_fragment
import com.melnemex.huaxiang.im.fragment.EditGroup_groupChat_fragment
import com.melnemex.huaxiang.utils.FragmentHelper
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 创建群聊
 */
class CreateGroupingActivity : BaseActivity(), EditFriend_groupChat_fragment.MyFriendListener,
    EditGroup_groupChat_fragment.MyGroupListener {
    /**
     * The single current selection; callbacks and the search result replace its contents rather
     * than appending.
     */
    var mSelectedList = ArrayList<SelectedUserBean>()
    /**
     * Both fragment fields are assigned in initFragment, so the null checks below only matter
     * before that runs.
     */
    var friendGroupchatFragment: EditFriend_groupChat_fragment? = null
    var  groupGroupchatFragment: EditGroup_groupChat_fragment? = null

    /**
     * Order matters: index 0 is the friend fragment and index 1 the group fragment, and
     * switchFragment picks by that index.
     */
    private var mFragmentList: ArrayList<Fragment> = ArrayList()
    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    override fun isNeedInitEventBus(): Boolean {
        return true
    }

    /**
     * Any EventCloseBean delivered on the main thread closes this screen; the event's contents are
     * not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun informRedNum(bean: EventCloseBean) {
        finish()
    }

    override fun initData() {
        // 取消
        val canecl = findViewById<View>(R.id.canecl) as TextView
        canecl.setOnClickListener { finish() }

        // This must run before any tab can be tapped, because the tab listeners index into
        // mFragmentList.
        initFragment()

        // 好友群聊
        val friend_groupChat = findViewById<View>(R.id.friend_groupChat) as TextView
        // The tapped tab gets the selected shape and white text, and the other tab gets the plain
        // shape and dark text.
        friend_groupChat.setOnClickListener {
            friend_groupChat.setBackgroundResource(R.drawable.group_chat_selected_shape)
            (findViewById<View>(R.id.group_groupChat) as TextView).setBackgroundResource(R.drawable.group_chat_select_shape)
            friend_groupChat.setTextColor(resources.getColor(R.color.colorWhite))
            (findViewById<View>(R.id.group_groupChat) as TextView).setTextColor(
                resources.getColor(
                    R.color.color_Black_333333
                )
            )
            FragmentHelper.switchFragment(
                supportFragmentManager, mFragmentList, 0,
                R.id.fl_chat, 0, 0
            )
            // Re-sends the shared selection so picks made in the other tab or in search show in
            // this tab.
            if (friendGroupchatFragment != null) {
                friendGroupchatFragment!!.updateData(mSelectedList)
            }
        }

        // 群群聊
        val group_groupChat = findViewById<View>(R.id.group_groupChat) as TextView
        group_groupChat.setOnClickListener {
            friend_groupChat.setBackgroundResource(R.drawable.group_chat_select_shape)
            group_groupChat.setBackgroundResource(R.drawable.group_chat_selected_shape)
            friend_groupChat.setTextColor(resources.getColor(R.color.color_Black_333333))
            group_groupChat.setTextColor(resources.getColor(R.color.colorWhite))
            FragmentHelper.switchFragment(
                supportFragmentManager, mFragmentList, 1,
                R.id.fl_chat, 0, 0
            )
            // The group fragment receives the selection through setData, while the friend fragment
            // uses updateData.
            if (groupGroupchatFragment != null) {
                groupGroupchatFragment!!.setData(mSelectedList)
            }
        }

        //  搜索好友
        val iv_search = findViewById<View>(R.id.iv_search) as ImageView
        iv_search.setOnClickListener {
            // The current selection goes along as "data", and request code 2 is the one
            // onActivityResult checks for.
            val intent = Intent(mContext, SearchUserActivity::class.java)
            intent.putExtra("data", mSelectedList)
            startActivityForResult(intent, 2)
        }

        // 已选择人数
        val rl_dialog = findViewById<View>(R.id.rl_dialog) as LinearLayout
        rl_dialog.setOnClickListener(View.OnClickListener {
            // The dialog opens only when StringUtil.isFastClick() returns true.
            if (StringUtil.isFastClick()) {
                val dialog = GroupingDialog(mSelectedList)
                dialog.setListener(GroupingDialog.GroupRemoveListener { Id, position ->
                    var i = mSelectedList.size - 1
                    while (i >= 0) {
                        if (Id.equals(mSelectedList[i].userId)) {
                            mSelectedList.removeAt(i)
                        }
                        i--
                    }
                    val select_num = findViewById<View>(R.id.select_num) as TextView
                    select_num.text = "已选择" + mSelectedList.size + "人"
                    // After a removal both fragments get the reduced list so they stop showing
                    // that user as picked.
                    if (friendGroupchatFragment != null) {
                        friendGroupchatFragment!!.updateData(mSelectedList)
                    }
                    if (groupGroupchatFragment != null) {
                        if (groupGroupchatFragment != null) {
                            groupGroupchatFragment!!.setData(mSelectedList)
                        }
                    }
                })
                dialog.show(supportFragmentManager, "GroupingDialog")
            }
        })

        // 下一步
        val ensure = findViewById<View>(R.id.ensure) as TextView
        ensure.setOnClickListener {
            if (StringUtil.isFastClick()) {
                // Duplicates are removed from mSelectedList itself, so the shared list also stays
                // deduplicated afterward.
                removeDuplicate(mSelectedList)
                // The copy, not mSelectedList, is the list attached to the intent.
                val mList = ArrayList<SelectedUserBean>()
                mList.clear()
                mList.addAll(mSelectedList)
                // With nothing selected the button only shows a toast and no screen opens.
                if (mList.size < 1) {
                    ToastUtils.showShortToastCenter(mContext, "请选择群聊人员")
                    return@setOnClickListener
                }
                val intent = Intent(mContext, CreateGroupNameActivity::class.java)
                intent.putExtra("data", mList)
                startActivity(intent)
            }
        }
    }

    // 初始化fragment
    private fun initFragment() {
        // 给mFragment对象赋值
        friendGroupchatFragment = EditFriend_groupChat_fragment()
        groupGroupchatFragment = EditGroup_groupChat_fragment()
        mFragmentList.add(friendGroupchatFragment!!)
        mFragmentList.add(groupGroupchatFragment!!)
        FragmentHelper.switchFragment(
            supportFragmentManager, mFragmentList, 0,
            R.id.fl_chat, 0, 0
        )
    }

    // 去除list中重复的
    private fun removeDuplicate(list: ArrayList<SelectedUserBean>) {
        // For each position i, the inner loop scans from the end down to i+1 and removes later
        // entries with the same userId. For example, [A, B, A, C] at i = 0 drops the second A,
        // giving [A, B, C], and the later passes find nothing more.
        for (i in 0 until list.size - 1) {
            for (j in list.size - 1 downTo i + 1) {
                if (list[i].userId == list[j].userId) {
                    list.removeAt(j)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result from the search request (code 2) that also came back with result code 2 is
        // applied; anything else leaves the selection as it was.
        if (requestCode == 2 && resultCode == 2) {
            // The returned list replaces the whole selection, so the search screen must send back
            // everything it should keep, not just new picks.
            val list = data?.getSerializableExtra("data") as ArrayList<SelectedUserBean>
            mSelectedList.clear()
            mSelectedList.addAll(list)
            val select_num = findViewById<View>(R.id.select_num) as TextView
            select_num.text = "已选择" + mSelectedList.size + "人"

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

    @SuppressLint("SetTextI18n")
    override fun sendGroupUser(mList: ArrayList<SelectedUserBean>) {
        val select_num = findViewById<View>(R.id.select_num) as TextView
        select_num.text = "已选择" + mList.size + "人"
        mSelectedList.clear()
        mSelectedList.addAll(mList)
    }

    @SuppressLint("SetTextI18n")
    override fun sendUser(mList: ArrayList<SelectedUserBean>) {
        val select_num = findViewById<View>(R.id.select_num) as TextView
        select_num.text = "已选择" + mList.size + "人"
        mSelectedList.clear()
        mSelectedList.addAll(mList)
    }

    override fun bindLayout(): Int {
        return R.layout.activity_create_grouping
    }
}
