/*
 * Binds each friend-search record to a row with an avatar, a name and an action button whose label
 * follows the record's type. The button is hidden on the current user's own row. Its clicks reach
 * the host through the adapter's child-click listener.
 */
package com.melnemex.huaxiang.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.AddFriendBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AddFriendAdapter extends BaseQuickAdapter<AddFriendBean.DataBean.RecordsBean, BaseViewHolder> {

    public AddFriendAdapter(int layoutResId, @Nullable List<AddFriendBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddFriendBean.DataBean.RecordsBean item) {
        RoundedImageView headImageView = helper.getView(R.id.roundImageView);
        TextView name = helper.getView(io.rong.callkit.R.id.name);
        TextView apply = helper.getView(R.id.apply);
        // Hands taps on the button to the host's OnItemChildClickListener, along with the row
        // position.
        helper.addOnClickListener(R.id.apply);
        //显示头像
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), headImageView);
        //显示姓名
        name.setText(item.getName());
        //申请/同意
        if (AppConfig.getUserId(mContext).equals(item.getUserId())) {
            // Reached when the stored id of the current user equals the record's user id, so no
            // action is offered on oneself.
            apply.setVisibility(View.GONE);
        } else {
            apply.setVisibility(View.VISIBLE);
        }

        // Types "0", "1" and "2" each get their own label with the same background; getType() must
        // be non-null because equals is called on it.
        if (item.getType().equals("0")) {
            //已添加
            apply.setText("已添加");
            apply.setBackgroundResource(R.drawable.btn_shape);
        } else if (item.getType().equals("1")) {
            //添加
            apply.setText("添加");
            apply.setBackgroundResource(R.drawable.btn_shape);
        } else if (item.getType().equals("2")) {
            //已申请
            apply.setText("已申请");
            apply.setBackgroundResource(R.drawable.btn_shape);
        }

    }
}
