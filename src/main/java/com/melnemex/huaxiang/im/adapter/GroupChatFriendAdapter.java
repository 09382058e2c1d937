/*
 * Lists friends for picking group members, grouped under letter headers. Each row shows the
 * record's type as a header letter, then the name, rounded avatar and selection dot. The header is
 * hidden when the previous row has the same non-blank type, so only the first row of each letter
 * shows it. getLetterPosition gives callers the index of the first row for a letter.
 */
package com.melnemex.huaxiang.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.MyFriendBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GroupChatFriendAdapter extends BaseQuickAdapter<MyFriendBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Holds the list given to the constructor; the header check reads the previous item from this
     * list rather than from getData().
     */
    private List<MyFriendBean.DataBean.RecordsBean> mData;

    public GroupChatFriendAdapter(int layoutResId, List<MyFriendBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFriendBean.DataBean.RecordsBean itemBean) {
        TextView letterName = helper.getView(R.id.index);
        letterName.setText(itemBean.getType());
        RoundedImageView userAvator = helper.getView(R.id.rv_roundHead);
        TextView userName = helper.getView(io.rong.callkit.R.id.name);
        userName.setText(itemBean.getName());
        GlideUtils.glideRoundedImage(mContext, itemBean.getAvatar(), userAvator);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        if (itemBean.isSelected()) {
            ivSelect.setImageResource(R.mipmap.dot_selected_icon);
        } else {
            ivSelect.setImageResource(R.mipmap.dot_unselected_icon);
        }
        // The letter header is shown only where the group letter changes
        if (helper.getAdapterPosition() == 0) {
            letterName.setVisibility(View.VISIBLE);
        } else {
            // For example, rows typed A, A, B show headers at positions 0 and 2. If the previous
            // row's type is blank, the header always shows.
            if (!StringUtil.isSpace(mData.get(helper.getAdapterPosition()-1).getType()) && itemBean.getType().equals(mData.get(helper.getAdapterPosition()-1).getType())) {
                letterName.setVisibility(View.GONE);
            } else {
                letterName.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Scans the items in order and returns the index of the first whose type equals letter, or -1
     * when none matches. For example, with types A, A, B, asking for B returns 2.
     */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < getData().size(); i++) {
            MyFriendBean.DataBean.RecordsBean item = getData().get(i);
            if (item.getType().equals(letter)) {
                return i;
            }
        }
        return -1;

    }
}
