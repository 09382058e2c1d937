/*
 * Top-level screen of the card picker, showing a group's main department header, its departments
 * and its members. initData takes the group id, target and conversation type from the intent,
 * builds both lists and calls getTxl. getTxl fills mData and mUserData and records the main
 * department. Tapping a department opens StructureDeptActivity for that department with the same
 * target and conversation type. Tapping a member's child view asks for confirmation, sends that
 * member's card to the conversation, then closes the picker.
 */
package com.melnemex.huaxiang.imkit.business_card.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.ActivityManager;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.adapter.GroupUserAdapter;
import com.melnemex.huaxiang.fragment.adapter.TxlAdapter;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.BusinessCard_Message;
import io.rong.imkit.IMCenter;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;

public class StructureDetailActivity extends BaseActivity {

    @BindView(R.id.backs)
    ImageView backs;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    /**
     * Read from the "groupId" extra, but forwarded to department screens under the "group" key.
     */
    private String mDefaultGroupId;
    private String mDefaultGroupName;
    /**
     * Holds the main department id from the last successful response.
     */
    private String mDeptId;
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();

    private TxlAdapter mAdapter;
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();
    private GroupUserAdapter mUserAdapter;
    private String mTargetId;
    private String mChatType;
    /**
     * Requests the group's top level by passing department id "0". The lists change only when the
     * response has data, and the header and permission change only when a main department is
     * present.
     */
    private void getTxl(String groupId) {
        GroupMapper.getGroupTxl("0", groupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(GroupTxlBean groupTxlBean) {
                if (groupTxlBean.getData() != null) {
                    if (groupTxlBean.getData().getMainDept() != null) {
                        mDeptId = groupTxlBean.getData().getMainDept().getDeptId();
                        mDefaultGroupName = groupTxlBean.getData().getMainDept().getName();
                        // The header shows the name, two spaces, then the user count in
                        // parentheses. For example, a main department named Sales with 12 users
                        // shows "Sales  (12)".
                        groupName.setText(groupTxlBean.getData().getMainDept().getName() + "  " + "(" + groupTxlBean.getData().getMainDept().getUserNum() + ")");
                        // Stores the permission through AppConfig: "1" when the main department
                        // has permission, "2" otherwise.
                        AppConfig.setPermission(mContext, groupTxlBean.getData().getMainDept().isHasPermission() ? "1" : "2");
                    }
                    // Cleared and refilled in place, because the adapters hold these same list
                    // objects.
                    mData.clear();
                    mUserData.clear();
                    mData.addAll(groupTxlBean.getData().getDeptList());
                    mUserData.addAll(groupTxlBean.getData().getUserList());
                    mAdapter.notifyDataSetChanged();
                    mUserAdapter.notifyDataSetChanged();
                }
            }
        });


    }

    private void initAdapter() {
        LinearLayoutManager mManager = new LinearLayoutManager(mContext);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGroup.setLayoutManager(mManager);
        mAdapter = new TxlAdapter(R.layout.txl_item_layout, mData);
        rvGroup.setAdapter(mAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUser.setLayoutManager(manager);
        mUserAdapter = new GroupUserAdapter(R.layout.group_user_item_layout, mUserData, "look");
        rvUser.setAdapter(mUserAdapter);


        // A department tap is handled by openDeptActivity with the tapped position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            openDeptActivity(adapter, view, position);
        });

        //点击成员后确认，将其名片发送到当前会话
        mUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, final int position) {
                if (StringUtil.isFastClick()) {

                    NiceDialog.init().setLayoutId(R.layout.base_dialog_layout).setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                            TextView tvMsg = holder.getView(io.rong.imkit.R.id.content);
                            TextView tvCancel = holder.getView(R.id.cancel);
                            tvCancel.setTextColor(getResources().getColor(R.color.color_Black_222222));
                            TextView tvConfirm = holder.getView(R.id.confirm);
                            tvConfirm.setTextColor(getResources().getColor(R.color.colorRed_F6382B));
                            tvMsg.setText("是否将该名片发送至本聊天");
                            tvCancel.setText("取消");
                            tvConfirm.setText("确定");
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            tvConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The dialog closes first. The card JSON then carries the
                                    // name, avatar and id of the member at the tapped position.
                                    dialog.dismiss();
                                    JSONObject json = new JSONObject();
                                    json.put("name", mUserData.get(position).getName());
                                    json.put("avatar", mUserData.get(position).getAvatar());
                                    json.put("id", mUserData.get(position).getUserId());
                                    BusinessCard_Message message = BusinessCard_Message.obtain(json.toString());
                                    // Any conversation type other than "private" is sent as a
                                    // group message.
                                    Message msg = Message.obtain(mTargetId, mChatType.equals("private") ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP, message);
                                    IMCenter.getInstance().sendMessage(msg, "名片信息", "", new IRongCallback.ISendMessageCallback() {
                                        @Override
                                        public void onAttached(Message message) {

                                        }

                                        @Override
                                        public void onSuccess(Message message) {
                                            // Only CardActivity is passed to removeActivity here;
                                            // this screen closes itself with finish() on the next
                                            // line.
                                            ArrayList<String> arrayList = new ArrayList<>();
                                            arrayList.add(CardActivity.class.getName());

                                            ActivityManager.getInstance().removeActivity(arrayList);
                                            finish();
                                        }

                                        @Override
                                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                            Toast.makeText(mContext, "名片发送失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            });


                        }
                    }).setOutCancel(true).setDimAmount(0.5f).show(getSupportFragmentManager());
                }
            }
        });

    }

    /**
     * Takes the tapped department from mData by position and forwards mDefaultGroupId, the target
     * and the conversation type, so the child screen sends cards to the same chat.
     */
    private void openDeptActivity(BaseQuickAdapter adapter, View view, int position) {
        if (StringUtil.isFastClick()) {
            Intent intent = new Intent(mContext, StructureDeptActivity.class);
            intent.putExtra("group", mDefaultGroupId);
            // The child gets permission "1" if the department has permission, "2" otherwise.
            intent.putExtra("permission", mData.get(position).isHasPermission() ? "1" : "2");
            intent.putExtra("deptId", mData.get(position).getDeptId());
            intent.putExtra("deptName", mData.get(position).getName());
            intent.putExtra("targetId", mTargetId);
            intent.putExtra("conversationType", mChatType);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mDefaultGroupId = intent.getStringExtra("groupId");
        mTargetId = intent.getStringExtra("targetId");
        mChatType = intent.getStringExtra("conversationType");

        // Result 2 is set before anything loads, so the caller receives it however this screen
        // closes.
        setResult(2, new Intent());
        initAdapter();
        // Adapters are built before the request, so the callback's notify calls find them in
        // place.
        getTxl(mDefaultGroupId);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_structure_detail;
    }


    @OnClick({R.id.backs})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs:
                // Back closes the screen only when StringUtil.isFastClick() returns true.
                if (StringUtil.isFastClick()) {
                    finish();
                }
                break;
            default:
        }
    }
}
