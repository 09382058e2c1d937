/*
 * Shows the users picked so far as rows with a rounded avatar, a name and a remove button. Taps on
 * that button go to the adapter's item-child click listener, where the owner can drop the user
 * from the list.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

import java.util.List;

public class SelectUserAdapter extends BaseQuickAdapter<SelectedUserBean, BaseViewHolder> {
    public SelectUserAdapter(int layoutResId, List<SelectedUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectedUserBean item) {
        RoundedImageView avatar = helper.getView(com.melnemex.huaxiang.R.id.avatar);
        // Unqualified R is the imported io.rong.locationKit.R, while the avatar and remove ids
        // come from the app's own R.
        TextView name = helper.getView(R.id.name);
        TextView remove = helper.getView(com.melnemex.huaxiang.R.id.remove);

        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), avatar);
        name.setText(item.getName());
        //添加子view点击事件
        helper.addOnClickListener(com.melnemex.huaxiang.R.id.remove);
        remove.setVisibility(View.VISIBLE);
    }
}
