/*
 * Shows one top-level comment and its replies in a bottom-anchored dialog, where the user can like
 * the comment, like or delete a reply, and post a reply. When the view is created it fetches the
 * comment detail, fills the header views and builds an adapter over replyList; later like, delete
 * and reply callbacks change that same list and refresh the adapter. Tapping "apply" or a reply
 * row opens the input bar and sets mApplyStatus to "1" or "2", and addComment reads that to pick
 * the target comment and respondent. Outcomes go out through CommentListener, and on dismiss
 * mHasComment is passed to DismissKeyBoardListener.
 */
package com.melnemex.huaxiang.activity.study.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.CommentBean;
import com.melnemex.huaxiang.activity.study.bean.CommentDetailBean;
import com.melnemex.huaxiang.activity.study.study_adapter.CommentDetailAdapter;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.melnemex.huaxiang.view.ScrollEditText;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReplyCommentDialog extends DialogFragment {

    @BindView(R.id.views)
    View views;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.head)
    RoundedImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.apply)
    TextView apply;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_giveLike)
    ImageView ivGiveLike;
    @BindView(R.id.ll_giveLike)
    LinearLayout llGiveLike;
    @BindView(R.id.givelikeNum)
    TextView givelikeNum;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.edit)
    ScrollEditText mEdit;
    @BindView(R.id.send_comment)
    TextView sendComment;
    @BindView(R.id.comment)
    RelativeLayout comment;
    @BindView(R.id.comment_view)
    View commentView;
    @BindView(R.id.title)
    TextView title;
    private View mRootView;
    /**
     * Used for network callbacks, keyboard calls, Glide and resources, and cast to Activity in
     * onViewCreated, so it must be an Activity.
     */
    private Context mContext;
    private String mArticleId;
    private String mUserName;
    private String mUserId;
    private CommentListener commentListener;
    private CommentDetailAdapter mAdapter;
    /**
     * The list passed to the adapter; click handlers index it with the adapter position, so both
     * must stay in the same order.
     */
    private List<CommentDetailBean.DataBean.ReplyListBean> replyList;
    /**
     * Like count of the top-level comment, seeded from the detail response and changed by ±1 on
     * each confirmed toggle.
     */
    private int mGiveLikeNum;
    /**
     * "1" means the top-level comment is liked, which shows give_like_icon2; any other value shows
     * give_like_icon.
     */
    private String mGiveLikeStatus;
    /**
     * Top-level comment id, used to fetch the detail, as the like target and always as
     * topLevelCommentId when replying.
     */
    private String mCommentId;
    private String mIp = "";
    private String mCity = "";
    /**
     * Reply target mode read by addComment: "1" replies to the top-level comment, "2" to the reply
     * row last tapped.
     */
    private String mApplyStatus;
    /**
     * Only ever moves from "no" to "has", after a like, a delete or a reply succeeds; nothing
     * resets it.
     */
    private String mHasComment = "no";//判断是否评论或者点赞
    private String mListCommentId;//评论的id
    /**
     * Author id of the tapped reply, sent as respondentId when mApplyStatus is "2".
     */
    private String mListUserId;
    /**
     * Filled only when the detail response arrives; it is the respondent when mApplyStatus is "1".
     */
    private String mTopUserId;//文章评论用户的id

    /**
     * mId becomes mCommentId; mUserName is only used in the reply hint shown by the "apply"
     * button.
     */
    public ReplyCommentDialog(Context mContext, String mArticleId, String mUserId, String mUserName, String mId) {
        this.mContext = mContext;
        this.mArticleId = mArticleId;
        this.mUserId = mUserId;
        this.mUserName = mUserName;
        this.mCommentId = mId;
    }

    @OnClick({R.id.close, R.id.ll_giveLike, R.id.send_comment, R.id.apply, R.id.comment_view})
    public void onClick(View view) {
        // One handler for all bound clicks, branching on the view id.
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.ll_giveLike:
                // Toggles the like on the server; the icon and count change only after a response
                // whose data is non-null, so a failed call leaves the UI as it was.
                JSONObject object = new JSONObject();
                object.put("commentId", mCommentId);
                StudyMapper.giveLikeComment(object.toString()
                        , new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                            @Override
                            protected void onSuccess2Bean(BaseBean bean) {
                                if (bean.getData() != null) {
                                    mHasComment = "has";
                                    // Example: status "1" with count 5 becomes "0" and 4 with the
                                    // plain icon; status "0" with count 5 becomes "1" and 6 with
                                    // the filled icon.
                                    if ("1".equals(mGiveLikeStatus)) {
                                        mGiveLikeStatus = "0";
                                        ivGiveLike.setImageResource(R.mipmap.give_like_icon);
                                        mGiveLikeNum--;
                                    } else {
                                        mGiveLikeStatus = "1";
                                        mGiveLikeNum++;
                                        ivGiveLike.setImageResource(R.mipmap.give_like_icon2);
                                    }
                                    givelikeNum.setText(String.valueOf(mGiveLikeNum));
                                    // Reports the new count and status with type "giveLike" so the
                                    // host can update its own copy.
                                    commentListener.comment("giveLike", mGiveLikeNum, mGiveLikeStatus);
                                }
                            }
                        });
                break;
            case R.id.send_comment:
                // The send runs only when StringUtil.isFastClick() returns true.
                if (StringUtil.isFastClick()) {
                    // The stripped copy is only used for the empty check; the unmodified text is
                    // what gets sent below.
                    String content = StringUtil.removeSpace(mEdit.getText().toString());
                    if (StringUtil.isSpace(content)) {
                        ToastUtils.showShortToastCenter(mContext, "评论内容不能为空");
                        return;
                    }
                    // The input bar is hidden before the request, so it stays closed even if the
                    // request fails.
                    comment.setVisibility(View.GONE);
                    //隐藏键盘
                    KeyBoardUtils.closeKeybord(mEdit, mContext);
                    // Type "2" is the only type this dialog sends; the target comment comes from
                    // mApplyStatus.
                    addComment(mEdit.getText().toString(), "2");
                }
                break;
            case R.id.apply:
                if (StringUtil.isFastClick()) {
                    // Opens the input bar for replying to the top-level comment, clearing any
                    // earlier draft so text typed for another target is not reused.
                    comment.setVisibility(View.VISIBLE);
                    mEdit.setFocusable(true);
                    mEdit.setFocusableInTouchMode(true);
                    mEdit.requestFocus();
                    mEdit.setHint("回复" + mUserName + ": ");
                    mEdit.getText().clear();
                    //延迟20毫秒展示键盘
                    mEdit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //弹出键盘
                            KeyBoardUtils.openKeybord(mEdit, mContext);
                        }
                    }, 20);
                    // Marks the next send as a reply to the top-level comment.
                    mApplyStatus = "1";
                }
                break;
            case R.id.comment_view:
                // Tapping the overlay view closes the input bar and keyboard without sending
                // anything.
                comment.setVisibility(View.GONE);
                //隐藏键盘
                KeyBoardUtils.closeKeybord(mEdit, mContext);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the dialog the dialog2 theme before its window is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog2);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.think_tank_reply_comment_layout, container);
        // Binds the @BindView fields to this layout; every field use below depends on this running
        // first.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }


    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
        // Tells the host whether anything changed ("has") or not ("no") before the dialog goes
        // away.
        if (dismissKeyBoardListener != null)
            dismissKeyBoardListener.openKeyboard(mHasComment);
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied on each start, once the dialog and its window exist.
        Window window = getDialog().getWindow();
        //设置点击空白区域弹窗消失
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // A transparent window background lets the layout's own background be the visible shape.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wlp = window.getAttributes();

        //设置对话框位置、宽度、高度
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requests the detail of mCommentId; the views and the reply list are filled only once
        // this succeeds.
        JSONObject object = new JSONObject();
        object.put("id", mCommentId);
        StudyMapper.giveCommentDetail(object.toString(),
                new OkGoStringCallBack<CommentDetailBean>(mContext, CommentDetailBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(CommentDetailBean bean) {
                        // Skips the avatar load when the activity is already destroyed, so Glide
                        // is not called on a dead context.
                        if (!GlideUtils.isDestroy((Activity) mContext))
                            GlideUtils.glideRoundedImage(mContext, bean.getData().getCommentUserAvatar(), head);
                        mTopUserId = bean.getData().getCommentUserId();
                        name.setText(bean.getData().getCommentUserName());
                        address.setText(bean.getData().getIpLocation());
                        content.setText(bean.getData().getContent());
                        time.setText(bean.getData().getCreateTime());
                        //点赞数
                        givelikeNum.setText(String.valueOf(bean.getData().getGoodQuantity()));
                        //是否点赞
                        ivGiveLike.setImageResource(bean.getData().getGoodState().equals("1") ?
                                R.mipmap.give_like_icon2 : R.mipmap.give_like_icon);

                        //点赞数量，赋值
                        mGiveLikeNum = bean.getData().getGoodQuantity();

                        //点赞状态，赋值
                        mGiveLikeStatus = bean.getData().getGoodState();

                        //初始化适配器
                        replyList = bean.getData().getReplyList();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rvComment.setLayoutManager(layoutManager);
                        // With nested scrolling off, the list does not take scroll gestures from
                        // an enclosing scrolling parent.
                        rvComment.setNestedScrollingEnabled(false);
                        UserInfoBean userInfo = AppConfig.getUserInfo(mContext);
                        // The current user's id is passed so the adapter can tell the user's own
                        // replies apart.
                        mAdapter = new CommentDetailAdapter(R.layout.reply_item_layout, replyList, userInfo.getData().getUserId());
                        rvComment.setAdapter(mAdapter);

                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (StringUtil.isFastClick()) {
                                    // Remembers which reply is being answered; addComment uses
                                    // this id and author when mApplyStatus is "2".
                                    mListCommentId = replyList.get(position).getId();
                                    mListUserId = replyList.get(position).getCommentUserId();
                                    comment.setVisibility(View.VISIBLE);
                                    mEdit.setFocusable(true);
                                    mEdit.setFocusableInTouchMode(true);
                                    mEdit.requestFocus();
                                    mEdit.getText().clear();
                                    // The hint names the author of the tapped reply, not the
                                    // top-level author.
                                    mEdit.setHint("回复" + replyList.get(position).getCommentUserName() + ": ");
                                    //延迟20毫秒展示键盘
                                    mEdit.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            //弹出键盘
                                            KeyBoardUtils.openKeybord(mEdit, mContext);
                                        }
                                    }, 20);
                                    // Marks the next send as a reply to this row rather than the
                                    // top-level comment.
                                    mApplyStatus = "2";
                                }
                            }
                        });

                        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    // Toggles the like on one reply; only that entry in replyList
                                    // changes, then the whole list is redrawn.
                                    case R.id.ll_giveLike:
                                        JSONObject object = new JSONObject();
                                        object.put("commentId", replyList.get(position).getId());
                                        StudyMapper.giveLikeComment(object.toString()
                                                , new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                                    @Override
                                                    protected void onSuccess2Bean(BaseBean bean) {
                                                        if (bean.getData() != null) {
                                                            // The count is computed from the state before it
                                                            // flips, so these two setters must stay in this
                                                            // order: state "1" with 3 likes gives 2 then "0";
                                                            // swapping them would add one instead.
                                                            replyList.get(position).setGoodQuantity(
                                                                    replyList.get(position).getGoodState().equals("1") ? replyList.get(position).getGoodQuantity() - 1
                                                                            : replyList.get(position).getGoodQuantity() + 1);
                                                            replyList.get(position).setGoodState(
                                                                    replyList.get(position).getGoodState().equals("1") ? "0" : "1");
                                                            mAdapter.notifyDataSetChanged();
                                                        }
                                                    }
                                                });
                                        break;
                                    // Deletion asks for confirmation first in a NiceDialog shown
                                    // through the child fragment manager.
                                    case R.id.delete:
                                        NiceDialog.init()
                                                .setLayoutId(R.layout.base_dialog_layout)
                                                .setConvertListener(new ViewConvertListener() {
                                                    @Override
                                                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                        TextView contents = holder.getView(R.id.content);
                                                        TextView cancel = holder.getView(R.id.cancel);
                                                        TextView confirm = holder.getView(R.id.confirm);
                                                        contents.setText("是否删除该评论");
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
                                                                // The confirm dialog closes right away; the list
                                                                // entry is removed only when the delete request
                                                                // succeeds.
                                                                dialog.dismiss();
                                                                CommentDetailBean.DataBean.ReplyListBean item = replyList.get(position);
                                                                JSONObject object = new JSONObject();
                                                                object.put("id", item.getId());
                                                                StudyMapper.deleteComment(object.toString()
                                                                        , new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                                                            @SuppressLint("SetTextI18n")
                                                                            @Override
                                                                            protected void onSuccess2Bean(BaseBean bean) {
                                                                                // The like values passed are the top-level
                                                                                // comment's, unchanged by the delete; the type
                                                                                // "deleteComment" is what tells the host what
                                                                                // happened.
                                                                                commentListener.comment("deleteComment", mGiveLikeNum, mGiveLikeStatus);
                                                                                mHasComment = "has";
                                                                                // Removes the entry that was confirmed for deletion,
                                                                                // then redraws the list.
                                                                                replyList.remove(item);
                                                                                mAdapter.notifyDataSetChanged();
                                                                            }
                                                                        });
                                                            }
                                                        });
                                                    }
                                                })
                                                .setOutCancel(true)
                                                .setDimAmount(0.5f)
                                                .show(getChildFragmentManager());
                                        break;
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Sends a reply whose target and respondent depend on mApplyStatus, then inserts the server's
     * returned reply at the top of the list without fetching the detail again.
     */
    private void addComment(String text, String type) {
        JSONObject object = new JSONObject();
        object.put("articleId", mArticleId);
        // Mode "1" targets mCommentId and mTopUserId; any other value targets the tapped reply's
        // id and author.
        object.put("commentId", mApplyStatus.equals("1") ? mCommentId : mListCommentId);
        object.put("content", text);
        object.put("respondentId", mApplyStatus.equals("1") ? mTopUserId : mListUserId);
        // The thread root is always the top-level comment, whatever the direct target is.
        object.put("topLevelCommentId", mCommentId);
        object.put("type", type);
        StudyMapper.addComment(object.toString()
                , new OkGoStringCallBack<CommentBean>(mContext, CommentBean.class, false) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess2Bean(CommentBean bean) {
                        mHasComment = "has";
                        // Copies the response fields into a list entry of the type the adapter
                        // displays.
                        CommentDetailBean.DataBean.ReplyListBean listBean = new CommentDetailBean.DataBean.ReplyListBean();
                        listBean.setId(bean.getData().getId());
                        listBean.setArticleId(bean.getData().getArticleId());
                        listBean.setContent(bean.getData().getContent());
                        listBean.setCommentUserId(bean.getData().getCommentUserId());
                        listBean.setCommentUserName(bean.getData().getCommentUserName());
                        listBean.setCommentUserAvatar(bean.getData().getCommentUserAvatar());
                        listBean.setCreateTime(bean.getData().getCreateTime());
                        listBean.setType(bean.getData().getType());
                        listBean.setIpLocation(bean.getData().getIpLocation());
                        listBean.setGoodQuantity(bean.getData().getGoodQuantity());
                        listBean.setCommentId(bean.getData().getCommentId());
                        listBean.setTopLevelCommentId(bean.getData().getTopLevelCommentId());
                        listBean.setRespondentName(bean.getData().getRespondentName());
                        listBean.setSuperiorContent(bean.getData().getSuperiorContent());
                        // A newly posted reply starts unliked; the response's state is not used.
                        listBean.setGoodState("0");
                        // Index 0 puts the new reply first in the displayed list.
                        mAdapter.addData(0, listBean);
                        // Tells the host a reply was added, passing the unchanged like values of
                        // the top-level comment.
                        commentListener.comment("comment", mGiveLikeNum, mGiveLikeStatus);
                    }
                });
    }

    /**
     * Must be set before any like, delete or reply succeeds, because the success callbacks call it
     * without a null check.
     */
    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Receives "giveLike", "deleteComment" or "comment" along with the top-level comment's current
     * like count and status.
     */
    public interface CommentListener {
        void comment(String type, int mGiveLikeNum, String mGiveLikeStatus);
    }

    /**
     * Called on dismiss with mHasComment, "has" or "no".
     */
    public interface DismissKeyBoardListener {
        void openKeyboard(String status);
    }

    /**
     * Optional; onDismiss checks it for null before calling it.
     */
    private DismissKeyBoardListener dismissKeyBoardListener;

    /**
     * The registered listener is only ever invoked from onDismiss.
     */
    public void setOnDismissListener(DismissKeyBoardListener dismissKeyBoardListener) {
        this.dismissKeyBoardListener = dismissKeyBoardListener;
    }


}
