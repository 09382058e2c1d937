/*
 * Shows a paged list of team invitation records and lets the user pass or refuse each one.
 * initData wires the refresh and load-more layout and makes the first getData request. The first
 * successful response builds the adapter through initAdapter, and later responses only redraw it.
 * mPage and mData are shared by both fetch paths and by the row click handlers: refresh resets
 * mPage to 1 and getData clears mData, while load-more advances mPage and getMoreData appends.
 * Pass and refuse pick one of two GroupMapper endpoints by the record's type, and on success they
 * write the new status into the local record so the row redraws.
 */
package com.melnemex.huaxiang.activity.team;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.adapter.InviteUserAdapter;
import com.melnemex.huaxiang.activity.team.bean.InviteUserBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.EventGroupInviteBean;
import com.melnemex.huaxiang.im.bean.EventRedNumBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：团队邀请
 */
public class InviteUserActivity extends BaseActivity {

    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.right_icon)
    RelativeLayout rightIcon;
    @BindView(R.id.rv_invite)
    RecyclerView rvInvite;
    @BindView(R.id.smart_invite)
    SmartRefreshLayout smartInvite;

    /**
     * Stays null until initAdapter runs after the first successful getData, and getData and
     * getMoreData test it before notifying.
     */
    private InviteUserAdapter mAdapter;
    /**
     * A 1-based page index sent as "current". onRefresh resets it to 1, and onLoadMore increments
     * it before getMoreData runs.
     */
    private int mPage = 1;
    /**
     * The adapter holds this same list, so every change to it must be followed by
     * notifyDataSetChanged. It is cleared only when getData answers a request for page 1.
     */
    private ArrayList<InviteUserBean.DataBean.RecordsBean> mData = new ArrayList<>();
    /**
     * Created in initData. It is shown around pass requests and dismissed in their onFinish.
     */
    private Loads mLoads;

    /**
     * 获取数据
     */
    private void getData() {
        // Builds the paging body: current is mPage and size is the fixed string "12", so with
        // mPage 2 the server is asked for records 13 to 24.
        JSONObject obj = new JSONObject();
        final int page = mPage;
        obj.put("current", page);
        obj.put("size", "12");
        GroupMapper.queryGroupInvite(obj.toString(), new OkGoStringCallBack<InviteUserBean>(mContext, InviteUserBean.class, false) {
            @Override
            protected void onSuccess2Bean(InviteUserBean bean) {
                // Only a first-page answer replaces the list. A refresh therefore drops all loaded
                // pages before appending the new first page.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(bean.getData().getRecords());
                // The first successful response creates the adapter over mData, and later ones
                // only redraw it.
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                else initAdapter();
            }
        });
    }

    /**
     * 获取更多数据
     */
    private void getMoreData() {
        // Uses the same body as getData. onLoadMore has already advanced mPage, so this asks for
        // the next page.
        JSONObject obj = new JSONObject();
        obj.put("current", mPage);
        obj.put("size", "12");
        GroupMapper.queryGroupInvite(obj.toString(), new OkGoStringCallBack<InviteUserBean>(mContext, InviteUserBean.class, false) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(InviteUserBean bean) {
                // Appends without clearing, then stops the footer with no-more-data once the list
                // size equals the server total. For example, with a total of 30: page 1 gives 12
                // rows, page 2 gives 24 and a plain finishLoadMore, and page 3 adds 6 to reach 30
                // and ends loading.
                mData.addAll(bean.getData().getRecords());
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                //停止加载
                if (mData.size() == bean.getData().getTotal())
                    smartInvite.finishLoadMoreWithNoMoreData();
                else smartInvite.finishLoadMore();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The footer is stopped on failure too, so the layout does not stay in its loading
                // state.
                if (mPage > 1) mPage--;
                smartInvite.finishLoadMore();
            }
        });
    }

    /**
     * Runs only from getData's success, and only while mAdapter is null, so it sets up the
     * vertical list, the empty view and the click handling once.
     */
    private void initAdapter() {
        // Posted once, when the adapter is first built after the first successful load.
        EventBus.getDefault().post(new EventRedNumBean());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvInvite.setLayoutManager(manager);
        mAdapter = new InviteUserAdapter(R.layout.invite_item_layout, mData);
        rvInvite.setAdapter(mAdapter);
        // Inflated without a parent. The adapter shows it in place of rows while mData is empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_invite_user_layout, null, false);
        mAdapter.setEmptyView(view);
        // A single child-click listener serves both row buttons, and it tells them apart by view
        // id.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.refuse) {
                    // Refuse goes ahead only when StringUtil.isFastClick() returns true and the
                    // record's status is "1"; otherwise the tap is ignored. Unlike pass, it asks
                    // for confirmation first.
                    if (StringUtil.isFastClick() && mData.get(position).getStatus().equals("1")) {
                        NiceDialog.init().setLayoutId(R.layout.base_dialog_layout)     //设置dialog布局文件
                                .setConvertListener(new ViewConvertListener() {
                                    @Override
                                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                        TextView content = holder.getView(R.id.content);
                                        TextView cancel = holder.getView(R.id.cancel);
                                        TextView confirm = holder.getView(R.id.confirm);
                                        content.setText("是否拒绝该用户申请");
                                        cancel.setText("取消");
                                        confirm.setText("确定");
                                        // 点击取消
                                        cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        // 点击确定
                                        confirm.setOnClickListener(v -> {
                                            // The dialog closes before the request is sent. Types
                                            // "1" and "3" go to updateInviteStatus with id, status
                                            // "3" and teamId, and every other type goes to
                                            // updateInviteUser with only id and status.
                                            dialog.dismiss();
                                            if (mData.get(position).getType().equals("1") || mData.get(position).getType().equals("3")) {
                                                JSONObject obj = new JSONObject();
                                                obj.put("id", mData.get(position).getId());
                                                obj.put("status", "3");
                                                obj.put("teamId", mData.get(position).getTeamId());
                                                GroupMapper.updateInviteStatus(obj.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                                    @Override
                                                    protected void onSuccess2Bean(BaseBean bean) {
                                                        // The local status changes only on success, so a
                                                        // failed request leaves the row as it was and still
                                                        // actionable.
                                                        mData.get(position).setStatus("3");
                                                        mAdapter.notifyDataSetChanged();
                                                    }
                                                });
                                            } else {
                                                JSONObject obj = new JSONObject();
                                                obj.put("id", mData.get(position).getId());
                                                obj.put("status", "3");
                                                GroupMapper.updateInviteUser(obj.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                                    @Override
                                                    protected void onSuccess2Bean(BaseBean bean) {
                                                        // Same local update as the other branch, so both
                                                        // endpoints leave the row in status "3".
                                                        mData.get(position).setStatus("3");
                                                        mAdapter.notifyDataSetChanged();
                                                    }
                                                });
                                            }

                                        });
                                    }
                                })
                                .setOutCancel(true)
                                .setDimAmount(0.5f)
                                .show(getSupportFragmentManager());
                    }
                } else if (view.getId() == R.id.pass) {
                    // Pass has the same guard as refuse but no confirmation dialog, and it sends
                    // status "2" at once.
                    if (StringUtil.isFastClick() && mData.get(position).getStatus().equals("1")) {
                        // The routing matches refuse: types "1" and "3" include teamId and use
                        // updateInviteStatus.
                        if (mData.get(position).getType().equals("1") || mData.get(position).getType().equals("3")) {

                            // The indicator is shown only if it is not already visible, so
                            // overlapping pass requests share one indicator, and the first
                            // onFinish to arrive dismisses it.
                            if (!mLoads.isShowing()) mLoads.show();

                            JSONObject obj = new JSONObject();
                            obj.put("id", mData.get(position).getId());
                            obj.put("status", "2");
                            obj.put("teamId", mData.get(position).getTeamId());
                            GroupMapper.updateInviteStatus(obj.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                @Override
                                protected void onSuccess2Bean(BaseBean bean) {
                                    // Written only on success, and it moves the record off status
                                    // "1", so its buttons stop acting.
                                    mData.get(position).setStatus("2");
                                    mAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFinish() {
                                    // onFinish runs after success or failure, so the indicator is
                                    // cleared either way.
                                    super.onFinish();
                                    if (mLoads.isShowing()) mLoads.dismiss();
                                }
                            });
                        } else {
                            // For other types the request carries only id and status, without
                            // teamId.
                            if (!mLoads.isShowing()) mLoads.show();
                            JSONObject obj = new JSONObject();
                            obj.put("id", mData.get(position).getId());
                            obj.put("status", "2");
                            GroupMapper.updateInviteUser(obj.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                @Override
                                protected void onSuccess2Bean(BaseBean bean) {
                                    mData.get(position).setStatus("2");
                                    mAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    if (mLoads.isShowing()) mLoads.dismiss();
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Sets up the title, the progress indicator and the listeners before the first request, so
        // they are ready when responses arrive.
        titleToolBar.setText("团队邀请");
        mLoads = new Loads(mContext);
        smartInvite.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so getMoreData asks for the next page.
                mPage++;
                getMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1. finishRefresh and setNoMoreData(false) are called
                // as soon as the request is issued, without waiting for it. The latter re-enables
                // load-more after an earlier no-more-data state.
                mPage = 1;
                getData();
                smartInvite.finishRefresh();
                smartInvite.setNoMoreData(false);
            }
        });
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens InvitationRecordActivity with no extras.
                Intent intent = new Intent(mContext, InvitationRecordActivity.class);
                startActivity(intent);
            }
        });
        // Result code 3 with an empty Intent is set before any loading. Any caller that started
        // this screen for a result receives 3 however the screen is left.
        setResult(3, new Intent());
        getData();
    }

    @OnClick(R.id.backs_toolBar)
    public void onClick() {
        // Bound to the back toolbar through the annotation.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after the superclass teardown, every time this screen is destroyed.
        EventBus.getDefault().post(new EventGroupInviteBean());
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_invite_user;
    }

}
