/*
 * Shows each recent conversation's display name and avatar for private and group conversations.
 * Sources are tried in order. The first is an MMKV entry keyed by the conversation's target id,
 * holding the name and the avatar URL joined by "&928&". When that entry is blank, the cached user
 * or group info from RongUserInfoManager is used. When that is null too, the raw target id is
 * shown with an empty avatar. For private chats the resolved name and avatar are also written into
 * the RongMsgBean, so code that reads the bean sees what the row displays. Other conversation
 * types bind nothing.
 */
package com.melnemex.huaxiang.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.bean.RongMsgBean;
import io.rong.imkit.userinfo.RongUserInfoManager;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;
import io.rong.locationKit.R;

import java.util.List;

public class RecentContactsAdapter extends BaseQuickAdapter<RongMsgBean, BaseViewHolder> {

    /**
     * Key-value store supplied by the caller; this adapter only reads from it.
     */
    private MMKV mMkv;

    public RecentContactsAdapter(int layoutResId, @Nullable List<RongMsgBean> data, MMKV mkv) {
        super(layoutResId,data);
        mMkv = mkv;
    }

    @Override
    protected void convert(BaseViewHolder helper, RongMsgBean baseModel) {

        ImageView flag = helper.getView(com.melnemex.huaxiang.R.id.flag);
        TextView name = helper.getView(R.id.name);
        RoundedImageView head = helper.getView(com.melnemex.huaxiang.R.id.iv_icon);

        if (baseModel.getConversation().getConversationType() == Conversation.ConversationType.PRIVATE){
            // The same key is decoded twice: once to test for a blank value and again to read it.
            if (!StringUtil.isSpace(mMkv.decodeString(baseModel.getConversation().getTargetId()))){
                String str = mMkv.decodeString(baseModel.getConversation().getTargetId());
                // A value "N&928&U" yields name N and avatar U; a value without the separator
                // gives one element, so only the name is set and an empty avatar is loaded.
                String[] split = str.split("&928&");
                name.setText(split[0]);
                baseModel.setName(split[0]);
                if (split.length > 1){
                    GlideUtils.glideRoundedImage(mContext,split[1],head);
                    baseModel.setHead(split[1]);
                }else {
                    GlideUtils.glideRoundedImage(mContext,"",head);
                }
            }else {
                // Falls back to the cached user info; a null result leads to showing the target id
                // itself.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(baseModel.getConversation().getTargetId());
                if (userInfo != null){
                    name.setText(userInfo.getName());
                    baseModel.setName(userInfo.getName());
                    GlideUtils.glideRoundedImage(mContext,String.valueOf(userInfo.getPortraitUri()),head);
                    baseModel.setHead(String.valueOf(userInfo.getPortraitUri()));
                }else {
                    // In this last fallback the bean's name and head are left as they were.
                    name.setText(baseModel.getConversation().getTargetId());
                    GlideUtils.glideRoundedImage(mContext,"",head);
                }
            }
        }else if (baseModel.getConversation().getConversationType() == Conversation.ConversationType.GROUP){
            // Group rows try the sources in the same order but never write back into the bean.
            if (!StringUtil.isSpace(mMkv.decodeString(baseModel.getConversation().getTargetId()))){
                String str = mMkv.decodeString(baseModel.getConversation().getTargetId());
                String[] split = str.split("&928&");
                name.setText(split[0]);
                if (split.length > 1){
                    GlideUtils.glideRoundedImage(mContext,split[1],head);
                }else {
                    GlideUtils.glideRoundedImage(mContext,"",head);
                }

            }else {
                Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(baseModel.getConversation().getTargetId());
                if (groupInfo != null){
                    name.setText(groupInfo.getName());
                    GlideUtils.glideRoundedImage(mContext, String.valueOf(groupInfo.getPortraitUri()),head);
                }else {
                    name.setText(baseModel.getConversation().getTargetId());
                    GlideUtils.glideRoundedImage(mContext,"",head);
                }
            }
        }
    }
}
