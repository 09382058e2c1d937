/*
 * Shows the add-friend menu: the toolbar back button closes the screen, one row opens
 * FriendApplyListActivity, the phone search row opens SearchFriendActivity, and the scan row
 * starts a QR scan. Scanning takes two steps. The tap asks getPermissions for camera and storage
 * access under REQUESTCODE, and doSomeThings, when it gets that code, builds the scan config and
 * starts MNScanManager. A successful scan whose text looks like an add-friend code is handed to
 * QrUserInfoActivity.
 */
package com.melnemex.huaxiang.activity.friend

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.zxing.client.android.MNScanManager
import com.google.zxing.client.android.model.MNScanConfig
import com.google.zxing.client.android.other.MNScanCallback
import com.melnemex.huaxiang.R
import com.melnemex.huaxiang.activity.QrUserInfoActivity
import com.melnemex.huaxiang.base.BaseActivity
import com.melnemex.huaxiang.utils.ToastUtils

class AddFriendActivity : BaseActivity() {

    /**
     * Ties the scan tap's getPermissions call to the branch in doSomeThings that opens the
     * scanner.
     */
    private val REQUESTCODE = 201
    /**
     * Built on the first scan and reused by every later scan in this screen.
     */
    private var mnScanConfig: MNScanConfig? = null
    var mPermission = ArrayList<String>()
    override fun bindLayout(): Int {
        return R.layout.activity_add_friend
    }

    override fun initData() {
        findViewById<TextView>(R.id.title_toolBar).text = getString(R.string.add_friend)
        findViewById<RelativeLayout>(R.id.backs_toolBar).setOnClickListener( object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Result code 2 with an empty intent is set before any tap, so the caller gets it however
        // this screen is closed.
        setResult(2, Intent())
        findViewById<RelativeLayout>(R.id.new_friend).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(mContext, FriendApplyListActivity::class.java)
                startActivity(intent)
            }

        })

        findViewById<RelativeLayout>(R.id.scan).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Cleared first so repeated taps ask for the same three permissions instead of a
                // growing list with duplicates.
                mPermission.clear()
                mPermission.add(Manifest.permission.CAMERA)
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

                getPermissions(REQUESTCODE, mPermission)

            }

        })

        findViewById<LinearLayout>(R.id.search_phone).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(mContext, SearchFriendActivity::class.java)
                startActivity(intent)
            }


        })

    }

    /**
     * Other request codes only reach the base behaviour; only REQUESTCODE opens the scanner.
     */
    override fun doSomeThings(requestcode: Int) {
        super.doSomeThings(requestcode)
        if (requestcode == REQUESTCODE){
            if (mnScanConfig == null) {
                //扫描配置信息
                mnScanConfig = MNScanConfig.Builder()
                    .isShowVibrate(false)//震动
                    .isShowBeep(true)//声音
                    .isShowPhotoAlbum(true)//从相册选择
                    .isShowLightController(true)//手电
                    .setScanHintText("请将二维码放入框中")
                    .isShowZoomController(false)//焦距
                    .setFullScreenScan(true)
                    .builder()
            }

            //启动扫描界面 参数1上下文 参数2扫描配置信息
            MNScanManager.startScan(this, mnScanConfig, object : MNScanCallback {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    // Result codes other than 0 and 2 are ignored.
                    when (resultCode) {
                        // scan succeeded
                        0 -> {
                            val resultStr =
                                data!!.getStringExtra("INTENT_KEY_RESULT_SUCCESS")

                            // Only text containing both "type" and "user_addFriend" is forwarded,
                            // as the raw string under "info"; any other scanned text is dropped
                            // with no message.
                            if (resultStr.contains("type") && resultStr.contains("user_addFriend")) {
                                val intent = Intent(mContext, QrUserInfoActivity::class.java)
                                intent.putExtra("info",resultStr)
                                startActivity(intent)
                            }

                        }
                        // scan cancelled
                        2 -> {
                            ToastUtils.showShortToastCenter(mContext, "取消扫码")
                        }
                    }
                }
            }

            )
        }
    }
}
