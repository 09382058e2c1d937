/*
 * Hosts a study page in a WebView and links it to native screens. initData builds the page address
 * from the configured invite base and loads it. When a page on the same scheme, host and port
 * finishes loading, the token and item id are pushed into it through a JavaScript call. The page
 * calls back through the methods exposed as mCustomJS to close the screen, open a share sheet,
 * open a user profile or return a result. File uploads from the page open a chooser activity, and
 * onActivityResult hands the picked files to the stored callback.
 */
package com.melnemex.huaxiang.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.GroupUserInfoActivity;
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

import java.util.HashMap;

public class StudyDetailActivity extends BaseActivity {
    /**
     * The generated view binding fills this from R.id.webView; every lifecycle method below uses
     * it.
     */
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Address of the hosted page, and also the reference for isAppPage, which compares each
     * visited URL with its scheme, host and port.
     */
    private String mUrl;
    private String mId;
    private Loads mLoads;
    /**
     * These hold the share details last sent by studyShare. The dialog handlers read the fields at
     * click time, so a later studyShare call changes what an already open dialog shares.
     */
    private String mCover;
    private String mTitle;
    private String mSubTitle;
    private String mLinkUrl;

    /**
     * Pending callback for the single-file chooser path. openFileChooser sets it, and it is
     * cleared after a FILECHOOSER_RESULTCODE result is delivered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * The two request codes must differ, because onActivityResult uses them to decide which
     * pending callback gets the result.
     */
    public static final int FILECHOOSER_RESULTCODE = 5173;
    /**
     * Pending callback from onShowFileChooser. Only one is kept at a time, and it is cleared after
     * a FILECHOOSER_RESULTCODE_FOR_ANDROID_5 result is delivered.
     */
    private ValueCallback<Uri[]> mUploadMessage5;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;

    @Override
    public int bindLayout() {
        return R.layout.activity_study_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The route is added after the configured base as a fragment, which isAppPage ignores;
        // only the base's scheme, host and port decide what counts as an app page.
        mUrl = AppConfig.getConfigInfo(mContext).getData().getInvite() + "/#/pages/study/studyDetail";
        mId = intent.getStringExtra("id");
        mLoads = new Loads(mContext);
        // The loading indicator stays up until the first onPageFinished dismisses it.
        mLoads.show();
        WebUtils.webSetting(mWebView.getSettings());
        // Page scripts see this activity's @JavascriptInterface methods as mCustomJS. Those calls
        // arrive on the WebView's bridge thread rather than the UI thread, so each one posts its
        // work with runOnUiThread.
        mWebView.addJavascriptInterface(this, "mCustomJS");
        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mLoads.isShowing()) {
                    mLoads.dismiss();
                }
                // Every finished page on the app origin gets the token and id again, not only the
                // first load.
                if (isAppPage(url)) {
                    getDefaultGroup();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the request is cancelled rather than allowed to go on,
                // so that page is not shown.
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that leave the app origin are handed to whatever app handles ACTION_VIEW.
                // Returning true keeps the WebView from loading them itself. If no app can handle
                // the link, the tap simply does nothing.
                if (!isAppPage(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // no app available to open this link
                    }
                    return true;
                }
                // Links on the app origin are loaded into this same WebView.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A request that is still pending is first completed with null, so the WebView is
                // released from it before the new callback takes its place.
                if (mUploadMessage5 != null) {
                    mUploadMessage5.onReceiveValue(null);
                    mUploadMessage5 = null;
                }
                mUploadMessage5 = filePathCallback;

                // createIntent builds the picker from the accept types and options the page asked
                // for.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                } catch (ActivityNotFoundException e) {
                    // Returning false tells the WebView this callback will not be invoked, so the
                    // field is dropped here as well.
                    mUploadMessage5 = null;
                    return false;
                }
                return true;
            }

            // These openFileChooser overloads carry no @Override. Each one chains to the
            // three-argument form with defaults.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "*/*");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg, acceptType, null);
            }

            // acceptType and capture are ignored: the picker always asks for any openable content,
            // and its result comes back under FILECHOOSER_RESULTCODE.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                StudyDetailActivity.this.startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }
        });
    }

    private boolean isAppPage(String url) {
        if (url == null || mUrl == null) return false;
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(mUrl);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    /**
     * Sends the token and item id to the page as one JSON string in a call such as
     * appSetUserData('{"token":...,"id":...}'). The page must define appSetUserData, and it is
     * called only after onPageFinished.
     */
    private void getDefaultGroup() {
        JSONObject params = new JSONObject();
        params.put("token", AppConfig.getToken(mContext));
        params.put("id", mId);
        mWebView.loadUrl("JavaScript:appSetUserData('" + params.toString() + "')");
    }

    @JavascriptInterface
    public void closeWebView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @JavascriptInterface
    public void studyShare(String cover, String title, String subTitle, String linkUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCover = cover;
                mTitle = title;
                mSubTitle = subTitle;
                mLinkUrl = linkUrl;

                //弹窗样式
                NiceDialog.init()
                        .setLayoutId(R.layout.study_share_dialog_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                LinearLayout llCopy = holder.getView(R.id.ll_copy);
                                LinearLayout llShareApp = holder.getView(R.id.ll_share_app);
                                TextView tvCancel = holder.getView(R.id.tv_cancel);
                                LinearLayout ll_wx = holder.getView(R.id.ll_wx);
                                LinearLayout ll_wx_moments = holder.getView(R.id.ll_wx_moments);
                                //取消
                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cancel only closes the sheet; it shares nothing.
                                        dialog.dismiss();
                                    }
                                });

                                // Copy and in-app forward both close the sheet first and then act
                                // on the stored fields.
                                llCopy.setOnClickListener(v -> copyLink(dialog, v));
                                llShareApp.setOnClickListener(v -> shareInApp(dialog, v));
                                ll_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The sheet is closed before sharing starts, so the result
                                        // is shown only through the toasts below.
                                        dialog.dismiss();
                                        //微信好友
                                        Platform weChatFriends= ShareSDK.getPlatform(Wechat.NAME);
                                        Platform.ShareParams shareParams=new Platform.ShareParams();
                                        // When StringUtil.isSpace reports a field as blank, a
                                        // fixed default title, image or link is used, so every
                                        // share has all three.
                                        if(StringUtil.isSpace(mTitle)){
                                            shareParams.setTitle("欢迎使用化象");
                                        }else{
                                            shareParams.setTitle(mTitle);
                                        }
                                        if(StringUtil.isSpace(mCover)){
                                            shareParams.setImageUrl("https://img-blog.csdnimg.cn/8d2ca9df195341f09622354821b1f6bf.png");
                                        }else{
                                            shareParams.setImageUrl(mCover);
                                        }
                                        if(StringUtil.isSpace(mLinkUrl)){
                                            shareParams.setUrl("https://www.shareapp.example");
                                        }else {
                                            shareParams.setUrl(mLinkUrl);
                                        }
                                        // A webpage share sends a link card made from the title,
                                        // image and URL set above.
                                        shareParams.setShareType(Platform.SHARE_WEBPAGE);
                                        // Success, failure and cancel each show a short toast. The
                                        // listener is set before share is called, so it sees this
                                        // share's result.
                                        weChatFriends.setPlatformActionListener(new PlatformActionListener() {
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
                                        weChatFriends.share(shareParams);
                                    }
                                });

                                ll_wx_moments.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Works the same way as the friend branch, but targets
                                        // WechatMoments with the same fallbacks and toasts.
                                        dialog.dismiss();
                                        //微信朋友圈
                                        Platform platform= ShareSDK.getPlatform(WechatMoments.NAME);
                                        Platform.ShareParams shareParams=new Platform.ShareParams();
                                        if(StringUtil.isSpace(mTitle)){
                                            shareParams.setTitle("欢迎使用化象");
                                        }else{
                                            shareParams.setTitle(mTitle);
                                        }
                                        if(StringUtil.isSpace(mCover)){
                                            shareParams.setImageUrl("https://img-blog.csdnimg.cn/8d2ca9df195341f09622354821b1f6bf.png");
                                        }else{
                                            shareParams.setImageUrl(mCover);
                                        }
                                        if(StringUtil.isSpace(mLinkUrl)){
                                            shareParams.setUrl("https://www.shareapp.example");
                                        }else {
                                            shareParams.setUrl(mLinkUrl);
                                        }
                                        shareParams.setShareType(Platform.SHARE_WEBPAGE);
                                        platform.setPlatformActionListener(new PlatformActionListener() {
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
                                        platform.share(shareParams);
                                    }
                                });
                            }

                             //复制链接
                              private void copyLink(BaseNiceDialog dialog, View v) {
                                  // With a blank link the sheet still closes, but nothing is
                                  // copied and no toast is shown.
                                  dialog.dismiss();
                                  if (!StringUtil.isSpace(mLinkUrl)) {
                                      StringUtil.copyToClipboard(mContext, mLinkUrl);
                                      ToastUtils.showShortToastCenter(mContext, "链接已复制");
                                  }
                              }
                               //转发
                              private void shareInApp(BaseNiceDialog dialog, View v) {
                                  // Opens StudyShareActivity with the current share fields plus
                                  // the fixed type and fromType markers as extras; this screen
                                  // stays open underneath.
                                  dialog.dismiss();
                                  Intent intent = new Intent(mContext, StudyShareActivity.class);
                                  intent.putExtra("title", mTitle);
                                  intent.putExtra("linkUrl", mLinkUrl);
                                  intent.putExtra("cover", mCover);
                                  intent.putExtra("type", "study");
                                  intent.putExtra("fromType", "external");
                                  startActivity(intent);

                              }
                        })
                        .setOutCancel(true)
                        .setDimAmount(0.5f)
                        .setGravity(Gravity.BOTTOM)
                        .setAnimStyle(R.style.BottomDialogAnimation)
                        .show(getSupportFragmentManager());
            }
        });
    }

    @JavascriptInterface
    public void clickHead(String userId, String group) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mContext, GroupUserInfoActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("group", group);
                startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void notStudyFind(String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                setResult(3, intent);
                finish();
            }
        });

    }

    //文件选择回调
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request codes other than the two chooser codes are left to the superclass.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // With no callback pending, for example after one was already delivered, the result is
            // ignored.
            if (null == mUploadMessage) return;
            Uri result = null;
            // A cancelled pick or a missing intent delivers null, which still completes the
            // callback so the page can ask again.
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessage5) return;
            // parseResult returns null when the pick was cancelled, otherwise the chosen URIs; the
            // callback is cleared after it is completed.
            Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            mUploadMessage5.onReceiveValue(result);
            mUploadMessage5 = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once destroyed, the WebView must not be used again.
        mWebView.destroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history. Only when there is nothing to go back to
        // does the key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity.
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }
}
