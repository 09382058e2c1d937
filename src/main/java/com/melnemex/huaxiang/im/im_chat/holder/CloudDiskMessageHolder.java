/*
 * Has the same static binder signature as the other message holders, but its body binds nothing,
 * so the row's views are left unchanged.
 */
package com.melnemex.huaxiang.im.im_chat.holder;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.im_chat.bean.ChatListBean;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class CloudDiskMessageHolder {

    public static void setCardData(Context context, BaseViewHolder helper, ChatListBean item, List<ChatListBean> data, String userId, String type, MMKV mMMKV, UserInfoBean userInfoBean) {

    }

}
