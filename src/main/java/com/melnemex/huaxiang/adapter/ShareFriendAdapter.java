/*
 * Lists friends as share targets with a name, a rounded avatar and a selection dot drawn from the
 * item's selected flag. When the mode string given at construction is "external_file", the dot is
 * hidden entirely, the same rule ChatListAdapter applies.
 */
package com.melnemex.huaxiang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.bean.MyFriendBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

import java.util.List;

public class ShareFriendAdapter extends BaseQuickAdapter<MyFriendBean.DataBean.RecordsBean, BaseViewHolder> {
    private String mFrom;

    public ShareFriendAdapter(int layoutResId, List<MyFriendBean.DataBean.RecordsBean> data, String type) {
        super(layoutResId, data);
        mData = data;
        // The mode must be non-null, because convert calls equals on it for every row.
        mFrom = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFriendBean.DataBean.RecordsBean item) {
        ImageView radioImage = helper.getView(com.melnemex.huaxiang.R.id.radio_image);
        RoundedImageView imageView = helper.getView(com.melnemex.huaxiang.R.id.avatar);
        TextView textView = helper.getView(R.id.name);
        textView.setText(item.getName());
        //“外部文件”分享类型隐藏选项框
        if (mFrom.equals("external_file")) {
            radioImage.setVisibility(View.GONE);
        } else {
            radioImage.setVisibility(View.VISIBLE);
        }
        // The avatar is loaded after the visibility decision, so the dot's state does not depend
        // on the image.
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), imageView);

        // The dot background is reassigned on every bind, even while hidden, so changing the
        // selected flag and notifying the adapter is enough to redraw it.
        if (item.isSelected()) {
            radioImage.setBackgroundResource(com.melnemex.huaxiang.R.mipmap.dot_selected_icon);
        } else {
            radioImage.setBackgroundResource(com.melnemex.huaxiang.R.mipmap.dot_unselected_icon);
        }

    }
}
