/*
 * Shows the user's study messages as a paged list, fetched from StudyMapper.think_tank_message 12
 * records at a time. The first load and pull-to-refresh replace the list with page mPage, and
 * load-more advances mPage and appends to it. mList is the one list the adapter reads, so every
 * update changes it in place and then notifies the adapter. Tapping a row opens a detail screen
 * chosen by the record's type and articleType. Read state is set locally after the matching server
 * call or result code, and an EventRedNumBean is posted when the screen is destroyed.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.ThinkTankMsgBean;
import com.melnemex.huaxiang.activity.study.study_adapter.ThinkTankMsgAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.im.bean.EventRedNumBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的学习消息
 */
public class MyStudyMegActivity extends BaseActivity {

    @BindView(R.id.backs_msg)
    RelativeLayout backsToolBar;
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.smart_msg)
    SmartRefreshLayout smartMsg;
    @BindView(R.id.clearMsg)
    LinearLayout clearMsg;

    //定义分页页面
    private int mPage = 1;
    /**
     * The adapter is given this exact list in initAdapter, so it must be refilled rather than
     * reassigned or the adapter would keep showing the old list.
     */
    private ArrayList<ThinkTankMsgBean.DataBean.RecordsBean> mList = new ArrayList<>();
    /**
     * Stays null until the first getData response calls initAdapter, so callbacks that can run
     * earlier check it for null first.
     */
    private ThinkTankMsgAdapter mAdapter;
    /**
     * Position of the row tapped last; initRead and onActivityResult use it to mark that row read
     * after their request or result arrives.
     */
    private int mPos;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_study_meg;
    }

    @Override
    public void initData() {
        // Refresh and load-more share mPage: refresh resets it to 1 and load-more increments it
        // before asking, so a second load-more after a refresh requests page 3.
        smartMsg.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage ++;
                getLoadMoreData();
                // The footer is closed as soon as the request is sent, not when its response
                // arrives.
                smartMsg.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                // Passes false for the loading flag, unlike the first load in initData.
                getData(false);
                smartMsg.finishRefresh();
            }
        });
        clearMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A confirmation dialog is shown first; only its OK button sends the clear
                // request, and cancel or an outside tap just dismisses it.
                NiceDialog.init()
                        .setLayoutId(R.layout.base_dialog_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                TextView content = holder.getView(R.id.content);
                                TextView cancel = holder.getView(R.id.cancel);
                                cancel.setTextColor(getResources().getColor(R.color.color_Black_222222));
                                TextView ok = holder.getView(R.id.ok);
                                ok.setTextColor(getResources().getColor(R.color.colorRed_F6382B));
                                content.setText("是否清除全部未读消息");
                                cancel.setText("取消");
                                ok.setText("确定");
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        StudyMapper.clearMsg(new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                            @Override
                                            protected void onSuccess2Bean(BaseBean bean) {
                                                // After the server confirms, every row loaded so far
                                                // gets isRead 1 locally, so the list updates without
                                                // another fetch.
                                                for (int i = 0; i < mList.size(); i++ ) {
                                                    mList.get(i).setIsRead(1);
                                                }
                                                if (mAdapter != null) {
                                                    mAdapter.notifyDataSetChanged();
                                                }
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
        });
        // First load passes true for the loading flag; the adapter is created inside its success
        // callback.
        getData(true);
    }

    /**
     * Requests page mPage and replaces the whole list with its records, creating the adapter on
     * the first response and only notifying it afterwards.
     */
    private void getData(boolean isShowLoaDing) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current", mPage);
        jsonObject.put("size", 12);
        StudyMapper.think_tank_message(jsonObject.toString(), new OkGoStringCallBack<ThinkTankMsgBean>(mContext, ThinkTankMsgBean.class, isShowLoaDing) {
            @Override
            protected void onSuccess2Bean(ThinkTankMsgBean bean) {
                // Cleared and refilled instead of replaced, keeping the adapter bound to the same
                // list object.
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
     * Appends page mPage to the list; it never creates the adapter, so records that arrive before
     * it exists are simply shown once initAdapter runs.
     */
    private void getLoadMoreData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current", mPage);
        jsonObject.put("size", 12);
        StudyMapper.think_tank_message(jsonObject.toString(), new OkGoStringCallBack<ThinkTankMsgBean>(mContext, ThinkTankMsgBean.class, false) {
            @Override
            protected void onSuccess2Bean(ThinkTankMsgBean bean) {
                mList.addAll(bean.getData().getRecords());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mPage--;
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMsg.setLayoutManager(manager);
        mAdapter = new ThinkTankMsgAdapter(R.layout.thinktank_msg_item_layout, mList);
        rvMsg.setAdapter(mAdapter);
        // The empty view is shown by the adapter whenever mList has no records.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false);
        mAdapter.setEmptyView(view);
        // Type "2" opens CommentMsgDetailActivity with the whole record and request code 2. Type
        // "1" opens ArticleDetailActivity when articleType is "1", otherwise VideoDetailActivity,
        // and marks the row read at once. Any other type does nothing.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPos = position;
                if (mList.get(position).getType().equals("2")) {
                    Intent intent = new Intent(mContext, CommentMsgDetailActivity.class);
                    intent.putExtra("data", (Serializable) mList.get(position));
                    startActivityForResult(intent, 2);
                } else if (mList.get(position).getType().equals("1")) {
                    if (mList.get(position).getArticleType().equals("1")) {
                        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                        intent.putExtra("id", mList.get(position).getArticleId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        intent.putExtra("id", mList.get(position).getArticleId());
                        startActivity(intent);
                    }
                    initRead();
                }

            }
        });
        // A tap on the article_title child opens the same article or video screen as a type "1"
        // row but does not mark the message read.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (i == R.id.article_title) {
                    if (mList.get(position).getArticleType().equals("1")) {
                        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                        intent.putExtra("id", mList.get(position).getArticleId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        intent.putExtra("id", mList.get(position).getArticleId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Sends the id of the row at mPos as commentId; only on success is that row set to isRead 1
     * and redrawn.
     */
    private void initRead() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("commentId", mList.get(mPos).getId());
        StudyMapper.red_think_tank_message(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
            @Override
            protected void onSuccess2Bean(BaseBean bean) {
                mList.get(mPos).setIsRead(1);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with result code 2 from the comment detail screen marks the row at
        // mPos read, and no server call is made here.
        if (requestCode == 2 && resultCode == 2) {
            mList.get(mPos).setIsRead(1);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Back button in the toolbar closes the screen.
     */
    @OnClick(R.id.backs_msg)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted to the default EventBus each time the screen is destroyed, after read states may
        // have changed, so subscribers can react.
        EventBus.getDefault().post(new EventRedNumBean());
    }
}
