/*
 * Lists the sub-departments of one team department in a vertical RecyclerView whose rows can be
 * dragged to reorder them, and sends the full new order to the server after every drag. initData
 * reads the team id, optional department id and name from the launching intent, then getData
 * fetches the list. The first successful response builds the adapter; later ones only refresh the
 * shared mData list. mDeptId is replaced by the main department id from each response, and the
 * sort request sends that value. Tapping a row opens this same screen for the tapped department,
 * so the tree is walked one level per screen.
 */
package com.melnemex.huaxiang.activity.team;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.adapter.DeptSortAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.ArrayList;

public class DeptSortActivity extends BaseActivity {


    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;

    /**
     * Backing list shared with the adapter, which is built over this same instance, and the
     * drag-end handler reads the order from it, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData=new ArrayList<>();
    private String mGroupId;
    /**
     * Null or blank means the top level, which getData sends as "0"; after a response it holds the
     * main department id from that response.
     */
    private String mDeptId;
    private DeptSortAdapter mAdapter;
    private String mDeptName;

    private void getData(){
        GroupMapper.getGroupTxl(StringUtil.isSpace(mDeptId)?"0":mDeptId, mGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @Override
            @SuppressLint("SetTextI18n")
            protected void onSuccess2Bean(GroupTxlBean deptBean) {
                if (deptBean.getData()!=null) {
                    if (deptBean.getData().getMainDept()!=null){
                        // Overwrites the id taken from the intent, so a later drag sends the
                        // department the server reported as main, not necessarily the one passed
                        // in.
                        mDeptId=deptBean.getData().getMainDept().getDeptId();
                    }

                    mData.clear();
                    mData.addAll(deptBean.getData().getDeptList());
                    // The adapter is created on the first successful response, so initAdapter runs
                    // once and later responses only refresh.
                    if (mAdapter!=null){
                        mAdapter.notifyDataSetChanged();
                    }else {
                        initAdapter();
                    }
                }
            }
        });
    }

    private void initAdapter() {
        OnItemDragListener listener=new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                // Builds {teamId, deptId, deptSortList}, where each entry's sort is its 1-based
                // row position; e.g. rows A, B, C after a drag give A→1, B→2, C→3. The whole list
                // is sent on every drag end, even when the row was dropped where it started.
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("teamId",mGroupId);
                jsonObject.put("deptId",mDeptId);
                JSONArray jsonArray=new JSONArray();
                for (int j = 0; j < mData.size(); j++) {
                    JSONObject info=new JSONObject();
                    info.put("deptId",mData.get(j).getDeptId());
                    info.put("sort",j+1);
                    jsonArray.add(info);
                }
                jsonObject.put("deptSortList",jsonArray);

                GroupMapper.deptSort(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(BaseBean baseBean) {
                        ToastUtils.showShortToastCenter(mContext,"已排序");
                    }
                });

            }
        };

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSort.setLayoutManager(linearLayoutManager);
        mAdapter = new DeptSortAdapter(mData);
        ItemDragAndSwipeCallback dragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvSort);
        dragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        //启用拖拽
        mAdapter.enableDragItem(itemTouchHelper);
        mAdapter.setOnItemDragListener(listener);
        rvSort.setAdapter(mAdapter);
        // Shown by the adapter while mData is empty, e.g. for a department with no
        // sub-departments.
        View emptyview = LayoutInflater.from(mContext).inflate(R.layout.empty_dept_item_layout, null, false);
        mAdapter.setEmptyView(emptyview);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Started without a request code, so the result the child screen sets in initData
                // is not read here.
                Intent intent=new Intent(mContext,DeptSortActivity.class);
                intent.putExtra("groupId",mGroupId);
                intent.putExtra("deptName",mData.get(position).getName());
                intent.putExtra("deptId",mData.get(position).getDeptId());
                startActivity(intent);

            }
        });

    }


    @Override
    public int bindLayout() {
        return R.layout.activity_dept_sort;
    }

    @Override
    public void initData() {
        titleToolBar.setText("部门排序");
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("groupId");
        if (!StringUtil.isSpace(intent.getStringExtra("deptName"))){
            titleToolBar.setText(intent.getStringExtra("deptName"));
        }

        if (!StringUtil.isSpace(intent.getStringExtra("deptId"))) {
            mDeptId = intent.getStringExtra("deptId");
        }

        // Result code 2 with an empty intent is set up front, so the caller receives it whenever
        // this screen closes, whether or not anything was reordered.
        setResult(2,new Intent());
        getData();
    }



    @OnClick(R.id.backs_toolBar)
    public void onClick() {
        finish();
    }
}
