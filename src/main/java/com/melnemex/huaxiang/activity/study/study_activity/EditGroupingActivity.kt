/*
 * Lets the user pick people for a group from two tabs, a friends list and a group list, and
 * returns the picks to its caller. The launching screen passes the current members under "data".
 * Both fragments receive those members, and they are filtered out of the selection. The fragments
 * report picks through sendUser and sendGroupUser, the search screen reports through
 * onActivityResult, and the dialog removes picks. Each path rewrites the shared mSelectedList and
 * refreshes the count label, and confirming deduplicates the list and finishes with result code 2.
 */
package com.melnemex.huaxiang.activity.study.study_activity

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.study.dialog.GroupingDialog
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.im.EditGroupChatSearchActivity
import com.melnemex.huaxiang.im.bean.GroupInfoBean
import com.melnemex.huaxiang.im.bean.SelectedUserBean
import com.melnemex.huaxiang.im.fragment.EditFriend_groupChat_fragment
import com.melnemex.huaxiang.im.fragment.EditGroup_groupChat_fragment
import com.melnemex.huaxiang.utils.FragmentHelper
import com.melnemex.huaxiang.utils.StringUtil

/**
 * Implements both fragments' listener interfaces so either tab can replace the shared selection.
 */
class EditGroupingActivity : BaseActivity(), EditFriend_groupChat_fragment.MyFriendListener, EditGroup_groupChat_fragment.MyGroupListener {

    var friendGroupchatFragment: EditFriend_groupChat_fragment?=null
    var groupGroupchatFragment: EditGroup_groupChat_fragment?=null

    var mToUid:String?=null
    /**
     * Index 0 holds the friends fragment and index 1 the group fragment, and the tab handlers
     * switch by these positions.
     */
    private var mFragmentList: ArrayList<Fragment> = ArrayList()


    /**
     * One selection shared by both tabs, the search screen and the dialog; it can hold duplicates
     * until removeDuplicate runs.
     */
    var mSelectedList = ArrayList<SelectedUserBean>()

    /**
     * Existing members read from the launching intent; any pick whose userId matches one of them
     * is dropped from the selection.
     */
    var mHasGroupChatList = ArrayList<GroupInfoBean.DataBean.UserVosBean>()
    override fun bindLayout(): Int {
        return R.layout.activity_edit_grouping
    }

    /**
     * Must run after mHasGroupChatList is filled so both fragments receive the members; it shows
     * the friends tab first.
     */
    private fun initFragment() {
        friendGroupchatFragment =  EditFriend_groupChat_fragment()

        friendGroupchatFragment!!.setHasUser(mHasGroupChatList)
        groupGroupchatFragment=EditGroup_groupChat_fragment()

        groupGroupchatFragment!!.setHasUser(mHasGroupChatList)
        mFragmentList.add(friendGroupchatFragment!!)
        mFragmentList.add(groupGroupchatFragment!!)
        FragmentHelper.switchFragment(supportFragmentManager, mFragmentList, 0, R.id.fl_chat, 0, 0)

    }


    // Keeps the first entry for each userId and drops later duplicates
    private fun removeDuplicate(list: ArrayList<SelectedUserBean>) {
                // Example with userIds [a,b,a,b]: at i=0, index 2 is removed, leaving [a,b,b]; at
                // i=1, index 2 is removed, leaving [a,b]. The inner loop walks backward so a
                // removal never shifts an index it has yet to visit. Once the list shrinks below
                // i+2 the inner range is empty, so get(i) is never reached past the end.
                for (i in 0 until list.size - 1) {
                    for (j in list.size - 1 downTo i + 1) {
                        if (list.get(i).userId == list.get(j).userId) {
                            list.removeAt(j)
                        }
                    }
                }
    }


    override fun initData() {

        findViewById<TextView>(R.id.canecl).setOnClickListener {
            finish()
        }
        // The cast expects an ArrayList under "data" and throws if the extra is missing; this has
        // to come before initFragment.
        mHasGroupChatList.addAll(intent.getSerializableExtra("data") as ArrayList<GroupInfoBean.DataBean.UserVosBean>)
        initFragment()
        findViewById<TextView>(R.id.friend_groupChat).setOnClickListener {
            // Highlights the friends tab and dims the other, then switches to position 0 and
            // pushes the current selection into it.
            findViewById<TextView>(R.id.friend_groupChat).setBackgroundResource(R.drawable.group_chat_selected_shape)
            findViewById<TextView>(R.id.group_groupChat).setBackgroundResource(R.drawable.group_chat_select_shape)
            findViewById<TextView>(R.id.friend_groupChat).setTextColor(resources.getColor(R.color.colorWhite))
            findViewById<TextView>(R.id.group_groupChat).setTextColor(resources.getColor(R.color.color_Black_333333))
            FragmentHelper.switchFragment(supportFragmentManager, mFragmentList, 0, R.id.fl_chat, 0, 0)
            friendGroupchatFragment?.updateData(mSelectedList)

        }
        findViewById<TextView>(R.id.group_groupChat).setOnClickListener {
            findViewById<TextView>(R.id.friend_groupChat).setBackgroundResource(R.drawable.group_chat_select_shape)
            findViewById<TextView>(R.id.group_groupChat).setBackgroundResource(R.drawable.group_chat_selected_shape)
            findViewById<TextView>(R.id.friend_groupChat).setTextColor(resources.getColor(R.color.color_Black_333333))
            findViewById<TextView>(R.id.group_groupChat).setTextColor(resources.getColor(R.color.colorWhite))
            FragmentHelper.switchFragment(supportFragmentManager, mFragmentList, 1, R.id.fl_chat, 0, 0)
            groupGroupchatFragment?.setData(mSelectedList)
        }

        // Sends both the current picks and the existing members; the search screen's reply comes
        // back under request code 2 and is handled in onActivityResult.
        findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            val intent = Intent(mContext, EditGroupChatSearchActivity::class.java)
            intent.putExtra("data",mSelectedList)
            intent.putExtra("hasData",mHasGroupChatList)
            startActivityForResult(intent, 2)

        }
        findViewById<LinearLayout>(R.id.rl_dialog).setOnClickListener {
            // Acts only when StringUtil.isFastClick() returns true.
            if (StringUtil.isFastClick()) {
                removeDuplicate(mSelectedList)
                // Both loops run backward so removeAt(j) never skips an unvisited entry; for
                // example, with existing member u1 and picks [u1,u2], the dialog receives only
                // [u2].
                for (i in mHasGroupChatList.size-1 downTo 0) {
                    for (j in mSelectedList.size-1 downTo 0) {

                        if (mHasGroupChatList.get(i).userId.equals(mSelectedList.get(j).userId) ) {
                            mSelectedList.removeAt(j)
                        }
                    }
                }
                val dialog = GroupingDialog(mSelectedList)
                // Runs when a person is removed in the dialog: every entry with that userId is
                // deleted, then the count label and both fragments are refreshed.
                dialog.setListener { uId, name ->
                    for (i in mSelectedList.size-1 downTo  0) {
                        if (uId.equals(mSelectedList.get(i).userId)) {
                            mSelectedList.removeAt(i)

                        }
                    }
                    findViewById<TextView>(R.id.select_num).setText("已选择${mSelectedList.size}人")
                    friendGroupchatFragment?.updateData(mSelectedList)
                    if (groupGroupchatFragment!=null) {
                        groupGroupchatFragment?.setData(mSelectedList)

                    }
                }
                dialog.show(supportFragmentManager, "GroupChatDialog")
            }

        }

        findViewById<TextView>(R.id.ensure).setOnClickListener {
            if (StringUtil.isFastClick()) {

                removeDuplicate(mSelectedList)
                val intent = Intent()

                // Returns the deduplicated selection under "data" with result code 2, the same
                // code onActivityResult accepts from the search screen.
                intent.putExtra("data",mSelectedList)
                setResult(2,intent)
                finish()

            }

        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the search screen's reply is taken; its list replaces the selection wholesale, and
        // data!! throws if the reply carries no intent.
        if (requestCode == 2 && resultCode == 2
        ) {
            mSelectedList.clear()
            mSelectedList.addAll(data!!.getSerializableExtra("data") as ArrayList<SelectedUserBean>)
            findViewById<TextView>(R.id.select_num).setText("已选择${mSelectedList.size}人")
            friendGroupchatFragment?.updateData(mSelectedList)
            if (groupGroupchatFragment!=null) {
                groupGroupchatFragment?.setData(mSelectedList)

            }
        }
    }
    @SuppressLint("SetTextI18n")
    override  fun sendGroupUser(mList: ArrayList<SelectedUserBean>) {
        this.mSelectedList.clear()
        this.mSelectedList.addAll(mList)
        removeDuplicate(mSelectedList)
        for (i in mHasGroupChatList.size-1 downTo 0) {
            for (j in mSelectedList.size-1 downTo 0) {

                if (mHasGroupChatList.get(i).userId.equals(mSelectedList.get(j).userId) ) {
                    mSelectedList.removeAt(j)
                }
            }
        }
        findViewById<TextView>(R.id.select_num).setText("已选择${mSelectedList.size}人")

    }


    @SuppressLint("SetTextI18n")
    override fun sendUser(mList: ArrayList<SelectedUserBean>) {
        this.mSelectedList.clear()
        this.mSelectedList.addAll(mList)
        removeDuplicate(mSelectedList)
        for (i in mHasGroupChatList.size-1 downTo  0) {
            for (j in mSelectedList.size-1 downTo 0) {

                if (mHasGroupChatList.get(i).userId.equals(mSelectedList.get(j).userId) ) {
                    mSelectedList.removeAt(j)
                }
            }
        }
        findViewById<TextView>(R.id.select_num).setText("已选择${mSelectedList.size}人")


    }

}
