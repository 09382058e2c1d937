/*
 * Shows one group folder's files under three tabs (全部, 文档, 图片) and lets the user create a
 * subfolder or upload a file or an image into the folder. initData reads the folder, group and
 * creator ids from the launching intent and gives them to each tab fragment. It then links the tab
 * strip and the ViewPager both ways, and asks the server for the first page of files to choose
 * between the data layout and the empty upload layout. An upload runs as a chain: a permission
 * request with a code, doSomeThings opening a picker for that code, onActivityResult turning the
 * pick into a path, then uplaodFile. uplaodFile gets a signed form from the server, posts the file
 * to storage, registers it with the group and posts EventRefreshFileBean.
 */
package com.melnemex.huaxiang.im.file;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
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
import com.melnemex.huaxiang.im.bean.AllFileListBean;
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
 * 文件夹详情  （全部、文档、图片）
 */
public class FolderDetailActivity extends BaseActivity {

    /**
     * These views are filled in by FolderDetailActivity_ViewBinding and set back to null by its
     * unbind, so they are only usable between bind and unbind.
     */
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.back_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.create_folder)
    ImageView createFolder;
    @BindView(R.id.unloadFiles)
    TextView unloadFiles;
    @BindView(R.id.editSearch_file)
    EditText editSearchFile;
    @BindView(R.id.tl_file)
    CommonTabLayout tlFile;
    @BindView(R.id.vp_file)
    ViewPager vpFile;
    @BindView(R.id.ll_Data)
    LinearLayout ll_Data;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.iv_loadFile)
    ImageView iv_loadFile;


    /**
     * Set once in initData from the intent extras; all three go to each tab fragment, and the
     * folder and group ids also go into every request body built here.
     */
    private String mFolderId, mCreateUserId, mDefaultGroupId;

    private AllFileFragment allFileFragment;
    private DocumentFileFragment documentFileFragment;
    private PictureFileFragment pictureFileFragment;
    private FolderFragment folderFragment;

    /**
     * Scratch state for the latest upload; uplaodFile overwrites these on each call.
     */
    private String mFileType, mFileName, mLocalName, mLoadUrl, mFilePath;
    private int mFileOrFilesSize;
    /**
     * These three arrays are read in parallel by tab index, so they must stay the same length, and
     * their order must match the order fragments are added to mListFragment.
     */
    private String[] mTitles = {"全部", "文档", "图片"};
    private int[] mIconSelectIds = {
            R.mipmap.message_selected_icon, R.mipmap.message_selected_icon, R.mipmap.message_selected_icon};
    private int[] mIconUnselectIds = {
            R.mipmap.message_unselected_icon, R.mipmap.message_unselected_icon, R.mipmap.message_unselected_icon};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private ArrayList<Fragment> mListFragment = new ArrayList<>();
    /**
     * Request codes 1 and 2 are handed to getPermissions and come back into doSomeThings; code 3
     * is the PictureSelector request code that onActivityResult checks.
     */
    private int UPLOAD_FILE_CODE = 1;
    private int UPLOAD_IMAGE_CODE = 2;
    private int PICTURE_IMAGE_CODE = 3;
    private int FILESELECT_FILE_CODE = 4;


    @Override
    public int bindLayout() {
        return R.layout.activity_folder_detail;
    }

    @Override
    public void initData() {
        // getStringExtra returns null for any missing extra, and that null is passed on unchanged
        // to the fragments and request bodies.
        Intent intent = getIntent();
        mFolderId = intent.getStringExtra("folderId");
        mDefaultGroupId = intent.getStringExtra("groupId");
        mCreateUserId = intent.getStringExtra("createBy");
        titleToolBar.setText(intent.getStringExtra("folderName"));

        // The add order fixes each page index: 0 is all files, 1 is documents, 2 is pictures,
        // matching mTitles.
        allFileFragment = new AllFileFragment();
        allFileFragment.setFolderId(mFolderId, mDefaultGroupId, mCreateUserId);
        documentFileFragment = new DocumentFileFragment();
        documentFileFragment.setFolderId(mFolderId, mDefaultGroupId, mCreateUserId);
        pictureFileFragment = new PictureFileFragment();
        pictureFileFragment.setFolderId(mFolderId, mDefaultGroupId, mCreateUserId);
        mListFragment.add(allFileFragment);
        mListFragment.add(documentFileFragment);
        mListFragment.add(pictureFileFragment);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        TabViewpagerAdapter adapter = new TabViewpagerAdapter(getSupportFragmentManager(), mTitles, mListFragment);
        // With only three pages, a limit of 3 keeps every page alive once created, so switching
        // tabs does not rebuild a fragment.
        vpFile.setOffscreenPageLimit(3);
        vpFile.setAdapter(adapter);

        tlFile.setTabData(mTabEntities);
        // A tab tap moves the pager, and a swipe moves the tab indicator; together the two
        // listeners keep both in step whichever one the user touches.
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

        // Page 1 of size 12, sent as strings; the response is used here only to decide which
        // layout to show.
        JSONObject object2 = new JSONObject();
        object2.put("current", "1");
        object2.put("size", "12");
        object2.put("folderId", mFolderId);
        object2.put("groupId", mDefaultGroupId);
        FileMapper.getGroupChatList(object2.toString(), new OkGoStringCallBack<AllFileListBean>(mContext, AllFileListBean.class, false) {
            @Override
            protected void onSuccess2Bean(AllFileListBean bean) {

                // The create-folder icon ends up hidden after this response in both branches.
                if (bean.getData().getFileList().size() == 0) {//全部文件夹下无文件展示上传文件布局
                    ll_Data.setVisibility(View.GONE);
                    createFolder.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);

                } else {
                    ll_Data.setVisibility(View.VISIBLE);
                    createFolder.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * The binding class routes clicks on these four ids here through debounced listeners; the two
     * upload ids share one branch, so both open the same upload sheet.
     */
    @OnClick({R.id.left_back, R.id.create_folder, R.id.unloadFiles, R.id.iv_loadFile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.unloadFiles:
            case R.id.iv_loadFile:
                // Bottom sheet with no dimming that closes on an outside touch; each option
                // dismisses it before asking for permissions.
                NiceDialog.init()
                        .setLayoutId(R.layout.uplaod_file_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                TextView time_load = (TextView) holder.getView(R.id.time_load);
                                LinearLayout ll_upload_file = (LinearLayout) holder.getView(R.id.ll_upload_file);//上传文件
                                LinearLayout ll_upload_image = (LinearLayout) holder.getView(R.id.ll_upload_image);//上传图片
                                ImageView closeDialog = (ImageView) holder.getView(R.id.close);

                                // Calendar.MONTH counts from 0, so 1 is added: on the fifth of
                                // March, MONTH is 2 and the label reads "3.5".
                                Calendar c = Calendar.getInstance();
                                time_load.setText((c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.DAY_OF_MONTH));
                                ll_upload_file.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // After this request, the file flow continues in
                                        // doSomeThings with UPLOAD_FILE_CODE.
                                        dialog.dismiss();
                                        ArrayList<String> rxPermissions = new ArrayList<>();
                                        rxPermissions.add(Manifest.permission.CAMERA);
                                        rxPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                        rxPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        getPermissions(UPLOAD_FILE_CODE, rxPermissions);

                                    }
                                });

                                ll_upload_image.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // This is the same permission set as the file option, but
                                        // it uses UPLOAD_IMAGE_CODE, so doSomeThings opens the
                                        // image gallery instead.
                                        dialog.dismiss();
                                        ArrayList<String> rxPermissions = new ArrayList<>();
                                        rxPermissions.add(Manifest.permission.CAMERA);
                                        rxPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                        rxPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        getPermissions(UPLOAD_IMAGE_CODE, rxPermissions);

                                    }
                                });

                                closeDialog.setOnClickListener(v -> dialog.dismiss());
                            }

                        })
                        .setOutCancel(true)
                        .setDimAmount(0.0f)
                        .setGravity(Gravity.BOTTOM)
                        .setAnimStyle(R.style.BottomDialogAnimation)
                        .show(getSupportFragmentManager());

                break;
            case R.id.create_folder://创建文件夹
                NiceDialog.init()
                        .setLayoutId(R.layout.create_folder_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                EditText mEditName = (EditText) holder.getView(R.id.editReName);
                                TextView cancelView = (TextView) holder.getView(R.id.cancel);
                                TextView confirmView = (TextView) holder.getView(R.id.confirm);

                                cancelView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                confirmView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A rejected name shows a toast and leaves the dialog
                                        // open; only a name that passes closes it and sends the
                                        // request.
                                        if (StringUtil.isSpace(mEditName.getText().toString())) {
                                            ToastUtils.showShortToastCenter(mContext, "请输入文件夹名称");
                                            return;
                                        }
                                        dialog.dismiss();
                                        // The new folder is created inside the current one
                                        // (parentId is mFolderId) in the same group.
                                        JSONObject object = new JSONObject();
                                        object.put("folderName", mEditName.getText().toString());
                                        object.put("groupId", mDefaultGroupId);
                                        object.put("parentId", mFolderId);
                                        FileMapper.createFolder(object.toString(), new OkGoStringCallBack<BaseBean>
                                                (mContext, BaseBean.class, false) {
                                            @Override
                                            protected void onSuccess2Bean(BaseBean bean) {
                                                // A bare EventFolderBean with folderType unset is
                                                // posted; this activity changes none of its own
                                                // views on success.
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
        }
    }

    /**
     * Acts on the codes passed to getPermissions. Code 2 opens a one-image gallery whose result
     * returns with PICTURE_IMAGE_CODE. Code 1 opens the system content picker with request code 5.
     * Any other code only reaches the super call.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode == UPLOAD_IMAGE_CODE) {
            // One image, no compression, so the picked original file is what gets uploaded.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1)
                    .compress(false)
                    .forResult(PICTURE_IMAGE_CODE);
        } else if (requestCode == UPLOAD_FILE_CODE) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");//设置类型
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 5);//文件选择返回码
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The RESULT_OK checks drop cancelled picks, so no upload starts for them.
        if (requestCode == PICTURE_IMAGE_CODE && resultCode == RESULT_OK) {
            // With maxSelectNum(1), the list holds a single item, and index 0 is the chosen image;
            // its real path is handed straight to uplaodFile.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            mFilePath = result.get(0).getRealPath();
            uplaodFile(mFilePath);
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null && uri.toString().contains("content://")) {
                mFilePath = ContentUriUtil.getPath(mContext, uri);
            } else {
                return;
            }
            uplaodFile(mFilePath);
        }
    }


    /**
     * Does nothing when the path is not an existing file. Otherwise it runs three requests in
     * sequence, and each one starts only from the previous one's success callback: fetch a signed
     * upload form, post the file to storage, then register the stored file with the group.
     */
    private void uplaodFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            // Fields are overwritten on every call; the callbacks below read the local copies
            // taken for this call.
            mLocalName = file.getName();
            // The type is the text after the last dot: "report.v2.pdf" splits into [report, v2,
            // pdf], giving "pdf"; a name with no dot gives the whole name as the type.
            String[] split = mLocalName.split("\\.");
            mFileType = split[split.length - 1];
            // The storage key has the form yyyy/MM/dd/<device id><millis>.<type>. The date and the
            // millis come from two separate getCurrentTimeInLong reads, so the two parts can
            // differ slightly.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            long currentTime = TimeUtils.getCurrentTimeInLong();
            String time = TimeUtils.getTime(currentTime, simpleDateFormat);
            mFileName = time + "/" + DeviceIdUtil.getDeviceId(mContext) + TimeUtils.getCurrentTimeInLong() + "." + mFileType;
            mFileOrFilesSize = (int) FileUtils.getFileOrFilesSize(filePath, 1);
            final String localName = mLocalName, fileName = mFileName, fileType = mFileType;
            final int fileSize = mFileOrFilesSize;

            // The form's URL, policy and signature are needed by the post below, so the post can
            // only start inside this success callback.
            FileMapper.getFile(fileName, new OkGoStringCallBack<HuaWeiObsBean>(mContext, HuaWeiObsBean.class, false) {
                @Override
                protected void onSuccess2Bean(HuaWeiObsBean bean) {
                    mLoadUrl = bean.getData().getUrl();

                    // Form upload to the returned URL with the key and signing fields beside the
                    // file. The key must equal fileName, because the stored address registered
                    // below is built from the same string.
                    OkGo.<String>post(bean.getData().getUrl())
                            .params("key", fileName)
                            .params("AccessKeyId", AppConfig.mHuaWeiAk)
                            .params("Policy", bean.getData().getPolicy())
                            .params("Signature", bean.getData().getSignature())
                            .params("file", new File(filePath))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(com.lzy.okgo.model.Response<String> response) {

                                    // Registers the upload with the group: original is the upload
                                    // URL plus "/" plus the key, fileName keeps the user's own
                                    // file name, and type is the extension taken above.
                                    JSONObject object = new JSONObject();
                                    object.put("fileName", localName);
                                    object.put("fileSize", fileSize);
                                    object.put("groupId", mDefaultGroupId);
                                    object.put("original", bean.getData().getUrl() + "/" + fileName);
                                    object.put("folderId", mFolderId);
                                    object.put("type", fileType);
                                    FileMapper.uploadGroupFile(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                        @Override
                                        protected void onSuccess2Bean(BaseBean bean) {
                                            // Once a file is registered, the folder is no longer
                                            // empty, so the data layout replaces the empty one and
                                            // EventRefreshFileBean tells listeners to reload.
                                            ll_Data.setVisibility(View.VISIBLE);
                                            createFolder.setVisibility(View.GONE);
                                            ll_empty.setVisibility(View.GONE);
                                            EventBus.getDefault().post(new EventRefreshFileBean());
                                        }
                                    });
                                }

                                @Override
                                public void onError(com.lzy.okgo.model.Response<String> response) {
                                    super.onError(response);
                                    // Only a failed storage post shows this toast; the
                                    // registration step is not attempted after it.
                                    ToastUtils.showShortToastCenter(mContext, "上传失败");
                                }
                            });

                }
            });
        }
    }
}
