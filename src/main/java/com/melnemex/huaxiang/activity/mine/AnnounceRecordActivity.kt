/*
 * Shows a paged, searchable list of announcements and lets the user open an entry or pin it.
 * initData ties the pull-to-refresh, load-more and search box to getData. getData sends the
 * current page, a fixed page size of 12 and the search text through AnnouncementMapper, then
 * either replaces or extends mList. The adapter is built on the first successful load and shares
 * mList, so each change to mList is followed by a notify call. mPos remembers the tapped row so
 * that onActivityResult can drop it when the detail screen finishes with result 2.
 */
package com.melnemex.huaxiang.activity.mine

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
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

class AnnounceRecordActivity : BaseActivity() {
    /**
     * Stays null until the first successful response; getData treats null as the signal to build
     * the list view through initAdapter.
     */
    var mAdapter: AnnouncementListAdapter? = null
    /**
     * Index of the last tapped row; onActivityResult removes the row at this index.
     */
    var mPos = 0
    /**
     * One-based page number sent as "current"; refresh and every search edit reset it to 1, and
     * load-more raises it by one.
     */
    var mPage = 1
    var mList = ArrayList<AnnouncementListBean.DataBean.RecordsBean>()

    override fun bindLayout(): Int {
        return R.layout.activity_announcement_record
    }

    override fun initData() {
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.announcement_record)
        // Result code 2 is set before anything else, so the calling screen receives 2 however this
        // screen closes.
        setResult(2, Intent())
        findViewById<SmartRefreshLayout>(R.id.smart_record).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPage++
                getData()
                // finishLoadMore and finishRefresh run as soon as the request is sent, so the
                // spinner stops before the data arrives.
                findViewById<SmartRefreshLayout>(R.id.smart_record).finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                getData()
                findViewById<SmartRefreshLayout>(R.id.smart_record).finishRefresh()
            }
        })
        findViewById<EditText>(R.id.editSearch_record).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit to the text restarts at page 1 and sends a new request, with the
                // current text as the title filter.
                mPage = 1
                getData()
            }
        })
        getData()
    }

    fun getData() {
        val obj = JSONObject()
        // Captures the page this request asks for, so the callback can recognise replies that
        // arrive after a newer request.
        val page = mPage
        obj.put("current", mPage.toString())
        obj.put("size", "12")
        obj.put("title", findViewById<EditText>(R.id.editSearch_record).text.toString())
        AnnouncementMapper.inquireAnnouncementList(obj.toString(), object : OkGoStringCallBack<AnnouncementListBean>(mContext, AnnouncementListBean::class.java, false) {
            override fun onSuccess2Bean(bean: AnnouncementListBean) {
                // Replies for a page above the current one are dropped. For example, load-more
                // asks for page 3, then a refresh sets mPage to 1 before page 3 returns, so the
                // records from page 3 are ignored.
                if (page > mPage) return
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) mList.clear()
                mList.addAll(bean.data.records)
                if (mAdapter != null) mAdapter!!.notifyDataSetChanged() else initAdapter()
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                // A failed load-more steps the page back, so the next load-more asks for it again.
                if (mPage > 1) mPage--
            }
        })
    }

    private fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rv_record).layoutManager = manager
        mAdapter = AnnouncementListAdapter(R.layout.announce_item_layout, mList)
        findViewById<RecyclerView>(R.id.rv_record).adapter = mAdapter
        // The empty view shows while mList has no rows, for example after a search that matches
        // nothing.
        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_announcefragment_layout, null, false)
        mAdapter!!.setEmptyView(emptyView)
        mAdapter!!.setOnItemClickListener { _, _, i ->
            mPos = i
            val intent = Intent(mContext, NoticeDetailsActivity::class.java)
            // Sends the row's id; request code 2 is matched again in onActivityResult.
            intent.putExtra("id", mList[i].id)
            startActivityForResult(intent, 2)
        }
        mAdapter!!.setOnItemLongClickListener { adapter, view, i ->
            NiceDialog.init()
                    .setLayoutId(R.layout.announce_option_layout)
                    .setConvertListener(object : ViewConvertListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                            val view = holder.getView<TextView>(R.id.tv_top)
                            // A highest value of "1" marks a pinned item, so the option reads
                            // unpin, otherwise pin.
                            if (mList[i].highest == "1") {
                                view.text = "取消置顶"
                            } else {
                                view.text = "置顶"
                            }
                            view.setOnClickListener {
                                dialog.dismiss()
                                val obj = JSONObject()
                                // The item is captured now so the callback works on this same
                                // object even if the list is reloaded before the reply.
                                val item = mList[i]
                                obj.put("id", item.id)
                                AnnouncementMapper.TopComment(obj.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                                    override fun onSuccess2Bean(bean: BaseBean) {
                                        // A pinned item was unpinned, or the list was reloaded
                                        // meanwhile: reload; otherwise move it to the top locally
                                        val obj = item
                                        // indexOf returns -1 when a reload has replaced the list's
                                        // objects since the long press.
                                        val index = mList.indexOf(obj)
                                        if (index < 0 || obj.highest == "1") {
                                            mPage = 1
                                            getData()
                                        } else {
                                            obj.highest = "1"
                                            // Removing at index and inserting at 0 moves the item
                                            // to the top in place; for example, with five rows and
                                            // index = 3, the row at index 3 becomes row 0 and rows
                                            // 0 to 2 shift down by one.
                                            mList.removeAt(index)
                                            mList.add(0, obj)
                                            // The adapter passed to the listener is the same list
                                            // adapter, so this redraws mList in its new order.
                                            adapter.notifyDataSetChanged()
                                        }
                                    }

                                })
                            }
                        }

                    })
                    .setOutCancel(true)
                    .setDimAmount(0.5f)
                    .show(supportFragmentManager)
            // Returning true consumes the long press; the dialog is already showing by
            // this point.
            return@setOnItemLongClickListener true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a return from the detail screen with result 2 removes the row; other results leave
        // the list untouched.
        if (requestCode == 2 && resultCode == 2) {
            mList.removeAt(mPos)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The EventSearchBean is posted on the default bus only after the back press has been
        // handled.
        EventBus.getDefault().post(EventSearchBean())
    }
}
