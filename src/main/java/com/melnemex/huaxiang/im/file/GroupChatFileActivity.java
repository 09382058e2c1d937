/*
 * Shows a group chat's files as four tabbed pages (all, documents, pictures, folders), each page a
 * fragment given the folder, group and creator IDs from the launching intent. A tab strip and a
 * ViewPager are kept in step by a listener on each side. Toolbar views open search, a
 * create-folder dialog or an upload dialog. The upload choices pass a request code to
 * getPermissions, and doSomeThings acts on the same codes to open an image picker or the system
 * file chooser. onActivityResult turns the pick into a local path for uplaodFile, which gets
 * upload credentials, posts the file, registers it with the group and broadcasts a refresh over
 * EventBus.
 */
package com.melnemex.huaxiang.im.file;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.adapter.TabViewpagerAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.HuaWeiObsBean;
import com.melnemex.huaxiang.bean.TabEntity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.bean.EventFolderBean;
import com.melnemex.huaxiang.im.file.bean.EventRefreshFileBean;
import com.melnemex.huaxiang.im.file.filefragment.AllFileFragment;
import com.melnemex.huaxiang.im.file.filefragment.DocumentFileFragment;
import com.melnemex.huaxiang.im.file.filefragment.FolderFragment;
import com.melnemex.huaxiang.im.file.filefragment.PictureFileFragment;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.utils.ContentUriUtil;
import com.melnemex.huaxiang.utils.DeviceIdUtil;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.GlideEngine;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 群聊文件
 */
public class GroupChatFileActivity extends BaseActivity {
    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;//返回
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;//标题
    @BindView(R.id.tl_file)
    CommonTabLayout tlFile;
    @BindView(R.id.vp_file)
    ViewPager vpFile;
    @BindView(R.id.iv_loadFile)
    ImageView iv_loadFile;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    /**
     * Tab titles, read by position in parallel with both icon arrays and in the same order as the
     * fragments added to mListFragment in initData, so reordering one means reordering all of
     * them.
     */
    private String[] mTitles = {"全部", "文档", "图片", "文件夹"};
    /**
     * Indexed with the same i as mTitles, so it needs at least mTitles.length entries or the tab
     * loop throws ArrayIndexOutOfBoundsException.
     */
    private int[] mIconSelectIds = {
            R.mipmap.message_selected_icon, R.mipmap.message_selected_icon,
            R.mipmap.message_selected_icon, R.mipmap.message_selected_icon};
    private int[] mIconUnselectIds = {
            R.mipmap.message_unselected_icon, R.mipmap.message_unselected_icon,
            R.mipmap.message_unselected_icon, R.mipmap.message_selected_icon};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mListFragment = new ArrayList<>();
    /**
     * UPLOAD_FILE_CODE and UPLOAD_IMAGE_CODE are passed to getPermissions and matched in
     * doSomeThings; PICTURE_IMAGE_CODE is the picker's result code checked in onActivityResult.
     */
    private int UPLOAD_FILE_CODE = 1;
    private int UPLOAD_IMAGE_CODE = 2;
    private int PICTURE_IMAGE_CODE = 3;
    private int FILESELECT_FILE_CODE = 4;
    private AllFileFragment allFileFragment;
    private DocumentFileFragment documentFileFragment;
    private PictureFileFragment pictureFileFragment;
    private FolderFragment folderFragment;
    /**
     * Filled from intent extras in initData and may be null when an extra is absent. They are
     * handed to every fragment and to the search page, and are sent in the create-folder and
     * upload request bodies.
     */
    private String mFolderId;
    private String mDefaultGroupId;
    private String mCreateUserId;
    @Override
    public void initData() {
        // Extras "folder", "groupId" and "createId" are read under the same keys that onClick uses
        // when it starts SearchFileActivity.
        Intent intent = getIntent();
        mFolderId = intent.getStringExtra("folder");
        mDefaultGroupId = intent.getStringExtra("groupId");
        mCreateUserId = intent.getStringExtra("createId");
        titleToolBar.setText(R.string.chat_file);
        allFileFragment = new AllFileFragment();
        // Each fragment receives its IDs before it is given to the adapter, so the IDs are set
        // before the pager can show the page.
        allFileFragment.setFolderId(mFolderId,mDefaultGroupId,mCreateUserId);
        documentFileFragment = new DocumentFileFragment();
        documentFileFragment.setFolderId(mFolderId,mDefaultGroupId,mCreateUserId);
        pictureFileFragment = new PictureFileFragment();
        pictureFileFragment.setFolderId(mFolderId,mDefaultGroupId,mCreateUserId);
        folderFragment = new FolderFragment();
        folderFragment.setFolderId(mFolderId,mDefaultGroupId,mCreateUserId);
        mListFragment.add(allFileFragment);
        mListFragment.add(documentFileFragment);
        mListFragment.add(pictureFileFragment);
        mListFragment.add(folderFragment);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // The adapter takes the fragments in list order, so page position i is both
        // mListFragment.get(i) and tab i.
        TabViewpagerAdapter adapter = new TabViewpagerAdapter(getSupportFragmentManager(), mTitles, mListFragment);
        vpFile.setAdapter(adapter);
        // With four pages, an offscreen limit of 4 keeps every page's fragment alive once it has
        // been created, so moving between tabs does not rebuild a page and lose its loaded list.
        vpFile.setOffscreenPageLimit(4);
        tlFile.setTabData(mTabEntities);
        // A tab tap moves the pager, and a swipe (onPageSelected) moves the tab strip, so both
        // always show the same position.
        tlFile.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpFile.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vpFile.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tlFile.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode == UPLOAD_IMAGE_CODE) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1)
                    .compress(false)
                    .forResult(PICTURE_IMAGE_CODE);
        } else if (requestCode == UPLOAD_FILE_CODE) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 5);
        }
    }
    /**
     * These fields are written by each uplaodFile call. The callbacks read final local copies, so
     * a second upload started before the first finishes does not change the first one's request
     * body.
     */
    private String mLocalName;//本地文件名
    private String mFileName;//传到华为的名称
    private String mFileType;//本地文件类型
    private int mFileOrFilesSize;//文件大小
    private String mLoadUrl;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICTURE_IMAGE_CODE && resultCode == RESULT_OK) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            // maxSelectNum(1) in doSomeThings makes index 0 the only selection.
            mFilePath = medias.get(0).getRealPath();
            uplaodFile(mFilePath);
        }else if (requestCode == 5 && resultCode == RESULT_OK){
            Uri uri = data.getData();
            if (uri != null && uri.toString().contains("content://")) {
                String path = ContentUriUtil.getPath(mContext, uri);
                mFilePath = path;
                if (path != null) {
                    uplaodFile(path);
                }
            }
        }else if (requestCode == 2 && resultCode == 2){
            // 从搜索页返回后刷新各列表
            allFileFragment.setRefresh();
            // All four fragments are refreshed, not just the visible one, because the offscreen
            // limit keeps all of them alive.
            documentFileFragment.setRefresh();
            pictureFileFragment.setRefresh();
            folderFragment.setRefresh();
        }
    }

    /**
     * Last picked local path. uplaodFile's parameter has the same name and hides it inside that
     * method.
     */
    private String mFilePath;
    /**
     * Handles the four views whose click listeners the binding class sets up. Every listener calls
     * this same method, so the view id picks the branch.
     */
    @OnClick({R.id.backsToolBar, R.id.create_folder, R.id.iv_loadFile, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backsToolBar:
                finish();
                break;
            case R.id.ll_search:
                Intent intent = new Intent(mContext, SearchFileActivity.class);
                intent.putExtra("folder", mFolderId);
                intent.putExtra("groupId", mDefaultGroupId);
                intent.putExtra("createId", mCreateUserId);
                // Request code 2 is the one onActivityResult checks, together with result code 2,
                // before refreshing the pages.
                startActivityForResult(intent,2);
                break;
            case R.id.create_folder:
                // Create-folder dialog, dismissed by Cancel or an outside tap.
                NiceDialog.init()
                        .setLayoutId(R.layout.create_folder_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                EditText mEditName = holder.getView(R.id.editReName);
                                TextView cancelView = holder.getView(R.id.cancel);
                                TextView confirmView = holder.getView(R.id.confirm);
                                cancelView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                confirmView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A blank or whitespace-only name shows a toast and
                                        // returns before dismiss, so the dialog stays open for
                                        // another try.
                                        if (StringUtil.isSpace(mEditName.getText().toString())){
                                            ToastUtils.showShortToastCenter(mContext,"请输入文件夹名称");
                                            return;
                                        }
                                        dialog.dismiss();
                                        // The new folder's parentId is the folder this screen
                                        // shows (mFolderId), so it is created inside the current
                                        // level.
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("folderName", mEditName.getText().toString());
                                        jsonObject.put("groupId", mDefaultGroupId);
                                        jsonObject.put("parentId", mFolderId);
                                        FileMapper.createFolder(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {

                                            @Override
                                            protected void onSuccess2Bean(BaseBean bean) {
                                                // No page is refreshed directly here. The update
                                                // depends on EventBus subscribers to
                                                // EventFolderBean.
                                                EventBus.getDefault().post(new EventFolderBean());
                                            }
                                        });
                                    }
                                });
                            }
                        })
                        .setOutCancel(true)
                        .setDimAmount(0.5f)
                        .show(getSupportFragmentManager());
                break;
            case R.id.iv_loadFile:
                // Bottom sheet with no dim, offering a file upload or an image upload.
                NiceDialog.init()
                        .setLayoutId(R.layout.uplaod_file_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                TextView timeView = holder.getView(R.id.time_load);
                                LinearLayout uploadFileView = holder.getView(R.id.ll_upload_file);
                                LinearLayout uploadImageView = holder.getView(R.id.ll_upload_image);
                                ImageView closeView = holder.getView(R.id.close);
                                Calendar instance = Calendar.getInstance();
                                // Calendar.MONTH is zero-based, hence the +1. The fifth day of the
                                // third month displays as "3.5".
                                timeView.setText((instance.get(Calendar.MONTH) + 1) + "." + (instance.get(Calendar.DATE)));

                                uploadFileView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Both options ask for the same three permissions and
                                        // differ only in the request code, which is what makes
                                        // doSomeThings choose the file chooser or the gallery.
                                        ArrayList<String> permissionList = new ArrayList<>();
                                        permissionList.add(Manifest.permission.CAMERA);
                                        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        getPermissions(UPLOAD_FILE_CODE, permissionList);
                                    }
                                });
                                uploadImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        ArrayList<String> permissionList = new ArrayList<>();
                                        permissionList.add(Manifest.permission.CAMERA);
                                        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        getPermissions(UPLOAD_IMAGE_CODE, permissionList);
                                    }
                                });
                                closeView.setOnClickListener(v -> dialog.dismiss());
                            }
                        })
                        .setOutCancel(true)
                        .setDimAmount(0.0f)
                        .setGravity(Gravity.BOTTOM)
                        .setAnimStyle(R.style.BottomDialogAnimation)
                        .show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Does nothing, and shows nothing, when the path does not name an existing file. Otherwise it
     * makes two network steps in order: store the file at the URL it is given, then record it
     * against the group and folder.
     */
    private void uplaodFile(String mFilePath) {
        File file = new File(mFilePath);
        if (file.exists()) {
            String name = file.getName();
            mLocalName = name;
            // The text after the last dot is the type: "report.final.pdf" gives "pdf". A name with
            // no dot gives the whole name.
            String[] split = name.split("\\.");
            mFileType = split[split.length - 1];
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            // The remote key is a yyyy/MM/dd path followed by the device id, the current
            // milliseconds and the local extension. The millisecond value makes keys from the same
            // device unique per upload. The date and the millis come from two separate clock
            // reads.
            mFileName = TimeUtils.getTime(TimeUtils.getCurrentTimeInLong(), sdf) + "/" +
                    DeviceIdUtil.getDeviceId(mContext) + TimeUtils.getCurrentTimeInLong() + "." + mFileType;
            // The unit argument 1 is passed as is, and the result is cut to an int.
            mFileOrFilesSize = (int) FileUtils.getFileOrFilesSize(mFilePath, 1);
            final String localName = mLocalName, fileName = mFileName, fileType = mFileType;
            final int fileSize = mFileOrFilesSize;
            // Requests an upload URL, policy and signature for this key. Nothing is uploaded
            // unless this succeeds.
            FileMapper.getFile(fileName, new OkGoStringCallBack<HuaWeiObsBean>(mContext, HuaWeiObsBean.class, false) {
                @Override
                protected void onSuccess2Bean(HuaWeiObsBean bean) {
                    mLoadUrl = bean.getData().getUrl();
                    // Form-post upload: the key, access key id, policy, signature and file are
                    // sent as multipart fields to the URL returned above.
                    OkGo.<String>post(bean.getData().getUrl())     // 请求方式和请求url
                            .params("key", fileName)              // 参数,华为文件名
                            .params("AccessKeyId", AppConfig.mHuaWeiAk)
                            .params("Policy", bean.getData().getPolicy())
                            .params("Signature", bean.getData().getSignature())
                            .params("file", new File(mFilePath))  // 文件地址
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    //上传文件
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("fileName", localName);
                                    jsonObject.put("fileSize", fileSize);
                                    jsonObject.put("groupId", mDefaultGroupId);
                                    // The stored object's address is the upload URL joined to the
                                    // key with "/".
                                    jsonObject.put("original", bean.getData().getUrl() + "/" + fileName);
                                    jsonObject.put("folderId", mFolderId);
                                    jsonObject.put("type", fileType);
                                    FileMapper.uploadGroupFile(jsonObject.toString(),
                                            new OkGoStringCallBack<BaseBean>(mContext,
                                                    BaseBean.class, false) {
                                                @Override
                                                protected void onSuccess2Bean(BaseBean bean) {
                                                    // Pages refresh through EventRefreshFileBean
                                                    // subscribers, not through direct calls to the
                                                    // fragments.
                                                    EventBus.getDefault().post(new EventRefreshFileBean());
                                                }
                                            });
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // An upload failure makes no group record.
                                    super.onError(response);
                                    // Only this storage-upload failure shows a toast here. A
                                    // failure of the later group-record call is left to
                                    // OkGoStringCallBack.
                                    ToastUtils.showShortToastCenter(mContext, "上传失败");
                                }
                            });
                }
            });
        }
    }

    @Override
    public int bindLayout() {
        // Layout that holds every view bound by GroupChatFileActivity_ViewBinding.
        return R.layout.activity_group_chat_file;
    }
}
