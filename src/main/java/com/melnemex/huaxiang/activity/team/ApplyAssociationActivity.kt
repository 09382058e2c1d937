package com.melnemex.huaxiang.activity.team

import android.content.Intent
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.bean.AllGroupBean
import com.melnemex.huaxiang.adapter.DialogGroupAdapter
import com.melnemex.huaxiang.fragment.bean.GroupBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.net.urls.WorkMapper
import com.melnemex.huaxiang.utils.GlideUtils
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Activity that links one team, given by the JSON "info" extra, to another team the user picks. It
 * preselects a candidate team, lets the user choose another from a bottom dialog, and sends the
 * pair to WorkMapper.bindParentTeam.
 */
class ApplyAssociationActivity : BaseActivity() {
    /**
     * Read only from the "groupId" key of the info extra, and sent as parentTeamId on commit.
     */
    var mGroupId: String? = null
    /**
     * Stays null until initAllGroup or a tap in the dialog sets it, and the commit handler refuses
     * to send while it is blank.
     */
    var mSelectedGroupId: String? = null//选中的团队id
    var mTemporaryName: String? = null//主团队名称
    var mTemporaryId: String? = null//主团队id
    /**
     * Shared with the dialog adapter, so it is cleared and refilled before each dialog is shown,
     * and click positions index into this filtered list.
     */
    var mList: ArrayList<AllGroupBean.DataBean> = ArrayList()

    override fun initData() {
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.team_association)

        // The key checks below treat a missing key and a blank value alike, as absent.
        val mJsonObject = JSON.parseObject(intent.getStringExtra("info"))
        if (mJsonObject.containsKey("groupId") && !StringUtil.isSpace(mJsonObject.getString("groupId"))) {
            mGroupId = mJsonObject.getString("groupId")
        } else {
            // Returning here skips every listener and network call below, so the screen only
            // offers the back button.
            ToastUtils.showShortToastCenter(mContext, "参数错误!")
            return
        }
        if (mJsonObject.containsKey("groupHead") && !StringUtil.isSpace(mJsonObject.getString("groupHead"))) {
            GlideUtils.glideGroupHead(mContext, mJsonObject.getString("groupHead"), findViewById<RoundedImageView>(R.id.groupHead))
        } else if (!GlideUtils.isDestroy(this)) {
            Glide.with(mContext).load(R.mipmap.final_group_icon).into(findViewById<RoundedImageView>(R.id.groupHead))
        }
        if (mJsonObject.containsKey("groupName") && !StringUtil.isSpace(mJsonObject.getString("groupName"))) {
            findViewById<TextView>(R.id.groupName).text = mJsonObject.getString("groupName")
        }
        if (mJsonObject.containsKey("real") && !StringUtil.isSpace(mJsonObject.getString("real"))) {
            // Only the exact string "0" shows the not-certified icon; any other non-blank value
            // shows the certified one, and a missing or blank value leaves the image untouched.
            if (mJsonObject.getString("real").equals("0")) {
                findViewById<ImageView>(R.id.real_status).setBackgroundResource(R.mipmap.not_certified2_icon)
            } else {
                findViewById<ImageView>(R.id.real_status).setBackgroundResource(R.mipmap.association_certified_icon)
            }
        }
        // Starts an asynchronous chain, query_group then initAllGroup, that fills in the default
        // selection later.
        getDefaultGroup()

        findViewById<RelativeLayout>(R.id.rl_select_group).setOnClickListener {
            // The request runs only when StringUtil.isFastClick() returns true, so a rejected tap
            // does nothing.
            if (StringUtil.isFastClick()) {
                GroupMapper.getAllGroup(object : OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean::class.java, false) {
                    override fun onSuccess2Bean(bean: AllGroupBean) {
                        //只保留 creator 为 1 且 parentId 为 0 的团队
                        for (i in bean.data.indices.reversed()) {
                            // The loop walks indices from the end so removeAt never shifts an
                            // element not yet checked; with items 0, 1 and 2, removing index 2 and
                            // then index 0 leaves the old index 1 intact.
                            if (!bean.data[i].creator.equals("1") || !bean.data[i].parentId.equals("0")) {
                                bean.data.removeAt(i)
                            }
                        }
                        for (i in bean.data.indices) {
                            // Marks the entry matching the current selection so the adapter can
                            // show it as chosen.
                            if (mSelectedGroupId.equals(bean.data[i].teamId)) {
                                bean.data[i].isSelected = true
                            }
                        }
                        // The list is swapped before the dialog is built, because the adapter is
                        // given this same list instance.
                        mList.clear()
                        mList.addAll(bean.data)
                        NiceDialog.init()
                            .setLayoutId(R.layout.selected_group_layout)
                            .setConvertListener(object : ViewConvertListener() {
                                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                                    //对RecyclerView进行配置
                                    val rvModel = holder.getView<RecyclerView>(R.id.rv_dialog)
                                    val layoutManager = LinearLayoutManager(this@ApplyAssociationActivity.mContext)
                                    layoutManager.orientation = RecyclerView.VERTICAL
                                    rvModel.layoutManager = layoutManager
                                    val rvAdapter = DialogGroupAdapter(R.layout.dialog_group_layout, mList)
                                    rvModel.adapter = rvAdapter
                                    // The dialog is dismissed first; then the tapped entry's
                                    // teamId becomes the selection and its teamName is shown on
                                    // the row.
                                    rvAdapter.setOnItemClickListener { _, _, position ->
                                        dialog.dismiss()
                                        mSelectedGroupId = mList[position].teamId
                                        findViewById<TextView>(R.id.select_groupName).text = mList[position].teamName
                                    }
                                }
                            })
                            .setOutCancel(true)
                            .setDimAmount(0.5f)
                            .setGravity(Gravity.BOTTOM)
                            .show(supportFragmentManager)
                    }
                })
            }
        }
        findViewById<TextView>(R.id.commit).setOnClickListener {
            if (StringUtil.isFastClick()) {
                // The selection can be blank when the filtered list was empty, or before the
                // default chain has finished.
                if (StringUtil.isSpace(mSelectedGroupId)) {
                    ToastUtils.showShortToastCenter(mContext, "请选择要关联的下级团队")
                    return@setOnClickListener
                }
                // The body pairs the team from the info extra as parentTeamId with the chosen team
                // as teamId; a remark is added only when it is non-blank.
                val mObject = JSONObject()
                mObject["parentTeamId"] = mGroupId
                mObject["teamId"] = mSelectedGroupId
                if (!StringUtil.isSpace(findViewById<EditText>(R.id.edit_remark).text.toString())) {
                    mObject["remark"] = findViewById<EditText>(R.id.edit_remark).text.toString()
                }
                WorkMapper.bindParentTeam(mObject.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, true) {
                    override fun onSuccess2Bean(bean: BaseBean?) {
                        // On success the group name shown on screen is passed on, and finish()
                        // removes this screen from the back stack.
                        val intent = Intent(this@ApplyAssociationActivity.mContext, AssociationCommitActivity::class.java)
                        intent.putExtra("groupName", findViewById<TextView>(R.id.groupName).text.toString())
                        startActivity(intent)
                        finish()
                    }
                })
            }
        }
    }

    /**
     * 获取主团队
     */
    private fun getDefaultGroup() {
        GroupMapper.query_group(object : OkGoStringCallBack<GroupBean>(mContext, GroupBean::class.java, false) {
            override fun onSuccess2Bean(bean: GroupBean) {
                // Without a mainTeam the chain stops here, so no default team is selected and the
                // user must pick one.
                if (bean.data.mainTeam != null) {
                    mTemporaryName = bean.data.mainTeam.teamName
                    mTemporaryId = bean.data.mainTeam.teamId
                    initAllGroup()
                }
            }
        })
    }

    private fun initAllGroup() {
        GroupMapper.getAllGroup(object : OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean::class.java, false) {
            override fun onSuccess2Bean(bean: AllGroupBean) {
                // Same filter as the dialog, so the default is always chosen from the teams the
                // dialog would list.
                for (i in bean.data.indices.reversed()) {
                    if (!bean.data[i].creator.equals("1") || !bean.data[i].parentId.equals("0")) {
                        bean.data.removeAt(i)
                    }
                }
                // Holds "has" once mTemporaryId is found in the filtered list, and otherwise stays
                // blank.
                var hasTemporary = ""
                for (i in bean.data.indices) {
                    if (bean.data[i].teamId.equals(mTemporaryId)) {
                        hasTemporary = "has"
                    }
                }
                //主团队在列表中则默认选中主团队，否则选中第一个
                if (StringUtil.isSpace(hasTemporary)) {
                    // For example, if the filtered list is A and B and the main team is C, A is
                    // selected; if the main team is B, B is selected. An empty list leaves the
                    // selection null.
                    if (bean.data.size > 0) {
                        findViewById<TextView>(R.id.select_groupName).text = bean.data[0].teamName
                        mSelectedGroupId = bean.data[0].teamId
                    }
                } else {
                    findViewById<TextView>(R.id.select_groupName).text = mTemporaryName
                    mSelectedGroupId = mTemporaryId
                }
            }
        })
    }

    /**
     * Layout that holds every view id looked up in initData.
     */
    override fun bindLayout(): Int = R.layout.activity_apply_association
}
