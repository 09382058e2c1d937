/*
 * Shows one announcement in a WebView and lets the page save or open its attachments. initData
 * fetches the announcement detail to pick the result code sent back to the caller, closing at once
 * if the announcement was withdrawn or deleted, and meanwhile loads the configured notice page.
 * When a page on the notice origin finishes loading, the token, announcement id, user id and admin
 * flag are pushed into it. The page calls back through the mCustomJS bridge: the bridge methods
 * store the file URL and name and ask for storage permissions, and doSomeThings then downloads
 * into a per-file folder and opens the file with a matching viewer.
 */
package com.melnemex.huaxiang.activity.announcement;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.tbrest.utils.StringUtils;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.PicActivity;
import com.melnemex.huaxiang.activity.announcement.bean.AnnounceDetailBean;
import com.melnemex.huaxiang.activity.announcement.bean.EventRefreshAnnounceBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.FilePreviewActivity;
import com.melnemex.huaxiang.base.WebUtils;
import com.melnemex.huaxiang.bean.H5UrlBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.bean.EventRedNumBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.ScreenUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AnnounceDetailActivity extends BaseActivity {

    /**
     * mId is the announcement id from the launching intent, sent both to the detail request and to
     * the page; mFrom, when not blank, makes onDestroy post an extra list-refresh event.
     */
    private String mId, mFrom;

    /**
     * Stays empty unless the intent carries a non-blank value, and is passed to the page
     * unchanged.
     */
    private String isAdmin = "";

    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;

    @BindView(R.id.webView)
    WebView mWebView;

    private Loads mLoads;
    /**
     * FILE_DOWNLOAD_CODE and FILE_PREVIEW_CODE are passed to getPermissions and compared again in
     * doSomeThings to choose between save-only and save-then-open.
     */
    private final int FILE_DOWNLOAD_CODE = 0x01;
    private final int FILE_PREVIEW_CODE = 0x02;
    /**
     * mDownUrl and mFileName are written by the bridge methods before permissions are requested
     * and read later in doSomeThings, so a newer bridge call replaces any pending one.
     */
    private String mDownUrl, mFileName,mData_GroupId;
    /**
     * Reused for every permission request and cleared first, so the two entries never pile up.
     */
    private ArrayList<String> mPermission = new ArrayList<>();
    private String mDefaultGroupId = "";
    @Override
    public int bindLayout() {
        return R.layout.activity_announce_detail;
    }

    @Override
    public void initData() {
        titleToolBar.setText(getString(R.string.announcement_detail));

        Intent mIntent = getIntent();
        mId = mIntent.getStringExtra("id");
        if (StringUtils.isNotBlank(mIntent.getStringExtra("isAdmin"))) {
            isAdmin = mIntent.getStringExtra("isAdmin");
        }
        if (!StringUtil.isSpace(mIntent.getStringExtra("from"))) {
            mFrom = mIntent.getStringExtra("from");
        }
        mLoads = new Loads(mContext);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", mId);

        // Result code 2 tells the caller the announcement is gone, either withdrawn (status "0")
        // or returned with no data, and the activity also finishes after a toast; code 3 means it
        // is still live. initWebView runs right after the request is sent, not after the response
        // arrives.
        GroupMapper.getAnnouncementDetail(jsonObject.toString(), new OkGoStringCallBack<AnnounceDetailBean>(mContext, AnnounceDetailBean.class, true) {
            @Override
            protected void onSuccess2Bean(AnnounceDetailBean response) {

                if (null != response.getData()) {
                    // 通告状态 0 表示已被撤回
                    if (response.getData().getStatus().equals("0")) {
                        Intent intent = new Intent();
                        intent.putExtra("id", mId);
                        setResult(2, intent);
                        ToastUtils.showShortToastCenter(mContext, "该通告已被撤回");
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("id", mId);
                        setResult(3, intent);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("id", mId);
                    setResult(2, intent);
                    ToastUtils.showShortToastCenter(mContext, "该通告已删除");
                    finish();
                }

            }
        });
        initWebView();
    }

    @OnClick({R.id.backsToolBar})
    public void onClick() {
        finish();
    }

    @SuppressLint({"JavascriptInterface", "WrongConstant"})
    private void initWebView() {
        mLoads.show();
        WebSettings mWebSettings = mWebView.getSettings();
        WebUtils.webSetting(mWebSettings);
        // Replaces the whole user-agent string instead of appending to the default one.
        mWebSettings.setUserAgentString("appClient");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ScreenUtils.isNightMode(mContext)) {//开启了夜间模式
                mWebSettings.setForceDark(WebSettings.FORCE_DARK_ON);
            }
        }
        // Exposes this activity's @JavascriptInterface methods to page scripts as mCustomJS; each
        // of them checks the WebView's current origin again before acting.
        mWebView.addJavascriptInterface(this, "mCustomJS");
        H5UrlBean configInfo = AppConfig.getConfigInfo(mContext);
        if (!StringUtil.isSpace(configInfo.getData().getNoticeUrl()))
            mWebView.loadUrl(configInfo.getData().getNoticeUrl());

        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 页面加载完成
             * @param view
             * @param url
             */
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (mLoads.isShowing()) {
                    mLoads.dismiss();
                }
                // User data is injected only when the finished page has the same scheme, host and
                // port as the configured notice URL, so pages on other origins never receive the
                // token.
                if (!isNoticeUrl(url)) {
                    return;
                }
                UserInfoBean userInfo = AppConfig.getUserInfo(mContext);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", AppConfig.getToken(mContext));
                jsonObject.put("id", mId);
                jsonObject.put("userId", userInfo.getData().getUserId());
                jsonObject.put("isAdmin", isAdmin);

                // The JSON text is placed inside single quotes in a javascript: URL and reaches
                // the page's appSetUserData function as a string argument.
                mWebView.loadUrl("JavaScript:appSetUserData('" + jsonObject.toString() + "')");
            }

            /**
             * 页面加载错误
             * @param view
             * @param errorCode
             * @param description
             * @param failingUrl
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            /**
             * 接收SSL网站的证书
             * @param view
             * @param handler
             * @param error
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of continuing.
                handler.cancel();    //证书校验失败时取消加载
            }

            /**
             * 拦截不是 http开头的链接，拦截跳转到外部应用
             * @param view
             * @param url
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;

                // A link with a non-http(s) scheme or a different origin goes to an external app
                // through ACTION_VIEW with the BROWSABLE category, with component and selector
                // cleared. Returning true keeps the WebView from loading it, and a failure to
                // start an activity is ignored.
                if ((!url.startsWith("http:") && !url.startsWith("https:")) || !isNoticeUrl(url)) {
                    try {
                        Intent mIntent = new Intent(Intent.ACTION_VIEW);
                        mIntent.setData(Uri.parse(url));
                        mIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        mIntent.setComponent(null);
                        mIntent.setSelector(null);
                        mContext.startActivity(mIntent);
                    } catch (Exception e) {
                        // 没有可处理该链接的应用时忽略
                    }
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    private boolean isNoticeUrl(String url) {
        if (url == null) return false;
        H5UrlBean configInfo = AppConfig.getConfigInfo(mContext);
        if (configInfo == null || configInfo.getData() == null) return false;
        String noticeUrl = configInfo.getData().getNoticeUrl();
        if (StringUtil.isSpace(noticeUrl)) return false;
        Uri notice = Uri.parse(noticeUrl);
        Uri target = Uri.parse(url);
        return notice.getScheme() != null && notice.getScheme().equalsIgnoreCase(target.getScheme())
                && notice.getHost() != null && notice.getHost().equalsIgnoreCase(target.getHost())
                && notice.getPort() == target.getPort();
    }

    @JavascriptInterface
    public void downFile(String fileUrl, String fileName) {
        // Bridge calls arrive off the UI thread; posting to it lets the WebView be queried there
        // and keeps the shared fields on the same thread as doSomeThings.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView == null || !isNoticeUrl(mWebView.getUrl())) {
                    return;
                }
                mDownUrl = fileUrl;
                mFileName = fileName;
                mPermission.clear();
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // getPermissions belongs to BaseActivity; the request code comes back in
                // doSomeThings, which branches on it.
                getPermissions(FILE_PREVIEW_CODE, mPermission);
            }
        });
    }

    @JavascriptInterface
    public void downFileTrue(String fileUrl, String fileName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView == null || !isNoticeUrl(mWebView.getUrl())) {
                    return;
                }
                mDownUrl = fileUrl;
                mFileName = fileName;
                mPermission.clear();
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                getPermissions(FILE_DOWNLOAD_CODE, mPermission);
            }
        });
    }

    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode == FILE_DOWNLOAD_CODE) {
            // Only URLs that are not blank and contain both the fixed host fragment and a slash
            // are handled; any other URL does nothing.
            if (!StringUtil.isSpace(mDownUrl)&&mDownUrl.contains("myhuaweicloud.com")&&mDownUrl.contains("/")) {
                String[] split = mDownUrl.split("/");
                // The folder name is the last path segment up to its first dot. Example:
                // ".../abc123.pdf" gives "abc123", so the file lands in
                // Download/huaxiang/file_data/abc123/.
                String[] split1 = split[split.length-1].split("\\.");
               // Removes newlines, spaces, slashes and ASCII and full-width punctuation from the
               // page-supplied name but keeps ASCII dots and hyphens. Example: "Report v1.pdf"
               // becomes "Reportv1.pdf".
               String s = mFileName.replaceAll("[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");
               File cacheDir = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/"+split1[0]+"/"+s);
                // If the file already exists it is not downloaded again; only its path is shown.
                if (cacheDir.exists()) {
                    String absolutePath2 = cacheDir.getAbsolutePath();
                    Toast.makeText(mContext, absolutePath2, Toast.LENGTH_SHORT).show();
                }else {
                    File cacheDir2 = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/"+split1[0]);
                    if (!cacheDir2.exists()) {
                        cacheDir2.mkdirs();
                    }
                    if (null != mLoads) {
                        if (!mLoads.isShowing())
                            mLoads.show();
                    }
                    // FileCallback writes the response into cacheDir2 under the cleaned name; the
                    // loading dialog is closed on both error and success.
                    FileMapper.downLoadFile(mDownUrl, new FileCallback(cacheDir2.getAbsolutePath(), s) {
                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            mLoads.dismiss();
                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            mLoads.dismiss();
                            File target = new File(cacheDir2.getAbsolutePath() + "/" + s);
                            if (target.exists()) {
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.fromFile(target);
                                intent.setData(uri);
                                mContext.sendBroadcast(intent);    //这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了
                            }
                            // The path toast appears even when the target file was not found.
                            Toast.makeText(mContext, target.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        } else if (requestCode == FILE_PREVIEW_CODE) {
            if (!StringUtil.isSpace(mDownUrl)&&mDownUrl.contains("myhuaweicloud.com")&&mDownUrl.contains("/")) {
                String[] split = mDownUrl.split("/");
                String sss = split[split.length - 1];
                // A dot in the last segment is required because split1[1] is used as the
                // extension. For "a.b.pdf" split1[0] is "a" and that extension is "pdf".
                if (sss.contains(".")) {
                    String[] split1 = {sss.split("\\.")[0], sss.substring(sss.lastIndexOf('.') + 1)};
                    String s = mFileName.replaceAll("[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");

                    File fileData = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/"+split1[0]+"/"+s);
                    if (fileData.exists()) {
                        // Viewer order: the TBS reader when it supports the extension, otherwise
                        // PicActivity for image types, given the remote URL rather than the local
                        // file, otherwise FileUtils.openFile with a Uri parsed from the plain
                        // path.
                        if (TbsFileInterfaceImpl.canOpenFileExt(split1[1])) {
                            Intent fileIntent = new Intent(mContext, FilePreviewActivity.class);
                            fileIntent.putExtra("path", fileData.getAbsolutePath());
                            fileIntent.putExtra("name", s);
                            fileIntent.putExtra("type", split1[1]);
                            startActivity(fileIntent);
                        } else {
                            String fileType = FileUtils.getFileType(split1[1]);
                            if (fileType.equals("图片")) {
                                ArrayList<String> arrayList = new ArrayList<>();
                                arrayList.add(mDownUrl);
                                Intent intent = new Intent(mContext, PicActivity.class);
                                intent.putStringArrayListExtra("list", arrayList);
                                intent.putExtra("pos", "1");
                                startActivity(intent);
                            } else {
                                String absolutePath1 = fileData.getAbsolutePath();
                                FileUtils.openFile(mContext, s, Uri.parse(absolutePath1));
                            }
                        }
                    }else {

                        // The file is missing, so it is downloaded first, and the success callback
                        // makes the same viewer choice on the new file.
                        File cacheDir = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/"+split1[0]);
                        if (!cacheDir.exists()) {
                            cacheDir.mkdirs();
                        }
                        if (null != mLoads) {
                            if (!mLoads.isShowing())
                                mLoads.show();
                        }
                        FileMapper.downLoadFile(mDownUrl, new FileCallback(cacheDir.getAbsolutePath(), s) {
                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                mLoads.dismiss();
                            }

                            @Override
                            public void onSuccess(Response<File> response) {
                                mLoads.dismiss();
                                File target = new File(cacheDir.getAbsolutePath() + "/" + s);
                                if (target.exists()) {
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    Uri uri = Uri.fromFile(target);
                                    intent.setData(uri);
                                    mContext.sendBroadcast(intent);    //这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了
                                }

                                // split1 and s are captured from the enclosing scope, so the
                                // viewer choice uses the values from the moment the download
                                // started.
                                if (TbsFileInterfaceImpl.canOpenFileExt(split1[1])) {
                                    Intent intent = new Intent(mContext, FilePreviewActivity.class);
                                    intent.putExtra("path", target.getAbsolutePath());
                                    intent.putExtra("name", s);
                                    intent.putExtra("type", split1[1]);
                                    startActivity(intent);
                                } else {
                                    String fileType = FileUtils.getFileType(split1[1]);
                                    if (fileType.equals("图片")) {
                                        ArrayList<String> arrayList = new ArrayList<>();
                                        arrayList.add(mDownUrl);
                                        Intent intent = new Intent(mContext, PicActivity.class);
                                        intent.putStringArrayListExtra("list", arrayList);
                                        intent.putExtra("pos", "1");
                                        startActivity(intent);
                                    } else {
                                        String absolutePath = cacheDir.getAbsolutePath() + "/" + s;
                                        FileUtils.openFile(mContext, s, Uri.parse(absolutePath));
                                    }
                                }

                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first and leaves the activity only when there
        // is nothing to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the WebView along with the activity.
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The red-count event is always posted; the list refresh is posted only when the activity
        // was opened with a non-blank "from" extra.
        EventBus.getDefault().post(new EventRedNumBean());
        if (!StringUtil.isSpace(mFrom)) {
            EventBus.getDefault().post(new EventRefreshAnnounceBean());
        }
    }

    @Override
    public void showPermissionsDialog(int requestCode) {
        // Runs the base handling, then shows BaseActivity's parameterless permissions dialog.
        super.showPermissionsDialog(requestCode);
        showPermissionsDialog();
    }
}
