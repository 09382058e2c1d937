/*
 * Shows the user's pending to-do items (handleResult "1", twelve per page) in a pull-to-refresh
 * list, opens an item in one of two web-based screens, and lets a long press pin or unpin it.
 * getData fetches a page and either replaces or extends mList, which the adapter and every click
 * handler share; the adapter is only built once the first load succeeds. A tap records the item's
 * id, marks it read on the server if needed, then starts a detail screen for a result, and
 * onActivityResult re-checks that item and drops it once it is no longer pending. Search,
 * home-refresh and to-do refresh events all reload from page 1.
 */
package com.melnemex.huaxiang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.melnemex.huaxiang.bean.EventHomeRefreshBean;
import com.melnemex.huaxiang.bean.EventRefreshBackBean;
import com.melnemex.huaxiang.bean.EventSearchBean;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BacklogFragment extends BaseFragment {

    @BindView(R.id.rv_backlog)
    RecyclerView rvBacklog;
    @BindView(R.id.smart_backlog)
    SmartRefreshLayout smartBacklog;
    private BacklogAdapter adapter;
    /**
     * 1-based page number sent as "current"; load-more raises it, while refresh and the EventBus
     * events set it back to 1 so the next successful load clears the list.
     */
    int mPage = 1;
    /**
     * Id of the most recently tapped item, which onActivityResult uses to fetch that item's detail
     * after the opened screen returns.
     */
    private String mTemporaryId;
    private int mTemporaryPos;
    /**
     * Backing data handed to BacklogAdapter when it is created; the code only changes it in place
     * and then calls notifyDataSetChanged.
     */
    ArrayList<BackLogBean.DataBean.RecordsBean> mList = new ArrayList<>();
    private UserInfoBean mUserInfoBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.backlog_fragment_layout;
    }

    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Read once here; its phone number is placed in every HongLing URL built on tap.
        mUserInfoBean = AppConfig.getUserInfo(mContext);
        smartBacklog.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, and finishLoadMore is called at once
                // rather than when the response arrives.
                mPage++;
                getData();
                smartBacklog.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getData();
                smartBacklog.finishRefresh();
            }
        });
        // First load; initAdapter runs from this request's success callback, so the list has no
        // adapter until then.
        getData();
    }

    /**
     * Builds the vertical list, the empty-state view and both click handlers; getData calls it
     * only while adapter is still null, so it runs once.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvBacklog.setLayoutManager(layoutManager);
        adapter = new BacklogAdapter(R.layout.backlog_item_layout, mList);
        rvBacklog.setAdapter(adapter);
        //空数据时显示的view
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_backlogfragment_layout, null, false);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            mTemporaryId = mList.get(position).getTodoId();
            mTemporaryPos = position;
            // An unread item ("0") is first marked read on the server, and it is flagged "1"
            // locally and opened only in onSuccess2Bean.
            if (mList.get(position).getIsRead().equals("0")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("todoId", mList.get(position).getTodoId());
                WorkFlowMapper.setRedStatus(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(BaseBean bean) {
                        mList.get(position).setIsRead("1");
                        // isLtw "1" opens HongLingOAActivity with a query built from phone,
                        // LtwTodoId, dataId, moduleId, handleResult and companyId; any other value
                        // opens the approval record page in EnterpriseAppActivity.
                        if (mList.get(position).getIsLtw().equals("1")) {
                            String hongLingUrl = AppConfig.getHongLingUrl(mContext) + "/?phone=" + mUserInfoBean.getData().getPhone() + "&id=" + mList.get(position).getLtwTodoId()
                                    + "&dataId=" + mList.get(position).getDataId() + "&moduleId=" + mList.get(position).getModuleId()
                                    + "&isHandle=" + mList.get(position).getHandleResult()
                                    + "&companyId=" + mList.get(position).getCompanyId();
                            Intent intent = new Intent(mContext, HongLingOAActivity.class);
                            intent.putExtra("url", hongLingUrl);
                            // onActivityResult does not test the request code or result code, so
                            // any return from this screen triggers the recheck.
                            startActivityForResult(intent, 2);
                        } else {
                            //企业应用
                            String enterpriseUrl = AppConfig.getExamineUrl(mContext) + "/pages/workflow/approvalRecordDetail?entityId=" + mList.get(position).getEntityId() + "&dataId=" + mList.get(position).getDataId();
                            Intent intent = new Intent(mContext, EnterpriseAppActivity.class);
                            intent.putExtra("url", enterpriseUrl);
                            startActivityForResult(intent, 2);
                        }
                    }
                });
            } else {
                // Items that are already read skip the server call and open the same two targets
                // directly.
                if (mList.get(position).getIsLtw().equals("1")) {
                    String hongLingUrl = AppConfig.getHongLingUrl(mContext) + "/?phone=" + mUserInfoBean.getData().getPhone() +
                            "&id=" + mList.get(position).getLtwTodoId()
                            + "&dataId=" + mList.get(position).getDataId() + "&moduleId=" + mList.get(position).getModuleId()
                            + "&isHandle=" + mList.get(position).getHandleResult()
                            + "&companyId=" + mList.get(position).getCompanyId();
                    Intent intent = new Intent(mContext, HongLingOAActivity.class);
                    intent.putExtra("url", hongLingUrl);
                    startActivityForResult(intent, 2);
                } else {
                    String enterpriseUrl = AppConfig.getExamineUrl(mContext) + "/pages/workflow/approvalRecordDetail?entityId=" + mList.get(position).getEntityId() + "&dataId=" + mList.get(position).getDataId();
                    Intent intent = new Intent(mContext, EnterpriseAppActivity.class);
                    intent.putExtra("url", enterpriseUrl);
                    startActivityForResult(intent, 2);
                }
            }
        });
        // A long press opens a dialog whose single action pins or unpins the pressed item.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                NiceDialog.init()
                        .setLayoutId(R.layout.backlog_option_layout)     // 设置dialog布局文件
                        .setConvertListener(new ViewConvertListener() {   // 进行相关View操作的回调
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                TextView tvTop = holder.getView(R.id.tv_top);
                                if (mList.get(position).getIsTop().equals("1")) {
                                    tvTop.setText("\u53d6\u6d88\u7f6e\u9876");
                                } else {
                                    tvTop.setText("\u7f6e\u9876");
                                }
                                tvTop.setOnClickListener(v -> {
                                    dialog.dismiss();
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("todoId", mList.get(position).getTodoId());
                                    // Sends the opposite of the item's current state: isTop "1"
                                    // sends 0 and anything else sends 1.
                                    jsonObject.put("isTop", mList.get(position).getIsTop().equals("1") ? 0 : 1);
                                    WorkFlowMapper.topBackLog(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                        @Override
                                        protected void onSuccess2Bean(BaseBean bean) {
                                            // isTop is still the old value here. Unpinning reloads
                                            // page 1 so the server decides the order. Pinning sets
                                            // "1" locally and moves the item to the top without a
                                            // reload, so pinning position 3 moves items 0..2 down
                                            // to 1..3.
                                            if (mList.get(position).getIsTop().equals("1")) {
                                                mPage = 1;
                                                getData();
                                            } else {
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
                        .setOutCancel(true)     // 点击空白处可取消
                        .setDimAmount((float) 0.5)
                        .show(getChildFragmentManager());
                // Returns true, so the long press is reported as consumed.
                return true;
            }
        });
    }

    /**
     * The page is copied into a final local so the callback acts on the page it requested. If a
     * refresh resets mPage while a page-3 request is pending, that late reply is still appended
     * rather than clearing the list.
     */
    final void getData() {
        JSONObject jsonObject = new JSONObject();
        final int page = mPage;
        jsonObject.put("current", String.valueOf(page));
        jsonObject.put("size", "12");
        jsonObject.put("handleResult", "1");
        WorkFlowMapper.getBacklogList(jsonObject.toString(), new OkGoStringCallBack<BackLogBean>(mContext, BackLogBean.class, false) {
            @Override
            protected void onSuccess2Bean(BackLogBean bean) {
                // Posted after each successful load, before the list is updated.
                EventBus.getDefault().post(new EventBackLogBean());
                // Page 1 replaces the list; any later page is appended to the end.
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(bean.getData().getRecords());
                if (adapter == null) {
                    initAdapter();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Posted on every return, whatever the result code.
        EventBus.getDefault().post(new EventBackLogBean());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", mTemporaryId);
        WorkFlowMapper.getBackLogDetail(jsonObject.toString(), new OkGoStringCallBack<BackLogDetailBean>(mContext, BackLogDetailBean.class, false) {
            @Override
            protected void onSuccess2Bean(BackLogDetailBean bean) {
                // An item no longer in handleResult "1" was dealt with on the detail screen, so it
                // is dropped from the list by its id.
                if (!bean.getData().getHandleResult().equals("1")) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (TextUtils.equals(mList.get(i).getTodoId(), mTemporaryId)) {
                            mList.remove(i);
                            break;
                        }
                    }
                }
                // Runs even when nothing was removed, so the list also redraws the isRead change
                // made before opening.
                adapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * This handler and the home-refresh and to-do push handlers below ignore their event's payload
     * and reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventSearchBean bean) {
        mPage = 1;
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventHomeRefreshBean bean) {
        mPage = 1;
        getData();
    }

    /** A to-do push arrived (MyJPushReceiver): the list reloads from its first page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventRefreshBackBean bean) {
        mPage = 1;
        getData();
    }
}
