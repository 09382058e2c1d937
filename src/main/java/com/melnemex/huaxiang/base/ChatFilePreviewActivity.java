/*
 * Shows a file received in a chat message inside the activity, using the TBS file reader embedded
 * in rlContent. initData reads the FileMessage parcelable from the launching intent, turns its
 * local path and extension into a Bundle, and opens the reader. The toolbar's right icon asks for
 * confirmation and then hands the file to an external app. The reader is torn down through
 * destory(), which is reached from onPause when finishing and again from onDestroy; isDestroyed
 * makes the second call do nothing. openFile tries an in-app text preview first and otherwise
 * builds a view intent from the file type.
 */
package com.melnemex.huaxiang.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import io.rong.imkit.activity.RongWebviewActivity;
import io.rong.imkit.utils.FileTypeUtils;
import com.melnemex.huaxiang.utils.ContentUriUtil;
import com.melnemex.huaxiang.utils.DarkWaterMark;
import com.melnemex.huaxiang.utils.StringUtil;
import com.jaeger.library.StatusBarUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.tbs.reader.ITbsReaderCallback;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;

import io.rong.common.FileUtils;
import io.rong.message.FileMessage;

import java.io.File;

public class ChatFilePreviewActivity extends BaseActivity {
  @BindView(R.id.Rl_right_icon)
  ImageView RlRightIcon;

  @BindView(R.id.rl_content)
  FrameLayout rlContent;
  @BindView(R.id.backsToolBar)
  RelativeLayout backsToolBar;
  @BindView(R.id.titleToolBar)
  TextView titleToolBar;

  private FileMessage mFileMessage;
  private Context mContext;

  /**
   * Set once the reader is closed, so teardown runs only once even though both onPause and
   * onDestroy reach destory().
   */
  private boolean isDestroyed = false;
  private static final String TXT_FILE = ".txt";

  /**
   * Views are removed from rlContent before the shared reader singleton is closed, and the flag
   * check stops the close from running twice.
   */
  private void destory() {
    if (isDestroyed) {
      return;
    }
    rlContent.removeAllViews();
    TbsFileInterfaceImpl.getInstance().closeFileReader();
    isDestroyed = true;
  }

  private void processTxtFile(String filename, Uri fileUri) {
    // 使用RongWebviewActivity打开TXT文件
    Intent intent = new Intent(this, RongWebviewActivity.class);
    intent.setPackage(this.getPackageName());

    if (FileUtils.uriStartWithContent(fileUri)) {
      intent.putExtra("url", fileUri.toString());
    } else {
      String url = fileUri.toString();
      if (FileUtils.uriStartWithFile(fileUri)) {
        url = url.substring(7);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        intent.putExtra("url",
                FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + getResources().getString(R.string.rc_authorities_fileprovider),
                        new File(url)).toString());
      } else {
        intent.putExtra("url", "file://" + url);
      }
    }
    intent.putExtra("title", filename);
    startActivity(intent);
  }

  /**
   * Draws the watermark only when user info and its data exist and the phone number has exactly 11
   * characters. The text is the nickname followed by the last four characters, so nickname X with
   * phone 12345678901 yields X8901.
   */
  private void showMainWaterMark() {
    if (AppConfig.getUserInfo(ChatFilePreviewActivity.this) != null) {
      UserInfoBean userInfoBean = AppConfig.getUserInfo(ChatFilePreviewActivity.this);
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
    return R.layout.activity_file_preview2;
  }

  @Override
  public void initData() {
    mContext = this;
    StatusBarUtil.setColor(this, getResources().getColor(R.color.colorEDEDED), 0);

    // A blank watermark setting counts the same as yes, so the watermark is shown unless the
    // setting holds some other value.
    if (StringUtil.isSpace(AppConfig.getWatermark(this))) {
      showMainWaterMark();
    } else if (AppConfig.getWatermark(this).equals("yes")) {
      showMainWaterMark();
    }
    // The launching intent must carry a FileMessage extra. Its name drives the title, the
    // extension and the confirmation dialog.
    mFileMessage = getIntent().getParcelableExtra("FileMessage");
    titleToolBar.setText(mFileMessage.getName());

    Bundle bundle = new Bundle();
    bundle.putString("filePath", ContentUriUtil.getFileAbsolutePath(mContext, mFileMessage.getLocalPath())); // 传递文件路径
    // The extension is the text after the last dot, so report.final.pdf splits into three parts
    // and gives pdf. A name with no dot falls back to the message's type.
    if (mFileMessage.getName().contains(".")) {
      String[] strs = mFileMessage.getName().split("\\.");
      bundle.putString("fileExt", strs[strs.length - 1]); // 传递文件格式后缀名
    } else {
      bundle.putString("fileExt", mFileMessage.getType()); // 传递文件格式后缀名
    }

    // The reader gets a file_preview folder under external storage as its temporary directory,
    // created on first use.
    File sd = new File(Environment.getExternalStorageDirectory(), "file_preview");
    if (!sd.exists()) {
      sd.mkdirs();
    }
    bundle.putString("tempPath", sd.getAbsolutePath());

    bundle.putBoolean("file_reader_enable_long_press_menu", true);

    // The reader renders into rlContent, and the callback ignores every action.
    TbsFileInterfaceImpl.getInstance().openFileReader(this, bundle, new ITbsReaderCallback() {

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
        // Opening the dialog is gated on StringUtil.isFastClick(), on top of the debouncing that
        // the binding's click listener already applies.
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
                          // The dialog is dismissed before the file's name and local path go to
                          // the app's own FileUtils.openFile, which is a different class from the
                          // io.rong FileUtils used for the URI checks above.
                          dialog.dismiss();
                          com.melnemex.huaxiang.utils.FileUtils.openFile(mContext, mFileMessage.getName(), mFileMessage.getLocalPath());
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
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    destory();
  }

  /**
   * When the activity is finishing, the reader is closed here rather than waiting for onDestroy;
   * the flag turns the later onDestroy call into a no-op.
   */
  @Override
  protected void onPause() {
    super.onPause();
    if (isFinishing()) {
      destory();
    }
  }

  /**
   * Tries the in-app text preview first. Otherwise it asks FileTypeUtils for an external view
   * intent, grants read permission on the URI and starts it. A null intent or any exception from
   * these steps shows the same cannot-open toast.
   */
  public void openFile(String name, Uri localPath) {
    try {
      if (openInsidePreview(name, localPath)) {
        return;
      }

      Intent intent = FileTypeUtils.getOpenFileIntent(this, name, localPath);

      if (intent == null) {
        Toast.makeText(mContext, getString(R.string.rc_ac_file_preview_can_not_open_file), Toast.LENGTH_SHORT).show();
        return;
      }
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      startActivity(intent);
    } catch (Exception e) {
      Toast.makeText(mContext, getString(R.string.rc_ac_file_preview_can_not_open_file), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Matches only URIs whose string ends with .txt, case-sensitive, so a.TXT returns false and goes
   * to the external intent path.
   */
  protected boolean openInsidePreview(String name, Uri localPath) {
    if (localPath.toString().endsWith(TXT_FILE)) {
      processTxtFile(name, localPath);
      return true;
    }
    // 目前仅处理TXT文件，其他文件类型按默认方式处理
    return false;
  }

  protected boolean isFullScreen() {
    return false;
  }
}
