/*
 * Pages through the user's invitation records into one list that only grows. initData builds the
 * list, then loads page 1, and each load-more gesture raises mPage and calls getData again.
 * getData appends the reply's records to mData, which the adapter reads directly, and ends the
 * load-more state. A short page switches load-more off for good. mPage is the cursor the listener
 * and both callbacks share: it is raised before a request and lowered again after a failed later
 * page.
 */
package com.melnemex.huaxiang.activity.team;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.adapter.InvitationUserAdapter;
import com.melnemex.huaxiang.activity.team.bean.InvitationUserBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The invitations the user made, opened from the invitations screen's title bar: whom the user
 * invited into which team, when, and whether they agreed. Each load-more asks for the next page.
 */
public class InvitationRecordActivity extends BaseActivity {

    /**
     * Serves as both the size asked of the server and the threshold that marks a last page.
     */
    private static final int PAGE_SIZE = 12;
    /**
     * This is the same list object the adapter reads. It is filled in place, so each change needs
     * a notify call on the adapter.
     */
    private final ArrayList<InvitationUserBean.DataBean.RecordsBean> mData = new ArrayList<>();
    private InvitationUserAdapter mAdapter;
    private SmartRefreshLayout mRefresh;
    /**
     * Page numbers start at 1. The field holds the page being requested or the last one requested.
     */
    private int mPage = 1;

    @Override
    public int bindLayout() {
        return R.layout.activity_invitation_record;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_toolBar)).setText("邀请记录");
        findViewById(R.id.backs_toolBar).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.rv_record);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new InvitationUserAdapter(R.layout.invitation_user_item_layout, mData);
        mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.empty_invite_user_layout, null, false));
        list.setAdapter(mAdapter);
        mRefresh = findViewById(R.id.smart_record);
        // The page is raised before the request is sent, so getData always asks for the new page.
        // onError lowers it again when that page fails.
        mRefresh.setOnLoadMoreListener(layout -> {
            mPage++;
            getData();
        });
        // Only load-more is wired, with no refresh listener, so mData is appended to and never
        // cleared here.
        getData();
    }

    private void getData() {
        JSONObject obj = new JSONObject();
        // The second load, for example, sends {"current":2,"size":12}.
        obj.put("current", mPage);
        obj.put("size", PAGE_SIZE);
        GroupMapper.queryInviteRecord(obj.toString(), new OkGoStringCallBack<InvitationUserBean>(mContext, InvitationUserBean.class, false) {
            @Override
            protected void onSuccess2Bean(InvitationUserBean bean) {
                List<InvitationUserBean.DataBean.RecordsBean> records = bean.getData().getRecords();
                // Records are appended rather than replacing the list, so page n lands after pages
                // 1 to n-1.
                mData.addAll(records);
                mAdapter.notifyDataSetChanged();
                // A full page of 12 keeps load-more open, while a page of 7 or 0 ends it. When the
                // total is an exact multiple of 12, it takes one more, empty page to end paging.
                if (records.size() < PAGE_SIZE) {
                    mRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mRefresh.finishLoadMore();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed later page steps mPage back, so the next load-more asks for it again.
                if (mPage > 1) mPage--;
                // The load-more spinner stops on failure too, so the user can pull again to retry.
                mRefresh.finishLoadMore();
            }
        });
    }
}
