/*
 * Shows one team role's name, description and permissions, and lets the user edit or delete that
 * role. The role and team ids come from the launching intent; the role's details are fetched over
 * the network once the screen is set up. The toolbar's right-hand text acts as a mode switch. On
 * its first tap it unlocks the fields and reveals the delete and assign buttons; on its next tap
 * it validates and saves. The permission list mList is shared by the grid adapter, the assign
 * dialog and the save request, and the activity finishes with a result code after a successful
 * delete or save.
 */
package com.melnemex.huaxiang.activity.team

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.EditRoleAdapter
import com.melnemex.huaxiang.activity.team.bean.RoleDetailBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.dialog_fragment.EditAssignPermissionsDialog
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.CommonItemDecoration
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import kotlinx.android.synthetic.main.activity_edit_role.*

/**
 * @describe: 编辑角色
 *
 */
class EditRoleActivity : BaseActivity() {

    // Created in initAdapter only after the role detail has loaded, so it stays null until then;
    // the dialog callback uses a safe call for that reason.
    var mAdapter: EditRoleAdapter? = null
    // One list instance that is never reassigned. The adapter holds this same reference, so
    // changing its contents in place and notifying the adapter is enough to refresh the grid.
    var mList: ArrayList<RoleDetailBean.DataBean.PermissionListBean> = arrayListOf()
    // Role id from the "id" extra. It is sent as "id" when loading or deleting and as "roleId"
    // when saving.
    var mId: String? = null
    var mGroupId: String? = null

    override fun bindLayout(): Int {
        return R.layout.activity_edit_role
    }

    // Reads the ids before anything else, because getRoleDetail and both click handlers send them.
    override fun initData() {
        mGroupId = intent.getStringExtra("teamId")
        mId = intent.getStringExtra("id")
        title_toolBar.text = getString(R.string.role_detail)
        backs_toolBar.setOnClickListener {
            finish()
        }
        right_text.text = getString(R.string.edit)
        right_text.setTextColor(resources.getColor(R.color.colorBlue_1784FF))
        right_text.visibility = View.VISIBLE
        right_text.setOnClickListener {

            // The button's current label is the only record of which mode the screen is in.
            var mRightText = right_text.text.toString()

            // Any label other than this literal is handled as confirm-and-save. That includes the
            // R.string.edit text set above, so the branch taken depends on that resource's value.
            if (mRightText == "编辑") {
                delete.visibility = View.VISIBLE
                assign_permissions.visibility = View.VISIBLE
                edit_roleName.isEnabled = true
                edit_roleDescribe.isEnabled = true
                right_text.text = "确定"
                // The delete handler is attached only on entering edit mode, together with making
                // the button visible.
                delete.setOnClickListener {
                    // The dialog opens only when StringUtil.isFastClick() returns true, and the
                    // save branch uses the same check.
                    if (StringUtil.isFastClick()) {
                        NiceDialog.init()
                            .setLayoutId(R.layout.base_dialog_layout)
                            .setConvertListener(object : ViewConvertListener() {
                                override fun convertView(
                                    holder: ViewHolder,
                                    dialog: BaseNiceDialog
                                ) {
                                    val tvContent: TextView =
                                        holder.getView(io.rong.imkit.R.id.content)
                                    val tvCancel: TextView = holder.getView(R.id.cancel)
                                    tvCancel.setTextColor(resources.getColor(R.color.color_Black_222222))
                                    val tvConfirm: TextView = holder.getView(R.id.ensure)
                                    tvConfirm.setTextColor(resources.getColor(R.color.colorRed_F6382B))
                                    tvContent.text = "是否删除该角色"
                                    tvCancel.text = "取消"
                                    tvConfirm.text = "确定"
                                    tvCancel.setOnClickListener { dialog.dismiss() }
                                    // Closes the dialog first, then sends a delete request
                                    // carrying id and teamId.
                                    tvConfirm.setOnClickListener {
                                        dialog.dismiss()
                                        val mParamMap = JSONObject()
                                        mParamMap["id"] = mId
                                        mParamMap["teamId"] = mGroupId
                                        GroupMapper.deleteRole(
                                            mParamMap.toString(),
                                            object : OkGoStringCallBack<BaseBean?>(
                                                mContext,
                                                BaseBean::class.java,
                                                true
                                            ) {
                                                // Result code 3 tells the caller the role was
                                                // deleted. Saving returns 2, so the caller can tell
                                                // the two outcomes apart.
                                                override fun onSuccess2Bean(bean: BaseBean?) {
                                                    val intent = Intent()
                                                    setResult(3, intent)
                                                    finish()
                                                }
                                            })
                                    }
                                }
                            })
                            .setOutCancel(true)
                            .setDimAmount(0.5f)
                            .show(supportFragmentManager)
                    }
                }
            } else {
                if (StringUtil.isFastClick()) {
                    // Only an empty name is rejected here; a name made only of spaces passes this
                    // check.
                    if (edit_roleName.text.toString().isEmpty()) {
                        ToastUtils.showShortToastCenter(mContext, "请输入角色名称")
                        return@setOnClickListener
                    }
                    // A role must keep at least one permission. An empty list stops the save
                    // before any request is sent.
                    if (mList.size <= 0) {
                        ToastUtils.showShortToastCenter(mContext, "请分配权限")
                        return@setOnClickListener
                    }
                    val mParamMap = JSONObject()
                    mParamMap["roleName"] = edit_roleName.text.toString()
                    // The description is left out of the request entirely when StringUtil.isSpace
                    // reports it blank, rather than being sent as an empty value.
                    if (!StringUtil.isSpace(edit_roleDescribe.text.toString())) {
                        mParamMap["roleDescribe"] = edit_roleDescribe.text.toString()
                    }
                    mParamMap["teamId"] = mGroupId
                    mParamMap["roleId"] = mId
                    // Only the ids are sent. For example, permissions with ids 5 and 9 become
                    // permissionIdList [5, 9], in list order.
                    val array = JSONArray()
                    for (bean in mList) {
                        array.add(bean.permissionId)
                    }
                    mParamMap["permissionIdList"] = array
                    GroupMapper.editRole(mParamMap.toString(), object :
                        OkGoStringCallBack<BaseBean>(
                            mContext,
                            BaseBean::class.java, true
                        ) {
                        override fun onSuccess2Bean(bean: BaseBean) {
                            val intent = Intent()
                            setResult(2, intent)
                            finish()
                        }
                    })

                }

            }

        }
        // Runs after the listeners are wired. The buttons respond right away, but the permission
        // grid and the assign button work only once this request succeeds.
        getRoleDetail()
    }

    private fun getRoleDetail() {
        val mParamMap = JSONObject()
        mParamMap["id"] = mId
        mParamMap["teamId"] = mGroupId
        GroupMapper.getRoleDetail(
            mParamMap.toString(),
            object : OkGoStringCallBack<RoleDetailBean>(
                mContext,
                RoleDetailBean::class.java, true
            ) {
                override fun onSuccess2Bean(bean: RoleDetailBean) {
                    edit_roleName.setText(bean.data.roleName)
                    if (!bean.data.roleDescribe.isNullOrEmpty()) {
                        edit_roleDescribe.setText(bean.data.roleDescribe)
                    }

                    // Appends to the existing list rather than replacing it, so calling this load
                    // a second time would duplicate entries.
                    mList.addAll(bean.data.permissionList)
                    initAdapter()

                    // Wired only after loading, so the dialog always starts from the role's
                    // current permissions.
                    assign_permissions.setOnClickListener {
                        val dialog =
                            EditAssignPermissionsDialog(mList)
                        dialog.show(supportFragmentManager, "EditAssignPermissionsDialog")
                        // Rebuilds mList in place from the dialog's items, keeping only those
                        // marked selected. Each kept item is copied into a new PermissionListBean
                        // with its id, name and description.
                        dialog.setDissMissListener { list ->
                            mList.clear()
                            for (i in list.indices) {
                                if (list[i].isSelected) {
                                    val bean =
                                        RoleDetailBean.DataBean.PermissionListBean()
                                    bean.permissionId = list[i].permissionId
                                    bean.permissionName = list[i].permissionName
                                    bean.permissionDescribe = list[i].permissionDescribe
                                    mList.add(bean)
                                }
                            }
                            // Enough to refresh the grid because the adapter was built on this
                            // same mList.
                            mAdapter?.notifyDataSetChanged()
                        }
                    }

                }
            })
    }

    // Must run once only: each call adds another item decoration to the same RecyclerView and
    // creates a new adapter.
    fun initAdapter() {
        val layoutManager =
            GridLayoutManager(mContext, 3)
        rv_permission.layoutManager = layoutManager
        // Three columns with spacing 30, matching the grid layout manager's span count above.
        rv_permission.addItemDecoration(
            CommonItemDecoration(3, 30, false)
        )
        mAdapter = EditRoleAdapter(
            R.layout.selected_permission_item_layout,
            mList
        )
        rv_permission.adapter = mAdapter
    }
}
