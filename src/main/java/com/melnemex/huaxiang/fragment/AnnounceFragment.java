/*
 * Shows the home page's announcements as a paged, pull-to-refresh list that the server fills
 * twenty records at a time. mList is the single backing list. getData replaces it with one page
 * and getMoreData appends the next. The pin action, activity results and EventBus events edit it
 * in place and then notify mAdapter. The adapter is only created on the first successful getData,
 * so every later path checks mAdapter for null. mPage carries the page number between the refresh
 * listener and the two loaders.
 */
package com.melnemex.huaxiang.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.announcement.AnnounceDetailActivity;
import com.melnemex.huaxiang.activity.announcement.adapter.AnnounceListAdapter;
import com.melnemex.huaxiang.activity.announcement.bean.AnnouncementListBean;
import com.melnemex.huaxiang.activity.announcement.bean.EventReadAnnounceBean;
import com.melnemex.huaxiang.activity.announcement.bean.EventRefreshAnnounceBean;
import com.melnemex.huaxiang.activity.announcement.bean.EventRemoveAnnounceBean;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 通告
 */

public class AnnounceFragment extends BaseFragment {
    @BindView(R.id.rv_home_announce)
    RecyclerView rvHomeAnnounce;
    @BindView(R.id.smart_home_announce)
    SmartRefreshLayout smartHomeAnnounce;
    /**
     * Page number sent as "current". It is advanced before each load-more request and reset to 1
     * on refresh and on the refresh event.
     */
    private int mPage = 1;
    private AnnounceListAdapter mAdapter;
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Kept so the pin handler can dismiss the bubble opened by the latest long press; each long
     * press replaces it.
     */
    private BubbleDialog bubbleDialog;
    /**
     * Backing list shared with mAdapter; positions handed to the click handlers index straight
     * into it.
     */
    private ArrayList<AnnouncementListBean.DataBean.RecordsBean> mList = new ArrayList<>();

    //获取数据
    private void getData(boolean isCanRestart) {
        // isCanRestart is passed unchanged to OkGoStringCallBack; only the first load in initData
        // passes true.
        JSONObject param = new JSONObject();
        param.put("current", mPage);
        param.put("size", "20");
        GroupMapper.AnnouncementList(param.toString(), new OkGoStringCallBack<AnnouncementListBean>(mContext, AnnouncementListBean.class, isCanRestart) {

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    protected void onSuccess2Bean(AnnouncementListBean bean) {
                        // Clearing before adding means a refresh keeps only the requested page and
                        // drops whatever load-more had appended.
                        mList.clear();
                        mList.addAll(bean.getData().getRecords());
                        //初始化adapter
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // The first success builds the adapter over mList; later successes
                            // only notify it.
                            initAdapter();
                        }
                    }
                });
    }

    /**
     * Fetches page mPage and appends it, so the caller must already have advanced mPage. No
     * adapter is created here, so rows added before the first getData success stay unseen until
     * initAdapter runs.
     */
    private void getMoreData() {
        JSONObject param = new JSONObject();
        param.put("current", mPage);
        param.put("size", "20");
        GroupMapper.AnnouncementList(param.toString(), new OkGoStringCallBack<AnnouncementListBean>(mContext, AnnouncementListBean.class, false) {

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    protected void onSuccess2Bean(AnnouncementListBean bean) {
                        mList.addAll(bean.getData().getRecords());
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        // Load-more stops once the accumulated count equals the server's total.
                        // For example, a total of 45 in pages of 20 gives 20, 40, then 45, and the
                        // footer switches to no more data. A count past the total, or an empty
                        // page, also ends load-more.
                        if (mList.size() >= bean.getData().getTotal() || bean.getData().getRecords().isEmpty()) {
                            smartHomeAnnounce.finishLoadMoreWithNoMoreData();
                        } else {
                            smartHomeAnnounce.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The footer is closed on failure so another load-more can start; mPage
                        // goes back so the same page is requested again.
                        super.onError(response);
                        mPage--;
                        smartHomeAnnounce.finishLoadMore();
                    }
                });
    }

    //初始化adapter
    private void initAdapter() {
        // Sets up the list once: a vertical layout, an adapter over mList, an empty view with a
        // hint text, and tap and long-press handlers.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHomeAnnounce.setLayoutManager(manager);
        mAdapter = new AnnounceListAdapter(R.layout.announce_home_item_layout, mList);
        rvHomeAnnounce.setAdapter(mAdapter);
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_data_layout, null, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("还没有通告哦");
        mAdapter.setEmptyView(view);
        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到通告详情界面
                Intent intent = new Intent(mContext, AnnounceDetailActivity.class);
                // Opens the detail screen with request code 2; onActivityResult matches the
                // returned id against mList.
                intent.putExtra("id", mList.get(position).getId());
                startActivityForResult(intent, 2);
            }
        });
        //长按
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press shows a bubble menu anchored to the pressed row; its wired action
                // toggles pinning for that position.
                final BubbleLayout bubbleLayout = new BubbleLayout(mContext);
                bubbleLayout.setBubbleColor(Color.parseColor("#FFFFFF"));
                bubbleLayout.setBubbleRadius(20);
                bubbleLayout.setLookLength(0);
                bubbleLayout.setLookWidth(0);
                View news = LayoutInflater.from(mContext).inflate(R.layout.backlog_option_layout, (ViewGroup) view, false);
                TextView tvTop = news.findViewById(R.id.tv_top);
                // A highest value of "1" marks a pinned item, so the label offers to unpin; any
                // other value offers to pin. equals is called on getHighest(), so that value must
                // be non-null.
                if (mList.get(position).getHighest().equals("1")) {
                    tvTop.setText("取消置顶");
                } else {
                    tvTop.setText("置顶该通告");
                }
                tvTop.setOnClickListener(v -> {
                    topAnnouncement(position, adapter, v);
                });

                bubbleDialog = new BubbleDialog(mContext);
                bubbleDialog.addContentView(news)
                        .setClickedView(view)
                        .calBar(true)
                        .setBubbleLayout(bubbleLayout)
                        .autoPosition(Auto.AROUND)
                        .show();

                // Returning true reports the long press as consumed.
                return true;
            }

            private void topAnnouncement(int position, BaseQuickAdapter adapter, View v) {
                // The menu closes before the request is sent, so the response updates the list
                // with no dialog open.
                bubbleDialog.dismiss();
                JSONObject param = new JSONObject();
                param.put("id", mList.get(position).getId());
                GroupMapper.TopAnnouncement(param.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    protected void onSuccess2Bean(BaseBean bean) {
                        // The server call toggles the state, and this branch is picked from the
                        // local value before it is changed.
                        if (mList.get(position).getHighest().equals("1")) {//取消置顶
                            mList.get(position).setHighest("0");
                            // An unpinned item's new place is not worked out locally. getData
                            // fetches the list again from page 1, and load-more is re-enabled.
                            mPage = 1;
                            getData(false);
                            smartHomeAnnounce.setNoMoreData(false);
                        } else {//置顶
                            mList.get(position).setHighest("1");
                            AnnouncementListBean.DataBean.RecordsBean recordsBean = mList.get(position);
                            recordsBean.setHighest("1");
                            // Pinning moves the record to index 0; for example, pinning position 5
                            // shifts the items at 0 to 4 down by one.
                            mList.remove(position);
                            mList.add(0, recordsBean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Wires pull-to-refresh and load-more, then makes the first load with isCanRestart true.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //下拉刷新上拉加载
        smartHomeAnnounce.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so getMoreData asks for the next page.
                mPage++;
                getMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getData(false);
                // The refresh header is closed at once, without waiting for getData's response.
                smartHomeAnnounce.finishRefresh();
                smartHomeAnnounce.setNoMoreData(false);
            }
        });
        //获取数据
        getData(true);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 removes the record whose id comes back in the intent, and result code 3
        // marks it read. Only the first record with that id changes. An id not found in mList
        // changes nothing, but the adapter is still notified.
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
            String id = data.getStringExtra("id");
            for (int i = 0; i < mList.size(); i++) {
                if (id.equals(mList.get(i).getId())) {
                    mList.get(i).setIsRead(true);
                    break;
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs on the main thread, so it can touch mList and the adapter directly. It marks the first
     * record with the event's id as read, as result code 3 does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void readAnnounce(EventReadAnnounceBean event) {
        for (int i = 0; i < mList.size(); i++) {
            if (event.getId().equals(mList.get(i).getId())) {
                mList.get(i).setIsRead(true);
                break;
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Restarts from page 1, replaces the list and re-enables load-more, as pull-to-refresh does,
     * but leaves the header alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAnnounce(EventRefreshAnnounceBean event) {
        mPage = 1;
        getData(false);
        smartHomeAnnounce.setNoMoreData(false);
    }

    /**
     * Removes the first record whose id matches the event, as result code 2 does, on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void removeAnnounce(EventRemoveAnnounceBean event) {
        for (int i = 0; i < mList.size(); i++) {
            if (event.getId().equals(mList.get(i).getId())) {
                mList.remove(i);
                break;
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_announce_fragment_layout;
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

}
