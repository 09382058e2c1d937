/*
 * Shows a team invitation screen with the current user's avatar and nickname, the team name, and a
 * join link with its QR code. The team id and name arrive as the intent extras "teamId" and
 * "teamName". initData fills the static views at once, then asks GroupMapper.getCopyLink for the
 * link. Only when that request returns a non-null link are the link text, QR image, and the copy
 * and share buttons set up, so until then those buttons do nothing. The share button opens a
 * bottom dialog whose WeChat options pass the activity's listener to ShareSDK, which reports the
 * outcome as a toast.
 */
package com.melnemex.huaxiang.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.alibaba.fastjson.JSONObject
import com.google.zxing.client.android.utils.ZXingUtils
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.fragment.bean.UserInfoBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.GroupMapper
import com.melnemex.huaxiang.utils.GlideUtils
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

import java.util.HashMap

/**
 * Team and link state live in mutable fields so that the nested network callback and click lambdas
 * read the values current at the moment they run, not the values captured when they were created.
 */
class InvitationActivity : BaseActivity() {
                /**
                 * Team id from the intent extra; it is the only field sent in the link request and
                 * is null if the extra is absent.
                 */
                var mGroupId: String? = null
                /**
                 * Team name from the intent; it appears in the company label, the hint text and
                 * every WeChat share title.
                 */
                var mGroupName: String? = null
                /**
                 * Assigned only from a successful link response; the copy, in-app share and WeChat
                 * handlers all read it at tap time, so they always use the last link received.
                 */
                var mUrlLink: String? = null
                /**
                 * Cached user info from AppConfig; avatar and nickName are read through safe
                 * calls, so a missing user gives null values rather than a crash.
                 */
                var mUserInfo: UserInfoBean? = null

                /**
                 * Suppresses the lint warning for setting concatenated text. initData wires the
                 * screen in one pass: toolbar, extras, user header, and then the asynchronous link
                 * request whose callback finishes the setup.
                 */
                @SuppressLint("SetTextI18n")
                override fun initData() {
                                findViewById<TextView>(R.id.invite_title_toolBar).text = "团队邀请"
                                findViewById<RelativeLayout>(R.id.invite_backs_toolBar).setOnClickListener { finish() }
                                mGroupId = intent.getStringExtra("teamId")
                                mGroupName = intent.getStringExtra("teamName")
                                mUserInfo = AppConfig.getUserInfo(mContext)
                                // The avatar is loaded only when GlideUtils reports the activity
                                // is not destroyed; mContext is cast to Activity, so it must be
                                // one here.
                                if (!GlideUtils.isDestroy(mContext as Activity)) {
                                                GlideUtils.glideRoundedImage(mContext, mUserInfo?.data?.avatar, findViewById<RoundedImageView?>(R.id.invite_avatar))
                                }
                                // A null user or nickname is rendered by the Kotlin string
                                // template as the literal text null in front of the invitation
                                // phrase.
                                findViewById<TextView>(R.id.invite_name).text = "${mUserInfo?.data?.nickName} 邀请你加入"
                                findViewById<TextView>(R.id.companyName).text = mGroupName
                                // The request body is a fastjson object holding only teamId,
                                // serialized to a string for GroupMapper.getCopyLink.
                                val json = JSONObject()
                                json["teamId"] = mGroupId
                                findViewById<TextView>(R.id.invite_hint).text = "邀请你加入${mGroupName},通过链接"
                                // The link request runs asynchronously and the response is parsed
                                // into BaseBean, whose data field carries the link string.
                                GroupMapper.getCopyLink(json.toString(), object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                                                override fun onSuccess2Bean(bean: BaseBean) {
                                                                // When data is null nothing below runs: the link
                                                                // label and QR image stay empty and the copy and
                                                                // share views keep no click listener.
                                                                if (bean.data != null) {
                                                                                mUrlLink = bean.data
                                                                                findViewById<TextView>(R.id.link).text = mUrlLink
                                                                                // ZXingUtils builds the QR bitmap from the same link
                                                                                // string that is displayed, so scanning it and
                                                                                // copying the text give the same link.
                                                                                val createQRCodeImage = ZXingUtils.createQRCodeImage(mUrlLink)
                                                                                findViewById<ImageView>(R.id.invite_qr_code).setImageBitmap(createQRCodeImage)
                                                                                // Copy places the current link on the clipboard and
                                                                                // confirms with a short centered toast.
                                                                                findViewById<TextView>(R.id.copy).setOnClickListener {
                                                                                                StringUtil.copyToClipboard(mContext, mUrlLink)
                                                                                                ToastUtils.showShortToastCenter(mContext, "已复制")
                                                                                }
                                                                                findViewById<ImageView>(R.id.browser).setOnClickListener {
                                                                                                // Every tap builds a fresh NiceDialog from
                                                                                                // invite_group_layout, and convertView wires the
                                                                                                // four options each time the view is created.
                                                                                                // setOutCancel(true) lets a touch outside close the
                                                                                                // sheet, the background is dimmed by half, and the
                                                                                                // sheet is anchored to the bottom through the
                                                                                                // support fragment manager.
                                                                                                NiceDialog.init().setLayoutId(R.layout.invite_group_layout).setConvertListener(object : ViewConvertListener() {
                                                                                                                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                                                                                                                                val mCancel = holder.getView<TextView>(R.id.cancel)
                                                                                                                                val mLlShare = holder.getView<LinearLayout>(R.id.ll_share_app)
                                                                                                                                val mWx = holder.getView<LinearLayout>(R.id.ll_wx)
                                                                                                                                val mWxMoments = holder.getView<LinearLayout>(R.id.ll_wx_moments)
                                                                                                                                // Every option dismisses the dialog before acting,
                                                                                                                                // so the sheet is gone before the next screen or the
                                                                                                                                // WeChat share opens.
                                                                                                                                mLlShare.setOnClickListener {
                                                                                                                                                dialog.dismiss()
                                                                                                                                                // Hands the link to StudyShareActivity as plain
                                                                                                                                                // text: title carries the link, type is txt and
                                                                                                                                                // fromType is external.
                                                                                                                                                val intent = Intent(mContext, StudyShareActivity::class.java)
                                                                                                                                                intent.putExtra("title", mUrlLink)
                                                                                                                                                intent.putExtra("type", "txt")
                                                                                                                                                intent.putExtra("fromType", "external")
                                                                                                                                                startActivity(intent)
                                                                                                                                }
                                                                                                                                mCancel.setOnClickListener {
                                                                                                                                                dialog.dismiss()
                                                                                                                                }
                                                                                                                                // Builds a webpage share whose title joins the
                                                                                                                                // nickname and team name, with a fixed image URL and
                                                                                                                                // the link as the target.
                                                                                                                                mWx.setOnClickListener {
                                                                                                                                                dialog.dismiss()
                                                                                                                                                val wechat = ShareSDK.getPlatform(Wechat.NAME)
                                                                                                                                                val params = Platform.ShareParams()
                                                                                                                                                params.setTitle("${mUserInfo?.data?.nickName}邀请你加入${mGroupName}")
                                                                                                                                                params.setImageUrl("https://img-blog.csdnimg.cn/8d2ca9df195341f09622354821b1f6bf.png")
                                                                                                                                                params.setUrl(mUrlLink)
                                                                                                                                                params.setShareType(Platform.SHARE_WEBPAGE)
                                                                                                                                                // The activity-level listener is attached before
                                                                                                                                                // each share, so every outcome toast comes from that
                                                                                                                                                // one object.
                                                                                                                                                wechat.setPlatformActionListener(listener)
                                                                                                                                                wechat.share(params)
                                                                                                                                }

                                                                                                                                // Uses the same parameters, platform lookup and
                                                                                                                                // listener as the option above; only the clicked
                                                                                                                                // view differs.
                                                                                                                                mWxMoments.setOnClickListener {
                                                                                                                                                dialog.dismiss()
                                                                                                                                                val wechat = ShareSDK.getPlatform(Wechat.NAME)
                                                                                                                                                val params = Platform.ShareParams()
                                                                                                                                                params.setTitle("${mUserInfo?.data?.nickName}邀请你加入${mGroupName}")
                                                                                                                                                params.setImageUrl("https://img-blog.csdnimg.cn/8d2ca9df195341f09622354821b1f6bf.png")
                                                                                                                                                params.setUrl(mUrlLink)
                                                                                                                                                params.setShareType(Platform.SHARE_WEBPAGE)
                                                                                                                                                wechat.setPlatformActionListener(listener)
                                                                                                                                                wechat.share(params)
                                                                                                                                }
                                                                                                                }
                                                                                                }).setOutCancel(true)
                                                                                                                .setDimAmount(0.5f)
                                                                                                                .setGravity(Gravity.BOTTOM)
                                                                                                                .show(supportFragmentManager)
                                                                                }
                                                                }
                                                }
                                })
                }

                /**
                 * Returns the layout resource used for this screen.
                 */
                override fun bindLayout(): Int {
                                return R.layout.activity_invitation
                }

                /**
                 * This property is initialized when the activity is constructed, so it exists
                 * before any share click. Each callback only shows a short toast for success,
                 * failure or cancel, and ignores the platform, action code and result map.
                 */
                var listener: PlatformActionListener = object : PlatformActionListener {
                                override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                                                Toast.makeText(mContext, "分享成功!", Toast.LENGTH_SHORT).show()
                                }

                                // The throwable is neither logged nor shown; the toast is the only
                                // sign of failure.
                                override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                                                Toast.makeText(mContext, "分享失败!", Toast.LENGTH_SHORT).show()
                                }

                                override fun onCancel(platform: Platform, i: Int) {
                                                Toast.makeText(mContext, "分享取消!", Toast.LENGTH_SHORT).show()
                                }
                }
}
