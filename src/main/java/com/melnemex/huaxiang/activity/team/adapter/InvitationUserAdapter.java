/*
 * Binds invitation records: a title with the team name, the creation time, the invitee's avatar
 * and name, and a status label whose text and color depend on the record's status.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.InvitationUserBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 邀请用户列表适配器
 */
public class InvitationUserAdapter extends BaseQuickAdapter<InvitationUserBean.DataBean.RecordsBean, BaseViewHolder> {
    public InvitationUserAdapter(int layoutResId, @Nullable List<InvitationUserBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, InvitationUserBean.DataBean.RecordsBean item) {
        TextView title = helper.getView(R.id.title);
        TextView time = helper.getView(R.id.time);
        RoundedImageView avatar = helper.getView(R.id.head);
        TextView name = helper.getView(R.id.name);
        TextView status = helper.getView(R.id.status);
        title.setText("邀请对方加入 " + item.getTeamName());
        time.setText(item.getCreateTime());
        // The avatar load is skipped when GlideUtils.isDestroy reports that the hosting activity
        // is destroyed. The cast requires the adapter's context to be an Activity, or it throws
        // ClassCastException.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), avatar);
        }
        name.setText(item.getName());
        // "1" shows applying in gray, "2" agreed in blue and "3" refused in red. Any other value
        // leaves the label as the recycled view had it, and a null status throws.
        if (item.getStatus().equals("1")) {
            status.setText("申请中");
            status.setTextColor(mContext.getResources().getColor(R.color.color_Gray_888888));
        } else if (item.getStatus().equals("2")) {
            status.setText("已同意");
            status.setTextColor(mContext.getResources().getColor(R.color.colorBlue_1784FF));

        } else if (item.getStatus().equals("3")) {
            status.setText("已拒绝");
            status.setTextColor(mContext.getResources().getColor(R.color.colorRed_EB453F));

        }
    }
}
