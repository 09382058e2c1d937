/*
 * Screen for publishing a regulation: the user picks a team and a department, types a title and
 * attaches one or more files, then submits everything to the server. initData loads the teams the
 * user manages for regulations, preselecting the team passed in as "groupId". Each attachment
 * comes back through onActivityResult, either from the chat-file screen or the system file picker.
 * The path is stored in mFilePath and handed to uploadFile, which gets signed upload parameters,
 * posts the file and appends a RegulationsBean to mData for the list. The ensure click checks all
 * the selections and sends the team, department, title and serialized mData in one request.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.PicActivity;
import com.melnemex.huaxiang.adapter.DialogGroupAdapter;
import com.melnemex.huaxiang.application_center.regulations.adapter.EnclosureAdapter;
import com.melnemex.huaxiang.application_center.regulations.bean.RegulationsBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.AllGroupBean;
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
import com.lzy.okgo.request.PostRequest;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The static mActivity is set in initData and cleared in onDestroy, so outside code can reach the
 * live instance, for example to call setDeptId.
 */
public class UploadRegulationsActivity extends BaseActivity {

    @BindView(R.id.left_back)
    ImageView            leftBack;
    @BindView(R.id.titleToolBar)
    TextView             titleToolBar;
    @BindView(R.id.backsToolBar)
    RelativeLayout       backsToolBar;
    @BindView(R.id.cancel)
    TextView             cancel;
    @BindView(R.id.ensure)
    TextView             ensure;
    @BindView(R.id.edit_title)
    EditText             editTitle;
    @BindView(R.id.rl_group)
    RelativeLayout       rlGroup;
    @BindView(R.id.groupName)
    TextView             groupName;
    @BindView(R.id.rl_dept)
    RelativeLayout       rlDept;
    @BindView(R.id.tv_dept)
    TextView             tvDept;
    @BindView(R.id.rv_enclosure)
    RecyclerView         rvEnclosure;
    @BindView(io.rong.imkit.R.id.content)
    LinearLayout         content;
    @BindView(R.id.upload)
    LinearLayout         upload;
    @BindView(R.id.operate)
    CardView             operate;
    /**
     * Teams the user manages for regulations, shared by getAuthorityTeam, the rl_group click and
     * initDialog; each item's selected flag drives the highlight in the team dialog.
     */
    private ArrayList<AllGroupBean.DataBean> mList       = new ArrayList<>();
    /**
     * Attachments that finished uploading; backs mAdapter and is serialized into the "files" field
     * on submit.
     */
    private ArrayList<RegulationsBean>       mData       = new ArrayList<>();
    private EnclosureAdapter                 mAdapter;
    /**
     * Storage key of the current upload, built in uploadFile as a "yyyy/MM/dd" date path, then the
     * device id, the current millis and the extension, e.g. "<date>/<deviceId><millis>.pdf".
     */
    private String                           mFileName;
    /**
     * Team id from the launching intent; used only to preselect a team in getAuthorityTeam.
     */
    private String                           mGroupId;
    private int                              mFileOrFilesSize;
    /**
     * Upload endpoint from the credentials response; joined with mFileName to form the stored
     * file's URL.
     */
    private String                           mLoadUrl;
    private Loads                            mLoads;
    private String                           mFileType;
    /**
     * Local path of the file being uploaded; the post body in uploadFile reads this field, so
     * callers set it before calling uploadFile.
     */
    private String                           mFilePath;
    private String                           mSelectedGroupId;
    /**
     * Cleared to empty strings whenever a different team is chosen in initDialog.
     */
    private String                           mSelectedDeptId;
    private String                           mSelectedDeptName;
    private String                           mSelectedGroupName;
    /**
     * Permission request code passed to getPermissions for storage access; doSomeThings opens the
     * system file picker when it receives this code.
     */
    private int UPFILELOAD = 2;

    /**
     * MIME types used to build the document filter of the system file picker in doSomeThings.
     */
    public static final String PDF  = "application/pdf";
    public static final String DOC  = "application/msword";//word
    public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";//word
    public static final String XLS  = "application/vnd.ms-excel application/x-excel";//excel
    public static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String PPT  = "application/vnd.ms-powerpoint";//ppt
    public static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    /**
     * Original file name of the current upload; shown in the list and used to take the extension.
     */
    private String mLocalName;
    public static UploadRegulationsActivity mActivity;

    /**
     * Fetches the teams where the user holds "regulations_manager". If mGroupId matches a team,
     * that team becomes the current selection and its name is shown; the response then replaces
     * mList.
     */
    private void getAuthorityTeam() {
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("str", "regulations_manager");
        GroupMapper.getGroupByMyManage(mJsonObject.toString(), new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, true) {
            @Override
            protected void onSuccess2Bean(AllGroupBean bean) {
                // When mGroupId is blank, the loop runs without effect and no team is preselected.
                for (int j = 0; j < bean.getData().size(); j++) {
                    if (!StringUtil.isSpace(mGroupId)){
                        if (mGroupId.equals(bean.getData().get(j).getTeamId())) {
                            mSelectedGroupId = bean.getData().get(j).getTeamId();
                            mSelectedGroupName = bean.getData().get(j).getTeamName();
                            groupName.setText(bean.getData().get(j).getTeamName());
                            groupName.setTextColor(getResources().getColor(R.color.colorBlack_333333));
                            // The flag is set before the data is copied into mList, so the team
                            // dialog opens with this team highlighted.
                            bean.getData().get(j).setSelected(true);
                            break;
                        }
                    }
                }
                // Clearing first keeps a repeated load from duplicating teams.
                mList.clear();
                mList.addAll(bean.getData());
            }
        });
    }

    /**
     * Builds the vertical attachment list over mData. Tapping a row opens the file. The close
     * child view removes the row.
     */
    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEnclosure.setLayoutManager(mLayoutManager);
        mAdapter = new EnclosureAdapter(R.layout.upload_enclosure_item_layout, mData);
        rvEnclosure.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RegulationsBean regulationsBean = (RegulationsBean) adapter.getItem(position);
                // Names without a dot are ignored; the extension is the text after the last dot,
                // e.g. "a.b.pdf" gives "pdf".
                if (!StringUtil.isSpace(regulationsBean.getFileName()) && regulationsBean.getFileName().contains(".")){
                    String[] split = regulationsBean.getFileName().split("\\.");
                    String fileType = split[split.length - 1];
                    // Formats the TbsFileInterfaceImpl reader can open go to the preview screen
                    // with the local copy; deptName falls back to the team name when no department
                    // is chosen yet.
                    if (TbsFileInterfaceImpl.canOpenFileExt(fileType)) {
                        Intent intent = new Intent(mContext, RegulationsFilePreviewActivity.class);
                        intent.putExtra("path", regulationsBean.getFileLocalPath());
                        intent.putExtra("name", regulationsBean.getFileName());
                        intent.putExtra("type", fileType);
                        intent.putExtra("deptName", StringUtil.isSpace(mSelectedDeptName) ? mSelectedGroupName : mSelectedDeptName);
                        startActivity(intent);
                    } else {
                        // Images are shown in PicActivity from the uploaded URL (getFile), not
                        // from the local path.
                        if (FileUtils.getFileType(fileType).equals("图片")) {
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(regulationsBean.getFile());
                            Intent intent = new Intent(mContext, PicActivity.class);
                            intent.putStringArrayListExtra("list", strings);
                            intent.putExtra("pos", "1");
                            startActivity(intent);
                        } else {
                            //打开其他类型文件，如打开文件夹、压缩包......
                            FileUtils.openFile(mContext, mData.get(position).getFileName(), Uri.parse(mData.get(position).getFileLocalPath()));
                        }
                    }
                }

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.close) {
                    // The position comes from the adapter over mData, so removing by index keeps
                    // the list and the adapter in step before the full refresh.
                    mData.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Shows a bottom dialog listing mList. Because the adapter shares mList, selection flags
     * persist between openings. Picking a team marks only that team, stores and shows its id and
     * name, and resets the department, since departments belong to a team.
     */
    private void initDialog() {
        NiceDialog.init().setLayoutId(R.layout.selected_thinktank_group_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                RecyclerView rv_dialog = holder.getView(R.id.rv_dialog);
                // 指定一个布局管理器
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_dialog.setLayoutManager(mLayoutManager);
                rv_dialog.setNestedScrollingEnabled(false);
                DialogGroupAdapter adapter = new DialogGroupAdapter(R.layout.dialog_group_layout, mList);
                rv_dialog.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Clear every flag first so that exactly one team stays selected.
                        for (int j = 0; j < mList.size(); j++) {
                            mList.get(j).setSelected(false);
                        }
                        mList.get(position).setSelected(true);
                        adapter.notifyDataSetChanged();
                        mSelectedGroupId = mList.get(position).getTeamId();
                        mSelectedGroupName = mList.get(position).getTeamName();
                        groupName.setText(mList.get(position).getTeamName());
                        groupName.setTextColor(getResources().getColor(R.color.colorBlack_333333));
                        // A department chosen for the previous team must not be sent with the new
                        // one, so the label and the department id and name are reset.
                        tvDept.setText("请选择部门");
                        tvDept.setTextColor(getResources().getColor(R.color.color_999999));
                        mSelectedDeptId = "";
                        mSelectedDeptName = "";
                        dialog.dismiss();
                    }
                });
            }
        }).setOutCancel(true).setDimAmount(0.5f).setGravity(Gravity.BOTTOM)
                .show(getSupportFragmentManager());
    }

    /**
     * Does nothing if the file is missing. Otherwise it derives the extension and storage key,
     * shows the loading view and asks FileMapper.getFile for upload parameters. It then posts a
     * multipart form with key, AccessKeyId, Policy, Signature and the file to the returned URL.
     * Only a successful post adds the file to mData.
     */
    private void uploadFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            mLocalName = file.getName();
            // A name without a dot splits into one element, so the whole name becomes mFileType,
            // e.g. "README" gives "README".
            String[] split = mLocalName.split("\\.");
            mFileType = split[split.length - 1];
            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            mFileName = TimeUtils.getTime(TimeUtils.getCurrentTimeInLong(), simpleDateFormat) + "/" + DeviceIdUtil.getDeviceId(mContext) + TimeUtils.getCurrentTimeInLong() + "." + mFileType;

            // Checked first so that a second pick while loading does not show the view again.
            if (!mLoads.isShowing()) {
                mLoads.show();
            }
            FileMapper.getFile(mFileName, new OkGoStringCallBack<HuaWeiObsBean>(mContext, HuaWeiObsBean.class, false) {
                @Override
                protected void onSuccess2Bean(HuaWeiObsBean bean) {
                    // Kept so onSuccess can build the stored file's URL after the post.
                    mLoadUrl = bean.getData().getUrl();
                    // The file part is read from mFilePath, not the filePath argument; both
                    // callers in onActivityResult set mFilePath to the same path first.
                    PostRequest<String> stringPostRequest = OkGo.<String>post(bean.getData().getUrl())
                            .params("key", mFileName)
                            .params("AccessKeyId", bean.getData().getAk())
                            .params("Policy", bean.getData().getPolicy())
                            .params("Signature", bean.getData().getSignature())
                            .params("file", new File(mFilePath));
                    stringPostRequest.execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            // Nothing is added to mData after a failed post.
                            super.onError(response);
                            ToastUtils.showShortToastCenter(mContext, "上传失败");
                        }

                        @Override
                        public void onFinish() {
                            // OkGo calls onFinish after both success and error, so the loading
                            // view is closed here for either outcome of the post.
                            super.onFinish();
                            if (mLoads.isShowing()) {
                                mLoads.dismiss();
                            }
                        }

                        @SuppressLint({"NotifyDataSetChanged", "SimpleDateFormat"})
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The record's URL is the upload URL plus "/" plus the key; the
                            // creation time uses "yyyy-MM-dd HH:mm"; the local path is kept for
                            // previews.
                            RegulationsBean regulationsBean = new RegulationsBean();
                            regulationsBean.setFileName(mLocalName);
                            regulationsBean.setFile(mLoadUrl + "/" + mFileName);
                            regulationsBean.setFileLocalPath(mFilePath);
                            regulationsBean.setCreateFileTime(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                            mData.add(regulationsBean);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (mLoads.isShowing()) {
                        mLoads.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode == UPFILELOAD) {
            String[] mimeTypes = {PDF, DOC, DOCX, "application/vnd.ms-excel", XLSX, PPT, PPTX, PPT};
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            StringBuilder mimeTypeStr = new StringBuilder();
            for (String mimeType : mimeTypes) {
                mimeTypeStr.append(mimeType).append("|");
            }
            // Cuts the trailing bar from the joined string, e.g. "x|y|" becomes "x|y";
            // EXTRA_MIME_TYPES then passes the same types as an array.
            intent.setType(mimeTypeStr.substring(0, mimeTypeStr.length() - 1));
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            startActivityForResult(intent, 3);//打开文件
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_upload_regulations;
    }

    /**
     * Order matters: mLoads must exist before any upload, mGroupId must be read before
     * getAuthorityTeam uses it, and the adapter is in place before any upload result can touch
     * mData.
     */
    @Override
    public void initData() {
        mActivity = this;
        mLoads = new Loads(mContext);
        titleToolBar.setText(R.string.upload_regulations);
        mGroupId = getIntent().getStringExtra("groupId");
        getAuthorityTeam();
        initAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 2) {
            // The current department is replaced only when a non-blank id comes back.
            if (!StringUtil.isSpace(data.getStringExtra("selectedId"))) {
                mSelectedDeptId = data.getStringExtra("selectedId");
                mSelectedDeptName = data.getStringExtra("selectedName");
                tvDept.setText(mSelectedDeptName);
                tvDept.setTextColor(getResources().getColor(R.color.colorBlack_333333));
            }
        } else if (requestCode == 2 && resultCode == 3) {
            String filePath = data.getStringExtra("data");
            if (filePath.contains("file://")) {
                //删除file://, 直接拿文件路径
                String localPath = filePath.replaceAll("file://", "");
                if (localPath.contains("/")) {
                    String[] split = localPath.split("/");
                    String targetPath = Environment.getExternalStorageDirectory() + "/Download/huaxiang/file_data/" + split[split.length - 1];
                    FileUtils.copyFile(localPath, targetPath);
                    mFilePath = targetPath;
                    uploadFile(targetPath);
                }
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // Content URIs are resolved to an absolute path through ContentUriUtil; any other URI
            // uses its path as it is.
            if (uri != null && uri.toString().contains("content://")) {
                String filePath = ContentUriUtil.getFileAbsolutePath(mContext, uri);
                mFilePath = filePath;
                if (filePath != null) {
                    uploadFile(filePath);
                }
            } else if (uri != null) {
                mFilePath = uri.getPath();
                uploadFile(uri.getPath());
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.backsToolBar, R.id.cancel, R.id.ensure, R.id.rl_group, R.id.rl_dept, R.id.upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backsToolBar:
                finish();
                break;
            case R.id.cancel:
                finish();
                break;
            // Checks run in order: team, department, title (blank after removing spaces), at least
            // one attachment. The first failure shows a toast and stops.
            case R.id.ensure:
                if (StringUtil.isSpace(mSelectedGroupId)) {
                    ToastUtils.showShortToastCenter(mContext, "请选择团队");
                    return;
                }
                if (StringUtil.isSpace(mSelectedDeptId)) {
                    ToastUtils.showShortToastCenter(mContext, "请选择部门");
                    return;
                }
                if (StringUtil.isSpace(StringUtil.removeSpace(editTitle.getText().toString()))) {
                    ToastUtils.showShortToastCenter(mContext, "请输入标题");
                    return;
                }
                if (mData.size() <= 0) {
                    ToastUtils.showShortToastCenter(mContext, "请选择规章制度");
                    return;
                }
                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("teamId", mSelectedGroupId);//组织id
                // mData is turned into JSON text, parsed to an array and written back as a string,
                // so "files" holds JSON text rather than a nested array.
                mJsonObject.put("files", JSON.parseArray(JSON.toJSONString(mData)).toJSONString());//	规章制度文件
                mJsonObject.put("deptId", mSelectedDeptId);//部门id
                // The title is sent as typed, without the space removal used in the check.
                mJsonObject.put("title", editTitle.getText().toString());//标题
                GroupMapper.uploadRegulations(mJsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                    @Override
                    protected void onSuccess2Bean(BaseBean bean) {
                        ToastUtils.showShortToastCenter(mContext, "发布成功!");
                        Intent intent = new Intent();
                        intent.putExtra("groupId", mSelectedGroupId);
                        // Returns result code 2 with the chosen team id to the caller, then
                        // closes.
                        setResult(2, intent);
                        finish();
                    }
                });
                break;
            case R.id.rl_group:
                if (StringUtil.isFastClick()) {
                    // If the team list is still empty, for example when the first load has not
                    // returned, teams are fetched again and the dialog opens on arrival; this path
                    // does not preselect mGroupId.
                    if (mList.size() <= 0) {
                        JSONObject mJsonObject2 = new JSONObject();
                        mJsonObject2.put("str", "regulations_manager");
                        GroupMapper.getGroupByMyManage(mJsonObject2.toString(), new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, true) {
                            @Override
                            protected void onSuccess2Bean(AllGroupBean bean) {
                                mList.clear();
                                mList.addAll(bean.getData());
                                initDialog();
                            }
                        });
                    } else {
                        initDialog();
                    }
                }
                break;
            case R.id.rl_dept:
                // A department can only be chosen inside a team; the current department is passed
                // along so the picker can show it.
                if (StringUtil.isSpace(mSelectedGroupId)) {
                    ToastUtils.showShortToastCenter(mContext, "请选择团队");
                    return;
                }
                Intent intent = new Intent(mContext, SelectDepartmentActivity.class);
                intent.putExtra("groupId", mSelectedGroupId);
                if (!StringUtil.isSpace(mSelectedDeptId)) {
                    intent.putExtra("selectedId", mSelectedDeptId);
                    intent.putExtra("selectedName", mSelectedDeptName);
                }
                startActivityForResult(intent, 2);
                break;
            case R.id.upload:
                if (StringUtil.isFastClick()) {
                    // Offers two sources. Chat files open ChatFileActivity under request code 2.
                    // Local files first ask for storage permissions under UPFILELOAD, which leads
                    // to doSomeThings and the system picker.
                    NiceDialog.init().setLayoutId(R.layout.choose_file_dialog_layout).setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            TextView chat_file = holder.getView(R.id.chat_file);
                            TextView local_file = holder.getView(R.id.local_file);

                            chat_file.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    Intent intent2 = new Intent(mContext, ChatFileActivity.class);
                                    startActivityForResult(intent2, 2);//去会话内文件
                                }
                            });
                            local_file.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // This local list holds only permission names and is separate
                                    // from the team list field.
                                    ArrayList<String> mList = new ArrayList<>();
                                    mList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                    mList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    getPermissions(UPFILELOAD, mList);
                                }
                            });
                        }
                    }).setOutCancel(true).setDimAmount(0.5f).setGravity(Gravity.CENTER).show(getSupportFragmentManager());
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivity!=null){
            mActivity=null;
        }
    }
    /**
     * Sets the department directly, with the same effect as the department branch of
     * onActivityResult but without its blank-id check.
     */
    public void setDeptId(String deptId, String deptName) {
        mSelectedDeptId = deptId;
        mSelectedDeptName = deptName;
        tvDept.setText(deptName);
        tvDept.setTextColor(getResources().getColor(R.color.colorBlack_333333));
    }
}
