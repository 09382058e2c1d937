/*
 * Lets the current user hand the main administrator role of a team to another member. initData
 * reads the team id from the intent, fetches the member list once, removes the current user from
 * the shared mList, then refreshes the adapter or builds it through initAdapter. Tapping a row
 * opens a confirmation dialog. Confirming posts the team id and the chosen member's user id, and a
 * "true" reply returns result code 2 and closes the screen.
 */
package com.melnemex.huaxiang.activity.team

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.TransferAdministratorAdapter
import com.melnemex.huaxiang.activity.team.bean.MembersBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import io.rong.imkit.R as RongR
import kotlinx.android.synthetic.main.activity_transfer_administrator.*

class TransferAdministratorActivity : BaseActivity() {
    var mAdapter: TransferAdministratorAdapter? = null
    // Backing list shared with the adapter, so changes made here show up after
    // notifyDataSetChanged.
    var mList = ArrayList<MembersBean.DataBean.RecordsBean>()
    var mGroupId: String? = null

    override fun bindLayout(): Int {
        return R.layout.activity_transfer_administrator
    }

    override fun initData() {
        mGroupId = intent.getStringExtra("teamId")
        backs_toolBar.setOnClickListener { this.finish() }
        title_toolBar.text = "转让主管理员"
        val params = HashMap<String, String>()
        // A single request for page 1 with size 1000 is the only member fetch this screen makes.
        params["current"] = "1"
        params["size"] = "1000"
        params["teamId"] = mGroupId.toString()

        val json = JSON.toJSONString(params)

        GroupMapper.getGroupMembers(json,object :
            OkGoStringCallBack<MembersBean>(mContext, MembersBean::class.java, true) {

            @SuppressLint("SetTextI18n")
            override fun onSuccess2Bean(bean: MembersBean) {
                val records = bean.data.records
                mList.addAll(records)
                val userInfo = AppConfig.getUserInfo(mContext)
                // The current user cannot transfer the role to themselves
                var i = mList.size - 1
                while (i >= 0) {
                    if (userInfo.data.userId == mList[i].userId){
                        mList.removeAt(i)
                        break
                    }
                    i--
                }
                // The first response finds no adapter and builds one around mList; any later call
                // only redraws.
                if (mAdapter!=null){
                    mAdapter!!.notifyDataSetChanged()
                }else{
                    initAdapter()
                }

            }
        })
    }


    fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_GroupUser.layoutManager = linearLayoutManager
        // The adapter receives mList itself, not a copy, so row positions match mList indices.
        mAdapter = TransferAdministratorAdapter(R.layout.trans_admin_item_layout, mList)
        rv_GroupUser.adapter = mAdapter
        val emptyView =
            LayoutInflater.from(mContext).inflate(R.layout.empty_search_phone_layout, null, false)
        // Shown when mList is empty, for example when the current user was the only member
        // returned.
        mAdapter!!.setEmptyView(emptyView)
        mAdapter!!.setOnItemClickListener { adapter, view, i ->
            if (StringUtil.isFastClick()){
                NiceDialog.init().setLayoutId(R.layout.base_dialog_layout)
                    .setConvertListener(object : ViewConvertListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                            // The message view is looked up by an id from the io.rong.imkit
                            // resources, while the two buttons use this app's ids.
                            val content = holder.getView<TextView>(RongR.id.content)
                            val left = holder.getView<TextView>(R.id.cancel)
                            left.setTextColor(resources.getColor(R.color.color_Black_222222))
                            val right = holder.getView<TextView>(R.id.ensure)
                            right.setTextColor(resources.getColor(R.color.colorRed_F6382B))
                            content.text = "是否转让主管理员给此用户"
                            left.text = "取消"
                            right.text = "确定"
                            left.setOnClickListener {
                                dialog.dismiss()
                            }
                            right.setOnClickListener{
                                dialog.dismiss()
                                val json = JSONObject()
                                json["teamId"] = mGroupId
                                // i is the tapped position captured when the row was clicked, read
                                // from mList at confirm time.
                                json["id"] = mList[i].userId
                                GroupMapper.transferAdministrator(json.toString(),object :
                                    OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, true){
                                    override fun onSuccess2Bean(bean: BaseBean) {
                                        // Only the literal string "true" counts as success; any
                                        // other reply leaves the screen open and shows nothing.
                                        if (bean.data != null && bean.data == "true"){
                                            ToastUtils.showShortToastCenter(mContext,"已转让")
                                            val intent = Intent()
                                            // Result code 2 tells the launching screen that the
                                            // role was transferred.
                                            setResult(2,intent)
                                            finish()
                                        }
                                    }
                                })
                            }
                        }}).setOutCancel(true)
                    .setDimAmount(0.5f) .show(supportFragmentManager)
            }

        }
    }
}
