/*
 * Shows a team's management screen, whose rows and actions depend on the current user's
 * permissions in that team. initData reads the team id, name and head image from the intent, wires
 * the row clicks and asks the server for the permission list. The response callback in
 * getPermissionList sets which rows are visible and attaches the avatar and name editors only for
 * roles allowed to use them. Results from child screens come back through onActivityResult, which
 * reloads permissions, applies a renamed team, or runs the avatar upload chain: request signed
 * upload data, post the cropped file, then save the new avatar URL on the team.
 */
package com.melnemex.huaxiang.activity.team

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.bean.UserPermissionBean
import com.melnemex.huaxiang.activity.team.establish.AddMembersActivity
import com.melnemex.huaxiang.activity.team.establish.GroupManageActivity
import com.melnemex.huaxiang.album.ImageFileCropEngine
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.bean.EventDissolutionBean
import com.melnemex.huaxiang.bean.EventEditGroupBean
import com.melnemex.huaxiang.bean.HuaWeiObsBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.FileMapper
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.net.urls.UserMapper
import com.melnemex.huaxiang.utils.DeviceIdUtil
import com.melnemex.huaxiang.utils.GlideEngine
import com.melnemex.huaxiang.utils.GlideUtils
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.TimeUtils
import com.melnemex.huaxiang.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.makeramen.roundedimageview.RoundedImageView
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList

class GroupManagementActivity : BaseActivity() {

    /**
     * Filled from intent extras in initData. mGroupHead stays null when the incoming head is
     * blank, until an avatar upload succeeds.
     */
    var mGroupName: String? = null
    var mGroupId: String? = null
    var mGroupHead: String? = null
    /**
     * Team certification flag from the permission response, where "0" means not certified. It is
     * null until that response arrives, so the certification row's else branch shows no toast
     * before then.
     */
    var mIsReal: String? = null
    /**
     * Object key for the avatar upload. It is built in onActivityResult and reused by the upload
     * callback to form the stored avatar URL.
     */
    private var mFileName:String? = null
    /**
     * Upload endpoint returned by FileMapper.getFile. Joined with a slash and mFileName, it gives
     * the avatar URL saved on the team.
     */
    var mLoadUrl: String? = null
    /**
     * Permission names returned for this team. Cleared before each refill, so repeated reloads
     * never pile up duplicates.
     */
    var mUserPermissionList: ArrayList<String> = ArrayList()
    /**
     * Request code passed to getPermissions when the avatar row is tapped. doSomeThings compares
     * against it before opening the gallery.
     */
    var REQUESTCODE = 222

    override fun bindLayout(): Int = R.layout.activity_group_management

    /**
     * Called by the base class with a request code. Only REQUESTCODE opens a single-image gallery
     * with cropping, and its result comes back as request 222 in onActivityResult.
     */
    override fun doSomeThings(requestCode: Int) {
        super.doSomeThings(requestCode)
        if (requestCode == REQUESTCODE) {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .setCropEngine(ImageFileCropEngine())
                    .forResult(222)
        }
    }

    override fun initData() {
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.group_manager)
        mGroupName = intent.getStringExtra("teamName")
        mGroupId = intent.getStringExtra("teamId")
        if (StringUtil.isSpace(intent.getStringExtra("teamHead"))) {
            GlideUtils.glideGroupHead(mContext, "", findViewById(R.id.roundHead))
        } else {
            mGroupHead = intent.getStringExtra("teamHead")
            GlideUtils.glideGroupHead(mContext, mGroupHead, findViewById(R.id.roundHead))
        }
        findViewById<TextView>(R.id.groupName).text = mGroupName
        // Sets result code 5 up front, so whatever opened this screen gets 5 on any exit unless a
        // later call changes it.
        setResult(5, Intent())
        // Rows start in their layout state and change only when this asynchronous response
        // arrives.
        getPermissionList()

        findViewById<RelativeLayout>(R.id.rl_AuthorityManagement).setOnClickListener {
            // Each click handler here is wrapped in isFastClick, so rapid repeat taps don't open
            // the same screen or send the same request twice.
            if (StringUtil.isFastClick()) {
                var intent = Intent(mContext, AuthorityManagementActivity::class.java)
                intent.putExtra("teamId", mGroupId)
                // Request code 2 is shared with the certification screen. onActivityResult treats
                // results 2 and 6 from either screen as a reason to reload permissions, and 7 as a
                // reason to close.
                startActivityForResult(intent, 2)
            }
        }

        findViewById<RelativeLayout>(R.id.rl_authentication).setOnClickListener {
            if (StringUtil.isFastClick()) {
                var json = JSONObject()
                json["permission"] = "team_manager"
                json["teamId"] = mGroupId
                // Asks the server, on every tap, whether the user holds team_manager in this team,
                // instead of relying on the cached mUserPermissionList.
                UserMapper.getGroupPermission(json.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                    override fun onSuccess2Bean(mBean: BaseBean) {
                        // The server answers with the string "true". Any other value, including
                        // null data, falls to the else branch.
                        if (mBean.getData() == "true") {
                            var h5UrlBean = AppConfig.getConfigInfo(mContext)
                            var intent = Intent(mContext, EnterpriseCertificationActivity::class.java)
                            intent.putExtra("groupId", mGroupId)
                            intent.putExtra("url", h5UrlBean.getData().realApply)
                            startActivityForResult(intent, 2)
                        } else {
                            // A user without the permission gets a toast only while the team is
                            // uncertified. For a certified team the tap does nothing.
                            if (mIsReal == "0") {
                                ToastUtils.showShortToastCenter(mContext, "请联系管理员进行认证!")
                            }
                        }
                    }
                })
            }
        }

        findViewById<RelativeLayout>(R.id.rl_dept).setOnClickListener {
            if (StringUtil.isFastClick()) {
                var intent = Intent(mContext, GroupManageActivity::class.java)
                intent.putExtra("teamId", mGroupId)
                intent.putExtra("teamName", mGroupName)
                // "0" is passed as the starting hierarchy id for the department screen.
                intent.putExtra("hierarchyId", "0")
                startActivity(intent)
            }
        }

        findViewById<RelativeLayout>(R.id.rl_deptSort).setOnClickListener {
            if (StringUtil.isFastClick()) {
                var intent = Intent(mContext, DeptSortActivity::class.java)
                intent.putExtra("groupId", mGroupId)
                startActivity(intent)
            }
        }

        findViewById<RelativeLayout>(R.id.rl_label).setOnClickListener {
            if (StringUtil.isFastClick()) {
                var intent = Intent(mContext, LabelManagementActivity::class.java)
                intent.putExtra("groupId", mGroupId)
                startActivity(intent)
            }
        }

        findViewById<RelativeLayout>(R.id.rl_invite).setOnClickListener {
            if (StringUtil.isFastClick()) {
                var intent = Intent(mContext, AddMembersActivity::class.java)
                intent.putExtra("groupId", mGroupId)
                startActivity(intent)
            }
        }

        findViewById<TextView>(R.id.dissolutionGroup).setOnClickListener {
            if (StringUtil.isFastClick()) {
                NiceDialog.init()
                    .setLayoutId(R.layout.base_dialog_layout)
                    .setConvertListener(object : ViewConvertListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                            var tvTitle: TextView = holder.getView(R.id.content)
                            var tvCancel: TextView = holder.getView(R.id.cancel)
                            tvCancel.setTextColor(resources.getColor(R.color.color_Black_222222))
                            var tvConfirm: TextView = holder.getView(R.id.confirm)
                            tvConfirm.setTextColor(resources.getColor(R.color.colorRed_F6382B))
                            tvTitle.text = "是否解散该企业"
                            tvCancel.text = "取消"
                            tvConfirm.text = "确定"
                            tvCancel.setOnClickListener { dialog.dismiss() }
                            // Confirm closes the dialog first, then sends the dissolve request.
                            // The event, the toast and finish() happen only when the request
                            // succeeds.
                            tvConfirm.setOnClickListener {
                                dialog.dismiss()
                                var json = JSONObject()
                                json["teamId"] = mGroupId
                                GroupMapper.dissolutionGroup(json.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, true) {
                                    override fun onSuccess2Bean(bean: BaseBean) {
                                        // Posted before finish() so EventBus subscribers learn the
                                        // team is gone while this screen is still closing.
                                        EventBus.getDefault().post(EventDissolutionBean())
                                        ToastUtils.showShortToastCenter(mContext, "已解散!")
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

    /**
     * Fetches the user's permissions and the team's certification state for mGroupId, then
     * rebuilds row visibility. Called from initData and again after the authority or certification
     * screens report results 2 or 6.
     */
    private fun getPermissionList() {
        var json = JSONObject()
        json["teamId"] = mGroupId
        GroupMapper.getUserPermission(json.toString(), object : OkGoStringCallBack<UserPermissionBean>(mContext, UserPermissionBean::class.java, true) {
            override fun onSuccess2Bean(bean: UserPermissionBean) {
                mUserPermissionList.clear()
                mUserPermissionList.addAll(bean.data.permissions)
                mIsReal = bean.data.teamIsReal
                // Sets the certification label from teamIsReal. Any value other than "0" counts as
                // certified.
                if (bean.data.teamIsReal.equals("0")) {
                    findViewById<TextView>(R.id.GroupAuthentication).text = "未认证"
                } else {
                    findViewById<TextView>(R.id.GroupAuthentication).text = "已认证"
                }
                findViewById<RelativeLayout>(R.id.rl_GroupName).setOnClickListener(null)
                when {
                    mUserPermissionList.contains("admin") -> {
                        findViewById<RelativeLayout>(R.id.rl_authentication).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_txl).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_AuthorityManagement).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_teamAssociation).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.dissolutionGroup).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_label).visibility = View.VISIBLE
                        // The avatar click listener is attached only in the first three branches.
                        // Other roles get no handler from this code for the head row.
                        jumpEditGroupAvatar()
                        // In every branch that reaches here, the team name is editable (arrow "go"
                        // plus listener) only while the team is uncertified. Once certified, only
                        // the "go2" icon shows and no name listener is added.
                        if (mIsReal=="0") {
                            findViewById<ImageView>(R.id.go).visibility = View.VISIBLE
                            jumpEditGroupName()
                            findViewById<ImageView>(R.id.go2).visibility = View.GONE
                        } else {
                            findViewById<ImageView>(R.id.go).visibility = View.GONE
                            findViewById<ImageView>(R.id.go2).visibility = View.VISIBLE
                        }

                    }
                    mUserPermissionList.contains("team_manager")&& mUserPermissionList.contains("dept_user_manager") -> {
                        findViewById<RelativeLayout>(R.id.rl_authentication).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_txl).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_AuthorityManagement).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_teamAssociation).visibility = View.GONE
                        findViewById<TextView>(R.id.dissolutionGroup).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_label).visibility = View.GONE
                        jumpEditGroupAvatar()
                        if (mIsReal=="0"){
                            findViewById<ImageView>(R.id.go).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.go2).visibility = View.GONE
                            jumpEditGroupName()
                        }else{
                            findViewById<ImageView>(R.id.go).visibility = View.GONE
                            findViewById<ImageView>(R.id.go2).visibility = View.VISIBLE
                        }

                    }
                    // Unlike the two branches above, this one leaves rl_teamAssociation's
                    // visibility unchanged.
                    mUserPermissionList.contains("team_manager") -> {
                        findViewById<RelativeLayout>(R.id.rl_authentication).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_txl).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_AuthorityManagement).visibility = View.GONE
                        findViewById<TextView>(R.id.dissolutionGroup).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_label).visibility = View.GONE
                        jumpEditGroupAvatar()
                        if (mIsReal=="0") {
                            findViewById<ImageView>(R.id.go).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.go2).visibility = View.GONE
                            jumpEditGroupName()
                        }else{
                            findViewById<ImageView>(R.id.go).visibility = View.GONE
                            findViewById<ImageView>(R.id.go2).visibility = View.VISIBLE
                        }
                    }
                    mUserPermissionList.contains("dept_user_manager") -> {
                        findViewById<LinearLayout>(R.id.ll_txl).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_authentication).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_AuthorityManagement).visibility = View.GONE
                        findViewById<TextView>(R.id.dissolutionGroup).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_label).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.go).visibility = View.GONE
                        findViewById<ImageView>(R.id.go2).visibility = View.GONE
                    }
                    else -> {
                        findViewById<LinearLayout>(R.id.ll_txl).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_authentication).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_AuthorityManagement).visibility = View.GONE
                        findViewById<TextView>(R.id.dissolutionGroup).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_label).visibility = View.GONE
                        findViewById<ImageView>(R.id.go).visibility = View.GONE
                        findViewById<ImageView>(R.id.go2).visibility = View.GONE
                    }
                }

                // Attached on every successful response, whatever the role. Whether it can be
                // tapped depends on the visibility set above, and it passes the current mIsReal
                // and mGroupHead at tap time.
                findViewById<RelativeLayout>(R.id.rl_teamAssociation).setOnClickListener {
                    var intent = Intent(mContext, AssociationActivity::class.java)
                    intent.putExtra("real", mIsReal)
                    intent.putExtra("groupName", mGroupName)
                    intent.putExtra("groupId", mGroupId)
                    intent.putExtra("groupHead", mGroupHead)
                    startActivity(intent)
                }
            }
        })
    }

    /**
     * Makes the head row request camera and storage permissions under REQUESTCODE. The gallery
     * opens later from doSomeThings.
     */
    fun jumpEditGroupAvatar() {
        findViewById<RelativeLayout>(R.id.rl_groupHead).setOnClickListener {
            if (StringUtil.isFastClick()) {
                var list= arrayListOf<String>("android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                getPermissions(REQUESTCODE, list)
            }
        }
    }

    /**
     * Opens the name editor with the name currently shown, under request code 3. A result of 2
     * brings back the new name.
     */
    fun jumpEditGroupName() {
        findViewById<RelativeLayout>(R.id.rl_GroupName).setOnClickListener {
            if (StringUtil.isFastClick()) {
                var intent = Intent(mContext, EditGroupNameActivity::class.java)
                intent.putExtra("teamId", mGroupId)
                intent.putExtra("name", findViewById<TextView>(R.id.groupName).text.toString())
                startActivityForResult(intent, 3)
            }
        }
    }

    /**
     * Routes results by request code. 2 covers authority and certification, 3 covers the name
     * editor, and 222 covers the image picker. Any other pair is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2 && resultCode == 2) {
            getPermissionList()
        } else if (requestCode == 3 && resultCode == 2) {
            // A missing extra or null data sets the text to null. The event below then carries
            // whatever text the view now shows.
            findViewById<TextView>(R.id.groupName).text = data?.getStringExtra("name")
            val bean = EventEditGroupBean()
            bean.setName(findViewById<TextView>(R.id.groupName).text.toString())
            // Sends an empty string instead of a blank or null head, so subscribers always get a
            // head value along with the new name.
            bean.setHead(if (StringUtil.isSpace(mGroupHead)) "" else mGroupHead)
            EventBus.getDefault().post(bean)
        } else if (requestCode == 2 && resultCode == 6) {
            getPermissionList()
        } else if (requestCode == 2 && resultCode == 7) {
            finish()
        }else if (requestCode==222&&resultCode== Activity.RESULT_OK){
            var result = PictureSelector.obtainSelectorList(data)
            var sdf = SimpleDateFormat("yyyy/MM/dd")
            var str=  TimeUtils.getTime(TimeUtils.getCurrentTimeInLong(), sdf)
            // Keeps everything from the last dot of the picked file's name. For example, "a.b.png"
            // gives ".png". A name with no dot gives an empty extension.
            var type=  result.get(0).fileName.let { if (it.lastIndexOf(".") >= 0) it.substring(it.lastIndexOf(".")) else "" }
            // The key is "<yyyy/MM/dd date path>/<device id><current millis><extension>". The date
            // forms folder segments, and the millis keep repeat uploads from the same device
            // apart.
            mFileName= "$str/${DeviceIdUtil.getDeviceId(mContext)}${TimeUtils.getCurrentTimeInLong()}${type}"
            // First step of the chain: the server returns the upload URL and the signed form
            // fields (ak, policy, signature) for this key.
            FileMapper.getFile(mFileName, object : OkGoStringCallBack<HuaWeiObsBean>(mContext, HuaWeiObsBean::class.java, false) {
                override fun onSuccess2Bean(bean: HuaWeiObsBean) {
                    mLoadUrl=bean.data.url
                    // Second step: a multipart form post of the cropped file, not the original, to
                    // the returned URL with the key and signature fields.
                    OkGo.post<String>(bean.data.url).
                            params("key",mFileName).
                            params("AccessKeyId",bean.data.ak).
                            params("Policy",bean.data.policy).
                            params("Signature",bean.data.signature).
                            params("file", File(result.get(0).cutPath)).
                            execute(object : com.lzy.okgo.callback.StringCallback() {
                        override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                            super.onError(response)
                            ToastUtils.showShortToastCenter(mContext, "上传失败")
                        }
                        // Any success response from the upload moves on to the third step. The
                        // response body is not inspected.
                        override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                            var json = JSONObject()
                            // The saved avatar is the upload URL plus "/" plus the key. The same
                            // string is loaded into the view and kept in mGroupHead.
                            json["avatar"] = "$mLoadUrl/$mFileName"
                            json["teamId"] = mGroupId
                            GroupMapper.editGroupInfo(json.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, true) {
                                override fun onSuccess2Bean(bean: BaseBean?) {
                                    GlideUtils.glideRoundedImage(mContext, "$mLoadUrl/$mFileName", findViewById<RoundedImageView>(R.id.roundHead))
                                    mGroupHead="$mLoadUrl/$mFileName"
                                    val mBean = EventEditGroupBean()
                                    mBean.setName(findViewById<TextView>(R.id.groupName).text.toString())
                                    mBean.setHead(if (StringUtil.isSpace(mGroupHead)) "" else mGroupHead)
                                    // The event carries the name currently shown and the new head,
                                    // so subscribers that listen for renames also pick up the new
                                    // avatar.
                                    EventBus.getDefault().post(mBean)
                                    ToastUtils.showShortToastCenter(mContext, "修改成功")
                                }
                            })
                        }
                    })
                }

            })

        }
    }
}
