/*
 * Shows the ranking statistics of one study task. initData reads the task id from the launching
 * Intent, asks StudyMapper.getTaskRank for a TaskRankBean, and the success callback fills the
 * header texts, the overall progress bar and the per-user ranking list. The id stays in mTaskId so
 * a lookTask click can open PublishTaskDetailActivity for the same task, while a click on the
 * toolbar area closes the screen. Department rows are also copied from each response into their
 * own list.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.TaskRankBean;
import com.melnemex.huaxiang.activity.study.study_adapter.DeptRankAdapter;
import com.melnemex.huaxiang.activity.study.study_adapter.PersonalRankAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskStatisticsActivity extends BaseActivity {


    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.curriculumName)
    TextView curriculumName;
    @BindView(R.id.curriculumTime)
    TextView curriculumTime;
    @BindView(R.id.lookTask)
    TextView lookTask;
    @BindView(R.id.curriculumSource)
    TextView curriculumSource;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.speedNum)
    TextView speedNum;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.view_personal)
    View viewPersonal;
    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;
    @BindView(R.id.rv_personal_rank)
    RecyclerView rvPersonalRank;
    /**
     * Department rows copied from each successful response; cleared first so repeated responses do
     * not pile up.
     */
    private ArrayList<TaskRankBean.DataBean.DeptStudySpeedOfProgressVosBean> mDeptList = new ArrayList<>();
    /**
     * Backing list handed to PersonalRankAdapter; it is cleared and refilled with de-duplicated
     * users before initAdapter wraps it.
     */
    private ArrayList<TaskRankBean.DataBean.UserStudySpeedOfProgressVosBean> mPersonalList = new ArrayList<>();
    private DeptRankAdapter mDeptAdapter;
    private PersonalRankAdapter mPersonalAdapter;
    /**
     * Task id from the Intent extra "id"; sent in the rank request and forwarded unchanged when
     * the task detail screen is opened.
     */
    private String mTaskId;

    /**
     * Must run after mPersonalList is filled, because the adapter is built around that list. Every
     * successful response creates a fresh layout manager and adapter instead of notifying an
     * existing one.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPersonalRank.setLayoutManager(linearLayoutManager);
        // Switches off nested scroll dispatch between this list and its parent views.
        rvPersonalRank.setNestedScrollingEnabled(false);
        mPersonalAdapter = new PersonalRankAdapter(R.layout.personal_rank_item_layout, mPersonalList);
        rvPersonalRank.setAdapter(mPersonalAdapter);
    }

    // Keeps only the first entry for each user id.
    private void removeDuplicate_1(List<TaskRankBean.DataBean.UserStudySpeedOfProgressVosBean> list) {
        // Example with user ids [a, b, a, c, b]: for i = 0 the inner loop removes index 2, leaving
        // [a, b, c, b]; for i = 1 it removes index 3, leaving [a, b, c]; then i = 2 fails i < size
        // - 1 and the loop ends. An empty or single-entry list makes size - 1 at most 0, so
        // nothing runs.
        for (int i = 0; i < list.size() - 1; i++) {
            // j counts down from the end so that removing index j only shifts entries this pass
            // has already compared.
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(i).getUserId().equals(list.get(j).getUserId())) {
                    list.remove(j);
                }
            }
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_task_statistics;
    }

    @Override
    public void initData() {
        // Stored in a field because onClick needs the same id again for the detail screen.
        mTaskId = getIntent().getStringExtra("id");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", mTaskId);
        StudyMapper.getTaskRank(jsonObject.toString(), new OkGoStringCallBack<TaskRankBean>(mContext, TaskRankBean.class, true) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(TaskRankBean taskRankBean) {
                curriculumName.setText(taskRankBean.getData().getStudyTaskName());
                // Create time and class hour count joined by two spaces, followed by the 课时 unit.
                curriculumTime.setText(taskRankBean.getData().getCreateTime() +
                        "  " + taskRankBean.getData().getClassHour() + "课时");
                // With a team name the publisher line reads team-creator; otherwise it shows only
                // the creator.
                if (!StringUtil.isSpace(taskRankBean.getData().getTeamName())) {
                    curriculumSource.setText("发布人: " + taskRankBean.getData().getTeamName() + "-" + taskRankBean.getData().getCreateBy());
                } else {
                    curriculumSource.setText("发布人: " + taskRankBean.getData().getCreateBy());
                }
                // A max of 10000 keeps two decimal places: a total progress of 45.67 becomes 4567,
                // so the bar is 45.67% full. The int cast drops any further digits.
                progressbar.setMax(10000);
                progressbar.setProgress((int) (taskRankBean.getData().getTotalSpeedOfProgress() * 100));
                // The label shows the same value after StringUtil.subZeroAndDot, with a percent
                // sign appended.
                speedNum.setText(StringUtil.subZeroAndDot((String.valueOf(taskRankBean.getData().getTotalSpeedOfProgress()))) + "%");
                mDeptList.clear();
                mDeptList.addAll(taskRankBean.getData().getDeptStudySpeedOfProgressVos());
                mPersonalList.clear();
                // The response's own list is de-duplicated in place and then copied into
                // mPersonalList.
                List<TaskRankBean.DataBean.UserStudySpeedOfProgressVosBean> list = taskRankBean.getData().getUserStudySpeedOfProgressVos();
                removeDuplicate_1(list);
                mPersonalList.addAll(list);
                initAdapter();
            }
        });
    }

    /**
     * Both ids route here and the switch on the view id picks the action.
     */
    @OnClick({R.id.backsToolBar, R.id.lookTask})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backsToolBar:
                finish();
                break;
            case R.id.lookTask:
                Intent intent = new Intent(mContext, PublishTaskDetailActivity.class);
                intent.putExtra("id", mTaskId);
                startActivity(intent);
                break;
        }
    }


}
