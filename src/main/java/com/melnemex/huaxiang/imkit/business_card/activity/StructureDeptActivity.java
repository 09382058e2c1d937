/*
 * Shows one department's sub-departments and members so that a member's business card can be sent
 * into the chat the picker was opened from. initData reads the group, department, target and
 * conversation type from the launching intent. It then builds both lists in initAdapter, and
 * getDeptData fills the shared mData and mUserData lists that the two adapters display. Tapping a
 * sub-department opens another instance of this screen one level down with the same target and
 * conversation type, and when that child returns result 2 this level reloads. Tapping a member
 * asks for confirmation, sends the card and, on success, passes this and the related picker
 * screens to ActivityManager.
 */
package com.melnemex.huaxiang.imkit.business_card.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.adapter.SearchUserAdapter;
import com.melnemex.huaxiang.activity.team.adapter.SubdivisionAdapter;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.activity.team.bean.SmallTeamUserAdapter;
import com.melnemex.huaxiang.base.ActivityManager;
import com.melnemex.huaxiang.base.BaseActivity;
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

/**
 * The view fields below are filled by StructureDeptActivity_ViewBinding, which looks each one up
 * by id and throws if any is missing from the layout.
 */
public class StructureDeptActivity extends BaseActivity {
    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleText)
    TextView titleToolBar;
    @BindView(R.id.rv_dept)
    RecyclerView rv_dept;
    @BindView(R.id.rv_user)
    RecyclerView rv_user;
    @BindView(R.id.rightText)
    TextView rightText;

    @BindView(R.id.ll_rv)
    LinearLayout ll_rv;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_department)
    RelativeLayout rlDepartment;


    /**
     * Group id sent with every request and forwarded unchanged as the "group" extra to nested
     * department screens.
     */
    private String mGroupId;
    /**
     * Department whose contents getDeptData requests.
     */
    private String mDeptId;
    private String mPermission;
    private String mDeptName;
    /**
     * Conversation the card is sent to. mChatType equal to "private" selects a private
     * conversation, and any other value selects a group one.
     */
    private String mTargetId;
    private String mChatType;

    private SubdivisionAdapter mAdapter;
    /**
     * The same list object is handed to mAdapter in initAdapter, so it is cleared and refilled in
     * place rather than replaced, keeping the adapter pointed at current data.
     */
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();
    private SmallTeamUserAdapter mUserAdapter;
    /**
     * Backing list of mUserAdapter; the confirm handler reads the tapped member from it by
     * position.
     */
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();

    private SearchUserAdapter mSearchAdapter;
    private ArrayList<MembersBean.DataBean.RecordsBean> mSearchList = new ArrayList<>();

    /**
     * Fetches this department's sub-departments and members and replaces the contents of both
     * lists. initAdapter must have run first, because the callback notifies both adapters.
     */
    private void getDeptData() {
        GroupMapper.getGroupTxl(mDeptId, mGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupTxlBean groupTxlBean) {
                // Clearing before adding keeps a reload after a child screen returns from
                // duplicating rows.
                mData.clear();
                mUserData.clear();
                mData.addAll(groupTxlBean.getData().getDeptList());
                mUserData.addAll(groupTxlBean.getData().getUserList());

                // The empty placeholder shows only when both lists are empty. For example, zero
                // sub-departments with three members still shows the lists.
                if (mData.size() < 1 && mUserData.size() < 1) {
                    ll_empty.setVisibility(View.VISIBLE);
                    ll_rv.setVisibility(View.GONE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                    ll_rv.setVisibility(View.VISIBLE);

                }
                mAdapter.notifyDataSetChanged();
                mUserAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * Sets up two vertical lists over mData and mUserData and wires their taps. Nested scrolling
     * is turned off on both, so they move with the enclosing layout instead of scrolling on their
     * own.
     */
    private void initAdapter() {
        LinearLayoutManager mManager = new LinearLayoutManager(mContext);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_dept.setLayoutManager(mManager);
        rv_dept.setNestedScrollingEnabled(false);
        mAdapter = new SubdivisionAdapter(R.layout.department_staff_item_layout, mData, "look");
        rv_dept.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_user.setLayoutManager(manager);
        rv_user.setNestedScrollingEnabled(false);
        mUserAdapter = new SmallTeamUserAdapter(R.layout.department_user_staff_item_layout, mUserData, "look");
        rv_user.setAdapter(mUserAdapter);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Acts only when StringUtil.isFastClick() returns true.
                if (StringUtil.isFastClick()) {
                    Intent intent = new Intent(mContext, StructureDeptActivity.class);
                    intent.putExtra("group", mGroupId);
                    // The child screen receives permission "1" when the tapped department has
                    // permission and "2" otherwise.
                    intent.putExtra("permission", mData.get(position).isHasPermission() ? "1" : "2");
                    intent.putExtra("deptId", mData.get(position).getDeptId());
                    intent.putExtra("deptName", mData.get(position).getName());
                    intent.putExtra("targetId", mTargetId);
                    intent.putExtra("conversationType", mChatType);
                    // Request code 2 pairs with the check in onActivityResult. Because every
                    // screen of this kind sets result 2 in initData, returning from a child by any
                    // route reloads this level.
                    startActivityForResult(intent, 2);
                }
            }
        });


        //点击成员后确认，将其名片发送到当前会话
        mUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, final int position) {
                // A member row tap opens a confirmation dialog. The position is captured as final
                // so the confirm handler later reads the same member from mUserData.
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
                                    // The dialog is dismissed before sending, so it closes
                                    // whatever the send outcome.
                                    dialog.dismiss();
                                    // The card payload is a JSON object with name, avatar and id
                                    // taken from the member at the tapped position;
                                    // BusinessCard_Message wraps its string form.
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
                                            // On success, passes the class names of CardActivity,
                                            // StructureDetailActivity and this class to
                                            // ActivityManager.removeActivity. One entry for this
                                            // class covers every nested department level at once.
                                            ArrayList<String> arrayList = new ArrayList<>();
                                            arrayList.add(CardActivity.class.getName());
                                            arrayList.add(StructureDetailActivity.class.getName());
                                            arrayList.add(StructureDeptActivity.class.getName());
                                            ActivityManager.getInstance().removeActivity(arrayList);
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
     * Reads the launch extras, sets the title and the default result, then builds the adapters
     * before the first load so the network callback has adapters to notify.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("group");
        mDeptId = intent.getStringExtra("deptId");
        mPermission = intent.getStringExtra("permission");
        mDeptName = intent.getStringExtra("deptName");
        mTargetId = intent.getStringExtra("targetId");
        mChatType = intent.getStringExtra("conversationType");

        // Names longer than 8 characters are cut to their first 8 characters plus "...". For
        // example, a 10-character name shows its first 8 characters followed by the ellipsis.
        if (mDeptName.length() <= 8) {
            titleToolBar.setText(mDeptName);
        } else {
            String s = mDeptName.substring(0, 8);
            titleToolBar.setText(s + "...");
        }
        // Result 2 is set up front, so the parent screen sees it however this screen closes.
        setResult(2, new Intent());
        initAdapter();
        getDeptData();


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when a child department screen launched with request 2 comes back with
        // result 2.
        if (requestCode == 2 && resultCode == 2) {
            getDeptData();

        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_structure_dept;
    }


    /**
     * The toolbar back area closes the screen directly, without the isFastClick check that
     * StructureDetailActivity's back button uses.
     */
    @OnClick({R.id.backsToolBar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backsToolBar:
                finish();
                break;
            default:
        }
    }
}
