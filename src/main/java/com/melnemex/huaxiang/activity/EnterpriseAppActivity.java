/*
 * The container for the team's H5 apps and the workflow (approval) pages. It loads the "url" extra
 * in an X5 WebView and, on every page of that url's origin, hands the page the signed-in user
 * through appSetUserData('{"teamId","token","userId"[,"entityId"]}'): teamId is the "data_groupId"
 * extra, else the user's default team; entityId comes only with the bind-entity page. Pages call
 * back through mCustomJS: closeWebView(), previewFile(url, name) and downFile(url, name). An
 * <input type=file> opens the system picker. Result code 2 is set from the start, so a caller
 * waiting for it (the home search, request code 3) re-checks the to-do it opened however the page
 * was left; the other callers re-check on any result. The extras "from", "messageId" and "todoId"
 * that the chat cards and the to-do list add are not needed here.
 */
package com.melnemex.huaxiang.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.FilePreviewActivity;
import com.melnemex.huaxiang.base.X5WebUtils;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;

import java.io.File;
import java.util.ArrayList;

public class EnterpriseAppActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    public static final int FILECHOOSER_RESULTCODE = 5173;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;

    private Loads mLoads;
    private String mUrl;
    private String mGroupId;
    private String mEntityId;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessage5;

    @Override
    public int bindLayout() {
        return R.layout.activity_enterprise_app;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initData() {
        setResult(2, new Intent());
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mGroupId = intent.getStringExtra("data_groupId");
        if (StringUtil.isSpace(mGroupId)) {
            mGroupId = AppConfig.getDefaultGroupId(mContext);
        }
        mEntityId = intent.getStringExtra("entityId");

        mLoads = new Loads(mContext);
        mLoads.show();
        WebSettings settings = mWebView.getSettings();
        X5WebUtils.webSetting(settings);
        settings.setUserAgentString("appClient");
        mWebView.addJavascriptInterface(this, "mCustomJS");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (mLoads.isShowing()) {
                    mLoads.dismiss();
                }
                if (isSameOrigin(url)) {
                    sendUserData();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                if (mLoads.isShowing()) {
                    mLoads.dismiss();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url == null) {
                    return false;
                }
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // other schemes (tel:, mailto:, app links) go to the app that handles them
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception ignored) {
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (mUploadMessage5 != null) {
                    mUploadMessage5.onReceiveValue(null);
                }
                mUploadMessage5 = filePathCallback;
                try {
                    startActivityForResult(fileChooserParams.createIntent(), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                } catch (ActivityNotFoundException e) {
                    mUploadMessage5 = null;
                    return false;
                }
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(StringUtil.isSpace(acceptType) ? "*/*" : acceptType);
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }
        });
        mWebView.loadUrl(mUrl);
    }

    /**
     * The token is only handed to pages of the origin the screen was opened with.
     */
    private boolean isSameOrigin(String url) {
        if (StringUtil.isSpace(url) || StringUtil.isSpace(mUrl)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(mUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    /**
     * 向网页传递团队ID、用户ID和token
     */
    private void sendUserData() {
        JSONObject object = new JSONObject();
        object.put("teamId", mGroupId);
        object.put("token", AppConfig.getToken(mContext));
        object.put("userId", AppConfig.getUserInfo(mContext).getData().getUserId());
        if (!StringUtil.isSpace(mEntityId)) {
            object.put("entityId", mEntityId);
        }
        // 转义后放入单引号字符串,避免破坏JS语句
        String json = object.toString().replace("\\", "\\\\").replace("'", "\\'");
        mWebView.loadUrl("JavaScript:appSetUserData('" + json + "')");
    }

    @JavascriptInterface
    public void closeWebView() {
        runOnUiThread(this::finish);
    }

    /**
     * Pictures open in PicActivity from their URL. Other files are downloaded once into the app's
     * Download folder and opened with the TBS reader when it takes the type, else by another app.
     */
    @JavascriptInterface
    public void previewFile(String url, String name) {
        runOnUiThread(() -> {
            if (StringUtil.isSpace(url)) {
                return;
            }
            String fileName = fileName(url, name);
            String type = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : "";
            if (FileUtils.getFileType(type).equals("图片")) {
                ArrayList<String> list = new ArrayList<>();
                list.add(url);
                Intent intent = new Intent(mContext, PicActivity.class);
                intent.putStringArrayListExtra("list", list);
                intent.putExtra("pos", "1");
                startActivity(intent);
                return;
            }
            File file = new File(downloadDir(), fileName);
            if (file.exists()) {
                openLocalFile(file, type);
                return;
            }
            download(url, fileName, () -> openLocalFile(file, type));
        });
    }

    @JavascriptInterface
    public void downFile(String url, String name) {
        runOnUiThread(() -> {
            if (StringUtil.isSpace(url)) {
                return;
            }
            String fileName = fileName(url, name);
            File file = new File(downloadDir(), fileName);
            download(url, fileName, () -> ToastUtils.showShortToastCenter(mContext, "下载成功:" + file.getAbsolutePath()));
        });
    }

    private void openLocalFile(File file, String type) {
        if (TbsFileInterfaceImpl.canOpenFileExt(type)) {
            Intent intent = new Intent(mContext, FilePreviewActivity.class);
            intent.putExtra("path", file.getAbsolutePath());
            intent.putExtra("name", file.getName());
            intent.putExtra("type", type);
            startActivity(intent);
        } else {
            FileUtils.openFile(mContext, file.getName(), Uri.parse(file.getAbsolutePath()));
        }
    }

    private void download(String url, String fileName, Runnable done) {
        if (!mLoads.isShowing()) {
            mLoads.show();
        }
        FileMapper.downLoadFile(url, new FileCallback(downloadDir().getAbsolutePath(), fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                mLoads.dismiss();
                done.run();
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                mLoads.dismiss();
                ToastUtils.showShortToastCenter(mContext, "下载失败");
            }
        });
    }

    /**
     * The app's own external Download folder, which needs no storage permission.
     */
    private File downloadDir() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir != null ? dir : new File(getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * The page's name for the file, else the URL's last segment, with the characters that a file
     * name cannot hold removed: "a/b:c.pdf" becomes "abc.pdf".
     */
    private static String fileName(String url, String name) {
        String fileName = StringUtil.isSpace(name) ? Uri.parse(url).getLastPathSegment() : name;
        if (fileName == null) {
            fileName = "";
        }
        fileName = fileName.replaceAll("[\\\\/:*?\"<>|\n]", "");
        return StringUtil.isSpace(fileName) ? "file_" + System.currentTimeMillis() : fileName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage == null) {
                return;
            }
            mUploadMessage.onReceiveValue(intent == null || resultCode != RESULT_OK ? null : intent.getData());
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (mUploadMessage5 == null) {
                return;
            }
            mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            mUploadMessage5 = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        mWebView.destroy();
    }
}
