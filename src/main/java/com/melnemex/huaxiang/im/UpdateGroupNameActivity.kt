/*
 * Edits a group's name. The text field is pre-filled from the name extra and focused, and the
 * confirm button sends {id: toUid, name: field text} to RongImMapper.updateGroupInfo. On success
 * it shows a toast and returns result code 2, with the name in a "name" extra, then finishes.
 */
package com.melnemex.huaxiang.im

import android.content.Intent
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.RongImMapper
import com.melnemex.huaxiang.utils.ToastUtils

class UpdateGroupNameActivity : BaseActivity() {

    override fun bindLayout(): Int {
        return R.layout.activity_update_group_name
    }

    var mToUid: String? = null

    override fun initData() {
        this.findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener {
            finish()
        }

        this.findViewById<TextView>(R.id.title_toolBar).text=getString(R.string.changing_group_name)


        mToUid = intent.getStringExtra("toUid")

        val name = intent.getStringExtra("name")

        if(!name.isNullOrEmpty()){
            this.findViewById<EditText>(R.id.edit_groupName).setText(intent.getStringExtra("name"))
        }

        this.findViewById<EditText>(R.id.edit_groupName).requestFocus()

        this.findViewById<TextView>(R.id.updateName).setOnClickListener {

            // Only an empty string is rejected. Text made only of spaces passes this check and is
            // sent as the new name.
            if(this.findViewById<EditText>(R.id.edit_groupName).text.toString().isEmpty()){
                ToastUtils.showShortToastCenter(mContext,"请输入群聊名称!")
                return@setOnClickListener
            }

            val jsonObject = JSONObject()
            jsonObject.put("id",mToUid)
            jsonObject.put("name",this.findViewById<EditText>(R.id.edit_groupName).text.toString())

            RongImMapper.updateGroupInfo(jsonObject.toString(),object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java,false){
                override fun onSuccess2Bean(bean: BaseBean?) {
                    ToastUtils.showShortToastCenter(mContext,"修改成功!")

                    val intent=Intent()
                    // The field is read again when the response arrives, rather than reusing the
                    // string that was put in the request body.
                    intent.putExtra("name",this@UpdateGroupNameActivity.findViewById<EditText>(R.id.edit_groupName).text.toString())
                    // Result code 2 with the name extra lets the caller show the new name without
                    // fetching it again.
                    setResult(2,intent)

                    finish()
                }
            })
        }





    }
}
