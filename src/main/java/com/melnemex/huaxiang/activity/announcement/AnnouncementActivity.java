/*
 * Shows a paged list of announcements in a pull-to-refresh RecyclerView, asking
 * GroupMapper.AnnouncementList for 20 records per request. Refresh resets mPage to 1 and replaces
 * the contents of mList, while load-more increments mPage and appends, stopping once the list size
 * equals the server's total. The adapter is created on the first successful load and holds mList
 * by reference, so every change to the list is followed by notifyDataSetChanged. Results from
 * screens opened with request code 2 remove entries or mark them read. The static mActivity
 * exposes the live instance so refreshAnnouncement, removeAnnouncement and setReadAnnounce can be
 * called from outside.
 */
package com.melnemex.huaxiang.activity.announcement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.melnemex.huaxiang.activity.announcement.adapter.AnnounceListAdapter;
import com.melnemex.huaxiang.activity.announcement.bean.AnnouncementListBean;
import com.melnemex.huaxiang.activity.announcement.bean.EventReadAnnounceBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

//公告页面
public class AnnouncementActivity extends BaseActivity {

    /**
     * Set in initData and cleared in onDestroy, so it is null outside that window and callers must
     * check it.
     */
    public static AnnouncementActivity mActivity;
    @BindView(R.id.backs_annuncite)
    ImageView backsAnnuncite;
    @BindView(R.id.publish_announcement)
    LinearLayout publishAnnouncement;

    @BindView(R.id.ll_announcementRecord)
    LinearLayout llAnnouncementRecord;
    @BindView(R.id.head)
    RelativeLayout head;
    @BindView(R.id.rv_announcement)
    RecyclerView rvAnnouncement;
    @BindView(R.id.smart_announcement)
    SmartRefreshLayout smartAnnouncement;

    /**
     * Shared by reference with mAdapter, so reloads clear and refill it in place rather than
     * assigning a new list.
     */
    private ArrayList<AnnouncementListBean.DataBean.RecordsBean> mList = new ArrayList<>();
    /**
     * Page number sent as "current", starting at 1; onLoadMore increments it before requesting,
     * and refresh sets it back to 1.
     */
    private int mPage = 1;
    private BubbleDialog bubbleDialog;
    /**
     * Set only when the launching intent carries a non-blank "groupId"; it is forwarded to the
     * publish screen and otherwise stays null.
     */
    private String mGroupId;
    private AnnounceListAdapter mAdapter;


    // Written for another BaseActivity that had this hook; this one has none, so nothing reads it.
    protected boolean hasHeadBar() {
        return true;
    }


    /**
     * Loads page mPage and replaces the list with its records; isShowDialog goes straight to the
     * callback's constructor, true for the first load and false for refreshes.
     */
    private void getData(boolean isShowDialog) {
        JSONObject object = new JSONObject();
        object.put("current", mPage);
        object.put("size", "20");

        GroupMapper.AnnouncementList(object.toString(), new OkGoStringCallBack<AnnouncementListBean>(mContext, AnnouncementListBean.class, isShowDialog) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(AnnouncementListBean mT) {
                // Clearing first makes a refresh replace rather than append, so after fetching
                // page 1 with 20 records the list holds exactly those 20.
                mList.clear();
                mList.addAll(mT.getData().getRecords());
                // Until the first success there is no adapter on rvAnnouncement, so neither rows
                // nor the empty view are shown.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }


        });
    }

    /**
     * Fetches the page that onLoadMore has already advanced to and appends its records after the
     * existing ones.
     */
    private void getMoreData() {
        JSONObject object = new JSONObject();
        object.put("current", mPage);
        object.put("size", "20");

        GroupMapper.AnnouncementList(object.toString(), new OkGoStringCallBack<AnnouncementListBean>(mContext, AnnouncementListBean.class, false) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(AnnouncementListBean mT) {
                mList.addAll(mT.getData().getRecords());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Paging ends once the list reaches the server total or a page comes back short:
                // with a total of 45, pages of 20, 20 and 5 end with the footer on no-more-data.
                if (mList.size() >= mT.getData().getTotal() || mT.getData().getRecords().size() < 20) {
                    smartAnnouncement.finishLoadMoreWithNoMoreData();
                } else {
                    smartAnnouncement.finishLoadMore();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The page was not loaded, so the next load-more asks for it again.
                mPage--;
                // A failed request must still end the load-more state, or the footer would stay
                // loading.
                smartAnnouncement.finishLoadMore();
            }
        });
    }

    /**
     * Attaches a vertical layout manager and the adapter over mList, plus an empty view whose hint
     * appears when mList has no records.
     */
    private void initAdapter() {
        LinearLayoutManager Manager = new LinearLayoutManager(mContext);
        Manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAnnouncement.setLayoutManager(Manager);
        mAdapter = new AnnounceListAdapter(R.layout.announce_home_item_layout, mList);
        rvAnnouncement.setAdapter(mAdapter);
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_data_layout, null, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("还没有通告哦");
        mAdapter.setEmptyView(view);

        // Opens the detail screen for the tapped record's id with request code 2, whose result is
        // handled in onActivityResult.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, AnnounceDetailActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                startActivityForResult(intent, 2);
            }
        });

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_announcement;
    }

    @Override
    public void initData() {
        mActivity = this;
        Intent intent = getIntent();
        if (!StringUtil.isSpace(intent.getStringExtra("groupId"))) {
            mGroupId = intent.getStringExtra("groupId");
        }

        smartAnnouncement.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                getMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header is closed right away instead of in the callback, and
                // setNoMoreData(false) re-enables load-more after an earlier end of paging.
                mPage = 1;
                getData(false);
                smartAnnouncement.finishRefresh();
                smartAnnouncement.setNoMoreData(false);
            }
        });

        // The first load passes true for the dialog flag, unlike refreshes.
        getData(true);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 removes the entry with the returned id; result code 3 marks it read and
        // posts an EventReadAnnounceBean on the default EventBus. Both paths read the "id" extra
        // from data, and only the first matching entry changes.
        if (requestCode == 2 && resultCode == 2) {
            String id = data.getStringExtra("id");
            for (int i = 0; i < mList.size(); i++) {
                if (id.equals(mList.get(i).getId())) {
                    mList.remove(i);
                    break;
                }
            }
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        } else if (requestCode == 2 && resultCode == 3) {
            String id = data.getStringExtra("id");
            for (int i = 0; i < mList.size(); i++) {
                if (id.equals(mList.get(i).getId())) {
                    mList.get(i).setIsRead(true);
                    break;
                }
            }
            EventReadAnnounceBean bean = new EventReadAnnounceBean();
            bean.setId(id);
            EventBus.getDefault().post(bean);
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One handler serves the back, publish and record views bound below.
     */
    @OnClick({R.id.backs_annuncite,  R.id.publish_announcement, R.id.ll_announcementRecord})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_annuncite:
                finish();

                break;

            case R.id.publish_announcement:
                Intent intent = new Intent(mContext, PublicAnnouncementActivity.class);
                if (!StringUtil.isSpace(mGroupId)) {
                    intent.putExtra("groupId", mGroupId);
                }
                startActivity(intent);
                break;

            case R.id.ll_announcementRecord:
                // The record screen opens only when StringUtil.isFastClick returns true, and uses
                // the same request code 2 as the detail screen.
                if (StringUtil.isFastClick()) {
                    startActivityForResult(new Intent(mContext, PublicAnnounceRecordActivity.class), 2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the static reference keeps it from pointing at a destroyed screen.
        if (mActivity != null) {
            mActivity = null;
        }
    }

    /**
     * 刷新公告列表
     */
    public void refreshAnnouncement() {
        // Same reset as a pull refresh but leaves the refresh header alone; it also clears the
        // no-more-data flag so paging can resume.
        mPage = 1;
        getData(false);
        smartAnnouncement.setNoMoreData(false);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeAnnouncement(String id) {
        for (int i = 0; i < mList.size(); i++) {
            if (id.equals(mList.get(i).getId())) {
                mList.remove(i);
                break;
            }
        }
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    /**
     * 已读公告
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setReadAnnounce(String id) {
        for (int i = 0; i < mList.size(); i++) {
            if (id.equals(mList.get(i).getId())) {
                mList.get(i).setIsRead(true);
                break;
            }
        }
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

}
