/*
 * Fragment that only supplies the follow layout; its lazy-load hook is left empty, so it loads
 * nothing.
 */
package com.melnemex.huaxiang.activity.study;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.LazyLoadFragment;

public class StudyFollowFragment extends LazyLoadFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.study_follow_fragment_layout;
    }

    @Override
    protected void initData() {

    }
}
