/*
 * Shows a remote document inside a WebView by loading a preview page whose query carries the
 * download URL from the launching Intent, Base64-encoded and then URI-encoded, and lets the user
 * open the file in another app or save it locally. Both buttons ask for read and write storage
 * permission with their own request code, and doSomeThings runs the branch for that code. Each
 * branch finds an existing copy under external storage or downloads one with a FileCallback, then
 * opens it or announces it to the media scanner. When the WebView shows a custom view such as
 * full-screen video, the layout swaps into the video container and fullScreen flips the
 * orientation.
 */
package com.melnemex.huaxiang.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.WebUtils;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.Base64Utils;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.melnemex.huaxiang.utils.URIEncoder;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;

public class FileActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout backsToolBar;
    @BindView(R.id.title)
    TextView titleToolBar;
    @BindView(R.id.webView_file)
    WebView mWebView;
    @BindView(R.id.flVideoContainer)
    FrameLayout mFlVideoContainer;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    /**
     * Progress dialog created in initData and shown until the first page finishes; the
     * open-in-other-app branches show it again and their callbacks dismiss it.
     */
    private Loads mLoads;

    @BindView(R.id.open_other)
    TextView openOther;
    @BindView(R.id.view)
    View mViews;

    @BindView(R.id.rightText)
    TextView rightText;
    /**
     * Preview page address built once in initData from mDownUrl and loaded into the WebView.
     */
    private String mUrl;
    /**
     * Raw URL from the "downUrl" extra; every download fetches from it, and the preview URL wraps
     * it.
     */
    private String mDownUrl;
    /**
     * Reused permission list, cleared before each request so repeated taps don't pile up duplicate
     * entries.
     */
    private ArrayList<String> mPermission = new ArrayList<>();
    /**
     * Request codes passed to getPermissions and compared in doSomeThings: 0x01 opens the file in
     * another app, 0x02 saves it.
     */
    private int FILE_DOWNLOAD_CODE = 0x01;
    private int DOWNLOAD_CODE = 0x02;
    /**
     * Display name from the "fileName" extra, used after punctuation stripping as the local file
     * name.
     */
    private String mFileName;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * 全屏*
     */
    private void fullScreen() {
        // Chooses by the current orientation. From portrait it hides mViews, forces landscape and
        // makes the status bar transparent; otherwise it shows mViews and sets the orientation
        // back to unspecified. Show and hide of the custom view both call it, so each pair of
        // calls goes there and back.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            mViews.setVisibility(View.GONE);
            //强制为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // 将状态栏颜色透明
            StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        } else {
            mViews.setVisibility(View.VISIBLE);
            //恢复默认方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Fallback download used when no file id can be read from the URL: the file goes straight into
     * the shared tbs_data folder, then opens on success.
     */
    private void initDownLoad() {
        // The child path starts with a slash, and File joins it under the storage root as a
        // relative path.
        File exportPath = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/tbs_data/");
        if (!exportPath.exists()) {
            // Creates the whole folder chain if missing, so FileCallback has a folder to write
            // into.
            exportPath.mkdirs();
        }

        // Shows the dialog only if it is not already up, for example while initData's dialog is
        // still waiting for the page.
        if (mLoads != null && !mLoads.isShowing()) {
            mLoads.show();
        }

        // Removes newlines, spaces and ASCII or full-width punctuation, including '/', but keeps
        // '.', '-' and '_'; for example "my report(v2).pdf" becomes "myreportv2.pdf".
        String fileName = mFileName.replaceAll("[\n" +
                "`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");

        FileMapper.downLoadFile(mDownUrl, new FileCallback(exportPath.getAbsolutePath(), fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                mLoads.dismiss();
                // Rebuilds the same folder-plus-name path that was given to FileCallback, so the
                // opened file is the one just written.
                String path = exportPath.getAbsolutePath() + "/" + fileName;
                FileUtils.openFile(mContext, fileName, Uri.parse(path));
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                mLoads.dismiss();
            }
        });
    }

    /**
     * Runs the action for the request code chosen in onClick, using mDownUrl and mFileName set in
     * initData.
     */
    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode == FILE_DOWNLOAD_CODE) {
            String downUrl = mDownUrl;
            // Only URLs containing that host string and a slash use the per-file cache below; any
            // other URL, or a blank one, falls back to initDownLoad.
            if (!StringUtil.isSpace(downUrl) && downUrl.contains("myhuaweicloud.com") && downUrl.contains("/")) {
                String[] split = downUrl.split("/");
                // Takes the last path segment, and then the text before its first dot as the id;
                // for example ".../abc123.docx" gives "abc123", and "a.b.pdf" gives "a".
                String s = split[split.length - 1];
                if (s.contains(".")) { //判断是否存在  存在就查看
                    String fileId = s.split("\\.")[0];
                    String fileName = mFileName.replaceAll("[\n" +
                            "`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");

                    // Cached copies live at tbs_data/<fileId>/<cleaned name>, so two files with
                    // the same display name but different ids stay apart.
                    File fileFind = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/tbs_data/" +
                            fileId + "/" + fileName);
                    // An earlier download is opened straight from disk with no network request.
                    if (fileFind.exists()) { //文件已经存在
                        String path = fileFind.getAbsolutePath();
                        FileUtils.openFile(mContext, fileName, Uri.parse(path));
                    } else { //不存在下载
                        File exportPath = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/tbs_data/" + fileId);
                        if (!exportPath.exists()) { //下载路径
                            exportPath.mkdirs();
                        }

                        if (mLoads != null && !mLoads.isShowing()) {
                            mLoads.show();
                        }

                        // Same download-then-open callback as initDownLoad, but the target is the
                        // per-id folder.
                        FileMapper.downLoadFile(mDownUrl, new FileCallback(exportPath.getAbsolutePath(), fileName) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                mLoads.dismiss();
                                String path = exportPath.getAbsolutePath() + "/" + fileName;
                                FileUtils.openFile(mContext, fileName, Uri.parse(path));
                            }

                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                mLoads.dismiss();
                            }
                        });
                    }
                } else {
                    initDownLoad();
                }
            } else {
                initDownLoad();
            }
        } else if (requestCode == DOWNLOAD_CODE) { //下载
            String fileName = mFileName;
            // Looks for the raw, uncleaned name directly under tbs_data.
            File fileFind = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/tbs_data/" + fileName);
            if (fileFind.exists()) { //文件已经存在
                // 通知图库更新
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileFind)));
                ToastUtils.showLongToastCenter(mContext, "下载成功" + fileFind.getPath());
            } else {
                File exportPath = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/");
                if (!exportPath.exists()) { //下载路径
                    exportPath.mkdirs();
                }

               String  fileNames = fileName.replaceAll("[\n" +
                        "`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");

                // The progress dialog is not shown in this branch; the only feedback is the toast
                // in onSuccess.
                FileMapper.downLoadFile(mDownUrl, new FileCallback(exportPath.getAbsolutePath(), fileNames) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        File downFile = new File(exportPath.getAbsolutePath() + "/" + fileNames);
                        // Broadcasts only if the file is really on disk, but the toast with the
                        // path shows either way.
                        if (downFile.exists()) {
                            // 通知图库更新
                            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(downFile)));
                        }
                        ToastUtils.showLongToastCenter(mContext, "下载成功" + downFile.getPath());
                    }


                });
            }

        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        Intent intent = getIntent();
        mDownUrl = intent.getStringExtra("downUrl");
        // Base64 and then URI-component encoding let the whole URL travel as one query value;
        // Base64 characters such as '+', '/' and '=' end up percent-escaped.
        String base64 = Base64Utils.strConvertBase(mDownUrl);
        String encodeURIComponent = URIEncoder.encodeURIComponent(base64);
        mUrl = "https://view.filepreview.example/onlinePreview?url=" + encodeURIComponent;
        mFileName = intent.getStringExtra("fileName");
        // Any non-blank "type" extra shows the "download" text button; only "study" also reports
        // the view to the server.
        if (!StringUtil.isSpace(intent.getStringExtra("type"))) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText("下载");
            rightText.setTextColor(getResources().getColor(R.color.colorBlue_1784FF));
            if (intent.getStringExtra("type").equals("study")) {
                String taskId = intent.getStringExtra("taskId");
                String fileId = intent.getStringExtra("fileId");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("fileId", fileId);
                jsonObject.put("taskId", taskId);
                // Posts fileId and taskId as JSON; on success it sets result code 2 with an empty
                // Intent, which the launching screen gets when this one finishes.
                StudyMapper.enclosureStudy(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(BaseBean data) {
                        Intent intent = new Intent();
                        setResult(2, intent);
                    }
                });
            }
        }

        // Shown before loading; the WebViewClient's onPageFinished dismisses it.
        mLoads = new Loads(mContext);
        mLoads.show();
        //根据设置初始化WebView
        WebSettings webSettings = mWebView.getSettings();
        WebUtils.webSetting(webSettings);
        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时取消加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire for each page or redirect, so it dismisses only while
                // the dialog is still up.
                if (FileActivity.this.mLoads.isShowing()) {
                    FileActivity.this.mLoads.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);    //在此处将链接拦截在自己的WebView里加载显示，否则会使用浏览器打开你指定的链接
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {   //页面加载错误的回调
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            // Undoes onShowCustomView: fullScreen flips the orientation back, the main layout
            // comes back, and the container is emptied so it drops the custom view.
            @Override
            public void onHideCustomView() {
                //退出全屏
                fullScreen();
                rl_view.setVisibility(View.VISIBLE);
                mFlVideoContainer.setVisibility(View.GONE);
                mFlVideoContainer.removeAllViews();
                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                //全屏
                fullScreen();
                // Hides the main layout and puts the view supplied by the WebView, such as HTML5
                // video, into the full-screen container.
                rl_view.setVisibility(View.GONE);
                mFlVideoContainer.setVisibility(View.VISIBLE);
                mFlVideoContainer.addView(view);
                super.onShowCustomView(view, callback);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Goes back one page while the WebView has an earlier history entry; otherwise the
        // activity finishes.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_file_preview;
    }

    /**
     * Both buttons ask for the same two storage permissions and differ only in the request code
     * that picks the doSomeThings branch.
     */
    @OnClick({R.id.back, R.id.open_other, R.id.rightText})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.open_other:
                mPermission.clear();
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                getPermissions(FILE_DOWNLOAD_CODE, mPermission);
                break;
            case R.id.rightText:
                mPermission.clear();
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                getPermissions(DOWNLOAD_CODE, mPermission);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause and resume to the WebView so its page activity stops and restarts with
        // the screen.
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }
}
