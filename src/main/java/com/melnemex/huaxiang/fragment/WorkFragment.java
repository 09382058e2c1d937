/*
 * Drives the work tab. On view creation it reads the stored user info, builds the team-picker
 * popup, requests the team list and a page of banners. Once teams arrive, it requests the
 * installed apps of the current team into a four-column grid. mDefaultGroupId is set from the team
 * flagged current or from a popup pick, and it is read by the app request and passed to launched
 * activities. getGroupData("need") chains into getAppCenter. The menu click refreshes teams with
 * "unwanted", so apps are not reloaded. A team-creation result and both EventBus events rerun the
 * full team-then-apps load.
 */
package com.melnemex.huaxiang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.AppCenterActivity;
import com.melnemex.huaxiang.activity.EnterpriseAppActivity;
import com.melnemex.huaxiang.activity.mine.AnnounceRecordActivity;
import com.melnemex.huaxiang.activity.mine.AnnunciateActivity;
import com.melnemex.huaxiang.activity.team.EstablishTeamActivity;
import com.melnemex.huaxiang.adapter.ImageBannerAdapter;
import com.melnemex.huaxiang.adapter.WorkAppAdapter;
import com.melnemex.huaxiang.application_center.HongLingOAActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.AllGroupBean;
import com.melnemex.huaxiang.bean.BannerBean;
import com.melnemex.huaxiang.bean.EventDissolutionBean;
import com.melnemex.huaxiang.bean.EventSwitchGroup;
import com.melnemex.huaxiang.bean.EventWorkBean;
import com.melnemex.huaxiang.bean.WorkAppCenterBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.adapter.GroupPopAdapter;
import com.melnemex.huaxiang.fragment.bean.GroupBean;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.net.urls.WorkMapper;
import com.melnemex.huaxiang.utils.CommonItemDecoration;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述: 工作fragment
 */

public class WorkFragment extends BaseFragment {
    /**
     * WorkFragment_ViewBinding assigns these view fields from the inflated layout and sets them
     * back to null in unbind. They are not private, so that class in the same package can write
     * them.
     */
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.ll_anchor)
    LinearLayout llAnchor;
    @BindView(R.id.rv_app_center)
    RecyclerView rv_app_center;
    /**
     * Built once in initPopWindow and reused for every drop-down shown under llAnchor.
     */
    PopupWindow mPopMenu;
    GroupPopAdapter mGroupAdapter;
    private UserInfoBean mUserInfoBean;
    private GroupBean.DataBean.OtherTeamListBean otherTeamListBean;
    private WorkAppAdapter workAppAdapter;
    private ArrayList<String> mBannerData = new ArrayList<>();
    /**
     * GroupPopAdapter holds this exact list instance, so it is only cleared and refilled in place.
     * Assigning a new list would leave the popup showing stale rows.
     */
    ArrayList<AllGroupBean.DataBean> mGrroupList = new ArrayList<>();
    /**
     * Null until the first team response arrives. Set to "" when no team is flagged current or
     * there are no teams.
     */
    String mDefaultGroupId;
    /**
     * Backs WorkAppAdapter and, like the team list, is refilled in place by getAppCenter.
     */
    private ArrayList<WorkAppCenterBean.DataBean.RecordsBean> mWorkAppList = new ArrayList<>();

    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.work_fragment_layout;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Kept for the phone number that is appended to the OA app URL on item click.
        mUserInfoBean = AppConfig.getUserInfo(mContext);
        // The popup is built first so mGroupAdapter already exists when the team response tries to
        // refresh it.
        initPopWindow();
        // "need" makes the team response call getAppCenter, so apps are requested only after
        // mDefaultGroupId is known.
        getGroupData("need");
        getBanner();
    }

    private void getBanner() {
        JSONObject object = new JSONObject();
        object.put("current", 1);
        object.put("size", 5);
        // Requests page 1 with five records and appends each record's image to mBannerData before
        // handing the list to a new ImageBannerAdapter.
        WorkMapper.getBannerList(object.toString(), new OkGoStringCallBack<BannerBean>(mContext, BannerBean.class, false) {
            @Override
            protected void onSuccess2Bean(BannerBean bean) {
                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                    mBannerData.add(bean.getData().getRecords().get(i).getImg());
                }
                ImageBannerAdapter adapter = new ImageBannerAdapter(mBannerData, mContext);
                banner.setAdapter(adapter);
                //设置画廊
                banner.setBannerGalleryEffect(10, 15);
            }
        });
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Reached only from getAppCenter while workAppAdapter is still null, so the layout manager,
     * the decoration and the listeners are set up once, on the first app response.
     */
    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        rv_app_center.setLayoutManager(manager);
        rv_app_center.addItemDecoration(new CommonItemDecoration(4, 60, true));
        workAppAdapter = new WorkAppAdapter(R.layout.work_app_layout, mWorkAppList);
        rv_app_center.setAdapter(workAppAdapter);
        // Shown by the adapter while mWorkAppList is empty. Its add button opens the app center
        // for the current team.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_workfragment_layout, null, false);
        TextView addAppcenter = emptyView.findViewById(R.id.add_appcenter);
        addAppcenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AppCenterActivity.class);
                intent.putExtra("groupId", mDefaultGroupId);
                startActivity(intent);
            }
        });
        workAppAdapter.setEmptyView(emptyView);
        // Dispatches on category and type. Category "1" with type "1" fetches all teams and picks
        // an announcement screen. Any other category with type "1" opens the URL in
        // EnterpriseAppActivity. With type "2" it opens the OA screen, but only when the user is
        // in a team. All other combinations do nothing.
        workAppAdapter.setOnItemClickListener((baseAdapter, itemView, position) -> {
            if (mWorkAppList.get(position).getCategory().equals("1")) {
                if (mWorkAppList.get(position).getType().equals("1")) {
                    GroupMapper.getAllGroup(new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, false) {
                        @Override
                        protected void onSuccess2Bean(AllGroupBean bean) {
                            if (bean.getData().size() > 0) {
                                // Used as a flag: it becomes "has" once any team reports creator
                                // "1", meaning the user created it. That flag selects
                                // AnnunciateActivity instead of the record screen.
                                String hasOwn = "";
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    if (bean.getData().get(i).getCreator().equals("1")) {
                                        hasOwn = "has";
                                    }
                                }
                                if (!StringUtil.isSpace(hasOwn)) {
                                    Intent intent = new Intent(mContext, AnnunciateActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, AnnounceRecordActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(mContext, AnnounceRecordActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
            } else {
                if (mWorkAppList.get(position).getType().equals("1")) {
                    Intent intent = new Intent(mContext, EnterpriseAppActivity.class);
                    intent.putExtra("url", mWorkAppList.get(position).getUrl());
                    intent.putExtra("data_groupId", mDefaultGroupId);
                    startActivity(intent);
                } else if (mWorkAppList.get(position).getType().equals("2")) {
                    GroupMapper.getAllGroup(new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, false) {
                        @Override
                        protected void onSuccess2Bean(AllGroupBean bean) {
                            if (bean.getData().size() > 0) {
                                Intent intent = new Intent(mContext, HongLingOAActivity.class);
                                // The phone is added as a query parameter. For example, url "u"
                                // and phone "p" give "u?phone=p".
                                intent.putExtra("url", mWorkAppList.get(position).getUrl() + "?phone=" + mUserInfoBean.getData().getPhone());
                                startActivity(intent);
                            } else {
                                ToastUtils.showShortToastCenter(mContext, "请创建团队后使用!");
                            }
                        }
                    });
                }
            }
        });
    }

    private void getGroupData(String type) {
        // Clears the team list before checking the response, so an empty response also empties the
        // popup.
        GroupMapper.getAllGroup(new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, false) {
            @Override
            protected void onSuccess2Bean(AllGroupBean bean) {
                mGrroupList.clear();
                if (bean.getData().size() > 0) {
                    String hasChecked = "";
                    for (int i = 0; i < bean.getData().size(); i++) {
                        // If several teams are flagged current, the last one in the list wins,
                        // because each match overwrites the id and the name.
                        if (bean.getData().get(i).getCurrent().equals("1")) {
                            mDefaultGroupId = bean.getData().get(i).getTeamId();
                            groupName.setText(bean.getData().get(i).getTeamName());
                            hasChecked = "has";
                        }
                    }
                    if (StringUtil.isSpace(hasChecked)) {
                        groupName.setText("当前没有默认团队");
                        mDefaultGroupId = "";
                    }
                    mGrroupList.addAll(bean.getData());
                } else {
                    // No team is left, so the id is reset to empty like the no-current case.
                    groupName.setText("当前没有团队");
                    mDefaultGroupId = "";
                }
                // Null only if the response arrives before initPopWindow has run.
                if (mGroupAdapter != null) {
                    mGroupAdapter.notifyDataSetChanged();
                }
                // Any type other than "need", such as "unwanted" from the menu click, refreshes
                // the name and the popup without reloading apps.
                if (type.equals("need")) {
                    //获取已经安装的应用
                    getAppCenter();
                }
            }
        });
    }

    final void getAppCenter() {
        JSONObject object = new JSONObject();
        // Page "1" with size "1000" asks for all installed apps of the team in one page. The
        // values are sent as strings, unlike the banner request's numbers.
        object.put("current", "1");
        object.put("size", "1000");
        object.put("teamId", mDefaultGroupId);
        WorkMapper.getHasApp(object.toString(), new OkGoStringCallBack<WorkAppCenterBean>(mContext, WorkAppCenterBean.class, false) {
            @Override
            protected void onSuccess2Bean(WorkAppCenterBean bean) {
                // Clearing and refilling keeps the instance the adapter holds. The adapter is
                // created on the first response and only notified afterwards.
                mWorkAppList.clear();
                mWorkAppList.addAll(bean.getData().getRecords());
                if (workAppAdapter != null) {
                    workAppAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });

    }

    private void initPopWindow() {
        /**** 初始化团队选择弹框 ****/
        //填充布局
        View contentView = View.inflate(mContext, R.layout.popmenu_item_layout, null);
        //创建pop
        mPopMenu = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopMenu.setOutsideTouchable(true);
        mPopMenu.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        //让popwindow获取焦点
        mPopMenu.setFocusable(true);
        //设置弹出弹入动画
        mPopMenu.setAnimationStyle(R.style.popwin_anim_style);

        RecyclerView groupRecyclerView = contentView.findViewById(R.id.groupRecyclerView);
        RelativeLayout rl_bottom = contentView.findViewById(R.id.rl_bottom);
        LinearLayout createGroup = contentView.findViewById(R.id.create_group);
        rl_bottom.setOnClickListener(v -> {
            mPopMenu.dismiss();
        });
        createGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopMenu.dismiss();
                Intent intent = new Intent(mContext, EstablishTeamActivity.class);
                // Request code 2 is matched in onActivityResult to reload teams after a team is
                // created.
                startActivityForResult(intent, 2);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        groupRecyclerView.setLayoutManager(manager);
        mGroupAdapter = new GroupPopAdapter(R.layout.group_item_layout, mGrroupList);
        groupRecyclerView.setAdapter(mGroupAdapter);
        // Local state changes only after the server accepts the new default. On success the id and
        // the title are updated, and the picked row is flagged "1" while every other row gets "0".
        // For example, picking position 2 of four gives 0,0,1,0. The popup then closes, the apps
        // reload for the new team, and EventSwitchGroup tells other subscribers.
        mGroupAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("teamId", mGrroupList.get(position).getTeamId());
            GroupMapper.setDefault(JSON.toJSONString(map), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                @Override
                protected void onSuccess2Bean(BaseBean bean) {
                    mDefaultGroupId = mGrroupList.get(position).getTeamId();
                    groupName.setText(mGrroupList.get(position).getTeamName());
                    for (int i = 0; i < mGrroupList.size(); i++) {
                        if (i == position) {
                            mGrroupList.get(i).setCurrent("1");
                        } else {
                            mGrroupList.get(i).setCurrent("0");
                        }
                    }
                    mGroupAdapter.notifyDataSetChanged();
                    mPopMenu.dismiss();
                    getAppCenter();
                    EventBus.getDefault().post(new EventSwitchGroup());
                }
            });
        });
    }

    @OnClick({R.id.ll_menu, R.id.iv_store})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_menu:
                // The popup is shown right away with the current list and updates when the
                // refreshed team list arrives.
                getGroupData("unwanted");
                showLocation(llAnchor);
                break;
            case R.id.iv_store:
                Intent intent = new Intent(mContext, AppCenterActivity.class);
                intent.putExtra("groupId", mDefaultGroupId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 2. Other results, such as leaving the team screen without a result,
        // leave the data as it is.
        if (requestCode == 2 && resultCode == 2) {
            getGroupData("need");
        }
    }

    /**
     * Overloaded by event type. Each inform runs on the main thread and reloads both teams and
     * apps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventDissolutionBean bean) {
        getGroupData("need");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventWorkBean bean) {
        getGroupData("need");
    }

    private void showLocation(LinearLayout loc) {
        // Anchors the popup directly below llAnchor with no offset.
        mPopMenu.showAsDropDown(loc, 0, 0);
    }
}
