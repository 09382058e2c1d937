/*
 * Lets the user pick friends from their friend list and share content with them in one of two
 * ways. In external_file mode, tapping a friend sends a Rong IM media message to that friend
 * straight away. In every other mode, tapping toggles selection, and the ensure button posts one
 * share request covering all selected friends. initData reads the share payload from intent extras
 * and loads the list through getData, which the search box re-runs as the user types. getData
 * rebuilds mFriendList and reapplies the choices kept in mSelectedList, so selections survive a
 * new search. After a successful send, this screen closes, and depending on mFromType the earlier
 * screens close too, through their static mActivity references.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.adapter.ShareFriendAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.MyFriendBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.im_chat.MessageForwardActivity;
import com.melnemex.huaxiang.im.im_chat.custom_message.CloudDiskNoticeMessage;
import com.melnemex.huaxiang.image.IMGEditActivity;
import io.rong.imkit.RongIM;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：  好友分享界面
 */
public class ShareFriendActivity extends BaseActivity {
    @BindView(R.id.rv_friend)
    RecyclerView rvFriend;
    @BindView(R.id.edit_searchHome)
    EditText editSearchHome;
    @BindView(R.id.searchHome)
    TextView searchHome;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.ensure)
    TextView ensure;
    private ShareFriendAdapter mFriendAdapter;
    /**
     * Friends currently shown. Each getData response replaces its contents in place, because the
     * adapter wraps this same instance.
     */
    private ArrayList<MyFriendBean.DataBean.RecordsBean> mFriendList = new ArrayList<MyFriendBean.DataBean.RecordsBean>();
    /**
     * Share payload taken from intent extras. mLinkUrl and mCover start as empty strings, so they
     * are never null in a request body. The other fields stay null when their extra is missing or
     * blank.
     */
    private String mTitle, mLinkUrl = "", mFileDataSize, mFileSuffix, mFileName, mCover = "", mArticleId, mArticleType, mType;
    /**
     * Friend ids collected on an ensure click; share() reads it, so it must be filled before share
     * is called.
     */
    private ArrayList<String> mmTemporaryData;
    /**
     * Friends chosen across searches, kept apart from mFriendList because a search replaces the
     * shown records; entries are matched back by friend id.
     */
    private ArrayList<MyFriendBean.DataBean.RecordsBean> mSelectedList = new ArrayList<MyFriendBean.DataBean.RecordsBean>();
    @BindView(R.id.back)
    ImageView backs;
    /**
     * Messages passed under cloud_disk_data when mType is app:clouddisk; each one becomes its own
     * share request.
     */
    private List<Message> messageList = new ArrayList<>();
    @BindView(R.id.selectNum)
    TextView selectNum;
    /**
     * Controls both what a tap does (external_file sends directly, other values toggle selection)
     * and which screens share() closes after success.
     */
    private String mFromType;
    /**
     * Loading dialog shown while a direct media send is in flight; both the success and error
     * callbacks dismiss it.
     */
    private Loads mLoad;

    @Override
    public int bindLayout() {
        return R.layout.activity_share_friend;
    }

    @Override
    public void initData() {
        mLoad = new Loads(mContext);
        Intent mIntent = getIntent();
        // Each optional extra is copied only when StringUtil.isSpace reports it is not blank, so a
        // blank extra leaves the field at its default.
        if (!StringUtil.isSpace(mIntent.getStringExtra("title"))) {
            mTitle = mIntent.getStringExtra("title");
        }
        if (!StringUtil.isSpace(mIntent.getStringExtra("linkUrl"))) {
            mLinkUrl = mIntent.getStringExtra("linkUrl");
        }
        if (!StringUtil.isSpace(mIntent.getStringExtra("fileDataSize"))) {
            mFileDataSize = mIntent.getStringExtra("fileDataSize");
        }
        if (!StringUtil.isSpace(mIntent.getStringExtra("fileSuffix"))) {
            mFileSuffix = mIntent.getStringExtra("fileSuffix");
        }
        if (!StringUtil.isSpace(mIntent.getStringExtra("fileName"))) {
            mFileName = mIntent.getStringExtra("fileName");
        }
        if (!StringUtil.isSpace(mIntent.getStringExtra("cover"))) {
            mCover = mIntent.getStringExtra("cover");
        }
        if (!StringUtil.isSpace(mIntent.getStringExtra("articleId"))) {
            mArticleId = mIntent.getStringExtra("articleId");
        }
        if (!StringUtil.isSpace(mIntent.getStringExtra("articleType"))) {
            mArticleType = mIntent.getStringExtra("articleType");
        }
        // type selects the share body built on ensure. For app:clouddisk the payload comes from
        // the serializable extra instead of the string extras.
        mType = mIntent.getStringExtra("type");
        if (mType.equals("app:clouddisk")){
            messageList= (List<Message>) mIntent.getExtras().getSerializable("cloud_disk_data");
        }
        mFromType = mIntent.getStringExtra("fromType");
        // External files are sent with a single tap, so the bottom bar holding the selection count
        // and confirm button is hidden.
        if (mFromType.equals("external_file")) {
            rl_bottom.setVisibility(View.GONE);
        } else {
            rl_bottom.setVisibility(View.VISIBLE);
        }
        editSearchHome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change reloads the list using the typed text as the name filter.
                // Clearing the box therefore reloads the unfiltered list, and selections survive
                // because getData reapplies mSelectedList.
                getData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // First load, with an empty name filter.
        getData("");
    }

    /**
     * Requests page 1 with size 9999, so the whole filtered list arrives in one response; state is
     * always sent as 1.
     */
    private void getData(String name) {
        Map<String, String> m = new HashMap<>();
        m.put("current", "1");
        m.put("size", "9999");
        m.put("userId", AppConfig.getUserId(mContext));
        m.put("name", name);
        m.put("state", "1");
        UserMapper.getMyFriendData(JSON.toJSONString(m), new OkGoStringCallBack<MyFriendBean>(mContext, MyFriendBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(MyFriendBean bean) {
                if (!name.equals(editSearchHome.getText().toString())) {
                    return;
                }
                // Clearing and refilling, rather than assigning a new list, keeps the instance the
                // adapter already holds.
                mFriendList.clear();
                mFriendList.addAll(bean.getData().getRecords());
                //将已选中的好友选中
                for (int i = 0; i < mSelectedList.size(); i++) {
                    for (int j = 0; j < mFriendList.size(); j++) {
                        // Matching is by friend id because each response builds new record
                        // objects. For example, if friend B was chosen and then a filter still
                        // shows B, B's new record is flagged selected. The break stops at the
                        // first match.
                        if (mSelectedList.get(i).getFriendId().equals(mFriendList.get(j).getFriendId())) {
                            mFriendList.get(j).setSelected(true);
                            break;
                        }
                    }
                }
                selectNum.setText("已选择: " + mSelectedList.size() + "人");
                // The adapter is created only on the first response; later responses just refresh
                // it.
                if (mFriendAdapter != null) {
                    mFriendAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    /**
     * Sets up a vertical list over mFriendList with an empty-state view and installs the tap
     * handler.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvFriend.setLayoutManager(layoutManager);
        mFriendAdapter = new ShareFriendAdapter(R.layout.myfriend_share_item_layout, mFriendList, mFromType);
        rvFriend.setAdapter(mFriendAdapter);
        View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_share_friendfragment_layout, null, false);
        mFriendAdapter.setEmptyView(mEmptyView);
        mFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            //外部文件直接发送给好友，否则切换选中状态
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mFromType.equals("external_file")) {
                    try {
                        // In external_file mode, mTitle holds a local file path; nothing is sent
                        // when that file does not exist.
                        File file = new File(mTitle);
                        if (file.exists()) {
                            // The extension is the text after the last dot. For example,
                            // photo.final.jpg gives jpg, while a name with no dot yields the whole
                            // name.
                            String[] strings = file.getName().split("\\.");
                            // Image files go out as an ImageMessage, anything else as a
                            // FileMessage, both to the tapped friend's private conversation.
                            if (FileUtils.getFileType(strings[strings.length - 1]).equals("图片")) {
                                if (!mLoad.isShowing()) {
                                    mLoad.show();
                                }
                                Uri imageUri = Uri.parse("file://" + mTitle);
                                ImageMessage imageMessage = ImageMessage.obtain(imageUri, imageUri, true);
                                Message message = Message.obtain(mFriendList.get(position).getFriendId(), Conversation.ConversationType.PRIVATE, imageMessage);
                                RongIM.sendMediaMessage(message, "[图片]", "", new IRongCallback.ISendMediaMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {

                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        if (mLoad.isShowing()) {
                                            mLoad.dismiss();
                                        }
                                        // On success, the StudyShareActivity behind this screen is
                                        // closed as well as this one.
                                        StudyShareActivity.mActivity.finish();
                                        ToastUtils.showShortToastCenter(mContext, "已发送");
                                        finish();
                                    }

                                    @Override
                                    public void onProgress(Message message, int i) {

                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        // On failure only the dialog is dismissed; the screen
                                        // stays open, so another friend can be tapped.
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
                                Uri uri = Uri.parse("file://" + mTitle);
                                FileMessage fileMessage = FileMessage.obtain(mContext, uri);
                                Message message = Message.obtain(mFriendList.get(position).getFriendId(), Conversation.ConversationType.PRIVATE, fileMessage);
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
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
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
                    } catch (Exception e) {
                        if (mLoad.isShowing()) {
                            mLoad.dismiss();
                        }
                        ToastUtils.showShortToastCenter(mContext, "发送失败");
                    }


                } else {
                    //先判断列表是否已经选中
                    if (mFriendList.get(position).isSelected()) {
                        // Deselecting also removes the entry from mSelectedList, matched by friend
                        // id, since the stored object may come from an earlier response.
                        mFriendList.get(position).setSelected(false);
                        //取消选择时在已选择数据源中将其移除
                        for (int i = 0; i < mSelectedList.size(); i++) {
                            if (mSelectedList.get(i).getFriendId().equals(mFriendList.get(position).getFriendId())) {
                                mSelectedList.remove(i);
                                break;
                            }
                        }
                    } else {
                        // Selecting stores this record in mSelectedList, so the choice outlives
                        // the next search response.
                        mFriendList.get(position).setSelected(true);
                        mSelectedList.add(mFriendList.get(position));
                    }
                    selectNum.setText("已选择: " + mSelectedList.size() + "人");
                    // The count label and the whole list are refreshed after every toggle.
                    mFriendAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Cloud-disk forward requests not yet answered with success; the screens close after the last.
     */
    private int mShareLeft;

    //分享RequestBody
    private void share(JSONObject jsonObject) {
        // Adds the recipient ids from mmTemporaryData as user and an always-empty group array to
        // the caller's body, then posts it as one request.
        JSONArray jsonArray = new JSONArray();
        JSONArray groupsArray = new JSONArray();
        jsonArray.addAll(mmTemporaryData);
        jsonObject.put("user", jsonArray);
        jsonObject.put("group", groupsArray);
        UserMapper.studyShare(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
            @Override
            protected void onSuccess2Bean(BaseBean bean) {
                if ("app:clouddisk".equals(mType) && --mShareLeft > 0) {
                    return;
                }
                if ("app:clouddisk".equals(mType)){
                    ToastUtils.showShortToastCenter(mContext, "转发成功");
                }else {
                    ToastUtils.showShortToastCenter(mContext, "已分享");
                }
                // After success, closes the screens behind this one. For external this is
                // StudyShareActivity. For editpic it also deletes IMGEditActivity's temporary file
                // and closes that screen. For any other fromType it closes MessageForwardActivity.
                // Those static references must point to live activities in the matching mode.
                if (mFromType.equals("external")) {
                    StudyShareActivity.mActivity.finish();
                } else if (mFromType.equals("editpic")) {
                    IMGEditActivity.mActivity.deleteTemporaryFile();
                    IMGEditActivity.mActivity.finish();
                    StudyShareActivity.mActivity.finish();
                } else {
                    MessageForwardActivity.mActivity.finish();
                }
                finish();
            }
        });
    }

    @OnClick({R.id.back, R.id.searchHome, R.id.ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.searchHome:
                // The search button refuses a blank query, although the text watcher already
                // reloads on every change.
                if (StringUtil.isSpace(editSearchHome.getText().toString())) {
                    ToastUtils.showShortToastCenter(mContext, "搜索不能为空");
                    return;
                }
                getData(editSearchHome.getText().toString());
                break;
            case R.id.ensure:
                // The whole confirm path runs only when StringUtil.isFastClick returns true.
                if (StringUtil.isFastClick()) {
                    mmTemporaryData = new ArrayList<>();
                    // Recipients come from mSelectedList, so friends chosen under any filter are
                    // included.
                    for (int i = 0; i < mSelectedList.size(); i++) {
                        mmTemporaryData.add(mSelectedList.get(i).getFriendId());
                    }
                    if (mmTemporaryData.size() <= 0) {
                        ToastUtils.showShortToastCenter(mContext, "请选择好友");
                        return;
                    }
                    // Type codes by mType: txt and RC:TxtMsg send 1, RC:FileMsg sends 2, pic and
                    // RC:ImgMsg send 3, study and RC:ArticleMsg send 6, and app:clouddisk sends 8.
                    // An unmatched mType sends nothing.
                    JSONObject jsonObject = new JSONObject();
                    if (mType.equals("txt")) {
                        // Title and link are joined by one space. For example, Hello with link abc
                        // gives "Hello abc", and with no link extra it gives "Hello " because
                        // mLinkUrl defaults to empty.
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
                    } else if (mType.equals("study") || mType.equals("RC:ArticleMsg")) {
                        jsonObject.put("dataId", mArticleId);
                        jsonObject.put("articleType", mArticleType);
                        jsonObject.put("title", mTitle);
                        jsonObject.put("cover", mCover);
                        jsonObject.put("type", "6");
                        share(jsonObject);
                    }else if (mType.equals("app:clouddisk")){
                        // share serialises the body at once, so reusing jsonObject still sends
                        // each message's content in its own request. Each message's content must
                        // be a CloudDiskNoticeMessage for the cast to succeed.
                        mShareLeft = messageList.size();
                        for (int i=0;i<messageList.size();i++){
                            CloudDiskNoticeMessage cloudDiskNoticeMessage= (CloudDiskNoticeMessage) messageList.get(i).getContent();
                            jsonObject.put("data", cloudDiskNoticeMessage.getContent());
                            jsonObject.put("type", "8");
                            share(jsonObject);
                        }
                    }
                }
                break;
        }
    }
}
