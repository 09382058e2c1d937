/*
 * Lets the user pick a team they manage, enter a title and an optional body, and passes these on
 * to ChooseEnclosureActivity for the attachment step. initData reads an optional groupId extra,
 * sets up the toolbar, then calls getDefaultGroup, which loads the managed teams into mList and
 * preselects the one matching that id. Tapping the team row opens a bottom dialog over the same
 * mList, reloading it first if it is still empty; a pick there sets mSelectedGroupId and
 * mSelectedGroupName. The next-step button only moves on once a team is chosen and the title is
 * not blank.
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

/**
 * 发布公告
 */
public class PublicAnnouncementActivity extends BaseActivity {
    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.select_group)
    RelativeLayout selectGroup;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_content)
    ScrollEditText editContent;
    /**
     * Set only when the extra is non-blank, so a missing or blank extra leaves it null and no team
     * is preselected.
     */
    private String mGroupId;//Intent传入的团队ID
    /**
     * Stays null until getDefaultGroup finds a match or the user picks a team in the dialog; the
     * next-step check rejects it while blank.
     */
    private String mSelectedGroupId;//选择团队后的ID
    private String mSelectedGroupName;//选择团队后的名字
    /**
     * Shared by getDefaultGroup, the dialog adapter and the item-click handler; each item's
     * selected flag drives the checked state shown in the dialog.
     */
    private ArrayList<AllGroupBean.DataBean> mList = new ArrayList<>();
    /**
     * Assigned in initData and cleared in onDestroy, so it refers to an instance only between
     * those two calls.
     */
    public static PublicAnnouncementActivity mActivity;

    @Override
    public int bindLayout() {
        return R.layout.activity_public_announcement2;
    }

    @Override
    public void initData() {
        mActivity = this;
        Intent intent = getIntent();
        if (!StringUtil.isSpace(intent.getStringExtra("groupId"))) {
            mGroupId = intent.getStringExtra("groupId");
        }
        titleToolBar.setText(getString(R.string.public_announce));
        rightText.setText(R.string.next_step);
        rightText.setTextColor(getResources().getColor(R.color.colorBlack_333333));
        rightText.setVisibility(View.VISIBLE);
        //默认显示团队
        getDefaultGroup();

    }

    @OnClick({R.id.backs_toolBar, R.id.right_text, R.id.select_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_toolBar://返回
                finish();
                break;
            case R.id.right_text://下一步
                // Each branch proceeds only when StringUtil.isFastClick() returns true.
                if (StringUtil.isFastClick()) {
                    //选择附件类型
                    if (StringUtil.isSpace(mSelectedGroupId)) {
                        ToastUtils.showShortToastCenter(mContext, "请选择团队");
                        return;
                    }
                    if (StringUtil.isSpace(editTitle.getText().toString())) {
                        ToastUtils.showShortToastCenter(mContext, "标题不能为空");
                        return;
                    }
                    Intent intent = new Intent(mContext, ChooseEnclosureActivity.class);
                    intent.putExtra("groupId", mSelectedGroupId);
                    intent.putExtra("groupName", mSelectedGroupName);
                    intent.putExtra("title", editTitle.getText().toString());
                    // A blank body leaves out the "content" extra entirely rather than sending an
                    // empty string.
                    if (!StringUtil.isSpace(editContent.getText().toString())) {
                        intent.putExtra("content", editContent.getText().toString());
                    }
                    startActivity(intent);
                }
                break;
            case R.id.select_group://选择发布团队
                if (StringUtil.isFastClick()) {
                    // An empty list means the default request has not returned yet or returned no
                    // teams; the same request is sent again and the dialog opens from its
                    // callback.
                    if (mList.size() <= 0) {
                        JSONObject sm = new JSONObject();
                        sm.put("str", "notice_manager");
                        GroupMapper.getGroupByMyManage(sm.toString(), new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, true) {
                            @Override
                            protected void onSuccess2Bean(AllGroupBean bean) {
                                mList.clear();
                                mList.addAll(bean.getData());
                                initDialog();
                            }
                        });
                    } else {
                        initDialog();
                    }
                }
                break;
        }
    }

    //选择团队
    private void initDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.selected_thinktank_group_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        RecyclerView rv = holder.getView(R.id.rv_dialog);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(RecyclerView.VERTICAL);
                        rv.setLayoutManager(layoutManager);
                        rv.setNestedScrollingEnabled(false);
                        DialogGroupAdapter adapter = new DialogGroupAdapter(R.layout.dialog_group_layout, mList);
                        rv.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @SuppressLint("NotifyDataSetChanged")
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                                // Clearing every flag before setting the tapped one keeps at most
                                // one team marked; for example, tapping the third row after the
                                // first leaves only the third selected.
                                for (int i = 0; i < mList.size(); i++) {
                                    mList.get(i).setSelected(false);
                                }
                                mList.get(position).setSelected(true);
                                adapter.notifyDataSetChanged();
                                // Id and name are copied into fields so the next-step intent can
                                // send them without looking at the list again.
                                mSelectedGroupId = mList.get(position).getTeamId();
                                mSelectedGroupName = mList.get(position).getTeamName();
                                groupName.setText(mList.get(position).getTeamName());
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setDimAmount(0.5f)
                .setGravity(Gravity.BOTTOM)
                .show(getSupportFragmentManager());
    }

    //获取团队列表
    private void getDefaultGroup() {
        JSONObject sm = new JSONObject();
        sm.put("str", "notice_manager");
        GroupMapper.getGroupByMyManage(sm.toString(), new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, true) {
            @Override
            protected void onSuccess2Bean(AllGroupBean bean) {
                // Stops at the first team whose id equals mGroupId; with a blank mGroupId nothing
                // matches and the team label stays unset.
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (!StringUtil.isSpace(mGroupId) && mGroupId.equals(bean.getData().get(i).getTeamId())) {
                        mSelectedGroupId = bean.getData().get(i).getTeamId();
                        mSelectedGroupName = bean.getData().get(i).getTeamName();
                        groupName.setText(bean.getData().get(i).getTeamName());
                        // Marking the item lets the dialog show this team as already chosen when
                        // it first opens.
                        bean.getData().get(i).setSelected(true);
                        break;
                    }
                }
                // The list is replaced after the match loop whether or not a team was found, so
                // the dialog can open without another request.
                mList.clear();
                mList.addAll(bean.getData());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference keeps it from pointing at this finished activity.
        if (mActivity != null) {
            mActivity = null;
        }
    }
}
