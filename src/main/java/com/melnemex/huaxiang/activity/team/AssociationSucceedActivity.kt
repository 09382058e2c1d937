/*
 * Shows the parent team this team is linked to and lets the user remove the link. initData loads
 * the parent detail by teamId. The success callback draws the name, avatar and certification
 * badge, and only then binds the disassociate button, so taps before the response arrives do
 * nothing. Unlinking goes through a confirmation NiceDialog. Confirming dismisses it, posts the
 * team id together with the relation id from the loaded detail, and, once the server answers
 * successfully, shows a toast and closes the page.
 */
package com.melnemex.huaxiang.activity.team

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.bean.GroupParentBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.WorkMapper
import com.melnemex.huaxiang.utils.GlideUtils
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import io.rong.imkit.R as ImkitR

/**
 *   description : 品牌团队关联页
 */
class AssociationSucceedActivity : BaseActivity() {
    /**
     * Team id from the "groupId" extra. The same field is read again inside the confirm click, so
     * the unlink request uses the same team id as the detail request.
     */
    var mGroupId: String? = null
    override fun bindLayout(): Int {
        return R.layout.activity_association_succeed
    }

    override fun initData() {
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.brance_group)
        mGroupId = intent.getStringExtra("groupId")
        val jsonObject = JSONObject()
        jsonObject["teamId"] = mGroupId
        WorkMapper.getParentDetail(
            jsonObject.toString(),
            object : OkGoStringCallBack<GroupParentBean>(mContext, GroupParentBean::class.java,false) {
                @SuppressLint("SetTextI18n")
                override fun onSuccess2Bean(bean: GroupParentBean) {
                    findViewById<TextView>(R.id.groupName).text = bean.data.parentTeamName
                    GlideUtils.glideGroupHead(
                        mContext,
                        bean.data.parentTeamAvatar,
                        findViewById<RoundedImageView>(R.id.groupHead)
                    )
                    // Only the exact string "0" counts as uncertified; any other value, including
                    // null, gets the certified icon.
                    if(bean.data.parentTeamIsReal=="0"){
                        findViewById<ImageView>(R.id.real_status).setBackgroundResource(R.mipmap.not_certified2_icon)
                    }else{
                        findViewById<ImageView>(R.id.real_status).setBackgroundResource(R.mipmap.association_certified_icon)
                    }
                    findViewById<TextView>(R.id.disassociate).setOnClickListener {
                        // The dialog is built only when StringUtil.isFastClick returns true;
                        // otherwise the tap is ignored.
                        if (StringUtil.isFastClick()) {
                            NiceDialog.init()
                                .setLayoutId(R.layout.base_dialog_layout)
                                .setConvertListener(object : ViewConvertListener() {
                                    override fun convertView(
                                        holder: ViewHolder,
                                        dialog: BaseNiceDialog
                                    ) {
                                        // The content view id is resolved through the imkit R
                                        // class, while the two buttons use the app's own R.
                                        val tv_content = holder.getView<TextView>(ImkitR.id.content)
                                        val tv_cancel = holder.getView<TextView>(R.id.cancel)
                                        val tv_confirmation =
                                            holder.getView<TextView>(R.id.ensure)
                                        tv_cancel.setTextColor(resources.getColor(R.color.color_Black_222222))
                                        tv_confirmation.setTextColor(resources.getColor(R.color.colorRed_F6382B))
                                        tv_content.text = "是否取消关联该团队"
                                        tv_cancel.text = "取消"
                                        tv_confirmation.text = "确定"

                                        tv_cancel.setOnClickListener {  //取消
                                            dialog.dismiss()
                                        }

                                        tv_confirmation.setOnClickListener {
                                            // The dialog is dismissed before the request starts,
                                            // so a slow response never leaves it on screen.
                                            dialog.dismiss()
                                            val obj = JSONObject()
                                            obj["teamId"] = mGroupId
                                            // bean here is the GroupParentBean captured from the
                                            // outer callback. The inner onSuccess2Bean parameter
                                            // of the same name shadows it only inside that
                                            // callback. Its id identifies the link being removed.
                                            obj["id"] = bean.data.id
                                            WorkMapper.unbindParentTeam(
                                                obj.toString(),
                                                object :
                                                    OkGoStringCallBack<BaseBean>(
                                                        mContext,
                                                        BaseBean::class.java,
                                                        true
                                                    ) {
                                                    // Runs only on a successful response; the toast and
                                                    // finish both depend on it.
                                                    override fun onSuccess2Bean(bean: BaseBean?) {
                                                        ToastUtils.showShortToastCenter(mContext,"已取消关联")
                                                        finish()
                                                    }
                                                })
                                        }
                                    }
                                })
                                .setOutCancel(true)
                                .setDimAmount(0.5f)
                                .show(supportFragmentManager)
                        }
                    }
                }
            })
    }
}
