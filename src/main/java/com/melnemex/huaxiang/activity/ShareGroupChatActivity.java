/*
 * Lets the user pick group chats and share content to them, either by sending a local file
 * straight into one group through RongIM or by posting a share request to the server. initData
 * reads the share payload from the launching Intent, getData loads the group list filtered by the
 * search text, and initAdapter builds the list once on the first response. Selection is kept in
 * two places: the selected flag on each record in mMsgList, and mSelectedList, which lasts across
 * reloads so getData can mark chosen groups again after each search. The ensure button gathers the
 * selected ids into mmTemporaryData, and share posts them with the payload; on success it closes
 * this screen and the earlier screens of the share flow.
 */
package com.melnemex.huaxiang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.adapter.ShareGroupChatAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.im.bean.GroupChatListBean;
import com.melnemex.huaxiang.im.im_chat.MessageForwardActivity;
import com.melnemex.huaxiang.im.im_chat.custom_message.CloudDiskNoticeMessage;
import com.melnemex.huaxiang.image.IMGEditActivity;
import io.rong.imkit.RongIM;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
    分享至群聊
 */
//OkGoStringCallBack 网络请求类
public class ShareGroupChatActivity extends BaseActivity {

    @BindView(R.id.rv_groupChat)
    RecyclerView rv_groupChat;
    @BindView(R.id.edit_searchHome)
    EditText editSearchHome;
    @BindView(R.id.searchHome)
    TextView searchHome;
    @BindView(R.id.ensure)
    TextView ensure;
    @BindView(R.id.backs)
    ImageView backs;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.selectNum)
    TextView selectNum;

    /**
     * Payload fields copied from Intent extras in initData; mLinkUrl and mCover have defaults so
     * they are never null when put into a request, while the other fields stay null when their
     * extra is blank.
     */
    private String mTitle, mLinkUrl = "", mType, mFromType, mFileDataSize, mFileSuffix, mFileName, mCover = "", mArticleId, mArticleType;
    private ShareGroupChatAdapter mAdapter;
    /**
     * Records of the current search result, cleared and refilled in place on each load before the
     * adapter is notified.
     */
    private ArrayList<GroupChatListBean.DataBean.RecordsBean> mMsgList = new ArrayList<>();
    /**
     * Groups the user has selected, kept across searches so a choice made before filtering is not
     * lost; entries are matched and removed by id, not by reference.
     */
    private ArrayList<GroupChatListBean.DataBean.RecordsBean> mSelectedList = new ArrayList<>();
    /**
     * Ids of all groups in mSelectedList, rebuilt on each ensure click and read by
     * share for the "group" array.
     */
    private ArrayList<String> mmTemporaryData;
    /**
     * Messages passed under "cloud_disk_data" when the type is "app:clouddisk"; each one's content
     * is forwarded in its own request.
     */
    private List<Message> messageList = new ArrayList<>();
    /**
     * Loading dialog shown while a local file is being sent to a group.
     */
    private Loads mLoad;

    @Override
    public int bindLayout() {
        return R.layout.activity_share_group_chat;
    }

    @Override
    public void initData() {
        mLoad = new Loads(mContext);
        Intent intent = getIntent();
        // Each optional extra is copied only when StringUtil.isSpace reports it as not blank, so a
        // blank extra leaves the field at its default.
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
        // "type" decides which payload the ensure button builds; it and "fromType" are read with
        // no blank check and then compared with equals, so callers must always supply both.
        mType = intent.getStringExtra("type");
        /*
        * 从云端消息过来
        * */
        if (mType.equals("app:clouddisk")) {
            // Only read for cloud disk forwards; the serializable extra is cast to a message list.
            messageList = (List<Message>) intent.getExtras().getSerializable("cloud_disk_data");
        }
        mFromType = intent.getStringExtra("fromType");
        /*
        * 判断如果是外部文件文件分享，则底部tab不显示
        * */
        if (mFromType.equals("external_file")) {
            // For "external_file" a tap on a group sends at once, so the selection counter and
            // ensure bar are hidden.
            rl_bottom.setVisibility(View.GONE);
        } else {
            rl_bottom.setVisibility(View.VISIBLE);
        }
        editSearchHome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reloads on every text change, so the list filters as the user types and an
                // emptied field shows the full list again.
                getData(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // First load with an empty name, which asks for the unfiltered list.
        getData("");
    }

    /*
    *
    * groupName	群组名称	string
      current	当前页	string
      size	当前页数量	string

    * */
    private void getData(String groupName) {
        JSONObject jsonObject = new JSONObject();
        // Page 1 with a size of 9999 asks for the whole matching list in one response; no further
        // pages are ever requested.
        jsonObject.put("current", "1");
        jsonObject.put("size", "9999");
        jsonObject.put("groupName", groupName);
        RongImMapper.getGroupList(jsonObject.toString(), new OkGoStringCallBack<GroupChatListBean>(mContext, GroupChatListBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(GroupChatListBean bean) {
                if (!groupName.equals(editSearchHome.getText().toString())) {
                    return;
                }
                // Replaces the shown records, then for each group in mSelectedList sets the flag
                // on the first record with the same id. Selected groups missing from a filtered
                // result stay in mSelectedList and still count toward the label.
                mMsgList.clear();
                mMsgList.addAll(bean.getData().getRecords());
                for (int i = 0; i < mSelectedList.size(); i++) {
                    for (int j = 0; j < mMsgList.size(); j++) {
                        if (mSelectedList.get(i).getId().equals(mMsgList.get(j).getId())) {
                            mMsgList.get(j).setmSelected(true);
                            break;
                        }
                    }
                }
                selectNum.setText("已选择: " + mSelectedList.size() + "个群组");
                // The adapter is built only on the first successful response; later loads just
                // notify it.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_groupChat.setLayoutManager(linearLayoutManager);
        mAdapter = new ShareGroupChatAdapter(R.layout.share_groupchat_item_layout, mMsgList, mFromType);
        rv_groupChat.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.share_groupfragment_layout, null, false);
        // Shown when the loaded list has no records.
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps work in two modes: for "external_file" the file at path mTitle is sent to the
            // tapped group at once; for any other fromType the tap toggles that group's selection.
            if (mFromType.equals("external_file")) {
                try {
                    // In this mode mTitle holds a local file path; nothing is sent when the file
                    // does not exist, and any exception here is caught and dropped.
                    File mFile = new File(mTitle);
                    if (mFile.exists()) {
                        // The extension is the part after the last dot: "a.b.jpg" gives "jpg", and
                        // a name with no dot is used whole.
                        String[] mediaName = mFile.getName().split("\\.");
                        // Extensions that FileUtils.getFileType maps to the image category are
                        // sent as ImageMessage; all others go out as FileMessage below.
                        if (FileUtils.getFileType(mediaName[mediaName.length - 1]).equals("图片")) { //如果是图片
                            if (!mLoad.isShowing()) {
                                mLoad.show();
                            }
                            Uri uri = Uri.parse("file://" + mTitle);
                            ImageMessage imageMessage = ImageMessage.obtain(uri, uri, true);// true：原图
                            // The message targets the tapped record's id as a GROUP conversation.
                            RongIM.sendMediaMessage(Message.obtain(mMsgList.get(position).getId(), Conversation.ConversationType.GROUP, imageMessage), "[图片]", "", new IRongCallback.ISendMediaMessageCallback() {
                                @Override
                                public void onAttached(Message message) {
                                }

                                @Override
                                public void onSuccess(Message message) {
                                    // On success the loading dialog is dismissed, the
                                    // StudyShareActivity held in its static mActivity is closed,
                                    // then this screen; on error only the dialog is dismissed so
                                    // the user can tap again.
                                    if (mLoad.isShowing()) {
                                        mLoad.dismiss();
                                    }
                                    StudyShareActivity.mActivity.finish();
                                    ToastUtils.showShortToastCenter(mContext, "已发送");
                                    finish();
                                }

                                @Override
                                public void onProgress(Message message, int i) {
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    if (mLoad.isShowing()) {
                                        mLoad.dismiss();
                                    }
                                }

                                @Override
                                public void onCanceled(Message message) {
                                }
                            });
                        } else {
                            if (!mLoad.isShowing()) {
                                mLoad.show();
                            }
                            // Same send flow as the image branch, but the file is wrapped in a
                            // FileMessage.
                            Uri fileUri = Uri.parse("file://" + mTitle);
                            FileMessage fileMessage = FileMessage.obtain(mContext, fileUri);
                            RongIM.sendMediaMessage(Message.obtain(mMsgList.get(position).getId(), Conversation.ConversationType.GROUP, fileMessage), "[文件]", "", new IRongCallback.ISendMediaMessageCallback() {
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
                                public void onProgress(Message message, int i) {
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    if (mLoad.isShowing()) {
                                        mLoad.dismiss();
                                    }
                                }

                                @Override
                                public void onCanceled(Message message) {
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    if (mLoad.isShowing()) {
                        mLoad.dismiss();
                    }
                    ToastUtils.showShortToastCenter(mContext, "发送失败");
                }

            } else {
                // Deselecting clears the flag and removes the first mSelectedList entry with the
                // same id; selecting sets the flag and appends the record. The counter and list
                // refresh in both cases.
                if (mMsgList.get(position).ismSelected()) {
                    mMsgList.get(position).setmSelected(false);
                    for (int i = 0; i < mSelectedList.size(); i++) {
                        if (mSelectedList.get(i).getId().equals(mMsgList.get(position).getId())) {
                            mSelectedList.remove(i);
                            break;
                        }
                    }
                } else {
                    mMsgList.get(position).setmSelected(true);
                    mSelectedList.add(mMsgList.get(position));
                }
                selectNum.setText("已选择: " + mSelectedList.size() + "个群组");
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.searchHome, R.id.ensure, R.id.backs})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.backs:
                finish();
                break;
            //搜索
            case R.id.searchHome:
                // Blank text is refused here, unlike the TextWatcher, which reloads even when the
                // field is empty.
                if (StringUtil.isSpace(editSearchHome.getText().toString())) {
                    ToastUtils.showShortToastCenter(mContext, "搜索不能为空");
                    return;
                }
                getData(editSearchHome.getText().toString());
                break;
            //确认
            case R.id.ensure:
                // Returns early when StringUtil.isFastClick returns false, so rapid repeat taps do
                // not send the share request again.
                if (!StringUtil.isFastClick()) {
                    return;
                }
                mmTemporaryData = new ArrayList<>();
                // Ids are taken from mSelectedList, so groups hidden by the current search are kept.
                for (int i = 0; i < mSelectedList.size(); i++) {
                    mmTemporaryData.add(mSelectedList.get(i).getId());
                }
                if (mmTemporaryData.size() <= 0) {
                    ToastUtils.showShortToastCenter(mContext, "请选择群聊");
                    return;
                }
                // Each type maps to a numeric "type" and its own fields: "txt" and "RC:TxtMsg" use
                // 1, "RC:FileMsg" 2, "pic" and "RC:ImgMsg" 3, "study" and "RC:ArticleMsg" 6,
                // "app:clouddisk" 8; any other type sends nothing.
                JSONObject jsonObject = new JSONObject();
                //文本消息
                if (mType.equals("txt")) {
                    // The title and link are joined by one space: title "abc" with link "xyz"
                    // gives "abc xyz".
                    jsonObject.put("content", mTitle + " " + mLinkUrl);
                    jsonObject.put("type", "1");
                    share(jsonObject);

                    //图片消息
                } else if (mType.equals("pic")) {
                    // For "pic" the image reference is carried in mTitle, not mLinkUrl.
                    jsonObject.put("content", mTitle);
                    jsonObject.put("type", "3");
                    share(jsonObject);

                    //融云文本消息
                } else if (mType.equals("RC:TxtMsg")) {
                    jsonObject.put("content", mLinkUrl);
                    jsonObject.put("type", "1");
                    share(jsonObject);

                    //融云图片消息
                } else if (mType.equals("RC:ImgMsg")) {
                    jsonObject.put("content", mLinkUrl);
                    jsonObject.put("type", "3");
                    share(jsonObject);

                    //文件消息
                } else if (mType.equals("RC:FileMsg")) {
                    jsonObject.put("content", mLinkUrl);
                    jsonObject.put("fileDataSize", mFileDataSize);
                    jsonObject.put("fileSuffix", mFileSuffix);
                    jsonObject.put("fileName", mFileName);
                    jsonObject.put("type", "2");
                    share(jsonObject);

                    //课程、文章
                } else if (mType.equals("study") || mType.equals("RC:ArticleMsg")) {
                    jsonObject.put("dataId", mArticleId);
                    jsonObject.put("articleType", mArticleType);
                    jsonObject.put("title", mTitle);
                    jsonObject.put("cover", mCover);
                    jsonObject.put("type", "6");
                    share(jsonObject);

                    //网盘卡片转发消息
                } else if (mType.equals("app:clouddisk")) {
                    mShareLeft = messageList.size();
                    for (int i = 0; i < messageList.size(); i++) {
                        // The same JSONObject is reused, so each put replaces the previous "data"
                        // before the next request is made.
                        jsonObject.put("data", ((CloudDiskNoticeMessage) messageList.get(i).getContent()).getContent());
                        jsonObject.put("type", "8");
                        share(jsonObject);
                    }

                }
                break;
        }
    }

    /**
     * Cloud-disk forward requests not yet answered with success; the screens close after the last.
     */
    private int mShareLeft;

    /**
     * 分享接口
     * content	内容	*string
     * group	需要分享群组Id数组	array
     * fileDataSize	    *string	文件大小
     * fileSuffix	    *string	文件后缀
     * fileName	        *string	文件名称
     * type	            *string	类型（1-文本，2-文件，3-图片）
     */
    private void share(JSONObject jsonObject) {
        // "user" is always an empty array; recipients are sent only in "group".
        final JSONArray mKeys = new JSONArray();
        final JSONArray mDatas = new JSONArray();
        mDatas.addAll(mmTemporaryData);
        jsonObject.put("user", mKeys);
        jsonObject.put("group", mDatas);
        UserMapper.studyShare(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
            @Override
            protected void onSuccess2Bean(BaseBean bean) {
                if ("app:clouddisk".equals(mType) && --mShareLeft > 0) {
                    return;
                }
                //转发
                if ("app:clouddisk".equals(mType)) {
                    // Cloud disk forwards and the other shares show different success toasts.
                    ToastUtils.showShortToastCenter(mContext, "转发成功");
                } else {
                    ToastUtils.showShortToastCenter(mContext, "已分享");
                }
                //直接关闭
                if (mFromType.equals("external")) {
                    // Which earlier screens close depends on fromType: "external" closes
                    // StudyShareActivity, "editpic" also deletes IMGEditActivity's temporary file
                    // and closes it, and anything else closes MessageForwardActivity, each through
                    // that activity's static mActivity.
                    StudyShareActivity.mActivity.finish();
                    //分享的图片消息
                } else if (mFromType.equals("editpic")) {
                    // The temporary file is deleted before the editor is closed.
                    IMGEditActivity.mActivity.deleteTemporaryFile();
                    IMGEditActivity.mActivity.finish();
                    StudyShareActivity.mActivity.finish();
                } else {
                    MessageForwardActivity.mActivity.finish();
                }
                // In every branch this screen closes after the earlier ones.
                finish();
            }
        });
    }
}
