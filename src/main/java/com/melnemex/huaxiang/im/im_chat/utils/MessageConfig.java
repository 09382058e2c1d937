/*
 * Central constants for chat messages: delivery status strings, call outcome strings, integer
 * content-type codes, message object names and chat kind strings. Other classes read them as plain
 * compile-time constants, except mFileSize, which is a mutable static.
 */
package com.melnemex.huaxiang.im.im_chat.utils;

/**
 * Description：消息配置
 */
public class MessageConfig {

    /**
     * 通信状态：
     */
    public static final String mSENDING = "SENDING";    //发送中
    public static final String mFAILED = "FAILED";  //发送失败
    public static final String mSENT = "SENT";  //已发送
    public static final String mRECEIVED = "RECEIVED";  //已接收
    public static final String mREAD = "READ";  //已读
    public static final String mDESTROYED = "DESTROYED";    //已销毁
    public static final int mChatStatus = 22408;    //聊天状态

    /**
     * 加黑
     */
    public static final int mChatBlack = 405;
    /**
     * Message消息属性
     */
    public static final String mCANCELED = "CANCELED";  //取消通话
    public static final String mBusyLine = "BUSY_LINE"; //忙线
    public static final String mHangUp = "HANGUP";  //挂断
    public static final String mReject = "REJECT";  //拒绝通话
    public static final String mRemote_HangUp = "REMOTE_HANGUP";    //对方挂断
    public static final String mRemote_cancel = "REMOTE_CANCEL";    //对方已取消
    public static final String mCall_busy_line = "REMOTE_BUSY_LINE";    //对方忙线
    public static final String mCallRefuse = "REMOTE_REJECT";   //对方拒绝
    public static final String mCall_no_response = "REMOTE_NO_RESPONSE";    //对方无响应
    public static final String mCallCancel = "CANCEL";  //未接听，已取消
    public static final String mMediaType_audio = "AUDIO";  //语音通话
    public static final String mMediaType_video = "VIDEO";  //视频通话

    /**
     * 消息内容格式分类标志
     */
    public static final int mUnknownMessage = 0;
    /**
     * The integer codes are not declared in numeric order, but together they cover 0 through 14
     * with no repeats, so a new code must take a free value such as 15 to stay distinct.
     */
    public static final int mImgMessage = 2;
    public static final int mFileMessage = 3;
    public static final int mQuoteMessage = 12;

    public static final int mRcNtfMessage = 5;
    public static final int mVoiceMessage = 6;
    public static final int mVideoMessage = 7;
    public static final int mSightMessage = 11;
    public static final int mTextMessage = 1;
    public static final int mHQVCMessage = 4;

    /**
     * 自定义消息内容格式分类标志
     */
    public static final int mNoticeMessage = 10;
    public static final int mThinkTankMessage = 13;
    public static final int mCardMessage = 8;
    public static final int mStudyMessage = 9;
    public static final int mCloudDiskNotice = 14;

    /**
     * Built-in message object names carry the "RC:" prefix, and the app's own kinds below use
     * "app:", so names from the two sets never coincide.
     */
    public static final String ReferenceMessage = "RC:ReferenceMsg";
    public static final String TxtMsg = "RC:TxtMsg";
    public static final String ImgMsg = "RC:ImgMsg";
    public static final String MACEMsg = "RC:MACEMsg";
    public static final String SightMsg = "RC:SightMsg";
    public static final String HQVCMsg = "RC:HQVCMsg";
    public static final String FileMsg = "RC:FileMsg";
    public static final String VcMsg = "RC:VcMsg";
    public static final String RcNtf = "RC:RcNtf";
    public static final String VSTMsg = "RC:VSTMsg";

    public static final String card = "app:card";
    public static final String notice = "app:notice";
    public static final String study = "app:study";

    public static final String mGroupChat = "group";
    public static final String mPrivateChat = "private";
    /**
     * Evaluates to 15 × 1024 × 1024 = 15,728,640. The product is computed in int arithmetic and
     * then widened to long, which is fine at this size but would overflow for products past about
     * 2 GB. The field is not final, so any code can change the limit at runtime.
     */
    public static long mFileSize = 1024 * 1024 * 15;

}
