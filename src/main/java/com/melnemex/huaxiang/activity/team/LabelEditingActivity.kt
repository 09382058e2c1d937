/*
 * Edits or deletes one post of a team, with its values passed in as the intent extras groupId, id,
 * name, remark and postLevel. Those extras prefill the form. Save checks the name, sends the post
 * through GroupMapper.editLabel, and on success finishes with result code 3. Delete first asks for
 * confirmation in a dialog, then calls GroupMapper.deleteLabel and finishes with result code 4.
 * Both actions run only when StringUtil.isFastClick returns true, and the screen stays open unless
 * the request reaches onSuccess2Bean.
 */
package com.melnemex.huaxiang.activity.team

import android.content.Intent
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import kotlinx.android.synthetic.main.activity_label_editing.*

/**
 * 编辑职务
 */
class LabelEditingActivity : BaseActivity() {
    var mGroupId: String? = null
    // The post id is sent under the key postId when saving but under id when deleting.
    var mLabelId : String? = null
    var mLabelName: String? = null
    var postLevel: String? = null

    override fun bindLayout(): Int = R.layout.activity_label_editing

    override fun initData() {
        title_toolBar.text = getString(R.string.label_editing)
        backs_toolBar.setOnClickListener {
            finish()
        }
        mGroupId = intent.getStringExtra("groupId")
        mLabelId = intent.getStringExtra("id")
        mLabelName = intent.getStringExtra("name")
        postLevel = intent.getStringExtra("postLevel")
        edit_roleName.setText(mLabelName)
        // Focus goes to the name field so the user can edit it right away.
        edit_roleName.isFocusable = true
        edit_roleName.isFocusableInTouchMode = true;
        edit_roleName.requestFocus()
        // The remark and level are filled only when StringUtil.isSpace reports content, so missing
        // or blank extras leave those fields untouched.
        if (!StringUtil.isSpace(intent.getStringExtra("remark"))){
            edit_roleDescribe.setText(intent.getStringExtra("remark"))
        }
        if (!StringUtil.isSpace(intent.getStringExtra("postLevel"))){
            edit_level.setText(intent.getStringExtra("postLevel"))
        }
        saveLabel.setOnClickListener {
            if (StringUtil.isFastClick()) {
                // Only a zero-length name is rejected here; the remark, by contrast, is tested
                // with StringUtil.isSpace.
                if (edit_roleName.text.toString().isEmpty()){
                    ToastUtils.showShortToastCenter(mContext, "请输入职务名称")
                    return@setOnClickListener
                }
                val mJSONObject = JSONObject()
                mJSONObject["teamId"] = mGroupId
                mJSONObject["postId"] = mLabelId
                mJSONObject["postName"] = edit_roleName.text.toString()
                // The level is always sent, even as an empty string.
                mJSONObject["postLevel"] = edit_level.text.toString()
                // A blank remark leaves the key out of the request entirely rather than sending it
                // empty.
                if (!StringUtil.isSpace(edit_roleDescribe.text.toString())){
                    mJSONObject["remark"] = edit_roleDescribe.text.toString()
                }
                GroupMapper.editLabel(mJSONObject.toString(),object : OkGoStringCallBack<BaseBean>(mContext,BaseBean::class.java,true){
                    override fun onSuccess2Bean(bean: BaseBean?) {
                        val intent = Intent()
                        // Result code 3 tells the caller that the post was edited; the intent
                        // carries no data.
                        setResult(3,intent)
                        finish()
                    }
                })
            }
        }
        delete.setOnClickListener {
            if (StringUtil.isFastClick()){
                // A new dialog is built on every permitted tap.
                val niceDialog = NiceDialog.init()
                niceDialog.setLayoutId(R.layout.base_dialog_layout)
                    .setConvertListener(object : ViewConvertListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                            val content = holder.getView<TextView>(io.rong.imkit.R.id.content)
                            val cancel = holder.getView<TextView>(R.id.cancel)
                            cancel.setTextColor(resources.getColor(R.color.color_Black_222222))
                            val ensure = holder.getView<TextView>(R.id.ensure)
                            ensure.setTextColor(resources.getColor(R.color.colorRed_F6382B))
                            content.text = "是否删除该职务"
                            cancel.text = "取消"
                            ensure.text = "确定"
                            cancel.setOnClickListener {
                                dialog.dismiss()
                            }
                            ensure.setOnClickListener {
                                // The dialog closes before the request is sent, so if the delete
                                // does not succeed the user is back on the form with no dialog
                                // showing.
                                dialog.dismiss()
                                val mJSONObject = JSONObject()
                                mJSONObject["teamId"] = mGroupId
                                mJSONObject["id"] = mLabelId
                                GroupMapper.deleteLabel(mJSONObject.toString(),object : OkGoStringCallBack<BaseBean>(mContext,BaseBean::class.java,true){
                                    override fun onSuccess2Bean(bean: BaseBean?) {
                                        val intent = Intent()
                                        // Result code 4 marks a deletion, distinct from the 3 used
                                        // for an edit.
                                        setResult(4,intent)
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
}
