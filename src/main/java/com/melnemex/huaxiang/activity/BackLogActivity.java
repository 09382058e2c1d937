/*
 * Shows the signed-in user's workflow to-do items as a paged list that can be filtered by status
 * tab, title search, creation-date range and team, and opens a tapped item in
 * EnterpriseAppActivity as a web detail page. Every filter lives in a field, and the request
 * builders read those fields each time they run. Pulling down or calling
 * smartBacklog.autoRefresh() reaches onRefresh, which reloads page 1; loading more appends the
 * next page. Before opening a detail page, the item's id, position and status are saved, and
 * onActivityResult uses them to patch the list and the unread badges on return.
 */
package com.melnemex.huaxiang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.OnRangeDatePickListener;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;
import com.github.gzuliyujiang.calendarpicker.core.DateUtils;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.adapter.BacklogAdapter;
import com.melnemex.huaxiang.adapter.BacklogTitleAdapter;
import com.melnemex.huaxiang.adapter.DialogGroupAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.AllGroupBean;
import com.melnemex.huaxiang.bean.BackLogBean;
import com.melnemex.huaxiang.bean.BackLogDetailBean;
import com.melnemex.huaxiang.bean.BackLogNumBean;
import com.melnemex.huaxiang.bean.BacklogTitleBean;
import com.melnemex.huaxiang.bean.EventRefreshBackBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.bean.EventRedNumBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.net.urls.WorkFlowMapper;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代办页面：包含工作流审批的待办/抄送
 */
public class BackLogActivity extends BaseActivity {


    /**
     * ButterKnife binds the views below. The right icon is shown only on the "已抄送" tab and opens
     * the dialog that clears cc unread marks.
     */
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.back)
    RelativeLayout backsToolBar;
    @BindView(R.id.title)
    TextView titleToolBar;
    @BindView(R.id.calendar)
    ImageView calendar;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.smart_backlog)
    SmartRefreshLayout smartBacklog;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.rv_backlog)
    RecyclerView rvBacklog;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    /**
     * The three views below are filter chips. llWhite is their shared container and stays visible
     * while either the time chip or the company chip is visible.
     */
    @BindView(R.id.mCompanyName)
    TextView mCompanyName;
    @BindView(R.id.ll_white)
    LinearLayout llWhite;
    @BindView(R.id.ll_company)
    ConstraintLayout llCompany;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    private String[] mTitles = {"全部", "待处理", "已抄送", "已同意", "已拒绝", "已转交", "已撤销", "已退回", "已被他人处理"};

    private int[] mIconSelectIds = {
            R.mipmap.backlog_all_color_icon, R.mipmap.backlog_pending_color_icon, R.mipmap.backlog_cc_color_icon,
            R.mipmap.backlog_agree_color_icon, R.mipmap.backlog_refuse_color_icon, R.mipmap.backlog_handover_color_icon,
            R.mipmap.backlog_destory_color_icon, R.mipmap.backlog_return_color_icon, R.mipmap.backlog_other_color_icon
    };
    private int[] mIconUnselectIds = {
            R.mipmap.backlog_all_icon, R.mipmap.backlog_pending_icon, R.mipmap.backlog_cc_icon,
            R.mipmap.backlog_agree_icon, R.mipmap.backlog_refuse_icon, R.mipmap.backlog_handover_icon,
            R.mipmap.backlog_destory_icon, R.mipmap.backlog_return_icon, R.mipmap.backlog_other_icon
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * One-based page number, sent as "current" with a fixed page size of 12. Every filter change
     * sets it back to 1 before reloading, and onLoadMore increments it before fetching.
     */
    private int mPage = 1;
    /**
     * This same list object backs BacklogAdapter, so it is always changed in place (clear, addAll,
     * remove, add) and never reassigned, or the adapter would keep drawing a stale list.
     */
    private ArrayList<BackLogBean.DataBean.RecordsBean> mList = new ArrayList<>();
    private BacklogAdapter adapter;
    /**
     * One entry per tab in rvTitle, in the order built by initTablayout. updateUnreadNum writes
     * badge counts to indexes 0, 2 and 3, so reordering this list would move the badges.
     */
    private ArrayList<BacklogTitleBean> mTitleList = new ArrayList<>();
    private BacklogTitleAdapter mTitleAdapter;

    /**
     * Sent as the "handleResult" request key by getData and getMoreData, not as "type". The
     * default "1" matches the tab selected at start.
     */
    private String mType = "1";//"" 全部、1 待处理、2 已同意、3 已拒绝、4 已撤销、5 已退回、6 已转交、7 已被他人处理
    /**
     * Sent as the "type" request key. The value "initiated" switches every request to the
     * getMyInitiated endpoint, and an empty value (the "全部" tab) leaves "type" out of the request.
     */
    private String mCategory = "approver";//approver 审批、initiated 我发起的、cc 抄送
    /**
     * Title search text from editSearch, sent as "title" when it is not blank.
     */
    private String mContent = "";
    /**
     * Date-range filter strings built in onRangeDatePicked, sent as createTimeMin and
     * createTimeMax.
     */
    private String mStartTime;
    private String mEndTime;
    private CalendarPicker picker;
    /**
     * Initial selection for the calendar picker. When both are 0 they are set to the current time,
     * so the picker opens with today selected.
     */
    private long startTimeInMillis;
    private long endTimeInMillis;
    /**
     * Team filter sent as "teamId". It is set from mGroupList in the company dialog and cleared by
     * tapping the company chip.
     */
    private String mGroupId;
    private ArrayList<AllGroupBean.DataBean> mGroupList = new ArrayList<>();

    /**
     * These three fields are saved in onBacklogItemClick just before the detail page opens.
     * onActivityResult reads them to tell whether the item opened from the pending list has since
     * been handled.
     */
    private String mHandlerResult;
    private String mTemporaryId;
    private int mTemporaryPos;
    private String mGroupName;

    /**
     * Replaces mList with the first page for the current filters. The type parameter receives
     * mCategory and handleResult receives mType, as every caller passes them. isShow is handed to
     * OkGoStringCallBack to control its loading indicator.
     */
    private void getData(String type, String handleResult, boolean isShow) {
        // Clears a "no more data" state left over from an earlier query, so load-more works again
        // for the new query.
        smartBacklog.setNoMoreData(false);
        JSONObject object = new JSONObject();
        object.put("current", String.valueOf(mPage));
        object.put("size", "12");
        if (!StringUtil.isSpace(handleResult)) {
            object.put("handleResult", handleResult);
        }
        if (!StringUtil.isSpace(mContent)) {
            object.put("title", mContent);
        }
        if (!StringUtil.isSpace(mStartTime)) {
            object.put("createTimeMin", mStartTime);
        }
        if (!StringUtil.isSpace(mEndTime)) {
            object.put("createTimeMax", mEndTime);
        }
        if (!StringUtil.isSpace(mGroupId)) {
            object.put("teamId", mGroupId);
        }
        if (!StringUtil.isSpace(mCategory)) {
            // Guards on mCategory while putting the type argument. This works because callers pass
            // mCategory as type, so on the "全部" tab no type filter is sent at all.
            object.put("type", type);
        }
        WorkFlowMapper.getBacklogList(object.toString(), new OkGoStringCallBack<BackLogBean>(mContext, BackLogBean.class,
                isShow) {
            @Override
            protected void onSuccess2Bean(BackLogBean body) {
                // Clear and refill on success only, so a failed request leaves the previous
                // results on screen.
                mList.clear();
                mList.addAll(body.getData().getRecords());
                // The adapter is created lazily by the first successful response; later responses
                // only redraw.
                if (adapter == null) {
                    initAdapter();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads every team into mGroupList for the company dialog. If the dialog opens before this
     * response arrives, it shows an empty list.
     */
    private void getGroupList() {
        GroupMapper.getAllGroup(new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, false) {
            @Override
            protected void onSuccess2Bean(AllGroupBean body) {
                mGroupList.clear();
                mGroupList.addAll(body.getData());
            }
        });
    }

    /**
     * Appends the next page for the current filters. It sends the same keys as getData but does
     * not clear mList, and it always ends the load-more animation.
     */
    private void getMoreData(String type, String handleResult) {
        JSONObject object = new JSONObject();
        object.put("current", String.valueOf(mPage));
        object.put("size", "12");
        if (!StringUtil.isSpace(handleResult)) {
            object.put("handleResult", handleResult);
        }
        if (!StringUtil.isSpace(mContent)) {
            object.put("title", mContent);
        }
        if (!StringUtil.isSpace(mStartTime)) {
            object.put("createTimeMin", mStartTime);
        }
        if (!StringUtil.isSpace(mEndTime)) {
            object.put("createTimeMax", mEndTime);
        }
        if (!StringUtil.isSpace(mGroupId)) {
            object.put("teamId", mGroupId);
        }
        if (!StringUtil.isSpace(mCategory)) {
            object.put("type", type);
        }
        WorkFlowMapper.getBacklogList(object.toString(), new OkGoStringCallBack<BackLogBean>(mContext, BackLogBean.class,
                false) {
            @Override
            protected void onSuccess2Bean(BackLogBean body) {
                mList.addAll(body.getData().getRecords());
                if (adapter == null) {
                    initAdapter();
                } else {
                    adapter.notifyDataSetChanged();
                }
                // Paging is finished once the rows held reach the server total or a page comes
                // back short. For example, with a total of 30, pages of 12, 12 and 6 give 30 rows
                // after the third call, which disables further load-more.
                if (mList.size() >= body.getData().getTotal() || body.getData().getRecords().size() < 12) {
                    smartBacklog.finishLoadMoreWithNoMoreData();
                } else {
                    smartBacklog.finishLoadMore();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Ends the load-more animation on failure too, otherwise the footer would keep
                // spinning. mPage is stepped back so the next load-more asks for this page again.
                mPage--;
                smartBacklog.finishLoadMore();
            }
        });
    }

    /**
     * Load-more for the "我发起的" tab. It calls getMyInitiated with isStart "1" and an empty type,
     * never sends handleResult, and always shows the loading indicator.
     */
    private void getMoreMyInitiated() {
        JSONObject object = new JSONObject();
        object.put("current", String.valueOf(mPage));
        object.put("size", "12");
        object.put("isStart", "1");
        object.put("type", "");
        if (!StringUtil.isSpace(mContent)) {
            object.put("title", mContent);
        }
        if (!StringUtil.isSpace(mStartTime)) {
            object.put("createTimeMin", mStartTime);
        }
        if (!StringUtil.isSpace(mEndTime)) {
            object.put("createTimeMax", mEndTime);
        }
        if (!StringUtil.isSpace(mGroupId)) {
            object.put("teamId", mGroupId);
        }
        WorkFlowMapper.getMyInitiated(object.toString(), new OkGoStringCallBack<BackLogBean>(mContext, BackLogBean.class,
                true) {
            @Override
            protected void onSuccess2Bean(BackLogBean body) {
                mList.addAll(body.getData().getRecords());
                if (adapter == null) {
                    initAdapter();
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mList.size() >= body.getData().getTotal() || body.getData().getRecords().size() < 12) {
                    smartBacklog.finishLoadMoreWithNoMoreData();
                } else {
                    smartBacklog.finishLoadMore();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mPage--;
                smartBacklog.finishLoadMore();
            }
        });
    }

    /**
     * First-page counterpart of getMoreMyInitiated. It clears mList on success and resets the
     * no-more-data flag, like getData.
     */
    private void getMyInitiated(boolean isShow) {
        smartBacklog.setNoMoreData(false);
        JSONObject object = new JSONObject();
        object.put("current", String.valueOf(mPage));
        object.put("size", "12");
        object.put("isStart", "1");
        object.put("type", "");
        if (!StringUtil.isSpace(mContent)) {
            object.put("title", mContent);
        }
        if (!StringUtil.isSpace(mStartTime)) {
            object.put("createTimeMin", mStartTime);
        }
        if (!StringUtil.isSpace(mEndTime)) {
            object.put("createTimeMax", mEndTime);
        }
        if (!StringUtil.isSpace(mGroupId)) {
            object.put("teamId", mGroupId);
        }
        WorkFlowMapper.getMyInitiated(object.toString(), new OkGoStringCallBack<BackLogBean>(mContext, BackLogBean.class,
                isShow) {
            @Override
            protected void onSuccess2Bean(BackLogBean body) {
                mList.clear();
                mList.addAll(body.getData().getRecords());
                if (adapter == null) {
                    initAdapter();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Creates the list adapter over mList, sets its empty view, and wires tap and long-press. It
     * runs once, from the first successful load.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBacklog.setLayoutManager(layoutManager);
        adapter = new BacklogAdapter(R.layout.backlog_item_layout, mList);
        rvBacklog.setAdapter(adapter);
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_backlogfragment_layout, null, false);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> {
            onBacklogItemClick(baseQuickAdapter, view1, position);
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (!mCategory.equals("initiated")) {
                    BubbleLayout bubbleLayout = new BubbleLayout(mContext);
                    bubbleLayout.setBubbleColor(Color.parseColor("#FFFFFF"));
                    bubbleLayout.setBubbleRadius(20);
                    bubbleLayout.setLookLength(0);
                    bubbleLayout.setLookWidth(0);
                    View contentView = LayoutInflater.from(mContext).inflate(R.layout.backlog_option_layout, (ViewGroup) view, false);
                    TextView tvTop = contentView.findViewById(R.id.tv_top);
                    // The menu text flips between unpin and pin according to the item's current
                    // isTop flag.
                    if (mList.get(position).getIsTop().equals("1")) {//1是置顶
                        tvTop.setText("取消置顶");
                    } else {
                        tvTop.setText("置顶该协作");
                    }
                    tvTop.setOnClickListener((view1) -> setTop(position, adapter, view1));
                    bubbleDialog = new BubbleDialog(mContext);
                    bubbleDialog.addContentView(contentView)
                            .setClickedView(view)
                            .calBar(true)
                            .setBubbleLayout(bubbleLayout)
                            .autoPosition(Auto.AROUND)
                            .show();
                }
                // Returns true after showing the bubble menu, so the long-press is consumed and
                // no item click follows it.
                return !mCategory.equals("initiated");
            }

            // Toggles the pin on the server by sending isTop 0 when the item is pinned and 1
            // otherwise. The position was captured when the item was long-pressed, so it refers to
            // mList as it was at that moment.
            private void setTop(int position, BaseQuickAdapter adapter, View view) {
                // Closes the menu before the request. bubbleDialog is a field so that this
                // separate method can reach the dialog that the long-press listener created.
                bubbleDialog.dismiss();
                JSONObject object = new JSONObject();
                object.put("todoId", mList.get(position).getTodoId());
                object.put("isTop", mList.get(position).getIsTop().equals("1") ? 0 : 1);
                WorkFlowMapper.topBackLog(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class,
                        false) {
                    @Override
                    protected void onSuccess2Bean(BaseBean body) {
                        // This check reads the flag that is still unchanged, so it tells which
                        // action was just taken. Unpinning reloads page 1 so the server can place
                        // the row again; pinning sets the flag locally and moves the row to the
                        // top without a request.
                        if (mList.get(position).getIsTop().equals("1")) {//1是置顶
                            mPage = 1;
                            getData(mCategory, mType, true);
                        } else {
                            BackLogBean.DataBean.RecordsBean data = mList.get(position);
                            data.setIsTop("1");
                            mList.remove(position);
                            mList.add(0, data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    private BubbleDialog bubbleDialog;

    /**
     * In "我发起的" the detail page opens directly. In every other tab the item's id, position and
     * status are saved first, then the item is marked read and opened through initJump.
     */
    private void onBacklogItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mCategory.equals("initiated")) {//我发起的
                String url = AppConfig.getConfigInfo(mContext).getData().getWorkflow() + "/pages/workflow/approvalRecordDetail?entityId=" + mList.get(position).getEntityId() + "&dataId=" + mList.get(position).getDataId();
                Intent intent1 = new Intent(mContext, EnterpriseAppActivity.class);
                intent1.putExtra("data_groupId", mList.get(position).getTeamId());
                intent1.putExtra("from", "backlog");
                intent1.putExtra("url", url);
                // Request code 2. onActivityResult does not check the request code, so any result
                // coming back to this activity runs its refresh logic.
                startActivityForResult(intent1, 2);
        } else {
            mTemporaryId = mList.get(position).getTodoId();
            mTemporaryPos = position;//两种类型都要记录
            mHandlerResult = mList.get(position).getHandleResult();//跳转之前记录一下
            if (mList.get(position).getTodoType().equals("1")) {//旧版工作流
                if (mList.get(position).getIsRead().equals("0")) {//未读
                    JSONObject object = new JSONObject();
                    object.put("todoId", mList.get(position).getTodoId());
                    WorkFlowMapper.setRedStatus(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class,
                            false) {
                        @Override
                        protected void onSuccess2Bean(BaseBean body) {
                            mList.get(position).setIsRead("1");
                            initJump();
                            updateUnreadNum();
                        }
                    });
                } else {
                    mList.get(position).setIsRead("1");
                    initJump();
                }
            } else if (mList.get(position).getTodoType().equals("2")) {//新版工作流

                mList.get(position).setIsRead("1");
                initJump();
            } else {
                mList.get(position).setIsRead("1");
                initJump();
            }
        }
    }

    private void initJump() {
        if (mList.get(mTemporaryPos).getTodoType().equals("1")) {
            String url = AppConfig.getConfigInfo(mContext).getData().getWorkflow() + "/pages/workflow/approvalRecordDetail?entityId=" + mList.get(mTemporaryPos).getEntityId() + "&dataId=" + mList.get(mTemporaryPos).getDataId();
            Intent intent1 = new Intent(mContext, EnterpriseAppActivity.class);
            intent1.putExtra("data_groupId", mList.get(mTemporaryPos).getTeamId());
            intent1.putExtra("from", "backlog");
            intent1.putExtra("url", url);
            startActivityForResult(intent1, 2);
        } else if (mList.get(mTemporaryPos).getTodoType().equals("2")) {
            String url = AppConfig.getConfigInfo(mContext).getData().getNewYicaiWorkflow() + "/pages/workflow/approvalRecordDetail?entityId=" + mList.get(mTemporaryPos).getEntityId() + "&dataId=" + mList.get(mTemporaryPos).getDataId();
            Intent intent = new Intent(mContext, EnterpriseAppActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("from", "backlog");
            intent.putExtra("data_groupId", mList.get(mTemporaryPos).getTeamId());
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Builds the ten status tabs and selects index 2 ("待处理") to match the default mType "1" and
     * mCategory "approver". Each tap sets the filter fields and starts a refresh.
     */
    private void initTablayout() {
        mTitleList.add(new BacklogTitleBean("全部", 0));
        mTitleList.add(new BacklogTitleBean("我发起的", 0));
        mTitleList.add(new BacklogTitleBean("待处理", 0));
        mTitleList.add(new BacklogTitleBean("已抄送", 0));
        mTitleList.add(new BacklogTitleBean("已同意", 0));
        mTitleList.add(new BacklogTitleBean("已拒绝", 0));
        mTitleList.add(new BacklogTitleBean("已转交", 0));
        mTitleList.add(new BacklogTitleBean("已撤销", 0));
        mTitleList.add(new BacklogTitleBean("已退回", 0));
        mTitleList.add(new BacklogTitleBean("已被他人处理", 0));
        mTitleList.get(2).setSelected(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTitle.setLayoutManager(layoutManager);
        mTitleAdapter = new BacklogTitleAdapter(R.layout.back_title_layout, mTitleList);
        rvTitle.setAdapter(mTitleAdapter);
        mTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped tab stays selected; all the others are cleared before the row is
                // redrawn.
                for (int i = 0; i < mTitleList.size(); i++) {
                    if (position == i) {
                        mTitleList.get(i).setSelected(true);
                    } else {
                        mTitleList.get(i).setSelected(false);
                    }
                }
                mTitleAdapter.notifyDataSetChanged();
                // Tab positions do not equal status codes. For example, tab 6 "已转交" sends mType
                // "6" while tab 7 "已撤销" sends "4". Case 1 leaves mType unchanged, which does not
                // matter because the initiated requests never send it. Each case ends with
                // autoRefresh, which runs onRefresh and picks the endpoint from the new mCategory.
                switch (position) {
                    case 0://全部
                        mType = "";
                        mCategory = "";
                        mPage = 1;
                        rightIcon.setVisibility(View.GONE);
                        smartBacklog.autoRefresh();
                        break;
                    case 1://我发起的
                        mPage = 1;
                        mCategory = "initiated";
                        rightIcon.setVisibility(View.GONE);
                        smartBacklog.autoRefresh();
                        break;
                    case 2://待处理
                        mType = "1";
                        mCategory = "approver";
                        mPage = 1;
                        rightIcon.setVisibility(View.GONE);
                        smartBacklog.autoRefresh();
                        break;
                    case 3://已抄送
                        mType = "";
                        mCategory = "cc";
                        mPage = 1;
                        // The "已抄送" tab is the only one that shows the right icon for clearing cc
                        // unread marks.
                        rightIcon.setVisibility(View.VISIBLE);
                        smartBacklog.autoRefresh();
                        break;
                    case 4://已同意
                        mType = "2";
                        mCategory = "approver";
                        mPage = 1;
                        rightIcon.setVisibility(View.GONE);
                        smartBacklog.autoRefresh();
                        break;
                    case 5://已拒绝
                        mType = "3";
                        mCategory = "approver";
                        mPage = 1;
                        rightIcon.setVisibility(View.GONE);
                        smartBacklog.autoRefresh();
                        break;
                    case 6://已转交
                        mType = "6";
                        mCategory = "approver";
                        mPage = 1;
                        rightIcon.setVisibility(View.GONE);
                        smartBacklog.autoRefresh();
                        break;
                    case 7://已撤销
                        mType = "4";
                        mCategory = "approver";
                        mPage = 1;
                        rightIcon.setVisibility(View.GONE);
                        smartBacklog.autoRefresh();
                        break;
                    case 8://已退回
                        mType = "5";
                        mCategory = "approver";
                        mPage = 1;
                        rightIcon.setVisibility(View.GONE);
                        smartBacklog.autoRefresh();
                        break;
                    case 9://已被他人处理
                        mType = "7";
                        mCategory = "approver";
                        mPage = 1;
                        rightIcon.setVisibility(View.GONE);
                        smartBacklog.autoRefresh();
                        break;
                }
            }
        });
    }

    /**
     * initTablayout must run before updateUnreadNum, because the badge callback writes into
     * mTitleList by index.
     */
    private void initTitle() {
        initTablayout();
        updateUnreadNum();
    }

    /**
     * 更新未读数量
     */
    private void updateUnreadNum() {
        // Loads unread counts without a loading indicator. "全部" shows approval plus cc unread,
        // "待处理" shows approval only, and "已抄送" shows cc only; for example, 3 and 2 give badges of
        // 5, 3 and 2.
        WorkFlowMapper.getBackLogNum(new OkGoStringCallBack<BackLogNumBean>(mContext, BackLogNumBean.class, false) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(BackLogNumBean body) {
                // Skips the update if the ten tabs are not built yet, so the index writes below
                // cannot go out of range.
                if (mTitleList.size() >= 10) {
                    mTitleList.get(0).setNum(body.getData().getApproveUnreadNum() + body.getData().getCcUnreadNum());
                    mTitleList.get(2).setNum(body.getData().getApproveUnreadNum());
                    mTitleList.get(3).setNum(body.getData().getCcUnreadNum());
                    if (mTitleAdapter != null) {
                        mTitleAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }


    /**
     * EventBus handler delivered on the main thread. It reloads badges and the first page of the
     * current tab when an EventRefreshBackBean is posted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventRefreshBackBean event) {
        mPage = 1;
        updateUnreadNum();
        smartBacklog.autoRefresh();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_back_log;
    }

    protected boolean isToolbarVisible() {
        return true;
    }

    /**
     * Sets up the tabs and badges, the refresh and load-more listener, the first load, the team
     * list and the search box, in that order. The listener is attached before the first getData.
     */
    @Override
    public void initData() {
        titleToolBar.setText("协作");
        initTitle();
        smartBacklog.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request. The load-more methods send this new
                // page number and append its records to mList.
                mPage++;
                if (!StringUtil.isSpace(mCategory) && mCategory.equals("initiated")) {
                    getMoreMyInitiated();
                } else {
                    getMoreData(mCategory, mType);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                if (!StringUtil.isSpace(mCategory) && mCategory.equals("initiated")) {
                    getMyInitiated(false);
                } else {
                    getData(mCategory, mType, false);
                }
                // finishRefresh is called right after the request is issued, not when it returns,
                // so the header closes before the new rows appear.
                smartBacklog.finishRefresh();
            }
        });
        // The first load uses "approver" with handleResult "1", which matches the preselected
        // "待处理" tab. It shows the loading indicator.
        getData(mCategory, "1", true);

        //获取所有企业
        getGroupList();

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action runs a search. A blank query shows a toast and
                // keeps the previous mContent filter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeybord(editSearch, mContext);
                    //点击搜索
                    String name = editSearch.getText().toString();
                    if (StringUtil.isSpace(name)) {
                        ToastUtils.showShortToastCenter(mContext, "请输入搜索内容");
                    } else {
                        mContent = editSearch.getText().toString();
                        mPage = 1;
                        if (!StringUtil.isSpace(mCategory) && mCategory.equals("initiated")) {
                            getMyInitiated(true);
                        } else {
                            getData(mCategory, mType, true);
                        }
                    }
                }
                // Returns false so the editor's default handling of the action still runs after
                // the search.
                return false;
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box drops the title filter and reloads page 1 at once; other edits
                // wait for the search key.
                if (s.length() <= 0) {
                    mContent = "";
                    mPage = 1;
                    if (!StringUtil.isSpace(mCategory) && mCategory.equals("initiated")) {
                        getMyInitiated(true);
                    } else {
                        getData(mCategory, mType, true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!mCategory.equals("initiated")) {
            // In the cc tab the row was already marked read locally before opening, so only the
            // badges and the drawing need refreshing.
            if (mCategory.equals("cc")) {
                updateUnreadNum();
                adapter.notifyDataSetChanged();
            } else {
                JSONObject object = new JSONObject();
                object.put("id", mTemporaryId);
                WorkFlowMapper.getBackLogDetail(object.toString(), new OkGoStringCallBack<BackLogDetailBean>(mContext, BackLogDetailBean.class,
                        false) {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    protected void onSuccess2Bean(BackLogDetailBean body) {
                        if (mCategory.equals("approver")) {
                            // Only an item that was pending before opening can leave the pending
                            // list. For example, it was "1" and the detail now returns "2" after
                            // approval, so the row is removed.
                            if (mHandlerResult.equals("1")) {//待处理时，再看一下处理之后的状态
                                if (!body.getData().getHandleResult().equals("1")) {
                                    for (int i = mList.size() - 1; i >= 0; i--) {
                                        if (mTemporaryId.equals(mList.get(i).getTodoId())) {
                                            mList.remove(i);
                                            break;
                                        }
                                    }
                                }
                            }
                            updateUnreadNum();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mPage = 1;
                        // If the status lookup fails, the whole first page is reloaded instead.
                        smartBacklog.autoRefresh();
                    }
                });
            }
        }
    }

    @OnClick({R.id.back, R.id.calendar, R.id.click, R.id.ll_company, R.id.ll_time, R.id.right_icon})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // A single click handler for the toolbar back button, the calendar icon, the company
        // selector, the two filter chips and the right icon.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.calendar:
                // The picker is built and configured only once. Later taps reuse it, so its
                // listener and range are set up a single time.
                if (picker == null) {
                    picker = new CalendarPicker(this);
                    Date currentDate = new Date(System.currentTimeMillis());
                    // 设置可以选择的日期范围
                    Calendar min = DateUtils.calendar(currentDate);
                    // The selectable range runs from the last day of the month twelve months back
                    // to the last day of the month twelve months ahead. For example, on the 15th
                    // of a 30-day month the lower bound is the last day of that month a year
                    // earlier.
                    min.add(Calendar.MONTH, -12);
                    min.set(Calendar.DAY_OF_MONTH, DateUtils.maxDaysOfMonth(min.getTime()));
                    Date minDate = min.getTime();
                    Calendar max = DateUtils.calendar(currentDate);
                    max.setTime(currentDate);
                    max.add(Calendar.MONTH, 12);
                    max.set(Calendar.DAY_OF_MONTH, DateUtils.maxDaysOfMonth(max.getTime()));
                    Date maxDate = max.getTime();
                    picker.setRangeDate(minDate, maxDate);
                    // 设置默认选中的日期范围
                    if (startTimeInMillis == 0 && endTimeInMillis == 0) {
                        startTimeInMillis = currentDate.getTime();
                        endTimeInMillis = currentDate.getTime();
                    }
                    picker.setSelectedDate(startTimeInMillis, endTimeInMillis);
                    ColorScheme colorScheme = new ColorScheme().daySelectBackgroundColor(mContext.getResources().
                            getColor(R.color.colorBlue_1784FF))
                            .dayStressTextColor(mContext.getResources().getColor(R.color.colorBlue_1784FF));
                    picker.setColorScheme(colorScheme);
                    picker.setOnRangeDatePickListener(new OnRangeDatePickListener() {
                        @Override
                        public void onRangeDatePicked(@NonNull Date startDate, @NonNull Date endDate) {
                            try {
                                if (startDate.getTime() == startDate.getTime()) {
                                    // The start is padded to the start of its day and the end to
                                    // the end of its day. Picking the same day twice therefore
                                    // sends a range from 00:00:00 to 23:59:59 of that day, which
                                    // covers the whole date.
                                    mStartTime = TimeUtils.longToString(startDate.getTime(), "yyyy-MM-dd") + " 00:00:00";
                                    mEndTime = TimeUtils.longToString(endDate.getTime(), "yyyy-MM-dd") + " 23:59:59";
                                } else {
                                    mStartTime = TimeUtils.longToString(startDate.getTime(), "yyyy-MM-dd HH:mm:ss");
                                    mEndTime = TimeUtils.longToString(endDate.getTime(), "yyyy-MM-dd HH:mm:ss");
                                }
                                // Shows the time chip and its container with MM-dd labels, then
                                // reloads page 1 with the new range.
                                llWhite.setVisibility(View.VISIBLE);
                                llTime.setVisibility(View.VISIBLE);
                                startTime.setText(TimeUtils.longToString(startDate.getTime(), "MM-dd"));
                                endTime.setText(TimeUtils.longToString(endDate.getTime(), "MM-dd"));
                                mPage = 1;
                                smartBacklog.autoRefresh();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                picker.show();
                break;
            // Opens a bottom sheet listing mGroupList. It runs only when StringUtil.isFastClick()
            // returns true.
            case R.id.click://选择企业
                if (StringUtil.isFastClick()) {
                    NiceDialog.init()
                            .setLayoutId(R.layout.backlog_selected_group_layout)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                                    // Every team's selected flag is cleared first, then only the
                                    // team matching mGroupId is marked. The dialog therefore
                                    // reflects the current filter even though the flags live on
                                    // the shared mGroupList items.
                                    for (int i = 0; i < mGroupList.size(); i++) {
                                        mGroupList.get(i).setSelected(false);
                                    }
                                    if (!StringUtil.isSpace(mGroupId)) {
                                        for (int i = 0; i < mGroupList.size(); i++) {
                                            if (mGroupId.equals(mGroupList.get(i).getTeamId())) {
                                                mGroupList.get(i).setSelected(true);
                                                break;
                                            }
                                        }
                                    }
                                    RecyclerView recyclerView = holder.getView(R.id.rv_dialog);
                                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                                    recyclerView.setLayoutManager(manager);
                                    DialogGroupAdapter dialogGroupAdapter = new DialogGroupAdapter(R.layout.dialog_group_layout, mGroupList);
                                    recyclerView.setAdapter(dialogGroupAdapter);
                                    dialogGroupAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                                        baseNiceDialog.dismiss();
                                        // Picking a team stores its id and name, shows the company
                                        // chip and reloads page 1 with the new teamId filter.
                                        mGroupId = mGroupList.get(position).getTeamId();
                                        mGroupName = mGroupList.get(position).getTeamName();
                                        llWhite.setVisibility(View.VISIBLE);
                                        llCompany.setVisibility(View.VISIBLE);
                                        mCompanyName.setText(mGroupList.get(position).getTeamName());
                                        mPage = 1;
                                        smartBacklog.autoRefresh();
                                    });
                                }
                            })
                            .setOutCancel(true)
                            .setDimAmount(0.5f)
                            .setGravity(Gravity.BOTTOM)
                            .show(getSupportFragmentManager());
                }
                break;
            // Tapping the time chip removes the date filter. The shared container is hidden only
            // if the company chip is also gone.
            case R.id.ll_time:
                llTime.setVisibility(View.GONE);
                if (llCompany.getVisibility() == View.GONE) {
                    llWhite.setVisibility(View.GONE);
                }
                mStartTime = "";
                mEndTime = "";
                mPage = 1;
                smartBacklog.autoRefresh();
                break;
            // Tapping the company chip removes the team filter, the mirror of the time chip case.
            // The container stays visible if the time chip is still shown.
            case R.id.ll_company:
                llCompany.setVisibility(View.GONE);
                if (llTime.getVisibility() == View.GONE) {
                    llWhite.setVisibility(View.GONE);
                }
                mGroupId = "";
                mGroupName = "";
                mPage = 1;
                smartBacklog.autoRefresh();
                break;
            // Confirms, then asks the server to clear all cc unread marks. The dialog runs only
            // when StringUtil.isFastClick() returns true.
            case R.id.right_icon:
                if (StringUtil.isFastClick()) {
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
                                    content.setText("是否清除所有抄送未读");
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
                                            dialog.dismiss();
                                            JSONObject object = new JSONObject();
                                            object.put("str", "cc");
                                            WorkFlowMapper.clearCcReadStatus(object.toString(),
                                                    new OkGoStringCallBack<BaseBean>
                                                    (mContext, BaseBean.class, true) {
                                                @SuppressLint("NotifyDataSetChanged")
                                                @Override
                                                protected void onSuccess2Bean(BaseBean body) {
                                                    // Success is taken only when the response data
                                                    // equals the string "true". Any other value leaves
                                                    // the badges and rows unchanged.
                                                    if (body.getData() != null && body.getData().equals("true")) {
                                                        updateUnreadNum();
                                                        // Refreshes this screen's badges, posts
                                                        // EventRedNumBean for other subscribers, and marks
                                                        // every loaded row read so the list matches without
                                                        // a reload.
                                                        EventBus.getDefault().post(new EventRedNumBean());
                                                        for (int i = 0; i < mList.size(); i++) {
                                                            mList.get(i).setIsRead("1");
                                                        }
                                                        if (adapter != null) {
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    }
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
                break;
        }
    }
}
