/*
 * Lets the user pick department managers from a group's members and return them to the caller.
 * initData reads the group id and any earlier picks from the intent. It then sets up the list and
 * pull-to-refresh, and fetches the first page into mDataList. The fetch callback pre-ticks members
 * whose userId matches an earlier pick. Row taps flip each bean's selected flag, and the confirm
 * button gathers every ticked row into the result.
 */
package com.melnemex.huaxiang.activity.team.establish

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.AddMemberAdapter
import com.melnemex.huaxiang.activity.team.bean.MembersBean
import com.melnemex.huaxiang.activity.team.bean.SelectMembersBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.io.Serializable

/**
 * @包名：com.melnemex.huaxiang.activity.team.establish
 * @描述：设置部门负责人
 */
class SetDepartmentChargeActivity :  BaseActivity(){
    override fun bindLayout(): Int {
        return  R.layout.activity_set_department_charge
    }

    /**
     * Built in initAdapter, and the fetch callback dereferences it with !!, so initAdapter must
     * run before the first getData, as initData orders it.
     */
    var adapter: AddMemberAdapter? = null
    /**
     * Sent as "current". When it is 1, the next response replaces the list instead of appending to
     * it.
     */
    var page = 1
    var mGroupId: String? = null
    var mDeptId: String? = null
    /**
     * The adapter holds this same instance, so it is only changed in place through clear and
     * addAll, never reassigned.
     */
    var mDataList = ArrayList<MembersBean.DataBean.RecordsBean>()
    var mSelectUserList = ArrayList<SelectMembersBean>()
    /**
     * Managers chosen earlier, passed in under "has". Only their userIds are used, to tick loaded
     * members. Stays empty when the extra is absent.
     */
    var mSelectedChargeList = ArrayList<SelectMembersBean>()
    override fun initData() {
        val myToolBar = findViewById<TextView>(R.id.title_toolBar)
        myToolBar.setText(getString(R.string.set_department_manager))

        findViewById<RelativeLayout>(R.id.backs_toolBar)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        mGroupId = intent.getStringExtra("groupId")
        mDeptId = intent.getStringExtra("deptId")
        if (intent.getSerializableExtra("has") != null) {
            mSelectedChargeList = intent.getSerializableExtra("has") as ArrayList<SelectMembersBean>
        }
        // Load more advances the page and appends the result. Refresh goes back to page 1, so the
        // callback clears the list first.
        findViewById<SmartRefreshLayout>(R.id.smart)!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page += 1
                getData()

                findViewById<SmartRefreshLayout>(R.id.smart)!!.finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                getData()

                findViewById<SmartRefreshLayout>(R.id.smart)!!.finishRefresh()
            }

        })
        initAdapter()
        getData()

        findViewById<RelativeLayout>(R.id.ensure_charge)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Scans every loaded row, not just visible ones. For example, with three rows
                // where rows 0 and 2 are ticked, two beans are returned in list order.
                for (i in 0 until mDataList.size) {
                    if (mDataList.get(i).isSelected) {
                        mSelectUserList.add(SelectMembersBean(mDataList.get(i).userId, mDataList.get(i).name, mDataList.get(i).phone, mDataList.get(i).avatar))
                    }
                }

                val intent = Intent()
                intent.putExtra("members", mSelectUserList as Serializable)
                // The caller receives result code 4 with the picked members under "members".
                setResult(4, intent)
                finish()
            }

        })
    }

    private fun getData() {
        val map = HashMap<String, String>()
        // Page 2 is sent as "2".
        map.put("current", page.toString() + "") //页码

        map.put("name", "") //姓名

        map.put("phone", "") //手机号

        // With a page size of 1000, a group of up to 1000 members arrives in the first page.
        map.put("size", "1000")

        // A missing groupId becomes the text "null", because Kotlin's toString on null gives that.
        map.put("teamId", mGroupId.toString() + "") //群组id


        //获取群组下的所有人
        GroupMapper.getGroupMembers(JSON.toJSONString(map)
                , object : OkGoStringCallBack<MembersBean>(mContext, MembersBean::class.java, false) {
            override fun onSuccess2Bean(jsonBean: MembersBean?) {
                //获取群组成员列表
                if (page == 1) {
                    // Only the first page drops earlier rows, so later pages accumulate.
                    mDataList!!.clear()
                }
                // Marks where the new records begin, so only they are checked against the earlier
                // picks.
                val start = mDataList.size
                mDataList!!.addAll(jsonBean!!.getData()!!.getRecords()!!)
                // Ticks every newly loaded member whose userId matches a preselected manager, so
                // earlier choices stay marked on each page.
                for (i in start until mDataList.size) {
                    for (j in 0 until mSelectedChargeList.size) {
                        if (mDataList[i].getUserId().equals(mSelectedChargeList[j].userId)) {
                            mDataList[i].setSelected(true)
                        }
                    }
                }
                adapter!!.notifyDataSetChanged()
            }
        }

        )

    }

    private fun initAdapter() {
        //创建布局管理
        val layoutManager = LinearLayoutManager(mContext)
        //设置RecyclerView 布局
        layoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.rv)!!.layoutManager = layoutManager
        // The adapter shows mDataList directly, so flags set on its beans appear after a notify.
        adapter = AddMemberAdapter(R.layout.members_item_layout, mDataList)
        findViewById<RecyclerView>(R.id.rv)!!.adapter = adapter
        adapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {


            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

                // Tapping twice clears the tick again. The flag lives on the bean until confirm
                // reads it.
                mDataList[position].isSelected = !mDataList[position].isSelected

                adapter!!.notifyDataSetChanged()
            }
        })
    }

}
