/*
 * Lets a user's roles in a team be picked from the team's role list and saved. initData reads
 * teamId, userId and the roles the user already holds, then getRoleList loads all roles, drops one
 * admin role and pre-checks those whose roleId matches a held role. Tapping rows toggles
 * isSelected on the shared mList. The confirm button posts the checked roleIds and, on success,
 * hands the checked role objects back under data with result code 2.
 */
package com.melnemex.huaxiang.activity.team

import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.RoleAdapter
import com.melnemex.huaxiang.activity.team.bean.AssignmentListBean
import com.melnemex.huaxiang.activity.team.bean.RoleBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.StringUtil

import kotlinx.android.synthetic.main.activity_role.*

/**
 * 角色
 */
class RoleActivity : BaseActivity() {
    var mAdapter: RoleAdapter? = null
    var mList = ArrayList<RoleBean.DataBean.RecordsBean>()
    // Roles the user already holds, supplied by the caller and used once, to pre-check the
    // matching entries after loading.
    var mSelectedData = ArrayList<AssignmentListBean.DataBean.RecordsBean.RoleListBean>()
    var mGroupId: String? = null
    var mUserId: String? = null
    override fun bindLayout(): Int {
        return R.layout.activity_role
    }

    override fun initData() {
        backs_toolBar.setOnClickListener { finish() }
        title_toolBar.text = "角色"
        right_text.setTextColor(resources.getColor(R.color.colorBlue_1784FF))
        right_text.text = getString(R.string.ensure)
        // The listener reads mGroupId and mUserId at click time, so it sees the values assigned
        // further down in initData.
        right_text.setOnClickListener {
            if (StringUtil.isFastClick()) {
                val obj = JSONObject()
                obj["teamId"] = mGroupId
                obj["userId"] = mUserId
                val array = JSONArray()
                // Collects the checked roleIds in list order, and with nothing checked an empty
                // roleIdList is sent.
                for (i in 0 until mList.size) {
                    if (mList[i].isSelected) {
                        array.add(mList[i].roleId)
                    }
                }
                obj["roleIdList"] = array
                val strEntity = obj.toString()
                GroupMapper.distributionRole(strEntity, object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, true) {
                    override fun onSuccess2Bean(bean: BaseBean?) {
                        val list = ArrayList <RoleBean.DataBean.RecordsBean>()
                        for (i in 0 until mList.size) {
                            if (mList[i].isSelected) {
                                list.add(mList[i])
                            }
                        }
                        val intent = Intent()
                        intent.putExtra("data", list)
                        setResult(2, intent)
                        finish()
                    }
                })
            }
        }
        mGroupId = intent.getStringExtra("teamId")
        mUserId = intent.getStringExtra("userId")
        // The data extra is required, because a missing one makes this cast throw before any
        // loading starts.
        mSelectedData = intent.getSerializableExtra("data") as ArrayList<AssignmentListBean.DataBean.RecordsBean.RoleListBean>
        getRoleList()
    }

    /**
     * 获取角色
     */
    private fun getRoleList() {
        val obj = JSONObject()
        obj["teamId"] = mGroupId
        obj["current"] = "1"
        obj["size"] = "9999"
        val strEntity = obj.toString()
        GroupMapper.getRoleList(strEntity, object : OkGoStringCallBack<RoleBean>(mContext, RoleBean::class.java, true) {
            override fun onSuccess2Bean(bean: RoleBean?) {
                mList.clear()
                // records must be present, since the !! throws if the body or its records are
                // null.
                mList.addAll(bean?.data?.records!!)
                // Visibility is decided on the count before the admin role is removed below, so a
                // list holding only one admin role still shows the button over an empty list.
                if (mList.size > 0) {
                    right_text.visibility = View.VISIBLE
                } else {
                    right_text.visibility = View.GONE
                }
                //移除最后一个管理员角色
                for (j in (mList.indices).reversed()) {
                    if (mList[j].isAdmin.equals("1")) {
                        mList.removeAt(j)
                        break
                    }
                }
                // Matches by roleId with equals, so a held role with roleId 5 checks every loaded
                // entry whose roleId is 5.
                for (i in 0 until mSelectedData.size) {
                    for (j in 0 until mList.size) {
                        if (mSelectedData[i].roleId.equals(mList[j].roleId)) {
                            mList[j].isSelected = true
                        }
                    }
                }
                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                } else {
                    initAdapter()
                }
            }
        })
    }

    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.VERTICAL
        rv_role.layoutManager = manager
        mAdapter = RoleAdapter(R.layout.role_item_layout, mList)
        rv_role.adapter = mAdapter
        val emptyView = LayoutInflater.from(mContext)
                .inflate(R.layout.empty_role_layout, null, false)
        mAdapter!!.emptyView = emptyView
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            mList[position].isSelected = !mList[position].isSelected
            mAdapter!!.notifyDataSetChanged()
        }
    }
}
