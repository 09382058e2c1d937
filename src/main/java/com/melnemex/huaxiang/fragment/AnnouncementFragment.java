/*
 * Shows announcements as a paged list in a RecyclerView with pull-to-refresh and load-more, asking
 * AnnouncementMapper for 12 records per page. getData sends the current mPage and fills the shared
 * mList, clearing it for page 1 and appending otherwise; the first success builds the adapter and
 * later successes notify it. Tapping a row opens the detail screen for a result and remembers the
 * row in mPos, so that a result code of 2 removes it. A long press opens a dialog that pins or
 * unpins the row. Three EventBus events each reset to page 1 and reload.
 */
package com.melnemex.huaxiang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.mine.NoticeDetailsActivity;
import com.melnemex.huaxiang.adapter.AnnFragmentAdapter;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.AnnouncementListBean;
import com.melnemex.huaxiang.activity.announcement.bean.EventRefreshAnnounceBean;
import com.melnemex.huaxiang.bean.EventHomeRefreshBean;
import com.melnemex.huaxiang.bean.EventSearchBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.AnnouncementMapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnnouncementFragment extends BaseFragment {

    @BindView(R.id.rv_announcement)
    RecyclerView rvAnnouncement;
    @BindView(R.id.smart_announcement)
    SmartRefreshLayout smartAnnouncement;

    /**
     * The 1-based page of the latest request. Load-more raises it before fetching, and refresh,
     * the events and unpinning set it back to 1.
     */
    int mPage = 1;
    /**
     * The list the adapter is built over. Rows are changed here and then shown through
     * notifyDataSetChanged, not handed to the adapter again.
     */
    ArrayList<AnnouncementListBean.DataBean.RecordsBean> mList = new ArrayList<>();
    private AnnFragmentAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.announcement_fragment_layout;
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

        // Both callbacks close their spinner as soon as getData returns, not when its response
        // callback later runs.
        smartAnnouncement.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                getData();
                smartAnnouncement.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getData();
                smartAnnouncement.finishRefresh();
            }
        });
        // The first load happens here, and the adapter does not exist until this request succeeds.
        getData();


    }

    /**
     * 获取公告列表接口
     */
    void getData() {
        JSONObject jsonObject = new JSONObject();
        // The page is captured in a final local so the callback knows which page it answers, even
        // if a refresh or another load-more changes mPage before the response arrives.
        final int page = mPage;
        jsonObject.put("current", String.valueOf(page));
        jsonObject.put("size", "12");
        AnnouncementMapper.inquireAnnouncementList(jsonObject.toString(), new OkGoStringCallBack<AnnouncementListBean>(mContext, AnnouncementListBean.class, false) {
            @Override
            protected void onSuccess2Bean(AnnouncementListBean announcementListBean) {
                // For example, after pages 1 and 2 the list holds 24 rows; a refresh clears it and
                // leaves the 12 rows of page 1.
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(announcementListBean.getData().getRecords());
                // The adapter is created lazily, so the RecyclerView has no adapter or empty view
                // until the first success.
                if (adapter == null) {
                    initAdapter();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed load-more steps the page back, so the next load-more asks for it again.
                if (page > 1 && mPage == page) {
                    mPage--;
                }
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAnnouncement.setLayoutManager(linearLayoutManager);
        // The adapter is given mList itself, so later clear, add and remove calls on mList are
        // what it shows.
        adapter = new AnnFragmentAdapter(R.layout.announce_fragment_item_layout, mList);
        rvAnnouncement.setAdapter(adapter);
        // This layout is shown by the adapter whenever mList has no rows.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.empty_announcefragment_layout, null,
                false);
        adapter.setEmptyView(inflate);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The tapped position is kept for onActivityResult, which treats request code 2 as
            // this detail screen.
            mPos = position;
            Intent noticeDetails = new Intent(mContext, NoticeDetailsActivity.class);
            noticeDetails.putExtra("id", mList.get(position).getId());
            startActivityForResult(noticeDetails, 2);


        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                NiceDialog.init().setLayoutId(R.layout.announce_option_layout).setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvTop = holder.getView(R.id.tv_top);
                        // A highest flag of "1" marks a pinned row, so the dialog offers unpinning
                        // (取消置顶); any other value offers pinning (置顶).
                        if (mList.get(position).getHighest().equals("1")) {
                            tvTop.setText("取消置顶");
                        } else {
                            tvTop.setText("置顶");
                        }

                        tvTop.setOnClickListener((v) -> {
                            dialog.dismiss();
                            JSONObject jsonObject = new JSONObject();
                            // The record is captured as an object, not an index, so the success
                            // callback can find it again with indexOf after the list has changed.
                            final AnnouncementListBean.DataBean.RecordsBean recordsBean = mList.get(position);
                            jsonObject.put("id", recordsBean.getId());
                            // Only the id is sent, whether the row is being pinned or unpinned;
                            // the success branch picks the list update from the flag the row held
                            // before the call.
                            AnnouncementMapper.TopComment(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                @Override
                                protected void onSuccess2Bean(BaseBean baseBean) {
                                    // Reads the flag as it was before the request; unpinning
                                    // reloads from page 1 because the row's proper place is known
                                    // only to the server. The row tapped is looked up again, as a
                                    // reload may have moved or dropped it meanwhile.
                                    int index = mList.indexOf(recordsBean);
                                    if (index < 0 || recordsBean.getHighest().equals("1")) {
                                        mPage = 1;
                                        getData();
                                    } else {
                                        // Pinning locally: a row at index 5 gets flag "1", moves
                                        // to index 0, and rows 0 to 4 shift down by one.
                                        recordsBean.setHighest("1");
                                        mList.remove(index);
                                        mList.add(0, recordsBean);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        });
                    }
                }).setOutCancel(true).setDimAmount(0.5f).show(getChildFragmentManager());
                // Returning true consumes the long press so no item click follows it.
                return true;
            }
        });

    }

    /**
     * The index of the row last tapped. It is written only by the item click listener and read
     * only in onActivityResult.
     */
    private int mPos;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the startActivityForResult call above, and result code 2 from the
        // detail screen removes the remembered row without reloading.
        if (requestCode == 2 && resultCode == 2) {
            mList.remove(mPos);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 搜索页面点击搜索之后刷新数据
     *
     * @param eventSearchBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventSearchBean eventSearchBean) {
        // EventBus picks among the three inform overloads by the class of the posted event.
        // Resetting to page 1 makes the reload replace the list rather than append to it.
        mPage = 1;
        getData();
    }


    /**
     * 点击公告home刷新数据
     *
     * @param eventHomeRefreshBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventHomeRefreshBean eventHomeRefreshBean) {
        mPage = 1;
        getData();
    }

    /** A notice push arrived (MyJPushReceiver): the feed reloads from its first page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventRefreshAnnounceBean event) {
        mPage = 1;
        getData();
    }


}
