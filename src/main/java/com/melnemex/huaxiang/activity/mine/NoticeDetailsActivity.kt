/*
 * Shows one announcement's details and lets the viewer like it, comment on it, open its attachment
 * and, if they created it, delete it. initData reads the announcement id from the intent and loads
 * the stored user. It then wires the four lists to their adapters through initAdapter and requests
 * the details. The response fills the header, attachment row and counters, and appends the server
 * data into the four field lists the adapters display. Like, comment and comment-delete responses
 * edit those same lists in place and refresh the matching adapter and counter, so the screen
 * updates without reloading. mGroupId and mLikeType come from the detail response and are read
 * later by the like toggle, the profile taps and the delete request.
 */
package com.melnemex.huaxiang.activity.mine

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.PicActivity
import com.melnemex.huaxiang.activity.VideoActivity
import com.melnemex.huaxiang.activity.team.GroupUserInfoActivity
import com.melnemex.huaxiang.activity.team.bean.GroupUserInfoBean
import com.melnemex.huaxiang.adapter.AnnouncementCommentAdapter
import com.melnemex.huaxiang.adapter.AnnouncementFabulousAdapter
import com.melnemex.huaxiang.adapter.AnnouncementReadAdapter
import com.melnemex.huaxiang.adapter.AnnouncementUnreadAdapter
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.bean.AnnouncementDetailBean
import com.melnemex.huaxiang.bean.CommentBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.fragment.bean.UserInfoBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.AnnouncementMapper
import com.melnemex.huaxiang.net.urls.FileMapper
import com.melnemex.huaxiang.net.urls.UserMapper
import com.melnemex.huaxiang.utils.FileUtils
import com.melnemex.huaxiang.utils.GlideUtils
import com.melnemex.huaxiang.utils.KeyBoardUtils
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import com.tencent.smtt.sdk.QbSdk

import java.io.File
import java.util.HashMap

class NoticeDetailsActivity : BaseActivity() {

    /**
     * Read from the "id" extra in initData and sent as the announcement id in the detail, like,
     * comment and delete requests.
     */
    var mAnnouncementId: String? = null
    /**
     * The announcement's teamId, set only when the detail response arrives; the like callback, the
     * profile taps and the delete request read it, so before that response it is null.
     */
    var mGroupId: String? = null
    /**
     * True while the current user is in the like list; the detail response sets it and each
     * successful like request flips it, which decides whether the next success adds or removes the
     * user.
     */
    var mLikeType: Boolean = false
    /**
     * Attachment URL and name, stored only when the announcement has an attachment; doSomeThings
     * downloads mFile and derives the saved file name from mFileName.
     */
    var mFile: String? = null
    var mFileName: String? = null

    /**
     * Created once in initAdapter over the lists below; any code that changes one of those lists
     * must call the matching notifyDataSetChanged.
     */
    var mLikeAdapter: AnnouncementFabulousAdapter? =null
    var mUnreadAdapter: AnnouncementUnreadAdapter? =null
    var mReadAdapter: AnnouncementReadAdapter? =null
    var mCommentAdapter: AnnouncementCommentAdapter? =null

    /**
     * These list objects are never reassigned: they are handed to the adapters and then mutated in
     * place, so replacing one would leave its adapter showing the old list.
     */
    var mLikeData: ArrayList<AnnouncementDetailBean.DataBean.FabulousUserBean> = ArrayList()
    var mUnreadData: ArrayList<AnnouncementDetailBean.DataBean.UnreadListBean> =ArrayList()
    var mReadData: ArrayList<AnnouncementDetailBean.DataBean.SysNoticeUserListVosBean> =ArrayList()
    var mCommentData: ArrayList<AnnouncementDetailBean.DataBean.CommentBean> =ArrayList()

    /**
     * Request code passed to getPermissions for every attachment that is not an image, video or
     * audio.
     */
    internal val DOWNLOAD_FILE_CODE = 1//下载文件权限申请
    private val DOWNLOAD_OTHER_FILE_CODE = 2
    /**
     * Loaded in initData before initAdapter runs, because the comment adapter is built with this
     * user's id.
     */
    var userInfo: UserInfoBean? = null


    override fun bindLayout(): Int {
        return R.layout.activity_notice_details
    }

    /**
     * Order matters here: userInfo must be loaded before initAdapter, and the adapters must exist
     * before the detail request is sent, since its callback notifies them.
     */
    override fun initData() {
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.announcement_detail)
        //获取通告id
        mAnnouncementId = intent.getStringExtra("id")
        //获取用户数据
        userInfo = AppConfig.getUserInfo(mContext)

        initAdapter()
        //通告点赞
        findViewById<ImageView>(R.id.giveLike).setOnClickListener {

            // The same endpoint serves both like and unlike and receives only the announcement id;
            // after success the client uses mLikeType to decide which one happened.
            val jsonObject = JSONObject()
            jsonObject.put("id",mAnnouncementId)//通告id
            AnnouncementMapper.giveLike(jsonObject.toString(),
                    object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {

                        override fun onSuccess2Bean(bean: BaseBean?) {
                            //点赞还是取消点赞
                            if (mLikeType){
                                // Unlike path: the icon goes back to the outline resource and the
                                // user's entries are removed from the local list.
                                mLikeType = false
                                findViewById<ImageView>(R.id.giveLike).setImageResource(R.mipmap.give_like_icon)
                                ToastUtils.showShortToastCenter(mContext,"点赞已取消!")
                                // Walks backwards so that removing an index does not shift entries
                                // not yet checked; every entry with the user's id is removed, e.g.
                                // with [A, me, B] index 1 goes and the label then reads 2.
                                for (i in (mLikeData.size-1) downTo 0) {
                                    if (userInfo?.data?.userId.equals(mLikeData[i].userId)){
                                            mLikeData.removeAt(i)
                                    }
                                }
                                mLikeAdapter?.notifyDataSetChanged()
                                findViewById<TextView>(R.id.give_likeNum).text = mLikeData.size.toString() + "人点赞"
                            }else{
                                mLikeType = true
                                findViewById<ImageView>(R.id.giveLike).setImageResource(R.mipmap.give_like_icon2)
                                ToastUtils.showShortToastCenter(mContext,"点赞成功!")
                               //获取当前用户信息并加入点赞列表
                                val hashMap = HashMap<String,String>()
                                hashMap.put("teamId",mGroupId.toString())
                                hashMap.put("userId",userInfo?.data?.userId.toString())
                                UserMapper.getGroupUserInfo(JSON.toJSONString(hashMap).toString(),
                                        object :OkGoStringCallBack<GroupUserInfoBean>(mContext,GroupUserInfoBean::class.java,false){

                                            override fun onSuccess2Bean(bean: GroupUserInfoBean?) {
                                                val fabulousUserBean = AnnouncementDetailBean.DataBean.FabulousUserBean()
                                                fabulousUserBean.avatar=bean?.data?.avatar
                                                fabulousUserBean.userId=bean?.data?.userId
                                                fabulousUserBean.userName=bean?.data?.name
                                                // Appended at the end, so the list holds server
                                                // order followed by likes made on this screen, and
                                                // the label counts the local list, not a server
                                                // total.
                                                mLikeData.add(fabulousUserBean)
                                                mLikeAdapter?.notifyDataSetChanged()
                                                findViewById<TextView>(R.id.give_likeNum).text = mLikeData.size.toString() + "人点赞"
                                            }
                                        })
                            }
                        }
                    })

        }

        //发表评论
        findViewById<ImageView>(R.id.commit_comment).setOnClickListener{
            // The keyboard is closed before validation, so it also hides when the input is empty.
            KeyBoardUtils.closeKeybord(findViewById(R.id.edit_sendComment),mContext)
            // Only an empty string is rejected; text made only of spaces is still sent.
            if (findViewById<EditText>(R.id.edit_sendComment).text.toString().isEmpty()){
                ToastUtils.showShortToastCenter(mContext,"评论内容不能为空!")
            }else{
                val jsonObject = JSONObject()
                jsonObject.put("comment",findViewById<EditText>(R.id.edit_sendComment).text.toString())
                jsonObject.put("noticeId",mAnnouncementId)
                jsonObject.put("userId",userInfo?.data?.userId)

                AnnouncementMapper.postComment(jsonObject.toString(),
                        object :OkGoStringCallBack<CommentBean>(mContext,CommentBean::class.java,false){

                            override fun onSuccess2Bean(bean: CommentBean?) {
                                // The input is cleared only on success, so the typed text remains
                                // if the post does not succeed.
                                findViewById<EditText>(R.id.edit_sendComment).text.clear()
                                // The response's comment is copied field by field into the detail
                                // list's comment type, with createTime stored as create_time.
                                val commentBean = AnnouncementDetailBean.DataBean.CommentBean()
                                commentBean.id = bean?.data?.id
                                commentBean.content = bean?.data?.content
                                commentBean.avatar = bean?.data?.avatar
                                commentBean.noticeId = bean?.data?.noticeId
                                commentBean.userId = bean?.data?.userId
                                commentBean.userName = bean?.data?.userName
                                commentBean.create_time = bean?.data?.createTime
                                // Inserted at index 0 so the new comment shows first, and the
                                // count is taken from the list after the insert.
                                mCommentData.add(0,commentBean)
                                findViewById<TextView>(R.id.comment_Num).text="评论 (${mCommentData.size})"
                                ToastUtils.showShortToastCenter(mContext,"评论成功!")
                                mCommentAdapter?.notifyDataSetChanged()
                            }
                        })
            }
        }



        val jsonObject = JSONObject()
        jsonObject.put("id", mAnnouncementId)
        // Details are requested once per screen; the callback appends to the list fields with
        // addAll, so a second call would duplicate entries.
        AnnouncementMapper.lookAnnouncementDetail(jsonObject.toString(), object : OkGoStringCallBack<AnnouncementDetailBean>(mContext, AnnouncementDetailBean::class.java, false) {

            override fun onSuccess2Bean(bean: AnnouncementDetailBean?) {

                findViewById<TextView>(R.id.name).text = bean?.data?.userName
                mGroupId = bean?.data?.teamId

                GlideUtils.glideRoundedImage(mContext, bean?.data?.avatar, findViewById(R.id.round_head))


                // createTime wins when present; only a null or empty createTime falls back to
                // updateTime, shown with the other prefix.
                if (!bean?.data?.createTime.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.time).text = "发布于" + bean?.data?.createTime.toString()
                } else {
                    findViewById<TextView>(R.id.time).text = "更新于" + bean?.data?.updateTime.toString()
                }
                // Only the creator gets the delete button; the compile button is hidden in both
                // branches.
                if (bean?.data?.createUserId.equals(userInfo?.data?.userId)) {
                    findViewById<ImageView>(R.id.compile).visibility = View.GONE
                    findViewById<ImageView>(R.id.delete).visibility = View.VISIBLE

                    //删除通告
                    findViewById<ImageView>(R.id.delete).setOnClickListener {
                        // Asks for confirmation first; cancel only dismisses the dialog, and
                        // outside taps may also close it.
                        NiceDialog.init().setLayoutId(R.layout.base_dialog_layout).setConvertListener(object : ViewConvertListener() {
                            override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                                val content = holder?.getView<TextView>(R.id.content)
                                val cancel = holder?.getView<TextView>(R.id.cancel)
                                cancel?.setTextColor(resources.getColor(R.color.color_Black_222222))
                                val ensure = holder?.getView<TextView>(R.id.ensure)
                                ensure?.setTextColor(resources.getColor(R.color.colorRed_F6382B))
                                content?.text = "是否删除该通告"
                                cancel?.text = "取消"
                                ensure?.text = "确定"
                                cancel?.setOnClickListener {
                                    dialog?.dismiss()
                                }
                                ensure?.setOnClickListener {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("id", mAnnouncementId)
                                    jsonObject.put("teamId", mGroupId)
                                    // The delete request carries both the announcement id and
                                    // mGroupId.
                                    AnnouncementMapper.deleteAnnouncement(jsonObject.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                                        override fun onSuccess2Bean(bean: BaseBean?) {
                                            val intent = Intent()
                                            // Result code 2 with an empty intent is returned to
                                            // the calling screen before this one closes.
                                            setResult(2, intent)
                                            finish()
                                        }
                                    })
                                }

                            }

                        })
                                .setOutCancel(true)
                                .setDimAmount(.5f)
                                .show(supportFragmentManager)
                    }

                } else {
                    findViewById<ImageView>(R.id.compile).visibility = View.GONE
                    findViewById<ImageView>(R.id.delete).visibility = View.GONE
                }

                //附件显示
                if (StringUtil.isSpace(bean?.data?.file)) {
                    findViewById<LinearLayout>(R.id.ll_accessory).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.ll_accessory).visibility = View.VISIBLE
                    mFile = bean?.data?.file
                    mFileName = bean?.data?.fileName

                    if (!StringUtil.isSpace(bean?.data?.fileName)) {
                        val s = bean?.data?.fileName
                        // Names of up to 12 characters show whole; longer names keep their first
                        // 12 characters plus an ellipsis, e.g. a 20-character name shows
                        // characters 1 to 12 followed by ...
                        if (s?.length!! <= 12) {
                            findViewById<TextView>(R.id.accessoryName).text = s
                        } else {
                            findViewById<TextView>(R.id.accessoryName).text = s.substring(0, 12) + "..."
                        }
                    }

                    if (!StringUtil.isSpace(bean?.data?.fileSize)) {
                        val fileSize = bean?.data?.fileSize
                        // The size string is parsed with toLong before formatting, so it is
                        // expected to be a whole number.
                        findViewById<TextView>(R.id.accessorySize).text = FileUtils.DoubleFormat(fileSize!!.toLong())
                    }
                    findViewById<ImageView>(R.id.iv_accessory).setOnClickListener {
                        if (!StringUtil.isSpace(bean?.data?.file)) {
                            // The type key is the text after the last dot: for a URL ending in
                            // report.v2.pdf the split ends with pdf, and a URL with no dot gives
                            // the whole string.
                            val list = bean?.data?.file?.split(".")
                            // Each branch compares the category string that FileUtils.getFileType
                            // returns for that extension.
                            if (FileUtils.getFileType(list!![list.size - 1]) == "图片") {
                                val data = ArrayList<String>()
                                data.add(bean?.data?.file.toString())
                                // PicActivity receives a one-item list holding the attachment URL,
                                // with pos passed as the string "1".
                                val intent = Intent(mContext, PicActivity::class.java)
                                intent.putStringArrayListExtra("list", data)
                                intent.putExtra("pos", "1")
                                startActivity(intent)
                            } else if (FileUtils.getFileType(list[list.size - 1]) == "视频") {
                                val intent = Intent(mContext, VideoActivity::class.java)
                                intent.putExtra("url", bean?.data?.file.toString())
                                startActivity(intent)
                            } else if (FileUtils.getFileType(list[list.size - 1]) == "音频") {
                                // Audio opens in VideoActivity with the same url extra as video.
                                val intent = Intent(mContext, VideoActivity::class.java)
                                intent.putExtra("url", bean?.data?.file.toString())
                                startActivity(intent)
                            } else if (FileUtils.getFileType(list[list.size - 1]) == "文档") {
                                val list = java.util.ArrayList<String>()
                                list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                // Documents are not opened directly: read and write storage
                                // permissions are requested with DOWNLOAD_FILE_CODE, and the
                                // download itself is in doSomeThings, which takes a request code.
                                getPermissions(DOWNLOAD_FILE_CODE, list)
                            } else {
                                val list = java.util.ArrayList<String>()
                                list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                getPermissions(DOWNLOAD_FILE_CODE, list)
                            }
                        }
                    }
                }
                findViewById<TextView>(R.id.content).text = bean?.data?.content
                findViewById<TextView>(R.id.company).text = bean?.data?.teamName

                //点赞人数
                findViewById<TextView>(R.id.give_likeNum).text = bean?.data?.fabulousUser?.size.toString() + "人点赞"
               //未读人数
                findViewById<TextView>(R.id.unreadNum).text = "未读 (" + bean?.data?.unreadList?.size + ")"
                //已读人数
                findViewById<TextView>(R.id.read_num).text = "已读 (" + bean?.data?.sysNoticeUserListVos?.size + ")"
                //评论数
                findViewById<TextView>(R.id.comment_Num).text = "评论 (" + bean?.data?.comment?.size + ")"

                // Sets mLikeType and the filled icon if any liker has the current user id; the
                // loop does not stop at the first match.
                for (i in 0 until bean?.data?.fabulousUser!!.size) {
                    if (userInfo?.data?.userId.equals(bean.data.fabulousUser[i].userId)) {
                        mLikeType = true
                        findViewById<ImageView>(R.id.giveLike).setImageResource(R.mipmap.give_like_icon2)
                    }
                }
                // The server lists are appended into the field lists the adapters already hold,
                // and then every adapter is refreshed.
                mUnreadData.addAll(bean?.data?.unreadList!!)
                mReadData.addAll(bean.data.sysNoticeUserListVos)
                mLikeData.addAll(bean.data.fabulousUser)
                mCommentData.addAll(bean.data.comment)
                mUnreadAdapter?.notifyDataSetChanged()
                mReadAdapter?.notifyDataSetChanged()
                mLikeAdapter?.notifyDataSetChanged()
                mCommentAdapter?.notifyDataSetChanged()
            }
        })


    }

    /**
     * Sets up three horizontal lists (likes, unread, read) and a vertical comment list, each over
     * its field list; this must run before any of those lists change.
     */
    private fun initAdapter() {
        val layoutManager2 = LinearLayoutManager(mContext)
        layoutManager2.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rv_give_like).layoutManager = layoutManager2
        val mRecyclingGoodsList = mLikeData
        mLikeAdapter = AnnouncementFabulousAdapter(R.layout.unread_item_layout, mRecyclingGoodsList)
        findViewById<RecyclerView>(R.id.rv_give_like).adapter = mLikeAdapter
        // Tapping a liker opens their group profile, using the tapped position to index mLikeData
        // and passing mGroupId as the group.
        mLikeAdapter!!.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(mContext, GroupUserInfoActivity::class.java)
            intent.putExtra("userId", mLikeData[position].userId)
            intent.putExtra("group",mGroupId)
            startActivity(intent)
        }

        val layoutManager3 = LinearLayoutManager(mContext)
        layoutManager3.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rv_unRead).layoutManager = layoutManager3
        val mUnreadList = mUnreadData
        mUnreadAdapter = AnnouncementUnreadAdapter(R.layout.unread_item_layout, mUnreadList)
        findViewById<RecyclerView>(R.id.rv_unRead).adapter = mUnreadAdapter

        // Unread taps open the same profile screen, indexing mUnreadData by position.
        mUnreadAdapter!!.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(mContext, GroupUserInfoActivity::class.java)
            intent.putExtra("userId", mUnreadData[position].userId)
            intent.putExtra("group",mGroupId)
            startActivity(intent)
        }

        val layoutManager4 = LinearLayoutManager(mContext)
        layoutManager4.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rv_readNum).layoutManager = layoutManager4
        val mReadList = mReadData
        mReadAdapter = AnnouncementReadAdapter(R.layout.unread_item_layout, mReadList)
        findViewById<RecyclerView>(R.id.rv_readNum).adapter = mReadAdapter

        // Read taps open the same profile screen, indexing mReadData by position.
        mReadAdapter!!.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(mContext, GroupUserInfoActivity::class.java)
            intent.putExtra("userId", mReadData[position].userId)
            intent.putExtra("group",mGroupId)
            startActivity(intent)
        }



        val layoutManager5 = LinearLayoutManager(mContext)
        layoutManager5.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rv_comment).layoutManager=layoutManager5
        val mCommentList = mCommentData
        val userid = userInfo?.data?.userId
        // The adapter is given the current user id taken from userInfo, which is why userInfo must
        // be loaded before this method runs.
        mCommentAdapter=AnnouncementCommentAdapter(R.layout.comment_item_layout,mCommentList,userid)
        findViewById<RecyclerView>(R.id.rv_comment).adapter=mCommentAdapter

        // Only child clicks on item_delete are handled; other child views do nothing.
        mCommentAdapter!!.setOnItemChildClickListener { viewadapter, view, position ->

            when(view.id){
                R.id.item_delete ->{

                        val jsonObject = JSONObject()
                        val comment = mCommentData[position]
                        jsonObject.put("id",comment.id)
                        // Only the comment id is sent, and the local list changes only after the
                        // server reports success.
                        AnnouncementMapper.deleteComment(jsonObject.toString(),
                                object : OkGoStringCallBack<BaseBean>(mContext,BaseBean::class.java,false){

                                    override fun onSuccess2Bean(bean: BaseBean?) {
                                        ToastUtils.showShortToastCenter(mContext,"已删除!")
                                        // The comment object was captured when the delete button
                                        // was tapped, so the same comment is removed even if the
                                        // list changed before this response.
                                        mCommentData.remove(comment)
                                        // The count is recomputed from the list after removal.
                                        findViewById<TextView>(R.id.comment_Num).text="评论 ("+mCommentData.size+")"
                                        mCommentAdapter!!.notifyDataSetChanged()
                                    }
                                })
                    }
                }
            }
    }

    //下载文件
    override fun doSomeThings(requestCode: Int) {
        // The request code is passed on to the parent method and not checked here, so every code
        // leads to the same download of mFile.
        super.doSomeThings(requestCode)

        // Files go into a huaxiang folder at the external storage root, created with mkdirs when
        // it does not exist yet.
        val file = File(Environment.getExternalStorageDirectory(), "huaxiang")
        if (!file.exists()) {
            file.mkdirs() // 新建文件夹
        }

        // Only the last path component of mFileName is kept, e.g. docs/plan.pdf becomes plan.pdf.
        val fileName = mFileName?.let { File(it).name }
        // The download is skipped when the resolved target is not directly inside the folder, e.g.
        // a name of .. resolves to the folder's parent; a null name skips this check and is passed
        // on to FileCallback as null.
        if (fileName != null && File(file, fileName).canonicalFile.parentFile != file.canonicalFile) {
            return
        }

        // mFile is the attachment URL saved from the detail response, and the file is written into
        // the folder built above.
        FileMapper.downLoadFile(mFile,
                object : FileCallback(file.absolutePath, fileName) {
                    override fun onSuccess(response: Response<File>) {
                        // Uses the file FileCallback actually wrote, so the reader opens the
                        // downloaded file whichever name was chosen.
                        val filePath = response.body().absolutePath
                        QbSdk.openFileReader(mContext, filePath, null) { s ->
                            //打开结果回调，不做处理
                        }
                    }
                })
    }

}
