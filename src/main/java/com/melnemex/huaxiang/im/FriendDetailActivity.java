/*
 * Shows one friend's profile and acts on it. On start it reads the friend's user id and a separate
 * record id from the launching intent, asks the server for the friend's info, and fills in the
 * avatar and nickname. It also keeps the phone number and nickname for later clicks. onClick
 * handles five views: go back, edit the remark, open a private chat, dial the phone, or delete the
 * friend after a confirmation dialog. Remark edits come back through onActivityResult with request
 * and result code 2, and a successful delete finishes with result code 2.
 */
package com.melnemex.huaxiang.im;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.MyFriendInfo;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

public class FriendDetailActivity extends BaseActivity {

    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.round_head)
    RoundedImageView roundHead;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.delete_friends)
    LinearLayout deleteFriends;

    /**
     * mUserId comes from the "userId" extra and is used for the info lookup and the chat; mId
     * comes from the "id" extra and is used for remark editing and deletion; mPhone stays null
     * until the info response arrives.
     */
    private String mUserId, mPhone, mId;
    /**
     * Set from the server response and replaced by a remark edit result; until the response
     * arrives it is null, so early remark or chat clicks pass null.
     */
    private String mNickName;

    @Override
    public int bindLayout() {
        return R.layout.activity_friend_detail;
    }

    @Override
    public void initData() {
        titleToolBar.setText("好友详情");

        Intent intent = getIntent();
        // Both extras are read without defaults, so a missing one leaves its field null.
        mUserId = intent.getStringExtra("userId");
        mId = intent.getStringExtra("id");

        // The request body is the JSON text {"userId": <mUserId>}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", mUserId);

        UserMapper.getFriendInfo(jsonObject.toString(), new OkGoStringCallBack<MyFriendInfo>(mContext, MyFriendInfo.class, false) {
            @Override
            protected void onSuccess2Bean(MyFriendInfo bean) {
                // When data is null, the views keep their layout defaults and mPhone and mNickName
                // stay null.
                if (bean.getData() != null) {
                    GlideUtils.glideRoundedImage(mContext, bean.getData().getAvatar(), roundHead);
                    name.setText(bean.getData().getNickName());
                    mPhone = bean.getData().getPhone();
                    mNickName = bean.getData().getNickName();
                }

            }
        });


    }

    @OnClick({R.id.backs_tool_bar, R.id.rl_remark, R.id.ll_chat, R.id.ll_phone, R.id.delete_friends})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_tool_bar:
                finish();
                break;
            case R.id.rl_remark:
                Intent intent = new Intent(mContext, EditFriendNameActivity.class);
                // The record id mId is sent under the key "userId", not the friend's user id.
                intent.putExtra("userId", mId);
                intent.putExtra("name", mNickName);
                // Request code 2 is matched in onActivityResult together with result code 2.
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_chat:
                // The private conversation is keyed by the friend's user id, and the nickname is
                // passed as the title through the bundle.
                Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
                String id = mUserId;

                Bundle bundle = new Bundle();
                bundle.putString("title", mNickName);
                bundle.putString("ConversationType", "private"); //会话类型
                //会话id
                bundle.putString("toUid", id);
                RouteUtils.routeToConversationActivity(mContext, type, id, bundle);
                break;
            case R.id.ll_phone:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mPhone);
                intent1.setData(data);
                startActivity(intent1);
                break;
            case R.id.delete_friends:

                // Outside taps dismiss the dialog (setOutCancel(true)) and the background is
                // dimmed to half; only the confirm button sends the delete request.
                NiceDialog.init()
                        .setLayoutId(R.layout.base_dialog_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                TextView content = holder.getView(R.id.content);
                                TextView cancel = holder.getView(R.id.cancel);
                                cancel.setTextColor(getResources().getColor(R.color.color_Black_222222));
                                TextView confirm = holder.getView(R.id.confirm);
                                confirm.setTextColor(getResources().getColor(R.color.colorRed_F6382B));

                                content.setText("是否删除该好友");
                                cancel.setText("取消");
                                confirm.setText("确定");

                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });

                                confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        JSONObject jsonObject = new JSONObject();
                                        // Deletion is keyed by the record id mId, matching the id
                                        // used for remark editing.
                                        jsonObject.put("id", mId);
                                        UserMapper.deleteFriend(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                            @Override
                                            protected void onSuccess2Bean(BaseBean bean) {
                                                Intent intent = new Intent();
                                                // Result code 2 with an empty intent is returned to
                                                // the caller before closing, only after the server
                                                // reports success.
                                                setResult(2, intent);
                                                finish();
                                            }
                                        });
                                    }
                                });

                            }
                        })
                        .setOutCancel(true)
                        .setDimAmount(0.5f)
                        .show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data1) {
        super.onActivityResult(requestCode, resultCode, data1);
        // Both codes must be 2; the returned intent is expected to carry the new nickname under
        // "name", which then replaces the displayed name and the cached one.
        if (requestCode == 2 && resultCode == 2) {
            mNickName = data1.getStringExtra("name");
            name.setText(mNickName);
        }
    }
}
