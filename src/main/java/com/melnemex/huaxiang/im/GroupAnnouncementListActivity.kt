/*
 * Shows a paged list of announcements for the group whose id arrives as the "id" extra, and shows
 * a publish button only when the current user is one of that group's managers. getData loads or
 * reloads a page and fills the shared mList, and getMoreData appends later pages to it. The
 * adapter wraps mList directly, so notifyDataSetChanged is all a refresh needs. The adapter is
 * built on the first successful getData, so row clicks and likes only work after that. Results
 * from the detail page update the row at mPos in place, while a publish result reloads the list
 * from page 1.
 */
package com.melnemex.huaxiang.im

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.PublicAnnouncementActivity
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.im.adapter.GroupAnnounceListAdapter
import com.melnemex.huaxiang.im.bean.AdministratorBean
import com.melnemex.huaxiang.im.bean.GroupAnnounceListBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.net.urls.RongImMapper
import com.melnemex.huaxiang.utils.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_group_announcement_list.*

import java.util.ArrayList

class GroupAnnouncementListActivity : BaseActivity() {
    /**
     * Group id taken from the "id" extra; it is sent as "str" for the manager lookup and as
     * "groupId" for the list, and passed on to child screens.
     */
    var mToUid: String? = null
    /**
     * One-based page number: refresh sets it back to 1 and load-more raises it before its request.
     */
    var mPage = 1
    /**
     * Backing list handed to the adapter by reference, so changes here appear after
     * notifyDataSetChanged.
     */
    var mList = ArrayList<GroupAnnounceListBean.DataBean.RecordsBean>()
    var mAdapter: GroupAnnounceListAdapter? = null
    /**
     * Index of the last clicked row, which onActivityResult uses to find the announcement the
     * detail page changed.
     */
    var mPos: Int = 0

    override fun bindLayout(): Int {
        return R.layout.activity_group_announcement_list
    }

    /**
     * Compares each returned manager's userId with the stored user's id. On the first match it
     * reveals right_text and returns, so the click listener is set only once. An empty manager
     * list gives the empty range 0..-1, and the button is left as the layout has it.
     */
    private fun getAdminList() {
        val json = JSONObject()
        json["str"] = mToUid
        GroupMapper.getGroupChatManager(
            json.toString(),
            object : OkGoStringCallBack<AdministratorBean>(mContext, AdministratorBean::class.java, true) {
                @SuppressLint("SetTextI18n")
                override fun onSuccess2Bean(bean: AdministratorBean) {
                    val userInfoBean = AppConfig.getUserInfo(mContext)
                    // Only group managers get the publish button
                    for (k in 0..bean.data.size - 1) {
                        if (bean.data[k].userId == userInfoBean.data.userId) {
                            right_text.visibility = View.VISIBLE
                            right_text.text = resources.getText(R.string.publish)
                            right_text.setTextColor(resources.getColor(R.color.colorBlack_333333))
                            right_text.setOnClickListener {
                                val intent = Intent(mContext, PublicAnnouncementActivity::class.java)
                                intent.putExtra("toUid", mToUid)
                                // Request code 3 marks a publish, and onActivityResult reloads the
                                // list when it returns with result 4.
                                startActivityForResult(intent, 3)
                            }
                            return
                        }
                    }
                }
            }
        )
    }

    /**
     * Requests 12 records for page mPage. The first success creates the adapter, and later ones
     * only notify it.
     */
    private fun getData(isShowDialog: Boolean) {
        val json = JSONObject()
        json["groupId"] = mToUid
        json["size"] = 12
        json["current"] = mPage
        RongImMapper.getAnnouncementList(
            json.toString(),
            object : OkGoStringCallBack<GroupAnnounceListBean>(mContext, GroupAnnounceListBean::class.java, isShowDialog) {
                override fun onSuccess2Bean(bean: GroupAnnounceListBean) {
                    // Page 1 replaces the rows, so a pull-to-refresh does not stack duplicates on
                    // top of old data.
                    if (mPage == 1) {
                        mList.clear()
                    }
                    mList.addAll(bean.data.records)
                    if (mAdapter != null) {
                        mAdapter!!.notifyDataSetChanged()
                    } else {
                        initAdapter()
                    }
                }
            }
        )
    }

    /**
     * Same request as getData, but it always appends and never creates the adapter, so rows loaded
     * before the adapter exists only show once initAdapter runs.
     */
    private fun getMoreData() {
        val json = JSONObject()
        json["groupId"] = mToUid
        json["size"] = 12
        json["current"] = mPage
        RongImMapper.getAnnouncementList(
            json.toString(),
            object : OkGoStringCallBack<GroupAnnounceListBean>(mContext, GroupAnnounceListBean::class.java, false) {
                override fun onSuccess2Bean(bean: GroupAnnounceListBean) {
                    mList.addAll(bean.data.records)
                    if (mAdapter != null) {
                        mAdapter!!.notifyDataSetChanged()
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    // Ends the load-more indicator started by the refresh layout.
                    smart.finishLoadMore()
                }
            }
        )
    }


    fun initAdapter() {
        val linear = LinearLayoutManager(mContext)
        linear.orientation = LinearLayoutManager.VERTICAL
        rv_list.layoutManager = linear
        mAdapter = GroupAnnounceListAdapter(R.layout.group_ann_item_layout, mList)
        rv_list.adapter = mAdapter
        val emptyView: View = LayoutInflater.from(mContext).inflate(R.layout.empty_announcement_layout, null, false)
        mAdapter!!.setEmptyView(emptyView)
        // Remembers the tapped position and opens the detail page with request code 2.
        mAdapter!!.setOnItemClickListener { adapter, view, i ->
            mPos = i
            val intent = Intent(mContext, AnnouncementDetailActivity::class.java)
            intent.putExtra("id", mList[i].id)
            intent.putExtra("groupId", mToUid)
            startActivityForResult(intent, 2)
        }
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ll_giveLike -> {
                    val json = JSONObject()
                    json["groupNoticeId"] = mList[position].id
                    RongImMapper.giveLike(
                        json.toString(),
                        object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                            override fun onSuccess2Bean(bean: BaseBean) {
                                // The toggle happens only when the server answers with data
                                // "true". A row with fabulous "1" becomes "0" with the cancel
                                // toast, and any other value becomes "1".
                                if (bean.data == "true") {
                                    if (mList[position].fabulous == "1") {
                                        mList[position].fabulous = "0"
                                        ToastUtils.showShortToastCenter(mContext, "已取消点赞")
                                    } else {
                                        mList[position].fabulous = "1"
                                        ToastUtils.showShortToastCenter(mContext, "点赞成功")
                                    }
                                    mAdapter!!.notifyDataSetChanged()
                                }
                            }
                        })
                }
            }
        }
    }


    override fun initData() {
        title_toolBar.text = "群公告列表"
        backs_toolBar.setOnClickListener {
            finish()
        }
        mToUid = intent.getStringExtra("id")
        smart.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh resets to page 1 and reloads without a dialog. finishRefresh is called
                // right after the request is sent, not when it completes.
                mPage = 1
                getData(false)
                smart.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before the request: after the first page, mPage becomes 2 and getMoreData
                // asks for current 2.
                mPage++
                getMoreData()
            }
        })
        // First load shows the dialog, and the manager lookup is sent right after it.
        getData(true)
        getAdminList()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 2 returns from the detail page, request 3 from publishing
        if (requestCode == 2 && resultCode == 2) {
            mList[mPos].fabulous = data!!.getStringExtra("like")
            mList[mPos].content = data.getStringExtra("content")
            if (mList[mPos].read != "1") {
                mList[mPos].read = "1"
                var count = Integer.parseInt(mList[mPos].readUserNumber)
                count += 1
                mList[mPos].readUserNumber = count.toString()
            }
        } else if (requestCode == 2 && resultCode == 4) {
            // Removing the row shifts later rows up by one, and the adapter is told at the end of
            // this method.
            mList.removeAt(mPos)
        } else if (requestCode == 2 && resultCode == 5) {
            mList[mPos].content = data!!.getStringExtra("content")
            if (mList[mPos].read != "1") {
                mList[mPos].read = "1"
                var count = Integer.parseInt(mList[mPos].readUserNumber)
                count += 1
                mList[mPos].readUserNumber = count.toString()
            }
        } else if (requestCode == 2 && resultCode == 0) {
            if (mList[mPos].read != "1") {
                mList[mPos].read = "1"
                var count = Integer.parseInt(mList[mPos].readUserNumber)
                count += 1
                mList[mPos].readUserNumber = count.toString()
            }
        } else if (requestCode == 3 && resultCode == 4) {
            mPage = 1
            getData(true)
            // Passes result 4 on to this screen's caller after a publish.
            setResult(4, Intent())
        }
        // Runs for every result, including codes that match no branch.
        mAdapter?.notifyDataSetChanged()
    }
}
