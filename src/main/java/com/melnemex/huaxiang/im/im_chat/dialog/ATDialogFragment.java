/*
 * The member picker that opens when "@" is typed in a group chat of the legacy chat screen:
 * everyone ("所有人", the id "00000000") and the group's other members; the one tapped is written
 * into the text box as a mention.
 */
package com.melnemex.huaxiang.im.im_chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.bean.GroupUserBean;
import com.melnemex.huaxiang.im.im_chat.MessageActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from mMembers, which the adapter reads directly, so a row appears by adding to that
 * list and then notifying the adapter.
 */
public class ATDialogFragment extends DialogFragment {

    /**
     * Sent as "id" in the member-list request.
     */
    private final String mGroupId;
    /**
     * Shared with the adapter, so a list index equals an adapter position; the click handler
     * relies on this.
     */
    private final List<GroupUserBean.DataBean> mMembers = new ArrayList<>();

    public ATDialogFragment(String groupId) {
        mGroupId = groupId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.at_dialog_layout, container, false);
        RecyclerView list = view.findViewById(R.id.rv_at);
        // Four members per row.
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        BaseQuickAdapter<GroupUserBean.DataBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<GroupUserBean.DataBean, BaseViewHolder>(R.layout.look_news_item_layout, mMembers) {
                    @Override
                    protected void convert(BaseViewHolder helper, GroupUserBean.DataBean item) {
                        RoundedImageView head = helper.getView(R.id.head);
                        TextView name = helper.getView(R.id.name);
                        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), head);
                        name.setText(item.getNickName());
                    }
                };
        list.setAdapter(adapter);
        // The tapped member goes to the open chat screen through its static mActivity; when no
        // chat screen is set, the tap only closes the dialog.
        adapter.setOnItemClickListener((a, v, position) -> {
            GroupUserBean.DataBean member = mMembers.get(position);
            if (MessageActivity.mActivity != null) {
                MessageActivity.mActivity.atUser(member.getUserId(), member.getNickName());
            }
            dismiss();
        });
        // Added before the request is sent, so "everyone" is the first cell and shows at once
        // while the real members load; its id is what atUser receives for a mention of all.
        GroupUserBean.DataBean everyone = new GroupUserBean.DataBean();
        everyone.setUserId("00000000");
        everyone.setNickName("所有人");
        mMembers.add(everyone);
        JSONObject object = new JSONObject();
        object.put("id", mGroupId);
        // Read once here, so the filter in the callback compares each member against the user who
        // opened the dialog.
        String me = AppConfig.getUserId(getContext());
        // The request runs asynchronously; the view is returned before the members arrive.
        RongImMapper.getGroupUserList(object.toString(), new OkGoStringCallBack<GroupUserBean>(getContext(), GroupUserBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupUserBean bean) {
                // Skips the current user, so nobody can mention themselves; every other member is
                // appended after "everyone" in the order the server sent.
                for (GroupUserBean.DataBean member : bean.getData()) {
                    if (!member.getUserId().equals(me)) {
                        mMembers.add(member);
                    }
                }
                // Needed because the list was changed without the adapter's knowledge.
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }
}
