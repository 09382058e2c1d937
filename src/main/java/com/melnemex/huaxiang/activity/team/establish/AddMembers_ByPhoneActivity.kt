/*
 * Adds one member to a team by name and phone number. initData reads the team id from the
 * "groupId" intent extra and wires the toolbar and the ensure button. The ensure handler checks
 * both fields, sends name, phone and teamId as a JSON map through GroupMapper.addMembersByPhone,
 * and on success posts an EventInformTxlBean on EventBus and closes.
 */
package com.melnemex.huaxiang.activity.team.establish

import android.view.View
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

import java.util.HashMap

class AddMembers_ByPhoneActivity : BaseActivity(){
    private var mGroupId: String? = null
    override fun bindLayout() = R.layout.activity_add_members_by_phone
    override fun initData() {
        mGroupId = intent.getStringExtra("groupId")

        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.add_members)
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.ensure).setOnClickListener {

            // The name is checked before the phone, so when both are blank only the name prompt
            // appears; each failed check returns from the click without sending a request.
            if(StringUtil.isSpace(findViewById<EditText>(R.id.et_Name).text.toString())){
                ToastUtils.showShortToastCenter(mContext,"请输入姓名!")
                 return@setOnClickListener
            }

            if(StringUtil.isSpace(findViewById<EditText>(R.id.et_Phone).text.toString())){
                ToastUtils.showShortToastCenter(mContext,"请输入手机号!")
                return@setOnClickListener
            }
            // The keyboard is closed only after both checks pass, so it stays open while the user
            // fixes a field.
            KeyBoardUtils.closeKeybordView(it,mContext)//关闭键盘


            val map = HashMap<String, String>()
            map.put("name",findViewById<EditText>(R.id.et_Name).text.toString())
            map.put("phone",findViewById<EditText>(R.id.et_Phone).text.toString())
            map.put("teamId",mGroupId.toString())
            GroupMapper.addMembersByPhone(JSON.toJSONString(map),object :OkGoStringCallBack<BaseBean>(mContext,
                BaseBean::class.java,false){
                // The activity closes only here, on success; nothing in this class handles any
                // other outcome.
                override fun onSuccess2Bean(bean: BaseBean?) {
                    ToastUtils.showShortToastCenter(mContext,"添加成功!")
                    // The event is posted before finish so that subscribers elsewhere can refresh
                    // their member lists.
                    EventBus.getDefault().post(EventInformTxlBean())
                    finish()
                }

            })

        }

    }
}
