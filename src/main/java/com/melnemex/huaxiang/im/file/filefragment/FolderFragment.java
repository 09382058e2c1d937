/*
 * Lists entries requested with category "1" for one group folder in a single request of up to 1000
 * entries, with pull-to-refresh, an empty state and a dialog that creates a folder. setFolderId
 * supplies the folder, group and creator ids that every request reads, so it must be called before
 * the view is initialized. getData appends the response to mFolderList, so each reload path
 * (refresh, event, setRefresh and a successful create) clears the list first. Tapping an entry
 * opens FolderDetailActivity for it, and tapping the empty view opens the create dialog.
 */
package com.melnemex.huaxiang.im.file.filefragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.im.bean.AllFileListBean;
import com.melnemex.huaxiang.im.bean.EventFolderBean;
import com.melnemex.huaxiang.im.file.FolderDetailActivity;
import com.melnemex.huaxiang.im.file.adapter.AllFolderAdapter;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FolderFragment extends BaseFragment {
    @BindView(R.id.rv_folder)
    RecyclerView rvFolder;
    @BindView(R.id.smart_folder)
    SmartRefreshLayout smartFolder;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private ArrayList<AllFileListBean.DataBean.FileListBean> mFolderList = new ArrayList<>();
    private AllFolderAdapter mAdapter;
    private String mFolderId;
    /**
     * Never changed in this class, so every request asks for page 1.
     */
    private int mPage = 1;
    private String mDefaultGroupId;
    private String mCreateUserId;
    @Override
    protected int getLayoutResource() {
        return R.layout.folder_fragment_layout;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        smartFolder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Cleared and notified before fetching because the response is appended; without
                // the clear, a refresh would duplicate every entry.
                mFolderList.clear();
                mAdapter.notifyDataSetChanged();
                getData();
                // The indicator is finished right away, not when the response arrives.
                smartFolder.finishRefresh();
            }
        });
        // The adapter must exist before getData runs, because the response handler and the refresh
        // listener both call mAdapter.
        initAdapter();
        getData();
    }
    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }
    private void getData() {

        JSONObject object = new JSONObject();
        object.put("current", mPage);
        // One large page replaces paging, so entries beyond the first 1000 are not loaded.
        object.put("size", "1000");
        object.put("folderId", mFolderId);
        object.put("groupId", mDefaultGroupId);
        object.put("category", "1");
        FileMapper.getGroupChatList(object.toString(), new OkGoStringCallBack<AllFileListBean>(mContext, AllFileListBean.class, false) {
            @Override
            protected void onSuccess2Bean(AllFileListBean data) {
                // A response with zero entries shows llEmpty and hides the list; any entry
                // reverses that.
                if (data.getData().getFileList().size() < 1) {
                    //空数据
                    llEmpty.setVisibility(View.VISIBLE);
                    rvFolder.setVisibility(View.GONE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                    rvFolder.setVisibility(View.VISIBLE);
                }
                // Appends only, which is why each caller clears the list first.
                mFolderList.addAll(data.getData().getFileList());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onInitData() {

    }


    private void initAdapter () {

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvFolder.setLayoutManager(manager);
        mAdapter = new AllFolderAdapter(R.layout.folder_item_layout, mFolderList);
        rvFolder.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, FolderDetailActivity.class);
                // Passes the clicked entry's id as the new folder id, along with the group and
                // creator ids, so the detail screen can query inside that folder.
                intent.putExtra("folderId", mFolderList.get(position).getFileId());
                intent.putExtra("groupId", mDefaultGroupId);
                intent.putExtra("createBy", mCreateUserId);
                intent.putExtra("folderName", mFolderList.get(position).getFileName());
                startActivity(intent);
            }
        });
    }

    /**
     * Must be called before the view is initialized, because onInitView sends the first request
     * with these values.
     */
    public void setFolderId (String id, String groupId, String createBy) {
        this.mFolderId = id;
        this.mDefaultGroupId = groupId;
        this.mCreateUserId = createBy;
    }
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void inform(EventFolderBean b) {
        // Clears now and refetches; the adapter is notified when the response arrives.
        mFolderList.clear();
        getData();
    }
    /**
     * Bound to llEmpty, which getData makes visible only when a response has no entries.
     */
    @OnClick(R.id.ll_empty)
    public void onClick() {

        NiceDialog.init().setLayoutId(R.layout.create_folder_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView cancelView = (TextView) holder.getView(R.id.cancel);
                        TextView confirmView = (TextView) holder.getView(R.id.confirm);
                        EditText mEditName = (EditText) holder.getView(R.id.editReName);
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Blank or whitespace-only names are rejected with a toast and the
                                // dialog stays open.
                                if (StringUtil.isSpace(mEditName.getText().toString())) {
                                    ToastUtils.showShortToastCenter(mContext, "请输入文件夹名称");
                                    return;
                                }
                                dialog.dismiss();
                                //创建文件夹
                                JSONObject object=new JSONObject();
                                object.put("folderName", mEditName.getText().toString());
                                object.put("groupId", mDefaultGroupId);
                                // The new folder is created under the folder this fragment lists.
                                object.put("parentId", mFolderId);
                                FileMapper.createFolder(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                    @Override
                                    protected void onSuccess2Bean(BaseBean data) {
                                        // Reloads after a successful create so the new folder
                                        // shows up.
                                        mFolderList.clear();
                                        getData();
                                    }
                                });
                            }
                        });

                    }
                })
                .setOutCancel(true)
                .setDimAmount(0.5f)
                .show(getChildFragmentManager());
    }

    /**
     * A public reload that clears the list and then fetches it again.
     */
    public void setRefresh () {
        mFolderList.clear();
        getData();
    }
}
