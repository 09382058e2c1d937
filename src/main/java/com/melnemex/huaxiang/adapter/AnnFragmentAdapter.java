/*
 * Binds announcement records to rows showing the title, a shortened creation time, the team name
 * cut to eight characters and a pinned marker. The time text is first set to the raw value and is
 * replaced by the reformatted one only when parsing succeeds.
 */
package com.melnemex.huaxiang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.AnnouncementListBean;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;

import java.text.ParseException;
import java.util.List;

public class AnnFragmentAdapter extends BaseQuickAdapter<AnnouncementListBean.DataBean.RecordsBean, BaseViewHolder> {

    private List<AnnouncementListBean.DataBean.RecordsBean> mData;

    public AnnFragmentAdapter(int layoutResId, @Nullable List<AnnouncementListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnouncementListBean.DataBean.RecordsBean item) {
        TextView itemTitle = helper.getView(R.id.title_list);
        TextView itemTime = helper.getView(R.id.time_list);
        TextView userBacklog = helper.getView(R.id.user_backlog);
        ImageView view = helper.getView(R.id.top_status);

        itemTitle.setText(item.getTitle());
        // Sets the raw value first; if the parse below throws, this unformatted time stays on
        // screen.
        itemTime.setText(item.getCreateTime());

        if (!StringUtil.isSpace(item.getCreateTime())) {
            try {
                // Reformats, for example, "2023-05-01 14:30:00" into "05-01 14:30" by dropping the
                // year and seconds.
                String time = TimeUtils.longToString(TimeUtils.stringToLong(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm");
                itemTime.setText(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            itemTime.setText("");
        }

        if (!StringUtil.isSpace(item.getTeamName())) {
            // Names of up to eight characters show in full; longer ones keep their first eight
            // characters plus "...", so a ten-character name loses its last two.
            if (item.getTeamName().length() <= 8) {
                userBacklog.setText(item.getTeamName());
            } else {
                userBacklog.setText(item.getTeamName().substring(0, 8) + "...");
            }

        } else {
            userBacklog.setText("");
        }

        // Only "1" shows the pinned marker; getHighest() must be non-null because equals is called
        // on it.
        if (item.getHighest().equals("1")) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }
}
