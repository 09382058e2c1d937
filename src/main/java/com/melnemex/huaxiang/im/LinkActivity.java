/*
 * Hosts a web page, whose address comes in the launching intent, inside a WebView. The screen has
 * a toolbar title, a loading indicator, an error panel that retries when tapped, and a dialog that
 * offers to open the same address in an external app. initData reads the extras, configures the
 * WebView and installs two clients. The WebViewClient keeps http and https navigation in this view
 * and passes other schemes to the system. The WebChromeClient connects file inputs on the page to
 * a system picker, and the picker's answer returns through onActivityResult. Pause, resume and
 * destroy are forwarded to the WebView, and the back key walks the WebView history first.
 */
package com.melnemex.huaxiang.im;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.WebUtils;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

public class LinkActivity extends BaseActivity {

    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.browser)
    ImageView browser;

    /**
     * Address from the "url" extra, loaded at start and reused by the open-in-browser dialog.
     * initData calls contains() on it, so it must be non-null there.
     */
    private String mUrl;
    /**
     * Set only when the "title" extra is not blank. While it stays null, onPageFinished shows each
     * page's own title instead.
     */
    private String mTitle;
    /**
     * Shown before the first load and dismissed on the first finished page. The isShowing check
     * makes later page finishes skip the dismiss.
     */
    private Loads mLoads;
    @BindView(R.id.ll_error)
    LinearLayout LlError;

    @Override
    public int bindLayout() {
        return R.layout.activity_link;
    }

    /**
     * Pages call this as mCustomJS.closeWebView(). JavaScript bridge calls arrive off the main
     * thread, so finish is posted to the UI thread.
     */
    @JavascriptInterface
    public void closeWebView(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initData() {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        if (!StringUtil.isSpace(intent.getStringExtra("title"))) {
            mTitle = intent.getStringExtra("title");
            titleToolBar.setText(mTitle);
        }
        // The indicator is shown before configuring and loading, so it covers the whole first
        // load.
        mLoads = new Loads(mContext);
        mLoads.show();
        WebSettings settings = mWebView.getSettings();
        WebUtils.webSetting(settings);
        // Registers this activity under the name mCustomJS, which makes every @JavascriptInterface
        // method here callable from pages in this view; closeWebView is the only one.
        mWebView.addJavascriptInterface(this, "mCustomJS");
        mWebView.loadUrl(mUrl);

        // Addresses containing the configured domain switch this view's user agent to appClient.
        // Other addresses keep whatever WebUtils.webSetting set.
        if (mUrl.contains(AppConfig.DOMAIN_NAME)) {
            settings.setUserAgentString("appClient");
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The toolbar follows the page title only when no title came in the intent. A
                // blank page title clears the toolbar instead of leaving the previous page's
                // title.
                if (StringUtil.isSpace(mTitle)) {
                    if (!StringUtil.isSpace(view.getTitle())) {
                        titleToolBar.setText(view.getTitle());
                    } else {
                        titleToolBar.setText("");
                    }
                }
                if (mLoads.isShowing()) {
                    mLoads.dismiss();
                }

            }


            // Swaps the WebView for the error panel. Tapping the panel, handled in onClick,
            // reverses the swap and reloads.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LlError.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so a page with a certificate problem is not
                // shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false for a null URL leaves the navigation to the WebView itself.
                if (s == null) return false;
                // 非 http(s) 链接交给系统处理
                if (!s.startsWith("http:") && !s.startsWith("https:")) {
                    // For example, a tel: link becomes an ACTION_VIEW intent limited to browsable
                    // activities, with component and selector cleared so the system's intent
                    // matching picks the app. If no app accepts it, the exception is swallowed and
                    // the page stays put, because true is still returned.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(s));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                // http and https links are loaded explicitly in this same view, and returning true
                // marks the navigation as handled.
                webView.loadUrl(s);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only one request may be pending. An older, unanswered callback is first
                // completed with null, which the page sees as a cancelled pick.
                if (mUploadMessage5 != null) {
                    mUploadMessage5.onReceiveValue(null);
                    mUploadMessage5 = null;
                }
                mUploadMessage5 = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    // If no activity can handle the picker intent, the stored callback is dropped
                    // and false is returned, so this client does not answer that callback.
                    startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                } catch (ActivityNotFoundException e) {
                    mUploadMessage5 = null;
                    return false;
                }
                return true;
            }

            // The public WebChromeClient does not declare these overloads, so they run only if the
            // WebView calls them by name. Each shorter form forwards to the three-argument one.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "*/*");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg, acceptType, null);

            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Stored so onActivityResult can answer it when the picker returns under
                // FILECHOOSER_RESULTCODE.
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

        });
    }

    /**
     * Pending single-Uri callback, set by openFileChooser and cleared once its result is
     * delivered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser, which takes an array of Uris. It is also cleared
     * when the picker cannot be started.
     */
    private ValueCallback<Uri[]> mUploadMessage5;
    /**
     * Request codes that route picker results in onActivityResult. The two must differ so that
     * each result reaches the callback that asked for it.
     */
    public static final int FILECHOOSER_RESULTCODE = 5173;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result that arrives with no pending callback is ignored.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            // 只有返回成功时才取选中的文件
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            // A cancelled pick or an intent with no data arrives as null. The callback is then
            // cleared, so it is answered only once.
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessage5) {
                return;
            }
            // parseResult converts the picker's result code and intent into the Uri array the
            // callback expects, and the callback is then cleared.
            mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            mUploadMessage5 = null;
        }
    }

    @OnClick({ R.id.browser,R.id.ll_error,R.id.backsToolBar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backsToolBar:
                finish();
                break;
            // Retry shows the WebView again and reloads its current page.
            case R.id.ll_error:
                LlError.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                mWebView.reload();
                break;
            // Asks for confirmation and then opens mUrl, the launch address rather than the page
            // currently shown, in an app that handles browsable VIEW intents.
            case R.id.browser:
                NiceDialog.init()
                        .setLayoutId(R.layout.base_dialog_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                                TextView content = holder.getView(io.rong.imkit.R.id.content);
                                TextView btnCancel = holder.getView(R.id.tv_cancel);
                                TextView btnConfirm = holder.getView(R.id.confirm);

                                content.setText("是否从浏览器打开");
                                btnCancel.setText("取消");
                                btnConfirm.setText("确定");

                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                btnConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Uri nestUri = Uri.parse(mUrl);
                                        Intent viewIntent = new Intent("android.intent.action.VIEW", nestUri);
                                        viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                        viewIntent.setComponent(null);
                                        viewIntent.setSelector(null);
                                        // resolveActivity is checked first, so a missing handler
                                        // produces a toast instead of ActivityNotFoundException.
                                        // The dialog closes in either case.
                                        if (getPackageManager().resolveActivity(viewIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                            startActivity(viewIntent);
                                        } else {
                                            ToastUtils.showShortToastCenter(mContext, "无法找到指定的页面,请检查地址后重试!");
                                        }
                                        dialog.dismiss();
                                    }
                                });

                            }
                        })
                        .setOutCancel(true).setDimAmount(0.5f)
                        .show(getSupportFragmentManager());
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView releases its page and resources, and the view must not be used
        // after this call.
        mWebView.destroy();
    }

    // 设置回退
    // 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first. Only when no history is left does the key
        // reach the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause and resume lets the WebView suspend and resume its page work along with
        // the screen.
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

}
