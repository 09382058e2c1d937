/*
 * Shows one team's regulations: a list of team-level items plus a list of departments, both loaded
 * from the server for mGroupId. initData reads the team id from the launching intent. It then
 * creates the two adapters over shared lists and starts the team-info and regulations requests.
 * The options button first asks the server whether the current team allows editing, then shows a
 * bubble menu with upload and, when allowed, edit entries. Upload, edit, department and
 * team-selection screens are started for a result. onActivityResult refetches the data when the
 * returned codes match, and switches mGroupId after a team is picked.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.application_center.regulations.adapter.DeptAdapter;
import com.melnemex.huaxiang.application_center.regulations.adapter.GroupRegulationsAdapter;
import com.melnemex.huaxiang.application_center.regulations.bean.GroupAllRegulationsBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.AllGroupBean;
import com.melnemex.huaxiang.fragment.adapter.GroupPopAdapter;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.ArrayList;

public class RegulationsActivity extends BaseActivity {

    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.back)
    RelativeLayout backsToolBar;
    @BindView(R.id.group_head)
    RoundedImageView groupHead;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.options)
    RelativeLayout options;
    @BindView(R.id.iv_option)
    ImageView ivOptions;
    @BindView(R.id.ll_anchor)
    RelativeLayout llAnchor;
    @BindView(R.id.rv_regulations)
    RecyclerView rvRegulations;
    @BindView(R.id.dept_regulations)
    RecyclerView deptRvRegulations;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    private PopupWindow mPopMenu;
    /**
     * Replaced each time initMenuDilaog runs. The upload and edit handlers dismiss it, and they
     * can only fire from views inside this dialog, so it is set by then.
     */
    private BubbleDialog bubbleDialog;
    /**
     * The team currently displayed. It starts as the intent's groupId and changes when a team is
     * picked in SelectGroupActivity.
     */
    private String mGroupId;
    /**
     * Set once in initData and never changed afterwards. It is what SelectGroupActivity receives,
     * even after the user has switched teams.
     */
    private String mFinalGroupId;
    /**
     * Filled by initGroupData when a team id matches, or by a team-selection result. It stays null
     * if neither happened, and it is passed to EditRegulationsActivity.
     */
    private String mSelectedGroupName;
    private GroupPopAdapter mGroupAdapter;
    private ArrayList<AllGroupBean.DataBean> mGrroupList = new ArrayList<>();
    /**
     * The adapters hold this list instance and the department list below. The fetch callback
     * clears and refills both in place, because assigning new lists would leave the adapters
     * showing the old ones.
     */
    private ArrayList<GroupAllRegulationsBean.DataBean.RegulationsListBean> mRegulationList = new ArrayList<>();
    private ArrayList<GroupAllRegulationsBean.DataBean.ChildrenBean> mDeptList = new ArrayList<>();
    private GroupRegulationsAdapter mGroupRegulationsAdapter;
    private DeptAdapter deptAdapter;
    /**
     * These values serve as request codes. UPLOAD_CODE also serves as the result code that the
     * selection and department screens must return for onActivityResult to react.
     */
    private int UPLOAD_CODE = 2;
    private int EDIT_CODE = 3;
    private int SELECTED_GROUP_CODE = 4;
    private int DEPT_CODE = 5;

    //获取规章制度数据
    private void getRegulationsData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", "0");
        // The request is keyed by the current mGroupId, so after a team switch it loads that
        // team's data.
        jsonObject.put("teamId", mGroupId);
        GroupMapper.getRegulationsData(jsonObject.toString(), new OkGoStringCallBack<GroupAllRegulationsBean>(mContext,
                GroupAllRegulationsBean.class, false) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(GroupAllRegulationsBean bean) {
                // The empty view shows only when both lists are empty. For example, 0 regulations
                // with 2 departments still hides it.
                if (bean.getData().getRegulationsList().size() == 0 && bean.getData().getChildren().size() == 0) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                } else {
                    mLlEmpty.setVisibility(View.GONE);
                }
                // Clear then addAll keeps the same list objects the adapters were built with, so
                // notifyDataSetChanged is enough to redraw.
                mRegulationList.clear();
                mDeptList.clear();
                mRegulationList.addAll(bean.getData().getRegulationsList());
                mDeptList.addAll(bean.getData().getChildren());
                // Both adapters are created in initGroupRegulationsAdapter before the first fetch.
                // The null checks only matter if a response arrives without that setup.
                if (mGroupRegulationsAdapter != null) {
                    mGroupRegulationsAdapter.notifyDataSetChanged();
                }
                if (deptAdapter != null) {
                    deptAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //获取所有的团队数据
    private void initGroupData() {
        GroupMapper.getAllGroup(new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, false) {
            @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
            @Override
            protected void onSuccess2Bean(AllGroupBean bean) {
                // The whole team list is rebuilt from the response. An empty response leaves it
                // empty and the header untouched.
                mGrroupList.clear();
                if (bean.getData().size() > 0) {
                    for (int i = 0; i < bean.getData().size(); i++) {
                        // Every entry is scanned without breaking. If the same teamId appears
                        // twice, the last match sets the name, avatar and mSelectedGroupName.
                        if (bean.getData().get(i).getTeamId().equals(mGroupId)) {
                            groupName.setText(bean.getData().get(i).getTeamName());
                            mSelectedGroupName = bean.getData().get(i).getTeamName();
                            GlideUtils.glideGroupHead(mContext, bean.getData().get(i).getAvatar(), groupHead);
                        }
                    }
                    mGrroupList.addAll(bean.getData());
                }
                if (mGroupAdapter != null) {
                    mGroupAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initGroupRegulationsAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRegulations.setLayoutManager(linearLayoutManager);
        rvRegulations.setNestedScrollingEnabled(false);
        // The adapter receives mRegulationList itself, which is what lets getRegulationsData
        // refresh it in place.
        mGroupRegulationsAdapter = new GroupRegulationsAdapter(R.layout.group_regulations_layout, mRegulationList, false);
        rvRegulations.setAdapter(mGroupRegulationsAdapter);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        deptRvRegulations.setLayoutManager(linearLayoutManager1);
        deptRvRegulations.setNestedScrollingEnabled(false);
        deptAdapter = new DeptAdapter(R.layout.dept_regulations_layout, mDeptList);
        deptRvRegulations.setAdapter(deptAdapter);
        deptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the row's rl_dept child open the department screen. It passes the
                // team id and the deptId and name at that position, and the result comes back
                // under DEPT_CODE.
                if (view.getId() == R.id.rl_dept) {
                    Intent intent = new Intent(mContext, DeptRegulationsActivity.class);
                    intent.putExtra("groupId", mGroupId);
                    intent.putExtra("deptId", mDeptList.get(position).getDeptId());
                    intent.putExtra("deptName", mDeptList.get(position).getName());
                    startActivityForResult(intent, DEPT_CODE);
                }
            }
        });
    }

    private void initMenu() {
        JSONObject jsonObject = new JSONObject();
        // Asks for teams tied to the "regulations_manager" key. The reply decides whether the edit
        // entry is offered for the current team.
        jsonObject.put("str", "regulations_manager");
        GroupMapper.getGroupByMyManage(jsonObject.toString(), new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, false) {
            @Override
            protected void onSuccess2Bean(AllGroupBean bean) {
                // Defaults to "no". It becomes "yes" if any returned team id equals mGroupId, e.g.
                // a reply listing [A, B] while viewing B.
                String editResult = "no";
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (bean.getData().get(i).getTeamId().equals(mGroupId)) {
                        editResult = "yes";
                    }
                }
                initMenuDilaog(editResult);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a failed request the menu still appears, but without the edit entry.
                initMenuDilaog("no");
            }
        });
    }

    private void initMenuDilaog(String editStatus) {
        // A new bubble and content view are built on every options tap, and the dialog is anchored
        // below ivOptions.
        BubbleLayout bubbleLayout = new BubbleLayout(mContext);
        bubbleLayout.setBubbleColor(Color.parseColor("#FFFFFF"));
        bubbleLayout.setBubbleRadius(15);
        bubbleLayout.setLookLength(0);
        bubbleLayout.setLookWidth(0);
        View view = LayoutInflater.from(mContext).inflate(R.layout.regulations_menu_layout, null);
        LinearLayout upload = view.findViewById(R.id.upload);
        LinearLayout edit = view.findViewById(R.id.edit);
        // Only the exact string "yes" shows the edit entry. Any other value hides it.
        if (editStatus.equals("yes")) {
            edit.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.GONE);
        }

        upload.setOnClickListener(view1 -> onUploadClick(view1));
        edit.setOnClickListener(view12 -> onEditClick(view12));
        bubbleDialog = new BubbleDialog(mContext);
        bubbleDialog.addContentView(view)
                .setClickedView(ivOptions)
                .calBar(true)
                .setOffsetY(6)
                .setBubbleLayout(bubbleLayout)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setThroughEvent(false, true)
                .show();
    }

    private void onUploadClick(View view) {
        // The menu is closed before the next screen starts, so it is not left showing on return.
        bubbleDialog.dismiss();
        Intent intent = new Intent(mContext, UploadRegulationsActivity.class);
        intent.putExtra("groupId", mGroupId);
        startActivityForResult(intent, UPLOAD_CODE);
    }

    private void onEditClick(View view) {
        bubbleDialog.dismiss();
        Intent intent = new Intent(mContext, EditRegulationsActivity.class);
        intent.putExtra("groupId", mGroupId);
        // The name may be null if no team in the list matched mGroupId and no selection has
        // happened yet.
        intent.putExtra("groupName", mSelectedGroupName);
        startActivityForResult(intent, EDIT_CODE);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_regulations;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // With a blank groupId, checked via StringUtil.isSpace, no adapter is created and nothing
        // is fetched; only a toast is shown.
        if (!StringUtil.isSpace(intent.getStringExtra("groupId"))) {
            mGroupId = intent.getStringExtra("groupId");
            mFinalGroupId = mGroupId;
            // Adapters are set up before the two requests, so their callbacks always find adapters
            // to notify.
            initGroupRegulationsAdapter();
            initGroupData();
            getRegulationsData();
        } else {
            ToastUtils.showShortToastCenter(mContext, "请创建团队后重试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both the request code and the expected result code. Any other pair,
        // including a cancelled return, causes no refresh.
        if (requestCode == UPLOAD_CODE && resultCode == UPLOAD_CODE) {
            if (!StringUtil.isSpace(data.getStringExtra("groupId"))) {
                // An upload only triggers a refresh when it was for the team on screen. An upload
                // for another team leaves the list unchanged.
                if (data.getStringExtra("groupId").equals(mGroupId)) {
                    getRegulationsData();
                }
            }
        } else if (requestCode == EDIT_CODE && resultCode == EDIT_CODE) {
            getRegulationsData();
        } else if (requestCode == SELECTED_GROUP_CODE && resultCode == UPLOAD_CODE) {
            if (!StringUtil.isSpace(data.getStringExtra("groupId"))) {
                String selectedGroupId = data.getStringExtra("groupId");
                String selectedGroupName = data.getStringExtra("groupName");
                // A blank avatar is passed to glideGroupHead as an empty string instead of being
                // skipped, so the previous team's image is replaced.
                if (!StringUtil.isSpace(data.getStringExtra("groupAvatar"))) {
                    String groupAvatar = data.getStringExtra("groupAvatar");
                    GlideUtils.glideGroupHead(mContext, groupAvatar, groupHead);
                } else {
                    GlideUtils.glideGroupHead(mContext, "", groupHead);
                }
                // The switch updates only the id, the name and the header. mGrroupList is left as
                // it was, and mFinalGroupId keeps the starting team.
                mGroupId = selectedGroupId;
                mSelectedGroupName = selectedGroupName;
                groupName.setText(selectedGroupName);
            }
            // This refetch runs even when the returned groupId was blank, in which case it reloads
            // the unchanged team.
            getRegulationsData();
        } else if (requestCode == DEPT_CODE && resultCode == UPLOAD_CODE) {
            getRegulationsData();
        }
    }

    /**
     * The binding class forwards clicks on these three ids here.
     */
    @OnClick({R.id.back, R.id.ll_down, R.id.options})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.options:
                // The menu request and the team picker start only when StringUtil.isFastClick()
                // returns true for this tap.
                if (StringUtil.isFastClick()) {
                    initMenu();
                }
                break;
            case R.id.ll_down:
                if (StringUtil.isFastClick()) {
                    Intent intent = new Intent(mContext, SelectGroupActivity.class);
                    // Sends the starting team's id, not the currently selected mGroupId.
                    intent.putExtra("groupId", mFinalGroupId);
                    startActivityForResult(intent, SELECTED_GROUP_CODE);
                }
                break;
        }
    }
}
