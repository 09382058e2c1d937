/*
 * Shows and edits the settings of a one-to-one chat with the user whose id arrives as the "toUid"
 * extra. initData loads the friend record from the server, which fills the name, id and avatar
 * fields and decides which rows appear. It then reads the pin and do-not-disturb state from the IM
 * SDK and attaches switch listeners that write changes back. Clicks go through onClick to other
 * screens or to confirmation dialogs. The remark editor answers through onActivityResult with
 * request and result code 2, and this screen reports to its caller with result code 3 after a
 * rename or 4 after a friend is deleted.
 */
package com.melnemex.huaxiang.im;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.fragment.bean.IsSendCcTipBean;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.bean.ChatDetailBean;
import com.melnemex.huaxiang.im.im_chat.bean.AddBlackBean;
import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ChatSettingActivity extends BaseActivity {

    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.RlSetBg)
    RelativeLayout RlSetBg;
    @BindView(R.id.rl_report)
    RelativeLayout rlReport;
    @BindView(R.id.rl_remarks)
    RelativeLayout rlRemarks;
    @BindView(R.id.rl_approval_copy)
    RelativeLayout rlApprovalCopy;
    @BindView(R.id.remark_name)
    TextView remarkName;
    @BindView(R.id.deleteFriend)
    TextView deleteFriend;
    @BindView(R.id.switch_top)
    SwitchButton switchTop;
    @BindView(R.id.switch_disturb)
    SwitchButton switchDisturb;
    @BindView(R.id.switch_black)
    SwitchButton switchBlack;
    @BindView(R.id.switch_approval_copy)
    SwitchButton switchApprovalCopy;
    @BindView(R.id.rl_chat_history)
    RelativeLayout rlChatHistory;
    @BindView(R.id.rl_clear_msg)
    RelativeLayout rlClearMsg;
    /**
     * Peer user id from the launching intent. It is the conversation target for every SDK call and
     * the MMKV key for the stored name and avatar.
     */
    private String mToUid;
    /**
     * Only passed on to the background screen; nothing else here reads it.
     */
    private String mType;
    /**
     * mName, mId and mAvatar are set only by the friend query's success callback and stay null
     * until it runs. mId is the friend record id sent when deleting, which is not the same value
     * as mToUid.
     */
    private String mName;
    private String mId;
    private String mAvatar;

    @Override
    public int bindLayout() {
        return R.layout.activity_chat_setting;
    }

    @Override
    public void initData() {
        titleToolBar.setText("设置");

        Intent intent = getIntent();
        mToUid = intent.getStringExtra("toUid");
        mType = intent.getStringExtra("type");

        // The request body is {"id": toUid}. Its response drives the remark row, the delete button
        // and the blacklist switch, and for peer "5" also the approval-copy row.
        JSONObject objectQueryFriend = new JSONObject();
        objectQueryFriend.put("id", mToUid);
        RongImMapper.queryFriend(objectQueryFriend.toString(), new OkGoStringCallBack<ChatDetailBean>(mContext, ChatDetailBean.class, false) {
            @Override
            protected void onSuccess2Bean(ChatDetailBean chatDetailBean) {
                // With no data nothing is shown or bound: the remark and delete rows keep their
                // layout state and the blacklist switch gets no listener.
                if (chatDetailBean.getData() != null) {
                    remarkName.setText(chatDetailBean.getData().getName());
                    mName = chatDetailBean.getData().getName();
                    mId = chatDetailBean.getData().getId();
                    mAvatar = chatDetailBean.getData().getAvatar();
                    // Remark and delete are offered only when friendState is "1" and the peer is
                    // not one of the listed ids. For example, toUid "7" with state "1" shows both,
                    // while toUid "3" shows neither whatever its state.
                    if (chatDetailBean.getData().getFriendState().equals("1") &&
                            (!mToUid.equals("3") && !mToUid.equals("5") && !mToUid.equals("6") && !mToUid.equals("8") && !mToUid.equals("9"))) {
                        rlRemarks.setVisibility(View.VISIBLE);
                        deleteFriend.setVisibility(View.VISIBLE);
                    }

                    // Only for peer "5" is the current user's copy-tip setting fetched and its row
                    // revealed.
                    if (mToUid.equals("5")) {
                        initApprovalCopyData();
                    }

                    // The initial state is set before the listener is attached, so seeding the
                    // switch does not send a blacklist request.
                    switchBlack.setChecked(chatDetailBean.getData().getBlackState().equals("1"));
                    switchBlack.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                            // The request carries only the peer id, not isChecked. The switch is
                            // then set to whatever blackState the server returns, so the server
                            // decides the final state.
                            JSONObject object = new JSONObject();
                            object.put("oppositeUserId", mToUid);
                            RongImUtils.addBlackList(object.toString(), new OkGoStringCallBack<AddBlackBean>(mContext, AddBlackBean.class, false) {
                                @Override
                                protected void onSuccess2Bean(AddBlackBean addBlackBean) {
                                    switchBlack.setChecked(addBlackBean.getData().getBlackState().equals("1"));
                                }
                            });
                        }
                    });
                }
            }
        });
        // Pin and notification state come from the IM SDK, independent of the friend query. These
        // requests run alongside it, and an error leaves the switch as laid out.
        RongCoreClient.getInstance().getConversationTopStatus(mToUid, Conversation.ConversationType.PRIVATE, new IRongCoreCallback.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                switchTop.setChecked(aBoolean);
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
            }
        });

        // Each toggle writes the new pin state through initTop.
        switchTop.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                initTop(isChecked);
            }
        });

        RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, mToUid, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus nickname) {
                // A status value of 0 is treated as do-not-disturb, so the switch is on exactly
                // when notifications are muted.
                switchDisturb.setChecked(nickname.getValue() == 0);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

        switchDisturb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Conversation.ConversationNotificationStatus status;
                if (isChecked) {
                    status = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
                } else {
                    status = Conversation.ConversationNotificationStatus.NOTIFY;
                }
                // The change goes through IMCenter. On success, the open chat screen, if any,
                // receives the new status value so its display matches.
                IMCenter.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE,
                        mToUid, status, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                // ConversationActivity.mActivity is a static reference. When it is
                                // null no chat screen is open and the update is skipped.
                                ConversationActivity mActivity = ConversationActivity.mActivity;
                                if (mActivity != null) {
                                    mActivity.setDisturbStatus(conversationNotificationStatus.getValue());
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 2) {
            // The new remark replaces mName, so a later edit or history view starts from it.
            String s = data.getStringExtra("name");
            mName = s;
            remarkName.setText(s);
            // cached as "name&928&avatar"
            MMKV.defaultMMKV().encode(mToUid, s + "&928&" + mAvatar);
            // Refreshes the SDK's user cache so the new name shows elsewhere. A blank avatar
            // becomes an empty Uri instead of parsing null.
            UserInfo info = new UserInfo(mToUid, s, Uri.parse(StringUtil.isSpace(mAvatar) ? "" : mAvatar));
            RongIM.getInstance().refreshUserInfoCache(info);
            // Result code 3 with the new title lets the caller update its header. setResult does
            // not finish this screen.
            Intent intent = new Intent();
            intent.putExtra("title", s);
            setResult(3, intent);
        }
    }

    /**
     * Fetches the current user's profile. The row becomes visible only after the response, and the
     * switch is on when isSendCcTip is "1".
     */
    private void initApprovalCopyData() {
        UserMapper.getUserInfo(new OkGoStringCallBack<UserInfoBean>(mContext, UserInfoBean.class, false) {
            @Override
            protected void onSuccess2Bean(UserInfoBean userInfoBean) {
                rlApprovalCopy.setVisibility(View.VISIBLE);
                switchApprovalCopy.setChecked(userInfoBean.getData().getIsSendCcTip().equals("1"));
                // The listener is set after seeding, so the initial value is not sent back to the
                // server.
                switchApprovalCopy.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        changeIsSendCcTip(isChecked);
                    }
                });
            }
        });
    }

    /**
     * Sends "1" or "0" for the new setting. The response is ignored, so a failed request leaves
     * the switch showing the new value.
     */
    private void changeIsSendCcTip(boolean isChecked) {
        JSONObject object = new JSONObject();
        object.put("value", isChecked ? "1" : "0");
        UserMapper.isSendCcTip(object.toString(), new OkGoStringCallBack<IsSendCcTipBean>(mContext, IsSendCcTipBean.class, false) {
            @Override
            protected void onSuccess2Bean(IsSendCcTipBean isSendCcTipBean) {

            }
        });
    }

    /**
     * Pins or unpins the private conversation. Both callbacks are empty, so the switch is not
     * reverted if pinning fails.
     */
    private void initTop(boolean isChecked) {
        IMCenter.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, mToUid, isChecked, true, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * One handler for every clickable row. The binding class wraps each row in a debouncing
     * listener, and the two destructive actions also check StringUtil.isFastClick.
     */
    @OnClick({R.id.backsToolBar, R.id.RlSetBg, R.id.rl_report, R.id.rl_remarks, R.id.deleteFriend, R.id.rl_chat_history, R.id.rl_clear_msg})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.backsToolBar:
                finish();
                break;
            case R.id.RlSetBg:
                // The background screen receives the peer id and the type extra as they came from
                // the launcher.
                intent = new Intent(mContext, ChatBgActivity.class);
                intent.putExtra("toUid", mToUid);
                intent.putExtra("type", mType);
                startActivity(intent);
                break;
            case R.id.rl_report:
                // The report screen is opened with no extras.
                startActivity(new Intent(mContext, ReportActivity.class));
                break;
            case R.id.rl_remarks:
                // Started for a result with request code 2, which onActivityResult matches. mName
                // and mId are still null if the friend query has not yet succeeded.
                intent = new Intent(mContext, EditFriendNameActivity.class);
                intent.putExtra("name", mName);
                intent.putExtra("userId", mToUid);
                intent.putExtra("id", mId);
                startActivityForResult(intent, 2);
                break;
            case R.id.deleteFriend:
                // Returns early when isFastClick is false, so rapid repeated taps open only one
                // dialog.
                if (!StringUtil.isFastClick()) {
                    return;
                }
                NiceDialog.init().setLayoutId(R.layout.base_dialog_layout).setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // The content view id comes from the IM kit's R class while the button ids
                        // come from the app's own R. All of them live in base_dialog_layout.
                        TextView content = holder.getView(io.rong.imkit.R.id.content);
                        TextView cancel = holder.getView(R.id.cancel_txt);
                        cancel.setTextColor(getResources().getColor(R.color.color_Black_222222));
                        TextView confirm = holder.getView(R.id.confirm_txt);
                        confirm.setTextColor(getResources().getColor(R.color.colorRed_F6382B));
                        content.setText("是否删除该好友");
                        cancel.setText("取消");
                        confirm.setText("确定");
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JSONObject object = new JSONObject();
                                // Deletion is keyed by the friend record id mId, not the peer user
                                // id.
                                object.put("id", mId);
                                UserMapper.deleteFriend(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                    @Override
                                    protected void onSuccess2Bean(BaseBean baseBean) {
                                        // Result code 4 tells the caller the friend is gone.
                                        // Finishing right after closes the dialog together with
                                        // the activity.
                                        Intent intent = new Intent();
                                        setResult(4, intent);
                                        finish();
                                    }
                                });
                            }
                        });
                    }
                }).setOutCancel(true).setDimAmount(0.5f).show(getSupportFragmentManager());
                break;
            case R.id.rl_chat_history:
                intent = new Intent(mContext, GroupChatHistoryActivity.class);
                intent.putExtra("mToUid", mToUid);
                intent.putExtra("name", mName);
                intent.putExtra("type", "private");
                startActivity(intent);
                break;
            case R.id.rl_clear_msg:
                if (!StringUtil.isFastClick()) {
                    return;
                }
                NiceDialog.init().setLayoutId(R.layout.base_dialog_layout).setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView content = holder.getView(io.rong.imkit.R.id.content);
                        TextView cancel = holder.getView(R.id.cancel_txt);
                        TextView confirm = holder.getView(R.id.confirm_txt);
                        cancel.setTextColor(getResources().getColor(R.color.color_Black_222222));
                        confirm.setTextColor(getResources().getColor(R.color.colorRed_F6382B));
                        content.setText("是否清空该聊天记录");
                        cancel.setText("取消");
                        confirm.setText("确定");
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the request because this screen
                                // stays open afterwards, unlike the delete path.
                                dialog.dismiss();
                                // Clears the private conversation's messages through IMCenter.
                                // Only success gives feedback; a failure is silent.
                                IMCenter.getInstance().cleanHistoryMessages(Conversation.ConversationType.PRIVATE, mToUid, 0, true, new RongIMClient.OperationCallback() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtils.showShortToastCenter(mContext, "聊天记录已删除!");
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }

                                });
                            }
                        });
                    }
                }).setOutCancel(true).setDimAmount(0.5f).show(getSupportFragmentManager());
                break;
        }
    }
}
