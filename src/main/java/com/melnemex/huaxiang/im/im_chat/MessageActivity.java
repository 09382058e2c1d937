/*
 * Runs the chat screen for one private or group conversation. It reads local history through
 * RongImUtils into mList, keeps that list current from EventBus messages and the recall and
 * read-receipt listeners, and sends text, quote, media, voice, card and notice messages. Newest
 * messages sit at index 0, and a reversed RecyclerView shows them at the bottom. Actions that need
 * permissions call getPermissions with a request code and continue in doSomeThings. initData must
 * set mMkv before initIntent, because initIntent sets mType, mToUid and conversationType, which
 * nearly every other method reads.
 */
package com.melnemex.huaxiang.im.im_chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.PicActivity;
import com.melnemex.huaxiang.activity.study.study_activity.ArticleDetailActivity;
import com.melnemex.huaxiang.activity.study.study_activity.VideoDetailActivity;
import com.melnemex.huaxiang.activity.team.GroupUserInfoActivity;
import com.melnemex.huaxiang.activity.FileActivity;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.ConversationUserInfoBean;
import com.melnemex.huaxiang.bean.EventGroupChatNoticeBean;
import com.melnemex.huaxiang.bean.MyFriendInfo;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.AnnouncementDetailActivity;
import com.melnemex.huaxiang.im.ChatSettingActivity;
import com.melnemex.huaxiang.im.GroupChatSettingsActivity;
import com.melnemex.huaxiang.im.LinkActivity;
import com.melnemex.huaxiang.im.RongImUtils;
import com.melnemex.huaxiang.im.bean.ChatBgDetailBean;
import com.melnemex.huaxiang.im.bean.EventRedNumBean;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.im.bean.InformBean;
import com.melnemex.huaxiang.im.bean.SyncUserInfoBean;
import com.melnemex.huaxiang.im.im_chat.adapter.MessageAdapter;
import com.melnemex.huaxiang.im.im_chat.adapter.PopDialogAdapter;
import com.melnemex.huaxiang.im.im_chat.bean.ChannelStatusBean;
import com.melnemex.huaxiang.im.im_chat.bean.ChatListBean;
import com.melnemex.huaxiang.im.im_chat.bean.LinkContentBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.BusinessCard_Message;
import com.melnemex.huaxiang.im.im_chat.custom_message.NoticeMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.RongCustomMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.RongPrivateArticleMsgMessage;
import com.melnemex.huaxiang.im.im_chat.dialog.ATDialogFragment;
import com.melnemex.huaxiang.im.im_chat.utils.EmotionKeyboardManager;
import com.melnemex.huaxiang.im.im_chat.utils.FaceUtil;
import com.melnemex.huaxiang.im.im_chat.utils.MediaManager;
import com.melnemex.huaxiang.im.im_chat.utils.MessageConfig;
import com.melnemex.huaxiang.im.im_chat.utils.MessageUtils;
import com.melnemex.huaxiang.im.im_chat.utils.TextRender;
import com.melnemex.huaxiang.im.im_chat.view.AudioRecordButton;
import com.melnemex.huaxiang.im.im_chat.view.CustomEditText;
import com.melnemex.huaxiang.im.im_chat.view.EmotionKeyboardLayout;
import com.melnemex.huaxiang.im.im_chat.view.FunctionKeyboardLayout;
import com.melnemex.huaxiang.im.im_chat.voice.VideoCallActivity;
import com.melnemex.huaxiang.im.im_chat.voice.VoiceCallActivity;
import com.melnemex.huaxiang.image.IMGEditActivity;
import io.rong.imkit.IMCenter;
import io.rong.imkit.activity.PicturePagerActivity;
import com.melnemex.huaxiang.imkit.business_card.activity.FriendCardActivity;
import io.rong.imkit.userinfo.RongUserInfoManager;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.ContentUriUtil;
import com.melnemex.huaxiang.utils.DeviceIdUtil;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.GlideEngine;
import com.melnemex.huaxiang.utils.KeyBoardHeightUtil;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.ScreenUtils;
import com.melnemex.huaxiang.utils.SpacesItemDecoration;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.melnemex.huaxiang.utils.intetfaces.KeyBoardHeightChangeListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.mmkv.MMKV;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.xujiaji.happybubble.Util;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReadReceiptInfo;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Implements KeyBoardHeightChangeListener so that KeyBoardHeightUtil can report the soft
 * keyboard's height. That height goes to EmotionKeyboardManager, which sizes the emoji and
 * function panels to match it.
 */
public class MessageActivity extends BaseActivity implements KeyBoardHeightChangeListener {
    @BindView(R.id.iv_chatBg)
    ImageView mIvChatBg;
    @BindView(R.id.edit_chat)
    CustomEditText editChat;
    @BindView(R.id.at_hint)
    TextView mAthint;
    @BindView(R.id.quote_name)
    TextView quoteName;
    @BindView(R.id.notice_title)
    TextView notice_title;
    @BindView(R.id.quote_content)
    TextView quoteContent;
    @BindView(R.id.quote_close)
    ImageView quoteClose;
    @BindView(R.id.im_voice)
    ImageView imVoice;
    /**
     * Hold-to-record button that replaces editChat in voice mode. When recording finishes, its
     * listener passes the length in seconds and the file path to uploadHQVoice.
     */
    @BindView(R.id.tv_press_talk)
    AudioRecordButton tvPressTalk;
    @BindView(R.id.im_smile)
    ImageView imSmile;
    @BindView(R.id.im_menu)
    ImageView imMenu;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    /**
     * Mention banner. getMessage shows it with a running count when a message mentions the current
     * user while the list is scrolled away from the newest row. Scrolling to the bottom or tapping
     * it resets the count to 0.
     */
    @BindView(R.id.ll_atHint)
    LinearLayout llAtHint;
    @BindView(R.id.function_keyboard_layout)
    FunctionKeyboardLayout functionKeyboardLayout;
    @BindView(R.id.emotion_keyboard_layout)
    EmotionKeyboardLayout emotionKeyboardLayout;
    /**
     * The visibility of this view is the quote-mode flag. The send button builds a
     * ReferenceMessage from mQuoteContent only while this view is VISIBLE, and the album, file,
     * call, card, notice and voice actions hide it to leave quote mode.
     */
    @BindView(R.id.rl_quote)
    RelativeLayout rlQuote;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Group notice banner. initPerPare and inform place it below the status bar plus 50dp and fill
     * it, and vanishNotice hides it.
     */
    @BindView(R.id.rl_notice)
    RelativeLayout rl_notice;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.right_icon)
    RelativeLayout rightIcon;
    @BindView(R.id.back)
    RelativeLayout backsToolBar;
    /**
     * Pull-to-refresh container. Only refresh is enabled, and it loads the next older page into
     * the end of mList.
     */
    @BindView(R.id.smart)
    SmartRefreshLayout mSmart;
    /**
     * Created lazily by initAdapter on the first successful history load. Many callbacks check it
     * for null because messages can arrive before that load completes.
     */
    private MessageAdapter mAdapter;
    private UserInfoBean mUserInfoBean;
    private BubbleDialog bubbleDialog;
    /**
     * Position of the last tapped child view in the list, whatever kind of tap it was. onPause
     * uses it to clear the play flag of a voice row that may still be playing.
     */
    private int mVoicePos;
    /**
     * Backing list shared with MessageAdapter. Index 0 is the newest message because the layout
     * manager reverses the layout, so new messages are inserted with add(0, ...) and older pages
     * are appended at the end.
     */
    private ArrayList<ChatListBean> mList = new ArrayList<>();
    /**
     * Scratch list reused for every permission request. Each caller clears it before adding its
     * own permissions, so a request never carries permissions left over from an earlier one.
     */
    private ArrayList<String> mPermission = new ArrayList<>();
    /**
     * Request codes. CHAT_ALBUM, CHAT_FILE, CHAT_VOICE, CHAT_VOICE_CALL, CHAT_VIDEO_CALL,
     * CHAT_FILE_WX and EDIT_PIC are passed to getPermissions and come back in doSomeThings and
     * showPermissionsDialog. The *_RESULT codes are used with startActivityForResult or
     * PictureSelector.forResult.
     */
    private int CHAT_ALBUM = 1, CHAT_ALBUM_RESULT = 11, EDIT_PIC_RESULT = 77, CHAT_FILE = 2, CHAT_VOICE = 3, CHAT_VOICE_CALL = 4, CHAT_VIDEO_CALL = 5, CHAT_FILE_WX = 6, EDIT_PIC = 7,CHAT_FILE_RESULT = 22;
    /**
     * Static handle to the live instance, set in initData and cleared in onDestroy when it still
     * points at this instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static MessageActivity mActivity;
    private MMKV mMkv;
    private ViewGroup mRoot;
    private KeyBoardHeightUtil mKeyBoardHeightUtil;
    /**
     * mErrorStatus counts history-load retries in getLocalList. mAtHint_Num is the number of
     * unseen mentions shown in the banner.
     */
    private int mAtHint_Num = 0, mErrorStatus, mFileOrFilesSize;
    /**
     * mType is the string "group" for group chats, and any other value means a private chat.
     * mToUid is the conversation target id. mPush holds "rPush" when the target came from the
     * targetId extra, or the value of the push extra.
     */
    private String mTitle, mType, mToUid, mStatus, mPush, mNoticeId, mFolderId;
    /**
     * File to preview on devices that use the permission-and-download path. These are stored
     * before getPermissions(FILE_PREVIEW_CODE, ...) and read back in doSomeThings.
     */
    private String mPreviewUrl, mPreviewName;
    private EmotionKeyboardManager emotionKeyboardManager;
    private File mFile;
    /**
     * Messages picked from the long-press menu and held across an asynchronous step. mQuoteContent
     * waits for the send button, while mWxContent and mEditPic wait for the permission result
     * handled in doSomeThings.
     */
    private ChatListBean mQuoteContent, mWxContent, mEditPic;
    /**
     * The text watcher compares the last typed character with the first character of this string
     * to open the member picker in group chats.
     */
    private static final String MASK_STR = "@";
    /**
     * Request code for the storage-permission step that comes before downloading a file for
     * preview. showPermissionsDialog groups it with the storage and camera prompts.
     */
    private int FILE_PREVIEW_CODE = 1234;
    /**
     * Set in initIntent from mType: GROUP when mType is "group", PRIVATE otherwise. Every
     * RongImUtils send, read-receipt and history call uses it.
     */
    Conversation.ConversationType conversationType;

    /**
     * Returning true turns on the swipe-back gesture that BaseActivity provides.
     */
    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Used by getLocalList to post delayed retries. The case for what == 1 has no body. onDestroy
     * removes pending callbacks and nulls the field so that no retry runs against a destroyed
     * screen.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    break;
            }
        }
    };

    /**
     * Sends one "user" entry per message sender to the server in a single request, then loads the
     * result into the RongIM user cache and MMKV. A sender who appears in several messages is sent
     * several times.
     */
    private void SynchronizeUserInfo(List<Message> messages) {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        for (int i = 0; i < messages.size(); i++) {
            JSONObject object1 = new JSONObject();
            object1.put("id", messages.get(i).getSenderUserId());
            object1.put("type", "user");
            array.add(object1);
        }
        object.put("idList", array);
        UserMapper.getConversationUserInfo(object.toString(), new OkGoStringCallBack<ConversationUserInfoBean>(mContext, ConversationUserInfoBean.class, false) {
            @Override
            protected void onSuccess2Bean(ConversationUserInfoBean bean) {

                // Reads bean.getData() with the same index as messages, so the loop expects one
                // returned entry per message in request order.
                for (int i = 0; i < messages.size(); i++) {
                    // A blank avatar is parsed as an empty Uri so that UserInfo always gets a
                    // non-null Uri.
                    UserInfo userInfo = new UserInfo(bean.getData().get(i).getId(), bean.getData().get(i).getName(), Uri.parse(StringUtil.isSpace(bean.getData().get(i).getAvatar()) ? "" : bean.getData().get(i).getAvatar()));
                    RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                    // Stores the name and avatar joined by the literal separator "&928&", keyed by
                    // user id, in the MMKV instance that is also given to MessageAdapter.
                    mMkv.encode(bean.getData().get(i).getId(), bean.getData().get(i).getName() + "&928&" + bean.getData().get(i).getAvatar());
                }
            }
        });
    }

    /**
     * Inserts the emoji as an image span at the cursor, so the text still holds its bracketed face
     * name while the span draws the image. Does nothing if the view binding is missing.
     */
    private void insertFace(String faceName) {
        if (editChat != null) {
            // 在光标所在处插入表情
            editChat.getText().insert(
                    editChat.getSelectionStart(),
                    TextRender.getFaceImageSpan(mContext, faceName,
                            FaceUtil.getFaceImageRes(faceName)));
        }
    }

    /**
     * Called by the emoji panel's delete key. It goes through onFaceDeleteClick so that a whole
     * bracketed face token is removed in one step.
     */
    private void deleteFace() {
        onFaceDeleteClick();
    }

    // 删除光标前的字符，光标前为表情时整体删除
    private void onFaceDeleteClick() {
        if (editChat != null) {
            int selectionStart = editChat.getSelectionStart();
            String text = editChat.getText().toString();
            // With the cursor at 0 there is nothing before it, so nothing is deleted.
            if (selectionStart > 0) {
                int before = selectionStart - 1;
                // When the character before the cursor is "]", the text back to the nearest "[" is
                // treated as one face token. For "hi[smile]" with the cursor at 9, lastIndexOf
                // finds "[" at 2 and deletes indices 2 to 9, leaving "hi". With no "[" at all,
                // only the "]" is removed.
                if ("]".equals(text.substring(before, selectionStart))) {
                    int faceStart = text.lastIndexOf("[", selectionStart);
                    if (faceStart >= 0) {
                        editChat.getText().delete(faceStart, selectionStart);
                    } else {
                        editChat.getText().delete(before, selectionStart);
                    }
                } else {
                    editChat.getText().delete(before, selectionStart);
                }
            }
        }
    }

    /**
     * Handles the emoji panel's switch callback. Only "show" has an effect: it restores text-input
     * mode, hiding the record button and resetting the voice icon.
     */
    private void showKeyboardInput(String type) {
        if (type.equals("show")) {
            editChat.setVisibility(View.VISIBLE);
            tvPressTalk.setVisibility(View.GONE);
            imVoice.setBackgroundResource(R.mipmap.voice_icon);
        }
    }

    /**
     * Runs the clipboard text through TextRender.renderChatMessage before inserting it at the
     * cursor, so face tokens in pasted text show as images.
     */
    private void pasteFromClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        editChat.getText().insert(editChat.getSelectionStart(), TextRender.renderChatMessage(mContext, clipboardManager.getText().toString()));
    }

    /**
     * 启动文件选择界面
     */
    private void onFileClick(View v) {
        if (rlQuote.getVisibility() == View.VISIBLE) {
            rlQuote.setVisibility(View.GONE);
        }
        // File picking needs storage read and write. The picker itself opens in doSomeThings under
        // CHAT_FILE once the permissions are granted.
        mPermission.clear();
        mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        getPermissions(CHAT_FILE, mPermission);
    }

    /**
     * Clears unread messages in this conversation up to the given sent time. Callers pass the
     * newest loaded or received message's time.
     */
    private void clearUnreadMsg(long date) {
        RongImUtils.clearUnReadMsg(mToUid, conversationType, date);
    }

    /**
     * A video call needs microphone, camera and storage. Placing the call, including the busy
     * check, happens in doSomeThings under CHAT_VIDEO_CALL.
     */
    private void onVideoCallClick(View v) {
        if (rlQuote.getVisibility() == View.VISIBLE) {
            rlQuote.setVisibility(View.GONE);
        }
        mPermission.clear();
        mPermission.add(Manifest.permission.RECORD_AUDIO);
        mPermission.add(Manifest.permission.CAMERA);
        mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        getPermissions(CHAT_VIDEO_CALL, mPermission);
    }

    /**
     * Loads up to 50 local messages around id. type "0" is a fresh load that replaces mList and
     * marks messages read, "1" appends an older page to the end, and "2" inserts the page at the
     * front in order. The first success creates the adapter, and later ones only refresh it.
     */
    private void getLocalList(String id, String type) {
        RongImUtils.getLocalChatList(conversationType, mToUid, id, 50, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // Retries after 500 ms while mErrorStatus is below 3. A retry always runs a fresh
                // load with "-1" and "0", whatever the original arguments were. From the starting
                // value of 0 this allows three retries.
                if (mErrorStatus < 3 && mHandler != null) {
                    mErrorStatus++;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getLocalList("-1", "0");
                        }
                    }, 500);
                }
            }

            @Override
            public void onSuccess(List<Message> messageList) {
                SynchronizeUserInfo(messageList);
                // Success sets the counter to 1, not 0, so after any successful load a later
                // failure is retried at most twice, with values 1 and 2.
                mErrorStatus = 1;
                // On a fresh load the list is rebuilt, and the newest message, at index 0, sets
                // the time for clearing unread counts, syncing, and the private-chat read receipt.
                if (type.equals("0")) {
                    mList.clear();
                    if (messageList.size() > 0) {
                        clearUnreadMsg(messageList.get(0).getSentTime());
                        RongImUtils.synchronization(mToUid, conversationType, messageList.get(0).getSentTime());
                        if (messageList.get(0).getConversationType() == Conversation.ConversationType.PRIVATE) {
                            RongImUtils.sendReadReceiptMessage(messageList.get(0).getConversationType(), mToUid, messageList.get(0).getSentTime());
                        }
                    }
                }
                // Group read receipts are sent only for loaded messages whose received status is
                // not yet read. The list may be empty.
                if (mType.equals("group")) {
                    ArrayList<Message> listTemp = new ArrayList<>();
                    for (int i = 0; i < messageList.size(); i++) {
                        if (!messageList.get(i).getReceivedStatus().isRead()) {
                            listTemp.add(messageList.get(i));
                        }
                    }
                    RongImUtils.sendGroupReadReceiptMessage(listTemp, mToUid);
                }
                for (int i = 0; i < messageList.size(); i++) {
                    int indexType;
                    // Maps RongIM object names to ChatListBean view types. The same numbers are
                    // used when rows are built after sending: 1 text, 2 image, 3 file, 4 voice, 5
                    // recall notice, 8 card, 10 notice, 11 sight, 12 reference. Unknown names
                    // become 0.
                    switch (messageList.get(i).getObjectName()) {
                        case "RC:TxtMsg":
                            indexType = 1;
                            break;
                        case "RC:ImgMsg":
                            indexType = 2;
                            break;
                        case "RC:FileMsg":
                            indexType = 3;
                            break;
                        case "RC:HQVCMsg":
                            indexType = 4;
                            break;
                        case "RC:MACEMsg":
                            indexType = 7;
                            break;
                        case "RC:VSTMsg":
                            indexType = 6;
                            break;
                        case "RC:VcMsg":
                            indexType = 4;
                            break;
                        case "RC:RcNtf":
                            indexType = 5;
                            break;
                        case "app:card":
                            indexType = 8;
                            break;
                        case "app:study":
                            indexType = 9;
                            break;
                        case "app:notice":
                            indexType = 10;
                            break;
                        case "RC:SightMsg":
                            indexType = 11;
                            break;
                        case "RC:ReferenceMsg":
                            indexType = 12;
                            break;
                        case "RC:ArticleMsg":
                            indexType = 13;
                            break;
                        case "app:clouddisk":
                        case "app:cloud_disk":
                            indexType = 14;
                            break;
                        default:
                            indexType = 0;
                            break;
                    }
                    // In a fresh load, each message is compared with mList.get(0), the first one
                    // added. A message is skipped only if its UId equals that first message's UId,
                    // so later duplicates of other messages are left to removeDuplicate_1.
                    if (type.equals("0")) {
                        if (mList.size() > 0) {
                            if ((mList.get(0).getMsg().getUId() != null && !mList.get(0).getMsg().getUId().equals(messageList.get(i).getUId())) || mList.get(0).getMsg().getUId() == null) {
                                mList.add(new ChatListBean(indexType, "", "", messageList.get(i)));
                            }
                        } else {
                            mList.add(new ChatListBean(indexType, "", "", messageList.get(i)));
                        }
                    } else if (type.equals("1")) {
                        mList.add(new ChatListBean(indexType, "", "", messageList.get(i)));
                    } else if (type.equals("2")) {
                        // Inserting at index i keeps the page in its received order at the head of
                        // mList, ahead of the existing items.
                        mList.add(i, new ChatListBean(indexType, "", "", messageList.get(i)));
                    }
                }
                // Runs after every load, so the same message fetched again through overlapping
                // pages is dropped, as far as ChatListBean equality allows.
                removeDuplicate_1(mList);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    /**
     * Builds the list view once: the adapter, scroll-to-newest behaviour, the mention-banner
     * reset, the long-press menu and the tap handlers. getLocalList calls it only while mAdapter
     * is null.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // With a reversed layout, position 0 is drawn at the bottom, so mList index 0, the newest
        // message, appears last on screen. Stacking from the end keeps short histories against the
        // input bar.
        manager.setStackFromEnd(true);
        manager.setReverseLayout(true);
        rvChat.setLayoutManager(manager);
        mAdapter = new MessageAdapter(MessageActivity.this, mList, mUserInfoBean, mType, mMkv);
        rvChat.setAdapter(mAdapter);
        if (mList.size() > 0) {
            // Scrolls to position 0 so the newest message is visible when the history first loads.
            manager.scrollToPositionWithOffset(0, Integer.MIN_VALUE);
        }
        //addOnLayoutChangeListener 监听键盘弹起
        rvChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The bottom edge shrinking means the keyboard or a panel took space. After 10 ms
                // the list jumps to position 0 so the newest message stays visible above it.
                if (bottom < oldBottom) {
                    rvChat.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            rvChat.scrollToPosition(0);
                        }
                    }, 10);
                }
            }
        });
        rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reaching the bottom, which holds the newest messages, counts as having seen the
                // mentions, so the banner counter is reset.
                if (MessageUtils.isSlideToBottom(recyclerView)) {
                    mAtHint_Num = 0;
                    llAtHint.setVisibility(View.GONE);
                }
            }
        });
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.ll_right:
                    case R.id.rightContent:
                    case R.id.rightPic:
                    case R.id.right_play:
                    case R.id.ll_thinkTank_left:
                    case R.id.ll_thinkTank_right:
                    case R.id.ll_left:
                    case R.id.ll_right_card:
                    case R.id.ll_left_card:
                    case R.id.ll_right_study:
                    case R.id.ll_left_study:
                    case R.id.left_content:
                    case R.id.left_play:
                    case R.id.leftPic:
                        // Captured once per long press and compared with each message's sent time
                        // to decide whether recall is offered.
                        long timeStamp = TimeUtils.getCurrentTimeInLong();
                        ChatListBean bean = (ChatListBean) adapter.getItem(position);
                        // Messages still sending, failed or cancelled get no menu. The break
                        // leaves the switch, and the method still returns true.
                        if (bean.getMsg().getSentStatus().name().equals("SENDING") || bean.getMsg().getSentStatus().name().equals("FAILED") || bean.getMsg().getSentStatus().name().equals("CANCELED")) {
                            break;
                        }
                        BubbleLayout bl = new BubbleLayout(mContext);
                        bl.setBubbleColor(Color.parseColor("#4C4C4C"));
                        bl.setLookLength(15);
                        bl.setLookWidth(20);
                        bl.setBubbleRadius(8);
                        View popView = LayoutInflater.from(mContext).inflate(R.layout.message_option_layout, null);
                        final ArrayList<String> title = new ArrayList<>();
                        // Menu entries depend on the message type, and the Chinese labels double
                        // as the keys of the click switch below: 转发 forward, 复制 copy, 撤回 recall,
                        // 删除 delete, 引用 quote, 微信 share, 编辑 edit.
                        if (mList.get(position).getMsg().getObjectName().equals("RC:TxtMsg")) {
                            title.add("转发");
                            title.add("复制");
                            // Recall is offered only for the user's own messages that are less
                            // than 120000 ms old. A message sent 90 s ago gives 90000 < 120000 and
                            // shows the entry, while one sent 3 minutes ago does not.
                            if ((timeStamp - mList.get(position).getMsg().getSentTime() < 120000L) && bean.getMsg().getSenderUserId().equals(mUserInfoBean.getData().getUserId())) {
                                title.add("撤回");
                            }
                            title.add("删除");
                            title.add("引用");
                            title.add("微信");
                        } else if (mList.get(position).getMsg().getObjectName().equals("RC:FileMsg")) {
                            title.add("转发");
                            if ((timeStamp - mList.get(position).getMsg().getSentTime() < 120000L) && bean.getMsg().getSenderUserId().equals(mUserInfoBean.getData().getUserId())) {
                                title.add("撤回");
                            }
                            title.add("删除");
                            title.add("引用");
                            // File and sight messages offer sharing only when their size is below
                            // MessageConfig.mFileSize, because sharing them means downloading the
                            // file first.
                            if (((FileMessage) bean.getMsg().getContent()).getSize() < MessageConfig.mFileSize) {
                                title.add("微信");
                            }
                        } else if (mList.get(position).getMsg().getObjectName().equals("RC:ImgMsg")) {
                            title.add("转发");
                            if ((timeStamp - mList.get(position).getMsg().getSentTime() < 120000L) && bean.getMsg().getSenderUserId().equals(mUserInfoBean.getData().getUserId())) {
                                title.add("撤回");
                            }
                            title.add("删除");
                            title.add("引用");
                            title.add("微信");
                            title.add("编辑");
                        } else if (mList.get(position).getMsg().getObjectName().equals("RC:HQVCMsg")) {
                            if ((timeStamp - mList.get(position).getMsg().getSentTime() < 120000L) && bean.getMsg().getSenderUserId().equals(mUserInfoBean.getData().getUserId())) {
                                title.add("撤回");
                            }
                            title.add("删除");
                        } else if (mList.get(position).getMsg().getObjectName().equals("app:card")) {
                            if ((timeStamp - mList.get(position).getMsg().getSentTime() < 120000L) && bean.getMsg().getSenderUserId().equals(mUserInfoBean.getData().getUserId())) {
                                title.add("撤回");
                            }
                            title.add("删除");
                            title.add("引用");
                        } else if (mList.get(position).getMsg().getObjectName().equals("app:study")) {
                            if ((timeStamp - mList.get(position).getMsg().getSentTime() < 120000L) && bean.getMsg().getSenderUserId().equals(mUserInfoBean.getData().getUserId())) {
                                title.add("撤回");
                            }
                            title.add("删除");
                            title.add("引用");
                        } else if (mList.get(position).getMsg().getObjectName().equals("app:notice")) {
                            if ((timeStamp - mList.get(position).getMsg().getSentTime() < 120000L) && bean.getMsg().getSenderUserId().equals(mUserInfoBean.getData().getUserId())) {
                                title.add("撤回");
                            }
                            title.add("删除");
                        } else if (mList.get(position).getMsg().getObjectName().equals("RC:SightMsg")) {
                            if ((timeStamp - mList.get(position).getMsg().getSentTime() < 120000L) && bean.getMsg().getSenderUserId().equals(mUserInfoBean.getData().getUserId())) {
                                title.add("撤回");
                            }
                            title.add("删除");
                            title.add("引用");
                            if (((SightMessage) bean.getMsg().getContent()).getSize() < MessageConfig.mFileSize) {
                                title.add("微信");
                            }
                        } else if (mList.get(position).getMsg().getObjectName().equals("RC:ArticleMsg")) {
                            title.add("转发");
                            if ((timeStamp - mList.get(position).getMsg().getSentTime() < 120000L) && bean.getMsg().getSenderUserId().equals(mUserInfoBean.getData().getUserId())) {
                                title.add("撤回");
                            }
                            title.add("删除");
                        }

                        RecyclerView rv = popView.findViewById(R.id.rv_pop);
                        // Message types with no branch above, such as recall notices or unknown
                        // types, leave title empty, and no bubble is shown.
                        if (title.size() > 0) {
                            // Uses at most 4 columns. Six entries give 4 columns in 2 rows, and
                            // two entries give 2 columns.
                            rv.setLayoutManager(new GridLayoutManager(mContext, title.size() < 4 ? title.size() : 4));
                            rv.addItemDecoration(new SpacesItemDecoration(25));
                            final BaseQuickAdapter popDialogAdapter = new PopDialogAdapter(R.layout.pop_rv_item_layou, title);
                            rv.setAdapter(popDialogAdapter);
                            popDialogAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
                                // bubbleDialog is assigned after this listener is attached, but
                                // the listener only runs on a tap, by which point the dialog has
                                // been shown.
                                if (bubbleDialog.isShowing())
                                    bubbleDialog.dismiss();
                                switch (title.get(position1)) {
                                    case "撤回":
                                        // On success, the row keeps its Message but swaps its
                                        // content for the recall notice and changes its view type
                                        // to 5, the same change the recall listener makes for
                                        // recalls by others.
                                        RongImUtils.recallMsg(mList.get(position).getMsg(), "", new RongIMClient.ResultCallback<RecallNotificationMessage>() {
                                            @Override
                                            public void onSuccess(RecallNotificationMessage recallNotificationMessage) {
                                                mList.get(position).getMsg().setContent(recallNotificationMessage);
                                                mList.get(position).setType(5);
                                                adapter.notifyItemChanged(position);
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {

                                            }
                                        });
                                        break;
                                    case "复制":
                                        TextMessage textMessage = (TextMessage) mList.get(position).getMsg().getContent();
                                        StringUtil.copyToClipboard(mContext, textMessage.getContent());
                                        ToastUtils.showShortToastCenter(mContext, "已复制");
                                        break;
                                    case "转发":
                                        // Passes the whole Message as an extra, together with its
                                        // object name, so MessageForwardActivity can choose how to
                                        // resend it.
                                        Intent intent = new Intent(mContext, MessageForwardActivity.class);
                                        intent.putExtra("type", mList.get(position).getMsg().getObjectName());
                                        intent.putExtra("data", mList.get(position).getMsg());
                                        startActivity(intent);
                                        break;
                                    case "引用":
                                        // Quote mode is only entered here. The send button later
                                        // reads mQuoteContent while rlQuote is visible. Types with
                                        // no case below keep whatever preview text was shown
                                        // before.
                                        mQuoteContent = bean;
                                        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(bean.getMsg().getSenderUserId());
                                        rlQuote.setVisibility(View.VISIBLE);
                                        quoteName.setText((userInfo != null ? userInfo.getName() : "") + ":");
                                        switch (bean.getMsg().getObjectName()) {
                                            case "RC:TxtMsg":
                                                TextMessage textMessage1 = (TextMessage) bean.getMsg().getContent();
                                                quoteContent.setText(textMessage1.getContent());
                                                break;
                                            case "RC:ImgMsg":
                                                quoteContent.setText("[图片]");
                                                break;
                                            case "RC:FileMsg":
                                                quoteContent.setText("[文件]");
                                                break;
                                            case "app:card":
                                                quoteContent.setText("[名片]");
                                                break;
                                            case "app:study":
                                                quoteContent.setText("[学习]");
                                                break;
                                            case "app:notice":
                                                quoteContent.setText("[通知]");
                                                break;
                                            case "RC:SightMsg":
                                                quoteContent.setText("[小视频]");
                                                break;
                                        }
                                        break;
                                    // Text and images are shared straight away. Files and sight
                                    // messages first need storage permission and a download, so
                                    // they are stored in mWxContent and continue in doSomeThings
                                    // under CHAT_FILE_WX.
                                    case "微信":
                                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                                        final Platform.ShareParams sp = new Platform.ShareParams();
                                        switch (bean.getMsg().getObjectName()) {
                                            case "RC:FileMsg":
                                            case "RC:SightMsg":
                                                mWxContent = bean;
                                                ArrayList<String> permission = new ArrayList<>();
                                                permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                                getPermissions(CHAT_FILE_WX, permission);
                                                break;
                                            case "RC:TxtMsg":
                                                TextMessage textMessage1 = (TextMessage) bean.getMsg().getContent();

                                                if (!StringUtil.isSpace(textMessage1.getContent())) {
                                                    sp.setText(textMessage1.getContent());
                                                    sp.setShareType(Platform.SHARE_TEXT);
                                                    wechat.setPlatformActionListener(listener);
                                                    wechat.share(sp);
                                                }
                                                break;
                                            case "RC:ImgMsg":
                                                ImageMessage imgContent = (ImageMessage) bean.getMsg().getContent();
                                                // String.valueOf turns a null remote Uri into
                                                // "null", which is not blank, so this check only
                                                // skips empty or whitespace values.
                                                if (!StringUtil.isSpace(String.valueOf(imgContent.getRemoteUri()))) {
                                                    sp.setImageUrl(String.valueOf(imgContent.getRemoteUri()));
                                                    sp.setShareType(Platform.SHARE_IMAGE);
                                                    wechat.setPlatformActionListener(listener);
                                                    wechat.share(sp);
                                                }
                                                break;

                                        }
                                        break;
                                    case "删除":
                                        // Deletes only the local copy by message id. The row is
                                        // removed from the adapter only after the delete reports
                                        // success.
                                        RongImUtils.deleteLocalMsg(new int[]{mList.get(position).getMsg().getMessageId()}, new RongIMClient.ResultCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean aBoolean) {
                                                adapter.remove(position);
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {

                                            }
                                        });
                                        break;
                                    case "编辑":
                                        // Only image messages go on to the editor. The remote
                                        // image is downloaded and opened in IMGEditActivity from
                                        // doSomeThings under EDIT_PIC.
                                        mEditPic = bean;
                                        if ("RC:ImgMsg".equals(bean.getMsg().getObjectName())) {
                                            mPermission.clear();
                                            mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                            mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                            getPermissions(EDIT_PIC, mPermission);
                                        }
                                        break;
                                }
                            });
                            // A new dialog is built for each long press, anchored to the pressed
                            // view. Auto.AROUND lets the library choose the side that fits.
                            bubbleDialog = new BubbleDialog(mContext);
                            bubbleDialog.addContentView(popView)         // 添加内容布局
                                    .setBubbleLayout(bl)                 // 设置自定义的BubbleLayout
                                    .setClickedView(view)           // 设置依附的View
                                    .calBar(true)                         // 计算状态栏高度
                                    .autoPosition(Auto.AROUND)               // 位置设置
                                    .show();
                        }
                        break;
                }
                // Always reports the long press as handled, even when no menu was shown, so no
                // click fires afterwards.
                return true;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint({"NonConstantResourceId"})
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded for every tap, not only voice taps, and onPause clears the play flag at
                // this position.
                mVoicePos = position;
                switch (view.getId()) {
                    case R.id.ll_quote_click:
                    case R.id.ll_quote_click_Right: {
                        ChatListBean bean = (ChatListBean) adapter.getItem(position);
                        // Taps on a quote preview open the quoted content by type: an image
                        // viewer, a file preview, a card profile, a sight preview or a link page.
                        // Other quoted types do nothing.
                        if (bean.getMsg().getContent() instanceof ReferenceMessage) {
                            ReferenceMessage content = (ReferenceMessage) bean.getMsg().getContent();
                            if (content.getReferenceContent() instanceof ImageMessage) {
                                ImageMessage referenceContent = (ImageMessage) content.getReferenceContent();
                                ArrayList<String> list = new ArrayList<>();
                                list.add(String.valueOf(referenceContent.getRemoteUri()));
                                Intent intent = new Intent(mContext, PicActivity.class);
                                intent.putExtra("list", list);
                                intent.putExtra("pos", "1");
                                startActivity(intent);
                            } else if (content.getReferenceContent() instanceof FileMessage) {
                                FileMessage fileMessage = (FileMessage) content.getReferenceContent();
                                Intent intent = new Intent(mContext, FileActivity.class);
                                intent.putExtra("downUrl", String.valueOf(fileMessage.getFileUrl()));
                                intent.putExtra("fileName", fileMessage.getName());
                                intent.putExtra("type", "chat");
                                startActivity(intent);
                            } else if (content.getReferenceContent() instanceof BusinessCard_Message) {
                                BusinessCard_Message businessCard = (BusinessCard_Message) content.getReferenceContent();
                                Intent intent = new Intent(mContext, GroupUserInfoActivity.class);
                                intent.putExtra("userId", JSON.parseObject(businessCard.getContent()).getString("id"));
                                intent.putExtra("group", "");
                                intent.putExtra("report", "report");
                                startActivity(intent);
                            } else if (content.getReferenceContent() instanceof SightMessage) {
                                SightMessage sightMessage = (SightMessage) content.getReferenceContent();
                                Intent intent = new Intent(mContext, FileActivity.class);
                                intent.putExtra("downUrl", String.valueOf(sightMessage.getMediaUrl()));
                                intent.putExtra("fileName", sightMessage.getName());
                                intent.putExtra("type", "chat");
                                startActivity(intent);
                            } else if (content.getReferenceContent() instanceof RongCustomMessage) {
                                RongCustomMessage customMessage = (RongCustomMessage) content.getReferenceContent();
                                Intent intent = new Intent(mContext, LinkActivity.class);
                                intent.putExtra("url", customMessage.getUrl());
                                startActivity(intent);
                            }
                        }
                        break;
                    }
                    case R.id.ll_left_study:
                    case R.id.ll_right_study: {
                        ChatListBean bean3 = (ChatListBean) adapter.getItem(position);
                        if (bean3.getMsg().getContent() instanceof RongCustomMessage) {
                            RongCustomMessage customMessage = (RongCustomMessage) bean3.getMsg().getContent();
                            Intent intent = new Intent(mContext, LinkActivity.class);
                            intent.putExtra("url", customMessage.getUrl());
                            startActivity(intent);
                        }
                        break;
                    }
                    case R.id.ll_thinkTank_left:
                    case R.id.ll_thinkTank_right: {
                        ChatListBean bean4 = (ChatListBean) adapter.getItem(position);
                        if (bean4.getMsg().getContent() instanceof RongPrivateArticleMsgMessage) {
                            RongPrivateArticleMsgMessage customMessage = (RongPrivateArticleMsgMessage) bean4.getMsg().getContent();
                            // Article type "1" opens the article page and "2" the video page. Any
                            // other value does nothing.
                            if (customMessage.getArticleType().equals("1")) {
                                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                                intent.putExtra("id", customMessage.getArticleId());
                                startActivity(intent);
                            } else if (customMessage.getArticleType().equals("2")) {
                                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                                intent.putExtra("id", customMessage.getArticleId());
                                startActivity(intent);
                            }
                        }
                        break;
                    }
                    case R.id.ll_right_card:
                    case R.id.ll_left_card: {
                        ChatListBean bean1 = (ChatListBean) adapter.getItem(position);
                        if (bean1.getMsg().getContent() instanceof BusinessCard_Message) {
                            BusinessCard_Message businessCard = (BusinessCard_Message) bean1.getMsg().getContent();
                            Intent intent = new Intent(mContext, GroupUserInfoActivity.class);
                            intent.putExtra("userId", JSON.parseObject(businessCard.getContent()).getString("id"));
                            intent.putExtra("group", "");
                            intent.putExtra("report", "report");
                            startActivity(intent);
                        }
                        break;
                    }
                    // Tapping re-edit on a recall notice puts the recalled text back into the
                    // input at the cursor, rendered the same way as pasted text.
                    case R.id.re_edit: {
                        ChatListBean bean5 = (ChatListBean) adapter.getItem(position);
                        if (bean5.getMsg().getContent() instanceof RecallNotificationMessage) {
                            RecallNotificationMessage bubble = (RecallNotificationMessage) bean5.getMsg().getContent();
                            editChat.getText().insert(editChat.getSelectionStart(), TextRender.renderChatMessage(mContext, bubble.getRecallContent()));
                        }
                        break;
                    }
                    case R.id.leftPic:
                    case R.id.rightPic: {
                        ChatListBean bean2 = (ChatListBean) adapter.getItem(position);
                        // Images and videos still sending, failed or cancelled cannot be opened.
                        if (bean2.getMsg().getSentStatus().name().equals("SENDING") || bean2.getMsg().getSentStatus().name().equals("FAILED") || bean2.getMsg().getSentStatus().name().equals("CANCELED")) {
                            break;
                        }
                        if (bean2.getMsg().getContent() instanceof ImageMessage) {
                            Intent intent = new Intent(mContext, PicturePagerActivity.class);
                            intent.putExtra("message", bean2.getMsg());
                            startActivity(intent);
                        } else if (bean2.getMsg().getContent() instanceof SightMessage) {
                            SightMessage sightMessage = (SightMessage) bean2.getMsg().getContent();
                            Intent intent = new Intent(mContext, FileActivity.class);
                            intent.putExtra("downUrl", String.valueOf(sightMessage.getMediaUrl()));
                            intent.putExtra("fileName", sightMessage.getName());
                            intent.putExtra("type", "chat");
                            startActivity(intent);
                        }
                        break;
                    }
                    case R.id.receiver_look_right:
                    case R.id.receiver_look: {
                        ChatListBean bean6 = (ChatListBean) adapter.getItem(position);
                        if (bean6.getMsg().getContent() instanceof NoticeMessage) {
                            NoticeMessage noticeMessage = (NoticeMessage) bean6.getMsg().getContent();
                            Intent intent = new Intent(mContext, LookGroupNewsActivity.class);
                            intent.putExtra("groupId", mToUid);
                            intent.putExtra("newId", noticeMessage.getNewId());
                            startActivity(intent);
                        }
                        break;
                    }
                    case R.id.rl_link:
                    case R.id.rl_linkRight: {
                        ChatListBean bean7 = (ChatListBean) adapter.getItem(position);
                        if (bean7.getMsg().getContent() instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) bean7.getMsg().getContent();
                            Intent intent = new Intent(mContext, LinkActivity.class);
                            intent.putExtra("url", textMessage.getContent());
                            if (!StringUtil.isSpace(bean7.getMsg().getExtra())) {
                                try {
                                    LinkContentBean bean1 = JSON.parseObject(bean7.getMsg().getExtra(), LinkContentBean.class);
                                    if (bean1.getData() != null && !StringUtil.isSpace(bean1.getData().getTitle())) {
                                        intent.putExtra("title", bean1.getData().getTitle());
                                    }
                                } catch (Exception e) {

                                }
                            }
                            startActivity(intent);
                        }
                        break;
                    }
                    case R.id.copy_right:
                    case R.id.content: {
                        ChatListBean bean4 = (ChatListBean) adapter.getItem(position);
                        if (bean4.getMsg().getContent() instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) bean4.getMsg().getContent();
                            StringUtil.copyToClipboard(mContext, textMessage.getContent());
                            ToastUtils.showShortToastCenter(mContext, "已复制");
                        }
                        break;
                    }
                    case R.id.ll_left:
                    case R.id.ll_right: {
                        ChatListBean bean3 = (ChatListBean) adapter.getItem(position);
                        if (bean3.getMsg().getSentStatus().name().equals("SENDING") || bean3.getMsg().getSentStatus().name().equals("FAILED") || bean3.getMsg().getSentStatus().name().equals("CANCELED")) {
                            break;
                        }
                        ChatListBean bean2 = (ChatListBean) adapter.getItem(position);
                        if (bean2.getMsg().getContent() instanceof FileMessage) {
                            FileMessage fileMessage = (FileMessage) bean2.getMsg().getContent();
                            // On HarmonyOS or on API levels above Q, the file opens straight in
                            // FilePreviewActivity. On other devices storage permission is
                            // requested first, and the file is downloaded in doSomeThings under
                            // FILE_PREVIEW_CODE.
                            if (DeviceIdUtil.isHarmonyOs()) {
                                Intent intent = new Intent(mContext, FileActivity.class);
                                intent.putExtra("downUrl", String.valueOf(fileMessage.getFileUrl()));
                                intent.putExtra("fileName", fileMessage.getName());
                                intent.putExtra("type", "chat");
                                startActivity(intent);
                            } else {
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                    Intent intent = new Intent(mContext, FileActivity.class);
                                    intent.putExtra("downUrl", String.valueOf(fileMessage.getFileUrl()));
                                    intent.putExtra("fileName", fileMessage.getName());
                                    intent.putExtra("type", "chat");
                                    startActivity(intent);
                                } else {
                                    mPreviewUrl = String.valueOf(fileMessage.getFileUrl());
                                    mPreviewName = fileMessage.getName();
                                    mPermission.clear();
                                    mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                    mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    getPermissions(FILE_PREVIEW_CODE, mPermission);
                                }
                            }
                        }
                        break;
                    }
                    // Collects the ids of members who have read the message from the receipt map
                    // that onMessageReceiptResponse fills. An empty list is sent when no receipt
                    // has arrived yet.
                    case R.id.group_status: {
                        ChatListBean bean7 = (ChatListBean) adapter.getItem(position);
                        ArrayList<String> statusList = new ArrayList<>();
                        if (bean7.getMsg().getReadReceiptInfo() != null) {
                            for (Map.Entry<String, Long> entry : bean7.getMsg().getReadReceiptInfo().getRespondUserIdList().entrySet()) {
                                statusList.add(entry.getKey());
                            }
                        }
                        Intent intent = new Intent(mContext, GroupReceiptActivity.class);
                        intent.putExtra("groupId", mToUid);
                        intent.putStringArrayListExtra("data", statusList);
                        startActivity(intent);
                        break;
                    }
                    case R.id.error:
                        // Resending is done by ResendMessage, which is given mList and the adapter
                        // so it can update the row in place.
                        ResendMessage.resendMessage((ChatListBean) adapter.getItem(position), mList, mAdapter);
                        break;
                    case R.id.left_play:
                    case R.id.right_play: {
                        Message message = mList.get(position).getMsg();
                        Message.ReceivedStatus ls = message.getReceivedStatus();
                        // The received status is marked as listened locally and saved to RongIM,
                        // with no callback, before playback starts.
                        ls.setListened();
                        // 设置语音已播放状态
                        RongIMClient.getInstance().setMessageReceivedStatus(message.getMessageId(), ls, null);
                        MessageContent content = message.getContent();
                        if (content instanceof HQVoiceMessage) {
                            HQVoiceMessage hqVoiceMessage = (HQVoiceMessage) content;
                            // Only the tapped row is flagged as playing, so any other voice row
                            // that was animating stops. The completion listener clears the flag
                            // again when playback ends.
                            for (int i = 0; i < mList.size(); i++) {
                                if (i == position) {
                                    mList.get(i).setPlay(true);
                                } else {
                                    mList.get(i).setPlay(false);
                                }
                            }
                            mAdapter.notifyDataSetChanged();

                            MediaManager.playSound(String.valueOf(hqVoiceMessage.getMediaUrl()), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mList.get(position).setPlay(false);
                                    mAdapter.notifyItemChanged(position);
                                }
                            });
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Reads the extras and sets up conversation state. It runs from initData and again from
     * onNewIntent, so a new intent turns the screen into a different conversation and reloads its
     * history from scratch.
     */
    private void initIntent(Intent intent) {
        mUserInfoBean = AppConfig.getUserInfo(mContext);
        Bundle bundle = intent.getExtras();
        // The title extra is shown first. The cached group or user name, and later the server
        // response in initPerPare, overwrite it.
        if (!StringUtil.isSpace(bundle.getString("title"))) {
            mTitle = bundle.getString("title");
            titleView.setText(mTitle);
        }
        mType = bundle.getString("ConversationType");
        mToUid = bundle.getString("toUid");
        if (mType.equals("group")) {
            Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(mToUid);
            if (groupInfo != null)
                titleView.setText(groupInfo.getName());
        } else {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(mToUid);
            if (userInfo != null) {
                titleView.setText(userInfo.getName());
            }
        }
        // One hard-coded pair of current user and target closes the screen straight away. The rest
        // of the method still runs, because finish only schedules the close.
        if (mUserInfoBean != null && mUserInfoBean.getData().getUserId().equals("1485552759002783746") && mToUid.equals("1482995658523066370")) {
            finish();
        }

        // If toUid is blank and targetId is present, targetId becomes the conversation id and
        // mPush is set to "rPush". A non-blank push extra then overrides mPush.
        if (!StringUtil.isSpace(mToUid) || StringUtil.isSpace(bundle.getString("targetId"))) {

        } else {
            mToUid = bundle.getString("targetId");
            mPush = "rPush";
        }

        if (!StringUtil.isSpace(bundle.getString("push"))) {
            mPush = bundle.getString("push");
        }

        if (mType.equals("group")) {
            conversationType = Conversation.ConversationType.GROUP;
        } else {
            conversationType = Conversation.ConversationType.PRIVATE;
        }

        initPerPare();

        //区分群组与私聊功能
        if (mType.equals("group")) {
            if (functionKeyboardLayout != null)
                functionKeyboardLayout.setNewsVisible();
        } else {
            if (functionKeyboardLayout != null)
                functionKeyboardLayout.setNewsGone();
        }

        // Loading history is the last step, because its result callbacks rely on conversationType
        // and mType set above.
        getLocalList("-1", "0");
    }

    /**
     * Clears all pushed notifications and then refreshes conversation details from the server. For
     * groups it also stores the cloud folder id used by uploadCloudFile, the notice id and banner,
     * and member names. For private chats it refreshes the peer's name and avatar.
     */
    private void initPerPare() {
        RongPushClient.clearAllNotifications(mContext);
        if (mType.equals("group")) {
            JSONObject object = new JSONObject();
            object.put("id", mToUid);
            RongImMapper.getGroupInfo(object.toString(), new OkGoStringCallBack<GroupInfoBean>(mContext, GroupInfoBean.class, false) {
                @Override
                protected void onSuccess2Bean(GroupInfoBean bean) {
                    mFolderId = bean.getData().getFolderId();
                    titleView.setText(bean.getData().getName());
                    // The banner is shown only when noticeRead is exactly "0". A blank value or
                    // any other value hides it.
                    if (!StringUtil.isSpace(bean.getData().getNoticeRead()) && bean.getData().getNoticeRead().equals("0")) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_notice.getLayoutParams();
                        // The top margin is the status bar height plus 50dp, so the banner sits
                        // just under the title bar. For example, a 24 px status bar and 150 px for
                        // 50dp give 174 px.
                        lp.topMargin = Util.getStatusBarByTop(MessageActivity.this) + ScreenUtils.dp2px(mContext, 50);
                        rl_notice.setLayoutParams(lp);
                        rl_notice.setVisibility(View.VISIBLE);
                        notice_title.setText(bean.getData().getNotice());
                    } else {
                        rl_notice.setVisibility(View.GONE);
                    }
                    mNoticeId = bean.getData().getNoticeId();
                    // Refreshes the RongIM cache for every member so that adapter rows for group
                    // senders can show names and avatars.
                    for (int i = 0; i < bean.getData().getUserVos().size(); i++) {
                        UserInfo userInfo = new UserInfo(bean.getData().getUserVos().get(i).getUserId(), bean.getData().getUserVos().get(i).getNickName(), Uri.parse(StringUtil.isSpace(bean.getData().getUserVos().get(i).getAvatar()) ? "" : bean.getData().getUserVos().get(i).getAvatar()));
                        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                    }
                }
            });
        } else {
            JSONObject object = new JSONObject();
            object.put("userId", mToUid);
            UserMapper.getFriendInfo(object.toString(), new OkGoStringCallBack<MyFriendInfo>(mContext, MyFriendInfo.class, false) {
                @Override
                protected void onSuccess2Bean(MyFriendInfo bean) {
                    if (bean.getData() != null) {
                        titleView.setText(bean.getData().getNickName());
                        UserInfo userInfo = new UserInfo(mToUid, bean.getData().getNickName(), Uri.parse(StringUtil.isSpace(bean.getData().getAvatar()) ? "" : bean.getData().getAvatar()));
                        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                    }
                }
            });
        }


    }

    /**
     * Handles the toolbar and input-bar buttons that ButterKnife binds.
     */
    @OnClick({R.id.back, R.id.right_icon, R.id.im_voice, R.id.im_smile, R.id.im_menu, R.id.send, R.id.ll_atHint, R.id.rl_notice, R.id.quote_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quote_close:
                rlQuote.setVisibility(View.GONE);
                break;
            case R.id.ll_atHint:
                llAtHint.setVisibility(View.GONE);
                mAtHint_Num = 0;
                if (mList.size() > 0) {
                    rvChat.scrollToPosition(0);
                }
                break;
            case R.id.im_voice:
                // Switching between voice and text mode always leaves quote mode. Entering voice
                // mode also hides the emoji and function panels and the soft keyboard.
                rlQuote.setVisibility(View.GONE);
                if (editChat.getVisibility() == View.VISIBLE) {
                    editChat.setVisibility(View.GONE);
                    tvPressTalk.setVisibility(View.VISIBLE);
                    imVoice.setBackgroundResource(R.mipmap.keyboard_icon);
                    emotionKeyboardManager.hide();
                    KeyBoardUtils.closeKeybord(editChat, mContext);
                } else {
                    editChat.setVisibility(View.VISIBLE);
                    tvPressTalk.setVisibility(View.GONE);
                    imVoice.setBackgroundResource(R.mipmap.voice_icon);
                }
                break;
            // The settings screens use request codes 2 (group) and 3 (private). onActivityResult
            // tells them apart by result code, and code 2 is also used by the card and notice
            // pickers.
            case R.id.right_icon:
                //设置
                if (conversationType == Conversation.ConversationType.GROUP) {
                    Intent intent = new Intent(mContext, GroupChatSettingsActivity.class);
                    intent.putExtra("toUid", mToUid);
                    intent.putExtra("type", "group");
                    startActivityForResult(intent, 2);
                } else if (conversationType == Conversation.ConversationType.PRIVATE) {
                    Intent intent = new Intent(mContext, ChatSettingActivity.class);
                    intent.putExtra("toUid", mToUid);
                    intent.putExtra("type", "private");
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.send:
                //发送信息
                String str = StringUtil.removeSpace(editChat.getText().toString());
                // Input that is empty after StringUtil.removeSpace is cleared and not sent, so
                // whitespace-only text never becomes a message.
                if (StringUtil.isSpace(str)) {
                    editChat.getText().clear();
                    return;
                }
                // Ids of members added through atUser. Any string containing "00000000" becomes
                // that single entry. Otherwise the string is split on commas, so "a,b" gives
                // ["a","b"] and "a" gives ["a"]. A blank string sends no mentions.
                String uids = editChat.getUserIdString();
                ArrayList<String> uidArr = new ArrayList<>();
                if (!StringUtil.isSpace(uids)) {
                    if (uids.contains("00000000")) {
                        uidArr.add("00000000");
                    } else if (uids.contains(",")) {
                        String[] split = uids.split(",");
                        for (int i = 0; i < split.length; i++) {
                            uidArr.add(split[i]);
                        }
                    } else {
                        uidArr.add(uids);
                    }
                }
                // A quote is sent only while the quote bar is visible. The row, view type 12, is
                // added only after the send succeeds, so a failed quote send leaves no row.
                if (rlQuote.getVisibility() == View.VISIBLE) {
                    rlQuote.setVisibility(View.GONE);
                    ReferenceMessage referenceMessage = ReferenceMessage.obtainMessage(mQuoteContent.getMsg().getSenderUserId(), mQuoteContent.getMsg().getContent(), mQuoteContent.getMsg().getUId());
                    referenceMessage.setEditSendText(editChat.getText().toString());
                    RongImUtils.sendQuoteMessage(uidArr, referenceMessage, conversationType, mToUid, editChat.getText().toString(), "", new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            editChat.getText().clear();
                            ChatListBean bean = new ChatListBean(12, mUserInfoBean.getData().getAvatar(), mUserInfoBean.getData().getNickName(), message);
                            mAdapter.addData(0, bean);
                            rvChat.scrollToPosition(0);
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
                } else {
                    // A plain text row, view type 1, is added as soon as the message is attached,
                    // while it is still sending. onSuccess and onError then find it by messageId
                    // and swap in the final Message so its status updates.
                    RongImUtils.sendTxtMsg(uidArr, mToUid, editChat.getText().toString(), conversationType, "", "", new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                            editChat.getText().clear();
                            ChatListBean bean = new ChatListBean(1, mUserInfoBean.getData().getAvatar(), mUserInfoBean.getData().getNickName(), message);
                            mAdapter.addData(0, bean);
                            // In group chats the previous newest row, now at position 1, is
                            // rebound after the new row is inserted above it.
                            if (mType.equals("group") && mList.size() >= 2) {
                                mAdapter.notifyItemChanged(1);
                            }
                            rvChat.scrollToPosition(0);
                        }

                        @Override
                        public void onSuccess(Message message) {
                            for (int i = 0; i < mList.size(); i++) {
                                if (message.getMessageId() == mList.get(i).getMsg().getMessageId()) {
                                    mList.get(i).setMsg(message);
                                    mAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            for (int i = 0; i < mList.size(); i++) {
                                if (message.getMessageId() == mList.get(i).getMsg().getMessageId()) {
                                    mList.get(i).setMsg(message);
                                    mAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                            // Code 405 reports that the message was sent but the recipient refused
                            // it. Code 22408 reports that the user is muted. Other errors only
                            // update the row.
                            switch (errorCode.code) {
                                case 405:
                                    ToastUtils.showShortToastCenter(mContext, "消息已发送,但对方已拒收");
                                    break;
                                case 22408:
                                    ToastUtils.showShortToastCenter(mContext, "你已被禁言,暂时无法发起聊天");
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.rl_notice:
                // StringUtil.isFastClick gates the tap, so the notice detail opens only when it
                // returns true.
                if (StringUtil.isFastClick()) {
                    Intent announcementIntent = new Intent(mContext, AnnouncementDetailActivity.class);
                    announcementIntent.putExtra("id", mNoticeId);
                    announcementIntent.putExtra("groupId", mToUid);
                    startActivity(announcementIntent);
                }
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    /**
     * Runs when permissions are refused. Storage and file codes show the camera-and-storage
     * explanation, and recording and call codes show the camera-and-microphone one. Other codes
     * get only what the superclass does.
     */
    @Override
    public void showPermissionsDialog(int code) {
        super.showPermissionsDialog(code);
        if (code == CHAT_ALBUM || code == CHAT_FILE || code == CHAT_FILE_WX || code == EDIT_PIC || code == FILE_PREVIEW_CODE) {
            initPermissionDialog("在设置-应用-化象-权限中开启相机、存储权限，以正常使用相册、拍照、视频、扫一扫、文件下载等功能");
        } else if (code == CHAT_VOICE || code == CHAT_VIDEO_CALL || code == CHAT_VOICE_CALL) {
            initPermissionDialog("在设置-应用-化象-权限中开启相机、麦克风权限，以正常使用语音、小视频等功能");
        }
    }

    /**
     * Shows an explanation dialog whose confirm button opens the system settings page for this
     * app.
     */
    private void initPermissionDialog(String content) {
        NiceDialog.init().setLayoutId(R.layout.base_title_dialog_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView title = holder.getView(R.id.title);
                TextView contents = holder.getView(R.id.content);
                TextView cancel = holder.getView(R.id.cancel);
                TextView sure = holder.getView(R.id.sure);
                title.setText("权限申请");
                contents.setText(content);
                contents.setTextColor(getResources().getColor(R.color.color_gray_666666));
                cancel.setText("取消");
                cancel.setTextColor(getResources().getColor(R.color.colorBlack_333333));
                sure.setText("去设置");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent localIntent = new Intent();
                        // On API 26 and above, the app details page opens. On API 21 to 25 the
                        // same app details page opens. API 19 and older versions use the app
                        // details action, and API 8 and below use the InstalledAppDetails
                        // component.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            localIntent.setData(Uri.parse("package:" + mContext.getPackageName()));
                        } else {
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= 9) {
                                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= 8) {
                                localIntent.setAction(Intent.ACTION_VIEW);
                                localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
                            }
                        }
                        startActivity(localIntent);
                    }
                });
            }
        })
                .setOutCancel(true)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());
    }

    /**
     * The layout that BaseActivity inflates, presumably before ButterKnife binds the fields above.
     */
    /**
     * Registered on EventBus while it is open, for the events its @Subscribe methods take.
     */
    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_message;
    }

    /**
     * Registers a static RongIM recall listener, replacing any previous one. Every row whose
     * message id matches is turned into a recall-notice row of type 5. Returning false lets RongIM
     * continue its own handling.
     */
    private void initRecallMsg() {
        RongIMClient.setOnRecallMessageListener(new RongIMClient.OnRecallMessageListener() {
            @Override
            public boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage) {
                for (int i = 0; i < mList.size(); i++) {
                    if (message.getMessageId() == mList.get(i).getMsg().getMessageId()) {
                        mList.get(i).getMsg().setContent(recallNotificationMessage);
                        mList.get(i).setType(5);
                        if (mAdapter != null) {
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Registers static RongIM receipt listeners. A private receipt updates every row, while a
     * group receipt response updates only the row whose UId matches.
     */
    private void initReadReceiptListener() {
        RongIMClient.setReadReceiptListener(new RongIMClient.ReadReceiptListener() {
            @Override
            public void onReadReceiptReceived(Message message) {
                for (int i = 0; i < mList.size(); i++) {
                    // Every row whose sent-status value is 30 is moved to status 50 and the whole
                    // list is refreshed. The whole list is updated, not just the acknowledged
                    // message.
                    if (mList.get(i).getMsg().getSentStatus().getValue() == 30) {
                        mList.get(i).getMsg().setSentStatus(Message.SentStatus.setValue(50));
                    }
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onMessageReceiptRequest(Conversation.ConversationType conversationType, String s, String s1) {

            }

            @Override
            public void onMessageReceiptResponse(Conversation.ConversationType conversationType, String s, String s1, HashMap<String, Long> hashMap) {

                // Finds the message by UId, s1, creates its ReadReceiptInfo on first use, and
                // stores the map of members who responded. The group_status tap reads this map.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getMsg().getUId() != null && mList.get(i).getMsg().getUId().equals(s1)) {
                        ReadReceiptInfo info = mList.get(i).getMsg().getReadReceiptInfo();
                        if (info == null) {
                            info = new ReadReceiptInfo();
                            info.setIsReadReceiptMessage(true);
                            mList.get(i).getMsg().setReadReceiptInfo(info);
                        }

                        info.setRespondUserIdList(hashMap);
                        break;
                    }
                }
            }

        });
    }

    /**
     * Shared by every share action in this screen. It only shows a toast for success, cancel or
     * error.
     */
    public PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Toast.makeText(mContext, "分享成功!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Toast.makeText(mContext, "分享取消!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Toast.makeText(mContext, "分享失败!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Each branch handles one of the request codes this class passes to getPermissions.
     */
    @Override
    public void doSomeThings(int index) {
        super.doSomeThings(index);
        if (index == CHAT_ALBUM) {
            // Opens the gallery for up to 9 items, with at most 1 video, a size filter of 1024 *
            // 20 in the library's units, and recordings of up to 15 s. The result comes back under
            // CHAT_ALBUM_RESULT.
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofAll())
                    .setMaxSelectNum(9)
                    .setMaxVideoSelectNum(1)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setEditMediaInterceptListener(new OnMediaEditInterceptListener() {
                        @Override
                        public void onStartMediaEdit(Fragment currentFragment, LocalMedia currentLocalMedia, int requestCode) {
                            // Editing a picked item goes to IMGEditActivity instead of the
                            // library's editor. The output goes to a name of the form
                            // hx_<millis>.jpg under /huaxiang/file_data/ on external storage,
                            // which is created if missing.
                            Uri mInputUri = Uri.parse("file://" + currentLocalMedia.getRealPath());
                            File file = new File(Environment.getExternalStorageDirectory(), "/huaxiang/file_data/");
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            String fileName = "hx_" + TimeUtils.getCurrentTimeInLong() + ".jpg";
                            Intent imgIntent = new Intent(mContext, IMGEditActivity.class);
                            imgIntent.putExtra("IMAGE_URI", mInputUri);
                            imgIntent.putExtra("IMAGE_SAVE_PATH", fileName);
                            imgIntent.putExtra("IMAGE_SAVE_TEMPORARY_PATH", file.getPath() + "/" + fileName);
                            imgIntent.putExtra("from", "send_msg");
                            currentFragment.startActivityForResult(imgIntent, requestCode);
                        }
                    })
                    .setFilterMaxFileSize(1024L * 20L)
                    .setRecordVideoMaxSecond(15)
                    .forResult(CHAT_ALBUM_RESULT);
        } else if (index == CHAT_FILE) {
            // Uses the system document picker with any MIME type. The selected Uri comes back to
            // onActivityResult under CHAT_FILE_RESULT and is sent by uploadFileMsg.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, CHAT_FILE_RESULT);
        } else if (index == CHAT_VOICE_CALL) {
            if (conversationType == Conversation.ConversationType.PRIVATE) {
                JSONObject object = new JSONObject();
                object.put("str", mToUid);
                // Asks the server whether a call channel for this target already exists. The call
                // screen opens only when channel_exist is false, and otherwise a busy toast is
                // shown. Private chats open VoiceCallActivity, and groups open
                // MultiplayerVoiceActivity with mediaType "voice".
                RongImUtils.getChannelStatus(object.toString(), new OkGoStringCallBack<ChannelStatusBean>(mContext, ChannelStatusBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(ChannelStatusBean bean) {
                        if (!bean.getData().isChannel_exist()) {
                            Intent intent = new Intent(mContext, VoiceCallActivity.class);
                            intent.putExtra("uid", mToUid);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(mContext, "对方忙碌中");
                        }
                    }
                });
            } else if (conversationType == Conversation.ConversationType.GROUP) {
                JSONObject object = new JSONObject();
                object.put("str", mToUid);
                RongImUtils.getChannelStatus(object.toString(), new OkGoStringCallBack<ChannelStatusBean>(mContext, ChannelStatusBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(ChannelStatusBean bean) {
                        if (!bean.getData().isChannel_exist()) {
                            Intent intent = new Intent(mContext, MultiplayerVoiceActivity.class);
                            intent.putExtra("toUid", mToUid);
                            intent.putExtra("mediaType", "voice");
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(mContext, "忙碌中");
                        }
                    }
                });
            }
        } else if (index == CHAT_VIDEO_CALL) {
            if (conversationType == Conversation.ConversationType.PRIVATE) {
                JSONObject object = new JSONObject();
                object.put("str", mToUid);
                RongImUtils.getChannelStatus(object.toString(), new OkGoStringCallBack<ChannelStatusBean>(mContext, ChannelStatusBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(ChannelStatusBean bean) {
                        if (!bean.getData().isChannel_exist()) {
                            Intent intent = new Intent(mContext, VideoCallActivity.class);
                            intent.putExtra("uid", mToUid);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(mContext, "对方忙碌中");
                        }
                    }
                });
            } else if (conversationType == Conversation.ConversationType.GROUP) {
                JSONObject object = new JSONObject();
                object.put("str", mToUid);
                RongImUtils.getChannelStatus(object.toString(), new OkGoStringCallBack<ChannelStatusBean>(mContext, ChannelStatusBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(ChannelStatusBean bean) {
                        if (!bean.getData().isChannel_exist()) {
                            Intent intent = new Intent(mContext, MultiplayerVoiceActivity.class);
                            intent.putExtra("toUid", mToUid);
                            intent.putExtra("mediaType", "video");
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(mContext, "忙碌中");
                        }

                    }
                });
            }
        } else if (index == CHAT_FILE_WX) {
            // Downloads the file or video held in mWxContent into the app's external files
            // directory under shareData and then shares it as a file. The loading dialog closes in
            // onFinish, whether the download succeeded or failed.
            Loads loads = new Loads(mContext);
            loads.show();
            File file = new File(mContext.getExternalFilesDir(null) + "/shareData/");
            if (!file.exists()) {
                file.mkdirs();
            }
            String name = "";
            String url = "";
            if (mWxContent.getMsg().getContent() instanceof FileMessage) {
                FileMessage fileMessage = (FileMessage) mWxContent.getMsg().getContent();
                url = String.valueOf(fileMessage.getFileUrl());
                name = baseFileName(fileMessage.getName());
            } else if (mWxContent.getMsg().getContent() instanceof SightMessage) {
                SightMessage sightMessage = (SightMessage) mWxContent.getMsg().getContent();
                url = String.valueOf(sightMessage.getMediaUrl());
                name = baseFileName(sightMessage.getName());
            }
            // String.valueOf gives "null" for a missing Uri. The download is skipped only when the
            // url is still empty, which happens when the content is neither a file nor a sight
            // message.
            if (!StringUtil.isSpace(url)) {
                String finalUrl = name;
                FileMapper.downLoadFile(url, new FileCallback(file.getAbsolutePath(), name) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        File file1 = new File(file.getAbsolutePath() + "/" + finalUrl);
                        // Its return value is not used. The call's effect is the read grant that
                        // getFileUri gives on the FileProvider Uri for this file.
                        getFileUri(mContext, file1);
                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setTitle(finalUrl);
                        sp.setFilePath(file1.getPath());
                        sp.setShareType(Platform.SHARE_FILE);
                        wechat.setPlatformActionListener(listener);
                        wechat.share(sp);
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
        } else if (index == EDIT_PIC) {
            // Downloads the image under a new hx_<millis>.jpg name and opens the editor with the
            // local file Uri, expecting the result under EDIT_PIC_RESULT.
            if (mEditPic.getMsg().getContent() instanceof ImageMessage) {
                ImageMessage imgContent = (ImageMessage) mEditPic.getMsg().getContent();
                File file = new File(Environment.getExternalStorageDirectory(), "/huaxiang/file_data/");
                if (!file.exists()) {
                    file.mkdirs();
                }
                String fileName = "hx_" + TimeUtils.getCurrentTimeInLong() + ".jpg";
                FileMapper.downLoadFile(String.valueOf(imgContent.getRemoteUri()), new FileCallback(file.getAbsolutePath(), fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        File file1 = new File(file.getAbsolutePath() + "/" + fileName);
                        Uri fromFile = Uri.parse("file://" + file1.getPath());
                        Intent imgIntent = new Intent(MessageActivity.this, IMGEditActivity.class);
                        imgIntent.putExtra("IMAGE_URI", fromFile);
                        imgIntent.putExtra("IMAGE_SAVE_PATH", fileName);
                        imgIntent.putExtra("IMAGE_SAVE_TEMPORARY_PATH", file.getPath() + "/" + fileName);
                        startActivityForResult(imgIntent, EDIT_PIC_RESULT);
                    }
                });
            }
        } else if (index == FILE_PREVIEW_CODE) {
            // Downloads the file into Download/huaxiang/file_data/ on external storage and, on
            // success, asks the media scanner to index it. The loading dialog is dismissed on both
            // error and success.
            Loads loads = new Loads(mContext);
            File file = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/");
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!loads.isShowing()) {
                loads.show();
            }
            String fileName = mPreviewName;
            // 去掉文件名中的特殊字符
            String regEx = "[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]";
            // Removes listed ASCII and full-width punctuation and spaces from the name, while ".",
            // "-" and "_" are kept. "a (1).pdf" becomes "a1.pdf".
            Pattern p = Pattern.compile(regEx);

            Matcher m = p.matcher(fileName);
            fileName = m.replaceAll("");

            String finalFileName = fileName;
            FileMapper.downLoadFile(mPreviewUrl, new FileCallback(file.getAbsolutePath(), finalFileName) {
                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    loads.dismiss();
                }

                @Override
                public void onSuccess(Response<File> response) {
                    loads.dismiss();
                    File localFile = new File(file.getAbsolutePath() + "/" + finalFileName);
                    if (localFile.exists()) {
                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(localFile)));
                    }
                    String path = file.getAbsolutePath() + "/" + finalFileName;
                }
            });
        }
    }

    /**
     * Keeps only the last path segment so that a received name cannot point outside the download
     * folder. "dir/b.pdf" gives "b.pdf", "." and ".." give "", and null stays null.
     */
    private static String baseFileName(String name) {
        if (name == null) {
            return null;
        }
        String base = new File(name).getName();
        return ".".equals(base) || "..".equals(base) ? "" : base;
    }

    /**
     * Returns null for a null or missing file. Otherwise it builds a FileProvider Uri and grants
     * read permission on it to this app's package before returning the Uri as a string.
     */
    public String getFileUri(Context context, File pFile) {
        if (pFile == null || !pFile.exists()) {
            return null;
        }
        Uri uri = FileProvider.getUriForFile(context, "com.melnemex.huaxiang.fileprovider", pFile);
        context.grantUriPermission("com.melnemex.huaxiang", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }

    /**
     * Called through EventBus on the main thread for every incoming RongIM message. Messages for
     * other conversations are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void getMessage(io.rong.imlib.model.Message message) {
        if (mToUid.equals(message.getTargetId())) {
            // Each incoming message for this chat is acknowledged right away: sync and unread
            // clearing up to its sent time, then a single read receipt when the conversation type
            // value is 1, or a one-message group receipt when it is 3.
            RongImUtils.synchronization(mToUid, conversationType, message.getSentTime());
            clearUnreadMsg(message.getSentTime());
            if (message.getConversationType().getValue() == 1) {
                RongImUtils.sendReadReceiptMessage(message.getConversationType(), mToUid, message.getSentTime());
            } else if (message.getConversationType().getValue() == 3) {
                ArrayList<Message> messages = new ArrayList<>();
                messages.add(message);
                RongImUtils.sendGroupReadReceiptMessage(messages, mToUid);
            }
            // The sender's profile is refreshed for every message, so renamed or new group members
            // show current names.
            syncUserInfo(message.getSenderUserId());
            int indexType;
            switch (message.getObjectName()) {
                case "RC:TxtMsg":
                    indexType = 1;
                    break;
                case "RC:ImgMsg":
                    indexType = 2;
                    break;
                case "RC:FileMsg":
                    indexType = 3;
                    break;
                case "RC:HQVCMsg":
                    indexType = 4;
                    break;
                case "RC:MACEMsg":
                    indexType = 7;
                    break;
                case "RC:VSTMsg":
                    indexType = 6;
                    break;
                case "RC:VcMsg":
                    indexType = 4;
                    break;
                case "RC:RcNtf":
                    indexType = 5;
                    break;
                case "app:card":
                    indexType = 8;
                    break;
                case "app:study":
                    indexType = 9;
                    break;
                case "app:notice":
                    indexType = 10;
                    break;
                case "RC:SightMsg":
                    indexType = 11;
                    break;
                case "RC:ReferenceMsg":
                    indexType = 12;
                    break;
                case "RC:ArticleMsg":
                    indexType = 13;
                    break;
                // Both spellings, "app:cloud_disk" and "app:clouddisk", map to 14 here and in
                // getLocalList.
                case "app:cloud_disk":
                case "app:clouddisk":
                    indexType = 14;
                    break;
                default:
                    indexType = 0;
                    break;
            }
            // The new message is inserted only after the adapter exists. Before the first history
            // load finishes, the message is not added here but appears when getLocalList reads it
            // from local storage.
            if (mAdapter != null) {
                mList.add(0, new ChatListBean(indexType, "", "", message));
                removeDuplicate_1(mList);
                mAdapter.notifyDataSetChanged();
                rvChat.scrollToPosition(0);
            }

            // Text and reference messages raise the mention banner when they mention everyone or
            // the current user id. The count grows only while the list is not at the bottom, and
            // otherwise the banner is hidden and the count reset.
            if (message.getObjectName().equals("RC:TxtMsg")) {
                TextMessage textMessage = (TextMessage) message.getContent();
                if (textMessage.getMentionedInfo() != null) {
                    MentionedInfo mentionedInfo = textMessage.getMentionedInfo();
                    if (mentionedInfo.getType().name().equals("ALL") || mentionedInfo.getMentionedUserIdList().contains(mUserInfoBean.getData().getUserId())) {
                        if (!MessageUtils.isVisBottom(rvChat)) {
                            mAtHint_Num++;
                            llAtHint.setVisibility(View.VISIBLE);
                            mAthint.setText("有人@我(" + mAtHint_Num + ")");
                        } else {
                            llAtHint.setVisibility(View.GONE);
                            mAtHint_Num = 0;
                        }
                    }
                }
            } else if (message.getObjectName().equals("RC:ReferenceMsg")) {
                ReferenceMessage referenceMessage = (ReferenceMessage) message.getContent();
                if (referenceMessage.getMentionedInfo() != null) {
                    MentionedInfo mentionedInfo = referenceMessage.getMentionedInfo();
                    if (mentionedInfo.getType().name().equals("ALL") || mentionedInfo.getMentionedUserIdList().contains(mUserInfoBean.getData().getUserId())) {
                        if (!MessageUtils.isVisBottom(rvChat)) {
                            mAtHint_Num++;
                            llAtHint.setVisibility(View.VISIBLE);
                            mAthint.setText("有人@我(" + mAtHint_Num + ")");
                        } else {
                            llAtHint.setVisibility(View.GONE);
                            mAtHint_Num = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Single-user version of SynchronizeUserInfo. It reads only the first returned entry and
     * stores the same "&928&"-joined name and avatar in MMKV.
     */
    private void syncUserInfo(String userId) {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject object1 = new JSONObject();
        object1.put("id", userId);
        object1.put("type", "user");
        array.add(object1);
        object.put("idList", array);
        UserMapper.getConversationUserInfo(object.toString(), new OkGoStringCallBack<ConversationUserInfoBean>(mContext, ConversationUserInfoBean.class, false) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(ConversationUserInfoBean bean) {
                if (bean.getData() != null) {
                    UserInfo userInfo = new UserInfo(bean.getData().get(0).getId(), bean.getData().get(0).getName(), Uri.parse(StringUtil.isSpace(bean.getData().get(0).getAvatar()) ? "" : bean.getData().get(0).getAvatar()));
                    RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                    mMkv.encode(bean.getData().get(0).getId(), bean.getData().get(0).getName() + "&928&" + bean.getData().get(0).getAvatar());
                }
            }
        });
    }

    /**
     * EventBus update for a new group notice. It is applied only when the group id matches this
     * chat, and it uses the same banner layout as initPerPare.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventGroupChatNoticeBean bean) {
        if (bean.getGroupId().equals(mToUid)) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_notice.getLayoutParams();
            lp.topMargin = Util.getStatusBarByTop(MessageActivity.this) + ScreenUtils.dp2px(mContext, 50);
            rl_notice.setLayoutParams(lp);
            rl_notice.setVisibility(View.VISIBLE);
            notice_title.setText(bean.getContent());
            mNoticeId = bean.getId();
        }
    }

    /**
     * Adds a mention span for the chosen member. The send button later reads these ids through
     * getUserIdString.
     */
    public void atUser(String userId, String userName) {
        editChat.addAtSpan(userId, userName);

    }

    /**
     * Request code 2 is shared by group settings, the card picker and the notice composer, and 3
     * belongs to private settings. The result code decides the branch: 2 or 3 is a new title, 4
     * deletes the conversation, 5 is a card, and 6 is a group notice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHAT_ALBUM_RESULT && resultCode == RESULT_OK) {
            List<LocalMedia> localMedia = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < localMedia.size(); i++) {
                uploadFile(localMedia.get(i).getAvailablePath(), localMedia.get(i).getMimeType(), localMedia.get(i).getDuration());
            }
        } else if (requestCode == CHAT_FILE_RESULT && resultCode == RESULT_OK) {
            uploadFileMsg(data.getData());
        } else if (requestCode == 2 && resultCode == 2) {
            titleView.setText(data.getStringExtra("title"));
        } else if (requestCode == 3 && resultCode == 3) {
            titleView.setText(data.getStringExtra("title"));
        } else if (requestCode == 3 && resultCode == 4) {
            // The conversation is removed and the screen closes, whether the removal succeeds or
            // fails.
            IMCenter.getInstance().removeConversation(mType.equals("group") ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, mToUid, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    onBackPressed();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    onBackPressed();
                }
            });
        } else if (requestCode == 2 && resultCode == 5) {
            // Builds a card message from the JSON extra. Its row, type 8, is added only after the
            // send succeeds.
            BusinessCard_Message card_message = BusinessCard_Message.obtain(data.getStringExtra("extra"));
            Message message = Message.obtain(mToUid, conversationType, card_message);

            RongImUtils.sendCustomMessage(message, "推荐名片", "", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    ChatListBean bean = new ChatListBean(8, mUserInfoBean.getData().getAvatar(), mUserInfoBean.getData().getNickName(), message);
                    mAdapter.addData(0, bean);
                    rvChat.scrollToPosition(0);
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }
            });
        } else if (requestCode == 2 && resultCode == 6) {
            String news = data.getStringExtra("news");
            // The notice id is the group id followed by the current time in milliseconds, so group
            // "g1" at time 123 gives "g1123". The notice is published to the server first, and the
            // chat message is sent only after that succeeds.
            String newId = mToUid + TimeUtils.getCurrentTimeInLong();
            JSONObject object = new JSONObject();
            object.put("groupId", mToUid);
            object.put("newsId", newId);
            GroupMapper.publicGroupNews(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                @Override
                protected void onSuccess2Bean(BaseBean bean) {
                    NoticeMessage message = NoticeMessage.obtain(news, newId);
                    RongImUtils.sendCustomMessage(Message.obtain(mToUid, conversationType, message), "[通知]" + news, "", new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            ChatListBean bean = new ChatListBean(10, mUserInfoBean.getData().getAvatar(), mUserInfoBean.getData().getNickName(), message);
                            mAdapter.addData(0, bean);
                            rvChat.scrollToPosition(0);
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }
            });
        }
    }


    /**
     * Sends a file picked from a content or file Uri. The row, type 3, appears when the message is
     * attached and is replaced by messageId on success. Group files are then also filed into the
     * group's cloud folder.
     */
    private void uploadFileMsg(Uri fileUri) {
        RongImUtils.sendFileMsg(mContext, mToUid, fileUri, conversationType, "[文件]", "", new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {
                emotionKeyboardManager.hide();
                ChatListBean bean = new ChatListBean(3, mUserInfoBean.getData().getAvatar(), mUserInfoBean.getData().getNickName(), message);
                mAdapter.addData(0, bean);
                rvChat.scrollToPosition(0);
            }

            @Override
            public void onSuccess(Message message) {
                for (int i = 0; i < mList.size(); i++) {
                    if (message.getMessageId() == mList.get(i).getMsg().getMessageId()) {
                        mList.get(i).setMsg(message);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                if (conversationType == Conversation.ConversationType.GROUP) {
                    uploadCloudFile(message);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onProgress(Message message, int i) {

            }
        });
    }

    /**
     * Files the sent media under mFolderId, which initPerPare sets from the group info response.
     * If that response has not arrived yet, the folder id is null.
     */
    public void uploadCloudFile(Message message) {
        RongImUtils.submitGroupCloudFile(message, mContext, mToUid, mFolderId);
    }

    /**
     * Sends one picked item. A MIME type that is blank or has no "/" is skipped. Otherwise the
     * part before "/" picks video, image, or file for everything else.
     */
    private void uploadFile(String filePath, String mimeType, long duration) {
        if (StringUtil.isSpace(mimeType) || !mimeType.contains("/")) {
            return;
        }
        String[] mime = mimeType.split("/");
        // Content-scheme paths are resolved to absolute file paths first, because the video and
        // image senders receive a path string.
        if (FileUtils.isContent(filePath)) {
            filePath = ContentUriUtil.getFileAbsolutePath(mContext, Uri.parse(filePath));
        }
        if (mime[0].equals("video")) {
            // The duration comes in milliseconds and is sent in whole seconds, truncated, so 15300
            // ms becomes 15.
            RongImUtils.sendVideoMsg((int) (duration / 1000), mToUid, filePath, conversationType, "[小视频]", "", new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onAttached(Message message) {
                    emotionKeyboardManager.hide();
                    ChatListBean bean = new ChatListBean(11, mUserInfoBean.getData().getAvatar(), mUserInfoBean.getData().getNickName(), message);
                    mAdapter.addData(0, bean);
                    rvChat.scrollToPosition(0);
                }

                @Override
                public void onSuccess(Message message) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (message.getMessageId() == mList.get(i).getMsg().getMessageId()) {
                            mList.get(i).setMsg(message);
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    if (conversationType == Conversation.ConversationType.GROUP) {
                        uploadCloudFile(message);
                    }
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }

                @Override
                public void onCanceled(Message message) {

                }

                @Override
                public void onProgress(Message message, int i) {

                }
            });
        } else if (mime[0].equals("image")) {
            RongImUtils.sendImgMsg(mToUid, filePath, conversationType, "[图片]", "", new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onAttached(Message message) {
                    emotionKeyboardManager.hide();
                    ChatListBean bean = new ChatListBean(2, mUserInfoBean.getData().getAvatar(), mUserInfoBean.getData().getNickName(), message);
                    mAdapter.addData(0, bean);
                    rvChat.scrollToPosition(0);
                }

                @Override
                public void onSuccess(Message message) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (message.getMessageId() == mList.get(i).getMsg().getMessageId()) {
                            mList.get(i).setMsg(message);
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    if (conversationType == Conversation.ConversationType.GROUP) {
                        uploadCloudFile(message);
                    }
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }

                @Override
                public void onCanceled(Message message) {

                }

                @Override
                public void onProgress(Message message, int i) {

                }
            });
        } else {
            uploadFileMsg(Uri.parse("file://" + filePath));
        }
    }

    /**
     * The recorded length is truncated to whole seconds, so 3.8 gives 3. Unlike text, the voice
     * row, type 4, is added only after a successful send, and the local recording is deleted at
     * the same time.
     */
    private void uploadHQVoice(float duration, String path) {
        RongImUtils.sendHQVoiceMsg((int) (duration), mToUid, path, conversationType, "[语音]", "", new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                ChatListBean bean = new ChatListBean(4, mUserInfoBean.getData().getAvatar(), mUserInfoBean.getData().getNickName(), message);
                mAdapter.addData(0, bean);
                rvChat.scrollToPosition(0);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onProgress(Message message, int i) {

            }
        });
    }

    /**
     * Posts the two refresh events before the normal back handling so that other screens can
     * update their conversation and unread-count displays.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new InformBean());
        EventBus.getDefault().post(new EventRedNumBean());
        super.onBackPressed();
    }

    @Override
    public boolean isSoftInputShowed() {
        if (mKeyBoardHeightUtil != null) {
            return mKeyBoardHeightUtil.isSoftInputShowed();
        }
        return false;
    }

    /**
     * Heights of 100 px or less are ignored, so small layout changes are not taken for the
     * keyboard. Larger heights become the panel height in EmotionKeyboardManager.
     */
    @Override
    public void onKeyBoardHeightChanged(int status, int height) {
        if (height > 100) {
            if (emotionKeyboardManager != null) {
                //记录键盘高度
                emotionKeyboardManager.setKeyboardHeight(height);
            }
        }
    }

    /**
     * A new intent for this already running screen switches it to the new conversation by running
     * initIntent again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
    }

    /**
     * Sets up the screen. The MMKV instance is created before initIntent because the history load
     * it starts uses mMkv for user info and for the adapter. Listeners that read conversationType
     * are attached afterwards.
     */
    @Override
    public void initData() {
        mActivity = MessageActivity.this;
        mRoot = findViewById(R.id.root);
        mMkv = MMKV.defaultMMKV();
        initIntent(getIntent());


        mSmart.setEnableLoadMore(false);
        mSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh passes the message id of the oldest row, the last item in mList,
                // to load the page before it, or "-1" when the list is empty. The refresh
                // indicator is closed at once, without waiting for the load.
                getLocalList(mList.size() > 0 ? String.valueOf(mList.get(mList.size() - 1).getMsg().getMessageId()) : "-1", "1");
                mSmart.finishRefresh();
            }
        });

        //初始化各种键盘
        emotionKeyboardManager = EmotionKeyboardManager.with(this).setEmotionView(emotionKeyboardLayout).bindToContent(rlContent).bindToEditText(editChat).bindToEmotionButton(imSmile).setFunctionView(functionKeyboardLayout).
                bindToRecycler(rvChat).bindToFunctionButton(imMenu).build();

        //给表情框添加表情选中事件
        emotionKeyboardLayout.setOnClickPicListener(s -> insertFace(s));
        //给表情框添加表情删除事件
        emotionKeyboardLayout.setOnDeleteClickListener(() -> deleteFace());
        //在表情与输入法之间切换
        functionKeyboardLayout.setOnChangeClickListener(new FunctionKeyboardLayout.ChangeClickListener() {
            @Override
            public void onChangeEmotion(String type) {
                if (type.equals("show")) {
                    editChat.setVisibility(View.VISIBLE);
                    tvPressTalk.setVisibility(View.GONE);
                    imVoice.setBackgroundResource(R.mipmap.voice_icon);
                }
            }
        });
        emotionKeyboardLayout.setOnChangeClickListener(s -> showKeyboardInput(s));

        editChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The send button replaces the menu button whenever the box has any text, even
                // whitespace. The send handler then filters that out.
                if (editChat.getText().toString().length() > 0) {
                    send.setVisibility(View.VISIBLE);
                    imMenu.setVisibility(View.INVISIBLE);
                } else {
                    send.setVisibility(View.GONE);
                    imMenu.setVisibility(View.VISIBLE);
                }
                // The member picker opens only for a one-character change whose last character in
                // the text is "@" in a group chat. An "@" typed in the middle of the text does not
                // open it.
                if (count == 1) {
                    if (s.charAt(s.length() - 1) == MASK_STR.charAt(0) && conversationType == Conversation.ConversationType.GROUP) {
                        ATDialogFragment atDialogFragment = new ATDialogFragment(mToUid);
                        atDialogFragment.show(getSupportFragmentManager(), "ATDialogFragment");

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editChat.setPasteListener(() -> pasteFromClipboard());
        //给功能框相册按钮添加点击事件
        functionKeyboardLayout.getClickAlbum().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlQuote.getVisibility() == View.VISIBLE) {
                    rlQuote.setVisibility(View.GONE);
                }
                mPermission.clear();
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.CAMERA);
                getPermissions(CHAT_ALBUM, mPermission);
            }
        });
        //给功能框文件按钮添加点击事件
        functionKeyboardLayout.getClickFile().setOnClickListener(v -> onFileClick(v));
        //给功能框名片按钮添加点击事件
        functionKeyboardLayout.getClickCard().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlQuote.getVisibility() == View.VISIBLE) {
                    rlQuote.setVisibility(View.GONE);
                }
                Intent intent = new Intent(mContext, FriendCardActivity.class);
                startActivityForResult(intent, 2);
            }
        });
        //给功能框通知按钮添加点击事件
        functionKeyboardLayout.getClickNotice().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlQuote.getVisibility() == View.VISIBLE) {
                    rlQuote.setVisibility(View.GONE);
                }
                Intent intent = new Intent(mContext, ChatNoticeActivity.class);
                startActivityForResult(intent, 2);
            }
        });
        //给功能框语音通话按钮添加点击事件
        functionKeyboardLayout.getClickVoice().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlQuote.getVisibility() == View.VISIBLE) {
                    rlQuote.setVisibility(View.GONE);
                }
                mPermission.clear();
                mPermission.add(Manifest.permission.RECORD_AUDIO);
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                getPermissions(CHAT_VOICE_CALL, mPermission);
            }
        });
        //给功能框视频通话按钮添加点击事件
        functionKeyboardLayout.getClickVideo().setOnClickListener(v -> onVideoCallClick(v));

        //区分群组与私聊功能
        if (mType.equals("group")) {
            // Repeats the group-only panel setting that initIntent already applied.
            functionKeyboardLayout.setNewsVisible();
        }

        //录音结果回调
        tvPressTalk.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float seconds, String filePath) {
                // The recording is uploaded as soon as the button reports it has finished.
                uploadHQVoice(seconds, filePath);
            }

            // Called when recording needs permissions. It leaves quote mode and requests storage
            // and microphone under CHAT_VOICE.
            @Override
            public void onPermission() {
                if (rlQuote.getVisibility() == View.VISIBLE) {
                    rlQuote.setVisibility(View.GONE);
                }
                mPermission.clear();
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.RECORD_AUDIO);
                getPermissions(CHAT_VOICE, mPermission);
            }

            @Override
            public void onStart() {
                // Starting a recording clears every play flag so that no voice row shows as
                // playing while the user records.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setPlay(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        //已读状态回调
        initReadReceiptListener();
        //消息撤回回调
        initRecallMsg();

        mStatus = "has";
        // KeyBoardHeightUtil watches the content view and reports keyboard height to
        // onKeyBoardHeightChanged. Starting it is delayed by 500 ms after layout.
        mKeyBoardHeightUtil = new KeyBoardHeightUtil(mContext, findViewById(android.R.id.content), this);
        mRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mKeyBoardHeightUtil != null) {
                    mKeyBoardHeightUtil.start();
                }
            }
        }, 500);
    }

    /**
     * Releases the keyboard watcher, drops pending retries and nulls the handler, and releases the
     * shared MediaManager player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivity == this) {
            mActivity = null;
        }
        if (mKeyBoardHeightUtil != null) {
            mKeyBoardHeightUtil.release();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        MediaManager.release();
    }

    /**
     * Pauses voice playback when the screen leaves the foreground and clears the play flag of the
     * last tapped row. The size check covers a list that has shrunk since that tap.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MediaManager.pause();
        // mList.size() > 0 also means initAdapter has run, because initAdapter runs on the first
        // successful load before rows appear.
        if (mList.size() > 0 && mVoicePos < mList.size()) {
            mList.get(mVoicePos).setPlay(false);
            mAdapter.notifyItemChanged(mVoicePos);
        }
    }

    /**
     * Reloads the chat background on every resume. The cache key is the user id and mToUid joined
     * by a comma. A blank entry asks the server, and a cached "not" hides the image.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (StringUtil.isSpace(AppConfig.getChatBg(mContext, mUserInfoBean.getData().getUserId() + "," + mToUid))) {
            JSONObject object = new JSONObject();
            object.put("positionId", mToUid);
            object.put("type", mType.equals("group") ? "2" : "1");
            RongImMapper.getChatBg(object.toString(), new OkGoStringCallBack<ChatBgDetailBean>(mContext, ChatBgDetailBean.class, false) {
                @Override
                protected void onSuccess2Bean(ChatBgDetailBean bean) {
                    // A returned id of "1" hides the background and caches "not". Any other id
                    // caches the image URL and loads it with Glide.
                    if (bean.getData().getId().equals("1")) {
                        mIvChatBg.setVisibility(View.GONE);
                        AppConfig.setChatBg(mContext, mUserInfoBean.getData().getUserId() + "," + mToUid, "not");
                    } else {
                        AppConfig.setChatBg(mContext, mUserInfoBean.getData().getUserId() + "," + mToUid, bean.getData().getImgUrl());
                        mIvChatBg.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(bean.getData().getImgUrl()).centerCrop().into(mIvChatBg);
                    }
                }
            });
        } else {
            if (AppConfig.getChatBg(mContext, mUserInfoBean.getData().getUserId() + "," + mToUid).equals("not")) {
                mIvChatBg.setVisibility(View.GONE);
            } else {
                mIvChatBg.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(AppConfig.getChatBg(mContext, mUserInfoBean.getData().getUserId() + "," + mToUid)).centerCrop().into(mIvChatBg);
            }
        }
    }

    /**
     * Removes later duplicates of each element, comparing with equals. The first occurrence stays,
     * so [A, B, A, C] becomes [A, B, C]. The inner loop runs from the end down so that removal
     * does not shift positions still to be checked.
     */
    public void removeDuplicate_1(ArrayList list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(i).equals(list.get(j))) {
                    list.remove(j);
                }
            }
        }
    }

    /**
     * EventBus notice that a user's profile changed. Every row sent by that user is rebound so the
     * new name or avatar is read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sync(SyncUserInfoBean bean) {
        for (int i = 0; i < mList.size(); i++) {
            if (bean.getUid().equals(mList.get(i).getMsg().getSenderUserId())) {
                if (mAdapter != null) {
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Public so that other code can hide the notice banner, for example after the notice has been
     * read.
     */
    public void vanishNotice() {
        rl_notice.setVisibility(View.GONE);
    }
}
