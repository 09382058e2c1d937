/*
 * Shows, for one department of a group, the regulations attached to that department and its child
 * departments, and lets the user open a regulation for editing or go down into a child department.
 * initData reads groupId, deptId and deptName from the launching intent and binds both lists to
 * adapters backed by mRegulationList and mDeptList. It then sends the request; the callback
 * refills those same lists in place and notifies the adapters. When an edit screen returns result
 * 2 the data is reloaded and mUpdate is set, so that leaving this screen reports result 2 to
 * whoever opened it.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.application_center.regulations.adapter.DeptRegulationsAdapter;
import com.melnemex.huaxiang.application_center.regulations.adapter.GroupRegulationsAdapter;
import com.melnemex.huaxiang.application_center.regulations.bean.GroupAllRegulationsBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.AllGroupBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;

import java.util.ArrayList;

/**
 * 编辑小组部门规程
 */
public class EditDeptRegulationsActivity extends BaseActivity {

    @BindView(R.id.rv_regulations)
    RecyclerView rvRegulations;
    @BindView(R.id.dept_regulations)
    RecyclerView deptRvRegulations;

    private GroupRegulationsAdapter mGroupRegulationsAdapter;
    private DeptRegulationsAdapter mDeptRegulationsAdapter;
    private String mGroupId;
    private String mDeptId;
    private String mDeptName;
    private ArrayList<AllGroupBean.DataBean> mGrroupList = new ArrayList<>();
    /**
     * Backing list handed to mGroupRegulationsAdapter by reference; it is cleared and refilled
     * rather than replaced, so the adapter keeps seeing the same instance.
     */
    private ArrayList<GroupAllRegulationsBean.DataBean.RegulationsListBean> mRegulationList = new ArrayList<>();
    /**
     * Backing list for the child-department adapter, shared and refilled in the same way as
     * mRegulationList.
     */
    private ArrayList<GroupAllRegulationsBean.DataBean.ChildrenBean> mDeptList = new ArrayList<>();
    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Request code for every edit screen started from here; onActivityResult reloads only when the
     * returning request matches it.
     */
    private int EDIT_CODE = 2;
    /**
     * Set to "yes" after any edit returns result 2, and never reset in this class; onBackPressed
     * reads it to decide whether to report a change.
     */
    private String mUpdate = "no";

    /**
     * 获取数据
     */
    private void getRegulationsData() {
        // The request body carries this department's id as "id" and the group's id as "teamId",
        // serialized to a JSON string with fastjson.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", mDeptId);
        jsonObject.put("teamId", mGroupId);
        GroupMapper.getRegulationsData(jsonObject.toString(), new OkGoStringCallBack<GroupAllRegulationsBean>
                (mContext, GroupAllRegulationsBean.class, Boolean.FALSE) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(GroupAllRegulationsBean bean) {
                // The empty view is shown only when both the regulation list and the
                // child-department list come back empty.
                if (bean.getData().getRegulationsList().size() == 0
                        && bean.getData().getChildren().size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                }
                // Clearing before addAll replaces the contents instead of appending, so a reload
                // after an edit does not duplicate rows.
                mRegulationList.clear();
                mDeptList.clear();
                mRegulationList.addAll(bean.getData().getRegulationsList());
                mDeptList.addAll(bean.getData().getChildren());
                // initData creates the adapters before sending the request, and these null checks
                // keep a response from failing if that order is ever changed.
                if (mGroupRegulationsAdapter != null) {
                    mGroupRegulationsAdapter.notifyDataSetChanged();
                }
                if (mDeptRegulationsAdapter != null) {
                    mDeptRegulationsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initGroupRegulationsAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRegulations.setLayoutManager(linearLayoutManager);
        rvRegulations.setNestedScrollingEnabled(false);
        mGroupRegulationsAdapter = new GroupRegulationsAdapter(R.layout.group_regulations_layout,
                mRegulationList, true);
        rvRegulations.setAdapter(mGroupRegulationsAdapter);

        mGroupRegulationsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the rl_edit child of a row open the detail editor, passing the
                // group id and that row's regulation id. The result returns to onActivityResult
                // under EDIT_CODE.
                if (view.getId() == R.id.rl_edit) {
                    Intent intent = new Intent(mContext, EditRegulationsDetailActivity.class);
                    intent.putExtra("groupId", mGroupId);
                    intent.putExtra("id", mRegulationList.get(position).getId());
                    startActivityForResult(intent, EDIT_CODE);
                }
            }
        });

        LinearLayoutManager linearLayoutNanager = new LinearLayoutManager(mContext);
        linearLayoutNanager.setOrientation(LinearLayoutManager.VERTICAL);
        deptRvRegulations.setLayoutManager(linearLayoutNanager);
        deptRvRegulations.setNestedScrollingEnabled(false);
        mDeptRegulationsAdapter = new DeptRegulationsAdapter(R.layout.dept_regulations_layout,
                mDeptList, true);

        deptRvRegulations.setAdapter(mDeptRegulationsAdapter);
        mDeptRegulationsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a child department opens another instance of this same activity for that
                // department, so the hierarchy is walked one level at a time.
                if (view.getId() == R.id.rl_dept) {
                    Intent intent = new Intent(mContext, EditDeptRegulationsActivity.class);
                    intent.putExtra("groupId", mGroupId);
                    intent.putExtra("deptId", mDeptList.get(position).getDeptId());
                    intent.putExtra("deptName", mDeptList.get(position).getName());
                    startActivityForResult(intent, EDIT_CODE);
                }
            }
        });
    }


    @Override
    public void initData() {
        // The caller must supply the extras groupId, deptId and deptName; deptName becomes the
        // toolbar title.
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("groupId");
        mDeptId = intent.getStringExtra("deptId");
        mDeptName = intent.getStringExtra("deptName");
        titleToolBar.setText(mDeptName);

        // The adapters are set up before the request is sent, so the lists the callback fills are
        // already bound when the response arrives.
        initGroupRegulationsAdapter();
        getRegulationsData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list reloads only when an edit screen started with EDIT_CODE reports result 2; any
        // other result, including a cancel, leaves the list unchanged.
        if (requestCode == EDIT_CODE && resultCode == 2) {
            mUpdate = "yes";
            getRegulationsData();
        }
    }

    @Override
    public void onBackPressed() {
        // Result 2 tells the opener that something under this department changed; if nothing
        // changed, no result is set here.
        if (mUpdate.equals("yes")) {
            setResult(2, new Intent());
        }
        super.onBackPressed();
    }

    /**
     * The view binding routes both the back area and right_text here. The back area behaves like
     * the system back key, so the same result logic in onBackPressed applies.
     */
    @OnClick({R.id.backs_tool_bar, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_tool_bar:
                onBackPressed();
                break;
        }
    }

    /**
     * 编辑回调
     */
    public void setEditId(String id) {
        // Opens the detail editor for the given regulation id under EDIT_CODE, as a row's edit
        // button does, so its result is handled by onActivityResult.
        Intent intent = new Intent(mContext, EditRegulationsDetailActivity.class);
        intent.putExtra("groupId", mGroupId);
        intent.putExtra("id", id);
        startActivityForResult(intent, EDIT_CODE);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_dept_regulations;
    }
}
