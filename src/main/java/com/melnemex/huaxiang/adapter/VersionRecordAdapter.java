/*
 * Lists version records, each titled "V<version>更新记录" with its notes below, and lets a tap on the
 * fold area show or hide the notes. Each row's open/closed state is read from its own notes view,
 * not from the items, and every bind starts the row closed.
 */
package com.melnemex.huaxiang.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.VersionRecordBean;

import java.util.List;

public class VersionRecordAdapter extends BaseQuickAdapter<VersionRecordBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Records the result of the last tap on any row; rows decide from their own notes view.
     */
    private boolean mFold;

    public VersionRecordAdapter(int layoutResId, List<VersionRecordBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, VersionRecordBean.DataBean.RecordsBean item) {
        final TextView title = helper.getView(R.id.version_title);
        final ImageView itemIV = helper.getView(R.id.iv_fold);
        RelativeLayout rlFold = helper.getView(R.id.rl_fold);
        final TextView content = helper.getView(R.id.version_content);
        title.setText("V" + item.getVersion() + "更新记录");
        content.setText(item.getContent());
        content.setVisibility(View.GONE);
        itemIV.setImageResource(R.mipmap.iv_type_down_icon);

        // A new listener is attached on every bind and replaces the one left on a recycled row;
        // the views it changes are the final locals captured in this bind.
        rlFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content.getVisibility() == View.VISIBLE) {//展开的状态
                    mFold = false;
                    content.setVisibility(View.GONE);
                    itemIV.setImageResource(R.mipmap.iv_type_down_icon);
                } else {
                    mFold = true;
                    content.setVisibility(View.VISIBLE);
                    itemIV.setImageResource(R.mipmap.iv_type_up_icon);
                }
            }
        });
    }
}
