/*
 * Shows one department level of a group's contact tree and forwards a local file to a member
 * picked from it. initData reads the group id, department id and name, file path and an optional
 * origin flag from the launching Intent. It then sets up two lists and fetches that level's
 * sub-departments and members into them. Tapping a sub-department opens another instance of this
 * same screen one level deeper with the same extras, so the back stack can hold several of them.
 * Tapping a member sends the file at mPath as a private image or file message. A successful send
 * closes the other share screens through their static mActivity fields, then a department screen.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.adapter.ShareGroupChatDeptAdapter;
import com.melnemex.huaxiang.adapter.ShareGroupChatDeptUserAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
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
 * Expects the extras "data", "group", "deptId", "deptName", "path" and optionally "from"; only
 * "path" is treated as a file, the others are shown in the title, used in the request or forwarded
 * to deeper levels.
 */
public class ShareGroupChatDeptActivity extends BaseActivity {
    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rv_dept)
    RecyclerView rv_dept;
    @BindView(R.id.rv_user)
    RecyclerView rv_user;
    private ShareGroupChatDeptAdapter mDeptAdapter;
    private ShareGroupChatDeptUserAdapter mDeptUserAdapter;
    /**
     * Backing lists handed to the adapters by reference in initAdapter; they are only cleared and
     * refilled, never reassigned, so the adapters always render the current contents.
     */
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();
    /**
     * mDeptId picks which level getGroupTxl returns, and mPath must name an existing local file
     * for a member tap to send anything.
     */
    private String mDeptId, mDeptName, mGroupId, mPath;
    /**
     * Received under "data" and only forwarded unchanged to deeper department screens; nothing on
     * this screen reads its contents.
     */
    private ArrayList<SelectedUserBean> mSelectedData;
    /**
     * Stays null unless the "from" extra is non-blank; once set, every child screen gets "from" as
     * the literal "study", whatever value this screen received.
     */
    private String mFrom;
    private Loads mLoad;
    /**
     * Holds the most recently initialised instance; other share screens use it to finish a
     * department screen, so with several levels open it refers only to the newest one.
     */
    public static ShareGroupChatDeptActivity mActivity = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_share_group_chat_dept;
    }

    @Override
    public void initData() {
        // Recorded first, before any send can start, because other share screens finish the
        // screen through this static field.
        mActivity = this;
        mLoad = new Loads(mContext);
        Intent intent = getIntent();
        mSelectedData = (ArrayList<SelectedUserBean>) intent.getSerializableExtra("data");
        mGroupId = intent.getStringExtra("group");
        mDeptId = intent.getStringExtra("deptId");
        mDeptName = intent.getStringExtra("deptName");
        mPath = intent.getStringExtra("path");
        if (!StringUtil.isSpace(intent.getStringExtra("from"))) {
            mFrom = intent.getStringExtra("from");
        }
        titleToolBar.setText(mDeptName);
        backsToolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapters must exist before the request is made, since the success callback notifies
        // both of them.
        initAdapter();
        getDeptData();
    }

    /**
     * 获取群通讯录层级数据
     */
    private void getDeptData() {
        // Requests the sub-departments and members under mDeptId within mGroupId; the result
        // replaces the previous contents of both lists.
        GroupMapper.getGroupTxl(mDeptId, mGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(GroupTxlBean bean) {
                // Clearing before addAll makes a repeated call replace the data instead of
                // appending a second copy, e.g. three departments loaded twice still show three
                // rows.
                mData.clear();
                mUserData.clear();
                mData.addAll(bean.getData().getDeptList());
                mUserData.addAll(bean.getData().getUserList());
                mDeptAdapter.notifyDataSetChanged();
                mDeptUserAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_dept.setLayoutManager(manager);
        // Nested scrolling is turned off for both lists, so neither list runs its own nested
        // scroll together with a scrolling parent.
        rv_dept.setNestedScrollingEnabled(false);
        mDeptAdapter = new ShareGroupChatDeptAdapter(R.layout.share_group_chat_dept_item_layout, mData);
        rv_dept.setAdapter(mDeptAdapter);

        mDeptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The child screen opens only when StringUtil.isFastClick() returns true; clicks
                // for which it returns false are dropped.
                if (StringUtil.isFastClick()) {
                    Intent intent = new Intent(mContext, ShareGroupChatDeptActivity.class);
                    intent.putExtra("data", mSelectedData);
                    intent.putExtra("group", mGroupId);
                    // Position i indexes mData directly, which matches the row tapped because the
                    // adapter was built on this same list.
                    intent.putExtra("deptId", mData.get(i).getDeptId());
                    intent.putExtra("deptName", mData.get(i).getName());
                    intent.putExtra("path", mPath);
                    if (!StringUtil.isSpace(mFrom)) {
                        // The child inherits the origin flag only as "study", so a chain of
                        // department screens keeps the flag however deep it goes.
                        intent.putExtra("from", "study");
                    }
                    startActivity(intent);
                }
            }
        });

        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_user.setLayoutManager(manager1);
        rv_user.setNestedScrollingEnabled(false);
        mDeptUserAdapter = new ShareGroupChatDeptUserAdapter(R.layout.share_group_chat_depeuser_item_layout, mUserData, "look");
        rv_user.setAdapter(mDeptUserAdapter);

        mDeptUserAdapter.setOnItemClickListener((adapter, view, i) -> {
            // A member tap goes straight to sending; no confirmation is asked for in this screen.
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
                // Only the part after the last dot is passed to FileUtils.getFileType:
                // "notes.v2.png" splits into notes, v2 and png, so "png" decides the branch; a
                // name without a dot passes the whole name.
                String[] split = file.getName().split("\\.");
                String type = FileUtils.getFileType(split[split.length - 1]);
                // A type equal to the image label is sent as an ImageMessage; every other type,
                // including ones getFileType does not recognise, falls to the FileMessage branch
                // below.
                if (type.equals("图片")) {
                    // The loader is shown only if it is not already up, so a second tap while a
                    // send is pending does not show it twice.
                    if (!mLoad.isShowing()) {
                        mLoad.show();
                    }
                    Uri uri = Uri.parse("file://" + mPath);
                    // The same local URI is given as both the thumbnail and the image, with the
                    // boolean argument set to true.
                    ImageMessage imageMessage = ImageMessage.obtain(uri, uri, true);
                    // The recipient is the user id of the tapped member in a PRIVATE conversation;
                    // the second argument is a fixed label string and the third is empty.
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
                                    // On success the share flow is closed: the group-list screen
                                    // only when an instance is recorded, then StudyShareActivity
                                    // and ShareGroupActivity through their static fields, then a
                                    // toast is shown.
                                    if (ShareSelectGroupChatActivity.mActivity != null) {
                                        ShareSelectGroupChatActivity.mActivity.finish();
                                    }
                                    StudyShareActivity.mActivity.finish();
                                    ShareGroupActivity.mActivity.finish();
                                    ToastUtils.showShortToastCenter(mContext, "已发送");
                                    // Finishes this department screen; other department screens
                                    // further down the stack are not finished by this callback.
                                    ShareGroupChatDeptActivity.this.finish();
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    // On error only the loader is dismissed; the screen stays
                                    // open, so the member can be tapped again to retry.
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
                } else {
                    if (!mLoad.isShowing()) {
                        mLoad.show();
                    }
                    Uri uri = Uri.parse("file://" + mPath);
                    // FileMessage.obtain takes the context along with the URI; the rest of this
                    // branch mirrors the image branch, including the same closing order on
                    // success.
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
                                    // Same order as the image branch: the group-list screen if
                                    // recorded, the two other share screens, the toast, then this
                                    // department screen.
                                    if (ShareSelectGroupChatActivity.mActivity != null) {
                                        ShareSelectGroupChatActivity.mActivity.finish();
                                    }
                                    StudyShareActivity.mActivity.finish();
                                    ShareGroupActivity.mActivity.finish();
                                    ToastUtils.showShortToastCenter(mContext, "已发送");
                                    ShareGroupChatDeptActivity.this.finish();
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
            if (mLoad.isShowing()) {
                mLoad.dismiss();
            }
            ToastUtils.showShortToastCenter(mContext, "发送失败");
        }
    }
}
