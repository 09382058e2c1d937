/*
 * Lets the user forward one chat message, or a set of cloud-disk notices, to recent conversations
 * chosen from a list, or opens separate friend, group-chat, group and search pickers with the
 * message details. initData reads the message and its type from the launching Intent, then getData
 * pages conversations from the local Rong store twelve at a time into mMsgList. syncUserInfo
 * refreshes names and avatars from the server into MMKV and the Rong caches. A delayed Handler
 * message redraws the list. Tapping rows toggles a selected flag, and the confirm button collects
 * the selected ids into one share request whose body depends on mType.
 */
package com.melnemex.huaxiang.im.im_chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.ShareFriendActivity;
import com.melnemex.huaxiang.activity.ShareGroupActivity;
import com.melnemex.huaxiang.activity.ShareGroupChatActivity;
import com.melnemex.huaxiang.adapter.ChatListAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.ConversationUserInfoBean;
import com.melnemex.huaxiang.bean.RongMsgBean;
import com.melnemex.huaxiang.im.bean.SyncUserInfoBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.CloudDiskNoticeMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.RongPrivateArticleMsgMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息转发
 */
public class MessageForwardActivity extends BaseActivity {
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.ll_friend)
    LinearLayout llFriend;
    @BindView(R.id.ll_groupChat)
    LinearLayout llGroupChat;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.tv_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.smart_chat)
    SmartRefreshLayout smartChat;

    /**
     * Built in initAdapter over mMsgList itself, so every change to that list only shows after a
     * notify call on this adapter.
     */
    private ChatListAdapter mAdapter;
    /**
     * One row per loaded conversation, in page order; the selected flag on each row is the only
     * record of the user's choices.
     */
    private ArrayList<RongMsgBean> mMsgList = new ArrayList<>();

    private ArrayList<String> mList = new ArrayList<>();
    private ArrayList<String> mGroupList = new ArrayList<>();

    /**
     * Limits both the paged query and the confirm step to private and group conversations; the
     * confirm loop ignores any other type.
     */
    private Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
    /**
     * The single message being forwarded, read from the "data" extra; the click handlers cast its
     * content according to mType, so the two must match.
     */
    private Message mMessage;

    /**
     * Message type tag from the "type" extra, such as "RC:TxtMsg" or "app:clouddisk"; it selects
     * the branch in every click case.
     */
    private String mType;

    /**
     * Paging cursor for getConversationListByPage: 0 means first page and clears the list,
     * otherwise it holds the sent time of the last loaded conversation.
     */
    private long timeStamp=0;

    private MMKV mMkv;
    public static  MessageForwardActivity mActivity;

    @Override
    protected void onDestroy() {
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Filled only for the "app:clouddisk" type, from the "cloud_disk_data" extra; each entry's
     * content must be a CloudDiskNoticeMessage.
     */
    private List<Message> messageList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_message_forward;
    }

    /**
     * Reads the Intent before initAdapter and getData run, and creates the adapter before the
     * first load so the Handler never redraws a null adapter.
     */
    @Override
    public void initData() {
        titleToolBar.setText("请选择联系人");
        mActivity = this;
        mMkv = MMKV.defaultMMKV();
        Intent intent = getIntent();
        mMessage = intent.getParcelableExtra("data");
        mType = intent.getStringExtra("type");

        if ("app:clouddisk".equals(mType)) {
            // The cast is unchecked, and it relies on the sender putting a serializable
            // List<Message> under this key.
            messageList = (List<Message>) intent.getExtras().getSerializable("cloud_disk_data");
        }

        mRightText.setText("确定");
        mRightText.setTextColor(getResources().getColor(R.color.colorBlue_1784FF));
        mRightText.setVisibility(View.VISIBLE);
        // Allows load-more even when the first page does not fill the screen, so a short first
        // page can still page further.
        smartChat.setEnableLoadMoreWhenContentNotFull(true);
        smartChat.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // On an empty list there is no last sent time to page from, so nothing is fetched.
                if (mMsgList.size() > 0) {
                    //取最后一条会话的时间戳 分页加载本地数据库
                    timeStamp = mMsgList.get(mMsgList.size() - 1).getConversation().getSentTime();
                    // getData appends rather than clears here, because timeStamp is now non-zero.
                    getData();
                }
                // The spinner stops at once, before the asynchronous query returns; rows appear
                // later through the Handler.
                smartChat.finishLoadMore();
            }
        });
        initAdapter();
        getData();
    }

    /**
     * Asks the Rong client for up to 12 conversations older than the cursor, limited to
     * conversationTypes. The result is appended, and the list is redrawn 300 ms later. Errors are
     * ignored, so the list keeps its previous rows.
     */
    private void getData() {

        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(final List<Conversation> conversations) {
                // A first-page load, such as the initial call, replaces the old rows; later pages
                // keep them.
                if (timeStamp == 0) {
                    mMsgList.clear();
                }
                if (conversations != null && conversations.size() > 0) {
                    // Starts the server lookup for this page only; its reply updates the caches
                    // the adapter reads, not mMsgList.
                    syncUserInfo(conversations);
                    for (int i = 0; i < conversations.size(); i++) {
                        // Rows start with empty strings and unselected, and the adapter derives
                        // the display from the conversation and the cache.
                        mMsgList.add(new RongMsgBean("", "", conversations.get(i),false));
                    }
                    if (mAdapter != null) {
                        mHandler.sendEmptyMessageDelayed(0, 300);
                    }
                } else {
                    // Redraws even when a page comes back empty, so a cleared first page shows as
                    // an empty list.
                    mHandler.sendEmptyMessageDelayed(0, 300);
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        }, timeStamp, 12, conversationTypes);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Vertical list bound to mMsgList with the "chat" mode flag and the shared MMKV instance; row
     * taps toggle selection instead of opening a chat.
     */
    private void initAdapter(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvChat.setLayoutManager(linearLayoutManager);
        mAdapter = new ChatListAdapter(R.layout.chat_item_layout, mMsgList,mMkv,"chat");
        rvChat.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            toggleItemSelected(adapter,view,i);
        });
    }

    /**
     * 列表多选操作
     * @param adapter
     * @param view
     * @param i
     */
    private void toggleItemSelected(BaseQuickAdapter adapter, View view, int i){
        // Flips the flag on the tapped row, so tapping twice deselects it; any number of rows may
        // be selected at once.
        if(mMsgList.get(i).isSelected()){
            mMsgList.get(i).setSelected(false);
        }else {
            mMsgList.get(i).setSelected(true);
        }
        // Redraws every row, although only row i changed.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sends one request describing every conversation on the page, then stores the returned names
     * and avatars locally. Nothing is cached if the request fails.
     */
    private void syncUserInfo(List<Conversation> conversations) {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        // Each entry carries the target id. Private chats add type "user". Groups add type "group"
        // and the last sender's id, so the server can also return that sender's profile.
        for (int i = 0; i < conversations.size(); i++) {
            JSONObject js = new JSONObject();
            js.put("id", conversations.get(i).getTargetId());
            if (conversations.get(i).getConversationType() == Conversation.ConversationType.PRIVATE) {
                js.put("type", "user");
            } else if (conversations.get(i).getConversationType() == Conversation.ConversationType.GROUP) {
                js.put("type", "group");//群
                js.put("lastUserId", conversations.get(i).getSenderUserId());//群
            }
            array.add(js);
        }
        // Body shape: {"idList":[{"id":...,"type":"user"},
        // {"id":...,"type":"group","lastUserId":...}]}.
        json.put("idList", array);
        UserMapper.getConversationUserInfo(json.toString(), new OkGoStringCallBack<ConversationUserInfoBean>(mContext, ConversationUserInfoBean.class, false) {
            @Override
            protected void onSuccess2Bean(ConversationUserInfoBean bean) {
                // Entries with a type other than "user" or "group" are skipped.
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (bean.getData().get(i).getType().equals("user")) {
                        // Stores name and avatar under the id as one string joined by the literal
                        // "&928&", so code that reads it must split on the same separator.
                        mMkv.encode(bean.getData().get(i).getId(), bean.getData().get(i).getName() + "&928&" + bean.getData().get(i).getAvatar());
                        // A blank avatar becomes Uri.parse(""), so the UserInfo always gets a Uri
                        // object rather than one parsed from a blank value.
                        UserInfo userInfo = new UserInfo(bean.getData().get(i).getId(), bean.getData().get(i).getName(), StringUtil.isSpace(bean.getData().get(i).getAvatar()) ? Uri.parse("") : Uri.parse(bean.getData().get(i).getAvatar()));
                        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                    } else if (bean.getData().get(i).getType().equals("group")) {
                        mMkv.encode(bean.getData().get(i).getId(), bean.getData().get(i).getName() + "&928&" + bean.getData().get(i).getAvatar());
                        // Group entries refresh the group cache the same way as user entries
                        // refresh the user cache.
                        Group friendGroup = new Group(bean.getData().get(i).getId(), bean.getData().get(i).getName(), StringUtil.isSpace(bean.getData().get(i).getAvatar()) ? Uri.parse("") : Uri.parse(bean.getData().get(i).getAvatar()));
                        RongUserInfoManager.getInstance().refreshGroupInfoCache(friendGroup);
                        // Also caches the group's last sender, stored under lastUserId with the
                        // same joined format, so a group row can show who wrote last.
                        mMkv.encode(bean.getData().get(i).getLastUserId(), bean.getData().get(i).getLastUserName() + "&928&" + bean.getData().get(i).getLastUserAvatar());
                        UserInfo userInfo = new UserInfo(bean.getData().get(i).getLastUserId(), bean.getData().get(i).getLastUserName(), StringUtil.isSpace(bean.getData().get(i).getLastUserAvatar()) ? Uri.parse("") : Uri.parse(bean.getData().get(i).getLastUserAvatar()));
                        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                    }
                }
            }
        });
    }

    /**
     * Back closes the screen, and the confirm button sends the share. The friend, group-chat,
     * group and search entries each open another picker, carrying the message details and fromType
     * "chat".
     */
    @OnClick({R.id.backs_tool_bar, R.id.right_text, R.id.tv_search, R.id.ll_friend, R.id.ll_groupChat, R.id.ll_group})
    public void onClick(View view) {
        Intent intent;
        String content;
        switch (view.getId()) {
            case R.id.backs_tool_bar:
                finish();
                break;
            case R.id.right_text:
                // The whole confirm step runs only when StringUtil.isFastClick() returns true;
                // otherwise the tap does nothing.
                if (StringUtil.isFastClick()) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    ArrayList<String> groupList = new ArrayList<>();
                    // Splits selected rows by conversation type. For example, selecting two
                    // private chats and one group gives arrayList of size 2 and groupList of size
                    // 1.
                    for (int i = 0; i < mMsgList.size(); i++) {
                        if (mMsgList.get(i).isSelected()) {
                            if (mMsgList.get(i).getConversation().getConversationType() == Conversation.ConversationType.PRIVATE) {
                                arrayList.add(mMsgList.get(i).getConversation().getTargetId());
                            } else if (mMsgList.get(i).getConversation().getConversationType() == Conversation.ConversationType.GROUP) {
                                groupList.add(mMsgList.get(i).getConversation().getTargetId());
                            }
                        }
                    }
                    // With nothing selected, the user gets a toast and no request is sent.
                    if (arrayList.size() > 0 || groupList.size() > 0) {
                        JSONObject json = new JSONObject();
                        // Each message kind puts its own fields and a numeric "type" code into the
                        // body. A kind not matched here still sends the user and group arrays,
                        // without content or type.
                        if (mType.equals("RC:TxtMsg")) {
                            TextMessage content1 = (TextMessage) mMessage.getContent();
                            content = content1.getContent();
                            json.put("content", content);
                            json.put("type", "1");
                        } else if (mType.equals("RC:ImgMsg")) {
                            ImageMessage content1 = (ImageMessage) mMessage.getContent();
                            content = String.valueOf(content1.getRemoteUri());
                            json.put("content", content);
                            json.put("type", "3");
                        } else if (mType.equals("RC:FileMsg")) {
                            FileMessage content1 = (FileMessage) mMessage.getContent();
                            content = String.valueOf(content1.getFileUrl());
                            json.put("content", content);
                            // Here the size goes in as the value returned by getSize(), while the
                            // picker Intents below pass it as a String.
                            json.put("fileDataSize", content1.getSize());
                            json.put("fileSuffix", content1.getType());
                            json.put("fileName", content1.getName());
                            json.put("type", "2");
                        }else if (mType.equals("RC:ArticleMsg")) {
                            // Article forwards send metadata only (title, id, cover, article type)
                            // and no "content" field.
                            RongPrivateArticleMsgMessage content1 = (RongPrivateArticleMsgMessage) mMessage.getContent();
                            json.put("title", content1.getTitle());
                            json.put("dataId", content1.getArticleId());
                            json.put("cover", content1.getCover());
                            json.put("articleType",content1.getArticleType());
                            json.put("type", "6");
                        }else if ("app:clouddisk".equals(mType)) {
                            // Sends one request per notice, reusing the same JSON object. Each
                            // pass overwrites "data" and rebuilds the recipient arrays with the
                            // same selections.
                            final int[] doneCount = {0};
                            for (int i = 0;i<messageList.size();i++) {
                                CloudDiskNoticeMessage cloudDiskNoticeMessage = (CloudDiskNoticeMessage) messageList.get(i).getContent();
                                json.put("data", cloudDiskNoticeMessage.getContent());
                                json.put("type", "8");
                                JSONArray friendArray = new JSONArray();
                                JSONArray groupArray = new JSONArray();
                                friendArray.addAll(arrayList);
                                groupArray.addAll(groupList);
                                json.put("user", friendArray);
                                json.put("group", groupArray);
                                // Successful replies are counted; the toast and finish happen
                                // once every request has succeeded.
                                UserMapper.studyShare(json.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                                    @Override
                                    protected void onSuccess2Bean(BaseBean bean) {
                                        doneCount[0]++;
                                        if (doneCount[0] == messageList.size()) {
                                            ToastUtils.showShortToastCenter(mContext, "转发成功");
                                            finish();
                                        }
                                    }
                                });
                            }
                            return;
                        }

                        // Recipient lists for all non-cloud-disk kinds; both arrays are sent even
                        // when one is empty.
                        JSONArray friendArray = new JSONArray();
                        JSONArray groupArray = new JSONArray();
                        friendArray.addAll(arrayList);
                        groupArray.addAll(groupList);
                        json.put("user", friendArray);
                        json.put("group", groupArray);
                        // On success the screen shows a toast and finishes; on failure it stays
                        // open, and any toast comes from OkGoStringCallBack.
                        UserMapper.studyShare(json.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                            @Override
                            protected void onSuccess2Bean(BaseBean bean) {
                                ToastUtils.showShortToastCenter(mContext, "已分享");
                                finish();
                            }
                        });

                    } else {
                        ToastUtils.showShortToastCenter(mContext, "请选择联系人");
                    }
                }
                break;
            // The three picker cases build the same extras: "type", "fromType" and "linkUrl". Only
            // the target activity differs.
            case R.id.ll_friend:
                //好友
                intent = new Intent(mContext, ShareFriendActivity.class);
                intent.putExtra("type", mType);
                intent.putExtra("fromType", "chat");
                if (mType.equals("RC:TxtMsg")) {
                    TextMessage content1 = (TextMessage) mMessage.getContent();
                    content = content1.getContent();
                } else if (mType.equals("RC:ImgMsg")) {
                    ImageMessage content1 = (ImageMessage) mMessage.getContent();
                    content = String.valueOf(content1.getRemoteUri());
                } else if (mType.equals("RC:FileMsg")) {
                    FileMessage content1 = (FileMessage) mMessage.getContent();
                    content = String.valueOf(content1.getFileUrl());
                    // The size is passed as a String extra, so the receiving screen has to read it
                    // as a string.
                    intent.putExtra("fileDataSize", String.valueOf(content1.getSize()));
                    intent.putExtra("fileSuffix", content1.getType());
                    intent.putExtra("fileName", content1.getName());
                } else if (mType.equals("RC:ArticleMsg")) {
                    RongPrivateArticleMsgMessage content1 = (RongPrivateArticleMsgMessage) mMessage.getContent();
                    intent.putExtra("title", content1.getTitle());
                    intent.putExtra("cover", content1.getCover());
                    intent.putExtra("articleId", content1.getArticleId());
                    intent.putExtra("articleType", content1.getArticleType());
                    content = "";
                }else if ("app:clouddisk".equals(mType)) {
                    // Copies every original extra, including "cloud_disk_data" and "data", so the
                    // picker receives the notices without re-packing them.
                    intent.putExtras(getIntent().getExtras());
                    content = "";
                } else {
                    content = "";
                }
                // For text this is the message text, and for image and file it is the remote URL.
                // Articles, cloud-disk notices and unmatched types get an empty string.
                intent.putExtra("linkUrl", content);
                startActivity(intent);
                break;
            case R.id.ll_groupChat:
                //群聊
                intent = new Intent(mContext, ShareGroupChatActivity.class);
                intent.putExtra("type", mType);
                intent.putExtra("fromType", "chat");
                if (mType.equals("RC:TxtMsg")) {
                    TextMessage content1 = (TextMessage) mMessage.getContent();
                    content = content1.getContent();
                } else if (mType.equals("RC:ImgMsg")) {
                    ImageMessage content1 = (ImageMessage) mMessage.getContent();
                    content = String.valueOf(content1.getRemoteUri());
                } else if (mType.equals("RC:FileMsg")) {
                    FileMessage content1 = (FileMessage) mMessage.getContent();
                    content = String.valueOf(content1.getFileUrl());
                    intent.putExtra("fileDataSize", String.valueOf(content1.getSize()));
                    intent.putExtra("fileSuffix", content1.getType());
                    intent.putExtra("fileName", content1.getName());
                }else if (mType.equals("RC:ArticleMsg")) {
                    RongPrivateArticleMsgMessage content1 = (RongPrivateArticleMsgMessage) mMessage.getContent();
                    intent.putExtra("title", content1.getTitle());
                    intent.putExtra("cover", content1.getCover());
                    intent.putExtra("articleId", content1.getArticleId());
                    intent.putExtra("articleType", content1.getArticleType());
                    content = "";
                }else if ("app:clouddisk".equals(mType)) {
                    intent.putExtras(getIntent().getExtras());
                    content = "";
                } else {
                    content = "";
                }
                intent.putExtra("linkUrl", content);
                startActivity(intent);
                break;
            case R.id.ll_group:
                //群
                intent = new Intent(mContext, ShareGroupActivity.class);
                intent.putExtra("type", mType);
                intent.putExtra("fromType", "chat");
                if (mType.equals("RC:TxtMsg")) {
                    TextMessage content1 = (TextMessage) mMessage.getContent();
                    content = content1.getContent();
                } else if (mType.equals("RC:ImgMsg")) {
                    ImageMessage content1 = (ImageMessage) mMessage.getContent();
                    content = String.valueOf(content1.getRemoteUri());
                } else if (mType.equals("RC:FileMsg")) {
                    FileMessage content1 = (FileMessage) mMessage.getContent();
                    content = String.valueOf(content1.getFileUrl());
                    intent.putExtra("fileDataSize", String.valueOf(content1.getSize()));
                    intent.putExtra("fileSuffix", content1.getType());
                    intent.putExtra("fileName", content1.getName());
                }else if (mType.equals("RC:ArticleMsg")) {
                    RongPrivateArticleMsgMessage content1 = (RongPrivateArticleMsgMessage) mMessage.getContent();
                    intent.putExtra("title", content1.getTitle());
                    intent.putExtra("cover", content1.getCover());
                    intent.putExtra("articleId", content1.getArticleId());
                    intent.putExtra("articleType", content1.getArticleType());
                    content = "";
                }else if ("app:clouddisk".equals(mType)) {
                    intent.putExtras(getIntent().getExtras());
                    content = "";
                } else {
                    content = "";
                }
                intent.putExtra("linkUrl", content);
                startActivity(intent);
                break;
            // Same extras as the pickers, but "linkUrl" is set only for text, image and file;
            // article and cloud-disk launches carry no linkUrl at all.
            case R.id.tv_search:
                intent = new Intent(mContext, SearchUserActivity.class);
                intent.putExtra("type", mType);
                intent.putExtra("fromType", "chat");
                if (mType.equals("RC:TxtMsg")) {
                    TextMessage content1 = (TextMessage) mMessage.getContent();
                    intent.putExtra("linkUrl", content1.getContent());
                } else if (mType.equals("RC:ImgMsg")) {
                    ImageMessage content1 = (ImageMessage) mMessage.getContent();
                    intent.putExtra("linkUrl", String.valueOf(content1.getRemoteUri()));
                } else if (mType.equals("RC:FileMsg")) {
                    FileMessage content1 = (FileMessage) mMessage.getContent();
                    String fileUrl = String.valueOf(content1.getFileUrl());
                    intent.putExtra("fileDataSize", String.valueOf(content1.getSize()));
                    intent.putExtra("fileSuffix", content1.getType());
                    intent.putExtra("fileName", content1.getName());
                    intent.putExtra("linkUrl", fileUrl);
                }else if (mType.equals("RC:ArticleMsg")) {
                    RongPrivateArticleMsgMessage content1 = (RongPrivateArticleMsgMessage) mMessage.getContent();
                    intent.putExtra("title", content1.getTitle());
                    intent.putExtra("cover", content1.getCover());
                    intent.putExtra("articleId", content1.getArticleId());
                    intent.putExtra("articleType", content1.getArticleType());
                }else if ("app:clouddisk".equals(mType)) {
                    // Forwards the full original extras, as the picker cases do.
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
                break;
        }
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }


    /**
     * Runs on the main thread when a SyncUserInfoBean event arrives, and redraws each row whose
     * conversation target id equals the event's uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sync(SyncUserInfoBean bean) {
        for (int i = 0; i < mMsgList.size(); i++) {
            // Every matching row is refreshed, so a duplicate target id in the list is redrawn
            // more than once.
            if (bean.getUid().equals(mMsgList.get(i).getConversation().getTargetId())) {
                if (null != mAdapter) {
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }
}
