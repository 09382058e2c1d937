/*
 * Lets the user pick a user or a group to forward to, by searching and then confirming in a
 * dialog. Every non-empty edit, or a tap on the search text, posts the query to
 * UserMapper.searchUser. The callback refills mUserList and mGroupList in place, then refreshes
 * the two adapters, or creates them on the first result. Tapping a row opens a confirm dialog.
 * Confirming ends the activity with result code 2 and the extras uid and type, which go back to
 * the activity that started this one for a result.
 */
package com.melnemex.huaxiang.im;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.im.im_chat.adapter.MessageGroupAdapter;
import com.melnemex.huaxiang.im.im_chat.adapter.MessageUserAdapter;
import com.melnemex.huaxiang.im.im_chat.bean.MessageSearchUserBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

/**
 * 转发目标搜索 (用户和群组)
 */
public class ForwardSearchActivity extends BaseActivity {
    /**
     * Lists matched users. Its adapter and layout manager are set only on the first successful
     * search, not in initData.
     */
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    /**
     * Lists matched groups, set up lazily in the same way as rvUser.
     */
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;

    @BindView(R.id.backs)
    ImageView backs;

    @BindView(R.id.edit_searchHome)
    EditText editSearchHome;
    @BindView(R.id.searchHome)
    TextView searchHome;

    /**
     * rlUser and rlGroup wrap the user and group sections, and each is hidden when the response
     * has no entries of its kind.
     */
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.rl_group)
    RelativeLayout rlGroup;
    /**
     * Shown only when a response holds neither users nor groups, and hidden again when the input
     * is cleared.
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private Loads mLoad;

    /**
     * Filled by getData and indexed by the click handlers with the tapped position, so their order
     * must match the rows the adapters show.
     */
    private ArrayList<MessageSearchUserBean.DataBean.UserBean> mUserList = new ArrayList<>();
    private ArrayList<MessageSearchUserBean.DataBean.GroupBean> mGroupList = new ArrayList<>();
    private MessageUserAdapter mUserAdapter;
    private MessageGroupAdapter mGroupAdapter;
    private ArrayList<Conversation> selectedMember = new ArrayList<>();

    /**
     * 转发结果码
     */
    private int FORWARD_RESULT_CODE = 2;

    @Override
    public int bindLayout() {
        return R.layout.activity_forward_search;
    }

    /**
     * Sends the query as the JSON body {"str": s}. On success it sets section visibility, then the
     * empty view, then both lists.
     */
    private void getData(String s) {
        JSONObject params = new JSONObject();
        params.put("str", s);

        UserMapper.searchUser(params.toString(), new OkGoStringCallBack<MessageSearchUserBean>(mContext, MessageSearchUserBean.class, false) {
            @Override
            protected void onSuccess2Bean(MessageSearchUserBean data) {
                if (!s.equals(editSearchHome.getText().toString())) {
                    return;
                }
                // For example, a response with 2 users and 0 groups shows rlUser and hides both
                // rlGroup and llEmpty.
                rlUser.setVisibility(data.getData().getUser().size() > 0 ? View.VISIBLE : View.GONE);
                rlGroup.setVisibility(data.getData().getGroup().size() > 0 ? View.VISIBLE : View.GONE);
                // 无数据 填充空布局
                if (data.getData().getUser().size() == 0 && data.getData().getGroup().size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
                // The lists are refilled before the adapters are notified or created, so an
                // adapter built here already sees the new results.
                mUserList.clear();
                mGroupList.clear();
                mUserList.addAll(data.getData().getUser());
                mGroupList.addAll(data.getData().getGroup());
                // The first success builds the adapter and its click listener. Later successes
                // only refresh it, so each list keeps exactly one listener.
                if (mUserAdapter != null) {
                    mUserAdapter.notifyDataSetChanged();
                } else {
                    initUserAdapter();
                }

                if (mGroupAdapter != null) {
                    mGroupAdapter.notifyDataSetChanged();
                } else {
                    initGroupAdapter();
                }
            }
        });
    }

    /**
     * Gives rvGroup a vertical layout over mGroupList. A row tap opens a dimmed confirm dialog
     * that also closes when the user touches outside it.
     */
    private void initGroupAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGroup.setLayoutManager(manager);
        mGroupAdapter = new MessageGroupAdapter(R.layout.chat_user_item_layout, mGroupList);
        rvGroup.setAdapter(mGroupAdapter);
        mGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                MessageSearchUserBean.DataBean.GroupBean group = mGroupList.get(i);
                NiceDialog.init()
                        .setLayoutId(R.layout.base_dialog_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                //内容
                                TextView content = holder.getView(io.rong.imkit.R.id.content);
                                //确认按钮
                                TextView dialog_sure = holder.getView(R.id.dialog_sure);
                                //取消按钮
                                TextView dialog_cancel = holder.getView(R.id.dialog_cancel);
                                // Both the dialog text and the confirm action use the group
                                // captured when the row was tapped.
                                content.setText("是否发送给 "+group.getGroupName());
                                dialog_cancel.setText("取消");
                                dialog_sure.setText("确定");
                                dialog_cancel.setOnClickListener(v -> {
                                    dialog.dismiss();
                                });
                                // sendG calls finish, and the dialog fragment ends with the
                                // activity, so confirm does not dismiss it separately.
                                dialog_sure.setOnClickListener(v -> sendG(group,v));
                            }
                        })
                        .setOutCancel(true)
                        .setDimAmount(0.5f)
                        .show(getSupportFragmentManager());
            }
        });
    }

    /**
     * Same setup as initGroupAdapter, but for rvUser over mUserList, with send as the confirm
     * action.
     */
    private void initUserAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUser.setLayoutManager(manager);
        mUserAdapter = new MessageUserAdapter(R.layout.chat_user_item_layout, mUserList);
        rvUser.setAdapter(mUserAdapter);
        mUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                MessageSearchUserBean.DataBean.UserBean user = mUserList.get(i);
                NiceDialog.init()
                        .setLayoutId(R.layout.base_dialog_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                //内容
                                TextView content = holder.getView(io.rong.imkit.R.id.content);
                                //确认按钮
                                TextView dialog_sure = holder.getView(R.id.dialog_sure);
                                //取消按钮
                                TextView dialog_cancel = holder.getView(R.id.dialog_cancel);
                                // Shows the friend name unless StringUtil.isSpace reports it
                                // blank, and then falls back to the user name. For example, a
                                // blank friend name and user name "A" gives 是否发送给 A.
                                content.setText("是否发送给 "+(StringUtil.isSpace(user.getFriendName()) ? user.getUserName() : user.getFriendName()));
                                dialog_cancel.setText("取消");
                                dialog_sure.setText("确定");
                                dialog_cancel.setOnClickListener(v -> {
                                    dialog.dismiss();
                                });
                                dialog_sure.setOnClickListener(v -> send(user,v));
                            }
                        })
                        .setOutCancel(true)
                        .setDimAmount(0.5f)
                        .show(getSupportFragmentManager());
            }
        });
    }

    // 发送给好友
    private void send(MessageSearchUserBean.DataBean.UserBean user,View v) {
        // Returns the picked user's id under uid with type "1". sendG uses type "3" for groups, so
        // uid must be read together with type.
        Intent intent = new Intent();
        intent.putExtra("uid", user.getUserId());
        intent.putExtra("type", "1");
        setResult(FORWARD_RESULT_CODE, intent);
        finish();
    }

    // 发送给群聊
    private void sendG(MessageSearchUserBean.DataBean.GroupBean group,View v) {
        Intent intent = new Intent();
        intent.putExtra("uid", group.getGroupId());
        // Type "3" marks uid as a group id from getGroupId. Otherwise the result has the same
        // shape as the user case.
        intent.putExtra("type", "3");
        setResult(FORWARD_RESULT_CODE, intent);
        finish();
    }

    /**
     * Only installs the text watcher. The lists and adapters come into use with the first search
     * result.
     */
    @Override
    public void initData() {
        // 输入时实时搜索
        editSearchHome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change that leaves at least one character starts a search. Clearing the box
                // only hides llEmpty, and the last results and section headers stay visible.
                if (s.length() > 0) {
                    //这里再进行搜索和查询
                    getData(s.toString());
                } else {
                    // 输入为空 隐藏空布局
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Wired by ButterKnife to the back icon and the search text.
     */
    @OnClick({R.id.backs, R.id.searchHome})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs:
                finish();
                break;
            case R.id.searchHome:
                // Text that StringUtil.isSpace treats as blank shows a toast and sends nothing.
                // Otherwise the untrimmed text is sent.
                if (StringUtil.isSpace(editSearchHome.getText().toString())) {
                    ToastUtils.showShortToastCenter(mContext, "搜索不能为空");
                    return;
                }
                getData(editSearchHome.getText().toString());
                break;
        }
    }
}
