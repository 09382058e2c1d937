/*
 * Lets the user search for users by nickname and pick one to share as a business card. A search
 * starts from the keyboard's search action or from the search button. Either way the text goes to
 * UserMapper.searchUser, and the reply fills mUserList; the list's adapter is created on the first
 * result, and clearing the field empties the list. Tapping a row opens a confirm dialog. If no
 * "from" extra was given, the chosen user's name, avatar and id go back to the caller as JSON
 * through setResult. Otherwise they are sent straight into the conversation named by targetId and
 * conversationType as a BusinessCard_Message.
 */
package com.melnemex.huaxiang.imkit.business_card.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.melnemex.huaxiang.base.ActivityManager;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.im.im_chat.adapter.MessageUserAdapter;
import com.melnemex.huaxiang.im.im_chat.bean.MessageSearchUserBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.BusinessCard_Message;
import io.rong.imkit.IMCenter;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class SearchContactsActivity extends BaseActivity {
    @BindView(R.id.backs)
    ImageView backs;
    @BindView(R.id.edit_searchHome)
    EditText editSearchHome;
    @BindView(R.id.searchHome)
    TextView searchHome;
    @BindView(R.id.top_search)
    RelativeLayout topSearch;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    private MessageUserAdapter mUserAdapter;
    /**
     * Shared by the adapter and the confirm handler, which reads items by row position. Change it
     * only together with a notify on the adapter.
     */
    private ArrayList<MessageSearchUserBean.DataBean.UserBean> mUserList = new ArrayList<>();
    /**
     * mFrom picks the confirm path. mTargetId and mChatType are read only when mFrom is non-blank.
     */
    private String mFrom, mTargetId, mChatType;
    /**
     * Result code returned to the caller when no "from" extra was passed. The card JSON travels in
     * the "extra" intent extra.
     */
    private int SEARCH_RESULT_CODE = 5;

    @Override
    public int bindLayout() {
        return R.layout.activity_search_contacts;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // All three extras are read only when "from" is non-blank. Without it they stay null, and
        // the card is returned to the caller instead of being sent.
        if (!StringUtil.isSpace(intent.getStringExtra("from"))) {
            mFrom = intent.getStringExtra("from");
            mTargetId = intent.getStringExtra("targetId");
            mChatType = intent.getStringExtra("conversationType");
        }
        editSearchHome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only an empty field clears the results. Editing to a different non-empty query
                // keeps the old list until a new search replies.
                if (charSequence.length() == 0) {
                    mUserList.clear();
                    // The adapter exists only after the first successful search, so clearing
                    // before that just empties the backing list.
                    if (mUserAdapter != null) {
                        mUserAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The lambda's return value tells the EditText whether the editor action was consumed.
        editSearchHome.setOnEditorActionListener((v, actionId, event) -> handleSearchAction(v, actionId, event));
    }

    /**
     * Sends {"str": query} as JSON. On success it replaces the whole list with the returned users,
     * then refreshes the adapter or builds it. If searches overlap, each reply clears and refills
     * the list, so the last reply to arrive is what shows.
     */
    private void getData(String str) {
        JSONObject object = new JSONObject();
        object.put("str", str);
        UserMapper.searchUser(object.toString(), new OkGoStringCallBack<MessageSearchUserBean>(mContext, MessageSearchUserBean.class, false) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(MessageSearchUserBean searchUserBean) {
                // Clearing first stops results from one query piling up under those of the next.
                mUserList.clear();
                List<MessageSearchUserBean.DataBean.UserBean> user = searchUserBean.getData().getUser();

                mUserList.addAll(user);
                if (mUserAdapter != null) {
                    mUserAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }

            }
        });

    }

    /**
     * Runs once, from the first successful search, so the RecyclerView has no adapter or row click
     * listener until then.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvUser.setLayoutManager(layoutManager);
        // The adapter is given mUserList itself, so later clear and addAll calls show up on
        // notifyDataSetChanged.
        mUserAdapter = new MessageUserAdapter(R.layout.chat_user_item_layout, mUserList);
        rvUser.setAdapter(mUserAdapter);
        mUserAdapter.setOnItemClickListener((adapter, view, position) -> showConfirmDialog(adapter, view, position));
    }

    /**
     * The dialog opens only when StringUtil.isFastClick() returns true; otherwise the tap is
     * ignored.
     */
    private void showConfirmDialog(BaseQuickAdapter adapter, View view, int position) {
        if (StringUtil.isFastClick()) {
            MessageSearchUserBean.DataBean.UserBean user = mUserList.get(position);
            NiceDialog.init()
                    .setLayoutId(R.layout.base_dialog_layout)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            TextView content = holder.getView(io.rong.imkit.R.id.content);
                            TextView cancel = holder.getView(R.id.tv_cancel);
                            TextView confirm = holder.getView(R.id.tv_confirm);
                            Resources resources = getResources();
                            cancel.setTextColor(resources.getColor(R.color.color_Black_222222));
                            confirm.setTextColor(resources.getColor(R.color.colorRed_F6382B));
                            content.setText("是否将该名片发送至本聊天");
                            cancel.setText("取消");
                            confirm.setText("确定");
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            confirm.setOnClickListener(view -> {
                                dialog.dismiss();
                                // A blank mFrom means this screen was opened for a result. The
                                // card JSON is handed back and the screen closes without sending
                                // anything.
                                if (StringUtil.isSpace(mFrom)) {
                                    JSONObject jsonObject = new JSONObject();
                                    // user was captured when the row was tapped, so later
                                    // changes to mUserList do not affect the chosen card.
                                    jsonObject.put("name", user.getUserName());
                                    jsonObject.put("avatar", user.getAvatar());
                                    jsonObject.put("id", user.getUserId());
                                    Intent intent = new Intent();
                                    intent.putExtra("extra", jsonObject.toString());
                                    setResult(SEARCH_RESULT_CODE, intent);
                                    finish();
                                } else {

                                    // Builds the same name/avatar/id JSON as the result path, so
                                    // both routes carry an identical card payload.
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("name", user.getUserName());
                                    jsonObject.put("avatar", user.getAvatar());
                                    jsonObject.put("id", user.getUserId());
                                    BusinessCard_Message businessCard_message = BusinessCard_Message.obtain(jsonObject.toString());
                                    // mChatType must be non-null here. Only "private" maps to
                                    // PRIVATE; any other value is sent as GROUP.
                                    Message message = Message.obtain(mTargetId, mChatType.equals("private") ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP, businessCard_message);
                                    // The screen stays open until the send succeeds. onAttached
                                    // does nothing; onError shows a toast and leaves the user
                                    // here.
                                    IMCenter.getInstance().sendMessage(message, "名片信息", "", new IRongCallback.ISendMessageCallback() {
                                        @Override
                                        public void onAttached(Message message) {

                                        }

                                        @Override
                                        public void onSuccess(Message message) {
                                            // On success, StructureActivity and CardActivity are
                                            // passed by class name to
                                            // ActivityManager.removeActivity, then this screen
                                            // finishes. This closes the card-picking flow along
                                            // with it.
                                            ArrayList<String> strings = new ArrayList<>();
                                            strings.add(StructureActivity.class.getName());
                                            strings.add(CardActivity.class.getName());
                                            ActivityManager.getInstance().removeActivity(strings);
                                            finish();
                                        }

                                        @Override
                                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                            ToastUtils.showShortToastCenter(mContext, "名片发送失败");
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

    }

    /**
     * Only IME_ACTION_SEARCH starts a search. An empty field shows a toast and returns false,
     * leaving the action unconsumed; other actions also return false.
     */
    private boolean handleSearchAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Only zero length is refused here, so text made only of spaces is still sent to the
            // server.
            if (editSearchHome.getText().toString().length() <= 0) {
                ToastUtils.showShortToastCenter(mContext, "请输入用户昵称");
                return false;
            }
            getData(editSearchHome.getText().toString());
            handled = true;
        }
        return handled;

    }

    /**
     * The back icon closes the screen. The search button runs the same getData as the keyboard
     * action, after its own blank check.
     */
    @OnClick({R.id.backs, R.id.searchHome})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs:
                finish();
                break;
            case R.id.searchHome:
                // isSpace refuses text made only of spaces, which the keyboard path in
                // handleSearchAction would still send.
                if (StringUtil.isSpace(editSearchHome.getText().toString())) {
                    ToastUtils.showShortToastCenter(mContext, "搜索不能为空");
                    return;
                }
                getData(editSearchHome.getText().toString());
                break;
        }
    }
}
