/*
 * Edits one team member's name and departments, or removes the member from the team. On start it
 * reads the user and team ids from the intent, fetches the member's current name, phone and
 * departments, and shows the departments in a horizontal list backed by mDeptList. A new
 * department selection arrives as an EventBus event that replaces mDeptList. Saving sends the name
 * with the department ids, and deleting sends the two ids; both finish with result code 2 on
 * success.
 */
package com.melnemex.huaxiang.activity.team.establish

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.EditDeptAdapter
import com.melnemex.huaxiang.activity.team.bean.ChooseDepartmentBean
import com.melnemex.huaxiang.activity.team.bean.EditStaffInfoBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.net.urls.UserMapper
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditingStaffActivity : BaseActivity() {
    /**
     * The adapter holds this same list instance, so it must be changed in place and followed by
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private var mDeptList = ArrayList<EditStaffInfoBean.DataBean.DeptListBean>()
    private var mUserId: String? = null
    private var adapter: EditDeptAdapter? = null
    private var mGroupId: String? = null

    override fun bindLayout(): Int {
        return R.layout.activity_editing_staff
    }

    /**
     * Returning true registers this screen with EventBus, which is what lets inform receive
     * department selections.
     */
    override fun isNeedInitEventBus(): Boolean {
        return true
    }

    override fun isNeedStatusBarColor(): Boolean {
        return true
    }

    override fun initData() {
        mUserId = intent.getStringExtra("userId")
        mGroupId = intent.getStringExtra("group")
        val titleText: TextView = findViewById(R.id.title_toolBar)
        titleText.text = getString(R.string.editing_staff)
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        // initAdapter runs before getUserData so that adapter is already set when the fetch
        // callback dereferences it with !!.
        initAdapter()
        getUserData()
        // The delete row is shown only when the stored permission equals "1"; any other value,
        // including null, hides it.
        if (AppConfig.getPermission(mContext) == "1") {
            (findViewById(R.id.rl_delete) as RelativeLayout).visibility = View.VISIBLE
        } else {
            (findViewById(R.id.rl_delete) as RelativeLayout).visibility = View.GONE
        }

        // The current departments go along as "has"; the chosen departments are applied when
        // inform receives the event.
        findViewById<RelativeLayout>(R.id.rl_dept).setOnClickListener {
            startActivityForResult(Intent(mContext, ChooseDepartmentActivity::class.java).apply {
                putExtra("groupId", mGroupId)
                putExtra("has", mDeptList)
                putExtra("deptId", "0")
            }, 2)
        }
        findViewById<RelativeLayout>(R.id.rl_delete).setOnClickListener {
            val map = HashMap<String, String>()
            map["id"] = mUserId.toString()
            map["teamId"] = mGroupId.toString()
            val data = JSON.toJSONString(map)
            GroupMapper.deleteGroupStaff(data, object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                override fun onSuccess2Bean(bean: BaseBean?) {
                    var intent = Intent()
                    // Delete and save both return result code 2 with an empty intent, so the
                    // caller cannot tell from the result which of the two happened.
                    setResult(2, intent)
                    finish()
                }
            })
        }

        findViewById<RelativeLayout>(R.id.ensure).setOnClickListener {
            // A blank name stops here with a toast, before any request is built.
            if (StringUtil.isSpace(((findViewById(R.id.staffName)) as EditText).text.toString())) {
                ToastUtils.showShortToastCenter(mContext, "姓名不能为空!")
                return@setOnClickListener
            }
            val jsonObject = JSONObject()
            jsonObject["name"] = (findViewById(R.id.staffName) as EditText).text.toString()
            jsonObject["userId"] = mUserId
            jsonObject["teamId"] = mGroupId
            val jsonArray = JSONArray()
            // Ids are sent in list order; an empty list sends an empty deptIds array.
            for (i in mDeptList.indices) {
                jsonArray.add(mDeptList[i].deptId)
            }
            jsonObject["deptIds"] = jsonArray
            GroupMapper.updateStaff(jsonObject.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                override fun onSuccess2Bean(bean: BaseBean?) {
                    var intent = Intent()
                    setResult(2, intent)
                    finish()
                }
            })
        }
    }

    private fun initAdapter() {

        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        (findViewById(R.id.rv_department) as RecyclerView).layoutManager = linearLayoutManager
        // Passes mDeptList itself, not a copy, so later clear/add calls on it change what the list
        // shows.
        adapter = EditDeptAdapter(R.layout.dept_item_layout, mDeptList)
        (findViewById(R.id.rv_department) as RecyclerView).adapter = adapter
        // Tapping any department opens the same picker, but without a request code; the selection
        // still comes back only through inform.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(mContext, ChooseDepartmentActivity::class.java).apply {
                putExtra("groupId", mGroupId)
                putExtra("has", mDeptList)
                putExtra("deptId", "0")
            })
        }
    }

    private fun getUserData() {
        val map = HashMap<String, String>()
        map["teamId"] = mGroupId.toString()
        map["userId"] = mUserId.toString()
        val data = JSON.toJSONString(map)
        UserMapper.getGroupEditUserInfo(data, object : OkGoStringCallBack<EditStaffInfoBean>(mContext, EditStaffInfoBean::class.java, false) {
            override fun onSuccess2Bean(bean: EditStaffInfoBean) {
                // When data is null, the name, phone and department list stay as they were.
                if (bean.data != null) {
                    findViewById<EditText>(R.id.staffName).setText(bean.data.name)
                    if (!StringUtil.isSpace(bean.data.name)) {
                        // Focusing the field and selecting at the name's length puts the cursor
                        // after the last character, e.g. at 3 for a three-character name.
                        findViewById<EditText>(R.id.staffName).requestFocus()
                        findViewById<EditText>(R.id.staffName).setSelection(bean.data.name.length)
                    }
                    findViewById<TextView>(R.id.editPhone).text = bean.data.phone
                    // addAll appends to whatever the list already holds; it only starts empty
                    // because this fetch runs once, from initData.
                    mDeptList.addAll(bean.data.deptList)
                    adapter!!.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Holds the latest selection from inform; getData copies it into mDeptList.
     */
    private var mSelectedData = ArrayList<ChooseDepartmentBean>()


    private fun getData() {
        // Clearing first makes the event replace the departments rather than merge with them; each
        // copy keeps only name and deptId.
        mDeptList.clear()
        for (i in 0 until mSelectedData.size) {
            val dataBean = EditStaffInfoBean.DataBean.DeptListBean()
            dataBean.name = mSelectedData[i].name
            dataBean.deptId = mSelectedData[i].deptId
            mDeptList.add(dataBean)
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Runs on the main thread, so the adapter refresh in getData happens on the UI thread.
     * EventBus matches the erased type ArrayList, so any ArrayList posted while this screen is
     * registered arrives here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun inform(bean: ArrayList<ChooseDepartmentBean>) {
        this.mSelectedData = bean
        getData()
    }

}
