/*
 * Edits one existing regulations record. initData reads the record id and team id from the
 * launching Intent, then requests the record's detail and the list of teams the user manages under
 * the "regulations_manager" key. The detail callback fills the team, department and title views
 * and builds the attachment list (regulationsList) plus its adapter; later uploads append to that
 * same list, and saving sends it back as JSON. Choosing a team clears the department, and a
 * department can only be picked once a team is set. Request code 2 is shared by the department
 * picker and the chat-file picker; only the result code tells them apart.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.PicActivity;
import com.melnemex.huaxiang.adapter.DialogGroupAdapter;
import com.melnemex.huaxiang.application_center.regulations.adapter.EnclosureAdapter;
import com.melnemex.huaxiang.application_center.regulations.bean.RegulationsBean;
import com.melnemex.huaxiang.application_center.regulations.bean.RegulationsDetailBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.AllGroupBean;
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
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Screen state lives in the m-prefixed fields: the selected team and department ids and names, the
 * attachment list and the upload bookkeeping fields. The click handlers, the network callbacks and
 * onActivityResult all read and change these fields, and saving reads them at that moment.
 */
public class EditRegulationsDetailActivity extends BaseActivity {

    @BindView(io.rong.imkit.R.id.content)
    LinearLayout content;
    @BindView(R.id.back)
    RelativeLayout backsToolBar;
    @BindView(R.id.title)
    TextView titleToolBar;
    @BindView(R.id.rl_group)
    RelativeLayout rlGroup;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.rl_dept)
    RelativeLayout rlDept;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.et_title)
    EditText editTitle;
    @BindView(R.id.rv_regulations)
    RecyclerView mRvRegulations;
    @BindView(R.id.upload)
    LinearLayout upload;
    @BindView(R.id.ensure)
    TextView ensure;
    @BindView(R.id.operate)
    CardView operate;
    //当前选中的团队ID
    private String mSelectedGroupId;
    //当前选中的团队名
    private String mSelectedGroupName;
    //当前选中的部门ID
    private String mSelectedDeptId;
    //当前选中的部门名
    private String mSelectedDeptName;
    /**
     * Teams the user may manage. getAuthorityTeam or the team-row click fills it. The team
     * dialog's adapter is built on this same list, so the dialog's selected flags are set directly
     * on these objects.
     */
    private ArrayList<AllGroupBean.DataBean> mList = new ArrayList<>();
    //选择本地文件的权限请求码
    private int UPFILELOAD = 2;
    //本地全限定名称
    private String mFilePath;
    //本地文件名
    private String mLocalName;
    //文件类型
    private String mFileType;
    //服务器地址
    private String mLoadUrl;
    //文件名称
    private String mFileName;
    /**
     * Loading dialog, created in initData. It is shown before an attachment download or an upload
     * and dismissed in their callbacks.
     */
    private Loads mLoads;
    private EnclosureAdapter adapter;
    //规章制度ID
    private String mRegulationsId;
    /**
     * Attachment list, starting empty and replaced when the detail request succeeds. The adapter
     * wraps this exact instance, so the remove, add and notifyDataSetChanged calls elsewhere act on
     * what is displayed and what is saved.
     */
    private ArrayList<RegulationsBean> regulationsList = new ArrayList<>();
    /**
     * Team id from the launching Intent. Changing the team never changes it, and the delete
     * request sends this value as teamId.
     */
    private String mGroupId;
    /**
     * Static handle to the live instance, set in initData and cleared in onDestroy. The public
     * setDeptId method can be reached through it.
     */
    public static EditRegulationsDetailActivity mActivity;
    @BindView(R.id.delte)
    TextView delte;

    /**
     * 获取规章制度数据
     */
    private void getRegulationsData() {
        JSONObject object = new JSONObject();
        object.put("id", mRegulationsId);
        // The callback is typed to RegulationsDetailBean, so onSuccess2Bean receives the parsed
        // response. The last constructor argument is true here, while the upload-URL request
        // passes false.
        GroupMapper.getRegulationsDetail(object.toString(),
                new OkGoStringCallBack<RegulationsDetailBean>(mContext, RegulationsDetailBean.class, true) {
                    @Override
                    protected void onSuccess2Bean(RegulationsDetailBean bean) {
                        try {
                            // The server's team and department now replace the team id seeded from
                            // the Intent. Both names are also stored, so the pickers can pass the
                            // current choice along.
                            mSelectedGroupId = bean.getData().getTeamId();
                            groupName.setText(bean.getData().getTeamName());
                            mSelectedGroupName = bean.getData().getTeamName();
                            tvDept.setText(bean.getData().getDeptName());
                            tvDept.setTextColor(getResources().getColor(R.color.colorBlack_333333));
                            mSelectedDeptId = bean.getData().getDeptId();
                            mSelectedDeptName = bean.getData().getDeptName();
                            editTitle.setText(bean.getData().getTitle());
                            // The files field arrives as a JSON array in string form and is parsed
                            // into RegulationsBean objects. Saving writes it back in the same
                            // string form.
                            ArrayList<RegulationsBean> files = JSON.parseObject(bean.getData().getFiles(), new TypeReference<ArrayList<RegulationsBean>>() {
                            });
                            regulationsList = files != null ? files : new ArrayList<>();
                            LinearLayoutManager manager = new LinearLayoutManager(mContext);
                            manager.setOrientation(RecyclerView.VERTICAL);
                            mRvRegulations.setLayoutManager(manager);
                            // The adapter is created only here. uploadFile calls
                            // adapter.notifyDataSetChanged only once this callback has created it.
                            adapter = new EnclosureAdapter(R.layout.upload_enclosure_item_layout, regulationsList);
                            mRvRegulations.setAdapter(adapter);
                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                @SuppressLint("NotifyDataSetChanged")
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Only a tap on the item's close view removes an attachment,
                                    // and only from the local list. The server changes when ensure
                                    // saves the shortened list.
                                    if (view.getId() == R.id.close) {
                                        regulationsList.remove(position);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            // Tapping an attachment opens it. A cached local copy is used when one
                            // exists; otherwise the file is downloaded first and then opened.
                            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                                RegulationsBean regulationsBean = (RegulationsBean) baseQuickAdapter.getItem(position);
                                String file = regulationsBean.getFile();
                                // Only file URLs that contain the checked host substring are
                                // handled; any other tap does nothing.
                                if (!StringUtil.isSpace(regulationsBean.getFile()) && file.contains("myhuaweicloud.com")) {
                                    if (file.contains("/")) {
                                        // Takes the last path segment as the stored name. For
                                        // example, ".../dir/report.pdf" gives s = "report.pdf",
                                        // then i = ["report", "pdf"]. A name like "a.b.pdf" gives
                                        // i[0] = "a" and i[1] = "b", because only the first two
                                        // parts are used.
                                        String[] data = file.split("/");
                                        String s = data[data.length - 1];
                                        if (s.contains(".")) {
                                            //得到文件名和文件类型
                                            String[] i = s.split("\\.");
                                            //去除特殊字符
                                            String regEx = "[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]";
                                            // The display name with the listed punctuation and
                                            // space characters removed. It becomes the local file
                                            // name and the name shown in the preview.
                                            String fileName = regulationsBean.getFileName().replaceAll(regEx, "");
                                            // Cache layout: external
                                            // storage/Download/huaxiang/file_data/<i[0]>/<cleaned
                                            // name>. The "report.pdf" example is cached under
                                            // file_data/report/.
                                            File myFile = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/" + i[0] + "/" + fileName);
                                            if (myFile.exists()) {
                                                // Extensions that TbsFileInterfaceImpl can open go
                                                // to RegulationsFilePreviewActivity with the path,
                                                // name, type and a department label.
                                                if (TbsFileInterfaceImpl.canOpenFileExt(i[1])) {
                                                    Intent intent = new Intent(mContext, RegulationsFilePreviewActivity.class);
                                                    intent.putExtra("path", myFile.getAbsolutePath());
                                                    intent.putExtra("name", fileName);
                                                    intent.putExtra("type", i[1]);
                                                    // If the department view still shows the "请选择部门"
                                                    // placeholder, the team name is sent as deptName
                                                    // instead.
                                                    intent.putExtra("deptName", (tvDept.getText().toString().equals("请选择部门") ? groupName : tvDept).getText().toString());
                                                    mContext.startActivity(intent);
                                                } else {
                                                    // Images open in PicActivity with the remote URL,
                                                    // not the cached file. Any other type goes to
                                                    // FileUtils.openFile with the local path.
                                                    if (FileUtils.getFileType(i[1]).equals("图片")) {
                                                        ArrayList<String> imgRes = new ArrayList<>();
                                                        imgRes.add(regulationsBean.getFile());
                                                        Intent intent = new Intent(mContext, PicActivity.class);
                                                        intent.putStringArrayListExtra("list", imgRes);
                                                        intent.putExtra("pos", "1");
                                                        mContext.startActivity(intent);
                                                    } else {
                                                        String filePath = myFile.getAbsolutePath();
                                                        FileUtils.openFile(mContext, fileName, Uri.parse(filePath));
                                                    }
                                                }
                                            } else {
                                                // No cached copy yet, so the target folder is
                                                // created first; the FileCallback then writes into
                                                // it.
                                                File file1 = new File(Environment.getExternalStorageDirectory(),
                                                        "/Download/huaxiang/file_data/" + i[0]);
                                                if (!file1.exists()) {
                                                    file1.mkdirs();
                                                }
                                                // mLoads is null-checked and only shown if not
                                                // already visible, so one dialog covers the
                                                // download.
                                                if (null != mLoads) {
                                                    if (!mLoads.isShowing()) {
                                                        mLoads.show();
                                                    }
                                                }
                                                // FileCallback saves the response body as
                                                // file1/fileName, the same path the cache check
                                                // looks for on the next tap.
                                                FileMapper.downLoadFile(regulationsBean.getFile(), new FileCallback(file1.getAbsolutePath(), fileName) {
                                                    @Override
                                                    public void onError(Response<File> response) {
                                                        super.onError(response);
                                                        // The loading dialog is dismissed on error, and
                                                        // nothing is opened.
                                                        mLoads.dismiss();
                                                    }

                                                    @Override
                                                    public void onSuccess(Response<File> response) {
                                                        mLoads.dismiss();
                                                        // Rebuilds the expected path rather than using
                                                        // response.body(). The file is opened only through
                                                        // the same type branches used for a cached copy.
                                                        File files = new File(file1.getAbsolutePath() + "/" + fileName);
                                                        if (files.exists()) {
                                                            // Sends a media-scan broadcast for the new file.
                                                            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(files)));
                                                        }
                                                        if (TbsFileInterfaceImpl.canOpenFileExt(i[1])) {
                                                            Intent intent = new Intent(mContext, RegulationsFilePreviewActivity.class);
                                                            intent.putExtra("path", files.getAbsolutePath());
                                                            intent.putExtra("name", fileName);
                                                            intent.putExtra("type", i[1]);
                                                            intent.putExtra("deptName", (tvDept.getText().toString().equals("请选择部门") ? groupName : tvDept).getText().toString());
                                                            mContext.startActivity(intent);
                                                        } else {
                                                            if (FileUtils.getFileType(i[1]).equals("图片")) {
                                                                ArrayList<String> imgRes = new ArrayList<>();
                                                                imgRes.add(regulationsBean.getFile());
                                                                Intent intent = new Intent(mContext, PicActivity.class);
                                                                intent.putStringArrayListExtra("list", imgRes);
                                                                intent.putExtra("pos", "1");
                                                                mContext.startActivity(intent);
                                                            } else {
                                                                String filePash = file1.getAbsolutePath() + "/" + fileName;
                                                                FileUtils.openFile(mContext, fileName, Uri.parse(filePash));
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Any exception while binding the detail or building the list is logged
                            // and ends the callback. The screen then keeps whatever was already
                            // set.
                            Log.e("EditRegulationsDetail", "bind regulations detail failed", e);
                            return;
                        }
                    }
                });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_regulations_detail;
    }

    @Override
    public void initData() {
        // The static handle is set before any request starts, so setDeptId is reachable as soon as
        // the screen is initialised.
        mActivity = this;
        mLoads = new Loads(mContext);
        titleToolBar.setText("编辑规章制度");
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("groupId");
        // Seeds the selected team from the Intent, so getAuthorityTeam can mark it even if its
        // response arrives before the detail response.
        mSelectedGroupId = mGroupId;
        mRegulationsId = intent.getStringExtra("id");
        // The two requests run independently; neither waits for the other.
        getRegulationsData();
        getAuthorityTeam();
    }

    /**
     * 获取有权限的团队
     */
    private void getAuthorityTeam() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("str", "regulations_manager");
        // "regulations_manager" scopes the request to teams where the user holds that permission.
        GroupMapper.getGroupByMyManage(jsonObject.toString(), new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, true) {
            @Override
            protected void onSuccess2Bean(AllGroupBean bean) {
                // Marks at most one team as selected: the first whose teamId equals the current
                // selection. If no team is selected, nothing is marked.
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (!StringUtil.isSpace(mSelectedGroupId) && mSelectedGroupId.equals(bean.getData().get(i).getTeamId())) {
                        bean.getData().get(i).setSelected(true);
                        break;
                    }
                }
                // Replaces the list contents rather than the list object, because the dialog
                // adapter may hold a reference to it.
                mList.clear();
                mList.addAll(bean.getData());
            }
        });
    }

    @Override
    /**
     * 权限请求之后回调
     */
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        // Runs after BaseActivity's permission request for UPFILELOAD (2) completes. It opens the
        // system picker for any openable file under request code 3.
        if (requestCode == UPFILELOAD) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Request code 3 is handled by the third branch of onActivityResult.
            startActivityForResult(intent, 3);
        }
    }

    @Override
    //跳转回之后在获得结果后进行相关的操作
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 with result 2 comes from SelectDepartmentActivity. An empty selectedId
        // leaves the current department unchanged.
        if (requestCode == 2 && resultCode == 2) {
            if (!StringUtil.isSpace(data.getStringExtra("selectedId"))) {
                mSelectedDeptId = data.getStringExtra("selectedId");
                mSelectedDeptName = data.getStringExtra("selectedName");
                tvDept.setText(mSelectedDeptName);
                tvDept.setTextColor(getResources().getColor(R.color.colorBlack_333333));
            }
        } else if (requestCode == 2 && resultCode == 3) {
            // Request code 2 with result 3 comes from ChatFileActivity. The chosen file arrives as
            // a string in the "data" extra.
            String data1 = data.getStringExtra("data");
            if (data1.contains("file://")) {
                String replace = data1.replaceAll("file://", "");
                if (replace.contains("/")) {
                    String[] s = replace.split("/");
                    String s1 = Environment.getExternalStorageDirectory() + "/Download/huaxiang/file_data/" + s[s.length - 1];
                    // mFilePath is set to the copy before uploadFile is called, because the upload
                    // reads mFilePath, not its argument.
                    FileUtils.copyFile(replace, s1);
                    mFilePath = s1;
                    uploadFile(s1);
                }
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            //外部文件存储
            Uri uri = data.getData();
            if (uri != null && uri.toString().contains("content://")) {
                mFilePath = ContentUriUtil.getFileAbsolutePath(mContext, uri);
                if (mFilePath != null) {
                    uploadFile(mFilePath);
                }
            } else if (uri != null) {
                mFilePath = uri.getPath();
                uploadFile(uri.getPath());
            }
        }
    }

    @OnClick({R.id.back, R.id.rl_group, R.id.rl_dept, R.id.upload, R.id.delte, R.id.ensure})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Back, team, department, upload, delete and ensure all go through this one switch.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.delte:
                if (StringUtil.isFastClick()) {
                    // Delete asks for confirmation first. Confirm dismisses the dialog and then
                    // sends the delete request.
                    NiceDialog.init().setLayoutId(R.layout.base_dialog_layout).setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            TextView content = holder.getView(io.rong.imkit.R.id.content);
                            TextView cancel = holder.getView(R.id.cancel);
                            TextView confirm = holder.getView(R.id.ensure);
                            content.setText("是否删除该规章制度");
                            cancel.setText("取消");
                            confirm.setText("确定");
                            confirm.setTextColor(mContext.getResources().getColor(R.color.colorRed_F6382B));
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    JSONObject object = new JSONObject();
                                    object.put("id", mRegulationsId);
                                    // Deletion uses the record id and the team id from the Intent,
                                    // even if the user picked another team.
                                    object.put("teamId", mGroupId);
                                    GroupMapper.deleteRegulations(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                                        @Override
                                        protected void onSuccess2Bean(BaseBean bean) {
                                            ToastUtils.showShortToastCenter(mContext, "已删除");
                                            Intent intent = new Intent();
                                            intent.putExtra("groupId", mSelectedGroupId);
                                            // On success both delete and update return result code
                                            // 2 with the currently selected team id, then finish.
                                            setResult(2, intent);
                                            finish();
                                        }
                                    });
                                }
                            });
                        }
                    }).setOutCancel(true).setDimAmount(0.5f).show(getSupportFragmentManager());
                }
                break;
            case R.id.rl_group:
                if (StringUtil.isFastClick()) {
                    // If the team list is still empty, it is fetched again before the dialog
                    // opens. This path does not mark any team as selected.
                    if (mList.size() == 0) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("str", "regulations_manager");
                        GroupMapper.getGroupByMyManage(jsonObject.toString(), new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, true) {
                            @Override
                            protected void onSuccess2Bean(AllGroupBean bean) {
                                mList.clear();
                                mList.addAll(bean.getData());
                                initDialog();
                            }
                        });
                    } else {
                        initDialog();
                    }
                }
                break;
            case R.id.rl_dept:
                //到部门里面去选择
                if (StringUtil.isSpace(mSelectedGroupId)) {
                    // A department can only be chosen within a team, so the picker is blocked
                    // until a team is set.
                    ToastUtils.showShortToastCenter(mContext, "请选择团队");
                    return;
                }
                // The current department is passed so the picker can start from it. The result
                // comes back as request 2 with result 2.
                Intent intent = new Intent(mContext, SelectDepartmentActivity.class);
                intent.putExtra("groupId", mSelectedGroupId);
                if (!StringUtil.isSpace(mSelectedDeptId)) {
                    intent.putExtra("selectedId", mSelectedDeptId);
                    intent.putExtra("selectedName", mSelectedDeptName);
                }
                // Request code 2 is shared with the chat-file picker; onActivityResult separates
                // them by result code (2 or 3).
                startActivityForResult(intent, 2);
                break;
            case R.id.upload:
                if (StringUtil.isFastClick()) {
                    NiceDialog.init().setLayoutId(R.layout.choose_file_dialog_layout).setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            TextView chatFile = holder.getView(R.id.chat_file);
                            TextView localFile = holder.getView(R.id.local_file);
                            chatFile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(mContext, ChatFileActivity.class);
                                    // Shares request code 2 with the department picker.
                                    // ChatFileActivity is expected to answer with result code 3.
                                    startActivityForResult(intent, 2);
                                }
                            });
                            localFile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    ArrayList<String> per = new ArrayList<>();
                                    per.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                    per.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    // Local files need storage permissions first. The picker opens
                                    // later in doSomeThings, once the request for UPFILELOAD
                                    // completes.
                                    getPermissions(UPFILELOAD, per);
                                }
                            });
                        }
                    }).setOutCancel(true).setDimAmount(0.5f).setGravity(Gravity.CENTER).show(getSupportFragmentManager());
                }
                break;
            case R.id.ensure:
                // Checks run in this order: team, department, non-blank title, at least one
                // attachment. The first failure shows a toast and stops.
                if (StringUtil.isSpace(mSelectedGroupId)) {
                    ToastUtils.showShortToastCenter(mContext, "请选择团队");
                    return;
                }
                if (StringUtil.isSpace(mSelectedDeptId)) {
                    ToastUtils.showShortToastCenter(mContext, "请选择部门");
                    return;
                }
                // Validation trims spaces with StringUtil.removeSpace, but the title is sent
                // unmodified.
                if (StringUtil.isSpace(StringUtil.removeSpace(editTitle.getText().toString()))) {
                    ToastUtils.showShortToastCenter(mContext, "请输入标题");
                    return;
                }
                // The list comes only from the detail response; an empty list blocks saving.
                if (regulationsList.size() <= 0) {
                    ToastUtils.showShortToastCenter(mContext, "请选择规章制度");
                    return;
                }
                JSONObject object = new JSONObject();
                object.put("id", mRegulationsId);
                object.put("teamId", mSelectedGroupId);
                object.put("files", JSON.parseArray(JSON.toJSONString(regulationsList)).toJSONString());
                object.put("deptId", mSelectedDeptId);
                object.put("title", editTitle.getText().toString());
                GroupMapper.updateRegulations(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                    @Override
                    protected void onSuccess2Bean(BaseBean bean) {
                        ToastUtils.showShortToastCenter(mContext, "修改成功!");
                        Intent intent = new Intent();
                        intent.putExtra("groupId", mSelectedGroupId);
                        setResult(2, intent);
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * 初始化选择dialog
     */
    private void initDialog() {
        NiceDialog.init().setLayoutId(R.layout.selected_thinktank_group_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                RecyclerView view = holder.getView(R.id.rv_dialog);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(RecyclerView.VERTICAL);
                view.setLayoutManager(manager);
                view.setNestedScrollingEnabled(false);
                // The dialog adapter shares mList, so the selected flags set below show up on the
                // next bind.
                DialogGroupAdapter adapter = new DialogGroupAdapter(R.layout.dialog_group_layout, mList);
                view.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        //切换到新团队之后，清空部门的职位逻辑
                        for (int i = 0; i < mList.size(); i++) {
                            // Clears every flag before marking the tapped team, so exactly one
                            // team is selected.
                            mList.get(i).setSelected(false);
                        }
                        mList.get(position).setSelected(true);
                        adapter.notifyDataSetChanged();
                        mSelectedGroupId = mList.get(position).getTeamId();
                        mSelectedGroupName = mList.get(position).getTeamName();
                        groupName.setText(mList.get(position).getTeamName());
                        groupName.setTextColor(getResources().getColor(R.color.colorBlack_333333));
                        // A new team invalidates the old department. The id is emptied, so ensure
                        // and the department row both see "no department" until a new one is
                        // picked.
                        mSelectedDeptId = "";
                        mSelectedDeptName = "";
                        tvDept.setText("请选择部门");
                        tvDept.setTextColor(getResources().getColor(R.color.color_999999));
                        dialog.dismiss();
                    }
                });
            }
        }).setOutCancel(true).setDimAmount(0.5f).setGravity(Gravity.BOTTOM).show(getSupportFragmentManager());
    }

    /**
     * 上传文件
     */
    private void uploadFile(String filePath) {
        // Does nothing for a path that does not exist, and no loading dialog is shown in that
        // case.
        final File file1 = new File(filePath);
        if (file1.exists()) {
            mLocalName = file1.getName();
            // The text after the last dot becomes the type: "notes.txt" gives "txt". A name with
            // no dot uses the whole name as its type.
            String[] s = mLocalName.split("\\.");
            mFileType = s[s.length - 1];
            SimpleDateFormat time = new SimpleDateFormat("yyyy/MM/dd");
            // Object key format: the current date as yyyy/MM/dd folders, then "/", the device id,
            // the current millis and the extension, e.g. <date folders>/<deviceId><millis>.txt.
            mFileName = TimeUtils.getTime(TimeUtils.getCurrentTimeInLong(), time)
                    + "/" + DeviceIdUtil.getDeviceId(mContext) + TimeUtils.getCurrentTimeInLong() + "." + mFileType;
            // Shown before the first request. The upload's onFinish or the URL request's onError
            // dismisses it.
            if (!mLoads.isShowing()) {
                mLoads.show();
            }
            //上传
            FileMapper.getFile(mFileName, new OkGoStringCallBack<HuaWeiObsBean>(mContext, HuaWeiObsBean.class, false) {
                @Override
                protected void onSuccess2Bean(HuaWeiObsBean bean) {
                    // The response gives the upload URL and signing values. The URL is kept in
                    // mLoadUrl to build the attachment link later.
                    mLoadUrl = bean.getData().getUrl();
                    // Multipart form POST carrying the key, access key id, policy, signature and
                    // file. The file is read from mFilePath, which callers set to the same path as
                    // filePath.
                    OkGo.<String>post(bean.getData().getUrl())
                            .params("key", mFileName)
                            .params("AccessKeyId", bean.getData().getAk())
                            .params("Policy", bean.getData().getPolicy())
                            .params("Signature", bean.getData().getSignature())
                            .params("file", new File(mFilePath))
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    ToastUtils.showShortToastCenter(mContext, "上传失败");
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    // onFinish runs after success or error, so the dialog is
                                    // dismissed once the form upload ends.
                                    if (mLoads.isShowing()) {
                                        mLoads.dismiss();
                                    }
                                }

                                @SuppressLint({"NotifyDataSetChanged", "SimpleDateFormat"})
                                @Override
                                public void onSuccess(Response<String> response) {
                                    RegulationsBean regulationsBean = new RegulationsBean();
                                    regulationsBean.setFileName(mLocalName);
                                    // The stored link is the upload URL plus "/" plus the
                                    // generated key. The display name keeps the original local
                                    // file name.
                                    regulationsBean.setFile(mLoadUrl + "/" + mFileName);
                                    regulationsBean.setFileLocalPath(mFilePath);
                                    regulationsBean.setCreateFileTime(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                                    // Appends to the list the adapter shows, and the next save
                                    // sends it with the other attachments.
                                    regulationsList.add(regulationsBean);
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                }

                @Override
                public void onError(Response<String> response) {
                    // If the upload URL cannot be fetched, the dialog is dismissed and no form
                    // upload starts.
                    super.onError(response);
                    if (mLoads.isShowing()) {
                        mLoads.dismiss();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle so it no longer points at a destroyed screen.
        if (null != mActivity) {
            mActivity = null;
        }
    }

    /**
     * Applies a department chosen elsewhere, just like the department-picker result in
     * onActivityResult. It assumes the selected team is already set.
     */
    public void setDeptId(String deptId, String deptName) {
        mSelectedDeptId = deptId;
        mSelectedDeptName = deptName;
        tvDept.setText(deptName);
        tvDept.setTextColor(getResources().getColor(R.color.colorBlack_333333));
    }
}
