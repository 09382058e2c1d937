/*
 * Shows one level of departments and lets the user pick several, with drill-down into sub-levels.
 * initData reads the group id, the parent deptId and the current selection ("has"), then getData
 * fetches this level and marks the entries that are already chosen. Tapping a row toggles it in
 * mSelectedDeptList, and a child click opens another instance of this activity one level down with
 * request code 2. That instance hands its list back through setResult(2) on back press, and the
 * parent's list is replaced with it. Ensure posts the final list as ChooseDepartmentBean items
 * plus an EventCloseBean, and every open instance closes on that event.
 */
package com.melnemex.huaxiang.activity.team.establish

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.adapter.SelectDepartmentAdapter
import com.melnemex.huaxiang.activity.team.bean.ChooseDepartmentBean
import com.melnemex.huaxiang.activity.team.bean.EditStaffInfoBean.DataBean.DeptListBean
import com.melnemex.huaxiang.activity.team.bean.SelectDepartmentBean
import com.melnemex.huaxiang.activity.team.bean.SelectDepartmentBean.DataBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.bean.EventCloseBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChooseDepartmentActivity : BaseActivity() {

    private var mGroupId: String? = null
    private var mDeptId: String? = null
    /**
     * The empty list is replaced by the "has" extra in initData; a cast of a missing extra throws,
     * so callers must always pass it.
     */
    private var mSelectedDeptList = ArrayList<DeptListBean>()
    /**
     * Filled from mSelectedDeptList only when ensure is tapped.
     */
    private val mSelectedData = ArrayList<ChooseDepartmentBean>()

    override fun bindLayout(): Int = R.layout.activity_choose_department

    override fun initData() {
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.choose_department)
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }

        mGroupId = intent.getStringExtra("groupId")
        mSelectedDeptList = intent.getSerializableExtra("has") as ArrayList<DeptListBean>
        mDeptId = intent.getStringExtra("deptId")

        // The adapter is built only inside the request callback, so the list stays empty until the
        // response arrives.
        getData()


        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.ensure).setOnClickListener {

            for (i in mSelectedDeptList.indices) {
                mSelectedData.add(
                    ChooseDepartmentBean(
                        mSelectedDeptList[i].deptId,
                        mSelectedDeptList[i].name
                    )
                )
            }

            //发送已选择的部门
            EventBus.getDefault().post(mSelectedData)

            // Every instance in the drill-down stack subscribes to this event in inform, so one
            // tap closes the whole chain.
            EventBus.getDefault().post(EventCloseBean())


        }
    }

    private var mAdapter: SelectDepartmentAdapter? = null
    private val mData = ArrayList<DataBean>()
    private fun getData() {
        GroupMapper.querySuperiorDepartment(
            mDeptId,
            mGroupId,
            object : OkGoStringCallBack<SelectDepartmentBean>(
                mContext,
                SelectDepartmentBean::class.java,
                false
            ) {
                override fun onSuccess2Bean(bean: SelectDepartmentBean?) {
                    // The bean is force-unwrapped, so a null result throws here.
                    mData.addAll(bean!!.data)
                    // Example: with has = [A, C] and a response of [A, B, C], A and C are flagged
                    // and B is not.
                    for (i in mSelectedDeptList.indices) {
                        for (j in mData.indices) {
                            if (mSelectedDeptList[i].deptId == mData[j].deptId) { //id相同,选中
                                mData[j].isSelected = true
                            }
                        }
                    }

                    initAdapter()
                }

            })
    }

    private fun initAdapter() {

        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rv).layoutManager = manager





        // The adapter holds mData itself, so flag changes made in the click handler appear after
        // notifyDataSetChanged.
        mAdapter = SelectDepartmentAdapter(R.layout.select_department_item_layout, mData)
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter

        val emptyView: View = LayoutInflater.from(mContext)
            .inflate(R.layout.empty_select_superior_department_layout, null, false)
        mAdapter!!.setEmptyView(emptyView)


        mAdapter!!.setOnItemClickListener { _, _, position ->


            for (i in mData.indices) {
                if (i == position) {

                    if (mData[i].isSelected) {
                        mData[i].isSelected = false

                        //取消选中后,就从mSelectedDeptList中移除
                        for (j in mSelectedDeptList.size - 1 downTo 0) {
                            if (mData[i].deptId == mSelectedDeptList[j].deptId) {
                                mSelectedDeptList.removeAt(j)
                            }
                        }


                    } else {
                        mData[i].isSelected = true
                        // The new entry carries only deptId and name from the row.
                        val selectedItemBean = DeptListBean()
                        selectedItemBean.deptId = mData[i].deptId
                        selectedItemBean.name = mData[i].name
                        mSelectedDeptList.add(selectedItemBean)

                    }


                }
            }
            mAdapter!!.notifyDataSetChanged()
        }

        mAdapter!!.setOnItemChildClickListener { _, _, position ->
            val intent = Intent(mContext, ChooseDepartmentActivity::class.java)
            intent.putExtra("groupId", mGroupId)//跟组id
            // The intent extra is marshalled, so the child edits its own copy; its changes come
            // back only through onActivityResult.
            intent.putExtra("has", mSelectedDeptList)//(多选)已选中的部门
            intent.putExtra("deptId", mData[position].deptId)
            startActivityForResult(intent, 2)

        }

    }


    /**
     * Only the system back button returns the selection; the toolbar back calls finish without
     * setResult, so the parent's check for result code 2 ignores it.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("data", mSelectedDeptList)
        setResult(2, intent)

        super.onBackPressed()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2 && resultCode == 2) {
            val data1 = data?.getSerializableExtra("data")
            val temp = data1 as ArrayList<DeptListBean>

            //将选择的部门都放到mSelectedDeptList中
            mSelectedDeptList.clear()//先清空,防止重复添加
            mSelectedDeptList.addAll(temp)
        }
    }


    /**
     * Returning true opts this activity into EventBus so that inform can receive EventCloseBean.
     */
    protected override fun isNeedInitEventBus() = true
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun inform(bean: EventCloseBean) {
        finish()
    }
}
