/*
 * Hosts a web page in an X5 WebView and connects it to native features through the JavaScript
 * object "mAndroidJS". The page URL comes from the "url" intent extra. After each page finishes
 * loading, the activity fetches the user's main team and passes the team id, token and user id
 * into the page. File inputs on the page go through openFile, a permission request and then a
 * picker (camera, gallery, chat files or the system chooser); each picker branch ends by handing a
 * result or null to the pending upload callback that mType selects. Download and preview requests
 * store mDownUrl and mFileName, then doSomeThings saves the file under the external Download
 * folder and either reports success or opens it.
 */
package com.melnemex.huaxiang.application_center.task;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.PicActivity;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.FilePreviewActivity;
import com.melnemex.huaxiang.base.X5WebUtils;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.dialog_fragment.ChooseFileDialog;
import com.melnemex.huaxiang.fragment.bean.GroupBean;
import com.melnemex.huaxiang.im.ChatFileActivity;
import io.rong.imkit.utils.RouteUtils;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.ContentUriUtil;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.GlideEngine;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.SoftHideKeyBoardUtil;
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
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CacheManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;

import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;

/**
 * 任务管理
 */
public class TaskManagementActivity extends BaseActivity {

    /**
     * The X5 WebView bound from the layout; initData, the lifecycle overrides and onKeyDown all
     * drive it.
     */
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * URL of the first page, read from the intent; isOwnPage compares other URLs' hosts against
     * it, so if the extra is missing every URL counts as foreign.
     */
    private String mUrl;
    /**
     * Loading dialog shown while the first page loads and while a download runs.
     */
    private Loads mLoads;
    /**
     * Id of the user's main team; it stays empty until getDefaultGroup gets a response that
     * contains a main team.
     */
    private String mDefaultGroupId = "";
    /**
     * Display name the page gave for the latest download or preview; doSomeThings strips
     * punctuation and spaces from it to build the stored file name, and passes the raw value to
     * viewers.
     */
    private String mFileName;
    /**
     * Pending multi-Uri callback from onShowFileChooser; each path that handles a pick delivers a
     * value or null to it and then sets the field to null.
     */
    private ValueCallback<Uri[]> mUploadMessage5;
    /**
     * Request code for the system file chooser opened by the localFile choice; onActivityResult
     * matches on it.
     */
    public final static int FILECHOOSER_RESULTCODE = 5173;
    /**
     * Pending single-Uri callback from the legacy openFileChooser overloads, handled the same way
     * as mUploadMessage5.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * mType is "high" or "low" and decides which of the two callbacks a picker result goes to;
     * mFileType keeps the accept type so the code-21 branch of doSomeThings can choose between
     * camera video and gallery image.
     */
    private String mType, mFileType = "";
    /**
     * Codes this class passes to getPermissions and then matches in doSomeThings;
     * FILE_PREVIEW_CODE is also the request code for ChatFileActivity in onActivityResult.
     */
    private final int FILE_DOWNLOAD_CODE = 1;
    private final int FILE_PREVIEW_CODE = 2;
    /**
     * Remote URL from the latest downFile or downFileTrue call; used for the download and as the
     * image-preview source.
     */
    private String mDownUrl;
    /**
     * Permission list shared by downFile and downFileTrue; each call clears it before adding
     * entries, so entries from earlier calls never carry over.
     */
    private ArrayList<String> mPermission = new ArrayList<>();
    /**
     * Set by the page through setIsH5ControlBack; while true, onKeyDown sends the back key to the
     * page.
     */
    private Boolean isH5ControlBack = false;

    /**
     * Shows the loading dialog, applies the X5 settings, registers this activity as a script
     * object, loads mUrl, and installs the clients that handle navigation, certificates and file
     * inputs.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "WrongConstant"})
    @Override
    public void initData() {
        // A missing extra leaves mUrl null; loadUrl then gets null and isOwnPage rejects every
        // URL.
        mUrl = getIntent().getStringExtra("url");
        mLoads = new Loads(mContext);
        mLoads.show();
        //初始化X5内核
        WebSettings webSettings = mWebView.getSettings();
        X5WebUtils.webSetting(webSettings);
        // Replaces the whole default user agent with a fixed value instead of appending to it.
        webSettings.setUserAgentString("appClient");
        //注册JS
        mWebView.addJavascriptInterface(this, "mAndroidJS");
        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (mLoads.isShowing()) {
                    mLoads.dismiss();
                }
                // The team id reaches the page only through this call, which runs after the page
                // has loaded, so appSetUserData should already be defined in the page by then.
                getDefaultGroup();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // A null URL is left to the web view's default handling.
                if (s == null) return false;
                //处理http和https开头的url
                if ((s.startsWith("http:") || s.startsWith("https:")) && isOwnPage(s)) {
                    webView.loadUrl(s);
                    return true;
                } else {
                    // If no app handles the intent, the exception is ignored and the link still
                    // counts as handled, so the tap does nothing.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(s));
                        mContext.startActivity(intent);
                    } catch (Exception e) {

                    }
                    // Returning true in both branches means the web view never follows a link on
                    // its own.
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // Only defers to the default handling; the error is not shown to the user.
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // Cancels the load on any certificate error, so a page with a certificate problem
                // never displays.
                handler.cancel();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                // Keeps the default alert handling.
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            //上传文件低版本系统方法
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "*/*");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                // Adds a null capture argument and goes on to the three-argument overload, which
                // does the work.
                openFileChooser(uploadMsg, acceptType, null);
            }

            @TargetApi(21)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A callback still pending from an earlier input is answered with null before it
                // is replaced, so that input is not left waiting.
                if (null != mUploadMessage5) {
                    mUploadMessage5.onReceiveValue(null);
                    mUploadMessage5 = null;
                }
                mUploadMessage5 = filePathCallback;
                // Only the first accept type is passed on. When the params or their type list are
                // null, the callback is stored but no picker opens.
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null) {
                    //高版本系统
                    mType = "high";
                    openFile(fileChooserParams.getAcceptTypes()[0]);
                }
                // Returning true tells the web view that this code will deliver the result itself.
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                //低版本系统
                mType = "low";
                mUploadMessage = uploadMsg;
                openFile(acceptType);
            }
        });
    }

    /**
     * Queries the user's groups. When the response has a main team, it stores the team id and
     * sends it to the page; otherwise nothing is sent and mDefaultGroupId keeps its previous
     * value.
     */
    private void getDefaultGroup() {
        GroupMapper.query_group(new OkGoStringCallBack<GroupBean>(mContext, GroupBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupBean groupBean) {
                // getData is dereferenced without a check, so the response is assumed to carry a
                // data object.
                if (groupBean.getData().getMainTeam() != null) {
                    mDefaultGroupId = groupBean.getData().getMainTeam().getTeamId();
                    sendH5Data(mDefaultGroupId);
                }
            }
        });

    }

    private void openFile(String acceptType) {
        mFileType = acceptType;
        if (StringUtil.isSpace(acceptType)) {
            initChooseDialog();
        } else {
            if (acceptType.equals("video/*") || acceptType.equals("image/*")) {
                // This local list hides the field of the same name, so the field is not touched.
                ArrayList<String> mPermission = new ArrayList<>();
                mPermission.add(Manifest.permission.CAMERA);
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                getPermissions(21, mPermission);
            } else {
                initChooseDialog();
            }
        }
    }


    /**
     * Opens the choose dialog. Its dismiss listener turns the user's choice into one of three
     * permission or activity paths, or answers the pending callback with null when no choice was
     * made.
     */
    private void initChooseDialog() {
        ChooseFileDialog chooseFileDialog = new ChooseFileDialog();
        chooseFileDialog.setDissMissListener(new ChooseFileDialog.DissMissListener() {
            @Override
            public void dismissNotif(String type) {
                // No choice was made, so the callback selected by mType is answered with null.
                if (StringUtil.isSpace(type)) {
                    // mType was set by the chooser entry that opened this dialog, so it is not
                    // null here.
                    if (mType.equals("high")) {
                        mUploadMessage5.onReceiveValue(null);
                        mUploadMessage5 = null;
                    } else {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                } else {
                    // "album" asks for permissions under code 22 (gallery of any media).
                    // "chatFile" opens ChatFileActivity, whose result comes back under
                    // FILE_PREVIEW_CODE. "localFile" asks for permissions under code 23 (system
                    // chooser). Any other value leaves the callback pending.
                    if (type.equals("album")) {
                        ArrayList<String> mPermission = new ArrayList<>();
                        mPermission.add(Manifest.permission.CAMERA);
                        mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        getPermissions(22, mPermission);
                    } else if (type.equals("chatFile")) {
                        Intent intent = new Intent(mContext, ChatFileActivity.class);
                        startActivityForResult(intent, FILE_PREVIEW_CODE);
                    } else if (type.equals("localFile")) {
                        ArrayList<String> mPermission = new ArrayList<>();
                        mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        getPermissions(23, mPermission);
                    }
                }
            }
        });
        chooseFileDialog.show(getSupportFragmentManager(), "chooseFileDialog");
    }

    private boolean isOwnPage(String url) {
        if (url == null || mUrl == null) return false;
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mUrl).getHost());
    }

    private void sendH5Data(String groupId) {
        // The token and user id are sent only to a page whose host matches mUrl's host.
        if (!isOwnPage(mWebView.getUrl())) return;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("teamId", groupId);
        // The user id is read from the stored user info without null checks, so that info must
        // already be present.
        jsonObject.put("token", AppConfig.getToken(mContext));
        jsonObject.put("userId", AppConfig.getUserInfo(mContext).getData().getUserId());
        // Calls the page's global appSetUserData with the JSON text wrapped in single quotes, for
        // example appSetUserData('{"teamId":"7","token":"…","userId":"9"}').
        mWebView.loadUrl("JavaScript:appSetUserData('" + jsonObject.toString() + "')");
    }

    //H5调用关闭页面
    @JavascriptInterface
    public void closeWebView() {
        // Script-interface calls arrive on a background thread, so finish is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * Branches on the codes this class passes to getPermissions: 1 saves a remote file, 2 saves it
     * if needed and then opens it, 21 opens the camera or gallery depending on mFileType, 22 opens
     * the gallery for any media, and 23 opens the system file chooser.
     */
    @Override
    public void doSomeThings(int type) {
        super.doSomeThings(type);
        //H5下载文件
        if (type == FILE_DOWNLOAD_CODE) {
            String url = mDownUrl;
            // Proceeds only when the URL contains the storage host marker. The path comes from the
            // text after the first occurrence of that marker. If the path has no dot, nothing
            // happens.
            if (!StringUtil.isSpace(url) && url.contains("myhuaweicloud.com") && url.contains("/")) {
                String destination = url.split("myhuaweicloud.com")[1];
                if (destination.contains(".")) {
                    // Splits the path at dots. For example, "/report/q1.pdf" gives ["/report/q1",
                    // "pdf"]. Removing slashes and punctuation from the first part gives the
                    // folder name "reportq1".
                    String[] strings = destination.split("\\.");
                    String typeName = strings[0].replaceAll("[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");//获取后缀前的名称
                    // The file name loses spaces and listed punctuation but keeps ASCII dots. For
                    // example, "Q1 report.pdf" becomes "Q1report.pdf".
                    String fileName = mFileName.replaceAll("[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");//获取文件名
                    // Stored location is external storage
                    // /Download/huaxiang/file_data/<typeName>/<fileName>. An existing file is not
                    // downloaded again; success is reported at once.
                    File file = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/" + typeName + "/" + fileName);
                    if (file.exists()) {
                        ToastUtils.showShortToastCenter(mContext, "下载成功");
                    } else {
                        File dirFile = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/" + typeName);
                        if (!dirFile.exists()) {
                            //创建目录
                            dirFile.mkdirs();
                        }
                        if (mLoads != null && !mLoads.isShowing()) {
                            mLoads.show();
                        }
                        // The callback writes the response into dirFile under fileName, which is
                        // the same path checked above.
                        FileMapper.downLoadFile(mDownUrl, new FileCallback(dirFile.getAbsolutePath(), fileName) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                // mLoads was created in initData, so it is not null here even
                                // though the earlier check allows for that.
                                mLoads.dismiss();
                                //更新媒体库
                                File filePath = new File(dirFile.getAbsolutePath() + "/" + fileName);
                                if (filePath.exists()) {
                                    // Asks the media scanner to index the new file so other apps,
                                    // such as the gallery, can see it.
                                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(filePath));
                                    mContext.sendBroadcast(scanIntent);
                                }
                                ToastUtils.showShortToastCenter(mContext, "下载成功");
                            }

                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                // On failure only the loading dialog is closed; no success toast
                                // is shown.
                                mLoads.dismiss();
                            }
                        });
                    }
                }
            }
        } else if (type == FILE_PREVIEW_CODE) {
            // Uses the same path rules as the download branch, then opens the local file. The TBS
            // reader is used when it supports the extension; for images the remote URL goes to
            // PicActivity; anything else goes to FileUtils.openFile.
            String url = mDownUrl;
            if (!StringUtil.isSpace(url) && url.contains("myhuaweicloud.com") && url.contains("/")) {
                String destination = url.split("myhuaweicloud.com")[1];
                if (destination.contains(".")) {
                    String[] strings = destination.split("\\.");
                    String typeName = strings[0].replaceAll("[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");//获取后缀前的名称
                    String fileName = mFileName.replaceAll("[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");//获取文件名
                    File file = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/" + typeName + "/" + fileName);
                    if (file.exists()) {
                        // strings[1] is the text between the first and second dot of the path
                        // after the marker, for example "pdf".
                        if (TbsFileInterfaceImpl.canOpenFileExt(strings[1])) {
                            Intent previewIntent = new Intent(mContext, FilePreviewActivity.class);
                            previewIntent.putExtra("path", file.getAbsolutePath());
                            previewIntent.putExtra("name", mFileName);
                            previewIntent.putExtra("type", strings[1]);
                            startActivity(previewIntent);
                        } else {
                            // FileUtils.getFileType maps the extension to a category label, and
                            // the image label is matched literally.
                            String type1 = FileUtils.getFileType(strings[1]);
                            if (type1.equals("图片")) {
                                ArrayList<String> mImage = new ArrayList<>();
                                // The image preview gets the remote URL, not the saved file, with
                                // the position passed as the string "1".
                                mImage.add(mDownUrl);
                                //图片预览
                                Intent intent = new Intent(mContext, PicActivity.class);
                                intent.putStringArrayListExtra("list", mImage);
                                intent.putExtra("pos", "1");
                                startActivity(intent);
                            } else {
                                //打开手机里对应的软件
                                Uri uri = Uri.parse(file.getAbsolutePath());
                                FileUtils.openFile(mContext, mFileName, uri);
                            }
                        }
                    } else {
                        // The file is not saved locally yet, so it is downloaded first and then
                        // opened with the same rules in onSuccess.
                        File dirFile = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/" + typeName);
                        if (!dirFile.exists()) {
                            //创建目录
                            dirFile.mkdirs();
                        }
                        if (mLoads != null && !mLoads.isShowing()) {
                            mLoads.show();
                        }
                        FileMapper.downLoadFile(mDownUrl, new FileCallback(dirFile.getAbsolutePath(), fileName) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                mLoads.dismiss();
                                //更新媒体库
                                File filePath = new File(dirFile.getAbsolutePath() + "/" + fileName);
                                if (filePath.exists()) {
                                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(filePath));
                                    mContext.sendBroadcast(scanIntent);
                                }
                                // The file variable and the download target are the same path, so
                                // the viewer opens the file just written.
                                if (TbsFileInterfaceImpl.canOpenFileExt(strings[1])) {
                                    Intent previewIntent = new Intent(mContext, FilePreviewActivity.class);
                                    previewIntent.putExtra("path", file.getAbsolutePath());
                                    previewIntent.putExtra("name", mFileName);
                                    previewIntent.putExtra("type", strings[1]);
                                    startActivity(previewIntent);
                                } else {
                                    String type1 = FileUtils.getFileType(strings[1]);
                                    if (type1.equals("图片")) {
                                        ArrayList<String> mImage = new ArrayList<>();
                                        mImage.add(mDownUrl);
                                        //图片预览
                                        Intent intent = new Intent(mContext, PicActivity.class);
                                        intent.putStringArrayListExtra("list", mImage);
                                        intent.putExtra("pos", "1");
                                        startActivity(intent);
                                    } else {
                                        //打开手机里对应的软件
                                        Uri uri = Uri.parse(file.getAbsolutePath());
                                        FileUtils.openFile(mContext, mFileName, uri);
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                mLoads.dismiss();
                            }
                        });
                    }
                }
            }
        } else if (type == 21) {
            //使用相机拍视频
            if (mFileType.equals("video/*")) {
                PictureSelector.create(this).openCamera(SelectMimeType.ofVideo())
                        .setRecordVideoMaxSecond(10)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> localMedia) {
                                // Only the first returned item is used. Above API 28, the media
                                // path string is parsed directly as a Uri; on API 28 and below,
                                // the available file path is turned into a content Uri by
                                // ContentUriUtil.
                                int sdkInt = Build.VERSION.SDK_INT;
                                if (mType.equals("high")) {
                                    // If the callback was already answered and cleared, the result
                                    // is dropped.
                                    if (mUploadMessage5 == null) return;
                                    if (sdkInt > 28) {
                                        if (!StringUtil.isSpace(localMedia.get(0).getPath())) {
                                            Uri[] uri = {Uri.parse(localMedia.get(0).getPath())};
                                            mUploadMessage5.onReceiveValue(uri);
                                        } else {
                                            mUploadMessage5.onReceiveValue(null);
                                        }
                                    } else {
                                        if (!StringUtil.isSpace(localMedia.get(0).getAvailablePath())) {
                                            Uri uri = ContentUriUtil.getImageContentUri(mContext, new File(localMedia.get(0).getAvailablePath()));
                                            Uri[] uris = {uri};
                                            mUploadMessage5.onReceiveValue(uris);
                                        } else {
                                            mUploadMessage5.onReceiveValue(null);
                                        }
                                    }
                                    // Cleared after delivery so a later result or cancel cannot
                                    // answer the same input twice.
                                    mUploadMessage5 = null;
                                } else {
                                    if (mUploadMessage == null) return;
                                    if (sdkInt > 28) {
                                        if (!StringUtil.isSpace(localMedia.get(0).getPath())) {
                                            Uri uri = Uri.parse(localMedia.get(0).getPath());
                                            mUploadMessage.onReceiveValue(uri);
                                        } else {
                                            mUploadMessage.onReceiveValue(null);
                                        }
                                    } else {
                                        if (!StringUtil.isSpace(localMedia.get(0).getAvailablePath())) {
                                            Uri uri = ContentUriUtil.getImageContentUri(mContext, new File(localMedia.get(0).getAvailablePath()));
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
                                // Cancelling the picker answers the callback selected by mType
                                // with null and clears it.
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
                //图库选一张照片
                PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> localMedia) {
                                int sdkInt = Build.VERSION.SDK_INT;
                                if (mType.equals("high")) {
                                    if (mUploadMessage5 == null) return;
                                    if (sdkInt > 28) {
                                        if (!StringUtil.isSpace(localMedia.get(0).getPath())) {
                                            Uri[] uri = {Uri.parse(localMedia.get(0).getPath())};
                                            mUploadMessage5.onReceiveValue(uri);
                                        } else {
                                            mUploadMessage5.onReceiveValue(null);
                                        }
                                    } else {
                                        if (!StringUtil.isSpace(localMedia.get(0).getAvailablePath())) {
                                            Uri uri = ContentUriUtil.getImageContentUri(mContext, new File(localMedia.get(0).getAvailablePath()));
                                            Uri[] uris = {uri};
                                            mUploadMessage5.onReceiveValue(uris);
                                        } else {
                                            mUploadMessage5.onReceiveValue(null);
                                        }
                                    }
                                    mUploadMessage5 = null;
                                } else {
                                    if (mUploadMessage == null) return;
                                    if (sdkInt > 28) {
                                        if (!StringUtil.isSpace(localMedia.get(0).getPath())) {
                                            Uri uri = Uri.parse(localMedia.get(0).getPath());
                                            mUploadMessage.onReceiveValue(uri);
                                        } else {
                                            mUploadMessage.onReceiveValue(null);
                                        }
                                    } else {
                                        if (!StringUtil.isSpace(localMedia.get(0).getAvailablePath())) {
                                            Uri uri = ContentUriUtil.getImageContentUri(mContext, new File(localMedia.get(0).getAvailablePath()));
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
        } else if (type == 22) {
            // Code 22 comes from the album choice: the gallery shows all media types, allows one
            // selection and caps in-gallery recording at 10 seconds.
            PictureSelector.create(this).openGallery(SelectMimeType.ofAll())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .setRecordVideoMaxSecond(10)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> localMedia) {
                            // Same delivery as the code-21 branches: the first item only, a raw
                            // path above API 28, and a content Uri at API 28 and below.
                            int sdkInt = Build.VERSION.SDK_INT;
                            if (mType.equals("high")) {
                                if (mUploadMessage5 == null) return;
                                if (sdkInt > 28) {
                                    if (!StringUtil.isSpace(localMedia.get(0).getPath())) {
                                        Uri[] uri = {Uri.parse(localMedia.get(0).getPath())};
                                        mUploadMessage5.onReceiveValue(uri);
                                    } else {
                                        mUploadMessage5.onReceiveValue(null);
                                    }
                                } else {
                                    if (!StringUtil.isSpace(localMedia.get(0).getAvailablePath())) {
                                        Uri uri = ContentUriUtil.getImageContentUri(mContext, new File(localMedia.get(0).getAvailablePath()));
                                        Uri[] uris = {uri};
                                        mUploadMessage5.onReceiveValue(uris);
                                    } else {
                                        mUploadMessage5.onReceiveValue(null);
                                    }
                                }
                                mUploadMessage5 = null;
                            } else {
                                if (mUploadMessage == null) return;
                                if (sdkInt > 28) {
                                    if (!StringUtil.isSpace(localMedia.get(0).getPath())) {
                                        Uri uri = Uri.parse(localMedia.get(0).getPath());
                                        mUploadMessage.onReceiveValue(uri);
                                    } else {
                                        mUploadMessage.onReceiveValue(null);
                                    }
                                } else {
                                    if (!StringUtil.isSpace(localMedia.get(0).getAvailablePath())) {
                                        Uri uri = ContentUriUtil.getImageContentUri(mContext, new File(localMedia.get(0).getAvailablePath()));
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
                            // Cancel answers the callback chosen by mType with null, so the page's
                            // input is released.
                            if (mType.equals("high")) {
                                mUploadMessage5.onReceiveValue(null);
                                mUploadMessage5 = null;
                            } else {
                                mUploadMessage.onReceiveValue(null);
                                mUploadMessage = null;
                            }
                        }
                    });
        } else if (type == 23) {
            //选择本地文件
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            // Limits the chooser to content that can be opened as a stream, of any MIME type; the
            // result is handled in onActivityResult under FILECHOOSER_RESULTCODE.
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
        }
    }

    /**
     * Called by the page to view a file. It stores the URL and name on the UI thread, then
     * requests storage permissions under FILE_PREVIEW_CODE, which saves the file if needed and
     * opens it.
     */
    @JavascriptInterface
    public void downFile(String downUrl, String fileName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDownUrl = downUrl;
                mFileName = fileName;
                mPermission.clear();
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                getPermissions(FILE_PREVIEW_CODE, mPermission);
            }
        });
    }

    /**
     * Like downFile, but the request code is FILE_DOWNLOAD_CODE, so the file is only saved and
     * announced, not opened.
     */
    @JavascriptInterface
    public void downFileTrue(String downUrl, String fileName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDownUrl = downUrl;
                mFileName = fileName;
                mPermission.clear();
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                getPermissions(FILE_DOWNLOAD_CODE, mPermission);
            }
        });
    }

    //H5调用跳转单聊页面
    @JavascriptInterface
    public void initiateChat(String userId, String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String id = userId;
                Bundle bundle = new Bundle();
                bundle.putString("title", name);
                bundle.putString("ConversationType", "private");
                bundle.putString("targetId", id);
                RouteUtils.routeToConversationActivity(mContext, Conversation.ConversationType.PRIVATE, id, bundle);
            }
        });
    }

    /**
     * Reports to the base activity that the title bar is not hidden.
     */
    protected boolean isTitleBarHidden() {
        return false;
    }

    /**
     * Reports to the base activity that swipe-back is enabled.
     */
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the soft-keyboard helper after the base class has set up the window.
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the web view after the base teardown, so it releases its resources when the
        // activity ends.
        mWebView.destroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the web view so page activity stops while the screen is hidden.
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the web view paused in onPause.
        mWebView.onResume();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //获取H5页面中选择的文件
        if (requestCode == FILE_PREVIEW_CODE) {
            if (resultCode == 3) {
                String path = intent.getStringExtra("data");
                if (mType.equals("high")) {
                    if (mUploadMessage5 == null) return;
                    // A path that StringUtil.isSpace accepts is delivered as null rather than as
                    // an empty Uri.
                    if (!StringUtil.isSpace(path)) {
                        Uri[] uri = {Uri.parse(path)};
                        mUploadMessage5.onReceiveValue(uri);
                    } else {
                        mUploadMessage5.onReceiveValue(null);
                    }
                    mUploadMessage5 = null;
                } else {
                    if (mUploadMessage == null) return;
                    if (!StringUtil.isSpace(path)) {
                        Uri uri = Uri.parse(path);
                        mUploadMessage.onReceiveValue(uri);
                    } else {
                        mUploadMessage.onReceiveValue(null);
                    }
                    mUploadMessage = null;
                }
            } else if (resultCode == 2) {
                //资源释放
                if (mType.equals("high")) {
                    mUploadMessage5.onReceiveValue(null);
                    mUploadMessage5 = null;
                } else {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mType.equals("high")) {
                if (null == mUploadMessage5) return;
                // parseResult turns the result code and intent into a Uri array, or null when the
                // chooser was cancelled.
                mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                mUploadMessage5 = null;
            } else {
                if (null == mUploadMessage) return;
                // The legacy callback gets the single picked Uri only for RESULT_OK with an
                // intent; otherwise it gets null.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }

        }
    }

    @Override
    public int bindLayout() {
        // Layout that contains the R.id.webView view bound to mWebView.
        return R.layout.activity_task_management;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String url = mWebView.getUrl();
        if (isH5ControlBack && keyCode == KeyEvent.KEYCODE_BACK) {
            mWebView.loadUrl("JavaScript:appBackCallback()");
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void setIsH5ControlBack(String str) {
        // Only the exact string "1" turns page-controlled back handling on; any other string turns
        // it off.
        isH5ControlBack = str.equals("1");
    }

    private void clearWebView() {
        File file = CacheManager.getCacheFileBaseDir();
        if (file != null && file.exists() && file.isDirectory()) {
            for (File item : file.listFiles()) {
                item.delete();
            }
            file.delete();
        }
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
    }

    @Override
    public void showPermissionsDialog(int type) {
        super.showPermissionsDialog(type);
        // mType stays unset until a file input has opened a picker, so a permission dialog raised
        // by a download request does not touch either callback.
        if (!StringUtil.isSpace(mType)) {
            if (mType.equals("high")) {
                if (mUploadMessage5 != null) {
                    mUploadMessage5.onReceiveValue(null);
                }
                mUploadMessage5 = null;
            } else {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = null;
            }
        }
        NiceDialog.init().setLayoutId(R.layout.base_title_dialog_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView title = holder.getView(R.id.title);
                // The content view id comes from the IM kit's resources, while the other views use
                // this app's ids.
                TextView content = holder.getView(io.rong.imkit.R.id.content);
                TextView cancel = holder.getView(R.id.cancel);
                TextView go_setting = holder.getView(R.id.go_setting);
                title.setText("权限申请");
                content.setText("在设置-应用-化象-权限中开启存储、访问文件管理权限，以正常使用应用功能");
                content.setTextColor(getResources().getColor(R.color.color_gray_666666));
                cancel.setText("取消");
                cancel.setTextColor(getResources().getColor(R.color.colorBlack_333333));
                go_setting.setText("去设置");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only closes the dialog; the upload callback was already answered
                        // above.
                        dialog.dismiss();
                    }
                });
                go_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // From Android O the settings intent gets FLAG_ACTIVITY_NEW_TASK and opens
                        // this package's application-details page.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                        } else {//4.4以下没有从app跳到应用详情的intent，
                            // Below KitKat, API 9 and up use the details action; API 8 and below
                            // open the settings app's InstalledAppDetails screen with the package
                            // name as an extra.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= 9) {
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= 8) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
                            }
                        }
                        startActivity(intent);
                    }
                });
            }
        }).setOutCancel(true).setDimAmount(0.5f).show(getSupportFragmentManager());
    }

}
