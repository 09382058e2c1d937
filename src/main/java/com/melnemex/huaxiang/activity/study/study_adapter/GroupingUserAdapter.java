/*
 * Lists the members of a group with avatar and nickname. A remove button is shown only when the
 * adapter was built with type "manage".
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.GroupingDetailBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GroupingUserAdapter extends BaseQuickAdapter<GroupingDetailBean.DataBean.UserListBean, BaseViewHolder> {

    private String mType;

    /**
     * type must be non-null, because convert calls equals on it for every row. It stays fixed for
     * the life of the adapter.
     */
    public GroupingUserAdapter(int layoutResId, List<GroupingDetailBean.DataBean.UserListBean> data, String type) {
        super(layoutResId, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupingDetailBean.DataBean.UserListBean item) {
        RoundedImageView mImage = helper.getView(R.id.avatar);
        TextView mName = helper.getView(R.id.name);
        ImageView mRemove = helper.getView(R.id.remove);
        // The remove click is registered on every row, but a view set GONE receives no taps. It
        // therefore only fires in "manage" mode.
        helper.addOnClickListener(R.id.remove);
        // Avatar loading is skipped once GlideUtils.isDestroy reports the activity. The context
        // must be an Activity for the cast to succeed.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), mImage);
        }
        mName.setText(item.getNickName());

        if (mType.equals("manage")) {
            mRemove.setVisibility(View.VISIBLE);
        } else {
            mRemove.setVisibility(View.GONE);
        }


    }
}
