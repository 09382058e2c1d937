/*
 * Shows the learning tasks in state "1" in a three-column grid, and links to the task-development,
 * drafts and custom-grouping screens. Each time the activity resumes, getData requests the list.
 * Its callback refills mData, shows or hides the count row, and either notifies the existing
 * adapter or builds it once through initAdapter. Tapping a task opens a statistics screen chosen
 * from its type and publicity.
 */
package com.melnemex.huaxiang.activity.study.study_activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.study.bean.TaskListBean
import com.melnemex.huaxiang.activity.study.study_adapter.TaskListAdapter
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.StudyMapper
import com.melnemex.huaxiang.utils.CommonItemDecoration
import com.melnemex.huaxiang.utils.StringUtil
import kotlinx.android.synthetic.main.activity_group_task.*

class GroupTaskActivity : BaseActivity() {


    // Null until the first successful response; getData uses that null to choose between building
    // the adapter and notifying it.
    var mAdapter: TaskListAdapter? = null
    // The adapter is built on this same list, so refreshes clear and refill it in place;
    // reassigning it would leave the adapter showing stale data.
    var mData: ArrayList<TaskListBean.DataBean.RecordsBean> = ArrayList()

    override fun bindLayout(): Int {
        return R.layout.activity_group_task
    }

    override fun initData() {

        backs_toolBar.setOnClickListener { finish()}

        title_toolBar.text = "发布学习任务"

        right_text.visibility = View.GONE
        right_text.text = "设置"
        right_text.setTextColor(resources.getColor(R.color.colorBlack_333333))

        ll_developTasks.setOnClickListener { startActivity(Intent(mContext,DevelopTaskActivity::class.java)) }

        ll_drafts.setOnClickListener {
            startActivity(Intent(mContext,DraftsActivity::class.java))
        }


        right_text.setOnClickListener { startActivity(Intent(mContext, CustomGroupingActivity::class.java)) }

    }

    override fun onResume() {
        super.onResume()

        // Reloading on every resume means returning from a child screen shows the current task
        // list.
        getData()

    }



    private fun getData() {

        val jsonObject = JSONObject()

        jsonObject["current"] = 1;//当前页	Integer
        // One oversized page brings every matching task in a single response, so no paging is
        // handled.
        jsonObject["size"] = 9999;//一页显示多少	Integer
        jsonObject["state"] = "1";//任务状态	String


        StudyMapper.getTaskList(jsonObject.toString(), object : OkGoStringCallBack<TaskListBean>(mContext, TaskListBean::class.java, true) {
            override fun onSuccess2Bean(bean: TaskListBean) {

                mData.clear()
                mData.addAll(bean.data.records)

                // For example, 4 records make the row visible with "4"; 0 records hide it, and the
                // adapter's empty view shows instead.
                if (mData.size> 0){
                    ll_publish.visibility = View.VISIBLE
                    num.text = mData.size.toString()
                }else{
                    ll_publish.visibility = View.GONE
                }

                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                } else {

                    initAdapter()
                }

            }
        })
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {

            val gridLayoutManager = GridLayoutManager(mContext,3)
            rv_list.layoutManager = gridLayoutManager
            rv_list.isNestedScrollingEnabled = false

            val commonItemDecoration = CommonItemDecoration(3,32,false)
            // Added only here, and initAdapter runs once, so decorations do not stack across
            // refreshes.
            rv_list.addItemDecoration(commonItemDecoration)

            mAdapter = TaskListAdapter(R.layout.task_item_layout, mData,"publish")
            rv_list.adapter = mAdapter

            // Shown by the adapter whenever mData is empty.
            val view: View = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_data_layout, null, false)

            mAdapter!!.emptyView = view

        mAdapter!!.setOnItemClickListener { adapter, view, i ->
            if (StringUtil.isFastClick()){
                // Type "2" opens the personal statistics screen. Type "1" opens it only when
                // publicity is "1", and otherwise opens TaskStatisticsActivity. Any other type
                // does nothing. The task id travels as the "id" extra.
                if (mData[i].type.equals("2")){
                    val intent = Intent(mContext,TaskStatisticsPersonalActivity::class.java)
                    intent.putExtra("id",mData[i].id)
                    startActivity(intent)

                }else if (mData[i].type.equals("1")){

                    if (mData[i].publicity.equals("1")){
                        val intent = Intent(mContext,TaskStatisticsPersonalActivity::class.java)
                        intent.putExtra("id",mData[i].id)
                        startActivity(intent)
                    }else{
                        val intent = Intent(mContext,TaskStatisticsActivity::class.java)
                        intent.putExtra("id",mData[i].id)
                        startActivity(intent)
                    }

                }
            }
        }

    }


}
