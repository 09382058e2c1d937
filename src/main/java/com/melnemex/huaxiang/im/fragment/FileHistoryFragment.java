/*
 * Shows the file messages of one private or group conversation, twenty at a time, and opens a
 * preview when one is tapped. setToUid must run before initData, because both queries read mToUid
 * and mType. initData turns off pull-to-refresh, hooks load-more to getMoreData and loads the
 * first page. The first successful page creates the adapter over mList, and each later page is
 * appended to that same list.
 */
package com.melnemex.huaxiang.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.im.adapter.HistoryFileAdapter;
import io.rong.imkit.utils.RouteUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FileHistoryFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    private HistoryFileAdapter mAdapter;

    /**
     * Messages in the order the SDK returns them. The last entry is the anchor for the next page.
     */
    private ArrayList<Message> mList = new ArrayList<>();
    private String mToUid;
    private String mType;
    private MMKV mMkv;

    @Override
    protected int getLayoutId() {
        return R.layout.file_history_fragment_layout;
    }

    @Override
    protected void initView() {

    }

    private void getHistoryData() {
        // Any mType other than "group" is queried as a private conversation, and only messages of
        // type RC:FileMsg are requested, 20 per call.
        RongIMClient.getInstance().getHistoryMessages(mType.equals("group") ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE,
                mToUid,
                "RC:FileMsg", -1, 20, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> historyBean) {
                        mList.addAll(historyBean);
                        if (mAdapter!=null) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // The adapter is created only here, after the first page arrives, so
                            // it is built over a list that already holds that page.
                            initAdapter();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (mAdapter == null) {
                            initAdapter();
                        }
                    }
                });
    }

    private void getMoreData() {
        // nothing loaded yet, so there is no oldest message to page from
        if (mList.isEmpty()) {
            smart.finishLoadMore();
            if (mAdapter != null) {
                getHistoryData();
            }
            return;
        }
        // Pages from the id of the last loaded message, so each call continues where the previous
        // page ended.
        RongIMClient.getInstance().getHistoryMessages(mType.equals("group") ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE,
                mToUid,
                "RC:FileMsg", mList.get(mList.size() - 1).getMessageId(), 20, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> historyBean) {
                        // The load-more indicator is stopped on both success and error, so the
                        // footer never keeps spinning after a reply.
                        smart.finishLoadMore();
                        mList.addAll(historyBean);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        smart.finishLoadMore();
                    }
                });
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);
        // The MMKV instance is handed to the adapter. initData sets mMkv before it requests the
        // first page, so the adapter never receives an unset field.
        mAdapter = new HistoryFileAdapter(R.layout.history_file_item_layout, mList, mMkv);
        rvList.setAdapter(mAdapter);

        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_history_file_layout, null, false);
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            previewFile(adapter, view1, position);
        });
    }


    private void previewFile(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because both queries request only RC:FileMsg messages.
        FileMessage content = (FileMessage) mList.get(position).getContent();
        RouteUtils.routeToFilePreviewActivity(mContext,mList.get(position),content,0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mMkv = MMKV.defaultMMKV();
        // Only loading older pages is offered; pull-to-refresh stays off.
        smart.setEnableRefresh(false);
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMoreData();
            }
        });
        getHistoryData();
    }

    /**
     * Stores the conversation id and type. A type of "group" selects a group conversation, and
     * anything else selects a private one.
     */
    public void setToUid(@Nullable String toUid, String type) {
        mToUid = toUid;
        mType = type;
    }
}
