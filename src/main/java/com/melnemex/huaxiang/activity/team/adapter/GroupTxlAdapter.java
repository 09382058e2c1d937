/*
 * Binds contact rows for picking people: a letter header, a selection dot, a name and a phone. The
 * rest of the row takes one of two looks. Registered contacts show a nickname and a loaded avatar,
 * and the others show the phone and a short text badge built from the name or phone. A header
 * shows at the first row of each first-letter run, and getLetterPosition finds that row. Both
 * assume the list is grouped by first letter.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.TxlBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GroupTxlAdapter extends BaseQuickAdapter<TxlBean.DataBean, BaseViewHolder> {
    public GroupTxlAdapter(int layoutResId, List<TxlBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Returns the first index whose first letter equals letter, or -1 when none matches. A record
     * with a null first letter throws.
     */
    public int getLetterPosition(String letter) {
        int position = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getFirstLetter().equals(letter)) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, TxlBean.DataBean item) {
        TextView index = helper.getView(R.id.index);
        ImageView ivDot = helper.getView(R.id.iv_dot);
        TextView headName = helper.getView(R.id.headName);
        TextView name = helper.getView(R.id.name);
        TextView phone = helper.getView(R.id.phone);

        RelativeLayout rl_local = helper.getView(R.id.rl_local);
        RoundedImageView avatar = helper.getView(R.id.iv_avatar);
        LinearLayout ll_platform = helper.getView(R.id.ll_platform);
        TextView nickName = helper.getView(R.id.nickname);

        index.setText(item.getFirstLetter());
        name.setText(item.getName());
        phone.setText(item.getPhone());
        // The dot is set as a background, not as the image source, and both branches set it, so
        // recycled rows always match isSelected.
        if (item.isSelected()) {
            ivDot.setBackgroundResource(R.mipmap.dot_selected_icon);
        } else {
            ivDot.setBackgroundResource(R.mipmap.dot_unselected_icon);
        }
        // Each branch sets the visibility of every view it touches, so a recycled row never shows
        // parts of the other look.
        if (item.isRegister()) {
            phone.setVisibility(View.GONE);
            ll_platform.setVisibility(View.VISIBLE);
            nickName.setText(item.getNickName());

            rl_local.setVisibility(View.GONE);
            avatar.setVisibility(View.VISIBLE);
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), avatar);
        } else {
            phone.setVisibility(View.VISIBLE);
            ll_platform.setVisibility(View.GONE);

            rl_local.setVisibility(View.VISIBLE);
            avatar.setVisibility(View.GONE);
            // The badge takes the last two characters of the name, or else of the phone, or else
            // "#". For example, name "Zhang San" gives "an"; a blank name with phone "13800001234"
            // gives "34"; and blank name and phone give "#".
            if (!StringUtil.isSpace(item.getName())) {

                if (item.getName().length() > 2) {
                    headName.setText(item.getName().substring(item.getName().length() - 2));
                } else {
                    headName.setText(item.getName());
                }

            } else if (!StringUtil.isSpace(item.getPhone())) {
                if (item.getPhone().length() > 2) {
                    headName.setText(item.getPhone().substring(item.getPhone().length() - 2));
                } else {
                    headName.setText(item.getPhone());
                }
            } else {
                headName.setText("#");
            }
        }

        // Row 0 always shows its header. Later rows hide it only when the previous row's first
        // letter is not blank and equal to this one.
        if (helper.getAdapterPosition() == 0) {
            index.setVisibility(View.VISIBLE);
        } else {
            if (!StringUtil.isSpace(mData.get(helper.getAdapterPosition() - 1).getFirstLetter()) && item.getFirstLetter().equals(mData.get(helper.getAdapterPosition() - 1).getFirstLetter())) {
                index.setVisibility(View.GONE);
            } else {
                index.setVisibility(View.VISIBLE);
            }
        }
    }
}
