/*
 * Hosts a WebView that shows a certification page and bridges it to the app: it opens the URL from
 * the launching intent or from a deep link, injects the signed-in user's data once a configured
 * page finishes loading, and answers the page's file-picker, permission and script requests. Page
 * scripts call the mCustomJS bridge methods, which check the current page's origin, store the file
 * URL and name in fields, and ask for permissions. The permission result comes back through
 * doSomeThings, which reads those fields to download, preview or pick files. File-picker callbacks
 * are parked in mUploadMessage5 or mUploadMessage, with mType recording which one, until a picker
 * result answers and clears it.
 */
package com.melnemex.huaxiang.activity.team;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.activity.PicActivity;
import com.melnemex.huaxiang.base.ActivityManager;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.FilePreviewActivity;
import com.melnemex.huaxiang.base.WebUtils;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.utils.ContentUriUtil;
import com.melnemex.huaxiang.utils.DarkWaterMark;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.GlideEngine;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Activity whose layout holds only the WebView; BaseActivity supplies mContext, the permission
 * helper and the doSomeThings callback that this class extends with its own request codes.
 */
public class EnterpriseCertificationActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Start URL from the intent or deep link; it is also the origin that permission requests and
     * bridge calls are checked against, besides the two configured pages.
     */
    private String mUrl;
    /**
     * Team id sent to the page as teamId; the "groupId" extra sets it and a deep link's teamId
     * query parameter overrides it.
     */
    private String mGroupId;
    private Loads mLoads;
    /**
     * URL and display name that a bridge call stores and doSomeThings reads after the permission
     * grant, so both must be set before the permission request.
     */
    private String mDownUrl;
    private String mFileName;
    /**
     * Single-Uri upload callback used by the legacy openFileChooser path when mType is "low".
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code for the system document chooser; onActivityResult handles only this code.
     */
    public static final int FILECHOOSER_RESULTCODE = 5173;
    /**
     * Reused permission list for previewFile and downFile, cleared before each request.
     */
    private ArrayList<String> mPermission = new ArrayList<>();
    /**
     * Permission request codes for download and preview; they must differ from each other and from
     * 21, which the file picker uses.
     */
    private int FILE_DOWNLOAD_CODE = 1;
    private int FILE_PREVIEW_CODE = 2;
    /**
     * Uri-array upload callback from onShowFileChooser, used when mType is "high".
     */
    private ValueCallback<Uri[]> mUploadMessage5;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;
    /**
     * URL of the current page, refreshed on each resource load and used by the back key to decide
     * between finishing and going back.
     */
    private String mJumpUrl;
    /**
     * "high" or "low", chosen by which chooser entry point ran last; every result handler branches
     * on it to pick the callback to answer.
     */
    private String mType;
    /**
     * Accept type passed by the page's file input; blank or unknown types fall back to the generic
     * document chooser.
     */
    private String mFileType = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_enterprise_certification_main;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initData() {
        // Sets result code 6 with an empty intent up front; nothing later calls setResult, so the
        // launching screen gets 6 however this activity closes.
        setResult(6, new Intent());

        // The watermark shows when the stored setting is blank or exactly "yes"; any other value
        // hides it.
        if (StringUtil.isSpace(AppConfig.getWatermark(this))) {
            showMainWaterMark();
        } else {
            if (AppConfig.getWatermark(this).equals("yes")) {
                showMainWaterMark();
            }
        }

        Intent intent = getIntent();
        // The url extra seeds both the start URL and the back-key URL; a deep link below may
        // replace mUrl but leaves mJumpUrl as the extra's value.
        if (!StringUtil.isSpace(intent.getStringExtra("url"))) {
            mUrl = intent.getStringExtra("url");
            mJumpUrl = intent.getStringExtra("url");
        }

        if (!StringUtil.isSpace(intent.getStringExtra("groupId"))) {
            mGroupId = intent.getStringExtra("groupId");
        }

        // Deep-link entry: openType "1" opens the configured realApply page and "2" the userAuth
        // page; any other value keeps the URL from the extra.
        if (intent.getAction() != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                if (uri != null) {
                    //分组id
                    if (!StringUtil.isSpace(uri.getQueryParameter("teamId"))) {
                        mGroupId = uri.getQueryParameter("teamId");
                    }

                    if (!StringUtil.isSpace(uri.getQueryParameter("openType"))) {
                        if (uri.getQueryParameter("openType").equals("1")) {
                            mUrl = AppConfig.getConfigInfo(mContext).getData().getRealApply();
                        } else if (uri.getQueryParameter("openType").equals("2")) {
                            mUrl = AppConfig.getConfigInfo(mContext).getData().getUserAuth();
                        }
                    }

                    // With three or more tracked activities, if the one just below this is another
                    // EnterpriseCertificationActivity (matched by local class name), it is
                    // finished so a deep link does not stack two certification pages.
                    LinkedList<Activity> list = ActivityManager.getInstance().getList();
                    if (list.size() > 2) {
                        if (list.get(list.size() - 2).getLocalClassName().equals("activity.team.EnterpriseCertificationActivity")) {
                            list.get(list.size() - 2).finish();
                        }
                    }
                }
            }
        }

        // Loading dialog stays up until the first onPageFinished dismisses it.
        mLoads = new Loads(mContext);
        mLoads.show();

        WebSettings settings = mWebView.getSettings();
        WebUtils.webSetting(settings);

        // API 29 and up: force-dark is switched off so the page keeps its own colours.
        if (Build.VERSION.SDK_INT >= 29) {
            settings.setForceDark(WebSettings.FORCE_DARK_OFF);
        }

        // Exposes this activity to page scripts as mCustomJS; only the methods marked
        // @JavascriptInterface (closeWebView, previewFile, downFile) are callable from the page.
        mWebView.addJavascriptInterface(this, "mCustomJS");
        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Stores view.getUrl(), the page's URL rather than the resource URL, so mJumpUrl
                // tracks the page the back key acts on.
                mJumpUrl = view.getUrl();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mLoads.isShowing()) {
                    mLoads.dismiss();
                }
                // User data is injected only when the finished page shares scheme, host and port
                // with the configured realApply or userAuth URL.
                if (isConfiguredOrigin(url)) {
                    getDefaultGroup();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // reject pages with invalid certificates
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https itself; every other scheme
                // goes to an ACTION_VIEW intent and true is returned, so the WebView never tries
                // to load it even when startActivity throws.
                if (url == null) {
                    return false;
                }
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // non-web schemes are handed to other apps and never loaded in the WebView
                boolean ret = true;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    // no app can handle the scheme
                }
                return ret;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants every resource the page asks for, such as camera, only when its origin
                // matches a configured page or the start URL; any other origin is denied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String origin = request.getOrigin() == null ? null : request.getOrigin().toString();
                    if (isConfiguredOrigin(origin) || sameOrigin(origin, mUrl)) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            // for android 5.0+
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A still-pending callback is answered with null before it is replaced, so the
                // earlier page request completes before the new one is stored.
                if (mUploadMessage5 != null) {
                    mUploadMessage5.onReceiveValue(null);
                    mUploadMessage5 = null;
                }
                mUploadMessage5 = filePathCallback;
                if (fileChooserParams != null) {
                    if (fileChooserParams.getAcceptTypes() != null) {
                        mType = "high";
                        openFile(fileChooserParams.getAcceptTypes()[0]);
                    }
                }
                // Returning true tells the WebView the app will answer filePathCallback itself.
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooser(valueCallback, "*/*");
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback, acceptType, null);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                mUploadMessage = uploadMsg;
                mType = "low";
                openFile(acceptType);
            }
        });
    }

    /**
     * Returns false for a blank URL or missing config data; otherwise true when the URL shares
     * origin with the realApply or userAuth URL.
     */
    private boolean isConfiguredOrigin(String pageUrl) {
        if (StringUtil.isSpace(pageUrl) || AppConfig.getConfigInfo(mContext) == null
                || AppConfig.getConfigInfo(mContext).getData() == null) {
            return false;
        }
        return sameOrigin(pageUrl, AppConfig.getConfigInfo(mContext).getData().getRealApply())
                || sameOrigin(pageUrl, AppConfig.getConfigInfo(mContext).getData().getUserAuth());
    }

    private static boolean sameOrigin(String first, String second) {
        if (StringUtil.isSpace(first) || StringUtil.isSpace(second)) {
            return false;
        }
        Uri a = Uri.parse(first);
        Uri b = Uri.parse(second);
        return a.getScheme() != null && a.getHost() != null
                && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }

    /**
     * Sends userId, token, teamId and phone (the account username) to the page by running
     * appSetUserData; it does nothing when no user info is stored.
     */
    private void getDefaultGroup() {
        JSONObject jsonObject = new JSONObject();
        UserInfoBean userInfo = AppConfig.getUserInfo(mContext);
        if (userInfo == null || userInfo.getData() == null) {
            return;
        }
        jsonObject.put("userId", userInfo.getData().getUserId());
        jsonObject.put("token", AppConfig.getToken(mContext));
        jsonObject.put("teamId", mGroupId);
        jsonObject.put("phone", userInfo.getData().getUsername());
        // escape so the JSON stays inside the single-quoted JS string literal
        String json = jsonObject.toString().replace("\\", "\\\\").replace("'", "\\'");
        mWebView.loadUrl("JavaScript:appSetUserData('" + json + "')");
    }

    /**
     * Records the accept type and asks for camera and storage permissions under code 21, which
     * doSomeThings then handles to open the right picker.
     */
    private void openFile(String string) {
        mFileType = string;
        ArrayList<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        getPermissions(21, list);
    }

    /**
     * Watermark text is the nickname plus the last four digits of the phone, shown only for
     * 11-digit phones; nickname "Li" with a phone ending 6789 gives "Li6789", drawn pale at size
     * 12 and rotated -30 degrees.
     */
    private void showMainWaterMark() {
        if (AppConfig.getUserInfo(this) != null) {
            UserInfoBean userInfo = AppConfig.getUserInfo(this);
            if (userInfo.getData() != null) {
                String nickName = userInfo.getData().getNickName();
                String phone = userInfo.getData().getPhone();
                if (phone.length() == 11) {
                    String substring = phone.substring(phone.length() - 4);
                    DarkWaterMark.getInstance().setText(nickName + substring, mContext)
                            .setTextColor(0x33e7e7e7)
                            .setTextSize(12)
                            .setRotation(-30)
                            .show(this);
                }
            }
        }
    }

    /**
     * Bridge methods run on a WebView background thread, so the UI work is posted to the main
     * thread. If this is the only tracked activity, MainActivity is started before every tracked
     * activity exits; otherwise only this one finishes.
     */
    @JavascriptInterface
    public void closeWebView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ActivityManager.getInstance().getList().size() <= 1) {
                    Intent mIntent = new Intent(mContext, MainActivity.class);
                    startActivity(mIntent);
                    ActivityManager.getInstance().exit();
                } else {
                    finish();
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // High path: parseResult turns the result code and intent into a Uri array, or null when
        // cancelled. Low path: passes a single Uri only for RESULT_OK with data. Either way the
        // callback is cleared so it is answered once.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mType.equals("high")) {
                if (null == mUploadMessage5) {
                    return;
                }
                mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                mUploadMessage5 = null;
            } else {
                if (null == mUploadMessage)
                    return;
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    /**
     * Ignored unless the current page shares origin with a configured page or the start URL;
     * otherwise stores url and name, then asks for storage permissions under FILE_PREVIEW_CODE so
     * doSomeThings continues the preview.
     */
    @JavascriptInterface
    public void previewFile(String url, String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isConfiguredOrigin(mWebView.getUrl()) && !sameOrigin(mWebView.getUrl(), mUrl)) {
                    return;
                }
                mDownUrl = url;
                mFileName = name;
                mPermission.clear();
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                getPermissions(FILE_PREVIEW_CODE, mPermission);
            }
        });
    }

    /**
     * Same origin check and field setup as previewFile, but under FILE_DOWNLOAD_CODE, so
     * doSomeThings only downloads and does not open the file.
     */
    @JavascriptInterface
    public void downFile(String url, String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isConfiguredOrigin(mWebView.getUrl()) && !sameOrigin(mWebView.getUrl(), mUrl)) {
                    return;
                }
                mDownUrl = url;
                mFileName = name;
                mPermission.clear();
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                getPermissions(FILE_DOWNLOAD_CODE, mPermission);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With history, the back key finishes instead of going back when the current URL
            // contains the start URL or one of the two success or user path markers. Without
            // history, it returns to MainActivity if this is the only tracked activity, otherwise
            // it finishes; either way the key is consumed.
            if (mWebView.canGoBack()) {
                if (mJumpUrl.contains(mUrl) || mJumpUrl.contains("pages/auth/success") || mJumpUrl.contains("pages/userAuth/user")) {
                    finish();
                } else {
                    mWebView.goBack();
                }
            } else {
                if (ActivityManager.getInstance().getList().size() <= 1) {
                    Intent mIntent = new Intent(mContext, MainActivity.class);
                    startActivity(mIntent);
                    ActivityManager.getInstance().exit();
                } else {
                    finish();
                }
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy so it releases its resources with the
        // activity.
        mWebView.destroy();
    }

    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        // Download: the URL must contain the storage host marker and a slash, and the part after
        // that marker must contain a dot. For "…marker/docs/report.pdf" the tail is
        // "/docs/report.pdf", split[0] is "/docs/report" and, once the listed characters including
        // "/" are stripped, gives folder "docsreport"; the file inside is named from mFileName
        // with the same characters removed.
        if (requestCode == FILE_DOWNLOAD_CODE) {
            String mFileUrl = mDownUrl;
            if (StringUtil.isSpace(mFileUrl) || !mFileUrl.contains("myhuaweicloud.com") || !mFileUrl.contains("/")) {
                return;
            }
            String url = mFileUrl;
            //根据链接分割的地址
            String file_name = url.split("myhuaweicloud.com")[1];
            if (!file_name.contains(".")) {
                return;
            }
            String[] split = file_name.split("\\.");
            //原文件名
            String originFileName = split[0];
            String regEx = "[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？ ]";
            //过滤后的文件名
            String filterFileName = originFileName.replaceAll(regEx, "");
            //过滤后的文件名原文件类型
            String filterFileName1 = mFileName.replaceAll(regEx, "");
            String substring = filterFileName1;
            File dest = new File(Environment.getExternalStorageDirectory(), "/Download/" + "huaxiang" + "/" + "file_data" + "/" + filterFileName + "/" + substring);
            // An existing file at that path is taken as already downloaded, so only the success
            // toast shows and no request is sent.
            if (dest.exists()) {
                ToastUtils.showShortToastCenter(mContext, "下载成功");
            } else {
                final File dir = new File(Environment.getExternalStorageDirectory(), "/Download/" + "huaxiang" + "/" + "file_data" + "/" + filterFileName);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                if (mLoads != null) {
                    if (!mLoads.isShowing()) {
                        mLoads.show();
                    }
                }

                // Saves the response as dir/substring; on success the file is broadcast to the
                // media scanner so galleries pick it up, and the loading dialog is dismissed on
                // both success and error.
                FileMapper.downLoadFile(mDownUrl, new FileCallback(dir.getAbsolutePath(), substring) {
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        mLoads.dismiss();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        mLoads.dismiss();
                        /**
                         * 通知系统相册刷新
                         */
                        File file = new File(dir.getAbsolutePath() + "/" + substring);
                        if (file.exists()) {
                            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        }
                        ToastUtils.showShortToastCenter(mContext, "下载成功");
                    }

                });

            }
        } else if (requestCode == FILE_PREVIEW_CODE) {
            String path = "";
            String mFileUrl = mDownUrl;
            if (StringUtil.isSpace(mFileUrl) || !mFileUrl.contains("myhuaweicloud.com") || !mFileUrl.contains("/")) {
                return;
            }
            String url = mFileUrl;
            //根据链接分割的地址
            String file_name = url.split("myhuaweicloud.com")[1];
            if (!file_name.contains(".")) {
                return;
            }
            String[] split = file_name.split("\\.");
            //原文件名
            String originFileName = split[0];
            String regEx = "[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？ ]";
            //过滤后的文件名
            String filterFileName = originFileName.replaceAll(regEx, "");
            //过滤后的文件名原文件类型
            String filterFileName1 = mFileName.replaceAll(regEx, "");
            String substring = filterFileName1;
            File dest = new File(Environment.getExternalStorageDirectory(), "/Download/" + "huaxiang" + "/" + "file_data" + "/" + filterFileName + "/" + substring);
            if (dest.exists()) {
                //执行打开文件代码
                //打开文件
                if (TbsFileInterfaceImpl.canOpenFileExt(split[1])) {
                    Intent intent = new Intent(mContext, FilePreviewActivity.class);
                    intent.putExtra("path", dest.getAbsolutePath());
                    intent.putExtra("name", mFileName);
                    intent.putExtra("type", split[1]);
                    startActivity(intent);
                } else {
                    if (FileUtils.getFileType(split[1]).equals("图片")) {
                        ArrayList<String> images = new ArrayList<>();
                        images.add(mDownUrl);
                        Intent intent = new Intent(EnterpriseCertificationActivity.this.mContext, PicActivity.class);
                        intent.putStringArrayListExtra("list", images);
                        intent.putExtra("pos", "1");
                        startActivity(intent);
                    } else {
                        path = dest.getAbsolutePath();
                        FileUtils.openFile(mContext, substring, Uri.parse(path));
                    }
                }
            } else {
                final File dir = new File(Environment.getExternalStorageDirectory(), "/Download/" + "huaxiang" + "/" + "file_data" + "/" + filterFileName);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                if (mLoads != null) {
                    if (!mLoads.isShowing()) {
                        mLoads.show();
                    }
                }

                // When not yet on disk, the file is downloaded first and the same opening order
                // runs in onSuccess, except the fallback passes the unfiltered mFileName as the
                // name.
                FileMapper.downLoadFile(mDownUrl, new FileCallback(dir.getAbsolutePath(), substring) {
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        mLoads.dismiss();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        mLoads.dismiss();
                        /**
                         * 通知系统相册刷新
                         */
                        File file = new File(dir.getAbsolutePath() + "/" + substring);
                        if (file.exists()) {
                            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        }
                        //执行打开文件代码
                        //打开文件
                        if (TbsFileInterfaceImpl.canOpenFileExt(split[1])) {
                            Intent intent = new Intent(mContext, FilePreviewActivity.class);
                            intent.putExtra("path", dest.getAbsolutePath());
                            intent.putExtra("name", mFileName);
                            intent.putExtra("type", split[1]);
                            startActivity(intent);
                        } else {
                            if (FileUtils.getFileType(split[1]).equals("图片")) {
                                ArrayList<String> images = new ArrayList<>();
                                images.add(mDownUrl);
                                Intent intent = new Intent(EnterpriseCertificationActivity.this.mContext, PicActivity.class);
                                intent.putStringArrayListExtra("list", images);
                                intent.putExtra("pos", "1");
                                startActivity(intent);
                            } else {
                                FileUtils.openFile(mContext, mFileName, Uri.parse(file.getAbsolutePath()));
                            }
                        }
                    }
                });

            }
        } else if (requestCode == 21) {
            if (StringUtil.isSpace(mFileType)) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            } else {
                if (mFileType.equals("video/*")) {
                    // 进入相机 录视频
                    PictureSelector.create(this).openCamera(SelectMimeType.ofVideo()).setRecordVideoMaxSecond(10).forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            int sdkInt = Build.VERSION.SDK_INT;
                            if (mType.equals("high")) {
                                if (null == mUploadMessage5) {
                                    return;
                                }

                                if (sdkInt > 28) {
                                    if (!StringUtil.isSpace(result.get(0).getPath())) {
                                        Uri[] uri = new Uri[1];
                                        uri[0] = Uri.parse(result.get(0).getPath());
                                        mUploadMessage5.onReceiveValue(uri);
                                    } else {
                                        mUploadMessage5.onReceiveValue(null);
                                    }
                                } else {
                                    if (!StringUtil.isSpace(result.get(0).getAvailablePath())) {
                                        Uri[] uri = new Uri[1];
                                        uri[0] = ContentUriUtil.getImageContentUri(mContext, new File(result.get(0).getAvailablePath()));
                                        mUploadMessage5.onReceiveValue(uri);
                                    } else {
                                        mUploadMessage5.onReceiveValue(null);
                                    }
                                }
                                mUploadMessage5 = null;
                            } else {
                                if (null == mUploadMessage)
                                    return;
                                if (sdkInt > 28) {
                                    if (!StringUtil.isSpace(result.get(0).getPath())) {
                                        //从相机返回的数据
                                        Uri uri = Uri.parse(result.get(0).getPath());
                                        mUploadMessage.onReceiveValue(uri);
                                    } else {
                                        mUploadMessage.onReceiveValue(null);
                                    }
                                } else {
                                    if (!StringUtil.isSpace(result.get(0).getAvailablePath())) {
                                        //从相机返回的数据
                                        Uri uri = ContentUriUtil.getImageContentUri(mContext, new File(result.get(0).getAvailablePath()));
                                        mUploadMessage.onReceiveValue(uri);
                                    } else {
                                        mUploadMessage.onReceiveValue(null);
                                    }
                                }
                                mUploadMessage = null;
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling the picker answers the pending callback with null and
                            // clears it, so the page can open its file input again.
                            if (mType.equals("high")) {
                                mUploadMessage5.onReceiveValue(null);
                                mUploadMessage5 = null;
                            } else {
                                mUploadMessage.onReceiveValue(null);
                                mUploadMessage = null;
                            }
                        }
                    });
                } else {
                    if (mFileType.equals("image/*")) {
                        // Image: single pick from the gallery loaded with the Glide engine; the
                        // result goes through the same API-level and high/low handling as the
                        // video branch.
                        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(1).forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                int sdkInt = Build.VERSION.SDK_INT;
                                if (mType.equals("high")) {
                                    if (null == mUploadMessage5) {
                                        return;
                                    }

                                    if (sdkInt > 28) {
                                        if (!StringUtil.isSpace(result.get(0).getPath())) {
                                            Uri[] uri = new Uri[1];
                                            uri[0] = Uri.parse(result.get(0).getPath());
                                            mUploadMessage5.onReceiveValue(uri);
                                        } else {
                                            mUploadMessage5.onReceiveValue(null);
                                        }
                                    } else {
                                        if (!StringUtil.isSpace(result.get(0).getAvailablePath())) {
                                            Uri[] uri = new Uri[1];
                                            uri[0] = ContentUriUtil.getImageContentUri(mContext, new File(result.get(0).getAvailablePath()));
                                            mUploadMessage5.onReceiveValue(uri);
                                        } else {
                                            mUploadMessage5.onReceiveValue(null);
                                        }
                                    }
                                    mUploadMessage5 = null;
                                } else {
                                    if (null == mUploadMessage)
                                        return;
                                    if (sdkInt > 28) {
                                        if (!StringUtil.isSpace(result.get(0).getPath())) {
                                            Uri uri = Uri.parse(result.get(0).getPath());
                                            mUploadMessage.onReceiveValue(uri);
                                        } else {
                                            mUploadMessage.onReceiveValue(null);
                                        }
                                    } else {
                                        if (!StringUtil.isSpace(result.get(0).getAvailablePath())) {
                                            Uri uri = ContentUriUtil.getImageContentUri(mContext, new File(result.get(0).getAvailablePath()));
                                            mUploadMessage.onReceiveValue(uri);
                                        } else {
                                            mUploadMessage.onReceiveValue(null);
                                        }
                                    }
                                    mUploadMessage = null;
                                }
                            }

                            @Override
                            public void onCancel() {
                                if (mType.equals("high")) {
                                    mUploadMessage5.onReceiveValue(null);
                                    mUploadMessage5 = null;
                                } else {
                                    mUploadMessage.onReceiveValue(null);
                                    mUploadMessage = null;
                                }
                            }
                        });
                    } else {
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("*/*");
                        startActivityForResult(
                                Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are passed to the WebView so its own processing stops and restarts with
        // the activity.
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is neither stored nor read, so a deep link delivered to a running
        // instance does not change its page or team id.
        super.onNewIntent(intent);
    }
}
