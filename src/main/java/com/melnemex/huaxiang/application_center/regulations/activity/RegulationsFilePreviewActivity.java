/*
 * Shows a document inside rlContent. initData reads the file name, path, type and department name
 * from the launching Intent, sets the title and draws a department-name watermark. It then hands
 * the path, the extension and a temp folder to TbsFileInterfaceImpl's file reader, which renders
 * into rlContent. destory tears the reader down and is reached from onPause once the activity is
 * finishing, or from onDestroy. The isDestroyed flag turns the second call into a no-op, so the
 * container is cleared and the reader closed exactly once.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.utils.DarkWaterMark;
import com.jaeger.library.StatusBarUtil;
import com.tencent.tbs.reader.ITbsReaderCallback;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;

import java.io.File;

/**
 * 文件预览
 */
public class RegulationsFilePreviewActivity extends BaseActivity{

    @BindView(R.id.rl_content)
    FrameLayout rlContent;
    @BindView(R.id.backs_toolbar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolbar)
    TextView titleToolBar;

    /**
     * Filled from the launching Intent extras in initData. mFileType goes to the reader as its
     * file extension, and mDeptName becomes the watermark text.
     */
    private String mFilePath;
    private String mFileType;
    private String mDeptName;
    private String mFileName;
    /**
     * Guards destory so the teardown runs once, even though both onPause and onDestroy call it.
     */
    private boolean isDestroyed = false;

    /**
     * Opts this screen out of swipe-back by returning false.
     */
    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_regulations_file_preview;
    }

    /**
     * Clears the views the reader placed in rlContent and then closes the reader. The flag is set
     * last, so a later call from onDestroy after onPause returns at once.
     */
    private void destory() {
        if (isDestroyed) {
            return;
        }
        rlContent.removeAllViews();
        TbsFileInterfaceImpl.getInstance().closeFileReader();
        isDestroyed = true;
    }

    /**
     * Draws mDeptName as a rotated watermark, but only when the stored user has data and a phone
     * of exactly 11 characters. In every other case it returns without drawing anything.
     */
    private void showMainWaterMark() {
        UserInfoBean user = AppConfig.getUserInfo(this);
        String userName = null;
        String mPhone = null;
        if (user.getData() != null) {
            userName = user.getData().getNickName();
            mPhone = user.getData().getPhone();
            if (mPhone.length() == 11) {
                // Keeps the last four characters. For an 11-character phone this is substring(7,
                // 11).
                mPhone = mPhone.substring(mPhone.length() - 4, mPhone.length());
            } else {
                return;
            }
        } else {
            return;
        }
        int color = 0x33E7E7E7;
        DarkWaterMark.getInstance().setText(mDeptName, mContext)
                .setTextColor(color)
                .setTextSize(12)
                .setRotation(-30)
                .show(this);
    }

    @Override
    public void initData() {
        //设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorEDEDED), 0);
        Intent i = getIntent();
        mFileName = i.getStringExtra("name");
        mFilePath = i.getStringExtra("path");
        mFileType = i.getStringExtra("type");
        mDeptName = i.getStringExtra("deptName");
        titleToolBar.setText(mFileName);
        showMainWaterMark();

        // Parameters for openFileReader: the file path, the extension taken from the "type" extra,
        // and the long-press menu turned off.
        Bundle params = new Bundle();
        params.putString("filePath", mFilePath);
        params.putString("fileExt", mFileType);
        params.putBoolean("file_reader_enable_long_press_menu", false);

        // A "file_preview" folder under external storage is created if it is absent, and its
        // absolute path is passed to the reader as tempPath.
        File f = new File(Environment.getExternalStorageDirectory(), "file_preview");
        if (!f.exists()) {
            f.mkdirs();
        }
        params.putString("tempPath", f.getAbsolutePath());
        params.putBoolean("file_reader_enable_long_press_menu", false);

        // The reader draws into rlContent. The callback ignores every action, so nothing here
        // reacts to how the load turns out.
        TbsFileInterfaceImpl.getInstance().openFileReader(mContext, params, new ITbsReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        }, rlContent);
    }

    /**
     * The back toolbar only finishes the activity. Cleanup then follows through onPause and
     * onDestroy.
     */
    @OnClick({R.id.backs_toolbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_toolbar:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destory();
    }

    /**
     * Tears down as soon as the activity is finishing, before onDestroy arrives, so the reader
     * closes early. The later call from onDestroy is then skipped through isDestroyed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            destory();
        }
    }
}
