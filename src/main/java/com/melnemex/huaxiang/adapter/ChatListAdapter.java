/*
 * Fills a selectable list of chat conversations, giving each row a title, an avatar and a dot icon
 * that mirrors the item's selected flag. The name and avatar come first from an MMKV entry keyed
 * by the conversation's target id. If there is no such entry they come from RongUserInfoManager,
 * and if that also fails the row shows the raw target id with an empty avatar. The mode string
 * passed at construction only decides whether the selection dot is shown.
 */
package com.melnemex.huaxiang.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class ChatListAdapter extends BaseQuickAdapter<RongMsgBean, BaseViewHolder> {
    /**
     * Local cache read by conversation target id; each value holds a name and an avatar address
     * joined by "&928&".
     */
    private MMKV mMkv;
    /**
     * Share mode; it must be non-null because convert calls equals on it for every row.
     */
    private String mFrom;

    public ChatListAdapter(int layoutResId, List<RongMsgBean> data, MMKV mmkv, String type) {
        super(layoutResId, data);
        mMkv = mmkv;
        mFrom = type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, RongMsgBean item) {
        ImageView iv = helper.getView(com.melnemex.huaxiang.R.id.radio_image);
        TextView textView = helper.getView(R.id.name);
        RoundedImageView imageView = helper.getView(com.melnemex.huaxiang.R.id.avatar);
        //“外部文件”分享类型隐藏选项框
        if (mFrom.equals("external_file")) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }
        if (item.getConversation().getConversationType() == Conversation.ConversationType.PRIVATE) {
            //本地缓存格式：名称&928&头像
            if (!StringUtil.isSpace(mMkv.decodeString(item.getConversation().getTargetId()))) {
                // Splitting "name&928&avatarUrl" gives ["name", "avatarUrl"]. A cached value with
                // no separator yields a single element, so the length check below loads an empty
                // avatar instead of reading index 1.
                String[] privateUserInfo = mMkv.decodeString(item.getConversation().getTargetId()).split("&928&");
                textView.setText(privateUserInfo[0]);
                if (privateUserInfo.length > 1) {
                    GlideUtils.glideRoundedImage(mContext, privateUserInfo[1], imageView);
                } else {
                    GlideUtils.glideRoundedImage(mContext, "", imageView);
                }
            } else {
                //无本地缓存时取融云用户信息
                UserInfo userInfoPrivate = RongUserInfoManager.getInstance().getUserInfo(item.getConversation().getTargetId());
                // A null lookup result falls through to showing the target id itself as the title.
                if (userInfoPrivate != null) {
                    textView.setText(userInfoPrivate.getName());
                    GlideUtils.glideRoundedImage(mContext, String.valueOf(userInfoPrivate.getPortraitUri()), imageView);
                } else {
                    textView.setText(item.getConversation().getTargetId());
                    GlideUtils.glideRoundedImage(mContext, "", imageView);
                }
            }
        } else if (item.getConversation().getConversationType() == Conversation.ConversationType.GROUP) {
            //本地缓存格式：名称&928&头像
            if (!StringUtil.isSpace(mMkv.decodeString(item.getConversation().getTargetId()))) {
                // Groups read the same MMKV store and use the same separator as private chats, so
                // group ids and user ids share one key space.
                String[] privateUserInfo = mMkv.decodeString(item.getConversation().getTargetId()).split("&928&");
                textView.setText(privateUserInfo[0]);
                if (privateUserInfo.length > 1) {
                    GlideUtils.glideRoundedImage(mContext, privateUserInfo[1], imageView);
                } else {
                    GlideUtils.glideRoundedImage(mContext, "", imageView);
                }
            } else {
                //无本地缓存时取融云群组信息
                Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(item.getConversation().getTargetId());
                // Uses the same fallback as the private branch, but through the group lookup.
                // Conversation types other than private and group get neither title nor avatar
                // from this method.
                if (groupInfo != null) {
                    textView.setText(groupInfo.getName());
                    GlideUtils.glideRoundedImage(mContext, String.valueOf(groupInfo.getPortraitUri()), imageView);
                } else {
                    textView.setText(item.getConversation().getTargetId());
                    GlideUtils.glideRoundedImage(mContext, "", imageView);
                }
            }
        }

        // The dot background is set on every bind, so a recycled row always reflects the current
        // item's selection state.
        if (item.isSelected()) {
            iv.setBackgroundResource(com.melnemex.huaxiang.R.mipmap.dot_selected_icon);

        } else {
            iv.setBackgroundResource(com.melnemex.huaxiang.R.mipmap.dot_unselected_icon);
        }
    }
}
