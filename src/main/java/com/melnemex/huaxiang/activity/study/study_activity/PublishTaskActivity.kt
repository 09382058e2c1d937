/*
 * Builds and sends a request to create a study task from a screen opened with a course name, its
 * lesson list and its attachments. The user picks who gets the task in one of two picker screens:
 * department members when a groupId was passed in, individual users otherwise. onActivityResult
 * records which mode was used, the chosen people, and whether an empty choice makes the task
 * public. Two time pickers fill the start and end time strings. The draft and publish buttons both
 * call submit, which builds a fastjson object from this shared state, posts it through
 * StudyMapper.addTask, and on success closes this screen and DevelopTaskActivity.
 */
package com.melnemex.huaxiang.activity.study.study_activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.study.bean.NewEnclosureBean
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendBean.DataBean.RecordsBean
import com.melnemex.huaxiang.activity.study.bean.StudySelectBean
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
 * Holds selection state shared by initData, onActivityResult and submit; submit reads every field,
 * so the pickers must fill them before a button is pressed.
 */
class PublishTaskActivity : BaseActivity() {
    /**
     * 开始时间
     */
    var mStartTime: String? = null

    /**
     * 结束时间
     */
    var mEndTime: String? = null

    /**
     * True when the last picker returned an empty list, which sends the task as public
     * ("publicity" = "1") with no recipients; it starts false, so the buttons demand a selection
     * until a picker returns.
     */
    var mOpenStatus = false

    //部门页面进入时才有值
    var mGroupId: String? = null
    /**
     * Task name from the "name" extra; shown in both header views and sent as "name".
     */
    var mName: String? = null
    /**
     * Lessons from the "data" extra; their ids become "articleIdList" and their count is shown as
     * the lesson total.
     */
    var mSelectedCurriculumList: ArrayList<RecordsBean>? = null
    /**
     * Attachments from the "enclosure_data" extra, sent as "fileList" only when the list is
     * non-empty.
     */
    var mEnclosureList: ArrayList<NewEnclosureBean>? = null
    /**
     * Set to "dept" or "personal" by onActivityResult; submit builds nothing while it is still
     * null, so a picker must have returned at least once.
     */
    var mDistributionStatus: String? = null
    /**
     * Department picker result; each entry's id goes into the userId array inside
     * taskDeptUserList.
     */
    var mSelectedList: ArrayList<StudySelectBean> = ArrayList()
    /**
     * Individual picker result; each entry's userId goes into taskUserList.
     */
    var mSelectedUserList: ArrayList<SelectedUserBean> = ArrayList()
    /**
     * Rebuilt on every choose call; only the most recent picker is kept.
     */
    var pvTime: TimePickerView? = null
    override fun bindLayout(): Int {
        return R.layout.activity_publish_task
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_toolBar).text = "发布学习任务"

        //判断是否在部门页面
        if (!StringUtil.isSpace(intent.getStringExtra("groupId"))) {
            // groupId is stored only when not blank, so mGroupId stays null otherwise and the
            // distribution click opens the individual-user picker.
            mGroupId = intent.getStringExtra("groupId")
        }
        mName = intent.getStringExtra("name")
        // Both extras are cast without checks, and both lists are later dereferenced with !!, so
        // the caller must always supply them.
        mSelectedCurriculumList =
            intent.getSerializableExtra("data") as ArrayList<RecordsBean>
        mEnclosureList =
            intent.getSerializableExtra("enclosure_data") as ArrayList<NewEnclosureBean>
        findViewById<TextView>(R.id.curriculum_cover_Name).text = mName
        findViewById<TextView>(R.id.curriculum_Name).text = mName
        // Shows the lesson count, e.g. three selected lessons give "3课时".
        val Times = "" + mSelectedCurriculumList!!.size + "课时"
        findViewById<TextView>(R.id.curriculum_num).text = Times


        //选择分配范围
        findViewById<RelativeLayout>(R.id.ll_distribution).setOnClickListener {
            // Uses request code 2 with DistributionUserActivity for a department and 3 with
            // SelectUserActivity otherwise; onActivityResult only accepts a result code equal to
            // the request code.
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
            // Both time buttons pass the current moment, which becomes the picker's lower bound,
            // so past times cannot be picked.
            val calendar = Calendar.getInstance()
            choose(
                "开始时间",
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH],
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE]
            )
        }

        findViewById<RelativeLayout>(R.id.ll_endTime).setOnClickListener {
            val calendar = Calendar.getInstance()
            choose(
                "结束时间",
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH],
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE]
            )

        }

        // A public task needs no recipient check; otherwise at least one person in either list is
        // required before saving. This draft button submits state "0".
        findViewById<TextView>(R.id.drafts).setOnClickListener {
            if (mOpenStatus) {
                submit("0")
            } else {
                if (mSelectedList.size <= 0 && mSelectedUserList.size <= 0) {
                    ToastUtils.showShortToastCenter(mContext, "请选择分配人员")
                    return@setOnClickListener
                }
                submit("0")
            }
        }

        // Same check as the draft button, but submits state "1".
        findViewById<TextView>(R.id.publish).setOnClickListener {
            if (mOpenStatus) {
                submit("1")
            } else {
                if (mSelectedList.size <= 0 && mSelectedUserList.size <= 0) {
                    ToastUtils.showShortToastCenter(mContext, "请选择分配人员")
                    return@setOnClickListener
                }
                submit("1")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is used only when its code matches the request code, so a cancelled picker
        // leaves the earlier state as it was.
        if (requestCode == 2 && resultCode == 2) {
            mDistributionStatus = "dept"
            // data is cast directly. An empty returned list switches to public mode: zero people
            // shows "已选择公开所有人可见", and two people show "已选择2人".
            val list = data?.getSerializableExtra("data") as ArrayList<StudySelectBean>
            mSelectedList.clear()
            mSelectedList.addAll(list)
            if (mSelectedList.size <= 0) {
                mOpenStatus = true
                findViewById<TextView>(R.id.select_num).text =  "已选择公开所有人可见"
            } else {
                mOpenStatus = false
                findViewById<TextView>(R.id.select_num).text = "已选择" + mSelectedList.size + "人"
            }
        } else if (requestCode == 3 && resultCode == 3) {
            mDistributionStatus = "personal"
            val list = data?.getSerializableExtra("data") as ArrayList<SelectedUserBean>
            mSelectedUserList.clear()
            mSelectedUserList.addAll(list)
            if (mSelectedUserList.size <= 0) {
                mOpenStatus = true
                findViewById<TextView>(R.id.select_num).text =  "已选择公开所有人可见"
            } else {
                mOpenStatus = false
                findViewById<TextView>(R.id.select_num).text = "已选择" + mSelectedUserList.size + "人"
            }
        }
    }


    /**
     * Opens a minute-precision picker titled with type; "开始时间" writes the start fields, and any
     * other value writes the end fields.
     */
    private  fun choose(type: String, year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        val startData = Calendar.getInstance()
        val selectedDate = Calendar.getInstance()
        // Kotlin's indexed set here calls Calendar.set(year, month, day, hour, minute), making the
        // passed moment the earliest one that can be selected.
        selectedDate[year, month, day, hour] = minute
        val endDate = Calendar.getInstance()
        // The upper bound is fixed in code; month 11 is the twelfth month because Calendar months
        // are zero-based.
        endDate[2100, 11, 1, 23] = 59
        // Opens on the current time with a range from the passed moment to endDate; a tap outside
        // the picker cancels it and changes no state.
        pvTime = TimePickerBuilder(
            this
        ) { date: Date, view: View? ->
            if (type == "开始时间") {
                findViewById<TextView>(R.id.startTime).text = getTimes(date)
                // The picked time is shown as "yyyy-MM-dd HH:mm" and stored with ":00" added,
                // giving the "yyyy-MM-dd HH:mm:ss" form that is sent; setType hides the seconds
                // column.
                mStartTime = getTimes(date) + ":00"
            } else {
                findViewById<TextView>(R.id.endTime).text = getTimes(date)
                mEndTime = getTimes(date) + ":00"
            }
        }
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setCancelText("取消")
            .setSubmitText("确定")
            .setContentTextSize(15)
            .setTitleSize(15)
            .setSubCalSize(15)
            .setTitleText(type)
            .setOutSideCancelable(true)
            .isCyclic(true)
            .setTitleColor(resources.getColor(R.color.colorBlack_333333))
            .setSubmitColor(resources.getColor(R.color.colorBlack_333333))
            .setCancelColor(resources.getColor(R.color.colorBlack_333333))
            .setDate(startData)
            .setRangDate(selectedDate, endDate)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(true)
            .isDialog(false)
            .build()
        pvTime!!.show()
    }


    /*
    * 获取时间格式化代码
    * 将获取的时间转为String
    * */
    private fun getTimes(date: Date): String {
        // No zone or locale is given, so the device defaults apply.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return format.format(date)
    }


    /*
    * 提交
    * */
    private fun submit(state : String) {
        if (mStartTime != null && mEndTime != null && mEndTime!! < mStartTime!!) {
            ToastUtils.showShortToastCenter(mContext, "结束时间不能早于开始时间")
            return
        }
        // There are four branches: department or personal mode, each either public or targeted.
        // All share name, lessons, times, state, the punch-in flag and attachments, and differ
        // only in publicity, recipient lists, teamId and type. If mDistributionStatus is null, no
        // branch runs and nothing is sent.
        if (mDistributionStatus.equals("dept")) {
            if (!mOpenStatus) {
                val jsonObject = JSONObject()
                // articleIdList is left out entirely when there are no lessons.
                if (mSelectedCurriculumList!!.size > 0) {
                    val idsList = JSONArray()
                    repeat(mSelectedCurriculumList!!.size) {
                        idsList.add(mSelectedCurriculumList!![it].id)
                    }
                    jsonObject["articleIdList"] = idsList
                }

                // Department recipients go out as one entry wrapping all chosen ids; picks with
                // ids a and b give a single object whose userId is [a, b].
                val taskDeptUserList = JSONArray()
                val deptUser = JSONObject()
                deptUser["deptId"] = ""

                val userIds = JSONArray()
                repeat(mSelectedList.size) {
                    userIds.add(mSelectedList[it].id)
                }
                deptUser["userId"] = userIds
                taskDeptUserList.add(deptUser)
                jsonObject["taskDeptUserList"] = taskDeptUserList

                jsonObject["taskUserList"] = JSONArray()

                jsonObject["name"] = mName
                jsonObject["publicity"] = "0"
                jsonObject["teamId"] = mGroupId
                jsonObject["type"] = "1"
                jsonObject["startTime"] = mStartTime
                jsonObject["endTime"] = mEndTime
                jsonObject["state"] = state
                // The punch-in flag reads the switch at submit time, "1" when it is on.
                jsonObject["punchInStatus"] = if (findViewById<SwitchButton>(R.id.switch_Button).isChecked) "1" else "0"

                if (mEnclosureList!!.size > 0) {
                    // The beans are serialised and parsed back so that fileList holds a plain
                    // JSONArray of their properties.
                    jsonObject["fileList"] = JSON.parseArray(JSON.toJSONString(mEnclosureList))
                }
                val submit = jsonObject.toString()
                // On success, the callback finishes DevelopTaskActivity.mActivity, which must be
                // non-null at that point, and then this screen; no other outcome is handled here.
                StudyMapper.addTask(submit, object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, true) {
                    override fun onSuccess2Bean(bean: BaseBean?) {
                            DevelopTaskActivity.mActivity!!.finish()
                            finish()
                        }
                })
            } else {
                // Public department task: both recipient lists are empty and publicity is "1", but
                // it is still tied to mGroupId with type "1".
                val jsonObject = JSONObject()
                if (mSelectedCurriculumList!!.size > 0) {
                    val idsList = JSONArray()
                    repeat(mSelectedCurriculumList!!.size) {
                        idsList.add(mSelectedCurriculumList!![it].id)
                    }
                    jsonObject["articleIdList"] = idsList
                }
                jsonObject["name"] = mName
                jsonObject["publicity"] = "1"
                jsonObject["taskDeptUserList"] = JSONArray()
                jsonObject["taskUserList"] = JSONArray()
                jsonObject["teamId"] = mGroupId
                jsonObject["type"] = "1"
                jsonObject["startTime"] = mStartTime
                jsonObject["endTime"] = mEndTime
                jsonObject["state"] = state
                jsonObject["punchInStatus"] = if (findViewById<SwitchButton>(R.id.switch_Button).isChecked) "1" else "0"

                if (mEnclosureList!!.size > 0) {
                    jsonObject["fileList"] = JSON.parseArray(JSON.toJSONString(mEnclosureList))
                }
                val submit = jsonObject.toString()
                StudyMapper.addTask(submit, object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, true) {
                    override fun onSuccess2Bean(bean: BaseBean?) {
                            DevelopTaskActivity.mActivity!!.finish()
                            finish()
                        }
                })
            }
        } else if (mDistributionStatus.equals("personal")) {
            // Personal mode uses type "2" and a blank teamId, and sends the user ids directly in
            // taskUserList.
            if (!mOpenStatus) {
                val jsonObject = JSONObject()
                if (mSelectedCurriculumList!!.size > 0) {
                    val idsList = JSONArray()
                    repeat(mSelectedCurriculumList!!.size) {
                        idsList.add(mSelectedCurriculumList!![it].id)
                    }
                    jsonObject["articleIdList"] = idsList
                }
                jsonObject["name"] = mName
                jsonObject["publicity"] = "0"

                jsonObject["taskDeptUserList"] = JSONArray()

                val userIds = JSONArray()
                repeat(mSelectedUserList.size) {
                    userIds.add(mSelectedUserList[it].userId)
                }
                jsonObject["taskUserList"] = userIds

                jsonObject["teamId"] = ""
                jsonObject["type"] = "2"
                jsonObject["startTime"] = mStartTime
                jsonObject["endTime"] = mEndTime
                jsonObject["state"] = state
                jsonObject["punchInStatus"] = if (findViewById<SwitchButton>(R.id.switch_Button).isChecked) "1" else "0"

                if (mEnclosureList!!.size > 0) {
                    jsonObject["fileList"] = JSON.parseArray(JSON.toJSONString(mEnclosureList))
                }
                val submit = jsonObject.toString()
                StudyMapper.addTask(submit, object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, true) {
                    override fun onSuccess2Bean(bean: BaseBean?) {
                            DevelopTaskActivity.mActivity!!.finish()
                            finish()
                        }
                })
            } else {
                // Public personal task: both recipient lists are empty and publicity is "1".
                val jsonObject = JSONObject()
                if (mSelectedCurriculumList!!.size > 0) {
                    val idsList = JSONArray()
                    repeat(mSelectedCurriculumList!!.size) {
                        idsList.add(mSelectedCurriculumList!![it].id)
                    }
                    jsonObject["articleIdList"] = idsList
                }
                jsonObject["name"] = mName
                jsonObject["publicity"] = "1"
                jsonObject["taskDeptUserList"] = JSONArray()
                jsonObject["taskUserList"] = JSONArray()
                jsonObject["teamId"] = ""
                jsonObject["type"] = "2"
                jsonObject["startTime"] = mStartTime
                jsonObject["endTime"] = mEndTime
                jsonObject["state"] = state
                jsonObject["punchInStatus"] = if (findViewById<SwitchButton>(R.id.switch_Button).isChecked) "1" else "0"

                if (mEnclosureList!!.size > 0) {
                    jsonObject["fileList"] = JSON.parseArray(JSON.toJSONString(mEnclosureList))
                }
                val submit = jsonObject.toString()
                StudyMapper.addTask(submit, object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, true) {
                    override fun onSuccess2Bean(bean: BaseBean?) {
                            DevelopTaskActivity.mActivity!!.finish()
                            finish()
                        }
                })

            }
        }
    }

}
