/*
 * Shows the parent team of one team. initData reads the "groupId" extra and calls
 * GroupMapper.getGroupTxl for that team. Its success callback either fills the parent card with
 * the parent's avatar and name or shows the empty hint, and it stores the parent's team id in
 * mGroupParentId. onClick later reads that field to open OtherGroupDetailActivity for the parent.
 * The view fields must already be bound when initData runs, because it writes to them straight
 * away.
 */
package com.melnemex.huaxiang.activity.team;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class TrunkGroupActivity extends BaseActivity {

    /**
     * Team id taken from the launching Intent's "groupId" extra; it is null when the extra is
     * absent, and it is sent as is in the request.
     */
    private String mGroupId;
    /**
     * Written only by the success callback, and only when the response has a parent team;
     * otherwise it stays null.
     */
    private String mGroupParentId;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.back_ToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_ToolBar)
    TextView titleToolBar;
    @BindView(R.id.groupHead)
    RoundedImageView groupHead;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.manager)
    TextView manager;
    @BindView(R.id.groupParent)
    LinearLayout groupParent;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @Override
    public int bindLayout() {
        return R.layout.activity_trunk_group;
    }


    @Override
    public void initData() {
        titleToolBar.setText("主干团队");
        mGroupId = getIntent().getStringExtra("groupId");
        // The request returns asynchronously, so the views keep their layout state until
        // onSuccess2Bean runs.
        GroupMapper.getGroupTxl("0", mGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(GroupTxlBean bean) {
                // A null parent team selects the empty state. Each branch sets both the card's and
                // the hint's visibility, so the two never show together.
                if (bean.getData().getParentTeam() != null) {
                    mGroupParentId = bean.getData().getParentTeam().getTeamId();
                    groupParent.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    GlideUtils.glideGroupHead(mContext, bean.getData().getParentTeam().getAvatar(), groupHead);
                    name.setText(bean.getData().getParentTeam().getTeamName());
                } else {
                    groupParent.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    tvHint.setText("暂无主干团队");

                }
            }
        });

    }

    /**
     * Both clickable views share this handler, and the switch tells them apart by view id.
     */
    @OnClick({R.id.back_ToolBar,  R.id.groupParent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ToolBar:
                finish();
                break;
            case R.id.groupParent:
                // The detail screen opens only when StringUtil.isFastClick returns true; otherwise
                // the tap is dropped.
                if (StringUtil.isFastClick()) {
                    Intent intentParent = new Intent(mContext, OtherGroupDetailActivity.class);
                    // The parent id goes under the same "groupId" key this screen reads, so the
                    // detail screen is addressed by the parent team.
                    intentParent.putExtra("groupId", mGroupParentId);
                    startActivity(intentParent);
                }
                break;

        }
    }
}
