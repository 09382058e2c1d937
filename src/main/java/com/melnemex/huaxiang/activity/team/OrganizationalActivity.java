/*
 * Shows a team's organisational structure: sub-departments in rvGroup, members in rvUser, and a
 * member search that swaps ll_structure out for ll_search. initData reads teamId and teamName from
 * the intent, builds both list adapters, and then getTxl loads the team directory. Its main
 * department fills the header, stores a permission flag through AppConfig, and decides whether the
 * header button opens GroupManageActivity or InvitationActivity. The search adapter is created
 * only when the first search result arrives. Screens started with request code 2 trigger a reload
 * when they return result 2, and mDefaultGroupId is sent with every request and every screen
 * launched from here.
 */
package com.melnemex.huaxiang.activity.team;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.InvitationActivity;
import com.melnemex.huaxiang.activity.team.adapter.SearchUserAdapter;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.activity.team.establish.DivisionDepartmentActivity;
import com.melnemex.huaxiang.activity.team.establish.GroupManageActivity;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.adapter.GroupUserAdapter;
import com.melnemex.huaxiang.fragment.adapter.TxlAdapter;
import com.melnemex.huaxiang.fragment.bean.GroupBean;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.ArrayList;

public class OrganizationalActivity extends BaseActivity {
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.manage)
    TextView manage;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    @BindView(R.id.edit_study_search)
    EditText editStudySearch;
    @BindView(R.id.search_rv)
    RecyclerView searchRv;
    @BindView(R.id.backs)
    ImageView backs;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_structure)
    LinearLayout llStructure;

    /**
     * Backing lists for the department and member adapters; getTxl clears and refills them in
     * place.
     */
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();
    /**
     * Search results shared with mSearchAdapter; each search replaces the whole contents.
     */
    private ArrayList<MembersBean.DataBean.RecordsBean> mSearchList = new ArrayList<>();
    private String mDefaultGroupId;
    /**
     * May come from the intent, but is overwritten by the main department's name each time getTxl
     * succeeds.
     */
    private String mDefaultGroupName;
    private GroupUserAdapter mUserAdapter;
    private TxlAdapter mAdapter;
    private String mDeptId;
    private String mGroupHead;
    private SearchUserAdapter mSearchAdapter;

    /**
     * Requests page 1 with size 9999, so all matching members of mDefaultGroupId arrive in one
     * response, which replaces the previous results.
     */
    private void getSearchUser(String s) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current", "1");
        jsonObject.put("name", s);
        jsonObject.put("size", "9999");
        jsonObject.put("teamId", mDefaultGroupId);
        GroupMapper.getGroupMembers(jsonObject.toString(), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            protected void onSuccess2Bean(MembersBean bean) {
                mSearchList.clear();
                mSearchList.addAll(bean.getData().getRecords());
                if (mSearchAdapter != null) {
                    mSearchAdapter.notifyDataSetChanged();
                } else {
                    // The first result builds the search list and its empty view; later results
                    // only notify it.
                    initSearchAdapter();
                }
            }
        });
    }

    /**
     * groupId is captured by the header button's listeners, so those launches use the id that was
     * passed to this call.
     */
    private void getTxl(String groupId) {
        GroupMapper.getGroupTxl("0", groupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(GroupTxlBean bean) {
                // A null data object leaves the header and both lists unchanged.
                if (bean.getData() != null) {
                    if (bean.getData().getMainDept() != null) {
                        mDeptId = bean.getData().getMainDept().getDeptId();
                        mDefaultGroupName = bean.getData().getMainDept().getName();
                        mGroupHead = bean.getData().getMainDept().getAvatar();
                        groupName.setText(bean.getData().getMainDept().getName() + "  (" + bean.getData().getMainDept().getUserNum() + ")");
                        // Stores "1" when the main department grants permission and "2" otherwise.
                        // openDepartment sends each department's permission with the same
                        // encoding.
                        AppConfig.setPermission(mContext, bean.getData().getMainDept().isHasPermission() ? "1" : "2");
                        manage.setVisibility(View.VISIBLE);
                        if (bean.getData().getMainDept().isHasPermission()) {
                            manage.setText("管理");
                            // Each reload replaces the listener, so the most recently loaded
                            // permission decides where the button leads.
                            manage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, GroupManageActivity.class);
                                    intent.putExtra("teamId", groupId);
                                    intent.putExtra("teamName", mDefaultGroupName);
                                    // Request code 2 means a return with result 2 reloads the
                                    // directory.
                                    startActivityForResult(intent, 2);
                                }
                            });
                        } else {
                            manage.setText("邀请");
                            manage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, InvitationActivity.class);
                                    intent.putExtra("teamId", groupId);
                                    intent.putExtra("teamName", mDefaultGroupName);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                    // The lists are refreshed even when mainDept is null. Both adapters must
                    // already exist here; initData guarantees this by calling initAdapter before
                    // getTxl.
                    mData.clear();
                    mUserData.clear();
                    mData.addAll(bean.getData().getDeptList());
                    mUserData.addAll(bean.getData().getUserList());
                    mAdapter.notifyDataSetChanged();
                    mUserAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Asks query_group for the main team and returns early when there is none. Otherwise it stores
     * that team's id, name and avatar, then loads its directory through getTxl.
     */
    private void getTxlData() {
        GroupMapper.query_group(new OkGoStringCallBack<GroupBean>(mContext, GroupBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(GroupBean bean) {
                if (bean.getData().getMainTeam() == null) {
                    return;
                }
                mDefaultGroupId = bean.getData().getMainTeam().getTeamId();
                mDefaultGroupName = bean.getData().getMainTeam().getTeamName();
                groupName.setText(mDefaultGroupName);
                mGroupHead = bean.getData().getMainTeam().getAvatar();
                getTxl(mDefaultGroupId);
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGroup.setLayoutManager(linearLayoutManager);
        // Departments and members get separate vertical lists. The member adapter is given the
        // mode string "look".
        mAdapter = new TxlAdapter(R.layout.txl_item_layout, mData);
        rvGroup.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUser.setLayoutManager(layoutManager);
        mUserAdapter = new GroupUserAdapter(R.layout.group_user_item_layout, mUserData, "look");
        rvUser.setAdapter(mUserAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            openDepartment(adapter, view, position);
        });
        // Fires only for child-view clicks that the adapter registers, not for whole-row clicks.
        // The roles cast succeeds only if getRoleList actually returns an ArrayList.
        mUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Intent intent = new Intent(mContext, GroupUserInfoActivity.class);
                intent.putExtra("userId", mUserData.get(position).getUserId());
                intent.putExtra("group", mDefaultGroupId);
                intent.putStringArrayListExtra("roleData", (ArrayList<String>) mUserData.get(position).getRoleList());
                startActivity(intent);
            }
        });

    }

    private void initSearchAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchRv.setLayoutManager(layoutManager);
        // The search list does not take part in nested scrolling.
        searchRv.setNestedScrollingEnabled(false);
        mSearchAdapter = new SearchUserAdapter(R.layout.search_user_item_layout, mSearchList, "look");
        searchRv.setAdapter(mSearchAdapter);
        // The empty view appears when a search matches nobody.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_receipt_layout, null, false);
        mSearchAdapter.setEmptyView(view);
        mSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Intent intent = new Intent(mContext, GroupUserInfoActivity.class);
                intent.putExtra("userId", mSearchList.get(position).getUserId());
                intent.putExtra("group", mDefaultGroupId);
                startActivity(intent);
            }
        });

    }

    private void openDepartment(BaseQuickAdapter adapter, View view, int position) {
        // Goes on only when isFastClick returns true; otherwise the tap is ignored.
        if (!StringUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent(mContext, DivisionDepartmentActivity.class);
        intent.putExtra("group", mDefaultGroupId);
        // Uses the same "1"/"2" permission encoding as the value stored through AppConfig.
        intent.putExtra("permission", mData.get(position).isHasPermission() ? "1" : "2");
        intent.putExtra("deptId", mData.get(position).getDeptId());
        intent.putExtra("deptName", mData.get(position).getName());
        startActivityForResult(intent, 2);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_organizational;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mDefaultGroupId = intent.getStringExtra("teamId");
        if (!StringUtil.isSpace(intent.getStringExtra("teamName"))) {
            mDefaultGroupName = intent.getStringExtra("teamName");
        }
        // Sets result 5 up front, so the caller receives 5 however this screen closes, unless a
        // later setResult replaces it.
        setResult(5, new Intent());
        initAdapter();
        // Must follow initAdapter, because getTxl notifies both adapters on success.
        getTxl(mDefaultGroupId);
        editStudySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field returns to the structure view; typing by itself never
                // searches.
                if (s.length() == 0) {
                    llSearch.setVisibility(View.GONE);
                    llStructure.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editStudySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Input that is empty or only spaces shows a toast and returns false, so the
                    // action is not consumed.
                    if (StringUtil.isSpace(editStudySearch.getText().toString())) {
                        ToastUtils.showShortToastCenter(mContext, "请输入搜索内容");
                        return false;
                    } else {
                        llSearch.setVisibility(View.VISIBLE);
                        llStructure.setVisibility(View.GONE);
                        getSearchUser(editStudySearch.getText().toString());
                        // Returning true consumes the search action after the results view is
                        // shown.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shares request code 2 with the manage and department screens, so a return with result 2
        // from either reloads the directory.
        if (requestCode == 2 && resultCode == 2) {
            getTxl(mDefaultGroupId);
        }
    }

    @OnClick(R.id.backs)
    public void onClick(View view) {
        if (view.getId() == R.id.backs) {
            finish();
        }
    }
}
