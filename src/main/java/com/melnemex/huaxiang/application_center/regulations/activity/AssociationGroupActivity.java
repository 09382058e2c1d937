/*
 * Lets the user pick a team from three choices: the current team, its parent team or one of its
 * child teams. The choice goes back to the screen that opened this one. initData reads the current
 * team's id, name and optional avatar from the launching Intent and shows them. It then calls
 * getAssociationData, which posts the team id and fills the parent row and the child list from the
 * response. Every pick puts groupId, groupName and, when not blank, groupAvatar into an Intent,
 * sets result code 2 and finishes. The toolbar back button finishes without setting a result.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.application_center.regulations.adapter.ChildGroupAdapter;
import com.melnemex.huaxiang.application_center.regulations.bean.AssociationGroupBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 选择团队
 */
public class AssociationGroupActivity extends BaseActivity {

    //    退出按钮
    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;

    //    标题
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;


    //        logo
    @BindView(R.id.iv_logo)
    RoundedImageView ivLogo;
    //        团队名称
    @BindView(R.id.group_name)
    TextView groupName;

    @BindView(R.id.rl_bottom)
    View rlBottom;
    @BindView(R.id.rl_mine)
    LinearLayout rlMine;
    //              logo
    @BindView(R.id.superior_logo)
    RoundedImageView superiorLogo;
    //        主干
    @BindView(R.id.superior_name)
    TextView superiorName;
    //             主干团队
    @BindView(R.id.rl_superior)
    LinearLayout rlSuperior;

    @BindView(R.id.rv_child)
    RecyclerView rvChild;


    /**
     * Created anew inside each successful response, so it exists only after getAssociationData has
     * returned data.
     */
    private ChildGroupAdapter mAdapter;

    /**
     * Set in initData from the launching Intent and sent back unchanged when the user keeps the
     * current team.
     */
    private String mGroupId;
    private String mGroupName;

    /**
     * Stays null when the incoming avatar extra is missing or blank, so the rl_mine pick then
     * omits "groupAvatar".
     */
    private String mGroupAvatar;


    @Override
    public int bindLayout() {
        return R.layout.activity_association_group;
    }

    /**
     * 获取关联团队数据
     */
    private void getAssociationData() {

        // The request body is a JSON object holding only "teamId", taken from mGroupId, so
        // initData must set mGroupId before this runs.
        JSONObject object = new JSONObject();
        object.put("teamId", mGroupId);
        GroupMapper.getAssociationGroup(object.toString(), new OkGoStringCallBack<AssociationGroupBean>
                (mContext, AssociationGroupBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(AssociationGroupBean bean) {
                // The parent row is shown only when the response carries a parentTeam; otherwise
                // it is hidden and cannot be picked.
                if (bean.getData().getParentTeam() != null) {
                    rlSuperior.setVisibility(View.VISIBLE);
                    //        主干
                    superiorName.setText(bean.getData().getParentTeam().getTeamName() + "(主干)");
//        主干logo
                    GlideUtils.glideGroupHead(mContext, bean.getData().getParentTeam().getAvatar(), superiorLogo);
                    // The listener captures this response's bean, so a click returns the parent
                    // team's id, name and avatar from this response.
                    rlSuperior.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.putExtra("groupId", bean.getData().getParentTeam().getTeamId());
                            intent.putExtra("groupName", bean.getData().getParentTeam().getTeamName());
                            // The avatar extra is left out when blank, so the receiver reads null
                            // for "groupAvatar"; the child and rl_mine paths use the same rule.
                            if (!StringUtil.isSpace(bean.getData().getParentTeam().getAvatar())) {
                                intent.putExtra("groupAvatar", bean.getData().getParentTeam().getAvatar());
                            }
                            // All three pick paths use result code 2; finish then hands the Intent
                            // back to the caller.
                            setResult(2, intent);
                            finish();
                        }
                    });
                } else {
                    rlSuperior.setVisibility(View.GONE);
                }


                // The layout manager and adapter are attached only here, so the child list stays
                // empty until a successful response arrives.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                rvChild.setLayoutManager(manager);
                mAdapter = new ChildGroupAdapter(R.layout.child_group_layout, bean.getData().getChildTeamList());
                rvChild.setAdapter(mAdapter);

                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The cast holds because the adapter was built from getChildTeamList, so
                        // every item is a ChildTeamListBean.
                        AssociationGroupBean.DataBean.ChildTeamListBean childTeamListBean = (AssociationGroupBean.DataBean.ChildTeamListBean) adapter.getItem(position);
                        Intent intent = new Intent();
                        intent.putExtra("groupId", childTeamListBean.getTeamId());
                        intent.putExtra("groupName", childTeamListBean.getTeamName());
                        if (!StringUtil.isSpace(childTeamListBean.getAvatar())) {
                            intent.putExtra("groupAvatar", childTeamListBean.getAvatar());
                        }
                        setResult(2, intent);
                        finish();
                    }
                });
            }
        });
    }


    @Override
    public void initData() {

        titleToolBar.setText("请选择团队");

        Intent intent = getIntent();

        mGroupId = intent.getStringExtra("groupId");
        mGroupName = intent.getStringExtra("groupName");
        // A missing or blank avatar leaves mGroupAvatar null, and an empty path is passed to
        // glideGroupHead instead.
        if (!StringUtil.isSpace(intent.getStringExtra("groupAvatar"))) {
            mGroupAvatar = intent.getStringExtra("groupAvatar");
            GlideUtils.glideGroupHead(mContext, mGroupAvatar, ivLogo);
        } else {
            GlideUtils.glideGroupHead(mContext, "", ivLogo);
        }

        groupName.setText(mGroupName);

        // Called last because the request reads mGroupId, which is assigned just above.
        getAssociationData();
    }


    /**
     * The clicks reach this method through the listeners that the binding class installs on these
     * two views.
     */
    @OnClick({R.id.backs_tool_bar, R.id.rl_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_tool_bar:
                finish();
                break;
            // The user keeps the current team, so the values read in initData are returned
            // unchanged.
            case R.id.rl_mine:
                Intent intent = new Intent();
                intent.putExtra("groupId", mGroupId);
                intent.putExtra("groupName", mGroupName);
                if (!StringUtil.isSpace(mGroupAvatar)) {
                    intent.putExtra("groupAvatar", mGroupAvatar);
                }
                setResult(2, intent);
                finish();
                break;
        }
    }
}
