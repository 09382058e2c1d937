/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout). A ViewGroup that lays its
 * content child (usually a RecyclerView from the XML layout) out full size, with a header hidden
 * above it and a footer hidden below it. Dragging down while the content is at its top (or
 * autoRefresh()) calls the refresh listener; dragging up while the content is at its bottom calls
 * the load-more listener, unless load-more is off, something is already running, or "no more
 * data" is set. The finish calls close the header or footer again. Leaves out animations, nested
 * scrolling, automatic load-more on scroll, XML attributes and the library's other options.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Touch events drive the state kept in mState: once the finger passes the touch slop from None,
 * drag shifts every child by half the finger's distance, capped at two 60 dp bar heights. For
 * example, at density 2 the bar is 120 px, so a 300 px pull gives an offset of 150 and
 * ReleaseToRefresh, and lifting the finger then starts the refresh. The scroll check hit-tests the
 * down point through nested ViewGroups. Each state change reaches the header and footer through
 * moveTo, and a finish call sets the offset back to 0 in one step.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final RefreshHeader mHeader;
    private final RefreshFooter mFooter;
    private final int mBarHeight;
    private final int mTouchSlop;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mNoMoreData;
    private RefreshState mState = RefreshState.None;
    private float mDownX;
    private float mDownY;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mBarHeight = Math.round(60 * getResources().getDisplayMetrics().density);
        mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        addView(mHeader.getView());
        addView(mFooter.getView());
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    @Override
    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mFooter.setNoMoreData(noMoreData);
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        // In this stub the refresh listener runs before autoRefresh returns, while the library
        // first animates the header open and calls it later. Code placed after autoRefresh()
        // therefore runs after its listener here.
        startRefresh();
        return true;
    }

    @Override
    public void finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            moveTo(RefreshState.None, 0);
        }
    }

    @Override
    public void finishLoadMore() {
        if (mState == RefreshState.Loading) {
            moveTo(RefreshState.None, 0);
        }
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
    }

    private void startRefresh() {
        moveTo(RefreshState.Refreshing, mBarHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        moveTo(RefreshState.Loading, -mBarHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /** Sets the state, tells the header and footer, and shifts every child by offset pixels. */
    private void moveTo(RefreshState state, float offset) {
        mState = state;
        mHeader.onStateChanged(state);
        mFooter.onStateChanged(state);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private boolean isHeaderOrFooter(View child) {
        return child == mHeader.getView() || child == mFooter.getView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidthSpec = fullSize(widthMeasureSpec);
        int childHeightSpec = fullSize(heightMeasureSpec);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isHeaderOrFooter(child) && child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int barWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int barHeightSpec = MeasureSpec.makeMeasureSpec(mBarHeight, MeasureSpec.EXACTLY);
        mHeader.getView().measure(barWidthSpec, barHeightSpec);
        mFooter.getView().measure(barWidthSpec, barHeightSpec);
    }

    private static int fullSize(int spec) {
        if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED) {
            return spec;
        }
        return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(spec), MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isHeaderOrFooter(child) && child.getVisibility() != GONE) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
        mHeader.getView().layout(0, -mBarHeight, width, 0);
        mFooter.getView().layout(0, height, width, height + mBarHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(ev.getY() - mDownY);
        }
        return isDragging();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                startDrag(dy);
                if (isDragging()) {
                    drag(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else if (isDragging()) {
                    moveTo(RefreshState.None, 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging()) {
                    moveTo(RefreshState.None, 0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isDragging() {
        return mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh
                || mState == RefreshState.PullUpToLoad || mState == RefreshState.ReleaseToLoad;
    }

    /** Begins a pull when idle and the finger has moved past the touch slop in an allowed way. */
    private void startDrag(float dy) {
        if (mState != RefreshState.None || Math.abs(dy) <= mTouchSlop) {
            return;
        }
        boolean canScrollUp = contentCanScroll(-1);
        boolean canScrollDown = contentCanScroll(1);
        if (dy > 0 && mEnableRefresh && !canScrollUp) {
            mState = RefreshState.PullDownToRefresh;
        } else if (dy < 0 && mEnableLoadMore && !mNoMoreData && !canScrollDown
                && (canScrollUp || mEnableLoadMoreWhenContentNotFull)) {
            mState = RefreshState.PullUpToLoad;
        }
    }

    private void drag(float offset) {
        if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh) {
            offset = Math.max(0, Math.min(offset, 2 * mBarHeight));
            moveTo(offset >= mBarHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh, offset);
        } else {
            offset = Math.min(0, Math.max(offset, -2 * mBarHeight));
            moveTo(-offset >= mBarHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad, offset);
        }
    }

    /** Whether the content under the finger's down point can still scroll in that direction. */
    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isHeaderOrFooter(child) && canScroll(child, direction, mDownX, mDownY)) {
                return true;
            }
        }
        return false;
    }

    /** x and y are in the coordinates of view's parent. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE || x < view.getLeft() || x >= view.getRight()
                || y < view.getTop() || y >= view.getBottom()) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float childX = x - view.getLeft() + view.getScrollX();
            float childY = y - view.getTop() + view.getScrollY();
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
