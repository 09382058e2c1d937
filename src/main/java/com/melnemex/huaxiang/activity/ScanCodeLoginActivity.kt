/*
 * Confirms a login from a scanned code. The scanned payload arrives as a JSON string in the "info"
 * extra. Only a payload with type "1" arms the confirm button; any other payload shows a retry
 * toast and closes. Confirm sends the payload's "only" value to the configured appScanUrl through
 * UserMapper and closes on success.
 */
package com.melnemex.huaxiang.activity

import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.base.BaseBean
import com.melnemex.huaxiang.config.AppConfig
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.UserMapper
import com.melnemex.huaxiang.utils.StringUtil
import com.melnemex.huaxiang.utils.ToastUtils

class ScanCodeLoginActivity : BaseActivity() {
    var mInfo: kotlin.String? = null

    /**
     * Every close, whether cancel, success or rejection, plays the bottom exit animation with no
     * enter animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.bottomview_anim_exit)
    }

    override fun initData() {
        findViewById<TextView>(R.id.cancel_login).setOnClickListener {
            finish()
        }
        val json = JSON.parseObject(intent.getStringExtra("info"))
        // The key check comes first, so a payload without type takes the else branch instead of
        // comparing a missing value.
        if (json.containsKey("type") && json.getString("type").equals("1")) {
            findViewById<TextView>(R.id.ensure).setOnClickListener {
                // The login request is attempted only when StringUtil.isFastClick() returns true.
                if (StringUtil.isFastClick()) {
                    val configInfo = AppConfig.getConfigInfo(mContext)
                    if (json.containsKey("only")) {
                        // With a blank appScanUrl nothing is sent and the screen stays open.
                        if (!StringUtil.isSpace(configInfo.data.appScanUrl)) {
                            val params = JSONObject()
                            params["only"] = json.getString("only")
                            UserMapper.scanCodeLogin(params.toString(), configInfo.data.appScanUrl, object : OkGoStringCallBack<BaseBean>(mContext, BaseBean::class.java, false) {
                                override fun onSuccess2Bean(bean: BaseBean) {
                                    finish()
                                }
                            })
                        }
                    } else {
                        // A payload without only is treated as unusable: a toast is shown and the
                        // screen closes.
                        ToastUtils.showShortToastCenter(mContext, "请稍后重试!")
                        finish()
                    }
                }
            }
        } else {
            ToastUtils.showShortToastCenter(mContext, "请稍后重试!")
            finish()
        }

    }

    override fun bindLayout(): Int {
        return R.layout.activity_scan_code_login
    }

}
