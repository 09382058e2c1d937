/*
 * Lists incoming friend requests page by page and lets the user accept or refuse each one. getData
 * fetches a page of 12, replaces or extends the shared mData list, and builds the adapter on its
 * first success. Pull-to-refresh and load-more drive it through mRequestPage, while mPage records
 * the last page that loaded. Accepting opens FriendApplyRemarkActivity for a result and marks the
 * row in onActivityResult; refusing calls the server directly. Opening the screen also stores "no"
 * for the friend-apply setting and posts an EventAddFriend.
 */
package com.melnemex.huaxiang.activity.friend

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.adapter.RecentFriendRequestAdapter
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.bean.EventAddFriend
import com.melnemex.huaxiang.bean.RecentFriendRequestBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.UserMapper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus

class FriendApplyListActivity : BaseActivity() {

    override fun bindLayout(): Int {
        return R.layout.activity_friend_apply_list
    }
    var mAdapter: RecentFriendRequestAdapter? =null
    /**
     * mPage is the last page whose request succeeded; mRequestPage is the page the next getData
     * call asks for.
     */
    var mPage =1
    private var mRequestPage = 1
    /**
     * Backs the adapter, so list positions index straight into it, and row changes are made here
     * before notifying.
     */
    var mData = ArrayList<RecentFriendRequestBean.DataBean.RecordsBean>()
    override fun initData() {
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.a_new_friend)
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener( object:View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        setResult(2, Intent())
        findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced only once its request succeeds, and the spinner is stopped right away
                // instead of in the callback, so it does not track when the request ends.
                mRequestPage = mPage + 1
                getData()

                findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Both are reset so the fetched page counts as page 1 and clears the list on
                // success.
                mPage =1
                mRequestPage = 1
                getData()
                findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
            }


        })

        AppConfig.setFriendApply(mContext, "no")
        EventBus.getDefault().post(EventAddFriend())


        getData()
    }

    /**
     * Runs only from the first successful getData, so the adapter starts with data already in
     * mData; the inflated empty view shows whenever mData is empty.
     */
    private fun  initAdapter(){
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rv_newFriend).layoutManager = manager
        mAdapter = RecentFriendRequestAdapter(R.layout.recent_friend_item_layout, mData)
        findViewById<RecyclerView>(R.id.rv_newFriend).adapter = mAdapter
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.empty_new_fridend_layout, null, false)
        mAdapter!!.setEmptyView(view)

        mAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.apply -> {
                        // Only pending rows, with handleResult "2", react; an accepted row holds
                        // "1" and a refused one "0", so a second tap does nothing. The position
                        // goes out as a string and comes back in onActivityResult.
                        if (mData[position].handleResult =="2"){
                            val intent = Intent(mContext, FriendApplyRemarkActivity::class.java)
                            intent.putExtra("applyId",mData[position].applyId)
                            intent.putExtra("id",mData[position].id)
                            intent.putExtra("pos",position.toString())
                            startActivityForResult(intent,2)
                        }

                        }




                    // Refusing skips the remark screen: it sends handleResult "0" and changes the
                    // row locally only after the server succeeds.
                    R.id.refuse -> {
                        if (mData[position].handleResult =="2"){
                            val data = HashMap<String, String>()
                            data["applyId"] = mData[position].applyId
                            data["handleResult"] = "0"
                            data["id"] = mData[position].id
                            UserMapper.operationFriendRequest(JSON.toJSONString(data), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                                override fun onSuccess2Bean(baseBean_s: BaseBean) {
                                    mData[position].handleResult ="0"
                                    mAdapter!!.notifyDataSetChanged()
                                }
                            })
                        }
                    }
                }
            }
        })
    }

    private fun getData() {

        val map = HashMap<String, String>()
        // Captured so the callback commits the page that was asked for: from page 2, load-more
        // asks for 3 and mPage becomes 3 only on success, so a failed request leaves mPage at 2
        // and the next load-more asks for 3 again.
        val page = mRequestPage
        map.put("current",page.toString())
        map.put("size","12")
        UserMapper.getFriendRequestsList(JSON.toJSONString(map), object :OkGoStringCallBack<RecentFriendRequestBean>(mContext, RecentFriendRequestBean::class.java,false ){
            override fun onSuccess2Bean(baseBean: RecentFriendRequestBean) {
                mPage = page
                // Page 1 replaces the list; later pages are appended.
                if (mPage == 1){
                    mData.clear()
                }
                mData.addAll(baseBean.data.records)
                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                } else {
                    initAdapter()
                }
            }
        })


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches startActivityForResult(intent, 2) above and result 2, which
        // FriendApplyRemarkActivity sets only after the accept request succeeds; "pos" picks the
        // row to mark accepted.
        if (requestCode == 2 && resultCode ==2){
            val pos: String = data!!.getStringExtra("pos")
            mData[pos.toInt()].handleResult = "1"
            mAdapter!!.notifyDataSetChanged()
        }
    }
}
