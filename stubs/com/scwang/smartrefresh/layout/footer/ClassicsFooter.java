/*
 * Stand-in for SmartRefreshLayout 1.x's classic footer: a centred TextView that shows the
 * load-more state in words, with a plain dot as its drawable (sized by setDrawableSize).
 * No arrow or spinner animation.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsFooter extends TextView implements RefreshFooter {
    private final ShapeDrawable mDot = new ShapeDrawable(new OvalShape());
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mDot.getPaint().setColor(Color.GRAY);
        setDrawableSize(16);
        onStateChanged(RefreshState.None);
    }

    /** Size of the footer's drawable, in dp. */
    public void setDrawableSize(float size) {
        int px = Math.round(size * getResources().getDisplayMetrics().density);
        mDot.setBounds(0, 0, px, px);
        setCompoundDrawables(mDot, null, null, null);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        onStateChanged(RefreshState.None);
    }

    @Override
    public void onStateChanged(RefreshState state) {
        if (mNoMoreData) {
            setText("没有更多数据了");
        } else if (state == RefreshState.ReleaseToLoad) {
            setText("释放立即加载");
        } else if (state == RefreshState.Loading) {
            setText("正在加载...");
        } else {
            setText("上拉加载更多");
        }
    }
}
