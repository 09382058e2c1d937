/*
 * Binds work-center app records to rows, each showing the app's icon (loaded through the Glide
 * helper) and its name.
 */
package com.melnemex.huaxiang.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.WorkAppCenterBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class WorkAppAdapter extends BaseQuickAdapter<WorkAppCenterBean.DataBean.RecordsBean, BaseViewHolder> {
    public WorkAppAdapter(int layoutResId, @Nullable List<WorkAppCenterBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkAppCenterBean.DataBean.RecordsBean item) {
        RoundedImageView avatar = helper.getView(R.id.roundAvatar);
        TextView appName = helper.getView(R.id.appName);

        // The app icon is read from the record's avatar field.
        GlideUtils.glidePicFail(mContext,item.getAvatar(),avatar);
         appName.setText(item.getName());

    }
}
