/*
 * Shows the regulations of one department in a team, together with its sub-departments, and lets
 * managers open an editor. initData reads groupId, deptId and deptName and sets the title.
 * getAuthority then shows the Edit text if the team is one the user manages for
 * "regulations_manager". initGroupRegulationsAdapter binds two lists to member ArrayLists, and
 * getRegulationsData refills those lists. A sub-department's arrow opens another instance of this
 * screen, and the Edit text opens the editor, both with request code 2. A result code 2 from
 * either reloads the data and sets mUpdate, so a back press here also returns 2 and the change
 * passes up through nested department screens.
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
import com.melnemex.huaxiang.application_center.regulations.adapter.ChildDeptAdapter;
import com.melnemex.huaxiang.application_center.regulations.adapter.GroupRegulationsAdapter;
import com.melnemex.huaxiang.application_center.regulations.bean.GroupAllRegulationsBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.AllGroupBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;

import java.util.ArrayList;

public class DeptRegulationsActivity extends BaseActivity {

    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;//        退出

    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;


    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.rv_regulations)
    RecyclerView rvRegulations;
    //    下级部门
    @BindView(R.id.dept_regulations)
    RecyclerView deptRvRegulations;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;


    private ArrayList<AllGroupBean.DataBean> mGrroupList = new ArrayList<>();

    /**
     * This list object is shared with mGroupRegulationsAdapter, so it must be refilled in place
     * and never reassigned.
     */
    private ArrayList<GroupAllRegulationsBean.DataBean.RegulationsListBean> mRegulationList = new ArrayList<>();
    //    下级目录
    private ArrayList<GroupAllRegulationsBean.DataBean.ChildrenBean> mDeptList = new ArrayList<>();


    private GroupRegulationsAdapter mGroupRegulationsAdapter;
    private ChildDeptAdapter childDeptAdapter;

    private String mGroupId;
    private String mDeptId;
    private String mDeptName;

    /**
     * A string flag holding "no" or "yes". It becomes "yes" after a child screen reports a change
     * and decides whether onBackPressed sets result 2.
     */
    private String mUpdate = "no";

    @Override
    public int bindLayout() {
        return R.layout.activity_dept_regulations;
    }


    /**
     * 获取编辑权限，有管理权限的团队才显示编辑按钮
     */
    private void getAuthority() {

        JSONObject object = new JSONObject();
        object.put("str", "regulations_manager");
        GroupMapper.getGroupByMyManage(object.toString(), new OkGoStringCallBack<AllGroupBean>
                (mContext, AllGroupBean.class, false) {
            @Override
            protected void onSuccess2Bean(AllGroupBean bean) {
                // Edit is shown if any returned team id equals mGroupId. Nothing here hides it, so
                // on a non-match it keeps whatever state the layout gives it.
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (bean.getData().get(i).getTeamId().equals(mGroupId)) {
                        rightText.setText(getString(R.string.edit));
                        rightText.setVisibility(View.VISIBLE);
                        rightText.setTextColor(getResources().getColor(R.color.colorBlack_333333));
                    }
                }
            }
        });
    }

    /**
     * 获取部门规章制度
     */
    private void getRegulationsData() {

        JSONObject object = new JSONObject();
        // The request body carries the department id under "id" plus the team id, both read from
        // the Intent in initData.
        object.put("id", mDeptId);
        object.put("teamId", mGroupId);
        GroupMapper.getRegulationsData(object.toString(), new OkGoStringCallBack<GroupAllRegulationsBean>
                (mContext, GroupAllRegulationsBean.class, false) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(GroupAllRegulationsBean bean) {
                // The empty view is shown only when both the regulations and the sub-department
                // lists come back empty.
                if (bean.getData().getRegulationsList().size() == 0 && bean.getData().getChildren().size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
                // The lists are cleared and refilled in place because the adapters hold these same
                // objects; assigning new lists would leave the adapters showing stale data.
                mRegulationList.clear();
                mDeptList.clear();
                mRegulationList.addAll(bean.getData().getRegulationsList());
                mDeptList.addAll(bean.getData().getChildren());
                // The null checks guard against the adapters not existing yet. In initData the
                // adapters are set up before this request, so both normally refresh.
                if (mGroupRegulationsAdapter != null) {
                    mGroupRegulationsAdapter.notifyDataSetChanged();
                }

                if (childDeptAdapter != null) {
                    childDeptAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initGroupRegulationsAdapter() {

        //    规章制度
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRegulations.setLayoutManager(manager);
        // Nested scrolling is turned off for both lists, so neither handles nested scrolling on
        // its own.
        rvRegulations.setNestedScrollingEnabled(false);
        mGroupRegulationsAdapter = new GroupRegulationsAdapter(R.layout.group_regulations_layout, mRegulationList, false);
        rvRegulations.setAdapter(mGroupRegulationsAdapter);



        //   下级目录
        LinearLayoutManager deptManager = new LinearLayoutManager(mContext);
        deptManager.setOrientation(LinearLayoutManager.VERTICAL);
        deptRvRegulations.setLayoutManager(deptManager);
        deptRvRegulations.setNestedScrollingEnabled(false);
        childDeptAdapter = new ChildDeptAdapter(R.layout.dept_regulations_layout, mDeptList);
        deptRvRegulations.setAdapter(childDeptAdapter);

        // Only taps on the dept_arrow child view open the sub-department; taps on other child
        // views are ignored.
        childDeptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.dept_arrow) {
                    Intent intent=new Intent(mContext, DeptRegulationsActivity.class);
                    intent.putExtra("groupId", mGroupId);
                    // position indexes mDeptList, the same list the adapter displays, so it picks
                    // the tapped department.
                    intent.putExtra("deptId", mDeptList.get(position).getDeptId());
                    intent.putExtra("deptName", mDeptList.get(position).getName());
                    // Request code 2 is matched in onActivityResult, so a change saved deeper down
                    // reloads this screen as well.
                    startActivityForResult(intent,2);
                }
            }
        });
    }


    @Override
    public void initData() {

        Intent intent = getIntent();

        mGroupId = intent.getStringExtra("groupId");
        mDeptId = intent.getStringExtra("deptId");
        mDeptName = intent.getStringExtra("deptName");

        titleToolBar.setText(mDeptName);

        getAuthority();
        // The adapters must exist before getRegulationsData fills their lists; getAuthority runs
        // independently of both.
        initGroupRegulationsAdapter();
        getRegulationsData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the editor and a nested department screen use request 2 and report a change with
        // result 2. Other combinations are ignored.
        if (requestCode == 2 && resultCode == 2) {
            mUpdate = "yes";
            getRegulationsData();
        }
    }

    @Override
    public void onBackPressed() {
        // The result Intent carries no extras; the caller only learns that something changed.
        if (mUpdate.equals("yes")) {
            setResult(2, new Intent());
        }
        super.onBackPressed();
    }

    @OnClick({R.id.backs_tool_bar, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            // The toolbar back button applies the same mUpdate check as the system back press
            // before finishing.
            case R.id.backs_tool_bar:
                if (mUpdate.equals("yes")) {
                    setResult(2, new Intent());
                }
                finish();
                break;
            case R.id.right_text:
                // The editor gets the same team id, department id and name, and is started with
                // request 2 so that its result triggers a reload.
                Intent intent = new Intent(mContext, EditDeptRegulationsActivity.class);
                intent.putExtra("groupId", mGroupId);
                intent.putExtra("deptId", mDeptId);
                intent.putExtra("deptName", mDeptName);
                startActivityForResult(intent,2);
                break;
        }
    }

}
