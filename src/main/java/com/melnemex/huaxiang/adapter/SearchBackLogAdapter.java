/*
 * Renders to-do results from a home search as rows of title and team name. Each row also shows a
 * time cut down from "yyyy-MM-dd HH:mm:ss" to "MM-dd HH:mm", which drops the year and the seconds.
 */
package com.melnemex.huaxiang.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.HomeSearchBean;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;

import java.text.ParseException;
import java.util.List;

public class SearchBackLogAdapter extends BaseQuickAdapter<HomeSearchBean.DataBean.TodoBean, BaseViewHolder> {
    public SearchBackLogAdapter(int layoutResId, List<HomeSearchBean.DataBean.TodoBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, HomeSearchBean.DataBean.TodoBean item) {
        ImageView iVType = helper.getView(R.id.iv_type);
        TextView titleList = helper.getView(R.id.title_list);
        TextView userBackLog = helper.getView(R.id.user_backlog);
        TextView timeList = helper.getView(R.id.time_list);
        userBackLog.setText(item.getTeamName());
        // Times that StringUtil.isSpace reports as blank skip parsing entirely, and the field is
        // cleared in the else branch.
        if (!StringUtil.isSpace(item.getTime())) {
            try {
                String timeString = TimeUtils.longToString(TimeUtils.stringToLong(item.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        "MM-dd HH:mm");
                timeList.setText(timeString);
            } catch (ParseException e) {
                // On a ParseException the time view is cleared during this bind; the failure
                // is only printed.
                timeList.setText("");
                e.printStackTrace();
            }
        } else {
            timeList.setText("");
        }
        // The title is set last and independently of the time, so a parse failure never blocks it.
        titleList.setText(item.getName());

    }
}
