package com.melnemex.huaxiang.fragment.message.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.MyFriendInfo;
import com.melnemex.huaxiang.bean.RongMsgBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.text.ParseException;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * Binds one conversation-list row per RongMsgBean; each row shows avatar, name, latest message
 * preview, sent time and an unread badge.
 */
public class MsgAdapter extends BaseQuickAdapter<RongMsgBean, BaseViewHolder> {

    public MsgAdapter(int layoutResId, List<RongMsgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RongMsgBean item) {
        RoundedImageView roundedImageView = helper.getView(R.id.head);
        GlideUtils.glideRoundedImage(mContext, item.getHead(), roundedImageView);
        TextView name = helper.getView(R.id.name);
        name.setText(item.getName());
        TextView contentTxt = helper.getView(R.id.content);
        //时间
        TextView time = helper.getView(R.id.time);
        RelativeLayout rl_bottom = helper.getView(R.id.rl_bottom);
        TextView unReadNum = helper.getView(R.id.unReadNum);
        //昵称
        TextView mUserName = helper.getView(R.id.userName);
        //设置显示未读数量
        if (item.getConversation().getUnreadMessageCount() > 0) {
            rl_bottom.setVisibility(View.VISIBLE);
            // A new badge view is bound on every bind call; the count is passed straight from the
            // conversation.
            new QBadgeView(mContext)
                    .bindTarget(unReadNum)
                    .setExactMode(false)
                    .setBadgeTextSize(11f, true)
                    .setBadgeGravity(81)
                    .setBadgeNumber(item.getConversation().getUnreadMessageCount());
        } else {
            rl_bottom.setVisibility(View.GONE);
        }
        // Only text, image and file messages get a preview; any other type, or no latest message,
        // clears the text so a recycled row shows nothing stale.
        MessageContent messageContent = item.getConversation().getLatestMessage();
        if (messageContent instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) messageContent;
            contentTxt.setText(textMessage.getContent());
        } else if (messageContent instanceof ImageMessage) {
            //如果是图片
            contentTxt.setText("[图片]");
        } else if (messageContent instanceof FileMessage) {
            //如果是文件
            contentTxt.setText("[文件]");
        } else {
            contentTxt.setText("");
        }
        UserInfo userInfo;
        Group group;
        //判断是单聊，还是群聊
        if (item.getConversation().getConversationType() == Conversation.ConversationType.PRIVATE) {
            //单聊
            userInfo = new UserInfo(item.getConversation().getTargetId(), item.getName(),
                    Uri.parse(StringUtil.isSpace(item.getHead()) ? "" : item.getHead()));
            //更新用户信息
            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
            // Private chats never show a sender prefix.
            mUserName.setVisibility(View.GONE);
        } else if (item.getConversation().getConversationType() == Conversation.ConversationType.GROUP) {
            mUserName.setVisibility(View.VISIBLE);
            //群聊
            group = new Group(item.getConversation().getTargetId(), item.getName(),
                    Uri.parse(StringUtil.isSpace(item.getHead()) ? "" : item.getHead()));
            //更新群组信息
            RongUserInfoManager.getInstance().refreshGroupInfoCache(group);
            // The sender nickname is fetched over the network on each bind; the reply writes into
            // whatever row this holder shows by then, which after scrolling may be a different
            // conversation.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", item.getConversation().getSenderUserId());
            //获取用户昵称
            UserMapper.getFriendInfo(jsonObject.toString(), new OkGoStringCallBack<MyFriendInfo>(mContext, MyFriendInfo.class, false) {
                @Override
                protected void onSuccess2Bean(MyFriendInfo bean) {
                    mUserName.setVisibility(View.VISIBLE);
                    // The trailing ": " joins the nickname to the message preview as "name: text".
                    mUserName.setText(bean.getData().getNickName() + ": ");
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    mUserName.setVisibility(View.GONE);
                }
            });

        }
        // A parse failure only leaves the time view unchanged, so a recycled row may keep an older
        // time.
        try {
            time.setText(TimeUtils.longToString(item.getConversation().getSentTime(), "MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
}
