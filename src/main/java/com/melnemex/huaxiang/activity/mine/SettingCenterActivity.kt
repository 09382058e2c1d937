/*
 * Builds the settings screen in this order: the title and back button, then an asynchronous
 * user-info request. When that request succeeds, it fills the name, phone and password rows, and
 * only then connects the password row to SetPwdActivity. The logout row logs out of RongIM,
 * removes "Token" through SPUtils, calls exit on ActivityManager's instance and then starts
 * LoginActivity. The update row calls Bugly's Beta.checkUpgrade. The version label shows "V"
 * followed by the package's versionName.
 */
package com.melnemex.huaxiang.activity.mine

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.login.LoginActivity
import com.melnemex.huaxiang.activity.login.SetPwdActivity
import com.melnemex.huaxiang.base.ActivityManager
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.fragment.bean.UserInfoBean
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.UserMapper
import com.melnemex.huaxiang.utils.SPUtils
import com.tencent.bugly.beta.Beta
import io.rong.imkit.RongIM

class SettingCenterActivity : BaseActivity() {
    override fun bindLayout(): Int {
        return R.layout.activity_setting_center
    }

    override fun initData() {
        val title = findViewById<TextView>(R.id.title_toolBar)
        title.text = "设置中心"

        val backsToolBar = findViewById<RelativeLayout>(R.id.backs_toolBar)
        backsToolBar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        // The request starts before the remaining listeners are set. Its callback runs later and
        // looks up its own views inside onSuccess2Bean.
        getUserDetail()

        val logout = findViewById<TextView>(R.id.logout)
        logout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                RongIM.getInstance().logout()
                SPUtils.remove(mContext, "Token")
                ActivityManager.getInstance().exit()
                var  intent = Intent(mContext, LoginActivity::class.java)
                startActivity(intent)
            }
        })

        val rl_update = findViewById<RelativeLayout>(R.id.rl_update)
        rl_update.setOnClickListener { Beta.checkUpgrade(true, false) }
        val tvVersion = findViewById<TextView>(R.id.tv_version)
        // getVersionNum can return null, and Kotlin string concatenation then gives "Vnull".
        tvVersion.text="V"+getVersionNum()
    }
    private fun getUserDetail(){
        UserMapper.getUserInfo(object :
            OkGoStringCallBack<UserInfoBean>(mContext, UserInfoBean::class.java, false){
            override fun onSuccess2Bean(bean: UserInfoBean) {
                var name = findViewById<TextView>(R.id.name)
                name.text = bean.data.nickName

                var phone = findViewById<TextView>(R.id.phone)
                phone.text = bean.data.phone

                // This flag chooses between the two label pairs below. Both branches write the
                // same two views, so a later response simply overwrites them.
                var hasPassWord:Boolean = bean.data.isHasPassword

                if (hasPassWord){
                    var password = findViewById<TextView>(R.id.tv_password)
                    password.text = "修改登录密码"

                   var statu = findViewById<TextView>(R.id.password_status)
                    statu.text = "已设置"

                }else{
                    var password = findViewById<TextView>(R.id.tv_password)
                    password.text = "设置登录密码"

                    var statu = findViewById<TextView>(R.id.password_status)
                    statu.text = "未设置"
                }

                // The listener is attached only inside onSuccess2Bean, so until that runs the row
                // has no click handler set by this code.
                var rl_password = findViewById<RelativeLayout>(R.id.rl_password)
                rl_password.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // The extras come from the captured bean, so they carry the phone and
                        // userId from the response that attached this listener.
                        var it = Intent(mContext, SetPwdActivity::class.java)
                        it.putExtra("type","setting_center")
                        it.putExtra("account",bean.data.phone)
                        it.putExtra("uid",bean.data.userId)
                        startActivity(it)
                    }

                })
            }

        })
    }
    /**
     * 获取当前程序的版本号
     */
    private fun getVersionNum():String?{
        //获取packagemanager的实例
        val packageManager = mContext.getPackageManager();
        var packInfo:PackageInfo
        try {
            // Flag 0 asks for no extra sections, and only versionName is read from the result.
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            return packInfo.versionName
        } catch (e:PackageManager.NameNotFoundException ) {
           e.printStackTrace()
        }
        return null
    }
}
