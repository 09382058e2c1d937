/*
 * Adapts a list of plain String items to rows inflated from the constructor's layout; convert
 * writes nothing into the row, so each row shows the layout as inflated.
 */
package com.melnemex.huaxiang.activity.announcement.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecipientAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RecipientAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
