package com.melnemex.huaxiang.base;

import android.os.Bundle;

/**
 * Base of the pager pages that load only when first seen: BaseFragment inflates getLayoutId() and
 * binds its views, and initData() then initListeners() run once, as soon as the page has its view
 * and is the visible page of its pager (a page outside a pager counts as visible). With
 * isEventBusEnabled() the page is registered on EventBus until it is destroyed.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    private boolean mLoaded;

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return getLayoutId();
    }

    @Override
    protected boolean isNeedInitEventBus() {
        return isEventBusEnabled();
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
    }

    @Override
    protected void onInitData() {
        loadWhenSeen();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadWhenSeen();
    }

    private void loadWhenSeen() {
        if (!mLoaded && getView() != null && getUserVisibleHint()) {
            mLoaded = true;
            initData();
            initListeners();
        }
    }
}
