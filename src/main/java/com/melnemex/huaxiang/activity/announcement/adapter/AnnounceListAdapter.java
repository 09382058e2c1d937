/*
 * Binds announcement records to list rows showing the title, a shortened creation time and the
 * source team, plus a pin icon for top items and a red dot for unread ones.
 */
package com.melnemex.huaxiang.activity.announcement.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.announcement.bean.AnnouncementListBean;
import com.melnemex.huaxiang.utils.TimeUtils;

import java.text.ParseException;
import java.util.List;

public class AnnounceListAdapter extends BaseQuickAdapter<AnnouncementListBean.DataBean.RecordsBean, BaseViewHolder> {

    public AnnounceListAdapter(int layoutResId,
                               @Nullable List<AnnouncementListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, AnnouncementListBean.DataBean.RecordsBean item) {
        TextView title = helper.getView(R.id.title);
        TextView time = helper.getView(R.id.time);
        TextView fromGroup = helper.getView(R.id.from_group);
        ImageView iv_Top = helper.getView(R.id.iv_Top);
        ImageView red_dot = helper.getView(R.id.red_dot);
        title.setText(item.getTitle());
        try {
            // Parses the server time with the pattern yyyy-MM-dd HH:mm:ss and re-formats it as
            // MM-dd HH:mm, dropping the year and seconds; if parsing fails the stack trace is
            // printed and the time view is cleared.
            long stamp = TimeUtils.stringToLong(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            time.setText(TimeUtils.longToString(stamp, "MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
            time.setText("");
        }
        fromGroup.setText(item.getTeamName());
        //置顶
        if (item.getHighest().equals("1")) {
            iv_Top.setVisibility(View.VISIBLE);
        } else {
            iv_Top.setVisibility(View.GONE);
        }
        //已读隐藏红点，未读显示红点
        if (item.isIsRead()) {
            red_dot.setVisibility(View.GONE);
        } else {
            red_dot.setVisibility(View.VISIBLE);
        }
    }
}
