/*
 * Shows a paged list of announcements and lets the user open, publish, view the record of, or pin
 * and unpin them. getData fetches one page of twelve into mList. Its first success builds the
 * adapter through initAdapter, and later successes only notify it. mPage is shared by the refresh
 * and load-more handlers, the pin callback and onActivityResult, and each of them that needs the
 * first page sets mPage to 1 before calling getData. Results from the screens it starts come back
 * through onActivityResult, which reloads the list or removes a row depending on the request and
 * result codes.
 */
package com.melnemex.huaxiang.activity.mine

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzy.okgo.model.Response
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.adapter.AnnouncementListAdapter
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.bean.AnnouncementListBean
import com.melnemex.huaxiang.bean.EventSearchBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.AnnouncementMapper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

import org.greenrobot.eventbus.EventBus

/**
 * 公告管理
 */
class AnnunciateActivity : BaseActivity() {

    /**
     * Null until the first successful getData response, because initAdapter is only called from
     * there; the row handlers and onActivityResult dereference it with !!.
     */
    var mAdapter: AnnouncementListAdapter? = null
    var mDefaultGroupId: String? = null
    /**
     * Position of the last tapped row, kept so that a result from the detail screen (request 3)
     * removes that same row.
     */
    var mPos:Int = 0
    /**
     * Page number sent as current; when it is 1, the response replaces the list instead of being
     * appended to it.
     */
    var mPage = 1
    var mList: ArrayList<AnnouncementListBean.DataBean.RecordsBean> = ArrayList()

    override fun initData() {
        findViewById<ImageView>(R.id.backs_annuncite).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        //发布公告
        findViewById<LinearLayout>(R.id.publish_announcement).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                var intent: Intent = Intent(mContext, AnnounceActivity::class.java)
                // Request code 2 is shared with the record screen, and onActivityResult reloads
                // page 1 when either one returns result code 2.
                startActivityForResult(intent, 2)
            }
        })
        findViewById<LinearLayout>(R.id.ll_announcementRecord).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                var intent: Intent = Intent(mContext, AnnounceRecordActivity::class.java)
                startActivityForResult(intent, 2)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.smart_announcement).setOnRefreshLoadMoreListener(object :
        OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number goes up before the request is made; getData steps it back if
                // the request fails.
                // finishLoadMore runs right away rather than waiting for the response.
                mPage++
                getData()
                findViewById<SmartRefreshLayout>(R.id.smart_announcement).finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                getData()
                findViewById<SmartRefreshLayout>(R.id.smart_announcement).finishRefresh()
            }
        })
        // First load; the adapter is built when this request succeeds.
        getData()
    }




    private fun initAdapter() {
        var layoutManager: LinearLayoutManager = LinearLayoutManager(mContext)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.rv_announcement).setLayoutManager(layoutManager)
        mAdapter = AnnouncementListAdapter(R.layout.announce_item_layout, mList)

        findViewById<RecyclerView>(R.id.rv_announcement).setAdapter(mAdapter)

        //添加空布局
        var emptyView: View =
            LayoutInflater.from(mContext).inflate(R.layout.empty_announcefragment_layout, null, false)
        // The adapter shows this view while mList has no rows.
        mAdapter!!.setEmptyView(emptyView)
        mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                mPos = i
                val intent: Intent = Intent(mContext, NoticeDetailsActivity::class.java)
                // The row's id goes to the detail screen, and request code 3 marks its return so
                // that onActivityResult can remove this row.
                intent.putExtra("id", mList.get(i).id)
                startActivityForResult(intent,3)
            }

        })
        mAdapter!!.setOnItemLongClickListener(object : BaseQuickAdapter.OnItemLongClickListener{
            override fun onItemLongClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int):
                    Boolean {
                NiceDialog.init()
                    .setLayoutId(R.layout.announce_option_layout)
                    .setConvertListener(object : ViewConvertListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                            var  tv_top :TextView? = holder.getView(R.id.tv_top)
                            var  bean = mList.get(i)
                            // A highest value of "1" marks a pinned row, so the option offers
                            // unpinning; any other value, null included, offers pinning.
                            if (bean.highest.equals("1")){
                                tv_top!!.text = "取消置顶"
                            }else{
                                tv_top!!.text = "置顶"
                            }
                            tv_top!!.setOnClickListener(object : View.OnClickListener{
                                override fun onClick(v: View?) {
                                       dialog.dismiss()
                                    var json:JSONObject = JSONObject()
                                    val target = mList.get(i)
                                    json.put("id",target.id)
                                    AnnouncementMapper.TopComment(json.toString(),object :OkGoStringCallBack<BaseBean>(mContext,BaseBean::class.java,false){
                                        override fun onSuccess2Bean(bean: BaseBean) {
                                            // This branch reads highest again after the request
                                            // returns. The row is looked up again, because the
                                            // list may have been reloaded in the meantime.
                                            val idx = mList.indexOf(target)
                                            // If the row is no longer in mList, or it was already
                                            // pinned so that the request unpinned it, the list is
                                            // reloaded from page 1 to get the server's order.
                                            // Otherwise the row is marked pinned and moved to the
                                            // top locally. For example, a row found at index 4 is
                                            // removed there and inserted at 0, and rows 0 to 3
                                            // each shift down by one.
                                            if (idx < 0 || target.highest.equals("1")){
                                                //取消置顶
                                                mPage = 1
                                                getData()
                                            }else{
                                                //置顶
                                                var entity = target
                                                entity.highest = "1"
                                                mList.removeAt(idx)
                                                mList.add(0,entity)
                                                adapter.notifyDataSetChanged()
                                            }
                                        }
                                    })
                                }
                            })
                        }
                    })
                    .setOutCancel(true)
                    .setDimAmount(0.5f)
                    .show(supportFragmentManager)
                // Returning true consumes the long press, so the click listener does not run
                // and only the dialog opens.
                return true
            }

        })
    }

    fun getData() {
        var json:JSONObject = JSONObject()
        // The page is captured when the call is made, so the choice between clearing and appending
        // in the callback follows the page this request asked for, even if mPage changes before
        // the response arrives.
        val page = mPage
        json.put("current",page.toString())
        // Twelve records per page; a successful load of page 3 appends up to 12 rows after the 24
        // already shown.
        json.put("size","12")
        AnnouncementMapper.inquireAnnouncementList(json.toString(),object :OkGoStringCallBack<AnnouncementListBean>(mContext,AnnouncementListBean::class.java,false){
            override fun onSuccess2Bean(bean: AnnouncementListBean) {
                if (page == 1){
                    mList.clear()
                }
                mList.addAll(bean.data!!.records!!)
                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                } else {
                    initAdapter()
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                // The page is never stepped below 1, so a failed refresh leaves mPage at 1.
                if (mPage > 1) mPage--
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 2 from the publish or record screen reloads the list from the first page.
        if (requestCode == 2 && resultCode == 2){
            mPage = 1
            getData()
        }
        // Result code 2 from the detail screen removes the row that was opened, found by its
        // position in mPos.
        if (requestCode == 3 && resultCode == 2){
            mList.removeAt(mPos)
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        // The back icon calls finish() directly, so only the system back action posts the
        // EventSearchBean below.
        super.onBackPressed()
        //发布EventBus刷新数据
        EventBus.getDefault().post(EventSearchBean())
    }

    override fun bindLayout(): Int = R.layout.activity_annunciate

    override fun isNeedStatusImmersion(): Boolean  = true
}
