/*
 * Binds friend rows for choosing new members. Each row shows a letter header, an avatar, a name
 * and a dot icon picked from the record's selected-type value. A header shows only at the first
 * row of each run of equal type values, and getLetterPosition finds where a run starts. Both
 * depend on the list being grouped by type.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.AddMemberByFriendBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AddMemberByFriendAdapter extends BaseQuickAdapter<AddMemberByFriendBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * The same list given to super, kept so convert can read the row just above the one being
     * bound.
     */
    private List<AddMemberByFriendBean.DataBean.RecordsBean> mData;
    public AddMemberByFriendAdapter(int layoutResId, List<AddMemberByFriendBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
        mData=data;
    }

    /**
     * Scans linearly and returns the first index whose type equals letter, or -1. For example,
     * with types [A, A, B], "B" gives 2 and "C" gives -1. A record with a null type throws.
     */
    public int getLetterPosition(String letter) {
        int position = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getType().equals(letter)) {
                position = i;
                break;
            }
        }
        return position;
    }
    @Override
    protected void convert(BaseViewHolder helper, AddMemberByFriendBean.DataBean.RecordsBean item) {
        TextView index = helper.getView(R.id.index);
        index.setText(item.getType());
        RoundedImageView avatar = helper.getView(R.id.iv_avatar);
        TextView name = helper.getView(R.id.name);
        name.setText(item.getName());
        GlideUtils.glideRoundedImage(mContext,item.getAvatar(),avatar);
        ImageView iv_select = helper.getView(R.id.iv_select);
        // "2" shows the selected icon, "1" the not-clickable icon and "0" the unselected icon. Any
        // other value leaves the icon a recycled view already had.
        if (item.getmSelectedType().equals("2")) {
            iv_select.setImageResource(R.mipmap.dot_selected_icon);
        } else if (item.getmSelectedType().equals("1")){
            iv_select.setImageResource(R.mipmap.dot_noclick_icon);
        }else if (item.getmSelectedType().equals("0")){
            iv_select.setImageResource(R.mipmap.dot_unselected_icon);
        }
        // Row 0 always shows its header. Later rows hide it only when the previous row's type is
        // not blank and equal to this one. For example, [A, A, B] shows headers at rows 0 and 2.
        if (helper.getAdapterPosition() == 0) {
            index.setVisibility(View.VISIBLE);
        } else {
            if (!StringUtil.isSpace(mData.get(helper.getAdapterPosition() - 1).getType()) && item.getType().equals(mData.get(helper.getAdapterPosition() - 1).getType())) {
                index.setVisibility(View.GONE);
            } else {
                index.setVisibility(View.VISIBLE);
            }
        }
    }
}
