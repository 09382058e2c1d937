/*
 * Lets the user create a team role. The screen loads every permission record, lets the user pick
 * some through AssignPermissionsDialog, shows the picked ones in a three-column grid, and then
 * posts the new role. initData wires everything up. initAdapter runs before any selection can
 * arrive, because the dismiss callback notifies mAdapter. mRoleData holds all loaded permissions,
 * and mSelectedData holds only those flagged isSelected when the dialog last closed. The grid
 * adapter is built on mSelectedData, so the grid updates by refilling that list in place and
 * notifying. On a successful save the activity returns result code 2 and finishes.
 */
package com.melnemex.huaxiang.activity.team

import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.DistributionRoleAdapter
import com.melnemex.huaxiang.activity.team.bean.RoleListBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.dialog_fragment.AssignPermissionsDialog
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.CommonItemDecoration
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils

class AddRoleActivity : BaseActivity() {

    /**
     * Team id read from the "teamId" extra in initData and sent as teamId when the role is saved.
     */
    var mGroupId: String? = null
    /**
     * Every permission record from the last list load; it is filled asynchronously, so it stays
     * empty until the request succeeds.
     */
    var mRoleData = ArrayList<RoleListBean.DataBean.RecordsBean>()
    /**
     * Permissions chosen in the dialog; the grid adapter is bound to this exact list object, so it
     * is cleared and refilled rather than reassigned.
     */
    var mSelectedData = ArrayList<RoleListBean.DataBean.RecordsBean>()
    var mAdapter: DistributionRoleAdapter? = null
    /**
     * Created on the first tap of the assign button and reused afterwards, so the dialog instance
     * persists between openings.
     */
    var mRoleDialog: AssignPermissionsDialog? = null

    /**
     * Requests page 1 with size 9999 so the whole permission list comes back in one call instead
     * of being paged.
     */
    private fun getRoleData() {
        val jsonObject = JSONObject()
        jsonObject["current"] = "1"
        jsonObject["size"] = "9999"
        val jsonStr = jsonObject.toString()
        GroupMapper.getPermissionList(jsonStr, object : OkGoStringCallBack<RoleListBean>(
            mContext,
            RoleListBean::class.java, false
        ) {
            override fun onSuccess2Bean(bean: RoleListBean?) {
                // Clearing and adding keeps the same list object rather than replacing it.
                mRoleData.clear()
                mRoleData.addAll(bean?.data?.records!!)
            }
        })
    }

    private fun initAdapter() {
        val gridLayoutManager = GridLayoutManager(mContext, 3)
        findViewById<RecyclerView>(R.id.rv_permission).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.rv_permission).addItemDecoration(
            CommonItemDecoration(3, 30, false)
        )
        mAdapter = DistributionRoleAdapter(R.layout.selected_permission_item_layout, mSelectedData)
        findViewById<RecyclerView>(R.id.rv_permission).adapter = mAdapter
    }

    override fun initData() {
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        mGroupId = intent.getStringExtra("teamId")
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.role_detail)
        initAdapter()
        getRoleData()
        findViewById<ImageView>(R.id.assign_permissions).setOnClickListener {
            // setData is called only when the dialog is first created, with whatever mRoleData
            // holds at that moment.
            if (mRoleDialog != null) {
                mRoleDialog!!.show(supportFragmentManager, "AssignPermissionsDialog")
            } else {
                mRoleDialog = AssignPermissionsDialog()
                mRoleDialog!!.setData(mRoleData)
                mRoleDialog!!.show(supportFragmentManager, "AssignPermissionsDialog")
            }
            // The dismiss listener is set on every tap, replacing the previous one. On close it
            // copies only records whose isSelected flag is true; for example, 5 records with 2
            // flagged leave mSelectedData holding those 2.
            mRoleDialog!!.setDissMissListener(object : AssignPermissionsDialog.DissMissListener {
                override fun dismissNotif(data: ArrayList<RoleListBean.DataBean.RecordsBean>) {
                    mSelectedData.clear()
                    for (bean in data) {
                        if (bean.isSelected) {
                            mSelectedData.add(bean)
                        }
                    }
                    mAdapter?.notifyDataSetChanged()
                }

            })
        }

        findViewById<TextView>(R.id.savePermission).setOnClickListener {
            // The save logic runs only when StringUtil.isFastClick() returns true.
            if (StringUtil.isFastClick()) {
                val roleName = findViewById<EditText>(R.id.edit_roleName).text.toString()
                // A role needs a non-empty name and at least one assigned permission before
                // anything is sent.
                if (roleName.isEmpty()) {
                    ToastUtils.showShortToastCenter(mContext, "请输入角色名称")
                    return@setOnClickListener
                }
                if (mSelectedData.size <= 0) {
                    ToastUtils.showShortToastCenter(mContext, "请分配权限")
                    return@setOnClickListener
                }
                val jsonObject = JSONObject()
                jsonObject["roleName"] = findViewById<EditText>(R.id.edit_roleName).text.toString()
                // roleDescribe is left out of the payload when StringUtil.isSpace reports the
                // description field as blank.
                if (!StringUtil.isSpace(findViewById<EditText>(R.id.edit_roleDescribe).text.toString())) {
                    jsonObject["roleDescribe"] =
                        findViewById<EditText>(R.id.edit_roleDescribe).text.toString()
                }
                jsonObject["teamId"] = mGroupId
                // Only the permissionId of each selected record is sent, in selection order, as
                // permissionIdList.
                val jsonArray = JSONArray()
                for (bean in mSelectedData) {
                    jsonArray.add(bean.permissionId)
                }
                jsonObject["permissionIdList"] = jsonArray
                val jsonStr = jsonObject.toString()
                GroupMapper.addRole(
                    jsonStr,
                    object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java,true) {
                        override fun onSuccess2Bean(bean: BaseBean) {
                            val intent = Intent()
                            // Result code 2 with an empty intent tells the launching screen that a
                            // role was added.
                            setResult(2, intent)
                            finish()
                        }
                    })
            }

        }
    }

    override fun bindLayout(): Int {
        return R.layout.activity_add_role
    }
}
