/*
 * Binds each category row of the work page: it shows the row title and, when the row has
 * applications, fills a nested four-column grid driven by WorkTypeAdapter. A tap on a grid tile
 * goes to onWorkItemClick, which picks the screen to open from the tile's id, category, appKey and
 * type. Several branches first ask GroupMapper.getAllGroup for the user's teams and start the
 * screen only from that callback. Every tapped tile except the add tile is then passed to
 * workFragment.addCommonly. mGroupId is read at tap time, and mFragmentManager is used only to
 * show the cloud-disk dialog.
 */
package com.melnemex.huaxiang.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.AddWorkbenchActivity;
import com.melnemex.huaxiang.activity.EnterpriseAppActivity;
import com.melnemex.huaxiang.activity.announcement.AnnouncementActivity;
import com.melnemex.huaxiang.activity.study.study_activity.CloudDiskActivity;
import com.melnemex.huaxiang.activity.team.GroupUserInfoActivity;
import com.melnemex.huaxiang.application_center.CurrencyWebActivity;
import com.melnemex.huaxiang.application_center.HongLingOAActivity;
import com.melnemex.huaxiang.application_center.regulations.activity.RegulationsActivity;
import com.melnemex.huaxiang.application_center.task.TaskManagementActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.AllGroupBean;
import com.melnemex.huaxiang.bean.WorkListBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.WorkFragment;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.CommonItemDecoration;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WorkListAdapter extends BaseQuickAdapter<WorkListBean.DataBean, BaseViewHolder> {
    private ArrayList<WorkListBean.DataBean> mData;
    private boolean mFold;
    /**
     * Read only when an announcement or regulations tile is tapped, so a later setGroupId also
     * affects rows that are already bound.
     */
    private String mGroupId;

    /**
     * Reloaded from AppConfig on every accepted tap; only the type "2" branch reads it, for the
     * phone number.
     */
    private UserInfoBean mUserInfoBean;
    private WorkFragment workFragment;
    /**
     * Host for the NiceDialog shown when the current team's cloud disk cannot be opened.
     */
    private FragmentManager mFragmentManager;

    /**
     * The list is cast to ArrayList, so callers pass an ArrayList or null.
     */
    public WorkListAdapter(int layoutResId, @Nullable List<WorkListBean.DataBean> data, WorkFragment workFragment, FragmentManager fm, String groupId) {
        super(layoutResId, data);
        mData = (ArrayList<WorkListBean.DataBean>) data;
        this.workFragment = workFragment;
        mFragmentManager = fm;
        mGroupId = groupId;
    }

    /**
     * No notify is needed, because bound rows read the field lazily when a tile is tapped.
     */
    public void setGroupId(String groupId){
        mGroupId = groupId;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkListBean.DataBean item) {
        TextView name = helper.getView(R.id.name);
        RecyclerView rv_category = helper.getView(R.id.rv_category);
        // Taps on the manage view go to the child-click listener registered on this adapter, not
        // to onWorkItemClick.
        helper.addOnClickListener(R.id.manage);

        name.setText(item.getTypeName());

        // A row with no applications hides rv_category, so a recycled holder shows no old grid.
        if (item.getSysApplicationVos().size() > 0) {
            rv_category.setVisibility(View.VISIBLE);
            // A fresh copy per bind, so the click handler indexes the same list the nested adapter
            // displays.
            ArrayList<WorkListBean.DataBean.SysApplicationVosBean> list_ = new ArrayList<>();
            if (item.getSysApplicationVos().size() > 0) {
                list_.addAll(item.getSysApplicationVos());
            }
            int span = 4;
            rv_category.setLayoutManager(new GridLayoutManager(mContext, span));
            // The grid view can be reused by recycled holders, and adding a decoration on every
            // bind would stack the 30-unit spacing each time.
            int itemDecorationCount = rv_category.getItemDecorationCount();
            if (itemDecorationCount == 0) {
                rv_category.addItemDecoration(new CommonItemDecoration(span, 30, false));
            }

            // A new nested adapter is created per bind, and its listener captures this row's
            // list_.
            WorkTypeAdapter workTypeAdapter = new WorkTypeAdapter(R.layout.work_app_layout, list_);
            rv_category.setAdapter(workTypeAdapter);
            // The nested adapter's position is an index into list_, which onWorkItemClick uses
            // directly.
            workTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
                onWorkItemClick(list_, adapter, view, position);
            });
        } else {
            rv_category.setVisibility(View.GONE);
        }
    }

    //工作页点击事件
    private void onWorkItemClick(ArrayList<WorkListBean.DataBean.SysApplicationVosBean> list_, BaseQuickAdapter adapter, View view, int position) {
        // The whole handler runs only when StringUtil.isFastClick() returns true; otherwise the
        // tap is ignored.
        if (StringUtil.isFastClick()) {
            mUserInfoBean = AppConfig.getUserInfo(mContext);

            WorkListBean.DataBean.SysApplicationVosBean sysApplicationVosBean = list_.get(position);
            // The tile with id "11111111" only opens AddWorkbenchActivity with its appTypeId. It
            // skips addCommonly, which sits in the else branch.
            if (sysApplicationVosBean.getId().equals("11111111")) {//工作新增按钮
                Intent toAddApp = new Intent(mContext, AddWorkbenchActivity.class);
                toAddApp.putExtra("id", sysApplicationVosBean.getAppTypeId());
                mContext.startActivity(toAddApp);
            } else {
                // For category "1", type "1" opens announcements and type "6" opens regulations.
                // Any other type starts nothing but still reaches addCommonly.
                if (sysApplicationVosBean.getCategory().equals("1")) {//公告或规章制度
                    switch (sysApplicationVosBean.getType()) {
                        case "1":
                            Intent intentAnnou = new Intent(mContext, AnnouncementActivity.class);
                            // The groupId extra is omitted when StringUtil.isSpace reports
                            // mGroupId as blank, so the target screen receives no extra at all.
                            if(!StringUtil.isSpace(mGroupId)){
                                intentAnnou.putExtra("groupId", mGroupId);
                            }
                            mContext.startActivity(intentAnnou);
                            break;

                        case "6":
                            Intent intentRule = new Intent(mContext, RegulationsActivity.class);
                            if(!StringUtil.isSpace(mGroupId)){
                                intentRule.putExtra("groupId", mGroupId);
                            }
                            mContext.startActivity(intentRule);
                            break;
                    }
                } else {
                    // appKey is checked before type, so an app whose key matches one of these
                    // three ignores its type.
                    if (sysApplicationVosBean.getAppKey().equals("yc2BasicInfo")) {
                        // The screen starts only inside the callback. addCommonly runs right after
                        // the request is issued, not from this callback.
                        GroupMapper.getAllGroup(new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, false) {

                            @SuppressLint("SetTextI18n")
                            @Override
                            protected void onSuccess2Bean(AllGroupBean baseBean) {
                                // An empty team list gets a centered toast asking the user to
                                // create a team instead of opening the app.
                                if (baseBean.getData().size() > 0) {
                                    Intent intentB = new Intent(mContext, EnterpriseAppActivity.class);
                                    intentB.putExtra("url", sysApplicationVosBean.getAppUrl());
                                    mContext.startActivity(intentB);
                                } else {
                                    ToastUtils.showShortToastCenter(mContext, "请创建团队后使用!");
                                }
                            }
                        });

                    } else if (sysApplicationVosBean.getAppKey().equals("mission")) {
                        GroupMapper.getAllGroup(new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, false) {

                            @SuppressLint("SetTextI18n")
                            @Override
                            protected void onSuccess2Bean(AllGroupBean baseBean) {
                                if (baseBean.getData().size() > 0) {
                                    Intent intentC = new Intent(mContext, TaskManagementActivity.class);
                                    // The marker is appended as a new query string, e.g. base
                                    // "host/task" becomes "host/task?from=app".
                                    intentC.putExtra("url", sysApplicationVosBean.getAppUrl() + "?from=app");
                                    mContext.startActivity(intentC);
                                } else {
                                    ToastUtils.showShortToastCenter(mContext, "请创建团队后使用!");
                                }
                            }
                        });

                    } else if (sysApplicationVosBean.getAppKey().equals("yunpan")) {//云盘跳转
                        GroupMapper.getAllGroup(new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, false) {

                            @SuppressLint("SetTextI18n")
                            @Override
                            protected void onSuccess2Bean(AllGroupBean baseBean) {
                                if(baseBean.getData().size()==0){
                                    ToastUtils.showShortToastCenter(mContext,"请创建团队后使用!");
                                }else {
                                    // The loop keeps the team whose current is "1", and the last
                                    // match wins. With no match, teamId and teamName stay empty
                                    // and isReal stays false, so the dialog path is taken.
                                    String teamIdStr = "";
                                    String teamName = "";
                                    boolean isReal = false;
                                    for (AllGroupBean.DataBean dataBean : baseBean.getData()) {
                                        if ("1".equals(dataBean.getCurrent())) {
                                            isReal = "1".equals(dataBean.getIsReal());
                                            teamIdStr = dataBean.getTeamId();
                                            teamName = dataBean.getTeamName();
                                        }
                                    }

                                    // The disk opens only when the current team's isReal is "1".
                                    // It passes fromWhere "4" with the team id and name.
                                    if (isReal) {
                                        Intent intent = new Intent(mContext, CloudDiskActivity.class);
                                        intent.putExtra("url", sysApplicationVosBean.getAppUrl());
                                        intent.putExtra("fromWhere", "4");
                                        intent.putExtra("teamId", teamIdStr);
                                        intent.putExtra("teamName", teamName);
                                        mContext.startActivity(intent);
                                    } else {//需要弹出框
                                        // An effectively final copy lets the dialog lambdas
                                        // capture the chosen team id.
                                        String finalTeamIdStr = teamIdStr;
                                        NiceDialog.init()
                                                .setLayoutId(R.layout.base_dialog_layout)
                                                .setConvertListener(new ViewConvertListener() {
                                                    @Override
                                                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                        TextView tv_content = holder.getView(R.id.content);
                                                        TextView tv_cancel = holder.getView(R.id.cancel);
                                                        tv_cancel.setTextColor(mContext.getResources().getColor(R.color.color_Black_222222));
                                                        TextView tv_determine = holder.getView(R.id.determine);
                                                        tv_determine.setTextColor(mContext.getResources().getColor(R.color.colorRed_F6382B));
                                                        tv_content.setText("该团队未认证，请先认证开通后再使用云盘");
                                                        tv_cancel.setText("返回");
                                                        tv_determine.setText("联系管理员");
                                                        tv_cancel.setOnClickListener(v -> dialog.dismiss());
                                                        // The dialog is dismissed before the admin lookup.
                                                        // GroupUserInfoActivity opens only when the response
                                                        // data is non-null, with that data as userId and the
                                                        // team id as group.
                                                        tv_determine.setOnClickListener(v -> {
                                                            dialog.dismiss();
                                                            JSONObject object = new JSONObject();
                                                            object.put("teamId", finalTeamIdStr);
                                                            GroupMapper.getGroupAdmin(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                                                @Override
                                                                protected void onSuccess2Bean(BaseBean baseBean) {
                                                                    if (baseBean.getData() != null) {
                                                                        Intent intent = new Intent(mContext, GroupUserInfoActivity.class);
                                                                        intent.putExtra("userId", baseBean.getData());
                                                                        intent.putExtra("group", finalTeamIdStr);
                                                                        mContext.startActivity(intent);
                                                                    }
                                                                }
                                                            });
                                                        });
                                                    }
                                                })
                                                .setOutCancel(false)
                                                .setDimAmount(0.5f)
                                                .show(mFragmentManager);
                                    }
                                }
                            }
                        });

                    } else {
                        // Apps matched by no appKey are routed by type: "0" opens a web page,
                        // "1"/"7"/"5" open the enterprise app after the team check, "2" opens OA,
                        // and "6"/"8" open the enterprise app without the check. Any other type
                        // does nothing.
                        switch (sysApplicationVosBean.getType()) {
                            case "0":
                                Intent intentB = new Intent(mContext, CurrencyWebActivity.class);
                                intentB.putExtra("url", sysApplicationVosBean.getAppUrl());
                                mContext.startActivity(intentB);
                                break;
                            case "1":
                            case "7":
                            case "5":
                                GroupMapper.getAllGroup(new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, false) {

                                    @SuppressLint("SetTextI18n")
                                    @Override
                                    protected void onSuccess2Bean(AllGroupBean baseBean) {
                                        if (baseBean.getData().size() > 0) {
                                            Intent intentB = new Intent(mContext, EnterpriseAppActivity.class);
                                            intentB.putExtra("url", sysApplicationVosBean.getAppUrl());
                                            mContext.startActivity(intentB);
                                        } else {
                                            ToastUtils.showShortToastCenter(mContext, "请创建团队后使用!");
                                        }
                                    }
                                });
                                break;
                            case "2":
                                Intent intent = new Intent(mContext, HongLingOAActivity.class);
                                // The user's phone is appended as a query, e.g. url "oa" with
                                // phone 123 becomes "oa?phone=123".
                                intent.putExtra("url", sysApplicationVosBean.getAppUrl() + "?phone=" + mUserInfoBean.getData().getPhone());
                                mContext.startActivity(intent);
                                break;
                            case "8":
                            case "6":
                                Intent intent1 = new Intent(mContext, EnterpriseAppActivity.class);
                                intent1.putExtra("url", sysApplicationVosBean.getAppUrl());
                                mContext.startActivity(intent1);
                                break;
                        }
                    }

                }

                // This runs for every tile except the add tile, including taps whose switch
                // matched no case and taps whose screen opens later from a callback.
                workFragment.addCommonly(sysApplicationVosBean.getId());
            }
        }
    }
}
