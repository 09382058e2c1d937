/*
 * Shows one department of a group as two lists, its sub-departments and its members, and lets the
 * user drill into a sub-department, edit a member, add members or sub-departments, or open
 * department settings. Both lists are loaded together by getDeptData(), which refills the two
 * lists that the adapters already hold and toggles an empty view. Each child screen is started
 * with its own request code, and onActivityResult reloads, retitles or closes depending on which
 * code pair comes back. An event bus subscription gives one more way to trigger a reload.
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
import com.melnemex.huaxiang.activity.team.adapter.SubdivisionAdapter;
import com.melnemex.huaxiang.activity.team.bean.SmallTeamUserAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.EventInformTxlBean;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DivisionDepartmentManagerActivity extends BaseActivity {


    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;

    @BindView(R.id.rv_dept)
    RecyclerView rv_dept;

    @BindView(R.id.rv_user)
    RecyclerView rv_user;

    @BindView(R.id.add_members)
    TextView addMembers;

    @BindView(R.id.add_subdivision)
    TextView addSubdivision;

    @BindView(R.id.group_setting)
    TextView groupSetting;

    @BindView(R.id.ll_rv)
    LinearLayout ll_rv;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    private String mGroupId;//群id
    /**
     * Department whose contents are listed; sent to the server and passed on to every child
     * screen.
     */
    private String mDeptId;
    /**
     * Shown in the title and passed to child screens; a rename through settings replaces it.
     */
    private String mDeptName;
    private SubdivisionAdapter mAdapter;
    /**
     * The adapters are built over these exact list objects, so they are cleared and refilled in
     * place, never reassigned, or the adapters would keep showing stale lists.
     */
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();
    private SmallTeamUserAdapter mUserAdapter;
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_division_department_manager;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("group");
        mDeptId = intent.getStringExtra("deptId");
        mDeptName = intent.getStringExtra("deptName");
        // Titles longer than 8 characters are cut with an ellipsis, e.g. a 10-character name shows
        // its first 8 characters plus "...".
        if (mDeptName.length() <= 8) {
            titleToolBar.setText(mDeptName);
        } else {
            titleToolBar.setText(mDeptName.substring(0, 8) + "...");
        }

        // Adapters must exist before the load starts, because the success callback notifies both
        // of them.
        initAdapter();
        getDeptData();

        // Result code 2 is set up front, so when this screen was opened from a parent copy of
        // itself with request 2, the parent's onActivityResult reloads on return.
        setResult(2, new Intent());
    }

    private void getDeptData() {

        // Fetches sub-departments and members in one call; the empty view shows only when both
        // lists come back empty.
        GroupMapper.getGroupTxl(mDeptId, mGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupTxlBean bean) {

                mData.clear();
                mUserData.clear();
                mData.addAll(bean.getData().getDeptList());
                mUserData.addAll(bean.getData().getUserList());
                if (mData.size() < 1 && mUserData.size() < 1){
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

        LinearLayoutManager mManager = new LinearLayoutManager(mContext);
        mManager.setOrientation(RecyclerView.VERTICAL);//设置为垂直布局，这也是默认的
        rv_dept.setLayoutManager(mManager);
        rv_dept.setNestedScrollingEnabled(false);

        // The "manage" argument is passed to both adapters.
        mAdapter = new SubdivisionAdapter(R.layout.department_staff_item_layout, mData, "manage");
        rv_dept.setAdapter(mAdapter);

        LinearLayoutManager mUserManager = new LinearLayoutManager(mContext);
        mUserManager.setOrientation(RecyclerView.VERTICAL);//设置为垂直布局，这也是默认的
        rv_user.setLayoutManager(mUserManager);
        rv_user.setNestedScrollingEnabled(false);

        mUserAdapter = new SmallTeamUserAdapter(R.layout.department_user_staff_item_layout, mUserData, "manage");
        rv_user.setAdapter(mUserAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DivisionDepartmentManagerActivity.class);
                intent.putExtra("group", mGroupId);
                intent.putExtra("deptId", mData.get(position).getDeptId());
                intent.putExtra("deptName", mData.get(position).getName());

                // Opens this same activity for the tapped sub-department with request 2; the
                // child's result of 2 makes this screen reload on return.
                startActivityForResult(intent, 2);
            }
        });

        mUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, EditingStaffActivity.class);
            intent.putExtra("userId", mUserData.get(position).getUserId());
            intent.putExtra("group", mGroupId);

            // Request 6 only triggers a reload when the editing screen returns result code 2.
            startActivityForResult(intent, 6);

        });


    }

    @OnClick({R.id.backs_tool_bar, R.id.add_members, R.id.add_subdivision, R.id.group_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_tool_bar:
                finish();
                break;
            case R.id.add_members:
                Intent intent = new Intent(mContext, SelecteMemebersActivity.class);
                intent.putExtra("groupId", mGroupId);
                intent.putExtra("deptId", mDeptId);
                intent.putExtra("type", "exist");
                // The current member list goes along as a serializable extra, so its elements must
                // also be serializable when the intent is delivered.
                intent.putExtra("has", mUserData);
                startActivityForResult(intent, 3);

                break;
            case R.id.add_subdivision:
                Intent intentSub = new Intent(mContext, AddDepartmentActivity.class);
                intentSub.putExtra("deptId", mDeptId);
                intentSub.putExtra("groupId", mGroupId);
                intentSub.putExtra("teamName", mDeptName);
                // Started without a request code, so its return never reaches onActivityResult; a
                // reload after it has to come through update().
                startActivity(intentSub);
                break;
            case R.id.group_setting:
                Intent intentSet = new Intent(mContext, DepartmentSettingActivity.class);
                intentSet.putExtra("groupId", mGroupId);
                intentSet.putExtra("deptId", mDeptId);
                intentSet.putExtra("teamName", mDeptName);

                // Settings can return 4, which closes this screen, or 5, which renames the
                // department.
                startActivityForResult(intentSet, 4);
                break;
        }
    }

    /**
     * Returns true; update() only receives posts while the activity is registered on the event
     * bus.
     */
    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request and result codes must match; any other pair, such as request 3 with result
        // 2, is ignored.
        if (requestCode == 2 && resultCode == 2) {
            getDeptData();
        } else if (requestCode == 3 && resultCode == 3) {
            getDeptData();
        } else if (requestCode == 4 && resultCode == 4) {
            finish();
            //修改名称后
        } else if (requestCode == 4 && resultCode == 5) {
            // Only a non-blank new name updates the title and reloads. This path reads data, so a
            // result 5 with no intent would throw. The new name is kept and cut to 8 characters
            // like the first title.
            if (!StringUtil.isSpace(data.getStringExtra("updateName"))) {
                mDeptName = data.getStringExtra("updateName");
                titleToolBar.setText(mDeptName.length() <= 8 ? mDeptName : mDeptName.substring(0, 8) + "...");
                getDeptData();
            }
        }else if (requestCode == 6 && resultCode == 2) {
            getDeptData();
        }

    }

    /**
     * Delivered on the main thread, so the reload can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventInformTxlBean bean) {
        getDeptData();
    }
}
