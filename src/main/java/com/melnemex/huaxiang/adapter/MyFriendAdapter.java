/*
 * Binds friend records, grouped by the letter held in their type field, to rows with an avatar, a
 * name and a letter header shown only at the start of each group. Binding also pushes each
 * friend's id, name and avatar into the RongIM user-info cache. getLetterPosition finds the first
 * row for a given letter.
 */
package com.melnemex.huaxiang.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.MyFriendBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class MyFriendAdapter extends BaseQuickAdapter<MyFriendBean.DataBean.RecordsBean, BaseViewHolder> {

    private List<MyFriendBean.DataBean.RecordsBean> mData;

    public MyFriendAdapter(int layoutResId, @Nullable List<MyFriendBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFriendBean.DataBean.RecordsBean item) {
        TextView index = helper.getView(R.id.index);
        index.setText(item.getType());

        RoundedImageView headImageView = helper.getView(R.id.roundImageView);
        TextView name = helper.getView(io.rong.callkit.R.id.name);

        //显示头像
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), headImageView);
        //显示姓名
        name.setText(item.getName());

        // A blank avatar becomes Uri.parse(""), since Uri.parse does not accept null.
        UserInfo userInfo = new UserInfo(item.getFriendId(), item.getName(), Uri.parse(StringUtil.isSpace(item.getAvatar()) ? "" : item.getAvatar()));
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);

        // Shows the header on the first row, when the previous row's type is blank, or when it
        // differs from the previous row's; for types A, A, B only rows 0 and 2 show a header. This
        // relies on rows with the same letter being adjacent in mData.
        if (helper.getAdapterPosition() == 0) {
            index.setVisibility(View.VISIBLE);
        } else {
            if (StringUtil.isSpace(mData.get(helper.getAdapterPosition() - 1).getType())) {
                index.setVisibility(View.VISIBLE);
            } else {
                if (item.getType().equals(mData.get(helper.getAdapterPosition() - 1).getType())) {
                    index.setVisibility(View.GONE);
                } else {
                    index.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public int getLetterPosition(String letter) {
        // Scans linearly and returns the first index whose type equals letter, or -1 when none
        // does; every type must be non-null up to the match.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getType().equals(letter)) {
                return i;
            }
        }
        return -1;
    }
}
