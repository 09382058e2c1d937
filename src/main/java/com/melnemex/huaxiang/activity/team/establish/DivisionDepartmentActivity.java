/*
 * Shows one department's sub-departments and members in two lists, filled from a single request
 * keyed by department and group id. The launching intent supplies the ids, the department name and
 * a permission flag; only "1" shows a manage button, which opens the manager screen for result.
 * Tapping a sub-department opens another instance of this screen for that department, and tapping
 * a member opens the user info screen. Request code 2 and result code 2 tie the levels together:
 * every instance sets result 2 at start, so when a child screen returns, its parent fetches again.
 */
package com.melnemex.huaxiang.activity.team.establish;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.GroupUserInfoActivity;
import com.melnemex.huaxiang.activity.team.adapter.SubdivisionAdapter;
import com.melnemex.huaxiang.activity.team.bean.SmallTeamUserAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;

import java.util.ArrayList;

/**
 * 细分部门
 */
public class DivisionDepartmentActivity extends BaseActivity {

    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.rv_dept)
    RecyclerView rv_dept;
    @BindView(R.id.rv_user)
    RecyclerView rv_user;
    @BindView(R.id.right_text)    TextView rightText;
    @BindView(R.id.ll_rv)    LinearLayout ll_rv;
    @BindView(R.id.ll_empty)    LinearLayout ll_empty;
    private String mPermission;
    private String mGroupId;
    private String mDeptId;
    /**
     * This list object is handed to mAdapter, so it must be changed in place and not replaced, or
     * the adapter would keep showing the old list.
     */
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();
    private SubdivisionAdapter mAdapter;
    private SmallTeamUserAdapter mUserAdapter;
    /**
     * Shared with mUserAdapter in the same way as mData; row clicks index this list by position.
     */
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();
    private String mDeptName;
    @Override
    public int bindLayout() {
        return R.layout.activity_division_department;
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("group");
        mDeptId = intent.getStringExtra("deptId");
        mPermission = intent.getStringExtra("permission");//1有管理权限，2无管理权限
        mDeptName = intent.getStringExtra("deptName");
        // Names up to 8 characters show whole; a 10-character name shows its first 8 characters
        // followed by "...". A missing name extra makes this throw.
        if (mDeptName.length() <= 8) {
            titleToolBar.setText(mDeptName);
        } else {
            titleToolBar.setText(mDeptName.substring(0, 8) + "...");
        }
        // Any value other than "1", including "2", hides the manage button.
        if (mPermission.equals("1")) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText("管理");
            rightText.setTextColor(getResources().getColor(R.color.colorBlue_2968FF));
            rightText.setOnClickListener(v -> {
                Intent intent1 = new Intent(mContext, DivisionDepartmentManagerActivity.class);
                intent1.putExtra("group", mGroupId);
                intent1.putExtra("deptId", mDeptId);
                intent1.putExtra("deptName", mDeptName);
                // Request code 2 routes the manager screen's result to onActivityResult, which
                // fetches again only if that screen returns result 2.
                startActivityForResult(intent1,2);
            });
        } else {
            rightText.setVisibility(View.GONE);
        }
        // Set before any user action, so however this screen closes, a parent that opened it with
        // request 2 gets result 2 and reloads.
        setResult(2, new Intent());
        // The adapters must exist before the request starts, because its callback calls
        // notifyDataSetChanged on both.
        initAdapter();
        getDeptData();


    }

    private void getDeptData() {
        GroupMapper.getGroupTxl(mDeptId, mGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupTxlBean bean) {
                // Both lists are cleared before adding, so a reload replaces the rows instead of
                // appending duplicates.
                mData.clear();
                mUserData.clear();
                mData.addAll(bean.getData().getDeptList());
                mUserData.addAll(bean.getData().getUserList());
                // The empty view appears only when both lists are empty; one sub-department and no
                // members still shows the lists.
                if (mData.size()<1&&mUserData.size()<1){//列表无数据
                    ll_empty.setVisibility(View.VISIBLE);
                    ll_rv.setVisibility(View.GONE);
                }else {
                    ll_empty.setVisibility(View.GONE);
                    ll_rv.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                mUserAdapter.notifyDataSetChanged();

            }
        });

    }


    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_dept.setLayoutManager(manager);
        rv_dept.setNestedScrollingEnabled(false);
        // Both adapters get "look" mode, so the member adapter hides the status icon on every row.
        mAdapter = new SubdivisionAdapter(R.layout.department_staff_item_layout, mData, "look");
        rv_dept.setAdapter(mAdapter);
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_user.setLayoutManager(manager1);
        rv_user.setNestedScrollingEnabled(false);
        mUserAdapter = new SmallTeamUserAdapter(R.layout.department_user_staff_item_layout, mUserData, "look");
        rv_user.setAdapter(mUserAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //子部门
                Intent intent = new Intent(mContext,DivisionDepartmentActivity.class);
                intent.putExtra("group", mGroupId);
                // Permission is taken from each sub-department's own flag, not inherited from this
                // screen: true gives "1" and false gives "2".
                intent.putExtra("permission", mData.get(position).isHasPermission()?"1":"2");// "1" 有管理权限 ; "2" 无管理权限
                intent.putExtra("deptId", mData.get(position).getDeptId());
                intent.putExtra("deptName", mData.get(position).getName());
                // The nested screen sets result 2 when it starts, so coming back from it always
                // reloads this level.
                startActivityForResult(intent,2);
            }
        });
        mUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GroupUserInfoActivity.class);
                intent.putExtra("userId", mUserData.get(position).getUserId());
                intent.putExtra("group", mGroupId);
                startActivity(intent);
            }
        });

    }

    @OnClick({R.id.backsToolBar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backsToolBar:
                // Finishing keeps the result 2 set in initData, so the parent reloads on this path
                // too.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 covers both the manager screen and nested sub-department screens; other codes
        // are ignored.
        if (requestCode == 2 && resultCode == 2) {
            getDeptData();
        }
    }
}
