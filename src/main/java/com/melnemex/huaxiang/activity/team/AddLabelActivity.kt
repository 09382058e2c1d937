/*
 * Lets the user add a new post (职务) to a team. The screen reuses the post editor's layout with its
 * delete control hidden, sends the post name, level and optional remark with the team id taken
 * from the "groupId" extra, and finishes with result code 2 once the server accepts. A missing
 * name stops the save with a toast before anything is sent.
 */
package com.melnemex.huaxiang.activity.team

import android.content.Intent
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_label_editing.*

/**
 * 添加职务: a new post of the team "groupId", on the post editor's form. Result code 2 tells the
 * caller to reload its posts.
 */
class AddLabelActivity : BaseActivity() {

    override fun bindLayout(): Int = R.layout.activity_label_editing

    override fun initData() {
        title_toolBar.text = getString(R.string.add_label)
        backs_toolBar.setOnClickListener { finish() }
        // Hidden because a post that has not been saved yet has nothing to delete.
        delete.visibility = View.GONE
        saveLabel.setOnClickListener {
            // Only a fully empty name is refused here. Text of spaces alone passes this check.
            if (edit_roleName.text.toString().isEmpty()) {
                ToastUtils.showShortToastCenter(mContext, "请输入职务名称")
                return@setOnClickListener
            }
            val json = JSONObject()
            // The caller must put the team id under "groupId". Without it getStringExtra returns
            // null and teamId is sent as null.
            json["teamId"] = intent.getStringExtra("groupId")
            json["postName"] = edit_roleName.text.toString()
            // Sent as typed, even when empty. Nothing here checks that the level is a number.
            json["postLevel"] = edit_level.text.toString()
            // The remark key is left out entirely when StringUtil.isSpace accepts the text, so the
            // server sees no remark at all rather than an empty one.
            if (!StringUtil.isSpace(edit_roleDescribe.text.toString())) {
                json["remark"] = edit_roleDescribe.text.toString()
            }
            GroupMapper.addLabel(json.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, true) {
                override fun onSuccess2Bean(bean: BaseBean?) {
                    // Code 2 with an empty Intent tells the caller to reload its posts. A failed
                    // request never reaches this line, so the screen stays open.
                    setResult(2, Intent())
                    finish()
                }
            })
        }
    }
}
