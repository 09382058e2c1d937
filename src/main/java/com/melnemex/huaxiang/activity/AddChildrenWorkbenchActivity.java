/*
 * Shows the child apps of one workbench type, loaded by the id passed in the launching Intent, and
 * lets the user add each app to the workbench or remove it. initData sets the result, requests the
 * list and, on the first success, builds the RecyclerView adapter over the shared mList; later
 * loads only refresh it. Taps on a row's add button go to toggleWorkApp. It sends an add or remove
 * request and, once the server succeeds, flips that row's addTo flag between "0" and "1" and
 * redraws the list.
 */
package com.melnemex.huaxiang.activity;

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
import com.melnemex.huaxiang.adapter.AddChildrenWorkbench;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.WorkChildrenListBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.WorkMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.ArrayList;

public class AddChildrenWorkbenchActivity extends BaseActivity {
    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;

    /**
     * Created by initAdapter on the first successful load and null until then. initData checks for
     * null to choose between building the adapter and refreshing it.
     */
    private AddChildrenWorkbench mAdapter;
    /**
     * Handed to the adapter by reference, so it is always cleared and refilled in place and never
     * replaced. Replacing it would leave the adapter showing the old list.
     */
    private ArrayList<WorkChildrenListBean.DataBean> mList = new ArrayList<>();
    private String mTypeId;
    @BindView(R.id.add_rv)
    RecyclerView addRv;

    @Override
    public int bindLayout() {
        return R.layout.activity_add_children_workbench;
    }

    /**
     * Needs addRv bound and mList already filled. The inflated empty view appears when the server
     * returned no apps.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        addRv.setLayoutManager(manager);
        mAdapter = new AddChildrenWorkbench(R.layout.add_children_workbeanch_layout
                , mList);
        addRv.setAdapter(mAdapter);
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_add_app_layout
                , null, false);
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemChildClickListener((adapter, view1, position) ->
                toggleWorkApp(adapter, view1, position)
        );
    }


    /**
     * 工作台应用操作
     */
    private void toggleWorkApp(BaseQuickAdapter adapter, View view, int position) {
        // Clicks on any other child view of the row are ignored.
        if (view.getId() == R.id.add) {
            if (StringUtil.isFastClick()) {
                // addTo is compared as a string: "0" means not on the workbench and "1" means on
                // it. Any other value matches neither branch, so the tap does nothing.
                if (mList.get(position).getAddTo().equals("0")) {
                    //添加
                    JSONObject object = new JSONObject();
                    // The row's typeId goes out as appId, with hide "0" to put the app on the
                    // workbench.
                    object.put("appId", mList.get(position).getTypeId());
                    object.put("hide", "0");
                    WorkMapper.add_workApp(object.toString(), new OkGoStringCallBack<BaseBean>(
                            mContext,
                            BaseBean.class,
                            true
                    ) {
                        @Override
                        protected void onSuccess2Bean(BaseBean bean) {
                            // The local flag changes only inside the success callback, so a failed
                            // request leaves the row as it was.
                            mList.get(position).setAddTo("1");
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.showShortToast(mContext, "已添加");
                        }
                    });
                } else if (mList.get(position).getAddTo().equals("1")) {
                    //  Remove
                    int index = 0;   //At least one app must stay on the workbench
                    // Counts rows currently at "1". For example, with two such rows the count is 2
                    // and removal goes ahead; with one the count is 1 and the toast is shown
                    // instead.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getAddTo().equals("1")) {
                            index++;
                        }
                    }
                    if (index < 2) {
                        ToastUtils.showShortToastCenter(mContext, "不可全部移除");
                        return;
                    }


                    JSONObject object = new JSONObject();
                    // Uses the same appId as adding; only hide differs.
                    object.put("appId", mList.get(position).getTypeId());
                    object.put("hide", "1");

                    WorkMapper.remove_workApp(object.toString(), new OkGoStringCallBack<BaseBean>(
                            mContext,
                            BaseBean.class,
                            true
                    ) {
                        @Override
                        protected void onSuccess2Bean(BaseBean bean) {
                            // As with adding, the row is marked "0" only after the server accepts
                            // the removal.
                            mList.get(position).setAddTo("0");
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.showShortToast(mContext, "已移除");
                        }
                    });
                }
            }
        }

    }

    @Override
    public void initData() {
        titleToolBar.setText("添加");
        Intent intent = getIntent();
        mTypeId = intent.getStringExtra("id");
        Intent intent1 = new Intent();
        // Result code 3 is set before anything loads, so the caller receives it however this
        // screen is closed.
        setResult(3, intent1);
        JSONObject object = new JSONObject();
        object.put("id", mTypeId);
        WorkMapper.getChildrenWorkAppById(object.toString(), new OkGoStringCallBack<WorkChildrenListBean>(
                mContext,
                WorkChildrenListBean.class,
                false
        ) {
            @Override
            protected void onSuccess2Bean(WorkChildrenListBean bean) {
                mList.clear();
                // An empty data list leaves mList empty, which makes the adapter show its empty
                // view.
                if (bean.getData().size() > 0) {
                    mList.addAll(bean.getData());
                }
                // The adapter is built on the first load only; later loads just notify it, since
                // mList is the same object.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    @OnClick(R.id.backs_toolBar)
    public void onClick() {
        // Closes the screen, returning the result code already set in initData.
        finish();
    }

}
