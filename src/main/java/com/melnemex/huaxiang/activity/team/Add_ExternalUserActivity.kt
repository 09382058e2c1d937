/*
 * Adds an external user to a team. After checking that name and phone are filled in, it hides the
 * keyboard and posts name, phone and team id as JSON. On success it shows a toast, broadcasts
 * EventInformTxlBean on the default EventBus and closes. The team id comes from the "groupId"
 * extra read in initData.
 */
package com.melnemex.huaxiang.activity.team

import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.bean.EventInformTxlBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.KeyBoardUtils
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

class Add_ExternalUserActivity : BaseActivity() {
    var mGroupId: String? = null

    override fun initData() {
        mGroupId = intent.getStringExtra("groupId")

        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.add_external_user)
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.ensure).setOnClickListener {
            // Both fields are checked with StringUtil.isSpace; no other check is made on the phone
            // text before sending.
            if (StringUtil.isSpace(findViewById<EditText>(R.id.et_Name).text.toString())) {
                ToastUtils.showShortToastCenter(mContext, "请输入姓名!")
                return@setOnClickListener
            }
            if (StringUtil.isSpace(findViewById<EditText>(R.id.et_Phone).text.toString())) {
                ToastUtils.showShortToastCenter(mContext, "请输入手机号!")
                return@setOnClickListener
            }

            // The keyboard is closed using the tapped view before the request starts.
            KeyBoardUtils.closeKeybordView(it, mContext)

            // All values go into a string map that fastjson serialises into the body for
            // add_external_user.
            val params = HashMap<String, String>()
            params["name"] = findViewById<EditText>(R.id.et_Name).text.toString()
            params["phone"] = findViewById<EditText>(R.id.et_Phone).text.toString()
            params["teamId"] = mGroupId.toString()
            val s = JSON.toJSONString(params)

            GroupMapper.add_external_user(s, object :
                OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                override fun onSuccess2Bean(bean: BaseBean?) {
                    ToastUtils.showShortToastCenter(mContext, "已添加")
                    // Posting EventInformTxlBean lets any EventBus subscriber for that type react
                    // to the new user before this screen finishes.
                    EventBus.getDefault().post(EventInformTxlBean())
                    finish()
                }
            })
        }
    }

    override fun bindLayout(): Int {
        return R.layout.activity_add_external_user
    }

}
