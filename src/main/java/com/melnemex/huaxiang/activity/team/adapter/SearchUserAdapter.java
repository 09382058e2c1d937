/*
 * Lists team members found by a search. Each row shows the rounded avatar, the name, an admin
 * badge, an outside-member tag and the member's posts. A mode string given at construction decides
 * whether the delete icon is shown. Only the row container is registered for child clicks, so the
 * host learns which member was tapped through that listener.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<MembersBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * Mode fixed at construction: "look" hides the delete icon and "manage" shows it. Any other
     * value leaves the icon as the layout or a recycled row had it.
     */
    private String mType;

    public SearchUserAdapter(int layoutResId, @Nullable List<MembersBean.DataBean.RecordsBean> data, String type) {
        super(layoutResId, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MembersBean.DataBean.RecordsBean item) {
        RoundedImageView roundedAvatar = helper.getView(com.melnemex.huaxiang.R.id.roundedAvatar);
        TextView name = helper.getView(R.id.name);
        TextView admin = helper.getView(com.melnemex.huaxiang.R.id.admin);
        TextView charge = helper.getView(com.melnemex.huaxiang.R.id.charge);
        TextView out = helper.getView(com.melnemex.huaxiang.R.id.out);
        ImageView delete = helper.getView(com.melnemex.huaxiang.R.id.iv_delete);
        TextView labelName = helper.getView(com.melnemex.huaxiang.R.id.labelName);
        RelativeLayout rlItem = helper.getView(com.melnemex.huaxiang.R.id.rl_item);

        // Registers the rl_item container for child clicks; the delete icon is not registered
        // separately.
        helper.addOnClickListener(com.melnemex.huaxiang.R.id.rl_item);

        // mContext is cast to Activity, and the avatar is loaded only while GlideUtils.isDestroy
        // reports the activity alive.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), roundedAvatar);
        }
        // The name is written when it is not blank by StringUtil.isSpace; otherwise it is cleared.
        if (!StringUtil.isSpace(item.getName())) {
            name.setText(item.getName());
        } else {
            name.setText("");
        }

        //身份判断
        if (item.getRoleList().size() > 0 && item.getRoleList().contains("主管理员")) {
            // The admin badge appears only when the role list contains the exact string 主管理员.
            admin.setVisibility(View.VISIBLE);
        } else {
            admin.setVisibility(View.GONE);
        }

        // An isOuter value of "1" marks an outside member and shows the out tag. Any other value
        // hides it.
        if (item.getIsOuter().equals("1")) {
            out.setVisibility(View.VISIBLE);
        } else {
            out.setVisibility(View.GONE);
        }

        //职务名称
        String postName = "";
        // Joins the post names with single spaces, with the first non-blank name starting the
        // string; for example, [A, B] gives "A B". The label is hidden when the result is blank,
        // which includes an empty post list.
        for (int i = 0; i < item.getPostList().size(); i++) {
            if (StringUtil.isSpace(postName)) {
                postName = item.getPostList().get(i);
            } else {
                postName = postName + " " + item.getPostList().get(i);
            }
        }
        if (StringUtil.isSpace(postName)) {
            labelName.setVisibility(View.GONE);
        } else {
            labelName.setText(postName);
            labelName.setVisibility(View.VISIBLE);
        }

        //权限操作
        if (mType.equals("look")) {
            delete.setVisibility(View.GONE);
        } else if (mType.equals("manage")) {
            delete.setVisibility(View.VISIBLE);
        }
    }
}
