/*
 * Shows one article as a web page with native header, counters and a paged comment list, and runs
 * the reading countdown, punch-in, sharing, favouriting and liking around it. initData reads the
 * article id from the intent, requests the article details and loads a configured HTML page into
 * the WebView at the same time. When the page finishes loading it receives the detail URL through
 * checkAccount, and the page answers through the mAndroid bridge by calling showComment, which
 * reveals the content and loads the first comment page. mCommentList is shared by the comment
 * adapter and every handler that indexes it by position. mCommentNum, mCollNum and mGiveLikeNum
 * mirror the counters on screen and are adjusted locally after each successful request, not
 * re-fetched. A Handler ticks once a second while a reading task is active and reports completion
 * when the count reaches zero.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.StudyShareActivity;
import com.melnemex.huaxiang.activity.study.CommentDialog;
import com.melnemex.huaxiang.activity.study.bean.CommentBean;
import com.melnemex.huaxiang.activity.study.bean.GroupAdminBean;
import com.melnemex.huaxiang.activity.study.bean.StudyCommentListBean;
import com.melnemex.huaxiang.activity.study.bean.StudyTypeBean;
import com.melnemex.huaxiang.activity.study.bean.TaskListBean;
import com.melnemex.huaxiang.activity.study.bean.ThinkTankDetailBean;
import com.melnemex.huaxiang.activity.study.dialog.ReplyCommentDialog;
import com.melnemex.huaxiang.activity.study.study_adapter.DraftsDialogAdapter;
import com.melnemex.huaxiang.activity.study.study_adapter.RecommendAdminAdapter;
import com.melnemex.huaxiang.activity.study.study_adapter.StudyCommentAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.WebUtils;
import com.melnemex.huaxiang.bean.H5UrlBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Every network call goes through StudyMapper or GroupMapper with a fastjson object serialised to
 * a string as the body. Only onSuccess2Bean is overridden, so UI and counters change only when a
 * request succeeds.
 */
public class RecommendDetailActivity extends BaseActivity {

    @BindView(R.id.back_toolBar)
    RelativeLayout backToolBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_option)
    ImageView ivOption;
    @BindView(R.id.time)
    TextView time;
    /**
     * Visible only while a reading task is counting down; shows the remaining seconds followed by
     * "S".
     */
    @BindView(R.id.countDownTime)
    TextView mDownTime;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_collection_num)
    TextView tvCollectionNum;
    @BindView(R.id.iv_givelike)
    ImageView ivGivelike;
    @BindView(R.id.tv_givelike_num)
    TextView tvGivelikeNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_giveLike)
    LinearLayout llGiveLike;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    /**
     * Despite its field name, this is the ll_dot view, which toggles between all comments and the
     * filtered set sent as isMyTame.
     */
    @BindView(R.id.ll_dot)
    LinearLayout llGroup;
    @BindView(R.id.iv_dot)
    ImageView ivDot;
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.nestedScroll)
    ScrollView nestedScrollView;
    @BindView(R.id.float_button)
    ImageView floatButton;
    @BindView(R.id.vis_content)
    LinearLayout mVisContent;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.comment)
    LinearLayout comment;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.author_name)
    TextView authorName;
    @BindView(R.id.comment_num)
    TextView commentNum;

    /**
     * Set only when the intent carries a non-blank "id"; every request, share link and comment
     * body depends on it.
     */
    private String mId;
    /**
     * A non-blank value means this article was opened as a reading task, which starts the
     * countdown once the details arrive.
     */
    private String mTaskId;
    /**
     * Seconds left in the reading countdown, decremented by the handler and first filled from the
     * article duration.
     */
    private int mCountDownTime;
    private Loads mLoads;
    private String mCover;
    private String mArticleType;
    private String mTitle;
    /**
     * Kept as the string the server returns and parsed with Integer.parseInt on every toggle; a
     * blank value means the count is left untouched.
     */
    private String mCollNum;
    private String mGiveLikeNum;
    /**
     * Total comment count including replies, as the delete path shows: it subtracts a comment
     * together with its reply count.
     */
    private int mCommentNum;
    private String mIp = "", mCity = "";
    /**
     * mPunchTask only decides whether the floating punch button appears; mPunchId is sent as
     * taskId to addPunch after a type "2" comment succeeds.
     */
    private String mPunchTask, mPunchId;
    /**
     * One-based page index for the comment list; reset to 1 whenever the filter changes and
     * incremented after each successful load-more request.
     */
    private int mPage = 1;
    private StudyCommentAdapter mCommentAdapter;
    /**
     * Backing list passed by reference to StudyCommentAdapter, so replacing or appending its
     * contents followed by notifyDataSetChanged is how the list view updates.
     */
    private ArrayList<StudyCommentListBean.DataBean.RecordsBean> mCommentList = new ArrayList<>();
    /**
     * Filled from the admin-group response each time the recommend dialog is opened; user
     * selection flags are stored on its entries.
     */
    private ArrayList<GroupAdminBean.DataBean> mGroupAdminList = new ArrayList<>();
    private RecommendAdminAdapter recommendAdminAdapter;
    /**
     * Select-all state, 0 or 1. It is a field, so it keeps its value between openings of the admin
     * dialog even though the list is reloaded.
     */
    private int mAllAtatus;
    /**
     * "0" for all comments, "1" for the filtered view; sent verbatim as isMyTame by both comment
     * requests.
     */
    private String mDotStatus = "0";
    /**
     * Kept in a field so the copy button inside the bubble can dismiss the dialog that contains
     * it.
     */
    private BubbleDialog bubbleDialog;
    private UserInfoBean mUserInfoBean;
    /**
     * Message codes: 0 is a countdown tick, 1 schedules the next tick one second later, 2 reveals
     * the content block.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A tick while time remains lowers the count, redraws it and asks for another
                    // tick; for example, 3 shows "2S" and schedules the next tick.
                    if (mCountDownTime > 0) {
                        mCountDownTime--;
                        mDownTime.setText(mCountDownTime + "S");
                        // The delay is added by case 1, not here, so each tick runs about one
                        // second after the previous one.
                        mHandler.sendEmptyMessage(1);
                    } else {
                        // Reached when a tick finds the count at zero. The counter is hidden and
                        // the task is reported complete with the article and task ids.
                        mDownTime.setVisibility(View.GONE);
                        JSONObject task = new JSONObject();
                        task.put("articleId", mId);
                        task.put("taskId", mTaskId);
                        // On success a long toast is shown and a StudyTypeBean of type "read" is
                        // posted on the default EventBus for any subscriber that tracks task
                        // progress.
                        StudyMapper.completeTask(task.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                            @Override
                            protected void onSuccess2Bean(BaseBean baseBean) {
                                ToastUtils.showLongToast(mContext, "阅读完成");
                                StudyTypeBean studyTypeBean = new StudyTypeBean();
                                studyTypeBean.setType("read");
                                EventBus.getDefault().post(studyTypeBean);
                            }
                        });
                    }
                    break;
                case 1:
                    // A Runnable posted with a one-second delay sends tick 0. onDestroy clears it
                    // together with the messages.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.sendEmptyMessage(0);
                        }
                    }, 1000);
                    break;
                // Makes the content block visible; showComment reaches the same result directly on
                // the UI thread.
                case 2:
                    //显示内容
                    mVisContent.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_recommend;
    }


    /**
     * The activity is registered with the WebView as the mAndroid object, so methods annotated
     * like this one can be reached from page script as well as from BaseActivity.
     */
    @JavascriptInterface
    @Override
    public void initData() {
        // Loading dialog shown in onPageFinished and dismissed only by showComment.
        mLoads = new Loads(mContext);
        Intent intent = getIntent();
        mUserInfoBean = AppConfig.getUserInfo(mContext);
        // Without a non-blank id nothing is requested or loaded; the screen stays empty and only a
        // toast is shown.
        if (!StringUtil.isSpace(intent.getStringExtra("id"))) {
            //获取详情
            mId = intent.getStringExtra("id");
            // Pull-to-refresh is off; the layout only offers load-more, which pages through
            // comments.
            smart.setEnableRefresh(false);
            smart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The page number is raised when the page arrives. finishLoadMore runs at once
                    // instead of waiting for the response, so the spinner stops before the new
                    // comments arrive.
                    getMoreComment();
                    smart.finishLoadMore();
                }
            });
            // taskId and punchTask are optional extras; absent or blank values leave the fields
            // null, which turns off the countdown and the punch button.
            if (!StringUtil.isSpace(intent.getStringExtra("taskId"))) {
                mTaskId = intent.getStringExtra("taskId");
            }
            if (!StringUtil.isSpace(intent.getStringExtra("punchTask"))) {
                mPunchTask = intent.getStringExtra("punchTask");
                mPunchId = intent.getStringExtra("punchId");
            }
            //获取文章详情
            getArticleDetail();

            //获取配置项(为了得到html)
            WebUtils.webSetting(mWebView.getSettings());
            // Page script calls showComment through the name mAndroid. The page receives the
            // detail URL only after onPageFinished.
            mWebView.addJavascriptInterface(this, "mAndroid");
            // The article page address comes from the cached config; getData() is dereferenced
            // without a check here, unlike the share handlers, which check config for null.
            final H5UrlBean configInfo = AppConfig.getConfigInfo(mContext);
            mWebView.loadUrl(configInfo.getData().getArticleHtmlUrl());
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The dialog is shown only while the activity is still alive; showing it on a
                    // destroyed activity would fail.
                    if (!GlideUtils.isDestroy((Activity) mContext)) {
                        if (!mLoads.isShowing()) {
                            mLoads.show();
                        }
                    }
                    //把userId传给h5
                    String s = AppConfig.LOGIN_BASEURL + AppConfig.THINK_TANK + "/thinkTankArticle/appDetail?id=" + mId + "&userId=" + mUserInfoBean.getData().getUserId();
                    // JSON.toJSONString wraps the URL in quotes and escapes it, producing a valid
                    // JavaScript string literal; for id 42 the call becomes
                    // checkAccount("…/thinkTankArticle/appDetail?id=42&userId=…").
                    mWebView.evaluateJavascript("checkAccount(" + JSON.toJSONString(s) + ")", null);
                }

                // Only delegates to the default; a load error does not dismiss the loading dialog
                // or close the screen.
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);

                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Every certificate error cancels the request, so the page never loads over a
                    // connection that fails SSL validation.
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Keeps WebView's default navigation handling; links are not intercepted.
                    return super.shouldOverrideUrlLoading(view, request);
                }


            });

        } else {
            // Bad or missing id: the activity is not finished, it only shows the toast.
            ToastUtils.showShortToastCenter(mContext, "参数有误");
        }
    }

    /**
     * One handler for the toolbar, share icon, bottom bar actions, the filter toggle and the
     * comment entry; each case is chosen by view id.
     */
    @OnClick({R.id.back_toolBar, R.id.iv_option, R.id.ll_collection,
            R.id.ll_giveLike, R.id.ll_comment, R.id.ll_dot, R.id.comment})
    public void onClick(View view) {
        // Passed as the third callback argument for the favourite and like requests, the same
        // false value most other calls in this file use directly.
        final Boolean isShowLoading = false;
        switch (view.getId()) {
            case R.id.back_toolBar:
                finish();
                break;
            case R.id.iv_option:
                //分享
                NiceDialog.init()
                        .setLayoutId(R.layout.study_share_dialog_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog shareDialog) {
                                LinearLayout ll_copy = holder.getView(R.id.ll_copy);
                                LinearLayout ll_share_app = holder.getView(R.id.ll_share_app);
                                LinearLayout ll_group = holder.getView(R.id.ll_group);
                                LinearLayout ll_addDrafts = holder.getView(R.id.ll_addDrafts);
                                LinearLayout ll_wx = holder.getView(R.id.ll_wx);
                                LinearLayout ll_wx_moments = holder.getView(R.id.ll_wx_moments);
                                LinearLayout ll_report = holder.getView(R.id.ll_report);
                                TextView tv_cancel = holder.getView(R.id.tv_cancel);

                                ll_copy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        shareDialog.dismiss();
                                        // Copies the configured article link with "?id=" and the
                                        // article id appended; with no config or a blank link
                                        // nothing is copied and no toast appears.
                                        H5UrlBean config = AppConfig.getConfigInfo(mContext);
                                        if (config != null) {
                                            if (!StringUtil.isSpace(config.getData().getThinkTankArticle())) {
                                                StringUtil.copyToClipboard(mContext, config.getData().getThinkTankArticle() + "?id=" + mId);
                                                ToastUtils.showShortToastCenter(mContext, "链接已复制");
                                            }
                                        }
                                    }
                                });

                                ll_group.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        shareDialog.dismiss();
                                        // The admin groups are fetched first, and the picker
                                        // dialog opens only after that request succeeds.
                                        GroupMapper.getGroupListAdmin(new OkGoStringCallBack<GroupAdminBean>(mContext, GroupAdminBean.class, false) {
                                            @Override
                                            protected void onSuccess2Bean(GroupAdminBean groupAdminBean) {
                                                // Cleared before refilling so that opening the
                                                // picker again does not duplicate groups.
                                                mGroupAdminList.clear();
                                                mGroupAdminList.addAll(groupAdminBean.getData());
                                                NiceDialog.init()
                                                        .setLayoutId(R.layout.group_admin_dialog_layout)
                                                        .setConvertListener(new ViewConvertListener() {
                                                            @Override
                                                            protected void convertView(ViewHolder adminHolder, BaseNiceDialog adminDialog) {
                                                                TextView allTextView = adminHolder.getView(R.id.all);
                                                                RecyclerView admin_recycler = adminHolder.getView(R.id.recycler);
                                                                TextView tv_confirm = adminHolder.getView(R.id.tv_ok);

                                                                //全选
                                                                if (mGroupAdminList.size() > 0) {
                                                                    allTextView.setVisibility(View.VISIBLE);
                                                                    allTextView.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View view) {
                                                                            // Sets or clears the selected flag on every user in
                                                                            // every group in one pass, then refreshes the
                                                                            // adapter so the checkboxes follow.
                                                                            if (mAllAtatus == 0) {
                                                                                mAllAtatus = 1;
                                                                                for (int i = 0; i < mGroupAdminList.size(); i++) {
                                                                                    for (int j = 0; j < mGroupAdminList.get(i).getUserList().size(); j++) {
                                                                                        mGroupAdminList.get(i).getUserList().get(j).setSelected(true);
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                mAllAtatus = 0;
                                                                                for (int i = 0; i < mGroupAdminList.size(); i++) {
                                                                                    for (int j = 0; j < mGroupAdminList.get(i).getUserList().size(); j++) {
                                                                                        mGroupAdminList.get(i).getUserList().get(j).setSelected(false);
                                                                                    }
                                                                                }
                                                                            }
                                                                            if (recommendAdminAdapter != null) {
                                                                                recommendAdminAdapter.notifyDataSetChanged();
                                                                            }
                                                                        }
                                                                    });
                                                                } else {
                                                                    allTextView.setVisibility(View.GONE);
                                                                }

                                                                //确定
                                                                tv_confirm.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        // Builds one entry for each selected user, each
                                                                        // holding the article id, user id and that group's
                                                                        // team id; a user selected in two groups yields two
                                                                        // entries.
                                                                        JSONObject object = new JSONObject();
                                                                        JSONArray array = new JSONArray();
                                                                        for (int i = 0; i < mGroupAdminList.size(); i++) {
                                                                            for (int j = 0; j < mGroupAdminList.get(i).getUserList().size(); j++) {
                                                                                if (mGroupAdminList.get(i).getUserList().get(j).isSelected()) {
                                                                                    JSONObject jsonObject = new JSONObject();
                                                                                    jsonObject.put("articleId", mId);
                                                                                    jsonObject.put("recommendedUserId", mGroupAdminList.get(i).getUserList().get(j).getUserId());
                                                                                    jsonObject.put("teamId", mGroupAdminList.get(i).getTeamId());
                                                                                    array.add(jsonObject);
                                                                                }
                                                                            }
                                                                        }
                                                                        object.put("thinkTankArticleRecommendDto", array);
                                                                        // Nothing is sent when no one is selected; the
                                                                        // dialog stays open with a prompt. It closes only
                                                                        // after the recommend request succeeds.
                                                                        if (array.size() > 0) {
                                                                            StudyMapper.recommendToAdmin(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                                                                @Override
                                                                                protected void onSuccess2Bean(BaseBean baseBean) {
                                                                                    adminDialog.dismiss();
                                                                                    ToastUtils.showShortToastCenter(mContext, "已推荐给管理员");
                                                                                }
                                                                            });
                                                                        } else {
                                                                            ToastUtils.showShortToastCenter(mContext, "请选择管理员");
                                                                        }
                                                                    }
                                                                });


                                                                // A new adapter is created each time the dialog view
                                                                // is built and stored in the field so the select-all
                                                                // handler can refresh it.
                                                                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                                                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                                                admin_recycler.setLayoutManager(manager);
                                                                recommendAdminAdapter = new RecommendAdminAdapter(R.layout.group_admin_item_layout, mGroupAdminList);
                                                                admin_recycler.setAdapter(recommendAdminAdapter);
                                                            }
                                                        })
                                                        .setOutCancel(true)
                                                        .setDimAmount(0.5f)
                                                        .setGravity(Gravity.BOTTOM)
                                                        .show(getSupportFragmentManager());
                                            }
                                        });


                                    }
                                });

                                // The drafts dialog opens immediately and its list is fetched
                                // inside convertView, so it starts empty and fills when the
                                // response arrives.
                                ll_addDrafts.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        shareDialog.dismiss();
                                        NiceDialog.init()
                                                .setLayoutId(R.layout.thinktank_drafts_dialog_layout)
                                                .setConvertListener(new ViewConvertListener() {
                                                    @Override
                                                    protected void convertView(ViewHolder draftHolder, BaseNiceDialog draftDialog) {
                                                        RecyclerView drafts_recycler = draftHolder.getView(R.id.recycler);
                                                        ArrayList<TaskListBean.DataBean.RecordsBean> draftList = new ArrayList<>();

                                                        JSONObject object = new JSONObject();
                                                        // Requests page 1 with a page size of 9999 and state
                                                        // "0", so all matching tasks come back in a single
                                                        // call rather than paged.
                                                        object.put("state", "0");
                                                        object.put("current", "1");
                                                        object.put("size", "9999");
                                                        StudyMapper.getTaskList(object.toString(), new OkGoStringCallBack<TaskListBean>(mContext, TaskListBean.class, false) {
                                                            @Override
                                                            protected void onSuccess2Bean(TaskListBean taskListBean) {
                                                                // The list is local to this dialog instance, so
                                                                // every opening starts from a fresh request.
                                                                draftList.clear();
                                                                draftList.addAll(taskListBean.getData().getRecords());
                                                                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                                                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                                                drafts_recycler.setLayoutManager(manager);
                                                                BaseQuickAdapter<TaskListBean.DataBean.RecordsBean, BaseViewHolder> draftAdapter = new DraftsDialogAdapter(R.layout.add_drafts_layout, draftList);
                                                                drafts_recycler.setAdapter(draftAdapter);
                                                                // Shown by the adapter when the response holds no
                                                                // tasks.
                                                                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_drafts_layout, null, false);
                                                                draftAdapter.setEmptyView(emptyView);
                                                                // A tap adds this article, as a one-element
                                                                // articleIdList, to the tapped task; the dialog
                                                                // closes only on success.
                                                                draftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                                    @Override
                                                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                                        JSONObject object = new JSONObject();
                                                                        JSONArray articleIdList = new JSONArray();
                                                                        articleIdList.add(mId);
                                                                        object.put("articleIdList", articleIdList);
                                                                        object.put("taskId", draftList.get(position).getId());
                                                                        // This call passes true as the third callback
                                                                        // argument, where the other requests in this file
                                                                        // pass false.
                                                                        StudyMapper.addDrafts(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                                                                            @Override
                                                                            protected void onSuccess2Bean(BaseBean baseBean) {
                                                                                draftDialog.dismiss();
                                                                                ToastUtils.showShortToastCenter(mContext, "已加入草稿箱");
                                                                            }
                                                                        });
                                                                    }
                                                                });
                                                            }
                                                        });


                                                    }
                                                })
                                                .setOutCancel(true)
                                                .setDimAmount(0.5f)
                                                .setGravity(Gravity.BOTTOM)
                                                .show(getSupportFragmentManager());
                                    }
                                });

                                // Opens the in-app share screen with the title, cover and type
                                // captured from the detail response; these are null if the details
                                // have not arrived yet.
                                ll_share_app.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        shareDialog.dismiss();
                                        Intent intent = new Intent(mContext, StudyShareActivity.class);
                                        intent.putExtra("title", mTitle);
                                        intent.putExtra("cover", mCover);
                                        intent.putExtra("articleId", mId);
                                        intent.putExtra("articleType", mArticleType);
                                        intent.putExtra("type", "study");
                                        intent.putExtra("fromType", "external");
                                        startActivity(intent);
                                    }
                                });

                                tv_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        shareDialog.dismiss();
                                    }
                                });

                                // The forward record is sent before the config check, so it is
                                // sent even when the share itself then fails with the retry toast.
                                ll_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        shareDialog.dismiss();
                                        forwardRecord();
                                        H5UrlBean config = AppConfig.getConfigInfo(mContext);
                                        if (config != null && !StringUtil.isSpace(config.getData().getThinkTankArticle())) {
                                            String s = config.getData().getThinkTankArticle() + "?id=" + mId;
                                            //设置分享内容
                                            Platform qq = ShareSDK.getPlatform(Wechat.NAME);//微信好友
                                            Platform.ShareParams sp = new Platform.ShareParams();
                                            // A blank title or cover is replaced by fixed defaults
                                            // so the share card is never empty.
                                            if (StringUtil.isSpace(mTitle)) {
                                                sp.setTitle("欢迎使用化象");
                                            } else {
                                                sp.setTitle(mTitle);
                                            }
                                            if (StringUtil.isSpace(mCover)) {
                                                sp.setImageUrl("https://img-blog.csdnimg.cn/8d2ca9df195341f09622354821b1f6bf.png");
                                            } else {
                                                sp.setImageUrl(mCover);
                                            }

                                            sp.setUrl(s);
                                            // Shared as a web page card that links to the
                                            // configured article URL with the id appended.
                                            sp.setShareType(Platform.SHARE_WEBPAGE);
                                            // The shared listener reports cancel, success or
                                            // failure with a toast.
                                            qq.setPlatformActionListener(shareListener);
                                            qq.share(sp);
                                        } else {
                                            ToastUtils.showShortToastCenter(mContext, "请稍后重试");
                                        }
                                    }
                                });

                                // Same flow as the friends share; only the target platform
                                // differs.
                                ll_wx_moments.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        shareDialog.dismiss();
                                        forwardRecord();
                                        H5UrlBean config = AppConfig.getConfigInfo(mContext);
                                        if (config != null && !StringUtil.isSpace(config.getData().getThinkTankArticle())) {
                                            String s = config.getData().getThinkTankArticle() + "?id=" + mId;
                                            //设置分享内容
                                            Platform qq = ShareSDK.getPlatform(WechatMoments.NAME);//微信朋友圈
                                            Platform.ShareParams sp = new Platform.ShareParams();
                                            if (StringUtil.isSpace(mTitle)) {
                                                sp.setTitle("欢迎使用化象");
                                            } else {
                                                sp.setTitle(mTitle);
                                            }
                                            if (StringUtil.isSpace(mCover)) {
                                                sp.setImageUrl("https://img-blog.csdnimg.cn/8d2ca9df195341f09622354821b1f6bf.png");
                                            } else {
                                                sp.setImageUrl(mCover);
                                            }
                                            sp.setUrl(s);
                                            sp.setShareType(Platform.SHARE_WEBPAGE);
                                            qq.setPlatformActionListener(shareListener);
                                            qq.share(sp);
                                        } else {
                                            ToastUtils.showShortToastCenter(mContext, "请稍后重试");
                                        }
                                    }
                                });

                                // Opens the report screen with only the article id.
                                ll_report.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        shareDialog.dismiss();
                                        Intent intent = new Intent(mContext, StudyReportActivity.class);
                                        intent.putExtra("id", mId);
                                        startActivity(intent);
                                    }
                                });

                            }
                        })
                        .setOutCancel(true)
                        .setDimAmount(0.5f)
                        .setAnimStyle(R.style.BottomDialogAnimation)
                        .setGravity(Gravity.BOTTOM)
                        .show(getSupportFragmentManager());
                break;
            case R.id.ll_collection:
                //收藏
                if (!StringUtil.isSpace(mId)) {
                    JSONObject object = new JSONObject();
                    object.put("articleId", mId);
                    StudyMapper.collectionThinkTank(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, isShowLoading) {
                        @Override
                        protected void onSuccess2Bean(BaseBean baseBean) {
                            if (baseBean.getData() != null) {
                                ToastUtils.showShortToastCenter(mContext, baseBean.getData().equals("0") ? "已取消收藏" : "已收藏");
                                if (baseBean.getData().equals("0")) {
                                    ivCollection.setBackgroundResource(R.mipmap.thinktank_collection_icon);
                                    if (!StringUtil.isSpace(mCollNum)) {
                                        // The stored count is parsed, adjusted and written back as
                                        // a string; for example "10" becomes "9" on removal. A
                                        // non-numeric value would make parseInt throw.
                                        tvCollectionNum.setText(String.valueOf(Integer.parseInt(mCollNum) - 1));
                                        mCollNum = String.valueOf(Integer.parseInt(mCollNum) - 1);
                                    }
                                    // Result code 2 with an empty intent is set only on removal.
                                    // Adding the favourite again does not reset it, so the caller
                                    // still receives 2 when the screen closes.
                                    Intent intent = new Intent();
                                    setResult(2, intent);
                                } else {
                                    ivCollection.setBackgroundResource(R.mipmap.thinktank_collected_icon);
                                    if (!StringUtil.isSpace(mCollNum)) {
                                        tvCollectionNum.setText(String.valueOf(Integer.parseInt(mCollNum) + 1));
                                        mCollNum = String.valueOf(Integer.parseInt(mCollNum) + 1);
                                    }
                                }

                            }
                        }
                    });
                }

                break;
            case R.id.ll_giveLike:
                //点赞
                if (!StringUtil.isSpace(mId)) {
                    JSONObject object = new JSONObject();
                    object.put("articleId", mId);
                    StudyMapper.giveLikeThinkTank(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, isShowLoading) {
                        @Override
                        protected void onSuccess2Bean(BaseBean baseBean) {
                            if (baseBean.getData() != null) {
                                ToastUtils.showShortToastCenter(mContext, baseBean.getData().equals("0") ? "已取消点赞" : "已点赞");
                                if (baseBean.getData().equals("0")) {
                                    ivGivelike.setBackgroundResource(R.mipmap.thinktank_like_icon);
                                    if (!StringUtil.isSpace(mGiveLikeNum)) {
                                        tvGivelikeNum.setText(String.valueOf(Integer.parseInt(mGiveLikeNum) - 1));
                                        mGiveLikeNum = String.valueOf(Integer.parseInt(mGiveLikeNum) - 1);
                                    }
                                } else {
                                    ivGivelike.setBackgroundResource(R.mipmap.thinktank_liked_icon);
                                    if (!StringUtil.isSpace(mGiveLikeNum)) {
                                        tvGivelikeNum.setText(String.valueOf(Integer.parseInt(mGiveLikeNum) + 1));
                                        mGiveLikeNum = String.valueOf(Integer.parseInt(mGiveLikeNum) + 1);
                                    }
                                }

                            }
                        }
                    });
                }
                break;
            case R.id.ll_comment:
                // Scrolls the outer ScrollView to its end, where the comment list sits below the
                // web content.
                nestedScrollView.fullScroll(View.FOCUS_DOWN);
                break;
            case R.id.comment:
                // While the punch button is visible and still clickable, a comment also counts as
                // the punch (type "2"). After a successful punch the button becomes unclickable
                // and later comments use type "1".
                if (floatButton.getVisibility() == View.VISIBLE && floatButton.isClickable()) {
                    //评论
                    initComment("2");
                } else {
                    //评论区评论
                    initComment("1");
                }
                break;
            case R.id.ll_dot:
                //显示我的点灯
                if (mDotStatus.equals("0")) {
                    mDotStatus = "1";
                    ivDot.setBackgroundResource(R.mipmap.dot_selected_icon);
                    mPage = 1;
                    getCommentList();
                } else {
                    mDotStatus = "0";
                    ivDot.setBackgroundResource(R.mipmap.dot_unselected_icon);
                    mPage = 1;
                    getCommentList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills the header, counters and sharing fields from the detail response and starts the
     * reading countdown when a task id is set.
     */
    private void getArticleDetail() {
        JSONObject object = new JSONObject();
        object.put("id", mId);
        StudyMapper.getThinkTankDetail(object.toString(), new OkGoStringCallBack<ThinkTankDetailBean>(mContext, ThinkTankDetailBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(ThinkTankDetailBean thinkTankDetailBean) {
                // A response without data leaves the header and counters blank and starts no
                // countdown.
                if (thinkTankDetailBean.getData() != null) {
                    //获取到数据
                    title.setText(thinkTankDetailBean.getData().getTitle());
                    mArticleType = thinkTankDetailBean.getData().getArticleType();
                    if (!StringUtil.isSpace(thinkTankDetailBean.getData().getAuthor())) {
                        // Author takes priority over source. Anything longer than 12 characters is
                        // cut to its first 12 followed by "...", so a 15-character author shows 12
                        // characters and the ellipsis.
                        if (thinkTankDetailBean.getData().getAuthor().length() <= 12) {
                            authorName.setText("作者: " + thinkTankDetailBean.getData().getAuthor());
                        } else {
                            authorName.setText("作者: " + thinkTankDetailBean.getData().getAuthor().substring(0, 12) + "...");
                        }
                    } else if (!StringUtil.isSpace(thinkTankDetailBean.getData().getSource())) {
                        if (thinkTankDetailBean.getData().getSource().length() <= 12) {
                            authorName.setText("来源: " + thinkTankDetailBean.getData().getSource());
                        } else {
                            authorName.setText("来源: " + thinkTankDetailBean.getData().getSource().substring(0, 12) + "...");
                        }
                    }

                    // The countdown runs only in task mode. With a duration of 30, "30S" shows at
                    // once, the first tick one second later shows "29S", and completion is
                    // reported on the tick that finds 0, about 31 seconds in.
                    if (!StringUtil.isSpace(mTaskId) && mHandler != null) {
                        mCountDownTime = thinkTankDetailBean.getData().getDuration();
                        ToastUtils.showLongToast(mContext, "预计学习时长:" + mCountDownTime + "秒");
                        mDownTime.setVisibility(View.VISIBLE);
                        mDownTime.setText(mCountDownTime + "S");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(0);
                            }
                        }, 1000);
                    }
                    // The source is also written to its own label in full, while authorName may
                    // hold a truncated copy or the author instead.
                    time.setText(thinkTankDetailBean.getData().getInputTimeStr());
                    if (!StringUtil.isSpace(thinkTankDetailBean.getData().getSource())) {
                        source.setText("来源: " + thinkTankDetailBean.getData().getSource());
                    }
                    // Cover and title are kept for the share actions, which fall back to defaults
                    // when they are blank.
                    mCover = thinkTankDetailBean.getData().getCover();
                    mTitle = thinkTankDetailBean.getData().getTitle();
                    tvCollectionNum.setText(thinkTankDetailBean.getData().getCollectionQuantity());
                    mCollNum = thinkTankDetailBean.getData().getCollectionQuantity();
                    // The state strings are compared with "1" as the receiver, so a null state
                    // here would throw.
                    if (thinkTankDetailBean.getData().getCollectionState().equals("1")) {
                        ivCollection.setBackgroundResource(R.mipmap.thinktank_collected_icon);
                    } else {
                        ivCollection.setBackgroundResource(R.mipmap.thinktank_collection_icon);
                    }

                    tvGivelikeNum.setText(thinkTankDetailBean.getData().getGoodQuantity());
                    mGiveLikeNum = thinkTankDetailBean.getData().getGoodQuantity();
                    if (thinkTankDetailBean.getData().getGoodState().equals("1")) {
                        ivGivelike.setBackgroundResource(R.mipmap.thinktank_liked_icon);
                    } else {
                        ivGivelike.setBackgroundResource(R.mipmap.thinktank_like_icon);
                    }

                    // The integer comment total goes into both the bottom-bar count and the
                    // bracketed header count, and seeds mCommentNum for later local changes.
                    tvCommentNum.setText(String.valueOf(thinkTankDetailBean.getData().getCommentQuantity()));
                    commentNum.setText("(" + thinkTankDetailBean.getData().getCommentQuantity() + ")");
                    mCommentNum = thinkTankDetailBean.getData().getCommentQuantity();


                }
            }
        });
    }

    /**
     * The type given to the dialog is handed back with the text when the dialog is dismissed and
     * then passed on to submitComment.
     */
    private void initComment(String type) {
        CommentDialog commentDialog = new CommentDialog();
        commentDialog.setType(type);
        commentDialog.setOnDismissListener((content, type1) -> submitComment(content, type1));
        commentDialog.show(getSupportFragmentManager(), "CommentDialog");

    }

    /**
     * The keyboard is hidden on every dismiss. Text that is blank once spaces are removed is
     * dropped, but the original untrimmed text is what gets sent.
     */
    private void submitComment(String s, String type) {
        KeyBoardUtils.hideKeyboard(this);
        if (!StringUtil.isSpace(StringUtil.removeSpace(s))) {
            if (!StringUtil.isSpace(mId)) {
                addComment(s, type);
            }
        }
    }

    /**
     * The body always sends type 1. The argument does not change the body; it only decides whether
     * a punch follows.
     */
    private void addComment(String s, String type) {
        JSONObject object = new JSONObject();
        object.put("articleId", mId);
        object.put("content", s);
        object.put("type", 1);
        StudyMapper.addComment(object.toString(), new OkGoStringCallBack<CommentBean>(mContext, CommentBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(CommentBean commentBean) {
                //发起评论成功以后再去实现打卡路由
                if (type.equals("2")) {
                    JSONObject object = new JSONObject();
                    object.put("articleId", mId);
                    object.put("taskId", mPunchId);
                    StudyMapper.addPunch(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                        @Override
                        protected void onSuccess2Bean(BaseBean baseBean) {
                            // Swapping the icon and disabling clicks makes later taps on the
                            // comment bar fall through to plain comments.
                            floatButton.setImageResource(R.mipmap.thinktank_punched_icon);
                            floatButton.setClickable(false);
                            StudyTypeBean studyTypeBean = new StudyTypeBean();
                            studyTypeBean.setType("punch");
                            EventBus.getDefault().post(studyTypeBean);
                        }
                    });
                }
                // The new comment is built from the server reply rather than from local input, so
                // the id, time and location come from the server. Its reply count starts at 0.
                StudyCommentListBean.DataBean.RecordsBean bean = new StudyCommentListBean.DataBean.RecordsBean();
                bean.setId(commentBean.getData().getId());
                bean.setArticleId(commentBean.getData().getArticleId());
                bean.setContent(commentBean.getData().getContent());
                bean.setCommentUserId(commentBean.getData().getCommentUserId());
                bean.setCommentUserName(commentBean.getData().getCommentUserName());
                bean.setCommentUserAvatar(commentBean.getData().getCommentUserAvatar());
                bean.setCreateTime(commentBean.getData().getCreateTime());
                bean.setType(commentBean.getData().getType());
                bean.setIpLocation(commentBean.getData().getIpLocation());
                bean.setGoodQuantity(commentBean.getData().getGoodQuantity());
                bean.setGoodState(commentBean.getData().getGoodState());
                bean.setCommentQuantity(0);
                // Inserted at the top of the list. mCommentAdapter must already exist, which
                // happens once the first comment page has loaded.
                mCommentAdapter.addData(0, bean);
                // The total rises by one and both counter labels are redrawn from the same value.
                mCommentNum++;
                commentNum.setText("(" + mCommentNum + ")");
                tvCommentNum.setText(String.valueOf(mCommentNum));
            }
        });
    }

    /**
     * True when the ScrollView's first child is taller than the ScrollView itself; for example, a
     * height of 1000 with a child measured at 1500 returns true, and no child returns false.
     */
    private boolean canScroll() {
        View childView = nestedScrollView.getChildAt(0);
        if (null != childView) {
            int scrollY = nestedScrollView.getHeight();
            int childHeight = childView.getMeasuredHeight();
            return scrollY < childHeight;
        }
        return false;
    }

    /**
     * Records a forward of this article before a WeChat share; the reply is ignored and a failure
     * has no visible effect.
     */
    private void forwardRecord() {
        JSONObject object = new JSONObject();
        object.put("articleId", mId);
        StudyMapper.getForwardRecord(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
            @Override
            protected void onSuccess2Bean(BaseBean baseBean) {

            }
        });
    }

    /**
     * ShareSDK callbacks for both WeChat shares, reporting the outcome only through a short toast.
     */
    PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onCancel(Platform arg0, int arg1) {
            Toast.makeText(mContext, "分享取消!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Platform arg0, int arg1,
                               HashMap<String, Object> arg2) {
            Toast.makeText(mContext, "分享成功!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {
            Toast.makeText(mContext, "分享失败!", Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * Called from page script through the mAndroid bridge. WebView runs such calls off the UI
     * thread, so all view work is posted with runOnUiThread.
     */
    @JavascriptInterface
    public void showComment(int isExist) {
        //是否需要展示评论区   1为展示
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loading dialog shown in onPageFinished is closed whatever the page reports.
                if (mLoads.isShowing()) {
                    mLoads.dismiss();
                }
                // 1 means the article is valid, which reveals the content, the bottom bar and the
                // comments. Any other value shows a toast and closes the screen.
                if (isExist == 1) {
                    //修改ui，网页界面加载完成后再进行后续操作
                    if (!StringUtil.isSpace(mPunchTask)) {
                        //有打卡任务
                        floatButton.setVisibility(View.VISIBLE);
                        floatButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //点击按钮直接弹出评论弹窗
                                initComment("2");
                            }
                        });
                    }
                    // The first comment page loads only now, after the page confirms the article,
                    // which is also when the adapter is first created.
                    getCommentList();
                    mVisContent.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShortToastCenter(mContext, "文章出了点问题");
                    finish();
                }
            }
        });

    }


    /**
     * Loads page mPage with 12 items and replaces the whole list, so it serves both the first load
     * and filter changes. The first success creates the adapter.
     */
    private void getCommentList() {
        JSONObject object = new JSONObject();
        object.put("current", mPage);
        object.put("size", 12);
        object.put("articleId", mId);
        // Carries the filter toggled by the ll_dot view; commentType is fixed at "1".
        object.put("isMyTame", mDotStatus);
        object.put("commentType", "1");
        StudyMapper.getCommentList(object.toString(), new OkGoStringCallBack<StudyCommentListBean>(mContext, StudyCommentListBean.class, false) {
            @Override
            protected void onSuccess2Bean(StudyCommentListBean bean) {
                // Clear then addAll keeps the same list object the adapter holds, so
                // notifyDataSetChanged is enough to redraw.
                mCommentList.clear();
                mCommentList.addAll(bean.getData().getRecords());
                if (mCommentAdapter != null) {
                    mCommentAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });

    }

    /**
     * Same request as getCommentList but appends, so page 2 adds items 13 to 24 after the first
     * 12. If the adapter does not exist yet, the data is stored but not drawn.
     */
    private void getMoreComment() {
        JSONObject object = new JSONObject();
        object.put("current", mPage + 1);
        object.put("size", 12);
        object.put("articleId", mId);
        object.put("isMyTame", mDotStatus);
        object.put("commentType", "1");
        StudyMapper.getCommentList(object.toString(), new OkGoStringCallBack<StudyCommentListBean>(mContext, StudyCommentListBean.class, false) {
            @Override
            protected void onSuccess2Bean(StudyCommentListBean bean) {
                mPage++;
                mCommentList.addAll(bean.getData().getRecords());
                if (mCommentAdapter != null) {
                    mCommentAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Builds the comment adapter around the shared list once and wires the long-press copy and the
     * child click handlers.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComment.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list scrolls with the outer ScrollView instead of
        // on its own.
        rvComment.setNestedScrollingEnabled(false);
        UserInfoBean userInfoBean = AppConfig.getUserInfo(mContext);
        // The current user's id is passed to the adapter together with the shared list.
        mCommentAdapter = new StudyCommentAdapter(R.layout.study_comment_item_layout, mCommentList, userInfoBean.getData().getUserId());
        rvComment.setAdapter(mCommentAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_comment_layout, null, false);
        mCommentAdapter.setEmptyView(emptyView);


        mCommentAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a long press on the comment body opens the copy bubble; long presses on
                // other child views do nothing.
                if (view.getId() == R.id.ll_content) {
                    BubbleLayout bubbleLayout = new BubbleLayout(mContext);
                    bubbleLayout.setBubbleColor(Color.parseColor("#000000"));
                    bubbleLayout.setBubbleRadius(24);
                    bubbleLayout.setLookLength(6);
                    bubbleLayout.setLookWidth(6);
                    // The bubble content is inflated with the pressed view as parent only for
                    // layout parameters; it is not attached there.
                    View bubbleView = LayoutInflater.from(mContext).inflate(R.layout.comment_option_layout, (ViewGroup) view, false);
                    TextView tvCopy = bubbleView.findViewById(R.id.tv_copy);
                    tvCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // bubbleDialog is assigned before the bubble is shown, so by the time
                            // the copy button can be pressed it already points to this dialog.
                            bubbleDialog.dismiss();
                            // The position captured at long-press time selects the comment to
                            // copy.
                            StringUtil.copyToClipboard(mContext, mCommentList.get(position).getContent());
                            ToastUtils.showShortToastCenter(mContext, "已复制");
                        }
                    });
                    bubbleDialog = new BubbleDialog(mContext);
                    bubbleDialog.addContentView(bubbleView)
                            .setClickedView(view)
                            .calBar(true)
                            .setBubbleLayout(bubbleLayout)
                            .autoPosition(Auto.AROUND)
                            .show();
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        // Likes, replies and deletes on list rows are handled by onCommentChildClick.
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onCommentChildClick(adapter, view, position);
        });
    }

    /**
     * Handles the like, reply and delete controls of one comment row, using the position passed in
     * with the click.
     */
    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_giveLike:
                //点赞
                JSONObject object = new JSONObject();
                // The comment like is a server-side toggle, like the article like, keyed by the
                // comment id.
                object.put("commentId", mCommentList.get(position).getId());
                StudyMapper.giveLikeComment(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(BaseBean bean) {
                        // The returned state is stored as is; "1" adds one to the comment's like
                        // count and any other value removes one. The list redraws even when the
                        // reply has no data.
                        if (bean.getData() != null) {
                            mCommentList.get(position).setGoodState(bean.getData());
                            if (bean.getData().equals("1")) {
                                mCommentList.get(position).setGoodQuantity(mCommentList.get(position).getGoodQuantity() + 1);
                            } else {
                                mCommentList.get(position).setGoodQuantity(mCommentList.get(position).getGoodQuantity() - 1);
                            }
                        }
                        mCommentAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.ll_reply:
                //回复
                ReplyCommentDialog replyCommentDialog = new ReplyCommentDialog(mContext, mId, mCommentList.get(position).getCommentUserId(), mCommentList.get(position).getCommentUserName(), mCommentList.get(position).getId());
                // Changes made inside the reply dialog come back through this listener and are
                // applied to the same position.
                replyCommentDialog.setCommentListener((action, goodQuantity, goodState) -> applyCommentChange(position, action, goodQuantity, goodState));
                replyCommentDialog.show(getSupportFragmentManager(), "ReplyCommentDialog");
                break;
            // Deletion first asks for confirmation; the request is sent only after the OK button
            // is pressed.
            case R.id.delete_comment:
                //删除
                NiceDialog.init()
                        .setLayoutId(R.layout.base_dialog_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                TextView content = holder.getView(R.id.content);
                                TextView tv_cancel = holder.getView(R.id.tv_cancel);
                                TextView tv_ok = holder.getView(R.id.tv_ok);
                                content.setText("是否删除该评论");
                                tv_cancel.setText("取消");
                                tv_ok.setText("确定");
                                tv_ok.setTextColor(mContext.getResources().getColor(R.color.colorRed_F6382B));
                                tv_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                tv_ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        JSONObject object = new JSONObject();
                                        object.put("id", mCommentList.get(position).getId());
                                        StudyMapper.deleteComment(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                            @SuppressLint("SetTextI18n")
                                            @Override
                                            protected void onSuccess2Bean(BaseBean bean) {
                                                // A removed comment takes its replies with it; a
                                                // comment with 3 replies lowers a total of 20 to 16.
                                                mCommentNum = mCommentNum - (mCommentList.get(position).getCommentQuantity() + 1);
                                                commentNum.setText("(" + mCommentNum + ")");
                                                tvCommentNum.setText(String.valueOf(mCommentNum));

                                                // The row is removed by the position captured at
                                                // click time, after the count has been read from it.
                                                mCommentList.remove(position);
                                                mCommentAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                });
                            }
                        })
                        .setOutCancel(true)
                        .setDimAmount(0.5f)
                        .show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    /**
     * The like state and count from the reply dialog replace the stored ones. "comment" and
     * "deleteComment" also move the row's reply count and the page total by one in the same
     * direction; any other action changes likes only.
     */
    private void applyCommentChange(int position, String action, int goodQuantity, String goodState) {
        mCommentList.get(position).setGoodState(goodState);
        mCommentList.get(position).setGoodQuantity(goodQuantity);
        if (action.equals("comment")) {
            mCommentList.get(position).setCommentQuantity(mCommentList.get(position).getCommentQuantity() + 1);
            mCommentNum++;
            commentNum.setText("(" + mCommentNum + ")");
            tvCommentNum.setText(String.valueOf(mCommentNum));
        } else if (action.equals("deleteComment")) {
            mCommentList.get(position).setCommentQuantity(mCommentList.get(position).getCommentQuantity() - 1);
            mCommentNum--;
            commentNum.setText("(" + mCommentNum + ")");
            tvCommentNum.setText(String.valueOf(mCommentNum));
        }
        mCommentAdapter.notifyDataSetChanged();
    }

    /**
     * Clears pending ticks and delayed runnables so the countdown cannot run, or report
     * completion, after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

}
