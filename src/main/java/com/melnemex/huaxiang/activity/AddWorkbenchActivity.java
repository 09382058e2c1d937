/*
 * Lists the apps of one workbench type, requested by the id from the launching Intent, and lets
 * the user add any app not yet on the workbench. initData sets result code 3 and loads the list,
 * building the adapter over the shared mList on the first success. Tapping add on a row not yet
 * added sends an add request. On success the row is marked "1", the list is redrawn and an
 * EventWorkbenchBean is posted on the default EventBus so subscribers can react. There is no
 * remove path on this screen.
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
import com.melnemex.huaxiang.adapter.AddWorkbenchAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.EventWorkbenchBean;
import com.melnemex.huaxiang.bean.WorkListBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.WorkMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddWorkbenchActivity extends BaseActivity {
    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;

    private AddWorkbenchAdapter mAdapter;
    /**
     * Shared with the adapter by reference. It holds only the apps of the first data group
     * returned.
     */
    private ArrayList<WorkListBean.DataBean.SysApplicationVosBean> mList = new ArrayList<>();
    private String mTypeId;
    @BindView(R.id.add_rv)
    RecyclerView addRv;

    @Override
    public int bindLayout() {
        return R.layout.activity_add_workbench;
    }

    /**
     * Runs once, from the first successful load; the empty view covers an empty first group.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        addRv.setLayoutManager(manager);
        mAdapter = new AddWorkbenchAdapter(R.layout.add_workbench_item_layout
                , mList);
        addRv.setAdapter(mAdapter);
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_add_app_layout
                , null, false);
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.add) {
                    if (StringUtil.isFastClick()) {

                        // Any addTo other than "1", not only "0", counts as not added. Rows
                        // already added ignore the tap.
                        if (!mList.get(position).getAddTo().equals("1")) {
                            //add
                            JSONObject object = new JSONObject();
                            // Here the row's id, not a typeId, is sent as appId, with hide "0".
                            object.put("appId", mList.get(position).getId());
                            object.put("hide", "0");
                            WorkMapper.add_workApp(object.toString(), new OkGoStringCallBack<BaseBean>(
                                    mContext,
                                    BaseBean.class,
                                    false
                            ) {
                                @Override
                                protected void onSuccess2Bean(BaseBean bean) {
                                    // The flag is set only after the server succeeds, so a failed
                                    // request leaves the row tappable.
                                    mList.get(position).setAddTo("1");
                                    mAdapter.notifyDataSetChanged();
                                    // Posted only on success, so subscribers hear only about
                                    // additions the server accepted.
                                    EventBus.getDefault().post(new EventWorkbenchBean());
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
        titleToolBar.setText("添加");
        Intent intent = getIntent();
        mTypeId = intent.getStringExtra("id");
        Intent intent1 = new Intent();
        // Result code 3 is set up front, so the caller gets it whenever the screen closes.
        setResult(3, intent1);
        JSONObject object = new JSONObject();
        object.put("id", mTypeId);
        WorkMapper.get_workApp(object.toString(), new OkGoStringCallBack<WorkListBean>(
                mContext,
                WorkListBean.class,
                false
        ) {
            @Override
            protected void onSuccess2Bean(WorkListBean bean) {
                mList.clear();
                // Only the first element of data is used, and its sysApplicationVos fill the list.
                // An empty data list leaves mList empty and shows the empty view.
                if (bean.getData().size() > 0) {
                    mList.addAll(bean.getData().get(0).getSysApplicationVos());
                }
                // The adapter is built on the first load; later loads only notify it.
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
        finish();
    }

}
