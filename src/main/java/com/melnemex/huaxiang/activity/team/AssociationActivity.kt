/*
 * Team association entry screen. It reads the team name, id, "real" value and head from the
 * launching intent and offers two routes. The master row passes those values on to
 * TeamAssociationActivity. The branch row first asks the server for the team's parent-association
 * detail. Depending on the returned status, it opens a result screen or a success screen, or it
 * requests camera and storage permissions so that doSomeThings can start a QR scan and hand a
 * matching code to ApplyAssociationActivity.
 */
package com.melnemex.huaxiang.activity.team

import android.Manifest
import android.content.Intent
import android.graphics.Color
import cn.bertsir.zbar.QrConfig
import cn.bertsir.zbar.QrManager
import com.alibaba.fastjson.JSONObject
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.team.bean.GroupParentBean
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.net.OkGoStringCallBack
import com.melnemex.huaxiang.net.urls.WorkMapper
import com.melnemex.huaxiang.utils.StringUtil
import kotlinx.android.synthetic.main.activity_association.*

/**
 * 团队关联页面
 */
class AssociationActivity : BaseActivity() {
    // Built once, on the first scan request, and reused by every later scan in this activity.
    private var mQrConfig: QrConfig? = null
    var mGroupName: String? = null
    var mGroupId: String? = null
    var mGroupReal: String? = null
    var mGroupHead:String? = null
    // One list reused for each permission request; it is cleared before refilling so the same
    // permission is never listed twice.
    val mPermission = arrayListOf<String>()
    // Ties the permission request made in the branch handler to the scan started in doSomeThings;
    // the two must use the same value.
    val REQUESTCODE = 201
    // Acts only when called with REQUESTCODE, the code this class passes to getPermissions; any
    // other code only reaches the base implementation.
    override fun doSomeThings(requestCode: Int) {
        super.doSomeThings(requestCode)
        if (requestCode == REQUESTCODE) {
            if (mQrConfig == null) {
                mQrConfig = QrConfig.Builder()
                    .setShowLight(true)  //显示手电筒按钮
                    .setTitleText("")  //设置Tilte文字
                    .setShowTitle(true)  //显示Tilte
                    .setShowAlbum(true)  //是否开启相册
                    .setCornerColor(Color.WHITE)  //设置扫描框颜色
                    .setLineColor(-0x33000001)  //设置扫描线颜色
                    .setLineSpeed(3000)  //设置扫描线速度
                    .setScanType(1)   //设置扫码类型
                    .setAutoZoom(false)
                    .setTitleBackgroudColor(Color.TRANSPARENT) //设置状态栏颜色
                    .setPlaySound(true)    //设置识别成功是否发出声音
                    .setScanLineStyle(1)
                    .create()
            }


            // The callback gets the decoded result. Nothing happens when the content does not
            // match the filter below.
            QrManager.getInstance().init(mQrConfig).startScan(this) { result ->
                var contents = result.content!!
                // This is a plain substring test, not a parse: any text containing both "type" and
                // "group_association" passes. The whole raw string goes on as "info" for
                // ApplyAssociationActivity to interpret.
                if (contents.contains("type") && contents.contains("group_association")) {
                    var intent = Intent(mContext, ApplyAssociationActivity::class.java)
                    intent.putExtra("info", contents)
                    startActivity(intent)
                }
            }
        }

    }

    override fun bindLayout(): Int {
        return R.layout.activity_association
    }

    override fun initData() {
        title_toolBar.text = getString(R.string.team_association)
        backs_toolBar.setOnClickListener { finish() }
        mGroupName = intent.getStringExtra("groupName")
        mGroupId = intent.getStringExtra("groupId")
        mGroupReal = intent.getStringExtra("real")
        if (!StringUtil.isSpace(intent.getStringExtra("groupHead"))){
            mGroupHead = intent.getStringExtra("groupHead")
        }

        rl_master.setOnClickListener {
            var intent = Intent(mContext, TeamAssociationActivity::class.java)
            intent.putExtra("real", mGroupReal)
            intent.putExtra("groupName", mGroupName)
            intent.putExtra("groupId", mGroupId)
            intent.putExtra("groupHead", mGroupHead)
            startActivity(intent)
        }

        // Branch flow: look up the team's parent detail first, because what to show depends on the
        // existing association state.
        rl_branch.setOnClickListener {

            var json = JSONObject()
            json.put("teamId", mGroupId)
            WorkMapper.getParentDetail(
                json.toString(),
                object : OkGoStringCallBack<GroupParentBean>(
                    mContext,
                    GroupParentBean::class.java,
                    false
                ) {
                    override fun onSuccess2Bean(bean: GroupParentBean) {
                        // A missing data object is treated like status "4": no association exists
                        // yet, so the user is sent to scan.
                        if (bean.data != null) {
                            // Status "1" or "3" opens the result screen, "2" opens the success
                            // screen, and "4" starts a scan. Any other status leaves the user on
                            // this page with no feedback.
                            if (bean.data.status.equals("1") || bean.data.status.equals("3")) {
                                var intent = Intent(mContext, AssociationResultActivity::class.java)
                                intent.putExtra("groupId", mGroupId)
                                startActivity(intent)

                            } else if (bean.data.status.equals("2")) {

                                var intent = Intent(mContext, AssociationSucceedActivity::class.java)
                                intent.putExtra("groupId", mGroupId)
                                startActivity(intent)

                            } else if (bean.data.status.equals("4")) {
                                mPermission.clear()
                                mPermission.add(Manifest.permission.CAMERA)
                                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                getPermissions(REQUESTCODE,mPermission)
                            }

                        } else {
                            mPermission.clear()
                            mPermission.add(Manifest.permission.CAMERA)
                            mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                            mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            getPermissions(REQUESTCODE,mPermission)
                        }
                    }
                })


        }
    }
}
