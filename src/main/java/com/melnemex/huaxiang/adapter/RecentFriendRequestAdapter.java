/*
 * Binds recent friend-request records to list rows, each showing a nickname, a round avatar and
 * two buttons whose look depends on how the request was handled. Taps on the two buttons are only
 * registered here; the adapter's item-child click listener handles them.
 */
package com.melnemex.huaxiang.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.bean.RecentFriendRequestBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.callkit.R;

import java.util.List;

public class RecentFriendRequestAdapter extends BaseQuickAdapter<RecentFriendRequestBean.DataBean.RecordsBean,BaseViewHolder> {
    public RecentFriendRequestAdapter(int layoutResId, @Nullable List<RecentFriendRequestBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentFriendRequestBean.DataBean.RecordsBean item) {

        // This name view id comes from the imported call-kit R class, while the other ids use the
        // app's own R class.
        TextView name=helper.getView(R.id.name);
        RoundedImageView headImage=helper.getView(com.melnemex.huaxiang.R.id.roundImageView);
        TextView apply=helper.getView(com.melnemex.huaxiang.R.id.apply);
        TextView refuse=helper.getView(com.melnemex.huaxiang.R.id.refuse);



        name.setText(item.getNickName());
        // Registering both ids makes the holder forward taps on the accept and refuse buttons to
        // the adapter's item-child click listener.
        helper.addOnClickListener(com.melnemex.huaxiang.R.id.apply).addOnClickListener(com.melnemex.huaxiang.R.id.refuse);

        GlideUtils.glideRoundedImage(mContext,item.getAvatar(),headImage);

        // The result code picks the row state. "0" and "1" hide the refuse button and turn the
        // accept button into grey plain text. "2" shows both buttons in their active style for a
        // pending request. Any other value changes neither button, so the row keeps whatever state
        // it last had.
        if (item.getHandleResult().equals("0")){
            refuse.setVisibility(View.GONE);
            apply.setText("已拒绝");
            apply.setTextColor(mContext.getResources().getColor(com.melnemex.huaxiang.R.color.color_Gray_888888));
             apply.setBackground(null);
        }else if (item.getHandleResult().equals("1")){
            refuse.setVisibility(View.GONE);
            apply.setText("已同意");
            apply.setTextColor(mContext.getResources().getColor(com.melnemex.huaxiang.R.color.color_Gray_888888));
            apply.setBackground(null);
        }else  if (item.getHandleResult().equals("2")){
            refuse.setVisibility(View.VISIBLE);
            apply.setText("同意");
            apply.setTextColor(mContext.getResources().getColor(com.melnemex.huaxiang.R.color.colorWhite));
            apply.setBackgroundResource(com.melnemex.huaxiang.R.drawable.btn_shape);
        }

    }
}
