/*
 * Shows a member with every post assigned to them: a rounded avatar, the name, and all post names
 * joined into one line. The avatar load checks that the hosting activity is still alive, which
 * requires mContext to be an Activity.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.activity.team.bean.LabelUserBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

import java.util.List;

public class LabelUserAdapter extends BaseQuickAdapter<LabelUserBean.DataBean.RecordsBean, BaseViewHolder> {

    public LabelUserAdapter(int layoutResId, @Nullable List<LabelUserBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelUserBean.DataBean.RecordsBean item) {
        RoundedImageView roundedAvatar = helper.getView(com.melnemex.huaxiang.R.id.head);
        TextView name = helper.getView(R.id.name);
        TextView jurisdictionName = helper.getView(com.melnemex.huaxiang.R.id.jurisdictionName);

        // The load is skipped when GlideUtils.isDestroy reports the activity gone. In that case
        // the recycled image view keeps whatever it showed before.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), roundedAvatar);
        }
        name.setText(item.getName());
        // Joins the post names with 、. Because the blank check is on the accumulated string, blank
        // leading names are replaced and never leave a leading separator. For example, posts A and
        // B give A、B, and an empty post list gives an empty line.
        String postName = "";
        for (int i = 0; i < item.getPostList().size(); i++) {
            if (StringUtil.isSpace(postName)) {
                postName = item.getPostList().get(i).getPostName();
            } else {
                postName = postName + "、" + item.getPostList().get(i).getPostName();
            }
        }
        jurisdictionName.setText(postName);
    }
}
