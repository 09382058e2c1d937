/*
 * Lets the user reorder the apps of one workbench category by dragging rows in a vertical list,
 * then saves that order. initData reads the category id from the intent's "id" extra, fetches its
 * apps into mList, and builds the draggable adapter on the first response. Tapping the right-hand
 * text sends mList's current order to the server; on success the screen finishes with result code
 * 2, which WorkbenchEditActivity checks for. The back bar just finishes.
 */
package com.melnemex.huaxiang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.adapter.WorkbenchSortAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.WorkListBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.WorkMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.ArrayList;

public class WorkbenchSortActivity extends BaseActivity {

    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;

    /**
     * Holds the fetched apps in display order; the adapter is built over it, and the save step
     * reads it as the order to store.
     */
    private ArrayList<WorkListBean.DataBean.SysApplicationVosBean> mList = new ArrayList<>();
    private WorkbenchSortAdapter mAdapter;
    private String mTypeId;

    @Override
    public int bindLayout() {
        return R.layout.activity_workbench_sort;
    }

    /**
     * Built only from the first fetch. The ItemTouchHelper has to be both attached to rvSort and
     * passed to enableDragItem for rows to be draggable.
     */
    private void initAdapter() {
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {

            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSort.setLayoutManager(manager);
        mAdapter = new WorkbenchSortAdapter(mList);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvSort);

        // Swipe directions are start and end, but only dragging is enabled on the adapter here.
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        mAdapter.enableDragItem(itemTouchHelper);
        mAdapter.setOnItemDragListener(onItemDragListener);
        rvSort.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        titleToolBar.setText("排序");
        // The toolbar's right text becomes the confirm action that onClick handles.
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(getResources().getColor(R.color.color_Black_333333));
        rightText.setText("确定");
        Intent intent = getIntent();
        mTypeId = intent.getStringExtra("id");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", mTypeId);
        WorkMapper.getWorkAppById(jsonObject.toString(),
                new OkGoStringCallBack<WorkListBean>(mContext, WorkListBean.class, false) {

                    @Override
                    protected void onSuccess2Bean(WorkListBean bean) {
                        // Each response replaces mList's contents, and unlike the edit screen no
                        // extra entry is appended, so every row is a real app.
                        mList.clear();
                        mList.addAll(bean.getData().get(0).getSysApplicationVos());
                        WorkListBean.DataBean.SysApplicationVosBean bean1 =
                                new WorkListBean.DataBean.SysApplicationVosBean();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            initAdapter();
                        }
                    }
                });
    }

    @OnClick({
            R.id.backs_tool_bar, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_tool_bar:
                finish();
                break;
            case R.id.right_text:
                // The order is sent only when StringUtil.isFastClick returns true.
                if (StringUtil.isFastClick()) {
                    JSONArray jsonArray = new JSONArray();
                    // Each app's list index becomes its sort value as a string: rows A, B, C give
                    // A "0", B "1", C "2", and an empty list sends an empty array.
                    for (int i = 0; i < mList.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("appId", mList.get(i).getId());
                        jsonObject.put("sort", String.valueOf(i));
                        jsonArray.add(jsonObject);
                    }
                    WorkMapper.workbench_sort(jsonArray.toString(),
                            new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                @Override
                                protected void onSuccess2Bean(BaseBean bean) {
                                    ToastUtils.showShortToast(mContext, "已排序");
                                    Intent intent = new Intent();
                                    // Result 2 is the code WorkbenchEditActivity matches with
                                    // SORT_CODE before it refetches; leaving by the back bar sets
                                    // no result in this class.
                                    setResult(2, intent);
                                    finish();
                                }
                            });
                }
                break;
        }
    }
}
