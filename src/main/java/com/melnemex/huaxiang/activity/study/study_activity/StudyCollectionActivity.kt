/*
 * Shows the user's collected study items in a paged list, opens the article or video detail screen
 * on tap, and lets a row be deleted from a long-press bubble menu. initData wires the toolbar and
 * the refresh/load-more layout, then fetches page 1. getData replaces the contents of mList, and
 * getMoreData appends to it. The adapter, the click handlers and onActivityResult all share mList.
 * onActivityResult also uses mPos and mId, which are recorded on the last tap.
 */
package com.melnemex.huaxiang.activity.study.study_activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendBean
import com.melnemex.huaxiang.activity.study.bean.ThinkTankDetailBean
import com.melnemex.huaxiang.activity.study.study_adapter.StudyRecommendAdapter
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.StudyMapper
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.xujiaji.happybubble.Auto
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout

import java.util.ArrayList

class StudyCollectionActivity : BaseActivity() {

    var mAdapter: StudyRecommendAdapter? = null
    /**
     * One-based page number sent as "current". Refresh resets it to 1, and load-more increments it
     * once its page arrives.
     */
    var mPage: Int = 1
    val mList: ArrayList<StudyRecommendBean.DataBean.RecordsBean> = ArrayList()
    private var bubbleDialog: BubbleDialog? = null

    override fun bindLayout(): Int = R.layout.activity_study_collection


    /**
     * Clears mList and refills it with the returned page. The first successful response creates
     * the adapter through initAdapter, so the RecyclerView has no adapter until data arrives.
     * Later responses only notify the existing adapter.
     */
    private fun getData() {
        val jsonObject = JSONObject()
        jsonObject.put("current", mPage)
        jsonObject.put("size", "12")
        StudyMapper.getCollectionList(jsonObject.toString(), object : OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean::class.java, false) {
            override fun onSuccess2Bean(bean: StudyRecommendBean) {
                mList.clear()
                mList.addAll(bean.data.records)
                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                } else {
                    initAdapter()
                }
            }
        })
    }

    /**
     * Requests the page after mPage and advances mPage when it arrives. For example, with page 1
     * shown, this requests page 2 of size 12, which is items 13 to 24, and appends them. If the
     * adapter does not exist yet, the rows are added to mList but not redrawn.
     */
    private fun getMoreData() {
        val jsonObject = JSONObject()
        jsonObject.put("current", mPage + 1)
        jsonObject.put("size", "12")
        StudyMapper.getCollectionList(jsonObject.toString(), object : OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean::class.java, false) {
            override fun onSuccess2Bean(bean: StudyRecommendBean) {
                mPage += 1
                mList.addAll(bean.data.records)
                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Index of the last tapped row. The video-statistics result is written back into this row.
     */
    var mPos: Int = 0

    fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rv_collection).layoutManager = manager
        // The adapter is built on mList itself. That is why clearing or adding to mList and then
        // calling notifyDataSetChanged is enough to change the rows.
        mAdapter = StudyRecommendAdapter(mList)
        findViewById<RecyclerView>(R.id.rv_collection).adapter = mAdapter

        // The view is inflated without a parent and is shown while mList has no rows.
        val view = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false)
        mAdapter!!.setEmptyView(view)

        mAdapter!!.setOnItemClickListener { adapter, _, i ->
            if (StringUtil.isFastClick()) {
                mPos = i
                mId = mList[i].id
                //文章  2.视频
                if (mList[i].articleType == "2") {
                    startActivityForResult((Intent(mContext, VideoDetailActivity::class.java))
                            .putExtra("id", mList[i].id), 3)
                } else {
                    startActivityForResult((Intent(mContext, ArticleDetailActivity::class.java))
                            .putExtra("id", mList[i].id), 2)
                }
            }
        }


        mAdapter!!.setOnItemLongClickListener { adapter, view, i ->
            val articleId = mList[i].id
            val bubbleLayout1 = BubbleLayout(mContext)
            bubbleLayout1.setBubbleColor(Color.parseColor("#FFFFFF"))
            bubbleLayout1.setBubbleRadius(20)
            bubbleLayout1.setLookLength(0)
            bubbleLayout1.setLookWidth(0)

            val inflater = LayoutInflater.from(mContext)
            // The long-pressed row is passed as the parent only for layout parameters. Because
            // attachToRoot is false, the menu is not added to the row.
            val root = inflater.inflate(R.layout.collection_option_layout, view as ViewGroup, false)

            root.findViewById<TextView>(R.id.del_collection).setOnClickListener {
                bubbleDialog?.dismiss()
                val jsonObject = JSONObject()
                // The id comes from the row at the position captured when the long press happened.
                jsonObject.put("articleId", articleId)
                StudyMapper.collectionThinkTank(jsonObject.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                    override fun onSuccess2Bean(bean: BaseBean) {
                        ToastUtils.showShortToastCenter(mContext, "已删除")
                        // Removes the row that still holds that id through the adapter.
                        val pos = mList.indexOfFirst { it.id == articleId }
                        if (pos >= 0) mAdapter!!.remove(pos)
                    }
                })
            }
            bubbleDialog = BubbleDialog(mContext)
            // The bubble is anchored to the pressed view and placed automatically around it.
            bubbleDialog!!.addContentView(root).setClickedView(view).calBar(true).setBubbleLayout(bubbleLayout1).autoPosition(Auto.AROUND).show()
            true
        }


    }

    override fun initData() {
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.my_favorite)
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener {
            finish()
        }
        findViewById<SmartRefreshLayout>(R.id.smart_collection).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                getMoreData()
                // finishLoadMore is called right after the request starts, so the indicator stops
                // before the response arrives.
                findViewById<SmartRefreshLayout>(R.id.smart_collection).finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout?) {
                mPage = 1
                getData()
                // Like load-more, the refresh indicator is closed without waiting for getData's
                // response.
                findViewById<SmartRefreshLayout>(R.id.smart_collection).finishRefresh()
            }
        })
        getData()
    }

    var mId: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An article screen that returns result code 2 causes a reload from page 1. Other article
        // results are ignored.
        if (requestCode == 2 && resultCode == 2) {
            mPage = 1
            getData()
        } else if (requestCode == 3) {
            val jsonObject = JSONObject()
            jsonObject.put("id", mId)
            StudyMapper.getVideoStatistics(jsonObject.toString(), object : OkGoStringCallBack<ThinkTankDetailBean>(mContext, ThinkTankDetailBean::class.java, false) {
                @SuppressLint("SetTextI18n")
                override fun onSuccess2Bean(bean: ThinkTankDetailBean) {
                    if (bean.data != null) {
                        mList[mPos].playQuantity = bean.data.playQuantity
                        // goodQuantity and collectionQuantity are converted with toInt.
                        // playQuantity and forwardQuantity are assigned as they are.
                        mList[mPos].goodQuantity = bean.data.goodQuantity.toInt()
                        mList[mPos].collectionQuantity = bean.data.collectionQuantity.toInt()
                        mList[mPos].forwardQuantity = bean.data.forwardQuantity
                        if (mAdapter != null) {
                            mAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            })
        }
    }
}
