/*
 * Composes and submits an announcement with a title, content, a target group and an optional
 * uploaded attachment. On start it fetches the user's main team and then all groups, picks the
 * default group, and only then installs the submit listener on right_text, so submitting does
 * nothing until both requests succeed. Attaching runs getPermissions, then doSomeThings opens a
 * file picker, onActivityResult resolves a local path, and uplaodFile gets upload credentials,
 * posts the file and shows the attachment card. The fields mFileName, mLoadUrl, mLocalName and
 * mFileOrFilesSize carry the attachment into the submit payload, and a blank mFileName means no
 * attachment is sent.
 */
package com.melnemex.huaxiang.activity.mine

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.PicActivity
import com.melnemex.huaxiang.activity.VideoActivity
import com.melnemex.huaxiang.adapter.DialogGroupAdapter
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.bean.AllGroupBean
import com.melnemex.huaxiang.bean.HuaWeiObsBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.fragment.bean.GroupBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.AnnouncementMapper
import com.melnemex.huaxiang.net.urls.FileMapper
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.ContentUriUtil
import com.melnemex.huaxiang.utils.DeviceIdUtil
import com.melnemex.huaxiang.utils.FileUtils
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.TimeUtils
import com.melnemex.huaxiang.utils.ToastUtils
import com.melnemex.huaxiang.view.ScrollEditText
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import java.io.File
import java.text.SimpleDateFormat

// 新增公告
class AnnounceActivity : BaseActivity() {

    /**
     * Request code handed to getPermissions and checked again in doSomeThings; it is also used as
     * the result code when a submit succeeds.
     */
    private val UPLOAD_IMAGE_CODE: Int = 2
    /**
     * The teamId sent with the announcement; initAllGroup sets its default and a tap in the group
     * dialog replaces it.
     */
    var mSelectedGroupId: String? = null
    var mList = ArrayList<AllGroupBean.DataBean>()
    /**
     * The main team from query_group, kept until initAllGroup checks that it is still in the
     * filtered group list.
     */
    var mTemporaryId: String? = null
    var mTemporaryName: String? = null
    var mDefaultGroupId: String? = null
    /**
     * Extension taken from the picked file name; it drives the type label and the preview branch.
     */
    var mFileType: String? = null
    /**
     * Object key of the uploaded file, shaped like yyyy/MM/dd/<deviceId><millis>.<ext>; it is
     * cleared to "" on delete or on a failed upload so submit leaves the file out.
     */
    var mFileName: String? = null
    var mLocalName: String? = null
    /**
     * Size from FileUtils.getFileOrFilesSize with unit 1, cut to Int; sent as fileSize and
     * formatted for the card.
     */
    private var mFileOrFilesSize: Int = 0
    var mFilePath: String? = null
    /**
     * Base URL returned with the upload credentials; submit sends mLoadUrl + "/" + mFileName as
     * the file address.
     */
    var mLoadUrl: String? = null
    override fun initData() {
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener {
            finish()
        }

        // Starts the request chain query_group then getAllGroup, which sets the default group and
        // enables submit.
        getDefaultGroup()
        findViewById<RelativeLayout>(R.id.iv_accessory).setOnClickListener {
            val list = ArrayList<String>()
            list.add(Manifest.permission.CAMERA)
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            getPermissions(UPLOAD_IMAGE_CODE, list)
        }
        findViewById<RelativeLayout>(R.id.select_group).setOnClickListener {

            // When StringUtil.isFastClick returns false the tap is dropped and no request is made.
            if (!StringUtil.isFastClick()) {
                return@setOnClickListener
            }
            GroupMapper.getAllGroup(object :
                OkGoStringCallBack<AllGroupBean>(
                    AnnounceActivity@ mContext,
                    AllGroupBean::class.java,
                    false
                ) {
                override fun onSuccess2Bean(bean: AllGroupBean) {
                    // Walks backwards so removeAt does not shift items still to be checked; groups
                    // whose creator is "0" are dropped, and a null creator throws at the !!
                    // operator.
                    for (i in bean.data.size - 1 downTo 0) {
                        if (bean.data[i].creator!!.equals("0")) {
                            bean.data.removeAt(i)
                        }
                    }
                    for (i in bean.data.indices) {
                        // Flags the group matching the current selection in the fresh list, so
                        // each opening of the dialog reflects the latest pick.
                        if (mSelectedGroupId.equals(bean.data[i].teamId, false)) {
                            bean.data[i].isSelected = true
                        }
                    }
                    // The adapter reads mList and the click handler indexes it, so both must hold
                    // the same filtered list for positions to match.
                    mList.clear()
                    mList.addAll(bean.data)
                    NiceDialog.init()
                        .setLayoutId(R.layout.selected_group_layout)
                        .setConvertListener(object : ViewConvertListener() {
                            override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                                val rvDialog = holder.getView<RecyclerView>(R.id.rv_dialog)
                                val manager = LinearLayoutManager(mContext)
                                manager.orientation = LinearLayoutManager.VERTICAL
                                rvDialog.layoutManager = manager
                                val adapter = DialogGroupAdapter(R.layout.dialog_group_layout, mList)
                                rvDialog.adapter = adapter
                                adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                                        // Only the field and the label change here; isSelected
                                        // flags are rebuilt from mSelectedGroupId the next time
                                        // the dialog is opened.
                                        dialog.dismiss()
                                        mSelectedGroupId = mList[i].teamId
                                        findViewById<TextView>(R.id.groupName).text = mList[i].teamName
                                    }
                                })
                            }
                        })
                        .setOutCancel(true)
                        .setDimAmount(0.5f)
                        .setGravity(Gravity.BOTTOM)
                        .show(supportFragmentManager)
                }
            })
        }
    }

    private fun getDefaultGroup() {

        GroupMapper.query_group(object : OkGoStringCallBack<GroupBean>(
            mContext,
            GroupBean::class.java, false
        ) {
            override fun onSuccess2Bean(bean: GroupBean) {
                // With no main team, mTemporaryId and mTemporaryName stay null, and initAllGroup
                // then falls back to the first group.
                if (bean.data.mainTeam != null) {
                    mTemporaryName = bean.data.mainTeam?.teamName
                    mTemporaryId = bean.data.mainTeam?.teamId
                }
                // Runs with or without a main team. The submit listener on right_text is
                // installed inside initAllGroup.
                initAllGroup()
            }
        })
    }


    private fun initAllGroup() {

        GroupMapper.getAllGroup(object : OkGoStringCallBack<AllGroupBean>(
            mContext,
            AllGroupBean::class.java, false
        ) {
            override fun onSuccess2Bean(bean: AllGroupBean) {
                // Same filter as the dialog, so the default is picked from the same groups the
                // user can choose in the dialog.
                for (i in bean.data.size - 1 downTo 0) {
                    if (bean.data[i].creator!!.equals("0")) {
                        bean.data.removeAt(i)
                    }
                }
                // Set to "has" when the main team is among the filtered groups. Example: groups
                // [A, B] with main team B selects B; with main team C or none, A is selected; with
                // no groups the label is unchanged and mSelectedGroupId stays null.
                var has = ""
                for (i in bean.data.indices){
                    if (bean.data[i].teamId.equals(mTemporaryId)){
                        has="has"
                    }
                }
                if (StringUtil.isSpace(has)){
                    if (bean.data.size > 0) {
                        findViewById<TextView>(R.id.groupName).text =bean.data[0].teamName
                        mSelectedGroupId=bean.data[0].teamId
                    }
                }else{
                    findViewById<TextView>(R.id.groupName).text =mTemporaryName
                    mSelectedGroupId=mTemporaryId
                }

                // Installed only once both group requests have succeeded; every tap reads the
                // title and content fields afresh.
                findViewById<TextView>(R.id.right_text).setOnClickListener {
                    val title = findViewById<EditText>(R.id.edit_announcement).text.toString()
                    // isEmpty only rejects zero-length text, so a title or content of only spaces
                    // passes.
                    if (title.isEmpty()) {
                        ToastUtils.showShortToastCenter(mContext, "请输入通告标题!")
                        return@setOnClickListener
                    }
                    val content = findViewById<ScrollEditText>(R.id.content_announcement).text.toString()
                    if (content.isEmpty()) {
                        ToastUtils.showShortToastCenter(mContext, "请输入通告内容!")
                        return@setOnClickListener
                    }

                    val map = JSONObject()
                    map.put("content", findViewById<ScrollEditText>(R.id.content_announcement).text.toString())
                    map.put("teamId", mSelectedGroupId)
                    map.put("title", findViewById<EditText>(R.id.edit_announcement).text.toString())
                    if (!StringUtil.isSpace(mFileName)){
                        map.put("file",mLoadUrl+"/"+mFileName)
                        map.put("fileName",mLocalName)
                        map.put("fileSize",mFileOrFilesSize)
                    }
                    AnnouncementMapper.addAnnouncement(
                        map.toString(),
                        object : OkGoStringCallBack<BaseBean>(
                            AnnounceActivity@ mContext,
                            BaseBean::class.java, false
                        ) {
                            override fun onSuccess2Bean(bean: BaseBean) {
                                val intent = Intent()
                                // Returns UPLOAD_IMAGE_CODE (2) rather than RESULT_OK, so the
                                // calling screen has to check for 2.
                                setResult(UPLOAD_IMAGE_CODE, intent)
                                finish()
                            }
                        })
                }
            }
        })
    }

    override fun bindLayout(): Int {
        return R.layout.activity_announce
    }

    /**
     * BaseActivity calls this with the code given to getPermissions; for UPLOAD_IMAGE_CODE it
     * opens a picker for any openable file, and the result comes back under request code 5.
     */
    override fun doSomeThings(requestCode: Int) {
        super.doSomeThings(requestCode)
        if (requestCode == UPLOAD_IMAGE_CODE) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(intent, 5)
        }
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            val uri = data?.data
            if (uri != null) {
                // Only content URIs are handled; other URIs, or a path that ContentUriUtil cannot
                // resolve, end quietly with no upload.
                if (uri.toString().contains("content://")) {
                    mFilePath = ContentUriUtil.getPath(mContext, uri)
                    if (mFilePath != null) {
                        uplaodFile(mFilePath)
                    }
                }
            }
        }
    }

    /**
     * 上传华为返回路径
     */
    private fun uplaodFile(filePath: String?) {
        val file = File(filePath)
        if (file.exists()) {
            mLocalName = file.name
            // The extension is the text after the last dot. Example: "report.final.pdf" gives
            // "pdf", while a name with no dot, "README", becomes its own type.
            val split1 = mLocalName!!.split(".")
            mFileType = split1[split1.size - 1]
            val format = SimpleDateFormat("yyyy/MM/dd")
            // The date folder and the millisecond suffix come from two separate reads of the
            // current time.
            mFileName =
                TimeUtils.getTime(TimeUtils.getCurrentTimeInLong(), format) + "/" + DeviceIdUtil.getDeviceId(mContext) + TimeUtils.getCurrentTimeInLong() + "." + mFileType
            mFileOrFilesSize = FileUtils.getFileOrFilesSize(filePath, 1).toInt()
            // Held in a local so the callbacks below can tell whether a later pick has already
            // replaced mFileName.
            val objectKey = mFileName
            FileMapper.getFile(objectKey, object : OkGoStringCallBack<HuaWeiObsBean>(
                AnnounceActivity@ mContext,
                HuaWeiObsBean::class.java, false
            ) {
                override fun onSuccess2Bean(bean: HuaWeiObsBean) {
                    // Stored before the form post finishes; if the post fails, mFileName is
                    // cleared and submit leaves the file out anyway.
                    mLoadUrl=bean.data.url
                    // Form upload to the returned URL. The key, policy and signature must all
                    // belong to the same key that was requested above.
                    OkGo.post<String>(bean.data.url)
                        .params("key", objectKey)
                        .params("AccessKeyId", AppConfig.mHuaWeiAk)
                        .params("Policy", bean.data.policy)
                        .params("Signature", bean.data.signature)
                        .params("file", File(filePath))
                        .execute(object : StringCallback() {
                            override fun onSuccess(response: Response<String>) {
                                // The attachment card appears only after the storage post
                                // succeeds.
                                findViewById<LinearLayout>(R.id.ll_enclosure).visibility = View.VISIBLE
                                if (!StringUtil.isSpace(mLocalName)) {
                                    // Names longer than 10 characters are cut. Example:
                                    // "announcement.pdf" (16 chars) shows as "announceme...".
                                    if (mLocalName!!.length <= 10) {
                                        findViewById<TextView>(R.id.accessoryName).text = mLocalName
                                    } else {
                                        findViewById<TextView>(R.id.accessoryName).text = mLocalName!!.substring(0, 10) + "..."
                                    }
                                }
                                if (!StringUtil.isSpace(mFileType)) {
                                    findViewById<TextView>(R.id.accessory_type).text = mFileType!!.toUpperCase()
                                }
                                findViewById<TextView>(R.id.accessorySize).text =
                                    FileUtils.DoubleFormat(mFileOrFilesSize)
                                // Deleting hides the card and blanks mFileName so submit skips the
                                // file fields; the shown code leaves the uploaded object in
                                // storage.
                                findViewById<TextView>(R.id.delete_accessory).setOnClickListener {
                                    findViewById<LinearLayout>(R.id.ll_enclosure).visibility = View.GONE
                                    mFileName=""
                                }
                                findViewById<TextView>(R.id.preview).setOnClickListener {
                                    // Branches on the category string from FileUtils.getFileType:
                                    // images open PicActivity with a one-item list, video and
                                    // audio both open VideoActivity with the remote URL, and any
                                    // other type opens the local file through QbSdk with an empty
                                    // callback.
                                    if (FileUtils.getFileType(mFileType)=="图片"){
                                        val list = ArrayList<String>()
                                        list.add(bean.data.url + "/" + mFileName)
                                        val intent = Intent(mContext, PicActivity::class.java)
                                        intent.putStringArrayListExtra("list", list as java.util.ArrayList<String>?)
                                        // The position is passed as the string "1" with a list of
                                        // one URL.
                                        intent.putExtra("pos", "1")
                                        intent.putExtra("type","mine")
                                        startActivity(intent)
                                    }else if (FileUtils.getFileType(mFileType)=="视频"){
                                        val intent = Intent(mContext, VideoActivity::class.java)
                                        intent.putExtra("url",bean.data.url+"/"+mFileName)
                                        intent.putExtra("type","mine")
                                        startActivity(intent)
                                    }else if (FileUtils.getFileType(mFileType)=="音频"){
                                        val intent = Intent(mContext, VideoActivity::class.java)
                                        intent.putExtra("url",bean.data.url+"/"+mFileName)
                                        intent.putExtra("type","mine")
                                        startActivity(intent)
                                    }else{
                                        QbSdk.openFileReader(mContext, filePath, null, ValueCallback<String> {

                                        })
                                    }
                                }
                            }

                            // Clears the attachment only when no newer pick has replaced
                            // mFileName, so a late failure cannot wipe a newer attachment.
                            override fun onError(response: Response<String>) {
                                super.onError(response)
                                if (mFileName == objectKey) {
                                    mFileName = ""
                                    findViewById<LinearLayout>(R.id.ll_enclosure).visibility = View.GONE
                                }
                            }
                        })
                }

                // Same guard when fetching the upload credentials fails: the attachment state is
                // reset only if this key is still the current one.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    if (mFileName == objectKey) {
                        mFileName = ""
                        findViewById<LinearLayout>(R.id.ll_enclosure).visibility = View.GONE
                    }
                }
            })
        }
    }


}
