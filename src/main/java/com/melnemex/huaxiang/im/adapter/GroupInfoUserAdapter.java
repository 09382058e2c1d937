/*
 * Fills a group's member grid with a nick name and an image for each entry. Two fixed user IDs
 * pick local mipmap icons, loaded with plain Glide. Every other entry's avatar URL goes through
 * GlideUtils into the rounded view.
 */
package com.melnemex.huaxiang.im.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GroupInfoUserAdapter extends BaseQuickAdapter<GroupInfoBean.DataBean.UserVosBean,BaseViewHolder> {
    public GroupInfoUserAdapter(int layoutResId, List<GroupInfoBean.DataBean.UserVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean.DataBean.UserVosBean item) {
        TextView groupInfoUser = helper.getView(R.id.groupInfo_user);
        RoundedImageView groupRoundHead = helper.getView(R.id.groupInfo_roundHead);
        // The nick name is set before the ID check, so the marker entries also show whatever nick
        // name they carry.
        groupInfoUser.setText(item.getNickName());
        // Marker entries stand for the add / remove member buttons
        if (item.getUserId().equals("jiahao*")){
            // The match is exact and case-sensitive, so the list's builder must use these exact
            // IDs for the marker entries.
            Glide.with(mContext).load(R.mipmap.jiahao_icon).into(groupRoundHead);
        }else if (item.getUserId().equals("jianhao#")){
            Glide.with(mContext).load(R.mipmap.jianhao_icon).into(groupRoundHead);
        }else {
            GlideUtils.glideRoundedImage(mContext,item.getAvatar(),groupRoundHead);
        }
    }
}
