/*
 * Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout): the data behind a TagFlowLayout.
 * getView builds one tag per item; onSelected / unSelected are told when a tap selects or
 * unselects a tag; notifyDataChanged makes the layout rebuild every tag from the (same) list.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mDatas;
    private Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    public void notifyDataChanged() {
        if (mOnDataChanged != null) {
            mOnDataChanged.run();
        }
    }

    void setOnDataChanged(Runnable onDataChanged) {
        mOnDataChanged = onDataChanged;
    }

    int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    View createView(FlowLayout parent, int position) {
        return getView(parent, position, mDatas.get(position));
    }
}
