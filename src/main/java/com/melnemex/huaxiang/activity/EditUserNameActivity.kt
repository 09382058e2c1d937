/*
 * Lets the user change their nickname. The screen prefills the field from the "name" intent extra.
 * The toolbar's right-hand button checks the text, builds a JSON body from the new nickname and
 * the stored user's id, and sends it through UserMapper.updateUserInfo. The back button finishes
 * with no result.
 */
package com.melnemex.huaxiang.activity

import android.content.Intent
import android.view.View
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.fragment.bean.UserInfoBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.UserMapper
import com.melnemex.huaxiang.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_edit_user_name.*
import org.json.JSONObject

class EditUserNameActivity : BaseActivity() {
    override fun bindLayout(): Int {
        return R.layout.activity_edit_user_name
    }

    override fun initData() {
        backs_toolBar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        title_toolBar.text = "修改昵称"
        // isNullOrEmpty covers both a missing extra and an empty one, so in those cases the field
        // keeps its layout default.
        if (!intent.getStringExtra("name").isNullOrEmpty()){
            edit_niceName.setText(intent.getStringExtra("name"))
        }
        right_text.text = getString(R.string.ensure)
        right_text.visibility = View.VISIBLE
        right_text.setTextColor(resources.getColor(R.color.colorBlue_1784FF))
        right_text.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var name = edit_niceName.text.toString()
                // An empty field stops here with a toast. Text made only of spaces is not empty,
                // so it still goes on to the request.
                if (name.isEmpty()){
                    ToastUtils.showShortToastCenter(mContext,"请输入你要修改的昵称!")
                    return
                }

                var jsonObject =  JSONObject()
                // The request body carries exactly two keys: nickName, taken from the field, and
                // userId, taken from the user info that AppConfig has stored.
                var userInfo: UserInfoBean = AppConfig.getUserInfo(mContext)
                jsonObject.put("nickName", edit_niceName.text.toString())
                jsonObject.put("userId",userInfo.data.userId)

                UserMapper.updateUserInfo(jsonObject.toString(), object : OkGoStringCallBack<BaseBean>(mContext,
                    BaseBean::class.java, false) {
                    // Only the success path is overridden, so toasting, setting the result and
                    // finishing all happen only after the server accepts the change.
                    override fun onSuccess2Bean(bean: BaseBean) {
                        ToastUtils.showShortToastCenter(mContext,"修改成功!")
                        var intent = Intent()
                        // Result code 2 tells the caller the nickname was changed
                        setResult(2,intent)
                        finish()
                    }

                })
            }

        })
    }
}
