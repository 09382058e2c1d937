/*
 * Binds one member row per item: it loads the avatar as a rounded image, sets the name, and shows
 * the leader tag only when the leader flag is "1". A mode string fixed at construction controls
 * the status icon: "look" hides it on every row and "manage" shows it.
 */
package com.melnemex.huaxiang.activity.team.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.callkit.R;

import java.util.List;

/**
 * 子级团队成员
 *
 */

public class SmallTeamUserAdapter extends BaseQuickAdapter<GroupTxlBean.DataBean.UserListBean, BaseViewHolder> {
    /**
     * Mode chosen once by the creating screen and read on every bind; the department screen passes
     * "look".
     */
    private String mType;
    public SmallTeamUserAdapter(int layoutResId, List<GroupTxlBean.DataBean.UserListBean> data,String type) {
        super(layoutResId, data);
        mType=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTxlBean.DataBean.UserListBean item) {
        RoundedImageView iv_photo = helper.getView(com.melnemex.huaxiang.R.id.iv_photo);
        // The name view's id comes from the io.rong.callkit resource class, while the other views
        // here use the app's own resource class.
        TextView tv_name = helper.getView(R.id.name);
        TextView tv_charge = helper.getView(com.melnemex.huaxiang.R.id.charge);
        ImageView iv_status = helper.getView(com.melnemex.huaxiang.R.id.iv_status);
        GlideUtils.glideRoundedImage(mContext,item.getAvatar(),iv_photo);
       // A blank name clears the text, so a recycled row does not keep the previous
       // member's name.
       if (!StringUtil.isSpace(item.getName())){
           tv_name.setText(item.getName());
       }else {
           tv_name.setText("");
       }
        // Anything other than exactly "1" hides the tag, so a recycled row drops a previous
        // leader's tag; a null flag would throw here.
        if (item.getIsLeader().equals("1")){//部门负责人
          tv_charge.setVisibility(View.VISIBLE);
        }else {
            tv_charge.setVisibility(View.GONE);
        }
        // A mode other than "look" or "manage" leaves the icon as the layout or a recycled row
        // last set it.
        if (mType.equals("look")){
            iv_status.setVisibility(View.GONE);
        }else if (mType.equals("manage")){
            iv_status.setVisibility(View.VISIBLE);
        }


    }


}
