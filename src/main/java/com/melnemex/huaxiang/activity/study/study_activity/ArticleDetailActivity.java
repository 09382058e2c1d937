/*
 * Shows a study article inside a WebView whose page address comes from the app config, and links
 * that page with native code. The page calls the methods exposed under the name "mAndroid"
 * (RenderFinish, closeWebView, commentReply, setArticleComment), and the activity calls back into
 * page functions by loading JavaScript: URLs. The article detail request fills shared fields
 * (type, cover, title, read and punch flags, duration, ip), which the render callback, the options
 * menu and the page handshake all read. Once the page reports it has rendered, a reading article
 * gets a one-second countdown that ends by reporting the task complete and posting a "read"
 * EventBus event. A punch-clock article gets a floating button that opens the page's comment box,
 * and a posted comment then posts a "punch" event.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.StudyShareActivity;
import com.melnemex.huaxiang.activity.study.bean.GroupAdminBean;
import com.melnemex.huaxiang.activity.study.bean.StudyTypeBean;
import com.melnemex.huaxiang.activity.study.bean.TaskListBean;
import com.melnemex.huaxiang.activity.study.bean.ThinkTankDetailBean;
import com.melnemex.huaxiang.activity.study.dialog.ReplyCommentDialog;
import com.melnemex.huaxiang.activity.study.study_adapter.DraftsDialogAdapter;
import com.melnemex.huaxiang.activity.study.study_adapter.RecommendAdminAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.X5WebUtils;
import com.melnemex.huaxiang.bean.H5UrlBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.KeyBoardHeightUtil;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.melnemex.huaxiang.utils.intetfaces.KeyBoardHeightChangeListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CacheManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the article page and listens for soft-keyboard height changes so the top bar and status
 * bar can switch colour. The layout comes from bindLayout, and setup happens in initData.
 */
public class ArticleDetailActivity extends BaseActivity implements KeyBoardHeightChangeListener {

    @BindView(R.id.iv_option)
    ImageView ivOption;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.root)
    ViewGroup mRoot;
    /**
     * Article id taken from the launching intent's "id" extra. Every request, share link, report
     * and page handshake is keyed by it, and initData loads nothing when the extra is blank.
     */
    private String mId;
    @BindView(R.id.float_button)
    ImageView mFloatButton;
    @BindView(R.id.back_toolBar)
    RelativeLayout backToolBar;
    @BindView(R.id.countDownTime)
    TextView mDownTime;
    /**
     * Seconds left in the reading countdown. It is set from the detail's duration and decremented
     * by mHandler once per tick; a tick that finds it at 0 completes the task instead.
     */
    private int mCountDownTime;
    /**
     * Created in initData and started half a second later; it reports keyboard height changes to
     * onKeyBoardHeightChanged and answers isSoftInputShowed.
     */
    private KeyBoardHeightUtil mKeyBoardHeightUtil;
    /**
     * Read and punch-clock flags from the article detail. Only the string "1" turns on the
     * countdown or the floating comment button, and a blank value makes RenderFinish fetch the
     * detail again before acting.
     */
    private String mNeedRead;
    private String mNeedPunchClock;
    private String mArticleType;
    private String mCover;
    private String mTitle;
    /**
     * Ip string returned with the article detail. It reaches the page through appSetIp when the
     * detail arrives and inside the appSetUserData payload when an article page finishes loading.
     */
    private String mIp;
    /**
     * Teams with their admin users for the recommend dialog. The same list instance is passed to
     * RecommendAdminAdapter, so selection flags changed here appear in the list after
     * notifyDataSetChanged.
     */
    private ArrayList<GroupAdminBean.DataBean> mGroupAdminList = new ArrayList<>();
    private RecommendAdminAdapter recommendAdminAdapter;
    /**
     * Select-all toggle for the recommend dialog: 0 means the next tap selects every admin, 1
     * means it clears them. It belongs to the activity, so it keeps its value when the dialog is
     * closed and reopened, even after the admin list is fetched again.
     */
    private int mAllAtatus;
    private UserInfoBean mUserInfoBean;
    private String mTaskId;
    private String mPunchId;

    /**
     * Tells the server this article was forwarded; the response body is not used. Both WeChat
     * share buttons call it before they check the config, so the record is sent even if the share
     * then stops with a retry toast.
     */
    private void forwardRecord() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("articleId", mId);
        StudyMapper.getForwardRecord(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
            @Override
            protected void onSuccess2Bean(BaseBean baseBean) {

            }
        });
    }

    /**
     * Shared by both WeChat share actions and shows a short toast for success, failure or cancel.
     */
    PlatformActionListener shareListener = new PlatformActionListener() {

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
    };

    /**
     * Runs the reading countdown as a two-message loop. Message 0 is a tick, and message 1 waits
     * one second and then sends 0. With a duration of 3, RenderFinish shows "3S" and schedules the
     * first tick one second later; the ticks show 2S, 1S and 0S, and the fourth tick, about four
     * seconds in, hides the label and calls completeTask.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // While time remains, count down one second, show it and ask message 1 to
                    // schedule the next tick. Without that request the loop would stop.
                    if (mCountDownTime > 0){
                        mCountDownTime--;
                        mDownTime.setText(mCountDownTime +"S");
                        mHandler.sendEmptyMessage(1);
                    }else {
                        // Time is up: hide the label and report the article as read. The toast and
                        // the "read" event only follow a successful response.
                        mDownTime.setVisibility(View.GONE);
                        JSONObject object = new JSONObject();
                        object.put("articleId", mId);
                        StudyMapper.completeTask(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                            @Override
                            protected void onSuccess2Bean(BaseBean bean) {
                               ToastUtils.showLongToast(mContext,"阅读完成");
                                StudyTypeBean studyTypeBean = new StudyTypeBean();
                                studyTypeBean.setType("read");
                                EventBus.getDefault().post(studyTypeBean);
                            }
                        });
                    }
                    break;
                case 1:
                    // The null check matters because onDestroy sets mHandler to null; once that
                    // happens, a late message does not schedule another tick.
                    if (mHandler != null){
                        mHandler.postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(0);
                            }
                        }, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Sets up the keyboard watcher, then, only when the intent carries a non-blank id, requests
     * the article detail and loads the configured article page with the JavaScript bridge
     * attached. Detail fields and page events arrive later through callbacks, not in this method.
     */
    @SuppressLint({"JavascriptInterface","WrongConstant"})
    @Override
    public void initData() {
        try {
            // Keyboard tracking is optional here: a failure to create the util is swallowed, and
            // isSoftInputShowed then reports false. Start is delayed 500 ms through a post on the
            // root view.
            mKeyBoardHeightUtil = new KeyBoardHeightUtil(mContext, findViewById(android.R.id.content), this);
            mRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mKeyBoardHeightUtil != null){
                        mKeyBoardHeightUtil.start();
                    }
                }
            },500);
        }catch (Exception e){
        }
        Intent intent = getIntent();
        mUserInfoBean = AppConfig.getUserInfo(mContext);
        if (!StringUtil.isSpace(intent.getStringExtra("id"))){
            mId = intent.getStringExtra("id");
            // The detail request starts before the page loads. The ip gets to the page whichever
            // finishes first, because the response pushes it with appSetIp and onPageFinished
            // sends the current mIp with the user data.
            getArticleDetail();
            X5WebUtils.webSetting(mWebView.getSettings());
            // The bridge must be registered before loadUrl so the page can call RenderFinish,
            // closeWebView, commentReply and setArticleComment under the name "mAndroid".
            mWebView.addJavascriptInterface(this, "mAndroid");
            H5UrlBean configInfo = AppConfig.getConfigInfo(mContext);
            mWebView.loadUrl(configInfo.getData().getArticleHtmlUrl());
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    mWebView.requestFocus(View.FOCUS_DOWN);
                    mWebView.setEnabled(true);
                    // Pages that do not match the configured article page's scheme, host and port
                    // do not receive the user's id, token and ip.
                    if (!isArticlePage(s)) {
                        return;
                    }
                    // Builds the handshake payload of user id, token, article id and ip, and
                    // passes it as one quoted string to the page function appSetUserData.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", AppConfig.getUserInfo(mContext).getData().getUserId());
                    jsonObject.put("token", AppConfig.getToken(mContext));
                    jsonObject.put("articleId", mId);
                    jsonObject.put("ip", mIp);

                    mWebView.loadUrl("JavaScript:appSetUserData('"+jsonObject+"')");
                }

                @Override
                public void onReceivedError(WebView webView, int i, String s, String s1) {
                    super.onReceivedError(webView, i, s, s1);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // 证书无效时不继续加载
                    sslErrorHandler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    // Returning false lets the WebView load pages of the article site itself. Any
                    // other URL goes to an outside app through ACTION_VIEW, and returning true
                    // keeps it out of this WebView.
                    if (isArticlePage(s)) {
                        return false;
                    }
                    try {
                        // If no app can open the link, the exception is swallowed and the tap does
                        // nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                    } catch (Exception e) {
                    }
                    return true;

                }
            });
        }
    }
    /**
     * Tests whether a URL belongs to the configured article page by comparing scheme and host,
     * ignoring case, and port; the path and query are ignored. A missing URL or config gives
     * false. Uri.getPort returns -1 when no port is written, so a URL with ":443" and one without
     * it do not match, even over https.
     */
    private boolean isArticlePage(String url) {
        H5UrlBean configInfo = AppConfig.getConfigInfo(mContext);
        if (url == null || configInfo == null || configInfo.getData() == null
                || configInfo.getData().getArticleHtmlUrl() == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri article = Uri.parse(configInfo.getData().getArticleHtmlUrl());
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(article.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(article.getHost())
                && page.getPort() == article.getPort();
    }

    /**
     * Deletes the entries directly inside the WebView cache base directory, then the directory
     * itself, then the two WebView databases of this app.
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

    /**
     * Asks the keyboard util; before it exists, or if creating it failed, the keyboard counts as
     * hidden.
     */
    @Override
    public boolean isSoftInputShowed() {
        if (mKeyBoardHeightUtil != null){
            return mKeyBoardHeightUtil.isSoftInputShowed();
        }else {
            return false;
        }
    }

    /**
     * Called by the page once the article has rendered, and it starts the reading countdown and
     * the punch button. Bridge calls arrive off the UI thread, so all view and Handler work is
     * moved onto it.
     */
    @JavascriptInterface
    public void RenderFinish(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the detail response has not filled both flags yet, the detail is fetched
                // again and the same start-up steps run inside the response. Otherwise the stored
                // values are used at once.
                if (StringUtil.isSpace(mNeedRead) || StringUtil.isSpace(mNeedPunchClock)){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", mId);
                    StudyMapper.getThinkTankDetail(jsonObject.toString(), new OkGoStringCallBack<ThinkTankDetailBean>(mContext, ThinkTankDetailBean.class, false) {
                        @SuppressLint("SetTextI18n")
                        @Override
                        protected void onSuccess2Bean(ThinkTankDetailBean thinkTankDetailBean) {
                            if (thinkTankDetailBean.getData() != null){
                                mArticleType = thinkTankDetailBean.getData().getArticleType();
                                mCover = thinkTankDetailBean.getData().getCover();
                                mTitle = thinkTankDetailBean.getData().getTitle();
                                mNeedRead = thinkTankDetailBean.getData().getNeedRead();
                                mNeedPunchClock = thinkTankDetailBean.getData().getNeedPunchClock();
                                mCountDownTime = thinkTankDetailBean.getData().getDuration();
                                mIp = thinkTankDetailBean.getData().getIp();
                                // This response also refreshes every detail field and sends the ip
                                // to the page again, just as getArticleDetail does.
                                mWebView.loadUrl("JavaScript:appSetIp('"+mIp+"')");
                                // A reading article announces the expected time, shows the
                                // starting seconds and schedules the first tick one second later;
                                // from there mHandler keeps the loop going.
                                if (mNeedRead.equals("1")){
                                    ToastUtils.showLongToast(mContext,"预计学习时长:"+ mCountDownTime+"秒");
                                    mDownTime.setVisibility(View.VISIBLE);
                                    mDownTime.setText(mCountDownTime +"S");
                                    if (mHandler!= null){
                                        mHandler.postDelayed(new Runnable(){
                                            @Override
                                            public void run() {
                                                mHandler.sendEmptyMessage(0);
                                            }
                                        }, 1000);
                                    }
                                }
                                // A punch-clock article gets the floating button, and tapping it
                                // opens the page's comment box through appOpenComment.
                                // setArticleComment later disables the button.
                                if (mNeedPunchClock.equals("1")){
                                    mFloatButton.setVisibility(View.VISIBLE);
                                    mFloatButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mWebView.loadUrl("JavaScript:appOpenComment()");
                                        }
                                    });
                                }
                            }
                        }
                    });
                }else {
                    // Same start-up as the fetched branch, using the flags and duration already
                    // stored by getArticleDetail.
                    if (mNeedRead.equals("1")){
                        ToastUtils.showLongToast(mContext,"预计学习时长:"+ mCountDownTime+"秒");
                        mDownTime.setVisibility(View.VISIBLE);
                        mDownTime.setText(mCountDownTime +"S");
                        if (mHandler!= null){
                            mHandler.postDelayed(new Runnable(){
                                @Override
                                public void run() {
                                    mHandler.sendEmptyMessage(0);
                                }
                            }, 1000);
                        }
                    }
                    if (mNeedPunchClock.equals("1")){
                        mFloatButton.setVisibility(View.VISIBLE);
                        mFloatButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mWebView.loadUrl("JavaScript:appOpenComment()");
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Back closes the activity. The options icon opens a bottom sheet whose rows copy the link,
     * share in the app or to WeChat, recommend to admins, add to a drafts task, report, or cancel.
     * Each row dismisses the sheet first.
     */
    @OnClick({R.id.back_toolBar, R.id.iv_option})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_toolBar:
                finish();
                break;
            case R.id.iv_option:
                NiceDialog.init().setLayoutId(R.layout.study_share_dialog_layout).
                        setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                LinearLayout llCopy = holder.getView(R.id.ll_copy);
                                LinearLayout llShareApp = holder.getView(R.id.ll_share_app);
                                LinearLayout llAdmin = holder.getView(R.id.ll_admin);
                                LinearLayout llAddDrafts = holder.getView(R.id.ll_addDrafts);
                                LinearLayout llWx = holder.getView(R.id.ll_wx);
                                LinearLayout llWxMoments = holder.getView(R.id.ll_wx_moments);
                                LinearLayout llReport = holder.getView(R.id.ll_report);
                                TextView tvCancel = holder.getView(R.id.tv_cancel);

                                llCopy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        H5UrlBean configInfo = AppConfig.getConfigInfo(mContext);
                                        // The share link is the configured article base plus
                                        // "?id=" and the article id, so a base ending in
                                        // "/article" and id 42 gives ".../article?id=42". With no
                                        // config or a blank base, the tap only closes the sheet.
                                        if (configInfo != null && !StringUtil.isSpace(configInfo.getData().getThinkTankArticle())){
                                            String shareUrl = configInfo.getData().getThinkTankArticle()+"?id="+mId;
                                            StringUtil.copyToClipboard(mContext,shareUrl);
                                            ToastUtils.showShortToastCenter(mContext,"链接已复制");
                                        }
                                    }
                                });
                                llAdmin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // Fetches the teams with their admins, replaces the shared
                                        // list and opens the recommend dialog. The adapter is
                                        // rebuilt on the fresh list each time this dialog is
                                        // shown.
                                        GroupMapper.getGroupListAdmin(new OkGoStringCallBack<GroupAdminBean>(mContext, GroupAdminBean.class, false) {
                                            @Override
                                            protected void onSuccess2Bean(GroupAdminBean groupAdminBean) {
                                                mGroupAdminList.clear();
                                                mGroupAdminList.addAll(groupAdminBean.getData());
                                                NiceDialog.init().setLayoutId(R.layout.group_admin_dialog_layout).
                                                        setConvertListener(new ViewConvertListener() {
                                                            @Override
                                                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                                TextView mTvAll = holder.getView(R.id.all);
                                                                RecyclerView mRecyclerView = holder.getView(R.id.recyclerView);
                                                                TextView tvConfirm = holder.getView(R.id.tv_confirm);
                                                                // With no teams the select-all control is hidden.
                                                                // Otherwise it flips mAllAtatus and sets the same
                                                                // selected value on every user of every team.
                                                                if (mGroupAdminList.size() <= 0){
                                                                    mTvAll.setVisibility(View.GONE);
                                                                }else {
                                                                    mTvAll.setVisibility(View.VISIBLE);
                                                                    mTvAll.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View view) {
                                                                            if (mAllAtatus == 0){
                                                                                mAllAtatus = 1;
                                                                                for (int i =0;i<mGroupAdminList.size();i++){
                                                                                    for (int j=0;j<mGroupAdminList.get(i).getUserList().size();j++){
                                                                                        mGroupAdminList.get(i).getUserList().get(j).setSelected(true);
                                                                                    }
                                                                                }
                                                                            }else {
                                                                                mAllAtatus = 0;
                                                                                for (int i =0;i<mGroupAdminList.size();i++){
                                                                                    for (int j=0;j<mGroupAdminList.get(i).getUserList().size();j++){
                                                                                        mGroupAdminList.get(i).getUserList().get(j).setSelected(false);
                                                                                    }
                                                                                }
                                                                            }
                                                                            if (recommendAdminAdapter != null){
                                                                                recommendAdminAdapter.notifyDataSetChanged();
                                                                            }
                                                                        }
                                                                    });
                                                                }
                                                                tvConfirm.setOnClickListener(new View.OnClickListener(){
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        // Turns each selected admin into an entry of article
                                                                        // id, admin user id and team id. With two teams and
                                                                        // one selected admin in each, two entries are sent.
                                                                        JSONObject jsonObject = new JSONObject();
                                                                        JSONArray jsonArray = new JSONArray();
                                                                        for (int i = 0; i< mGroupAdminList.size(); i++){
                                                                            for (int j = 0; j< mGroupAdminList.get(i).getUserList().size(); j++){
                                                                                if (mGroupAdminList.get(i).getUserList().get(j).isSelected()){
                                                                                    JSONObject object = new JSONObject();
                                                                                    object.put("articleId", mId);
                                                                                    object.put("recommendedUserId",  mGroupAdminList.get(i).getUserList().get(j).getUserId());
                                                                                    object.put("teamId", mGroupAdminList.get(i).getTeamId());
                                                                                    jsonArray.add(object);
                                                                                }
                                                                            }
                                                                        }
                                                                        jsonObject.put("thinkTankArticleRecommendDto",jsonArray);

                                                                        // Nothing selected means no request and a prompt to
                                                                        // choose an admin. The dialog closes only after the
                                                                        // server accepts the recommendation.
                                                                        if (jsonArray.size() > 0){
                                                                            StudyMapper.recommendToAdmin(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                                                                @Override
                                                                                protected void onSuccess2Bean(BaseBean baseBean) {
                                                                                    dialog.dismiss();
                                                                                    ToastUtils.showShortToastCenter(mContext,"已推荐给管理员");
                                                                                }
                                                                            });
                                                                        }else {
                                                                            ToastUtils.showShortToastCenter(mContext,"请选择管理员");
                                                                        }
                                                                    }
                                                                });
                                                                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                                                                layoutManager.setOrientation(RecyclerView.VERTICAL);
                                                                mRecyclerView.setLayoutManager(layoutManager);
                                                                recommendAdminAdapter = new RecommendAdminAdapter(R.layout.group_admin_item_layout, mGroupAdminList);
                                                                mRecyclerView.setAdapter(recommendAdminAdapter);
                                                            }
                                                        }).setOutCancel(true).setDimAmount(0.5f)
                                                        .setGravity(Gravity.BOTTOM).show(getSupportFragmentManager());
                                            }
                                        });
                                    }
                                });
                                llAddDrafts.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // Opens a dialog listing the user's tasks and lets one be
                                        // picked to receive this article.
                                        NiceDialog.init().setLayoutId(R.layout.thinktank_drafts_dialog_layout).
                                                setConvertListener(new ViewConvertListener() {
                                                    @Override
                                                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog1) {
                                                        RecyclerView mRecyclerView = holder.getView(R.id.recyclerView);
                                                        ArrayList<TaskListBean.DataBean.RecordsBean> list = new ArrayList<>();

                                                        JSONObject jsonObject = new JSONObject();
                                                        // Asks for state "0" tasks, page 1, with a page size
                                                        // of 9999, so the whole list comes back in one page.
                                                        // An empty result shows the empty-drafts layout.
                                                        jsonObject.put("state", "0");
                                                        jsonObject.put("current", "1");
                                                        jsonObject.put("size", "9999");
                                                        StudyMapper.getTaskList(jsonObject.toString(), new OkGoStringCallBack<TaskListBean>(mContext, TaskListBean.class, false) {
                                                            @Override
                                                            protected void onSuccess2Bean(TaskListBean taskListBean) {
                                                                list.clear();
                                                                list.addAll(taskListBean.getData().getRecords());
                                                                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                                                                layoutManager.setOrientation(RecyclerView.VERTICAL);
                                                                mRecyclerView.setLayoutManager(layoutManager);
                                                                BaseQuickAdapter adapter = new DraftsDialogAdapter(R.layout.add_drafts_layout, list);
                                                                mRecyclerView.setAdapter(adapter);
                                                                adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_drafts_layout, null, false));
                                                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                                    @Override
                                                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                                        // Adds this single article, as a one-element id
                                                                        // list, to the tapped task, and closes the list
                                                                        // dialog once the request succeeds.
                                                                        JSONObject jsonObject = new JSONObject();
                                                                        JSONArray jsonArray = new JSONArray();
                                                                        jsonArray.add(mId);

                                                                        jsonObject.put("articleIdList",jsonArray);
                                                                        jsonObject.put("taskId", list.get(position).getId());
                                                                        StudyMapper.addDrafts(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                                                                            @Override
                                                                            protected void onSuccess2Bean(BaseBean baseBean) {
                                                                                dialog1.dismiss();
                                                                                ToastUtils.showShortToastCenter(mContext,"已加入草稿箱");
                                                                            }
                                                                        });
                                                                    }
                                                                });
                                                            }
                                                        });
                                                    }
                                                }).setOutCancel(true).setDimAmount(0.5f)
                                                .setGravity(Gravity.BOTTOM).show(getSupportFragmentManager());
                                    }
                                });
                                // Opens the in-app share screen with the article's title, cover,
                                // id and type from the detail response. Before that response these
                                // extras are still null.
                                llShareApp.setOnClickListener(v -> {
                                    dialog.dismiss();
                                    Intent intent1 = new Intent(mContext, StudyShareActivity.class);
                                    intent1.putExtra("title", mTitle);
                                    intent1.putExtra("cover", mCover);
                                    intent1.putExtra("articleId", mId);
                                    intent1.putExtra("articleType", mArticleType);
                                    intent1.putExtra("type", "study");
                                    intent1.putExtra("fromType", "external");

                                    startActivity(intent1);
                                });
                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                llWx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // Builds a webpage share to WeChat friends with the same
                                        // link as the copy row. A blank title falls back to a
                                        // fixed greeting, and a blank cover to a fixed image URL.
                                        forwardRecord();
                                        H5UrlBean configInfo = AppConfig.getConfigInfo(mContext);
                                        if (configInfo != null && !StringUtil.isSpace(configInfo.getData().getThinkTankArticle())){
                                            String shareUrl = configInfo.getData().getThinkTankArticle()+"?id="+mId;
                                            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                                            Platform.ShareParams shareParams = new Platform.ShareParams();

                                            if (StringUtil.isSpace(mTitle)){
                                                shareParams.setTitle("欢迎使用化象");
                                            }else {
                                                shareParams.setTitle(mTitle);
                                            }
                                            if (StringUtil.isSpace(mCover)){
                                                shareParams.setImageUrl("https://img-blog.csdnimg.cn/8d2ca9df195341f09622354821b1f6bf.png");
                                            }else {
                                                shareParams.setImageUrl(mCover);
                                            }
                                            shareParams.setUrl(shareUrl);
                                            shareParams.setShareType(Platform.SHARE_WEBPAGE);
                                            wechat.setPlatformActionListener(shareListener);
                                            wechat.share(shareParams);
                                        }else {
                                            ToastUtils.showShortToastCenter(mContext,"请稍后重试");
                                        }
                                    }
                                });
                                llWxMoments.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // Same as the friends share, sent to WeChat Moments
                                        // instead, and it also records the forward before the
                                        // config check.
                                        forwardRecord();
                                        H5UrlBean configInfo = AppConfig.getConfigInfo(mContext);
                                        if (configInfo != null && !StringUtil.isSpace(configInfo.getData().getThinkTankArticle())){
                                            String shareUrl = configInfo.getData().getThinkTankArticle()+"?id="+mId;

                                            Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                                            Platform.ShareParams shareParams = new Platform.ShareParams();
                                            if (StringUtil.isSpace(mTitle)){
                                                shareParams.setTitle("欢迎使用化象");
                                            }else {
                                                shareParams.setTitle(mTitle);
                                            }
                                            if (StringUtil.isSpace(mCover)){
                                                shareParams.setImageUrl("https://img-blog.csdnimg.cn/8d2ca9df195341f09622354821b1f6bf.png");
                                            }else {
                                                shareParams.setImageUrl(mCover);
                                            }
                                            shareParams.setUrl(shareUrl);
                                            shareParams.setShareType(Platform.SHARE_WEBPAGE);
                                            wechatMoments.setPlatformActionListener(shareListener);
                                            wechatMoments.share(shareParams);
                                        }else {
                                            ToastUtils.showShortToastCenter(mContext,"请稍后重试");
                                        }
                                    }
                                });
                                llReport.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // Opens the report screen, passing only the article id.
                                        Intent reportIntent = new Intent(mContext, StudyReportActivity.class);
                                        reportIntent.putExtra("id",mId);
                                        startActivity(reportIntent);
                                    }
                                });
                            }
                        }).setOutCancel(true).setDimAmount(0.5f)
                        .setGravity(Gravity.BOTTOM).setAnimStyle(R.style.BottomDialogAnimation)
                        .show(getSupportFragmentManager());
                break;
        }
    }
    /**
     * Fetches the article detail and stores the fields shared by RenderFinish, the share rows and
     * the page handshake. It starts neither the countdown nor the button; RenderFinish does that
     * once the page has rendered.
     */
    private void getArticleDetail(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", mId);
        StudyMapper.getThinkTankDetail(jsonObject.toString(), new OkGoStringCallBack<ThinkTankDetailBean>(mContext, ThinkTankDetailBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(ThinkTankDetailBean thinkTankDetailBean) {
                if (thinkTankDetailBean.getData() != null){
                    mArticleType = thinkTankDetailBean.getData().getArticleType();
                    mCover = thinkTankDetailBean.getData().getCover();
                    mTitle = thinkTankDetailBean.getData().getTitle();
                    mNeedRead = thinkTankDetailBean.getData().getNeedRead();
                    mNeedPunchClock = thinkTankDetailBean.getData().getNeedPunchClock();
                    mCountDownTime = thinkTankDetailBean.getData().getDuration();
                    mIp = thinkTankDetailBean.getData().getIp();
                    // Sends the ip to the page as soon as it is known, in case the page handshake
                    // ran before this response arrived.
                    mWebView.loadUrl("JavaScript:appSetIp('"+mIp+"')");
                }
            }
        });
    }

    /**
     * Lets the page close the activity; finish is posted to the UI thread because bridge calls
     * arrive on another thread.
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

    /**
     * Opens the native reply dialog for a comment in the page, with the parent comment id and the
     * replied-to user's id and name.
     */
    @JavascriptInterface
    public void commentReply(String parentId, String replyeId, String replyeName){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReplyCommentDialog replyCommentDialog = new ReplyCommentDialog(mContext, mId, parentId, replyeId, replyeName);
                replyCommentDialog.setOnDismissListener(new ReplyCommentDialog.DismissKeyBoardListener() {
                    @Override
                    public void openKeyboard(String s) {
                        // The dialog reports "has" on dismiss when there is something new; only
                        // then is the page told to reload its comments with "refresh".
                        if (s.equals("has")){
                            mWebView.loadUrl("JavaScript:appLoadCommentData('" + "refresh" + "')");
                        }
                    }
                });
                replyCommentDialog.setCommentListener(new ReplyCommentDialog.CommentListener() {
                    @Override
                    public void comment(String s, int i, String s1) {

                    }
                });
                replyCommentDialog.show(getSupportFragmentManager(), "ReplyCommentDialog");
            }
        });
    }
    /**
     * Called by the page after a punch-clock comment is posted. It swaps in the punched icon,
     * turns off clicks on the floating button and posts a "punch" event.
     */
    @JavascriptInterface
    public void setArticleComment(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFloatButton.setImageResource(R.mipmap.thinktank_punched_icon);
                // Runs after the button's click listener has been set, and setting clickable to
                // false stops later taps from reopening the comment box.
                mFloatButton.setClickable(false);
                StudyTypeBean studyTypeBean = new StudyTypeBean();
                studyTypeBean.setType("punch");
                EventBus.getDefault().post(studyTypeBean);
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected boolean isNeedStatusImmersion() {
        return true;
    }
    /**
     * A keyboard height above zero darkens the top bar and status bar; zero restores white. The
     * status bar colour is set with alpha 0.
     */
    @Override
    public void onKeyBoardHeightChanged(int visibleHeight, int keyBoardHeight) {
        if (keyBoardHeight > 0){
            rlTop.setBackgroundColor(getResources().getColor(R.color.color_black_article));
            com.jaeger.library.StatusBarUtil.setColor(this, getResources().getColor(R.color.color_black_article), 0);
        }else{
            rlTop.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            com.jaeger.library.StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the WebView history and only leaves the activity when
        // there is no page to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passes the activity's pause and resume on to the WebView so the page pauses and resumes with
     * it.
     */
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
        // Clears every pending countdown message and delayed runnable, then sets the Handler to
        // null so the tick and reschedule checks stop the loop after the activity is destroyed.
        super.onDestroy();
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
