/*
 * Shows one comment-reply message in full and lets the user reply to it, like it, and manage the
 * other replies under its top-level comment. initData reads the message from the "data" intent
 * extra, marks it read through initRead, then loads the top-level comment with its reply list.
 * That response builds the adapter and its click handlers. Every reply path sets mApplyStatus
 * (plus mListCommentId and mListUserId when needed) before initComment opens the dialog, whose
 * dismiss callback goes through submitComment to addComment. Like toggles and deletes change local
 * state only after the server call succeeds.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.CommentDialog;
import com.melnemex.huaxiang.activity.study.bean.CommentBean;
import com.melnemex.huaxiang.activity.study.bean.CommentDetailBean;
import com.melnemex.huaxiang.activity.study.bean.ThinkTankMsgBean;
import com.melnemex.huaxiang.activity.study.study_adapter.CommentDetailAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.List;

/**
 * 信息详情
 */
public class CommentMsgDetailActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TextView titleToolBar;

    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;

    @BindView(R.id.delete)
    TextView delete;

    /**
     * The comment_* views show the message passed in the intent; the unprefixed name, address,
     * content, time and avatar views below show the top-level comment loaded from the server.
     */
    @BindView(R.id.comment_avatar)
    RoundedImageView commentAvatar;

    @BindView(R.id.comment_name)
    TextView commentName;

    @BindView(R.id.comment_address)
    TextView commentAddress;

    @BindView(R.id.comment_content)
    TextView commentContent;

    @BindView(R.id.comment_time)
    TextView commentTime;

    @BindView(R.id.comment_apply)
    TextView commentApply;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.avatar)
    RoundedImageView avatar;

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;

    @BindView(R.id.reply)
    RelativeLayout reply;

    @BindView(R.id.ll_giveLike)
    LinearLayout llGiveLike;

    @BindView(R.id.iv_giveLike)
    ImageView ivGiveLike;

    @BindView(R.id.tv_reply)
    TextView tvReply;

    @BindView(R.id.article_title)
    TextView articleTitle;

    @BindView(R.id.givelikeNum)
    TextView givelikeNum;

    /**
     * Built only inside the comment-detail response in initData, so addComment and the list
     * handlers rely on that request having finished.
     */
    private CommentDetailAdapter mAdapter;

    private String mIp = "";
    private String mCity = "";
    /**
     * Reply target selector read by addComment: "1" replies to the top-level comment using
     * mCommentId and mTopUserId, and "2" replies to mListCommentId and mListUserId. Every caller
     * of initComment assigns it first, since addComment calls equals on it.
     */
    private String mApplyStatus;
    /**
     * Id of the message itself; it is sent to mark the message read and to like it, and it is
     * matched against reply ids to find the message's entry in the loaded list.
     */
    private String mId;

    /**
     * Target comment id and author for status "2" replies, filled from a tapped list item or from
     * the message itself.
     */
    private String mListCommentId;
    private String mListUserId;
    /**
     * Top-level comment id taken from the message; used as the detail request id, as
     * topLevelCommentId on every new reply, and as commentId for status "1" replies.
     */
    private String mCommentId;
    /**
     * Taken from the message's respondentId and sent as respondentId for status "1" replies.
     */
    private String mTopUserId;
    private String mArticleId;
    private ThinkTankMsgBean.DataBean.RecordsBean mData;
    /**
     * Replies from the detail response with the message's own entry removed; adapter positions
     * from the click listeners are used directly as indices into it.
     */
    private List<CommentDetailBean.DataBean.ReplyListBean> replyList;
    /**
     * Like state ("1" means liked) and count of the message's own reply, copied from its list
     * entry before removal and toggled locally by the header like button.
     */
    private String mGiveLikeStatus;
    private int mGiveLikeNum;
    /**
     * "1" makes the title open the article screen; any other non-blank value opens the video
     * screen.
     */
    private String mArticleType;


    @Override
    public int bindLayout() {
        return R.layout.activity_comment_msg_detail;
    }

    /**
     * 添加评论
     */
    private void addComment(String content, String isSendArticle) {
        // The request always carries topLevelCommentId = mCommentId and type "2"; only commentId
        // and respondentId depend on mApplyStatus. For example, after tapping a list item with id
        // "r7" by user "u3", mApplyStatus is "2", so commentId is "r7" and respondentId is "u3".
        JSONObject object = new JSONObject();
        object.put("articleId", mArticleId);
        object.put("commentId", mApplyStatus.equals("1") ? mCommentId : mListCommentId);
        object.put("content", content);
        object.put("respondentId", mApplyStatus.equals("1") ? mTopUserId : mListUserId);
        object.put("topLevelCommentId", mCommentId);
        object.put("type", "2");
        StudyMapper.addComment(object.toString(), new OkGoStringCallBack<CommentBean>(mContext, CommentBean.class, false) {
            @Override
            @SuppressLint("SetTextI18n")
            protected void onSuccess2Bean(CommentBean bean) {
                // The returned comment is copied field by field into the list item type, so it can
                // be shown without reloading. goodState is set to "0" so the new reply shows as
                // not liked.
                CommentDetailBean.DataBean.ReplyListBean replyListBean = new CommentDetailBean.DataBean.ReplyListBean();

                replyListBean.setId(bean.getData().getId());
                replyListBean.setArticleId(bean.getData().getArticleId());
                replyListBean.setContent(bean.getData().getContent());
                replyListBean.setCommentUserId(bean.getData().getCommentUserId());
                replyListBean.setCommentUserName(bean.getData().getCommentUserName());
                replyListBean.setCommentUserAvatar(bean.getData().getCommentUserAvatar());
                replyListBean.setCreateTime(bean.getData().getCreateTime());
                replyListBean.setType(bean.getData().getType());
                replyListBean.setIpLocation(bean.getData().getIpLocation());
                replyListBean.setGoodQuantity(bean.getData().getGoodQuantity());
                replyListBean.setCommentId(bean.getData().getCommentId());
                replyListBean.setTopLevelCommentId(bean.getData().getTopLevelCommentId());
                replyListBean.setRespondentName(bean.getData().getRespondentName());
                replyListBean.setSuperiorContent(bean.getData().getSuperiorContent());
                replyListBean.setGoodState("0");
                // Inserting at index 0 puts the new reply at the top of the list.
                mAdapter.addData(0, replyListBean);
            }
        });
    }

    /**
     * 回复评论
     */
    private void initComment() {
        // The dialog is given type "1" and hands back the text and an isSendArticle flag when
        // dismissed; both go to submitComment.
        CommentDialog commentDialog = new CommentDialog();
        commentDialog.setType("1");
        commentDialog.setOnDismissListener((content, isSendArticle) ->
                submitComment(content, isSendArticle)
        );
        //发布评论
        commentDialog.show(getSupportFragmentManager(), "CommentDialog");
    }

    private void initRead() {
        //将消息设为已读
        JSONObject obj = new JSONObject();
        // Marks the message (mId) as read. On success it reports result code 2 with an empty
        // intent to the launching activity.
        obj.put("commentId", mId);
        StudyMapper.red_think_tank_message(obj.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
            @Override
            protected void onSuccess2Bean(BaseBean bean) {
                Intent intent = new Intent();
                setResult(2, intent);
            }
        });
    }

    /**
     * 隐藏键盘，内容不为空时提交回复
     */
    private void submitComment(String content, String isSendArticle) {
        // The keyboard is hidden on every dismiss, even when nothing is sent.
        KeyBoardUtils.hideKeyboard(this);

        // Sending is skipped when StringUtil.isSpace reports the space-stripped content as blank,
        // so an empty dialog makes no request.
        if (!StringUtil.isSpace(StringUtil.removeSpace(content))) {
            addComment(content, isSendArticle);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        titleToolBar.setText("评论详情");

        // The caller must put a ThinkTankMsgBean.DataBean.RecordsBean under "data"; every field
        // below and the detail request read from it.
        mData = (ThinkTankMsgBean.DataBean.RecordsBean) getIntent().getSerializableExtra("data");

        // Glide loads are skipped when GlideUtils.isDestroy reports the activity as gone.
        if (!GlideUtils.isDestroy(this))
            GlideUtils.glideRoundedImage(mContext, mData.getCommentUserAvatar(), commentAvatar);

        mId = mData.getId();
        mArticleId = mData.getArticleId();
        mArticleType = mData.getArticleType();

        mCommentId = mData.getCommentId();
        mTopUserId = mData.getRespondentId();

        commentName.setText(mData.getCommentUserName());
        commentAddress.setText(mData.getIpLocation());
        commentContent.setText(mData.getContent());
        commentTime.setText(mData.getCreateTime());

        // The read request and the detail request are started back to back, and neither waits for
        // the other.
        initRead();
        JSONObject jsonObject = new JSONObject();
        // The detail is requested by the top-level comment id rather than the message id, so the
        // response is the parent comment with all its replies.
        jsonObject.put("id", mData.getCommentId());
        //获取评论列表
        StudyMapper.giveCommentDetail(jsonObject.toString(), new OkGoStringCallBack<CommentDetailBean>(mContext, CommentDetailBean.class, true) {
            @Override
            protected void onSuccess2Bean(CommentDetailBean bean) {

                // This callback arrives after the network call, so the activity state is checked
                // again before loading the image.
                if (!GlideUtils.isDestroy((Activity) mContext))
                    GlideUtils.glideRoundedImage(mContext, bean.getData().getCommentUserAvatar(), avatar);
                name.setText(bean.getData().getCommentUserName());
                address.setText(bean.getData().getIpLocation());
                // The title comes from the intent data rather than the response, wrapped in 《 》
                // marks.
                articleTitle.setText("《" + mData.getArticleTitle() + "》");
                content.setText(bean.getData().getContent());
                time.setText(bean.getData().getCreateTime());

                replyList = bean.getData().getReplyList();

                //找到当前消息对应的回复，显示其点赞状态并从列表中移除
                for (int i = 0; i < replyList.size(); i++) {
                    if (mData.getId().equals(replyList.get(i).getId())) {
                        givelikeNum.setText(String.valueOf(replyList.get(i).getGoodQuantity()));
                        mGiveLikeNum = replyList.get(i).getGoodQuantity();
                        mGiveLikeStatus = replyList.get(i).getGoodState();

                        if (replyList.get(i).getGoodState().equals("1"))
                            ivGiveLike.setImageResource(R.mipmap.give_like_icon2);
                        else
                            ivGiveLike.setImageResource(R.mipmap.give_like_icon);

                        replyList.remove(i);
                        break;
                    }
                }

                //初始化列表
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvComment.setLayoutManager(linearLayoutManager);
                rvComment.setNestedScrollingEnabled(false);

                // 获取登录的用户信息
                UserInfoBean userInfo = AppConfig.getUserInfo(mContext);
                // The logged-in user's id is passed to the adapter along with the reply list.
                mAdapter = new CommentDetailAdapter(R.layout.reply_item_layout, replyList, userInfo.getData().getUserId());
                rvComment.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A tap on a list item replies to that reply, guarded by
                        // StringUtil.isFastClick: status "2" with the item's id and author as the
                        // target.
                        if (StringUtil.isFastClick()){
                            mApplyStatus = "2";
                            mListCommentId = replyList.get(position).getId();
                            mListUserId = replyList.get(position).getCommentUserId();
                            initComment();
                        }
                    }
                });
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        int id = view.getId();
                        switch (id) {
                            // Delete asks for confirmation first, with the confirm button colored
                            // red. The item leaves replyList only after the server accepts.
                            // position is captured at tap time, so the removal uses the index the
                            // item had then.
                            case R.id.delete:
                                NiceDialog.init()
                                        .setLayoutId(R.layout.base_dialog_layout)     // 设置dialog布局文件
                                        .setConvertListener(new ViewConvertListener() {    // 进行相关View操作的回调
                                            @Override
                                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                TextView yes = (TextView) holder.getView(R.id.content);
                                                TextView no = (TextView) holder.getView(R.id.no);
                                                TextView confirm = (TextView) holder.getView(R.id.sure);

                                                yes.setText("是否删除该评论");
                                                no.setText("取消");
                                                confirm.setText("确定");
                                                confirm.setTextColor(mContext.getResources().getColor(R.color.colorRed_F6382B));

                                                no.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                                confirm.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                        JSONObject jsonObject = new JSONObject();
                                                        jsonObject.put("id", replyList.get(position).getId());
                                                        StudyMapper.deleteComment(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                                            @Override
                                                            @SuppressLint("SetTextI18n")
                                                            protected void onSuccess2Bean(BaseBean bean) {
                                                                // Removing from replyList and then calling
                                                                // notifyDataSetChanged redraws the whole list from
                                                                // the shortened data.
                                                                replyList.remove(position);
                                                                mAdapter.notifyDataSetChanged();
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        })
                                        .setOutCancel(true)    // 点击外部取消dialog
                                        .setDimAmount(0.5f)
                                        .show(getSupportFragmentManager());
                                break;
                            case R.id.ll_giveLike:
                                JSONObject likeCommentObject = new JSONObject();
                                // A like on a list item sends that reply's id; the same request is
                                // used to both like and unlike.
                                likeCommentObject.put("commentId", replyList.get(position).getId());
                                StudyMapper.giveLikeComment(likeCommentObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                    @Override
                                    protected void onSuccess2Bean(BaseBean bean) {
                                        // Only a non-null data field counts as success. The toggle
                                        // flips on the current state: a reply with goodState "0"
                                        // and 4 likes becomes "1" with 5, and one with "1" and 5
                                        // becomes "0" with 4. Quantity is set before state, since
                                        // both lines read the old state.
                                        if (bean.getData() != null) {
                                            replyList.get(position).setGoodQuantity(replyList.get(position).getGoodState().equals("1") ? replyList.get(position).getGoodQuantity() - 1 : replyList.get(position).getGoodQuantity() + 1);
                                            replyList.get(position).setGoodState(replyList.get(position).getGoodState().equals("1") ? "0" : "1");
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                                break;

                            default:
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * ll_giveLike here is the header like button bound by ButterKnife; the same id inside list
     * items is handled by the adapter's child click listener instead.
     */
    @OnClick({R.id.backs_tool_bar, R.id.reply, R.id.article_title, R.id.comment_apply, R.id.ll_giveLike})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.article_title:
                // Navigation needs a non-blank article type and a pass from isFastClick; the
                // article id goes to either target screen as "id".
                if (!StringUtil.isSpace(mArticleType))
                    if (StringUtil.isFastClick()) {
                        if (mArticleType.equals("1")) {
                            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                            intent.putExtra("id", mArticleId);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, VideoDetailActivity.class);
                            intent.putExtra("id", mArticleId);
                            startActivity(intent);
                        }
                    }
                break;
            case R.id.backs_tool_bar:
                finish();
                break;
            // Replying from the message's own apply button targets the message itself: status "2"
            // with the message id and its author.
            case R.id.comment_apply:
                mApplyStatus = "2";
                mListCommentId = mData.getId();
                mListUserId = mData.getCommentUserId();
                initComment();
                break;
            case R.id.reply:
                // The reply bar replies to the top-level comment, so addComment then uses
                // mCommentId and mTopUserId.
                mApplyStatus = "1";
                initComment();
                break;
            case R.id.ll_giveLike:
                JSONObject likeCommentObject = new JSONObject();
                // The header like uses the message id mId and mirrors the list toggle on
                // mGiveLikeStatus and mGiveLikeNum. For example, "1" with 3 likes becomes "0" with
                // 2 and the plain icon; otherwise the count goes up and give_like_icon2 is shown.
                likeCommentObject.put("commentId", mId);
                StudyMapper.giveLikeComment(likeCommentObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(BaseBean bean) {
                        if (bean.getData() != null) {
                            if ("1".equals(mGiveLikeStatus)) {
                                ivGiveLike.setImageResource(R.mipmap.give_like_icon);
                                mGiveLikeStatus = "0";
                                mGiveLikeNum--;
                                givelikeNum.setText(String.valueOf(mGiveLikeNum));
                            } else {
                                ivGiveLike.setImageResource(R.mipmap.give_like_icon2);
                                mGiveLikeStatus = "1";
                                mGiveLikeNum++;
                                givelikeNum.setText(String.valueOf(mGiveLikeNum));
                            }
                        }
                    }
                });
                break;

            default:
                break;
        }
    }
}
