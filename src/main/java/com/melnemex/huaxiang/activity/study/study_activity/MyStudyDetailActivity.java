/*
 * Shows one study task: a single detail request fills the header texts, the article list and the
 * attachment list, and later actions keep those lists and the progress text in step. Tapping an
 * article opens a video or article screen. Tapping an attachment either opens it in FileActivity
 * or downloads it to shared storage and opens it locally, and its punch button opens
 * EnclosurePunchActivity. Results come back through onActivityResult for attachments and through
 * the EventBus handler inform for articles. Both mark the touched row locally and call
 * updateSpeed, which re-fetches the task only to refresh the percentage, while mPos and mFilePos
 * remember which row was tapped.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.FileActivity;
import com.melnemex.huaxiang.activity.study.bean.MyStudyDetailBean;
import com.melnemex.huaxiang.activity.study.bean.StudyTypeBean;
import com.melnemex.huaxiang.activity.study.study_adapter.MyEnclosureAdapter;
import com.melnemex.huaxiang.activity.study.study_adapter.MyStudyDetailAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.DeviceIdUtil;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyStudyDetailActivity extends BaseActivity {

    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.curriculumName)
    TextView curriculumName;
    @BindView(R.id.curriculumTime)
    TextView curriculumTime;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.endTime)
    TextView mEndTime;
    @BindView(R.id.curriculumSource)
    TextView curriculumSource;
    @BindView(R.id.curriculum_rv)
    RecyclerView curriculumRv;
    @BindView(R.id.rvEnclosure)
    RecyclerView rvEnclosure;
    /**
     * Task id from the launching intent; sent as "id" in every detail request.
     */
    private String mId;
    /**
     * Launch source from the intent; when it equals "myStudy" both detail requests add
     * isMyStudyTask=1.
     */
    private String mFrom;
    private int mPage = 1;
    private ArrayList<MyStudyDetailBean.DataBean.ThinkTankArticleListVoBean.RecordsBean> mList = new ArrayList<>();
    private MyStudyDetailAdapter mAdapter;

    /**
     * Index into mList of the last article tapped; inform uses it to mark that row, so it must
     * still match the list when the event arrives.
     */
    private int mPos;
    /**
     * Copied from the detail response; "0" makes article taps show a not-started toast instead of
     * opening anything.
     */
    private String mCanLearn;
    private String mPunchStatus;

    private MyEnclosureAdapter myEnclosureAdapter;
    private ArrayList<MyStudyDetailBean.DataBean.FileListBean> mFileList = new ArrayList<>();
    /**
     * Index into mFileList of the last attachment tapped or punched; shared by both attachment
     * listeners, initRed and onActivityResult.
     */
    private int mFilePos;

    /**
     * Loads the whole task in one request: current=1 with size 9999 asks for a first page large
     * enough that all article records arrive at once. On success it refills the header, rebuilds
     * both lists and installs fresh adapters and listeners, so a repeated call replaces everything
     * rather than appending.
     */
    private void getData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current", 1);
        jsonObject.put("size", 9999);
        jsonObject.put("id", mId);
        if (mFrom.equals("myStudy")) {
            jsonObject.put("isMyStudyTask", "1");
        }
        StudyMapper.getTaskDetail(jsonObject.toString(), new OkGoStringCallBack<MyStudyDetailBean>(mContext, MyStudyDetailBean.class, true) {

            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(MyStudyDetailBean bean) {
                if (null != bean.getData()) {
                    curriculumName.setText("任务名称: " + bean.getData().getName());

                    // createTime is shown instead whenever StringUtil.isSpace accepts startTime.
                    if (StringUtil.isSpace(bean.getData().getStartTime())) {
                        curriculumTime.setText("发布时间: " + bean.getData().getCreateTime());
                    } else {
                        curriculumTime.setText("发布时间: " + bean.getData().getStartTime());
                    }

                    // With a team name the publisher reads team, dash, creator, e.g. team A and
                    // creator B give "A-B"; otherwise only the creator is shown.
                    if (!StringUtil.isSpace(bean.getData().getTeamName())) {
                        curriculumSource.setText("发布人: " + bean.getData().getTeamName() + "-" + bean.getData().getCreateBy());
                    } else {
                        curriculumSource.setText("发布人: " + bean.getData().getCreateBy());
                    }
                    // The end-time row is removed from the layout (GONE) rather than left blank
                    // when no end time is given.
                    if (!StringUtil.isSpace(bean.getData().getEndTime())) {
                        mEndTime.setVisibility(View.VISIBLE);
                        mEndTime.setText("结束时间: " + bean.getData().getEndTime());
                    } else {
                        mEndTime.setVisibility(View.GONE);
                    }

                    // Both flags are stored before initAdapter runs, because the article adapter
                    // receives mPunchStatus at construction and its click listener reads
                    // mCanLearn.
                    mCanLearn = bean.getData().getCanLearn();
                    mPunchStatus = bean.getData().getPunchInStatus();
                    speed.setText("已学" + bean.getData().getSpeedOfProgress() + "%");
                    // Clearing first means a repeated load replaces the rows instead of appending
                    // duplicates.
                    mList.clear();
                    mList.addAll(bean.getData().getThinkTankArticleListVo().getRecords());
                    initAdapter();
                    mFileList.clear();
                    mFileList.addAll(bean.getData().getFileList());
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(RecyclerView.VERTICAL);
                    rvEnclosure.setLayoutManager(manager);
                    rvEnclosure.setNestedScrollingEnabled(false);//解决嵌套滑动冲突问题
                    myEnclosureAdapter = new MyEnclosureAdapter(R.layout.task_enclosure_item_layout, mFileList);
                    rvEnclosure.setAdapter(myEnclosureAdapter);
                    // Only the punch button inside a row reacts here; it sends the row's punch
                    // status, task id and file id with request code 3, answered as result code 3
                    // in onActivityResult.
                    myEnclosureAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        mFilePos = position;
                        if (view.getId() == R.id.enclosure_punch) {
                            Intent intent = new Intent(mContext, EnclosurePunchActivity.class);
                            intent.putExtra("punchStatus", mFileList.get(position).getUserFilePunchInStatus());
                            intent.putExtra("taskId", mFileList.get(position).getStudyTaskId());
                            intent.putExtra("fileId", mFileList.get(position).getId());
                            startActivityForResult(intent, 3);
                        }
                    });
                    myEnclosureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            mFilePos = position;
                            // API levels above 29 and HarmonyOS hand the file to FileActivity with
                            // request code 2; older systems download it directly into shared
                            // external storage.
                            if (DeviceIdUtil.isHarmonyOs() || (Build.VERSION.SDK_INT > 29)) {
                                Intent intent = new Intent(mContext, FileActivity.class);
                                intent.putExtra("downUrl", mFileList.get(position).getFileUrl());
                                intent.putExtra("fileName", mFileList.get(position).getFileName());
                                // Task id, file id and type "study" are sent only for an unread
                                // attachment (read status "0"); a read one opens with type
                                // "thinktank".
                                if (mFileList.get(position).getUserFileReadStatus().equals("0")) {
                                    intent.putExtra("taskId", mFileList.get(position).getStudyTaskId());
                                    intent.putExtra("fileId", mFileList.get(position).getId());
                                    intent.putExtra("type", "study");
                                } else {
                                    intent.putExtra("type", "thinktank");
                                }
                                startActivityForResult(intent, 2);
                            } else {

                                // The target folder is created on first use; mkdirs also creates
                                // any missing parent folders.
                                File file = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/tbs_data/");
                                if (!file.exists()) {
                                    file.mkdirs();
                                }

                                //需要打开loading提示等待
                                if (mLoads != null){
                                    // show is skipped when the dialog is already visible.
                                    if (!mLoads.isShowing()) {
                                        mLoads.show();
                                    }
                                }
                                // ASCII and full-width punctuation, spaces and newlines are
                                // stripped, including '/', so the name cannot point into a
                                // subfolder; the ASCII dot is not in the class, so e.g. "Plan
                                // (v2).pdf" becomes "Planv2.pdf".
                                String fileName = mFileList.get(position).getFileName().replaceAll("[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");
                                FileMapper.downLoadFile(mFileList.get(position).getFileUrl(), new FileCallback(file.getAbsolutePath(), fileName) {
                                    @Override
                                    public void onError(Response<File> response) {
                                        super.onError(response);
                                        //需要关闭loading提示等待
                                        mLoads.dismiss();
                                    }

                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        //需要关闭loading提示等待
                                        mLoads.dismiss();

                                        // Rebuilt from the same folder and cleaned name given to
                                        // FileCallback, so it points at the saved file.
                                        String filePath = file.getAbsolutePath() + '/' + fileName;
                                        File fileD = new File(filePath);
                                        if (fileD.exists()) {
                                            // The media scanner broadcast lets other apps that
                                            // list shared storage see the new file.
                                            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileD)));
                                        }
                                        ToastUtils.showLongToastCenter(mContext, "下载成功" + fileD.getPath());

                                        FileUtils.openFile(mContext, fileName, Uri.parse(filePath));
                                        // A successful download counts as reading the attachment,
                                        // so initRed reports the row at mFilePos.
                                        initRed();
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a new article adapter over mList each time getData succeeds; mPunchStatus is passed
     * in at construction, so a later change to the field does not reach an existing adapter.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        curriculumRv.setLayoutManager(manager);
        curriculumRv.setNestedScrollingEnabled(false);//解决嵌套滑动冲突问题
        mAdapter = new MyStudyDetailAdapter(mList, mPunchStatus);
        curriculumRv.setAdapter(mAdapter);

        View empty = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false);
        mAdapter.setEmptyView(empty);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Taps proceed only when StringUtil.isFastClick returns true, and mPos is recorded
                // before the can-learn check.
                if (StringUtil.isFastClick()) {
                    mPos = position;
                    if (mCanLearn.equals("0")) {
                        ToastUtils.showShortToastCenter(mContext, "学习任务未开始");
                        return;
                    }
                    // Article type "2" opens VideoDetailActivity and any other type opens
                    // ArticleDetailActivity, both with request code 2.
                    if (mList.get(position).getArticleType().equals("2")) {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        intent.putExtra("id", mList.get(position).getId());
                        startActivityForResult(intent, 2);
                    } else {
                        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                        intent.putExtra("id", mList.get(position).getId());
                        startActivityForResult(intent, 2);
                    }
                }
            }
        });
    }

    /**
     * Reports the attachment at mFilePos as studied; on success the row is marked read ("1")
     * locally without reloading, and only the percentage is re-fetched.
     */
    private void initRed() {
        JSONObject obj = new JSONObject();
        obj.put("fileId", mFileList.get(mFilePos).getId());
        obj.put("taskId", mFileList.get(mFilePos).getStudyTaskId());
        StudyMapper.enclosureStudy(obj.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
            @Override
            protected void onSuccess2Bean(BaseBean bean) {
                mFileList.get(mFilePos).setUserFileReadStatus("1");
                myEnclosureAdapter.notifyDataSetChanged();
                updateSpeed();
            }
        });
    }

    /**
     * Sends the same body as getData but copies only speedOfProgress into the header, leaving both
     * lists and adapters untouched.
     */
    private void updateSpeed() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current", 1);
        jsonObject.put("size", 9999);
        jsonObject.put("id", mId);
        if (mFrom.equals("myStudy")) {
            jsonObject.put("isMyStudyTask", "1");
        }
        StudyMapper.getTaskDetail(jsonObject.toString(), new OkGoStringCallBack<MyStudyDetailBean>(mContext, MyStudyDetailBean.class, false) {

            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(MyStudyDetailBean bean) {
                if (null != bean.getData()) {
                    speed.setText("已学" + bean.getData().getSpeedOfProgress() + "%");
                }
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_study_detail;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return true;
    }

    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    /**
     * Runs on the main thread: "read" or "punch" sets the matching flag on the article at mPos to
     * "1", refreshes the list and re-fetches progress; any other type is ignored.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(StudyTypeBean bean) {
        if (bean.getType().equals("read")) {
            mList.get(mPos).setUserReadStatus("1");
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            updateSpeed();
        } else if (bean.getType().equals("punch")) {
            mList.get(mPos).setUserPunchInStatus("1");
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            updateSpeed();
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mFrom = intent.getStringExtra("from");
        titleToolBar.setText("任务详情");
        mLoads = new Loads(mContext);
        getData();
    }

    private Loads mLoads;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes must match: 2/2 marks the attachment at mFilePos read and 3/3
        // marks it punched; any other pair, such as a cancelled screen, changes nothing.
        if (requestCode == 2 && resultCode == 2) {
            mFileList.get(mFilePos).setUserFileReadStatus("1");
            myEnclosureAdapter.notifyDataSetChanged();
            updateSpeed();
        } else if (requestCode == 3 && resultCode == 3) {
            mFileList.get(mFilePos).setUserFilePunchInStatus("1");
            myEnclosureAdapter.notifyDataSetChanged();
            updateSpeed();
        }
    }

    @OnClick(R.id.backs_tool_bar)
    public void onClick() {
        finish();
    }
}
