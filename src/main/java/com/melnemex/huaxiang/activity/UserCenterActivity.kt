/*
 * Drives the user's profile screen: it loads the user's info from the server, caches it through
 * AppConfig and shows the name, avatar and phone, then lists the user's groups so one can be made
 * the default. Changing the avatar runs as a chain. A permission request leads to doSomeThings,
 * which opens the picture picker, and onActivityResult then asks the server for upload
 * credentials, posts the cropped file, and saves the new avatar address with updateUserInfo. The
 * profile fields are shared with the click handlers and stay null until getUserInfo succeeds. The
 * same activity also reloads the profile when the name editor returns result code 2.
 */
package com.melnemex.huaxiang.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.mine.MyQrCodeActivity
import com.melnemex.huaxiang.adapter.SwitchGroupAdapter
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.bean.AllGroupBean
import com.melnemex.huaxiang.bean.EventSwitchGroup
import com.melnemex.huaxiang.bean.EventWorkBean
import com.melnemex.huaxiang.bean.HuaWeiObsBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.fragment.bean.UserInfoBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.FileMapper
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.net.urls.UserMapper
import com.melnemex.huaxiang.utils.DeviceIdUtil
import com.melnemex.huaxiang.utils.GlideEngine
import com.melnemex.huaxiang.utils.GlideUtils
import com.melnemex.huaxiang.utils.TimeUtils
import com.melnemex.huaxiang.utils.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import kotlinx.android.synthetic.main.activity_user_center.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import java.io.File
import java.text.SimpleDateFormat

class UserCenterActivity : BaseActivity() {

    /**
     * Request code passed to getPermissions and matched again in doSomeThings; it is separate from
     * the codes 222 and 2 that onActivityResult checks.
     */
    private val REQUESTCODE = 201
    var mAdapter: SwitchGroupAdapter? = null
    /**
     * The adapter holds this same list, so getData and the item click change it in place and then
     * notify the adapter instead of replacing it.
     */
    val mGrroupList = arrayListOf<AllGroupBean.DataBean>()

    override fun bindLayout(): Int {
        return R.layout.activity_user_center
    }

    override fun initData() {
        backs_toolBar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        title_toolBar.setText("我的信息")

        // Set before any user action, so whichever way the screen closes, the caller receives
        // result code 2.
        setResult(2, Intent())

        rl_qr.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(mContext, MyQrCodeActivity::class.java)
                intent.putExtra("name", mNiceName)
                intent.putExtra("head", mHead)
                intent.putExtra("userId", mUserId)
                intent.putExtra("phone", mPhone)
                startActivity(intent)
            }
        })

        rl_head.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val permissions = arrayListOf<String>()
                permissions.add(Manifest.permission.CAMERA)
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                getPermissions(REQUESTCODE, permissions)
            }
        })

        rl_name.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(mContext, EditUserNameActivity::class.java)
                intent.putExtra("name", mNiceName)
                // The name is refreshed only if EditUserNameActivity returns result code 2 for
                // request 2, which onActivityResult answers by calling getUserInfo again.
                startActivityForResult(intent, 2)
            }
        })

        // These two requests are independent, so their responses may arrive in either order.
        getUserInfo()

        getData()
    }

    /**
     * Fetches all groups. An empty result hides ll_group. Otherwise the list is refilled and the
     * adapter is built on the first load and only notified on later loads.
     */
    private fun getData() {
        GroupMapper.getAllGroup(
            object : OkGoStringCallBack<AllGroupBean>(
                mContext,
                AllGroupBean::class.java,
                false
            ) {
                override fun onSuccess2Bean(bean: AllGroupBean) {
                    mGrroupList.clear()
                    if (bean.data.size > 0) {
                        ll_group.visibility = View.VISIBLE
                        mGrroupList.addAll(bean.data)
                        if (mAdapter != null) {
                            mAdapter!!.notifyDataSetChanged()
                        } else {
                            initAdapter()
                        }
                    } else {
                        ll_group.visibility = View.GONE
                    }

                }

            }
        )
    }

    private fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(mContext)
        // Nested scrolling is off, so the list scrolls together with the page around it instead of
        // scrolling on its own.
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_switch_group.layoutManager = linearLayoutManager
        rv_switch_group.isNestedScrollingEnabled = false
        mAdapter = SwitchGroupAdapter(R.layout.switch_group_layout, mGrroupList)
        rv_switch_group.adapter = mAdapter
        mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // The request body is a one-key JSON object, {"teamId": <tapped group's teamId>}.
                val map = mutableMapOf<String, String>()
                map["teamId"] = mGrroupList[position].teamId
                GroupMapper.setDefault(
                    JSON.toJSONString(map),
                    object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                        override fun onSuccess2Bean(bean: BaseBean) {
                            // Local flags change only after the server accepts the new default.
                            // For three groups with position 1 tapped, the current values become
                            // "0", "1", "0".
                            for (i in 0 until mGrroupList.size) {
                                if (position == i) {
                                    mGrroupList[i].current = "1"
                                } else {
                                    mGrroupList[i].current = "0"
                                }
                            }
                            mAdapter!!.notifyDataSetChanged()
                            // These two events tell any EventBus subscribers elsewhere that the
                            // current group has changed.
                            EventBus.getDefault().post(EventSwitchGroup())
                            EventBus.getDefault().post(EventWorkBean())
                        }
                    }
                )
            }
        })
    }

    /**
     * Filled only by a successful getUserInfo, so a tap before then passes null extras to the QR
     * and name screens.
     */
    private var mNiceName: String? = null
    private var mPhone: String? = null
    private var mUserId: String? = null
    private var mHead: String? = null
    private fun getUserInfo() {
        UserMapper.getUserInfo(object : OkGoStringCallBack<UserInfoBean>(
            mContext,
            UserInfoBean::class.java,
            false
        ) {
            override fun onSuccess2Bean(bean: UserInfoBean) {
                // Cached here because the avatar upload later reads userId back from AppConfig
                // rather than from mUserId.
                AppConfig.setUserInfo(mContext, bean)
                name_user_center.setText(bean.data.nickName)
                GlideUtils.glideRoundedImage(
                    mContext, bean.data.avatar,
                    head_user_center
                )
                phone_user_center.setText(bean.data.phone)
                mNiceName = bean.data.nickName
                mUserId = bean.data.userId
                mHead = bean.data.avatar
                mPhone = bean.data.phone
            }
        })
    }

    /**
     * Acts only on this screen's avatar request code and opens the gallery for a single image,
     * cropped to a square, uncompressed, with its result delivered under code 222.
     */
    override fun doSomeThings(requestCode: Int) {
        super.doSomeThings(requestCode)
        if (requestCode == REQUESTCODE) {
            PictureSelector.create(this@UserCenterActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1)
                    .enableCrop(true) // 是否裁剪
                    .withAspectRatio(1, 1)
                    .setCropDimmedColor(Color.parseColor("#B3222222"))
                    .compress(false)
                    .forResult(222) //结果回调onActivityResult code
        }
    }

    var mFileName: String? = null
    var mLoadUrl: String? = null
    /**
     * Handles two results: code 222 from the picture picker starts the avatar upload, and code 2
     * from the name editor reloads the profile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {

            // Only the first selection is used, which matches maxSelectNum(1) above.
            val selectList: List<LocalMedia?> = PictureSelector.obtainMultipleResult(data)

            // The object key is built as the current date path, the device id, the current time in
            // milliseconds and the original extension. For a file named photo.jpg, lastIndexOf
            // gives 5 and the suffix is ".jpg".
            val format = SimpleDateFormat("yyyy/MM/dd")
            val time = TimeUtils.getTime(TimeUtils.getCurrentTimeInLong(), format)
            val i = selectList[0]!!.fileName.lastIndexOf(".")
            val suffix = selectList[0]!!.fileName.substring(i)
            mFileName =
                    time + "/" + DeviceIdUtil.getDeviceId(mContext) + TimeUtils.getCurrentTimeInLong() + suffix
            // Sends the key to the server and gets back the upload url, policy and signature used
            // in the form post below.
            FileMapper.getFile(mFileName!!, object : OkGoStringCallBack<HuaWeiObsBean>(
                mContext,
                HuaWeiObsBean::class.java,
                false
            ) {
                override fun onSuccess2Bean(bean: HuaWeiObsBean) {
                    mLoadUrl = bean.data.url

                    // A multipart form POST straight to the returned url, with the cropped file
                    // from cutPath rather than the original image.
                    OkGo.post<String>(bean.data.url)
                            .params("key", mFileName)
                            .params("AccessKeyId", AppConfig.mHuaWeiAk)
                            .params("Policy", bean.data.policy)
                            .params("Signature", bean.data.signature)
                            .params("file", File(selectList[0]!!.cutPath))
                            .execute(object : StringCallback() {
                                override fun onSuccess(response: Response<String>?) {
                                    // userId comes from the profile cached by getUserInfo.
                                    val userInfo = AppConfig.getUserInfo(mContext)
                                    val obj = JSONObject()
                                    // The saved avatar address is the upload url, a slash, then
                                    // the key, for example <url>/<date
                                    // path>/<deviceId><millis>.jpg.
                                    obj.put("avatar", bean.data.url + "/" + mFileName)
                                    obj.put("userId", userInfo.data.userId)
                                    UserMapper.updateUserInfo(obj.toString(),
                                            object :
                                                    OkGoStringCallBack<BaseBean>(
                                                            mContext,
                                                            BaseBean::class.java,
                                                            false
                                                    ) {
                                                override fun onSuccess2Bean(bean: BaseBean) {
                                                    ToastUtils.showShortToastCenter(mContext, "修改成功!")
                                                    // mLoadUrl holds the same url as above, so the image
                                                    // shown matches the address just saved.
                                                    GlideUtils.glideRoundedImage(mContext,
                                                            mLoadUrl + "/" + mFileName,
                                                            head_user_center)
                                                }
                                            }
                                    )
                                }

                                // Only a failed file upload shows this toast. A failed credentials
                                // or profile update request shows nothing here.
                                override fun onError(response: Response<String>?) {
                                    super.onError(response)
                                    ToastUtils.showShortToastCenter(mContext, "上传失败!")
                                }
                            })
                }
            })
        } else if (requestCode == 2 && resultCode == 2) {
            // Reloads the profile so the edited name appears, and refreshes the cached copy in
            // AppConfig as well.
            getUserInfo()
        }
    }

}
