/*
 * Lets the user search people by phone number and shows the matches in a paged list for adding as
 * friends. initData sets up the toolbar, the list, pull-to-refresh, load-more and the search
 * button, and each of these sets mPage and then calls getData. getData sends the phone, the page
 * and a page size of 12 as JSON and fills mSearchList, the list the adapter reads. Tapping an
 * entry's apply button opens the remark screen with request code 2, and a result code of 2 marks
 * that entry's type as "2".
 */
package com.melnemex.huaxiang.activity.friend

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzy.okgo.model.Response
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.adapter.AddFriendAdapter
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.bean.AddFriendBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.UserMapper
import com.melnemex.huaxiang.utils.KeyBoardUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class SearchFriendActivity : BaseActivity() {
    /**
     * The page to request next; it starts at 1 and never drops below 1.
     */
    var mPage = 1
    /**
     * The adapter holds this same list, so it is changed in place and then announced with
     * notifyDataSetChanged rather than replaced.
     */
    var mSearchList = ArrayList<AddFriendBean.DataBean.RecordsBean>()
    var mAdapter: AddFriendAdapter? = null
    override fun initData() {
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.add_friend)
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        initAdapter()
        findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // mPage is raised before the request; getData steps it back if the request fails,
                // so the next load-more asks for the failed page again.
                mPage++
                getData()
                findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                getData()
                findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
            }
        })
        // A search starts again from page 1, so its results replace the old ones.
        findViewById<TextView>(R.id.search).setOnClickListener {
            KeyBoardUtils.closeKeybordView(it, mContext)
            mPage = 1
            getData()
        }
    }

    private fun getData() {
        val map: MutableMap<String, String> = HashMap()
        // The callback checks this copy, not mPage, so it compares against the page this request
        // asked for even if mPage changes before the response arrives.
        val page = mPage
        map["current"] = page.toString()
        map["size"] = "12"
        map["phone"] = findViewById<EditText>(R.id.editPhone).text.toString()
        UserMapper.addFriendList(
            JSON.toJSONString(map),
            object : OkGoStringCallBack<AddFriendBean>(
                mContext,
                AddFriendBean::class.java,
                false
            ) {
                override fun onSuccess2Bean(bean: AddFriendBean) {
                    // A first-page response replaces the list, while later pages add up to 12 more
                    // records to the end; for example, page 3 follows the 24 records already
                    // shown.
                    if (page == 1)
                        mSearchList.clear()
                    mSearchList.addAll(bean.data.records)
                    if (mAdapter != null)
                        mAdapter!!.notifyDataSetChanged()
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    // Undoes the load-more increment, so a failed page 3 sets mPage back to 2.
                    if (mPage > 1) mPage--
                }
            })

    }

    private fun initAdapter() {
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rv_searchPhone).layoutManager = layoutManager
        mAdapter = AddFriendAdapter(R.layout.search_friend_item_layout, mSearchList)
        findViewById<RecyclerView>(R.id.rv_searchPhone).adapter = mAdapter
        // Only the apply button reacts, and position indexes mSearchList because the adapter shows
        // that list.
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.apply) {
                // Only entries of type "1" or "2" open the remark screen
                if (mSearchList[position].type != "1" && mSearchList[position].type != "2") {
                    return@setOnItemChildClickListener
                }
                val intent = Intent(mContext, FriendRemarkActivity::class.java)
                intent.putExtra("friendId", mSearchList[position].userId)
                intent.putExtra("position", position.toString())
                // Request code 2 is the one that onActivityResult checks for.
                startActivityForResult(intent, 2)
            }

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 2, so other results leave the list
        // unchanged.
        if (requestCode == 2 && resultCode == 2) {
            // The "pos" extra is a string index into mSearchList, and setting type to "2" changes
            // how that entry's row is shown after the refresh.
            mSearchList[data!!.getStringExtra("pos")!!.toInt()].type = "2"
            mAdapter!!.notifyDataSetChanged()
        }

    }

    override fun bindLayout(): Int = R.layout.activity_search_friend
}
