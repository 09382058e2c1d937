/*
 * Lets the user reorder the groups of one workbench category by dragging and then save that order.
 * It loads the same group list the edit screen shows, using the intent's id with hide "0", and
 * lists it vertically with dragging enabled. The confirm text sends each group's typeId with its
 * current index as sort. Once the server accepts, it returns result code 2, which the calling edit
 * screen treats as its signal to reload.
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
import com.melnemex.huaxiang.adapter.WorkbenchChildrenSortAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.WorkChildrenListBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.WorkMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.ArrayList;

public class WorkbenchChildrenSortActivity extends BaseActivity {

    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.right_text)
    TextView rightText;
    /**
     * The confirm handler sends groups in this list's order, and the drag adapter is built over
     * it.
     */
    private ArrayList<WorkChildrenListBean.DataBean> mList = new ArrayList<>();
    private WorkbenchChildrenSortAdapter mAdapter;
    private String mTypeId;

    private void initAdapter() {
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

            }
        };


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSort.setLayoutManager(linearLayoutManager);
        mAdapter = new WorkbenchChildrenSortAdapter(mList);
        // The callback wraps the adapter, ItemTouchHelper attaches it to rvSort, and
        // enableDragItem hands the same helper to the adapter so drags started on an item go
        // through it.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvSort);
        // 左右滑动方向，并开启拖动
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);

        mAdapter.enableDragItem(itemTouchHelper);
        mAdapter.setOnItemDragListener(listener);

        rvSort.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        titleToolBar.setText("排序");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(getResources().getColor(R.color.color_Black_333333));
        rightText.setText("确定");
        Intent intent = getIntent();
        mTypeId = intent.getStringExtra("id");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", mTypeId);
        // Same request as the edit screen's load, but the edit placeholder is not appended here,
        // so only real groups can be sorted.
        jsonObject.put("hide", "0");
        WorkMapper.getChildrenWorkAppById(jsonObject.toString(), new OkGoStringCallBack<WorkChildrenListBean>(mContext, WorkChildrenListBean.class, false) {
            @Override
            protected void onSuccess2Bean(WorkChildrenListBean bean) {
                mList.clear();
                mList.addAll(bean.getData());
                // The adapter, and with it the touch helper, is set up only on the first response,
                // so the helper is never attached twice.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }

            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_workbench_children_sort;
    }

    @OnClick({R.id.backs_tool_bar, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_tool_bar:
                finish();
                break;
            case R.id.right_text:
                // The save request is built only when StringUtil.isFastClick returns true;
                // otherwise the tap does nothing.
                if (StringUtil.isFastClick()) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < mList.size(); i++) {
                        JSONObject item = new JSONObject();
                        item.put("appId", mList.get(i).getTypeId());
                        // Sort values are zero-based indexes sent as strings: groups A, B, C in
                        // that order send sort "0", "1", "2". Each group's typeId is sent under
                        // the key appId.
                        item.put("sort", String.valueOf(i));
                        jsonArray.add(item);
                    }


                    WorkMapper.workbench_sort(jsonArray.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                        @Override
                        protected void onSuccess2Bean(BaseBean bean) {
                            //提示修改成功并且返回
                            ToastUtils.showShortToast(mContext, "已排序");
                            Intent intent = new Intent();



                            // Result code 2 is what WorkBenchChildrenEditActivity checks for
                            // SORT_CODE. Leaving through the back toolbar sets no result, so the
                            // edit screen does not reload.
                            setResult(2, intent);
                            finish();
                        }
                    });
                }




                break;
        }
    }
}
