/*
 * Confirms acceptance of one friend request, with an optional remark. It reads applyId, id and pos
 * from the launching intent, loads the nickname and avatar for applyId, and on the add tap sends
 * an accept with handleResult "1". Only after the server succeeds does it return result 2 carrying
 * pos, which the request list uses to mark that row, and close.
 */
package com.melnemex.huaxiang.activity.friend

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.bean.MyFriendInfo
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.UserMapper
import com.melnemex.huaxiang.utils.GlideUtils
import com.melnemex.huaxiang.utils.StringUtil
import com.makeramen.roundedimageview.RoundedImageView

class FriendApplyRemarkActivity : BaseActivity() {
    override fun bindLayout(): Int {
        return R.layout.activity_friend_apply_remark
    }
    /**
     * Set only when the intent's applyId is not blank; otherwise all three stay null.
     */
    var mApplyId : String? =null
    var mId : String? =null
    var mPos : String? =null
    override fun initData() {
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.a_new_friend)
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener( object:View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        if (!StringUtil.isSpace(intent.getStringExtra("applyId"))){
            mApplyId = intent.getStringExtra("applyId")
            mId = intent.getStringExtra("id")
            mPos = intent.getStringExtra("pos")

            val map = HashMap<String, String>()
            // applyId is sent under the key "userId" to fetch that user's profile.
            map["userId"] = mApplyId.toString()
            UserMapper.getFriendInfo(JSON.toJSONString(map),object :OkGoStringCallBack<MyFriendInfo>(mContext, MyFriendInfo::class.java, false) {
                override fun onSuccess2Bean(baseBean: MyFriendInfo) {
                    findViewById<TextView>(R.id.name).text = baseBean.data.nickName
                    GlideUtils.glideRoundedImage(mContext,baseBean.data.avatar,findViewById<RoundedImageView>(R.id.roundHead))
                }

            })

        }

        findViewById<TextView>(R.id.add_friend).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {

                val map = HashMap<String, String>()
                map["applyId"] = mApplyId.toString()
                map["handleResult"] = "1"
                map["id"] = mId.toString()
                // The remark is sent under "name" only when it is not blank; otherwise the request
                // carries no name key.
                if (!StringUtil.isSpace(findViewById<EditText>(R.id.edit_remarks).text.toString())){
                    map["name"] = findViewById<EditText>(R.id.edit_remarks).text.toString()
                }


                UserMapper.operationFriendRequest(JSON.toJSONString(map), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                    override fun onSuccess2Bean(baseBean_s: BaseBean) {
                        // pos is handed back unchanged as a string so the caller can find the row;
                        // leaving with back instead returns no result code 2, so the row stays as
                        // it was.
                        val intent = Intent()
                        intent.putExtra("pos",mPos)
                        setResult(2,intent)
                        finish()
                    }
                })

            }

        })

    }
}
