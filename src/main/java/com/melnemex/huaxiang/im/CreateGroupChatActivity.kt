/*
 * Hosts two fragments in one screen and switches between them inside the R.id.fl_chat container.
 * initData sets the result code, wires the cancel button and fills the fragment list through
 * initFragment. It then attaches click handlers to the two tab labels. Each handler restyles both
 * labels and asks FragmentHelper to show the fragment at index 0 or 1, so the order of
 * mFragmentList decides which fragment each tab shows.
 */
package com.melnemex.huaxiang.im

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.im.fragment.Friend_groupChat_fragment
import com.melnemex.huaxiang.im.fragment.Group_groupChat_fragment
import com.melnemex.huaxiang.utils.FragmentHelper

/** 创建群聊页面 **/
class CreateGroupChatActivity : BaseActivity() {

    /**
     * Filled once by initFragment: index 0 holds the friend fragment and index 1 the group
     * fragment, matching the indices the two tab handlers pass.
     */
    private var mFragmentList = ArrayList<Fragment>()

    override fun isNeedStatusBarColor(): Boolean {
        return true
    }

    override fun bindLayout(): Int {
        return R.layout.activity_create_group_chat
    }

    override fun initData() {
        // Result code 2 is set before anything else, so any way of closing the screen, including
        // the cancel button, hands the caller code 2 with an empty Intent.
        setResult(2, Intent())
        findViewById<TextView>(R.id.canecl).setOnClickListener { finish() }
        //初始化Fragment
        initFragment()

        //发起群聊
        findViewById<TextView>(R.id.friend_groupChat).setOnClickListener {
            // Both labels are restyled on every click so that exactly one has the selected shape
            // and white text; here the friend tab becomes the selected one.
            findViewById<TextView>(R.id.friend_groupChat).setBackgroundResource(R.drawable.group_chat_selected_shape)
            findViewById<TextView>(R.id.group_groupChat).setBackgroundResource(R.drawable.group_chat_select_shape)
            findViewById<TextView>(R.id.friend_groupChat).setTextColor(resources.getColor(R.color.colorWhite))
            findViewById<TextView>(R.id.group_groupChat).setTextColor(resources.getColor(R.color.color_Black_333333))
            FragmentHelper.switchFragment(supportFragmentManager, mFragmentList, 0, R.id.fl_chat, 0, 0)
        }

        //选择群聊
        findViewById<TextView>(R.id.group_groupChat).setOnClickListener {
            // This mirrors the friend handler: the group tab takes the selected style and index 1
            // is shown.
            findViewById<TextView>(R.id.friend_groupChat).setBackgroundResource(R.drawable.group_chat_select_shape)
            findViewById<TextView>(R.id.group_groupChat).setBackgroundResource(R.drawable.group_chat_selected_shape)
            findViewById<TextView>(R.id.friend_groupChat).setTextColor(resources.getColor(R.color.color_Black_333333))
            findViewById<TextView>(R.id.group_groupChat).setTextColor(resources.getColor(R.color.colorWhite))
            FragmentHelper.switchFragment(supportFragmentManager, mFragmentList, 1, R.id.fl_chat, 0, 0)
        }

    }

    private fun initFragment() {
        val frindFragment = Friend_groupChat_fragment()
        val groupFragment = Group_groupChat_fragment()
        mFragmentList.add(frindFragment)
        mFragmentList.add(groupFragment)
        // Index 0 is shown as soon as the list is filled, so a fragment is visible before any tab
        // is tapped.
        FragmentHelper.switchFragment(supportFragmentManager, mFragmentList, 0, R.id.fl_chat, 0, 0)
    }
}
