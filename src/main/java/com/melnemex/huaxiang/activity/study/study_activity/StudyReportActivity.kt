/*
 * Lets the user report an article. Four option rows act as a single-choice group that can also be
 * cleared, and there is also a free-text field. The report button posts the article id, the text
 * and the chosen type as JSON. initData reads the article id from the launching intent and wires
 * every clickable view to onClick, so it must run before any click can be handled. Each row click
 * flips its own flag, clears the other three flags and their check icons, and rewrites
 * mReportType, so the four flags and mReportType stay in step.
 */
package com.melnemex.huaxiang.activity.study.study_activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.StudyMapper
import com.melnemex.huaxiang.utils.ToastUtils

/**
 *  举报有4个类型
 *      1 = 垃圾广告
 *      2 = 内容不一致
 *      3 = 侵权
 *      4 = 违法犯罪
 */
class StudyReportActivity : BaseActivity(), View.OnClickListener {
    /**
     * Article id taken from the intent extra "id" in initData. It stays null if the launcher did
     * not supply one, and is sent as-is in the report body.
     */
    var mId: String? = null
    /**
     * The four status flags form a group in which at most one is true at any time. Submission
     * reads them to decide whether free text is required.
     */
    var mJunkAdStatus = false//是否选中垃圾广告 false 未选中 true选中
    var mInconsistentStatus = false//是否选中内容不一致 false 未选中 true选中
    var mTortStatus = false//是否选中侵权 false 未选中 true选中
    var mIllegalStatus = false//是否选中违法犯罪  false 未选中 true选中
    /**
     * Mirrors whichever flag is true: "1" to "4", or "" when none is set. Example: tapping junk ad
     * and then illegal crime leaves only mIllegalStatus true and this at "4". Tapping illegal
     * crime again sets it back to "".
     */
    var mReportType: String = ""//1.垃圾广告  2.内容不一致 3.侵权 4.违法犯罪


    /**
     * Called by BaseActivity. The findViewById lookups here expect the layout from bindLayout to
     * be in place already.
     */
    override fun initData() {
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.report)
        mId = intent.getStringExtra("id")
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_inconsistent_content).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_junkAd).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_content_infringement).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_illegal_crime).setOnClickListener(this)
        findViewById<TextView>(R.id.report).setOnClickListener(this)
    }

    override fun bindLayout(): Int {
        return R.layout.activity_study_report
    }

    /**
     * All four option branches share the same toggle shape. A change to one must be copied to the
     * others, or the flags, icons and mReportType drift apart.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Leaving through the back button sends nothing.
            R.id.backs_toolBar -> finish()
            R.id.rl_junkAd -> {//垃圾广告
                // Deselect path: only this row's flag and icon change, because the other three
                // were already false while this one was true.
                if (mJunkAdStatus) {
                    //已经选中了,再次点击取消选中
                    mJunkAdStatus = false
                    mReportType = ""
                    findViewById<ImageView>(R.id.iv_junkAd_check)
                            .setBackgroundResource(R.mipmap.dot_unselected_icon)
                } else {
                    //没选过,选中
                    mJunkAdStatus = true
                    // Select path: set this type, then reset the other three icons and flags so
                    // the single-choice rule holds.
                    mReportType = "1"
                    findViewById<ImageView>(R.id.iv_junkAd_check)
                            .setBackgroundResource(R.mipmap.dot_selected_icon)
                    findViewById<ImageView>(R.id.iv_inconsistent_check)
                            .setBackgroundResource(R.mipmap.dot_unselected_icon)
                    findViewById<ImageView>(R.id.iv_infringement_check)
                            .setBackgroundResource(R.mipmap.dot_unselected_icon)
                    findViewById<ImageView>(R.id.iv_illegal_check)
                            .setBackgroundResource(R.mipmap.dot_unselected_icon)

                    //取消其余选中
                    mInconsistentStatus = false
                    mTortStatus = false
                    mIllegalStatus = false
                }
            }
            R.id.rl_inconsistent_content -> {//内容不一致
                if (mInconsistentStatus) {
                    //已经选中了,再次点击取消选中
                    mInconsistentStatus = false
                    mReportType = ""
                    findViewById<ImageView>(R.id.iv_inconsistent_check)
                            .setBackgroundResource(R.mipmap.dot_unselected_icon)
                } else {
                    //没选过,选中
                    mInconsistentStatus = true
                    mReportType = "2"
                    findViewById<ImageView>(R.id.iv_inconsistent_check)
                            .setBackgroundResource(R.mipmap.dot_selected_icon)
                    findViewById<ImageView>(R.id.iv_junkAd_check)
                            .setBackgroundResource(R.mipmap.dot_unselected_icon)
                    findViewById<ImageView>(R.id.iv_infringement_check)
                            .setBackgroundResource(R.mipmap.dot_unselected_icon)
                    findViewById<ImageView>(R.id.iv_illegal_check)
                            .setBackgroundResource(R.mipmap.dot_unselected_icon)

                    //取消其余选中
                    mJunkAdStatus = false
                    mTortStatus = false
                    mIllegalStatus = false
                }
            }
            R.id.rl_content_infringement -> {//内容侵权
                if (mTortStatus) {
                    //已经选中了,再次点击取消选中
                    mTortStatus = false
                    mReportType = ""
                    findViewById<ImageView>(R.id.iv_infringement_check)
                            .setBackgroundResource(R.mipmap.dot_unselected_icon)
                } else {
                    //没选过,选中
                    mTortStatus = true
                    mReportType = "3"
                    findViewById<ImageView>(R.id.iv_infringement_check)
                            .setBackgroundResource(R.mipmap.dot_selected_icon)
                    findViewById<ImageView>(R.id.iv_inconsistent_check)
                            .setBackgroundResource(R.mipmap.dot_unselected_icon)
                    findViewById<ImageView>(R.id.iv_junkAd_check)
                            .setBackgroundResource(R.mipmap.dot_unselected_icon)
                    findViewById<ImageView>(R.id.iv_illegal_check)
                            .setBackgroundResource(R.mipmap.dot_unselected_icon)

                    //取消其余选中
                    mInconsistentStatus = false
                    mJunkAdStatus = false
                    mIllegalStatus = false
                }
            }
            R.id.rl_illegal_crime -> {//违法犯罪
                if (mIllegalStatus) {
                    //已经选中了,再次点击取消选中
                    mIllegalStatus = false
                    mReportType = ""
                    findViewById<ImageView>(R.id.iv_illegal_check)
                            .setBackgroundResource(R.mipmap.dot_unselected_icon)
                } else {
                    //没选过,选中
                    mIllegalStatus = true
                    mReportType = "4"
                    findViewById<ImageView>(R.id.iv_illegal_check)
                            .setBackgroundResource(R.mipmap.dot_selected_icon)
                    findViewById<ImageView>(R.id.iv_infringement_check)
                            .setBackgroundResource(R.mipmap.dot_unselected_icon)
                    findViewById<ImageView>(R.id.iv_inconsistent_check)
                            .setBackgroundResource(R.mipmap.dot_unselected_icon)
                    findViewById<ImageView>(R.id.iv_junkAd_check)
                            .setBackgroundResource(R.mipmap.dot_unselected_icon)

                    //取消其余选中
                    mJunkAdStatus = false
                    mInconsistentStatus = false
                    mTortStatus = false
                }
            }
            R.id.report -> {
                // An option may be skipped only when free text is given. With no option and an
                // empty field, the submission stops with a toast. isEmpty means a field holding
                // only spaces still passes.
                if (!mJunkAdStatus && !mInconsistentStatus && !mTortStatus && !mIllegalStatus) {
                    val text = findViewById<EditText>(R.id.edit_other).text.toString()
                    if (text.isEmpty()) {
                        ToastUtils.showShortToastCenter(mContext, "至少选一个选项")
                        return
                    }
                }
                // Body fields: articleId comes from mId, reason from the text field, and type from
                // mReportType. When only text is entered, type is "".
                val jsReport = JSONObject()
                jsReport["articleId"] = mId
                // The text is read and sent even when an option is chosen, so reason may be empty
                // in that case.
                jsReport["reason"] = findViewById<EditText>(R.id.edit_other).text.toString()
                jsReport["type"] = mReportType

                val js = jsReport.toString()
                // The serialized JSON string is handed to reportArticle, and the callback is told
                // to parse the response into BaseBean.
                StudyMapper.reportArticle(js, object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, true) {
                    // This override is the only place where a submitted report closes the screen:
                    // it confirms with a toast, then finishes.
                    override fun onSuccess2Bean(bean: BaseBean?) {
                        ToastUtils.showShortToastCenter(mContext, "已举报!")
                        finish()
                    }
                })
            }
        }
    }

}
