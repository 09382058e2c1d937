/*
 * Gathers a new subdivision's name, parent department, leaders and members, and posts them as JSON
 * through GroupMapper.addSubdivision. Members and leaders are picked on separate screens started
 * for result with codes 3 and 4. Their returned lists are stored in mSelectUserList and
 * mSelectChargeList, then copied into mSelectedList and mSelectedChargeList, which back the two
 * adapters and feed the request. initAdapter must run before getData, because getData dereferences
 * mUserAdapter with !!. On success an EventInformTxlBean is posted on the default EventBus and the
 * screen closes.
 */
package com.melnemex.huaxiang.activity.team.establish

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.ChargeAdapter
import com.melnemex.huaxiang.activity.team.adapter.MembersAdapter
import com.melnemex.huaxiang.activity.team.bean.SelectMembersBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.bean.EventInformTxlBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_add_department2.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

class AddDepartmentActivity : BaseActivity() {
    override fun bindLayout(): Int = R.layout.activity_add_department2
    var mGroupId: String? = null
    var mDeptId: String? = null
    var mDefaultGroupName: String? = null
    var mUserAdapter: MembersAdapter? = null
    var mChargeAdapter: ChargeAdapter? = null

    /**
     * Sent as parentId. It starts as the "deptId" extra and changes only on a result for request
     * code 2.
     */
    var mSelectedSuperiorId: String? = null
    /**
     * The two unprefixed lists hold the latest picker results, and the mSelected lists are the
     * fixed instances the adapters display.
     */
    var mSelectUserList: java.util.ArrayList<SelectMembersBean> = java.util.ArrayList<SelectMembersBean>()
    var mSelectedList: java.util.ArrayList<SelectMembersBean> = java.util.ArrayList<SelectMembersBean>()
    var mSelectChargeList: java.util.ArrayList<SelectMembersBean> = java.util.ArrayList<SelectMembersBean>()
    var mSelectedChargeList: java.util.ArrayList<SelectMembersBean> = java.util.ArrayList<SelectMembersBean>()

    override fun initData() {
        title_toolBar.text = getString(R.string.add_subdivision)
        mGroupId = intent.getStringExtra("groupId")
        mDeptId = intent.getStringExtra("deptId")
        mDefaultGroupName = intent.getStringExtra("teamName")
        up_department.text = mDefaultGroupName
        mSelectedSuperiorId = mDeptId

        // Adapters are created first. The following two calls copy the still-empty source lists,
        // so at this point they only clear and notify.
        initAdapter()
        getData()
        getChargeData()

        backs_toolBar.setOnClickListener { finish() }
        department_manager.setOnClickListener {
            val intent = Intent(mContext, SetDepartmentChargeActivity::class.java)
            intent.putExtra("groupId", mGroupId)
            intent.putExtra("deptId", mDeptId)
            intent.putExtra("has", mSelectedChargeList)
            startActivityForResult(intent, 4)
        }
        add_members.setOnClickListener {
            val intent = Intent(mContext, SelecteMemebersActivity::class.java)
            intent.putExtra("groupId", mGroupId)
            intent.putExtra("deptId", mDeptId)
            intent.putExtra("addhas", mSelectedList)
            startActivityForResult(intent, 3)
        }

        // Sends nothing when the name is blank or no parent id is set; it shows a toast and
        // returns instead.
        ensure.setOnClickListener {
            if (StringUtil.isSpace(editDepartmentName.text.toString())) {
                ToastUtils.showShortToastCenter(mContext, "请输入部门名称")
                return@setOnClickListener
            }
            if (StringUtil.isSpace(mSelectedSuperiorId)) {
                ToastUtils.showShortToastCenter(mContext, "请选择上级部门")
                return@setOnClickListener
            }
            val json = JSONObject()
            json.put("name", editDepartmentName.text.toString())
            json.put("parentId", mSelectedSuperiorId)
            json.put("teamId", mGroupId)
            // Each array holds the userId of every selected bean in list order. For example,
            // leaders with userIds "7" and "9" produce [“7”,“9”], and an empty selection sends an
            // empty array.
            val leaderIds = JSONArray()
            for (i in 0 until mSelectedChargeList.size) {
                leaderIds.put(mSelectedChargeList[i].userId)
            }
            val userIds = JSONArray()
            for (i in 0 until mSelectedList.size) {
                userIds.put(mSelectedList[i].userId)
            }
            json.put("leaderIds", leaderIds)
            json.put("userIds", userIds)

            GroupMapper.addSubdivision(json.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                override fun onSuccess2Bean(bean: BaseBean) {
                    // The event is posted before finish(), so subscribers are told about the new
                    // subdivision before this screen closes.
                    EventBus.getDefault().post(EventInformTxlBean())
                    finish()
                }

            })
        }
    }

    private fun getChargeData() {
        // The list is copied into rather than reassigned, because mChargeAdapter holds this
        // instance. The safe call tolerates running before initAdapter, whereas getData's !! does
        // not.
        mSelectedChargeList.clear()
        mSelectedChargeList.addAll(mSelectChargeList)
        mChargeAdapter?.notifyDataSetChanged()
    }

    private fun getData() {
        mSelectedList.clear()
        mSelectedList.addAll(mSelectUserList)
        mUserAdapter!!.notifyDataSetChanged()
    }

    private fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv.layoutManager = manager
        mUserAdapter = MembersAdapter(R.layout.members_item3_layout, mSelectedList)
        rv.adapter = mUserAdapter
        val manager2 = LinearLayoutManager(mContext)
        manager2.orientation = LinearLayoutManager.HORIZONTAL
        rv_charge.layoutManager = manager2
        mChargeAdapter = ChargeAdapter(R.layout.charge_head_item_layout, mSelectedChargeList)
        rv_charge.adapter = mChargeAdapter
        // Tapping any leader, whatever its position, reopens the leader picker exactly as
        // department_manager does.
        mChargeAdapter!!.setOnItemClickListener { _, _, _ ->
            val intent = Intent(mContext, SetDepartmentChargeActivity::class.java)
            intent.putExtra("groupId", mGroupId)
            intent.putExtra("deptId", mDeptId)
            intent.putExtra("has", mSelectedChargeList)
            startActivityForResult(intent, 4)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //选择上级部门
        if (requestCode == 2 && resultCode == 2) {
            // A result for code 2 replaces both the id sent as parentId and the label shown in
            // up_department.
            mSelectedSuperiorId = data?.getStringExtra("id")
            up_department.text = data?.getStringExtra("name")
        }
        //添加人员
        if (requestCode == 3 && resultCode == 3) {
            // The returned list replaces the source field, and getData then copies it into the
            // adapter-backed mSelectedList, so each pick overwrites the previous member selection
            // rather than adding to it.
            this.mSelectUserList = data?.getSerializableExtra("members") as ArrayList<SelectMembersBean>
            getData()
        }
        //设置负责人
        if (requestCode == 4 && resultCode == 4) {
            // The leader selection works the same way: the returned list fully replaces the
            // previous leaders once getChargeData copies it.
            this.mSelectChargeList = data?.getSerializableExtra("members") as ArrayList<SelectMembersBean>
            getChargeData()
        }
    }

}
