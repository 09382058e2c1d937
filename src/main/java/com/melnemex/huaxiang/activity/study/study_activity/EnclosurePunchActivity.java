/*
 * Shows a paged list of comments (commentType "2") on one file, with likes, and lets the user post
 * a comment from a floating button. When the comment type is "2", a successful post also records a
 * punch for the task. The values taskId, fileId and punchStatus come from the launching intent.
 * getData loads page 1 and builds the adapter. Load-more increments mPage and appends through
 * getMoreData. The button opens CommentDialog, whose dismissal passes the text to submitComment
 * and then addComment. The new comment is inserted at the top, and a successful punch disables the
 * button and sets result code 3.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.barnettwong.dragfloatactionbuttonlibrary.view.DragFloatActionButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.CommentDialog;
import com.melnemex.huaxiang.activity.study.bean.CommentBean;
import com.melnemex.huaxiang.activity.study.bean.StudyCommentListBean;
import com.melnemex.huaxiang.activity.study.study_adapter.EnclosurePunchAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * @ClassName EnclosurePunchActivity
 */
public class EnclosurePunchActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout backsToolBar;
    @BindView(R.id.title)
    TextView titleToolBar;
    @BindView(R.id.float_button)
    DragFloatActionButton floatButton;
    @BindView(R.id.rv_punch)
    RecyclerView rvPunch;
    @BindView(R.id.smart_punch)
    SmartRefreshLayout smartPunch;

    private EnclosurePunchAdapter mAdapter;
    private TextView mPunchNum;
    /**
     * One-based page number for the comment list, with 12 items per page; it is incremented after
     * each successful load-more request.
     */
    private int mPage = 1;
    private ArrayList<StudyCommentListBean.DataBean.RecordsBean> mCommentList = new ArrayList<>();
    private String mTaskId;
    private String mFileId;
    private String mPunchStatus;
    private String mIp = "";
    private String mCity = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_enclosure_punch;
    }

    @Override
    public void initData() {
        titleToolBar.setText(R.string.enclosure_punch);
        Intent intent = getIntent();
        // Each extra is stored only when StringUtil.isSpace reports it as not blank; otherwise the
        // field stays null.
        if (!StringUtil.isSpace(intent.getStringExtra("taskId"))) {
            mTaskId = intent.getStringExtra("taskId");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("fileId"))) {
            mFileId = intent.getStringExtra("fileId");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("punchStatus"))) {
            mPunchStatus = intent.getStringExtra("punchStatus");
            // The comment/punch button is visible only when punchStatus is "0". Any other
            // non-blank value hides it, and when the extra is absent the button keeps its layout
            // default.
            if (mPunchStatus.equals("0")) {
                floatButton.setVisibility(View.VISIBLE);
            } else {
                floatButton.setVisibility(View.GONE);
            }
        }
        // Pull-to-refresh is turned off, so the list only grows through load-more.
        smartPunch.setEnableRefresh(false);
        smartPunch.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // finishLoadMore runs right after the request is started, not when its response
                // arrives, so the footer's loading state ends without waiting for the data.
                getMoreData();
                smartPunch.finishLoadMore();
            }
        });
        getData();
    }

    /**
     * Loads the page in mPage (1 on first call, sending current=1, size=12 for fileId) and
     * replaces the list's contents, building the adapter on the first success.
     */
    private void getData() {
        JSONObject object = new JSONObject();
        object.put("current", mPage);
        object.put("size", 12);
        object.put("fileId", mFileId);
        object.put("commentType", "2");
        StudyMapper.getCommentList(object.toString(), new OkGoStringCallBack<StudyCommentListBean>(mContext, StudyCommentListBean.class, false) {
            @Override
            protected void onSuccess2Bean(StudyCommentListBean bean) {
                mCommentList.clear();
                mCommentList.addAll(bean.getData().getRecords());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    /**
     * Appends the page after mPage to the existing list. For example, page 2 adds records 13–24 after
     * the first 12. It only notifies an adapter that already exists; records fetched earlier are
     * still shown once initAdapter binds mCommentList.
     */
    private void getMoreData() {
        JSONObject object = new JSONObject();
        object.put("current", mPage + 1);
        object.put("size", 12);
        object.put("fileId", mFileId);
        object.put("commentType", "2");
        StudyMapper.getCommentList(object.toString(), new OkGoStringCallBack<StudyCommentListBean>(mContext, StudyCommentListBean.class, false) {
            @Override
            protected void onSuccess2Bean(StudyCommentListBean bean) {
                mPage++;
                mCommentList.addAll(bean.getData().getRecords());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvPunch.setLayoutManager(manager);
        UserInfoBean userInfo = AppConfig.getUserInfo(mContext);
        // The current user's id, read from AppConfig, is handed to the adapter together with the
        // shared comment list.
        mAdapter = new EnclosurePunchAdapter(R.layout.enclosure_punch_item_layout, mCommentList, userInfo.getData().getUserId());
        rvPunch.setAdapter(mAdapter);
        //EmptyView为空时显示
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_punch_layout, null, false);
        // Shown by the adapter whenever mCommentList has no items.
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only taps on the like control inside an item are handled; other child clicks are
                // ignored.
                if (view.getId() == R.id.ll_giveLike) {
                    JSONObject object = new JSONObject();
                    object.put("commentId", mCommentList.get(position).getId());
                    StudyMapper.giveLikeComment(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                        @Override
                        protected void onSuccess2Bean(BaseBean bean) {
                            // The server returns the new like state. "1" sets goodState to "1" and
                            // adds one to the count (5 becomes 6). Any other non-null value stores
                            // that state and subtracts one. A null data value changes nothing, but
                            // the list is still redrawn.
                            if (bean.getData() != null) {
                                mCommentList.get(position).setGoodState(bean.getData());
                                if (bean.getData().equals("1")) {
                                    mCommentList.get(position).setGoodQuantity(mCommentList.get(position).getGoodQuantity() + 1);
                                } else {
                                    mCommentList.get(position).setGoodQuantity(mCommentList.get(position).getGoodQuantity() - 1);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.float_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.float_button:
                // Type "2" goes to the dialog and comes back on dismissal, which is what makes
                // addComment also record a punch.
                initComment("2");
                break;
        }
    }

    private void initComment(String type) {
        CommentDialog dialog = new CommentDialog();
        dialog.setType(type);
        // Dismissing the dialog always calls submitComment with the entered text and the type, and
        // submitComment decides whether anything is sent.
        dialog.setOnDismissListener((comment, type1) -> submitComment(comment, type1));
        dialog.show(getSupportFragmentManager(), "CommentDialog");
    }

    /****
     * 评论
     * @param comment
     */
    private void submitComment(String comment, String type) {
        //隐藏输入法
        KeyBoardUtils.hideKeyboard(this);
        // Text that is blank once spaces are removed is ignored.
        if (StringUtil.isSpace(StringUtil.removeSpace(comment))) {
            return;
        }
        // Nothing is posted when there is no taskId, even though the comment request itself only
        // sends fileId.
        if (StringUtil.isSpace(mTaskId)) {
            return;
        } else {
            addComment(comment, type);
        }
    }

    private void addComment(String comment, String type) {
        JSONObject object = new JSONObject();
        object.put("fileId", mFileId);
        object.put("content", comment);
        // The request body always carries type 1. The type parameter never reaches the server and
        // only decides whether a punch follows.
        object.put("type", 1);
        object.put("commentType", "2");
        StudyMapper.addComment(object.toString(), new OkGoStringCallBack<CommentBean>(mContext, CommentBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(CommentBean bean) {
                // The punch request is chained only after the comment succeeds. Its success shows
                // a toast, swaps the button icon, makes the button unclickable and sets result
                // code 3, but it does not close the activity.
                if (type.equals("2")) {
                    JSONObject object = new JSONObject();
                    object.put("fileId", mFileId);
                    object.put("taskId", mTaskId);
                    StudyMapper.enclosurePunch(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                        @Override
                        protected void onSuccess2Bean(BaseBean bean) {
                            ToastUtils.showShortToastCenter(mContext, "已打卡");
                            floatButton.setImageResource(R.mipmap.thinktank_punched_icon);
                            floatButton.setClickable(false);
                            Intent intent = new Intent();
                            setResult(3, intent);
                        }
                    });
                }
                // The saved comment from the response is copied into a list record with a reply
                // count of 0. addData(0, …) puts it at the top, ahead of previously loaded pages.
                StudyCommentListBean.DataBean.RecordsBean recordsBean = new StudyCommentListBean.DataBean.RecordsBean();
                recordsBean.setId(bean.getData().getId());
                recordsBean.setArticleId(bean.getData().getArticleId());
                recordsBean.setContent(bean.getData().getContent());
                recordsBean.setCommentUserId(bean.getData().getCommentUserId());
                recordsBean.setCommentUserName(bean.getData().getCommentUserName());
                recordsBean.setCommentUserAvatar(bean.getData().getCommentUserAvatar());
                recordsBean.setCreateTime(bean.getData().getCreateTime());
                recordsBean.setType(bean.getData().getType());
                recordsBean.setIpLocation(bean.getData().getIpLocation());
                recordsBean.setGoodQuantity(bean.getData().getGoodQuantity());
                recordsBean.setGoodState(bean.getData().getGoodState());
                recordsBean.setCommentQuantity(0);
                if (mAdapter != null) {
                    mAdapter.addData(0, recordsBean);
                } else {
                    mCommentList.add(0, recordsBean);
                    initAdapter();
                }
            }
        });
    }

}
