/*
 * Shows a web-based cloud disk in a WebView and bridges it to the app. initData builds the start
 * URL from the launching intent and exposes this activity to page scripts as "mAndroid". After
 * each page load on the cloud-disk origin, it injects the token, team id and team name through
 * setToken. Pages call back through the @JavascriptInterface methods to forward files or send them
 * as IM messages, share a downloaded file to WeChat, or close the screen. onShowFileChooser keeps
 * the pending upload callback until onActivityResult answers it, and a keyboard watcher recolors
 * the top bar while the keyboard is up.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.WebUtils;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.im_chat.MessageForwardActivity;
import com.melnemex.huaxiang.im.im_chat.custom_message.CloudDiskNoticeMessage;
import io.rong.imkit.IMCenter;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.utils.KeyBoardHeightUtil;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.ScreenUtils;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.melnemex.huaxiang.utils.intetfaces.KeyBoardHeightChangeListener;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.CacheManager;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudDiskActivity extends BaseActivity implements KeyBoardHeightChangeListener {
    @BindView(R.id.back_toolBar)
    RelativeLayout backToolBar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.root)
    ViewGroup mRoot;
    /**
     * Both default to empty strings, so setToken always gets values; initData replaces them only
     * when the intent carries them.
     */
    private String teamId = "";
    private String teamName = "";
    /**
     * Filled by assembleUrl and used as the recipient of every message built from page callbacks.
     */
    private String targetId;
    private String conversationType;

    private KeyBoardHeightUtil keyBoardHeightUtil;
    private Loads mLoads;
    /**
     * When true, both assembleUrl and isCloudDiskPage replace the configured cloud-disk base with
     * a fixed address.
     */
    private boolean testMode=false;
    @BindView(R.id.tv_confirm)
    TextView mConfirm;

    /**
     * Builds the first URL from the intent's "fromWhere" extra, using the configured base. "1" and
     * "5" open the folder page with a JSON "item" query. "2" opens the choose-all page. "3" opens
     * the choose-file page with a document id or a file link. "4" returns the intent's "url"
     * unchanged. Any other value, or none, gives an empty string. As a side effect it sets
     * targetId and conversationType, so it must run before any bridge call builds a message.
     */
    private String assembleUrl(Intent intent) {
        String cloudUrlTail = AppConfig.getConfigInfo(mContext).getData().getCloudDiskUrl();
        // A missing targetId becomes "" and a missing conversationType becomes "private".
        targetId = intent.getStringExtra("targetId") == null ? "" : intent.getStringExtra("targetId");
        conversationType = intent.getStringExtra("conversationType") == null ? "private" : intent.getStringExtra("conversationType");

        if (testMode) {
            cloudUrlTail = "http://192.168.10.6:5001";
        }
        if ("1".equals(intent.getStringExtra("fromWhere"))) {
            cloudUrlTail = cloudUrlTail + "/pages/folder/index";
            // In this branch "messageMap" must hold a Serializable Map. In branch "3" the same key
            // must hold a parcelable FileMessage instead.
            Map target = (Map) intent.getSerializableExtra("messageMap");
            Gson gson = new Gson();
            target.put("fromWhere", "app");
            Map data2 = new HashMap();
            // Prefixing "" turns each value into text, so a missing key becomes the string "null"
            // rather than a null entry.
            data2.put("path", "" + target.get("path"));
            data2.put("fullName", "" + target.get("fullName"));
            data2.put("mount", "" + target.get("mount"));
            target.put("data", data2);
            cloudUrlTail = cloudUrlTail + "?item=" + gson.toJson(target);
            return cloudUrlTail;
        } else if ("2".equals(intent.getStringExtra("fromWhere"))) {
            cloudUrlTail = cloudUrlTail + "/pages/chooseAll/index";
            return cloudUrlTail;
        } else if ("3".equals(intent.getStringExtra("fromWhere"))) {
            cloudUrlTail = cloudUrlTail + "/pages/chooseFile/index";
            String type = intent.getStringExtra("fileType");
            if ("url_file".equals(type)) {
                // A missing documentId extra becomes -1, which is passed to the page as is.
                int fileId = intent.getIntExtra("documentId", -1);
                cloudUrlTail = cloudUrlTail + "?type=1&documentId=" + fileId;
            } else {
                FileMessage fileMessage = (FileMessage) intent.getParcelableExtra("messageMap");
                String url = fileMessage.getMediaUrl().toString();
                String fileName = fileMessage.getName();
                // Uri.encode escapes the link and the name so their own "/", "?" and "&"
                // characters cannot break the query string.
                cloudUrlTail = cloudUrlTail + "?type=2&filePath=" + Uri.encode(url) + "&fileName=" + Uri.encode(fileName);
            }
            return cloudUrlTail;
        } else if ("4".equals(intent.getStringExtra("fromWhere"))) {
            String url = intent.getStringExtra("url");
            if (testMode) {
                url = "http://192.168.10.6:5001";
            }
            return url;
        } else if ("5".equals(intent.getStringExtra("fromWhere"))) {
            cloudUrlTail = cloudUrlTail + "/pages/folder/index";
            Map target = new HashMap();
            Gson gson = new Gson();
            // Missing documentId or parent extras become -1 in the JSON item.
            Integer documentId = intent.getIntExtra("documentId", -1);
            Integer parent = intent.getIntExtra("parent", -1);
            target.put("fromWhere", "app");
            target.put("documentId", documentId);
            target.put("parent", parent);
            cloudUrlTail = cloudUrlTail + "?item=" + gson.toJson(target);
            return cloudUrlTail;
        }
        return "";
    }

    /**
     * Treats a page as part of the cloud disk when its scheme and host match the base without
     * regard to case and its port matches exactly; path and query are ignored. For example, a base
     * of scheme https, host A and port 8443 matches a page at HTTPS, host a, port 8443, but not
     * the same host on http or on another port. Uri.getPort gives -1 when no port is written, so
     * two URLs with no explicit port still match. A null base or page URL gives false, so no token
     * is injected.
     */
    private boolean isCloudDiskPage(String pageUrl) {
        String base = testMode ? "http://192.168.10.6:5001" : AppConfig.getConfigInfo(mContext).getData().getCloudDiskUrl();
        if (base == null || pageUrl == null) {
            return false;
        }
        Uri baseUri = Uri.parse(base);
        Uri pageUri = Uri.parse(pageUrl);
        return baseUri.getScheme() != null && baseUri.getScheme().equalsIgnoreCase(pageUri.getScheme())
                && baseUri.getHost() != null && baseUri.getHost().equalsIgnoreCase(pageUri.getHost())
                && baseUri.getPort() == pageUri.getPort();
    }

    /**
     * Renames a file map from the page in place into the fields the cloud-disk IM message expects,
     * and returns the same map. It sets messageType to "2", adds a "directory" marker for
     * directories, copies name, fileDownloadUrl and fileSizeWitUnit into fileName, fileDownloadUrl
     * and fileSize, and records isShare. The casts need those source values to be strings or
     * absent; a number in any of them throws ClassCastException.
     */
    private Map<String, Object> changeKeyName(Map<String, Object> file, boolean changeFileType) {

        String type = (String) file.get("type");
        file.put("messageType", "2");
        if ("directory".equals(type)) {
            file.put("directory", "xxx.directory");
        }

        String name = (String) file.get("name");
        String url = (String) file.get("fileDownloadUrl");
        String size = (String) file.get("fileSizeWitUnit");
        file.put("fileName", name);
        file.put("fileDownloadUrl", url);
        file.put("fileSize", size);
        file.put("isShare", changeFileType);
        return file;


    }

    /**
     * Page callback with a JSON array of files. Each file becomes a share-marked cloud-disk
     * message to targetId. Nothing is sent here: the whole list goes to MessageForwardActivity
     * under "cloud_disk_data". Like every bridge method, it runs on the WebView's script thread,
     * not the UI thread.
     */
    @JavascriptInterface
    public void h5SelectMessageForward(String fileJson) {
        List<Map> files = JSON.parseArray(fileJson, Map.class);
        ArrayList<Message> messageList = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            Map<String, Object> map = files.get(i);
            Map jsonMap = changeKeyName(map, true);
            CloudDiskNoticeMessage cloudDiskNoticeMessage = CloudDiskNoticeMessage.obtain(new Gson().toJson(jsonMap));
            // Any conversationType other than "private" is sent as a group conversation.
            messageList.add(Message.obtain(targetId, conversationType.equals("private") ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP, cloudDiskNoticeMessage));
        }

        Intent intent = new Intent(mContext, MessageForwardActivity.class);
        intent.putExtra("type", "app:clouddisk");
        Bundle b = new Bundle();
        b.putSerializable("cloud_disk_data", messageList);
        intent.putExtras(b);
        startActivity(intent);
    }

    @JavascriptInterface
    public void confirmSendFileToIM(String fileJson) {
        List<Map> files = JSON.parseArray(fileJson, Map.class);
        for (int i = 0; i < files.size(); i++) {
            Map<String, Object> map = files.get(i);
            Map jsonMap = changeKeyName(map, false);
            CloudDiskNoticeMessage cloudDiskNoticeMessage = CloudDiskNoticeMessage.obtain(new Gson().toJson(jsonMap));
            Message message = Message.obtain(targetId, conversationType.equals("private") ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP, cloudDiskNoticeMessage);
            IMCenter.getInstance().sendMessage(message, "云盘消息", "", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    finish();
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    // The toast is posted to the UI thread before it is shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortToastCenter(mContext, "发送失败");
                        }
                    });
                }
            });
        }
    }

    @SuppressLint({"JavascriptInterface", "WrongConstant"})
    @Override
    public void initData() {
        int sdkInt = Build.VERSION.SDK_INT;
        mLoads = new Loads(mContext);
        try {
            keyBoardHeightUtil = new KeyBoardHeightUtil(mContext, findViewById(android.R.id.content), this);
            // The watcher starts 500 ms later through the root view's queue. The null check covers
            // the case where the constructor above threw, leaving the field unset.
            mRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (keyBoardHeightUtil != null) {
                        keyBoardHeightUtil.start();
                    }
                }
            }, 500);
        } catch (Exception e) {
        }
        Intent intent = getIntent();
        if (intent.getStringExtra("teamId") != null) teamId = intent.getStringExtra("teamId");
        if (intent.getStringExtra("teamName") != null) teamName = intent.getStringExtra("teamName");
        WebSettings webViewSettings = mWebView.getSettings();
        WebUtils.webSetting(webViewSettings);
        // Force dark exists only from API 29, so older versions keep the page's own colours in
        // both modes.
        if (ScreenUtils.isNightMode(mContext)) {
            if (sdkInt >= 29)
                webViewSettings.setForceDark(WebSettings.FORCE_DARK_ON);
        } else {
            if (sdkInt >= 29)
                webViewSettings.setForceDark(WebSettings.FORCE_DARK_OFF);
        }
        String url = assembleUrl(intent);
        // Registered before loadUrl so that the first page can already call the bridge methods on
        // the mAndroid object.
        mWebView.addJavascriptInterface(this, "mAndroid");
        mWebView.loadUrl(url);

        if (!mLoads.isShowing()) {
            mLoads.show();
        }
        // onPageFinished runs for every later navigation too, not only the first load.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mWebView.requestFocus(View.FOCUS_DOWN);
                mWebView.setEnabled(true);
                if (isCloudDiskPage(url)) {
                    // Backslashes and single quotes in the team name are escaped so the name stays
                    // inside its quoted argument; for example, a'b becomes a\'b.
                    mWebView.loadUrl("JavaScript:setToken('" + AppConfig.getToken(mContext) + "','" + teamId + "','" + teamName.replace("\\", "\\\\").replace("'", "\\'") + "')");
                }
                if (mLoads.isShowing()) {
                    mLoads.dismiss();
                }
            }


        });




        mWebView.setWebChromeClient(new WebChromeClient() {



            // Serves pages that open a new window. A new WebView with JavaScript on and this same
            // chrome client is handed back through the transport message. Returning true tells the
            // WebView the window was created.
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                          android.os.Message resultMsg) {
                WebView childWebView = new WebView(mContext);
                WebSettings webSettings = childWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                childWebView.setWebViewClient(new WebViewClient());
                childWebView.setWebChromeClient(this);
                WebView.WebViewTransport transport =
                        (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(childWebView);
                resultMsg.sendToTarget();
                return true;
            }

            // Android 5.0+
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Only one chooser request can be pending. An earlier unanswered callback is
                // completed with null before the new one is stored.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    // Multiple selection is always requested, so onActivityResult handles both
                    // single-data and clip-data results.
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // Returning false tells the WebView that this callback will not be invoked, so
                    // it is dropped here.
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        });
    }

    /**
     * Deletes the direct entries of the SDK cache directory, then the directory itself, and drops
     * the two WebView databases by name. Failed deletes, such as a subfolder that is not empty,
     * are ignored.
     */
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

    @JavascriptInterface
    public void cloudFileToWX(String fileJson) {
        List<Map> files = JSON.parseArray(fileJson, Map.class);
        for (int i = 0; i < files.size(); i++) {
            Map<String, Object> map = files.get(i);
            String fileDownloadUrl = (String) map.get("fileUrl");
            String fileName = (String) map.get("name");
            Loads loads = new Loads(mContext);
            loads.show();
            File file = new File(mContext.getExternalFilesDir(null) + "/shareData/");
            if (!file.exists())
                file.mkdirs();
            FileMapper.downLoadFile(fileDownloadUrl, new FileCallback(file.getAbsolutePath(), fileName) {
                @Override
                public void onError(Response<File> response) {
                    super.onError(response);

                }

                @Override
                public void onSuccess(Response<File> response) {
                    // Rebuilt from the same directory and name given to FileCallback, so this
                    // points at the downloaded file.
                    File shareFile = new File(file.getAbsolutePath() + "/" + fileName);
                    // Called for its read-permission grant; the share below uses the plain file
                    // path.
                    getFileUri(mContext, shareFile);
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    shareParams.setTitle(fileName);
                    shareParams.setFilePath(shareFile.getPath());
                    shareParams.setShareType(Platform.SHARE_FILE);
                    wechat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            Toast.makeText(mContext, "分享成功!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            Toast.makeText(mContext, "分享失败!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            Toast.makeText(mContext, "分享取消!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    //执行文件分享
                    wechat.share(shareParams);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (loads.isShowing()) {
                        loads.dismiss();
                    }
                }
            });
        }
    }

    //获取转换后的Uri
    public String getFileUri(Context context, File file) {
        // For an existing file, returns its content URI from the app's FileProvider authority and
        // grants read access to the app's own package. A null or missing file gives null.
        if (file != null && file.exists()) {
            Uri uriData = FileProvider.getUriForFile(context, "com.melnemex.huaxiang.fileprovider", file);
            //将uri授权给自己
            context.grantUriPermission("com.melnemex.huaxiang", uriData,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uriData.toString();
        } else {
            return null;
        }
    }

    @JavascriptInterface
    public void sendMessageToAndroid() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
                ToastUtils.showShortToastCenter(mContext, "转存成功");
                clearWebView();
                mWebView.loadUrl("JavaScript:removLocalStorage()");
            }
        });
    }

    @JavascriptInterface
    public void closeWebView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("JavaScript:removLocalStorage()");
                finish();
            }
        });
    }

    /**
     * mUploadMessage is the single-URI callback read by the pre-Lollipop branch of
     * onActivityResult. uploadMessage holds the multi-URI callback from onShowFileChooser until a
     * result arrives.
     */
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Ties the chooser launched in onShowFileChooser to its result here.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null || intent == null) {
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                    }
                    uploadMessage = null;
                    return;
                }
                if (intent.getData() != null) {//选择一个
                    // parseResult also gives null when resultCode is not RESULT_OK.
                    uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                } else if (intent.getClipData() != null) {//多选
                    // A multi-select result arrives as clip data; for example, three picked files
                    // give a Uri array of length 3, in pick order.
                    Uri[] filePathCallback = new Uri[intent.getClipData().getItemCount()];
                    for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                        filePathCallback[i] = intent.getClipData().getItemAt(i).getUri();
                    }
                    uploadMessage.onReceiveValue(filePathCallback);
                } else {
                    uploadMessage.onReceiveValue(null);
                }
                uploadMessage = null;
            }
        } else {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (mUploadMessage == null || intent == null) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                    }
                    mUploadMessage = null;
                    return;
                }
                // The pre-Lollipop path answers null unless the result is RESULT_OK.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else
                Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_cloud_disk;
    }

    @Override
    protected boolean isNeedStatusBarColor() {
        return true;
    }

    /**
     * Both the back toolbar and the confirm text call this handler, but only the back toolbar acts
     * here.
     */
    @OnClick({R.id.back_toolBar, R.id.tv_confirm})
    public void onClick(View view) {
        if (view.getId() == R.id.back_toolBar) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, clears the WebView caches and asks the page to drop its
        // localStorage.
        clearWebView();
        mWebView.loadUrl("JavaScript:removLocalStorage()");
    }

    @Override
    public void onKeyBoardHeightChanged(int screenHeight, int keyboardHeight) {
        // A positive height means the keyboard is up: the top bar and status bar turn dark. Zero
        // restores white.
        if (keyboardHeight > 0) {
            rlTop.setBackgroundColor(getResources().getColor(R.color.color_black_article));
            StatusBarUtil.setColor(this, getResources().getColor(R.color.color_black_article), 0);
        } else {
            rlTop.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history; only with no history left does default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) { //表示按返回键,做返回处理
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isSoftInputShowed() {
        // Gives false while the watcher is unset, for example when its constructor threw in
        // initData.
        if (keyBoardHeightUtil != null) {
            return keyBoardHeightUtil.isSoftInputShowed();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView along with the activity, so page work stops while in the background.
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView that onPause paused.
        mWebView.onResume();
    }
}
