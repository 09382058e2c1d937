/*
 * Lists the top level of a group's contact tree, sub-departments and members, for forwarding a
 * local file. initData reads the selection, group id and name, file path and an optional origin
 * flag from the Intent, builds both lists and loads them with a single request. Tapping a
 * department opens ShareGroupChatDeptActivity with the same extras plus that department's id and
 * name. Tapping a member sends the file at mPath as a private image or file message. On success it
 * finishes StudyShareActivity and ShareGroupActivity through their static fields, then itself.
 */
package com.melnemex.huaxiang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.adapter.GroupChatShareAdapter;
import com.melnemex.huaxiang.adapter.GroupChatUserShareAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;
import io.rong.imkit.RongIM;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;

import java.io.File;
import java.util.ArrayList;

/**
 * Publishes itself in the static mActivity field so that ShareGroupChatDeptActivity can finish it
 * once a send from a deeper level succeeds.
 */
public class ShareSelectGroupChatActivity extends BaseActivity {
    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.rv_groupChat)
    RecyclerView rvGroupChat;
    private GroupChatShareAdapter mGroupAdapter;
    /**
     * Shared with the adapters by reference; getTxl refills them in place so the adapters keep the
     * same list objects.
     */
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();
    private GroupChatUserShareAdapter mUserAdapter;
    @BindView(R.id.user_groupChat)
    RecyclerView userGroupChat;
    /**
     * The empty list set here is replaced in initData by whatever arrives under "data", and is
     * then only forwarded to department screens.
     */
    private ArrayList<SelectedUserBean> mSelectedList = new ArrayList<>();
    private boolean mAllType = false;
    private String mGroupId, mGroupName, mPath;
    @BindView(R.id.mViews)
    View mViews;
    /**
     * Null unless the "from" extra is non-blank; when set, department screens receive "from" as
     * "study".
     */
    private String mFrom;
    private Loads mLoad;
    private UserInfoBean userInfo;
    /**
     * Most recent instance of this screen; department screens check it for null before finishing
     * it.
     */
    public static ShareSelectGroupChatActivity mActivity = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_share_select_group_chat;
    }

    @Override
    protected void onDestroy() {
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        // Set before the request and any tap, because deeper screens may call finish on it after a
        // send.
        mActivity = this;
        mLoad = new Loads(mContext);
        Intent intent = getIntent();
        mSelectedList = (ArrayList<SelectedUserBean>) intent.getSerializableExtra("data");
        mGroupId = intent.getStringExtra("group");
        mGroupName = intent.getStringExtra("name");
        mPath = intent.getStringExtra("path");
        if (!StringUtil.isSpace(intent.getStringExtra("from"))) {
            mFrom = intent.getStringExtra("from");
        }
        titleToolBar.setText(mGroupName);
        // Reads the stored user info once when the screen starts.
        userInfo = AppConfig.getUserInfo(mContext);
        initAdapter();
        getTxl();
    }

    /**
     * 获取群通讯录层级数据
     */
    private void getTxl() {
        // Passes the fixed dept id "0" together with mGroupId, while department screens pass the
        // id of the department that was tapped.
        GroupMapper.getGroupTxl("0", mGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
            @Override
            protected void onSuccess2Bean(GroupTxlBean bean) {
                // With no data in the response the lists keep their previous contents and nothing
                // is redrawn.
                if (bean.getData() != null) {
                    mData.clear();
                    mUserData.clear();
                    mData.addAll(bean.getData().getDeptList());
                    mUserData.addAll(bean.getData().getUserList());
                    // The view is visible only when at least one department came back: zero
                    // departments gives GONE, one or more gives VISIBLE.
                    mViews.setVisibility(mData.size() > 0 ? View.VISIBLE : View.GONE);
                    mGroupAdapter.notifyDataSetChanged();
                    mUserAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGroupChat.setLayoutManager(manager);
        mGroupAdapter = new GroupChatShareAdapter(R.layout.share_group_dept_item_layout, mData);
        rvGroupChat.setAdapter(mGroupAdapter);

        mGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Unlike the department screen, no StringUtil.isFastClick() check is applied
                // before opening the next level.
                Intent intent = new Intent(mContext, ShareGroupChatDeptActivity.class);
                intent.putExtra("data", mSelectedList);
                intent.putExtra("group", mGroupId);
                intent.putExtra("deptId", mData.get(i).getDeptId());
                intent.putExtra("deptName", mData.get(i).getName());
                intent.putExtra("path", mPath);
                if (!StringUtil.isSpace(mFrom)) {
                    intent.putExtra("from", "study");
                }
                startActivity(intent);
            }
        });

        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        userGroupChat.setLayoutManager(manager1);
        mUserAdapter = new GroupChatUserShareAdapter(R.layout.share_groupchat_user_item_layout, mUserData, "look");
        userGroupChat.setAdapter(mUserAdapter);

        // A member tap sends immediately; the adapter and view arguments are passed along but the
        // send uses only the position.
        mUserAdapter.setOnItemClickListener((adapter, view, i) -> {
            sendFileToUser(adapter, view, i);
        });
    }

    /**
     * 将文件转发给单聊
     */
    private void sendFileToUser(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        try {
            File file = new File(mPath);
            if (file.exists()) {
                // Only the text after the last dot is typed: "scan.2.jpg" yields "jpg", and a name
                // without a dot passes the whole name to FileUtils.getFileType.
                String[] split = file.getName().split("\\.");
                String type = FileUtils.getFileType(split[split.length - 1]);
                // Only two type labels lead to a send, the image label here and the one in the
                // else-if below; any other type leaves the method without sending, showing the
                // loader or a toast.
                if (type.equals("图片")) {
                    if (!mLoad.isShowing()) {
                        mLoad.show();
                    }
                    Uri uri = Uri.parse("file://" + mPath);
                    ImageMessage imageMessage = ImageMessage.obtain(uri, uri, true);
                    // Sends to the tapped member's user id in a PRIVATE conversation, with a fixed
                    // label string as the second argument and an empty third argument.
                    RongIM.sendMediaMessage(Message.obtain(mUserData.get(i).getUserId(), Conversation.ConversationType.PRIVATE, imageMessage), "[图片]", "",
                            new IRongCallback.ISendMediaMessageCallback() {
                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onSuccess(Message message) {
                                    if (mLoad.isShowing()) {
                                        mLoad.dismiss();
                                    }
                                    // This screen is the one being closed, so it calls its own
                                    // finish() last instead of going through the static field.
                                    StudyShareActivity.mActivity.finish();
                                    ShareGroupActivity.mActivity.finish();
                                    ToastUtils.showShortToastCenter(mContext, "已发送");
                                    finish();
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    // On error only the loader is dismissed and the screen stays
                                    // open for another attempt.
                                    if (mLoad.isShowing()) {
                                        mLoad.dismiss();
                                    }
                                }

                                @Override
                                public void onCanceled(Message message) {

                                }

                                @Override
                                public void onProgress(Message message, int i) {

                                }
                            });
                } else if (type.equals("文档")) {
                    // Reached only for the second type label; the loader guard works as in the
                    // image branch, so repeated taps do not stack it.
                    if (!mLoad.isShowing()) {
                        mLoad.show();
                    }
                    Uri uri = Uri.parse("file://" + mPath);
                    FileMessage fileMessage = FileMessage.obtain(mContext, uri);
                    RongIM.sendMediaMessage(Message.obtain(mUserData.get(i).getUserId(), Conversation.ConversationType.PRIVATE, fileMessage), "[文件]", "",
                            new IRongCallback.ISendMediaMessageCallback() {
                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onSuccess(Message message) {
                                    if (mLoad.isShowing()) {
                                        mLoad.dismiss();
                                    }
                                    // The same closing order as the image branch: loader, the two
                                    // other share screens, toast, then this screen.
                                    StudyShareActivity.mActivity.finish();
                                    ShareGroupActivity.mActivity.finish();
                                    ToastUtils.showShortToastCenter(mContext, "已发送");
                                    finish();
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    if (mLoad.isShowing()) {
                                        mLoad.dismiss();
                                    }
                                }

                                @Override
                                public void onCanceled(Message message) {

                                }

                                @Override
                                public void onProgress(Message message, int i) {

                                }
                            });
                }
            }
        } catch (Exception e) {
            if (mLoad != null && mLoad.isShowing()) {
                mLoad.dismiss();
            }
            ToastUtils.showShortToastCenter(mContext, "发送失败");
        }
    }


    /**
     * The back area in the toolbar closes only this screen; the ShareGroupChatDeptActivity screens
     * call onBackPressed instead.
     */
    @OnClick(R.id.backsToolBar)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backsToolBar:
                finish();
                break;
        }
    }

}
