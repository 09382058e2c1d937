/*
 * Lists sub-departments, showing each name with its member count in parentheses, plus a status
 * icon chosen by the mode string given to the constructor.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;

import java.util.List;

public class SubdivisionAdapter extends BaseQuickAdapter<GroupTxlBean.DataBean.DeptListBean, BaseViewHolder> {

    /**
     * The mode is compared in convert against look and manage. It must not be null, since equals
     * is called on it, and any other value leaves the icon as an earlier bind set it.
     */
    private String mType;

    public SubdivisionAdapter(int layoutResId, List<GroupTxlBean.DataBean.DeptListBean> data, String type) {
        super(layoutResId, data);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTxlBean.DataBean.DeptListBean item) {
        TextView groupTeamName = helper.getView(R.id.group_teamName);
        ImageView mIvStatus = helper.getView(R.id.iv_status);
        // Example: name Sales with userNum 5 shows Sales(5).
        groupTeamName.setText(item.getName() + "(" + item.getUserNum() + ")");
        if (mType.equals("look")) {
            mIvStatus.setBackgroundResource(R.mipmap.txl_go_icon);
        } else if (mType.equals("manage")) {
            if (item.isHasPermission() == true) {
                mIvStatus.setBackgroundResource(R.mipmap.txl_go_icon);
            } else {
                mIvStatus.setBackgroundResource(R.mipmap.txl_go_icon);
            }
        }
    }
}
