/*
 * Multi-type adapter for sub-task notifications, where each SubTaskMessageBean's item type selects
 * one of two layouts. Only type 1 binds data: it fills the sub-task-published card with the fixed
 * label, the bean's title, the task and parent titles, the publisher's name and avatar, and the
 * team name. Type 0 rows keep their layout as inflated.
 */
package com.melnemex.huaxiang.im.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.SubTaskMessageBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SubTaskMessageAdapter extends BaseMultiItemQuickAdapter<SubTaskMessageBean, BaseViewHolder> {

    public SubTaskMessageAdapter(List<SubTaskMessageBean> data) {
        super(data);
        // Keys 0 and 1 are the same values the switch in convert dispatches on.
        addItemType(0, R.layout.subtask_defalut_layout);
        addItemType(1, R.layout.sbutask_publish_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubTaskMessageBean item) {
        TextView type = helper.getView(R.id.messageType);
        TextView publishType = helper.getView(R.id.publishType);
        TextView title = helper.getView(R.id.title);
        TextView phaseTitle = helper.getView(R.id.parentTitle);
        TextView time = helper.getView(butterknife.R.id.time);
        RoundedImageView iconPro = helper.getView(R.id.iv_icon);
        TextView name = helper.getView(io.rong.locationKit.R.id.name);
        TextView groupName = helper.getView(R.id.group_name);
        switch (helper.getItemViewType()) {
            case 0:
                break;
            case 1:
                // The label is constant; the bean's own title goes into publishType instead.
                type.setText("子任务发布");
                publishType.setText(item.getTitle());
                title.setText(item.getTaskTitle());
                // When the parent title is blank this view is cleared.
                if (!StringUtil.isSpace(item.getParentTaskTitle())) {
                    phaseTitle.setText(item.getParentTaskTitle());
                } else {
                    phaseTitle.setText("");
                }
                name.setText(item.getUserName());
                // Only an Activity context gets the destroyed check; any other context loads the
                // avatar directly.
                if (mContext instanceof Activity) {
                    if (!GlideUtils.isDestroy((Activity) mContext)) {
                        GlideUtils.glideRoundedImage(mContext, item.getUserAvatar(), iconPro);
                    }
                } else {
                    GlideUtils.glideRoundedImage(mContext, item.getUserAvatar(), iconPro);
                }

                groupName.setText(item.getTeamName());
                break;
        }
    }
}
