/*
 * Shows each joinable group with its name and avatar, and builds a row of department entries under
 * it on the fly. convert clears the department container and refills it on every bind. Each
 * inflated department view gets a click handler that remembers the group's adapter position and
 * the department's index. On a click it resolves them through mData and passes the team id,
 * department id and department name to the registered MyClickListener.
 */
package com.melnemex.huaxiang.im.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.JoinGroupBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AddGroupChatAdapter extends BaseQuickAdapter<JoinGroupBean.DataBean, BaseViewHolder> {
    /**
     * Points at the container of the row being bound right now. addView appends to it, so convert
     * must set it before calling addView.
     */
    private LinearLayout mLlDept;
    private LayoutInflater mInflater;
    /**
     * The same list handed to the superclass, kept so clicks can be mapped back to items by
     * position.
     */
    private List<JoinGroupBean.DataBean> mData;
    private MyClickListener myClickListener;

    public AddGroupChatAdapter(int layoutResId, List<JoinGroupBean.DataBean> data) {
        super(layoutResId, data);
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinGroupBean.DataBean item) {
        TextView tvName = helper.getView(io.rong.locationKit.R.id.name);
        tvName.setText(item.getTeamName());//群名称
        mLlDept = helper.getView(R.id.ll_dept);
        RoundedImageView rivAvatar = helper.getView(R.id.riv_avatar);
        GlideUtils.glideGroupHead(mContext, item.getAvatar(), rivAvatar);
        RelativeLayout rlStructure = helper.getView(R.id.rl_structure);
        mInflater = LayoutInflater.from(mContext);
        // A recycled row still holds the department views of its earlier item, so they are removed
        // before new ones are appended.
        mLlDept.removeAllViews();
        // A null department list hides the container, and so does an empty one.
        if (null != item.getJoinDeptList()) {
            if (item.getJoinDeptList().size() <= 0) {
                mLlDept.setVisibility(View.GONE);
            } else {
                mLlDept.setVisibility(View.VISIBLE);
                for (int i = 0; i < item.getJoinDeptList().size(); i++) {
                    // The adapter position is captured at bind time and looked up in mData only
                    // when clicked, so the list must not shift between binding and the click.
                    addView(item.getJoinDeptList().get(i), i, helper.getAdapterPosition());
                }
            }
        } else {
            mLlDept.setVisibility(View.GONE);
        }
    }

    /**
     * 动态生成部门组织结构
     */
    private void addView(JoinGroupBean.DataBean.JoinDeptListBean joinDeptListBean, int position, int groupPosition) {
        // The view is inflated with a null parent, so layout params on the root of the item XML
        // are not applied.
        View view = mInflater.inflate(R.layout.dept2_items_layout, null);
        TextView tvDeptName = view.findViewById(R.id.deptName);
        tvDeptName.setText(joinDeptListBean.getName());
        view.setOnClickListener(v -> onDeptClick(groupPosition, position, v));
        mLlDept.addView(view);
    }

    /**
     * 子项的点击
     */
    private void onDeptClick(int groupPosition, int childPosition, View view) {
        // setMyClickListener must be called before any department is clicked, because the listener
        // is used here without a null check.
        myClickListener.onChildClick(mData.get(groupPosition).getTeamId(),
                mData.get(groupPosition).getJoinDeptList().get(childPosition).getDeptId(),
                mData.get(groupPosition).getJoinDeptList().get(childPosition).getName());
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public interface MyClickListener {
        void onChildClick(String teamId, String deptId, String Name);
    }
}
