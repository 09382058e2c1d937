/*
 * Lets the user pick members of a discussion group for a multi-person voice or video call.
 * initData reads the group id and call type from the intent and loads the member list. getData
 * fetches the members matching a nickname, re-marks those already in mSelectedData and creates the
 * adapter on the first result. Row taps go through toggleSelection, which keeps the row flags and
 * mSelectedData in step. The confirm button turns the selection into MultiplayerUserBean objects
 * and starts the matching call screen.
 */
package com.melnemex.huaxiang.im.im_chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.bean.ManageTransferBean;
import com.melnemex.huaxiang.im.im_chat.adapter.MultiplayerAdapter;
import com.melnemex.huaxiang.im.im_chat.bean.MultiplayerUserBean;
import com.melnemex.huaxiang.im.im_chat.voice.multiplayer.Multiplayer_VideoCallActivity;
import com.melnemex.huaxiang.im.im_chat.voice.multiplayer.Multiplayer_VoiceCallActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.ArrayList;

public class MultiplayerVoiceActivity extends BaseActivity {

  @BindView(R.id.backsToolBar)
  RelativeLayout backsToolBar;
  @BindView(R.id.title_toolBar)
  TextView titleToolBar;
  /**
   * 搜索内容
   */
  @BindView(R.id.editSearch_record)
  EditText editSearchRecord;
  @BindView(R.id.ll_search)
  LinearLayout llSearch;
  @BindView(R.id.rv_groupUser)
  RecyclerView rvGroupUser;
  @BindView(R.id.view)
  View view;
  /**
   * 选中人数
   */
  @BindView(R.id.select_num)
  TextView selectNum;
  @BindView(R.id.ensure)
  TextView ensure;
  /**
   * 搜索内容
   */
  private String mSearchContent;
  /**
   * 讨论组id
   */
  private String mGroupId;
  /**
   * 通话类型
   */
  private String mMediaType;
  /**
   * Rows currently shown. The list is refilled in place on every load, and the adapter holds this
   * same list, so a notify is enough to show new data.
   */
  private ArrayList<ManageTransferBean.DataBean> mUserData = new ArrayList<>();
  /**
   * 选中的数据
   */
  private ArrayList<ManageTransferBean.DataBean> mSelectedData = new ArrayList<>();
  /**
   * Created once, on the first successful load; later loads only notify it.
   */
  private MultiplayerAdapter mAdapter;
  @BindView(R.id.rl_bottom)
  RelativeLayout rlBottom;

  /**
   * 搜索
   */
  private void getData(String content) {
    // Recorded before the request so toggleSelection knows whether the current list is a search
    // result; getData("") resets it to empty.
    mSearchContent = content;
    JSONObject params = new JSONObject();
    params.put("groupId", mGroupId);
    params.put("nickName", content);
    RongImMapper.getGroupChatUser(params.toString(),
        new OkGoStringCallBack<ManageTransferBean>(mContext, ManageTransferBean.class, Boolean.FALSE) {
          @Override
          protected void onSuccess2Bean(ManageTransferBean userBeans) {
            // Selection is matched by user id, not by object, because each load builds new bean
            // objects. Without the loop below, a reload after a search would show already picked
            // members as unselected.
            mUserData.clear();
            mUserData.addAll(userBeans.getData());
            // 当前已经选过的人，这时需要设置选中
            for (int i = 0; i < mUserData.size(); i++) {
              for (int j = 0; j < mSelectedData.size(); j++) {
                if (mUserData.get(i).getUserId().equals(mSelectedData.get(j).getUserId())) {
                  mUserData.get(i).setSelected(true);
                  break;
                }
              }
            }
            // Built lazily after the first response, so the adapter never exists before mUserData
            // holds data.
            if (mAdapter != null) {
              mAdapter.notifyDataSetChanged();
            } else {
              initAdapter();
            }
          }
        });
  }

  @SuppressLint("SetTextI18n")
  private void initAdapter() {
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(RecyclerView.VERTICAL);
    rvGroupUser.setLayoutManager(manager);
    UserInfoBean userInfo = AppConfig.getUserInfo(mContext);
    // The current user's id goes to the adapter. The click handler captures the same userInfo so
    // that the user's own row can never be toggled.
    mAdapter = new MultiplayerAdapter(R.layout.multiplayer_item_layout, mUserData, userInfo.getData().getUserId());
    rvGroupUser.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener((adapter, view, position) -> toggleSelection(userInfo, adapter, view, position));
  }

  /**
   * With no search active, the row flag and mSelectedData are updated directly and only that row
   * is redrawn. During a search, only mSelectedData changes and the full list is reloaded with
   * getData(""), whose response re-marks rows by user id, so picking one member from a search
   * returns to the whole group. A tap on the user's own row changes nothing but still refreshes
   * the count.
   */
  private void toggleSelection(UserInfoBean userInfo, BaseQuickAdapter adapter, View view, int position) {
    if (StringUtil.isSpace(mSearchContent)) {
      if (!mUserData.get(position).getUserId().equals(userInfo.getData().getUserId())) {
        if (mUserData.get(position).isSelected()) {
          mUserData.get(position).setSelected(false);
          // Removal matches by user id because the stored bean may come from an earlier load and
          // not be the same object as this row.
          for (int j = 0; j < mSelectedData.size(); j++) {
            if (mUserData.get(position).getUserId().equals(mSelectedData.get(j).getUserId())) {
              mSelectedData.remove(j);
              break;
            }
          }
        } else {
          mUserData.get(position).setSelected(true);
          mSelectedData.add(mUserData.get(position));
        }
        mAdapter.notifyItemChanged(position);
      }
    } else {
      if (!mUserData.get(position).getUserId().equals(userInfo.getData().getUserId())) {
        if (mUserData.get(position).isSelected()) {
          for (int j = 0; j < mSelectedData.size(); j++) {
            if (mUserData.get(position).getUserId().equals(mSelectedData.get(j).getUserId())) {
              mSelectedData.remove(j);
              break;
            }
          }
        } else {
          mSelectedData.add(mUserData.get(position));
        }
        getData("");
      }
    }
    // The count adds one for the caller, whose row can't be picked, matching the "已选择1人" set in
    // initData. Example: two members picked shows 已选择3人.
    selectNum.setText("已选择" + (mSelectedData.size() + 1) + "人");
  }

  /**
   * Only the keyboard's search action starts a query and consumes the event; other actions return
   * false and keep the default handling.
   */
  private boolean onSearchAction(TextView tv, int actionId, KeyEvent event) {
    // 搜索
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      getData(editSearchRecord.getText().toString());
      return true;
    }
    return false;
  }

  @Override
  public int bindLayout() {
    return R.layout.activity_multiplayer_voice;
  }

  @Override
  public void initData() {
    titleToolBar.setText("选择联系人");
    Intent intent = getIntent();
    // The extra named toUid carries the discussion group id, used both for the member query and
    // for the call screen.
    mGroupId = intent.getStringExtra("toUid");
    mMediaType = intent.getStringExtra("mediaType");
    // An empty nickname filter loads the whole group.
    getData("");
    selectNum.setText("已选择1人");
    editSearchRecord.setOnEditorActionListener((tv, actionId, event) -> onSearchAction(tv, actionId, event));
    editSearchRecord.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the box reloads the full list at once; non-empty text sends nothing until the
        // search action is pressed.
        if (s.length() <= 0) {
          getData("");
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  @OnClick({R.id.backsToolBar, R.id.ensure})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.backsToolBar:
        finish();
        break;
      case R.id.ensure:
        // Continues only when StringUtil.isFastClick() returns true, on top of the view binding's
        // own debouncing.
        if (!StringUtil.isFastClick()) {
          return;
        }
        if (mSelectedData.size() == 0) {
          ToastUtils.showShortToastCenter(mContext, "请选择联系人");
          return;
        }
        // The limits count only picked members, not the caller: voice accepts up to 20 entries in
        // mSelectedData and video up to 7. A media type other than voice or video starts nothing
        // and leaves the screen open.
        if (mMediaType.equals("voice")) {
          if (mSelectedData.size() > 20) {
            ToastUtils.showShortToastCenter(mContext, "最多只支持15人哦!");
            return;
          }
          ArrayList<MultiplayerUserBean> userBeans = new ArrayList<>();
          for (int i = 0; i < mSelectedData.size(); i++) {
            // Each selected bean is reduced to id, nickname and avatar. The list travels as the
            // extra named user, together with the group id under toUid.
            userBeans.add(new MultiplayerUserBean(mSelectedData.get(i).getUserId(),
                mSelectedData.get(i).getNickName(), mSelectedData.get(i).getAvatar()));
          }
          Intent intent = new Intent(mContext, Multiplayer_VoiceCallActivity.class);
          intent.putExtra("user", userBeans);
          intent.putExtra("toUid", mGroupId);
          startActivity(intent);
          // finish() removes the picker from the back stack once the call screen is launched.
          finish();
        } else if (mMediaType.equals("video")) {
          if (mSelectedData.size() > 7) {
            ToastUtils.showShortToastCenter(mContext, "最多只支持7人哦!");
            return;
          }
          ArrayList<MultiplayerUserBean> userBeans = new ArrayList<>();
          for (int i = 0; i < mSelectedData.size(); i++) {
            userBeans.add(new MultiplayerUserBean(mSelectedData.get(i).getUserId(),
                mSelectedData.get(i).getNickName(), mSelectedData.get(i).getAvatar()));
          }
          Intent intent = new Intent(mContext, Multiplayer_VideoCallActivity.class);
          intent.putExtra("user", userBeans);
          intent.putExtra("toUid", mGroupId);
          startActivity(intent);
          finish();
        }
        break;
      default:
        break;
    }
  }
}
