/*
 * Adapter for a list of strings whose convert binds nothing, so each row shows only what its
 * layout already holds.
 */
package com.melnemex.huaxiang.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnnounceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AnnounceAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
