/*
 * Shows the announcements the user has published, 20 per page, with a search box, pull-to-refresh
 * and load-more, and lets each row be recalled, edited or deleted. getData replaces mList with
 * page mPage, and getMoreData appends the next page. The adapter is built on the first successful
 * load and shares mList, so every change to the list is followed by notifyDataSetChanged. Recalls,
 * deletions and read marks made here or in the detail screen go to AnnouncementActivity's static
 * instance when it exists and are posted on EventBus, so other screens can update without
 * reloading.
 */
package com.melnemex.huaxiang.activity.announcement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.melnemex.huaxiang.activity.announcement.adapter.AnnounceRecordAdapter;
import com.melnemex.huaxiang.activity.announcement.bean.AnnouncementListBean;
import com.melnemex.huaxiang.activity.announcement.bean.EventReadAnnounceBean;
import com.melnemex.huaxiang.activity.announcement.bean.EventRemoveAnnounceBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 用途：公告发布记录界面
 */
public class PublicAnnounceRecordActivity extends BaseActivity {

  @BindView(R.id.back_tool_bar)
  RelativeLayout backsToolBar;
  @BindView(R.id.title_tool_bar)
  TextView titleToolBar;
  @BindView(R.id.editSearch_record)
  EditText editSearchRecord;
  @BindView(R.id.rv_record)
  RecyclerView rvRecord;
  @BindView(R.id.smart_record)
  SmartRefreshLayout smartRecord;

  /**
   * One-based page number sent as "current". Refresh and search reset it to 1, and load-more
   * raises it before its request.
   */
  private int mPage = 1;
  /**
   * Search term kept for load-more. Empty means no filter, since "content" is added only when this
   * is not blank.
   */
  private String mContent = "";
  /**
   * The adapter holds this same list, so rows are added, removed or edited here and then the
   * adapter is notified.
   */
  private ArrayList<AnnouncementListBean.DataBean.RecordsBean> mList = new ArrayList<>();
  private AnnounceRecordAdapter mAdapter;
  private BubbleDialog bubbleDialog;

  /**
   * Fetches page mPage, filtered by content, and on success replaces mList with the returned
   * records. The first success builds the adapter and later ones refresh it. showHud is handed to
   * the callback: search passes true, while refresh and clearing pass false.
   */
  private void getData(String content, boolean showHud) {
    JSONObject json = new JSONObject();
    json.put("current", mPage);
    if (!StringUtil.isSpace(content)) {
      json.put("content", content);
    }
    // Page size is sent as the string "20", and getMoreData sends the same size.
    json.put("size", "20");
    GroupMapper.MyPublishAnnouncementList(json.toString(), new OkGoStringCallBack<AnnouncementListBean>(mContext,
        AnnouncementListBean.class, showHud) {
      @Override
      protected void onSuccess2Bean(AnnouncementListBean bean) {
        mList.clear();
        mList.addAll(bean.getData().getRecords());
        if (mAdapter != null) {
          mAdapter.notifyDataSetChanged();
        } else {
          initAdapter();
        }
      }
    });
  }

  /**
   * Appends page mPage to mList using mContent as the filter, then closes the load-more footer.
   * Example: with a total of 45, pages of 20, 20 and 5 bring mList to 45, and the short page
   * switches the footer to its no-more-data state; at 40 it only finishes.
   */
  private void getMoreData() {
    JSONObject json = new JSONObject();
    json.put("current", mPage);
    json.put("size", "20");
    if (!StringUtil.isSpace(mContent)) {
      json.put("content", mContent);
    }
    GroupMapper.MyPublishAnnouncementList(json.toString(), new OkGoStringCallBack<AnnouncementListBean>(mContext,
        AnnouncementListBean.class, false) {
      @Override
      protected void onSuccess2Bean(AnnouncementListBean bean) {
        mList.addAll(bean.getData().getRecords());
        if (mAdapter != null) {
          mAdapter.notifyDataSetChanged();
        }
        if (mList.size() >= bean.getData().getTotal() || bean.getData().getRecords().size() < 20) {
          smartRecord.finishLoadMoreWithNoMoreData();
        } else {
          smartRecord.finishLoadMore();
        }
      }

      // A failure still ends the load-more animation, so the footer does not keep spinning.
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        mPage--;
        smartRecord.finishLoadMore();
      }
    });
  }

  @Override
  public int bindLayout() {
    return R.layout.activity_public_announce_record;
  }

  @Override
  public void initData() {
    titleToolBar.setText(getString(R.string.announcement_record));
    smartRecord.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter rises before the request, so getMoreData asks for the page after the last
        // one loaded.
        mPage++;
        getMoreData();
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh goes back to page one and reloads with an empty filter. finishRefresh runs at
        // once rather than in the response, and setNoMoreData(false) turns load-more back on after
        // an earlier no-more-data state.
        mPage = 1;
        mContent = "";
        //下拉刷新默认只显示一页数据
        getData("", false);
        smartRecord.finishRefresh();
        smartRecord.setNoMoreData(false);
      }
    });
    editSearchRecord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a query. Every branch returns false, which
        // leaves the event to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          KeyBoardUtils.closeKeybord(editSearchRecord, mContext);
          // Blank input shows a prompt and keeps the current list and search term.
          if (StringUtil.isSpace(editSearchRecord.getText().toString())) {
            ToastUtils.showShortToastCenter(mContext, "请输入搜索内容");
            return false;
          }
          mContent = editSearchRecord.getText().toString();
          mPage = 1;
          getData(mContent, true);
          smartRecord.setNoMoreData(false);
        }
        return false;
      }
    });

    editSearchRecord.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the box drops the filter and reloads unfiltered results, so the list does not
        // stay filtered after the text is erased.
        if (s.length() == 0) {
          mContent = "";
          mPage = 1;
          getData("", false);
          smartRecord.setNoMoreData(false);
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    // The first load shows the HUD. The adapter does not exist until this request succeeds.
    getData("", true);
  }


  /**
   * Builds the vertical list over mList with an empty-state view and wires the row and button
   * clicks. It is reached only from getData's first success, while mAdapter is still null.
   */
  @SuppressLint("NonConstantResourceId")
  private void initAdapter() {
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(RecyclerView.VERTICAL);
    rvRecord.setLayoutManager(manager);
    mAdapter = new AnnounceRecordAdapter(R.layout.announcement_item_layout, mList);

    rvRecord.setAdapter(mAdapter);
    View emptyLayout =
        LayoutInflater.from(mContext).inflate(R.layout.empty_data_layout, null, false);
    TextView tvHint = (TextView) emptyLayout.findViewById(R.id.tv_hint);
    tvHint.setText("还没有通告记录哦");
    // The empty view appears whenever mList has no rows, including after the last item is deleted.
    mAdapter.setEmptyView(emptyLayout);

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail page for the row's id with "isAdmin" set to "1" and request code 2;
        // onActivityResult handles what comes back.
        Intent intent = new Intent(mContext, AnnounceDetailActivity.class);
        intent.putExtra("id", mList.get(position).getId());
        intent.putExtra("isAdmin", "1");
        startActivityForResult(intent, 2);
      }
    });

    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      switch (view.getId()) {
        case R.id.recall:
          // Both buttons act only when StringUtil.isFastClick() returns true.
          if (StringUtil.isFastClick()) {
            // Status "1" leads to a recall confirmation. Any other status opens the edit screen
            // for that announcement and its team instead.
            if (mList.get(position).getStatus().equals("1")) {
              NiceDialog.init()
                  .setLayoutId(R.layout.base_dialog_layout)
                  .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                      TextView tvContent = (TextView) holder.getView(io.rong.imkit.R.id.content);
                      TextView cancelText = (TextView) holder.getView(R.id.cancel_text);
                      TextView confirmText = (TextView) holder.getView(R.id.confirm_text);
                      cancelText.setTextColor(getResources().getColor(R.color.color_Black_222222));
                      confirmText.setTextColor(getResources().getColor(R.color.colorRed_F6382B));
                      tvContent.setText("是否撤回该通告");
                      cancelText.setText("取消");
                      confirmText.setText("确定");

                      cancelText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          dialog.dismiss();
                        }
                      });
                      // Confirm closes the dialog first, then sends the row's id to the recall
                      // request.
                      confirmText.setOnClickListener((View v) -> {
                        dialog.dismiss();
                        JSONObject json = new JSONObject();
                        json.put("id", mList.get(position).getId());
                        GroupMapper.recallAnnouncement(json.toString(),
                            new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                              @Override
                              protected void onSuccess2Bean(BaseBean bean) {
                                // AnnouncementActivity.mActivity is a static field, checked for
                                // null before it is told to drop the announcement.
                                if (AnnouncementActivity.mActivity != null) {
                                  AnnouncementActivity.mActivity.removeAnnouncement(mList.get(position).getId());
                                }
                                ToastUtils.showShortToastCenter(mContext, "已撤回该通告");
                                EventBus.getDefault().post(new EventRemoveAnnounceBean(mList.get(position).getId()));
                                // A recalled item stays in the list with its status set to "0", so
                                // its button now leads to the edit branch.
                                mList.get(position).setStatus("0");
                                mAdapter.notifyDataSetChanged();
                              }
                            });
                      });
                    }
                  })
                  .setOutCancel(true)
                  .setDimAmount(0.5f)
                  .show(getSupportFragmentManager());
            } else {
              Intent intent = new Intent(mContext, EditAnnounceActivity.class);
              intent.putExtra("id", mList.get(position).getId());
              intent.putExtra("groupId", mList.get(position).getTeamId());
              startActivity(intent);
            }
          }

          break;
        case R.id.delete:
          if (StringUtil.isFastClick()) {
            NiceDialog.init()
                .setLayoutId(R.layout.base_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                  @Override
                  protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                    TextView tvContent = (TextView) holder.getView(io.rong.imkit.R.id.content);
                    TextView cancelText = (TextView) holder.getView(R.id.cancel_text);
                    TextView confirmText = (TextView) holder.getView(R.id.confirm_text);
                    cancelText.setTextColor(getResources().getColor(R.color.color_Black_222222));
                    confirmText.setTextColor(getResources().getColor(R.color.colorRed_F6382B));
                    tvContent.setText("是否删除该通告");
                    cancelText.setText("取消");
                    confirmText.setText("确定");

                    cancelText.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        dialog.dismiss();
                      }
                    });
                    confirmText.setOnClickListener((View v) -> {
                      dialog.dismiss();
                      JSONObject json = new JSONObject();
                      json.put("id", mList.get(position).getId());
                      // Deletion sends both the announcement id and its team id.
                      json.put("teamId", mList.get(position).getTeamId());
                      GroupMapper.deleteAnnouncement(json.toString(),
                          new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                            @Override
                            protected void onSuccess2Bean(BaseBean bean) {
                              if (AnnouncementActivity.mActivity != null) {
                                AnnouncementActivity.mActivity.removeAnnouncement(mList.get(position).getId());
                              }

                              EventBus.getDefault().post(new EventRemoveAnnounceBean(mList.get(position).getId()));
                              // Unlike recall, deletion removes the row, so every later position
                              // moves down by one.
                              mList.remove(position);
                              mAdapter.notifyDataSetChanged();
                            }
                          });
                    });
                  }
                })
                .setOutCancel(true)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());
          }
          break;
      }
    });
  }

  @OnClick(R.id.back_tool_bar)
  public void onClick() {
    finish();
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 2 comes from the row click. Result code 2 removes the first row whose id
    // matches the returned id.
    if (requestCode == 2 && resultCode == 2) {
      String id = data.getStringExtra("id");
      for (int i = 0; i < mList.size(); i++) {
        if (id.equals(mList.get(i).getId())) {
          mList.remove(i);
          break;
        }
      }
      if (mAdapter != null) {
        mAdapter.notifyDataSetChanged();
      }
    } else if (requestCode == 2 && resultCode == 3) {
      // Result code 3 marks the matching row as read, posts the id on EventBus and passes it to
      // AnnouncementActivity, so the other lists can mark it too.
      String id = data.getStringExtra("id");
      for (int i = 0; i < mList.size(); i++) {
        if (id.equals(mList.get(i).getId())) {
          mList.get(i).setIsRead(true);
          break;
        }
      }
      EventReadAnnounceBean mAnnounceBean = new EventReadAnnounceBean();
      mAnnounceBean.setId(id);
      EventBus.getDefault().post(mAnnounceBean);
      if (AnnouncementActivity.mActivity != null) {
        AnnouncementActivity.mActivity.setReadAnnounce(id);
      }
      if (mAdapter != null) {
        mAdapter.notifyDataSetChanged();
      }
    }
  }
}
