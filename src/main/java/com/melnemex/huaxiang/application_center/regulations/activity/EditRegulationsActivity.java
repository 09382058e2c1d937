/*
 * Shows a whole group's top-level regulations and its departments so each can be edited, and
 * serves as the entry point to the per-department screens. It requests data with id "0" and the
 * group's teamId, then fills the shared lists in place and notifies both adapters. Regulation rows
 * open the detail editor and department rows open EditDeptRegulationsActivity, both for a result
 * under EDIT_CODE. A returned result 2 triggers a reload and marks the screen as changed, and
 * leaving the screen then reports result 3 to the opener.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.application_center.regulations.adapter.DeptRegulationsAdapter;
import com.melnemex.huaxiang.application_center.regulations.adapter.GroupRegulationsAdapter;
import com.melnemex.huaxiang.application_center.regulations.bean.GroupAllRegulationsBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;

import java.util.ArrayList;

/**
 * 编辑规程
 */
public class EditRegulationsActivity extends BaseActivity {

    @BindView(R.id.rv_regulations)
    RecyclerView rvRegulations;
    @BindView(R.id.dept_regulations)
    RecyclerView deptRvRegulations;
    private GroupRegulationsAdapter mGroupRegulationsAdapter;
    private DeptRegulationsAdapter mDeptRegulationsAdapter;
    private String mGroupId;
    private String mGroupName;
    /**
     * Shared by reference with mGroupRegulationsAdapter, so refills must go through clear and
     * addAll and must not reassign the field.
     */
    private ArrayList<GroupAllRegulationsBean.DataBean.RegulationsListBean> mRegulationList = new ArrayList<>();
    /**
     * Backing list for the department adapter, shared and refilled in the same way.
     */
    private ArrayList<GroupAllRegulationsBean.DataBean.ChildrenBean> mDeptList = new ArrayList<>();
    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;

    /**
     * Becomes "yes" once any child screen reports result 2, and is never reset in this class;
     * onBackPressed uses it.
     */
    private String mUpdate = "no";
    /**
     * Request code for both the detail editor and the department screen; onActivityResult checks
     * it before reloading.
     */
    private int EDIT_CODE = 2;


    /**
     * 获取数据
     */
    private void getRegulationsData() {
        JSONObject jsonObject = new JSONObject();
        // This is the same request as the department screen's, but with the fixed id "0" in place
        // of a department id.
        jsonObject.put("id", "0");
        jsonObject.put("teamId", mGroupId);
        GroupMapper.getRegulationsData(jsonObject.toString(), new OkGoStringCallBack<GroupAllRegulationsBean>
                (mContext, GroupAllRegulationsBean.class, Boolean.FALSE) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(GroupAllRegulationsBean bean) {
                // This screen has no empty-state view; the lists are simply cleared and refilled
                // so the adapters keep their instances.
                mRegulationList.clear();
                mDeptList.clear();
                mRegulationList.addAll(bean.getData().getRegulationsList());
                mDeptList.addAll(bean.getData().getChildren());
                // The adapters exist before the request is sent, and the null checks keep a
                // response from failing if that order ever changes.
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
                // Only the rl_edit child of a regulation row opens the editor, with the row's
                // regulation id and the group id.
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
                // Department rows are opened for a result here, so when a department screen
                // returns result 2 after its own edits, this list reloads as well.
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
        Intent intent = getIntent();
        // The caller must supply the extras groupId and groupName; the name becomes the toolbar
        // title.
        mGroupId = intent.getStringExtra("groupId");
        mGroupName = intent.getStringExtra("groupName");
        titleToolBar.setText(mGroupName);

        // The back area is wired here because this activity's view binding attaches no click
        // listeners. It goes through onBackPressed so that the result code is set.
        backsToolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapters are bound before the request, so the callback updates lists that are
        // already on screen.
        initGroupRegulationsAdapter();
        getRegulationsData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 2 comes from either the detail editor or a department screen that changed
        // something; any other result is ignored.
        if (requestCode == EDIT_CODE && resultCode == 2) {
            mUpdate = "yes";
            getRegulationsData();
        }
    }

    @Override
    public void onBackPressed() {
        // Reports 3, not 2, to the opener when anything changed here or in a screen below, so
        // callers of this screen must check for 3.
        if (mUpdate.equals("yes")) {
            setResult(3, new Intent());
        }
        super.onBackPressed();
    }

    /**
     * 编辑回调
     */
    public void setEditId(String stringExtra) {
        // Opens the detail editor for the given regulation id under EDIT_CODE, so the result is
        // handled like a row edit.
        Intent intent = new Intent(mContext, EditRegulationsDetailActivity.class);
        intent.putExtra("groupId", mGroupId);
        intent.putExtra("id", stringExtra);
        startActivityForResult(intent, EDIT_CODE);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_regulations;
    }
}
