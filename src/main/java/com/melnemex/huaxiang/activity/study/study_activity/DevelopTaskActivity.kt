/*
 * Drafts a study task: the user types a task name, picks a publishing identity (personal, or one
 * of the groups they manage), selects articles in SelectTaskActivity and attaches files, then
 * everything is handed to PublishTaskActivity. Attaching a file goes through getPermissions, then
 * doSomeThings(UPFILELOAD), then the system picker, onActivityResult and uplaodFile. uplaodFile
 * fetches upload credentials from FileMapper, posts the file to the returned URL and inserts the
 * result into mEnclosureList. Request code 5 is shared by the file picker and article selection,
 * and the two are told apart only by resultCode. mEnclosureList, mSelectedList and mList are the
 * shared state that the adapters, dialogs and the final intent all read.
 */
package com.melnemex.huaxiang.activity.study.study_activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.study.bean.NewEnclosureBean
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendBean
import com.melnemex.huaxiang.activity.study.study_adapter.EnclosureAdapter
import com.melnemex.huaxiang.adapter.DialogGroupAdapter
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.FilePreviewActivity
import com.melnemex.huaxiang.bean.AllGroupBean
import com.melnemex.huaxiang.bean.HuaWeiObsBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.FileMapper
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.ContentUriUtil
import com.melnemex.huaxiang.utils.DeviceIdUtil
import com.melnemex.huaxiang.utils.FileUtils
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.TimeUtils
import com.melnemex.huaxiang.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import com.tencent.tbs.reader.TbsFileInterfaceImpl
import kotlinx.android.synthetic.main.activity_develop_task.*
import java.io.File
import java.text.SimpleDateFormat

class DevelopTaskActivity : BaseActivity(), View.OnClickListener {


    /**
     * Holds the running instance so other screens can reach it through the static accessor;
     * onDestroy sets it back to null.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        var mActivity: DevelopTaskActivity? = null
    }

    /**
     * Team id of the chosen group; getGroupData uses it to preselect a row, and it is only sent to
     * PublishTaskActivity when mIdentityRole is "2".
     */
    var mGroupId: String? = null

    var mAdapter: EnclosureAdapter? = null

    /**
     * Request code handed to getPermissions and matched in doSomeThings; it must differ from
     * FILE_PREVIEW_CODE (3) so the two flows are not confused.
     */
    private var UPFILELOAD = 2

    /**
     * This and the next three fields are written by uplaodFile before its network calls; its
     * callbacks use local copies taken at that time.
     */
    var mFileName: String ?=null
    var mLocalName: String ?=null
    var mLoadUrl: String ?=null
    var mFileType: String ?=null
    /**
     * "1" means personal, "2" means a group was picked, and "" or null means nothing chosen, which
     * the next button rejects.
     */
    var mIdentityRole: String?=null
    var mFilePath: String?=null
    var mEclosureUrl: String?=null
    var mLookPath: String?=null
    /**
     * Attachment tapped most recently; doSomeThings reads it once FILE_PREVIEW_CODE comes back.
     */
    var mNewEnclosureBean: NewEnclosureBean?=null
    /**
     * Groups loaded by getGroupData and shown in the group dialog; if it stays empty, tapping the
     * group option only shows a toast.
     */
    var mList: ArrayList<AllGroupBean.DataBean> = ArrayList()
    var mPermission: ArrayList<String> = ArrayList()
    /**
     * Articles chosen in SelectTaskActivity; it is sent there to pre-populate the choice and
     * replaced by whatever comes back.
     */
    var mSelectedList: ArrayList<StudyRecommendBean.DataBean.RecordsBean> = ArrayList()
    /**
     * Uploaded attachments, newest first; the same list instance backs mAdapter, so changes only
     * need a notify call.
     */
    var mEnclosureList: ArrayList<NewEnclosureBean> = ArrayList()


    override fun bindLayout(): Int {
        return R.layout.activity_develop_task
    }

    /**
     * Wires every click target, starts the group request and then builds the attachment list.
     */
    override fun initData() {

        mActivity = this
        title_toolBar.text = "制定学习任务"
        backs_toolBar.setOnClickListener(this)
        rl_select.setOnClickListener(this)
        cancel.setOnClickListener(this)
        next.setOnClickListener(this)
        ll_personal.setOnClickListener(this)
        ll_group.setOnClickListener(this)
        rl_enclosure.setOnClickListener(this)
        // If StringUtil.isFastClick() returns false here, the request is skipped and mList stays
        // empty.
        getGroupData()
        initAdapter()

    }


    val FILE_PREVIEW_CODE = 3
    /**
     * Receives the request codes this class passes to getPermissions: UPFILELOAD opens the picker,
     * and FILE_PREVIEW_CODE previews the tapped attachment.
     */
    override fun doSomeThings(requestCode: Int) {
        super.doSomeThings(requestCode)
        if (requestCode == UPFILELOAD) {//选择文件

                // Any MIME type with CATEGORY_OPENABLE limits results to files that can be opened
                // as a stream; the result returns under request code 5.
                val choiceFile = Intent(Intent.ACTION_GET_CONTENT)
                // 设置数据类型
                choiceFile.type = "*/*"
                // 设置类别
                choiceFile.addCategory(Intent.CATEGORY_OPENABLE)
                startActivityForResult(
                    choiceFile,
                    5
                )
        } else if (requestCode == FILE_PREVIEW_CODE) {
            mNewEnclosureBean?.let {
                // The preview screen is only started when the reader supports the extension, so
                // tapping an unsupported type does nothing.
                if (TbsFileInterfaceImpl.canOpenFileExt(it.fileType)) {
                    val intent = Intent(mContext, FilePreviewActivity::class.java)
                    intent.putExtra("path", it.localPath)
                    intent.putExtra("name", it.fileName)
                    intent.putExtra("type", it.fileType)
                    startActivity(intent)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK (-1) is the system picker; resultCode 2 is SelectTaskActivity returning
        // articles under the same request code 5.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            var uri: Uri
            // A single pick arrives in data.data, while a multi-selection arrives only in
            // clipData.
            if (data!!.data != null) {
                uri = data.data!!
                val uriStr = uri.toString()
                val fileName: String?
                if (uriStr.contains("content://")) {
                    fileName = ContentUriUtil.getFileAbsolutePath(mContext, uri)
                    if (fileName != null) {
                        mFilePath = fileName
                        uplaodFile(fileName)
                    }
                }

            } else {
                // Each picked item is uploaded separately; every call starts its own request pair.
                val mClipData = data.clipData!!
                val mItemCount = mClipData.itemCount
                if (mItemCount > 0) {
                    for (i in 0 until mItemCount) {
                        val item = mClipData.getItemAt(i)

                        uri = item.uri
                        var mFilePath = ContentUriUtil.getFileAbsolutePath(
                            mContext, uri
                        )

                        if (mFilePath != null) uplaodFile(mFilePath)
                    }
                }
            }
        }else if (requestCode == 5 && resultCode == 2){

            // The returned list replaces the current selection, and the label shows the count,
            // e.g. 3 articles gives "已选择3篇文章".
            val data1 = data?.getSerializableExtra("data") as java.util.ArrayList<StudyRecommendBean.DataBean.RecordsBean>
            mSelectedList.clear()
            mSelectedList.addAll(data1)

            if (mSelectedList.size > 0){
                selectNum.text = "已选择" + mSelectedList.size + "篇文章"
            }else{
                selectNum.text = "请选择"
            }

        }
    }

    private fun getGroupData() {
        if (!StringUtil.isFastClick()) {
            return
        } else {

            // The request body is {"str":"thinktank_manager"}.
            val data = JSONObject()
            data.put("str", "thinktank_manager")
            var allGroup = data.toString()
            GroupMapper.getGroupByMyManage(allGroup, object : OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean::class.java, false){
                override fun onSuccess2Bean(allGroupData: AllGroupBean) {

                    // Marks the previously chosen group as selected so DialogGroupAdapter can
                    // highlight it; with an empty list, 0..-1 never runs.
                    for (i in 0..(allGroupData.data.size - 1)) {
                        if (mGroupId == allGroupData.data[i].teamId){
                            allGroupData.data[i].selected = true
                        }
                    }
                    mList.clear()
                    mList.addAll(allGroupData.data)
                }

            })
        }
    }

    /**
     * Sets up the attachment list: removing rows and tapping them to preview.
     */
    private fun initAdapter() {

        val linearLayoutManager1 = LinearLayoutManager(mContext)
        linearLayoutManager1.orientation = LinearLayoutManager.VERTICAL
        rv_enclosure.layoutManager = linearLayoutManager1
        // 设置嵌套滚动
        rv_enclosure.isNestedScrollingEnabled = false
        mAdapter =EnclosureAdapter(R.layout.enclosure_item_layout,mEnclosureList)
        rv_enclosure.adapter = mAdapter

        mAdapter!!.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                R.id.close_enclosure->{
                    // Drops the row from the list that is later sent to PublishTaskActivity.
                    mEnclosureList.removeAt(position)
                    mAdapter!!.notifyDataSetChanged()
                }
            }

        })


        // Tapping stores the item and asks for storage permissions with FILE_PREVIEW_CODE; the
        // preview opens from doSomeThings.
        mAdapter!!.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->

            mLookPath = mEnclosureList.get(position).localPath
            mNewEnclosureBean = mEnclosureList.get(position)
            mPermission.clear()
            mPermission.add( android.Manifest.permission.READ_EXTERNAL_STORAGE)
            mPermission.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            getPermissions(FILE_PREVIEW_CODE, mPermission)
        })
    }

    /**
     * Uploads one local file; a path that does not exist is silently ignored.
     */
    private fun uplaodFile(mFilePath:String) {//上传

        val file1 = File(mFilePath)
        if (file1.exists()) {
            val name = file1.name
            mLocalName = name
            val nameArray = name.split(".")

            // The extension is the text after the last dot: "notes.v2.pdf" gives "pdf", and a name
            // with no dot yields the whole name.
            mFileType = nameArray[nameArray.size - 1]
            val fileType = mFileType

            val zones = SimpleDateFormat("yyyy/MM/dd")
            // The object key is the date path plus device id plus current millis plus extension,
            // e.g. "yyyy/MM/dd/<deviceId><millis>.pdf", so repeated uploads from one device get
            // distinct keys.
            mFileName = TimeUtils.getTime(TimeUtils.getCurrentTimeInLong(), zones) + "/" + DeviceIdUtil.getDeviceId(mContext) + TimeUtils.getCurrentTimeInLong() + "." + mFileType
            val fileName = mFileName!!
            // The server returns, for this key, the upload URL plus the ak, policy and signature
            // that the form POST below must carry.
            FileMapper.getFile(fileName, object : OkGoStringCallBack<HuaWeiObsBean>(mContext, HuaWeiObsBean::class.java, false){
                override fun onSuccess2Bean(userInfoBean: HuaWeiObsBean) {

                    mLoadUrl = userInfoBean.data.url

                    // Multipart form upload: key, AccessKeyId, Policy and Signature must match
                    // what was issued for mFileName, followed by the file itself.
                    val post = OkGo.post<String>(userInfoBean.data.url)
                    post.params(
                        "key",
                        fileName
                    ).params("AccessKeyId", userInfoBean.data.ak)
                        .params("Policy", userInfoBean.data.policy)
                        .params("Signature", userInfoBean.data.signature)
                        .params("file", File(mFilePath)).execute(object : StringCallback() {
                            // On failure the user is told, and no attachment is added.
                            override fun onError(response: Response<String>) {
                                super.onError(response)
                                ToastUtils.showShortToastCenter(mContext, "上传失败")
                            }

                            // The public URL is the upload URL joined with the key, e.g.
                            // "<url>/yyyy/MM/dd/<id><millis>.pdf"; the size from
                            // FileUtils.getFileOrFilesSize(path, 1) is truncated to an integer
                            // string.
                            override fun onSuccess(response: Response<String>) {

                                val mNewEnclosureBean = NewEnclosureBean()
                                mNewEnclosureBean.fileName = name
                                mNewEnclosureBean.fileUrl = userInfoBean.data.url+"/"+fileName
                                mNewEnclosureBean.fileType = fileType
                                mNewEnclosureBean.cloudFile = fileName
                                mNewEnclosureBean.localPath = mFilePath
                                mNewEnclosureBean.fileSize =
                                    FileUtils.getFileOrFilesSize(mFilePath, 1)
                                        .toInt().toString()
                                // Inserting at index 0 keeps the newest upload at the top.
                                mEnclosureList.add(0, mNewEnclosureBean)
                                mAdapter?.notifyDataSetChanged()

                            }
                        })
                }

            })
        }

    }

    /**
     * Handles every button on the screen; several branches are gated by StringUtil.isFastClick().
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.backs_toolBar -> {
                finish()
            }
            R.id.cancel -> {
                finish()
            }

            // Sets the role to "1" and dims the group option; mGroupId is kept but ignored unless
            // the role is "2".
            R.id.ll_personal -> {//个人
                ll_personal.setBackgroundResource(R.drawable.identity_checked_shape)
                iv_personal.setBackgroundResource(R.mipmap.publish_user_checked_icon)
                tv_personal.setTextColor(resources.getColor(R.color.color_Black_333333))
                ll_group.setBackgroundResource(R.drawable.identity_unchecked_shape)
                iv_group.setBackgroundResource(R.mipmap.publish_group_uncheck_icon)
                tv_group.setTextColor(resources.getColor(R.color.colorGray_A8A8A8))
                identity.text = "个人"
                mIdentityRole = "1"
            }
            // Clears the role first, so if the dialog is dismissed without a pick, the next button
            // reports that no identity is chosen.
            R.id.ll_group -> {//圈子
                identity.text = ""
                mIdentityRole = ""
                ll_personal.setBackgroundResource(R.drawable.identity_unchecked_shape)
                iv_personal.setBackgroundResource(R.mipmap.publish_user_uncheck_icon)
                tv_personal.setTextColor(resources.getColor(R.color.colorGray_A8A8A8))

                // The reset above has already happened when a fast click returns here.
                if (!StringUtil.isFastClick()) return

                else if (mList.size > 0) {
                    NiceDialog.init().setLayoutId(R.layout.selected_thinktank_group_layout)
                        .setConvertListener(object : ViewConvertListener() {
                            override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {

                                val rvDialog = holder.getView<RecyclerView>(R.id.rv_dialog)
                                val linearLayoutManager = LinearLayoutManager(mContext)
                                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                                rvDialog.layoutManager = linearLayoutManager
                                // 设置嵌套滚动
                                rvDialog.isNestedScrollingEnabled = false

                                var adapter =
                                    DialogGroupAdapter(R.layout.dialog_group_layout, mList)
                                rvDialog.adapter = adapter

                                // Picking a row dismisses the dialog, records the team, sets the
                                // role to "2" and highlights the group option.
                                adapter!!.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                                    dialog.dismiss()
                                    mGroupId = mList[position].teamId
                                    identity.text = mList[position].teamName
                                    mIdentityRole = "2"
                                    ll_group.setBackgroundResource(R.drawable.identity_checked_shape)
                                    iv_group.setBackgroundResource(R.mipmap.publish_group_checked_icon)
                                    tv_group.setTextColor(resources.getColor(R.color.color_Black_333333))
                                })

                            }

                        }).setOutCancel(true)
                        .setDimAmount(0.5f)
                        .setGravity(Gravity.BOTTOM)
                        .show(supportFragmentManager)


                } else {
                    // Shown when mList is empty, including when getGroupData was skipped or has
                    // not returned yet.
                    ToastUtils.showShortToastCenter(mContext, "暂无团队授权")
                }
            }

            R.id.rl_select -> {//选择
                if (!StringUtil.isFastClick()) return
                val intent = Intent(mContext, SelectTaskActivity::class.java)
                // The current selection is passed so it can be shown; the result comes back with
                // request code 5 and resultCode 2.
                intent.putExtra("data",mSelectedList)
                startActivityForResult(
                    intent,
                    5
                )
            }
            R.id.rl_enclosure -> {//文件

                // Same permissions as the preview path, but with UPFILELOAD, so doSomeThings opens
                // the file picker.
                mPermission.clear()
                mPermission.add( android.Manifest.permission.READ_EXTERNAL_STORAGE)
                mPermission.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                getPermissions(UPFILELOAD, mPermission)

            }
            R.id.next -> {//下一步

                // Checks run in this order: name, identity, articles; attachments are optional.
                if (!StringUtil.isFastClick()) return
                else if (StringUtil.isSpace(edit_name.text.toString())) {
                    ToastUtils.showShortToastCenter(
                        mContext,
                        "请填入学习任务名称"
                    )
                    return
                } else if (StringUtil.isSpace(mIdentityRole)) {
                    ToastUtils.showShortToastCenter(
                        mContext,
                        "请选择发布身份"
                    )
                    return
                }else if (mSelectedList.size <= 0) {
                    ToastUtils.showShortToastCenter(
                        mContext,
                        "请选择内容"
                    )
                    return
                }else{

                    val intent = Intent(mContext, PublishTaskActivity::class.java)
                    // groupId is only added for a group identity, so a personal task carries no
                    // group.
                    if (mIdentityRole == "2"){
                        intent.putExtra("groupId",mGroupId)
                    }
                    intent.putExtra("enclosure_data",mEnclosureList)
                    intent.putExtra("data",mSelectedList)
                    intent.putExtra("name",edit_name.text.toString())
                    startActivity(intent)

                }
            }

        }
    }

    /**
     * Clears the static reference so it does not outlive this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mActivity != null)
            mActivity = null
    }
}
