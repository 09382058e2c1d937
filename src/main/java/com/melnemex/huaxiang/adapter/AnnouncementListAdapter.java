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

/**
 * Same binding as the fragment list, except the raw time is not shown first, so a parse failure
 * leaves the time text unchanged.
 */
public class AnnouncementListAdapter extends BaseQuickAdapter<AnnouncementListBean.DataBean.RecordsBean, BaseViewHolder> {

    private List<AnnouncementListBean.DataBean.RecordsBean> mData;
    public AnnouncementListAdapter(int layoutResId, @Nullable List<AnnouncementListBean.DataBean.RecordsBean> data) {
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
        if (!StringUtil.isSpace(item.getCreateTime())) {
            try {
                // Converts "yyyy-MM-dd HH:mm:ss" to "MM-dd HH:mm", so "2023-05-01 14:30:00" shows
                // as "05-01 14:30".
                String time = TimeUtils.longToString(TimeUtils.stringToLong(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm");
                itemTime.setText(time);
            } catch (ParseException e) {
                e.printStackTrace();
                itemTime.setText("");
            }
        } else {
            itemTime.setText("");
        }

        // Team names over eight characters are cut to eight plus "...".
        if (!StringUtil.isSpace(item.getTeamName())) {

            if (item.getTeamName().length() <= 8) {
                userBacklog.setText(item.getTeamName());
            } else {
                userBacklog.setText(item.getTeamName().substring(0, 8) + "...");
            }
        } else {
            userBacklog.setText("");
        }

        // A null highest value throws; only "1" shows the pin marker.
        if (item.getHighest().equals("1")) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }
}
