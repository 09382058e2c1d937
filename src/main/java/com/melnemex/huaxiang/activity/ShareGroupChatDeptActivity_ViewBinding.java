/*
 * Connects the five @BindView fields of ShareGroupChatDeptActivity to views found by id through
 * Butter Knife's Utils, and nulls them again on unbind.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class ShareGroupChatDeptActivity_ViewBinding implements Unbinder {
    private ShareGroupChatDeptActivity target;

    @UiThread
    public ShareGroupChatDeptActivity_ViewBinding(ShareGroupChatDeptActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareGroupChatDeptActivity_ViewBinding(ShareGroupChatDeptActivity target, View source) {
        this.target = target;

        target.backsToolBar = Utils.findRequiredViewAsType(source, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
        target.rv_dept = Utils.findRequiredViewAsType(source, R.id.rv_dept, "field 'rv_dept'", RecyclerView.class);
        target.rv_user = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rv_user'", RecyclerView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareGroupChatDeptActivity target = this.target;
        // Clearing target first means a second unbind call hits the null check and throws instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backsToolBar = null;
        target.titleToolBar = null;
        target.rv_dept = null;
        target.rv_user = null;
        target.rightText = null;
    }
}
