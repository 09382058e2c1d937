/*
 * Lets the user build a set of people from one group, shown as department rows, direct user rows
 * and sub-team rows, and hands that set back to the caller. mSelectedList is the shared selection,
 * keyed by user id. Row toggles fetch member lists through GroupMapper asynchronously, then add or
 * remove those members and refresh the count label. Tapping a department or sub-team row opens a
 * detail screen with request code 2; its result replaces the selection and re-marks the row
 * checkmarks. initData must call initAdapter before getTxl, because the load callback notifies the
 * adapters.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.GroupListActivity;
import com.melnemex.huaxiang.activity.study.bean.StudySelectBean;
import com.melnemex.huaxiang.activity.study.bean.UserListBean;
import com.melnemex.huaxiang.activity.study.study_adapter.SubGroupAdapter;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.im.adapter.GroupChatAdapter;
import com.melnemex.huaxiang.im.adapter.GroupChatUserAdapter;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DistributionUserActivity extends BaseActivity {

  @BindView(R.id.all)
  ImageView all;
  @BindView(R.id.back_tool_bar)
  RelativeLayout backsToolBar;
  @BindView(R.id.title_tool_bar)
  TextView titleToolBar;
  @BindView(R.id.right_icon)
  ImageView rightIcon;
  @BindView(R.id.right_text)
  TextView rightText;
  @BindView(R.id.rv_groupChat)
  RecyclerView rvGroupChat;
  @BindView(R.id.user_groupChat)
  RecyclerView userGroupChat;
  @BindView(R.id.subLevel_group)
  RecyclerView subLevelGroup;
  @BindView(R.id.select_group)
  TextView selectGroup;
  @BindView(R.id.select_subLevel)
  TextView selectSubLevel;
  @BindView(R.id.select_num)
  TextView selectNum;
  @BindView(R.id.ns_group)
  NestedScrollView nsGroup;
  @BindView(R.id.ns_sub_level)
  NestedScrollView nsSubLevel;
  @BindView(R.id.ll_open)
  LinearLayout llOpen;
  @BindView(R.id.iv_select)
  ImageView ivSelect;
  @BindView(R.id.left_back)
  ImageView leftBack;
  private GroupChatAdapter mGroupAdapter;
  private GroupChatUserAdapter mUserAdapter;
  private SubGroupAdapter mSubAdapter;
  /**
   * Tracks whether the "all" toggle is on; it is cleared whenever a single department or user row
   * is deselected, and initAll sets it together with the icon.
   */
  private boolean mAllType;
  /**
   * The three row lists are bound by reference to their adapters, so they are mutated in place
   * (clear/addAll) rather than reassigned.
   */
  private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();
  private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();
  private ArrayList<GroupTxlBean.DataBean.ChildTeamListBean> mSubData = new ArrayList<>();
  /**
   * The current selection, deduplicated by id. It is passed to detail screens, replaced by their
   * results and returned on confirm.
   */
  private ArrayList<StudySelectBean> mSelectedList = new ArrayList<>();
  private String mGroupId, mMainDeptId;
  private String mGroupName;

  /**
   * mType is "group" or "subLevel". It is set just before a detail screen is launched and picks
   * which rows onActivityResult re-marks.
   */
  private String mTemporaryDeptId, mType;
  private int mTemporaryPos;
  /**
   * True while the open option is on; that mode clears the selection and lets confirm pass with no
   * one chosen.
   */
  private boolean mOpenStatus;

  @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
  private void initAdapter() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    rvGroupChat.setLayoutManager(layoutManager);
    rvGroupChat.setNestedScrollingEnabled(false);
    mGroupAdapter = new GroupChatAdapter(R.layout.group_dept_item_layout, mData);
    rvGroupChat.setAdapter(mGroupAdapter);
    mGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @SuppressLint("NotifyDataSetChanged")
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the select dot toggles a department; a tap on the rest of the row goes to the item
        // click listener below.
        if (view.getId() == R.id.iv_select) {
          // Any manual pick leaves open mode, so its icon is reset here.
          mOpenStatus = false;
          ivSelect.setImageResource(R.mipmap.dot_unselected_icon);
          // The checkmark flips at once, but the members are added or removed only when the fetch
          // returns, so the count label lags behind. Deselecting also drops the "all" state, and
          // selecting rechecks whether every row is now selected.
          if (mData.get(position).getSelected()) {
            mAllType = false;
            all.setImageResource(R.mipmap.dot_unselected_icon);
            mData.get(position).setSelected(false);
            removeDeptUser(mData.get(position).getDeptId());
          } else {
            mData.get(position).setSelected(true);
            addDeptUser(mData.get(position).getDeptId());
            initAll();
          }
          mGroupAdapter.notifyDataSetChanged();
        }
      }
    });
    mGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mOpenStatus = false;
        ivSelect.setImageResource(R.mipmap.dot_unselected_icon);
        // Remembers the department and marks the flow as "group", so the result handler re-marks
        // both department and user rows.
        mTemporaryDeptId = mData.get(position).getDeptId();
        mTemporaryPos = position;
        mType = "group";
        Intent intent = new Intent(mContext, GroupUserListActivity.class);
        // The current selection goes along so the detail screen starts from it; onActivityResult
        // expects request code 2 back with result code 2.
        intent.putExtra("data", mSelectedList);
        intent.putExtra("group", mGroupId);
        intent.putExtra("deptName", mData.get(position).getName());
        intent.putExtra("deptId", mData.get(position).getDeptId());
        startActivityForResult(intent, 2);
      }
    });
    LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
    layoutManager1.setOrientation(RecyclerView.VERTICAL);
    userGroupChat.setLayoutManager(layoutManager1);
    userGroupChat.setNestedScrollingEnabled(false);
    mUserAdapter = new GroupChatUserAdapter(R.layout.groupchat_user_item_layout, mUserData, "look");
    userGroupChat.setAdapter(mUserAdapter);
    // Direct user rows toggle locally with no network call, because each row is one person.
    mUserAdapter.setOnItemClickListener((adapter, view, position) -> {
      mOpenStatus = false;
      ivSelect.setImageResource(R.mipmap.dot_unselected_icon);
      if (mUserData.get(position).ismSelected()) {
        mUserData.get(position).setmSelected(false);
        mAllType = false;
        all.setImageResource(R.mipmap.dot_unselected_icon);
        // Removes selection entries whose id matches this user.
        for (int i = 0; i < mSelectedList.size(); i++) {
          if (mUserData.get(position).getUserId().equals(mSelectedList.get(i).getId())) {
            mSelectedList.remove(i);
          }
        }
        selectNum.setText("已选择:" + mSelectedList.size() + "人");
      } else {
        mUserData.get(position).setmSelected(true);
        StudySelectBean user = new StudySelectBean();
        user.setId(mUserData.get(position).getUserId());
        user.setName(mUserData.get(position).getName());
        user.setAvatar(mUserData.get(position).getAvatar());
        mSelectedList.add(user);
        // Deduplicates in case this user was already added through a department or team fetch.
        removeDuplicate_1(mSelectedList);
        selectNum.setText("已选择:" + mSelectedList.size() + "人");
        initAll();
      }
      mUserAdapter.notifyDataSetChanged();
    });
    LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
    layoutManager2.setOrientation(RecyclerView.VERTICAL);
    subLevelGroup.setLayoutManager(layoutManager2);
    subLevelGroup.setNestedScrollingEnabled(false);
    mSubAdapter = new SubGroupAdapter(R.layout.sublevel_group_item_layout, mSubData);
    subLevelGroup.setAdapter(mSubAdapter);
    // The inflated view is shown in place of the sub-team list whenever mSubData is empty, with a
    // short hint text.
    View emptyLayout = LayoutInflater.from(mContext)
        .inflate(R.layout.empty_sublevel_data_layout, null, false);
    TextView hintView = emptyLayout.findViewById(R.id.tv_hint);
    hintView.setText("暂无子级团队");
    mSubAdapter.setEmptyView(emptyLayout);
    mSubAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Marks the flow as "subLevel", so the result only re-marks sub-team rows. The team id and
        // name are passed to GroupListActivity.
        mType = "subLevel";
        Intent intent = new Intent(mContext, GroupListActivity.class);
        intent.putExtra("data", mSelectedList);
        intent.putExtra("group", mSubData.get(position).getTeamId());
        intent.putExtra("name", mSubData.get(position).getTeamName());
        startActivityForResult(intent, 2);
      }
    });
    mSubAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @SuppressLint("NotifyDataSetChanged")
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggling a sub-team adds or removes all of its members by fetching the team's member
        // list. It leaves mAllType and the "all" icon untouched.
        if (view.getId() == R.id.iv_select) {
          if (mSubData.get(position).getSelected()) {
            mSubData.get(position).setSelected(false);
            removeAll(mSubData.get(position).getTeamId());
          } else {
            mSubData.get(position).setSelected(true);
            getAll(mSubData.get(position).getTeamId());
          }
          mSubAdapter.notifyDataSetChanged();
        }
      }
    });
  }

  /**
   * Keeps the first occurrence of each id and scans later entries from the end, so removals don't
   * shift indices still to be visited. Example: ids [a,b,a,c,b]: at i=0, index 2 is removed,
   * giving [a,b,c,b]; at i=1, index 3 is removed, giving [a,b,c].
   */
  private void removeDuplicate_1(ArrayList<StudySelectBean> list) {
    for (int i = 0; i < list.size() - 1; i++) {
      for (int j = list.size() - 1; j > i; j--) {
        if (list.get(i).getId().equals(list.get(j).getId())) {
          list.remove(j);
        }
      }
    }
  }

  /**
   * Shows the "all" icon as selected only when every department row and every user row is
   * selected. With both lists empty, both checks pass and the icon shows as selected.
   */
  private void initAll() {
    boolean flag = true;
    for (int i = 0; i < mData.size(); i++) {
      if (!mData.get(i).getSelected()) {
        flag = false;
        break;
      }
    }
    String to = "no";
    if (flag) {
      to = "yes";
    }
    // This loop can only downgrade the result to "no", so one unselected user row is enough to
    // clear the icon.
    for (int j = 0; j < mUserData.size(); j++) {
      if (!mUserData.get(j).ismSelected()) {
        to = "no";
        break;
      }
    }
    if (to.equals("yes")) {
      mAllType = true;
      all.setImageResource(R.mipmap.dot_selected_icon);
    } else {
      mAllType = false;
      all.setImageResource(R.mipmap.dot_unselected_icon);
    }
  }

  private void getTxl() {
    // Loads the group directory. On success it sets the title from the main department, replaces
    // the department and user rows, and appends the sub-teams. If the data is null, every list is
    // left as it was.
    GroupMapper.getGroupTxl("0", mGroupId,
        new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, Boolean.FALSE) {
          @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
          @Override
          protected void onSuccess2Bean(GroupTxlBean bean) {
            if (bean.getData() != null) {
              titleToolBar.setText(bean.getData().getMainDept().getName());
              mMainDeptId = bean.getData().getMainDept().getDeptId();
              mData.clear();
              mUserData.clear();
              mData.addAll(bean.getData().getDeptList());
              mUserData.addAll(bean.getData().getUserList());
              mSubData.addAll(bean.getData().getChildTeamList());
              mGroupAdapter.notifyDataSetChanged();
              mUserAdapter.notifyDataSetChanged();
              mSubAdapter.notifyDataSetChanged();
            }
          }
        });
  }

  /**
   * Requests page 1 with size 9999, so a single page is expected to hold every member. The
   * parameter shadows the field and may be the whole group's id or a sub-team's id.
   */
  private void getAll(String mGroupId) {
    JSONObject object = new JSONObject();
    object.put("current", "1");
    object.put("size", "9999");
    object.put("teamId", mGroupId);
    GroupMapper.getGroupMembers(object.toString(),
        new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, Boolean.FALSE) {
          @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
          @Override
          protected void onSuccess2Bean(MembersBean bean) {
            // Appends each member as a StudySelectBean, then deduplicates once, after the whole
            // batch.
            for (int i = 0; i < bean.getData().getRecords().size(); i++) {
              StudySelectBean user = new StudySelectBean();
              user.setId(bean.getData().getRecords().get(i).getUserId());
              user.setName(bean.getData().getRecords().get(i).getName());
              user.setAvatar(bean.getData().getRecords().get(i).getAvatar());
              mSelectedList.add(user);
            }
            removeDuplicate_1(mSelectedList);
            selectNum.setText("已选择:" + mSelectedList.size() + "人");
          }
        });
  }

  /**
   * Fetches the department's users by id and adds them to the selection, deduplicating afterwards.
   */
  private void addDeptUser(String id) {
    JSONObject object = new JSONObject();
    object.put("id", id);
    GroupMapper.getUser(object.toString(),
        new OkGoStringCallBack<UserListBean>(mContext, UserListBean.class, Boolean.FALSE) {
          @SuppressLint("SetTextI18n")
          @Override
          protected void onSuccess2Bean(UserListBean bean) {
            for (int i = 0; i < bean.getData().size(); i++) {
              StudySelectBean user = new StudySelectBean();
              user.setId(bean.getData().get(i).getUserId());
              user.setName(bean.getData().get(i).getName());
              user.setAvatar(bean.getData().get(i).getAvatar());
              mSelectedList.add(user);
            }
            removeDuplicate_1(mSelectedList);
            selectNum.setText("已选择:" + mSelectedList.size() + "人");
          }
        });
  }

  /**
   * For each fetched user, scans the selection backwards and removes every entry with that id, so
   * earlier removals don't skip entries.
   */
  private void removeDeptUser(String deptId) {
    JSONObject object = new JSONObject();
    object.put("id", deptId);
    GroupMapper.getUser(object.toString(),
        new OkGoStringCallBack<UserListBean>(mContext, UserListBean.class, Boolean.FALSE) {
          @SuppressLint("SetTextI18n")
          @Override
          protected void onSuccess2Bean(UserListBean bean) {
            for (int i = 0; i < bean.getData().size(); i++) {
              for (int j = mSelectedList.size() - 1; j >= 0; j--) {
                if (bean.getData().get(i).getUserId().equals(mSelectedList.get(j).getId())) {
                  mSelectedList.remove(j);
                }
              }
            }
            selectNum.setText("已选择:" + mSelectedList.size() + "人");
          }
        });
  }

  /**
   * Sends one request per department. Each callback marks its own row selected when the department
   * has at least one user and all of them are in the selection. Example: users [u1,u2] with
   * selection [u1,u2,u3] gives selected; a department with no users gives unselected.
   */
  private void initDeptOperation() {
    for (int i = 0; i < mData.size(); i++) {
      JSONObject object = new JSONObject();
      object.put("id", mData.get(i).getDeptId());
      // finalI is captured because the anonymous callback needs an effectively final index.
      // Callbacks may arrive in any order, and each writes only its own row.
      int finalI = i;
      GroupMapper.getUser(object.toString(),
          new OkGoStringCallBack<UserListBean>(mContext, UserListBean.class, Boolean.FALSE) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(UserListBean bean) {
              List<String> list01 = new ArrayList<>();
              List<String> list02 = new ArrayList<>();
              for (int m = 0; m < mSelectedList.size(); m++) {
                list01.add(mSelectedList.get(m).getId());
              }
              for (int n = 0; n < bean.getData().size(); n++) {
                list02.add(bean.getData().get(n).getUserId());
              }
              if (list02.size() > 0 && list01.containsAll(list02)) {
                mData.get(finalI).setSelected(true);
              } else {
                mData.get(finalI).setSelected(false);
              }
              mGroupAdapter.notifyDataSetChanged();
            }
          });
    }
  }

  /**
   * Marks user rows whose id appears in the selection and clears the mark on every other row.
   */
  private void initOperation() {
    for (int i = 0; i < mUserData.size(); i++) {
      mUserData.get(i).setmSelected(false);
      for (int j = 0; j < mSelectedList.size(); j++) {
        if (mUserData.get(i).getUserId().equals(mSelectedList.get(j).getId())) {
          mUserData.get(i).setmSelected(true);
        }
      }
    }
  }

  /**
   * Mirrors getAll. Every fetched team member is removed from the selection. The "all" toggle also
   * calls it with the group id.
   */
  private void removeAll(String mGroupId) {
    JSONObject object = new JSONObject();
    object.put("current", "1");
    object.put("size", "9999");
    object.put("teamId", mGroupId);
    GroupMapper.getGroupMembers(object.toString(),
        new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, Boolean.FALSE) {
          @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
          @Override
          protected void onSuccess2Bean(MembersBean bean) {
            for (int i = 0; i < bean.getData().getRecords().size(); i++) {
              for (int j = mSelectedList.size() - 1; j >= 0; j--) {
                if (bean.getData().getRecords().get(i).getUserId().equals(mSelectedList.get(j).getId())) {
                  mSelectedList.remove(j);
                }
              }
            }
            selectNum.setText("已选择:" + mSelectedList.size() + "人");
          }
        });
  }

  /**
   * Re-marks sub-team rows after a detail screen returns, using the same rule as
   * initDeptOperation: a team counts as selected when it is non-empty and all of its members are
   * in the selection.
   */
  private void initSubLevelEcho() {
    for (int i = 0; i < mSubData.size(); i++) {
      JSONObject object = new JSONObject();
      object.put("current", "1");
      object.put("size", "9999");
      object.put("teamId", mSubData.get(i).getTeamId());
      int finalI = i;
      GroupMapper.getGroupMembers(object.toString(),
          new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, Boolean.FALSE) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(MembersBean bean) {
              List<String> list01 = new ArrayList<>();
              List<String> list02 = new ArrayList<>();
              for (int m = 0; m < mSelectedList.size(); m++) {
                list01.add(mSelectedList.get(m).getId());
              }
              for (int n = 0; n < bean.getData().getRecords().size(); n++) {
                list02.add(bean.getData().getRecords().get(n).getUserId());
              }
              if (list02.size() > 0 && list01.containsAll(list02)) {
                mSubData.get(finalI).setSelected(true);
              } else {
                mSubData.get(finalI).setSelected(false);
              }
              mSubAdapter.notifyDataSetChanged();
            }
          });
    }
  }

  @Override
  public int bindLayout() {
    return R.layout.activity_distribution_user;
  }

  @Override
  public void initData() {
    mGroupId = getIntent().getStringExtra("groupId");
    initAdapter();
    getTxl();
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 2 && resultCode == 2) {
      ArrayList<StudySelectBean> select = (ArrayList<StudySelectBean>) data.getSerializableExtra("data");
      mSelectedList.clear();
      mSelectedList.addAll(select);
      selectNum.setText("已选择:" + mSelectedList.size() + "人");
      if (mType.equals("group")){
        // initOperation updates user rows right away, while initDeptOperation updates department
        // rows as each request returns.
        initOperation();
        mUserAdapter.notifyDataSetChanged();
        initDeptOperation();
      } else{
        initSubLevelEcho();
      }
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  @OnClick({R.id.back_tool_bar, R.id.all, R.id.estimate, R.id.ll_open, R.id.select_group, R.id.select_subLevel})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_tool_bar:
        finish();
        break;
      // Turning open mode on empties the selection and clears all department and user marks.
      // Turning it off only resets the icon, so the selection stays empty until rows are picked
      // again.
      case R.id.ll_open:
        if (!mOpenStatus){
          mOpenStatus = true;
          ivSelect.setImageResource(R.mipmap.dot_selected_icon);
          mSelectedList.clear();
          selectNum.setText("已选择:" + mSelectedList.size() + "人");
          mAllType = false;
          all.setImageResource(R.mipmap.dot_unselected_icon);
          for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelected(false);
          }
          for (int j = 0; j < mUserData.size(); j++) {
            mUserData.get(j).setmSelected(false);
          }
          if (mGroupAdapter != null){
            mGroupAdapter.notifyDataSetChanged();
          }
          if (mUserAdapter != null){
            mUserAdapter.notifyDataSetChanged();
          }
        } else{
          mOpenStatus = false;
          ivSelect.setImageResource(R.mipmap.dot_unselected_icon);
        }
        break;
      // Turning "all" off removes every group member from the selection and clears the row marks.
      // Turning it on marks every row at once, then fetches the group's members into the
      // selection.
      case R.id.all:
        if (mAllType) {
          mAllType = false;
          all.setImageResource(R.mipmap.dot_unselected_icon);
          removeAll(mGroupId);
          for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelected(false);
          }
          for (int j = 0; j < mUserData.size(); j++) {
            mUserData.get(j).setmSelected(false);
          }
          if (mGroupAdapter != null){
            mGroupAdapter.notifyDataSetChanged();
          }
          if (mUserAdapter != null){
            mUserAdapter.notifyDataSetChanged();
          }
        } else {
          mAllType = true;
          all.setImageResource(R.mipmap.dot_selected_icon);
          for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelected(true);
          }
          for (int j = 0; j < mUserData.size(); j++) {
            mUserData.get(j).setmSelected(true);
          }
          if (mGroupAdapter != null){
            mGroupAdapter.notifyDataSetChanged();
          }
          if (mUserAdapter != null){
            mUserAdapter.notifyDataSetChanged();
          }
          getAll(mGroupId);
        }
        break;
      case R.id.estimate:
        // An empty selection is only allowed when the open option is chosen
        if (!mOpenStatus && mSelectedList.size() <= 0){
          ToastUtils.showShortToastCenter(mContext, "请选择分配人员");
          return;
        }

        // Returns the selection with result code 2 and closes the screen.
        Intent intent = new Intent();
        intent.putExtra("data", mSelectedList);
        setResult(2, intent);
        finish();
        break;
      case R.id.select_group:
        // The two tabs swap which scroll view is visible and which label gets the highlighted
        // background and white text.
        nsGroup.setVisibility(View.VISIBLE);
        nsSubLevel.setVisibility(View.GONE);
        selectGroup.setBackgroundResource(R.drawable.group_chat_selected_shape);
        selectSubLevel.setBackgroundResource(R.drawable.group_chat_select_shape);
        selectGroup.setTextColor(getResources().getColor(R.color.colorWhite));
        selectSubLevel.setTextColor(getResources().getColor(R.color.color_Black_333333));
        break;
      case R.id.select_subLevel:
        nsGroup.setVisibility(View.GONE);
        nsSubLevel.setVisibility(View.VISIBLE);
        selectGroup.setBackgroundResource(R.drawable.group_chat_select_shape);
        selectSubLevel.setBackgroundResource(R.drawable.group_chat_selected_shape);
        selectGroup.setTextColor(getResources().getColor(R.color.color_Black_333333));
        selectSubLevel.setTextColor(getResources().getColor(R.color.colorWhite));
        break;
    }
  }
}
