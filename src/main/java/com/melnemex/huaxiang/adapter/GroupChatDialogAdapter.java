/*
 * Binds group members to dialog rows with an avatar, a name and a remove control. The control is
 * hidden on the row whose user id equals the id passed in. Remove taps go to the host through the
 * child-click listener.
 */
package com.melnemex.huaxiang.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.callkit.R;

import java.util.List;

public class GroupChatDialogAdapter extends BaseQuickAdapter<MembersBean.DataBean.RecordsBean, BaseViewHolder> {

    private String mUid;

    public GroupChatDialogAdapter(int layoutResId, @Nullable List<MembersBean.DataBean.RecordsBean> data, String uid) {
        super(layoutResId, data);
        mUid = uid;
    }

    @Override
    protected void convert(BaseViewHolder helper, MembersBean.DataBean.RecordsBean item) {
        RoundedImageView roundedImageView = helper.getView(com.melnemex.huaxiang.R.id.item_head);
        // The unqualified R is the call-kit library's class, so only the name id comes from there.
        TextView groupName = helper.getView(R.id.name);
        TextView deleteTextView = helper.getView(com.melnemex.huaxiang.R.id.remove);
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), roundedImageView);
        groupName.setText(item.getName());
        helper.addOnClickListener(com.melnemex.huaxiang.R.id.remove);

        // getUserId() must be non-null because equals is called on it; a null mUid simply never
        // matches, so every row then shows the control.
        if (item.getUserId().equals(mUid)) {
            deleteTextView.setVisibility(View.GONE);
        } else {
            deleteTextView.setVisibility(View.VISIBLE);
        }
    }
}
