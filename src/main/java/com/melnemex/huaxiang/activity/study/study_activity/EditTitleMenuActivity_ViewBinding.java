/*
 * Butter Knife binder for EditTitleMenuActivity. The constructor looks up six views inside a root
 * view and assigns them to the activity's fields. For the back, tv_ensure and right_text views it
 * also installs debouncing click listeners that all forward to the activity's single onClick
 * method. unbind undoes this: it clears the fields, removes the listeners, and can run only once.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

/**
 * @ClassName EditTitleMenuActivity_ViewBinding
 */
public class EditTitleMenuActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value is how unbind detects that
     * bindings were already cleared.
     */
    private EditTitleMenuActivity target;

    /**
     * The three clickable views are kept here only so that unbind can detach their listeners
     * later.
     */
    private View view7f0900ba;
    private View view7f090203;
    private View view7f090631;

    @UiThread
    public EditTitleMenuActivity_ViewBinding(EditTitleMenuActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditTitleMenuActivity_ViewBinding(final EditTitleMenuActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and handler; Butter Knife uses it in the error it
        // raises when a required view is missing.
        view = Utils.findRequiredView(source, R.id.back, "field 'backsToolBar' and method 'onClick'");
        target.backsToolBar = Utils.castView(view, R.id.back, "field 'backsToolBar'", RelativeLayout.class);
        view7f0900ba = view;
        // Debouncing drops repeated taps that arrive before the previous click has been handled,
        // then calls the shared onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleToolBar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'mEnsure' and method 'onClick'");
        target.mEnsure = Utils.castView(view, R.id.tv_ensure, "field 'mEnsure'", TextView.class);
        view7f090203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
        target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
        view7f090631 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditTitleMenuActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from keeping references to the views after
        // unbinding.
        target.backsToolBar = null;
        target.titleToolBar = null;
        target.mEnsure = null;
        target.rvMenu = null;
        target.rvRecommend = null;
        target.rightText = null;

        // The listeners capture the activity, so they are removed from each kept view before those
        // references are dropped.
        view7f0900ba.setOnClickListener(null);
        view7f0900ba = null;
        view7f090203.setOnClickListener(null);
        view7f090203 = null;
        view7f090631.setOnClickListener(null);
        view7f090631 = null;
    }
}
