/*
 * Sets up the title and back button, then waits for the confirm tap. On the tap it checks the
 * typed name, wraps it in a JSON body and sends it through GroupMapper.establishTeam. Only the
 * success callback closes the screen, so after a failed request the user can try again with the
 * same text.
 */
package com.melnemex.huaxiang.activity.team

import android.content.Intent
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.bean.EventCreateGroupBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

/**
 * Creates a team under the name typed in; the user leads it. The team lists reload: the contacts
 * tab through EventCreateGroupBean, the work tab's team picker through result code 2.
 */
class EstablishTeamActivity : BaseActivity() {

    override fun bindLayout(): Int = R.layout.activity_establish_team

    override fun initData() {
        findViewById<TextView>(R.id.title_toolBar).text = "创建团队"
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        val name = findViewById<EditText>(R.id.et_teamName)
        findViewById<TextView>(R.id.ensure).setOnClickListener {
            // The name is read when the tap happens, not when the screen is set up, so it reflects
            // the last edit. A name that StringUtil.isSpace rejects gets a centred toast and sends
            // no request.
            if (StringUtil.isSpace(name.text.toString())) {
                ToastUtils.showShortToastCenter(mContext, "请输入团队名称")
                return@setOnClickListener
            }
            // For a typed name "Sales" the body is {"teamName":"Sales"}; the text is sent exactly
            // as typed.
            val json = JSONObject()
            json["teamName"] = name.text.toString()
            GroupMapper.establishTeam(json.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                override fun onSuccess2Bean(bean: BaseBean) {
                    ToastUtils.showShortToastCenter(mContext, "创建成功")
                    // The event goes out first, then the result. setResult has to come before
                    // finish, because a result set after finish no longer reaches the caller.
                    EventBus.getDefault().post(EventCreateGroupBean())
                    setResult(2, Intent())
                    finish()
                }
            })
        }
    }
}
