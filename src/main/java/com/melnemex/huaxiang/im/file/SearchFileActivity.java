/*
 * Searches a group chat folder for files by name and lets the user open, download, delete or
 * rename the results. initData reads the folder, group and creator ids from the launching intent
 * and links the keyboard's search action to getData, which posts the query and replaces mFileList
 * with the response. The list adapter is built lazily after the first successful response.
 * Document taps and menu downloads first call getPermissions with a request code; doSomeThings
 * receives that code and continues the work from mTemporaryUrl or mTemporaryPos, which must be set
 * before the request.
 */
package com.melnemex.huaxiang.im.file;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.PicActivity;
import com.melnemex.huaxiang.activity.VideoActivity;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.bean.AllFileListBean;
import com.melnemex.huaxiang.im.file.adapter.AllFileAdapter;
import com.melnemex.huaxiang.im.file.adapter.FilePopAdapter;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.io.File;
import java.util.ArrayList;

public class SearchFileActivity extends BaseActivity {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.file_search)
    RecyclerView mRvSearch;
    @BindView(R.id.editSearch)
    EditText editSearch;
    /**
     * Sent unchanged as the folderId filter in every search request.
     */
    private String mFolderId;
    /**
     * The adapter wraps this same list, so code that changes it only has to call
     * notifyDataSetChanged to refresh the rows.
     */
    ArrayList<AllFileListBean.DataBean.FileListBean> mFileList = new ArrayList<>();
    AllFileAdapter adapter;
    /**
     * Replaced each time initPop runs, so dismiss calls always act on the most recently shown
     * menu.
     */
    private BubbleDialog bubbleDialog;
    private UserInfoBean userInfoBean;
    private String mCreateUserId;
    String mDefaultGroupId;
    /**
     * The menu labels. Clicks in the menu are matched by label text, so a label changed here must
     * also be changed in initPop's branches.
     */
    private ArrayList<String> mPopList = new ArrayList<>();
    /**
     * Request codes that tell doSomeThings which task to run: 1 previews a tapped document and 2
     * is the menu's download.
     */
    private  int DOWNLOAD_FILE_CODE = 1;
    private  int DOWNlOAD_FILETYPE_CODE = 2;
    /**
     * Set just before a permission request with code 1; doSomeThings reads it afterwards.
     */
    private String mTemporaryUrl;
    /**
     * Set by initPop; the code-2 download branch of doSomeThings reads the entry at this index.
     */
    private int mTemporaryPos;

    @Override
    public int bindLayout() {
        return R.layout.activity_search_file;
    }

    @Override
    public void initData() {
        titleToolBar.setText("文件搜索");
        userInfoBean = AppConfig.getUserInfo(mContext);
        Intent intent = getIntent();
        mFolderId = intent.getStringExtra("folder");
        mDefaultGroupId = intent.getStringExtra("groupId");
        mCreateUserId = intent.getStringExtra("createId");
        // Set up front, so the caller gets result code 2 however this screen is closed.
        setResult(2,new Intent());
        // Only the keyboard's search action is handled. It returns true only when a query is
        // actually sent; blank input shows a toast and returns false.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) editSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the input is checked, so it closes even when the
                // query is blank.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                if (StringUtil.isSpace(editSearch.getText().toString())) {
                    ToastUtils.showShortToastCenter(mContext, "请输入搜索内容!");
                    return false;
                }
                getData();
                return true;
            }
            return false;
        });
    }

    /**
     * Runs only from getData's first successful response, while adapter is still null. The menu
     * labels are cleared first so they cannot be added twice.
     */
    private void initAdapter() {
        mPopList.clear();
        mPopList.add("删除");
        mPopList.add("下载");
        mPopList.add("重命名");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvSearch.setLayoutManager(manager);
        adapter = new AllFileAdapter(R.layout.file_item_layout, mFileList);
        mRvSearch.setAdapter(adapter);
        // The empty view appears whenever a search returns no entries, including later searches,
        // because the adapter stays bound to mFileList.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_document_layout, null, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("查询无文件");
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Typed entries are routed by the category that FileUtils.getFileType returns.
                // Images open PicActivity with a one-element list, and video and audio both open
                // VideoActivity. A document only records its URL and asks for storage permissions
                // with code 1, and doSomeThings then downloads and opens it. Entries of any other
                // category do nothing on tap.
                if (!StringUtil.isSpace(mFileList.get(position).getType())) {
                    if (FileUtils.getFileType(mFileList.get(position).getType()).equals("图片")) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(mFileList.get(position).getOriginal());
                        Intent intent = new Intent(mContext, PicActivity.class);
                        intent.putStringArrayListExtra("list", list);
                        intent.putExtra("pos", "1");
                        startActivity(intent);
                    } else if (FileUtils.getFileType(mFileList.get(position).getType()).equals("视频")) {
                        Intent intent = new Intent(mContext, VideoActivity.class);
                        intent.putExtra("url", mFileList.get(position).getOriginal());
                        startActivity(intent);
                    } else if (FileUtils.getFileType(mFileList.get(position).getType()).equals("音频")) {
                        Intent intent = new Intent(mContext, VideoActivity.class);
                        intent.putExtra("url", mFileList.get(position).getOriginal());
                        startActivity(intent);
                    } else if (FileUtils.getFileType(mFileList.get(position).getType()).equals("文档")) {
                        mTemporaryUrl = mFileList.get(position).getOriginal();
                        ArrayList<String> list = new ArrayList<>();
                        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        getPermissions(DOWNLOAD_FILE_CODE, list);
                    }
                } else {
                    // Entries without a type are folders (category "1")
                    if (mFileList.get(position).getCategory().equals("1")) {
                        // The folder screen gets the same group and creator ids, so the same owner
                        // check can apply there.
                        Intent intent = new Intent(mContext, FolderDetailActivity.class);
                        intent.putExtra("folderId", mFileList.get(position).getFileId());
                        intent.putExtra("groupId", mDefaultGroupId);
                        intent.putExtra("createBy", mCreateUserId);
                        intent.putExtra("folderName", mFileList.get(position).getFileName());
                        startActivity(intent);
                    }
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int pos) {
                // Only the folder's creator gets the menu, and only on typed entries, so folders
                // cannot be deleted or renamed from here. The long press is reported as consumed
                // only when the menu opens.
                if(userInfoBean.getData().getUserId().equals(mCreateUserId)){
                    if (!StringUtil.isSpace(mFileList.get(pos).getType())){
                        initPop(pos,"longClick",view);
                        return true;
                    }
                }
                return false;
            }
        });
        // Child views of a row open the same menu as a long press. initPop shifts the bubble by
        // -160 for this case and by 0 for a long press.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                if(userInfoBean.getData().getUserId().equals(mCreateUserId)){
                    if (!StringUtil.isSpace(mFileList.get(pos).getType())) {
                        initPop(pos, "childClick",view);
                    }
                }
            }
        });
    }

    /**
     * A single page of up to 1000 entries is requested, filtered by folder, group and the typed
     * name. Each success replaces the whole list, so the results of an earlier search never mix
     * with a newer one.
     */
    private void getData() {
        JSONObject object = new JSONObject();
        object.put("current", 1);
        object.put("size", "1000");
        object.put("folderId", mFolderId);
        object.put("groupId", mDefaultGroupId);
        object.put("fileName", editSearch.getText().toString());
        FileMapper.getGroupChatList(object.toString(), new OkGoStringCallBack<AllFileListBean>(mContext, AllFileListBean.class, false) {
            @Override
            protected void onSuccess2Bean(AllFileListBean bean) {
                mFileList.clear();
                mFileList.addAll(bean.getData().getFileList());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    @OnClick({R.id.backsToolBar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backsToolBar:
                finish();
                break;
        }
    }

    /**
     * Records pos for the download path, then builds a fresh bubble whose content is a four-column
     * grid of the labels in mPopList.
     */
    private void initPop(int pos, String type, View view) {
        mTemporaryPos = pos;
        BubbleLayout bubbleLayout = new BubbleLayout(mContext);
        // A white bubble with radius 1 and a look length and width of 0, so no pointing tip is
        // drawn toward the clicked row.
        bubbleLayout.setBubbleColor(Color.parseColor("#FFFFFF"));
        bubbleLayout.setBubbleRadius(1);
        bubbleLayout.setLookLength(0);
        bubbleLayout.setLookWidth(0);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.rv_pop_layout, null);
        RecyclerView rvPop = contentView.findViewById(R.id.rv_pop);
        rvPop.setLayoutManager(new GridLayoutManager(mContext, 4));

        FilePopAdapter adapter = new FilePopAdapter(R.layout.pop_item_layout, mPopList);
        rvPop.setAdapter(adapter);
        // The download label does not send a request here. It asks for storage permissions with
        // code 2, and doSomeThings downloads the entry at mTemporaryPos.
        adapter.setOnItemClickListener((popAdapter, popView, position) -> {
            if (mPopList.get(position).equals("下载")) {
                ArrayList<String> list = new ArrayList<>();
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                getPermissions(DOWNlOAD_FILETYPE_CODE, list);
            } else if (mPopList.get(position).equals("删除")) {
                bubbleDialog.dismiss();
                JSONObject object = new JSONObject();
                object.put("groupId",mDefaultGroupId);
                // The entry itself is kept, so a list change before the server replies cannot
                // make the removal hit another entry.
                AllFileListBean.DataBean.FileListBean item = mFileList.get(pos);
                object.put("id",item.getFileId());
                // The row leaves the list only after the server reports success. On failure the
                // list is left as it was.
                FileMapper.deleteFile(object.toString(), new OkGoStringCallBack<BaseBean>(mContext,BaseBean.class,false) {
                    @Override
                    protected void onSuccess2Bean(BaseBean bean) {
                        mFileList.remove(item);
                        SearchFileActivity.this.adapter.notifyDataSetChanged();
                    }
                });
            } else if (mPopList.get(position).equals("重命名")) {
                bubbleDialog.dismiss();
                NiceDialog.init().setLayoutId(R.layout.rename_layout).setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView cancelView = holder.getView(R.id.cancel);
                        TextView confirmView = holder.getView(R.id.confirm);
                        TextView etName = holder.getView(R.id.editReName);
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // A blank name shows a toast and keeps the dialog open. Otherwise the
                        // dialog closes before the request is sent.
                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StringUtil.isSpace(etName.getText().toString())){
                                    ToastUtils.showShortToastCenter(mContext,"请输入文件名称!");
                                    return;
                                }
                                dialog.dismiss();
                                JSONObject object = new JSONObject();
                                // The entry is read at confirm time and captured, so the success
                                // callback renames that same object locally without another
                                // search.
                                AllFileListBean.DataBean.FileListBean item = mFileList.get(pos);
                                object.put("fileId",item.getFileId());
                                object.put("fileName",etName.getText().toString());
                                object.put("groupId",mDefaultGroupId);
                                FileMapper.updateGroupChatFile(object.toString(), new OkGoStringCallBack<BaseBean>(mContext,BaseBean.class,false) {
                                    @Override
                                    protected void onSuccess2Bean(BaseBean bean) {
                                        ToastUtils.showShortToastCenter(mContext,"修改成功!");
                                        item.setFileName(etName.getText().toString());
                                        SearchFileActivity.this.adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        });
                    }
                }).setOutCancel(true).setDimAmount(0.1f).show(getSupportFragmentManager());
            } else if (mPopList.get(position).equals("移动")) {
            }
        });

        // calBar(true) and Auto.AROUND let the library place the bubble on whichever side of the
        // clicked view has room.
        bubbleDialog = new BubbleDialog(mContext);
        bubbleDialog.addContentView(contentView)
                .setClickedView(view)
                .calBar(true)
                .setBubbleLayout(bubbleLayout)
                .setOffsetX( type.equals("longClick") ? 0 : -160 )
                .autoPosition(Auto.AROUND).show();
    }

    /**
     * Continues the work that was waiting on the permission request with this code. Both download
     * branches write into a "huaxiang" folder under external storage, which is created if it is
     * missing.
     */
    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode == DOWNLOAD_FILE_CODE) {
            File dir = new File(Environment.getExternalStorageDirectory(), "huaxiang");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The saved name is the last URL segment. For "files/docs/report.pdf" the split gives
            // [files, docs, report.pdf], so the name is "report.pdf". Java's split drops trailing
            // empty strings, so "files/docs/" gives "docs".
            String[] split = mTemporaryUrl.split("/");
            String name = split[split.length -1];
            FileMapper.downLoadFile(mTemporaryUrl, new FileCallback(dir.getAbsolutePath(), name) {
                @Override
                public void onSuccess(Response<File> response) {
                    // Rebuilds the path that FileCallback wrote to from the same folder and name,
                    // and hands it to the QbSdk file reader.
                    String fileName = dir.getAbsolutePath() + "/" + name;
                    QbSdk.openFileReader(mContext, fileName, null, new ValueCallback<String>() {

                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });

                }
            });
        } else if(requestCode == DOWNlOAD_FILETYPE_CODE){
            // Uses the entry whose menu was opened last. Images are saved through GlideUtils under
            // the lower-cased name, and every other type is downloaded as a file.
            if (FileUtils.getFileType(mFileList.get(mTemporaryPos).getType()).equals("图片")) {
                GlideUtils glideUtils = new GlideUtils(mContext);
                String[] split = mFileList.get(mTemporaryPos).getOriginal().split("/");
                String name = split[split.length - 1];
                glideUtils.savePicture(mFileList.get(mTemporaryPos).getOriginal(),
                        name.toLowerCase());
            } else {
                File dir = new File(Environment.getExternalStorageDirectory(), "huaxiang");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String[] split = mFileList.get(mTemporaryPos).getOriginal().split("/");
                String name = split[split.length - 1];
                ToastUtils.showShortToast(mContext, "开始下载...");
                // Only success is reported to the user, with a toast that shows the destination
                // folder.
                FileMapper.downLoadFile(mFileList.get(mTemporaryPos).getOriginal(), new FileCallback(dir.getAbsolutePath(), name) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        ToastUtils.showShortToast(mContext, "下载成功" + dir.getAbsolutePath());
                    }
                });
            }
        }
    }
}
