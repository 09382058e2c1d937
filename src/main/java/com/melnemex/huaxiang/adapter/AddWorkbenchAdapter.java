/*
 * Shows one app in the add-to-workbench list, with its rounded avatar, its name and an add button
 * whose text and color follow the app's addTo value.
 */
package com.melnemex.huaxiang.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.WorkListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AddWorkbenchAdapter extends BaseQuickAdapter<WorkListBean.DataBean.SysApplicationVosBean, BaseViewHolder> {

    public AddWorkbenchAdapter( int layoutResId, List<WorkListBean.DataBean.SysApplicationVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkListBean.DataBean.SysApplicationVosBean item) {
        RoundedImageView ivPic = helper.getView(R.id.avatar);
        TextView name = helper.getView(R.id.name);
        TextView add = helper.getView(R.id.add);
        // Taps on the button go to the adapter's child-click listener, not its item-click
        // listener.
        helper.addOnClickListener(R.id.add);
        // mContext is cast to Activity, so this adapter needs an Activity context; the avatar load
        // is skipped when GlideUtils.isDestroy reports that Activity destroyed.
        if (!GlideUtils.isDestroy((Activity) mContext)){
            GlideUtils.glideRoundedImage(mContext,item.getAvatar(), ivPic);
        }
        name.setText(item.getName());
        // "1" gives the gray 已添加 label; any other addTo value gives a black 添加 label.
        if (item.getAddTo().equals("1")){
            add.setText("已添加");
            add.setTextColor(mContext.getResources().getColor(R.color.colorGray_ABABAB));
        }else {
            add.setText("添加");
            add.setTextColor(mContext.getResources().getColor(R.color.color_Black_333333));
        }

    }
}
