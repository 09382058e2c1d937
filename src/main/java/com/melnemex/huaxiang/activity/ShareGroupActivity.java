/*
 * Lets the user pick team members and posts a piece of shared content to them in one share
 * request. initData copies the content fields from the launching intent, wires the confirm,
 * selected-list and back buttons, then fetches the joined teams; the first response builds the
 * list adapter. Tapping a team or department opens a picker. Outside external_file mode the picker
 * reports its selection to onActivityResult, which replaces mSelectedList. Confirm copies the
 * selected user ids into mmTemporaryData and builds a JSON payload chosen by mType. share then
 * sends it and closes this screen and the screens that led to it.
 */
package com.melnemex.huaxiang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.dialog_fragment.GroupChatDialog;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.GroupChatDeptActivity;
import com.melnemex.huaxiang.im.SelectGroupChatActivity;
import com.melnemex.huaxiang.im.adapter.AddGroupChatAdapter;
import com.melnemex.huaxiang.im.bean.JoinGroupBean;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;
import com.melnemex.huaxiang.im.im_chat.MessageForwardActivity;
import com.melnemex.huaxiang.im.im_chat.custom_message.CloudDiskNoticeMessage;
import com.melnemex.huaxiang.image.IMGEditActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ShareGroupActivity extends BaseActivity {
    /**
     * Static handle set in initData so other screens can reach the running instance; it is
     * cleared in onDestroy when it still points at this instance.
     */
    public static ShareGroupActivity mActivity;
    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.select_num)
    TextView mSelect_num;
    @BindView(R.id.ensure)
    TextView mEnsure;
    @BindView(R.id.ll_dialog)
    LinearLayout mLlDialog;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    /**
     * Filled from intent extras. mCover and mLinkUrl start empty, so a blank extra leaves them
     * empty, while the other fields stay null when their extra is missing or rejected by
     * StringUtil.isSpace.
     */
    private String mTitle, mFileDataSize, mCover = "", mType, mFileName, mFromType, mLinkUrl = "", mFileSuffix,mArticleId,mArticleType;
    private AddGroupChatAdapter mAdapter;
    /**
     * Backs the adapter directly; getData appends to it and the adapter positions index into it.
     */
    private ArrayList<JoinGroupBean.DataBean> mList = new ArrayList<>();
    //选中的列表数据
    private ArrayList<SelectedUserBean> mSelectedList = new ArrayList<>();
    private UserInfoBean mUserInfoBean;
    /**
     * Forwarded messages, used only for the app:clouddisk type; each entry's content is cast to
     * CloudDiskNoticeMessage on confirm.
     */
    private List<Message> messageList = new ArrayList<>();
    /**
     * Rebuilt from mSelectedList on every confirm; share reads it, so it must be filled before
     * share runs.
     */
    private ArrayList<String> mmTemporaryData;

    @Override
    public int bindLayout() {
        return R.layout.activity_share_group;
    }

    @Override
    public void initData() {
        mActivity = this;
        Intent intent = getIntent();
        titleToolBar.setText("请选择团队成员");


        backsToolBar.setOnClickListener(this::onBackClick);
        // Each extra is copied only when StringUtil.isSpace rejects it, so a blank extra keeps the
        // field's default.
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
        if (!StringUtil.isSpace(intent.getStringExtra("fileName"))) {
            mFileName = intent.getStringExtra("fileName");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("articleId"))) {
            mArticleId = intent.getStringExtra("articleId");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("articleType"))) {
            mArticleType = intent.getStringExtra("articleType");
        }

        // mType selects the payload branch on confirm and the toast text after a successful share.
        mType = intent.getStringExtra("type");

        if ("app:clouddisk".equals(mType)) {
            // The cloud_disk_data bundle entry is read only for app:clouddisk; for other types
            // messageList stays empty.
            messageList = (List<Message>) intent.getExtras().getSerializable("cloud_disk_data");
        }
        mFromType = intent.getStringExtra("fromType");
        // external_file mode hides the bottom bar holding the count and confirm button; in that
        // mode the team and department screens take over the sharing and are started without
        // waiting for a result.
        if (mFromType.equals("external_file")) {
            rl_bottom.setVisibility(View.GONE);
        } else {
            rl_bottom.setVisibility(View.VISIBLE);
        }

        mEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isFastClick returns false the tap is dropped, so quick repeated taps do not
                // send twice.
                if (!StringUtil.isFastClick()) {
                    return;
                }

                mmTemporaryData = new ArrayList<>();

                for (int i = 0; i < mSelectedList.size(); i++) {

                    mmTemporaryData.add(mSelectedList.get(i).getUserId());

                }
                // An empty selection stops here with a prompt, so share never posts an empty user
                // array.
                if (mmTemporaryData.size() <= 0) {
                    ToastUtils.showShortToastCenter(mContext, "请选择成员");
                    return;
                }
                // Type codes: txt and RC:TxtMsg send 1, pic and RC:ImgMsg send 3, RC:FileMsg sends
                // 2 with file size, suffix and name, study and RC:ArticleMsg send 6, and
                // app:clouddisk sends 8. Any other mType sends nothing. For example, txt with
                // title T and link L sends content "T L".
                JSONObject json = new JSONObject();
                if (mType.equals("txt")) {
                    json.put("content", mTitle + " " + mLinkUrl);
                    json.put("type", "1");
                    share(json);
                } else if (mType.equals("pic")) {
                    json.put("content", mTitle);
                    json.put("type", "3");
                    share(json);
                } else if (mType.equals("RC:TxtMsg")) {
                    json.put("content", mLinkUrl);
                    json.put("type", "1");
                    share(json);
                } else if (mType.equals("RC:ImgMsg")) {
                    json.put("content", mLinkUrl);
                    json.put("type", "3");
                    share(json);
                } else if (mType.equals("RC:FileMsg")) {
                    json.put("content", mLinkUrl);
                    json.put("fileDataSize", mFileDataSize);
                    json.put("fileSuffix", mFileSuffix);
                    json.put("fileName", mFileName);
                    json.put("type", "2");
                    share(json);
                }else if(mType.equals("study")||mType.equals("RC:ArticleMsg")){
                    json.put("dataId", mArticleId);
                    json.put("articleType", mArticleType);
                    json.put("title", mTitle);
                    json.put("cover", mCover);
                    json.put("type", "6");
                    share(json);
                } else if (mType.equals("app:clouddisk")) {
                    // Sends one request per forwarded message with the same json object, so each
                    // pass overwrites data before share adds user and group again.
                    mShareLeft = messageList.size();
                    for (int i = 0; i < messageList.size(); i++) {

                        CloudDiskNoticeMessage cloudDiskNoticeMessage = (CloudDiskNoticeMessage) messageList.get(i).getContent();

                        json.put("data", cloudDiskNoticeMessage.getContent());

                        json.put("type", "8");

                        share(json);
                    }

                }
            }
        });

        mLlDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtil.isFastClick()) {
                    return;
                }
//                显示列表
                GroupChatDialog dialog = new GroupChatDialog(mSelectedList);
                // The dialog reports a removed user id; only the first entry with that id is
                // dropped, and the count label is then refreshed.
                dialog.setListener(new GroupChatDialog.MyListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void mPos(String userId, int pos) {
                        //删除
                        for (int i = 0; i < mSelectedList.size(); i++) {
                            if (userId.equals(mSelectedList.get(i).getUserId())) {
                                mSelectedList.remove(i);
                                break;
                            }
                        }
                        mSelect_num.setText("已选择" + mSelectedList.size() + "人");
                    }
                });
                dialog.show(getSupportFragmentManager(), "GroupChatDialog");
            }
        });

        // User info is read before any picker returns, because onActivityResult uses it to remove
        // the current user from the selection.
        mUserInfoBean = AppConfig.getUserInfo(mContext);
        getData();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }


    private void getData() {
        GroupMapper.getJoinTeam(new OkGoStringCallBack<JoinGroupBean>(mContext, JoinGroupBean.class, false) {
            @Override
            protected void onSuccess2Bean(JoinGroupBean bean) {
                // Results are appended, not replaced; the first response builds the adapter and
                // later ones only refresh it.
                mList.addAll(bean.getData());
                //判断是否有初始化过mAdapter  有的话,刷新即可
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                initAdapter();
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvGroup.setLayoutManager(layoutManager);
        // The adapter holds mList itself, so appends made in getData appear after
        // notifyDataSetChanged.
        mAdapter = new AddGroupChatAdapter(R.layout.add_group_chat_layout, mList);
        rvGroup.setAdapter(mAdapter);
//        设置空的状态
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_group_layout, null, false);
        mAdapter.setEmptyView(view);
        //设置adapter的点击事件
        mAdapter.setMyClickListener((group, deptid, deptname) -> {
            openGroupChatDept(group, deptid, deptname);
        });
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            onGroupItemClick(adapter, view1, position);
        });
    }

    /**
     * Both branches pass the current selection as data so the picker starts with it. Only the
     * branch outside external_file mode waits for a result, under request code 2. GroupChatDeptActivity
     * holds its selection as MembersBean records: it gets the selection as those, and any picker's
     * result is read back as SelectedUserBean.
     */
    private void openGroupChatDept(String group, String deptid, String deptname) {
        if (mFromType.equals("external_file")) {
            Intent intent = new Intent(mContext, ShareGroupChatDeptActivity.class);
            intent.putExtra("data", mSelectedList);
            intent.putExtra("group", group);
            intent.putExtra("deptId", deptid);
            intent.putExtra("deptName", deptname);
            intent.putExtra("path", mTitle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, GroupChatDeptActivity.class);
            intent.putExtra("data", new ArrayList<>(JSON.parseArray(JSON.toJSONString(mSelectedList), MembersBean.DataBean.RecordsBean.class)));
            intent.putExtra("group", group);
            intent.putExtra("deptId", deptid);
            intent.putExtra("deptName", deptname);
            startActivityForResult(intent, 2);
        }
    }

    private void onGroupItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mFromType.equals("external_file")) {
            Intent intent = new Intent(mContext, ShareSelectGroupChatActivity.class);
            intent.putExtra("data", mSelectedList);
            // position indexes mList, the same list the adapter shows.
            intent.putExtra("group", mList.get(position).getTeamId());
            intent.putExtra("name", mList.get(position).getTeamName());
            intent.putExtra("path", mTitle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, SelectGroupChatActivity.class);
            intent.putExtra("data", mSelectedList);
            intent.putExtra("group", mList.get(position).getTeamId());
            intent.putExtra("name", mList.get(position).getTeamName());
            startActivityForResult(intent, 2);
        }
    }


    /**
     * Cloud-disk forward requests not yet answered with success; the screens close after the last.
     */
    private int mShareLeft;

    /**
     * Adds the selected ids as the user array and an empty group array to the payload, then posts
     * it as a string through UserMapper.studyShare.
     */
    private void share(JSONObject json) {
        JSONArray user_array = new JSONArray();
        JSONArray group_array = new JSONArray();
        user_array.addAll(mmTemporaryData);
        json.put("user", user_array);
        json.put("group", group_array);

        // 发送列表数据
        UserMapper.studyShare(json.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
            @Override
            protected void onSuccess2Bean(BaseBean bean) {
                if ("app:clouddisk".equals(mType) && --mShareLeft > 0) {
                    return;
                }
                // app:clouddisk shows the forwarded toast; every other type shows the shared
                // toast.
                if ("app:clouddisk".equals(mType)) {
                    ToastUtils.showShortToastCenter(mContext, "转发成功");
                } else {
                    ToastUtils.showShortToastCenter(mContext, "已分享");
                }
                // Closes the screens by mFromType: external closes StudyShareActivity; editpic
                // first deletes the editor's temporary file, then closes the editor and
                // StudyShareActivity; any other value closes MessageForwardActivity. This screen
                // always finishes last.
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


    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 2 that also carries result code 2 is applied, and the
        // returned list replaces the whole selection.
        if (requestCode == 2 && resultCode == 2) {
            List<SelectedUserBean> list = JSON.parseArray(JSON.toJSONString(data.getSerializableExtra("data")), SelectedUserBean.class);
            //            把返回的数据填入数组
            mSelectedList.clear();
            mSelectedList.addAll(list);
            //            剔除自己
            for (int i = 0; i < mSelectedList.size(); i++) {
                if (mSelectedList.get(i).getUserId().equals(mUserInfoBean.getData().getUserId())) {
                    mSelectedList.remove(i);
                    break;
                }
            }
            mSelect_num.setText("已选择: " + mSelectedList.size() + "人");
        }
    }


}
