/*
 * Lets the user attach files and pick recipients for an announcement, then publishes it. Files
 * come from the chat file list (request code 2) or the system file picker (request code 3, after
 * the storage permission request). Each file is uploaded with a signed form POST whose credentials
 * come from FileMapper.getFile, and every successful upload adds an EnclosureBean to mData, which
 * rvEnclosure shows. Recipients come back from ChooseRecipientActivity into mSelectedList and show
 * as removable tags. The confirm button sends the title, content, team id, recipient ids and
 * attachments to GroupMapper.publicAnnouncement, and on success closes the composing screens and
 * signals a refresh.
 */
package com.melnemex.huaxiang.activity.announcement;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.PicActivity;
import com.melnemex.huaxiang.activity.announcement.adapter.ChooseEnclosureAdapter;
import com.melnemex.huaxiang.activity.announcement.adapter.RecipientAdapter;
import com.melnemex.huaxiang.activity.announcement.bean.EnclosureBean;
import com.melnemex.huaxiang.activity.announcement.bean.EventRefreshAnnounceBean;
import com.melnemex.huaxiang.activity.study.bean.StudySelectBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.FilePreviewActivity;
import com.melnemex.huaxiang.bean.HuaWeiObsBean;
import com.melnemex.huaxiang.im.ChatFileActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.ContentUriUtil;
import com.melnemex.huaxiang.utils.DeviceIdUtil;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择附件
 */
public class ChooseEnclosureActivity extends BaseActivity {
    //region 控件
    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.addEnclosure)
    ImageView addEnclosure;
    @BindView(R.id.rvEnclosure)
    RecyclerView rvEnclosure;
    @BindView(R.id.addUser)
    ImageView addUser;
    @BindView(R.id.tag_user)
    TagFlowLayout mTagUser;
    //endregion

    //region 参数
    private Loads mLoads;
    /**
     * Attachments whose upload succeeded, in upload order; backs mAdapter and is serialized into
     * the "files" parameter on publish.
     */
    private ArrayList<EnclosureBean> mData = new ArrayList<>();
    private ChooseEnclosureAdapter mAdapter;
    /**
     * Values read from the launching intent; mContent stays null when the "content" extra is
     * blank, so publish leaves that key out.
     */
    private String mGroupId, mGroupName, mTitle, mContent;
    /**
     * Per-upload values written by uploadFile and read back by its asynchronous callbacks: local
     * file name, remote object key, local path and upload base URL.
     */
    private String mLocalName, mFileName, mFilePath, mLoadUrl;
    private String mFileType;
    /**
     * Size from FileUtils.getFileOrFilesSize with unit argument 1, truncated to int and sent as a
     * string in the attachment.
     */
    private int mFileOrFilesSize;
    private TagAdapter<StudySelectBean> tagAdapter;
    private RecipientAdapter mRecipientAdapter;
    /**
     * Chosen recipients, shared by tagAdapter, the round trip through ChooseRecipientActivity and
     * the publish request.
     */
    private ArrayList<StudySelectBean> mSelectedList = new ArrayList<>();
    /**
     * Permission group id passed to getPermissions for the storage permissions and matched in
     * doSomeThings to open the file picker.
     */
    private int UPFILELOAD = 2;
    //endregion

    @Override
    public int bindLayout() {
        return R.layout.activity_choose_enclosure;
    }

    /**
     * Configures the toolbar, reads the intent extras, then builds both adapters; tagAdapter is
     * created here through getRecipient, and the recipient branch of onActivityResult relies on it
     * already existing.
     */
    @Override
    public void initData() {
        titleToolBar.setText(getString(R.string.public_announce));
        rightText.setText(getString(R.string.ensure));
        rightText.setTextColor(getResources().getColor(R.color.colorBlack_333333));
        rightText.setVisibility(View.VISIBLE);
        mLoads = new Loads(mContext);
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("groupId");
        mGroupName = intent.getStringExtra("groupName");
        mTitle = intent.getStringExtra("title");
        if (!StringUtil.isSpace(intent.getStringExtra("content")))
            mContent = intent.getStringExtra("content");
        initAdapter();
        getRecipient();
    }

    /**
     * Request codes overlap: 2 is the chat file list (result 3), while 3 serves both the system
     * picker (RESULT_OK) and the recipient chooser (result 3), so resultCode decides which branch
     * runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 3) {
            //从会话文件获取
            String dataString = data.getStringExtra("data");
            if (dataString.contains("file://")) {
                //处理为本地路径
                String newPath = dataString.replaceAll("file://", "");
                if (newPath.contains("/")) {
                    String[] pathSplit = newPath.split("/");
                    String path = Environment.getExternalStorageDirectory() + "/Download/huaxiang/file_data/" + pathSplit[pathSplit.length - 1];
                    FileUtils.copyFile(newPath, path);
                    mFilePath = path;
                    uploadFile(mFilePath);
                }
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            //处理直接从系统文件选择器获取的文件
            Uri uri = data.getData();
            if (uri != null && uri.toString().contains("content://")) {
                String path = ContentUriUtil.getFileAbsolutePath(mContext, uri);
                if (path != null) {
                    mFilePath = path;
                    uploadFile(mFilePath);
                }
            } else if (uri != null) {
                mFilePath = uri.getPath();
                uploadFile(uri.getPath());
            }
        } else if (requestCode == 3 && resultCode == 3) {
            // Replaces the whole selection with the list the chooser returns, which was seeded
            // from mSelectedList when it was opened.
            ArrayList<StudySelectBean> selectBeans = (ArrayList<StudySelectBean>) data.getSerializableExtra("data");
            mSelectedList.clear();
            mSelectedList.addAll(selectBeans);
            tagAdapter.notifyDataChanged();
        }
    }

    /**
     * Builds the tag adapter over mSelectedList; each tag shows the recipient's name and a delete
     * control bound to its position.
     */
    private void getRecipient() {
        tagAdapter = new TagAdapter<StudySelectBean>(mSelectedList) {

            @Override
            public View getView(FlowLayout parent, int position, StudySelectBean o) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.recipient_item_layout, parent, false);
                TextView name = view.findViewById(R.id.name);
                RelativeLayout del = view.findViewById(R.id.del);
                name.setText(mSelectedList.get(position).getName());
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // notifyDataChanged rebuilds every tag view, so the new delete listeners
                        // capture the shifted positions after a removal.
                        mSelectedList.remove(position);
                        tagAdapter.notifyDataChanged();
                    }
                });
                return view;
            }
        };
        mTagUser.setAdapter(tagAdapter);
    }

    /**
     * Vertical attachment list; tapping an item previews the file and a child click removes it.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEnclosure.setLayoutManager(linearLayoutManager);
        rvEnclosure.setNestedScrollingEnabled(false);
        mAdapter = new ChooseEnclosureAdapter(R.layout.choose_enclosure_item_layout, mData);
        rvEnclosure.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Preview order: extensions the TBS reader accepts go to FilePreviewActivity with
                // the local path; types FileUtils.getFileType classes as images open PicActivity
                // with the remote URL; anything else goes to FileUtils.openFile with the local
                // path.
                if (TbsFileInterfaceImpl.canOpenFileExt(mData.get(position).getFileType())) {
                    Intent intent = new Intent(mContext, FilePreviewActivity.class);
                    intent.putExtra("path", mData.get(position).getFileLocalPath());
                    intent.putExtra("name", mData.get(position).getFileName());
                    intent.putExtra("type", mData.get(position).getFileType());
                    startActivity(intent);
                } else {
                    if (FileUtils.getFileType(mData.get(position).getFileType()).equals("图片")) {
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(mData.get(position).getFileUrl());
                        Intent intent = new Intent(mContext, PicActivity.class);
                        intent.putStringArrayListExtra("list", urls);
                        intent.putExtra("pos", "1");
                        startActivity(intent);
                    } else {
                        FileUtils.openFile(mContext, mData.get(position).getFileName(), Uri.parse(mData.get(position).getFileLocalPath()));
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removal only drops the entry from the list that will be published; no request is
                // sent for the already uploaded file.
                mData.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Handles the UPFILELOAD group requested from the attachment dialog by opening the system
     * picker for any openable file; the result comes back to onActivityResult as request code 3.
     */
    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode == UPFILELOAD) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 3);
        }
    }

    /**
     * Each action runs only when StringUtil.isFastClick returns true.
     */
    @OnClick({R.id.backsToolBar, R.id.rightText, R.id.addEnclosure, R.id.addUser})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backsToolBar:
                finish();
                break;
            case R.id.rightText:
                if (StringUtil.isFastClick()) {
                    // At least one recipient is required; content and attachments are optional.
                    if (mSelectedList.size() <= 0) {
                        ToastUtils.showShortToastCenter(mContext, "请选择人员");
                    } else {
                        NiceDialog.init().setLayoutId(R.layout.base_dialog_layout).setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                TextView content = holder.getView(R.id.content);
                                TextView newCancel = holder.getView(R.id.newCancel);
                                newCancel.setTextColor(getResources().getColor(R.color.color_Black_222222));
                                TextView newSure = holder.getView(R.id.newSure);
                                newSure.setTextColor(getResources().getColor(R.color.colorRed_F6382B));
                                content.setText("是否发布通告");
                                newCancel.setText("取消");
                                newSure.setText("确定");
                                newCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                // The request is built only after the user confirms in the dialog,
                                // from the field values at that moment.
                                newSure.setOnClickListener(view -> {
                                    dialog.dismiss();
                                    //发布通告
                                    JSONObject params = new JSONObject();
                                    params.put("title", mTitle);
                                    if (!StringUtil.isSpace(mContent))
                                        params.put("content", mContent);
                                    params.put("teamId", mGroupId);
                                    JSONArray jsonArray = new JSONArray();
                                    // Only recipient ids are sent, in selection order.
                                    for (int i = 0; i < mSelectedList.size(); i++) {
                                        jsonArray.add(mSelectedList.get(i).getId());
                                    }
                                    params.put("userIdList", jsonArray);
                                    if (mData.size() > 0)
                                        params.put("files", JSON.parseArray(JSON.toJSONString(mData)).toJSONString());
                                    GroupMapper.publicAnnouncement(params.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                                        @Override
                                        protected void onSuccess2Bean(BaseBean bean) {
                                            ToastUtils.showShortToastCenter(mContext, "发布成功");
                                            // On success closes the composing screen, refreshes an
                                            // open AnnouncementActivity directly, posts
                                            // EventRefreshAnnounceBean for other listeners, then
                                            // finishes this screen.
                                            PublicAnnouncementActivity.mActivity.finish();
                                            if (AnnouncementActivity.mActivity != null)
                                                AnnouncementActivity.mActivity.refreshAnnouncement();
                                            EventBus.getDefault().post(new EventRefreshAnnounceBean());
                                            finish();
                                        }
                                    });
                                });
                            }
                        }).setOutCancel(true).setDimAmount(0.5f).setGravity(Gravity.CENTER).show(getSupportFragmentManager());
                    }
                }
                break;
            // Offers two sources: the chat file list or a local file picked through the system
            // picker.
            case R.id.addEnclosure:
                if (StringUtil.isFastClick()) {
                    NiceDialog.init().setLayoutId(R.layout.choose_file_dialog_layout).setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            TextView chat_file = holder.getView(R.id.chat_file);
                            TextView local_file = holder.getView(R.id.local_file);
                            chat_file.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    //选择联系人会话文件
                                    Intent intent = new Intent(mContext, ChatFileActivity.class);
                                    // Handled in onActivityResult under request code 2, where a
                                    // result code of 3 carries the file string under "data".
                                    startActivityForResult(intent, 2);
                                }
                            });
                            local_file.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    //选择本地文件
                                    ArrayList<String> requestPermissions = new ArrayList<>();
                                    requestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                    requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    // The picker is opened from doSomeThings when it is called
                                    // with UPFILELOAD.
                                    getPermissions(UPFILELOAD, requestPermissions);
                                }
                            });
                        }
                    }).setOutCancel(true).setDimAmount(0.5f).setGravity(Gravity.CENTER).show(getSupportFragmentManager());
                }
                break;
            case R.id.addUser:
                if (StringUtil.isFastClick()) {
                    Intent intent = new Intent(mContext, ChooseRecipientActivity.class);
                    intent.putExtra("groupId", mGroupId);
                    intent.putExtra("groupName", mGroupName);
                    // Passes the current selection as the "data" extra; the chooser returns its
                    // list under the same key with result code 3.
                    intent.putExtra("data", mSelectedList);
                    startActivityForResult(intent, 3);
                }
                break;
        }
    }

    /**
     * Calls both the base version and the no-argument overload for any permission group.
     */
    @Override
    public void showPermissionsDialog(int permissionsGroupId) {
        super.showPermissionsDialog(permissionsGroupId);
        showPermissionsDialog();
    }

    /**
     * Uploads in two steps: request signed credentials for a new object key, then POST the file as
     * a form to the returned URL. Callers always set mFilePath to the same path first, and the
     * size and upload steps read mFilePath rather than path. The type is the text after the last
     * dot: "report.v2.pdf" gives "pdf", and a name without a dot gives the whole name. The key is
     * "yyyy/MM/dd/" plus device id, current millis, "." and the type, e.g.
     * ".../<deviceId><millis>.pdf".
     */
    @SuppressLint("NotifyDataSetChanged")
    private void uploadFile(String path) {
        File file = new File(path);
        // A path that does not exist is skipped with no message.
        if (file.exists()) {
            mLocalName = file.getName();
            String[] split = mLocalName.split("\\.");
            mFileType = split[split.length - 1];
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            mFileName = TimeUtils.getTime(TimeUtils.getCurrentTimeInLong(), format) + "/" + DeviceIdUtil.getDeviceId(mContext) + TimeUtils.getCurrentTimeInLong() + "." + mFileType;
            mFileOrFilesSize = (int) FileUtils.getFileOrFilesSize(mFilePath, 1);
            // Shows the loading dialog only if it is not already showing.
            if (!mLoads.isShowing())
                mLoads.show();
            // Credentials are requested for mFileName; the POST sends that key with AccessKeyId,
            // Policy, Signature and the file as form fields.
            FileMapper.getFile(mFileName, new OkGoStringCallBack<HuaWeiObsBean>(mContext, HuaWeiObsBean.class, false) {
                @Override
                protected void onSuccess2Bean(HuaWeiObsBean bean) {
                    mLoadUrl = bean.getData().getUrl();
                    OkGo.<String>post(bean.getData().getUrl())
                            .params("key", mFileName)
                            .params("AccessKeyId", bean.getData().getAk())
                            .params("Policy", bean.getData().getPolicy())
                            .params("Signature", bean.getData().getSignature())
                            .params("file", new File(mFilePath))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // The stored URL is the upload base URL plus "/" plus the
                                    // object key, and the local path is kept for previewing.
                                    EnclosureBean bean = new EnclosureBean();
                                    bean.setFileName(mLocalName);
                                    bean.setFileType(mFileType);
                                    bean.setFileSize(String.valueOf(mFileOrFilesSize));
                                    bean.setFileUrl(mLoadUrl + "/" + mFileName);
                                    bean.setFileLocalPath(mFilePath);
                                    mData.add(bean);
                                    mAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // An upload failure adds nothing to the list; the loading
                                    // dialog is closed in onFinish.
                                    super.onError(response);
                                    ToastUtils.showShortToastCenter(mContext, "上传失败");
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    // Runs after the upload either succeeds or fails, so the
                                    // loading dialog always closes once the POST ends.
                                    if (mLoads.isShowing())
                                        mLoads.dismiss();
                                }
                            });
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (mLoads.isShowing())
                        mLoads.dismiss();
                }
            });
        }
    }
}
