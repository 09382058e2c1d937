/*
 * Shows study records in a list with two row layouts, chosen by each record's item type. Type 1 is
 * text only, while type 2 adds a title picture and shortens the team name. Both rows show the
 * title, the read count and the creation time, reformatted from the full timestamp to month, day,
 * hour and minute.
 */
package com.melnemex.huaxiang.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.StudyListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.util.List;

/**
 * Records supply their item type through the multi-item interface, and the constructor maps each
 * type to a layout.
 */
public class StudyListAdapter extends BaseMultiItemQuickAdapter<StudyListBean.DataBean.RecordsBean,BaseViewHolder> {
    public StudyListAdapter( List<StudyListBean.DataBean.RecordsBean> data) {
        super(data);
        // Type 1 uses the text-only layout and type 2 the layout with a picture; the switch in
        // convert uses the same two numbers.
        addItemType(1, R.layout.study_item_layout);
        addItemType(2, R.layout.study_pic_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyListBean.DataBean.RecordsBean item) {
        // 数据设置
        switch (helper.getItemViewType()) {
            case 1:
                TextView study_title=helper.getView(R.id.study_title);
                TextView study_time=helper.getView(R.id.study_time);
                TextView study_eyeNum=helper.getView(R.id.study_eyeNum);
                TextView study_teamName=helper.getView(R.id.study_teamName);

                study_title.setText(item.getTitle());
                if (!StringUtil.isSpace(item.getCreateTime())){
                    try {
                        // The string is parsed to epoch milliseconds with the full date-time
                        // pattern and printed again with only month, day, hour and minute, which
                        // drops the year and seconds.
                        study_time.setText(TimeUtils.longToString(TimeUtils.stringToLong(item.getCreateTime(),"yyyy-MM-dd HH:mm:ss"),"MM-dd HH:mm"));
                    } catch (ParseException e) {
                        // On a parse failure the time view is cleared so a recycled row shows no
                        // earlier record's time.
                        e.printStackTrace();
                        study_time.setText("");
                    }
                }else {
                    study_time.setText("");
                }
                study_eyeNum.setText(item.getReadQuantity());
                study_teamName.setText(item.getTeamName());

                break;
            case 2:
                TextView study_title2=helper.getView(R.id.study_title2);
                TextView study_time2=helper.getView(R.id.study_time2);
                TextView study_eyeNum2=helper.getView(R.id.study_eyeNum2);
                RoundedImageView study_pic=helper.getView(R.id.study_pic);
                // This team-name view uses the same id as the one in the text-only layout.
                TextView study_teamName2=helper.getView(R.id.study_teamName);

                study_title2.setText(item.getTitle());
                if (!StringUtil.isSpace(item.getCreateTime())){
                    try {
                        study_time2.setText(TimeUtils.longToString(TimeUtils.stringToLong(item.getCreateTime(),"yyyy-MM-dd HH:mm:ss"),"MM-dd HH:mm"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        study_time2.setText("");
                    }
                }else {
                    study_time2.setText("");
                }
                study_eyeNum2.setText(item.getReadQuantity());
                // Loads the title picture into the rounded view through the shared Glide helper.
                GlideUtils.glidePicFail(mContext,item.getTitlePicture(),study_pic);
                // Team names longer than ten characters are cut to their first ten plus an
                // ellipsis. A blank name clears the view so a recycled row shows no earlier name.
                if (!StringUtil.isSpace(item.getTeamName())){
                    if (item.getTeamName().length()<=10){
                        study_teamName2.setText(item.getTeamName());
                    }else {
                        study_teamName2.setText(item.getTeamName().substring(0,10)+"...");
                    }
                }else {
                    study_teamName2.setText("");
                }

                break;
        }
    }
}
