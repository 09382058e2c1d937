/*
 * Shows the user's collected items as a paged list whose rows can be ticked, and reports the
 * running selection to the host after each change. getData loads the first page of 12 and replaces
 * the rows, while getMoreData appends later pages; both read StudyMapper.getCollectionList and
 * mark every row whose id is in mSelectList. The select-all button fetches up to 9999 records in
 * one request, adds them to or removes them from the selection, and moves mAllStatus between its
 * values. Every callback shares mList, mSelectList and mAllStatus, and the adapter exists only
 * after getData first succeeds.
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
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendBean
import com.melnemex.huaxiang.activity.study.study_activity.ArticleDetailActivity
import com.melnemex.huaxiang.activity.study.study_activity.VideoDetailActivity
import com.melnemex.huaxiang.activity.study.study_adapter.CollFragmentAdapter
import com.melnemex.huaxiang.base.BaseFragment
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.StudyMapper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class ThinkTankCollFragment : BaseFragment() {

    /**
     * Rows shown by the adapter. The adapter is built over this same list, so changing it and then
     * calling notify updates the screen.
     */
    val mList = ArrayList<StudyRecommendBean.DataBean.RecordsBean>()
    /**
     * Stays null until the first successful getData, so updates that come earlier only change the
     * lists.
     */
    var mAdapter: CollFragmentAdapter? = null

    // 记录从接口 选中的list
    var mSelectList = ArrayList<StudyRecommendBean.DataBean.RecordsBean>()

    // 默认是0  1是全选未选中  2是全选选中
    var mAllStatus: Int = 0
    /**
     * Page used by getMoreData. A refresh resets it to 1 and each load-more adds one to it.
     */
    var mPage = 1

    var sendDataListener: SendDataListener? = null

    interface SendDataListener {
        fun sendData(mList: ArrayList<StudyRecommendBean.DataBean.RecordsBean>)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host Context must implement SendDataListener, or this cast throws when the fragment
        // is attached.
        sendDataListener = context as SendDataListener
    }

    override fun initData() {}

    override fun getLayoutId(): Int {
        return R.layout.thinktank_coll_fragment_layout
    }

    override fun onInitView(savedInstanceState: Bundle?) {

        // Load-more requests the next page. onRefresh reloads page 1, but pull-to-refresh is
        // turned off further down.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_coll)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    mPage += 1
                    getMoreData()

                    // This is called right after the request is sent, so the loading indicator
                    // stops before the page has arrived.
                    requireView().findViewById<SmartRefreshLayout>(R.id.smart_coll).finishLoadMore()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mPage = 1
                    getData(false)

                    requireView().findViewById<SmartRefreshLayout>(R.id.smart_coll)
                        .finishRefresh()
                }

            })
        // The initial load passes true as the callback's third argument. Refresh and load-more
        // pass false.
        getData(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_coll).setEnableRefresh(false)

        requireView().findViewById<TextView>(R.id.all_coll).setOnClickListener {

            // State 0 (untouched) and state 1 both select everything. State 2 deselects
            // everything.
            when (mAllStatus) {
                1, 0 -> {

                    val params = JSONObject()
                    params["current"] = 1
                    // Size 9999 asks for the whole collection as one page, so items that are not
                    // loaded yet are also selected.
                    params["size"] = 9999
                    StudyMapper.getCollectionList(
                        params.toString(),
                        object :
                            OkGoStringCallBack<StudyRecommendBean>(
                                mContext,
                                StudyRecommendBean::class.java,
                                true
                            ) {
                            override fun onSuccess2Bean(bean: StudyRecommendBean) {

                                // Appended and then deduplicated, so ids already selected by a
                                // tap appear only once.
                                mSelectList.addAll(bean.data.records)
                                removeDuplicate(mSelectList)
                                // Only the loaded rows are marked here. Rows loaded later are
                                // marked by getMoreData through mAllStatus.
                                for (i in mList.indices) {
                                    mList[i].selectedStatus = 1
                                }
                                mAdapter?.notifyDataSetChanged()

                                mAllStatus = 2
                                sendDataListener?.sendData(mSelectList)
                            }
                        })
                }
                2 -> {

                    val params = JSONObject()
                    params["current"] = 1
                    params["size"] = 9999
                    StudyMapper.getCollectionList(
                        params.toString(),
                        object :
                            OkGoStringCallBack<StudyRecommendBean>(
                                mContext,
                                StudyRecommendBean::class.java,
                                true
                            ) {
                            override fun onSuccess2Bean(bean: StudyRecommendBean) {
                                // Both loops run backwards, so removeAt(j) only shifts elements
                                // that have already been visited. Every copy of a fetched id is
                                // removed, including copies added twice.
                                for (i in bean.data.records.size - 1 downTo 0) {

                                    for (j in mSelectList.size - 1 downTo 0) {
                                        if (bean.data.records[i].id.equals(mSelectList[j].id)) {
                                            mSelectList.removeAt(j)
                                        }
                                    }

                                }
                                // This cleans up any entries left that were not in the fetched
                                // records.
                                removeDuplicate(mSelectList)

                                for (i in mList.indices) {
                                    mList[i].selectedStatus = 0
                                }
                                mAdapter?.notifyDataSetChanged()

                                // Moving to 1 means the next tap selects all again. getMoreData
                                // also clears the marks on every row while the state is 1.
                                mAllStatus = 1
                                sendDataListener?.sendData(mSelectList)

                            }
                        })
                }

            }

        }

    }


    /**
     * Always asks for page 1, size 12, and replaces mList. mBoolean is passed on as the callback's
     * third argument.
     */
    private fun getData(mBoolean: Boolean) {
        //{"current":"页码","size":"页数"}
        val params = JSONObject()
        params["current"] = 1
        params["size"] = 12
        StudyMapper.getCollectionList(
            params.toString(),
            object :
                OkGoStringCallBack<StudyRecommendBean>(
                    mContext,
                    StudyRecommendBean::class.java,
                    mBoolean
                ) {
                override fun onSuccess2Bean(bean: StudyRecommendBean) {
                    mList.clear()
                    mList.addAll(bean.data.records)

                    // Marks are taken again from mSelectList by id, so selections survive a
                    // reload. This is O(rows × selected).
                    for (i in mList.indices) {
                        for (j in mSelectList.indices) {
                            if (mList[i].id == mSelectList[j].id) {
                                mList[i].selectedStatus = 1
                            }
                        }
                    }
                    // The first success builds the adapter. Later ones only notify it.
                    if (mAdapter != null) {
                        mAdapter!!.notifyDataSetChanged()
                    } else {
                        initAdapter()
                    }
                }
            })

    }

    private fun getMoreData() {

        //{"current":"页码","size":"页数"}
        val params = JSONObject()
        // Relies on onLoadMore having already increased mPage, for example from 1 to 2 on the
        // first load-more.
        params["current"] = mPage
        params["size"] = 12
        StudyMapper.getCollectionList(
            params.toString(),
            object :
                OkGoStringCallBack<StudyRecommendBean>(
                    mContext,
                    StudyRecommendBean::class.java,
                    false
                ) {
                override fun onSuccess2Bean(bean: StudyRecommendBean) {

                    mList.addAll(bean.data.records)

                    for (i in mList.indices) {
                        for (j in mSelectList.indices) {
                            if (mList[i].id == mSelectList[j].id) {
                                mList[i].selectedStatus = 1
                            }
                        }
                    }

                    // In states 1 and 2 every row's mark is taken again from mSelectList by id, so
                    // single-row changes made after select-all or deselect-all are kept. State 0
                    // keeps the per-id result.
                    when (mAllStatus) {
                        1 -> {
                            for (i in mList.indices) {
                                mList[i].selectedStatus = if (mSelectList.any { it.id == mList[i].id }) 1 else 0
                            }
                        }
                        2 -> {
                            for (i in mList.indices) {
                                mList[i].selectedStatus = if (mSelectList.any { it.id == mList[i].id }) 1 else 0
                            }
                        }
                    }

                    // Nothing is built here if the adapter does not exist yet. The appended rows
                    // appear once getData creates it.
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


    fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.rv_coll).layoutManager =
            LinearLayoutManager(mContext).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

        mAdapter = CollFragmentAdapter(mList)
        requireView().findViewById<RecyclerView>(R.id.rv_coll).adapter = mAdapter

        // The empty view is shown while mList has no rows. It is inflated without a parent.
        val emptyView =
            LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false)
        mAdapter!!.setEmptyView(emptyView)


        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                R.id.iv_dot -> {
                    // A tap on the dot toggles the row. An unselected row is added to mSelectList,
                    // and a selected row has its first entry with the same id removed.
                    if (mList[position].selectedStatus == 0) {
                        mList[position].selectedStatus = 1
                        mSelectList.add(mList[position])
                    } else {
                        mList[position].selectedStatus = 0

                        // The loop stops after the first removal, because removeAt shifts the
                        // later indices. On an empty list the range 0..-1 does not run at all.
                        for (i in 0..mSelectList.size - 1) {
                            if (mSelectList[i].id == mList[position].id) {
                                mSelectList.removeAt(i)
                                break
                            }
                        }
                    }
                    // The deduplicated selection is sent to the host after every toggle.
                    removeDuplicate(mSelectList)
                    sendDataListener?.sendData(mSelectList)
                    mAdapter!!.notifyDataSetChanged()
                }
            }

        }


        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (mList[position].articleType.equals("2")) {
                startActivity(Intent(mContext, VideoDetailActivity::class.java).apply {
                    putExtra("id", mList[position].id)
                })
            } else {
                startActivity(Intent(mContext, ArticleDetailActivity::class.java).apply {
                    putExtra("id", mList[position].id)
                })

            }
        }

    }

    /**
     * Replaces the selection with the list from the host and marks the rows again. mAllStatus is
     * left unchanged.
     */
    fun updateData(list: ArrayList<StudyRecommendBean.DataBean.RecordsBean>) {

        // 现将数组都设置成灰色
        mSelectList.clear()
        mSelectList.addAll(list)
        // First clears every mark, so rows that are no longer in the list lose their tick.
        for (i in mList.indices) {
            mList[i].selectedStatus = 0
        }
        for (i in mList.indices) {
            for (j in mSelectList.indices) {
                if (mList[i].id == mSelectList[j].id) {
                    mList[i].selectedStatus = 1
                }
            }
        }
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        }

    }


    //去除重复数据
    fun removeDuplicate(list: ArrayList<StudyRecommendBean.DataBean.RecordsBean>) {

        // Keeps the first copy of each id. Example: ids [a,b,a,c,b] become [a,b,c] after i=0 and
        // i=1. The outer range is fixed at the start, but later passes have empty inner loops, so
        // nothing is indexed past the end.
        for (i in 0 until list.size - 1) {
            // The inner loop runs from the end down to i+1, so removing at j never moves an
            // element that has not been checked yet.
            for (j in list.size - 1 downTo i + 1) {
                if (list[i].id == list[j].id) {
                    list.removeAt(j)
                }
            }
        }
    }

}
