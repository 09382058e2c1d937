/*
 * Shows the signed-in user's friend list in one request and keeps it in sync with the detail,
 * apply-list and add-friend screens. getData() fills the shared mFriendList, and the first
 * response builds the adapter on that same list. Pull-to-refresh, event-bus messages and returning
 * with result code 2 all reload page 1. A long press opens a dialog to dial, delete or rename a
 * friend. mPos records the row being acted on, so that a later rename can update that row in
 * place. A badge on mIvDot shows the pending apply count passed in the "apply" extra.
 */
package com.melnemex.huaxiang.activity.friend;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.adapter.MyFriendAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.EventEditNameBean;
import com.melnemex.huaxiang.bean.EventSearchBean;
import com.melnemex.huaxiang.bean.MyFriendBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.FriendDetailActivity;
import com.melnemex.huaxiang.im.bean.EventDeleteFriendBean;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.melnemex.huaxiang.view.WaveSideBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class MyFriendActivity extends BaseActivity {

    @BindView(R.id.rv_friend)
    RecyclerView rvFriend;
    @BindView(R.id.smart_friend)
    SmartRefreshLayout smartFriend;
    @BindView(R.id.waveSideBar)
    WaveSideBarView waveSideBar;
    @BindView(R.id.ll_addFriend)
    RelativeLayout ll_addFriend;
    @BindView(R.id.iv_dot)
    View mIvDot;
    @BindView(R.id.titleBar)
    TextView mTitleBar;
    /**
     * Every assignment sets this to 1, so each fetch replaces the list and never appends a second
     * page.
     */
    private int mPage = 1;
    /**
     * The adapter is built on this list, so the adapter only sees removals, renames and reloads
     * after a notify call.
     */
    private ArrayList<MyFriendBean.DataBean.RecordsBean> mFriendList = new ArrayList<>();
    private MyFriendAdapter mFriendAdapter;
    private QBadgeView mQBadeView;
    private UserInfoBean mUserInfoBean;
    /**
     * Parsed from the "apply" extra; it stays 0 when the extra is missing or blank, and is reset
     * to 0 after a reload caused by result code 2.
     */
    private int mApplyNum;
    /**
     * Index of the last friend opened or long-pressed; the rename handlers read it later, so it
     * must point at the same row until they run.
     */
    private int mPos;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_friend;
    }

    @Override
    public void initData() {
        mTitleBar.setText("我的好友");
        // Set before anything else so that result code 7 reaches the caller however this screen is
        // closed.
        setResult(7, new Intent());
        Intent intent = getIntent();
        // isSpace filters out a missing or blank extra; a non-numeric value would still make
        // parseInt throw NumberFormatException.
        if (!StringUtil.isSpace(intent.getStringExtra("apply"))) {
            mApplyNum = Integer.parseInt(intent.getStringExtra("apply"));
        }

        // Load-more stays off because getData asks for up to 9999 rows in one page.
        smartFriend.setEnableLoadMore(false);
        smartFriend.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                getData();
                // Refresh ends as soon as the request is sent, without waiting for its response.
                smartFriend.finishRefresh();
            }
        });

        initRedDot();
        ll_addFriend.setOnClickListener(view -> {
            openApplyList(view);
        });

        mUserInfoBean = AppConfig.getUserInfo(mContext);

        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three screens are launched with request code 2; only result code 2 triggers a reload
        // and clears the badge.
        if (requestCode == 2 && resultCode == 2) {
            mPage = 1;
            getData();
            mApplyNum = 0;
            initRedDot();
        }
    }

    /**
     * Posts current, size, userId and state as a JSON body. On success it rebuilds mFriendList; on
     * the first success it creates the adapter instead of notifying one.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap();
        map.put("current", String.valueOf(mPage));
        map.put("size", "9999");
        map.put("userId", AppConfig.getUserId(mContext));
        map.put("state", "1");
        UserMapper.getMyFriendData(JSON.toJSONString(map), new OkGoStringCallBack<MyFriendBean>(mContext, MyFriendBean.class, false) {
            @Override
            protected void onSuccess2Bean(MyFriendBean bean) {
                // Page 1 means a full reload, so old rows are dropped first. The letter sidebar is
                // shown only when the response has at least one record.
                if (mPage == 1) {
                    mFriendList.clear();
                    if (bean.getData().getRecords().size() > 0)
                        waveSideBar.setVisibility(View.VISIBLE);
                    else
                        waveSideBar.setVisibility(View.GONE);
                }
                mFriendList.addAll(bean.getData().getRecords());
                // The adapter is created only once data has arrived, so the empty view and the
                // listeners are not attached before the first successful response.
                if (mFriendAdapter != null)
                    mFriendAdapter.notifyDataSetChanged();
                else
                    initAdapter();
            }
        });
    }

    /**
     * Creates the adapter on the shared list and wires the empty view, the row clicks, the
     * long-press option dialog and the sidebar letter jumps.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFriend.setLayoutManager(layoutManager);
        mFriendAdapter = new MyFriendAdapter(R.layout.myfriend_item_layout, mFriendList);
        rvFriend.setAdapter(mFriendAdapter);
        // The empty view's add button opens AddFriendActivity with request code 2, so a successful
        // add reloads the list through onActivityResult.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_friendfragment_layout, null, false);
        view.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddFriendActivity.class);
                startActivityForResult(intent, 2);
            }
        });
        mFriendAdapter.setEmptyView(view);
        mFriendAdapter.setOnItemClickListener((adapter, view1, position) -> {
            openFriendOrChat(adapter, view1, position);
        });
        mFriendAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose friendId equals "3" get no option dialog; openFriendOrChat sends
                // those rows straight to a chat instead.
                if (!mFriendList.get(position).getFriendId().equals("3")) {
                    mPos = position;
                    NiceDialog.init().setLayoutId(R.layout.friend_option_layout).setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            TextView tvEditReName = (TextView) holder.getView(R.id.edit_remark);
                            TextView tvDeleteF = (TextView) holder.getView(R.id.delete_friend);
                            TextView callPhone = (TextView) holder.getView(R.id.call_phone);
                            callPhone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    // ACTION_DIAL with a tel: URI opens the dialer with the number
                                    // filled in; it does not place the call.
                                    Uri data = Uri.parse("tel:" + mFriendList.get(position).getPhone());
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            });
                            tvDeleteF.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog closes before the request is sent, so a failed
                                    // delete leaves the list unchanged and shows no dialog.
                                    dialog.dismiss();
                                    JSONObject jsonObject = new JSONObject();
                                    // Deletion is keyed by the record id, not by friendId.
                                    jsonObject.put("id", mFriendList.get(position).getId());
                                    UserMapper.deleteFriend(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                        @Override
                                        protected void onSuccess2Bean(BaseBean bean) {
                                            // Removes the row at the index captured at long-press;
                                            // notifyDataSetChanged redraws every row because the
                                            // later indices shift.
                                            mFriendList.remove(position);
                                            mFriendAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            });
                            tvEditReName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    NiceDialog.init().setLayoutId(R.layout.friend_edit_layout).setConvertListener(new ViewConvertListener() {
                                        @Override
                                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                            TextView cancel = (TextView) holder.getView(R.id.cancel);
                                            EditText editReName = (EditText) holder.getView(R.id.editReName);
                                            TextView confirm = (TextView) holder.getView(R.id.confirm);
                                            cancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            confirm.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Blank input shows a toast and keeps the dialog
                                                    // open, so no request is sent.
                                                    if (StringUtil.isSpace(editReName.getText().toString())) {
                                                        ToastUtils.showShortToastCenter(mContext, "请输入昵称!");
                                                    } else {
                                                        JSONObject jsonObject = new JSONObject();
                                                        jsonObject.put("name", editReName.getText().toString());
                                                        jsonObject.put("id", mFriendList.get(position).getId());
                                                        UserMapper.updateFriendInfo(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                                            @Override
                                                            protected void onSuccess2Bean(BaseBean bean) {
                                                                dialog.dismiss();
                                                                // Rebuilds the IM user info from friendId, the new
                                                                // name and the avatar, or an empty URI when there is
                                                                // no avatar. Refreshing the cache lets chat views
                                                                // show the new name.
                                                                UserInfo userInfo = new UserInfo(mFriendList.get(position).getFriendId(), editReName.getText().toString(), Uri.parse(StringUtil.isSpace(mFriendList.get(position).getAvatar()) ? "" : mFriendList.get(position).getAvatar())
                                                                );
                                                                RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                                                                // mPos holds the same index that the long press
                                                                // stored, so this updates the row that was renamed.
                                                                mFriendList.get(mPos).setName(editReName.getText().toString());
                                                                mFriendAdapter.notifyItemChanged(mPos);
                                                                // Tells other subscribers that friend data changed,
                                                                // so they can reload.
                                                                EventBus.getDefault().post(new EventDeleteFriendBean());
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    }).setOutCancel(true).setDimAmount(0.2f).show(getSupportFragmentManager());
                                }
                            });
                        }
                    }).setOutCancel(true).setDimAmount(0.2f).show(getSupportFragmentManager());
                    return true;
                }
                // Rows without the dialog return false, so the long press is reported to the view as not consumed.
                return false;
            }
        });
        waveSideBar.setOnTouchLetterChangeListener(letter -> {
            scrollToLetter(letter);
        });
    }

    /**
     * Creates the badge on the first call and binds it to mIvDot; later calls only update its
     * number, so onActivityResult can clear it by calling this again.
     */
    private void initRedDot() {
        if (mQBadeView == null) {
            mQBadeView = new QBadgeView(mContext);
            mQBadeView.bindTarget(mIvDot)
                    .setExactMode(false)
                    .setShowShadow(false)
                    .setBadgeTextSize(10, true)
                    .setBadgeGravity(Gravity.CENTER)
                    .setExactMode(false)
                    .setBadgeNumber(mApplyNum);
        } else {
            mQBadeView.setBadgeNumber(mApplyNum);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventSearchBean event) {
        mPage = 1;
        getData();
    }

    /**
     * Normal rows open FriendDetailActivity with request code 2 and remember mPos for a later
     * rename event. Rows with friendId "3" open a private conversation titled with the row's name.
     */
    private void openFriendOrChat(BaseQuickAdapter adapter, View view, int position) {
        if (!mFriendList.get(position).getFriendId().equals("3")) {
            mPos = position;
            Intent intent = new Intent(mContext, FriendDetailActivity.class);
            intent.putExtra("userId", mFriendList.get(position).getFriendId());
            intent.putExtra("id", mFriendList.get(position).getId());
            startActivityForResult(intent, 2);
        } else {
            Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
            String targetId = mFriendList.get(position).getFriendId();
            Bundle extras = new Bundle();
            extras.putString("title", mFriendList.get(position).getName());
            extras.putString("ConversationType", "private");
            extras.putString("targetId", targetId);
            RouteUtils.routeToConversationActivity(mContext, conversationType, targetId, extras);
        }
    }

    /**
     * 滑动到指定位置
     */
    private void scrollToLetter(String letter) {
        // The adapter returns -1 when no row starts with the letter; the scroll is then skipped.
        int position = mFriendAdapter.getLetterPosition(letter);
        if (position != -1) {
            rvFriend.scrollToPosition(position);
            LinearLayoutManager mLayoutManager =
                    (LinearLayoutManager) rvFriend.getLayoutManager();
            // scrollToPositionWithOffset with offset 0 puts the matched row at the top of the
            // list, not just somewhere on screen.
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Uses request code 2 as well, so handling the apply list reloads friends and clears the
     * badge.
     */
    private void openApplyList(View view) {
        Intent intent = new Intent(mContext, FriendApplyListActivity.class);
        startActivityForResult(intent, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventEditNameBean event) {
        // Renames the row at mPos, which was set when FriendDetailActivity was opened from that
        // row.
        mFriendList.get(mPos).setName(event.getName());
        mFriendAdapter.notifyItemChanged(mPos);
    }

    @Override
    protected boolean isNeedStatusImmersion() {
        return true;
    }

    /**
     * Registered on EventBus while it is open, for the events its @Subscribe methods take.
     */
    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @OnClick({R.id.back})
    @SuppressLint("NonConstantResourceId")
    public void onBindClick(View view) {
        // Finishing returns the result code 7 that initData set earlier.
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
