/*
 * Binds each reader entry of an article's details to a list row, showing a round avatar and a
 * shortened user name. The adapter library calls convert once for each visible row, passing that
 * row's holder and entry.
 */
package com.melnemex.huaxiang.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.ArticleDetailsBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

//已读
public class ReadUserAdapter extends BaseQuickAdapter<ArticleDetailsBean.DataBean.ReadUserVosBean, BaseViewHolder> {
    public ReadUserAdapter(int layoutResId, @Nullable List<ArticleDetailsBean.DataBean.ReadUserVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleDetailsBean.DataBean.ReadUserVosBean item) {

        RoundedImageView Head = helper.getView(R.id.roundHead_details);
        TextView name =  helper.getView(R.id.tv_name);

        // A blank or whitespace-only name clears the text view, so a recycled row does not
        // keep the previous user's name.
        if (!StringUtil.isSpace(item.getUserName())){
            // Names of up to three characters show in full. Longer names keep their first three
            // characters followed by an ellipsis, so a five-character name shows three characters
            // and "...".
            if (item.getUserName().length() <= 3){
                name.setText(item.getUserName());
            } else {
                name.setText(item.getUserName().substring(0, 3)+"...");
            }
        } else {
            name.setText("");
        }

        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), Head);
    }
}
