/*
 * Lets the user search contacts and groups by text and send one pending shared item to a single
 * chosen result. initData copies the item's details from Intent extras into fields and wires up
 * the search box. Each keystroke, or the search button, calls getData, which refills mUserList and
 * mGroupList in place and creates the two adapters on first use. Tapping a row opens a confirm
 * dialog. When mFromType is "external_file", the local file at mTitle is sent straight through
 * RongIM as an image or file message; otherwise shareSearch builds a JSON body chosen by mType and
 * share posts it through UserMapper.studyShare. A successful send finishes the screens that led
 * here and then this one.
 */
package com.melnemex.huaxiang.im.im_chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.StudyShareActivity;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.im.im_chat.adapter.MessageGroupAdapter;
import com.melnemex.huaxiang.im.im_chat.adapter.MessageUserAdapter;
import com.melnemex.huaxiang.im.im_chat.bean.MessageSearchUserBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.CloudDiskNoticeMessage;
import com.melnemex.huaxiang.image.IMGEditActivity;
import io.rong.imkit.RongIM;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.Loads;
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
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The BindView fields are filled by ButterKnife from the layout returned by bindLayout. The
 * results screen keeps two parallel sections, users and groups, each a RelativeLayout wrapping a
 * RecyclerView whose adapter shares a list with this class.
 */
public class SearchUserActivity extends BaseActivity {
    @BindView(R.id.backs)
    ImageView backs;

    /**
     * Search input. Every text change with at least one character sends a search request, so
     * typing "abc" sends three requests.
     */
    @BindView(R.id.edit_searchHome)
    EditText editSearchHome;
    /**
     * Explicit search button. Unlike the text watcher, it rejects blank input with a toast before
     * searching.
     */
    @BindView(R.id.searchHome)
    TextView searchHome;

    /**
     * Wrapper for the user results. getData hides it when the response has no users.
     */
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    /**
     * Wrapper for the group results, shown or hidden by getData in the same way as rlUser.
     */
    @BindView(R.id.rl_group)
    RelativeLayout rlGroup;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    /**
     * Empty-state view. It is visible only when a response has zero users and zero groups, and it
     * is hidden again when the box is cleared.
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * mUserAdapter is created once, by initUserAdapter, on the first response. After that, getData
     * changes only the list contents and notifies the adapter.
     */
    private MessageUserAdapter mUserAdapter;
    /**
     * The list instance is never reassigned, because the adapter keeps this same reference.
     * getData clears and refills it in place.
     */
    private ArrayList<MessageSearchUserBean.DataBean.UserBean> mUserList = new ArrayList<>();
    private MessageGroupAdapter mGroupAdapter;
    /**
     * Backing list for mGroupAdapter. Like mUserList, it is filled in place and never replaced.
     */
    private ArrayList<MessageSearchUserBean.DataBean.GroupBean> mGroupList = new ArrayList<>();

    /**
     * Loading indicator. It is shown before a direct media send and dismissed in that send's
     * onSuccess or onError.
     */
    private Loads mLoad;
    /**
     * Caption text for server shares. When mFromType is "external_file", it is instead read as an
     * absolute local file path.
     */
    private String mTitle;
    /**
     * Main content sent for the RC:* message types. For "txt" it is appended after mTitle with a
     * space between them.
     */
    private String mLinkUrl;
    /**
     * mFileDataSize, mFileSuffix and mFileName are only put into the body for the "RC:FileMsg"
     * type.
     */
    private String mFileDataSize;
    private String mFileSuffix;
    private String mFileName;
    /**
     * Selects the share payload in shareSearch. initData calls equals on it directly, so the
     * launching Intent is expected to carry a "type" extra.
     */
    private String mType;
    /**
     * Starts as an empty string, so the "cover" key in an article share holds a string even when
     * no cover extra was given.
     */
    private String mCover="";
    /**
     * mArticleId and mArticleType are only sent for "RC:ArticleMsg" and "study", as dataId and
     * articleType.
     */
    private String mArticleId;
    private String mArticleType;
    /**
     * Recipient id lists sent by share as JSON arrays. shareSearch rebuilds both lists on every
     * call, so each request names exactly one user or one group.
     */
    private ArrayList<String> mTemporaryUserData;
    private ArrayList<String> mTemporaryGroupData;
    /**
     * Chooses between a direct RongIM media send ("external_file") and a server share. In share,
     * it also decides which earlier screens are finished after success.
     */
    private String mFromType;



    /**
     * Posts {"str": str} through UserMapper.searchUser and redraws both sections from the parsed
     * MessageSearchUserBean. Each response fully replaces the previous results; a response for
     * text no longer in the search box is ignored.
     */
    private void getData(String str) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("str", str);
        UserMapper.searchUser(jsonObject.toString(), new OkGoStringCallBack<MessageSearchUserBean>(mContext, MessageSearchUserBean.class, false) {
            @Override
            protected void onSuccess2Bean(MessageSearchUserBean bean) {
                if (!str.equals(editSearchHome.getText().toString())) {
                    return;
                }
                // Each section is shown only if its list in the response is non-empty. For
                // example, 2 users and 0 groups shows rlUser and hides rlGroup.
                rlUser.setVisibility(bean.getData().getUser().size() > 0 ? View.VISIBLE : View.GONE);
                rlGroup.setVisibility(bean.getData().getGroup().size() > 0 ? View.VISIBLE : View.GONE);
                // The empty state needs both lists to be empty. One non-empty list is enough to
                // hide it.
                if (bean.getData().getUser().size() == 0 && bean.getData().getGroup().size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);

                } else {
                    llEmpty.setVisibility(View.GONE);
                }
                // The lists are cleared and refilled rather than replaced, so that adapters
                // already bound to these instances see the new rows after notifyDataSetChanged.
                mUserList.clear();
                mGroupList.clear();
                mUserList.addAll(bean.getData().getUser());
                mGroupList.addAll(bean.getData().getGroup());
                // The first successful response creates the adapter. Later responses only notify
                // it, which avoids rebinding the RecyclerView and re-registering the click
                // listener.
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
     * Binds rvGroup vertically to mGroupList. A tap on a group row asks for confirmation in a
     * dialog and then sends the pending item to that group id.
     */
    private void initGroupAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvGroup.setLayoutManager(manager);
        mGroupAdapter = new MessageGroupAdapter(R.layout.chat_user_item_layout, mGroupList);
        rvGroup.setAdapter(mGroupAdapter);

        mGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final MessageSearchUserBean.DataBean.GroupBean group = mGroupList.get(position);
                // A new NiceDialog is built for each tap. The tapped group is taken at the tap,
                // so a later refill of the list does not change whom the dialog sends to.
                NiceDialog.init()
                        .setLayoutId(R.layout.base_dialog_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                                // The message text view is looked up with the io.rong.imkit R id,
                                // while cancel and confirm use the app's own R ids. All three must
                                // exist in base_dialog_layout.
                                TextView content = holder.getView(io.rong.imkit.R.id.content);
                                TextView cancel = holder.getView(R.id.cancel);
                                TextView confirm = holder.getView(R.id.confirm);
                                // The prompt is a fixed prefix followed by the tapped group's
                                // name.
                                content.setText("是否发送给 " + group.getGroupName());
                                cancel.setText("取消");
                                confirm.setText("确定");
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog is dismissed before sending, so only the
                                        // loading indicator stays on screen while the send runs.
                                        dialog.dismiss();
                                        if (mFromType.equals("external_file")){
                                            // Any exception in the direct-send path is caught and
                                            // nothing further happens. If the file is missing,
                                            // nothing is sent and the activity stays open.
                                            try {
                                                File file= new File(mTitle);
                                                if (file.exists()){
                                                    // The extension is the text after the last dot. For
                                                    // example, "a.b.jpg" splits into ["a","b","jpg"] and
                                                    // "jpg" is passed on. A name with no dot yields the
                                                    // whole name as its single element.
                                                    String[] parts = file.getName().split("\\.");
                                                    // The branch is chosen by comparing
                                                    // FileUtils.getFileType's result for the extension
                                                    // with the one label that selects the image path.
                                                    // Every other result goes to the file-message
                                                    // branch.
                                                    if (FileUtils.getFileType(parts[parts.length-1]).equals("图片")){
                                                        if (!mLoad.isShowing()) {
                                                            mLoad.show();
                                                        }

                                                        Uri uris=Uri.parse("file://" + mTitle);
                                                        ImageMessage imageMessage = ImageMessage.obtain(uris,uris,true);
                                                        // The group id is the target, with conversation type
                                                        // GROUP. The user list uses PRIVATE with a user id
                                                        // instead.
                                                        Message message = Message.obtain(group.getGroupId(), Conversation.ConversationType.GROUP,
                                                                imageMessage);
                                                        // Sends through RongIM.sendMediaMessage with a fixed
                                                        // label string and an empty third argument. Only
                                                        // onSuccess and onError act; onAttached, onCanceled
                                                        // and onProgress are empty.
                                                        RongIM.sendMediaMessage(message, "[图片]", "", new IRongCallback.ISendMediaMessageCallback() {
                                                            @Override
                                                            public void onAttached(Message message) {

                                                            }

                                                            @Override
                                                            public void onSuccess(Message message) {
                                                                if (mLoad.isShowing()) {
                                                                    mLoad.dismiss();
                                                                }
                                                                StudyShareActivity.mActivity.finish();
                                                                ToastUtils.showShortToastCenter(mContext, "已发送");
                                                                finish();
                                                            }

                                                            @Override
                                                            public void onError(Message message, RongIMClient.ErrorCode code) {
                                                                if (mLoad.isShowing()) {
                                                                    mLoad.dismiss();
                                                                }
                                                            }

                                                            @Override
                                                            public void onCanceled(Message message) {

                                                            }

                                                            @Override
                                                            public void onProgress(Message message, int i) {

                                                            }
                                                        });
                                                    }else{
                                                        // Non-image files take the same flow as images, but
                                                        // with a FileMessage built from the context and the
                                                        // file URI, and a different label string.
                                                        if (!mLoad.isShowing()) {
                                                            mLoad.show();
                                                        }
                                                        Uri uris = Uri.parse("file://" + mTitle);
                                                        FileMessage img = FileMessage.obtain(mContext,uris);
                                                        Message message = Message.obtain(group.getGroupId(), Conversation.ConversationType.GROUP, img);
                                                        RongIM.sendMediaMessage(message, "[文件]", "", new IRongCallback.ISendMediaMessageCallback() {
                                                            @Override
                                                            public void onAttached(Message message) {

                                                            }

                                                            @Override
                                                            public void onSuccess(Message message) {
                                                                if (mLoad.isShowing()) {
                                                                    mLoad.dismiss();
                                                                }
                                                                StudyShareActivity.mActivity.finish();
                                                                ToastUtils.showShortToastCenter(mContext, "已发送");
                                                                finish();
                                                            }

                                                            @Override
                                                            public void onError(Message message, RongIMClient.ErrorCode code) {
                                                                if (mLoad.isShowing()) {
                                                                    mLoad.dismiss();
                                                                }
                                                            }

                                                            @Override
                                                            public void onCanceled(Message message) {

                                                            }

                                                            @Override
                                                            public void onProgress(Message message, int i) {

                                                            }
                                                        });
                                                    }
                                                }
                                            }catch (Exception e){
                                                if (mLoad.isShowing()) {
                                                    mLoad.dismiss();
                                                }
                                                ToastUtils.showShortToastCenter(mContext, "发送失败");
                                            }



                                        }else {
                                            // Any mFromType other than "external_file" goes
                                            // through the server share, with the group id tagged
                                            // as "group".
                                            shareSearch(group.getGroupId(), "group");
                                        }
                                    }
                                });
                            }
                        })
                        .setOutCancel(true)
                        .setDimAmount(0.5f)
                        .show(getSupportFragmentManager());
            }
        });
    }

    /**
     * Same as initGroupAdapter, but bound to rvUser and mUserList. Direct sends use a PRIVATE
     * conversation keyed by user id, and server shares tag the id as "user".
     */
    private void initUserAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvUser.setLayoutManager(manager);
        mUserAdapter = new MessageUserAdapter(R.layout.chat_user_item_layout, mUserList);
        rvUser.setAdapter(mUserAdapter);

        mUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final MessageSearchUserBean.DataBean.UserBean user = mUserList.get(position);
                NiceDialog.init()
                        .setLayoutId(R.layout.base_dialog_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                                TextView content = holder.getView(io.rong.imkit.R.id.content);
                                TextView cancel = holder.getView(R.id.cancel);
                                TextView confirm = holder.getView(R.id.confirm);
                                // Shows the friend name unless StringUtil.isSpace reports it
                                // blank, and falls back to the user name. For example, friendName
                                // "" with userName "Li" gives "Li".
                                content.setText("是否发送给 " + (StringUtil.isSpace(user.getFriendName()) ? user.getUserName() : user.getFriendName()));
                                cancel.setText("取消");
                                confirm.setText("确定");
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                // The confirm handler matches the group version. The only
                                // differences are the target id taken from mUserList and the
                                // PRIVATE conversation type.
                                confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        if (mFromType.equals("external_file")){
                                            try {
                                                File file= new File(mTitle);
                                                if (file.exists()){
                                                    String[] parts = file.getName().split("\\.");
                                                    if (FileUtils.getFileType(parts[parts.length-1]).equals("图片")){
                                                        // The loader is shown only if it is not already
                                                        // showing, so a second send does not open it twice.
                                                        if (!mLoad.isShowing()) {
                                                            mLoad.show();
                                                        }

                                                        Uri uris=Uri.parse("file://" + mTitle);
                                                        ImageMessage imageMessage = ImageMessage.obtain(uris,uris,true);
                                                        // A private conversation is keyed by the tapped
                                                        // user's id.
                                                        Message message = Message.obtain(user.getUserId(), Conversation.ConversationType.PRIVATE,
                                                                imageMessage);
                                                        RongIM.sendMediaMessage(message, "[图片]", "", new IRongCallback.ISendMediaMessageCallback() {
                                                            @Override
                                                            public void onAttached(Message message) {

                                                            }

                                                            @Override
                                                            public void onSuccess(Message message) {
                                                                if (mLoad.isShowing()) {
                                                                    mLoad.dismiss();
                                                                }
                                                                StudyShareActivity.mActivity.finish();
                                                                ToastUtils.showShortToastCenter(mContext, "已发送");
                                                                finish();
                                                            }

                                                            @Override
                                                            public void onError(Message message, RongIMClient.ErrorCode code) {
                                                                if (mLoad.isShowing()) {
                                                                    mLoad.dismiss();
                                                                }
                                                            }

                                                            @Override
                                                            public void onCanceled(Message message) {

                                                            }

                                                            @Override
                                                            public void onProgress(Message message, int i) {

                                                            }
                                                        });
                                                    }else{
                                                        if (!mLoad.isShowing()) {
                                                            mLoad.show();
                                                        }
                                                        Uri uris = Uri.parse("file://" + mTitle);
                                                        FileMessage img = FileMessage.obtain(mContext,uris);
                                                        Message message = Message.obtain(user.getUserId(), Conversation.ConversationType.PRIVATE, img);
                                                        RongIM.sendMediaMessage(message, "[文件]", "", new IRongCallback.ISendMediaMessageCallback() {
                                                            @Override
                                                            public void onAttached(Message message) {

                                                            }

                                                            @Override
                                                            public void onSuccess(Message message) {
                                                                if (mLoad.isShowing()) {
                                                                    mLoad.dismiss();
                                                                }
                                                                // The same success sequence as the image branch:
                                                                // close the loader, finish
                                                                // StudyShareActivity.mActivity, toast, then finish
                                                                // this activity.
                                                                StudyShareActivity.mActivity.finish();
                                                                ToastUtils.showShortToastCenter(mContext, "已发送");
                                                                finish();
                                                            }

                                                            @Override
                                                            public void onError(Message message, RongIMClient.ErrorCode code) {
                                                                if (mLoad.isShowing()) {
                                                                    mLoad.dismiss();
                                                                }
                                                            }

                                                            @Override
                                                            public void onCanceled(Message message) {

                                                            }

                                                            @Override
                                                            public void onProgress(Message message, int i) {

                                                            }
                                                        });
                                                    }
                                                }
                                            }catch (Exception e){
                                                if (mLoad.isShowing()) {
                                                    mLoad.dismiss();
                                                }
                                                ToastUtils.showShortToastCenter(mContext, "发送失败");
                                            }


                                        }else {
                                            // The server share is tagged "user", so shareSearch
                                            // puts the id into mTemporaryUserData.
                                            shareSearch(user.getUserId(), "user");
                                        }
                                    }
                                });
                            }
                        })
                        .setOutCancel(true)
                        .setDimAmount(0.5f)
                        .show(getSupportFragmentManager());
            }
        });
    }

    /**
     * Cloud-disk forward requests not yet answered with success; the screens close after the last.
     */
    private int mShareLeft;

    /**
     * Adds "user" and "group" arrays, built from the one-element temporary lists, to the body
     * prepared by shareSearch, then posts it through UserMapper.studyShare. For example, a user
     * share of "7" produces user:["7"], group:[].
     */
    private void share(JSONObject jsonObject) {
        JSONArray userJsonArray = new JSONArray();
        JSONArray groupJsonArray = new JSONArray();
        userJsonArray.addAll(mTemporaryUserData);
        groupJsonArray.addAll(mTemporaryGroupData);

        jsonObject.put("user", userJsonArray);
        jsonObject.put("group", groupJsonArray);

        // All follow-up work happens in onSuccess2Bean. No failure handling appears here, so on
        // failure this screen stays open.
        UserMapper.studyShare(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
            @Override
            protected void onSuccess2Bean(BaseBean bean) {
                if ("app:clouddisk".equals(mType) && --mShareLeft > 0) {
                    return;
                }
                ToastUtils.showShortToastCenter(mContext, "已发送");
                // Which earlier screens close depends on mFromType. "external" finishes
                // StudyShareActivity; "editpic" cleans up and finishes IMGEditActivity and then
                // StudyShareActivity; any other value finishes MessageForwardActivity. Each is
                // reached through its static mActivity field.
                if (mFromType.equals("external")){
                    StudyShareActivity.mActivity.finish();
                }else if (mFromType.equals("editpic")){
                    // The editor's temporary file is deleted before that editor activity is
                    // finished.
                    IMGEditActivity.mActivity.deleteTemporaryFile();

                    IMGEditActivity.mActivity.finish();
                    StudyShareActivity.mActivity.finish();
                }else {
                    MessageForwardActivity.mActivity.finish();
                }
                // This activity finishes after every successful share, whatever the branch above.
                finish();
            }
        });
    }

    /**
     * Cloud-disk messages from the Intent, replaced in initData only when mType is
     * "app:clouddisk". The empty default means the cloud-disk loop below sends nothing for other
     * types.
     */
    private List<Message> messageList =new ArrayList<>();
    /**
     * Sets the single recipient, then fills jsonObject with a content shape and a numeric "type"
     * string that depend on mType. An mType matching none of the branches sends nothing.
     */
    private void shareSearch(String id, String type) {
        mTemporaryUserData = new ArrayList<>();
        mTemporaryGroupData = new ArrayList<>();
        if (type.equals("user")) {
            mTemporaryUserData.add(id);
        } else {
            mTemporaryGroupData.add(id);
        }
        JSONObject jsonObject = new JSONObject();
        // For "txt", content is the title, a space, then the link; for example, title "Hi" and
        // link "L" give "Hi L". The type code is "1".
        if (mType.equals("txt")) {
            jsonObject.put("content", mTitle + " " + mLinkUrl);
            jsonObject.put("type", "1");
            share(jsonObject);
        } else if (mType.equals("pic")) {
            jsonObject.put("content", mTitle);
            jsonObject.put("type", "3");
            share(jsonObject);
        } else if (mType.equals("RC:TxtMsg")) {
            jsonObject.put("content", mLinkUrl);
            jsonObject.put("type", "1");
            share(jsonObject);
        } else if (mType.equals("RC:ImgMsg")) {
            jsonObject.put("content", mLinkUrl);
            jsonObject.put("type", "3");
            share(jsonObject);
        } else if (mType.equals("RC:FileMsg")) {
            jsonObject.put("content", mLinkUrl);
            jsonObject.put("fileDataSize", mFileDataSize);
            jsonObject.put("fileSuffix", mFileSuffix);
            jsonObject.put("fileName", mFileName);
            jsonObject.put("type", "2");
            share(jsonObject);
        } else if (mType.equals("RC:ArticleMsg") || mType.equals("study")) {
            jsonObject.put("dataId", mArticleId);
            jsonObject.put("articleType", mArticleType);
            jsonObject.put("title", mTitle);
            jsonObject.put("cover", mCover);
            jsonObject.put("type", "6");
            share(jsonObject);
        } else if (mType.equals("app:clouddisk")) {
            // One studyShare request is sent per cloud-disk message. The same jsonObject is reused
            // and its "data" key overwritten each time. share serializes it immediately, so each
            // request carries its own message's content. Two messages mean two requests and two
            // success callbacks.
            mShareLeft = messageList.size();
            for (int i1 = 0; i1 < messageList.size(); i1++) {
                // Every element's content is cast to CloudDiskNoticeMessage, so this list must
                // only hold messages of that type.
                jsonObject.put("data", ((CloudDiskNoticeMessage) messageList.get(i1).getContent()).getContent());
                jsonObject.put("type", "8");
                share(jsonObject);
            }
        }
    }

    /**
     * Creates the loader and copies each optional extra only when StringUtil.isSpace reports it
     * non-blank. Blank or missing extras leave the field as it was: null, or "" for mCover. The
     * search box listener is added last, after all fields are set.
     */
    @Override
    public void initData() {
        mLoad = new Loads(mContext);

        Intent intent = getIntent();
        if (!StringUtil.isSpace(intent.getStringExtra("title"))) {
            mTitle = intent.getStringExtra("title");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("linkUrl"))) {
            mLinkUrl = intent.getStringExtra("linkUrl");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("fileDataSize"))) {
            mFileDataSize = intent.getStringExtra("fileDataSize");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("fileSuffix"))) {
            mFileSuffix = intent.getStringExtra("fileSuffix");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("fileName"))) {
            mFileName = intent.getStringExtra("fileName");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("cover"))) {
            mCover = intent.getStringExtra("cover");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("articleId"))) {
            mArticleId = intent.getStringExtra("articleId");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("articleType"))) {
            mArticleType = intent.getStringExtra("articleType");
        }
        // "type" is read with no blank check, unlike the optional extras above.
        mType = intent.getStringExtra("type");

        if (mType.equals("app:clouddisk")) {
            Bundle extras = intent.getExtras();
            // The cloud-disk messages arrive as a Serializable extra under "cloud_disk_data" and
            // are cast unchecked to List<Message>.
            messageList = (List<Message>) extras.getSerializable("cloud_disk_data");
        }
        // "fromType" is read as given. Later it is compared with equals in both confirm handlers
        // and in share.
        mFromType = intent.getStringExtra("fromType");

        editSearchHome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text searches right away. Clearing the box only hides the empty state
                // and leaves the last results and sections visible.
                if (s.length() > 0) {
                    getData(s.toString());
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Layout for this activity. It must contain every view id used in the BindView annotations.
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_search_user;
    }


    /**
     * The back button finishes this activity. The search button toasts when the text is blank
     * according to StringUtil.isSpace; otherwise it searches with the untrimmed text, so " ab" is
     * sent with its leading space.
     */
    @OnClick({R.id.backs, R.id.searchHome})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs:
                finish();
                break;
            case R.id.searchHome:
                if (StringUtil.isSpace(editSearchHome.getText().toString())) {
                    ToastUtils.showShortToastCenter(mContext, "搜索不能为空");
                } else {
                    getData(editSearchHome.getText().toString());
                }
                break;
        }
    }
}
