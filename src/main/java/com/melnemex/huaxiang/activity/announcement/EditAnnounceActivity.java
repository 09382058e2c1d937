/*
 * Edit screen for an existing announcement. It loads the announcement by id to fill in the title,
 * content, team and recipient list, and separately loads the teams the user manages into a list
 * for a bottom-sheet picker. The two requests start together and share mSelectedGroupId, and the
 * detail's team is preselected whichever response arrives first. The toolbar's right-hand
 * "next" text only gets its click handler once the detail has loaded. That handler checks that a
 * team and title are present and then opens EditEnclosureActivity with everything collected.
 */
package com.melnemex.huaxiang.activity.announcement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.announcement.bean.AnnounceDetailBean;
import com.melnemex.huaxiang.adapter.DialogGroupAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.AllGroupBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.melnemex.huaxiang.view.ScrollEditText;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;

public class EditAnnounceActivity extends BaseActivity {


    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.editTitle)
    EditText editTitle;
    @BindView(R.id.editContent)
    ScrollEditText editContent;
    @BindView(R.id.right_text)
    TextView rightText;

    @BindView(R.id.select_group)
    RelativeLayout selectGroup;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;

    /**
     * Static handle to the live instance. It is set in initData and cleared in onDestroy, and is
     * null whenever no instance exists.
     */
    public static EditAnnounceActivity mActivity;
    private String mFileList;
    private String mId;
    /**
     * Starts from the intent's "groupId". It is then overwritten by the detail's teamId, confirmed
     * against the managed-team list, or replaced by a choice in the dialog, whichever happens
     * last.
     */
    private String mSelectedGroupId;
    private String mSelectedGroupName;
    /**
     * The teams shown in the picker dialog. The selected flag on each entry marks the current
     * choice, and at most one entry has it set.
     */
    private ArrayList<AllGroupBean.DataBean> mList = new ArrayList<>();
    /**
     * Recipients from the loaded announcement, forwarded unchanged as the "user" extra.
     */
    private ArrayList<AnnounceDetailBean.DataBean.NoticeUserListBean> mUserList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_announce;
    }

    @Override
    public void initData() {
        mActivity = this;
        titleToolBar.setText("编辑通告");
        rightText.setText(R.string.next_step);
        rightText.setTextColor(getResources().getColor(R.color.colorBlack_333333));
        rightText.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // Both requests are sent right after this point and can complete in either order.
        mId = intent.getStringExtra("id");
        mSelectedGroupId = intent.getStringExtra("groupId");
        getAnnounceDetail();
        getDefaultGroup();

    }

    private void getAnnounceDetail() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", mId);

        GroupMapper.getAnnouncementDetail(jsonObject.toString(), new OkGoStringCallBack<AnnounceDetailBean>(mContext, AnnounceDetailBean.class, true) {
            @Override
            protected void onSuccess2Bean(AnnounceDetailBean announceDetailBean) {
                // Replaces the intent's group id. If getDefaultGroup already ran against the old
                // id, the label and the picker's highlight are brought in line with this id.
                mSelectedGroupId = announceDetailBean.getData().getTeamId();
                if (!mList.isEmpty()) {
                    mSelectedGroupName = null;
                    groupName.setText("");
                    for (int i = 0; i < mList.size(); i++) {
                        boolean match = !StringUtil.isSpace(mSelectedGroupId)
                                && mSelectedGroupId.equals(mList.get(i).getTeamId());
                        mList.get(i).setSelected(match);
                        if (match) {
                            mSelectedGroupName = mList.get(i).getTeamName();
                            groupName.setText(mSelectedGroupName);
                        }
                    }
                }
                editTitle.setText(announceDetailBean.getData().getTitle());
                // Blank content is skipped so the field keeps its own empty state or hint instead
                // of showing whitespace.
                if (!StringUtil.isSpace(announceDetailBean.getData().getContent())) {
                    editContent.setText(announceDetailBean.getData().getContent());
                }
                // Cleared before refilling so that a repeated load replaces the recipients rather
                // than appending duplicates.
                mUserList.clear();
                mUserList.addAll(announceDetailBean.getData().getNoticeUserList());
                // Installed only after a successful detail response, so tapping "next" before then
                // does nothing.
                rightText.setOnClickListener(v -> {
                    // The handler proceeds only when StringUtil.isFastClick() returns true;
                    // otherwise the tap is ignored.
                    if (StringUtil.isFastClick()) {
                        if (StringUtil.isSpace(mSelectedGroupId)) {
                            ToastUtils.showShortToastCenter(mContext, "请选择团队");
                            return;
                        }
                        if (StringUtil.isSpace(editTitle.getText().toString())) {
                            ToastUtils.showShortToastCenter(mContext, "标题不能为空");
                            return;
                        }
                        Intent intent1 = new Intent(mContext, EditEnclosureActivity.class);
                        intent1.putExtra("groupId", mSelectedGroupId);
                        intent1.putExtra("id", mId);
                        intent1.putExtra("groupName", mSelectedGroupName);
                        intent1.putExtra("title", editTitle.getText().toString());
                        // The attachment string comes from the captured response rather than from
                        // any field, so it always reflects the loaded detail. It is omitted when
                        // blank.
                        if (!StringUtil.isSpace(announceDetailBean.getData().getFiles())) {
                            intent1.putExtra("file",
                                    announceDetailBean.getData().getFiles());
                        }
                        intent1.putExtra("user", mUserList);

                        // Omitted when blank, so the next screen receives no "content" extra
                        // rather than an empty string.
                        if (!StringUtil.isSpace(editContent.getText().toString())) {
                            intent1.putExtra("content", editContent.getText().toString());

                        }
                        startActivity(intent1);
                    }
                });
            }
        });
    }

    /**
     * Fetches the teams the user manages using the "notice_manager" key. It marks the entry whose
     * teamId equals the current mSelectedGroupId and shows that team's name. If mSelectedGroupId
     * is still blank when this arrives, nothing is marked and the label stays empty.
     */
    private void getDefaultGroup() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("str", "notice_manager");
        GroupMapper.getGroupByMyManage(jsonObject.toString(), new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, true) {
            @Override
            protected void onSuccess2Bean(AllGroupBean allGroupBean) {
                for (int i = 0; i < allGroupBean.getData().size(); i++) {
                    if (!StringUtil.isSpace(mSelectedGroupId) &&
                            mSelectedGroupId.equals(allGroupBean.getData().get(i).getTeamId())) {
                        mSelectedGroupId = allGroupBean.getData().get(i).getTeamId();
                        mSelectedGroupName = allGroupBean.getData().get(i).getTeamName();
                        groupName.setText(allGroupBean.getData().get(i).getTeamName());
                        allGroupBean.getData().get(i).setSelected(true);
                        // Stops at the first match, which keeps only one entry selected.
                        break;
                    }
                }
                // Filled after marking, so the selected flag is already present when the dialog
                // later builds its adapter over this list.
                mList.clear();
                mList.addAll(allGroupBean.getData());
            }
        });
    }

    /**
     * Shows a bottom-sheet picker backed directly by mList, so the flags in mList decide which row
     * is highlighted. Tapping outside closes it without changing the selection, and the background
     * is dimmed to half.
     */
    private void initDialog() {
        NiceDialog.init().setLayoutId(R.layout.selected_thinktank_group_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                RecyclerView mRecyclerView = holder.getView(R.id.rv_dialog);
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
                mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                // Turned off so the list inside the dialog scrolls on its own rather than handing
                // scroll events to a parent.
                mRecyclerView.setNestedScrollingEnabled(false);
                DialogGroupAdapter dialogGroupAdapter = new DialogGroupAdapter(R.layout.dialog_group_layout, mList);
                mRecyclerView.setAdapter(dialogGroupAdapter);
                dialogGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Every flag is cleared before setting the tapped one, so exactly one team
                        // is marked. For example, with three teams and the second tapped, only
                        // index 1 ends up selected.
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSelected(false);
                        }
                        mList.get(position).setSelected(true);
                        dialogGroupAdapter.notifyDataSetChanged();
                        // The id, name and label are all updated together so that "next" sends the
                        // team the user can see.
                        mSelectedGroupId = mList.get(position).getTeamId();
                        mSelectedGroupName = mList.get(position).getTeamName();
                        groupName.setText(mList.get(position).getTeamName());
                        dialog.dismiss();

                    }
                });
            }
        }).setOutCancel(true)
                .setDimAmount(0.5f)
                .setGravity(Gravity.BOTTOM)
                .show(getSupportFragmentManager());
    }

    @OnClick({R.id.backs_toolBar, R.id.select_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_group:
                if (StringUtil.isFastClick()) {
                    // Reuses the list if it is already loaded. If the earlier load failed or came
                    // back empty, it fetches again and opens the dialog only once that response
                    // arrives.
                    if (mList.size() > 0) {
                        initDialog();
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("str", "notice_manager");
                        GroupMapper.getGroupByMyManage(jsonObject.toString(), new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, true) {
                            @Override
                            protected void onSuccess2Bean(AllGroupBean allGroupBean) {
                                // Here the list is filled before marking. The marked objects are
                                // the same instances held in mList, so the highlight still shows
                                // in the dialog.
                                mList.clear();
                                mList.addAll(allGroupBean.getData());
                                for (int i = 0; i < allGroupBean.getData().size(); i++) {
                                    if (!StringUtil.isSpace(mSelectedGroupId) &&
                                            mSelectedGroupId.equals(allGroupBean.getData().get(i).getTeamId())) {
                                        mSelectedGroupId = allGroupBean.getData().get(i).getTeamId();
                                        mSelectedGroupName = allGroupBean.getData().get(i).getTeamName();
                                        groupName.setText(allGroupBean.getData().get(i).getTeamName());
                                        allGroupBean.getData().get(i).setSelected(true);
                                        break;
                                    }
                                }
                                initDialog();
                            }
                        });
                    }
                }
                break;
            case R.id.backs_toolBar:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static reference so the finished activity is not kept reachable.
        if (mActivity != null) {
            mActivity = null;
        }
    }

}
