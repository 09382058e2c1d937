/*
 * Loads the teams that the current user shares with the user given by the "userId" extra,
 * optionally scoped by the "group" extra, and lets the user open one team's detail. initData reads
 * the extras and calls getGroupListInfo. Its callback refills mData, then either creates the
 * adapter on the first success or notifies it after that. Coming back from the detail screen with
 * result code 2 runs the same request again.
 */
package com.melnemex.huaxiang.activity.team

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.SameGroupAdapter
import com.melnemex.huaxiang.activity.team.bean.GroupUserInfoBean
import com.melnemex.huaxiang.activity.team.bean.GroupUserInfoBean.DataBean.OtherTeamListBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.UserMapper
import com.melnemex.huaxiang.utils.StringUtil

import kotlinx.android.synthetic.main.activity_same_group.*

class SameGroupActivity : BaseActivity() {
    // Stays null when the "group" extra is blank, and then teamId is left out of the request map.
    private var mGroupId: String? = null
    private var mUserId: String? = null
    var mAdapter: SameGroupAdapter? = null
    // This same list instance is handed to the adapter, so it must be cleared and refilled in
    // place; assigning a new list would leave the adapter showing the old one.
    var mData: ArrayList<OtherTeamListBean> = ArrayList()

    override fun bindLayout(): Int = R.layout.activity_same_group
    override fun initData() {
        mUserId = intent.getStringExtra("userId")
        if (!StringUtil.isSpace(intent.getStringExtra("group"))) {
            mGroupId = intent.getStringExtra("group")
        }
        backs_toolBar.setOnClickListener { finish() }
        title_toolBar.text = "与他共同的组织"
        getGroupListInfo()
    }

    private fun getGroupListInfo() {
        val map = HashMap<String, String>()
        if (!StringUtil.isSpace(mGroupId)) {
            map["teamId"] = mGroupId.toString()
        }
        map["userId"] = mUserId.toString()
        UserMapper.getGroupUserInfo(JSON.toJSONString(map), object : OkGoStringCallBack<GroupUserInfoBean>(mContext, GroupUserInfoBean::class.java, false) {
            override fun onSuccess2Bean(bean: GroupUserInfoBean) {
                // A response with null data leaves the current list and adapter unchanged.
                if (bean.data != null) {
                    mData.clear()
                    mData.addAll(bean.data.otherTeamList)
                    // The RecyclerView gets no adapter until the first successful response, and
                    // later responses only notify it.
                    if (mAdapter != null) {
                        mAdapter!!.notifyDataSetChanged()
                    } else {
                        initAdapter()
                    }
                }
            }
        })
    }

    private fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv_same.layoutManager = manager
        mAdapter = SameGroupAdapter(R.layout.same_group_item_layout, mData)
        rv_same.adapter = mAdapter
        // The position indexes mData directly, which is valid because the adapter is backed by
        // that same list.
        mAdapter!!.setOnItemClickListener { _, _, i ->
            val intent = Intent(mContext, OtherGroupDetailActivity::class.java)
            intent.putExtra("groupId", mData[i].teamId)
            startActivityForResult(intent, 2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 2, so any other result, such as a plain back press, does not reload
        // the list.
        if (requestCode == 2 && resultCode == 2) {
            getGroupListInfo()
        }
    }
}
