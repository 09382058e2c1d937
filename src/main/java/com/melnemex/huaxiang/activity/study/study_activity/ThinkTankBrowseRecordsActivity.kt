/*
 * Shows the user's browse records as a paged list from StudyMapper.giveRecordList. Pull-to-refresh
 * replaces the list and load-more appends to it. The right toolbar button switches an edit mode
 * that puts every record's selectedStatus into the checkbox state. Taps then toggle records
 * between 1 and 2, and the delete button sends the ids of records at 2 to deleteRecordList after a
 * confirmation dialog, then reloads page one. Outside edit mode a tap opens a video or article
 * detail screen, and on return that record moves to the top. The button's text doubles as the
 * edit-mode flag, and mList is shared with the adapter, so every change ends in
 * notifyDataSetChanged.
 */
package com.melnemex.huaxiang.activity.study.study_activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendBean
import com.melnemex.huaxiang.activity.study.study_adapter.ThinkTankRecordAdapter
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.StudyMapper
import com.melnemex.huaxiang.utils.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import kotlinx.android.synthetic.main.activity_think_tank_browse_records.*

class ThinkTankBrowseRecordsActivity: BaseActivity() {
    // Null until the first successful getData response builds it through initAdapter, so earlier
    // code reaches it only with the safe-call operator.
    internal var mAdapter: ThinkTankRecordAdapter?=null
    // Record and position of the last detail screen opened, read back in onActivityResult to move
    // that record to the front.
    var recordsBean: StudyRecommendBean.DataBean.RecordsBean? = null
    var mPos: Int = 0

    // One-based page number sent as "current"; reset to 1 on refresh and after a delete, raised by
    // one on each load-more.
    var mPage = 1

    // Passed by reference to the adapter, so it is cleared and refilled in place and never
    // reassigned.
    val mList = ArrayList<StudyRecommendBean.DataBean.RecordsBean>()

    override fun bindLayout(): Int {
        return R.layout.activity_think_tank_browse_records
    }

    override fun initData() {

        backs_toolBar_record.setOnClickListener { finish() }
        title_record.text = getString(R.string.browse_records)
        smart_record.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                getMoreData()
                // Runs right after the request is sent rather than in its callback, so the footer
                // closes without waiting for data.
                smart_record.finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout?) {
                mPage = 1
                getData(false)
                smart_record.finishRefresh()
            }

        })

        // Does nothing while the list is empty. Entering edit mode sets every record to 1 and
        // shows the delete button. Leaving sets them to 0 and hides it, which drops any picks.
        right_record.setOnClickListener {
            if (mList.size>0){
                if (right_record.text.toString()==getString(R.string.edit)){
                    for (bean in mList) {
                        bean.selectedStatus = 1
                    }
                    mAdapter?.notifyDataSetChanged()
                    right_record.text = getString(R.string.cancel)
                    delete_record.visibility= View.VISIBLE
                }else{
                    for (bean in mList) {
                        bean.selectedStatus = 0
                    }
                    mAdapter?.notifyDataSetChanged()
                    right_record.text = getString(R.string.edit)
                    delete_record.visibility= View.GONE
                }
            }
        }
        delete_record.setOnClickListener {
            // Only records the user checked (status 2) are collected. With none, a toast shows and
            // no dialog opens.
            val array = JSONArray()
            for (i in 0..mList.size-1) {
                if (mList[i].selectedStatus == 2){
                    array.add(mList[i].id)
                }
            }
            if (array.size<=0){
                ToastUtils.showShortToastCenter(mContext,"请选择浏览记录")
                return@setOnClickListener
            }
            NiceDialog.init().setLayoutId(R.layout.base_dialog_layout)
                .setConvertListener(object : ViewConvertListener() {
                    @SuppressLint("SetTextI18n")
                    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                        val content = holder.getView<TextView>(R.id.content)
                        val cancel = holder.getView<TextView>(R.id.cancel)
                        cancel.setTextColor(
                            resources.getColor(R.color.color_Black_222222))
                        val confirm = holder.getView<TextView>(R.id.confirm)
                        confirm.setTextColor(
                            resources.getColor(R.color.colorRed_F6382B))
                        // With three checked records the text reads 确定删除3条浏览历史.
                        content.text = "确定删除${array.size}条浏览历史"
                        cancel.text = "取消"
                        confirm.text = "确定"
                        cancel.setOnClickListener {
                            dialog.dismiss()
                        }
                        confirm.setOnClickListener {
                            dialog.dismiss()
                            // The ids are sent as a JSON array string. Edit mode ends before the
                            // reload, so getData does not re-mark the fresh records with status 1.
                            StudyMapper.deleteRecordList(array.toString(),object :OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java,true){
                                override fun onSuccess2Bean(bean: BaseBean?) {
                                    right_record.text = getString(R.string.edit)
                                    delete_record.visibility=View.GONE
                                    mPage = 1
                                    getData(false)
                                }

                            })
                        }
                    }
                }).setOutCancel(true)
                .setDimAmount(0.5f).show(supportFragmentManager)
        }
        getData(true)
    }

    // mLoadStatus goes to the callback constructor as its third argument; only the first call in
    // initData passes true. Pages hold 12 records.
    internal fun getData(mLoadStatus: Boolean) {
        val json = JSONObject()
        json["current"] = mPage
        json["size"] = 12
        StudyMapper.giveRecordList(json.toString(),object :OkGoStringCallBack<StudyRecommendBean>(mContext,StudyRecommendBean::class.java,mLoadStatus){
            override fun onSuccess2Bean(bean: StudyRecommendBean) {
                mList.clear()
                mList.addAll(bean.data.records)
                // While edit mode is on (the button reads cancel), the new records get the
                // checkbox state so they can be picked.
                if (right_record.text.toString()==getString(R.string.cancel)){
                    for (i in 0..mList.size-1) {
                        mList[i].selectedStatus = 1
                    }
                }
                // The first success builds the adapter; later ones only redraw it.
                if(mAdapter!=null){
                    mAdapter?.notifyDataSetChanged()
                }else {
                    initAdapter()
                }
            }

        })
    }

    private fun getMoreData(){
        val json = JSONObject()
        json["current"] = mPage + 1
        json["size"] = 12
        StudyMapper.giveRecordList(json.toString(),object :OkGoStringCallBack<StudyRecommendBean>(mContext,StudyRecommendBean::class.java,false){
            override fun onSuccess2Bean(bean: StudyRecommendBean) {
                mPage++
                // Appends the next page. In edit mode only the new records are set to 1, so
                // records already checked at 2 on earlier pages stay checked.
                mList.addAll(bean.data.records)
                if (right_record.text.toString()==getString(R.string.cancel)){
                    for (record in bean.data.records) {
                        record.selectedStatus = 1
                    }
                }
                // If no getData call has succeeded yet, the adapter is null and appended records
                // stay hidden until one does.
                if(mAdapter!=null){
                    mAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    internal fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv_record.layoutManager = manager
        mAdapter = ThinkTankRecordAdapter(mList)
        rv_record.adapter = mAdapter
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false)
        // The inflated layout is shown while mList is empty.
        mAdapter!!.setEmptyView(inflate)
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (right_record.text.toString() == getString(R.string.edit)) {
                // Stored so that onActivityResult can find this record again when the detail
                // screen closes.
                mPos = position
                recordsBean = mList[position]
                //articleType文章（1图文2视频）
                if (mList[position].articleType == "2") {
                    val intent = Intent(mContext, VideoDetailActivity::class.java)
                    intent.putExtra("id", mList[position].id)
                    // Request code 2 is the one onActivityResult reacts to.
                    startActivityForResult(intent,2)
                } else {
                    val intent = Intent(mContext, ArticleDetailActivity::class.java)
                    intent.putExtra("id", mList[position].id)
                    startActivityForResult(intent,2)
                }
            } else {
                //选择状态（0：无，1：选择框，2，用户选中）
                if (mList[position].selectedStatus==1){
                    //选中
                    mList[position].selectedStatus=2
                } else if (mList[position].selectedStatus==2){
                    //未选中
                    mList[position].selectedStatus=1

                }
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for code 2, whatever resultCode, moves the opened record to index 0. For
        // example, opening the record at position 4 makes it first and shifts positions 0 to 3
        // down by one.
        if (requestCode == 2) {
            mList.removeAt(mPos);
            mList.add(0, recordsBean!!);
            mAdapter!!.notifyDataSetChanged();
        }
    }

}
