/*
 * Binds group announcement records to list rows, filling in the author avatar and name, the update
 * time, the content, the read count and a like icon. The like container is registered as a
 * clickable child, so taps go to the item-child click listener set on the adapter rather than
 * being handled here.
 */
package com.melnemex.huaxiang.im.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.GroupAnnounceListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GroupAnnounceListAdapter extends BaseQuickAdapter<GroupAnnounceListBean.DataBean.RecordsBean, BaseViewHolder> {

    public GroupAnnounceListAdapter(int layoutResId, List<GroupAnnounceListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);

    }



    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final GroupAnnounceListBean.DataBean.RecordsBean item) {
        RoundedImageView icon = helper.getView(R.id.riv_avatar);
        TextView name = helper.getView(R.id.name);
        TextView time = helper.getView(R.id.time);
        TextView content = helper.getView(R.id.content);
        TextView last_count = helper.getView(R.id.read_num);
        ImageView giveLikeImg = (ImageView)helper.getView(R.id.iv_like);
        // The read count is joined to a fixed label, so a count of 5 renders as "5" followed by
        // that label.
        last_count.setText(item.getReadUserNumber()+"人已读");
        LinearLayout llComment = helper.getView(R.id.ll_comment);
        LinearLayout linearLayout = helper.getView(R.id.ll_giveLike);
        GlideUtils.glideRoundedImage(mContext,item.getCreateUserAvatar(),icon);
        name.setText(item.getCreateUserName());
        time.setText("更新于"+item.getCreateTime());
        content.setText(item.getContent());

        // Registration happens on every bind. The like icon only changes after the item's fabulous
        // value changes and the row is bound again.
        helper.addOnClickListener(R.id.ll_giveLike);
        // Only the exact string "1" counts as liked; any other value shows the unliked icon.
        if (item.getFabulous().equals("1")){
            giveLikeImg.setBackgroundResource(R.mipmap.give_liked_icon);
        }else {
            giveLikeImg.setBackgroundResource(R.mipmap.give_like_icon);
        }
    }





}
