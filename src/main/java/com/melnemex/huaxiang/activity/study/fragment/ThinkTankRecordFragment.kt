/*
 * Shows a paged list of records from StudyMapper.giveRecordList in a RecyclerView and lets the
 * user tick them, keeping a selection list that is pushed to the host activity after each change.
 * onAttach takes the host as the SendDataListener. onInitView wires load-more and fetches page 1
 * through getData, which replaces mList and creates the adapter on its first response, while
 * getMoreData appends later pages. Each record's selectedStatus mirrors whether a record with the
 * same id is in mSelectList, and it is re-derived after every load and in updateData.
 */
package com.melnemex.huaxiang.activity.study.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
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

class ThinkTankRecordFragment : BaseFragment() {

    /**
     * 0 means the next tap on "all" ticks every loaded record; 1 means the next tap unticks them.
     */
    var mAllStatus = 0
    val mList = ArrayList<StudyRecommendBean.DataBean.RecordsBean>()
    /**
     * Records are matched to mList by id, not by identity, so it may hold records from other pages
     * or ones passed in through updateData.
     */
    var mSelectList = ArrayList<StudyRecommendBean.DataBean.RecordsBean>()
    var mAdapter: CollFragmentAdapter? = null
    /**
     * Only getMoreData reads this page number; getData always requests page 1.
     */
    var mPage = 1

    override fun getLayoutId(): Int {
        return R.layout.thinktank_record_fragment_layout
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        view!!.findViewById<SmartRefreshLayout>(R.id.smart_record).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                getData(false)
                // Ends the refresh animation at once, without waiting for the network response.
                view!!.findViewById<SmartRefreshLayout>(R.id.smart_record).finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPage += 1
                getMoreData()
                view!!.findViewById<SmartRefreshLayout>(R.id.smart_record).finishLoadMore()
            }
        })
        // Pull-to-refresh is off, so only load-more gestures reach this listener.
        view!!.findViewById<SmartRefreshLayout>(R.id.smart_record).setEnableRefresh(false)//不允许下拉刷新
        // Only this first load passes true to the callback; later loads pass false.
        getData(true)

        view!!.findViewById<TextView>(R.id.all).setOnClickListener {
            if (mAllStatus == 0) {
                for (i in 0..mList.size - 1) {
                    mList[i].selectedStatus = 1
                }
                mSelectList.addAll(mList.filter { item -> mSelectList.none { it.id == item.id } })
                mAdapter?.notifyDataSetChanged()
                mAllStatus = 1
            } else {
                for (i in 0..mList.size - 1) {
                    mList[i].selectedStatus = 0
                }

                // Walks both lists backwards so removeAt does not shift entries that are still to
                // be visited. Every selected entry whose id matches a loaded record is removed,
                // and selections from outside mList are kept.
                for (i in mList.size - 1 downTo 0) {
                    for (j in mSelectList.size - 1 downTo 0) {
                        if (mList[i].id.equals(mSelectList[j].id)) {
                            mSelectList.removeAt(j)
                        }
                    }
                }

                mAdapter?.notifyDataSetChanged()
                mAllStatus = 0
            }
            // The host receives this same list instance, not a copy.
            sendDataListener?.sendData(mSelectList)
        }
    }

    private fun getData(boolean: Boolean) {
        val jsonObject = JSONObject()
        // Always page 1 with 12 records, whatever mPage holds.
        jsonObject["current"] = 1
        jsonObject["size"] = 12
        StudyMapper.giveRecordList(jsonObject.toString(), object : OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean::class.java, boolean) {
            override fun onSuccess2Bean(bean: StudyRecommendBean) {
                // The adapter wraps this same mList, so refilling it in place and notifying is
                // enough to update the view.
                mList.clear()
                mList.addAll(bean.data.records)
                if (mList.size > 0) {
                    for (i in 0..mList.size - 1) {
                        if (mSelectList.size > 0) {
                            for (j in 0..mSelectList.size - 1) {
                                // Restores ticks by id for records that were selected before the
                                // reload.
                                if (mList[i].id == mSelectList[j].id) {
                                    mList[i].selectedStatus = 1
                                }
                            }
                        }
                    }
                }
                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                } else {
                    // The first successful response creates the adapter. Until then the
                    // RecyclerView has none.
                    initAdapter()
                }
            }
        })
    }

    /**
     * 更多数据
     */
    private fun getMoreData() {
        val jsonObject = JSONObject()
        jsonObject["current"] = mPage
        jsonObject["size"] = 12
        StudyMapper.giveRecordList(jsonObject.toString(), object : OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean::class.java, false) {
            override fun onSuccess2Bean(bean: StudyRecommendBean) {
                // Appends the page, so page 2 makes mList hold records 1–24.
                mList.addAll(bean.data.records)

                if (mList.size > 0) {
                    for (i in 0..mList.size - 1) {
                        if (mSelectList.size > 0) {
                            for (j in 0..mSelectList.size - 1) {
                                if (mList[i].id == mSelectList[j].id) {
                                    mList[i].selectedStatus = 1
                                }
                            }
                        }
                    }
                }
                // If the first load has not returned yet, nothing is notified here. The appended
                // records appear once initAdapter wraps mList.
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

    private fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayout.VERTICAL
        view!!.findViewById<RecyclerView>(R.id.rv_record).layoutManager = manager
        mAdapter = CollFragmentAdapter(mList)
        view!!.findViewById<RecyclerView>(R.id.rv_record).adapter = mAdapter
        // Shown by the adapter while mList is empty.
        val topView = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false)
        mAdapter!!.emptyView = topView
        //切换选中状态，并通知已选列表
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (mList[position].selectedStatus == 0) {
                mList[position].selectedStatus = 1
                mSelectList.add(mList[position])
            } else {
                mList[position].selectedStatus = 0
                // Removes only the first entry with a matching id, and break stops the loop before
                // the shifted indices are read.
                for (i in 0..mSelectList.size - 1) {
                    if (mSelectList[i].id == mList[position].id) {
                        mSelectList.removeAt(i)
                        break
                    }
                }
            }
            sendDataListener?.sendData(mSelectList)
            mAdapter!!.notifyDataSetChanged()
        }

        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (mList[position].articleType.equals("2")) {
                val intent = Intent(mContext, VideoDetailActivity::class.java)
                intent.putExtra("id", mList[position].id)
                startActivity(intent)
            } else {
                val intent = Intent(mContext, ArticleDetailActivity::class.java)
                intent.putExtra("id", mList[position].id)
                startActivity(intent)
            }
        }
    }

    override fun initListener() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement SendDataListener; a non-null context that does not will make
        // this cast throw ClassCastException.
        sendDataListener = context as SendDataListener?
    }

    /**
     * 刷新数据，切换到当前，预选中
     */
    fun updateData(arrayList: ArrayList<StudyRecommendBean.DataBean.RecordsBean>) {
        // Replaces the selection with the host's list, for example one edited on another screen.
        mSelectList.clear()
        mSelectList.addAll(arrayList)//给已经选中的赋值
        //刷新状态
        if (mList.size > 0) {
            for (i in 0..mList.size - 1) {
                // Clears every tick first, so records dropped from the selection become unticked
                // before the remaining ones are re-marked by id.
                mList[i].selectedStatus = 0
            }
        }

        if (mList.size > 0) {
            for (i in 0..mList.size - 1) {
                if (mSelectList.size > 0) {
                    for (j in 0..mSelectList.size - 1) {
                        if (mList[i].id == mSelectList[j].id) {
                            mList[i].selectedStatus = 1
                        }
                    }
                }
            }
        }
        // Before the first load has shown a list, only the two lists are updated and no redraw is
        // requested.
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Implemented by the host to receive the current selection after each change.
     */
    interface SendDataListener {
        fun sendData(mList: ArrayList<StudyRecommendBean.DataBean.RecordsBean>)
    }

    /**
     * Assigned in onAttach and called after every tick, untick or select-all.
     */
    var sendDataListener: SendDataListener? = null
}
