/*
 * Shows one video article: it loads the article detail, plays the video, and lets the user like,
 * collect, comment on, reply to, share, recommend, report or draft it. initData reads the article
 * id from the intent, requests the detail and the first page of comments in parallel, and may
 * start a per-second reading countdown on mHandler that reports task completion when it reaches
 * zero. The article id, the counters and the comment list are shared state, read by click handlers
 * and network callbacks. Those handlers update both the views and these fields, so later actions
 * start from the latest values. onDestroy stops the countdown and releases the player.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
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
import com.melnemex.huaxiang.bean.H5UrlBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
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
 * Screen for a single video article. Views are bound by ButterKnife from the layout returned by
 * bindLayout. All network work goes through StudyMapper and GroupMapper callbacks, which update
 * the fields below and then the bound views.
 */
public class VideoDetailActivity extends BaseActivity {
    /**
     * Article id taken from the intent extra "id". It is put into every article request and share
     * link. It stays null when the extra is blank, and the like, collect and comment paths then
     * skip their requests.
     */
    private String mId;
    @BindView(R.id.video_title)
    TextView title;
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.tv_givelike_num)
    TextView tvGivelikeNum;
    @BindView(R.id.iv_givelike)
    ImageView ivGivelike;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.ll_giveLike)
    LinearLayout llGiveLike;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_collection_num)
    TextView tvCollectionNum;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_option)
    ImageView ivOption;
    @BindView(R.id.comment)
    LinearLayout comment;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.float_button)
    ImageView floatButton;
    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.jzPlayer)
    JzvdStd mJzPlayer;
    /**
     * Video URL, cover, title and article type are cached from the detail response. Sharing reads
     * them later; until the detail arrives they are null.
     */
    private String mVideoUrl;
    private String mCover;
    private String mTitle;
    private String mArticleType;
    @BindView(R.id.iv_dot)
    ImageView ivDot;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.views)
    View views;
    /**
     * Collection and like counts are kept as the strings the server sent. A toggle parses them
     * with Integer.parseInt, adds or subtracts one, and writes the result back, so the next toggle
     * starts from the updated value.
     */
    private String mCollNum;
    private String mGiveLikeNum;

    /**
     * Total comment count shown in both commentNum and tvCommentNum. It rises by one for each new
     * comment or reply and falls when a comment and its replies are deleted.
     */
    private int mCommentNum;
    private StudyCommentAdapter mCommentAdapter;
    private String mIp = "";
    private String mCity = "";
    /**
     * One-based page index for the comment list. Load-more increments it, and switching the group
     * filter resets it to 1.
     */
    private int mPage = 1;
    /**
     * Backing list for the comment adapter, which is given this list when it is built. Every
     * comment change mutates this list and then notifies the adapter.
     */
    private ArrayList<StudyCommentListBean.DataBean.RecordsBean> mCommentList = new ArrayList<>();
    /**
     * Seconds left in the reading countdown, taken from the detail's duration. mHandler decrements
     * it once per tick.
     */
    private int mCountDownTime;
    /**
     * Group admins offered in the recommend dialog. The list is refilled from the server each time
     * that dialog opens.
     */
    private ArrayList<GroupAdminBean.DataBean> mGroupAdminList = new ArrayList<>();
    private RecommendAdminAdapter recommendAdminAdapter;
    /**
     * Select-all toggle for the recommend dialog: 0 means the next tap selects every user, 1 means
     * the next tap clears them all.
     */
    private int mAllAtatus;
    /**
     * Comment filter flag, "0" or "1", sent as isMyTame in comment-list requests and flipped by
     * the ll_group row.
     */
    private String mDotStatus = "0";

    @Override
    public int bindLayout() {
        return R.layout.activity_video_detail;
    }

    /**
     * Drives the reading countdown as a two-message loop. Message 0 checks the remaining time and
     * message 1 schedules the next message 0 one second later. With a duration of 3, the counter
     * goes 3→2→1→0 at one, two and three seconds, and the check at four seconds calls
     * completeTask. The loop then schedules nothing further.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // While time remains, one second is consumed and message 1 arms the next tick.
                    // When the counter is zero, the branch below runs once and ends the loop.
                    if (mCountDownTime > 0) {
                        mCountDownTime--;
                        mHandler.sendEmptyMessage(1);
                    } else {
                        final JSONObject mObject = new JSONObject();
                        mObject.put("articleId", mId);
                        // Reports the finished reading for this article. On success it shows a
                        // toast and posts a "read" StudyTypeBean on the default EventBus for any
                        // subscribers.
                        StudyMapper.completeTask(mObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                            @Override
                            protected void onSuccess2Bean(BaseBean bean) {
                                ToastUtils.showLongToast(mContext, "阅读完成");
                                StudyTypeBean bean1 = new StudyTypeBean();
                                bean1.setType("read");
                                EventBus.getDefault().post(bean1);
                            }
                        });
                    }
                    break;
                case 1:
                    // The one-second delay lives here rather than in message 0, so each tick is
                    // spaced by this postDelayed.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.sendEmptyMessage(0);
                        }
                    }, 1000);
                    break;
            }
        }
    };

    /**
     * Entry point for loading. It needs a non-blank "id" extra; otherwise it only shows a toast
     * and leaves every view at its layout default.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (!StringUtil.isSpace(intent.getStringExtra("id"))) {
            mId = intent.getStringExtra("id");
            // Pull-to-refresh is off; only load-more is used. Each load-more asks for the next
            // page and appends it to the list.
            smart.setEnableRefresh(false);
            smart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    getMoreComment();
                    // The load-more indicator is closed as soon as the request is sent, not when
                    // the page arrives.
                    smart.finishLoadMore();
                }
            });
            JSONObject object = new JSONObject();
            object.put("id", mId);
            // Fetches the article detail. The callback fills the header, counters and icons,
            // starts the player, and may start the reading countdown and show the punch button.
            StudyMapper.getThinkTankDetail(object.toString(), new OkGoStringCallBack<ThinkTankDetailBean>(mContext, ThinkTankDetailBean.class, false) {
                @SuppressLint("SetTextI18n")
                @Override
                protected void onSuccess2Bean(ThinkTankDetailBean bean) {
                    if (bean.getData() != null) {
                        // When needRead is "1", the countdown starts with the server duration in
                        // seconds. The first tick is posted one second later through the same
                        // handler used for later ticks.
                        if (bean.getData().getNeedRead().equals("1") && mHandler != null) {
                            mCountDownTime = bean.getData().getDuration();
                            ToastUtils.showLongToast(mContext, "预计学习时长:" + mCountDownTime + "秒");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mHandler.sendEmptyMessage(0);
                                }
                            }, 1000);
                        }
                        // When needPunchClock is "1", the floating punch button becomes visible.
                        // That visibility later decides which comment type the comment bar opens.
                        if (bean.getData().getNeedPunchClock().equals("1")) {
                            floatButton.setVisibility(View.VISIBLE);
                        }
                        // The player gets the video URL with an empty title, the cover loads into
                        // its poster view through Glide, and playback starts at once.
                        mJzPlayer.setUp(bean.getData().getVideoUrl(), "");
                        Glide.with(mContext).load(bean.getData().getCover()).into(mJzPlayer.posterImageView);
                        mJzPlayer.startVideo();
                        // These values are cached after the player is set up, so the share and
                        // draft actions can use them without asking the server again.
                        mVideoUrl = bean.getData().getVideoUrl();
                        mCover = bean.getData().getCover();
                        mTitle = bean.getData().getTitle();
                        mArticleType = bean.getData().getArticleType();
                        title.setText(bean.getData().getTitle());
                        String mSource = "";
                        // A source longer than 15 characters is cut to its first 15 characters
                        // plus "...". A 20-character source shows 15 characters and an ellipsis; a
                        // blank source leaves the prefix followed by the time only.
                        if (!StringUtil.isSpace(bean.getData().getSource())) {
                            if (bean.getData().getSource().length() <= 15) {
                                mSource = bean.getData().getSource();
                            } else {
                                mSource = bean.getData().getSource().substring(0, 15) + "...";
                            }
                        }
                        source.setText("来源: " + mSource + "  " + bean.getData().getInputTimeStr());
                        // The collection count is shown as sent and cached as a string. The icon
                        // reflects collectionState, where "1" means already collected.
                        tvCollectionNum.setText(bean.getData().getCollectionQuantity());
                        mCollNum = bean.getData().getCollectionQuantity();
                        if (bean.getData().getCollectionState().equals("1")) {
                            ivCollection.setBackgroundResource(R.mipmap.thinktank_collected_icon);
                        } else {
                            ivCollection.setBackgroundResource(R.mipmap.thinktank_collection_icon);
                        }
                        // Like count and icon follow the same pattern as collection, with
                        // goodState "1" meaning already liked.
                        tvGivelikeNum.setText(bean.getData().getGoodQuantity());
                        mGiveLikeNum = bean.getData().getGoodQuantity();
                        if (bean.getData().getGoodState().equals("1")) {
                            ivGivelike.setBackgroundResource(R.mipmap.thinktank_liked_icon);
                        } else {
                            ivGivelike.setBackgroundResource(R.mipmap.thinktank_like_icon);
                        }
                        // The comment quantity is an int here. It is shown bare in the toolbar and
                        // in parentheses in the section header, and it seeds mCommentNum.
                        tvCommentNum.setText(String.valueOf(bean.getData().getCommentQuantity()));
                        commentNum.setText("(" + bean.getData().getCommentQuantity() + ")");
                        mCommentNum = bean.getData().getCommentQuantity();
                    }
                }
            });
            // The first comment page is requested right away, without waiting for the detail
            // response.
            getCommentList();
        } else {
            ToastUtils.showShortToastCenter(mContext, "参数有误");
        }
    }

    /**
     * Shared callback for both WeChat share targets. It only reports completion, failure or
     * cancellation with a toast.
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
     * Single click handler for the bound views listed in the annotation. It dispatches on view id.
     */
    @OnClick({R.id.backsToolBar, R.id.iv_option, R.id.comment, R.id.ll_giveLike, R.id.ll_comment, R.id.ll_collection, R.id.float_button, R.id.ll_group})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backsToolBar:
                finish();
                break;
            case R.id.iv_option:
                // Opens the bottom share sheet. Every option dismisses the sheet first and then
                // runs its own action.
                NiceDialog.init()
                        .setLayoutId(R.layout.study_share_dialog_layout)
                        .setConvertListener(new ViewConvertListener() {

                            @SuppressLint("SetTextI18n")
                            @Override
                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                LinearLayout copy = holder.getView(R.id.ll_copy);
                                LinearLayout shareApp = holder.getView(R.id.ll_share_app);
                                LinearLayout shareAdmin = holder.getView(R.id.ll_share_admin);
                                LinearLayout addDrafts = holder.getView(R.id.ll_addDrafts);
                                LinearLayout shareWx = holder.getView(R.id.ll_wx);
                                LinearLayout shareWxMoments = holder.getView(R.id.ll_wx_moments);
                                LinearLayout report = holder.getView(R.id.ll_report);
                                TextView cancel = holder.getView(R.id.cancel);
                                copy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Copying needs the configured article page URL. The link
                                        // is that base plus "?id=" and the article id, so base B
                                        // and id 42 give B?id=42. If the config or its URL is
                                        // missing, nothing is copied and no message is shown.
                                        H5UrlBean data = AppConfig.getConfigInfo(mContext);
                                        if (data != null && !StringUtil.isSpace(data.getData().getThinkTankArticle())) {
                                            StringUtil.copyToClipboard(mContext,
                                                    data.getData().getThinkTankArticle() + "?id=" + mId);
                                            ToastUtils.showShortToastCenter(mContext, "链接已复制");
                                        }
                                    }
                                });
                                shareAdmin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Loads the groups and their admins, then opens a second
                                        // bottom dialog where users can be ticked and the article
                                        // recommended to them.
                                        GroupMapper.getGroupListAdmin(new OkGoStringCallBack<GroupAdminBean>(mContext, GroupAdminBean.class, false) {
                                            @Override
                                            protected void onSuccess2Bean(GroupAdminBean bean) {
                                                mGroupAdminList.clear();
                                                mGroupAdminList.addAll(bean.getData());
                                                NiceDialog.init()
                                                        .setLayoutId(R.layout.group_admin_dialog_layout)
                                                        .setConvertListener(new ViewConvertListener() {
                                                            @Override
                                                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog1) {
                                                                TextView all = holder.getView(R.id.all);
                                                                RecyclerView rvAdmin = holder.getView(R.id.rv_task);
                                                                TextView determine = holder.getView(R.id.determine);
                                                                // With no admin groups, the select-all control is
                                                                // hidden and only the confirm button and the empty
                                                                // list remain.
                                                                if (mGroupAdminList.size() <= 0) {
                                                                    all.setVisibility(View.GONE);
                                                                } else {
                                                                    all.setVisibility(View.VISIBLE);
                                                                    all.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            // Flips every user in every group to the same
                                                                            // selected state, then refreshes the adapter so the
                                                                            // ticks redraw.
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
                                                                }
                                                                // Builds one recommendation entry per selected user,
                                                                // holding the article id, that user's id and the
                                                                // team id of their group. Two teams with one and two
                                                                // ticked users give an array of three entries.
                                                                determine.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        JSONObject object = new JSONObject();
                                                                        JSONArray array = new JSONArray();
                                                                        for (int i = 0; i < mGroupAdminList.size(); i++) {
                                                                            for (int j = 0; j < mGroupAdminList.get(i).getUserList().size(); j++) {
                                                                                if (mGroupAdminList.get(i).getUserList().get(j).isSelected()) {
                                                                                    JSONObject object1 = new JSONObject();
                                                                                    object1.put("articleId", mId);
                                                                                    object1.put("recommendedUserId", mGroupAdminList.get(i).getUserList().get(j).getUserId());
                                                                                    object1.put("teamId", mGroupAdminList.get(i).getTeamId());
                                                                                    array.add(object1);
                                                                                }
                                                                            }
                                                                        }
                                                                        object.put("thinkTankArticleRecommendDto", array);
                                                                        // With nothing selected, a toast asks the user to
                                                                        // pick an admin, no request is sent, and the dialog
                                                                        // stays open.
                                                                        if (array.size() <= 0) {
                                                                            ToastUtils.showShortToastCenter(mContext, "请选择管理员");
                                                                        } else {
                                                                            // On success, only the admin dialog is closed; the
                                                                            // share sheet was already dismissed before the
                                                                            // admins were loaded.
                                                                            StudyMapper.recommendToAdmin(object.toString(),
                                                                                    new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                                                                        @Override
                                                                                        protected void onSuccess2Bean(BaseBean bean) {
                                                                                            dialog1.dismiss();
                                                                                            ToastUtils.showShortToastCenter(mContext, "已推荐给管理员");
                                                                                        }
                                                                                    });
                                                                        }
                                                                    }
                                                                });
                                                                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                                                                manager.setOrientation(RecyclerView.VERTICAL);
                                                                rvAdmin.setLayoutManager(manager);
                                                                // A new adapter is created each time this dialog is
                                                                // built and stored in the field, so the select-all
                                                                // listener refreshes the adapter that is currently
                                                                // shown.
                                                                recommendAdminAdapter = new RecommendAdminAdapter(R.layout.group_admin_item_layout, mGroupAdminList);
                                                                rvAdmin.setAdapter(recommendAdminAdapter);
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
                                // Opens a dialog that lists the user's tasks. Tapping one adds
                                // this article to that task's drafts.
                                addDrafts.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        NiceDialog.init()
                                                .setLayoutId(R.layout.thinktank_drafts_dialog_layout)
                                                .setConvertListener(new ViewConvertListener() {
                                                    @Override
                                                    protected void convertView(ViewHolder holder, final BaseNiceDialog draftDialog) {
                                                        RecyclerView rvTask = holder.getView(R.id.rv_task);
                                                        LinearLayoutManager manager = new LinearLayoutManager(mContext);
                                                        // A final local list is captured by the item-click
                                                        // listener, so a tapped position indexes the same
                                                        // records the adapter shows.
                                                        final ArrayList<TaskListBean.DataBean.RecordsBean> list = new ArrayList<>();
                                                        final JSONObject object = new JSONObject();
                                                        // Requests state "0" tasks as page 1 with size 9999,
                                                        // which brings back every matching task in one
                                                        // response.
                                                        object.put("state", "0");
                                                        object.put("current", "1");
                                                        object.put("size", "9999");
                                                        StudyMapper.getTaskList(object.toString(), new OkGoStringCallBack<TaskListBean>(mContext, TaskListBean.class, false) {
                                                            @Override
                                                            protected void onSuccess2Bean(TaskListBean bean) {
                                                                list.clear();
                                                                list.addAll(bean.getData().getRecords());
                                                                manager.setOrientation(RecyclerView.VERTICAL);
                                                                rvTask.setLayoutManager(manager);
                                                                BaseQuickAdapter<TaskListBean.DataBean.RecordsBean, BaseViewHolder> taskAdapter =
                                                                        new DraftsDialogAdapter(R.layout.add_drafts_layout, list);
                                                                rvTask.setAdapter(taskAdapter);
                                                                // An empty-state view is shown when no task comes
                                                                // back.
                                                                View taskEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false);
                                                                taskAdapter.setEmptyView(taskEmpty);
                                                                taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                                    @Override
                                                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                                        JSONObject object1 = new JSONObject();
                                                                        JSONArray array = new JSONArray();
                                                                        array.add(mId);
                                                                        object1.put("articleIdList", array);
                                                                        // The request carries a one-element articleIdList
                                                                        // holding this article and the tapped task's id. On
                                                                        // success the drafts dialog closes.
                                                                        object1.put("taskId", list.get(position).getId());
                                                                        StudyMapper.addDrafts(object1.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                                                                            @Override
                                                                            protected void onSuccess2Bean(BaseBean bean) {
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
                                shareApp.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shareToApp(dialog, v);
                                    }
                                });
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                // Shares a web-page card to a WeChat chat. The forward record is
                                // sent before the config check, so it is recorded even if the
                                // share link cannot be built and the retry toast appears.
                                shareWx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        forwardRecord();
                                        H5UrlBean data = AppConfig.getConfigInfo(mContext);
                                        if (data != null && !StringUtil.isSpace(data.getData().getThinkTankArticle())) {
                                            String shareUrl = data.getData().getThinkTankArticle() + "?id=" + mId;
                                            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                                            Platform.ShareParams shareParams = new Platform.ShareParams();
                                            // A blank title, for example before the detail has
                                            // loaded, falls back to a fixed welcome title. A blank
                                            // cover falls back to a fixed image URL.
                                            if (StringUtil.isSpace(mTitle)) {
                                                shareParams.setTitle("欢迎使用云雀");
                                            } else {
                                                shareParams.setTitle(mTitle);
                                            }
                                            if (StringUtil.isSpace(mCover)) {
                                                shareParams.setImageUrl("https://img-blog.csdnimg.cn/8d2ca9df195341f09622354821b1f6bf.png");
                                            } else {
                                                shareParams.setImageUrl(mCover);
                                            }
                                            shareParams.setUrl(shareUrl);
                                            // SHARE_WEBPAGE makes the share a link card built from
                                            // the title, image and URL set above.
                                            shareParams.setShareType(Platform.SHARE_WEBPAGE);
                                            platform.setPlatformActionListener(shareListener);
                                            platform.share(shareParams);
                                        } else {
                                            ToastUtils.showShortToastCenter(mContext, "请稍后重试");
                                        }
                                    }
                                });
                                // Same flow as the chat share, but it posts to WeChat Moments.
                                shareWxMoments.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        forwardRecord();
                                        H5UrlBean data = AppConfig.getConfigInfo(mContext);
                                        if (data != null && !StringUtil.isSpace(data.getData().getThinkTankArticle())) {
                                            String shareUrl = data.getData().getThinkTankArticle() + "?id=" + mId;
                                            Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                                            Platform.ShareParams shareParams = new Platform.ShareParams();
                                            if (StringUtil.isSpace(mTitle)) {
                                                shareParams.setTitle("欢迎使用云雀");
                                            } else {
                                                shareParams.setTitle(mTitle);
                                            }
                                            if (StringUtil.isSpace(mCover)) {
                                                shareParams.setImageUrl("https://img-blog.csdnimg.cn/8d2ca9df195341f09622354821b1f6bf.png");
                                            } else {
                                                shareParams.setImageUrl(mCover);
                                            }
                                            shareParams.setUrl(shareUrl);
                                            shareParams.setShareType(Platform.SHARE_WEBPAGE);
                                            platform.setPlatformActionListener(shareListener);
                                            platform.share(shareParams);
                                        } else {
                                            ToastUtils.showShortToastCenter(mContext, "请稍后重试");
                                        }
                                    }
                                });
                                // Opens StudyReportActivity for this article, passing its id as
                                // the "id" extra.
                                report.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(mContext, StudyReportActivity.class);
                                        intent.putExtra("id", mId);
                                        startActivity(intent);
                                    }
                                });
                            }
                        })
                        .setOutCancel(true)
                        .setDimAmount(0.5f)
                        .setGravity(Gravity.BOTTOM)
                        .setAnimStyle(R.style.BottomDialogAnimation)
                        .show(getSupportFragmentManager());
                break;
            case R.id.ll_comment:
                // Scrolls the outer NestedScrollView to the end of its content.
                nestedScrollView.fullScroll(View.FOCUS_DOWN);
                break;
            // Toggles the like on the article. The server's data string gives the new state: "0"
            // means the like was removed, and any other non-null value means it was added.
            case R.id.ll_giveLike:
                if (!StringUtil.isSpace(mId)) {
                    JSONObject object = new JSONObject();
                    object.put("articleId", mId);
                    StudyMapper.giveLikeThinkTank(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                        @SuppressLint("SetTextI18n")
                        @Override
                        protected void onSuccess2Bean(BaseBean bean) {
                            if (bean.getData() != null) {
                                ToastUtils.showShortToastCenter(mContext, bean.getData().equals("0") ? "已取消点赞" : "已点赞");
                                if (bean.getData().equals("0")) {
                                    ivGivelike.setBackgroundResource(R.mipmap.thinktank_like_icon);
                                    // The counter is adjusted only when a cached count exists. A
                                    // cached "12" becomes "11" on unlike and "13" on like, and the
                                    // new value is stored for the next toggle.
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
            // Collection toggle with the same "0" means off rule and string-counter update as the
            // like toggle.
            case R.id.ll_collection:
                if (!StringUtil.isSpace(mId)) {
                    JSONObject object = new JSONObject();
                    object.put("articleId", mId);
                    StudyMapper.collectionThinkTank(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                        @SuppressLint("SetTextI18n")
                        @Override
                        protected void onSuccess2Bean(BaseBean bean) {
                            if (bean.getData() != null) {
                                ToastUtils.showShortToastCenter(mContext, bean.getData().equals("0") ? "已取消收藏" : "已收藏");
                                if (bean.getData().equals("0")) {
                                    ivCollection.setBackgroundResource(R.mipmap.thinktank_collection_icon);
                                    if (!StringUtil.isSpace(mCollNum)) {
                                        tvCollectionNum.setText(String.valueOf(Integer.parseInt(mCollNum) - 1));
                                        mCollNum = String.valueOf(Integer.parseInt(mCollNum) - 1);
                                    }
                                    // When the collection is removed, result code 2 is set with an
                                    // empty intent, so the screen that opened this one can see it
                                    // when this activity finishes.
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
            case R.id.comment:
                // While the punch button is showing and still clickable, the comment bar opens
                // type "2", the same as the punch button. After a successful comment makes the
                // button unclickable, the bar opens type "1".
                if (floatButton.getVisibility() == View.VISIBLE && floatButton.isClickable()) {
                    initComment("2");
                } else {
                    initComment("1");
                }
                break;
            case R.id.float_button:
                initComment("2");
                break;
            case R.id.ll_group:
                // Flips the isMyTame filter and its dot icon, then reloads from page 1 so the list
                // is replaced instead of appended.
                if (mDotStatus.equals("0")) {
                    mDotStatus = "1";
                    ivDot.setBackgroundResource(R.mipmap.dot_selected_icon);
                } else {
                    mDotStatus = "0";
                    ivDot.setBackgroundResource(R.mipmap.dot_unselected_icon);
                }
                mPage = 1;
                getCommentList();
                break;
        }
    }

    /**
     * Records a forward of this article. The response is ignored.
     */
    private void forwardRecord() {
        JSONObject object = new JSONObject();
        object.put("articleId", mId);
        StudyMapper.getForwardRecord(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
            @Override
            protected void onSuccess2Bean(BaseBean bean) {

            }
        });
    }

    /**
     * Loads page mPage of comments, 12 per page, under the current filter, and replaces the whole
     * list with it.
     */
    private void getCommentList() {
        final JSONObject object = new JSONObject();
        object.put("current", mPage);
        object.put("size", 12);
        object.put("articleId", mId);
        object.put("isMyTame", mDotStatus);
        StudyMapper.getCommentList(object.toString(), new OkGoStringCallBack<StudyCommentListBean>(mContext, StudyCommentListBean.class, false) {
            @Override
            protected void onSuccess2Bean(StudyCommentListBean bean) {
                mCommentList.clear();
                mCommentList.addAll(bean.getData().getRecords());
                // The adapter is created on the first successful load; after that, only a refresh
                // is needed.
                if (mCommentAdapter != null) {
                    mCommentAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    /**
     * Loads the page after mPage with the same parameters as getCommentList but appends the
     * records. If the adapter does not exist yet, the list grows without a redraw.
     */
    private void getMoreComment() {
        final JSONObject object = new JSONObject();
        object.put("current", mPage + 1);
        object.put("size", 12);
        object.put("articleId", mId);
        object.put("isMyTame", mDotStatus);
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
     * Comment action bubble currently on screen. It is kept in a field so its copy button can
     * dismiss it.
     */
    private BubbleDialog bubbleDialog;

    /**
     * Sets up the comment RecyclerView, its empty view, the long-press copy bubble and the child
     * click routing. It runs once, from the first successful comment load.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvComment.setLayoutManager(manager);
        // Nested scrolling is disabled so the list moves with the outer NestedScrollView instead
        // of scrolling on its own.
        rvComment.setNestedScrollingEnabled(false);
        // The adapter receives the current user's id from the stored user info along with the
        // shared comment list.
        UserInfoBean userInfoBean = AppConfig.getUserInfo(mContext);
        mCommentAdapter = new StudyCommentAdapter(R.layout.study_comment_item_layout, mCommentList, userInfoBean.getData().getUserId());
        rvComment.setAdapter(mCommentAdapter);
        View emptytView = LayoutInflater.from(mContext).inflate(R.layout.empty_comment_layout, null, false);
        mCommentAdapter.setEmptyView(emptytView);
        mCommentAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, final View view, final int position) {
                switch (view.getId()) {
                    case R.id.ll_content:
                        // Long-pressing a comment body shows a black rounded bubble with a copy
                        // option. The bubble is anchored to the pressed view and placed
                        // automatically around it.
                        BubbleLayout bubbleLayout = new BubbleLayout(mContext);
                        bubbleLayout.setBubbleColor(Color.parseColor("#000000"));
                        bubbleLayout.setBubbleRadius(24);
                        bubbleLayout.setLookLength(6);
                        bubbleLayout.setLookWidth(6);
                        View testView = LayoutInflater.from(mContext).inflate(R.layout.comment_option_layout, (ViewGroup) view, false);
                        TextView copy = testView.findViewById(R.id.copy);

                        copy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies the content of the comment at the pressed position and
                                // closes the bubble stored in the field.
                                bubbleDialog.dismiss();
                                StringUtil.copyToClipboard(mContext, mCommentList.get(position).getContent());
                                ToastUtils.showShortToastCenter(mContext, "已复制");
                            }
                        });

                        bubbleDialog = new BubbleDialog(mContext);
                        bubbleDialog.addContentView(testView)
                                .setClickedView(view)
                                .calBar(true)
                                .setBubbleLayout(bubbleLayout)
                                .autoPosition(Auto.AROUND)
                                .show();

                        break;
                }
                return false;
            }
        });
        // Short clicks on item children are handled by onCommentChildClick.
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> onCommentChildClick(adapter, view, position));
    }

    /**
     * Handles like, reply and delete on a single comment. Each action uses the position captured
     * at click time to read and update mCommentList.
     */
    private void onCommentChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.ll_giveLike:
                final JSONObject object = new JSONObject();
                object.put("commentId", mCommentList.get(position).getId());
                StudyMapper.giveLikeComment(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(BaseBean bean) {
                        if (bean.getData() != null) {
                            // The server's data string becomes the comment's new goodState. "1"
                            // adds one like and anything else removes one, so 5 likes and a
                            // response of "1" give 6.
                            mCommentList.get(position).setGoodState(bean.getData());
                            if (bean.getData().equals("1")) {
                                mCommentList.get(position).setGoodQuantity(mCommentList.get(position).getGoodQuantity() + 1);
                            } else {
                                mCommentList.get(position).setGoodQuantity(mCommentList.get(position).getGoodQuantity() - 1);
                            }
                        }
                        // The adapter is refreshed even when the response data is null.
                        mCommentAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.ll_reply:
                // The reply dialog gets the article id, the comment author's id and name, and the
                // comment id. When it reports back, updateCommentState applies the new like state
                // and reply count at this position.
                ReplyCommentDialog dialog = new ReplyCommentDialog(mContext, mId, mCommentList.get(position).getCommentUserId()
                        , mCommentList.get(position).getCommentUserName(), mCommentList.get(position).getId());
                dialog.setCommentListener((replyId, goodQuantity, goodStatus) -> updateCommentState(position, replyId, goodQuantity, goodStatus));
                dialog.show(getSupportFragmentManager(), "ReplyCommentDialog");
                break;
            // Asks for confirmation first; only the confirm button sends the delete request.
            case R.id.delete_comment:
                NiceDialog.init()
                        .setLayoutId(R.layout.base_dialog_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                TextView content = holder.getView(R.id.content);
                                TextView cancel = holder.getView(R.id.cancel);
                                TextView determine = holder.getView(R.id.determine);
                                content.setText("是否删除该评论");
                                cancel.setText("取消");
                                determine.setText("确定");
                                determine.setTextColor(mContext.getResources().getColor(R.color.colorRed_F6382B));
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                determine.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        JSONObject object = new JSONObject();
                                        object.put("id", mCommentList.get(position).getId());
                                        StudyMapper.deleteComment(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                            @SuppressLint("SetTextI18n")
                                            @Override
                                            protected void onSuccess2Bean(BaseBean bean) {
                                                // The total drops by the comment itself plus its
                                                // replies. With a total of 20, deleting a comment
                                                // that has 3 replies leaves 16, and both counters
                                                // show the new value before the row is removed.
                                                mCommentNum = mCommentNum - (mCommentList.get(position).getCommentQuantity() + 1);
                                                commentNum.setText("(" + mCommentNum + ")");
                                                tvCommentNum.setText(String.valueOf(mCommentNum));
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
        }
    }

    /**
     * Opens the comment input dialog with the given type. When it closes, its content and type go
     * to submitComment.
     */
    private void initComment(String type) {
        CommentDialog dialog = new CommentDialog();
        dialog.setType(type);
        dialog.setOnDismissListener((content, type1) -> submitComment(content, type1));
        dialog.show(getSupportFragmentManager(), "CommentDialog");
    }

    /**
     * Hides the keyboard, then posts only when the text still has content after its spaces are
     * removed and an article id exists. Text made only of spaces is dropped silently.
     */
    private void submitComment(String mSendCommentText, String type) {
        KeyBoardUtils.hideKeyboard(VideoDetailActivity.this);//隐藏软键盘
        if (!StringUtil.isSpace(StringUtil.removeSpace(mSendCommentText)) && !StringUtil.isSpace(mId)) {
            addComment(mSendCommentText, type);
        }
    }

    private void addComment(String content, String type) {
        JSONObject object = new JSONObject();
        object.put("articleId", mId);
        object.put("content", content);
        // The request body always carries type 1, whichever type the input dialog was opened with.
        object.put("type", 1);
        StudyMapper.addComment(object.toString(), new OkGoStringCallBack<CommentBean>(mContext, CommentBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(CommentBean bean) {
                // After a successful comment the punch button shows its punched icon and stops
                // taking clicks. A "punch" StudyTypeBean is then posted on EventBus.
                floatButton.setBackgroundResource(R.mipmap.thinktank_punched_icon);
                floatButton.setClickable(false);
                StudyTypeBean bean1 = new StudyTypeBean();
                bean1.setType("punch");
                EventBus.getDefault().post(bean1);
                // Builds a list record from the response so the new comment appears without
                // reloading the list. Its reply count starts at 0.
                StudyCommentListBean.DataBean.RecordsBean dataBean = new StudyCommentListBean.DataBean.RecordsBean();
                dataBean.setId(bean.getData().getId());
                dataBean.setArticleId(bean.getData().getArticleId());
                dataBean.setContent(bean.getData().getContent());
                dataBean.setCommentUserId(bean.getData().getCommentUserId());
                dataBean.setCommentUserName(bean.getData().getCommentUserName());
                dataBean.setCommentUserAvatar(bean.getData().getCommentUserAvatar());
                dataBean.setCreateTime(bean.getData().getCreateTime());
                dataBean.setType(bean.getData().getType());
                dataBean.setIpLocation(bean.getData().getIpLocation());
                dataBean.setGoodQuantity(bean.getData().getGoodQuantity());
                dataBean.setGoodState(bean.getData().getGoodState());
                dataBean.setCommentQuantity(0);
                // addData at index 0 puts the new comment at the top of the list, and the total
                // counters then rise by one.
                mCommentAdapter.addData(0, dataBean);
                mCommentNum++;
                commentNum.setText("(" + mCommentNum + ")");
                tvCommentNum.setText(String.valueOf(mCommentNum));
            }
        });
    }

    /**
     * Applies what the reply dialog reports for one comment: the like state and count always, and
     * a reply only when replyId is "comment". In that case the comment's reply count and the
     * article total each rise by one.
     */
    private void updateCommentState(int position, String replyId, int goodQuantity, String goodStatus) {
        mCommentList.get(position).setGoodState(goodStatus);
        mCommentList.get(position).setGoodQuantity(goodQuantity);
        if (replyId.equals("comment")) {
            mCommentList.get(position).setCommentQuantity(mCommentList.get(position).getCommentQuantity() + 1);
            mCommentNum = mCommentNum + 1;
            commentNum.setText("(" + mCommentNum + ")");
            tvCommentNum.setText(String.valueOf(mCommentNum));
        }
        mCommentAdapter.notifyDataSetChanged();
    }

    /**
     * Reports whether the scroll view's first child is taller than the scroll view. It returns
     * false when there is no child.
     */
    private boolean canScroll() {
        View childAt = nestedScrollView.getChildAt(0);
        if (childAt != null) {
            int childHeight = childAt.getMeasuredHeight();
            return nestedScrollView.getHeight() < childHeight;
        }
        return false;
    }

    /**
     * Closes the share sheet and opens StudyShareActivity with the cached title, cover, article id
     * and article type, plus the fixed markers "study" and "external".
     */
    private void shareToApp(BaseNiceDialog dialog, View v) {
        dialog.dismiss();
        Intent intent = new Intent(mContext, StudyShareActivity.class);
        intent.putExtra("title", mTitle);
        intent.putExtra("cover", mCover);
        intent.putExtra("articleId", mId);
        intent.putExtra("articleType", mArticleType);
        intent.putExtra("type", "study");
        intent.putExtra("fromType", "external");
        startActivity(intent);
    }

    /**
     * Cleanup when the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message and runnable stops the reading countdown. Without this, a
        // pending tick could still reach completeTask after the screen has closed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Releases all video players so playback stops when the screen is destroyed.
        if (mJzPlayer != null) {
            Jzvd.releaseAllVideos();
        }
    }
}
