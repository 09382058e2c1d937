/*
 * Lets the user pick recent private or group conversations and send them a study article, text,
 * picture, cloud-disk item or local file, or share an image to WeChat. initData reads the intent
 * extras into fields and decides which controls to show. It then loads conversations from the
 * RongIM client in pages of 20 into mMsgList, which ChatListAdapter renders. Item clicks either
 * toggle a selection or, for external files, send straight to that conversation. The toolbar
 * button posts the selected target ids to the server through UserMapper.studyShare. A background
 * request refreshes the cached names and avatars for each loaded page.
 */
package com.melnemex.huaxiang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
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
import com.melnemex.huaxiang.adapter.ChatListAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.ConversationUserInfoBean;
import com.melnemex.huaxiang.bean.RongMsgBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.bean.SyncUserInfoBean;
import com.melnemex.huaxiang.im.im_chat.SearchUserActivity;
import com.melnemex.huaxiang.im.im_chat.custom_message.CloudDiskNoticeMessage;
import com.melnemex.huaxiang.image.IMGEditActivity;
import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习内容的分享页面
 */
public class StudyShareActivity extends BaseActivity {
    /**
     * Filled from the "title" extra. It is the share text for "txt" and "pic" and the article
     * title for "study". When fromType is "external_file", handleItemClick opens it as a local
     * file path.
     */
    private String mTitle;
    private String mCover = "";
    private String mType;


    /**
     * The caller's "fromType" extra, read without a null check. "external_file" switches the
     * screen to send-on-tap mode, and "editpic" makes a successful picture share also close the
     * image editor.
     */
    private String mFromType;
    private String mArticleId;
    private String mArticleType;
    private String mExtra;

    /**
     * Built in initAdapter over the same mMsgList instance, so rows added or toggled here appear
     * once the adapter is notified.
     */
    private ChatListAdapter mAdapter;
    /**
     * Loaded conversations in display order, each wrapped with a selection flag that starts false.
     * It is cleared only when a page is fetched with timeStamp 0.
     */
    private ArrayList<RongMsgBean> mMsgList = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();
    private ArrayList<RongMsgBean> tempList = new ArrayList<>();

    /**
     * Conversation types requested on every page load, so system, chatroom and other kinds never
     * appear in the list.
     */
    private Conversation.ConversationType[] conversationTypes = new Conversation.ConversationType[]{
            Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP
    };

    /**
     * Static handle to the current instance, assigned in initData so other code can reach this
     * screen.
     */
    public static StudyShareActivity mActivity;

    //文件相应属性
    private String mFileDataSize;
    private String mFileSuffix;
    private String mFileName;

    /**
     * Paging cursor for getData. Zero means the first page and clears the list. Load-more sets it
     * to the sentTime of the last loaded conversation before fetching the next page.
     */
    private long timeStamp = 0;//时间戳

    /**
     * Default MMKV store. syncUserInfo writes display info keyed by user or group id, and the same
     * store is passed to ChatListAdapter.
     */
    private MMKV mMkv;
    /**
     * Loading dialog shown while a local image or file is being sent in external_file mode.
     */
    private Loads mLoad;

    //展示链接
    private String mLinkUrl="";

    //云盘
    private Message mMessage;
    /**
     * Holds the "fileType" extra when it is present and not blank.
     */
    private String cloudFileType;

    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_wx_moments)
    LinearLayout llWx_moments;
    @BindView(R.id.ll_friend)
    LinearLayout llFriend;
    @BindView(R.id.ll_groupChat)
    LinearLayout llGroupChat;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.smart_chat)
    SmartRefreshLayout smartChat;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.right_text_tool_bar)
    TextView mRightText;
    @BindView(R.id.back_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_study_share;
    }

    /**
     * Handles the WeChat buttons and the four navigation entries. Each navigation entry forwards
     * this screen's share data to another picker activity. The cloud-disk type forwards only the
     * disk message content, fromType and type. Every other type forwards the full set of title,
     * link, cover, article and file fields.
     */
    @OnClick({R.id.back_tool_bar, R.id.ll_wx, R.id.ll_wx_moments, R.id.ll_friend, R.id.ll_groupChat, R.id.ll_group, R.id.ll_search})
    public void onClick(View view) {
        // The ad name is the file name of the image shared to WeChat. It is read once per click
        // even for buttons that do not use it.
        String adName = AppConfig.getAdName(mContext);
        switch (view.getId()) {
            case R.id.back_tool_bar:
                finish();
                break;
            case R.id.ll_wx:


                //分享
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                Platform.ShareParams sp1 = new Platform.ShareParams();
                // Builds the image path from the external storage root plus a fixed download
                // folder and the ad name. Sharing depends on that file existing there.
                sp1.setImagePath(Environment.getExternalStorageDirectory() + "/Download/huaxiang/HuaXiang/" + adName);
                sp1.setShareType(Platform.SHARE_IMAGE);
                //设置分享事件回调
                wechat.setPlatformActionListener(listener);
                //执行图片分享
                wechat.share(sp1);

                break;
            case R.id.ll_wx_moments:
                //分享
                String s = Environment.getExternalStorageDirectory() + "/Download/huaxiang/HuaXiang/" + adName;

                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setImagePath(s);
                sp.setShareType(Platform.SHARE_IMAGE);
                // 设置分享事件回调
                wechatMoments.setPlatformActionListener(listener);
                // 执行图片分享
                wechatMoments.share(sp);
                break;
            case R.id.ll_friend:
                Intent intent1 = new Intent(mContext, ShareFriendActivity.class);
                // mType is never null here because initData sets it to an empty string when the
                // extra is missing. mMessage, however, is only set when the type is
                // "app:clouddisk", so the cast below runs only in that branch.
                if (mType.equals("app:clouddisk")) {
                    // The cast assumes the parcelled message carries CloudDiskNoticeMessage
                    // content. Only its content string is passed on, not the whole message.
                    intent1.putExtra("diskMessage", ((CloudDiskNoticeMessage) mMessage.getContent()).getContent());
                    intent1.putExtra("fromType", mFromType);
                    intent1.putExtra("type", mType);
                } else {


                    intent1.putExtra("title", mTitle);
                    intent1.putExtra("linkUrl", mLinkUrl);
                    intent1.putExtra("cover", mCover);
                    intent1.putExtra("type", mType);
                    intent1.putExtra("articleId", mArticleId);
                    intent1.putExtra("articleType", mArticleType);
                    intent1.putExtra("fileDataSize", mFileDataSize);
                    intent1.putExtra("fileSuffix", mFileSuffix);
                    intent1.putExtra("fileName", mFileName);
                    intent1.putExtra("fromType", mFromType);
                }
                startActivity(intent1);
                break;
            case R.id.ll_groupChat:
                Intent intent2 = new Intent(mContext, ShareGroupChatActivity.class);
                if (mType.equals("app:clouddisk")) {
                    intent2.putExtra("diskMessage", ((CloudDiskNoticeMessage) mMessage.getContent()).getContent());
                    intent2.putExtra("fromType", mFromType);
                    intent2.putExtra("type", mType);
                } else {
                    intent2.putExtra("title", mTitle);
                    intent2.putExtra("linkUrl", mLinkUrl);
                    intent2.putExtra("cover", mCover);
                    intent2.putExtra("type", mType);
                    intent2.putExtra("articleId", mArticleId);
                    intent2.putExtra("articleType", mArticleType);
                    intent2.putExtra("fileDataSize", mFileDataSize);
                    intent2.putExtra("fileSuffix", mFileSuffix);
                    intent2.putExtra("fileName", mFileName);
                    intent2.putExtra("fromType", mFromType);
                }
                startActivity(intent2);
                break;
            case R.id.ll_group:
                Intent intent3 = new Intent(mContext, ShareGroupActivity.class);
                if (mType.equals("app:clouddisk")) {
                    intent3.putExtra("diskMessage", ((CloudDiskNoticeMessage) mMessage.getContent()).getContent());
                    intent3.putExtra("fromType", mFromType);
                    intent3.putExtra("type", mType);
                } else {
                    intent3.putExtra("title", mTitle);
                    intent3.putExtra("linkUrl", mLinkUrl);
                    intent3.putExtra("type", mType);
                    intent3.putExtra("articleId", mArticleId);
                    intent3.putExtra("articleType", mArticleType);
                    intent3.putExtra("cover", mCover);
                    intent3.putExtra("fileDataSize", mFileDataSize);
                    intent3.putExtra("fileSuffix", mFileSuffix);
                    intent3.putExtra("fileName", mFileName);
                    intent3.putExtra("fromType", mFromType);
                }
                startActivity(intent3);
                break;
            case R.id.ll_search:
                Intent intent4 = new Intent(mContext, SearchUserActivity.class);
                if (mType.equals("app:clouddisk")) {
                    intent4.putExtra("diskMessage", ((CloudDiskNoticeMessage) mMessage.getContent()).getContent());
                    intent4.putExtra("fromType", mFromType);
                    intent4.putExtra("type", mType);
                } else {
                    intent4.putExtra("title", mTitle);
                    intent4.putExtra("linkUrl", mLinkUrl);
                    intent4.putExtra("cover", mCover);
                    intent4.putExtra("type", mType);
                    intent4.putExtra("articleId", mArticleId);
                    intent4.putExtra("articleType", mArticleType);
                    intent4.putExtra("fileDataSize", mFileDataSize);
                    intent4.putExtra("fileSuffix", mFileSuffix);
                    intent4.putExtra("fileName", mFileName);
                    intent4.putExtra("fromType", mFromType);
                }
                startActivity(intent4);
                break;
        }
    }

    /**
     * Runs once the layout is bound. It copies intent extras into fields, configures the toolbar,
     * wires paging and the adapter, and starts the first conversation load. In external_file or
     * extra mode the first load waits for the IM connection first.
     */
    @Override
    public void initData() {
        titleToolBar.setText("请选择联系人");
        backsToolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Assigned before any loading starts, so the static handle points at this instance for as
        // long as the screen is open.
        mActivity = this;
        mMkv = MMKV.defaultMMKV();
        mLoad = new Loads(mContext);
        Intent intent = getIntent();


        // Each extra is copied only if StringUtil.isSpace rejects it. Blank extras therefore leave
        // the field defaults in place: an empty string for mCover and mLinkUrl, null for the
        // others.
        if (!StringUtil.isSpace(intent.getStringExtra("title"))) {
            mTitle = intent.getStringExtra("title");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("linkUrl"))) {
            mLinkUrl = intent.getStringExtra("linkUrl");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("cover"))) {
            mCover = intent.getStringExtra("cover");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("fileDataSize"))) {
            mFileDataSize = intent.getStringExtra("fileDataSize");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("fileSuffix"))) {
            mFileSuffix = intent.getStringExtra("fileSuffix");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("fileName"))) {
            mFileName = intent.getStringExtra("fileName");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("articleId"))) {
            mArticleId = intent.getStringExtra("articleId");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("articleType"))) {
            mArticleType = intent.getStringExtra("articleType");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("fileType"))) {
            cloudFileType = intent.getStringExtra("fileType");
        }
        // A non-blank "extra" is the only thing that reveals the two WeChat share buttons. It also
        // makes the first load wait for the IM connection.
        if (!StringUtil.isSpace(intent.getStringExtra("extra"))) {
            mExtra = intent.getStringExtra("extra");


            llWx.setVisibility(View.VISIBLE);
            llWx_moments.setVisibility(View.VISIBLE);
        }

        // A missing or blank type becomes an empty string. That value matches none of the share
        // branches, so the confirm button then only shows the contact prompt or does nothing.
        if (!StringUtil.isSpace(intent.getStringExtra("type"))) {
            mType = intent.getStringExtra("type");
            if (mType.equals("app:clouddisk")) {
                // The cloud-disk message arrives as a Parcelable under "data". All later
                // cloud-disk branches read its content from here.
                mMessage = intent.getParcelableExtra("data");
            }
        } else {
            mType = "";
        }

        mFromType = intent.getStringExtra("fromType");

        // In external_file mode the confirm button stays hidden, because tapping a row sends
        // immediately. Every other mode uses multi-select plus confirm.
        if (!mFromType.equals("external_file")) {
            mRightText.setText("确定");
            mRightText.setTextColor(getResources().getColor(R.color.colorBlue_1784FF));
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole confirm action runs only when StringUtil.isFastClick() returns
                    // true.
                    if (StringUtil.isFastClick()) {
                        ArrayList<String> oneToOneList = new ArrayList<>();
                        ArrayList<String> manyToManyList = new ArrayList<>();
                        // Splits selected rows by conversation type into private target ids and
                        // group target ids. Selected rows of any other type would be ignored.
                        for (int i = 0; i < mMsgList.size(); i++) {
                            if (mMsgList.get(i).isSelected()) {
                                if (mMsgList.get(i).getConversation().getConversationType() == Conversation.ConversationType.PRIVATE) {
                                    oneToOneList.add(mMsgList.get(i).getConversation().getTargetId());
                                } else if (mMsgList.get(i).getConversation().getConversationType() == Conversation.ConversationType.GROUP) {
                                    manyToManyList.add(mMsgList.get(i).getConversation().getTargetId());
                                }
                            }
                        }
                        // With nothing selected, the user gets a prompt and no request is sent.
                        if (oneToOneList.size() <= 0 && manyToManyList.size() <= 0) {
                            ToastUtils.showShortToastCenter(mContext, "请选择联系人");
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            // The branch is chosen by mType. Each branch sets its own payload
                            // fields and a numeric "type" code, then attaches the "user" and
                            // "group" id arrays. For example, mType "txt" with two selected
                            // private chats and one group posts type "1" with a user array of two
                            // ids and a group array of one.
                            if (mType.equals("txt")) {
                                // Title and link are joined with one space. For title "Notes" and
                                // an empty link the content is "Notes " with a trailing space.
                                jsonObject.put("content", mTitle + " " + mLinkUrl);
                                jsonObject.put("type", "1");
                                JSONArray oneToOne = new JSONArray();
                                JSONArray manyToMany = new JSONArray();
                                oneToOne.addAll(oneToOneList);
                                manyToMany.addAll(manyToManyList);
                                jsonObject.put("user", oneToOne);
                                jsonObject.put("group", manyToMany);
                                UserMapper.studyShare(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                                    @Override
                                    protected void onSuccess2Bean(BaseBean baseBean) {
                                        ToastUtils.showShortToastCenter(mContext, "已分享");
                                        finish();
                                    }
                                });
                            } else if (mType.equals("pic")) {
                                // For "pic" only the title field is sent as content, with type
                                // code "3".
                                jsonObject.put("content", mTitle);
                                jsonObject.put("type", "3");
                                JSONArray oneToOne = new JSONArray();
                                JSONArray manyToMany = new JSONArray();
                                oneToOne.addAll(oneToOneList);
                                manyToMany.addAll(manyToManyList);
                                jsonObject.put("user", oneToOne);
                                jsonObject.put("group", manyToMany);
                                UserMapper.studyShare(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                                    @Override
                                    protected void onSuccess2Bean(BaseBean baseBean) {
                                        ToastUtils.showShortToastCenter(mContext, "已分享");
                                        // When the picture came from the image editor, a
                                        // successful share also deletes the editor's temporary
                                        // file and closes the editor through its static instance.
                                        if (mFromType.equals("editpic")) {
                                            IMGEditActivity.mActivity.deleteTemporaryFile();
                                            IMGEditActivity.mActivity.finish();
                                        }
                                        finish();
                                    }
                                });
                            } else if (mType.equals("study")) {
                                // Study articles are sent as structured fields (id, article type,
                                // title, cover) rather than a text line. On success the screen
                                // shows the shared toast and closes.
                                jsonObject.put("dataId", mArticleId);
                                jsonObject.put("articleType", mArticleType);
                                jsonObject.put("title", mTitle);
                                jsonObject.put("cover", mCover);
                                jsonObject.put("type", "6");
                                JSONArray oneToOne = new JSONArray();
                                JSONArray manyToMany = new JSONArray();
                                oneToOne.addAll(oneToOneList);
                                manyToMany.addAll(manyToManyList);
                                jsonObject.put("user", oneToOne);
                                jsonObject.put("group", manyToMany);
                                UserMapper.studyShare(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                                    @Override
                                    protected void onSuccess2Bean(BaseBean baseBean) {
                                        ToastUtils.showShortToastCenter(mContext, "已分享");
                                        finish();
                                    }
                                });
                            } else if (mType.equals("app:clouddisk")) {
                                // The cloud-disk payload reuses the content string of the
                                // parcelled CloudDiskNoticeMessage under "data", with type code
                                // "8".
                                jsonObject.put("data", ((CloudDiskNoticeMessage) mMessage.getContent()).getContent());
                                jsonObject.put("type", "8");


                                JSONArray oneToOne = new JSONArray();
                                JSONArray manyToMany = new JSONArray();
                                oneToOne.addAll(oneToOneList);
                                manyToMany.addAll(manyToManyList);
                                jsonObject.put("user", oneToOne);
                                jsonObject.put("group", manyToMany);
                                UserMapper.studyShare(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                                    @Override
                                    protected void onSuccess2Bean(BaseBean baseBean) {
                                        ToastUtils.showShortToastCenter(mContext, "转发成功");
                                        finish();
                                    }

                                    // Only the base error handling runs. The screen stays open so
                                    // the user can retry.
                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);

                                    }
                                });
                            }
                        }
                    }
                }
            });
        }


        // Lets load-more fire even when the first page does not fill the screen, so short lists
        // can still request older conversations.
        smartChat.setEnableLoadMoreWhenContentNotFull(true);
        smartChat.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Nothing is fetched while the list is empty, because there is no last
                // conversation to page from.
                if (mMsgList.size() > 0) {
                    // The last row's sentTime becomes the cursor. If 20 rows are loaded and the
                    // last was sent at time T, the next request pages from T.
                    timeStamp = mMsgList.get(mMsgList.size() - 1).getConversation().getSentTime();
                    getData();
                }
                // The load-more indicator is closed right away, without waiting for getData's
                // asynchronous result.
                smartChat.finishLoadMore();
            }
        });




        initAdapter();
        // In extra or external_file mode the first load is delayed until the IM client reports
        // CONNECTED or AppConfig.mDatabaseOpenStatus is true. Handler message 1 polls for this
        // every 100 ms. Other modes fetch at once.
        if (!StringUtil.isSpace(mExtra) || mFromType.equals("external_file")) {
            if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED || AppConfig.mDatabaseOpenStatus) {
                getData();
            } else {
                mHandler.sendEmptyMessageDelayed(1, 100);
            }
        } else {
            getData();
        }
    }

    /**
     * Main-thread handler shared by the loaders. Message 0 redraws the whole list and message 1
     * polls readiness before the first load.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted 300 ms after each page arrives, so the list is redrawn after rows have
                // been appended.
                case 0:
                    mAdapter.notifyDataSetChanged();
                    break;
                // Repeats every 100 ms until the connection or database is ready, then loads the
                // first page once. Polling stops only when it succeeds.
                case 1:
                    if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED || AppConfig.mDatabaseOpenStatus) {
                        getData();
                    } else {
                        mHandler.sendEmptyMessageDelayed(1, 100);
                    }
                    break;
            }
        }
    };

    /**
     * Requests up to 20 private or group conversations from RongIMClient, paged by timeStamp. It
     * appends them to mMsgList and schedules a redraw. Errors are ignored, so a failed page leaves
     * the list as it was.
     */
    private void getData() {
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // A zero cursor means a fresh first page, so earlier rows are dropped to avoid
                // duplicates. Load-more pages keep the existing rows and append.
                if (timeStamp == 0) {
                    mMsgList.clear();
                }
                if (conversations != null && conversations.size() > 0) {
                    // Starts the name and avatar refresh for this page in parallel. Rows are added
                    // immediately and later updated once the cache is filled.
                    syncUserInfo(conversations);

                    for (int i = 0; i < conversations.size(); i++) {
                        // Each row starts unselected with empty extra strings, so earlier
                        // selections on other pages are not affected.
                        mMsgList.add(new RongMsgBean("", "", conversations.get(i), false));
                    }
                    if (mAdapter != null) {
                        // An empty page still schedules a redraw, so a cleared first page shows as
                        // empty.
                        mHandler.sendEmptyMessageDelayed(0, 300);
                    }
                } else {
                    mHandler.sendEmptyMessageDelayed(0, 300);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        }, timeStamp, 20, conversationTypes);
    }

    /**
     * Attaches a vertical list and ChatListAdapter. The adapter gets the shared mMsgList, the MMKV
     * store and fromType, so it can render rows differently per mode.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChat.setLayoutManager(manager);
        mAdapter = new ChatListAdapter(R.layout.chat_item_layout, mMsgList, mMkv, mFromType);
        rvChat.setAdapter(mAdapter);
        // Every row tap goes through handleItemClick, which either sends directly or toggles
        // selection.
        mAdapter.setOnItemClickListener((adapter, view, position) -> handleItemClick(adapter, view, position));

    }

    /**
     * In external_file mode, tapping a row sends the local file at mTitle to that conversation and
     * closes the screen on success. In other modes the tap flips the row's selected flag and
     * redraws the list.
     */
    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mFromType.equals("external_file")) {
            try {
                // mTitle is treated as an absolute path here. A missing file does nothing, and any
                // exception is swallowed with no feedback.
                File file = new File(mTitle);
                if (file.exists()) {
                    // Takes the text after the last dot as the extension. "/sdcard/pic.photo.JPG"
                    // yields "JPG", and a name with no dot yields the whole name.
                    String[] strings = file.getName().split("\\.");
                    // Files that FileUtils classifies as "图片" go out as image messages. Every
                    // other kind is sent as a generic file message.
                    if (FileUtils.getFileType(strings[strings.length - 1]).equals("图片")) {
                        if (!mLoad.isShowing()) {
                            mLoad.show();
                        }
                        // The same local URI is used as both thumbnail and full image, and the
                        // last argument of ImageMessage.obtain asks for the original image.
                        Uri localFileUri = Uri.parse("file://" + mTitle);
                        ImageMessage imageMessage = ImageMessage.obtain(localFileUri, localFileUri, true);
                        // The message targets the tapped row's conversation id and type. "[图片]" is
                        // passed as the push content.
                        RongIM.sendMediaMessage(Message.obtain(mMsgList.get(position).getConversation().getTargetId(), mMsgList.get(position).getConversation().getConversationType(), imageMessage), "[图片]", "", new IRongCallback.ISendMediaMessageCallback() {
                            @Override
                            public void onProgress(Message message, int i) {

                            }

                            @Override
                            public void onCanceled(Message message) {

                            }

                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {
                                if (mLoad.isShowing()) {
                                    mLoad.dismiss();
                                }
                                ToastUtils.showShortToastCenter(mContext, "已发送");
                                finish();
                            }

                            // On failure only the loading dialog is dismissed. No message is
                            // shown, and the user can tap another or the same row again.
                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                if (mLoad.isShowing()) {
                                    mLoad.dismiss();
                                }
                            }
                        });
                    } else {
                        if (!mLoad.isShowing()) {
                            mLoad.show();
                        }
                        Uri uri = Uri.parse("file://" + mTitle);
                        // Non-image files are wrapped as a FileMessage built from the file URI and
                        // sent with "[文件]" as the push content.
                        FileMessage fileMessage = FileMessage.obtain(mContext, uri);
                        RongIM.sendMediaMessage(Message.obtain(mMsgList.get(position).getConversation().getTargetId(), mMsgList.get(position).getConversation().getConversationType(), fileMessage), "[文件]", "", new IRongCallback.ISendMediaMessageCallback() {
                            @Override
                            public void onProgress(Message message, int i) {

                            }

                            @Override
                            public void onCanceled(Message message) {

                            }

                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {
                                if (mLoad.isShowing()) {
                                    mLoad.dismiss();
                                }
                                ToastUtils.showShortToastCenter(mContext, "已发送");
                                finish();
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                if (mLoad.isShowing()) {
                                    mLoad.dismiss();
                                }
                            }
                        });
                    }
                }

            } catch (Exception e) {
                if (mLoad.isShowing()) {
                    mLoad.dismiss();
                }
                ToastUtils.showShortToastCenter(mContext, "发送失败");
            }
        } else {
            // Flips the selection flag. The confirm button later reads these flags to build its id
            // lists.
            if (mMsgList.get(position).isSelected()) {
                mMsgList.get(position).setSelected(false);
            } else {
                mMsgList.get(position).setSelected(true);
            }
            // Redraws every row, not just the one tapped.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the page's conversation ids to the server. Each entry is tagged "user", or "group"
     * with the id of the group's last sender. For each result it stores "name&928&avatar" in MMKV
     * under the id and refreshes the RongUserInfoManager cache.
     */
    private void syncUserInfo(List<Conversation> conversations) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < conversations.size(); i++) {
            JSONObject idObject = new JSONObject();
            idObject.put("id", conversations.get(i).getTargetId());
            if (conversations.get(i).getConversationType() == Conversation.ConversationType.PRIVATE) {
                idObject.put("type", "user");
            } else if (conversations.get(i).getConversationType() == Conversation.ConversationType.GROUP) {
                idObject.put("type", "group");
                // Group entries also carry the last sender's id, so that sender's name and avatar
                // come back in the same response.
                idObject.put("lastUserId", conversations.get(i).getSenderUserId());
            }
            jsonArray.add(idObject);
        }
        jsonObject.put("idList", jsonArray);
        UserMapper.getConversationUserInfo(jsonObject.toString(), new OkGoStringCallBack<ConversationUserInfoBean>(mContext, ConversationUserInfoBean.class, false) {
            @Override
            protected void onSuccess2Bean(ConversationUserInfoBean conversationUserInfoBean) {
                // Result entries whose type is neither "user" nor "group" are skipped.
                for (int i = 0; i < conversationUserInfoBean.getData().size(); i++) {
                    if (conversationUserInfoBean.getData().get(i).getType().equals("user")) {
                        // The stored value joins name and avatar with the literal separator
                        // "&928&". A user "Li" with avatar "a.png" is stored as "Li&928&a.png".
                        mMkv.encode(conversationUserInfoBean.getData().get(i).getId(), conversationUserInfoBean.getData().get(i).getName() + "&928&" + conversationUserInfoBean.getData().get(i).getAvatar());

                        // A blank avatar is replaced with an empty string before parsing, so the
                        // cached user info always gets a Uri.
                        UserInfo userInfo = new UserInfo(conversationUserInfoBean.getData().get(i).getId(),
                                conversationUserInfoBean.getData().get(i).getName(),
                                Uri.parse(!StringUtil.isSpace(conversationUserInfoBean.getData().get(i).getAvatar()) ? conversationUserInfoBean.getData().get(i).getAvatar() : ""));
                        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                    } else if (conversationUserInfoBean.getData().get(i).getType().equals("group")) {
                        mMkv.encode(conversationUserInfoBean.getData().get(i).getId(), conversationUserInfoBean.getData().get(i).getName() + "&928&" + conversationUserInfoBean.getData().get(i).getAvatar());

                        // Group info is cached the same way as users, with a blank avatar mapped
                        // to Uri.parse("").
                        Group group = new Group(conversationUserInfoBean.getData().get(i).getId(),
                                conversationUserInfoBean.getData().get(i).getName(),
                                StringUtil.isSpace(conversationUserInfoBean.getData().get(i).getAvatar()) ?
                                        Uri.parse("") : Uri.parse(conversationUserInfoBean.getData().get(i).getAvatar()));
                        RongUserInfoManager.getInstance().refreshGroupInfoCache(group);

                        // Also caches the group's last sender under that sender's own id, in the
                        // same "name&928&avatar" form.
                        mMkv.encode(conversationUserInfoBean.getData().get(i).getLastUserId(), conversationUserInfoBean.getData().get(i).getLastUserName() + "&928&" + conversationUserInfoBean.getData().get(i).getLastUserAvatar());
                        UserInfo userInfo = new UserInfo(conversationUserInfoBean.getData().get(i).getLastUserId(),
                                conversationUserInfoBean.getData().get(i).getLastUserName(),
                                Uri.parse(!StringUtil.isSpace(conversationUserInfoBean.getData().get(i).getLastUserAvatar()) ? conversationUserInfoBean.getData().get(i).getLastUserAvatar() : ""));
                        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                    }
                }
            }
        });
    }

    /**
     * Shared callback for both WeChat share paths. Each outcome shows a toast and closes the
     * screen.
     */
    public PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Toast.makeText(mContext, "分享成功!", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Toast.makeText(mContext, "分享失败!", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Toast.makeText(mContext, "分享取消!", Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    /**
     * EventBus handler, run on the main thread. When a user's info is synced it redraws every
     * loaded row whose conversation target id equals that uid, so a user listed twice is refreshed
     * in both places.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sync(SyncUserInfoBean syncUserInfoBean) {
        for (int i = 0; i < mMsgList.size(); i++) {
            if (syncUserInfoBean.getUid().equals(mMsgList.get(i).getConversation().getTargetId())) {
                if (mAdapter != null) {
                    mAdapter.notifyItemChanged(i);
                }

            }

        }
    }
}
