/*
 * Fills the fragment's RecyclerView and SmartRefreshLayout fields with the views of those ids
 * found in the given source view, and clears them again on unbind. The description strings passed
 * to findRequiredViewAsType name the field when a view is missing or of the wrong type. unbind
 * nulls target first, so a second call throws IllegalStateException.
 */
package com.melnemex.huaxiang.activity.study;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudyOtherFragment_ViewBinding implements Unbinder
{
    private StudyOtherFragment target;

    @UiThread
    public StudyOtherFragment_ViewBinding(StudyOtherFragment target, View source)
    {
        this.target = target;

        target.rvStudyRecommend = Utils.findRequiredViewAsType(source, R.id.rv_studyRecommend, "field 'rvStudyRecommend'", RecyclerView.class);
        target.smartStudyRecommend= Utils.findRequiredViewAsType(source, R.id.smart_studyRecommend, "field 'smartStudyRecommend'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        StudyOtherFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            this.target = null;
        }
        target.rvStudyRecommend = null;
        target.smartStudyRecommend = null;
    }
}
