/*
 * Runs the study-content search screen: it shows saved search history as tags and a hot ranking
 * list, and switches to a paged result list once a query is entered. Typing, tapping a history
 * tag, tapping a hot item or pressing the search button all lead to getData, which replaces the
 * results with one page for that query. Loading more calls getMoreData with the remembered
 * mSearchContent and appends the next page. History is stored as a JSON string in AppConfig, with
 * each reused entry moved to the front, and getHistory reloads it into mSearchList. The result
 * panel and the history panel are toggled so that only one of them is visible.
 */
package com.melnemex.huaxiang.activity.study.study_activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.study.bean.SearchHotContent
import com.melnemex.huaxiang.activity.study.bean.SearchListBean
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendBean
import com.melnemex.huaxiang.activity.study.study_adapter.SearchHotAdapter
import com.melnemex.huaxiang.activity.study.study_adapter.StudyRecommendAdapter
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.StudyMapper
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import kotlinx.android.synthetic.main.activity_search_study.*

class SearchStudyActivity : BaseActivity() {

    // Sent as "current". Callers reset it to 1 before a fresh search, and getMoreData increments it
    // once its page arrives.
    var mPage: Int = 1
    // Holds the last query passed to getData. Refresh and load-more reuse it, and getData is also
    // where those two gestures get enabled.
    var mSearchContent: String? = null

    // mAdapter holds this same list object, so it is only cleared or appended to and never
    // reassigned. getData replaces its contents and getMoreData adds to them.
    val mList: ArrayList<StudyRecommendBean.DataBean.RecordsBean> = ArrayList()

    // mHotAdapter holds this same list object, so it is only cleared and refilled.
    var mSearchHotList: ArrayList<SearchHotContent.DataBean.RecordsBean> = ArrayList()
    // History entries, newest first. This list backs mTagAdapter and is what gets serialized into
    // AppConfig.
    var mSearchList: ArrayList<SearchListBean> = ArrayList()
    private var mAdapter: StudyRecommendAdapter? = null


    var mHotAdapter: SearchHotAdapter? = null

    // Created on the first getHistory call that finds stored history. If the stored string is
    // blank, it stays null.
    var mTagAdapter: TagAdapter<SearchListBean>? = null


    // Loads page mPage for content and replaces mList with it. The adapter is built on the first
    // successful response. The flag mBoolean is passed through unchanged as the callback's third
    // argument.
    private fun getData(content: String, mBoolean: Boolean) {
        // Refresh and load-more start disabled in initData and become available only from here,
        // once a query exists.
        smart_searchStudy.setEnableRefresh(true)
        smart_searchStudy.setEnableLoadMore(true)
        mSearchContent = content
        val params = JSONObject()
        params["current"] = mPage
        params["size"] = "12"
        params["search"] = content
        params["state"] = "1"
        params["searchPosition"] = "1"
        StudyMapper.getThinkTankList(params.toString(), object : OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean::class.java, mBoolean) {
            override fun onSuccess2Bean(bean: StudyRecommendBean) {
                // A reply for an older query is dropped once the query has changed.
                if (content != mSearchContent) return
                // The list is cleared rather than appended to, so a new query or a refresh shows
                // only this page's rows.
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

    // Rebuilds mSearchList from the JSON string in AppConfig. When that string is blank, it
    // empties the list, notifies any existing tag adapter and returns before changing del_history
    // or creating the adapter.
    private fun getHistory() {
        if (StringUtil.isSpace(AppConfig.getSearchList(mContext))) {
            mSearchList.clear()
            if (mTagAdapter != null) {
                mTagAdapter!!.notifyDataChanged()
            }
            return
        }
        // Only content is copied into new SearchListBean objects, so any other fields in the
        // stored JSON are dropped.
        val jsonList: List<SearchListBean> = JSON.parseArray(AppConfig.getSearchList(mContext)).toJavaList(SearchListBean::class.java)
        mSearchList.clear()
        for (i in jsonList.indices) {
            mSearchList.add(SearchListBean(jsonList[i].content))
        }
        if (mSearchList.size <= 0) {
            del_history.visibility = View.GONE
        } else {
            del_history.visibility = View.VISIBLE
        }
        if (mTagAdapter != null) {
            mTagAdapter!!.notifyDataChanged()
        } else {
            mTagAdapter = object : TagAdapter<SearchListBean>(mSearchList) {
                override fun onSelected(position: Int, view: View?) {
                    super.onSelected(position, view)
                    val selectView = view as TextView
                    // Removes one stored copy of the tapped text, scanning from the end, before it
                    // is reinserted at the front. For example, with [a, b, c], tapping c removes
                    // index 2 and the insert gives [c, a, b].
                    var i = mSearchList.size - 1
                    while (i >= 0) {
                        if (mSearchList[i].content == selectView.text.toString()) {
                            mSearchList.removeAt(i)
                            break
                        }
                        i--
                    }
                    // setText fires the TextWatcher, which already calls getData(text, false). The
                    // explicit getData call below then runs a second request with the flag set to
                    // true.
                    edit_studySearch.setText(selectView.text.toString())
                    edit_studySearch.setSelection(edit_studySearch!!.text!!.length)
                    mSearchList.add(0, SearchListBean(edit_studySearch!!.text.toString()))
                    val gson = Gson()
                    // This must be saved first, because getHistory rereads AppConfig and rebuilds
                    // mSearchList from it.
                    AppConfig.setSearchList(mContext, gson.toJson(mSearchList))
                    getHistory()
                    mPage = 1
                    getData(selectView.text.toString(), true)
                    smart_searchStudy.visibility = View.VISIBLE
                    ll_history.visibility = View.GONE
                }

                // Inflates one tag_layout TextView per history entry and shows its content.
                override fun getView(parent: FlowLayout?, position: Int, t: SearchListBean?): View {
                    val tv: TextView = LayoutInflater.from(mContext).inflate(R.layout.tag_layout, flow_searchStudy, false) as TextView
                    tv.text = t!!.content
                    return tv
                }
            }
            tag_history.adapter = mTagAdapter
        }
    }

    // Requests the first 5 ranked items. ll_hot is hidden when the response has none.
    private fun getHotRank() {
        val params = JSONObject()
        params["current"] = "1"
        params["size"] = "5"
        StudyMapper.getRankList(params.toString(), object : OkGoStringCallBack<SearchHotContent>(mContext, SearchHotContent::class.java, false) {
            override fun onSuccess2Bean(bean: SearchHotContent) {
                mSearchHotList.clear()
                mSearchHotList.addAll(bean.data.records)
                ll_hot.visibility = if (mSearchHotList.size <= 0) View.GONE else View.VISIBLE
                if (mHotAdapter != null) {
                    mHotAdapter!!.notifyDataSetChanged()
                } else {
                    initHotAdapter()
                }
            }
        })
    }

    // Appends the page after mPage for mSearchContent. Unlike getData, it sends no searchPosition
    // and never builds the adapter, so the rows appear only after getData has created mAdapter.
    private fun getMoreData() {
        val content = mSearchContent
        val params = JSONObject()
        params["current"] = mPage + 1
        params["size"] = "12"
        params["state"] = "1"
        params["search"] = mSearchContent
        StudyMapper.getThinkTankList(params.toString(), object : OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean::class.java, false) {
            override fun onSuccess2Bean(bean: StudyRecommendBean) {
                if (content != mSearchContent) return
                mPage++
                mList.addAll(bean.data.records)
                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                }
            }

        })
    }

    // Sets up a vertical list with an empty-state view. A tapped row opens VideoDetailActivity
    // when articleType is "2" and ArticleDetailActivity otherwise, passing the row's id as "id".
    private fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv_searchStudy.layoutManager = manager
        mAdapter = StudyRecommendAdapter(mList)
        rv_searchStudy.adapter = mAdapter
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false)
        mAdapter!!.setEmptyView(view)
        mAdapter!!.setOnItemClickListener { _, _, position ->
            if (mList[position].articleType == "2") {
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

    // Tapping a hot item searches for its content from page 1. It leaves the edit field and the
    // saved history unchanged.
    private fun initHotAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv_hotRank.layoutManager = manager
        mHotAdapter = SearchHotAdapter(R.layout.search_hot_item_layout, mSearchHotList)
        rv_hotRank.adapter = mHotAdapter
        mHotAdapter!!.setOnItemClickListener { _, view, position ->
            mPage = 1
            val content = mSearchHotList[position].content
            getData(content, true)
            smart_searchStudy.visibility = View.VISIBLE
            ll_history.visibility = View.GONE
        }
    }

    // Wires up the back, refresh/load-more, text and search listeners, then loads the history and
    // the hot ranking.
    override fun initData() {
        backs.setOnClickListener {
            finish()
        }
        smart_searchStudy.setEnableRefresh(false)
        smart_searchStudy.setEnableLoadMore(false)
        smart_searchStudy.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                getMoreData()
                smart_searchStudy.finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout?) {
                mPage = 1
                // Refresh requests data only when a query has been remembered. Otherwise it just
                // ends the refresh animation.
                if (!StringUtil.isSpace(mSearchContent)) {
                    getData(mSearchContent!!, false)
                }
                smart_searchStudy.finishRefresh()
            }

        })
        edit_studySearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every text change runs a search that is not saved to history. Clearing the field
                // brings back the history panel.
                if (s.isNotEmpty()) {
                    mPage = 1
                    getData(s.toString(), false)
                } else {
                    smart_searchStudy.visibility = View.GONE
                    ll_history.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        search.setOnClickListener {
            // The input is rejected only if nothing remains after spaces are removed. The saved
            // entry and the query use the raw text.
            if (StringUtil.isSpace(StringUtil.removeSpace(edit_studySearch.text.toString()))) {
                ToastUtils.showShortToastCenter(mContext, "请输入搜索内容")
                return@setOnClickListener
            }
            // Uses the same de-duplication as the tag tap: the last matching entry is removed,
            // then the text is put first.
            var i = mSearchList.size - 1
            while (i >= 0) {
                if (mSearchList[i].content == edit_studySearch.text.toString()) {
                    mSearchList.removeAt(i)
                    break
                }
                i--
            }
            mSearchList.add(0, SearchListBean(edit_studySearch.text.toString()))
            val gson = Gson()
            AppConfig.setSearchList(mContext, gson.toJson(mSearchList))
            getHistory()
            mPage = 1
            getData(edit_studySearch!!.text.toString(), true)
            smart_searchStudy.visibility = View.VISIBLE
            ll_history.visibility = View.GONE
        }
        getHistory()
        getHotRank()
        // Saving an empty string makes getHistory take its early-return path, so the tags are
        // cleared.
        del_history.setOnClickListener {
            mSearchList.clear()
            del_history.visibility = View.GONE
            AppConfig.setSearchList(mContext, "")
            getHistory()
        }

    }

    // Supplies the layout for the base activity to inflate.
    override fun bindLayout(): Int {
        return R.layout.activity_search_study
    }
}
