/*
 * Fetches the user's team data once with GroupMapper.query_group and keeps only its otherTeamList.
 * That list goes into mData, which the adapter reads. A tap takes the tapped row's teamId from
 * mData and passes it on as the extra "groupId".
 */
package com.melnemex.huaxiang.activity.team

import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.OtherTeamAdapter
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.fragment.bean.GroupBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper

/**
 * The user's teams besides the main one, each with the user's departments there: a team opens its
 * directory, a department its members.
 */
class OtherGroupActivity : BaseActivity() {

    /**
     * Shared with the adapter. It is refilled in place rather than reassigned, so the adapter
     * keeps seeing the current rows.
     */
    private val mData = ArrayList<GroupBean.DataBean.OtherTeamListBean>()

    override fun bindLayout(): Int = R.layout.activity_other_group

    override fun initData() {
        findViewById<TextView>(R.id.title_toolBar).text = "其他团队"
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        val adapter = OtherTeamAdapter(R.layout.other_team_item_layout, mData)
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = adapter
        // The position indexes mData directly, which is correct because the adapter shows this
        // same list in the same order.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(mContext, OtherGroupDetailActivity::class.java).putExtra("groupId", mData[position].teamId))
        }
        GroupMapper.query_group(object : OkGoStringCallBack<GroupBean>(mContext, GroupBean::class.java, false) {
            override fun onSuccess2Bean(bean: GroupBean) {
                // Clearing before addAll keeps a second delivery from duplicating rows.
                mData.clear()
                mData.addAll(bean.data.otherTeamList)
                adapter.notifyDataSetChanged()
            }
        })
    }
}
