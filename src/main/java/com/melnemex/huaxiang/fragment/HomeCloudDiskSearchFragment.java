/*
 * Shows the cloud-disk results of the global search, paged twenty at a time under pull-to-refresh.
 * The search text arrives through setSearch, which resets to page 1 and loads. Refresh and
 * load-more reuse that text with mPage. getData replaces mCloudDiskList, getMoreData appends to
 * it, and the adapter is built on the first response. Tapping a result opens CloudDiskActivity for
 * that document.
 */
package com.melnemex.huaxiang.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.study_activity.CloudDiskActivity;
import com.melnemex.huaxiang.adapter.SearchCloudDiskAdapter;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.HomeSearchBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 全局搜索 云盘
 **/

public class HomeCloudDiskSearchFragment extends BaseFragment {


    @BindView(R.id.rv_searchCloudDisk)
    RecyclerView rvSearchCloudDisk;
    @BindView(R.id.smart_searchCloudDisk)
    SmartRefreshLayout smartSearchCloudDisk;
    /**
     * Page sent as "current". It is reset to 1 by setSearch and by refresh, and advanced before
     * each load-more.
     */
    private int mPage = 1;
    /**
     * Set only by setSearch, so a refresh before any search runs with no search text set.
     */
    private String mSearchContent;
    private ArrayList<HomeSearchBean.DataBean.CloudDiskBean> mCloudDiskList = new ArrayList<>();
    private SearchCloudDiskAdapter mCloudDiskAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.home_cloud_disk_search_layout;
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取数据
     */
    private void getData() {
        JSONObject param = new JSONObject();
        param.put("name", mSearchContent);
        param.put("type", "6");//云盘
        param.put("current", mPage);//当前页
        param.put("size", "20");//分页
        UserMapper.searchAllContent(param.toString(), new OkGoStringCallBack<HomeSearchBean>(mContext, HomeSearchBean.class, false) {
            @Override
            protected void onSuccess2Bean(HomeSearchBean bean) {
                // When the response has no cloud-disk list, mCloudDiskList is emptied. A
                // new adapter is still installed over that list, so the RecyclerView and the empty
                // view are in place either way.
                if (bean.getData().getCloudDisk() != null) {
                    mCloudDiskList.clear();
                    mCloudDiskList.addAll(bean.getData().getCloudDisk());
                    if (mCloudDiskAdapter != null) {
                        mCloudDiskAdapter.notifyDataSetChanged();
                    } else {
                        initAdapter();
                    }
                } else {
                    mCloudDiskList.clear();
                    initAdapter();

                }
            }
        });
    }

    /**
     * Appends page mPage, which the load-more listener has already advanced. The adapter is only
     * notified if it already exists.
     */
    private void getMoreData() {
        JSONObject param = new JSONObject();
        param.put("name", mSearchContent);
        param.put("type", "6");//云盘
        param.put("current", mPage);//当前页
        param.put("size", "20");//分页
        UserMapper.searchAllContent(param.toString(), new OkGoStringCallBack<HomeSearchBean>(mContext, HomeSearchBean.class, false) {


            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(HomeSearchBean bean) {
                if (bean.getData().getCloudDisk() == null) {
                    smartSearchCloudDisk.finishLoadMoreWithNoMoreData();
                    return;
                }
                mCloudDiskList.addAll(bean.getData().getCloudDisk());
                if (mCloudDiskAdapter != null) {
                    mCloudDiskAdapter.notifyDataSetChanged();
                }
                // A page shorter than the page size of 20 means the end was reached. For example,
                // 13 results end load-more, while exactly 20 keep it enabled even when nothing
                // more exists.
                if (20 >(bean.getData().getCloudDisk().size())) {
                    smartSearchCloudDisk.finishLoadMoreWithNoMoreData();
                } else {
                    smartSearchCloudDisk.finishLoadMore();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The footer is closed on failure so load-more can be tried again; mPage is
                // stepped back so the same page is requested again.
                mPage--;
                smartSearchCloudDisk.finishLoadMore();
            }
        });

    }

    //初始化adapter
    private void initAdapter() {
        // Each call creates a new adapter and sets it on the RecyclerView in place of the previous
        // one.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchCloudDisk.setLayoutManager(manager);
        mCloudDiskAdapter = new SearchCloudDiskAdapter(R.layout.custom_cloud_disk_assistant_message, mCloudDiskList);
        rvSearchCloudDisk.setAdapter(mCloudDiskAdapter);
        //空view
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_document_layout, null, false);
        mCloudDiskAdapter.setEmptyView(view);
        //点击事件
        mCloudDiskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到云盘界面
                HomeSearchBean.DataBean.CloudDiskBean cloudDiskBean = mCloudDiskList.get(position);
                Intent intent = new Intent(mContext, CloudDiskActivity.class);
                // Passes the document's id and parent to CloudDiskActivity, with fromWhere set to
                // "5".
                intent.putExtra("documentId", cloudDiskBean.getDocumentId());
                intent.putExtra("parent", cloudDiskBean.getParent());
                intent.putExtra("fromWhere", "5");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        //下拉刷新上拉加载
        smartSearchCloudDisk.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                mPage++;
                getMoreData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                mPage = 1;
                // The header closes at once; getData's result arrives later.
                smartSearchCloudDisk.finishRefresh();
                smartSearchCloudDisk.setNoMoreData(false);
                getData();

            }
        });
    }

    /**
     * Each search starts here. The views must already be bound, since the response handler calls
     * initAdapter, which uses rvSearchCloudDisk.
     */
    public void setSearch(String string) {
        mSearchContent = string;
        mPage = 1;
        smartSearchCloudDisk.setNoMoreData(false);
        getData();
    }

    public void clear() {

    }
}
