/*
 * Searches study materials either by typed text or by selected label tags, and lists the results
 * page by page in a refreshable RecyclerView. The label tags come from a separate request and sit
 * in a flow layout. Selecting or unselecting a tag flags the matching entry in mDataList and
 * switches mInputType to tag mode. Focusing the search box switches back to text mode.
 * getSearchData reads mInputType, mDataList and mPage to build the query, then fills mStudyList,
 * which the adapter shows. Tapping a row opens ArticleDetailsActivity for a result, and
 * onActivityResult uses mPos to update or remove that row.
 */
package com.melnemex.huaxiang.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.adapter.StudyListAdapter
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.bean.StudyLabelBean
import com.melnemex.huaxiang.bean.StudyListBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.StudyMapper
import com.melnemex.huaxiang.utils.StringUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_study_search.*

/**
 * description：学习资料 搜索
 */
class StudySearchActivity : BaseActivity() {
    // Label names kept in the same order as mDataList, so a TagAdapter position indexes both
    // lists.
    var mList: ArrayList<String> = ArrayList()
    var mDataList: ArrayList<StudyLabelBean.DataBean.RecordsBean> = ArrayList()

    // "edit" sends the typed text as content, and any other value sends the selected labels; only
    // "edit" and "tag" are ever assigned.
    var mInputType: String = "edit"

    private var mAdapter: StudyListAdapter? = null
    private val mStudyList: ArrayList<StudyListBean.DataBean.RecordsBean> = ArrayList()
    // One-based page index, sent as "current"; page 1 replaces the list.
    private var mPage: Int = 1
    // Set on each row click and read in onActivityResult, so the returned result is applied to the
    // last clicked row.
    private var mPos = 0 //用于记录点击的位置

    override fun bindLayout(): Int {
        return R.layout.activity_study_search
    }

    override fun initData() {

        backs.setOnClickListener { finish() }

        smart_searchStudy.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load more advances mPage and requests that page, which is appended to the list.
                mPage++
                getSearchData()
                // This ends the loading indicator as soon as the request starts; the rows arrive
                // later in the callback.
                smart_searchStudy.finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to page 1 makes the response clear mStudyList before adding rows.
                mPage = 1
                getSearchData()
                smart_searchStudy.finishRefresh()
            }

        })

        //搜索框获取 焦点
        edit_studySearch.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Only gaining focus acts here. The box is cleared because in tag mode it holds
                // the joined tag names. The label panel is shown again, and the labels are
                // reloaded, which rebuilds the tag adapter.
                if (hasFocus) {
                    mInputType = "edit"
                    edit_studySearch.text.clear()
                    ll_tag.visibility = View.VISIBLE
                    ll_empty.visibility = View.GONE
                    smart_searchStudy.visibility = View.GONE
                    getLabel()
                }
            }
        }

        initAdapter()

        // Labels are requested once on entry; later reloads happen on each focus gain.
        getLabel() //首次进入界面时 获取 标签数据 绑定 标签流式布局
        //开始搜索
        search.setOnClickListener {
            // A new search always restarts at page 1.
            mPage = 1
            // Dropping focus here lets the next tap into the box fire the focus listener again.
            edit_studySearch.clearFocus()
            getSearchData()
        }
    }

    /**
     * 获取 搜索的 数据
     */
    private fun getSearchData() {
        // Size and page are sent as strings; each page asks for 12 records.
        val jsonObject = JSONObject()
        jsonObject["size"] = "12"
        jsonObject["current"] = mPage.toString()
        if (mInputType == "edit") {
            //以文字形式搜索
            jsonObject["content"] = edit_studySearch.text.toString()
        } else {
            //以标签形式 搜索
            val array = JSONArray()
            // Collects the names of every flagged label in list order; with none flagged an empty
            // labelName array is sent.
            for (i: Int in 0 until mDataList.size) {
                if (mDataList[i].isSelected) {
                    array.add(mDataList[i].name)
                }
            }
            jsonObject["labelName"] = array
        }

        StudyMapper.inquireStudyList(jsonObject.toString(), object :
            OkGoStringCallBack<StudyListBean>(mContext, StudyListBean::class.java, false) {
            override fun onSuccess2Bean(bean: StudyListBean) {
                // For example, zero records on page 1 shows the empty view, while zero records on
                // page 3 falls to the else branch and adds nothing.
                if (bean.data.records.size < 1 && mPage == 1) {
                    smart_searchStudy.visibility = View.GONE
                    ll_tag.visibility = View.GONE
                    ll_empty.visibility = View.VISIBLE
                } else {
                    smart_searchStudy.visibility = View.VISIBLE
                    ll_tag.visibility = View.GONE
                    ll_empty.visibility = View.GONE
                    // Only page 1 replaces the list, and later pages append; an empty later page
                    // leaves the rows already shown.
                    if (mPage == 1) { //我们第一页返回的元素 至少有一个 所以我们 的adapter 应该是有数量的
                        mStudyList.clear()
                    }
                    // Each record gets type 1 when StringUtil.isSpace reports its titlePicture
                    // blank, otherwise type 2, before the records are handed to the adapter's
                    // list.
                    for (i: Int in 0 until bean.data.records.size) {
                        if (StringUtil.isSpace(bean.data.records[i].titlePicture)) {
                            bean.data.records[i].type = 1
                        } else {
                            bean.data.records[i].type = 2
                        }
                    }
                    mStudyList.addAll(bean.data.records)
                    mAdapter?.notifyDataSetChanged()
                }
            }
        })
    }


    /**
     * 初始化 列表适配器
     */
    private fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv_searchStudy.layoutManager = manager
        // The adapter is given mStudyList itself, so the later clear, add and remove calls plus
        // notify calls are what update the screen.
        mAdapter = StudyListAdapter(mStudyList)
        rv_searchStudy.adapter = mAdapter

        //点击事件 进入文章详情

        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            mPos = position
            val intent = Intent(mContext,ArticleDetailsActivity::class.java)
            intent.putExtra("id", mStudyList[position].id)
            // Request code 2 is the one matched in onActivityResult.
            startActivityForResult(intent,2)
        }


    }

    /**
     * 接受返回的数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 2 refetches the view count for the clicked row, result code 3 removes that
        // row, and any other result is ignored.
        if(requestCode == 2 && resultCode == 2){
            //手动刷新列表对应位置的阅读量

            val jsonObject = JSONObject()
            jsonObject["id"] = mStudyList[mPos].id

            StudyMapper.viewNum(jsonObject.toString(), object :
                OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                override fun onSuccess2Bean(bean: BaseBean) {
                    // The count is written only when the response carries data; notifyItemChanged
                    // redraws just that row.
                    if(bean.data != null){
                        mStudyList[mPos].readQuantity = bean.data  //刷新为 当前的阅读量
                        mAdapter!!.notifyItemChanged(mPos)
                    }
                }
            })
        } else if(requestCode == 2 && resultCode == 3){
            // Removing the row shifts later rows up, and the full notify redraws them all.
            mStudyList.removeAt(mPos)
            mAdapter!!.notifyDataSetChanged()
        }
    }


    /**
     * 获取 标签数据
     */
    private fun getLabel() {
        val jsonObject = JSONObject()
        // Labels are always the first page of 7.
        jsonObject["current"] = "1"
        jsonObject["size"] = "7"
        StudyMapper.inquireStudyLabel(jsonObject.toString(), object :
            OkGoStringCallBack<StudyLabelBean>(mContext, StudyLabelBean::class.java, false) {
            override fun onSuccess2Bean(bean: StudyLabelBean) {
                // Both lists are cleared and refilled from the same records, which keeps their
                // positions aligned for the tag callbacks.
                mDataList.clear()
                mList.clear()
                mDataList.addAll(bean.data.records)
                for (i: Int in 0 until bean.data.records.size) {
                    mList.add(bean.data.records[i].name)
                }
                val inflater = LayoutInflater.from(mContext)
                // A new TagAdapter is built on each load, so earlier selection highlights are not
                // carried over.
                flow_searchStudy.adapter = object : TagAdapter<String>(mList) {
                    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                        val tv: TextView =
                            inflater.inflate(R.layout.tv_layout, flow_searchStudy, false) as TextView
                        tv.text = t
                        return tv
                    }

                    //标签选中
                    override fun onSelected(position: Int, view: View?) {
                        super.onSelected(position, view)
                        (view as TextView).setBackgroundResource(R.drawable.tag_selected_shape)
                        view.setTextColor(resources.getColor(R.color.colorWhite))
                        edit_studySearch.setTextColor(resources.getColor(R.color.color4BABFC))

                        // This flag is what getSearchData reads in tag mode.
                        mDataList[position].isSelected = true

                        //拼接 标签名称
                        var sb:String = ""
                        for (i: Int in 0 until mDataList.size){
                            if(mDataList[i].isSelected){
                                if (sb.isEmpty()){
                                    sb = mDataList[i].name
                                }else{
                                    sb += "、${mDataList[i].name}"
                                }
                            }
                        }

                        //给edit 控件赋值
                        edit_studySearch.text.clear()
                        // The box only displays the chosen labels. Clearing focus afterwards means
                        // the next tap into it fires the focus listener, which resets to text
                        // mode.
                        edit_studySearch.setText(sb)
                        edit_studySearch.clearFocus()

                        // Tag mode is kept even though the box now holds text, so a search sends
                        // labelName rather than content.
                        mInputType = "tag" //以标签的形式 搜索

                    }

                    //标签未选中
                    override fun unSelected(position: Int, view: View?) {
                        super.unSelected(position, view)
                        (view as TextView).setBackgroundResource(R.drawable.tag_unselected_shpae)
                        view.setTextColor(resources.getColor(R.color.color4BABFC))
                        edit_studySearch.setTextColor(resources.getColor(R.color.color4BABFC))

                        // If this was the last selected tag, the joined string stays empty and the
                        // box is left blank. The mode stays "tag", so a search then sends an empty
                        // labelName array.
                        mDataList[position].isSelected = false
                        //拼接 标签名称
                        var sb:String = ""
                        for (i: Int in 0 until mDataList.size){
                            if(mDataList[i].isSelected){
                                if (sb.isEmpty()){
                                    sb = mDataList[i].name
                                }else{
                                    sb += "、${mDataList[i].name}"
                                }
                            }
                        }
                        //给edit 控件赋值
                        edit_studySearch.text.clear()
                        edit_studySearch.setText(sb)
                        edit_studySearch.clearFocus()
                        mInputType = "tag" //以标签的形式 搜索
                    }
                }
            }

        })
    }
}
