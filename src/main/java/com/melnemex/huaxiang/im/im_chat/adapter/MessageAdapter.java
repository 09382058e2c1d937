/*
 * Renders a chat conversation by binding each ChatListBean to one of fifteen layouts according to
 * its item type. convert hands each row to a static holder method for that type. The constructor
 * caches the current user's id, the chat type, an MMKV store, the user info and two width bounds
 * taken from the screen. Most holders receive these values together with the full message list
 * from getData().
 */
package com.melnemex.huaxiang.im.im_chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.im_chat.bean.ChatListBean;
import com.melnemex.huaxiang.im.im_chat.holder.CardMessageHolder;
import com.melnemex.huaxiang.im.im_chat.holder.CloudDiskMessageHolder;
import com.melnemex.huaxiang.im.im_chat.holder.FileMessageHolder;
import com.melnemex.huaxiang.im.im_chat.holder.HQVCMessageHolder;
import com.melnemex.huaxiang.im.im_chat.holder.ImageMessageHolder;
import com.melnemex.huaxiang.im.im_chat.holder.NoticeMessageHolder;
import com.melnemex.huaxiang.im.im_chat.holder.QuoteMessage;
import com.melnemex.huaxiang.im.im_chat.holder.RcNtfMessageHolder;
import com.melnemex.huaxiang.im.im_chat.holder.SignMessageHolder;
import com.melnemex.huaxiang.im.im_chat.holder.StudyMessageHolder;
import com.melnemex.huaxiang.im.im_chat.holder.TextMessageHolder;
import com.melnemex.huaxiang.im.im_chat.holder.ThinkTankMessageHolder;
import com.melnemex.huaxiang.im.im_chat.holder.VideoMessageHolder;
import com.melnemex.huaxiang.im.im_chat.holder.VoiceMessageHolder;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<ChatListBean, BaseViewHolder> {
    /**
     * Read from userInfo.getData() in the constructor, so userInfo and its data must be non-null
     * when the adapter is created.
     */
    private String mUserId;
    /**
     * Half the screen width in pixels. Only HQVCMessageHolder receives this bound and the minimum
     * below.
     */
    private int mMaxItemWith;
    /**
     * 15% of the screen width: on a 1080 px wide screen this is 162 px, while the maximum is 540
     * px.
     */
    private int mMinItemWith;
    private String mChatType;
    private UserInfoBean mUserInfo;
    private MMKV mMkv;

    public MessageAdapter(Context context, List<ChatListBean> data, UserInfoBean userInfo, String chatType, MMKV mkv) {
        super(data);
        mUserId = userInfo.getData().getUserId();
        mUserInfo = userInfo;
        mChatType = chatType;
        mMkv = mkv;
        this.addItemType(0, R.layout.unknown_message_layout);
        this.addItemType(1, R.layout.chat_txt_item_layout);
        this.addItemType(2, R.layout.chat_img_layout);
        this.addItemType(3, R.layout.chat_file_layout);
        this.addItemType(4, R.layout.chat_voice_layout);
        this.addItemType(5, R.layout.chat_rcntf_layout);
        this.addItemType(6, R.layout.chat_voice_call_layout);
        this.addItemType(7, R.layout.chat_group_voice_layout);
        this.addItemType(8, R.layout.chat_card_layout);
        this.addItemType(9, R.layout.chat_stydy_layout);
        this.addItemType(10, R.layout.chat_notice_layout);
        this.addItemType(11, R.layout.chat_sight_layout);
        this.addItemType(12, R.layout.chat_quote_layout);
        this.addItemType(13, R.layout.chat_think_tank_layout);
        this.addItemType(14, R.layout.chat_cloud_disk_layout);
        // The display width is read once at construction, so a later rotation or resize does not
        // update the two bounds.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        // The int cast truncates: a 1081 px width gives 540 (from 540.5) and 162 (from 162.15).
        mMaxItemWith = (int) (width * 0.5f);
        mMinItemWith = (int) (width * 0.15f);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ChatListBean item) {

        // Dispatch is by view type, and each holder gets the same row, item and list. A change to
        // these shared arguments has to be made in every call.
        switch (helper.getItemViewType()) {
            case 1:
                TextMessageHolder.setTextData(mContext, helper, item, getData(), mUserId, mChatType, mMkv, mUserInfo);
                break;
            case 2:
                ImageMessageHolder.setImageData(mContext, helper, item, getData(), mUserId, mChatType, mMkv, mUserInfo);
                break;
            case 3:
                FileMessageHolder.setFileData(mContext, helper, item, getData(), mUserId, mChatType, mMkv, mUserInfo);
                break;
            case 4:
                HQVCMessageHolder.setHQvcData(mContext, helper, item, getData(), mUserId, mChatType, mMaxItemWith, mMinItemWith, mMkv, mUserInfo);
                break;
            case 5:
                RcNtfMessageHolder.setRcNtfData(mContext, helper, item, getData(), mUserId, mChatType, mMkv, mUserInfo);
                break;
            case 6:
                VoiceMessageHolder.setVoiceData(mContext, helper, item, getData(), mUserId, mChatType, mMkv, mUserInfo);
                break;
            case 7:
                // Type 7 is the only holder call that gets neither the MMKV store nor the user
                // info.
                VideoMessageHolder.setVideoData(mContext, helper, item, getData(), mUserId, mChatType);
                break;
            case 8:
                CardMessageHolder.setCardData(mContext, helper, item, getData(), mUserId, mChatType, mMkv, mUserInfo);
                break;
            case 9:
                StudyMessageHolder.setStudyData(mContext, helper, item, getData(), mUserId, mChatType, mMkv, mUserInfo);
                break;
            case 10:
                NoticeMessageHolder.setNoticeData(mContext, helper, item, getData(), mUserId, mChatType, mMkv, mUserInfo);
                break;
            case 11:
                SignMessageHolder.setSignData(mContext, helper, item, getData(), mUserId, mChatType, mMkv, mUserInfo);
                break;
            case 12:
                QuoteMessage.setQuoteData(mContext, helper, item, getData(), mUserId, mChatType, mMkv, mUserInfo);
                break;
            case 13:
                ThinkTankMessageHolder.setThinkTankData(mContext, helper, item, getData(), mUserId, mChatType, mMkv, mUserInfo);
                break;
            case 14:
                // Type 14 goes to CloudDiskMessageHolder's method named setCardData, not to
                // CardMessageHolder.
                CloudDiskMessageHolder.setCardData(mContext, helper, item, getData(), mUserId, mChatType, mMkv, mUserInfo);
                break;
            // Type 0 and any unlisted type are left exactly as their layout was inflated.
            default:

                break;
        }
    }


}
