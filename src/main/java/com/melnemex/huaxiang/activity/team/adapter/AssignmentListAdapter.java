/*
 * Binds member rows with an avatar, a name and one text that joins all of that member's role
 * names.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.activity.team.bean.AssignmentListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

import java.util.List;

public class AssignmentListAdapter extends BaseQuickAdapter<AssignmentListBean.DataBean.RecordsBean, BaseViewHolder> {
    public AssignmentListAdapter(int layoutResId, List<AssignmentListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssignmentListBean.DataBean.RecordsBean item) {
        RoundedImageView avatar = helper.getView(R.id.head);
        TextView name = helper.getView(R.id.name);
        TextView jurisdictionName = helper.getView(com.melnemex.huaxiang.R.id.jurisdictionName);
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), avatar);
        name.setText(item.getName());
        // Joins role names with "、". For example, ["A", "B"] gives "A、B". ["", "B"] gives "B",
        // because a blank first name leaves roleNames blank and the next name replaces it. An
        // empty role list leaves the label empty.
        String roleNames="";
        for (int i = 0; i < item.getRoleList().size(); i++) {
            if (StringUtil.isSpace(roleNames)) {
                roleNames = item.getRoleList().get(i).getRoleName();
            } else {
                roleNames += "、" + item.getRoleList().get(i).getRoleName();
            }
        }
        jurisdictionName.setText(roleNames);
    }
}
