/*
 * Lists the current user's published articles in pages of 12, with pull-to-refresh, load-more and
 * per-row take-down/put-up and delete actions that each need a confirm dialog. initData reads the
 * stored user info, installs the refresh listener and loads page 1; getData replaces mList,
 * getMoreData appends to it, and both post the same body built from mPage and the user id. The
 * adapter is built lazily in the first getData response over the shared mList, so every change is
 * made to the list in place and then followed by notifyDataSetChanged. Tapping a row opens a video
 * detail when articleType is "2" and an article detail otherwise.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendBean;
import com.melnemex.huaxiang.activity.study.study_adapter.MyArticlePublishAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;

public class MyArticlePublishActivity extends BaseActivity {

    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * 1-based page number of the last loaded page; set back to 1 on refresh and raised by one
     * once each load-more page arrives.
     */
    private int mPage = 1;
    /**
     * Loaded in initData before any request, since both loaders read its user id for
     * "createUserId".
     */
    private UserInfoBean mUserInfoBean;
    private MyArticlePublishAdapter mAdapter;

    private ArrayList<StudyRecommendBean.DataBean.RecordsBean> mList = new ArrayList<>();

    /**
     * Body for page 1 looks like {"current":1,"size":"12","createUserId":id}; note the page goes
     * as a number and the size as a string. The flag goes straight to the callback: true for the
     * first load, false on refresh.
     */
    private void getData(boolean b) {
        JSONObject object = new JSONObject();
        object.put("current", mPage);
        object.put("size", "12");
        object.put("createUserId", mUserInfoBean.getData().getUserId());
        StudyMapper.getThinkTankList(object.toString(), new OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean.class, b) {
            @Override
            protected void onSuccess2Bean(StudyRecommendBean bean) {
                // Replaces the list so a refresh shows only the newest first page.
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
     * Same body as getData but with the page after mPage, and the records are appended. After
     * a refresh, the first load-more sends current 2 and adds up to 12 rows after the first 12.
     */
    private void getMoreData() {
        JSONObject object = new JSONObject();
        object.put("current", mPage + 1);
        object.put("size", "12");
        object.put("createUserId", mUserInfoBean.getData().getUserId());
        StudyMapper.getThinkTankList(object.toString(), new OkGoStringCallBack<StudyRecommendBean>(mContext, StudyRecommendBean.class, false) {
            @Override
            protected void onSuccess2Bean(StudyRecommendBean bean) {
                mPage++;
                mList.addAll(bean.getData().getRecords());
                // If no page-1 response has arrived yet, the rows are appended without a redraw.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Builds the vertical list over mList with an empty view, a row-click handler and child-click
     * handlers; it runs once, from the first getData response.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        mAdapter = new MyArticlePublishAdapter(mList);
        rv.setAdapter(mAdapter);
        // Shown while mList is empty, such as for a user with no articles.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false);
        mAdapter.setEmptyView(view);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Navigation happens only when StringUtil.isFastClick() returns true.
                if (StringUtil.isFastClick()) {
                    // articleType "2" opens VideoDetailActivity for result with code 2; every
                    // other type opens ArticleDetailActivity without a result.
                    if (mList.get(position).getArticleType().equals("2")) {
                        Intent intent1 = new Intent(mContext, VideoDetailActivity.class);
                        intent1.putExtra("id", mList.get(position).getId());
                        startActivityForResult(intent1, 2);
                    } else {
                        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                        intent.putExtra("id", mList.get(position).getId());
                        startActivity(intent);
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                switch (view.getId()) {
                    // Take-down/put-up toggle: state "1" asks to take the article down and sends
                    // "2"; any other state asks to put it up and sends "1".
                    case R.id.offShelf:
                        if (StringUtil.isFastClick()) {
                            // The dialog uses base_dialog_layout; convertView sets its text and
                            // buttons, a tap outside closes it, and the background dims to 0.5.
                            NiceDialog.init()
                                    .setLayoutId(R.layout.base_dialog_layout)     //设置dialog布局文件
                                    .setConvertListener(new ViewConvertListener() {
                                        @Override
                                        protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                            TextView content = holder.getView(R.id.content);
                                            TextView cancel = holder.getView(R.id.cancel);
                                            TextView confirm = holder.getView(R.id.confirm);

                                            // Prompt text follows the same state test used when
                                            // sending.
                                            if (mList.get(position).getState().equals("1")) {
                                                content.setText("是否下架该文章");
                                            } else {
                                                content.setText("是否上架该文章");

                                            }
                                            cancel.setText("取消");
                                            confirm.setText("确定");
                                            confirm.setTextColor(mContext.getResources().getColor(R.color.colorRed_F6382B));
                                            cancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            confirm.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Closes the dialog first, then sends the request.
                                                    dialog.dismiss();
                                                    JSONObject object = new JSONObject();
                                                    object.put("id", mList.get(position).getId());
                                                    // A row in state "1" sends "2"; a row in state "2"
                                                    // (or any other value) sends "1".
                                                    object.put("state", mList.get(position).getState().equals("1") ? "2" : "1");
                                                    StudyMapper.offShelfMyArticle(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                                                        @SuppressLint("NotifyDataSetChanged")
                                                        @Override
                                                        protected void onSuccess2Bean(BaseBean bean) {
                                                            // The local state is flipped by the same test as the
                                                            // request, read before it changes, so the row
                                                            // matches the server without a reload.
                                                            if (mList.get(position).getState().equals("1")) {
                                                                ToastUtils.showShortToastCenter(mContext, "已下架该文章");
                                                                mList.get(position).setState("2");
                                                            } else {
                                                                ToastUtils.showShortToastCenter(mContext, "已上架该文章");
                                                                mList.get(position).setState("1");
                                                            }
                                                            // The toggled row is redrawn in place; the list is
                                                            // not reloaded.
                                                            mAdapter.notifyDataSetChanged();
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    })
                                    .setOutCancel(true)
                                    .setDimAmount(0.5f)
                                    .show(getSupportFragmentManager());
                        }
                        break;
                    // Delete sends {"id": id} and, on success, removes the row locally.
                    case R.id.del:
                        if (StringUtil.isFastClick()) {
                            NiceDialog.init()
                                    .setLayoutId(R.layout.base_dialog_layout)     //设置dialog布局文件
                                    .setConvertListener(new ViewConvertListener() {
                                        @Override
                                        protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                            TextView content = holder.getView(R.id.content);
                                            TextView cancel = holder.getView(R.id.cancel);
                                            TextView confirm = holder.getView(R.id.confirm);

                                            content.setText("是否删除该文章");
                                            cancel.setText("取消");
                                            confirm.setText("确定");
                                            confirm.setTextColor(mContext.getResources().getColor(R.color.colorRed_F6382B));
                                            cancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            confirm.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                    JSONObject object = new JSONObject();
                                                    final StudyRecommendBean.DataBean.RecordsBean item = mList.get(position);
                                                    object.put("id", item.getId());
                                                    StudyMapper.deleteMyArticle(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                                                        @SuppressLint("NotifyDataSetChanged")
                                                        @Override
                                                        protected void onSuccess2Bean(BaseBean bean) {
                                                            ToastUtils.showShortToastCenter(mContext, "已移除");
                                                            // Removes the row captured when the delete
                                                            // was confirmed, if it is still listed.
                                                            mList.remove(item);
                                                            mAdapter.notifyDataSetChanged();
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    })
                                    .setOutCancel(true)
                                    .setDimAmount(0.5f)
                                    .show(getSupportFragmentManager());
                        }
                        break;
                }
            }
        });
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_my_article_publish;
    }

    @Override
    public void initData() {
        titleToolBar.setText("我的文章发布");

        // User info must be read before the listener and the first load, both of which build a
        // body from it.
        mUserInfoBean = AppConfig.getUserInfo(mContext);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised when the response arrives, and finishLoadMore runs right
                // after the call starts, not in its callback, so the indicator stops before the
                // data arrives.
                getMoreData();
                smart.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 and replaces the list; finishRefresh likewise runs
                // without waiting for the response.
                mPage = 1;
                getData(false);
                smart.finishRefresh();

            }
        });
        // The first load passes true to the callback, unlike the refresh.
        getData(true);

    }

    /**
     * Tapping the back area just closes the screen.
     */
    @OnClick(R.id.backsToolBar)
    public void onClick() {
        finish();
    }
}
