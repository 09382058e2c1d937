/*
 * Shows a group's administrators, with a header counting them against the member total passed in
 * the intent. initData reads the group id and count, builds the adapter, then loads the
 * administrators. Each load refills the same list the adapter holds. Adding opens
 * AddAdministratorActivity with the current list, and batch deletion opens
 * RemoveAdministratorActivity. Both use request code 2, and onActivityResult reloads on result
 * code 2 or 3.
 */
package com.melnemex.huaxiang.im

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.im.adapter.EditAdministratorAdapter
import com.melnemex.huaxiang.im.bean.AdministratorBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import kotlinx.android.synthetic.main.activity_edit_administrator.*

/**
 * 群组管理
 */
class EditAdministratorActivity : BaseActivity() {
    override fun bindLayout(): Int {
        return R.layout.activity_edit_administrator
    }

    var mGroupId: String? = null
    var mGroupUserNum: String? = null
    var mData = ArrayList<AdministratorBean.DataBean>()
    var mAdapter: EditAdministratorAdapter? = null

    private fun getData() {
        val jsonObject = JSONObject()
        // The group id goes under the key str.
        jsonObject["str"] = mGroupId
        GroupMapper.getGroupChatManager(jsonObject.toString(),


            object : OkGoStringCallBack<AdministratorBean>(mContext, AdministratorBean::class.java, true) {
                @SuppressLint("SetTextI18n")
                override fun onSuccess2Bean(bean: AdministratorBean) {

                    // mGroupUserNum is shown as received; for example, 3 administrators with num
                    // "5" reads 群管理员(3/5).
                    adminNum.text = "群管理员(" + bean.data.size + "/" + mGroupUserNum + ")"
                    // mData is cleared and refilled rather than replaced, because the adapter
                    // keeps a reference to this same list and notifyDataSetChanged is enough.
                    mData.clear()

                    mData.addAll(bean.data)

                    if (mAdapter != null) {
                        mAdapter!!.notifyDataSetChanged()
                    } else {
                        // This branch runs only if initAdapter hasn't built the adapter yet.
                        initAdapter()
                    }
                    // The listener is attached only after a successful load, so the add screen
                    // always receives a loaded list of current administrators.
                    addManager.setOnClickListener { v ->
                        val intent =
                            Intent(mContext, AddAdministratorActivity::class.java)

                        intent.putExtra("id", mGroupId)
                        // The list is passed as a Serializable extra; AddAdministratorActivity
                        // uses it to mark existing administrators.
                        intent.putExtra("data", mData)
                        startActivityForResult(intent, 2)
                    }

                }
            })
    }

    internal fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv_manager.layoutManager = manager
        rv_manager.isNestedScrollingEnabled = false
        mAdapter = EditAdministratorAdapter(R.layout.edit_administrator_item_layout, mData)
        rv_manager.adapter = mAdapter
    }

    override fun initData() {
        title_toolBar.text = resources.getString(R.string.manager)
        right_text.text = getString(R.string.batch_deletion)
        right_text.visibility = View.VISIBLE
        right_text.setTextColor(resources.getColor(R.color.colorBlack_333333))
        backs_toolBar.setOnClickListener { finish() }
        // mGroupId is read when the click happens, so assigning it just below still works.
        right_text.setOnClickListener { v ->
            val intent = Intent(mContext, RemoveAdministratorActivity::class.java)
            intent.putExtra("id", mGroupId)
            startActivityForResult(intent, 2)
        }
        mGroupId = intent.getStringExtra("groupId")
        mGroupUserNum = intent.getStringExtra("num")
        // The adapter is created before the first request, so getData normally only refreshes it.
        initAdapter()
        getData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 2 comes back from a successful save in AddAdministratorActivity; result code
        // 3 also triggers a reload, and any other result leaves the list as it is.
        if (requestCode == 2 && resultCode == 2) {
            getData()
        } else if (requestCode == 2 && resultCode == 3) {
            getData()
        }
    }
}
