/*
 * Shows one study task's statistics with only the per-user ranking, using the
 * activity_task_statistics_personal layout. initData sends the task id from the launching Intent
 * to StudyMapper.getTaskRank. The success callback then fills the task name, time, publisher, the
 * overall progress bar and a de-duplicated user list. The saved id is reused when lookTask opens
 * PublishTaskDetailActivity, and the toolbar area closes the screen.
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
import com.melnemex.huaxiang.activity.study.study_adapter.PersonalRankAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskStatisticsPersonalActivity extends BaseActivity {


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

    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;
    @BindView(R.id.rv_personal_rank)
    RecyclerView rvPersonalRank;
    /**
     * Backing list given to PersonalRankAdapter; cleared and refilled on every successful response
     * before the adapter is created.
     */
    private ArrayList<TaskRankBean.DataBean.UserStudySpeedOfProgressVosBean> mPersonalList = new ArrayList<>();
    private PersonalRankAdapter mPersonalAdapter;
    /**
     * Task id read from the "id" extra; used for both the rank request and the detail screen.
     */
    private String mTaskId;

    /**
     * Must run after mPersonalList is filled, since the new adapter wraps that list. A later
     * response replaces both the layout manager and the adapter.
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
        // Example with user ids [x, y, x]: for i = 0, j = 2 matches x and is removed, leaving [x,
        // y]. Then i = 1 fails i < size - 1. An empty list gives size - 1 = -1, so the outer loop
        // never runs.
        for (int i = 0; i < list.size() - 1; i++) {
            // Walking j downward means a removal only shifts entries already compared in this
            // pass.
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(i).getUserId().equals(list.get(j).getUserId())) {
                    list.remove(j);
                }
            }
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_task_statistics_personal;
    }

    @Override
    public void initData() {
        // Kept in a field because onClick needs the same id after the request has finished.
        mTaskId = getIntent().getStringExtra("id");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", mTaskId);
        StudyMapper.getTaskRank(jsonObject.toString(), new OkGoStringCallBack<TaskRankBean>(mContext, TaskRankBean.class, true) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(TaskRankBean taskRankBean) {
                curriculumName.setText(taskRankBean.getData().getStudyTaskName());
                // Create time and class hour count separated by two spaces, then the 课时 unit.
                curriculumTime.setText(taskRankBean.getData().getCreateTime() +
                        "  " + taskRankBean.getData().getClassHour() + "课时");
                // The team name is prefixed as team-creator only when StringUtil.isSpace reports
                // false; otherwise only the creator is shown.
                if (!StringUtil.isSpace(taskRankBean.getData().getTeamName())) {
                    curriculumSource.setText("发布人: " + taskRankBean.getData().getTeamName() + "-" + taskRankBean.getData().getCreateBy());
                } else {
                    curriculumSource.setText("发布人: " + taskRankBean.getData().getCreateBy());
                }
                // With max 10000, a total progress of 12.5 becomes 1250, so the bar is 12.5% full.
                // The int cast truncates anything past two decimals.
                progressbar.setMax(10000);
                progressbar.setProgress((int) (taskRankBean.getData().getTotalSpeedOfProgress() * 100));
                // The text label uses the same value after StringUtil.subZeroAndDot, with a
                // percent sign appended.
                speedNum.setText(StringUtil.subZeroAndDot((String.valueOf(taskRankBean.getData().getTotalSpeedOfProgress()))) + "%");
                mPersonalList.clear();
                // Duplicates are removed from the response's list itself before it is copied.
                List<TaskRankBean.DataBean.UserStudySpeedOfProgressVosBean> list = taskRankBean.getData().getUserStudySpeedOfProgressVos();
                removeDuplicate_1(list);
                mPersonalList.addAll(list);
                initAdapter();
            }
        });
    }

    /**
     * The back area finishes the activity; lookTask starts the detail screen with mTaskId.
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
