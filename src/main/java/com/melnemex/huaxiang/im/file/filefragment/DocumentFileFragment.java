/*
 * Shows a paged list of files from one group folder, keeping only entries whose type FileUtils
 * maps to "文档", with pull-to-refresh and load-more. setFolderId supplies the folder, group and
 * creator ids that every request and the permission check read, so it must be called before the
 * view is initialized. getData posts the query, then replaces or appends to mFileList, and it
 * builds the adapter on the first response. The adapter's long-click and child-click open a bubble
 * menu whose delete and rename actions call FileMapper and then update mFileList in place.
 * Event-bus events and setRefresh reload from page one.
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

public class DocumentFileFragment extends BaseFragment {
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.smart_file)
    SmartRefreshLayout smartFile;
    /**
     * Next page number to request; a value of 1 means the response replaces the list instead of
     * being appended.
     */
    private int mPage = 1;
    private String mDefaultGroupId;
    private String mFolderId;
    /**
     * Compared with the logged-in user's id; only when the two match do item clicks open the edit
     * menu.
     */
    private String mCreateUserId;
    /**
     * Backing list shared with the adapter, so every change here must be followed by a notify call
     * on adapter.
     */
    ArrayList<AllFileListBean.DataBean.FileListBean> mFileList = new ArrayList<>();
    /**
     * Holds the most recently shown menu; the delete and rename handlers dismiss it through this
     * field.
     */
    private BubbleDialog bubbleDialog;
    /**
     * Menu labels; the click handler picks an action by comparing the clicked label, so these
     * strings must match the ones tested in initPop.
     */
    private ArrayList<String> mPopList = new ArrayList<>();
    private UserInfoBean userInfoBean;
    @Override
    protected int getLayoutResource() {
        return R.layout.all_fragment_layout;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Read once here; the click handlers check its user id on each click.
        userInfoBean = AppConfig.getUserInfo(mContext);
        smartFile.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so after page 1 a load-more asks for page
                // 2 and its results are appended.
                mPage++;
                getData();
                // The indicator is finished right away, not when the response arrives.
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

    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }
    /**
     * Requests page mPage with 12 entries per page and fills mFileList from a successful response.
     */
    private void getData() {
        JSONObject object = new JSONObject();
        // Captured so the callback tests the page this request asked for, even if mPage changed
        // before the response came back.
        final int requestPage = mPage;
        object.put("current", requestPage);
        object.put("size", "12");
        object.put("folderId", mFolderId);
        object.put("groupId", mDefaultGroupId);
        FileMapper.getGroupChatList(object.toString(), new OkGoStringCallBack<AllFileListBean>(mContext, AllFileListBean.class, false) {
            @Override
            protected void onSuccess2Bean(AllFileListBean data) {
                // A page-1 response replaces the list; any later page is appended.
                if (requestPage == 1) {
                    mFileList.clear();
                }
                // Filtering happens on the client, so a page of 12 can add fewer than 12 entries,
                // or none if every entry has another type.
                for (int i = 0; i < data.getData().getFileList().size(); i++) {
                    String fileType = FileUtils.getFileType(data.getData().getFileList().get(i).getType());
                    if (fileType.equals("文档")) {
                        mFileList.add(data.getData().getFileList().get(i));
                    }
                }

                // The first successful response creates the adapter, and the RecyclerView has no
                // adapter until then; later responses only notify.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }

            }
        });

    }

    @Override
    protected void onInitData() {

    }

    /**
     * Stays null until the first response; getData uses that to decide between creating and
     * notifying.
     */
    AllFileAdapter adapter;
    private void initAdapter() {
        // Cleared first so that a repeat call does not add the three labels twice.
        mPopList.clear();
        mPopList.add("删除");
        mPopList.add("下载");
        mPopList.add("重命名");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvFile.setLayoutManager(manager);
        adapter = new AllFileAdapter(R.layout.file_item_layout, mFileList);
        rvFile.setAdapter(adapter);

        // The adapter shows this whenever mFileList is empty, for example when every fetched entry
        // was filtered out.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_document_layout, null, false);
        TextView tvHint = emptyView.findViewById(R.id.tv_hint);
        tvHint.setText("暂无文档");
        adapter.setEmptyView(emptyView);

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the folder creator gets the menu; for other users a long-click does
                // nothing.
                if (userInfoBean.getData().getUserId().equals(mCreateUserId)) {
                    initPop(position, "longClick", view);
                }

                // Returning false leaves the long-click unconsumed.
                return false;
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (userInfoBean.getData().getUserId().equals(mCreateUserId)) {
                    initPop(position, "childClick", view);
                }
            }
        });

    }
    /**
     * Builds and shows a bubble menu anchored at view for the entry at pos; type only decides the
     * horizontal offset.
     */
    private void initPop(int pos, String type, View view) {

        BubbleLayout bubbleLayout = new BubbleLayout(mContext);
        bubbleLayout.setBubbleColor(Color.parseColor("#FFFFFF"));
        bubbleLayout.setBubbleRadius(1);// 气泡圆角
        bubbleLayout.setLookLength(0);// 气泡三角形长度
        bubbleLayout.setLookWidth(0);// 气泡三角形宽度

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.rv_pop_layout, null);
        RecyclerView rv = inflate.findViewById(R.id.rv_pop);
        // Four columns, so the three labels fit on one row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        rv.setLayoutManager(manager);
        FilePopAdapter popAdapter = new FilePopAdapter(R.layout.pop_item_layout, mPopList);
        rv.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (mPopList.get(position).equals("下载")) {
                // download has no action here
            }else if (mPopList.get(position).equals("删除")) {
                bubbleDialog.dismiss();
                JSONObject object = new JSONObject();
                object.put("groupId", mDefaultGroupId);
                // The entry object is captured before the request so the success handler removes
                // that exact object even if positions shift meanwhile.
                final AllFileListBean.DataBean.FileListBean item = mFileList.get(pos);
                object.put("id", item.getFileId());
                FileMapper.deleteFile(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(BaseBean data) {
                        // Removes by object rather than by index, which keeps the right entry if
                        // the list changed while the request was pending.
                        mFileList.remove(item);
                        adapter.notifyDataSetChanged();
                    }
                });
            } else if (mPopList.get(position).equals("重命名")) {
                bubbleDialog.dismiss();
                //弹出编辑命名dialog
                NiceDialog.init().setLayoutId(R.layout.rename_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                                TextView cancelView = (TextView) holder.getView(R.id.cancel);
                                TextView confirmView = (TextView) holder.getView(R.id.confirm);
                                TextView mEtName = (TextView) holder.getView(R.id.editReName);
                                cancelView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                confirmView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Blank or whitespace-only names are rejected with a toast
                                        // and the dialog stays open.
                                        if (StringUtil.isSpace(mEtName.getText().toString())) {
                                            ToastUtils.showShortToastCenter(mContext, "请输入文件名称!");
                                            return;
                                        }
                                        dialog.dismiss();
                                        JSONObject object= new JSONObject();
                                        // Looked up when confirm is pressed, using the position
                                        // captured when the menu opened.
                                        final AllFileListBean.DataBean.FileListBean item = mFileList.get(pos);
                                        object.put("fileId", item.getFileId());
                                        object.put("fileName", mEtName.getText().toString());
                                        object.put("groupId", mDefaultGroupId);
                                        FileMapper.updateGroupChatFile(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                            @Override
                                            protected void onSuccess2Bean(BaseBean data) {
                                                ToastUtils.showShortToastCenter(mContext, "修改成功!");
                                                // Updates the local entry with the text still in the
                                                // field, so the list shows the new name without a
                                                // reload.
                                                item.setFileName(mEtName.getText().toString());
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

        // Assigned after the menu's item handler is registered, which is fine because that handler
        // reads bubbleDialog only on click. Long-click menus use no offset, while child-click
        // menus are shifted 160 to the left.
        bubbleDialog = new BubbleDialog(mContext)
                .addContentView(inflate)
                .setClickedView(view)
                .calBar(true)
                .setBubbleLayout(bubbleLayout)
                //设置弹出框的位置偏移量
                .setOffsetX(type.equals("longClick") ? 0 : -160)
                //自动定位弹出框的位置(AROUND:上下左右 ALIGN:智能 NONE:不自动定位)
                .autoPosition(Auto.AROUND)
                .show();

    }
    /**
     * Must be called before the view is initialized, because onInitView sends the first request
     * with these values.
     */
    public void setFolderId (String id, String groupId, String createUserId) {
        this.mFolderId = id;
        this.mDefaultGroupId = groupId;
        this.mCreateUserId = createUserId;
    }

    /**
     * Runs on the main thread, so the list and adapter can be touched directly; it reloads page 1,
     * which replaces the list.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void inform(EventRefreshFileBean b) {
        mPage = 1;
        getData();
    }

        /**
         * Performs the same page-1 reload as the event handler, for callers that hold the
         * fragment.
         */
        public void setRefresh() {
        mPage = 1;
        getData();
    }
}
