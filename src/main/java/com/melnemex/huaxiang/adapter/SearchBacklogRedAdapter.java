/*
 * Renders backlog records as rows of title, team name, creation time and a status icon. The icon
 * is chosen in two steps: the record's type string ("pigeonhole", "handler_confirm", "feedback",
 * "handler", "cc" or "approver") picks a family, then the handleResult code picks the state within
 * that family. Code "6" maps to the same deal_co_icon in every family that switches on the code.
 * The creation time is reformatted from "yyyy-MM-dd HH:mm:ss" to "MM-dd HH:mm".
 */
package com.melnemex.huaxiang.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.BackLogBean;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;

import java.text.ParseException;
import java.util.List;

public class SearchBacklogRedAdapter extends BaseQuickAdapter<BackLogBean.DataBean.RecordsBean, BaseViewHolder> {
    public SearchBacklogRedAdapter(int layoutResId, List<BackLogBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, BackLogBean.DataBean.RecordsBean item) {
        ImageView iVType = helper.getView(R.id.iv_type);
        TextView titleList = helper.getView(R.id.title_list);
        TextView userBackLog = helper.getView(R.id.user_backlog);
        TextView timeList = helper.getView(R.id.time_list);
        ImageView topStatus = helper.getView(R.id.top_status);
        TextView handlerResult = helper.getView(R.id.handlerResult);
        userBackLog.setText(item.getTeamName());
        // The creation time feeds the time column. Values that StringUtil.isSpace reports as blank
        // clear it, and a ParseException prints its trace and clears it as well.
        if (!StringUtil.isSpace(item.getCreateTime())) {
            try {
                String timeString = TimeUtils.longToString(TimeUtils.stringToLong(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"),
                        "MM-dd HH:mm");
                timeList.setText(timeString);
            } catch (ParseException e) {
                e.printStackTrace();
                timeList.setText("");
            }
        } else {
            timeList.setText("");
        }
        titleList.setText(item.getTitle());
        iVType.setBackgroundResource(0);
        // The type is compared with the literal first, so a null type matches no branch and sets
        // no icon. handleResult, by contrast, is switched on directly and must be non-null,
        // because switching on a null String throws a NullPointerException.
        if ("pigeonhole".equals(item.getType())) {
            // Within this family "1" and "2" select the two state icons and "6" selects the shared
            // co icon; any other code leaves the background cleared. The "handler_confirm",
            // "feedback" and "handler" branches below follow the same three-code pattern with
            // their own icons.
            switch (item.getHandleResult()) {
                case "1":
                    iVType.setBackgroundResource(R.mipmap.deal_pigeonhole_icon);
                    break;
                case "2":
                    iVType.setBackgroundResource(R.mipmap.deal_pigeonholed_icon);
                    break;
                case "6":
                    iVType.setBackgroundResource(R.mipmap.deal_co_icon);
                    break;
            }
        } else if ("handler_confirm".equals(item.getType())) {
            switch (item.getHandleResult()) {
                case "1":
                    iVType.setBackgroundResource(R.mipmap.deal_confirm_icon);
                    break;
                case "2":
                    iVType.setBackgroundResource(R.mipmap.deal_have_confirm_icon);
                    break;
                case "6":
                    iVType.setBackgroundResource(R.mipmap.deal_co_icon);
                    break;
            }
        } else if ("feedback".equals(item.getType())) {
            switch (item.getHandleResult()) {
                case "1":
                    iVType.setBackgroundResource(R.mipmap.deal_feedback_icon);
                    break;
                case "2":
                    iVType.setBackgroundResource(R.mipmap.deal_have_feedback_icon);
                    break;
                case "6":
                    iVType.setBackgroundResource(R.mipmap.deal_co_icon);
                    break;
            }
        } else if ("handler".equals(item.getType())) {
            switch (item.getHandleResult()) {
                case "1":
                    iVType.setBackgroundResource(R.mipmap.deal_handler_icon);
                    break;
                case "2":
                    iVType.setBackgroundResource(R.mipmap.deal_handled_icon);
                    break;
                case "6":
                    iVType.setBackgroundResource(R.mipmap.deal_co_icon);
                    break;
            }
        } else if ("cc".equals(item.getType())) {
            // The "cc" type always shows deal_cc_icon whatever its handleResult is, so it is the
            // only family that never reads that code and accepts a null one.
            iVType.setBackgroundResource(R.mipmap.deal_cc_icon);
        } else if ("approver".equals(item.getType())) {
            // Approval records are the only family with codes beyond 1, 2 and 6: "3", "4", "5" and
            // "7" each have their own icon. The order of the cases does not matter because every
            // case ends in break.
            switch (item.getHandleResult()) {
                case "1":
                    iVType.setBackgroundResource(R.mipmap.deal_dealt_with_icon);
                    break;
                case "2":
                    iVType.setBackgroundResource(R.mipmap.deal_pass_icon);
                    break;
                case "4":
                    iVType.setBackgroundResource(R.mipmap.deal_revoke_icon);
                    break;
                case "3":
                    iVType.setBackgroundResource(R.mipmap.deal_refuse_icon);
                    break;
                case "5":
                    iVType.setBackgroundResource(R.mipmap.deal_return_icon);
                    break;
                case "6":
                    iVType.setBackgroundResource(R.mipmap.deal_co_icon);
                    break;
                case "7":
                    iVType.setBackgroundResource(R.mipmap.deal_other_dealt_icon);
                    break;
            }
        }

    }
}
