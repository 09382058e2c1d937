/*
 * Shows and edits the settings of one group chat, whose id arrives as the "toUid" extra. initData
 * wires the toolbar and fixed rows, initAdapter builds a six-column member grid, and getData
 * fetches the group record, fills the shared mUserData list and, for the group leader only, shows
 * and wires the editing rows. Screens started with request code 2 report back through
 * onActivityResult, which either shows a new name or calls getData again. A new avatar goes
 * through a permission request, the image picker (result 222), an upload to a storage url and then
 * an update of the group record. Exit and dissolve each call the server, remove the local
 * conversation, post an EventGroupBean and close both this screen and
 * ConversationActivity.mActivity.
 */
package com.melnemex.huaxiang.im

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.GroupUserInfoActivity
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.bean.HuaWeiObsBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.fragment.bean.UserInfoBean
import com.melnemex.huaxiang.im.adapter.GroupInfoUserAdapter
import com.melnemex.huaxiang.im.bean.EventGroupBean
import com.melnemex.huaxiang.im.bean.GroupInfoBean
import com.melnemex.huaxiang.im.file.GroupChatFileActivity
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.FileMapper
import com.melnemex.huaxiang.net.urls.RongImMapper
import com.melnemex.huaxiang.utils.CommonItemDecoration
import com.melnemex.huaxiang.utils.DeviceIdUtil
import com.melnemex.huaxiang.utils.GlideEngine
import com.melnemex.huaxiang.utils.GlideUtils
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.TimeUtils
import com.melnemex.huaxiang.utils.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.makeramen.roundedimageview.RoundedImageView

import io.rong.imlib.RongIMClient

import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat

import org.greenrobot.eventbus.EventBus

/**
 * 群聊设置
 * */
class GroupChatSettingsActivity : BaseActivity() {

    /**
     * Request code passed to getPermissions from the avatar row; doSomeThings opens the image
     * picker only when it receives this value.
     */
    private val REQUESTCODE: Int = 201

    /**
     * Backing list of the member grid. The adapter is built around this same instance, so getData
     * must clear and refill it in place and then call notifyDataSetChanged; assigning a new list
     * here would leave the grid showing the old one.
     */
    var mUserData: ArrayList<GroupInfoBean.DataBean.UserVosBean> = ArrayList()
    var adapter: GroupInfoUserAdapter? = null
    /**
     * Holds the group's teamId, not a type. When it is blank by StringUtil.isSpace, the add entry
     * opens the friend picker; otherwise it opens the team member picker.
     */
    var mCreateType: String? = null
    var mTeamName: String? = null
    var mToUid: String? = null
    /**
     * Upload url returned by FileMapper.getFile; the stored avatar address is this value, a slash,
     * then mFileName.
     */
    var mLoadUrl: String? = null//华为云返回的路径
    /**
     * Object key for the avatar upload, built in onActivityResult as the date folder, a slash, the
     * device id, the current milliseconds and the file extension.
     */
    private var mFileName: String? = null//文件名称
    /**
     * Filled by getData and passed to LookAnnouncementActivity; it stays null until the first load
     * returns.
     */
    var mNoticeId: String? = null
    /**
     * Filled by getData and passed with mCreateUserId to the group file screen; both stay null if
     * the row is tapped before the load returns.
     */
    var mFolderId: String? = null
    /**
     * Full member list from the last load, without the nine-member cut and without the add and
     * remove entries; the pickers and the remove screen receive it as a Serializable.
     */
    var mTemporaryData: ArrayList<GroupInfoBean.DataBean.UserVosBean> = ArrayList()//用来传递群成员数据
    var mUserInfo: UserInfoBean? = null
    var mName: String? = null//群名称
    var mCreateUserId: String? = null
    var mUpdateType: String? = null
    override fun bindLayout(): Int {
        return R.layout.activity_group_chat_settings
    }

    override fun initData() {
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })
        val title: TextView = findViewById<TextView>(R.id.title_toolBar)
        title.text = "群聊设置"
        // Cached user info; the click handlers below read AppConfig.getUserInfo again at the
        // moment of the click instead of using this field.
        mUserInfo = AppConfig.getUserInfo(mContext)
        // With a missing or empty "toUid", nothing below runs: no grid, no load and no listeners,
        // so the screen shows only its title and back button.
        if (!intent.getStringExtra("toUid").isNullOrEmpty()) {
            mToUid = intent.getStringExtra("toUid")
            // initAdapter must run before getData, because getData's callback refreshes the grid
            // through adapter?.notifyDataSetChanged(), which does nothing while adapter is null.
            initAdapter()

            getData()

            findViewById<TextView>(R.id.tv_more).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    //更多群成员
                    val intent: Intent = Intent(mContext, GroupUserMoreActivity::class.java)
                    intent.putExtra("toUid", mToUid)
                    startActivity(intent)
                }
            })

            findViewById<RelativeLayout>(R.id.look_announcement).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    //查看公告
                    val intent: Intent = Intent(mContext, LookAnnouncementActivity::class.java)
                    intent.putExtra("noticeId", mNoticeId)
                    startActivity(intent)
                }
            })

            findViewById<RelativeLayout>(R.id.rl_groupFile).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    //群文件
                    val intent: Intent = Intent(mContext, GroupChatFileActivity::class.java)
                    intent.putExtra("folder", mFolderId)
                    intent.putExtra("createId", mCreateUserId)
                    intent.putExtra("groupId", mToUid)
                    startActivity(intent)
                }
            })


            findViewById<TextView>(R.id.exit_groupChat).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    //退出群聊

                    var updateMap: JSONObject = JSONObject()
                    // The exit payload is {"id": group id, "members": [{"id": own user id,
                    // "groupId": group id}]}, so only the current user is named.
                    updateMap.put("id", mToUid)
                    var info: UserInfoBean = AppConfig.getUserInfo(mContext)
                    var groupUsers: JSONArray = JSONArray()
                    var member: JSONObject = JSONObject()
                    member.put("id", info.data.userId)
                    member.put("groupId", mToUid)
                    groupUsers.add(member)
                    updateMap.put("members", groupUsers)
                    RongImMapper.quitGroupChat(
                        updateMap.toString(),
                        object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                            override fun onSuccess2Bean(bean: BaseBean) {

                                // EventGroupBean is posted from both onSuccess and onError, so
                                // listeners are told to refresh whether or not the local
                                // conversation was removed.
                                RongImUtils.removeSingleConversations(mToUid, object : RongIMClient.ResultCallback<Boolean>() {
                                    override fun onSuccess(p0: Boolean) {
                                        var event: EventGroupBean = EventGroupBean()
                                        EventBus.getDefault().post(event)
                                    }

                                    override fun onError(p0: RongIMClient.ErrorCode) {
                                        var event: EventGroupBean = EventGroupBean()
                                        EventBus.getDefault().post(event)
                                    }

                                })

                                // These lines run right after the removal call starts, without
                                // waiting for its callback, so the toast and both finish calls
                                // come before the event is posted.
                                ToastUtils.showShortToastCenter(mContext, "已退出群聊")
                                // Finishes the chat screen through its static reference as well,
                                // so the user does not land back in a group they have left.
                                ConversationActivity.mActivity.finish()
                                finish()
                            }
                        }
                    )
                }
            })
        }
    }

    /**
     * 获取数据
     * */
    private fun getData() {

        var map: HashMap<String, String> = HashMap()
        // toString on a null mToUid would give "null", but initData calls getData only after
        // checking that the extra is not empty.
        map.put("id", mToUid.toString())
        RongImMapper.getGroupInfo(
            JSON.toJSONString(map),
            object : OkGoStringCallBack<GroupInfoBean>(mContext, GroupInfoBean::class.java, false) {
                override fun onSuccess2Bean(bean: GroupInfoBean) {
                    // Refilling in place keeps mUserData as the adapter's list; the leader entries
                    // added below are therefore also cleared on every reload and added again.
                    mUserData.clear()
                    mTemporaryData = bean.data.userVos as ArrayList<GroupInfoBean.DataBean.UserVosBean>
                    // Fewer than 10 members are all shown and "more" is hidden. With 10 or more,
                    // subList(0, 9) takes indices 0 to 8, so 12 members show 9 cells plus the
                    // "more" link.
                    if (bean.data.userVos.size < 10) {
                        mUserData.addAll(bean.data.userVos)
                        findViewById<TextView>(R.id.tv_more).visibility = View.GONE
                    } else {
                        mUserData.addAll(bean.data.userVos.subList(0, 9))
                        findViewById<TextView>(R.id.tv_more).visibility = View.VISIBLE
                    }
                    mFolderId = bean.data.folderId
                    mCreateUserId = bean.data.createUserId
                    var info: UserInfoBean = AppConfig.getUserInfo(mContext)
                    var mUserId: String = info.data.userId
                    // Leader check: the stored user id must equal groupLeaderId exactly.
                    // Everything inside this branch, the extra grid entries included, is skipped
                    // for other members.
                    if (mUserId == bean.data.groupLeaderId) {
                        //群主:在成员列表末尾追加"添加"和"移除"两项
                        var map: GroupInfoBean.DataBean.UserVosBean = GroupInfoBean.DataBean.UserVosBean()
                        // Marker ids for the add and remove entries; the click listener in
                        // initAdapter tests for exactly these strings, so both places must change
                        // together. With 12 members the leader sees 9 members plus these 2, which
                        // makes 11 cells.
                        map.userId = "jiahao*"
                        var mListMap: GroupInfoBean.DataBean.UserVosBean = GroupInfoBean.DataBean.UserVosBean()
                        mListMap.userId = "jianhao#"
                        mUserData.add(map)
                        mUserData.add(mListMap)
                        findViewById<ImageView>(R.id.compile).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_qrCode).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.groupChat_dissolve).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.groupChatHead).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_notice).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_qrCode).visibility = View.VISIBLE
                        findViewById<View>(R.id.views).visibility = View.VISIBLE

                        // These listeners are set inside the load callback, so they exist only
                        // after a successful load by the leader; each reload sets them again and
                        // replaces the previous ones.
                        findViewById<RelativeLayout>(R.id.rl_notice).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                //群公告
                                var intent: Intent = Intent(mContext, GroupAnnouncementActivity::class.java)
                                intent.putExtra("toUid", mToUid)
                                // Both the notice screen and the rename screen use request code 2,
                                // and onActivityResult tells them apart only by result code: 2 for
                                // a new name, 3 or 4 for a reload.
                                startActivityForResult(intent, 2)
                            }
                        })


                        findViewById<RelativeLayout>(R.id.groupChatHead).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                var lists: ArrayList<String> = ArrayList()
                                lists.add(Manifest.permission.CAMERA)
                                lists.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                                lists.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                // Asks for camera and storage permissions under REQUESTCODE; the
                                // picker is opened from doSomeThings when that request code comes
                                // back.
                                getPermissions(REQUESTCODE, lists)
                            }
                        })

                        findViewById<RelativeLayout>(R.id.rl_gropChat_name).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                var intent: Intent = Intent(mContext, UpdateGroupNameActivity::class.java)
                                intent.putExtra("toUid", mToUid)
                                // Passes the name currently shown, which may already be a rename
                                // applied in onActivityResult rather than the one from the last
                                // load.
                                intent.putExtra("name", findViewById<TextView>(R.id.gropChat_name).text.toString())
                                startActivityForResult(intent, 2)

                            }
                        })

                        findViewById<RelativeLayout>(R.id.rl_qrCode).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                var intent:Intent = Intent(mContext,GroupChatQrActivity::class.java)
                                intent.putExtra("toUid", mToUid)
                                startActivity(intent)
                            }
                        })

                        findViewById<TextView>(R.id.groupChat_dissolve).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                var updateMap: JSONObject = JSONObject()
                                updateMap.put("id", mToUid)
                                var groupUsers: JSONArray = JSONArray()
                                var member: JSONObject = JSONObject()
                                // info is the user snapshot taken when the group data loaded, not
                                // when the dissolve button is tapped.
                                member.put("id", info.data.userId)
                                groupUsers.add(member)
                                updateMap.put("members", groupUsers)

                                RongImMapper.dismissGroupChat(
                                    updateMap.toString(),
                                    object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                                        override fun onSuccess2Bean(bean: BaseBean) {
                                            RongImUtils.removeSingleConversations(mToUid, object : RongIMClient.ResultCallback<Boolean>() {
                                                override fun onSuccess(p0: Boolean) {
                                                    var event: EventGroupBean = EventGroupBean()
                                                    EventBus.getDefault().post(event)
                                                }

                                                override fun onError(p0: RongIMClient.ErrorCode) {
                                                    var event: EventGroupBean = EventGroupBean()
                                                    EventBus.getDefault().post(event)
                                                }

                                            })
                                            // As with exit, the toast and both finish calls run
                                            // without waiting for the conversation removal
                                            // callback.
                                            ToastUtils.showShortToastCenter(mContext, "已解散群聊")
                                            ConversationActivity.mActivity.finish()
                                            finish()
                                        }
                                    })
                            }
                        })

                    }
                    // Runs for every member, not only the leader, so the avatar, name and notice
                    // are always filled from the loaded record.
                    GlideUtils.glideRoundedImage(
                        mContext, bean.data.headPortrait,
                        findViewById<RoundedImageView>(R.id.headView)
                    )
                    mNoticeId = bean.data.noticeId
                    // teamId is stored in mCreateType; the add entry's choice between the friend
                    // picker and the team member picker depends on it.
                    mCreateType = bean.data.teamId
                    mTeamName = bean.data.teamName
                    findViewById<TextView>(R.id.gropChat_name).text = bean.data.name
                    mName = bean.data.name
                    findViewById<TextView>(R.id.groupChat_notice).text = bean.data.notice
                    // One refresh after all list changes above, so the grid picks up both the
                    // trimmed member list and any leader entries.
                    adapter?.notifyDataSetChanged()
                }
            }
        )

    }

    /**
     * 群成员列表
     * */
    private fun initAdapter() {
        // Six columns; CommonItemDecoration gets the same span count, so changing one without the
        // other misaligns the spacing.
        val mgr = GridLayoutManager(mContext, 6)
        findViewById<RecyclerView>(R.id.rv_user).setLayoutManager(mgr)
        findViewById<RecyclerView>(R.id.rv_user).addItemDecoration(CommonItemDecoration(6, 35, true))
        adapter = GroupInfoUserAdapter(R.layout.groupinfo_user_item_layout, mUserData)
        findViewById<RecyclerView>(R.id.rv_user).setAdapter(adapter)
        adapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

                // position indexes mUserData directly, which works because the adapter draws from
                // that same list; the marker ids are checked before falling back to the member
                // detail screen.
                if (mUserData.get(position).userId.equals("jiahao*")) {
                    //添加群成员
                    if (StringUtil.isSpace(mCreateType)) {
                        var intent: Intent = Intent(mContext, SelectedFriendUserActivity::class.java)
                        intent.putExtra("toUid", mToUid)
                        // Passes the full member list, not the trimmed grid list, so the picker
                        // can see every member who is already in the group.
                        intent.putExtra("data", mTemporaryData as Serializable)
                        startActivityForResult(intent, 2)
                    } else {
                        var intent: Intent = Intent(mContext, SelectedGroupUserActivity::class.java)
                        intent.putExtra("toUid", mToUid)
                        intent.putExtra("teamId", mCreateType)
                        intent.putExtra("teamName", mTeamName)
                        intent.putExtra("data", mTemporaryData as Serializable)
                        startActivityForResult(intent, 2)
                    }
                } else {
                    if (mUserData.get(position).userId.equals("jianhao#")) {
                        //移除群成员
                        var intent: Intent = Intent(mContext, RemoveUserActivity::class.java)
                        intent.putExtra("id", mToUid)
                        intent.putExtra("teamId", mCreateType)
                        intent.putExtra("data", mTemporaryData as Serializable)
                        startActivityForResult(intent, 2)
                    } else {
                        //详情
                        var intent: Intent = Intent(mContext, GroupUserInfoActivity::class.java)
                        intent.putExtra("userId", mUserData.get(position).userId)
                        startActivity(intent)
                    }
                }
            }

        })
    }

    /**
     * The base class's work runs first; only REQUESTCODE, from the avatar row, opens the picker,
     * and any other code does nothing extra here.
     */
    override fun doSomeThings(requestCode: Int) {
        super.doSomeThings(requestCode)
        if (requestCode == REQUESTCODE) {
            // Picks one image, crops it to 1:1 without compression and returns it under request
            // code 222, which onActivityResult handles.
            PictureSelector.create(this@GroupChatSettingsActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .enableCrop(true)// 是否裁剪 true or false
                .withAspectRatio(1, 1)// 比例 1:1 3:4 3:2 16:9
                .setCropDimmedColor(Color.parseColor("#B3222222"))//裁剪背景色值
                .compress(false)
                .forResult(222)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result 2 from code 2 means a rename: the new name is shown, passed back to the caller
        // under "title" with result 2, and other screens are told through EventGroupBean.
        if (requestCode == 2 && resultCode == 2) {//修改群名称成功
            // A missing data intent sets the text to null, and that empty text is then what gets
            // passed back as the title.
            findViewById<TextView>(R.id.gropChat_name).text = data?.getStringExtra("name")
            var intent: Intent = Intent()
            intent.putExtra("title", findViewById<TextView>(R.id.gropChat_name).text.toString())
            setResult(2, intent)
            var event:EventGroupBean = EventGroupBean()
            EventBus.getDefault().post(event)
        } else if (requestCode == 2 && resultCode == 3) {
            // Results 3 and 4 reload the whole group from the server instead of patching the
            // fields shown on screen.
            getData()
        } else if (requestCode == 2 && resultCode == 4) {
            getData()
        } else if (requestCode == 222 && resultCode == RESULT_OK) {
            // maxSelectNum(1) means the list holds one item, and only index 0 is read below.
            var list: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            //目录(日期)
            val foldersdf = SimpleDateFormat("yyyy/MM/dd")
            // The date folder comes from one reading of the current time, and the file name below
            // takes a second reading, so the two can differ by a few milliseconds.
            val date = TimeUtils.getTime(TimeUtils.getCurrentTimeInLong(), foldersdf)
            val fileName: String = list.get(0).getFileName()
            // The extension keeps its dot. For example, "photo.jpg" gives ".jpg". A name with no
            // dot makes lastIndexOf return -1 and gets an empty extension.
            val index: Int = fileName.lastIndexOf(".")
            val expandName = if (index >= 0) fileName.substring(index) else ""
            // Example: a picked "photo.jpg" gives a key of the form yyyy/MM/dd, then a slash, then
            // the device id followed directly by the millisecond time, then ".jpg".
            mFileName = date + "/" + DeviceIdUtil.getDeviceId(mContext) + TimeUtils.getCurrentTimeInLong() + expandName
            FileMapper.getFile(
                mFileName,
                object : OkGoStringCallBack<HuaWeiObsBean>(mContext, HuaWeiObsBean::class.java, false) {
                    override fun onSuccess2Bean(bean: HuaWeiObsBean) {
                        // Saved in a field because the nested upload callback uses it later to
                        // build the stored avatar address.
                        mLoadUrl = bean.data.url
                        // Form upload to the returned url: key, access key id, the server's policy
                        // and signature, and the cropped file from getCutPath, since cropping is
                        // enabled in doSomeThings.
                        OkGo.post<String>(bean.data.url)
                            .params("key", mFileName)
                            .params("AccessKeyId", AppConfig.mHuaWeiAk)
                            .params("Policy", bean.data.policy)
                            .params("Signature", bean.data.signature)
                            .params("file", File(list.get(0).getCutPath()))
                            .execute(object : StringCallback() {
                                override fun onSuccess(response: Response<String>?) {

                                    // The group record is only updated after the upload succeeds.
                                    // On upload error only a message is shown.
                                    var infos: UserInfoBean = AppConfig.getUserInfo(mContext)
                                    var mMap: JSONObject = JSONObject()
                                    // The new avatar address is the upload url, a slash and the
                                    // object key; the current name and a single member entry for
                                    // this user go along with it.
                                    mMap.put("avatar", mLoadUrl + "/" + mFileName)
                                    mMap.put("name", findViewById<TextView>(R.id.gropChat_name).text.toString())
                                    mMap.put("id", mToUid)
                                    var groupUsers: JSONArray = JSONArray()
                                    var member: JSONObject = JSONObject()
                                    member.put("id", infos.data.userId)
                                    member.put("groupId", mToUid)
                                    groupUsers.add(member)
                                    mMap.put("members", groupUsers)

                                    RongImMapper.updateGroupInfo(
                                        mMap.toString(),
                                        object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                                            override fun onSuccess2Bean(bean: BaseBean) {
                                                ToastUtils.showShortToastCenter(mContext, "修改成功!")
                                                // The new avatar is shown only after the group
                                                // update succeeds, and other screens learn of the
                                                // change through the posted event.
                                                GlideUtils.glideRoundedImage(
                                                    mContext,
                                                    mLoadUrl + "/" + mFileName,
                                                    findViewById<RoundedImageView>(R.id.headView)
                                                )
                                                var event:EventGroupBean = EventGroupBean()
                                                EventBus.getDefault().post(event)
                                            }
                                        })
                                }

                                override fun onError(response: Response<String>?) {
                                    super.onError(response)
                                    ToastUtils.showShortToastCenter(mContext, "上传失败")
                                }
                            })
                    }
                })
        }
    }
}
