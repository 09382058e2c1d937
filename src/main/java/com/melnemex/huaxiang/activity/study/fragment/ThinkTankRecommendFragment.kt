/*
 * Shows a paged list of recommended articles and videos with a selection dot on each row, and
 * reports the chosen article ids to the host through SendDataListener. Rows live in mList and
 * chosen ids live in mSelectList. Each network load re-marks a row as selected when its articleId
 * matches an id in mSelectList. The "all" button uses mAllStatus to toggle between selecting and
 * clearing every recommended id. After each change, the adapter is redrawn and the whole selection
 * is pushed to the host.
 */
package com.melnemex.huaxiang.activity.study.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.lzy.okgo.model.Response
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.study.bean.RecommendMeListBean
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendBean
import com.melnemex.huaxiang.activity.study.study_activity.ArticleDetailActivity
import com.melnemex.huaxiang.activity.study.study_activity.VideoDetailActivity
import com.melnemex.huaxiang.activity.study.study_adapter.RecommendMeFragmentAdapter
import com.melnemex.huaxiang.base.BaseFragment
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.StudyMapper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class ThinkTankRecommendFragment : BaseFragment() {
    /**
     * Rows shown by the adapter; the adapter is built on this same list instance, so rows are
     * changed in place and then notifyDataSetChanged is called.
     */
    val mList: ArrayList<RecommendMeListBean.DataBean.RecordsBean> = ArrayList()
    var mAdapter: RecommendMeFragmentAdapter? = null
    /**
     * Chosen items; only id is filled in for entries added here, and every match against rows
     * compares it to articleId.
     */
    var mSelectList: ArrayList<StudyRecommendBean.DataBean.RecordsBean> = ArrayList()
    /**
     * Set in onAttach from the host context; it receives the whole mSelectList after every
     * selection change.
     */
    var sendDataListener: SendDataListener? = null
    /**
     * Always requests page 1 with 12 rows, whatever mPage is, and replaces mList; mBoolean is only
     * forwarded to OkGoStringCallBack.
     */
    private fun getData(mBoolean: Boolean) {
        val obj = JSONObject()
        obj.put("current", "1")
        obj.put("size", "12")
        val json = obj.toString()
        StudyMapper.getRecommendMe(json, object : OkGoStringCallBack<RecommendMeListBean>(mContext, RecommendMeListBean::class.java, mBoolean) {
            override fun onSuccess2Bean(bean: RecommendMeListBean) {
                mList.clear()
                mList.addAll(bean.data.records)
                // The do-while runs from 0 to size inclusive: with 3 rows, size is 2 and the body
                // runs for i = 0, 1, 2; the if skips an empty list. Each row is checked against
                // every selected id, so n rows and m ids take n*m comparisons.
                var i = 0
                val size = mList.size - 1
                if (i <= size) {
                    do {
                        var ii = 0
                        while (ii <= mSelectList.size - 1) {
                            if (mList[i].articleId == mSelectList[ii].id) {
                                mList[i].isSelected = true
                            }
                            (ii++)
                        }
                    } while (i++ < size)
                }
                // The first successful load builds the adapter; later loads only redraw it.
                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                } else {
                    initAdapter()
                }
            }
        })
    }

    /**
     * Layout inflated by BaseFragment; it must contain smart_Recommend, rv_Recommend and the "all"
     * TextView looked up below.
     */
    override fun getLayoutId(): Int {
        return R.layout.recommend_me_fragment_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_Recommend).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resets paging to 1, matching the page that getData always loads.
                mPage = 1
                getData(false)
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_Recommend).finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number is raised before the request, and getMoreData sends it as
                // "current".
                mPage++
                getMoreData()
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_Recommend).finishLoadMore()
            }
        })
        // Pull-to-refresh is switched off here, so after setup the active gesture is load-more.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_Recommend).setEnableRefresh(false)
        getData(true)
        requireView().findViewById<TextView>(R.id.all).setOnClickListener {
            // mAllStatus is 0 before any toggle, 2 after select-all, and 1 after clear-all, so the
            // first tap always selects.
            if (mAllStatus == 0 || mAllStatus == 1) {
                //全选
                val obj = JSONObject()
                obj.put("current", "1")
                // A size of 9999 in one page is how every recommended id is fetched, not only the
                // rows loaded so far.
                obj.put("size", "9999")
                val json = obj.toString()
                StudyMapper.getRecommendMe(json, object : OkGoStringCallBack<RecommendMeListBean>(mContext, RecommendMeListBean::class.java, true) {
                    override fun onSuccess2Bean(bean: RecommendMeListBean) {
                        var ise = 0
                        val sizee = bean.data.records.size - 1
                        if (ise <= sizee) {
                            do {
                                val bean1 = StudyRecommendBean.DataBean.RecordsBean()
                                bean1.id = bean.data.records[ise].articleId
                                mSelectList.add(bean1)
                            } while (ise++ < sizee)
                        }
                        // Ids that were already chosen are added again by the loop above; this
                        // pass leaves one entry per id.
                        removeDuplicate(mSelectList)
                        var i = 0
                        val size = mList.size - 1
                        if (i <= size) {
                            do {
                                // Only rows already in mList are flagged; rows loaded later are
                                // flagged by getMoreData through mAllStatus.
                                mList[i].isSelected = true
                            } while (i++ < size)
                        }
                        if (mAdapter != null) {
                            mAdapter!!.notifyDataSetChanged()
                        }
                        mAllStatus = 2
                        if (sendDataListener != null) {
                            sendDataListener!!.sendData(mSelectList)
                        }
                    }
                })
            } else if (mAllStatus == 2) {
                //取消全选
                val obj = JSONObject()
                obj.put("current", "1")
                obj.put("size", "9999")
                val json = obj.toString()
                StudyMapper.getRecommendMe(json, object : OkGoStringCallBack<RecommendMeListBean>(mContext, RecommendMeListBean::class.java, true) {
                    override fun onSuccess2Bean(bean: RecommendMeListBean) {
                        // Both loops walk backward, so removeAt never shifts an index that is
                        // still to be visited. Every copy of a matching id is removed.
                        var ise = bean.data.records.size - 1
                        while (ise >= 0) {
                            var ose = mSelectList.size - 1
                            while (ose >= 0) {
                                if (bean.data.records[ise].articleId == mSelectList[ose].id) {
                                    mSelectList.removeAt(ose)
                                }
                                (ose--)
                            }
                            ise--
                        }
                        removeDuplicate(mSelectList)
                        var i = 0
                        val size = mList.size - 1
                        if (i <= size) {
                            do {
                                mList[i].isSelected = false
                            } while (i++ < size)
                        }
                        if (mAdapter != null) {
                            mAdapter!!.notifyDataSetChanged()
                        }
                        mAllStatus = 1
                        if (sendDataListener != null) {
                            sendDataListener!!.sendData(mSelectList)
                        }
                    }
                })
            }
        }
    }

    var mPage = 1
    var mAllStatus = 0
    /**
     * Appends the page numbered mPage to mList, then re-applies the selection to every row, old
     * and new.
     */
    private fun getMoreData() {
        val obj = JSONObject()
        obj.put("current", mPage)
        obj.put("size", "12")
        val json = obj.toString()
        StudyMapper.getRecommendMe(json, object : OkGoStringCallBack<RecommendMeListBean>(mContext, RecommendMeListBean::class.java, false) {
            override fun onSuccess2Bean(bean: RecommendMeListBean) {
                mList.addAll(bean.data.records)
                run {
                    var i = 0
                    val size = mList.size - 1
                    if (i <= size) {
                        do {
                            var ii = 0
                            while (ii <= mSelectList.size - 1) {
                                if (mList[i].articleId == mSelectList[ii].id) {
                                    mList[i].isSelected = true
                                }
                                (ii++)
                            }
                        } while (i++ < size)
                    }
                }
                // After a select-all or clear-all, every loaded row is re-flagged from
                // mSelectList, so rows picked or dropped one by one since keep their state.
                if (mAllStatus == 1) {
                    var m = 0
                    val size = mList.size - 1
                    if (m <= size) {
                        do {
                            mList[m].isSelected = mSelectList.any { it.id == mList[m].articleId }
                        } while (m++ < size)
                    }
                } else if (mAllStatus == 2) {
                    var m = 0
                    val size = mList.size - 1
                    if (m <= size) {
                        do {
                            mList[m].isSelected = mSelectList.any { it.id == mList[m].articleId }
                        } while (m++ < size)
                    }
                }
                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                // The failed page is asked for again on the next load-more.
                mPage--
            }
        })
    }

    /**
     * Requires the fragment's view to exist, because requireView() is called; it is reached only
     * from getData's success callback.
     */
    fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rv_Recommend).setLayoutManager(linearLayoutManager)
        mAdapter = RecommendMeFragmentAdapter(mList)
        requireView().findViewById<RecyclerView>(R.id.rv_Recommend).adapter = mAdapter
        // Shown by the adapter while mList is empty.
        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false)
        mAdapter!!.emptyView = emptyView
        // An articleType of "2" opens the video screen; any other value opens the article screen.
        // Both pass articleId as the "id" extra.
        mAdapter!!.setOnItemClickListener { _, _, position ->
            if (mList[position].articleType == "2") {
                //视频
                startActivity(
                        Intent(mContext, VideoDetailActivity::class.java)
                                .putExtra("id", mList[position].articleId))
            } else {
                //文章
                startActivity(
                        Intent(mContext, ArticleDetailActivity::class.java)
                                .putExtra("id", mList[position].articleId))
            }
        }
        // Only taps on the iv_dot child toggle selection; other child views are ignored.
        mAdapter!!.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_dot) {
                if (mList[position].isSelected) {
                    mList[position].isSelected = false
                    run {
                        // On deselect, the search runs from the end and stops at the first match,
                        // so only one entry with that id is removed.
                        var i = mSelectList.size - 1
                        while (i >= 0) {
                            if (mList[position].articleId == mSelectList[i].id) {
                                mSelectList.removeAt(i)
                                break
                            }
                            i--
                        }
                    }
                } else {
                    mList[position].isSelected = true
                    // A new entry carries only the id; no duplicate check is made, because a
                    // selected row is handled by the branch above.
                    val bean = StudyRecommendBean.DataBean.RecordsBean()
                    bean.id = mList[position].articleId
                    mSelectList.add(bean)
                }
                mAdapter!!.notifyDataSetChanged()
                // Sends the full current selection, not just the change.
                if (sendDataListener != null) {
                    sendDataListener!!.sendData(mSelectList)
                }
            }
        }
    }

    /**
     * Replaces the selection with the caller's list, then clears every row flag and re-marks the
     * matches, so rows dropped from the list become unselected. mAllStatus is left unchanged.
     */
    fun updateData(mSelectedList: ArrayList<StudyRecommendBean.DataBean.RecordsBean>) {
        mSelectList.clear()
        mSelectList.addAll(mSelectedList)
        var i = 0
        val size = mList.size - 1
        if (i <= size) {
            do {
                mList[i].isSelected = false
            } while (i++ < size)
        }
        run {
            var i = 0
            while (i <= mList.size - 1) {
                var ii = 0
                while (ii <= mSelectList.size - 1) {
                    if (mList[i].articleId == mSelectList[ii].id) {
                        mList[i].isSelected = true
                    }
                    ii++
                }
                i++
            }
        }
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Keeps the first occurrence of each id. For ids [a,b,a,c,b], i=0 removes index 2 to give
     * [a,b,c,b], and i=1 removes index 3 to give [a,b,c].
     */
    private fun removeDuplicate(list: ArrayList<StudyRecommendBean.DataBean.RecordsBean>) {
        var i = 0
        while (i <= list.size - 1) {
            if (i + 1 <= list.size - 1) {
                var ii = list.size - 1
                // The inner loop scans from the end, so a removal does not skip the element that
                // slides into its place.
                while (ii >= i + 1) {
                    if (list[i].id == list[ii].id) {
                        list.removeAt(ii)
                    }
                    ii--
                }
            }
            i++
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement SendDataListener; the cast requires it.
        sendDataListener = context as SendDataListener?
    }

    /**
     * Nothing to do here; loading starts in initView.
     */
    override fun initData() {}

    /**
     * Implemented by the host to receive the selected entries after each toggle, select-all,
     * clear-all or tap.
     */
    interface SendDataListener {
        fun sendData(mList: ArrayList<StudyRecommendBean.DataBean.RecordsBean>)
    }
}
