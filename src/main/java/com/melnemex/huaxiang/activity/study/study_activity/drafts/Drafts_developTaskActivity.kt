/*
 * Loads a saved study-task draft into an editing form and hands the edited state on to
 * Drafts_publishTaskActivity. initData wires the clicks and sets up the attachment list, then
 * fires two requests: getDraftsDetail fills in the name, publishing identity, attachments and
 * chosen article ids, and getGroupData fetches the teams offered by the group picker.
 * mEnclosureList is the same list the adapter shows, so every change to it is followed by a notify
 * call. mIdentityRole and mGroupId hold the identity choice that the next button reads. An
 * attachment is added in four steps: a permission request, the system file picker, a request for
 * upload credentials for a generated key, and a form post of the file.
 */
package com.melnemex.huaxiang.activity.study.study_activity.drafts

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.FileActivity
import com.melnemex.huaxiang.activity.study.bean.MyStudyDetailBean
import com.melnemex.huaxiang.activity.study.bean.NewEnclosureBean
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendBean
import com.melnemex.huaxiang.activity.study.study_activity.SelectTaskActivity
import com.melnemex.huaxiang.activity.study.study_adapter.EnclosureAdapter
import com.melnemex.huaxiang.adapter.DialogGroupAdapter
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.bean.AllGroupBean
import com.melnemex.huaxiang.bean.HuaWeiObsBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.FileMapper
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.net.urls.StudyMapper
import com.melnemex.huaxiang.utils.ContentUriUtil
import com.melnemex.huaxiang.utils.DeviceIdUtil
import com.melnemex.huaxiang.utils.Loads
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.TimeUtils
import com.melnemex.huaxiang.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import kotlinx.android.synthetic.main.activity_develop_task.*
import java.io.File
import java.text.SimpleDateFormat

/**
 * 草稿箱的制定学习学习任务
 */
class Drafts_developTaskActivity : BaseActivity(), View.OnClickListener {

    /**
     * Holds the live instance for static access. initData sets it and onDestroy clears it. The
     * lint warning for a static Activity field is suppressed.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        var mActivity:Drafts_developTaskActivity? = null
    }

    /**
     * Progress indicator shown while an attachment downloads. It is created in initData, so it is
     * null before that runs.
     */
    var mLoads: Loads? = null
    /**
     * Teams returned by getGroupData. This list backs the team picker dialog, and when it is empty
     * the group button shows a toast instead of the dialog.
     */
    var mList = ArrayList<AllGroupBean.DataBean>()
    /**
     * teamId of the chosen team. It is sent as groupId only when mIdentityRole is "2".
     */
    var mGroupId: String? = null
    /**
     * Request code handed to getPermissions with the storage permissions, and matched again in
     * doSomeThings.
     */
    private var UPFILELOAD = 2
    var mAdapter: EnclosureAdapter? = null
    var mPermission = ArrayList<String>()
    /**
     * Attachments shown in rv_enclosure. The adapter holds this same list instance, so any edit
     * here must be followed by notifyDataSetChanged.
     */
    var mEnclosureList = ArrayList<NewEnclosureBean>()
    /**
     * Articles chosen for the task. Records loaded from the draft carry only an id, while a
     * SelectTaskActivity result replaces the whole list.
     */
    var mSelectedList = ArrayList<StudyRecommendBean.DataBean.RecordsBean>()
    /**
     * Original name of the file being uploaded. It becomes the display name of the new attachment.
     */
    var mLocalName: String? = null
    var mEclosureUrl: String? = null
    val FILE_PREVIEW_CODE = 0x0003
    var mLookPath: String? = null
    var mFilePath: String? = null
    /**
     * Publishing identity: "1" means personal, "2" means team, and an empty value means nothing is
     * chosen. The next button refuses to continue while it is blank.
     */
    var mIdentityRole: String? = null
    /**
     * Cloud object key built in uplaodFile in the form "yyyy/MM/dd/" + device id + millis + "." +
     * suffix.
     */
    var mFileName: String? = null
    /**
     * Upload URL returned by FileMapper.getFile. It is joined with mFileName to form the
     * attachment's fileUrl.
     */
    var mLoadUrl: String? = null
    /**
     * Draft id taken from the launching intent's "id" extra. It is used to load the draft and is
     * passed on as draftsId.
     */
    var mDraftsId:String? = null

    override fun bindLayout(): Int {
        return R.layout.activity_develop_task
    }

    /**
     * Opens the system picker for any openable file when the UPFILELOAD code comes back. The
     * chosen file arrives in onActivityResult under request code 5.
     */
    override fun doSomeThings(requestCode: Int) {
        super.doSomeThings(requestCode)
        if (requestCode == UPFILELOAD) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"//设置类型，我这里是任意类型，任意后缀的可以这样写。
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(intent, 5)
        }
    }

    /**
     * initAdapter runs before getDraftsDetail, so the adapter already exists when the detail
     * callback fills mEnclosureList and notifies it.
     */
    override fun initData() {
        mActivity = this
        title_toolBar.text = "制定学习任务"
        mLoads = Loads(mContext)
        mDraftsId = intent.getStringExtra("id")
        backs_toolBar.setOnClickListener(this)
        rl_select.setOnClickListener(this)
        cancel.setOnClickListener(this)
        next.setOnClickListener(this)
        ll_personal.setOnClickListener(this)
        ll_group.setOnClickListener(this)
        rl_enclosure.setOnClickListener(this)
        initAdapter()
        getDraftsDetail()
        getGroupData()
    }

    private fun getDraftsDetail() {
        // Request body holds the paging fields current 1 and size 9999, plus the draft id.
        val `object` = JSONObject()
        `object`["current"] = 1
        `object`["size"] = 9999
        `object`["id"] = mDraftsId
        val toString = `object`.toString()
        StudyMapper.getTaskDetail(toString, object : OkGoStringCallBack<MyStudyDetailBean>(
            mContext, MyStudyDetailBean::class.java, true
        ) {
            @SuppressLint("SetTextI18n")
            override fun onSuccess2Bean(bean: MyStudyDetailBean) {
                if (bean.data != null) {
                    edit_name.setText(bean.data.name)
                    // Type "1" marks a team draft: the role becomes "2", the draft's team is
                    // restored and the group option is drawn as checked. Any other type is treated
                    // as personal with role "1".
                    if (bean.data.type.equals("1")) {
                        mIdentityRole = "2"
                        mGroupId = bean.data.teamId
                        identity.text = bean.data.teamName
                        ll_personal.setBackgroundResource(R.drawable.identity_unchecked_shape)
                        iv_personal.setBackgroundResource(R.mipmap.publish_user_uncheck_icon)
                        tv_personal.setTextColor(resources.getColor(R.color.colorGray_A8A8A8))

                        ll_group.setBackgroundResource(R.drawable.identity_checked_shape)
                        iv_group.setBackgroundResource(R.mipmap.publish_group_checked_icon)
                        tv_group.setTextColor(resources.getColor(R.color.color_Black_333333))
                    } else {
                        mIdentityRole = "1"
                        ll_personal.setBackgroundResource(R.drawable.identity_checked_shape)
                        iv_personal.setBackgroundResource(R.mipmap.publish_user_checked_icon)
                        tv_personal.setTextColor(resources.getColor(R.color.color_Black_333333))

                        ll_group.setBackgroundResource(R.drawable.identity_unchecked_shape)
                        iv_group.setBackgroundResource(R.mipmap.publish_group_uncheck_icon)
                        tv_group.setTextColor(resources.getColor(R.color.colorGray_A8A8A8))
                        identity.text = "个人"
                    }
                    // The list is cleared first so a repeated load does not duplicate attachments.
                    // Draft attachments carry only name, url and type, not the cloudFile and
                    // localPath that fresh uploads set.
                    mEnclosureList.clear()
                    for (i in bean.data.fileList.indices) {
                        val enclosureBean = NewEnclosureBean()
                        enclosureBean.fileName = bean.data.fileList[i].fileName
                        enclosureBean.fileUrl = bean.data.fileList[i].fileUrl
                        enclosureBean.fileType = bean.data.fileList[i].fileType
                        mEnclosureList.add(enclosureBean)
                    }
                    mAdapter?.notifyDataSetChanged()
                    // Shows the article count; three articles, for example, give "已选择3篇文章".
                    selectNum.text = "已选择" + bean.data.studyTaskArticleVo.size + "篇文章"
                    // Each record gets only the articleId as its id. All other fields keep their
                    // defaults.
                    for (i in bean.data.studyTaskArticleVo.indices) {
                        val recordsBean = StudyRecommendBean.DataBean.RecordsBean()
                        recordsBean.id = bean.data.studyTaskArticleVo[i].articleId
                        mSelectedList.add(recordsBean)
                    }
                }
            }
        })
    }

    /**
     * 获取智库里面权限
     */
    private fun getGroupData() {
        // The whole request is skipped when StringUtil.isFastClick returns false, and mList then
        // stays empty.
        if (StringUtil.isFastClick()) {
            val `object` = JSONObject()
            // Asks for the user's teams under the "thinktank_manager" permission string.
            `object`["str"] = "thinktank_manager"
            val toString = `object`.toString()
            GroupMapper.getGroupByMyManage(
                toString,
                object : OkGoStringCallBack<AllGroupBean>(
                    mContext, AllGroupBean::class.java, false
                ) {
                    override fun onSuccess2Bean(bean: AllGroupBean) {
                        // Flags the team whose teamId equals mGroupId as selected. If the draft
                        // detail has not set mGroupId yet, no team is flagged.
                        for (i in bean.data.indices) {
                            if (mGroupId == bean.data[i].teamId) {
                                bean.data[i].setSelected(true)
                            }
                        }
                        // The list is replaced rather than appended to, so mList always mirrors
                        // the latest response.
                        mList.clear()
                        mList.addAll(bean.data)
                    }
                })
        }
    }

    private fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv_enclosure.layoutManager = manager
        // Nested scrolling is turned off so the list scrolls together with its parent layout.
        rv_enclosure.isNestedScrollingEnabled = false
        mAdapter = EnclosureAdapter(R.layout.enclosure_item_layout, mEnclosureList)
        rv_enclosure.adapter = mAdapter

        // The close button removes that attachment by its adapter position and redraws the list.
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.close_enclosure -> {
                    mEnclosureList.removeAt(position)
                    mAdapter!!.notifyDataSetChanged()
                }
            }
        }
        // Tapping an attachment either opens it in FileActivity or downloads it to shared storage,
        // depending on the system.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (DeviceIdUtil.isHarmonyOs() || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // On HarmonyOS, or on Android above Q, the file is handed to FileActivity by url
                // and name, with type "thinktank".
                val intent = Intent(mContext, FileActivity::class.java)
                intent.putExtra(
                    "downUrl",
                    mEnclosureList[position].fileUrl
                )
                intent.putExtra(
                    "fileName",
                    mEnclosureList[position].fileName
                )
                intent.putExtra("type", "thinktank")
                startActivity(intent)
            } else {
                var fileName: String = mEnclosureList[position].fileName
                //过滤特殊字符
                val regEx = "[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]"
                // For example, "a b(1).pdf" becomes "ab1.pdf". The same cleaned name is used
                // again to rebuild the path in onSuccess.
                fileName = Regex(regEx).replace(fileName, "")
                // Other systems use Download/huaxiang/tbs_data/ under external storage. If a file
                // with the cleaned name already exists there, nothing further happens.
                val mFile = File(
                    Environment.getExternalStorageDirectory(),
                    "/Download/huaxiang/tbs_data/" + fileName
                )
                if (!mFile.exists()) {
                    val dir = File(
                        Environment.getExternalStorageDirectory(),
                        "/Download/huaxiang/tbs_data/"
                    )
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    // Shows the loader only if it is not already visible.
                    if (mLoads != null) {
                        if (!mLoads!!.isShowing) {
                            mLoads!!.show()
                        }
                    }
                    FileMapper.downLoadFile(
                        mEnclosureList[position].fileUrl,
                        object : FileCallback(dir.absolutePath, fileName) {
                            // On failure only the loader is closed, and no message is shown.
                            override fun onError(response: Response<File>) {
                                super.onError(response)
                                mLoads!!.dismiss()
                            }

                            override fun onSuccess(response: Response<File>) {
                                mLoads!!.dismiss()
                                val filePath = dir.absolutePath + "/" + fileName
                                val newFile = File(filePath)
                                // The media scanner broadcast is sent only if the file is found at
                                // the rebuilt path. The success toast is shown either way.
                                if (newFile.exists()) {
                                    mContext.sendBroadcast(
                                        Intent(
                                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(newFile)
                                        )
                                    )
                                }
                                ToastUtils.showLongToastCenter(
                                    mContext,
                                    "下载成功" + newFile.path
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 5 is shared by the file picker and SelectTaskActivity, and resultCode tells
        // them apart: RESULT_OK means a picked file and 2 means an article selection.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            val uri = data!!.data
            if (uri != null) {
                if (uri.toString().contains("content://")) {
                    mFilePath = ContentUriUtil.getFileAbsolutePath(mContext, uri)
                    if (mFilePath != null) uplaodFile(mFilePath!!)
                }
            }
        } else if (requestCode == 5 && resultCode == 2) {
            // The returned list replaces the current selection. An empty list resets the label to
            // "请选择".
            val list = data?.getSerializableExtra("data") as ArrayList<StudyRecommendBean.DataBean.RecordsBean>
            mSelectedList.clear()
            mSelectedList.addAll(list)
            if (mSelectedList.size > 0) {
                selectNum.text = "已选择" + mSelectedList.size + "篇文章"
            } else {
                selectNum.text = "请选择"
            }
        }
    }

    /**
     * Uploads in two steps. FileMapper.getFile returns a URL and signing fields for the generated
     * key, then the file is posted there and, on success, prepended to the attachment list.
     * Nothing happens if the path does not exist.
     */
    private fun uplaodFile(filePath: String) {
        val file = File(filePath)
        if (file.exists()) {
            mLocalName = file.name
            // The suffix is the text after the last dot: "report.v2.pdf" gives "pdf", and a name
            // without a dot gives the whole name.
            val fileList = mLocalName!!.split(".")
            val suffix = fileList[fileList.size - 1]
            val formatter = SimpleDateFormat("yyyy/MM/dd")
            var times = TimeUtils.getTime(TimeUtils.getCurrentTimeInLong(), formatter) + "/"
            // The key combines the date folder, the device id and the current millis, so repeat
            // uploads of the same file differ by timestamp.
            times += DeviceIdUtil.getDeviceId(mContext) + TimeUtils.getCurrentTimeInLong() + "." + suffix
            mFileName = times
            FileMapper.getFile(mFileName!!, object :
                OkGoStringCallBack<HuaWeiObsBean>(mContext, HuaWeiObsBean::class.java, false) {
                override fun onSuccess2Bean(bean: HuaWeiObsBean) {
                    mLoadUrl = bean.data.url
                    val loadUrl = bean.data.url
                    // Posts a form carrying the key, the access key id, the policy, the signature
                    // and the file itself.
                    OkGo.post<String>(bean.data.url)
                        .params("key", times)
                        .params("AccessKeyId", bean.data.ak)
                        .params("Policy", bean.data.policy)
                        .params("Signature", bean.data.signature)
                        .params("file", File(filePath))
                        .execute(object : StringCallback() {
                            // A failed upload adds no attachment and shows a toast.
                            override fun onError(response: Response<String>) {
                                super.onError(response)
                                ToastUtils.showShortToastCenter(mContext, "上传失败")
                            }

                            override fun onSuccess(response: Response<String>) {
                                val bean = NewEnclosureBean()
                                bean.fileName = file.name
                                // A URL U and a key K give "U/K". cloudFile keeps the key and
                                // localPath keeps the picked path.
                                bean.fileUrl = "$loadUrl/$times"
                                bean.fileType = suffix
                                bean.cloudFile = times
                                bean.localPath = filePath
                                // Inserted at index 0 so the newest upload is listed first.
                                mEnclosureList.add(0, bean)
                                mAdapter?.notifyDataSetChanged()
                            }
                        })
                }
            })
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_select -> {
                if (StringUtil.isFastClick()) {
                    val intent = Intent(mContext, SelectTaskActivity::class.java)
                    // The current selection is passed under "data". The result comes back through
                    // request code 5 with result code 2.
                    intent.putExtra("data", mSelectedList)
                    startActivityForResult(intent, 5)
                }
            }
            R.id.backs_toolBar, R.id.cancel -> {
                finish()
            }
            R.id.rl_enclosure -> {
                // The list is rebuilt on each tap so it never holds duplicate permissions.
                mPermission.clear()
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                getPermissions(UPFILELOAD, mPermission)
            }
            R.id.ll_group -> {
                // The personal option is cleared and the role emptied before the picker opens.
                // Dismissing the dialog or having no teams therefore leaves no identity chosen.
                identity.text = ""
                mIdentityRole = ""
                ll_personal.setBackgroundResource(R.drawable.identity_unchecked_shape)
                iv_personal.setBackgroundResource(R.mipmap.publish_user_uncheck_icon)
                tv_personal.setTextColor(resources.getColor(R.color.colorGray_A8A8A8))
                if (StringUtil.isFastClick()) {
                    if (mList.size <= 0) {
                        ToastUtils.showShortToastCenter(mContext, "暂无团队授权")
                        return
                    }
                    NiceDialog.init()
                        .setLayoutId(R.layout.selected_thinktank_group_layout)
                        .setConvertListener(object : ViewConvertListener() {
                            override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                                val rv = holder.getView<RecyclerView>(R.id.rv_dialog)
                                val manager = LinearLayoutManager(mContext)
                                manager.orientation = LinearLayoutManager.VERTICAL
                                rv.layoutManager = manager
                                // A local adapter over mList, separate from the attachment adapter
                                // field of the same name.
                                val mAdapter = DialogGroupAdapter(R.layout.dialog_group_layout, mList)
                                rv.adapter = mAdapter
                                mAdapter.setOnItemClickListener { adapter, view, position ->
                                    dialog.dismiss()
                                    // Choosing a team stores its id and name, sets the role to "2"
                                    // and draws the group option as checked.
                                    mGroupId = mList[position].teamId
                                    identity.text = mList[position].teamName
                                    mIdentityRole = "2"
                                    ll_group.setBackgroundResource(R.drawable.identity_checked_shape)
                                    iv_group.setBackgroundResource(R.mipmap.publish_group_checked_icon)
                                    tv_group.setTextColor(resources.getColor(R.color.color_Black_333333))
                                }
                            }
                        })
                        .setOutCancel(true)
                        .setDimAmount(0.5f)
                        .setGravity(Gravity.BOTTOM)
                        .show(supportFragmentManager)
                }
            }
            R.id.ll_personal -> {
                ll_personal.setBackgroundResource(R.drawable.identity_checked_shape)
                iv_personal.setBackgroundResource(R.mipmap.publish_user_checked_icon)
                tv_personal.setTextColor(resources.getColor(R.color.color_Black_333333))

                ll_group.setBackgroundResource(R.drawable.identity_unchecked_shape)
                iv_group.setBackgroundResource(R.mipmap.publish_group_uncheck_icon)
                tv_group.setTextColor(resources.getColor(R.color.colorGray_A8A8A8))
                // Choosing personal leaves mGroupId unchanged, but next sends groupId only for
                // role "2".
                identity.text = "个人"
                mIdentityRole = "1"
            }
            R.id.next -> {
                if (StringUtil.isFastClick()) {
                    // A blank name or a blank role stops here with a toast.
                    if (StringUtil.isSpace(edit_name.text.toString())) {
                        ToastUtils.showShortToastCenter(mContext, "请填入学习任务名称")
                        return
                    }
                    if (StringUtil.isSpace(mIdentityRole)) {
                        ToastUtils.showShortToastCenter(mContext, "请选择发布身份")
                        return
                    }
                    val intent = Intent(mContext, Drafts_publishTaskActivity::class.java)
                    if (mIdentityRole == "2") {
                        intent.putExtra("groupId", mGroupId)
                    }
                    // The selection is sent under both "data" and "selected", and the draft id is
                    // sent as draftsId.
                    intent.putExtra("enclosure_data", mEnclosureList)
                    intent.putExtra("data", mSelectedList)
                    intent.putExtra("draftsId", mDraftsId)
                    intent.putExtra("selected", mSelectedList)
                    intent.putExtra("name", edit_name.text.toString())
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Clears the static reference so the finished activity is no longer held.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mActivity != null) {
            mActivity = null
        }
    }
}
