/*
 * Binds each regulations group row to its title, an optional edit button and a nested vertical
 * list of attached files parsed from the row's JSON files string. Tapping a file in the nested
 * list goes through openRegulationFile, which derives a local cache path from the file URL and
 * display name. If that file is already on external storage, it opens at once. Otherwise it is
 * first downloaded there while a loading dialog shows, and then opened from the download callback.
 * Opening picks the in-app document preview, the picture viewer or a generic file opener, based on
 * the extension.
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
import androidx.recyclerview.widget.OrientationHelper;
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

public class GroupRegulationsAdapter extends BaseQuickAdapter<GroupAllRegulationsBean.DataBean.RegulationsListBean, BaseViewHolder> {

    /**
     * Set once in the constructor. When true, every row shows rl_edit, whose clicks reach the
     * adapter's item child click listener through addOnClickListener.
     */
    private boolean mEdit;

    public GroupRegulationsAdapter(int layoutResId, @Nullable List<GroupAllRegulationsBean.DataBean.RegulationsListBean> data, boolean edit) {
        super(layoutResId, data);
        mEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupAllRegulationsBean.DataBean.RegulationsListBean item) {

        // A new loading dialog is made for each bound row; the click lambda captures it, and it is
        // shown only while that row's file downloads.
        Loads loads = new Loads(mContext);

        TextView title = helper.getView(R.id.title);
        RecyclerView rvRegulations = helper.getView(R.id.rv_regulations);
        RelativeLayout rlEdit = helper.getView(R.id.rl_edit);
        helper.addOnClickListener(R.id.rl_edit);

        if (mEdit) {
            rlEdit.setVisibility(View.VISIBLE);
        } else {
            rlEdit.setVisibility(View.GONE);
        }
        title.setText(item.getTitle());
        // Any exception while setting up the nested list or parsing the files JSON is caught and
        // ignored, so the row keeps its title but gets no nested adapter.
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            rvRegulations.setLayoutManager(linearLayoutManager);
            rvRegulations.setNestedScrollingEnabled(false);
            // item.getFiles() is a JSON array of RegulationsBean objects, and each one becomes a
            // row of the nested list.
            List<RegulationsBean> data = JSON.parseObject(item.getFiles(), new TypeReference<ArrayList<RegulationsBean>>() {
            });
            GroupRegulationsDetailAdapter adapter = new GroupRegulationsDetailAdapter(R.layout.regulations_detail_layout, data);
            rvRegulations.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> openRegulationFile(item, loads, adapter1, view, position));
        }catch (Exception e){
            rvRegulations.setAdapter(null);

        }

    }

    private void openRegulationFile(GroupAllRegulationsBean.DataBean.RegulationsListBean item, Loads loads, BaseQuickAdapter adapter1, View view, int position) {
        RegulationsBean regulationsBean = (RegulationsBean) adapter1.getItem(position);
        String file = regulationsBean.getFile();
        // Only non-blank URLs that contain the expected storage host and a slash go on; any other
        // tap does nothing.
        if (!StringUtil.isSpace(regulationsBean.getFile()) && file.contains("myhuaweicloud.com") && file.contains("/")) {
            String[] split = file.split("/");
            // The last path segment is the stored object name, for example abc123.pdf from
            // .../files/abc123.pdf.
            String s = split[split.length - 1];
            if (s.contains(".")) {
                // For abc123.pdf, split1[0] is abc123, used as the cache folder name, and
                // split1[1] is pdf, used as the type; a segment without a dot never reaches this
                // line.
                String[] split1 = s.split("\\.");
                File fileData;
                //去除可能会阻碍打开文件的特殊字符
                String regEx = "[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]";
                // The display name, with the characters listed above removed, becomes the local
                // file name.
                String fileName = regulationsBean.getFileName().replaceAll(regEx, "");
                // The cache path is <external storage>/Download/huaxiang/file_data/<object name
                // without extension>/<cleaned display name>, and whether it exists decides between
                // opening and downloading.
                fileData = new File(Environment.getExternalStorageDirectory(),
                        "/Download/huaxiang/file_data/" + split1[0] + "/" + fileName);
                if (fileData.exists()) {
                    //文件已经下载 直接打开
                    if (TbsFileInterfaceImpl.canOpenFileExt(split1[1])) {
                        Intent intent = new Intent(mContext, RegulationsFilePreviewActivity.class);
                        intent.putExtra("path",fileData.getAbsolutePath());
                        intent.putExtra("name",fileName);
                        intent.putExtra("type",split1[1]);
                        intent.putExtra("deptName",item.getDeptName());
                        mContext.startActivity(intent);
                    }else if (FileUtils.getFileType(split1[1]).equals("图片")){
                        ArrayList<String> arrayList = new ArrayList<>();
                        // The picture viewer is given the remote URL, not the local copy.
                        arrayList.add(regulationsBean.getFile());
                        Intent intent = new Intent(mContext, PicActivity.class);
                        intent.putStringArrayListExtra("list", arrayList);
                        intent.putExtra("pos", "1");
                        mContext.startActivity(intent);
                    }else {
                        String path = fileData.getAbsolutePath();
                        // Uri.parse on a plain path gives a URI with no scheme; FileUtils.openFile
                        // receives it together with the name.
                        Uri uri = Uri.parse(path);
                        FileUtils.openFile(mContext, fileName, uri);
                    }
                } else {
                    //文件未下载 需要下载
                    File file1 = new File(Environment.getExternalStorageDirectory(),
                            "/Download/huaxiang/file_data/" + split1[0]);
                    // mkdirs creates the per-object folder and any missing parents before the
                    // download writes into it.
                    if (!file1.exists()) {
                        file1.mkdirs();
                    }
                    // This avoids calling show again if the dialog is already up from an earlier
                    // tap.
                    if (loads != null && !loads.isShowing()) {
                        loads.show();
                    }
                    // FileCallback saves the response body as fileName inside file1, the same path
                    // checked above, so the next tap finds the file and skips the download.
                    FileCallback callback = new FileCallback(file1.getAbsolutePath(), fileName) {
                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            // On failure the dialog is closed and nothing is opened.
                            loads.dismiss();
                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            loads.dismiss();
                            File file = new File(file1.getAbsolutePath() + "/" + fileName);
                            if (file.exists()) {
                                //发送广播通知刷新图库
                                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                            }
                            // This is the same three-way choice as for a cached file, now using
                            // the freshly written path.
                            if (TbsFileInterfaceImpl.canOpenFileExt(split1[1])) {
                                Intent intent = new Intent(mContext, RegulationsFilePreviewActivity.class);
                                intent.putExtra("path",file.getAbsolutePath());
                                intent.putExtra("name",fileName);
                                intent.putExtra("type",split1[1]);
                                intent.putExtra("deptName",item.getDeptName());
                                mContext.startActivity(intent);
                            }else if (FileUtils.getFileType(split1[1]).equals("图片")){
                                ArrayList<String> arrayList = new ArrayList<>();
                                arrayList.add(regulationsBean.getFile());
                                Intent intent = new Intent(mContext, PicActivity.class);
                                intent.putStringArrayListExtra("list", arrayList);
                                intent.putExtra("pos", "1");
                                mContext.startActivity(intent);
                            }else {
                                String path = file1.getAbsolutePath() + "/" + fileName;
                                Uri uri = Uri.parse(path);
                                FileUtils.openFile(mContext, fileName, uri);
                            }
                        }
                    };
                    // Starts downloading the remote URL; the outcome arrives in the callback
                    // above.
                    FileMapper.downLoadFile(regulationsBean.getFile(), callback);
                }
            }
        }

    }
}
