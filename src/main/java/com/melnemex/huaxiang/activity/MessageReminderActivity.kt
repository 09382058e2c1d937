/*
 * Settings screen for new-message alerts. Two switches mirror the foreground vibrate and sound
 * flags of RongConfigCenter.featureConfig() and also persist them through AppConfig as "1" or "0".
 * A third switch reads and writes the RongIMClient push receive status. Tapping the notice row
 * opens the system notification or app-details settings, chosen by custom OS and API level, and
 * onResume refreshes the permission label through JPush so it reflects changes made there.
 */
package com.melnemex.huaxiang.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RelativeLayout
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.heytap.msp.push.HeytapPushManager
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.config.AppConfig
import io.rong.imkit.config.RongConfigCenter
import com.melnemex.huaxiang.utils.CustomOSUtils
import com.melnemex.huaxiang.utils.StringUtil
import com.suke.widget.SwitchButton

import io.rong.imlib.RongIMClient

class MessageReminderActivity : BaseActivity() {
                override fun initData() {
                                findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.new_message_reminder)
                                findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener { finish() }
                                // Initial switch states are assigned before the change listeners
                                // are attached below, so loading them never triggers a write back
                                // to the config or storage.
                                findViewById<SwitchButton>(R.id.shock_Forbidden).isChecked = RongConfigCenter.featureConfig().isVibrateInForeground

                                findViewById<SwitchButton>(R.id.voice_Forbidden).isChecked = RongConfigCenter.featureConfig().isSoundInForeground

                                // Each toggle first updates the live feature config and then
                                // stores the value, keeping the in-memory flag and the stored flag
                                // equal; checked stores "1" and unchecked stores "0".
                                findViewById<SwitchButton>(R.id.shock_Forbidden).setOnCheckedChangeListener { _, isChecked ->
                                                RongConfigCenter.featureConfig().isVibrateInForeground = isChecked
                                                AppConfig.setMsgShock(mContext, if (isChecked) {
                                                                "1"
                                                } else "0")
                                }
                                // Same update-then-store pattern for the sound switch, through
                                // AppConfig.setMsgRingtone.
                                findViewById<SwitchButton>(R.id.voice_Forbidden).setOnCheckedChangeListener { _, isChecked ->
                                                RongConfigCenter.featureConfig().isSoundInForeground = isChecked
                                                AppConfig.setMsgRingtone(mContext, if (isChecked) {
                                                                "1"
                                                } else "0")
                                }

                                // Push status is fetched asynchronously; on success the switch
                                // takes the returned value, and on error the switch keeps its
                                // layout default.
                                RongIMClient.getInstance().getPushReceiveStatus(object : RongIMClient.ResultCallback<Boolean?>() {
                                                override fun onSuccess(aBoolean: Boolean?) {
                                                                findViewById<SwitchButton>(R.id.push_Forbidden).isChecked = aBoolean!!
                                                }

                                                override fun onError(e: RongIMClient.ErrorCode) {}
                                })
                                // Every toggle sends the new status to RongIMClient; both
                                // callbacks are empty, so a failed write is not reflected back on
                                // the switch.
                                findViewById<SwitchButton>(R.id.push_Forbidden).setOnCheckedChangeListener { _, isChecked ->
                                                RongIMClient.getInstance().setPushReceiveStatus(isChecked, object : RongIMClient.OperationCallback() {
                                                                override fun onSuccess() {
                                                                }

                                                                override fun onError(errorCode: RongIMClient.ErrorCode) {}

                                                })
                                }

                                // Chooses a settings path for the device. If CustomOSUtils maps
                                // the brand to the OS name compared below, the push SDK's own
                                // permission request is used; otherwise a settings intent is built
                                // by API level and started.
                                findViewById<RelativeLayout>(R.id.rl_notice).setOnClickListener {
                                                val manufacturer = Build.BRAND//手机厂商
                                                // The blank check runs first, then the equality
                                                // test; the helper is called twice with the same
                                                // brand.
                                                if (!StringUtil.isSpace(CustomOSUtils.getCustomOS(manufacturer)) && CustomOSUtils.getCustomOS(manufacturer) == "ColorOS") {
                                                                HeytapPushManager.requestNotificationPermission()
                                                } else {
                                                                val localIntent = Intent()
                                                                // Example: on API 26 or higher the app-details page
                                                                // for this package opens in a new task; API 21 to 25
                                                                // use the notification-settings action with package
                                                                // name and uid extras.
                                                                if (Build.VERSION.SDK_INT >= 26) { // android 8.0引导
                                                                                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                                                localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                                                                localIntent.data = Uri.fromParts("package", packageName, null)
                                                                } else if (Build.VERSION.SDK_INT >= 21) { // android 5.0-7.0
                                                                                localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                                                                localIntent.putExtra("app_package", packageName)
                                                                                localIntent.putExtra("app_uid", applicationInfo.uid)
                                                                } else if (Build.VERSION.SDK_INT == 19) { // android 4.4
                                                                                localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                                                                localIntent.addCategory(Intent.CATEGORY_DEFAULT)
                                                                                localIntent.data = Uri.parse("package:$packageName")
                                                                } else {
                                                                                // In this branch the SDK is 20 or below 19. API 9
                                                                                // and above get the details page, and API 8 and
                                                                                // below get the legacy InstalledAppDetails
                                                                                // component; the two tests together cover every
                                                                                // value.
                                                                                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                                                if (Build.VERSION.SDK_INT >= 9) {
                                                                                                localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                                                                                localIntent.data = Uri.fromParts("package", packageName, null)
                                                                                } else if (Build.VERSION.SDK_INT <= 8) {
                                                                                                localIntent.action = Intent.ACTION_VIEW
                                                                                                localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails")
                                                                                                localIntent.putExtra("com.android.settings.ApplicationPkgName", packageName)
                                                                                }
                                                                }
                                                                startActivity(localIntent)
                                                }
                                }

                }

                /**
                 * The label shows the enabled text only when JPush returns 1; any other return
                 * value shows the disabled text.
                 */
                private fun initSetting() {
                                if (JPushInterface.isNotificationEnabled(mContext) == 1) {
                                                findViewById<TextView>(R.id.notice_status).text = "已开启"
                                } else {
                                                findViewById<TextView>(R.id.notice_status).text = "未开启"
                                }
                }

                override fun bindLayout(): Int {
                                return R.layout.activity_message_reminder
                }

                /**
                 * Runs on every return to this screen, including coming back from the settings
                 * page opened by the notice row, so the label tracks the current permission.
                 */
                override fun onResume() {
                                super.onResume()
                                initSetting()
                }
}
