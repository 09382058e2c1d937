/*
 * Lets the user pick a superior department by browsing a department tree, one level per screen.
 * Each deeper level is a new instance of this activity, started with the tapped department's id.
 * The current choice travels down in the intent and comes back up through the result on back
 * press. Confirming posts the choice as an EventEditDepartmentBean and then an EventCloseBean;
 * open instances receive the latter through inform and finish. getData and getDept fill mData once
 * per screen, and item taps keep at most one row selected.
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
import com.melnemex.huaxiang.activity.team.bean.SelectDepartmentBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.bean.EventCloseBean
import com.melnemex.huaxiang.bean.EventEditDepartmentBean
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Select_SuperiorDepartment_Activity : BaseActivity() {
    private var mAdapter: SelectDepartmentAdapter? = null
    /**
     * Id of the level being listed; "0" means the top level, which first asks whether the main
     * department may be offered.
     */
    private var mId: String? = null
    private var mSelectedId: String? = null
    private var mSelectedName: String? = null
    /**
     * Id of the chosen department; blank or null means nothing is chosen, and the ensure button
     * then refuses.
     */
    private var mSuperiorId: String? = null
    /**
     * Department whose entry is removed from non-root lists.
     */
    private var mDeptId: String? = null
    private var mGroupId: String? = null
    var mRootName: String? = null
    var mRootId: String? = null
    private val mData = ArrayList<SelectDepartmentBean.DataBean>()

    override fun bindLayout(): Int {
        return R.layout.activity_select_superior_department
    }

    override fun initData() {
        //设置标题和返回按钮
        val mTitle = findViewById<TextView>(R.id.title_toolBar)
        mTitle.text = getString(R.string.choose_department)
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        //接收数据
        mGroupId = intent.getStringExtra("groupId")
        mDeptId = intent.getStringExtra("deptId")
        // Keeps the field null unless the extra holds non-blank text, so an empty incoming choice
        // stays "nothing chosen".
        if (!StringUtil.isSpace(intent.getStringExtra("superiorId"))) {
            mSuperiorId = intent.getStringExtra("superiorId")
        }
        if (!StringUtil.isSpace(intent.getStringExtra("name"))) {
            mSelectedName = intent.getStringExtra("name")
        }
        mId = intent.getStringExtra("id")
        getData()
        val mEnsure = findViewById<TextView>(R.id.ensure)
        mEnsure.setOnClickListener {
            if (StringUtil.isSpace(mSuperiorId)) {
                ToastUtils.showShortToastCenter(mContext, "请选择部门!")
            } else {
                val mEvent = EventEditDepartmentBean()
                mEvent.setId(mSuperiorId)
                mEvent.setName(mSelectedName)
                // The edit event is posted before the close event, so the choice goes out before
                // any instance finishes.
                EventBus.getDefault().post(mEvent)
                EventBus.getDefault().post(EventCloseBean())
            }
        }

    }

    private fun getData() {
        // At the top level the main department comes from getGroupTxl. If the user has permission
        // there, it becomes the single root row. If data or mainDept is null, getDept is never
        // called and the list stays empty.
        if ("0" == mId) {
            GroupMapper.getGroupTxl("0", mGroupId, object : OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean::class.java, false) {
                override fun onSuccess2Bean(bean: GroupTxlBean) {
                    if (bean.data != null && bean.data!!.mainDept != null) {
                        if (bean.data!!.mainDept!!.isHasPermission) {
                            mRootName = bean.data!!.mainDept!!.name
                            mRootId = bean.data!!.mainDept!!.deptId
                            getDept("need")
                        } else {
                            getDept("no")
                        }
                    }
                }
            })
        } else {
            getDept("no")
        }
    }

    private fun getDept(mStr: String) {
        GroupMapper.querySuperiorDepartment(mId, mGroupId, object : OkGoStringCallBack<SelectDepartmentBean>(mContext, SelectDepartmentBean::class.java, false) {
            override fun onSuccess2Bean(data: SelectDepartmentBean?) {
                // The "need" branch shows only the root row built from mRootName and mRootId. It
                // is marked selected when mSuperiorId equals its deptId.
                if ("need" == mStr) {
                    val mMain = SelectDepartmentBean.DataBean()
                    mMain.name = mRootName
                    mMain.deptId = mRootId
                    mData.add(mMain)
                    for (i in mData.indices) {
                        mData[i].isSelected = mSuperiorId?.equals(mData[i].deptId) ?: false
                    }
                    initAdapter()
                } else {
                    mData.addAll(data!!.data)
                    // Walks backwards so removeAt does not shift the indices still to be checked.
                    // For example, removing index 3 leaves indices 0 to 2 where they were.
                    for (i in mData.indices.reversed()) {
                        if(mData[i].deptId==mDeptId){
                            mData.removeAt(i)
                        }
                    }
                    for (i in mData.indices) {
                        // Selection flags are set only when a choice came in; otherwise they stay
                        // as the server sent them.
                        if (!StringUtil.isSpace(mSuperiorId)) {
                            mData[i].isSelected = (mSuperiorId?.equals(mData[i].deptId) ?: null)!!
                        }
                    }
                    initAdapter()
                }
            }
        })
    }

    internal fun initAdapter() {
        //定义布局管理器
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rv).layoutManager = layoutManager
        //初始化适配器并且设置点击事件
        mAdapter = SelectDepartmentAdapter(R.layout.select_department_item_layout, mData)
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
        val mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_select_superior_department_layout, null, false)
        mAdapter!!.setEmptyView(mEmpty)
        // A tap toggles that row and clears every other row. Example: tapping position 1 while it
        // is selected clears mSuperiorId and mSelectedName. Tapping it while unselected makes its
        // deptId and name the choice.
        mAdapter!!.setOnItemClickListener { _, _, position ->
            for (i in mData.indices) {
                if (i == position) {
                    if (mData[i].isSelected) {
                        mData[i].isSelected = false
                        mSuperiorId = ""
                        mSelectedName = ""
                    } else {
                        mData[i].isSelected = true
                        mSuperiorId = mData[i].deptId
                        mSelectedName = mData[i].name
                    }
                } else {
                    mData[i].isSelected = false
                }
            }
            mAdapter!!.notifyDataSetChanged()
        }
        // A child-view tap opens the next level for that row's department. It passes the current
        // choice so the child can show it selected. Request code 2 is matched in onActivityResult.
        mAdapter!!.setOnItemChildClickListener { _, _, position ->
            val intent = Intent(mContext, Select_SuperiorDepartment_Activity::class.java)
            intent.putExtra("groupId", mGroupId)
            intent.putExtra("deptId", mDeptId)
            intent.putExtra("superiorId", mSuperiorId)
            intent.putExtra("id", mData[position].deptId)
            intent.putExtra("name", mSelectedName)
            startActivityForResult(intent, 2)
        }
    }
    /**
     * Returns the current choice, possibly empty, with result code 2, so the parent level adopts
     * whatever was picked here.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("id", mSuperiorId)
        intent.putExtra("name", mSelectedName)
        setResult(2, intent)
        super.onBackPressed()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Adopts a child level's choice and re-marks rows here. Example: a child returning id "7"
        // selects the row whose deptId is "7" and clears all others.
        if (requestCode == 2 && resultCode == 2) {
            mSuperiorId = data?.getStringExtra("id")
            mSelectedName = data?.getStringExtra("name")
            for (i in mData.indices) {
                mData[i].isSelected = mSuperiorId?.equals(mData[i].deptId) ?: false
            }
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Runs on the main thread for every EventCloseBean, so confirming at any level closes each
     * subscribed level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun inform(bean: EventCloseBean) {
        finish()
    }

    /**
     * Requests EventBus registration, which inform depends on to receive EventCloseBean.
     */
    override fun isNeedInitEventBus(): Boolean {
        return true
    }
}
