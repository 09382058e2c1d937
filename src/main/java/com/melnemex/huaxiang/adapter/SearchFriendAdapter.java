/*
 * Renders contact results from a home search with an avatar, a name and two markers that label the
 * entry as friend, group or both. Binding also builds a UserInfo from the row's id, name and
 * avatar and passes it to RongUserInfoManager.refreshUserInfoCache. The cached user info is
 * therefore refreshed every time a row is shown.
 */
package com.melnemex.huaxiang.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.bean.HomeSearchBean;
import io.rong.imkit.userinfo.RongUserInfoManager;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imlib.model.UserInfo;
import io.rong.locationKit.R;

import java.util.List;

public class SearchFriendAdapter extends BaseQuickAdapter<HomeSearchBean.DataBean.FriendBean, BaseViewHolder> {
    private List<HomeSearchBean.DataBean.FriendBean> mData;

    public SearchFriendAdapter(int layoutResId, List<HomeSearchBean.DataBean.FriendBean> data) {
        super(layoutResId, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchBean.DataBean.FriendBean item) {
        RoundedImageView imageView = helper.getView(com.melnemex.huaxiang.R.id.avatar);
        TextView nameFriend = helper.getView(R.id.name);
        TextView signFriend = helper.getView(com.melnemex.huaxiang.R.id.sign_friend);
        TextView signGroup = helper.getView(com.melnemex.huaxiang.R.id.sign_group);
        nameFriend.setText(item.getName());
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), imageView);
        // A blank avatar is replaced by an empty string before Uri.parse, so the cached entry gets
        // an empty Uri built from "".
        UserInfo currentUserInfo = new UserInfo(item.getId(), item.getName(), Uri.parse(StringUtil.isSpace(item.getAvatar()) ? "" : item.getAvatar()));
        RongUserInfoManager.getInstance().refreshUserInfoCache(currentUserInfo);
        //只有好友，展示个人图标
        //只有群，展示群图标
        //都有，展示两个图标
        if (item.getType().equals("1")) {
            // Type "1" shows only the friend marker, "2" only the group marker and "3" both. Any
            // other value changes neither marker, and a null type throws a NullPointerException on
            // equals.
            signFriend.setVisibility(View.VISIBLE);
            signGroup.setVisibility(View.GONE);
        } else if (item.getType().equals("2")) {
            signFriend.setVisibility(View.GONE);
            signGroup.setVisibility(View.VISIBLE);
        } else if (item.getType().equals("3")) {
            signFriend.setVisibility(View.VISIBLE);
            signGroup.setVisibility(View.VISIBLE);
        }
    }
}
