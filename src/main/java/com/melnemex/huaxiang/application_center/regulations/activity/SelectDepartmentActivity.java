/*
 * Lets the user pick one department of a group. initData reads groupId and any preselected id and
 * name, getDeptData loads the departments and marks the preselected one, and initAdapter shows
 * them in a list. Tapping a row makes it the only selected one. Tapping its ll_down child opens
 * SubordinateDepartmentsActivity with request code 2, and a result code 2 from there replaces the
 * current pick. Ensure returns the chosen id and name with result code 2, or just finishes when
 * nothing was chosen. mSelectedDeptId and mSelectedDeptName hold the selection that every one of
 * these paths reads and writes.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.adapter.SelectDepartmentAdapter;
import com.melnemex.huaxiang.activity.team.bean.SelectDepartmentBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;

/**
 * 选择部门  - 下钻部门
 */

public class SelectDepartmentActivity extends BaseActivity {
    @BindView(R.id.backs_toolbar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolbar)
    TextView titleToolBar;
    @BindView(R.id.rv_dept)
    RecyclerView rvDept;
    @BindView(R.id.selected_dept)
    TextView mTvSelectedDept;
    @BindView(R.id.ensure)
    TextView ensure;

    private SelectDepartmentAdapter mAdapter;
    private String mGroupId;
    /**
     * The adapter is handed this same list. Selection flags are changed in place on its items, and
     * the adapter is then told to redraw.
     */
    private ArrayList<SelectDepartmentBean.DataBean> mDeptList = new ArrayList<>();
    /**
     * A null or blank value means nothing is chosen, which makes ensure finish without setting a
     * result.
     */
    private String mSelectedDeptId;
    private String mSelectedDeptName;

    @Override
    public int bindLayout() {
        return R.layout.activity_select_department;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        Intent i = getIntent();
        titleToolBar.setText(R.string.choose_department);
        mGroupId = i.getStringExtra("groupId");
        // The preselection is restored only when selectedId is not blank. The name is read from
        // selectedName with no check of its own.
        if (!StringUtil.isSpace(i.getStringExtra("selectedId"))){
            mSelectedDeptId = i.getStringExtra("selectedId");
            mSelectedDeptName = i.getStringExtra("selectedName");
            mTvSelectedDept.setText("已选择: " + mSelectedDeptName);
        }
        getDeptData();
    }

    private void getDeptData() {
        // The adapter is created only after this request succeeds, so mAdapter stays null until
        // then.
        GroupMapper.getDept("0",mGroupId,true,new OkGoStringCallBack<SelectDepartmentBean>(mContext,SelectDepartmentBean.class,true) {
            @Override
            protected void onSuccess2Bean(SelectDepartmentBean bean) {
                // Items are appended rather than replaced. The list is filled once per screen, by
                // this single call from initData.
                mDeptList.addAll(bean.getData());
                //判断是否有选中
                    for (int i = 0; i < mDeptList.size(); i++) {
                        if (!StringUtil.isSpace(mSelectedDeptId) &&
                                mSelectedDeptId.equals(mDeptList.get(i).getDeptId())){
                            mDeptList.get(i).setSelected(true);
                        }
                    }

                initAdapter();
            }
        });
    }

    /**
     * Builds the vertical list over mDeptList and sets an empty view for when the list has no
     * items. It also installs the row and child click handlers.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvDept.setLayoutManager(linearLayoutManager);
        mAdapter = new SelectDepartmentAdapter(R.layout.select_department_item_layout, mDeptList);
        rvDept.setAdapter(mAdapter);
        View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_dept_item_layout, null, false);
        mAdapter.setEmptyView(mEmptyView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: the tapped position becomes selected and recorded, every other
                // item is cleared, and the whole list is redrawn. For example, with three items
                // and position 1, items 0 and 2 end up unselected.
                for (int i = 0; i < mDeptList.size(); i++) {
                    if (i == position) {
                        mSelectedDeptId = mDeptList.get(i).getDeptId();
                        mSelectedDeptName = mDeptList.get(i).getName();
                        mTvSelectedDept.setText("已选择: " + mSelectedDeptName);
                        mDeptList.get(i).setSelected(true);
                    } else {
                        mDeptList.get(i).setSelected(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the ll_down child drills down, and it acts only when isFastClick returns
                // true.
                if (view.getId() == R.id.ll_down) {
                    if (StringUtil.isFastClick()) {
                        Intent intent = new Intent(mContext, SubordinateDepartmentsActivity.class);
                        // The current pick is forwarded to the sub screen. groupId and the tapped
                        // row's deptId are always sent.
                        if (!StringUtil.isSpace(mSelectedDeptId)) {
                            intent.putExtra("selectedId", mSelectedDeptId);
                            intent.putExtra("selectedName", mSelectedDeptName);
                        }
                        intent.putExtra("groupId", mGroupId);
                        intent.putExtra("deptId", mDeptList.get(position).getDeptId());
                        startActivityForResult(intent, 2);
                    }
                }
            }
        });
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with result code 2 is handled. A blank selectedId leaves the current
        // pick unchanged.
        if (requestCode == 2 && resultCode == 2) {
            if (StringUtil.isSpace(data.getStringExtra("selectedId"))) {
                return;
            }
            mSelectedDeptId = data.getStringExtra("selectedId");
            mSelectedDeptName = data.getStringExtra("selectedName");
            mTvSelectedDept.setText("已选择: " + mSelectedDeptName);
            // Marks the returned department if it is one of this list's items and clears all the
            // others. If it came from a deeper level, no item matches, so every item is cleared
            // while the text still shows the new name.
            for (int i = 0; i < mDeptList.size(); i++) {
                if (!StringUtil.isSpace(mSelectedDeptId)){
                    if (mSelectedDeptId.equals(mDeptList.get(i).getDeptId())) {
                        mDeptList.get(i).setSelected(true);
                    } else {
                        mDeptList.get(i).setSelected(false);
                    }
                }
            }
            // A result that arrives before the department request succeeds only updates the fields
            // and text.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.backs_toolbar,R.id.ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_toolbar:
                finish();
                break;
            case R.id.ensure:
                // Ensure acts only when isFastClick returns true. With no pick it finishes without
                // a result. Otherwise it returns selectedId and selectedName with code 2, the same
                // code the drill-down path checks.
                if (StringUtil.isFastClick()) {
                    if (StringUtil.isSpace(mSelectedDeptId)) {
                        finish();
                    } else {
                        Intent i = new Intent();
                        i.putExtra("selectedId", mSelectedDeptId);
                        i.putExtra("selectedName", mSelectedDeptName);
                        setResult(2, i);
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }
}
