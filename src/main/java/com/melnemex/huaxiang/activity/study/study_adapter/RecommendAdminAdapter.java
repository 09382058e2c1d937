/*
 * Lists groups, each row showing the group name and avatar above a nested vertical list of its
 * members; tapping a member toggles its selected flag. convert builds a new LinearLayoutManager
 * and AdminAdapter on every bind, backed directly by the group's user list. Selection therefore
 * lives on the member beans and survives rebinding and scrolling.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.GroupAdminBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RecommendAdminAdapter extends BaseQuickAdapter<GroupAdminBean.DataBean, BaseViewHolder> {
    public RecommendAdminAdapter(int layoutResId, List<GroupAdminBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupAdminBean.DataBean item) {
        RoundedImageView avatar = helper.getView(R.id.avatar);
        TextView name = helper.getView(io.rong.locationKit.R.id.name);

        name.setText(item.getTeamName());
        GlideUtils.glideGroupHead(mContext,item.getAvatar(),avatar);

        RecyclerView rv_admin = helper.getView(R.id.rv_admin);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_admin.setLayoutManager(layoutManager);

        // The inner adapter uses the same list object as the bean, so toggles made below are
        // visible to any later reader of item.getUserList().
        AdminAdapter recommendAdminAdapter = new AdminAdapter(R.layout.admin_item_layout,
                item.getUserList());
        rv_admin.setAdapter(recommendAdminAdapter);
        // position indexes the inner list. The flag is flipped and notifyDataSetChanged redraws
        // the whole nested list, so tapping member 1 twice leaves it unselected again.
        recommendAdminAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (item.getUserList().get(position).isSelected()) {
                item.getUserList().get(position).setSelected(false);
            } else {
                item.getUserList().get(position).setSelected(true);
            }
            recommendAdminAdapter.notifyDataSetChanged();
        });
    }
}
