/*
 * Shows the user's friends as a paged list with refresh and load-more, an alphabet side bar for
 * jumping to a letter, and a red dot for pending applications. Each fetch sends the page number,
 * page size 12, the user id and state "1". Page 1 replaces the list and later pages are appended,
 * and the first reply builds the adapter. Long-pressing a row opens a dialog to dial, delete or
 * rename that friend. Deletions and renames are applied to the shared list only after the request
 * succeeds. Returning from any screen started with request code 2, and search events, reload page
 * 1.
 */
package com.melnemex.huaxiang.fragment.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.friend.AddFriendActivity;
import com.melnemex.huaxiang.activity.friend.FriendApplyListActivity;
import com.melnemex.huaxiang.adapter.MyFriendAdapter;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.EventAddFriend;
import com.melnemex.huaxiang.bean.EventEditNameBean;
import com.melnemex.huaxiang.bean.EventSearchBean;
import com.melnemex.huaxiang.bean.MyFriendBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.FriendDetailActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.melnemex.huaxiang.view.WaveSideBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendFragment extends BaseFragment {

    @BindView(R.id.rv_friend)
    RecyclerView rvFriend;
    @BindView(R.id.smart_friend)
    SmartRefreshLayout smartFriend;
    @BindView(R.id.waveSideBar)
    WaveSideBarView waveSideBar;
    @BindView(R.id.ll_addFriend)
    RelativeLayout ll_addFriend;
    @BindView(R.id.iv_dot)
    ImageView mIvDot;

    /**
     * Page number of the next request, starting at 1. Refresh, search and a return with request
     * code 2 reset it to 1, and load-more raises it.
     */
    private int mPage = 1;
    /**
     * Null until the first successful fetch; getData uses this to choose between building the
     * adapter and notifying it.
     */
    private MyFriendAdapter mFriendAdapter;
    private UserInfoBean mUserInfoBean;
    /**
     * Row last tapped or long-pressed; the name-edit event writes to this row.
     */
    private int mPos;
    /**
     * Backing list handed to the adapter, so edits here show after a notify call. It is never
     * reassigned, only cleared and refilled.
     */
    private ArrayList<MyFriendBean.DataBean.RecordsBean> mFriendList = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.friend_fragment_layout;
    }

    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Both handlers call getData and finish the indicator right away, without waiting for the
        // reply.
        smartFriend.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more advances the page counter and fetches that page, which is appended.
                mPage = mPage + 1;
                getData();
                smartFriend.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the reply replace the list instead of appending to it.
                mPage = 1;
                getData();
                smartFriend.finishRefresh();
            }
        });

        // Dot visibility comes from a stored flag and is set before any data arrives.
        initRedDot();

        //添加新的朋友
        ll_addFriend.setOnClickListener(v -> {
            // Request code 2 makes onActivityResult refresh the dot and reload page 1 on return.
            startActivityForResult(new Intent(mContext, FriendApplyListActivity.class), 2);
        });
        mUserInfoBean = AppConfig.getUserInfo(mContext);
        // First load of page 1. The adapter exists only once this reply succeeds, so until then
        // the RecyclerView has none.
        getData();
    }

    private void initRedDot() {
        // Only the stored value "yes" shows the dot; any other value hides it.
        if (AppConfig.getFriendApply(mContext).equals("yes")) {
            mIvDot.setVisibility(View.VISIBLE);
        } else {
            mIvDot.setVisibility(View.GONE);
        }
    }


    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        // The page is captured here, so the callback acts on the page this request asked for. It
        // does not use mPage at reply time, which a later refresh or load-more may have changed.
        final int page = mPage;
        map.put("current", String.valueOf(page));
        // current and size travel as strings inside the JSON body.
        map.put("size", "12");
        map.put("userId", AppConfig.getUserId(mContext));
        map.put("state", "1");
        UserMapper.getMyFriendData(JSON.toJSONString(map), new OkGoStringCallBack<MyFriendBean>(mContext, MyFriendBean.class, false) {
            @Override
            protected void onSuccess2Bean(MyFriendBean bean) {
                // Page 1 replaces the list and sets the side bar: it is shown when the first page
                // has records and hidden when that page is empty.
                if (page == 1) {
                    mFriendList.clear();
                    if (bean.getData().getRecords().size() > 0) {
                        waveSideBar.setVisibility(View.VISIBLE);
                    } else {
                        waveSideBar.setVisibility(View.GONE);
                    }
                }
                // Later pages are appended. For example, after pages 1 and 2 with 12 records each,
                // the list holds 24 rows in reply order.
                mFriendList.addAll(bean.getData().getRecords());
                if (mFriendAdapter != null) {
                    mFriendAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed load-more steps the page back, so the next load-more asks for it again.
                if (page > 1 && mPage == page) {
                    // The mPage == page test leaves the counter alone if a refresh or another
                    // load-more already moved it. For example, a failed page 3 while mPage is
                    // still 3 drops it to 2.
                    mPage--;
                }
            }
        });
    }

    /**
     * Runs once, from the first successful fetch, so the layout manager, adapter, empty view and
     * all listeners are set a single time.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvFriend.setLayoutManager(manager);
        mFriendAdapter = new MyFriendAdapter(R.layout.myfriend_item_layout, mFriendList);
        rvFriend.setAdapter(mFriendAdapter);
        // Inflated with no parent. The adapter shows it while the list is empty, and its button
        // opens the add-friend screen with request code 2.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_friendfragment_layout, null, false);
        TextView tv = emptyView.findViewById(R.id.add_friend);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddFriendActivity.class);
                startActivityForResult(intent, 2);

            }
        });
        mFriendAdapter.setEmptyView(emptyView);
        mFriendAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转到对方的好友介绍界面
            mPos = position;
            Intent intent = new Intent(mContext, FriendDetailActivity.class);
            // The detail screen receives the row's friend id under userId and the row's own id
            // under id.
            intent.putExtra("userId", mFriendList.get(position).getFriendId());
            intent.putExtra("id", mFriendList.get(position).getId());
            startActivityForResult(intent, 2);
        });

        //长按多出：修改昵称/删除好友
        mFriendAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Stored like a tap, so the edit-name event also targets the long-pressed row.
                mPos = position;
                // The option dialog is shown in the child fragment manager, dims the background to
                // 0.2 and closes on an outside touch.
                NiceDialog.init()
                        .setLayoutId(R.layout.friend_option_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                TextView editfriend = holder.getView(R.id.edit_friend);
                                TextView deletefriend = holder.getView(R.id.delete_friend);
                                TextView call = holder.getView(R.id.call_phone);
                                call.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //打开拨号界面
                                        Intent telIntent = new Intent(Intent.ACTION_DIAL);
                                        // ACTION_DIAL only fills the dialer with the number; the
                                        // user still places the call.
                                        Uri data = Uri.parse("tel:" + mFriendList.get(position).getPhone());
                                        telIntent.setData(data);
                                        startActivity(telIntent);
                                    }
                                });


                                deletefriend.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog closes before the request is sent, so a
                                        // failed delete leaves the list unchanged with no dialog
                                        // open.
                                        dialog.dismiss();
                                        JSONObject rootObject = new JSONObject();
                                        rootObject.put("id", mFriendList.get(position).getId());
                                        UserMapper.deleteFriend(rootObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                            @Override
                                            protected void onSuccess2Bean(BaseBean bean) {
                                                //删除成功
                                                mFriendList.remove(position);
                                                // Removal uses the position captured at long-press,
                                                // and a full redraw then shifts every later row up
                                                // by one.
                                                mFriendAdapter.notifyDataSetChanged();
                                            }
                                        });

                                    }
                                });
                                editfriend.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //修改昵称
                                        dialog.dismiss();
                                        // The rename dialog replaces the option dialog and uses
                                        // the same outside-cancel and dim settings.
                                        NiceDialog.init()
                                                .setLayoutId(R.layout.friend_edit_layout)
                                                .setConvertListener(new ViewConvertListener() {
                                                    @Override
                                                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                                                        TextView camcelEdit = holder.getView(R.id.cancel);
                                                        EditText mEditName = holder.getView(R.id.editReName);
                                                        TextView save = holder.getView(R.id.save);
                                                        camcelEdit.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        save.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // A blank or whitespace-only entry shows a short
                                                                // centred toast and sends nothing.
                                                                if (StringUtil.isSpace(mEditName.getText().toString())) {
                                                                    ToastUtils.showShortToastCenter(mContext, "请输入昵称!");
                                                                } else {
                                                                    // Kept final so the success callback writes exactly
                                                                    // the name that was sent.
                                                                    final String remarkName = mEditName.getText().toString();
                                                                    JSONObject object = new JSONObject();
                                                                    object.put("name", remarkName);
                                                                    object.put("id", mFriendList.get(position).getId());
                                                                    UserMapper.updateFriendInfo(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                                                        @Override
                                                                        protected void onSuccess2Bean(BaseBean bean) {
                                                                            // The rename dialog closes only on success, so after
                                                                            // a failed request it stays open with the text still
                                                                            // entered.
                                                                            dialog.dismiss();
                                                                            // Writes to the row that was long-pressed for this
                                                                            // rename.
                                                                            mFriendList.get(position).setName(remarkName);
                                                                            mFriendAdapter.notifyItemChanged(position);
                                                                        }
                                                                    });
                                                                }
                                                            }
                                                        });
                                                    }
                                                })
                                                .setOutCancel(true)
                                                .setDimAmount(0.2F)
                                                .show(getChildFragmentManager());

                                    }
                                });
                            }
                        })
                        .setOutCancel(true)
                        .setDimAmount(0.2F)
                        .show(getChildFragmentManager());
                // Returning true marks the press as consumed, so no item click follows.
                return true;
            }
        });

        //右边快捷查找字母回调
        waveSideBar.setOnTouchLetterChangeListener(letter -> {
            // The adapter maps the touched letter to a row position, with -1 meaning no match, in
            // which case the list does not move.
            int pos = mFriendAdapter.getLetterPosition(letter);
            if (pos != -1) {
                rvFriend.scrollToPosition(pos);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvFriend.getLayoutManager();
                // An offset of 0 places that row at the top edge, which scrollToPosition alone
                // does not promise.
                mLayoutManager.scrollToPositionWithOffset(pos, 0);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail, apply-list and add-friend screens all use request code 2. Returning from any
        // of them reloads, whatever the result code.
        if (requestCode == 2) {//从添加好友返回刷新数据
            if (requestCode == 2) {
                //更新数据
                initRedDot();
                // Starting again from page 1 replaces the whole list rather than appending to it.
                mPage = 1;
                getData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventAddFriend bean) {
        // An add-friend event only re-reads the stored flag for the red dot; the list is not
        // reloaded.
        initRedDot();
    }

    //搜索界面搜索
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventSearchBean bean) {
      // The request body carries no search term, so a search event sends the same query again from
      // page 1.
      mPage = 1;
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventEditNameBean bean) {
        // Writes the event's name to the row at mPos and redraws only that row.
        mFriendList.get(mPos).setName(bean.getName());
        mFriendAdapter.notifyItemChanged(mPos);
    }
}
