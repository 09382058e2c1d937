/*
 * Shows a paged list of study articles in a pull-to-refresh RecyclerView and keeps individual rows
 * in step with the article detail screen. getData sends the current page and a size of 12 to
 * StudyMapper.inquireStudyList. On success it either replaces the list (page 1) or appends to it,
 * sets each record's item type, and then notifies the adapter, which is built on the first
 * successful reply. Refresh, the initial setup and an EventSearchBean event all restart from page
 * 1, and load-more moves to the next page. A tapped row's position is kept so the detail screen's
 * result can update that row's read count or remove the row.
 */
package com.melnemex.huaxiang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.ArticleDetailsActivity;
import com.melnemex.huaxiang.activity.StudySearchActivity;
import com.melnemex.huaxiang.adapter.StudyListAdapter;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.EventSearchBean;
import com.melnemex.huaxiang.bean.StudyListBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyFragment extends BaseFragment {
    @BindView(R.id.smart_study)
    SmartRefreshLayout smartStudy;
    @BindView(R.id.rv_study)
    RecyclerView rvStudy;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * One-based page number of the most recent request; it is reset to 1 for a full reload.
     */
    private int mPage=1;
    /**
     * Handed to the adapter and then changed in place, with each change followed by a notify call
     * so the view matches.
     */
    private ArrayList<StudyListBean.DataBean.RecordsBean> mList = new ArrayList<>();
    private StudyListAdapter mAdapter;
    /**
     * Index of the last tapped row; onActivityResult reads it later, so it assumes the list has
     * not changed in between.
     */
    private int mPos;

    @Override
    protected int getLayoutResource() {
        return R.layout.study_framgent_layot;
    }

    /**
     * Returning true opts this fragment into the event bus that inform below subscribes to.
     */
    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        smartStudy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request and is stepped back if the request
                // fails.
                mPage++;
                getData();
                smartStudy.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                getData();
                smartStudy.finishRefresh();
            }
        });
        llSearch.setOnClickListener(v-> {
            startActivity(new Intent(mContext, StudySearchActivity.class));
        });
        // Loads the first page as soon as the views and listeners exist; onInitData does no
        // loading.
        getData();
    }

    @Override
    protected void onInitData() {

    }

    private void getData(){
        JSONObject obj = new JSONObject();
        obj.put("size","12");
        // The page is captured so the callbacks act on the page they asked for, even if mPage
        // moves before the reply.
        final int page = mPage;
        obj.put("current",String.valueOf(page));
        StudyMapper.inquireStudyList(obj.toString(),new OkGoStringCallBack<StudyListBean>(mContext,StudyListBean.class,false){
            @Override
            protected void onSuccess2Bean(StudyListBean bean) {
                // Only a first-page reply clears the list, so refresh replaces the rows and later
                // pages append to them.
                if (page==1) mList.clear();
                // Items without a title picture use item type 1, the others type 2
                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                    if (StringUtil.isSpace(bean.getData().getRecords().get(i).getTitlePicture())){
                        bean.getData().getRecords().get(i).setType(1);
                    }else {
                        bean.getData().getRecords().get(i).setType(2);
                    }
                }
                mList.addAll(bean.getData().getRecords());

                // The adapter is created lazily on the first success, so until then rvStudy has no
                // adapter and shows no empty view.
                if (mAdapter!=null){
                    mAdapter.notifyDataSetChanged();
                }else {
                    initAdapter();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed load-more steps the page back, so the next load-more asks for it again.
                if (page > 1 && mPage == page) mPage--;
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvStudy.setLayoutManager(layoutManager);
        mAdapter = new StudyListAdapter(mList);
        rvStudy.setAdapter(mAdapter);

        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_studyfragment_layout,null,false);
        // Once the adapter exists, this view is shown whenever mList is empty.
        mAdapter.setEmptyView(view);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            mPos = position;
            Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
            intent.putExtra("id",mList.get(position).getId());
            // Request code 2 is the one onActivityResult checks to tell this screen's results
            // apart.
            startActivityForResult(intent,2);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode==2){
            // Refresh the read count of the opened article
            JSONObject obj = new JSONObject();
            obj.put("id",mList.get(mPos).getId());
            StudyMapper.viewNum(obj.toString(),new OkGoStringCallBack<BaseBean>(mContext,BaseBean.class,false){
                @Override
                protected void onSuccess2Bean(BaseBean bean) {
                    if (bean.getData()!=null){
                        // The server's returned value replaces the row's read quantity, and only
                        // that row is redrawn.
                        mList.get(mPos).setReadQuantity(bean.getData());
                        mAdapter.notifyItemChanged(mPos);
                    }
                }
            });
        }else if (requestCode == 2 && resultCode==3){
            // Drop the opened article from the list
            mList.remove(mPos);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventSearchBean bean){
        mPage=1;
        getData();
    }
}
