/*
 * Wraps the messaging SDK and the app's IM endpoints in static calls that screens use to connect,
 * send, recall, delete, page history and mark messages read. Send methods build the content,
 * attach mention info where given, wrap it in a Message for the target conversation and hand it to
 * IMCenter with push text and push data; media sends share one helper. Read-state calls pass no
 * callback, so their outcome is not reported. submitGroupCloudFile chains two server calls around
 * an upload: it fetches upload credentials for a key, posts the file to the returned URL, then
 * records the file in a group folder.
 */
package com.melnemex.huaxiang.im;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.HuaWeiObsBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.utils.DeviceIdUtil;
import com.melnemex.huaxiang.utils.TimeUtils;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RongImUtils {

    public static void clearConversations(RongIMClient.ResultCallback callback){
        // Only the private and group conversation types are cleared.
        Conversation.ConversationType[] types = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE
                ,Conversation.ConversationType.GROUP};
        IMCenter.getInstance().clearConversations(callback, types);
    }

    //删除单个群会话
    public static void removeSingleConversations(String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        // The type is fixed to GROUP, so this call removes only group conversations.
        IMCenter.getInstance().removeConversation(Conversation.ConversationType.GROUP, targetId, callback);
    }



    public static void connection_Chat(String token, RongIMClient.ConnectCallback callback){
        // The outcome of the connect arrives only through the callback.
        RongIM.connect(token, callback);
    }

    /**
     * Blocks or unblocks the user {"oppositeUserId"} (the server turns the state over); the reply
     * holds the new state.
     */
    public static void addBlackList(String json, OkGoStringCallBack<?> callBack) {
        RongImMapper.addBlackList(json, callBack);
    }

    /**
     * Sends a message that failed again, as it is.
     */
    public static void reSendMsg(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        IMCenter.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    /**
     * Who a message mentions: nobody for an empty list, everyone for the single id "00000000",
     * else the listed users.
     */
    private static MentionedInfo mentions(ArrayList<String> uids) {
        // Null and empty lists both give null, which sendTxtMsg and sendQuoteMessage set as the
        // content's mention info.
        if (uids == null || uids.isEmpty()) {
            return null;
        }
        // contains checks the whole list, so 00000000 anywhere in it, even beside other ids, gives
        // an ALL mention and the other ids are dropped.
        if (uids.contains("00000000")) {
            return new MentionedInfo(MentionedInfo.MentionedType.ALL, null, null);
        }
        // Example: ["u1","u2"] gives a PART mention of u1 and u2.
        return new MentionedInfo(MentionedInfo.MentionedType.PART, uids, null);
    }

    public static void sendTxtMsg(ArrayList<String> uids, String targetId, String text, Conversation.ConversationType type,
                                  String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        TextMessage content = TextMessage.obtain(text);
        content.setMentionedInfo(mentions(uids));
        // Message.obtain joins target, conversation type and content; pushContent is the
        // notification text and pushData the extra push payload.
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /**
     * Sends a reply that quotes another message; the reply's own text goes as the push text.
     */
    public static void sendQuoteMessage(ArrayList<String> uids, ReferenceMessage content, Conversation.ConversationType type,
                                        String targetId, String text, String pushData, IRongCallback.ISendMessageCallback callback) {
        // The caller's ReferenceMessage is changed in place: its mention info is overwritten, and
        // set to null when uids is empty.
        content.setMentionedInfo(mentions(uids));
        // Unlike sendTxtMsg, text fills the push-content slot, since there is no separate
        // pushContent parameter.
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, type, content), text, pushData, callback);
    }

    private static void sendMedia(String targetId, Conversation.ConversationType type, MediaMessageContent content,
                                  String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        // sendMediaMessage uploads the local media before the message goes out, so the media
        // callback also gets progress.
        IMCenter.getInstance().sendMediaMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public static void sendImgMsg(String targetId, String path, Conversation.ConversationType type, String pushContent,
                                  String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        // path must name a local file; the same file URI serves as both the thumbnail and the
        // local source in ImageMessage.obtain.
        Uri uri = Uri.fromFile(new File(path));
        sendMedia(targetId, type, ImageMessage.obtain(uri, uri), pushContent, pushData, callback);
    }

    public static void sendVideoMsg(int seconds, String targetId, String path, Conversation.ConversationType type, String pushContent,
                                    String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        // seconds is stored as the clip length of the sight message.
        sendMedia(targetId, type, SightMessage.obtain(Uri.fromFile(new File(path)), seconds), pushContent, pushData, callback);
    }

    public static void sendFileMsg(Context context, String targetId, Uri uri, Conversation.ConversationType type, String pushContent,
                                   String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        // Unlike the path-based senders, this one takes a Uri and passes the Context along with it
        // into FileMessage.obtain.
        sendMedia(targetId, type, FileMessage.obtain(context, uri), pushContent, pushData, callback);
    }

    public static void sendHQVoiceMsg(int seconds, String targetId, String path, Conversation.ConversationType type, String pushContent,
                                      String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        // seconds is stored as the recording length of the voice message.
        sendMedia(targetId, type, HQVoiceMessage.obtain(Uri.fromFile(new File(path)), seconds), pushContent, pushData, callback);
    }

    /**
     * Sends a message of the app's own types (cards, notices, call signals) as it is built.
     */
    public static void sendCustomMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        IMCenter.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public static void recallMsg(Message message, String pushContent, RongIMClient.ResultCallback<RecallNotificationMessage> callback) {
        // pushContent is the push text for the recall; on success the callback receives the
        // notification message that the recall produces.
        RongIMClient.getInstance().recallMessage(message, pushContent, callback);
    }

    public static void deleteLocalMsg(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        // The ids are local message ids, and this call deletes the local stored messages.
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    /**
     * count messages of the conversation older than the message fromId ("-1": from the newest),
     * newest first.
     */
    public static void getLocalChatList(Conversation.ConversationType type, String targetId, String fromId, int count,
                                        RongIMClient.ResultCallback<List<Message>> callback) {
        // fromId goes through Integer.parseInt, so a non-numeric string throws
        // NumberFormatException before any query; the null object name sets no message-type
        // filter.
        RongIMClient.getInstance().getHistoryMessages(type, targetId, null, Integer.parseInt(fromId), count, callback);
    }

    /**
     * The conversation's messages up to the time count as read here.
     */
    public static void clearUnReadMsg(String targetId, Conversation.ConversationType type, long time) {
        // No callback is passed, so a failure is not reported and nothing waits for the result.
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, time, null);
    }

    /**
     * The conversation's messages up to the time count as read on the user's other devices too.
     */
    public static void synchronization(String targetId, Conversation.ConversationType type, long time) {
        RongIMClient.getInstance().syncConversationReadStatus(type, targetId, time, null);
    }

    /**
     * Tells the private chat's partner that their messages up to the time were read.
     */
    public static void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long time) {
        RongIMClient.getInstance().sendReadReceiptMessage(type, targetId, time, null);
    }

    /**
     * Tells the senders of the group's messages that the user read them.
     */
    public static void sendGroupReadReceiptMessage(List<Message> messages, String targetId) {
        // An empty list skips the call; a null list throws here.
        if (!messages.isEmpty()) {
            RongIMClient.getInstance().sendReadReceiptResponse(Conversation.ConversationType.GROUP, targetId, messages, null);
        }
    }

    /**
     * Files a file, picture or video sent into a group in the group's files: the media goes to the
     * object store (a key of date, device and time), then its record into the folder.
     */
    public static void submitGroupCloudFile(Message message, Context context, String groupId, String folderId) {
        MessageContent content = message.getContent();
        // Voice and any other content return early: only file, image and sight messages are filed.
        if (!(content instanceof FileMessage || content instanceof ImageMessage || content instanceof SightMessage)) {
            return;
        }
        Uri local = ((MediaMessageContent) content).getLocalPath();
        File file = new File(local.getPath());
        // If the local file is gone, the method returns and nothing is uploaded or filed.
        if (!file.exists()) {
            return;
        }
        String name = file.getName();
        // The extension is what follows the last dot: report.pdf gives pdf, while a name with no
        // dot gives lastIndexOf -1, so the whole name becomes the type.
        String type = name.substring(name.lastIndexOf('.') + 1);
        // The key is the current date formatted yyyy/MM/dd, a slash, the device id, the current
        // time in milliseconds and the extension; the clock is read twice, so the two time parts
        // can differ slightly.
        String key = TimeUtils.getTime(TimeUtils.getCurrentTimeInLong(), new SimpleDateFormat("yyyy/MM/dd")) + "/"
                + DeviceIdUtil.getDeviceId(context) + TimeUtils.getCurrentTimeInLong() + "." + type;
        FileMapper.getFile(key, new OkGoStringCallBack<HuaWeiObsBean>(context, HuaWeiObsBean.class, false) {
            @Override
            protected void onSuccess2Bean(HuaWeiObsBean bean) {
                String url = bean.getData().getUrl();
                // Form post to the returned URL with key, access key id, policy, signature and the
                // file; no failure handler is set, so a failed upload just stops the chain before
                // filing.
                OkGo.<String>post(url).params("key", key).params("AccessKeyId", AppConfig.mHuaWeiAk)
                        .params("Policy", bean.getData().getPolicy()).params("Signature", bean.getData().getSignature())
                        .params("file", file).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                JSONObject object = new JSONObject();
                                object.put("fileName", name);
                                // Size in whole kilobytes, truncated: 1536 bytes gives 1, and
                                // anything under 1024 bytes gives 0.
                                object.put("fileSize", (int) (file.length() / 1024));
                                object.put("groupId", groupId);
                                // The stored address is the upload URL, a slash and the key.
                                object.put("original", url + "/" + key);
                                object.put("folderId", folderId);
                                object.put("type", type);
                                // The filing reply is not used.
                                FileMapper.uploadGroupFile(object.toString(), new OkGoStringCallBack<BaseBean>(context, BaseBean.class, false) {
                                    @Override
                                    protected void onSuccess2Bean(BaseBean baseBean) {
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * Whether someone is in the call channel of the chat {"str": target id}.
     */
    public static void getChannelStatus(String json, OkGoStringCallBack<?> callBack) {
        RongImMapper.getChannelStatus(json, callBack);
    }

    /**
     * The token that lets {"userAccount"} join the call channel {"channelName"}.
     */
    public static void getAgoraToken(String json, OkGoStringCallBack<?> callBack) {
        RongImMapper.getAgoraToken(json, callBack);
    }
}
