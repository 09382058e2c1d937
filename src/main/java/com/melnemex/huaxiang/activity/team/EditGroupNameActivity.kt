/*
 * Edits the team's name. The field is prefilled from the "name" extra, and the button sends the
 * typed name with the "teamId" extra through GroupMapper.editGroupInfo. On success the page
 * returns result code 2 with the new name and closes. Otherwise nothing on the page changes.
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
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.ToastUtils

/**
 *   description :修改团队名称
 */
class EditGroupNameActivity : BaseActivity() {
    var mGroupId: String? = null
    var mGroupName: String? = null
    override fun bindLayout(): Int {
        return R.layout.activity_edit_group_name
    }

    override fun initData() {
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.update_group_name)
        mGroupId = intent.getStringExtra("teamId")
        mGroupName = intent.getStringExtra("name")
        findViewById<EditText>(R.id.edit_groupName).setText(mGroupName)
        findViewById<TextView>(R.id.updateName).setOnClickListener {
            // Only an empty field is rejected; the text is sent untrimmed.
            if (findViewById<EditText>(R.id.edit_groupName).text.toString().isNullOrEmpty()){
                ToastUtils.showShortToastCenter(mContext,"请输入团队名称")
            }else{
                val jsonObject = JSONObject()
                jsonObject["teamName"] = findViewById<EditText>(R.id.edit_groupName).text.toString()
                jsonObject["teamId"] = mGroupId
                GroupMapper.editGroupInfo(jsonObject.toString(),object :OkGoStringCallBack<BaseBean>(mContext,BaseBean::class.java,false){
                    override fun onSuccess2Bean(bean: BaseBean?) {
                        val dataIntent = Intent()
                        // The name is read from the field again when the response arrives and is
                        // returned under "name" with result code 2.
                        dataIntent.putExtra("name",findViewById<EditText>(R.id.edit_groupName).text.toString())
                        setResult(2, dataIntent)
                        finish()
                    }
                })

            }
        }
    }
}
