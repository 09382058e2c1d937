/*
 * Shows a paged list of the picture files in one group folder, with a pull-to-refresh and
 * load-more layout driving the requests. getData posts the page number, folder id and group id to
 * the server, keeps only entries whose type maps to "图片", and builds the adapter over the shared
 * mFileList on the first response; later responses only notify it. The folder's creator, matched
 * by comparing the current user's id with mCreateUserId, can open a bubble menu on a row to delete
 * or rename the file, and each success updates mFileList locally. setFolderId supplies the ids
 * that every request reads.
 */
package com.melnemex.huaxiang.im.file.filefragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.bean.AllFileListBean;
import com.melnemex.huaxiang.im.file.adapter.AllFileAdapter;
import com.melnemex.huaxiang.im.file.adapter.FilePopAdapter;
import com.melnemex.huaxiang.im.file.bean.EventRefreshFileBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PictureFileFragment extends BaseFragment {
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.smart_file)
    SmartRefreshLayout smartFile;

    private BubbleDialog bubbleDialog;
    private UserInfoBean userInfoBean;
    private String mFolderId;
    String mDefaultGroupId;
    /**
     * Creator id compared with the current user's id; if it is null, equals returns false and no
     * one gets the row menu.
     */
    private String mCreateUserId;

    /**
     * 1-based page number sent as "current"; refresh, the refresh event and setRefresh reset it to
     * 1, and load-more raises it.
     */
    private int mPage = 1;
    /**
     * Backing list shared by reference with the adapter, so in-place clears, adds and removes show
     * once notifyDataSetChanged is called.
     */
    ArrayList<AllFileListBean.DataBean.FileListBean> mFileList = new ArrayList<>();
    AllFileAdapter adapter;
    /**
     * Menu labels whose text initPop compares to choose an action, so changing a label here
     * changes which branch runs.
     */
    private ArrayList<String> mPopList = new ArrayList<>();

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
    protected void onInitView(Bundle save) {
        userInfoBean = AppConfig.getUserInfo(mContext);
        smartFile.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, and finishLoadMore runs as soon as the
                // request is sent rather than when its response arrives.
                mPage++;
                getData();
                smartFile.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getData();
                smartFile.finishRefresh();
            }
        });

        getData();
    }

    private void getData() {
        JSONObject object = new JSONObject();
        // Captured so the response handler checks the page it asked for, not mPage as later
        // scrolls or refreshes have changed it.
        final int requestPage = mPage;
        object.put("current", requestPage);
        // The server pages by 12 and filtering happens afterward, so a page of 12 entries holding
        // 5 pictures adds only 5 rows.
        object.put("size", "12");
        object.put("folderId", mFolderId);
        object.put("groupId", mDefaultGroupId);
        FileMapper.getGroupChatList(object.toString(), new OkGoStringCallBack<AllFileListBean>(mContext, AllFileListBean.class, false) {
            @Override
            protected void onSuccess2Bean(AllFileListBean bean) {
                // A page-1 response replaces the list; any other page appends to it.
                if (requestPage == 1) {
                    mFileList.clear();
                }
                for (int i = 0; i < bean.getData().getFileList().size(); i++) {
                    if (FileUtils.getFileType(bean.getData().getFileList().get(i).getType()).equals("图片")) {
                        mFileList.add(bean.getData().getFileList().get(i));
                    }
                }
                // The adapter is built only on the first successful response; onInitView does not
                // create it.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    private void initAdapter() {
        // Cleared first so that calling this again does not duplicate the labels.
        mPopList.clear();
        mPopList.add("删除");
        mPopList.add("下载");
        mPopList.add("重命名");

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvFile.setLayoutManager(layoutManager);
        adapter = new AllFileAdapter(R.layout.file_item_layout,mFileList);
        rvFile.setAdapter(adapter);
        // The adapter shows this view while mFileList is empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_document_layout, null, false);
        TextView tv_hint = emptyView.findViewById(R.id.tv_hint);
        tv_hint.setText("暂无图片");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the folder's creator gets the menu; returning false leaves the long click
                // unconsumed.
                if (userInfoBean.getData().getUserId().equals(mCreateUserId)){
                    initPop(position, "longClick", view);
                }
                return false;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (userInfoBean.getData().getUserId().equals(mCreateUserId)){
                    initPop(position, "childClick", view);
                }
            }
        });
    }

    /**
     * Builds a four-column bubble menu anchored to the clicked view; pos is the adapter position
     * that selects the row acted on.
     */
    private void initPop(final int pos, String clickType, View view) {
        BubbleLayout bubbleLayout = new BubbleLayout(mContext);
        bubbleLayout.setBubbleColor(Color.parseColor("#FFFFFF"));
        bubbleLayout.setBubbleRadius(1);
        bubbleLayout.setLookLength(0);
        bubbleLayout.setLookWidth(0);

        View popView = LayoutInflater.from(mContext).inflate(R.layout.rv_pop_layout, null);
        RecyclerView rvPop = popView.findViewById(R.id.rv_pop);
        rvPop.setLayoutManager(new GridLayoutManager(mContext, 4));
        FilePopAdapter popAdapter = new FilePopAdapter(R.layout.pop_item_layout, mPopList);
        rvPop.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (mPopList.get(position).equals("下载")) {

            } else if (mPopList.get(position).equals("删除")) {
                // bubbleDialog is assigned at the end of this call, before any menu item can be
                // clicked, so this dismisses the bubble that was just shown.
                bubbleDialog.dismiss();
                JSONObject object = new JSONObject();
                object.put("groupId", mDefaultGroupId);
                // The entry is captured now so the success handler removes that same object even
                // if positions shift in the meantime.
                final AllFileListBean.DataBean.FileListBean item = mFileList.get(pos);
                object.put("id", item.getFileId());
                FileMapper.deleteFile(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(BaseBean bean) {
                        // The row is removed locally by entry, with no reload from the server.
                        mFileList.remove(item);
                        adapter.notifyDataSetChanged();
                    }
                });
            } else if (mPopList.get(position).equals("重命名")) {
                bubbleDialog.dismiss();
                NiceDialog.init()
                        .setLayoutId(R.layout.rename_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                TextView tvCancel = holder.getView(R.id.cancel);
                                TextView tvConfirm = holder.getView(R.id.confirm);
                                TextView editText = holder.getView(R.id.editReName);

                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                tvConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A blank name shows a toast and leaves the dialog open.
                                        if (StringUtil.isSpace(editText.getText().toString())) {
                                            ToastUtils.showShortToastCenter(mContext, "请输入文件名称!");
                                            return;
                                        }
                                        dialog.dismiss();
                                        JSONObject object = new JSONObject();
                                        // The row is looked up by pos when confirm is pressed, not
                                        // when the menu opened.
                                        final AllFileListBean.DataBean.FileListBean item = mFileList.get(pos);
                                        object.put("fileId", item.getFileId());
                                        object.put("fileName", editText.getText().toString());
                                        object.put("groupId", mDefaultGroupId);
                                        FileMapper.updateGroupChatFile(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                            @Override
                                            protected void onSuccess2Bean(BaseBean bean) {
                                                ToastUtils.showShortToastCenter(mContext, "修改成功!");
                                                // The local name is set from the field's current
                                                // text, with no reload from the server.
                                                item.setFileName(editText.getText().toString());
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                });
                            }
                        })
                        .setOutCancel(true)
                        .setDimAmount(0.1f)
                        .show(getChildFragmentManager());
            }
        });

        bubbleDialog = new BubbleDialog(mContext);
        bubbleDialog.addContentView(popView)
                .setClickedView(view)
                .calBar(true)
                .setBubbleLayout(bubbleLayout)
                .setOffsetX(clickType.equals("longClick") ? 0 : -160)
                .autoPosition(Auto.AROUND)
                .show();
    }


    /**
     * Stores the ids that every request reads; onInitView fires the first request, so values set
     * after that reach only later requests.
     */
    public void setFolderId(String id, String defaultGroupId, String createUserId) {
        mFolderId = id;
        mDefaultGroupId = defaultGroupId;
        mCreateUserId = createUserId;
    }

    /**
     * EventBus delivers EventRefreshFileBean on the main thread, and the list reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventRefreshFileBean bean) {
        mPage = 1;
        getData();
    }

    /**
     * Performs the same page-1 reload as the event, for callers that hold the fragment.
     */
    public void setRefresh() {
        mPage = 1;
        getData();
    }
}
