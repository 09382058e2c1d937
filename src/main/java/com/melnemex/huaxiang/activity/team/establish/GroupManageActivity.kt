/*
 * Shows a team's departments and members in two vertical lists filled from one network request,
 * and opens screens for settings, adding members or departments, and editing a department or staff
 * member. initData reads the team id, name and department id from the intent, wires the buttons,
 * builds the adapters and then loads data. getData refills the two shared lists in place and
 * notifies both adapters. The lists reload when a child screen started with request code 2 returns
 * result 2, or when an EventInformTxlBean event arrives. Result 3 closes this screen.
 */
package com.melnemex.huaxiang.activity.team.establish

import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.GroupSettingActivity
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.bean.EventInformTxlBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.fragment.adapter.GroupUserAdapter
import com.melnemex.huaxiang.fragment.adapter.TxlAdapter
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupManageActivity : BaseActivity() {

    /**
     * The same list instance is handed to TxlAdapter, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private val mData = arrayListOf<GroupTxlBean.DataBean.DeptListBean>()
    private val mUserData = arrayListOf<GroupTxlBean.DataBean.UserListBean>()
    private var mAdapter: TxlAdapter? = null
    private var mUserAdapter: GroupUserAdapter? = null
    /**
     * Read from the "teamId" extra and passed on as "groupId" or "group" to child screens and to
     * the member request.
     */
    private var mDefaultGroupId: String? = null
    private var mDefaultGroupName: String? = null
    /**
     * Only forwarded to AddDepartmentActivity.
     */
    private var mDeptId: String? = null


    override fun bindLayout(): Int = R.layout.activity_group_manage

    override fun initData() {

        mDefaultGroupId = intent.getStringExtra("teamId")
        mDefaultGroupName = intent.getStringExtra("teamName")
        mDeptId = intent.getStringExtra("deptId")

        val title = findViewById<TextView>(R.id.titleToolBar)
        title.text = mDefaultGroupName

        val back = findViewById<RelativeLayout>(R.id.backsToolBar)
        back.setOnClickListener {
            finish()
        }
        //部门设置
        findViewById<TextView>(R.id.rightText).setOnClickListener {
            val intent = Intent(mContext, GroupSettingActivity::class.java)
            intent.putExtra("groupId", mDefaultGroupId)
            intent.putExtra("teamName", mDefaultGroupName)
            // Request code 2 links this screen to onActivityResult: a result of 2 reloads the
            // lists and 3 closes this screen.
            startActivityForResult(intent, 2)
        }
        // initAdapter has to run before getData, because the success callback dereferences both
        // adapters with !!.
        initAdapter()
        getData()

        //添加成员
        findViewById<TextView>(R.id.add_members).setOnClickListener {
            val intent = Intent(mContext, AddMembers_ByPhoneActivity::class.java)
            intent.putExtra("groupId", mDefaultGroupId)
            // Started without a request code, so onActivityResult never reloads after it; only an
            // event delivered to inform refreshes the lists.
            startActivity(intent)
        }
        //添加部门
        findViewById<TextView>(R.id.add_subdivision).setOnClickListener {
            val intent = Intent(mContext, AddDepartmentActivity::class.java)
            intent.putExtra("deptId", mDeptId)
            intent.putExtra("groupId", mDefaultGroupId)
            intent.putExtra("teamName", mDefaultGroupName)

            startActivity(intent)
        }
        // Sets result 2 ahead of time, so any caller that started this screen for a result gets 2
        // however this screen is closed.
        setResult(2, Intent())
    }

    private fun getData() {
        GroupMapper.getGroupTxl("0", mDefaultGroupId, object :
            OkGoStringCallBack<GroupTxlBean?>(mContext, GroupTxlBean::class.java, false) {
            override fun onSuccess2Bean(bean: GroupTxlBean?) {
                // When data is null, nothing changes, and the lists and the stored permission keep
                // their previous values.
                if (bean!!.data != null) {
                    if (bean.data!!.mainDept != null) {
                        // Stores "1" when the main department grants permission and "2" otherwise;
                        // if mainDept is null, the earlier stored value is left as it is.
                        AppConfig.setPermission(
                            mContext,
                            if (bean.data!!.mainDept!!.isHasPermission) "1" else "2"
                        )
                    }
                    // Clearing and then adding keeps the instances the adapters hold, so the
                    // notify calls below redraw the new rows.
                    mData.clear()
                    mUserData.clear()
                    mData.addAll(bean.data!!.deptList!!)
                    mUserData.addAll(bean.data!!.userList!!)
                    mAdapter!!.notifyDataSetChanged()
                    mUserAdapter!!.notifyDataSetChanged()
                }
            }
        })
    }

    private fun initAdapter() {
        val depart = LinearLayoutManager(mContext)
        depart.orientation = LinearLayoutManager.VERTICAL
        val rvDepartment = findViewById<RecyclerView>(R.id.rvGroup)
        rvDepartment.layoutManager = depart
        mAdapter = TxlAdapter(
            R.layout.txl_item_layout, mData
        )
        //部门
        rvDepartment.adapter = mAdapter

        val user = LinearLayoutManager(mContext)
        user.orientation = LinearLayoutManager.VERTICAL
        val rvUser = findViewById<RecyclerView>(R.id.rv_user)
        rvUser.layoutManager = user
        mUserAdapter = GroupUserAdapter(R.layout.group_user_item_layout, mUserData, "manage")
        //用户
        rvUser.adapter = mUserAdapter
        //部门点击
        (mAdapter as TxlAdapter).setOnItemClickListener { adapter, view, position ->
            val intent = Intent(mContext, DivisionDepartmentManagerActivity::class.java)
            intent.putExtra("group", mDefaultGroupId)
            // position indexes mData directly, which is valid because this adapter displays
            // exactly that list.
            intent.putExtra("deptId", mData[position].deptId)
            intent.putExtra("deptName", mData[position].name)
            startActivityForResult(intent, 2)
        }
        //员工点击
        (mUserAdapter as GroupUserAdapter).setOnItemChildClickListener { adapter, view, position ->
            val intent = Intent(mContext, EditingStaffActivity::class.java)
            intent.putExtra("userId", mUserData[position].userId)
            intent.putExtra("group", mDefaultGroupId)
            startActivityForResult(intent, 2)
        }

    }

    /**
     * Delivered on the main thread, so the reload starts from there. Events only arrive because
     * isNeedInitEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun inform(bean: EventInformTxlBean) {
        getData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //刷新当前groupmanageactivity数据
        if (requestCode == 2 && resultCode == 2) {
            getData()
        }
        if (requestCode == 2 && resultCode == 3) {
            finish()
        }
    }

    override fun isNeedInitEventBus(): Boolean = true


}
