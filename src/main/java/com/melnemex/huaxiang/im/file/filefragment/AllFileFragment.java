/*
 * Shows the files and folders of one group folder, fetched a page at a time from the server into
 * mFileList and listed by AllFileAdapter inside a pull-to-refresh layout. The folder, group and
 * creator ids from setFolderId go into every request and into the creator check, so they should be
 * set before onInitView starts the first load. A tap opens a picture, a player, a downloaded
 * document or a subfolder screen. The folder creator also gets a bubble popup to delete, download
 * or rename a file. Storage permission results come back through doSomeThings with a request code,
 * and mTemporaryUrl or mTemporaryPos carry the chosen item across that round trip.
 */
package com.melnemex.huaxiang.im.file.filefragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.PicActivity;
import com.melnemex.huaxiang.activity.VideoActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.bean.AllFileListBean;
import com.melnemex.huaxiang.im.bean.EventFolderBean;
import com.melnemex.huaxiang.im.file.FolderDetailActivity;
import com.melnemex.huaxiang.im.file.adapter.AllFileAdapter;
import com.melnemex.huaxiang.im.file.adapter.FilePopAdapter;
import com.melnemex.huaxiang.im.file.bean.EventRefreshFileBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllFileFragment extends BaseFragment {
    /**
     * rvFile and smartFile are assigned by AllFileFragment_ViewBinding, not in this class.
     */
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.smart_file)
    SmartRefreshLayout smartFile;
    /**
     * Page numbers start at 1. Every refresh path resets this to 1, which makes the next response
     * replace the list instead of appending to it.
     */
    private int mPage = 1;
    private String mFolderId;
    ArrayList<AllFileListBean.DataBean.FileListBean> mFileList = new ArrayList<>();
    private ArrayList<String> mPopList = new ArrayList<>();
    AllFileAdapter adapter;
    /**
     * Sent as groupId with the list, delete and rename requests, and passed on to
     * FolderDetailActivity.
     */
    String mDefaultGroupId;
    private UserInfoBean userInfoBean;
    /**
     * Compared with the logged-in user's id; only a match enables the popup on long click and
     * child click.
     */
    private String mCreateUserId;
    private BubbleDialog bubbleDialog;
    /**
     * Request codes passed to getPermissions and returned to doSomeThings: 1 opens a tapped
     * document, 2 saves the popup's item.
     */
    private int DOWNLOAD_FILE_CODE = 1;
    private int DOWNlOAD_FILETYPE_CODE = 2;
    /**
     * The tapped document URL and the popup's item position are kept here because the permission
     * round trip only returns a code.
     */
    private String mTemporaryUrl;
    private int mTemporaryPos;


    @Override
    protected int getLayoutResource() {
        return R.layout.all_fragment_layout;
    }

    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Cached once and read by the creator checks in the long-click and child-click listeners.
        userInfoBean = AppConfig.getUserInfo(mContext);
        smartFile.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is requested, then the loading indicator is finished at once,
                // without waiting for the response.
                mPage++;
                getData();
                smartFile.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                getData();
                smartFile.finishRefresh();
            }
        });
        // First load, with mPage still 1.
        getData();
    }

    private void getData() {
        JSONObject jsonObject = new JSONObject();
        // The page is captured per request so the callback decides clear-or-append by the page it
        // asked for, even if mPage has changed by the time the response arrives.
        final int requestPage = mPage;
        jsonObject.put("current", requestPage);
        // Twelve items per page, sent as a string.
        jsonObject.put("size", "12");
        jsonObject.put("folderId", mFolderId);
        jsonObject.put("groupId", mDefaultGroupId);

        FileMapper.getGroupChatList(jsonObject.toString(), new OkGoStringCallBack<AllFileListBean>(mContext, AllFileListBean.class, false) {
            @Override
            protected void onSuccess2Bean(AllFileListBean bean) {
                // Page 1 replaces the whole list; for example, a response for page 3 is appended
                // after pages 1 and 2.
                if (requestPage == 1) {
                    mFileList.clear();
                }
                mFileList.addAll(bean.getData().getFileList());
                // The adapter is built lazily on the first successful response, so until then the
                // list has neither rows nor the empty view.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    private void initAdapter() {
        // Popup labels; initPop matches the clicked label by its text, so the order only sets
        // where each appears in the grid.
        mPopList.clear();
        mPopList.add("删除");
        mPopList.add("下载");
        mPopList.add("重命名");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFile.setLayoutManager(linearLayoutManager);
        adapter = new AllFileAdapter(R.layout.file_item_layout, mFileList);
        rvFile.setAdapter(adapter);
        // The adapter shows this view while mFileList is empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_document_layout, null, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("暂无文件");
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A non-blank type marks a file, routed by its FileUtils category; a blank type is
                // treated as a folder, opened only when its category is "1".
                if (!StringUtil.isSpace(mFileList.get(position).getType())) {
                    if (FileUtils.getFileType(mFileList.get(position).getType()).equals("图片")) {
                        ArrayList<String> showPicList = new ArrayList<>();
                        showPicList.add(mFileList.get(position).getOriginal());
                        Intent picIntent = new Intent(mContext, PicActivity.class);
                        picIntent.putStringArrayListExtra("list", showPicList);
                        picIntent.putExtra("pos", "1");
                        startActivity(picIntent);
                    } else if (FileUtils.getFileType(mFileList.get(position).getType()).equals("视频")) {
                        Intent videoIntent = new Intent(mContext, VideoActivity.class);
                        videoIntent.putExtra("url", mFileList.get(position).getOriginal());
                        startActivity(videoIntent);
                    } else if (FileUtils.getFileType(mFileList.get(position).getType()).equals("音频")) {
                        Intent videoIntent = new Intent(mContext, VideoActivity.class);
                        videoIntent.putExtra("url", mFileList.get(position).getOriginal());
                        startActivity(videoIntent);
                    } else if (FileUtils.getFileType(mFileList.get(position).getType()).equals("文档")) {
                        // Documents are not opened here: the URL is kept and storage permissions
                        // are requested, and doSomeThings downloads and opens the file on
                        // DOWNLOAD_FILE_CODE. A file in any other category does nothing on tap.
                        mTemporaryUrl = mFileList.get(position).getOriginal();
                        ArrayList<String> list = new ArrayList();
                        list.add("android.permission.READ_EXTERNAL_STORAGE");
                        list.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        getPermissions(DOWNLOAD_FILE_CODE, list);
                    }
                } else {
                    if (mFileList.get(position).getCategory().equals("1")) { //文件夹
                        Intent intent = new Intent(mContext, FolderDetailActivity.class);
                        // The subfolder screen gets its folder id and name plus this fragment's
                        // group and creator ids.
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
                // Only the folder creator gets the popup, and only for files, never folders.
                // Returning false otherwise lets the long press continue to normal click handling.
                if (userInfoBean.getData().getUserId().equals(mCreateUserId) && !StringUtil.isSpace(mFileList.get(pos).getType())) {
                    initPop(pos, "longClick", view);
                    return true;
                }
                return false;
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                // Same creator-and-file check as a long click; the popup is opened with a
                // 160-pixel leftward offset (see initPop).
                if (userInfoBean.getData().getUserId().equals(mCreateUserId) && !StringUtil.isSpace(mFileList.get(pos).getType())) {
                    initPop(pos, "childClick", view);
                }
            }
        });
    }

    @Override
    public void doSomeThings(int code) {
        super.doSomeThings(code);
        if (code == DOWNLOAD_FILE_CODE) {
            // Files are saved under "huaxiang" in the external storage root; mkdirs also creates
            // any missing parent directories.
            File path = new File(Environment.getExternalStorageDirectory(), "huaxiang");
            if (!path.exists()) {
                path.mkdirs();
            }
            // The file name is the last URL segment, e.g. ".../docs/report.pdf" gives
            // "report.pdf".
            String[] strings = mTemporaryUrl.split("/");
            String filePathName = strings[strings.length - 1];
            FileMapper.downLoadFile(mTemporaryUrl, new FileCallback(path.getAbsolutePath(), filePathName) {
                @Override
                public void onSuccess(Response<File> response) {
                    // The path is rebuilt from the same directory and name given to FileCallback,
                    // so it points at the file just written, which QbSdk's reader then opens; the
                    // reader's callback value is ignored.
                    String filePath = path.getAbsolutePath() + "/" + filePathName;
                    QbSdk.openFileReader(mContext, filePath, null, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }
            });
        } else if (code == DOWNlOAD_FILETYPE_CODE) {
            // Uses the position stored by initPop. Files in the picture category are saved through
            // GlideUtils under the lowercased last URL segment; all others are downloaded into the
            // same "huaxiang" folder, with a toast on start and another giving the folder on
            // success.
            if (FileUtils.getFileType(mFileList.get(mTemporaryPos).getType()).equals("图片")) {
                GlideUtils glideUtils = new GlideUtils(mContext);
                String[] strings = mFileList.get(mTemporaryPos).getOriginal().split("/");
                String filePathName = strings[strings.length - 1];
                glideUtils.savePicture(mFileList.get(mTemporaryPos).getOriginal(), filePathName.toLowerCase());
            } else {
                File path = new File(Environment.getExternalStorageDirectory(), "huaxiang");
                if (!path.exists()) {
                    path.mkdirs();
                }
                String[] strings = mFileList.get(mTemporaryPos).getOriginal().split("/");
                String filePathName = strings[strings.length - 1];
                ToastUtils.showShortToast(mContext, "开始下载...");
                FileMapper.downLoadFile(mFileList.get(mTemporaryPos).getOriginal(), new FileCallback(path.getAbsolutePath(), filePathName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        ToastUtils.showShortToast(mContext, "下载成功" + path.getAbsolutePath());
                    }
                });
            }
        }
    }

    /**
     * Opens a bubble popup beside view for the item at pos. A type of "longClick" places it with
     * no horizontal offset, while any other value shifts it 160 pixels left. Auto.AROUND lets the
     * dialog pick the side of the view to show on.
     */
    private void initPop(int pos, String type, View view) {
        // Stored for doSomeThings, which runs after the permission request and needs to know which
        // item to save.
        mTemporaryPos = pos;
        BubbleLayout bubbleLayout = new BubbleLayout(mContext);
        // White bubble with radius 1; the look length and width are set to zero.
        bubbleLayout.setBubbleColor(Color.parseColor("#FFFFFF"));
        bubbleLayout.setBubbleRadius(1);
        bubbleLayout.setLookLength(0);
        bubbleLayout.setLookWidth(0);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.rv_pop_layout, null);
        RecyclerView rv_pop = contentView.findViewById(R.id.rv_pop);

        // Four columns hold all three labels in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rv_pop.setLayoutManager(gridLayoutManager);
        FilePopAdapter filePopAdapter = new FilePopAdapter(R.layout.pop_item_layout, mPopList);
        rv_pop.setAdapter(filePopAdapter);
        filePopAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Only storage permissions are requested here; the save runs in doSomeThings under
            // DOWNlOAD_FILETYPE_CODE.
            if (mPopList.get(position).equals("下载")) {
                ArrayList<String> list = new ArrayList();
                list.add("android.permission.READ_EXTERNAL_STORAGE");
                list.add("android.permission.WRITE_EXTERNAL_STORAGE");
                getPermissions(DOWNlOAD_FILETYPE_CODE, list);
            } else if (mPopList.get(position).equals("删除")) {
                // The bubble closes first; the local list changes only after the server confirms
                // the delete.
                bubbleDialog.dismiss();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("groupId", mDefaultGroupId);
                final AllFileListBean.DataBean.FileListBean item = mFileList.get(pos);
                jsonObject.put("id", item.getFileId());
                FileMapper.deleteFile(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(BaseBean bean) {
                        // The item is removed by entry, so a refresh before success cannot make
                        // this remove the wrong row.
                        mFileList.remove(item);
                        adapter.notifyDataSetChanged();
                    }
                });
            } else if (mPopList.get(position).equals("重命名")) {
                bubbleDialog.dismiss();
                // A blank name shows a toast and leaves the dialog open; a non-blank name closes
                // it and sends the rename.
                NiceDialog.init().setLayoutId(R.layout.rename_layout).setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView cancel = (TextView) holder.getView(R.id.cancel);
                        TextView makeSure = (TextView) holder.getView(R.id.make_sure);
                        TextView editText = (TextView) holder.getView(R.id.editReName);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        makeSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StringUtil.isSpace(editText.getText().toString())) {
                                    ToastUtils.showShortToastCenter(mContext, "请输入文件名称!");
                                } else {
                                    dialog.dismiss();
                                    JSONObject jsonObject = new JSONObject();
                                    // The item is captured when confirmed, and on success only its
                                    // local name is updated from the edit text, with no reload.
                                    final AllFileListBean.DataBean.FileListBean item = mFileList.get(pos);
                                    jsonObject.put("fileId", item.getFileId());
                                    jsonObject.put("fileName", editText.getText().toString());
                                    jsonObject.put("groupId", mDefaultGroupId);
                                    FileMapper.updateGroupChatFile(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                        @Override
                                        protected void onSuccess2Bean(BaseBean bean) {
                                            ToastUtils.showShortToastCenter(mContext, "修改成功!");
                                            item.setFileName(editText.getText().toString());
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });
                    }
                }).setOutCancel(true).setDimAmount(0.1f).show(getChildFragmentManager());

            } else if (mPopList.get(position).equals("移动")) {

            }
        });

        (bubbleDialog = new BubbleDialog(mContext))
                .addContentView(contentView)
                .setClickedView(view)
                .calBar(true)
                .setBubbleLayout(bubbleLayout)
                .setOffsetX(type.equals("longClick") ? 0 : -160)
                .autoPosition(Auto.AROUND)
                .show();
    }

    /**
     * Only stores the three ids; no data is loaded until onInitView or a refresh call.
     */
    public void setFolderId(String folderId, String groupId, String createBy) {
        mFolderId = folderId;
        mDefaultGroupId = groupId;
        mCreateUserId = createBy;
    }

    /**
     * A file-refresh event reloads from page 1, delivered on the main thread so the adapter update
     * happens there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventRefreshFileBean bean) {
        mPage = 1;
        getData();
    }

    /**
     * A folder event triggers the same page-1 reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventFolderBean folderBean) {
        mPage = 1;
        getData();
    }

    /**
     * Lets other code force the same page-1 reload.
     */
    public void setRefresh() {
        mPage = 1;
        getData();
    }
}
