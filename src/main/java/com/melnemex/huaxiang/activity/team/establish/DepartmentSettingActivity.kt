/*
 * Edits one department of a team: it shows the department's name, superior department and leaders,
 * and can save the changes or delete the department. Server details from getDeptInfo fill
 * mSelectedChargeList, which is the same list instance the horizontal ChargeAdapter renders.
 * Leaders picked in SetDepartmentChargeActivity (request 4) arrive in mSelectChargeList and are
 * copied into that list by getChargeData. The superior id can come from the server reply, a
 * request 2 result or an EventBus event, and the save request sends whichever value was set last.
 * Save returns result code 5 with the new name, and delete returns result code 4.
 */
package com.melnemex.huaxiang.activity.team.establish

import android.content.Intent
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.ChargeAdapter
import com.melnemex.huaxiang.activity.team.bean.DeptDetailBean
import com.melnemex.huaxiang.activity.team.bean.SelectMembersBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.bean.EventEditDepartmentBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DepartmentSettingActivity : BaseActivity() {

    private var mGroupId: String? = null
    private var mDeptId: String? = null
    private var mDeptName: String? = null
    /**
     * Parent department id sent as parentId on save.
     */
    var mSelectedSuperiorId: String? = null
    var mChargeAdapter: ChargeAdapter? = null
    /**
     * Staging list that holds the members returned by the leader picker.
     */
    var mSelectChargeList: ArrayList<SelectMembersBean> = ArrayList()
    /**
     * The list shown by the adapter and sent on save. It is changed only with clear and addAll,
     * because reassigning it would leave the adapter holding the old instance.
     */
    var mSelectedChargeList: ArrayList<SelectMembersBean> = ArrayList()

    var mChargeDataList: ArrayList<DeptDetailBean.DataBean.LeaderListBean> = ArrayList()

    override fun bindLayout(): Int {
        return R.layout.activity_department_setting
    }

    override fun initData() {
        val teamName = findViewById<TextView>(R.id.title_toolBar)
        teamName.text = getString(R.string.group_setting)
        mGroupId = intent.getStringExtra("groupId")
        mDeptId = intent.getStringExtra("deptId")
        mDeptName = intent.getStringExtra("teamName")
        val mEditName = findViewById<EditText>(R.id.editName)
        mEditName.setText(mDeptName)

        // initAdapter runs first so mChargeAdapter exists when the calls below notify it. At this
        // point mSelectChargeList is still empty, so getChargeData only empties the displayed
        // list.
        initAdapter()
        getDeptInfo()
        getChargeData()

        val back = findViewById<RelativeLayout>(R.id.backs_toolBar)
        back.setOnClickListener {
            finish()
        }

        val charge = findViewById<RelativeLayout>(R.id.rl_charge)
        charge.setOnClickListener {
            val intent = Intent(mContext,
                    SetDepartmentChargeActivity::class.java)
            intent.putExtra("groupId", mGroupId)
            intent.putExtra("deptId", mDeptId)
            // Passes the leaders currently shown so the picker can start from them.
            intent.putExtra("has", mSelectedChargeList)
            startActivityForResult(intent, 4)
        }

        val up_department = findViewById<RelativeLayout>(R.id.rl_up)
        up_department.setOnClickListener {
            val intent = Intent(mContext,
                    Select_SuperiorDepartment_Activity::class.java)
            intent.putExtra("groupId", mGroupId)
            intent.putExtra("deptId", mDeptId)
            intent.putExtra("superiorId", mSelectedSuperiorId)
            val dept = findViewById<TextView>(R.id.up_department_dept)
            intent.putExtra("name", dept.text.toString())
            intent.putExtra("id", "0")
            startActivityForResult(intent, 2)
        }

        val save = findViewById<RelativeLayout>(R.id.save)
        save.setOnClickListener {
            // Blocks saving when the name is blank and shows a centred toast instead.
            if (StringUtil.isSpace(mEditName.text.toString())) {
                ToastUtils.showShortToastCenter(mContext, "部门名称不能为空!")
            } else {
                val json = JSONObject()
                json.put("deptId", mDeptId)
                val ja = JSONArray()
                // Collects the userId of each displayed leader in list order; for example, leaders
                // with ids "a" and "b" become ["a","b"] under leaderIds.
                for (i in 0 until mSelectedChargeList.size) {
                    val bean = mSelectedChargeList[i]
                    ja.add(bean.userId)
                }
                json.put("leaderIds", ja)
                json.put("name", mEditName.text.toString())
                json.put("parentId", mSelectedSuperiorId)
                json.put("teamId", mGroupId)
                GroupMapper.updateDeptInfo(json.toString(),
                        object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                            override fun onSuccess2Bean(bean: BaseBean?) {
                                val intent = Intent()
                                intent.putExtra("updateName", mEditName.text.toString())
                                // Result code 5 tells the caller the department was updated and
                                // hands back the edited name.
                                setResult(5, intent)
                                finish()
                            }
                        })
            }
        }

        val delete = findViewById<RelativeLayout>(R.id.delete)
        delete.setOnClickListener {
            val json = org.json.JSONObject()
            json.put("id", mDeptId)
            json.put("teamId", mGroupId)
            GroupMapper.deleteDepartment(json.toString(),
                    object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                        override fun onSuccess2Bean(bean: BaseBean?) {
                            val intent = Intent()
                            // Result code 4 with an empty intent tells the caller the department
                            // was removed.
                            setResult(4, intent)
                            finish()
                        }
                    })
        }
    }

    private fun getDeptInfo() {
        val map = HashMap<String, String>()
        // Kotlin's toString on a null String? gives the text "null", so a missing extra is sent as
        // that word rather than omitted.
        map["id"] = mDeptId.toString()
        map["teamId"] = mGroupId.toString()
        GroupMapper.geDeptInfo(JSON.toJSONString(map),
                object : OkGoStringCallBack<DeptDetailBean>(mContext, DeptDetailBean::class.java, false) {
                    override fun onSuccess2Bean(bean: DeptDetailBean?) {
                        // Stores the server's parent id so that a save made without choosing a
                        // superior keeps the current one.
                        mSelectedSuperiorId = bean?.data?.parentId
                        val dept = findViewById<TextView>(R.id.up_department_dept)
                        dept.text = bean!!.data.parentName

                        // Rebuilds the displayed list from the server's leaderList, keeping only
                        // userId and userName and passing empty strings for the other two fields.
                        mSelectedChargeList.clear()
                        val leaderList = bean.data.leaderList
                        for (i in 0 until leaderList.size) {
                            val selectMembersBean = SelectMembersBean(
                                    bean.data.leaderList[i].userId,
                                    bean.data.leaderList[i].userName,
                                    "",
                                    "")
                            mSelectedChargeList.add(selectMembersBean)
                        }

                        mChargeAdapter?.notifyDataSetChanged()
                    }
                })
    }

    /**
     * Replaces the displayed leaders with the staging list and redraws the row.
     */
    private fun getChargeData() {
        mSelectedChargeList.clear()
        mSelectedChargeList.addAll(mSelectChargeList)
        mChargeAdapter?.notifyDataSetChanged()
    }

    private fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        val chargeRecyclerView = findViewById<RecyclerView>(R.id.rv_charge)
        chargeRecyclerView.layoutManager = manager
        mChargeAdapter = ChargeAdapter(R.layout.charge_head_item_layout, mSelectedChargeList)
        val chargeRecyclerView1 = findViewById<RecyclerView>(R.id.rv_charge)
        chargeRecyclerView1.adapter = mChargeAdapter
        // Tapping any leader avatar opens the same picker as the leader row, with the same extras.
        mChargeAdapter!!.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(mContext,
                    SetDepartmentChargeActivity::class.java)
            intent.putExtra("groupId", mGroupId)
            intent.putExtra("deptId", mDeptId)
            intent.putExtra("has", mSelectedChargeList)
            startActivityForResult(intent, 4)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both codes must match: 4/4 carries the picked leaders under "members", and 2/2 carries
        // the chosen superior's id and name.
        if (requestCode == 4 && resultCode == 4) {
            mSelectChargeList = data?.getSerializableExtra("members") as ArrayList<SelectMembersBean>
            getChargeData()
        } else if (requestCode == 2 && resultCode == 2) {
            mSelectedSuperiorId = data?.getStringExtra("id")
            val dept = findViewById<TextView>(R.id.up_department_dept)
            // Clears the superior label when no result intent came back.
            dept.text = if (data != null) data.getStringExtra("name") else null
        }
    }

    /**
     * Delivered on the main thread, so it can update the label directly. It overwrites any
     * superior chosen earlier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun inform(bean: EventEditDepartmentBean) {
        mSelectedSuperiorId = bean.id
        val dept = findViewById<TextView>(R.id.up_department_dept)
        dept.text = bean.name
    }

    override fun isNeedStatusBarColor(): Boolean {
        return true
    }

    /**
     * Returning true here opts this screen into BaseActivity's EventBus setup, which the inform
     * handler depends on.
     */
    override fun isNeedInitEventBus(): Boolean {
        return true
    }
}
