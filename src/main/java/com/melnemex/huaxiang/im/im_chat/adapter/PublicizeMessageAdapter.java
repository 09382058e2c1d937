/*
 * Displays publicity message cards in one of two layouts, chosen by each item's view type. Title
 * and content are bound the same way for both. Type 1 then sizes its cover container from the
 * screen width and the item's ratio before loading the cover. Type 2 loads its cover at whatever
 * size its layout gives.
 */
package com.melnemex.huaxiang.im.im_chat.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.im_chat.bean.PublicizeMessageBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.ScreenUtils;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.List;

public class PublicizeMessageAdapter extends BaseMultiItemQuickAdapter<PublicizeMessageBean, BaseViewHolder> {

    public PublicizeMessageAdapter(List<PublicizeMessageBean> data) {
        super(data);
        // BaseMultiItemQuickAdapter picks the layout by the item's type value. The switch in
        // convert uses the same keys 1 and 2, so the registrations and cases must stay in step.
        addItemType(1, R.layout.publicize_item_style_layout);
        addItemType(2, R.layout.publicize_item_style_two_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicizeMessageBean item) {

        TextView title = helper.getView(R.id.title);
        // The content view id comes from io.rong.imkit.R, while the other ids come from the app's
        // R.
        TextView content = helper.getView(io.rong.imkit.R.id.content);

        // title
        if (!StringUtil.isSpace(item.getTitle())) {
            title.setText(item.getTitle());
        } else {
            // When isSpace rejects the title, the text is cleared rather than hidden. The title
            // keeps its space, and a reused row shows no old title.
            title.setText("");
        }

        //内容
        if (!StringUtil.isSpace(item.getContent())) {
            content.setText(item.getContent());
            // VISIBLE is set again here because a reused row may have been hidden by the else
            // branch.
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }

        // A type other than 1 or 2 falls through the switch, so only title and content are bound.
        switch (helper.getItemViewType()) {
            case 1:
                RelativeLayout rl_content = helper.getView(R.id.rl_cover);

                //封面
                ImageView cover = helper.getView(R.id.cover);
                //计算宽高
                ViewGroup.LayoutParams layoutParams_one = rl_content.getLayoutParams();
                // The width is the screen width minus a 52dp margin. For example, a 1080px screen
                // where dp2px returns 156 gives 924px.
                layoutParams_one.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 52);
                // Height is width divided by ratio, then truncated to int. With width 924 and
                // ratio 1.5, the height is 616.
                layoutParams_one.height = (int) (layoutParams_one.width / item.getRatio());
                rl_content.setLayoutParams(layoutParams_one);
                //加载封面图
                if (mContext instanceof Activity) {
                    if (!GlideUtils.isDestroy((Activity) mContext)) {
                        GlideUtils.glideImage(mContext, item.getCover(), cover);
                    }
                } else {
                    GlideUtils.glideImage(mContext, item.getCover(), cover);
                }
                break;
            case 2:

                // The second layout reuses the id R.id.cover, but no size is computed, so the
                // image fills the layout's own dimensions.
                ImageView content_cover = helper.getView(R.id.cover);

                // cover
                if (mContext instanceof Activity) {
                    if (!GlideUtils.isDestroy((Activity) mContext)) {
                        GlideUtils.glideImage(mContext, item.getCover(), content_cover);
                    }
                } else {
                    GlideUtils.glideImage(mContext, item.getCover(), content_cover);
                }
                break;
        }
    }
}
