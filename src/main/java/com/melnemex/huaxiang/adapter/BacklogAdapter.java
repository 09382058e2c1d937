/*
 * Binds to-do records to rows showing a title, the team name cut to eight characters, a shortened
 * creation time, an unread dot, a pinned marker and a handling-result label. Each flag is a string
 * compared with "1" through equals, so isRead, isTop and handleResult must be non-null. Visibility
 * and text are set in both branches of each check, since rows are reused.
 */
package com.melnemex.huaxiang.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.BackLogBean;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;

import java.text.ParseException;
import java.util.List;

public class BacklogAdapter extends BaseQuickAdapter<BackLogBean.DataBean.RecordsBean, BaseViewHolder> {

    public BacklogAdapter(int layoutResId, @Nullable List<BackLogBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BackLogBean.DataBean.RecordsBean item) {
        ImageView mimage = helper.getView(R.id.iv_type);
        TextView itemTitle = helper.getView(R.id.title_list);
        TextView userBacklog = helper.getView(R.id.user_backlog);
        TextView itemTime = helper.getView(R.id.time_list);
        //未读已读
        ImageView arrowImageView = helper.getView(R.id.red_dot);
        //置顶标记
        ImageView topStatusImageView = helper.getView(R.id.top_status);

        // Read state "1" hides the red dot; any other value shows it, which marks the item as
        // unread.
        if (item.getIsRead().equals("1")) {
            arrowImageView.setVisibility(View.GONE);
        } else {
            arrowImageView.setVisibility(View.VISIBLE);
        }

        //已处理，待处理
        TextView handlerResult = helper.getView(R.id.handlerResult);

        //显示公司和时间
        if (!StringUtil.isSpace(item.getTeamName())) {
            // Team names of up to eight characters show in full; a twelve-character name shows its
            // first eight characters followed by "...".
            if (item.getTeamName().length() <= 8) {
                userBacklog.setText(item.getTeamName());
            } else {
                userBacklog.setText(item.getTeamName().substring(0, 8) + "...");
            }

        } else {
            userBacklog.setText("");
        }

        if (!StringUtil.isSpace(item.getCreateTime())) {
            try {
                // "2023-05-01 14:30:00" becomes "05-01 14:30"; a parse failure clears the time
                // view.
                String time = TimeUtils.longToString(TimeUtils.stringToLong(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm");
                itemTime.setText(time);
            } catch (ParseException e) {
                e.printStackTrace();
                itemTime.setText("");
            }
        } else {
            itemTime.setText("");
        }
        // The title is set as is, with no trimming or truncation.
        itemTitle.setText(item.getTitle());

        // isTop "1" shows the pinned marker; any other value hides it.
        if (item.getIsTop().equals("1")) {
            topStatusImageView.setVisibility(View.VISIBLE);
        } else {
            topStatusImageView.setVisibility(View.GONE);
        }

        // Only result "1" sets the label and its green colour; other values clear the label.
        if (item.getHandleResult().equals("1")) {
            handlerResult.setText("待处理");
            handlerResult.setTextColor(Color.parseColor("#00CD83"));
        } else {
            handlerResult.setText("");
        }

    }
}
