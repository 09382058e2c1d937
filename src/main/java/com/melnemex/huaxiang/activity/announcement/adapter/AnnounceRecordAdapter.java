/*
 * Binds announcement records to rows of the publisher's record list, showing the title, short time
 * and team. It registers edit, recall and top as child click targets, so the owner's
 * item-child-click listener handles those actions.
 */
package com.melnemex.huaxiang.activity.announcement.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.announcement.bean.AnnouncementListBean;
import com.melnemex.huaxiang.utils.TimeUtils;

import java.text.ParseException;
import java.util.List;

public class AnnounceRecordAdapter extends BaseQuickAdapter<AnnouncementListBean.DataBean.RecordsBean, BaseViewHolder> {

    public AnnounceRecordAdapter(int layoutResId, @Nullable List<AnnouncementListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, AnnouncementListBean.DataBean.RecordsBean item) {
        TextView title = helper.getView(R.id.title);
        TextView time = helper.getView(R.id.time);
        TextView fromGroup = helper.getView(R.id.from_group);
        TextView recall = helper.getView(R.id.recall);
        TextView edit = helper.getView(R.id.edit);
        // Child clicks on these ids go to whatever item-child-click listener the owner sets,
        // together with the row position.
        helper.addOnClickListener(R.id.edit).addOnClickListener(R.id.recall).addOnClickListener(R.id.top);
        title.setText(item.getTitle());
        try {
            // Same conversion as the announcement list: a full timestamp becomes MM-dd HH:mm, and
            // parse failures clear the time.
            long stamp = TimeUtils.stringToLong(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            time.setText(TimeUtils.longToString(stamp, "MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
            time.setText("");
        }
        fromGroup.setText(item.getTeamName());
        // Status "0" relabels the recall view with the edit string; every other status shows the
        // recall label.
        if (item.getStatus().equals("0")) {
            recall.setText(mContext.getResources().getString(R.string.edit));
        } else {
            recall.setText(mContext.getResources().getString(R.string.announce_recall));
        }
    }
}
