/*
 * Lets the user pick group administrators and remove them. On start it fetches the group's manager
 * list, removes the current user from it and shows the remaining managers in a RecyclerView.
 * Tapping a row flips its selectedStatus between 0 and 1. The toolbar's right-hand action collects
 * the selected userIds, asks for confirmation in a dialog and posts them with the group id. On
 * success it returns result code 3 and closes. The adapter and both click handlers share mData, so
 * the list is always refilled in place rather than replaced.
 */
package com.melnemex.huaxiang.im

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.im.adapter.RemoveAdministratorAdapter
import com.melnemex.huaxiang.im.bean.AdministratorBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

class RemoveAdministratorActivity : BaseActivity() {
    /**
     * This is read from the intent extra "id" and sent in both the fetch and the removal requests.
     */
    var mGroupId: String? = null
    var mAdapter: RemoveAdministratorAdapter? = null
    /**
     * The adapter is given this same list instance, so changes made here show up after a notify.
     */
    var mData = arrayListOf<AdministratorBean.DataBean>()
    override fun bindLayout(): Int {
        return R.layout.activity_remove_administrator
    }

    override fun initData() {
        mGroupId = intent.getStringExtra("id")
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.remove_admin)
        findViewById<TextView>(R.id.right_text).text = getString(R.string.remove)
        findViewById<TextView>(R.id.right_text).visibility = View.VISIBLE
        findViewById<TextView>(R.id.right_text).setTextColor(resources.getColor(R.color.colorBlack_333333))
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }

        findViewById<TextView>(R.id.right_text).setOnClickListener {
            if (StringUtil.isFastClick()) {
                val array = JSONArray()
                // Only rows whose selectedStatus is 1 count. For example, three rows with statuses
                // 1, 0 and 1 give an array holding two userIds.
                for (i in mData.indices){
                    if (mData[i].selectedStatus == 1){
                        array.add(mData[i].userId)
                    }
                }
                // With nothing selected, a toast is shown and no dialog opens.
                if (array.size < 1){
                    ToastUtils.showShortToastCenter(mContext,"请先选择管理员")
                    return@setOnClickListener
                }
                NiceDialog.init()
                    .setLayoutId(R.layout.base_dialog_layout)
                    .setConvertListener(object : ViewConvertListener() {
                        @SuppressLint("SetTextI18n")
                        override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                            val content = holder.getView<TextView>(R.id.content)
                            val cancel = holder.getView<TextView>(R.id.cancel)
                            cancel.setTextColor(resources.getColor(R.color.color_Black_222222))
                            val confirm = holder.getView<TextView>(R.id.confirm)
                            confirm.setTextColor(resources.getColor(R.color.colorRed_F6382B))
                            // The count in the prompt is array.size, so it matches the number of
                            // ids that will be sent.
                            content.text = "是否要移除${array.size}位管理员"
                            cancel.text = "取消"
                            confirm.text = "确定"

                            cancel.setOnClickListener {
                                dialog.dismiss()
                            }
                            confirm.setOnClickListener {
                                dialog.dismiss()
                                val json = JSONObject()
                                json["groupId"] = mGroupId
                                // The whole array goes under userId, so one request removes every
                                // selected manager.
                                json["userId"] = array
                                val body = json.toString()
                                GroupMapper.removeGroupChatManager(body,object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java,true){
                                    override fun onSuccess2Bean(bean: BaseBean?) {
                                        val intent = Intent()
                                        // An empty intent is returned, so the caller can detect
                                        // success only from code 3.
                                        setResult(3,intent)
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
        getData()
    }

    private fun getData() {
        val json = JSONObject()
        // The fetch sends the group id under the key "str", not "groupId".
        json["str"] = mGroupId
        val body = json.toString()
        GroupMapper.getGroupChatManager(body,object : OkGoStringCallBack<AdministratorBean>(mContext
            , AdministratorBean::class.java,true){
            @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
            override fun onSuccess2Bean(bean: AdministratorBean) {
                // The list is cleared and refilled in place so the adapter, which holds the same
                // list, sees the new rows.
                mData.clear()
                mData.addAll(bean.data)
                // The current user is not offered for removal
                val userInfo = AppConfig.getUserInfo(mContext)
                // Only the first row matching the current user is dropped. The break also stops
                // the loop before removeAt can shift later indices. For example, a match at index
                // 1 of 4 rows leaves 3 rows.
                for (i in mData.indices){
                    if (mData[i].userId == userInfo.data.userId){
                        mData.removeAt(i)
                        break
                    }
                }
                // The first response builds the adapter; any later response only refreshes it.
                if (mAdapter != null){
                    mAdapter!!.notifyDataSetChanged()
                }else{
                    initAdapter()
                }
            }
        })
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.rv_admin).layoutManager = manager
        mAdapter = RemoveAdministratorAdapter(R.layout.add_admin_layout,mData)
        findViewById<RecyclerView>(R.id.rv_admin).adapter = mAdapter
        val emptyView =
            LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false)
        // The empty view appears when no rows remain, for example when the current user is the
        // group's only manager.
        mAdapter!!.emptyView = emptyView
        // Any status other than 0 becomes 0, and 0 becomes 1. The change is made on the shared row
        // object, which is the same object the submit handler reads.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (mData[position].selectedStatus == 0){
                mData[position].selectedStatus = 1
            }else{
                mData[position].selectedStatus = 0
            }
            // The whole list is redrawn, so the toggled row shows its new selection state.
            mAdapter!!.notifyDataSetChanged()
        }
    }
}
