/*
 * Menu screen for a team's related teams. It shows the trunk, subordinate and same-level team
 * counts passed in by the caller. When one of the three rows is tapped, it opens the matching list
 * screen and hands on the team id.
 */
package com.melnemex.huaxiang.activity.team;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.utils.StringUtil;

public class GroupBranchActivity extends BaseActivity {
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_trunk)
    RelativeLayout rlTrunk;
    @BindView(R.id.rl_branch)
    RelativeLayout rlBranch;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.trunkGroup)
    TextView trunkGroup;
    @BindView(R.id.branchGroup)
    TextView branchGroup;
    @BindView(R.id.leveGroup)
    TextView leveGroup;

    private String mGroupId;
    /**
     * Counts arrive as strings, not numbers, and are compared to "0" as text.
     */
    private String mTrunkNum;
    private String mBranchNum;
    private String mLevelNum;


    @Override
    public int bindLayout() {
        return R.layout.activity_group_brance;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        titleToolBar.setText("关联团队");
        Intent intent = getIntent();
        mGroupId=intent.getStringExtra("groupId");
        mTrunkNum = intent.getStringExtra("trunkNum");
        mBranchNum = intent.getStringExtra("branchNum");
        mLevelNum = intent.getStringExtra("levelNum");


        // All three extras must be present. A count of "0" leaves the layout's own text;
        // otherwise, e.g., trunkNum "3" shows 主干团队(3).
        if (!mTrunkNum.equals("0")){
            trunkGroup.setText("主干团队("+mTrunkNum+")");
        }
        if (!mBranchNum.equals("0")){
            branchGroup.setText("下级团队("+mBranchNum+")");
        }
        if (!mLevelNum.equals("0")){
            leveGroup.setText("平级团队("+mLevelNum+")");
        }

    }

    /**
     * All four bound views share this handler and are told apart by view id.
     */
    @OnClick({R.id.backs_toolBar, R.id.rl_trunk, R.id.rl_branch, R.id.rl_level})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_toolBar:
                // Back closes this screen without setting a result.
                finish();
                break;
            case R.id.rl_branch:
                // Each navigation happens only when StringUtil.isFastClick() returns true, a
                // second guard on top of ButterKnife's debouncing.
                if (StringUtil.isFastClick()){
                    Intent intent=new Intent(mContext,BranchGroupActivity.class);
                    intent.putExtra("groupId",mGroupId);
                    startActivity(intent);
                }
                break;
            case R.id.rl_trunk:
                if (StringUtil.isFastClick()){
                    Intent intent=new Intent(mContext,TrunkGroupActivity.class);
                    intent.putExtra("groupId",mGroupId);
                    startActivity(intent);
                }
                break;
            case R.id.rl_level:
                if (StringUtil.isFastClick()){
                    Intent intent=new Intent(mContext,LevelGroupActivity.class);
                    intent.putExtra("groupId",mGroupId);
                    startActivity(intent);
                }
                break;
        }

    }
}
