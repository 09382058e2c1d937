/*
 * Paged list of association applications for the team whose id arrives as "groupId". getData posts
 * a page size of 12, the current page and the team id to getApplyList, then merges the returned
 * records into mList, which the adapter displays directly. Pull-to-refresh resets to page 1.
 * Approving or refusing an item calls handleApply and, on success, patches that record's status in
 * mList instead of reloading.
 */
package com.melnemex.huaxiang.activity.team

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.lzy.okgo.model.Response
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.AssociationRecordAdapter
import com.melnemex.huaxiang.activity.team.bean.AssociationListBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.WorkMapper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import android.widget.EditText
import kotlinx.android.synthetic.main.activity_association_record.*

/**
 * 记录列表（申请记录，处理记录）
 */
class AssociationRecordActivity:BaseActivity() {
    // 1-based page index sent as "current". Refresh resets it to 1, load-more increments it, and
    // getData steps it back when a later page comes back empty or fails.
    var mPage = 1
    var mAdapter: AssociationRecordAdapter? = null
    // This same list instance is given to the adapter, so changing it and then calling
    // notifyDataSetChanged is how the screen updates.
    var mList = arrayListOf<AssociationListBean.DataBean.RecordsBean>()
    var mGroupId:String? = null
    override fun bindLayout(): Int {
        return R.layout.activity_association_record
    }

    override fun initData() {
        backs_toolBar.setOnClickListener { finish() }
        title_toolBar.text = getString(R.string.association_record)
        mGroupId = intent.getStringExtra("groupId")

        smart_association.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                mPage = 1
                getData()
                // Ends the refresh animation right away, without waiting for getData's response.
                smart_association.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                mPage++
                getData()
                smart_association.finishLoadMore()
            }

        })
        // getData is asynchronous, so initAdapter normally runs before the response arrives and
        // the callback takes the notify branch.
        getData()
        initAdapter()

    }

    private fun getData() {
        var json =  JSONObject()
        json.put("size",12)
        val page = mPage
        json.put("current",page)
        json.put("teamId",mGroupId)
        WorkMapper.getApplyList(json.toString(),object : OkGoStringCallBack<AssociationListBean>(mContext,AssociationListBean::class.java,false){
            override fun onSuccess2Bean(bean: AssociationListBean) {
                // Page 1 replaces the list. A later page appends to it.
                if ( page == 1 ){
                    mList.clear()
                }else{
                    // Example: load-more moves mPage to 3, page 3 returns 0 records, and mPage
                    // drops back to 2 so the next load-more asks for page 3 again.
                    if (bean.data.records.size <= 0 && mPage > 1){
                        mPage--
                    }

                }
                mList.addAll(bean.data.records)
                if (mAdapter != null){
                    mAdapter!!.notifyDataSetChanged()
                }else{
                    initAdapter()
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                if (mPage > 1) mPage--
            }

        })

    }

    // Sets up a vertical list and routes item-child clicks to the approve and refuse actions.
    fun initAdapter(){
        var layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_association.layoutManager = layoutManager
        mAdapter = AssociationRecordAdapter(R.layout.association_record_item_layout, mList)
        rv_association.adapter = mAdapter
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Approving sends status "2" for the record at the clicked position.
                R.id.pass -> {
                    var jsonPass = JSONObject()
                    jsonPass.put("id",mList.get(position).id)
                    jsonPass.put("status","2")
                    jsonPass.put("teamId",mGroupId)
                    WorkMapper.handleApply(jsonPass.toString(), object : OkGoStringCallBack<BaseBean>(mContext,BaseBean::class.java,true){
                        override fun onSuccess2Bean(bean: BaseBean?) {
                            // Only the local copy is updated after the server accepts; the list is
                            // not refetched.
                            mList.get(position).status = "2"
                            mAdapter!!.notifyDataSetChanged()

                        }

                    })
                }
                // Refusing first opens a dialog to collect a remark. Cancel just closes it.
                R.id.refuse  -> {
                    NiceDialog.init()
                        .setLayoutId(R.layout.association_dialog_layout)
                        .setConvertListener(object : ViewConvertListener(){
                            override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                                var content = holder.getView<TextView>(io.rong.imkit.R.id.content)
                                var cerancel = holder.getView<TextView>(R.id.cancel)
                                var confirm = holder.getView<TextView>(R.id.confirm)
                                var edit = holder.getView<EditText>(R.id.edit_refuse)

                                cerancel.setOnClickListener {
                                    dialog.dismiss()
                                }
                                // The dialog closes before the request is sent, so the request and
                                // its callback do not depend on the dialog staying open.
                                confirm.setOnClickListener{
                                    dialog.dismiss()
                                    var json = JSONObject()
                                    json.put("id",mList.get(position).id)
                                    json.put("status","3")
                                    json.put("teamId",mGroupId)
                                    // The remark is sent as typed, and an empty remark is allowed.
                                    json.put("refuseRemark",edit.text.toString())
                                    WorkMapper.handleApply(json.toString(),object : OkGoStringCallBack<BaseBean>(mContext,BaseBean::class.java,true){
                                        override fun onSuccess2Bean(bean: BaseBean?) {
                                            // The record is marked "3" with the same remark text,
                                            // mirroring what the server was sent.
                                            mList.get(position).status = "3"
                                            mList.get(position).refuseRemark = edit.text.toString()
                                            mAdapter!!.notifyDataSetChanged()
                                        }
                                    })
                                }

                            }

                        }).setOutCancel(true)
                        .setDimAmount(0.5f)
                        .show(supportFragmentManager)
                }

            }
        }
    }
}
