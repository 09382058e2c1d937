/*
 * Previews a local document inside the activity with the TBS file reader, given its name, path and
 * type as string extras. initData draws an optional watermark, fills a Bundle for the reader and
 * opens it in rlContent. The right toolbar icon asks for confirmation and then opens the same path
 * in an external app. Teardown goes through destory(), which runs once whether it is reached from
 * onPause on finishing or from onDestroy.
 */
package com.melnemex.huaxiang.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.utils.DarkWaterMark;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.jaeger.library.StatusBarUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.tbs.reader.ITbsReaderCallback;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;

import java.io.File;

/**
 * 文档预览
 */
public class FilePreviewActivity extends BaseActivity {

  @BindView(R.id.Rl_right_icon)
  ImageView RlRightIcon;

  @BindView(R.id.rl_content)
  FrameLayout rlContent;
  @BindView(R.id.backsToolBar)
  RelativeLayout backsToolBar;
  @BindView(R.id.titleToolBar)
  TextView titleToolBar;

  private String mFilePath;   // 文件本地地址路径
  private String mFileName;   // 文件名称
  private String mFileType;   // 文件格式后缀名

  /**
   * Guards destory() so that the view removal and the reader close happen at most once.
   */
  private boolean isDestroyed = false;


  /**
   * Clears rlContent first, then closes the shared reader singleton, and only then sets the flag.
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
   * Needs user info, its data and an 11-character phone number. The watermark text is the nickname
   * plus the last four characters, so phone 12345678901 adds 8901. Otherwise nothing is drawn.
   */
  private void showMainWaterMark() {
    if (AppConfig.getUserInfo(FilePreviewActivity.this) != null) {
      UserInfoBean userInfoBean = AppConfig.getUserInfo(FilePreviewActivity.this);
      if (userInfoBean.getData() != null) {
        String name = userInfoBean.getData().getNickName();
        String phone = userInfoBean.getData().getPhone();
        if (phone.length() == 11) {
          phone = phone.substring(phone.length() - 4);
          DarkWaterMark.getInstance()
                  .setText(name + phone, mContext)
                  .setTextColor(0x33e7e7e7)
                  .setTextSize(12)
                  .setRotation(-30f)
                  .show(this);
        }
      }
    }
  }


  @Override
  public int bindLayout() {
    return R.layout.activity_file_preview3;
  }

  @Override
  public void initData() {
    // 设置状态栏颜色
    StatusBarUtil.setColor(this, getResources().getColor(R.color.colorEDEDED), 0);

    // The watermark is shown when the setting is blank or exactly yes, and skipped for any other
    // value.
    if (StringUtil.isSpace(AppConfig.getWatermark(this))) {
      showMainWaterMark();
    } else if (AppConfig.getWatermark(this).equals("yes")) {
      showMainWaterMark();
    }

    Intent intent = getIntent();
    // The extras name, path and type feed the title, the reader's filePath and its fileExt
    // unchanged. Unlike the chat preview, nothing is derived from the file name.
    mFileName = intent.getStringExtra("name");
    mFilePath = intent.getStringExtra("path");
    mFileType = intent.getStringExtra("type");
    titleToolBar.setText(mFileName);

    Bundle bundle = new Bundle();
    bundle.putString("filePath", mFilePath);
    bundle.putString("fileExt", mFileType); // 传递文件格式后缀名

    // A temporary folder for the reader under external storage, created if absent and passed as
    // tempPath.
    File sd = new File(Environment.getExternalStorageDirectory(), "file_preview");
    if (!sd.exists()) {
      sd.mkdirs();
    }
    bundle.putString("tempPath", sd.getAbsolutePath());

    bundle.putBoolean("file_reader_enable_long_press_menu", true);

    // Opens with mContext, which is inherited from BaseActivity rather than declared here. The
    // callback ignores all actions.
    TbsFileInterfaceImpl.getInstance().openFileReader(mContext, bundle, new ITbsReaderCallback() {

      @Override
      public void onCallBackAction(Integer actionType, Object args, Object result) {
      }
    }, rlContent);
  }

  @OnClick({R.id.backsToolBar, R.id.Rl_right_icon})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.backsToolBar:
        finish();
        break;
      case R.id.Rl_right_icon:
        // The confirmation dialog is built only when StringUtil.isFastClick() returns true.
        if (StringUtil.isFastClick()) {
          NiceDialog.init()
                  .setLayoutId(R.layout.base_dialog_layout)    //设置dialog布局文件
                  .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                      TextView content = holder.getView(io.rong.imkit.R.id.content);
                      TextView cancel = holder.getView(R.id.cancel);
                      TextView determine = holder.getView(R.id.determine);

                      cancel.setTextColor(getResources().getColor(R.color.color_Black_222222));
                      determine.setTextColor(getResources().getColor(R.color.colorRed_F6382B));

                      content.setText(R.string.open_from_another_app);
                      cancel.setText("取消");
                      determine.setText("确定");
                      cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          dialog.dismiss();
                        }
                      });
                      determine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          dialog.dismiss();
                          // The stored path string is parsed into a Uri before being handed to the
                          // external opener.
                          FileUtils.openFile(mContext, mFileName, Uri.parse(mFilePath));
                        }
                      });
                    }
                  })
                  .setOutCancel(true)         //点击外部可取消
                  .setDimAmount(0.5f)         //调节灰色背景透明度[0-1]
                  .setGravity(Gravity.CENTER) //居中弹出
                  .show(getSupportFragmentManager());
        }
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
   * When finishing, the reader is released at pause time instead of waiting for onDestroy, and the
   * flag keeps the later call from repeating the work.
   */
  @Override
  protected void onPause() {
    super.onPause();
    if (isFinishing()) {
      destory();
    }
  }

  protected boolean isFullScreen() {
    return false;
  }

}
