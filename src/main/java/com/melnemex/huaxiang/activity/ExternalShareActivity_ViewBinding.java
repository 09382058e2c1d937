/*
 * Connects the @BindView fields of ExternalShareActivity to views found by id through Butter
 * Knife's Utils, and nulls them again on unbind.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExternalShareActivity_ViewBinding implements Unbinder {
    private ExternalShareActivity target;

    @UiThread
    public ExternalShareActivity_ViewBinding(ExternalShareActivity target) {
        // Searches the activity's whole window through its decor view. The content layout must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExternalShareActivity_ViewBinding(ExternalShareActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent or the view has another type.
        // The quoted text names the field in that error.
        target.backsToolBar = Utils.findRequiredViewAsType(source, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
        target.llFriend = Utils.findRequiredViewAsType(source, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
        target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        target.llGroupChat = Utils.findRequiredViewAsType(source, R.id.ll_groupChat, "field 'llGroupChat'", LinearLayout.class);
        target.mRightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightText'", TextView.class);
        target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
        target.smartChat = Utils.findRequiredViewAsType(source, R.id.smart_chat, "field 'smartChat'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExternalShareActivity target = this.target;
        // A second unbind call throws, because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so any later call fails at the check
        // above.
        this.target = null;

        // After unbind the activity holds no references to these views. Touching any of these
        // fields afterwards finds null.
        target.backsToolBar = null;
        target.titleToolBar = null;
        target.llFriend = null;
        target.llGroup = null;
        target.llGroupChat = null;
        target.mRightText = null;
        target.rvChat = null;
        target.smartChat = null;
    }
}
