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

//未读
public class UnReadUserAdapter extends BaseQuickAdapter<ArticleDetailsBean.DataBean.UnreadUserBean, BaseViewHolder> {
    public UnReadUserAdapter(int layoutResId, @Nullable List<ArticleDetailsBean.DataBean.UnreadUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleDetailsBean.DataBean.UnreadUserBean item) {


        RoundedImageView Head = helper.getView(R.id.roundHead_details);
        TextView name = helper.getView(R.id.tv_name);
        // Same rule as the read list: names longer than three characters are truncated, and blank
        // names clear the text.
        if (!StringUtil.isSpace(item.getUserName())){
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
