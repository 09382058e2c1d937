/*
 * Renders notice results from a home search as rows of title, team name and a shortened time. The
 * server time, in "yyyy-MM-dd HH:mm:ss" form, is parsed and reformatted as "MM-dd HH:mm", which
 * drops the year and the seconds.
 */
package com.melnemex.huaxiang.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.HomeSearchBean;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;

import java.text.ParseException;
import java.util.List;

public class SearchAnnAdapter extends BaseQuickAdapter<HomeSearchBean.DataBean.NoticeBean, BaseViewHolder> {
    private List<HomeSearchBean.DataBean.NoticeBean> mData;

    public SearchAnnAdapter(int layoutResId, List<HomeSearchBean.DataBean.NoticeBean> data) {
        super(layoutResId, data);
        mData = data;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, HomeSearchBean.DataBean.NoticeBean item) {
        TextView titleList = helper.getView(R.id.title_list);
        TextView timeList = helper.getView(R.id.time_list);
        TextView teamName = helper.getView(R.id.user_backlog);
        titleList.setText(item.getName());
        // The raw time is written first. If parsing below throws, the exception is only printed
        // and this unformatted text stays visible.
        timeList.setText(item.getTime());
        if (!StringUtil.isSpace(item.getTime())) {
            try {
                String timeString = TimeUtils.longToString(TimeUtils.stringToLong(item.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        "MM-dd HH:mm");
                timeList.setText(timeString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Blank times clear the field explicitly, so no text from a previously bound item
            // survives view recycling.
            timeList.setText("");
        }
        teamName.setText(item.getTeamName());
    }
}
