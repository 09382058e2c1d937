/*
 * Builds a three-tab history screen for one conversation, for messages, files and pictures/videos.
 * It reads the peer id, type and name from the launching intent and passes them to three history
 * fragments. Those fragments are shown in a ViewPager paired with a CommonTabLayout. Titles, icons
 * and fragments are separate lists matched by index, so they must stay the same length and order.
 * Two listeners copy the selected index in each direction, so tapping a tab and swiping a page
 * stay in step.
 */
package com.melnemex.huaxiang.im

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.adapter.TabViewpagerAdapter
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.bean.TabEntity
import com.melnemex.huaxiang.im.fragment.FileHistoryFragment
import com.melnemex.huaxiang.im.fragment.MsgHistoryFragment
import com.melnemex.huaxiang.im.fragment.PictureHistoryFragment

class GroupChatHistoryActivity : BaseActivity() {
    /**
     * These three intent extras are null when the launcher omits them, and they are handed to the
     * fragments unchecked.
     */
    var mType: String? = null
    var mToUid: String? = null
    var mName: String? = null
    override fun bindLayout(): Int {
        return R.layout.activity_group_chat_history
    }

    override fun initData() {
        findViewById<TextView>(R.id.title_toolBar).text = resources.getString(R.string.rc_search)
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        mToUid = intent.getStringExtra("mToUid")
        mType = intent.getStringExtra("type")
        mName = intent.getStringExtra("name")
        msgHistoryFragment = MsgHistoryFragment()
        // Only the message fragment also receives the conversation name; the file and picture
        // fragments get just the id and type.
        msgHistoryFragment!!.setToUid(mToUid,mType,mName)
        fileHistoryFragment = FileHistoryFragment()
        fileHistoryFragment!!.setToUid(mToUid,mType)
        pictureHistoryFragment = PictureHistoryFragment()
        pictureHistoryFragment!!.setToUid(mToUid,mType)
        // The order of these adds fixes page indices 0, 1 and 2, which must line up with mTitles
        // for a tab to open its own page.
        mListFragment.add(msgHistoryFragment!!)
        mListFragment.add(fileHistoryFragment!!)
        mListFragment.add(pictureHistoryFragment!!)
        // The loop runs over mTitles.indices, so both icon arrays need at least as many entries as
        // there are titles, or it throws an index exception.
        for (i in mTitles.indices) {
            mTabEntities.add(TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]))
        }
        val mAdapter =
            TabViewpagerAdapter(supportFragmentManager, mTitles, mListFragment)
        // With exactly three pages, a limit of 3 keeps every page alive once created, so switching
        // tabs does not rebuild a fragment's view.
        findViewById<ViewPager>(R.id.vp).offscreenPageLimit = 3
        findViewById<ViewPager>(R.id.vp).adapter = mAdapter
        findViewById<CommonTabLayout>(R.id.tl).setTabData(mTabEntities)


        // Keep the tab bar and the pager in sync
        findViewById<CommonTabLayout>(R.id.tl).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Moving the pager here fires onPageSelected below, which writes the same position
                // back to the tab bar, so the pair settles on one index.
                findViewById<ViewPager>(R.id.vp).currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }

        })
        findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                findViewById<CommonTabLayout>(R.id.tl).currentTab = position
            }
        })
    }

    /**
     * These are nullable only until initData creates them, which is why they are force-unwrapped
     * there.
     */
    private var msgHistoryFragment: MsgHistoryFragment? = null
    private var fileHistoryFragment: FileHistoryFragment? = null
    private var pictureHistoryFragment: PictureHistoryFragment? = null


    private val mTitles = arrayOf("消息", "文件", "图片/视频")
    /**
     * Every tab uses the same selected icon and the same unselected icon; there is one entry per
     * title.
     */
    private val mIconSelectIds = intArrayOf(
        R.mipmap.message_selected_icon,
        R.mipmap.message_selected_icon,
        R.mipmap.message_selected_icon
    )
    private val mIconUnselectIds = intArrayOf(
        R.mipmap.message_unselected_icon,
        R.mipmap.message_unselected_icon,
        R.mipmap.message_unselected_icon
    )
    private val mTabEntities =
        ArrayList<CustomTabEntity>()

    /**
     * The pager adapter reads this list, so its order is the page order.
     */
    private val mListFragment = ArrayList<Fragment>()

}
