/*
 * Shows a feedback form with a toolbar back button that closes the screen, three category tabs and
 * a submit button. Each tab's click handler repaints all three tabs. The tapped tab gets the
 * selected drawable and blue text, and the other two go back to the plain drawable and grey. No
 * field records which tab was chosen. Submit reads the ScrollEditText content and shows a toast if
 * it is empty; otherwise it hides the keyboard, shows a success toast and finishes.
 */
package com.melnemex.huaxiang.activity.mine

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.utils.KeyBoardUtils
import com.melnemex.huaxiang.utils.ToastUtils
import com.melnemex.huaxiang.view.ScrollEditText

class ProblemFeedbackActivity : BaseActivity() {
    override fun bindLayout(): Int {
        return R.layout.activity_problem_feedback
    }

    override fun initData() {
        val backsToolBar = findViewById<RelativeLayout>(R.id.backs_toolBar)
        backsToolBar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        val title= findViewById<TextView>(R.id.title_toolBar)
        title.text = getString(R.string.problem_feedback)

        // All three listeners below capture these three tab views, which is what lets each handler
        // reset the other two tabs as well as its own.
        val abnormal_feedback= findViewById<TextView>(R.id.abnormal_feedback)
        val feature_suggestions= findViewById<TextView>(R.id.feature_suggestions)
        val bug_feedback= findViewById<TextView>(R.id.bug_feedback)
        // Together the three handlers keep exactly one tab in the selected style after any tap.
        // Tapping the tab that is already selected just applies the same styles again.
        abnormal_feedback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                abnormal_feedback.setBackgroundResource(R.drawable.feedback_selected_shape)
                feature_suggestions.setBackgroundResource(R.drawable.feedback_shape)
                bug_feedback.setBackgroundResource(R.drawable.feedback_shape)
                abnormal_feedback.setTextColor(resources.getColor(R.color.colorBlue_1784FF))
                feature_suggestions.setTextColor(resources.getColor(R.color.color_Gray_888888))
                bug_feedback.setTextColor(resources.getColor(R.color.color_Gray_888888))
            }

        })
        feature_suggestions.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                abnormal_feedback.setBackgroundResource(R.drawable.feedback_shape)
                feature_suggestions.setBackgroundResource(R.drawable.feedback_selected_shape)
                bug_feedback.setBackgroundResource(R.drawable.feedback_shape)
                abnormal_feedback.setTextColor(resources.getColor(R.color.color_Gray_888888))
                feature_suggestions.setTextColor(resources.getColor(R.color.colorBlue_1784FF))
                bug_feedback.setTextColor(resources.getColor(R.color.color_Gray_888888))
            }

        })
        bug_feedback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                abnormal_feedback.setBackgroundResource(R.drawable.feedback_shape)
                feature_suggestions.setBackgroundResource(R.drawable.feedback_shape)
                bug_feedback.setBackgroundResource(R.drawable.feedback_selected_shape)
                abnormal_feedback.setTextColor(resources.getColor(R.color.color_Gray_888888))
                feature_suggestions.setTextColor(resources.getColor(R.color.color_Gray_888888))
                bug_feedback.setTextColor(resources.getColor(R.color.colorBlue_1784FF))
            }

        })
        var submit= findViewById<TextView>(R.id.submit)
        submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The text is read when submit is clicked, not in initData, so it holds whatever
                // the user has typed by then.
                val edit_content = findViewById<ScrollEditText>(R.id.edit_content).text.toString()
                // Only a zero-length string is rejected. Whitespace such as "  " has length 2, so
                // it passes and reaches the success toast.
                if (edit_content.isEmpty()) {
                    ToastUtils.showShortToastCenter(mContext, "请输入反馈内容")
                    return
                }
                // The keyboard is closed through the clicked view before the toast and finish run.
                KeyBoardUtils.closeKeybordView(v, mContext)
                ToastUtils.showShortToastCenter(mContext, "反馈成功!")
                finish()
            }

        })
    }
}
