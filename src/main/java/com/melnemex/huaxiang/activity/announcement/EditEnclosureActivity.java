/*
 * Lets the user edit an announcement's recipients and attachments, then sends the whole
 * announcement back to the server as one edit request. initData reads the title, content, group,
 * id, existing attachments and recipients from the launching intent into mData and mSelectedList.
 * These two lists back a recycler of attachments and a tag flow of recipients. New attachments
 * come from chat files or the system file picker; each is uploaded with signed form fields and
 * appended to mData. Results come back through onActivityResult, where request and result codes
 * together choose the branch. Confirming posts the edited announcement and closes this screen and
 * the editing screen before it.
 */
package com.melnemex.huaxiang.activity.announcement;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.PicActivity;
import com.melnemex.huaxiang.activity.announcement.adapter.ChooseEnclosureAdapter;
import com.melnemex.huaxiang.activity.announcement.bean.AnnounceDetailBean;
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
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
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
 * 修改通知---添加附件
 */
public class EditEnclosureActivity extends BaseActivity {

    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.addUser)
    ImageView addUser;
    /**
     * Shows one removable tag per entry of mSelectedList through tagAdapter.
     */
    @BindView(R.id.tag_user)
    TagFlowLayout mTagUser ;
    /**
     * Lists the attachments held in mData through ChooseEnclosureAdapter; opening and removing
     * items are wired in initAdapter.
     */
    @BindView(R.id.rvEnclosure)
    RecyclerView rvEnclosure ;
    @BindView(R.id.addEnclosure)
    ImageView addEnclosure ;

    /**
     * One loading dialog shared by attachment downloads and uploads; each network path dismisses
     * it when its request ends.
     */
    private Loads mLoads ;
    private String mGroupId  ;
    private String mGroupName  ;
    private String mTitle ;
    /**
     * Identifier of the announcement being edited, sent back unchanged as "id" when confirming.
     */
    private String mId ;
    /**
     * Stays null unless the intent carried non-blank content, so the "content" key is left out of
     * the request in that case.
     */
    private String mContent ;
    /**
     * Backing list of the attachment adapter, holding both the attachments passed in and those
     * uploaded here. Every add or remove is followed by a notify call so the list on screen
     * matches it.
     */
    private ArrayList<EnclosureBean> mData = new ArrayList<>();
    private ChooseEnclosureAdapter mAdapter;
    private TagAdapter<StudySelectBean> tagAdapter;
    /**
     * Current recipients; confirming is refused while this list is empty, and only each entry's id
     * is sent.
     */
    private ArrayList<StudySelectBean> mSelectedList = new ArrayList<>();
    /**
     * Request type handed to getPermissions for storage access; doSomeThings checks for the same
     * value before opening the file picker.
     */
    private int UPFILELOAD  = 2 ;
    private String mFilePath ;           // 要上传的文件的本地路径
    /**
     * Base URL returned by the signing request; the stored attachment URL is this value plus "/"
     * plus mFileName.
     */
    private String mLoadUrl ;
    private String mFileName ;           // 文件名称 华为obs 规则 yyyy/MM/dd/设备id+时间戳.后缀
    private String mLocalName ;        // 本地原始文件名称
    private String mFileType ;            // 文件后缀名
    /**
     * Size from FileUtils.getFileOrFilesSize with unit argument 1, cast to int and stored as text
     * on the new attachment.
     */
    private int mFileOrFilesSize ;       // 要上传文件的总大小

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_enclosure;
    }

    /**
     * Receives the request type that was passed to getPermissions; for UPFILELOAD it opens the
     * system picker for any openable file.
     */
    @Override
    public void doSomeThings(int requestType) {
        super.doSomeThings(requestType);
        if (requestType == UPFILELOAD) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Request code 3 is shared with the recipient chooser, so onActivityResult separates
            // the two by result code: RESULT_OK here, 3 from the chooser.
            startActivityForResult(intent, 3);
        }
    }

    /**
     * Fills the toolbar and copies the intent extras into fields. The lists must be filled before
     * getRecipient and initAdapter build their adapters over them.
     */
    @Override
    public void initData() {
        titleToolBar.setText("编辑通告");
        rightText.setText(getString(R.string.ensure));
        rightText.setTextColor(getResources().getColor(R.color.colorBlack_333333));
        rightText.setVisibility(View.VISIBLE);
        mLoads = new Loads(mContext) ;
        Intent intent = getIntent() ;
        mGroupId = intent.getStringExtra("groupId");
        mGroupName = intent.getStringExtra("groupName");
        mTitle = intent.getStringExtra("title");
        mId = intent.getStringExtra("id");
        if (!StringUtil.isSpace(intent.getStringExtra("content"))){
            mContent = intent.getStringExtra("content");
        }
        if (!StringUtil.isSpace(intent.getStringExtra("file"))){
            // Existing attachments arrive as a JSON array string and are parsed into EnclosureBean
            // objects whose fileUrl already points at the server.
            ArrayList<EnclosureBean> arrayList = JSON.parseObject(intent.getStringExtra("file"), new TypeReference<ArrayList<EnclosureBean>>() {});
            mData.addAll(arrayList);
        }
        // The "user" extra is read without a null check, so callers must supply it. Each entry is
        // copied into a StudySelectBean, keeping only id, name and avatar.
        ArrayList<AnnounceDetailBean.DataBean.NoticeUserListBean> list = (ArrayList<AnnounceDetailBean.DataBean.NoticeUserListBean>) intent.getSerializableExtra("user");
        for (int i = 0; i < list.size(); i++) {
            StudySelectBean bean = new StudySelectBean() ;
            bean.setId(list.get(i).getUserId());
            bean.setName(list.get(i).getUserName());
            bean.setAvatar(list.get(i).getAvatar());
            mSelectedList.add(bean);
        }
        getRecipient();
        initAdapter() ;
    }

    /**
     * 已选人员列表
     */
    private void getRecipient() {
        // Builds one tag view per recipient; the adapter keeps using mSelectedList itself, so
        // later changes to that list show after notifyDataChanged.
        tagAdapter = new TagAdapter<StudySelectBean>(mSelectedList) {
            @Override
            public View getView(FlowLayout parent, final int position, StudySelectBean bodyBean) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.recipient_item_layout, parent, false);
                TextView name = view.findViewById(R.id.name);
                RelativeLayout mRemove = view.findViewById(R.id.remove) ;
                name.setText(mSelectedList.get(position).getName());
                mRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position the tag was built with; notifyDataChanged then
                        // rebuilds every tag, so the remaining tags get new positions.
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
     * Binds mData to the recycler. Tapping an item previews its remote file, downloading it first
     * when needed; a child-view click removes the item.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        rvEnclosure.setLayoutManager(layoutManager);
        rvEnclosure.setNestedScrollingEnabled(false);        // 解决嵌套滑动冲突 快速滑动
        mAdapter = new ChooseEnclosureAdapter(R.layout.choose_enclosure_item_layout,mData);
        rvEnclosure.setAdapter(mAdapter);
        // item 的点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only non-blank URLs that contain the cloud storage host string and a "/" are
                // handled; any other attachment does nothing when tapped.
                String url = mData.get(position).getFileUrl() ;
                if (!StringUtil.isSpace(mData.get(position).getFileUrl())){
                    if (url.contains("myhuaweicloud.com") && url.contains("/")){
                        String [] floadNamel = url.split("/");
                        // The last path segment is the stored object name, for example
                        // "abc123.pdf". Splitting it on dots gives arr[0] = "abc123" as the cache
                        // folder and arr[1] = "pdf" as the type.
                        String fileName = floadNamel[floadNamel.length-1];
                        if (fileName.contains(".")){
                            String [] arr = fileName.split("\\.") ;
                            // Strips listed ASCII and full-width punctuation and spaces from the
                            // display name, so "report (final).docx" becomes "reportfinal.docx";
                            // dots are kept.
                            String fileName1 = mData.get(position).getFileName().replaceAll(
                                    "[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");
                            // Cached copies live in a folder named after the object's base name,
                            // so attachments that share a display name but point to different
                            // objects don't overwrite each other.
                            File file = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/" + arr[0] + "/" + fileName1);
                            if (file.exists()) {       // 远程文件下载到本地存在，直接打开
                                // Types the X5 reader supports open in FilePreviewActivity with
                                // the local path, cleaned name and extension.
                                if (TbsFileInterfaceImpl.canOpenFileExt(arr[1])) {    // 是否能被腾讯 x5 打开文件
                                    // 能        使用x5内核打开该类型文件
                                    Intent intent = new Intent(mContext, FilePreviewActivity.class);
                                    intent.putExtra("path", file.getAbsolutePath());
                                    intent.putExtra("name", fileName1);
                                    intent.putExtra("type", arr[1]);
                                    startActivity(intent);
                                } else if (FileUtils.getFileType(arr[1]).equals("图片")) {
                                    // 图片 使用图片浏览打开
                                    ArrayList<String> strings = new ArrayList<>();
                                    // The image viewer is given the remote URL rather than the
                                    // cached file, with position passed as the string "1".
                                    strings.add(mData.get(position).getFileUrl());
                                    Intent intent = new Intent(mContext, PicActivity.class);
                                    intent.putStringArrayListExtra("list", strings);
                                    intent.putExtra("pos", "1");
                                    startActivity(intent);
                                }else {
                                    String filePath = file.getAbsolutePath();
                                    // Any other type is handed to FileUtils.openFile with a Uri
                                    // parsed from the plain absolute path.
                                    FileUtils.openFile(mContext, fileName1, Uri.parse(filePath));
                                }
                            } else {
                                // 将远程文件下载到本地
                                File downFile = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/" + arr[0]);
                                // Creates the cache folder before the download so FileCallback can
                                // write the file into it.
                                if (!downFile.exists()) downFile.mkdirs();
                                if (mLoads != null) {
                                    if (!mLoads.isShowing()) mLoads.show();
                                }
                                // Downloads into the cache folder under the cleaned name. Both
                                // callbacks dismiss the loader; on error nothing is opened.
                                FileMapper.downLoadFile(mData.get(position).getFileUrl(), new FileCallback(downFile.getAbsolutePath(), fileName1) {
                                    @Override
                                    public void onError(Response<File> response) {
                                        super.onError(response);
                                        mLoads.dismiss();
                                    }

                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        mLoads.dismiss();
                                        File localFile = new File(downFile.getAbsolutePath() + "/" + fileName1);
                                        if (localFile.exists()) {
                                            // Asks the media scanner to index the new file so
                                            // other apps can see it.
                                            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(localFile)));
                                        }
                                        // After the download, the same three-way choice as for a
                                        // cached file is used: X5 preview, image viewer, or
                                        // FileUtils.openFile.
                                        if (TbsFileInterfaceImpl.canOpenFileExt(arr[1])) {    // 是否能被腾讯 x5 打开文件
                                            // 能        使用x5内核打开该类型文件
                                            Intent intent = new Intent(mContext, FilePreviewActivity.class);
                                            intent.putExtra("path", localFile.getAbsolutePath());
                                            intent.putExtra("name", fileName1);
                                            intent.putExtra("type", arr[1]);
                                            startActivity(intent);
                                        } else if (FileUtils.getFileType(arr[1]).equals("图片")) {
                                            // 图片 使用图片浏览打开
                                            ArrayList<String> strings = new ArrayList<>();
                                            strings.add(mData.get(position).getFileUrl());
                                            Intent intent = new Intent(mContext, PicActivity.class);
                                            intent.putStringArrayListExtra("list", strings);
                                            intent.putExtra("pos", "1");
                                            startActivity(intent);
                                        } else {
                                            String file = downFile.getAbsolutePath() + "/" + fileName1;
                                            FileUtils.openFile(mContext, fileName1, Uri.parse(file));
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
        // Removing an attachment only changes the local list; the server sees the change when the
        // whole list is sent on confirm.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mData.remove(position) ;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Request 2 with result 3 is a chat file; request 3 with RESULT_OK is a picked local file;
     * request 3 with result 3 is the recipient chooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 3){             // 从聊天文件选择的文件
            String filePath = data.getStringExtra("data") ;
            if (filePath.contains("file://")){
                filePath = filePath.replaceAll("file://","");
                if (filePath.contains("/")){
                    String [] list = filePath.split("/") ;
                    String fileName = list[list.length-1] ;
                    // The chat file is copied into the app's file_data folder under its own name.
                    // mFilePath is set to the copy before uploadFile, which reads mFilePath for
                    // the size and the multipart body.
                    String newFilePath = Environment.getExternalStorageDirectory() + "/Download/huaxiang/file_data/" + fileName ;
                    FileUtils.copyFile(filePath,newFilePath);
                    mFilePath = newFilePath ;
                    uploadFile(newFilePath);
                }
            }
        }else if (requestCode == 3 && resultCode ==  Activity.RESULT_OK){   // 从手机存储选择的文件
            // A content URI is resolved to an absolute path through ContentUriUtil; any other URI
            // uses its path directly. Either way mFilePath is set before uploading.
            Uri uri = data.getData();
            // uri 可能为 content 或 file
            if (uri != null && uri.toString().contains("content://")){
                String path = ContentUriUtil.getFileAbsolutePath(mContext, uri);
                if (path != null){
                    mFilePath = path ;
                    uploadFile(mFilePath);
                }
            }else if (uri != null){
                mFilePath = uri.getPath();
                uploadFile(uri.getPath());
            }
        }else if (requestCode == 3 && resultCode ==  3){      // 选择的已选人员
            // The chooser's returned list replaces the current selection instead of being merged
            // into it.
            ArrayList<StudySelectBean> list = (ArrayList<StudySelectBean>) data.getSerializableExtra("data");
            mSelectedList.clear() ;
            mSelectedList.addAll(list) ;
            tagAdapter.notifyDataChanged();
        }
    }

    /**
     * Each action except back runs only when StringUtil.isFastClick() returns true.
     */
    @OnClick({R.id.backsToolBar,R.id.rightText,R.id.addUser,R.id.addEnclosure})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.backsToolBar:             // 返回箭头
                finish();
                break;
            case R.id.rightText:               // 确定
                if (StringUtil.isFastClick()) {
                    // An announcement cannot be sent without at least one recipient; a toast is
                    // shown and no dialog opens.
                    if (mSelectedList.size()<=0){
                        ToastUtils.showShortToastCenter(mContext,"请选择人员");
                        return;
                    }
                    NiceDialog.init().setLayoutId(R.layout.base_dialog_layout)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                    TextView content = holder.getView(R.id.content);
                                    TextView cancel = holder.getView(R.id.cancel);
                                    cancel.setTextColor(getResources().getColor(R.color.color_Black_222222));
                                    TextView ensure = holder.getView(R.id.ensure);
                                    ensure.setTextColor(getResources().getColor(R.color.colorRed_F6382B));
                                    content.setText("是否发布通告");
                                    cancel.setText("取消");
                                    ensure.setText("确定");
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    ensure.setOnClickListener(v -> {
                                        dialog.dismiss();
                                        // Request body fields: title, optional content, teamId,
                                        // userIdList (an array of recipient ids), optional files,
                                        // and id.
                                        JSONObject object = new JSONObject() ;
                                        object.put("title",mTitle) ;
                                        if (!StringUtil.isSpace(mContent)){
                                            object.put("content",mContent) ;
                                        }
                                        object.put("teamId",mGroupId) ;
                                        JSONArray array= new JSONArray() ;
                                        for (int i = 0; i < mSelectedList.size(); i++) {
                                            array.add(mSelectedList.get(i).getId()) ;
                                        }
                                        object.put("userIdList",array) ;
                                        if (mData.size()>0){
                                            // The attachment list is serialized and then stored as
                                            // a JSON string value, not a nested array; the key is
                                            // left out when there are no attachments.
                                            object.put("files", JSON.parseArray(JSON.toJSONString(mData)).toJSONString()) ;
                                        }
                                        object.put("id",mId) ;
                                        // On success, the announcement-editing screen is finished
                                        // through its static reference, the list screen is
                                        // refreshed if it exists, a refresh event is posted, and
                                        // this screen closes.
                                        GroupMapper.editAnnouncement(object.toString(), new OkGoStringCallBack<BaseBean>(mContext,BaseBean.class,true) {
                                            @Override
                                            protected void onSuccess2Bean(BaseBean bean) {
                                                ToastUtils.showShortToastCenter(mContext,"发布成功");
                                                EditAnnounceActivity.mActivity.finish() ;
                                                if (AnnouncementActivity.mActivity != null) AnnouncementActivity.mActivity.refreshAnnouncement();
                                                EventBus.getDefault().post(new EventRefreshAnnounceBean()) ;
                                                finish();
                                            }
                                        });
                                    });
                                }
                            })
                            .setOutCancel(true)
                            .setDimAmount(0.5f)
                            .setGravity(Gravity.CENTER)
                            .show(getSupportFragmentManager());
                }
                break;
            case R.id.addUser:                  // 添加人员
                if (StringUtil.isFastClick()) {
                    Intent intent = new Intent(mContext, ChooseRecipientActivity.class) ;
                    intent.putExtra("groupId",mGroupId) ;
                    intent.putExtra("groupName",mGroupName) ;
                    // Passes the current selection so the chooser can start from it; the result
                    // returns as request 3 with result code 3.
                    intent.putExtra("data",mSelectedList) ;
                    startActivityForResult(intent,3);
                }
                break;
            case R.id.addEnclosure:                 // 添加附件
                if (StringUtil.isFastClick()) {
                    // Lets the user choose between a file from chat (request 2) and a file from
                    // device storage.
                    NiceDialog.init().setLayoutId(R.layout.choose_file_dialog_layout)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                    TextView chatFile = holder.getView(R.id.chat_file);
                                    TextView localFile = holder.getView(R.id.local_file);
                                    chatFile.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(mContext, ChatFileActivity.class);
                                            startActivityForResult(intent, 2);
                                        }
                                    });
                                    localFile.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            // Read and write storage permissions are requested
                                            // under UPFILELOAD; the picker itself is opened from
                                            // doSomeThings.
                                            ArrayList<String> permissionList = new ArrayList<>();
                                            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                            getPermissions(UPFILELOAD, permissionList);
                                        }
                                    });
                                }
                            })
                            .setOutCancel(true)
                            .setDimAmount(0.5f)
                            .setGravity(Gravity.CENTER)
                            .show(getSupportFragmentManager());
                }
                break;
        }
    }

    // 上传所选本地文件
    private void uploadFile(String url){
        File file = new File(url);
        // A path that does not exist on disk is skipped with no message and no upload.
        if (file.exists()){
            String fileName = file.getName() ;
            mLocalName = fileName ;
            // The type is the text after the last dot, so "notes.v2.txt" gives "txt". A name
            // without a dot gives the whole name as its type.
            String [] list = fileName.split("\\.");
            mFileType = list[list.length-1] ;
            SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd");
            String today = TimeUtils.getTime(TimeUtils.getCurrentTimeInLong(), formatter);
            // The object key is the date folder from yyyy/MM/dd, then the device id directly
            // followed by the current millisecond time, then "." and the type.
            mFileName = today + "/" + DeviceIdUtil.getDeviceId(mContext) + TimeUtils.getCurrentTimeInLong() +"." + mFileType ;
            // Size is read from mFilePath rather than from url, which is why callers set that
            // field before calling.
            mFileOrFilesSize = (int) FileUtils.getFileOrFilesSize(mFilePath, 1) ;
            if (!mLoads.isShowing()) mLoads.show();
            FileMapper.getFile(mFileName, new OkGoStringCallBack<HuaWeiObsBean>(mContext,
                    HuaWeiObsBean.class,false) {
                @Override
                protected void onSuccess2Bean(HuaWeiObsBean bean) {
                    // Keeps the upload URL so onSuccess can build the attachment's public URL from
                    // it.
                    mLoadUrl = bean.getData().getUrl() ;
                    // Sends the key, access key id, policy and signature from the signing response
                    // as form fields, and the file itself as the "file" part.
                    PostRequest request = OkGo.post(bean.getData().getUrl())
                            .params("key", mFileName)
                            .params("AccessKeyId", bean.getData().getAk())
                            .params("Policy", bean.getData().getPolicy())
                            .params("Signature", bean.getData().getSignature())
                            .params("file", new File(mFilePath));
                    request.execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShortToastCenter(mContext, "上传失败");
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (mLoads.isShowing()) mLoads.dismiss();
                        }

                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void onSuccess(Response<String> stringResponse) {
                            // The new attachment records the original local name for display, the
                            // type, the size as text, the URL made from base plus key, and the
                            // local path.
                            EnclosureBean bean = new EnclosureBean() ;
                            bean.setFileName(mLocalName);
                            bean.setFileType(mFileType);
                            bean.setFileSize(String.valueOf(mFileOrFilesSize));
                            bean.setFileUrl(mLoadUrl + "/" + mFileName);
                            bean.setFileLocalPath(mFilePath);
                            mData.add(bean);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }

                // If the signing request fails, the loader is dismissed and no upload is
                // attempted.
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (mLoads.isShowing()) mLoads.dismiss();
                }
            });
        }
    }

    @Override
    public void showPermissionsDialog(int requestCode) {
        super.showPermissionsDialog(requestCode);
        showPermissionsDialog();
    }

}
