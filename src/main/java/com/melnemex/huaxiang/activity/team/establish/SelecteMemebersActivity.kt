/*
 * Lets the user pick members from a paged list of the stored default group's members, then either
 * submits the picks to the server or hands them back to the caller. initData reads the intent
 * extras, wires paging and the confirm button, builds the adapter over mDataList and starts the
 * first fetch. getData fills mDataList, and item clicks toggle each record's isSelected flag. A
 * non-blank "type" extra selects the mode: existing members from mUserData are hidden and confirm
 * posts to addDepartmentMembers; otherwise records matching mSelectedList are pre-checked and
 * confirm returns them under "members". Both paths finish with result code 3.
 */
package com.melnemex.huaxiang.activity.team.establish

import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.AddMemberAdapter
import com.melnemex.huaxiang.activity.team.bean.MembersBean
import com.melnemex.huaxiang.activity.team.bean.SelectMembersBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.bean.DefaultGroupBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.StringUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.io.Serializable

class SelecteMemebersActivity : BaseActivity() {
    var adapter: AddMemberAdapter? = null
    var mGroupId:String? =null
    var mDeptId:String? =null
    var mType:String? =null
    /**
     * One-based page number sent as "current"; refresh resets it to 1 and load-more increments it
     * before each fetch.
     */
    var page:Int =1

    var mDataList:ArrayList<MembersBean.DataBean.RecordsBean> =ArrayList()
    /**
     * Rebuilt from scratch on every confirm click from the records whose isSelected flag is set.
     */
    var mSelectUserList:ArrayList<SelectMembersBean> =ArrayList()
    var mSelectedList:ArrayList<SelectMembersBean> =ArrayList()// 已经选择的
    var mUserData:ArrayList<GroupTxlBean.DataBean.UserListBean> = ArrayList()
    override fun initData() {
        val title_toolBar = findViewById<TextView>(R.id.title_toolBar)
        title_toolBar.text = getString(R.string.add_members)
        val backs_toolBar = findViewById<RelativeLayout>(R.id.backs_toolBar)
        backs_toolBar.setOnClickListener { finish() }

        mGroupId = intent.getStringExtra("groupId")
        mDeptId = intent.getStringExtra("deptId")
        if (!StringUtil.isSpace(intent.getStringExtra("type"))){
            mType =  intent.getStringExtra("type")
            mUserData= intent.getSerializableExtra("has") as java.util.ArrayList<GroupTxlBean.DataBean.UserListBean> /* = java.util.ArrayList<com.melnemex.huaxiang.fragment.bean.GroupTxlBean.DataBean.UserListBean> */

        }
        if (intent.getSerializableExtra("addhas")!=null){
            // Replaces the empty default only when the caller passed an earlier selection, giving
            // getData something to pre-check.
            mSelectedList= intent.getSerializableExtra("addhas") as ArrayList<SelectMembersBean>
        }

        val smart = findViewById<SmartRefreshLayout>(R.id.smart)
        smart.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page += 1
                getData()
                // The indicator is closed as soon as the request is issued, not when its callback
                // runs.
                smart.finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                getData()
                smart.finishRefresh()
            }
        })
        initAdapter()
        // Runs after initAdapter so the adapter!! in the callback has an adapter to notify.
        getData()

        val ensure = findViewById<TextView>(R.id.ensure)
        ensure.setOnClickListener {
            mSelectUserList.clear()
            // Only records currently loaded in mDataList are scanned, so an earlier selection
            // whose user was never loaded is not carried into the result.
            for (i in 0 until mDataList.size){
                if (mDataList[i].isSelected){
                    val bean = SelectMembersBean( mDataList[i].userId, mDataList[i].name, mDataList[i].phone, mDataList[i].avatar)
                    mSelectUserList.add(bean)
                }
            }
            if (!StringUtil.isSpace(mType)){
                // Adding to an existing department: submit directly to the server
                val json = JSONObject()
                json["deptId"] = mDeptId
                json["teamId"] = mGroupId

                // Only user ids are sent in this mode; the names, phones and avatars in each
                // SelectMembersBean go unused.
                val jsonarray = JSONArray()
                for (i in 0 until mSelectUserList.size){
                    jsonarray.add(mSelectUserList[i].userId)
                }

                json["userIds"] = jsonarray
                val string = json.toString()

                GroupMapper.addDepartmentMembers(string, object :OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java,false){
                    override fun onSuccess2Bean(bean: BaseBean?) {
                        val intent = Intent()
                        // No extras are attached here; the caller learns of success only through
                        // result code 3.
                        setResult(3,intent)
                        this@SelecteMemebersActivity.finish()
                    }
                })
            }else{
                // Otherwise hand the selection back to the caller
                val intent = Intent()
                // The cast picks the Serializable overload of putExtra so the whole list travels
                // as one extra.
                intent.putExtra("members", mSelectUserList as Serializable)
                setResult(3,intent)
                this@SelecteMemebersActivity.finish()
            }
        }

    }


    private fun getData() {
        // The team id comes from the stored default group, not from the "groupId" extra.
        val defaultGroupBean = JSONObject.parseObject(AppConfig.getDefaultGroupInfo(mContext), DefaultGroupBean::class.java)
        val map: MutableMap<String, String> = HashMap()
        map["current"] = page.toString()
        map["name"] = ""
        map["phone"] = ""
        map["size"] = "1000"
        map["teamId"] = defaultGroupBean.groupId

        GroupMapper.getGroupMembers(JSON.toJSONString(map),object :OkGoStringCallBack<MembersBean>(mContext, MembersBean::class.java,false){
            override fun onSuccess2Bean(bean: MembersBean?) {
                // Page 1 replaces the list; later pages are appended.
                if (page==1){
                    mDataList.clear()
                }
                val data = bean!!.data
                // Marks where the new page begins, so pre-checking touches only newly appended
                // records and leaves toggles made on earlier pages alone.
                val start = mDataList.size
                mDataList.addAll(data.records)
                if (!StringUtil.isSpace(mType)){
                    // Hide users that are already members
                    for (i in mUserData.size-1 downTo 0){
                        for (j in mDataList.size-1 downTo 0){
                            if (mDataList[j].userId.equals(mUserData[i].userId)){
                                mDataList.removeAt(j)
                            }
                        }
                    }
                }else{
                    // Pre-check users chosen earlier
                    for (i in mSelectedList.size-1 downTo 0){
                        for (j in mDataList.size-1 downTo start){
                            if (mDataList[j].userId.equals(mSelectedList[i].userId)){
                                mDataList[j].isSelected=true
                            }
                        }
                    }
                }
                adapter!!.notifyDataSetChanged()
            }
        })

    }

    private fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = linearLayoutManager
        // The adapter shares this same mDataList instance, so the clear, addAll and removeAt calls
        // in getData only appear after a notify, and the field must not be reassigned.
        adapter = AddMemberAdapter(R.layout.members_item_layout,mDataList)
        rv.adapter = adapter

        adapter!!.setOnItemClickListener { adapter, view, i ->
            val recordsBean = mDataList[i]
            // Flips the flag in place; the confirm handler later reads these flags to build the
            // result.
            recordsBean.isSelected = !mDataList[i].isSelected
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Supplies the layout id that BaseActivity inflates for this screen.
     */
    override fun bindLayout(): Int {
       return R.layout.activity_selecte_memebers
    }


}
