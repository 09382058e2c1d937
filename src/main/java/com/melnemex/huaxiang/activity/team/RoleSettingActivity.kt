/*
 * Shows the roles defined for a team and keeps that list fresh after they are added or edited.
 * getData loads all of the team's roles through GroupMapper.getRoleList into mList, and the first
 * load creates the adapter. The add button opens AddRoleActivity with request 2, and tapping a
 * non-admin role opens EditRoleActivity with request 3. Certain results from either screen trigger
 * a full reload.
 */
package com.melnemex.huaxiang.activity.team

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.RoleListAdapter
import com.melnemex.huaxiang.activity.team.bean.RoleBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import kotlinx.android.synthetic.main.activity_role_setting.*

class RoleSettingActivity : BaseActivity() {

    var mAdapter: RoleListAdapter? = null

    var mList = ArrayList<RoleBean.DataBean.RecordsBean>()

    var mGroupId: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads after request 2 with result 2, or request 3 with result 2 or 3. Any other pair,
        // such as backing out, leaves the list untouched.
        if (requestCode == 2 && resultCode == 2) {
            getData()
        } else if (requestCode == 3 && resultCode == 2) {
            getData()
        } else if (requestCode == 3 && resultCode == 3) {
            getData()
        }
    }

    // Page 1 with size 9999 returns all of the team's roles at once. The callback's third argument
    // is true on every call.
    private fun getData() {
        val json = JSONObject()
        json["teamId"] = mGroupId
        json["current"] = "1"
        json["size"] = "9999"
        GroupMapper.getRoleList(json.toString(), object : OkGoStringCallBack<RoleBean>(mContext, RoleBean::class.java, true) {
                override fun onSuccess2Bean(bean: RoleBean?) {
                    // Refills the list object the adapter already holds, so a reload needs only
                    // notifyDataSetChanged.
                    mList.clear()
                    mList.addAll(bean?.data?.records!!)
                    if (mAdapter != null) {
                        mAdapter!!.notifyDataSetChanged()
                    } else {
                        initAdapter()
                    }
                }
            })
    }

    internal fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.VERTICAL
        rv_role.layoutManager = manager
        mAdapter = RoleListAdapter(R.layout.role_layout, mList)
        rv_role.adapter = mAdapter
        mAdapter!!.setOnItemClickListener { adapter, view, i ->
            if (!mList[i].isAdmin.equals("1")) {
                val intent = Intent(mContext, EditRoleActivity::class.java)
                intent.putExtra("teamId", mGroupId)
                intent.putExtra("id",mList[i].roleId)
                startActivityForResult(intent, 3)
            }
        }
    }

    override fun initData() {
        mGroupId = intent.getStringExtra("teamId")

        title_toolBar.text = getString(R.string.role_setting)
        backs_toolBar.setOnClickListener { finish() }

        getData()
        // The add button uses request 2, which onActivityResult reloads on when the result is 2.
        rl_addRole.setOnClickListener(){
            val intent = Intent(mContext, AddRoleActivity::class.java)
            intent.putExtra("teamId", mGroupId)
            startActivityForResult(intent, 2)
        }
    }

    override fun bindLayout(): Int = R.layout.activity_role_setting

}
