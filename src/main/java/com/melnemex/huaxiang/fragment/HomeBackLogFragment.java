/*
 * Shows the user's pending workflow to-do items in a list filtered by a search title, and opens
 * each one in a web-page activity. setSearch calls getData, whose response fills mList; the first
 * successful response also builds the adapter, which displays mList directly. A tap marks an
 * unread item as read on the server before opening it. When the opened screen returns, a detail
 * lookup drops the item if it is no longer pending. A long press pins or unpins an item through a
 * dialog. mList, mPage, mTemporaryId and mTemporaryPos are shared across these asynchronous
 * callbacks.
 */
package com.melnemex.huaxiang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.EnterpriseAppActivity;
import com.melnemex.huaxiang.adapter.BacklogAdapter;
import com.melnemex.huaxiang.application_center.HongLingOAActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.BackLogBean;
import com.melnemex.huaxiang.bean.BackLogDetailBean;
import com.melnemex.huaxiang.bean.EventBackLogBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.WorkFlowMapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HomeBackLogFragment extends BaseFragment {


    @BindView(R.id.rv_search_backlog)
    RecyclerView rvSearchBacklog;
    @BindView(R.id.smart_search_backlog)
    SmartRefreshLayout smartSearchBacklog;

    /**
     * Page number sent as current. Resetting it to 1 makes the next response clear mList and
     * refill it from scratch.
     */
    int mPage = 1;
    /**
     * Handed to the adapter by reference, so changes here show after a notify call. Callbacks
     * index it by adapter position.
     */
    ArrayList<BackLogBean.DataBean.RecordsBean> mList = new ArrayList<>();
    private BacklogAdapter adapter;
    private String mSearchContent;
    /**
     * Id and position of the item last tapped, kept until onActivityResult uses them to recheck
     * and possibly remove that item.
     */
    private String mTemporaryId;
    private int mTemporaryPos;
    UserInfoBean mUserInfoBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.homebacklog_fragment_layout;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Read once at view setup. Its phone number goes into the HongLing page URL.
        mUserInfoBean = AppConfig.getUserInfo(mContext);
        // Refresh restarts at page 1 and load-more advances mPage. Each closes its indicator right
        // after issuing the request rather than in the response callback.
        smartSearchBacklog.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                getData();
                smartSearchBacklog.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getData();
                smartSearchBacklog.finishRefresh();
            }
        });
        // Both gestures start disabled, so within this class the first fetch comes from setSearch.
        smartSearchBacklog.setEnableLoadMore(false);
        smartSearchBacklog.setEnableRefresh(false);
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Requests up to 1000 items per page with handleResult 1 and the current search title. With
     * mPage 1 the response replaces mList. Otherwise it is appended, so page 2 adds its records
     * after the existing ones.
     */
    final void getData() {
        JSONObject json = new JSONObject();
        json.put("current", String.valueOf(mPage));
        json.put("size", "1000");
        json.put("handleResult", "1");
        json.put("title", mSearchContent);
        WorkFlowMapper.getBacklogList(json.toString(), new OkGoStringCallBack<BackLogBean>(mContext, BackLogBean.class, false) {
            @Override
            protected void onSuccess2Bean(BackLogBean bean) {
                if (mPage == 1) {
                    mList.clear();
                }
                mList.addAll(bean.getData().getRecords());
                // The adapter is created on the first successful response, so the RecyclerView has
                // no layout manager or adapter before then.
                if (adapter == null) {
                    initAdapter();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvSearchBacklog.setLayoutManager(layoutManager);
        adapter = new BacklogAdapter(R.layout.backlog_item_layout, mList);
        rvSearchBacklog.setAdapter(adapter);
        // Shown by the adapter whenever mList has no items, for example when the search matches
        // nothing.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.empty_backlogfragment_layout, null, false);
        adapter.setEmptyView(inflate);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Saved before opening so onActivityResult knows which item to look up and where it
            // sits in mList.
            mTemporaryId = mList.get(position).getTodoId();
            mTemporaryPos = position;
            // Unread items are marked as read on the server before being opened
            if (mList.get(position).getIsRead().equals("0")) {
                JSONObject json = new JSONObject();
                json.put("todoId", mList.get(position).getTodoId());
                WorkFlowMapper.setRedStatus(json.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(BaseBean bean) {
                        // The read flag is set locally only inside this success callback. If the
                        // server call fails, neither the flag changes nor the screen opens.
                        mList.get(position).setIsRead("1");
                        // Items with isLtw 1 open the HongLing page, with the user's phone and the
                        // item's ids as query parameters. All others open the approval record
                        // detail page by entityId and dataId.
                        if (mList.get(position).getIsLtw().equals("1")) {
                            String util = AppConfig.getHongLingUrl(mContext) + "/?phone=" + mUserInfoBean.getData().getPhone() + "&id=" +
                                    mList.get(position).getLtwTodoId() + "&dataId=" + mList.get(position).getDataId() + "&moduleId=" + mList.get(position).getModuleId() +
                                    "&isHandle=" + mList.get(position).getHandleResult() + "&companyId=" + mList.get(position).getCompanyId();
                            Intent intent = new Intent(mContext, HongLingOAActivity.class);
                            intent.putExtra("url", util);
                            startActivityForResult(intent, 2);
                        } else {
                            String util = AppConfig.getExamineUrl(mContext) + "/pages/workflow/approvalRecordDetail?" +
                                    "entityId=" + mList.get(position).getEntityId() + "&dataId=" + mList.get(position).getDataId();
                            Intent intent = new Intent(mContext, EnterpriseAppActivity.class);
                            intent.putExtra("url", util);
                            startActivityForResult(intent, 2);
                        }
                    }
                });
            } else {
                // Already-read items open the same two pages directly, without the server call.
                if (mList.get(position).getIsLtw().equals("1")) {
                    String util = AppConfig.getHongLingUrl(mContext) + "/?phone=" + mUserInfoBean.getData().getPhone() + "&id=" +
                            mList.get(position).getLtwTodoId() + "&dataId=" + mList.get(position).getDataId() + "&moduleId=" + mList.get(position).getModuleId() +
                            "&isHandle=" + mList.get(position).getHandleResult() + "&companyId=" + mList.get(position).getCompanyId();
                    Intent intent = new Intent(mContext, HongLingOAActivity.class);
                    intent.putExtra("url", util);
                    startActivityForResult(intent, 2);
                } else {
                    String util = AppConfig.getExamineUrl(mContext) + "/pages/workflow/approvalRecordDetail?" +
                            "entityId=" + mList.get(position).getEntityId() + "&dataId=" + mList.get(position).getDataId();
                    Intent intent = new Intent(mContext, EnterpriseAppActivity.class);
                    intent.putExtra("url", util);
                    startActivityForResult(intent, 2);
                }
            }
        });
        // Long press opens a dialog to pin or unpin the item
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
                NiceDialog.init()
                        .setLayoutId(R.layout.backlog_option_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                                TextView textView = holder.getView(R.id.tv_top);
                                // The label follows the current flag: the unpin text for isTop 1,
                                // the pin text for anything else.
                                if (mList.get(position).getIsTop().equals("1")) {
                                    textView.setText("取消置顶");
                                } else {
                                    textView.setText("置顶");
                                }
                                textView.setOnClickListener(v -> {
                                    dialog.dismiss();
                                    JSONObject json = new JSONObject();
                                    json.put("todoId", mList.get(position).getTodoId());
                                    // Sends the opposite flag: an item with isTop 1 is sent 0, and
                                    // any other value is sent 1.
                                    json.put("isTop", mList.get(position).getIsTop().equals("1") ? 0 : 1);
                                    WorkFlowMapper.topBackLog(json.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                        @Override
                                        protected void onSuccess2Bean(BaseBean bean) {
                                            // Unpinning reloads the list; pinning moves the item to the top locally
                                            if (mList.get(position).getIsTop().equals("1")) {
                                                mPage = 1;
                                                getData();
                                            } else {
                                                // Pinning needs no reload. For example, the item at
                                                // position 3 goes to index 0, and the items at 0 to
                                                // 2 shift to 1 to 3.
                                                BackLogBean.DataBean.RecordsBean recordsBean = mList.get(position);
                                                recordsBean.setIsTop("1");
                                                mList.remove(position);
                                                mList.add(0, recordsBean);
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                });
                            }
                        })
                        .setOutCancel(true)
                        .setDimAmount(0.5f)
                        .show(getChildFragmentManager());
                // Returning true reports the long press as consumed, so no click follows it.
                return true;
            }
        });
    }

    /**
     * Runs whenever a started activity returns, whatever the request or result code. It posts an
     * EventBackLogBean for other subscribers, then fetches the detail of the item saved in
     * mTemporaryId and decides whether to keep it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventBus.getDefault().post(new EventBackLogBean());
        JSONObject json = new JSONObject();
        json.put("id", mTemporaryId);
        WorkFlowMapper.getBackLogDetail(json.toString(), new OkGoStringCallBack<BackLogDetailBean>(mContext, BackLogDetailBean.class, false) {
            @Override
            protected void onSuccess2Bean(BackLogDetailBean bean) {
                // Drop the opened item once it is no longer pending
                if (!bean.getData().getHandleResult().equals("1")) {
                    mList.remove(mTemporaryPos);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Starts a new search: stores the title and restarts at page 1, so the response replaces the
     * current list.
     */
    public void setSearch(String search) {
        mSearchContent = search;
        mPage = 1;
        getData();
    }
}
