/*
 * Binds app-center contact records to rows showing an avatar, a name and an optional job title.
 * The avatar is loaded with GlideUtils.glidePicFail rather than the rounded-image helper the other
 * list adapters use.
 */
package com.melnemex.huaxiang.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.AppCenterListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AppCenterAdapter extends BaseQuickAdapter<AppCenterListBean.DataBean.RecordsBean, BaseViewHolder> {

    public AppCenterAdapter(int layoutResId, @Nullable List<AppCenterListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppCenterListBean.DataBean.RecordsBean item) {
        RoundedImageView headImageView = helper.getView(R.id.head);
        // Takes the name view's id from the call-kit library's R class rather than the app's own.
        TextView name = helper.getView(io.rong.callkit.R.id.name);
        TextView title = helper.getView(R.id.title);

        GlideUtils.glidePicFail(mContext, item.getAvatar(), headImageView);
        name.setText(item.getName());
        //职称
        if (!StringUtil.isSpace(item.getTitle())) {
            // A blank title hides the view and clears its text, so a recycled row never shows
            // another record's title.
            title.setVisibility(View.VISIBLE);
            title.setText(item.getTitle());
        } else {
            title.setVisibility(View.GONE);
            title.setText("");
        }
    }
}
