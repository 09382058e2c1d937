/*
 * Binds each group-chat record to a row that shows its name, a rounded avatar and a selection dot.
 * Group records of type "1" get an icon drawn after the name through an ImageSpan. The from string
 * passed to the constructor decides, for the whole adapter, whether the selection dot is shown at
 * all. The dot's image follows each record's selected flag, which the adapter only reads and never
 * changes.
 */
package com.melnemex.huaxiang.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.GroupChatListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ShareGroupChatAdapter extends BaseQuickAdapter<GroupChatListBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Compared with "external_file" on every bind, so it must not be null.
     */
    private String mFrom;

    public ShareGroupChatAdapter(int layoutResId, List<GroupChatListBean.DataBean.RecordsBean> data, String from) {
        super(layoutResId, data);
        this.mFrom = from;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupChatListBean.DataBean.RecordsBean item) {
        ImageView iv = helper.getView(R.id.mSelectedIv);
        TextView name = helper.getView(R.id.name);
        RoundedImageView headPortrait = helper.getView(R.id.headPortrait);
        if (mFrom.equals("external_file")) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }
        if (item.getType().equals("1")) {
            // A space and a placeholder "1" are appended so the span has a character to replace.
            // For the name "Team" the text becomes "Team 1", length 6, and the span covers index 5
            // to 6, which leaves the space between the name and the icon.
            String strong = item.getName() + " 1";
            SpannableString spannableStringBuilder = new SpannableString(strong);
            //用图标替换末尾的占位字符
            ImageSpan imageSpan = new ImageSpan(mContext, R.mipmap.group_chat_item_icon, DynamicDrawableSpan.ALIGN_BOTTOM);
            spannableStringBuilder.setSpan(imageSpan, strong.length() - 1, strong.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            name.setText(spannableStringBuilder);
        } else {
            name.setText(item.getName());
        }
        GlideUtils.glideRoundedImage(mContext, item.getHeadPortrait(), headPortrait);

        if (item.ismSelected()) {
            iv.setBackgroundResource(R.mipmap.dot_selected_icon);
        } else {
            iv.setBackgroundResource(R.mipmap.dot_unselected_icon);
        }

    }
}
