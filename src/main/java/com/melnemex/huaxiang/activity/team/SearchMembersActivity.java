/*
 * Searches a team's members by name and lets the user pick some, returning the picks when the user
 * confirms. initData reads the team id, the current picks ("data") and, when a "type" extra is
 * present, a list of users to leave out. The search action calls getData, whose callback replaces
 * the rows, removes excluded users, marks picked ones and builds the adapter once. Row taps keep
 * each row's selected flag and mList in step. The confirm text returns mList with code 2, while
 * back finishes with no result.
 */
package com.melnemex.huaxiang.activity.team;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.adapter.AddMemberAdapter;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.activity.team.bean.SelectMembersBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.ArrayList;

public class SearchMembersActivity extends BaseActivity {
  /**
   * Holds picks across searches. It starts from the "data" extra, and confirm returns it. Entries
   * are SelectMembersBean copies matched to rows by userId.
   */
  private ArrayList<SelectMembersBean> mList;
  @BindView(R.id.backsToolBar)
  RelativeLayout backsToolBar;
  @BindView(R.id.titleToolBar)
  TextView titleToolBar;
  @BindView(R.id.rightText)
  TextView rightText;
  @BindView(R.id.editFriend)
  EditText editFriend;
  @BindView(R.id.rv_members)
  RecyclerView rvMembers;
  private AddMemberAdapter mAdapter;
  private ArrayList<MembersBean.DataBean.RecordsBean> mData = new ArrayList<>();
  private String mGroupId;
  private String mDeptId;
  private String mType;//新增类型
  /**
   * Set only when the "type" extra is non-blank, and getData reads it only in that same case.
   */
  private ArrayList<GroupTxlBean.DataBean.UserListBean> mHasList;

  @Override
  public int bindLayout() {
    return R.layout.activity_search_members;
  }

  private void getData(String name) {
    JSONObject object = new JSONObject();
    object.put("current", "1");
    object.put("name", name);
    object.put("size", "9999");
    object.put("teamId", mGroupId);
    GroupMapper.getGroupMembers(object.toString(), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
      @SuppressLint("NotifyDataSetChanged")
      @Override
      protected void onSuccess2Bean(MembersBean bean) {
        // Unlike the friend search, each response replaces the previous rows.
        mData.clear();
        mData.addAll(bean.getData().getRecords());
        if (!StringUtil.isSpace(mType)) {
          // Both loops run backwards so removing index j never skips the next row, and every row
          // with an excluded userId goes. For example, mData [A,B,A] with mHasList [A] leaves [B].
          for (int i = mHasList.size() - 1; i >= 0; i--) {
            for (int j = mData.size() - 1; j >= 0; j--) {
              if (mHasList.get(i).getUserId().equals(mData.get(j).getUserId())) {
                mData.remove(j);
              }
            }
          }
        }
        // Rows whose userId is already in mList are flagged so earlier picks show as selected. The
        // loop never clears a flag, because each response brings new row objects.
        for (int i = 0; i < mData.size(); i++) {
          for (int j = 0; j < mList.size(); j++) {
            if (mData.get(i).getUserId().equals(mList.get(j).getUserId())) {
              mData.get(i).setSelected(true);
            }
          }
        }

        if (mAdapter != null) {
          mAdapter.notifyDataSetChanged();
        } else {
          initAdapter();
        }
      }
    });
  }

  private void initAdapter() {
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(RecyclerView.VERTICAL);
    rvMembers.setLayoutManager(manager);
    mAdapter = new AddMemberAdapter(R.layout.members_item_layout, mData);
    rvMembers.setAdapter(mAdapter);
    View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_receipt_layout, null, false);
    mAdapter.setEmptyView(emptyView);
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @SuppressLint("NotifyDataSetChanged")
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Deselecting removes the first mList entry with the same userId. Selecting appends a new
        // bean that copies only the avatar, name and userId.
        if (mData.get(position).isSelected()) {
          mData.get(position).setSelected(false);
          for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getUserId().equals(mData.get(position).getUserId())) {
              mList.remove(i);
              break;
            }
          }
        } else {
          mData.get(position).setSelected(true);
          SelectMembersBean bean = new SelectMembersBean();
          bean.setAvatar(mData.get(position).getAvatar());
          bean.setName(mData.get(position).getName());
          bean.setUserId(mData.get(position).getUserId());
          mList.add(bean);
        }
        mAdapter.notifyDataSetChanged();
      }
    });
  }

  private boolean onSearchKey(TextView v, int keyCode, KeyEvent event) {
    boolean isOk;
    // The lambda's keyCode is the editor action id. Any action other than search returns false and
    // is not consumed.
    if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
      KeyBoardUtils.closeKeybord(editFriend, mContext);
      if (editFriend.getText().toString().length() <= 0) {
        ToastUtils.showShortToastCenter(mContext, "请输入成员昵称");
        return false;
      }
      getData(editFriend.getText().toString());
      isOk = true;
    } else {
      isOk = false;
    }
    return isOk;
  }

  @Override
  public void initData() {
    titleToolBar.setText(getString(R.string.search_members));
    Intent intent = getIntent();
    mGroupId = intent.getStringExtra("groupId");
    mDeptId = intent.getStringExtra("deptId");
    mList = (ArrayList<SelectMembersBean>) intent.getSerializableExtra("data");
    // Any non-blank type sets mType to "has". The extra's own value is not kept.
    if (!StringUtil.isSpace(intent.getStringExtra("type"))) {
      mType = "has";
      mHasList = (ArrayList<GroupTxlBean.DataBean.UserListBean>) intent.getSerializableExtra("hasData");
    }
    rightText.setVisibility(View.VISIBLE);
    rightText.setTextColor(getResources().getColor(R.color.color_Black_333333));
    rightText.setText(getString(R.string.ensure));
    // These calls make the search box take focus at once, so typing can start without a tap.
    editFriend.setFocusable(true);
    editFriend.setFocusableInTouchMode(true);
    editFriend.requestFocus();
    editFriend.setOnEditorActionListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
  }

  @OnClick({R.id.backsToolBar, R.id.rightText})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.backsToolBar:
        // Finishing without setResult gives the caller no data, so picks made here are discarded.
        finish();
        break;
      case R.id.rightText:
        Intent intent = new Intent();
        intent.putExtra("data", mList);
        // Result code 2 with "data" holding the full mList, earlier picks included.
        setResult(2, intent);
        finish();
        break;
      default:
        break;
    }
  }
}
