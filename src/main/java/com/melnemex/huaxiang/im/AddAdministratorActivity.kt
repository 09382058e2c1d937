/*
 * Lets the user pick group members to promote to administrator. initData reads the group id and
 * the current administrators from the intent, then loads the member list. Each member carries a
 * selectedStatus: 2 for someone who is already an administrator, 1 for someone picked in this
 * screen, and 0 for everyone else. Tapping a row toggles between 0 and 1. Saving sends the members
 * marked 1 and returns result code 2 to the caller.
 */
package com.melnemex.huaxiang.im

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.im.adapter.AddAdminAdapter
import com.melnemex.huaxiang.im.bean.AdministratorBean
import com.melnemex.huaxiang.im.bean.ManageTransferBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.net.urls.RongImMapper
import com.melnemex.huaxiang.utils.StringUtil
import kotlinx.android.synthetic.main.activity_add_administrator.*

/**
 * 添加管理员
 *
 */
class AddAdministratorActivity : BaseActivity() {
    var mGroupId: String? = null
    var mData: ArrayList<AdministratorBean.DataBean>? = null
    override fun bindLayout(): Int {
        return R.layout.activity_add_administrator
    }

    var mUserData: ArrayList<ManageTransferBean.DataBean> = ArrayList()
    var mAdapter: AddAdminAdapter? = null
    // search is sent as the nickName filter; initData passes an empty string.
    private fun getData(search: String) {
        val jsonObject = JSONObject()
        jsonObject["groupId"] = mGroupId
        jsonObject["nickName"] = search
        RongImMapper.getGroupChatUser(jsonObject.toString(),

            object :OkGoStringCallBack<ManageTransferBean>(mContext,ManageTransferBean::class.java,false){
                override fun onSuccess2Bean(bean: ManageTransferBean) {

                    // The list is replaced, not appended to, so repeated loads never duplicate
                    // members.
                    mUserData.clear()
                    mUserData.addAll(bean.data)
                    // Compares every member against every existing administrator, and marks
                    // matches 2 so they show as already chosen. mData must already be set by
                    // initData, because the non-null assertion throws otherwise.
                    for (j in mUserData.indices) {
                        for (k in mData!!.indices) {
                            if (mData!![k].userId == mUserData[j].userId) {
                                mUserData[j].selectedStatus = 2
                            }
                        }
                    }
                    // A new adapter is built on every successful load.
                    initAdapter()
                }
        })
    }

    internal fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv_manage.layoutManager = manager
        mAdapter = AddAdminAdapter(R.layout.add_admin_layout, mUserData)
        rv_manage.adapter = mAdapter
        // Rows in state 2 ignore taps, so existing administrators can't be unpicked; other rows
        // flip between 0 and 1.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (mUserData[position].selectedStatus != 2) {
                if (mUserData[position].selectedStatus == 0) {
                    mUserData[position].selectedStatus = 1
                } else {
                    mUserData[position].selectedStatus = 0
                }
            }
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun initData() {
        title_toolBar.text = "添加管理员"
        backs_toolBar.setOnClickListener { finish() }
        right_text.visibility = View.VISIBLE
        right_text.text = resources.getString(R.string.save)
        right_text.setTextColor(resources.getColor(R.color.colorBlack_333333))
        mGroupId = intent.getStringExtra("id")

        mData = intent.getSerializableExtra("data") as ArrayList<AdministratorBean.DataBean>
        right_text.setOnClickListener { v ->
            if (StringUtil.isFastClick()) {
                val jsonObject = JSONObject()
                jsonObject["groupId"] = mGroupId
                val jsonArray = JSONArray()
                // Only rows in state 1 are sent, so existing administrators marked 2 are never
                // resubmitted. If nothing was picked, an empty array goes out.
                for (i in mUserData.indices) {
                    if (mUserData[i].selectedStatus == 1) {
                        jsonArray.add(mUserData[i].userId)
                    }
                }
                jsonObject["userId"] = jsonArray


                GroupMapper.setGroupChatManager(jsonObject.toString(),object : OkGoStringCallBack<BaseBean>(mContext,BaseBean::class.java,true) {
                    override fun onSuccess2Bean(bean: BaseBean?) {

                        val intent = Intent()
                        // Result code 2 is the value EditAdministratorActivity checks with request
                        // code 2 before reloading its list.
                        this@AddAdministratorActivity.setResult(2, intent)
                        this@AddAdministratorActivity.finish()
                    }
                })
            }
        }
        getData("")
    }
}
