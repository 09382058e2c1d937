/*
 * Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout): a FlowLayout filled from a
 * TagAdapter, one view per item. Tapping a tag toggles its selection (any number may be selected)
 * and calls the adapter's onSelected / unSelected with the tag's position and view. Setting the
 * adapter or notifyDataChanged rebuilds all tags and clears the selection. No selection limit,
 * tag click or select listeners (not called).
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> mSelected = new HashSet<>();
    private TagAdapter<?> mAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                rebuild();
            }
        });
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final View tag = mAdapter.createView(this, i);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelected.remove(position)) {
                        mAdapter.unSelected(position, tag);
                    } else {
                        mSelected.add(position);
                        mAdapter.onSelected(position, tag);
                    }
                }
            });
            addView(tag);
        }
    }
}
