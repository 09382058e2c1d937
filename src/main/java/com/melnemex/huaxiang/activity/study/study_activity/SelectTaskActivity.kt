/*
 * Lets the user pick study records from four tabbed lists and hands the chosen set back to the
 * calling screen. initData reads the incoming selection from the "data" extra, builds the four
 * fragments in a fixed order and shows the first. Each tab click swaps the shown fragment by index
 * and passes it the shared selection list. The fragments report changes through sendData, which
 * rewrites that same list. The confirm button returns the list with result code 2 and finishes,
 * but refuses when nothing is selected.
 */
package com.melnemex.huaxiang.activity.study.study_activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendBean
import com.melnemex.huaxiang.activity.study.fragment.ThinkTankCollFragment
import com.melnemex.huaxiang.activity.study.fragment.ThinkTankPublishFragment
import com.melnemex.huaxiang.activity.study.fragment.ThinkTankRecommendFragment
import com.melnemex.huaxiang.activity.study.fragment.ThinkTankRecordFragment
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.utils.FragmentHelper
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.activity_select_task.*

/**
 * description: (选择内容，确认后返回给上一页面)
 */
class SelectTaskActivity : BaseActivity(), View.OnClickListener,
    ThinkTankRecordFragment.SendDataListener, ThinkTankCollFragment.SendDataListener,
    ThinkTankRecommendFragment.SendDataListener,ThinkTankPublishFragment.SendDataListener {
    // The order of the adds in initData fixes the indices that onClick passes to switchFragment: 0
    // is the collection tab, 1 recommend, 2 record and 3 publish. Reordering the adds changes
    // which fragment each tab opens.
    var mFragmentList: ArrayList<Fragment> = ArrayList()
    var mCollFragment: ThinkTankCollFragment? = null
    var mRecommendFragment: ThinkTankRecommendFragment? = null
    var mRecordFragment: ThinkTankRecordFragment? = null
    var mMyPublishFragment: ThinkTankPublishFragment? = null
    // The one selection list shared by all four tabs. It is set from the intent in initData, and
    // every tab click, sendData call and confirm press uses it with !!, so it must be non-null
    // before any of them runs.
    var mSelectedList: ArrayList<StudyRecommendBean.DataBean.RecordsBean>? = null
    var mDraftsId: String? = null
    var mDraftsList: ArrayList<StudyRecommendBean.DataBean.RecordsBean>? = null

    // Holds the live instance from initData until onDestroy so that code outside the activity can
    // reach it.
    companion object{
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        var mActivity:SelectTaskActivity?=null
    }

    override fun bindLayout(): Int {
        return R.layout.activity_select_task
    }

    override fun initData() {
        mActivity = this
        // The caller must pass an ArrayList of RecordsBean under "data". If the extra is missing,
        // casting null to this non-null type throws.
        mSelectedList =
            intent.getSerializableExtra("data") as ArrayList<StudyRecommendBean.DataBean.RecordsBean>
        backs_toolBar.setOnClickListener(this)
        title_toolBar.text = "选择内容"
        right_text.visibility = View.VISIBLE
        right_text.text = resources.getString(R.string.ensure)
        right_text.setTextColor(resources.getColor(R.color.color_Black_333333))
        right_text.setOnClickListener {
            // The handler only acts when StringUtil.isFastClick() returns true, so other presses
            // are ignored.
            if (StringUtil.isFastClick()) {
                // An empty selection shows a toast and keeps the screen open, so the caller never
                // gets an empty result.
                if (mSelectedList!!.size <= 0) {
                    ToastUtils.showShortToastCenter(mContext, "请选择内容")
                    return@setOnClickListener
                }
                val intent = Intent()
                intent.putExtra("data", mSelectedList)
                // Result code 2 with the same "data" key used for input, so the caller reads back
                // the list in the same shape it sent.
                setResult(2, intent)
                finish()
            }
        }
        ll_coll.setOnClickListener(this)
        ll_record.setOnClickListener(this)
        ll_recommend.setOnClickListener(this)
        ll_myPublish.setOnClickListener(this)
        mCollFragment = ThinkTankCollFragment()
        mRecommendFragment = ThinkTankRecommendFragment()
        mRecordFragment = ThinkTankRecordFragment()
        mMyPublishFragment = ThinkTankPublishFragment()

        mFragmentList.add(mCollFragment!!)
        mFragmentList.add(mRecommendFragment!!)
        mFragmentList.add(mRecordFragment!!)
        mFragmentList.add(mMyPublishFragment!!)
        // Shows index 0, the collection fragment, in fl_task when the screen opens.
        FragmentHelper.switchFragment(
            supportFragmentManager,
            mFragmentList,
            0,
            R.id.fl_task,
            0,
            0
        )
        // The collection tab is shown first, so it gets the incoming selection right away. The
        // other tabs receive it only when clicked.
        mCollFragment?.updateData(mSelectedList!!)

    }

    // Each tab branch colours its own label blue and the other three grey, and shows only its own
    // indicator. It then switches fl_task to its fragment index and passes the current selection
    // to that fragment, so the visible tab starts from picks made on other tabs.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.backs_toolBar -> {
                finish()
            }
            R.id.ll_coll -> {
                tv_coll.setTextColor(resources.getColor(R.color.colorBlue_1784FF))
                tv_record.setTextColor(resources.getColor(R.color.color_999999))
                tv_recommend.setTextColor(resources.getColor(R.color.color_999999))
                tv_myPublish.setTextColor(resources.getColor(R.color.color_999999))
                view_coll.visibility = View.VISIBLE
                view_record.visibility = View.INVISIBLE
                view_recommend.visibility = View.INVISIBLE
                view_publish.visibility = View.INVISIBLE
                FragmentHelper.switchFragment(
                    supportFragmentManager,
                    mFragmentList,
                    0,
                    R.id.fl_task,
                    0,
                    0
                )
                //把已选内容传给当前Fragment
                if (mCollFragment == null) return
                mCollFragment?.updateData(mSelectedList!!)
            }
            R.id.ll_recommend -> {
                tv_coll.setTextColor(resources.getColor(R.color.color_999999))
                tv_recommend.setTextColor(resources.getColor(R.color.colorBlue_1784FF))
                tv_record.setTextColor(resources.getColor(R.color.color_999999))
                tv_myPublish.setTextColor(resources.getColor(R.color.color_999999))
                view_coll.visibility = View.INVISIBLE
                view_recommend.visibility = View.VISIBLE
                view_record.visibility = View.INVISIBLE
                view_publish.visibility = View.INVISIBLE
                FragmentHelper.switchFragment(
                    supportFragmentManager,
                    mFragmentList,
                    1,
                    R.id.fl_task,
                    0,
                    0
                )
                //把已选内容传给当前Fragment
                if (mRecommendFragment == null) return
                // Index 1 in mFragmentList is the recommend fragment, matching the switch just
                // above.
                mRecommendFragment?.updateData(mSelectedList!!)
            }

            R.id.ll_record -> {
                tv_coll.setTextColor(resources.getColor(R.color.color_999999))
                tv_record.setTextColor(resources.getColor(R.color.colorBlue_1784FF))
                tv_recommend.setTextColor(resources.getColor(R.color.color_999999))
                tv_myPublish.setTextColor(resources.getColor(R.color.color_999999))
                view_coll.visibility = View.INVISIBLE
                view_recommend.visibility = View.INVISIBLE
                view_record.visibility = View.VISIBLE
                view_publish.visibility = View.INVISIBLE
                FragmentHelper.switchFragment(
                    supportFragmentManager,
                    mFragmentList,
                    2,
                    R.id.fl_task,
                    0,
                    0
                )
                //把已选内容传给当前Fragment
                if (mRecordFragment == null) return
                // Index 2 is the record fragment. Note that the record and recommend tabs swap
                // their positions between the click listeners and the list order.
                mRecordFragment?.updateData(mSelectedList!!)
            }
            R.id.ll_myPublish ->{
                tv_coll.setTextColor(resources.getColor(R.color.color_999999))
                tv_myPublish.setTextColor(resources.getColor(R.color.colorBlue_1784FF))
                tv_record.setTextColor(resources.getColor(R.color.color_999999))
                tv_recommend.setTextColor(resources.getColor(R.color.color_999999))
                view_coll.visibility = View.INVISIBLE
                view_recommend.visibility = View.INVISIBLE
                view_record.visibility = View.INVISIBLE
                view_publish.visibility = View.VISIBLE
                FragmentHelper.switchFragment(
                    supportFragmentManager,
                    mFragmentList,
                    3,
                    R.id.fl_task,
                    0,
                    0
                )
                //把已选内容传给当前Fragment
                if (mMyPublishFragment == null) return
                // Index 3 is the publish fragment, the last one added in initData.
                mMyPublishFragment?.updateData(mSelectedList!!)
            }
        }
    }

    // Any of the four fragments can call this. The list is cleared and refilled rather than
    // reassigned, so mSelectedList stays the same object that was passed to the fragments through
    // updateData. For example, a selection of [A, B] followed by a send of [B, C] leaves [B, C].
    override fun sendData(mList: ArrayList<StudyRecommendBean.DataBean.RecordsBean>) {

        mSelectedList!!.clear()
        mSelectedList!!.addAll(mList)
    }

    // Releases the static reference so the finished activity is no longer reachable through
    // mActivity.
    override fun onDestroy() {
        super.onDestroy()
        //避免内存泄露
        if (mActivity != null) {
            mActivity = null
        }
    }
}
