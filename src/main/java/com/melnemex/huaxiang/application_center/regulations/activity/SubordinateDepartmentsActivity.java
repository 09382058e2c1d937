/*
 * Lets the user pick one department from one level of a group's department tree, and opens further
 * instances of itself to go down into child levels. The incoming intent carries the group, the
 * parent department whose children are listed, and any earlier selection. The list is fetched, the
 * earlier selection is marked, and a tap selects exactly one row. Each child instance, started
 * with request code 2, passes its selection back up with result code 2 when back is pressed.
 * Confirming pushes the choice into whichever of two editing screens is open, then closes every
 * picker screen.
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
import com.melnemex.huaxiang.base.ActivityManager;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;

public class SubordinateDepartmentsActivity extends BaseActivity {
    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.rv_dept)
    RecyclerView rvDept;
    @BindView(R.id.ensure)
    TextView ensure;
    @BindView(R.id.selected_dept)
    TextView mTvSelectedDept;

    /**
     * Rows of the current level; the adapter shares this list, so selection flags set here appear
     * after notifyDataSetChanged.
     */
    private ArrayList<SelectDepartmentBean.DataBean> mDeptList = new ArrayList<>();
    private SelectDepartmentAdapter mAdapter;
    private String mGroupId;
    /**
     * Parent department whose children are requested; a child screen receives the tapped row's id
     * here.
     */
    private String mDeptId;
    /**
     * Current selection, carried across levels; null or blank means nothing is chosen, which
     * suppresses both the result on back press and the hand-off on confirm.
     */
    private String mSelectedId;
    private String mSelectedName;

    @Override
    public int bindLayout() {
        return R.layout.activity_subordinate_departments;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        titleToolBar.setText(R.string.choose_department);
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("groupId");
        mDeptId = intent.getStringExtra("deptId");
        // Only a non-blank id restores the earlier choice and its label; otherwise the label keeps
        // its layout text.
        if (!StringUtil.isSpace(intent.getStringExtra("selectedId"))) {
            mSelectedId = intent.getStringExtra("selectedId");
            mSelectedName = intent.getStringExtra("selectedName");
            mTvSelectedDept.setText("已选择: " + mSelectedName);
        }
        getDeptData();
    }

    private void getDeptData() {
        GroupMapper.getDept(mDeptId, mGroupId, false, new OkGoStringCallBack<SelectDepartmentBean>(mContext, SelectDepartmentBean.class, true) {
            @Override
            protected void onSuccess2Bean(SelectDepartmentBean bean) {
                // Appends rather than replaces; each screen fetches once, so the list starts
                // empty.
                mDeptList.addAll(bean.getData());
                for (int i = 0; i < mDeptList.size(); i++) {
                    // A row is flagged only when its id equals the carried selection, so a choice
                    // made at a deeper level marks nothing here.
                    if (!StringUtil.isSpace(mSelectedId)) {
                        if (mSelectedId.equals(mDeptList.get(i).getDeptId())) {
                            mDeptList.get(i).setSelected(true);
                        }
                    }
                }
                // The adapter is built only after data arrives, so mAdapter stays null until then;
                // onActivityResult checks for that.
                initAdapter();
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvDept.setLayoutManager(layoutManager);
        mAdapter = new SelectDepartmentAdapter(R.layout.select_department_item_layout, mDeptList);
        rvDept.setAdapter(mAdapter);

        // Shown in place of rows when this level has no child departments.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.empty_dept_item_layout, null, false);
        mAdapter.setEmptyView(inflate);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exclusive selection: tapping position 2 of 4 rows sets row 2, clears rows 0, 1
                // and 3, then rebinds them all.
                for (int i = 0; i < mDeptList.size(); i++) {
                    if (i == position) {
                        mSelectedId = mDeptList.get(i).getDeptId();
                        mSelectedName = mDeptList.get(i).getName();
                        mTvSelectedDept.setText("已选择: " + mSelectedName);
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
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // Down control on a row: opens this same screen for that row's children and
                    // passes the group and the current selection so it can be marked there.
                    case R.id.ll_down:
                        if (StringUtil.isFastClick()) {
                            Intent intent = new Intent(mContext, SubordinateDepartmentsActivity.class);
                            if (!StringUtil.isSpace(mSelectedId)) {
                                intent.putExtra("selectedId", mSelectedId);
                                intent.putExtra("selectedName", mSelectedName);
                            }
                            intent.putExtra("groupId", mGroupId);
                            intent.putExtra("deptId", mDeptList.get(position).getDeptId());
                            // Request code 2 is matched in onActivityResult together with result
                            // code 2 set by the child's onBackPressed.
                            startActivityForResult(intent, 2);
                        }
                        break;
                }
            }
        });
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 2; a child closed with no selection sets no result, so nothing
        // changes here.
        if (requestCode == 2 && resultCode == 2) {
            if (!StringUtil.isSpace(data.getStringExtra("selectedId"))) {
                mSelectedId = data.getStringExtra("selectedId");
                mSelectedName = data.getStringExtra("selectedName");
                mTvSelectedDept.setText("已选择: " + mSelectedName);

                // Re-marks this level: the row whose id matches the returned choice is set and
                // every other row is cleared; if the choice came from a deeper level, no row here
                // ends up marked.
                for (int i = 0; i < mDeptList.size(); i++) {
                    if (!StringUtil.isSpace(mSelectedId)) {
                        if (mSelectedId.equals(mDeptList.get(i).getDeptId())) {
                            mDeptList.get(i).setSelected(true);
                        } else {
                            mDeptList.get(i).setSelected(false);
                        }
                    }
                }
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the selection to the parent instance only when one exists; the toolbar back area
        // calls finish() directly and sets no result.
        if (!StringUtil.isSpace(mSelectedId)) {
            Intent intent = new Intent();
            intent.putExtra("selectedId", mSelectedId);
            intent.putExtra("selectedName", mSelectedName);
            setResult(2, intent);
        }
        super.onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.backs_toolBar, R.id.ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_toolBar:
                finish();
                break;
            case R.id.ensure:
                if (StringUtil.isFastClick()) {
                    if (!StringUtil.isSpace(mSelectedId)) {
                        // Pushes the choice straight into whichever editing screen's static
                        // instance is set; either may be null.
                        if (UploadRegulationsActivity.mActivity != null)
                            UploadRegulationsActivity.mActivity.setDeptId(mSelectedId, mSelectedName);
                        if (EditRegulationsDetailActivity.mActivity != null)
                            EditRegulationsDetailActivity.mActivity.setDeptId(mSelectedId, mSelectedName);
                    }
                    // Closes the first-level picker and every nested instance of this screen by
                    // class name; which manager method is called depends on the app's package
                    // name.
                    ArrayList<String> mActivityList = new ArrayList<>();
                    mActivityList.add(SelectDepartmentActivity.class.getName());
                    mActivityList.add(SubordinateDepartmentsActivity.class.getName());
                    if (getPackageName().equals("com.melnemex.huaxiang")) {
                        ActivityManager.getInstance().removeActivity(mActivityList);
                    } else if (getPackageName().equals("com.wtyz.hongling")) {
                        ActivityManager.getInstance().removeActivity(mActivityList);
                    }
                    // Runs whatever the package name, so this screen closes even when neither
                    // branch above matched.
                    finish();
                }
                break;
        }
    }
}
