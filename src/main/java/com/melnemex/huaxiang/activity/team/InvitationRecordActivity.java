package com.melnemex.huaxiang.activity.team;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;

import android.widget.TextView;

/**
 * The team's invitation records, opened from the invitations screen's title bar. Only its title
 * bar so far: the records belong to the team administration's work.
 */
public class InvitationRecordActivity extends BaseActivity {
    @Override
    public int bindLayout() {
        return R.layout.activity_invitation_record;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_toolBar)).setText("邀请记录");
        findViewById(R.id.backs_toolBar).setOnClickListener(v -> finish());
    }
}
