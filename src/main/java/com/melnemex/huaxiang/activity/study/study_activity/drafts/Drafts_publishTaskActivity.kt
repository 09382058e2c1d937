/*
 * Lets the user finish a saved learning-task draft, then saves it again as a draft or publishes
 * it. The draft id, name, chosen courses and attachments arrive in the launch intent. initData
 * fills the header from those extras, fetches the draft's times and punch-in flag from the server,
 * and wires the click handlers. A result from one of two selection screens sets
 * mDistributionStatus ("dept" or "personal") and mOpenStatus, and submit reads those two fields to
 * choose one of four request bodies for StudyMapper.updateDrafts. Until a selection screen has
 * returned, mDistributionStatus stays null and submit sends nothing.
 */
package com.melnemex.huaxiang.activity.study.study_activity.drafts

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.study.bean.DistributionUserBean
import com.melnemex.huaxiang.activity.study.bean.MyStudyDetailBean
import com.melnemex.huaxiang.activity.study.bean.NewEnclosureBean
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendBean
import com.melnemex.huaxiang.activity.study.study_activity.DistributionUserActivity
import com.melnemex.huaxiang.activity.study.study_activity.SelectUserActivity
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.im.bean.SelectedUserBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.StudyMapper
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils
import com.suke.widget.SwitchButton
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 我的草稿——>创建任务
 * */
class Drafts_publishTaskActivity : BaseActivity() {

    /*是否公开 true:公开*/
    var mOpenStatus: Boolean = false

    /*部门id*/
    var mGroupId: String? = null

    /*任务id*/
    var mDraftsId: String? = null

    /*任务名称*/
    var mName: String? = null

    /*已选课程列表*/
    var mSelectedCurriculumList: ArrayList<StudyRecommendBean.DataBean.RecordsBean>? = null

    /*已选部门列表*/
    var mSelectedList = ArrayList<DistributionUserBean.TaskDeptUserListBean>()

    /*已选人员列表*/
    var mSelectedUserList = ArrayList<SelectedUserBean>()

    /*选择的部门或个人(人员、部门)*/
    var mDistributionStatus: String? = null

    /**
     * Filled either as the server returns them in getDraftsDetail or by the picker as "yyyy-MM-dd
     * HH:mm" plus ":00", so seconds are always zero when picked locally.
     */
    var mStartTime: String? = null
    var mEndTime: String? = null

    /*附件地址*/
    var mAttAddress: String? = null

    /*附件名称*/
    var mAttrName: String? = null

    /*本地名称*/
    var mLocalName: String? = null

    /*存储附件*/
    var mEnclosureList: ArrayList<NewEnclosureBean>? = null

    /**
     * Replaced by a newly built picker on every choose call, so it only ever refers to the last
     * one shown.
     */
    var pvTime: TimePickerView? = null

    /**
     * Builds and shows a wheel picker whose title is type; the same string also decides which
     * field the chosen time goes into. The selectable range runs from the passed moment (callers
     * pass the current minute, so earlier times cannot be picked) to the fixed upper bound below,
     * and the wheel starts at the current time.
     */
    private fun choose(type: String, year: Int, month: Int, day: Int, hours: Int, minute: Int) {
        val startDate = Calendar.getInstance()
        val selectedDate = Calendar.getInstance()
        // Only year to minute are set, so seconds and milliseconds keep the values
        // Calendar.getInstance gave.
        selectedDate.set(year,month,day,hours,minute)

        val endDate = Calendar.getInstance()
        // Calendar months start at 0, so 11 here is December.
        endDate.set(2100, 11, 1, 23, 59)


        // Any type other than "开始时间" is treated as the end time, so callers must pass exactly
        // these two titles.
        pvTime = TimePickerBuilder(this) { date, v ->//选中事件回调
            if (type == "开始时间") {
                findViewById<TextView>(R.id.startTime).text = getTimes(date)
                mStartTime = getTimes(date) + ":00"
            } else {
                findViewById<TextView>(R.id.endTime).text = getTimes(date)
                mEndTime = getTimes(date) + ":00"
            }
        }
            .setType(booleanArrayOf(true, true, true, true, true, false))// 不显示秒
            .setCancelText("取消")//取消按钮文字
            .setSubmitText("确定")//确认按钮文字
            .setContentTextSize(15)//滚轮文字大小
            .setTitleSize(15)//标题文字大小
            .setSubCalSize(15)//确定和取消文字大小
            .setTitleText(type)//标题文字
            .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
            .isCyclic(true)//是否循环滚动
            .setTitleColor(resources.getColor(R.color.colorBlack_333333))//标题文字颜色
            .setSubmitColor(resources.getColor(R.color.colorBlack_333333))//确定按钮文字颜色
            .setCancelColor(resources.getColor(R.color.colorBlack_333333))//取消按钮文字颜色
            .setDate(startDate)
            .setRangDate(selectedDate, endDate)//起始终止年月日设定
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(true)
            .isDialog(false)
            .build()
        // show is called on the picker just built, so the !! cannot fail here.
        pvTime!!.show()
    }

    /**
     * 获取任务详情
     * **/
    private fun getDraftsDetail() {
        // Uses paging values current=1 and size=9999 so that, at the page size sent, one page
        // covers the whole detail.
        val params = JSONObject()
        params["current"] = 1
        params["size"] = 9999
        params["id"] = mDraftsId
        StudyMapper.getTaskDetail(params.toString(), object : OkGoStringCallBack<MyStudyDetailBean>(mContext, MyStudyDetailBean::class.java, true) {
            // Runs asynchronously after initData has returned; if the user has already picked
            // times, this response overwrites them with the server values.
            override fun onSuccess2Bean(bean: MyStudyDetailBean) {
                if (bean.data != null) {
                    findViewById<TextView>(R.id.startTime).text = bean.data.startTime
                    findViewById<TextView>(R.id.endTime).text = bean.data.endTime
                    mStartTime = bean.data.startTime
                    mEndTime = bean.data.endTime
                    // The switch is checked only when punchInStatus equals "1"; any other value
                    // leaves it unchecked.
                    findViewById<SwitchButton>(R.id.switch_Button).isChecked = bean.data.punchInStatus.equals("1")
                }
            }
        })
    }

    /**
     * Creates a new formatter on each call, using the default locale and time zone; the pattern
     * drops seconds, which callers add back as ":00" where needed.
     */
    private fun getTimes(date: Date): String { //可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return format.format(date)
    }

    /**
     * state is "0" to save as a draft or "1" to publish. The four branches differ only in
     * publicity, teamId, type and which assignee array is filled, and all send the same draft id,
     * so the server updates the existing record rather than creating one.
     */
    private fun submit(state: String) {
        if (!StringUtil.isSpace(mStartTime) && !StringUtil.isSpace(mEndTime) && mEndTime!! < mStartTime!!) {
            ToastUtils.showShortToastCenter(mContext, "结束时间不能早于开始时间")
            return
        }
        if (mDistributionStatus == "dept") {
            if (!mOpenStatus) {
                val params = JSONObject()

                //课程集合
                if (mSelectedCurriculumList!!.size > 0) {
                    // articleIdList is sent only when at least one course is selected; with none,
                    // the key is left out rather than sent as an empty array.
                    val curriculumArr = JSONArray()
                    mSelectedCurriculumList!!.forEach {
                        curriculumArr.add(it.id)
                    }
                    params["articleIdList"] = curriculumArr
                }

                /*部门人员集合*/
                val taskDeptUserListArr = JSONArray()
                // Each department becomes {deptId, userId:[...]}, with its user ids copied one by
                // one into a fresh array.
                for (taskDeptUserListBean in mSelectedList) {
                    val arrayMap = JSONObject()
                    arrayMap["deptId"] = taskDeptUserListBean.deptId
                    val userIdArr = JSONArray()
                    for (user in taskDeptUserListBean.userId) {
                        userIdArr.add(user)
                    }
                    arrayMap["userId"] = userIdArr
                    taskDeptUserListArr.add(arrayMap)
                }
                params["taskDeptUserList"] = taskDeptUserListArr
                // In department mode the personal list is always sent empty.
                params["taskUserList"] = JSONArray()

                //任务名称
                params["name"] = mName
                //是否全公开 0:否 1:是
                params["publicity"] = "0"
                //部门id
                params["teamId"] = mGroupId
                //部门任务：1 个人任务：2
                params["type"] = "1"
                params["startTime"] = this.mStartTime
                params["endTime"] = this.mEndTime
                //状态 草稿 0 发布 1
                params["state"] = state
                params["id"] = mDraftsId
                // Reads the switch at send time, so it reflects either the server value from
                // getDraftsDetail or the user's later toggle.
                params["punchInStatus"] = if (findViewById<SwitchButton>(R.id.switch_Button).isChecked) "1" else "0"
                // Converting to a JSON string and parsing it back turns the attachment beans into
                // plain JSON objects; fileList is left out when there are no attachments.
                if (mEnclosureList!!.size > 0) {
                    params["fileList"] = JSON.parseArray(JSON.toJSONString(mEnclosureList))
                }
                StudyMapper.updateDrafts(params.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, true) {
                    override fun onSuccess2Bean(bean: BaseBean?) {
                        // Success closes the earlier draft-editing screen through its static
                        // reference and then this screen; the !! throws if that reference is null.
                        Drafts_developTaskActivity.mActivity!!.finish()
                        this@Drafts_publishTaskActivity.finish()
                    }
                })

            } else {
                // Department mode with nobody selected means public: both assignee arrays are
                // empty, publicity is "1", and teamId is still sent.
                val params = JSONObject()
                //课程集合
                if (mSelectedCurriculumList!!.size > 0) {
                    val curriculumArr = JSONArray()
                    mSelectedCurriculumList!!.forEach {
                        curriculumArr.add(it.id)
                    }
                    params["articleIdList"] = curriculumArr
                }
                //任务名称
                params["name"] = mName
                //是否全公开 0:否 1:是
                params["publicity"] = "1"
                //部门人员集合
                params["taskDeptUserList"] = JSONArray()
                params["taskUserList"] = JSONArray()
                //部门id
                params["teamId"] = mGroupId
                //部门任务：1 个人任务：2
                params["type"] = "1"
                params["startTime"] = this.mStartTime
                params["endTime"] = this.mEndTime
                //状态 草稿 0 发布 1
                params["state"] = state
                params["id"] = mDraftsId
                params["punchInStatus"] = if (findViewById<SwitchButton>(R.id.switch_Button).isChecked) "1" else "0"
                if (mEnclosureList!!.size > 0) {
                    params["fileList"] = JSON.parseArray(JSON.toJSONString(mEnclosureList))
                }
                StudyMapper.updateDrafts(params.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, true) {
                    override fun onSuccess2Bean(bean: BaseBean?) {
                        Drafts_developTaskActivity.mActivity!!.finish()
                        this@Drafts_publishTaskActivity.finish()
                    }
                })
            }
        } else if (mDistributionStatus == "personal") {
            // Personal mode sends only the picked user ids, with teamId as an empty string and
            // type "2".
            if (!mOpenStatus) {
                val params = JSONObject()
                //课程集合
                if (mSelectedCurriculumList!!.size > 0) {
                    val curriculumArr = JSONArray()
                    mSelectedCurriculumList!!.forEach {
                        curriculumArr.add(it.id)
                    }
                    params["articleIdList"] = curriculumArr
                }
                //任务名称
                params["name"] = mName
                //是否全公开 0:否 1:是
                params["publicity"] = "0"
                //部门人员集合
                params["taskDeptUserList"] = JSONArray()
                /*指定人员 集合*/
                val taskUserListArr = JSONArray()
                // Only userId is taken from each SelectedUserBean.
                for (selectedUserBean in mSelectedUserList) {
                    taskUserListArr.add(selectedUserBean.userId)
                }
                params["taskUserList"] = taskUserListArr
                //部门id
                params["teamId"] = ""
                //部门任务：1 个人任务：2
                params["type"] = "2"
                params["startTime"] = this.mStartTime
                params["endTime"] = this.mEndTime
                //状态 草稿 0 发布 1
                params["state"] = state
                params["id"] = mDraftsId
                params["punchInStatus"] = if (findViewById<SwitchButton>(R.id.switch_Button).isChecked) "1" else "0"
                if (mEnclosureList!!.size > 0) {
                    params["fileList"] = JSON.parseArray(JSON.toJSONString(mEnclosureList))
                }
                StudyMapper.updateDrafts(params.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, true) {
                    override fun onSuccess2Bean(bean: BaseBean?) {
                        Drafts_developTaskActivity.mActivity!!.finish()
                        this@Drafts_publishTaskActivity.finish()
                    }
                })

            } else {
                // Personal mode made public: both arrays are empty and publicity is "1".
                val params = JSONObject()
                //课程集合
                if (mSelectedCurriculumList!!.size > 0) {
                    val curriculumArr = JSONArray()
                    mSelectedCurriculumList!!.forEach {
                        curriculumArr.add(it.id)
                    }
                    params["articleIdList"] = curriculumArr
                }
                //任务名称
                params["name"] = mName
                //是否全公开 0:否 1:是
                params["publicity"] = "1"
                //部门人员集合
                params["taskDeptUserList"] = JSONArray()
                params["taskUserList"] = JSONArray()
                //部门id
                params["teamId"] = ""
                //部门任务：1 个人任务：2
                params["type"] = "2"
                params["startTime"] = this.mStartTime
                params["endTime"] = this.mEndTime
                //状态 草稿 0 发布 1
                params["state"] = state
                params["id"] = mDraftsId
                params["punchInStatus"] = if (findViewById<SwitchButton>(R.id.switch_Button).isChecked) "1" else "0"
                if (mEnclosureList!!.size > 0) {
                    params["fileList"] = JSON.parseArray(JSON.toJSONString(mEnclosureList))
                }
                StudyMapper.updateDrafts(params.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, true) {
                    override fun onSuccess2Bean(bean: BaseBean?) {
                        Drafts_developTaskActivity.mActivity!!.finish()
                        this@Drafts_publishTaskActivity.finish()
                    }
                })
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_toolBar).text = "发布学习任务"
        // groupId is stored only when it is not blank by StringUtil.isSpace; otherwise mGroupId
        // stays null, and the assignee button then opens SelectUserActivity instead of
        // DistributionUserActivity.
        if (!StringUtil.isSpace(intent.getStringExtra("groupId"))) {
            mGroupId = intent.getStringExtra("groupId")
        }
        // mDraftsId becomes the id in both the detail request and every updateDrafts call.
        mDraftsId = intent.getStringExtra("draftsId")
        mName = intent.getStringExtra("name")
        /*课程列表*/
        mSelectedCurriculumList = intent.getSerializableExtra("data") as ArrayList<StudyRecommendBean.DataBean.RecordsBean>

        /*附件*/
        mEnclosureList = intent.getSerializableExtra("enclosure_data") as ArrayList<NewEnclosureBean>

        // The same name is shown in both the cover and the title views.
        findViewById<TextView>(R.id.curriculum_cover_Name).text = mName
        findViewById<TextView>(R.id.curriculum_Name).text = mName
        // Shows the course count as lessons, e.g. 3 selected courses give "3课时".
        findViewById<TextView>(R.id.curriculum_num).text = "${mSelectedCurriculumList!!.size}" + "课时"

        // Fetched after the extras are read, because the request body needs mDraftsId.
        getDraftsDetail()

        /*分配人员/部门*/
        findViewById<RelativeLayout>(R.id.ll_distribution).setOnClickListener {
            // Request codes 2 and 3 must match the checks in onActivityResult, which also expect
            // the same numbers as result codes.
            if (!StringUtil.isSpace(mGroupId)) {
                val intent = Intent(mContext, DistributionUserActivity::class.java)
                intent.putExtra("groupId", mGroupId)
                startActivityForResult(intent, 2)
            } else {
                val intent = Intent(mContext, SelectUserActivity::class.java)
                startActivityForResult(intent, 3)
            }
        }
        findViewById<RelativeLayout>(R.id.ll_startTime).setOnClickListener {
            val now = Calendar.getInstance()
            // The current minute becomes the earliest time the picker allows.
            choose("开始时间", now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))
        }
        findViewById<RelativeLayout>(R.id.ll_endTime).setOnClickListener {
            val now = Calendar.getInstance()
            choose("结束时间", now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))
        }
        // A non-public draft needs at least one department or one user; either list passes the
        // check, whichever mode is active. Public drafts skip the check.
        findViewById<TextView>(R.id.drafts).setOnClickListener {
            if (!mOpenStatus) { //不公开
                //      mSelectedList 已选部门列表;  mSelectedUserList 已选人员列表;
                if (mSelectedList.size > 0 || mSelectedUserList.size > 0) {
                    submit("0")
                } else {
                    ToastUtils.showShortToastCenter(mContext, "请选择分配人员")
                }
            } else { //全公开
                submit("0")
            }
        }

        // Same rule as the draft button, but sends state "1" to publish.
        findViewById<TextView>(R.id.publish).setOnClickListener {
            if (!mOpenStatus) {
                if (mSelectedList.size > 0 || mSelectedUserList.size > 0) {
                    submit("1")
                } else {
                    ToastUtils.showShortToastCenter(mContext, "请选择分配人员")
                }
            } else {
                submit("1")
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both requestCode and resultCode must be 2; any other result from that screen is ignored.
        if (requestCode == 2 && resultCode == 2) {  //添加: 部门人员
            /*分配部门状态*/
            mDistributionStatus = "dept"

            // Casts the returned list with no null check, so a missing data intent or extra makes
            // the cast throw.
            val taskDeptUserListBeanList = data?.getSerializableExtra("data") as ArrayList<DistributionUserBean.TaskDeptUserListBean>
            // Clearing first replaces the earlier department choice instead of appending to it;
            // mSelectedUserList is left as it was, and submit in dept mode reads only
            // mSelectedList.
            mSelectedList.clear()
            mSelectedList.addAll(taskDeptUserListBeanList)
            // An empty result means public to everyone: 0 departments sets mOpenStatus to true,
            // while 2 departments set it to false and show "已选择2部门".
            if (mSelectedList.size <= 0) {
                mOpenStatus = true
                findViewById<TextView>(R.id.select_num).text = "已选择公开所有人可见"
            } else {
                mOpenStatus = false
                findViewById<TextView>(R.id.select_num).text = "已选择${mSelectedList.size}部门"
            }
        }  else if (requestCode == 3 && resultCode == 3) {

            /*分配人员状态*/
            mDistributionStatus = "personal"

            // Same cast rule as the department branch; this list replaces mSelectedUserList.
            val selectedBeanList = data?.getSerializableExtra("data") as ArrayList<SelectedUserBean>
            mSelectedUserList.clear()
            mSelectedUserList.addAll(selectedBeanList)

            // Same rule as for departments: 0 users means public, and 5 users show "已选择5人" and
            // keep the task private.
            if (mSelectedUserList.size <= 0) {
                mOpenStatus = true
                findViewById<TextView>(R.id.select_num).text = "已选择公开所有人可见"
            } else {
                mOpenStatus = false
                findViewById<TextView>(R.id.select_num).text = "已选择${mSelectedUserList.size}人"
            }
        }
    }

    /**
     * Gives BaseActivity the layout that holds every view id this screen looks up.
     */
    override fun bindLayout(): Int = R.layout.activity_publish_task

}
