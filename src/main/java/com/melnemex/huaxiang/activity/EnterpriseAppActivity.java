/*
 * Hosts the page from the "url" extra in a WebView and connects it to native features. After each
 * page on the start URL's origin finishes loading, it pushes the user id, token, team id and
 * optional entity id into the page. The page can call closeWebView and previewFile through the
 * mCustomJS object. A file-chooser request from the page is held in mUploadMessage or
 * mUploadMessage5 until onActivityResult or a PictureSelector callback answers it, after which the
 * field is cleared. previewFile stores the URL and name and asks for storage permissions with
 * FILE_PREVIEW_CODE. doSomeThings handles that code by downloading into a per-file folder under
 * Download/huaxiang/file_data when needed, then opening the file.
 */
package com.melnemex.huaxiang.activity;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.FilePreviewActivity;
import com.melnemex.huaxiang.base.WebUtils;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.utils.ContentUriUtil;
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
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;

import java.io.File;
import java.util.ArrayList;

/**
 * Each upload callback field holds at most one pending request, and every path in this class that
 * calls onReceiveValue on it then sets the field back to null.
 */
public class EnterpriseAppActivity extends BaseActivity {
    /**
     * Injected by ButterKnife from the activity_version_history layout; every WebView call in this
     * class goes through this field.
     */
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Created and shown in initData, closed by the first onPageFinished, then shown again while a
     * download runs and closed by its callbacks.
     */
    private Loads mLoads;
    /**
     * Start URL from the "url" extra. isSameOrigin compares every page against its scheme, host
     * and port, so this value decides which pages get user data and may start a preview.
     */
    private String mUrl;
    /**
     * Single-Uri callback from the openFileChooser overloads, and from the picker branches of
     * doSomeThings when mType is not "high".
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Uri-array callback from onShowFileChooser. It is answered by onActivityResult under
     * FILECHOOSER_RESULTCODE_FOR_ANDROID_5, or by the picker branches when mType is "high".
     */
    private ValueCallback<Uri[]> mUploadMessage5;
    /**
     * Request code whose onActivityResult branch answers mUploadMessage with a single Uri, or
     * null.
     */
    public static final int FILECHOOSER_RESULTCODE = 5173;
    /**
     * Request code whose result is turned into a Uri array by FileChooserParams.parseResult for
     * mUploadMessage5.
     */
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;
    /**
     * Compared with "high" to pick the Uri-array callback; any other value picks the single-Uri
     * one. showPermissionsDialog skips answering any callback when it is blank.
     */
    private String mType;
    /**
     * Optional id from the "entityId" extra, added to the page data only when not blank.
     */
    private String mEntityId;
    /**
     * Team id from the "data_groupId" extra. When it is blank, getDefaultGroup sends AppConfig's
     * default team id instead.
     */
    private String mGroupId;
    /**
     * 文件名
     */
    private String mFileName;
    /**
     * 文件下载地址
     */
    private String mDownUrl;
    /**
     * 申请权限数组
     */
    private ArrayList<String> mPermission = new ArrayList<>();
    /**
     * 文件下载权限申请code
     */
    private final int FILE_DOWNLOAD_CODE = 0x01;
    /**
     * 文件预览权限申请code
     */
    private int FILE_PREVIEW_CODE = 0x02;


    private String mFileType = "";

    /**
     * 向网页传递团队ID、用户ID和token
     */
    private void getDefaultGroup() {
        UserInfoBean userInfo = AppConfig.getUserInfo(mContext);
        // Builds {userId, token, teamId} plus entityId when present, reading the user and token
        // from AppConfig at each call.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId",userInfo.getData().getUserId());
        jsonObject.put("token",AppConfig.getToken(mContext));
        jsonObject.put("teamId", StringUtil.isSpace(mGroupId) ? AppConfig.getDefaultGroupId(mContext) : mGroupId);
        if (!StringUtil.isSpace(mEntityId)) {
            jsonObject.put("entityId", mEntityId);
        }
        // The JSON text sits inside single quotes in a javascript: URL, so appSetUserData receives
        // it as a string that the page must parse itself.
        mWebView.loadUrl("JavaScript:appSetUserData('"+jsonObject.toString()+"')");
    }

    /**
     * 判断页面地址与初始地址是否同源
     */
    private boolean isSameOrigin(String url) {
        // A missing page URL or start URL counts as a different origin, which blocks both the
        // user-data push and previews.
        if (url == null || mUrl == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(mUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    @JavascriptInterface
    public void closeWebView() {
        // JavaScript bridge methods run on a WebView background thread, so finish is posted to the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }


    @Override
    public void doSomeThings(int code) {
        // Each code is its own action. FILE_DOWNLOAD_CODE downloads, and FILE_PREVIEW_CODE
        // downloads if needed and then opens. Code 21 opens the camera or image gallery according
        // to mFileType, 22 opens a one-item gallery of any media, and 23 opens the system file
        // browser.
        super.doSomeThings(code);
        if (code == FILE_DOWNLOAD_CODE) {
            // Only URLs containing the storage host marker and a slash are handled; any other URL
            // returns silently with no toast.
            if (StringUtil.isSpace(mDownUrl) || !mDownUrl.contains("myhuaweicloud.com") || !mDownUrl.contains("/")) {
                return;
            }
            String[] split = mDownUrl.split("myhuaweicloud.com");
            // Everything after the first host marker becomes the path. For a URL whose marker is
            // followed by /docs/a.pdf, split[1] is "/docs/a.pdf". If no dot follows, nothing
            // happens.
            String substring = split[1];
            if (substring.contains(".")) {
                // The folder name is the path before its first dot, stripped of the listed
                // punctuation, slashes and spaces, so "/docs/a.pdf" gives "docsa". The ASCII dot
                // is not in the stripped set, so a page name "报告 1.pdf" becomes the cache name
                // "报告1.pdf".
                String fileName = substring.split("\\.")[0].replaceAll("[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");
                String cacheName = mFileName.replaceAll("[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");
                // A file already at Download/huaxiang/file_data/<folder>/<cacheName> counts as
                // downloaded, and only the success toast is shown.
                File file = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/" + fileName + "/" + cacheName);
                if (file.exists()) {
                    ToastUtils.showShortToastCenter(mContext, "下载成功");
                } else {
                    File tempFile = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/" + fileName);
                    if (!tempFile.exists()) {
                        // Creates any missing parent folders so that FileCallback can write
                        // directly into this folder.
                        tempFile.mkdirs();
                    }
                    if (mLoads != null && !mLoads.isShowing()) {
                        mLoads.show();
                    }
                    // FileCallback saves the response body as cacheName inside the folder, which
                    // is the same path the existence check above looks at next time.
                    FileMapper.downLoadFile(mDownUrl, new FileCallback(tempFile.getAbsolutePath(), cacheName) {
                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            // On failure only the dialog is closed; no toast is shown.
                            mLoads.dismiss();

                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            // The dialog closes and the success toast shows even if the expected
                            // file is absent. Only the media-scan broadcast depends on the file
                            // existing.
                            mLoads.dismiss();
                            File temp = new File(tempFile.getAbsolutePath() + "/" + cacheName);
                            if (temp.exists()) {
                                /**
                                 * 通知媒体库更新文件夹，以便于它能快速扫描全部文件
                                 */
                                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(temp)));
                            }
                            ToastUtils.showShortToastCenter(mContext, "下载成功");
                        }
                    });
                }

            }
        } else if (code == FILE_PREVIEW_CODE) {
            //文件预览
            if (StringUtil.isSpace(mDownUrl) || !mDownUrl.contains("myhuaweicloud.com") || !mDownUrl.contains("/")) {
                return;
            }
            String[] split = mDownUrl.split("myhuaweicloud.com");
            String substring = split[1];
            if (substring.contains(".")) {
                // type[0] is the path up to the first dot and type[1] the text after the last dot.
                // "/docs/a.b.pdf" gives "/docs/a" and "pdf", so the folder matches the download
                // branch and the extension picks the viewer.
                String[] type = {substring.substring(0, substring.indexOf('.')), substring.substring(substring.lastIndexOf('.') + 1)};
                String fileName = type[0].replaceAll("[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");
                String cacheName = mFileName.replaceAll("[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");
                File file = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/" + fileName + "/" + cacheName);
                if (file.exists()) {
                    //文件已经下载
                    if (TbsFileInterfaceImpl.canOpenFileExt(type[1])) {
                        //文件类型X5可以打开
                        Intent intent = new Intent(mContext, FilePreviewActivity.class);
                        intent.putExtra("path", file.getAbsolutePath());
                        intent.putExtra("name", mFileName);
                        intent.putExtra("type", type[1]);
                        startActivity(intent);
                    } else {
                        // For image types the viewer gets the remote mDownUrl in a one-item list
                        // rather than the local copy, with pos passed as the string "1".
                        if (FileUtils.getFileType(type[1]).equals("图片")) {
                            //文件类型为图片
                            ArrayList<String> list = new ArrayList<>();
                            list.add(mDownUrl);
                            Intent intent = new Intent(mContext, PicActivity.class);
                            intent.putStringArrayListExtra("list", list);
                            intent.putExtra("pos", "1");
                            startActivity(intent);
                        } else {
                            //其他文件类型
                            Uri uri = Uri.parse(file.getAbsolutePath());
                            FileUtils.openFile(mContext, mFileName, uri);
                        }
                    }
                } else {
                    //文件未下载
                    File tempFile = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/" + fileName);
                    if (!tempFile.exists()) {
                        tempFile.mkdirs();
                    }
                    if (mLoads != null && !mLoads.isShowing()) {
                        mLoads.show();
                    }
                    // The same download as the FILE_DOWNLOAD_CODE branch, after which the file is
                    // opened straight away.
                    FileMapper.downLoadFile(mDownUrl, new FileCallback(tempFile.getAbsolutePath(), cacheName) {
                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            mLoads.dismiss();
                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            mLoads.dismiss();
                            File temp = new File(tempFile.getAbsolutePath() + "/" + cacheName);
                            if (temp.exists()) {
                                /**
                                 * 通知媒体库更新文件夹，以便于它能快速扫描全部文件
                                 */
                                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(temp)));
                            }
                            // Applies the same three-way viewer choice as for a cached file. Here
                            // file and temp name the same path, so the viewers see the freshly
                            // downloaded copy.
                            if (TbsFileInterfaceImpl.canOpenFileExt(type[1])) {
                                //文件类型X5可以打开
                                Intent intent = new Intent(mContext, FilePreviewActivity.class);
                                intent.putExtra("path", file.getAbsolutePath());
                                intent.putExtra("name", mFileName);
                                intent.putExtra("type", type[1]);
                                startActivity(intent);
                            } else {
                                if (FileUtils.getFileType(type[1]).equals("图片")) {
                                    //文件类型为图片
                                    ArrayList<String> list = new ArrayList<>();
                                    list.add(mDownUrl);
                                    Intent intent = new Intent(mContext, PicActivity.class);
                                    intent.putStringArrayListExtra("list", list);
                                    intent.putExtra("pos", "1");
                                    startActivity(intent);
                                } else {
                                    //其他文件类型
                                    Uri uri = Uri.parse(temp.getAbsolutePath());
                                    FileUtils.openFile(mContext, mFileName, uri);
                                }
                            }
                        }
                    });
                }
            }
        } else if (code == 21) {
            if (mFileType.equals("video/*")){
                // Records video through PictureSelector's camera, capped at 10 seconds.
                PictureSelector.create(this).openCamera(SelectMimeType.ofVideo() )
                        .setRecordVideoMaxSecond(10)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Only the first result is used. Above SDK 28 its getPath string
                                // is parsed as a Uri. At 28 and below, its available path is
                                // turned into a media content Uri by ContentUriUtil. A blank path
                                // answers the callback with null.
                                int sdkInt = Build.VERSION.SDK_INT;
                                if (mType.equals("high")) {
                                    if (mUploadMessage5 == null) {
                                        return;
                                    }
                                    if (sdkInt > 28) {
                                        if (!StringUtil.isSpace(result.get(0).getPath())){
                                            Uri[] uris = {Uri.parse(result.get(0).getPath())};
                                            mUploadMessage5.onReceiveValue(uris);
                                        } else {
                                            mUploadMessage5.onReceiveValue(null);
                                        }

                                    } else {
                                        if (!StringUtil.isSpace(result.get(0).getAvailablePath())) {
                                            Uri[] uris = {ContentUriUtil.getImageContentUri(mContext, new File(result.get(0).getAvailablePath()))};
                                            mUploadMessage5.onReceiveValue(uris);
                                        } else {
                                            mUploadMessage5.onReceiveValue(null);
                                        }

                                    }
                                    // Clearing after answering keeps a later result or cancel from
                                    // answering the same callback twice.
                                    mUploadMessage5 = null;
                                } else {
                                    if (mUploadMessage == null) {
                                        return;
                                    }
                                    if (sdkInt > 28) {
                                        if (!StringUtil.isSpace(result.get(0).getPath())){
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
            } else if (mFileType.equals("image/*")) {
                // Image gallery limited to one pick, using Glide for thumbnails; results follow
                // the same Uri rules as the video branch.
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                int sdkInt = Build.VERSION.SDK_INT;
                                if (mType.equals("high")) {
                                    if (mUploadMessage5 == null) {
                                        return;
                                    }
                                    if (sdkInt > 28) {
                                        if (!StringUtil.isSpace(result.get(0).getPath())){
                                            Uri[] uris = {Uri.parse(result.get(0).getPath())};
                                            mUploadMessage5.onReceiveValue(uris);
                                        } else {
                                            mUploadMessage5.onReceiveValue(null);
                                        }

                                    } else {
                                        if (!StringUtil.isSpace(result.get(0).getAvailablePath())) {
                                            Uri[] uris = {ContentUriUtil.getImageContentUri(mContext, new File(result.get(0).getAvailablePath()))};
                                            mUploadMessage5.onReceiveValue(uris);
                                        } else {
                                            mUploadMessage5.onReceiveValue(null);
                                        }

                                    }
                                    mUploadMessage5 = null;
                                } else {
                                    if (mUploadMessage == null) {
                                        return;
                                    }
                                    if (sdkInt > 28) {
                                        if (!StringUtil.isSpace(result.get(0).getPath())){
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
            }

        } else if (code == 22){
            // Gallery of all media types with one pick; the 10-second cap applies to any video
            // recorded from inside the picker.
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofAll())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .setRecordVideoMaxSecond(10)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            int sdkInt = Build.VERSION.SDK_INT;
                            if (mType.equals("high")) {
                                if (mUploadMessage5 == null) {
                                    return;
                                }
                                if (sdkInt > 28) {
                                    if (!StringUtil.isSpace(result.get(0).getPath())){
                                        Uri[] uris = {Uri.parse(result.get(0).getPath())};
                                        mUploadMessage5.onReceiveValue(uris);
                                    } else {
                                        mUploadMessage5.onReceiveValue(null);
                                    }

                                } else {
                                    if (!StringUtil.isSpace(result.get(0).getAvailablePath())) {
                                        Uri[] uris = {ContentUriUtil.getImageContentUri(mContext, new File(result.get(0).getAvailablePath()))};
                                        mUploadMessage5.onReceiveValue(uris);
                                    } else {
                                        mUploadMessage5.onReceiveValue(null);
                                    }

                                }
                                mUploadMessage5 = null;
                            } else {
                                if (mUploadMessage == null) {
                                    return;
                                }
                                if (sdkInt > 28) {
                                    if (!StringUtil.isSpace(result.get(0).getPath())){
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
        }else if (code == 23){
            // Any-type file browser whose result returns under FILECHOOSER_RESULTCODE, which
            // answers only mUploadMessage.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
        }
    }

    @Override
    public void initData() {
        // The extras are read before loading, so mUrl is set by the time isSameOrigin runs in
        // onPageFinished.
        mUrl = getIntent().getStringExtra("url");
        mGroupId = getIntent().getStringExtra("data_groupId");
        mEntityId = getIntent().getStringExtra("entityId");
        mLoads = new Loads(mContext);
        mLoads.show();
        WebSettings settings = mWebView.getSettings();
        // WebUtils applies the shared WebView settings before the first load.
        WebUtils.webSetting(settings);
        // Registers this activity as window.mCustomJS; only its methods marked
        // @JavascriptInterface, closeWebView and previewFile, are callable from the page.
        mWebView.addJavascriptInterface(this, "mCustomJS");
        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every finished page, whatever its origin, closes the loading dialog if it is
                // still showing.
                if (mLoads.isShowing()) {
                    mLoads.dismiss();
                }
                // Only pages on the start URL's origin receive the user id and token; a page that
                // has moved to another host gets nothing.
                if (isSameOrigin(url)) {
                    getDefaultGroup();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the default handling runs; no app message is shown, and the dialog is still
                // closed by onPageFinished.
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load rather than proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                //普通网页链接在当前WebView中加载
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }
                //处理自定义scheme协议
                try {
                    // Other schemes, such as tel: or an app's own scheme, go to whatever activity
                    // can view them. If starting one throws, the exception is swallowed, and the
                    // load is still blocked by returning true.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    mContext.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return true;
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            // For Android >= 5.0
            @Override
            @TargetApi(21)
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A callback still pending is answered with null first, because WebView expects
                // each callback it hands out to be invoked once.
                if (mUploadMessage5 != null) {
                    mUploadMessage5.onReceiveValue(null);
                    mUploadMessage5 = null;
                }
                mUploadMessage5 = filePathCallback;
                // createIntent builds the picker from the page's accept types. If no activity
                // handles it, the stored callback is dropped, and returning false tells WebView no
                // chooser was shown.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                } catch (ActivityNotFoundException e) {
                    mUploadMessage5 = null;
                    return false;
                }
                return true;
            }

            // These overloads are not overrides; older WebView versions looked them up by name.
            // All three lead to the three-argument form, which ignores acceptType and capture and
            // always asks for any type.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooser(valueCallback, "*/*");
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback, acceptType, null);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Replaces any earlier single-Uri callback without answering it.
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Single-Uri result: RESULT_OK (-1) with data gives intent.getData(), and any other
        // outcome gives null.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            Uri result = intent == null || resultCode != -1 ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessage5) {
                return;
            }
            // parseResult yields null unless the result is OK, so a cancelled pick still answers
            // the page.
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            mUploadMessage5.onReceiveValue(results);
            mUploadMessage5 = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and leaves the activity only when no earlier page
        // remains.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the WebView pause processing such as animations while the activity is hidden;
        // onResume below restarts it.
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @JavascriptInterface
    public void previewFile(String downFileUrl, String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The origin check runs on the UI thread, where WebView.getUrl must be called; a
                // page from another origin cannot start a preview or download.
                if (!isSameOrigin(mWebView.getUrl())) {
                    return;
                }
                mDownUrl = downFileUrl;
                mFileName = name;
                // The permission list is rebuilt on each call, and FILE_PREVIEW_CODE is passed to
                // getPermissions so the matching branch of doSomeThings can handle it.
                mPermission.clear();
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                getPermissions(FILE_PREVIEW_CODE, mPermission);
            }
        });

    }


    @Override
    public void showPermissionsDialog(int code) {
        super.showPermissionsDialog(code);
        // Before the dialog shows, the pending callback chosen by mType is answered with null so
        // the page is not left waiting on a denied request.
        if (!StringUtil.isSpace(mType)) {
            if (mType.equals("high")) {
                mUploadMessage5.onReceiveValue(null);
                mUploadMessage5 = null;
            } else {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
        // Explains how to enable storage permission and offers a shortcut to the app's settings;
        // tapping outside closes it.
        NiceDialog.init()
                .setLayoutId(R.layout.base_title_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView title = holder.getView(R.id.title);
                        TextView content = holder.getView(R.id.content);
                        TextView cancel = holder.getView(R.id.dialogCancel);
                        TextView setSetting = holder.getView(R.id.setSetting);
                        title.setText("权限申请");
                        content.setText("在设置-应用-化象-权限中开启存储、访问文件管理权限，以正常使用应用功能");
                        content.setTextColor(getResources().getColor(R.color.color_gray_666666));
                        cancel.setText("取消");
                        cancel.setTextColor(getResources().getColor(R.color.colorBlack_333333));
                        setSetting.setText("去设置");
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        setSetting.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                int sdkInt = Build.VERSION.SDK_INT;
                                // Every branch except API 8 and below opens the app-details
                                // settings screen for this package. Those oldest levels open the
                                // legacy InstalledAppDetails component with the package as an
                                // extra. NEW_TASK is added on 26 and above, and on levels below 21
                                // other than 19.
                                if (sdkInt >= Build.VERSION_CODES.O) {     // 26
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setAction(ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                                } else if (sdkInt >= 21) {     // 5.0

                                    intent.setAction(ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));

                                } else if (sdkInt == 19) {     // 4.4
                                    intent.setAction(ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                                } else {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    if (sdkInt >= 9) {
                                        intent.setAction(ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                                    } else if (sdkInt <= 8) {
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                        intent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
                                    }
                                }

                                startActivity(intent);
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());
    }

    @Override
    public int bindLayout() {
        // Returns activity_version_history, the layout that must hold the webView view bound
        // above.
        return R.layout.activity_version_history;
    }
}
