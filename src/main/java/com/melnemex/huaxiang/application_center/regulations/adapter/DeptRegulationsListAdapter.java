/*
 * Lists a department's regulations; each row shows a title and a nested list of attachments parsed
 * from the item's JSON files string. Tapping an attachment builds a local path under the external
 * Download folder from the file URL and the display name. If that file already exists it is opened
 * at once; otherwise its folder is created, a loading dialog is shown and the file is downloaded
 * first. Opening chooses between the TBS reader preview, the picture viewer and
 * FileUtils.openFile, based on the extension.
 */
package com.melnemex.huaxiang.application_center.regulations.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.PicActivity;
import com.melnemex.huaxiang.application_center.regulations.activity.RegulationsFilePreviewActivity;
import com.melnemex.huaxiang.application_center.regulations.bean.GroupAllRegulationsBean;
import com.melnemex.huaxiang.application_center.regulations.bean.RegulationsBean;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeptRegulationsListAdapter extends BaseQuickAdapter<GroupAllRegulationsBean.DataBean.ChildrenBean.RegulationsListBeanX, BaseViewHolder> {

    /**
     * Department name passed to RegulationsFilePreviewActivity under the deptName extra.
     */
    private String waterName;
    /**
     * When true, each row's rl_edit area is made visible; when false, convert never touches its
     * visibility, so it keeps whatever the layout sets.
     */
    private boolean mIsEdit;

    public DeptRegulationsListAdapter(int layoutResId, @Nullable List<GroupAllRegulationsBean.DataBean.ChildrenBean.RegulationsListBeanX> data, String deptName,boolean isEdit) {
        super(layoutResId, data);
        waterName = deptName;
        mIsEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupAllRegulationsBean.DataBean.ChildrenBean.RegulationsListBeanX item) {
        // A new Loads dialog is created on each bind and captured by this row's click handler, so
        // the dialog shown during a download belongs to the row that was tapped.
        Loads loads = new Loads(mContext);
        TextView title = helper.getView(R.id.title);
        RecyclerView regulationsRv = helper.getView(R.id.rv_regulations);
        RelativeLayout rlEdit = helper.getView(R.id.rl_edit);
        title.setText(item.getTitle());
        if (mIsEdit) {
            rlEdit.setVisibility(View.VISIBLE);
        }
        // Registered even when rl_edit is not made visible; taps on it reach the adapter's
        // child-click listener with this row's position.
        helper.addOnClickListener(R.id.rl_edit);
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            regulationsRv.setLayoutManager(layoutManager);
            // Nested scrolling is turned off so the inner list moves with the outer list instead
            // of scrolling on its own.
            regulationsRv.setNestedScrollingEnabled(false);
            // item.getFiles() holds a JSON array of RegulationsBean; if parsing throws, the catch
            // below swallows it and the inner list is left without an adapter.
            List<RegulationsBean> enclosureList = JSON.parseObject(item.getFiles(), new TypeReference<ArrayList<RegulationsBean>>() {
            });
            BaseQuickAdapter adapter = new GroupRegulationsDetailAdapter(R.layout.regulations_detail_layout, enclosureList);
            regulationsRv.setAdapter(adapter);
            // Each inner list gets its own item-click listener; adapter1 is the inner adapter, so
            // position1 indexes that row's attachments.
            adapter.setOnItemClickListener((adapter1, view, position1) -> openRegulationFile(loads, adapter1, view, position1));
        } catch (Exception e) {

        }
    }

    /**
     * Opens or downloads the attachment at position1. Only file URLs that are not blank and
     * contain both myhuaweicloud.com and a slash are handled; anything else does nothing. Example:
     * a URL ending in /abc.pdf with display name Rules 2.pdf gives folder file_data/abc, local
     * name Rules2.pdf and type pdf.
     */
    private void openRegulationFile(Loads loads, BaseQuickAdapter adapter, View view, int position1) {
        RegulationsBean enclosureBean = (RegulationsBean) adapter.getItem(position1);
        String filePath = enclosureBean.getFile();
        if (!StringUtil.isSpace(enclosureBean.getFile()) && filePath.contains("myhuaweicloud.com")
                && filePath.contains("/")) {
            String[] split = filePath.split("/");
            // The last path segment is the stored name; its first dot-separated piece names the
            // local folder, and the second piece is used as the type.
            String fileName = split[split.length - 1];
            if (fileName.contains(".")) {
                String[] split1 = fileName.split("\\.");
                // Spaces, line breaks and many ASCII and full-width punctuation marks are removed
                // from the display name; the slash is among them, so the name cannot add path
                // levels.
                String name = enclosureBean.getFileName().replaceAll("[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");
                // The folder comes from the URL and the file name from the display name, so
                // attachments that match in both share one local copy.
                File file = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/"
                        + "file_data/" + split1[0] + "/" + name);
                // An existing local copy is opened straight away without any download.
                if (file.exists()) {
                    // Extensions the TBS reader accepts are previewed in
                    // RegulationsFilePreviewActivity, which receives the path, name, type and
                    // department name.
                    if (TbsFileInterfaceImpl.canOpenFileExt(split1[1])) {
                        Intent intent = new Intent(mContext, RegulationsFilePreviewActivity.class);
                        intent.putExtra("path", file.getAbsolutePath());
                        intent.putExtra("name", name);
                        intent.putExtra("type", split1[1]);
                        intent.putExtra("deptName",waterName );
                        mContext.startActivity(intent);
                    } else {
                        // Images go to PicActivity as a one-item list holding the remote URL, not
                        // the local copy.
                        if (FileUtils.getFileType(split1[1]).equals("图片")) {
                            //直接打开图片
                            List<String> imgList = new ArrayList<>();
                            imgList.add(enclosureBean.getFile());
                            Intent intent = new Intent(mContext, PicActivity.class);
                            intent.putStringArrayListExtra("list", (ArrayList<String>) imgList);
                            intent.putExtra("pos", "1");
                            mContext.startActivity(intent);
                        } else {
                            String path = file.getAbsolutePath();
                            // Other types go to FileUtils.openFile with a Uri parsed from the
                            // plain absolute path.
                            FileUtils.openFile(mContext, name, Uri.parse(path));
                        }
                    }
                } else {
                    File floader = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/"
                            + "file_data/" + split1[0]);
                    // The folder is created before the download so FileCallback can write the file
                    // into it.
                    if (!floader.exists()) {
                        floader.mkdirs();
                    }
                    // The dialog is shown only if it is not already showing, so a second tap
                    // during a download does not show it again.
                    if (loads != null && !loads.isShowing()) {
                        loads.show();
                    }
                    // FileCallback saves the response under name inside the folder; both the error
                    // and success callbacks dismiss the dialog.
                    FileMapper.downLoadFile(enclosureBean.getFile(), new FileCallback(floader.getAbsolutePath(), name) {
                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            loads.dismiss();
                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            loads.dismiss();
                            File data = new File(floader.getAbsolutePath() + "/" + name);
                            if (data.exists()) {
                                // The media-scan broadcast adds the new file to the media store so
                                // other apps can find it.
                                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(data)));
                            }
                            // After the download, the same three-way choice as for an existing
                            // file is made, using the newly written path.
                            if (TbsFileInterfaceImpl.canOpenFileExt(split1[1])) {
                                Intent intent = new Intent(mContext, RegulationsFilePreviewActivity.class);
                                intent.putExtra("path", data.getAbsolutePath());
                                intent.putExtra("name", name);
                                intent.putExtra("type", split1[1]);
                                intent.putExtra("deptName",waterName);
                                mContext.startActivity(intent);
                            } else {
                                if (FileUtils.getFileType(split1[1]).equals("图片")) {
                                    //直接打开图片
                                    List<String> imgList = new ArrayList<>();
                                    imgList.add(enclosureBean.getFile());
                                    Intent intent = new Intent(mContext, PicActivity.class);
                                    intent.putStringArrayListExtra("list", (ArrayList<String>) imgList);
                                    intent.putExtra("pos", "1");
                                    mContext.startActivity(intent);
                                } else {
                                    String path = floader.getAbsolutePath() + "/" + name;
                                    FileUtils.openFile(mContext, name, Uri.parse(path));
                                }
                            }

                        }
                    });
                }

            }
        }
    }
}
