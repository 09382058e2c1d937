/*
 * Lets the user search friends by name within a team, mark results and return the marked list to
 * the caller. initData reads the team id and earlier picks from the intent and hooks the keyboard
 * search action. onSearchKey calls getData, and its callback sets each record's selection type
 * before building the adapter on the first result. Row taps go to toggleSelected, which flips a
 * record between "0" and "2" and keeps mSelectedList in step. onBackPressed returns mSelectedList
 * with result code 2.
 */
package com.melnemex.huaxiang.activity.team;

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

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.adapter.AddMemberByFriendAdapter;
import com.melnemex.huaxiang.activity.team.bean.AddMemberByFriendBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.ArrayList;

public class SearchFriendGroupActivity extends BaseActivity {

  @BindView(R.id.backsToolBar)
  RelativeLayout backsToolBar;
  @BindView(R.id.titleToolBar)
  TextView titleToolBar;
  @BindView(R.id.rightText)
  TextView rightText;
  @BindView(R.id.editFriend)
  EditText editFriend;
  @BindView(R.id.rvManage)
  RecyclerView rvManage;
  /**
   * initData replaces this with the "hasData" extra, so the empty list only holds until then.
   */
  private ArrayList<AddMemberByFriendBean.DataBean.RecordsBean> mSelectedList = new ArrayList<>();
  private AddMemberByFriendAdapter mAdapter;
  private String mGroupId;
  /**
   * The adapter shares this list, and each search clears it before adding the new results.
   */
  private ArrayList<AddMemberByFriendBean.DataBean.RecordsBean> mList = new ArrayList<>();
  /**
   * Sent as "current"; nothing here changes it, so every request asks for page 1.
   */
  private int mPage=1;

  @Override
  public int bindLayout() {
    return R.layout.activity_search_friend2;
  }

  private void getData(String Content) {
    JSONObject object = new JSONObject();
    object.put("current", mPage);
    // A page size of 9999 brings back effectively all matches in one request.
    object.put("size", 9999);
    object.put("teamId", mGroupId);
    object.put("fileAssistant", "no");
    object.put("state","1");
    object.put("name", Content);//搜索内容
    GroupMapper.getFriendByGroup(object.toString(), new OkGoStringCallBack<AddMemberByFriendBean>(mContext, AddMemberByFriendBean.class, false) {
      @Override
      protected void onSuccess2Bean(AddMemberByFriendBean bean) {
        // The records are the same objects that get their types set below, so those changes show
        // up in mList.
        mList.clear();
        mList.addAll(bean.getData().getRecords());
        for (int i = 0; i < bean.getData().getRecords().size() ; i++) {
          // friend "0" maps to type "0" (not picked) and "1" maps to "1" (already a friend). Any
          // other value leaves the type as the bean had it.
          if (bean.getData().getRecords().get(i).getFriend().equals("0")){//未选中状态
            bean.getData().getRecords().get(i).setmSelectedType("0");
          }else if (bean.getData().getRecords().get(i).getFriend().equals("1")){//好友
            bean.getData().getRecords().get(i).setmSelectedType("1");
          }
        }
        // Rows already in mSelectedList, matched by friendId, become "2" so earlier picks show as
        // selected. For example, if a pick has friendId A and the results contain A, that row gets
        // "2". The inner loop stops at the first match for each pick.
        for (int i = 0; i < mSelectedList.size() ; i++) {
          for (int j = 0; j < bean.getData().getRecords().size(); j++) {
            if (mSelectedList.get(i).getFriendId().equals(bean.getData().getRecords().get(j).getFriendId())){
              bean.getData().getRecords().get(j).setmSelectedType("2");
              break;
            }
          }
        }
        // The first response builds the adapter on mList, and later responses only refresh it.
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
    rvManage.setLayoutManager(manager);
    mAdapter = new AddMemberByFriendAdapter(R.layout.myfriend_check_item_layout,mList);
    rvManage.setAdapter(mAdapter);
    View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_search_item_layout, null, false);
    mAdapter.setEmptyView(emptyView);
    mAdapter.setOnItemClickListener((adapter, view, position) -> toggleSelected(adapter, view, position));
  }

  private void toggleSelected(BaseQuickAdapter adapter, View view, int position) {
    // Only types "0" and "2" toggle. A "1" row ignores the tap, but the refresh still runs.
    if (mList.get(position).getmSelectedType().equals("0")){//添加
      mList.get(position).setmSelectedType("2");
      mSelectedList.add(mList.get(position));
    }else if (mList.get(position).getmSelectedType().equals("2")){//取消
      mList.get(position).setmSelectedType("0");
      // Matches by friendId because picks from the intent can be different objects from the rows.
      // The scan runs from the end and removes one entry only.
      for (int j = mSelectedList.size()-1; j >= 0; j--) {
        if (mList.get(position).getFriendId().equals(mSelectedList.get(j).getFriendId())){
          mSelectedList.remove(j);
          break;
        }
      }
    }
    mAdapter.notifyDataSetChanged();
  }

  private boolean onSearchKey(TextView v, int keyCode, KeyEvent event) {
    boolean isOk;
    // The lambda's keyCode is the editor action id. Returning true consumes the search action.
    if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
      KeyBoardUtils.closeKeybord(editFriend, mContext);
      // On empty input the keyboard still closes, a toast shows, no request is made and false is
      // returned.
      if (editFriend.getText().toString().length() <= 0) {
        ToastUtils.showShortToastCenter(mContext, "请输入好友昵称");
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
    titleToolBar.setText("搜索好友");
    Intent intent = getIntent();
    // The cast assumes the caller put an ArrayList of RecordsBean under "hasData".
    mSelectedList = (ArrayList<AddMemberByFriendBean.DataBean.RecordsBean>) intent.getSerializableExtra("hasData");
    mGroupId = intent.getStringExtra("groupId");
    editFriend.setOnEditorActionListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
    backsToolBar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
  }


  @Override
  public void onBackPressed() {
    Intent intent = new Intent();
    intent.putExtra("data", mSelectedList);
    // Both the toolbar back button and system back reach here, so the picks are returned either
    // way.
    setResult(2, intent);
    super.onBackPressed();
  }
}
