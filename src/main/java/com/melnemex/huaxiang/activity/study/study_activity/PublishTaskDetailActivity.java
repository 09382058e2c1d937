/*
 * Shows the detail of one study task. initData reads the task id and an optional "from" extra from
 * the launching Intent, sets up the toolbar and a loading dialog, and calls getData last. getData
 * sends one request and fills the name, time, publisher and end-time rows from the response. The
 * response's article records feed a list whose taps open a video or article screen, and its
 * attachments feed a second list whose taps either hand the file to FileActivity or download it to
 * shared storage. mList, mFileList and mCanLearn are written by the network callback and read
 * later by the click listeners, so a tap always sees the values from the most recent response.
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

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.FileActivity;
import com.melnemex.huaxiang.activity.study.bean.MyStudyDetailBean;
import com.melnemex.huaxiang.activity.study.study_adapter.PublishEnclosureAdapter;
import com.melnemex.huaxiang.activity.study.study_adapter.PublishTaskAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.DeviceIdUtil;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublishTaskDetailActivity extends BaseActivity {
    /**
     * These view fields are package-private because PublishTaskDetailActivity_ViewBinding, in the
     * same package, assigns them directly by id.
     */
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.curriculumName)
    TextView curriculumName;
    @BindView(R.id.curriculumTime)
    TextView curriculumTime;
    @BindView(R.id.curriculumSource)
    TextView curriculumSource;
    @BindView(R.id.curriculum_rv)
    RecyclerView curriculumRv;
    /**
     * This field is bound by a raw numeric resource id rather than an R constant, and the binding
     * class looks up the same number.
     */
    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.endTime)
    TextView mEndTime;
    @BindView(R.id.rv_enclosure)
    RecyclerView rvEnclosure;
    /**
     * Task id taken from the "id" extra and sent as "id" in the detail request.
     */
    private String mId;
    /**
     * Article records of the current task. The adapter built in initAdapter wraps this same list,
     * which is why it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<MyStudyDetailBean.DataBean.ThinkTankArticleListVoBean.RecordsBean> mList = new ArrayList<>();
    private ArrayList<MyStudyDetailBean.DataBean.FileListBean> mFileList = new ArrayList<>();
    /**
     * mFrom is assigned only when the "from" extra is non-blank and otherwise stays null.
     * mCanLearn holds the response's canLearn value and is checked before an article opens, but
     * only when mFrom is set.
     */
    private String mFrom, mCanLearn;
    private String mEnclosureName, mEnclosureUrl;
    private PublishTaskAdapter mAdapter;

    /**
     * Requests the task detail and fills the views.
     */
    private void getData() {
        // With current 1 and size 9999, the request asks for the first page of up to 9999 records.
        // No further pages are requested, so the list never shows more than that many.
        JSONObject object = new JSONObject();
        object.put("current", 1);
        object.put("size", 9999);
        object.put("id", mId);
        StudyMapper.getTaskDetail(object.toString(), new OkGoStringCallBack<MyStudyDetailBean>(mContext, MyStudyDetailBean.class, true) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(MyStudyDetailBean bean) {
                // When the response has no data, nothing on screen changes and the views keep
                // their layout defaults.
                if (bean.getData() != null) {
                    curriculumName.setText("任务名称: " + bean.getData().getName());
                    // The publish time falls back to createTime when startTime is blank.
                    if (StringUtil.isSpace(bean.getData().getStartTime()))
                        curriculumTime.setText("发布时间: " + bean.getData().getCreateTime());
                    else curriculumTime.setText("发布时间: " + bean.getData().getStartTime());

                    // The end-time row is shown only when an end time exists. Otherwise it is set
                    // to GONE so it takes no space.
                    if (!StringUtil.isSpace(bean.getData().getEndTime())) {
                        mEndTime.setVisibility(View.VISIBLE);
                        mEndTime.setText("结束时间: " + bean.getData().getEndTime());
                    } else {
                        mEndTime.setVisibility(View.GONE);
                    }
                    // mCanLearn is stored before the article list and its listener are rebuilt, so
                    // the first tap after a response already reads the new value.
                    mCanLearn = bean.getData().getCanLearn();
                    // With a team name the publisher reads "team-creator"; for example, team "A"
                    // and createBy "B" give "发布人: A-B". Without one, only the creator is shown.
                    if (!StringUtil.isSpace(bean.getData().getTeamName()))
                        curriculumSource.setText("发布人: " + bean.getData().getTeamName() + "-" + bean.getData().getCreateBy());
                    else curriculumSource.setText("发布人: " + bean.getData().getCreateBy());

                    // Clearing before refilling makes a repeated getData replace the records
                    // instead of appending to them. initAdapter then attaches a fresh adapter and
                    // listener to the same list.
                    mList.clear();
                    mList.addAll(bean.getData().getThinkTankArticleListVo().getRecords());
                    initAdapter();

                    // The attachment list follows the same clear-and-refill rule, and a new
                    // PublishEnclosureAdapter is created on every successful response.
                    mFileList.clear();
                    mFileList.addAll(bean.getData().getFileList());
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(RecyclerView.VERTICAL);
                    rvEnclosure.setLayoutManager(manager);
                    // Nested scrolling is turned off, so this list does not take part in its
                    // parent's nested scroll.
                    rvEnclosure.setNestedScrollingEnabled(false);
                    myEnclosureAdapter = new PublishEnclosureAdapter(R.layout.publish_enclosure_item_layout, mFileList);
                    rvEnclosure.setAdapter(myEnclosureAdapter);
                    myEnclosureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // On HarmonyOS, as reported by DeviceIdUtil, or on an API level above
                            // Q (29), the file URL and name are passed to FileActivity with type
                            // "thinktank". Every other device downloads the file directly into a
                            // fixed folder under external storage.
                            if (DeviceIdUtil.isHarmonyOs() || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                Intent intent = new Intent(mContext, FileActivity.class);
                                intent.putExtra("downUrl", mFileList.get(position).getFileUrl());
                                intent.putExtra("fileName", mFileList.get(position).getFileName());
                                intent.putExtra("type", "thinktank");
                                startActivity(intent);
                            } else {
                                //保存文件名
                                final String regEx = "[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]";
                                // The pattern removes newlines, spaces and a set of ASCII and
                                // full-width punctuation, including "/", so the saved name
                                // stays a single path segment. For example, "report (1).pdf"
                                // becomes "report1.pdf", because "." is not in the set.
                                Pattern pattern = Pattern.compile(regEx);
                                Matcher matcher = pattern.matcher(mFileList.get(position).getFileName());
                                final String mFileName = matcher.replaceAll("");
                                // A download starts only when no file with the sanitized name
                                // is already present in that folder.
                                File file = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/tbs_data/" + mFileName);
                                if (!file.exists()) {
                                    final File downloadDir = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/tbs_data/");
                                    if (!downloadDir.exists()) {
                                        // The folder tree is created first so that FileCallback
                                        // has a directory to write into.
                                        downloadDir.mkdirs();
                                    }
                                    // The loading dialog is shown only when it is not already
                                    // showing.
                                    if (mLoads != null && !mLoads.isShowing()) {
                                        mLoads.show();
                                    }
                                    // FileCallback writes the response body to downloadDir under
                                    // the sanitized name.
                                    FileMapper.downLoadFile(mFileList.get(position).getFileUrl(), new FileCallback(downloadDir.getAbsolutePath(), mFileName) {
                                        @Override
                                        public void onError(Response<File> response) {
                                            // The dialog is dismissed on both error and success,
                                            // so it closes whichever way the download ends.
                                            super.onError(response);
                                            mLoads.dismiss();
                                        }

                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            mLoads.dismiss();
                                            // This rebuilds the path FileCallback wrote to, from
                                            // the same folder and sanitized name.
                                            String filePath = downloadDir.getAbsolutePath() + "/" + mFileName;
                                            File file = new File(filePath);
                                            if (file.exists()) {
                                                // The ACTION_MEDIA_SCANNER_SCAN_FILE broadcast asks
                                                // the system media scanner to index the new file so
                                                // other apps can see it.
                                                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                            }
                                            // The success toast shows the full saved path.
                                            ToastUtils.showLongToastCenter(mContext, "下载成功" + file.getPath());
                                        }
                                    });
                                }
                            }
                        }
                    });


                }
            }
        });
    }

    /**
     * Builds a vertical list over mList and attaches an empty view inflated from
     * empty_think_tank_layout, which the adapter shows while mList has no records.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        curriculumRv.setLayoutManager(manager);
        curriculumRv.setNestedScrollingEnabled(false);
        mAdapter = new PublishTaskAdapter(mList);
        curriculumRv.setAdapter(mAdapter);
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false);
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click goes on only when StringUtil.isFastClick() returns true.
                if (StringUtil.isFastClick()) {
                    // When mFrom is set, a canLearn of "0" shows a toast saying the learning task
                    // has not started, and any other value opens the article. When mFrom is not
                    // set, every article opens.
                    if (!StringUtil.isSpace(mFrom)) {
                        if (mCanLearn.equals("0")) {
                            ToastUtils.showShortToastCenter(mContext, "学习任务未开始");
                        } else {
                            initJump(position);
                        }
                    } else {
                        initJump(position);
                    }
                }
            }
        });
    }

    /**
     * An articleType of "2" opens VideoDetailActivity, and any other value opens
     * ArticleDetailActivity. Both screens receive the record's id as the "id" extra.
     */
    private void initJump(int position) {
        if (mList.get(position).getArticleType().equals("2")) {
            //视频详情
            Intent intent = new Intent(mContext, VideoDetailActivity.class);
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        } else {
            //文章详情
            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        }
    }

    /**
     * The attachment adapter is replaced on every successful getData.
     */
    private com.melnemex.huaxiang.activity.study.study_adapter.PublishEnclosureAdapter myEnclosureAdapter;

    /**
     * The loading dialog is created in initData before getData runs, so it already exists when the
     * download callbacks show or dismiss it.
     */
    private Loads mLoads;

    /**
     * Supplies activity_task_detail as this screen's layout to BaseActivity.
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_task_detail;
    }

    /**
     * The extras, title and mLoads are all set before getData runs, so the request has its id and
     * the callbacks have their dialog.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        // The "from" extra is read twice: once to test it for blankness and once to store it.
        if (!StringUtil.isSpace(intent.getStringExtra("from"))) {
            mFrom = intent.getStringExtra("from");
        }

        titleToolBar.setText("任务详情");
        mLoads = new Loads(mContext);
        backsToolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getData();
    }
}
