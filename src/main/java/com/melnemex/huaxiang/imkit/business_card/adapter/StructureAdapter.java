/*
 * Adapter for a list of groups. For each row, convert loads the group's avatar into the rounded
 * head image through GlideUtils and shows the team name. The head and name view ids come from the
 * imported io.rong.locationKit R class.
 */
package com.melnemex.huaxiang.imkit.business_card.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.bean.AllGroupBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

import java.util.List;

public class StructureAdapter extends BaseQuickAdapter<AllGroupBean.DataBean, BaseViewHolder> {

  public StructureAdapter(int layoutResId, @Nullable List<AllGroupBean.DataBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, AllGroupBean.DataBean item) {
    RoundedImageView head  = helper.getView(R.id.head);
    TextView        name  = helper.getView(R.id.name);
    GlideUtils.glideGroupHead(mContext, item.getAvatar(), head);
    name.setText(item.getTeamName());
  }
}
