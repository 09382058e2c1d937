/*
 * Attaches BackLogActivity to the views of its layout and detaches it again. The constructor looks
 * up each required view under the source root, stores it in the matching activity field, and
 * routes clicks on six views to the activity's one onClick method. unbind must come after the
 * constructor and only once: it clears the activity's view fields, removes every click listener it
 * added, and then refuses any further call.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BackLogActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in and whose onClick gets every click; it is null after
     * unbind, which is how a second unbind call is detected.
     */
    private BackLogActivity target;

    /**
     * Each View field below keeps one clickable view only so unbind can remove the listener it was
     * given; nothing else reads them.
     */
    private View view2131296442;

    private View view2131297173;

    private View view2131296580;

    private View view2131296498;

    private View view2131297268;

    private View view2131297836;

    @UiThread
    public BackLogActivity_ViewBinding(BackLogActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BackLogActivity_ViewBinding(final BackLogActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found under the source, using the description
        // string to name the field and method in the message; castView then checks that the view
        // has the expected class.
        view = Utils.findRequiredView(source, R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
        target.backsToolBar = Utils.castView(view, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
        view2131296442 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, then forwards the view to onClick, which must tell the six clickable views
        // apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onClick'");
        target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        view2131297836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.calendar, "field 'calendar' and method 'onClick'");
        target.calendar = Utils.castView(view, R.id.calendar, "field 'calendar'", ImageView.class);
        view2131296498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvBacklog = Utils.findRequiredViewAsType(source, R.id.rv_backlog, "field 'rvBacklog'", RecyclerView.class);
        target.smartBacklog = Utils.findRequiredViewAsType(source, R.id.smart_backlog, "field 'smartBacklog'", SmartRefreshLayout.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.star_time, "field 'startTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        view2131297268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llWhite = Utils.findRequiredViewAsType(source, R.id.ll_white, "field 'llWhite'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onClick'");
        target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", ConstraintLayout.class);
        view2131297173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
        // This view gets only a click handler and fills no activity field, so the stored reference
        // is the only one kept for it.
        view = Utils.findRequiredView(source, R.id.click, "method 'onClick'");
        view2131296580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears target before anything else, so a repeated call reaches the null check
        // and throws instead of clearing the fields twice.
        BackLogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor set, so the activity holds no more references
        // into the view tree.
        target.backsToolBar = null;
        target.rvTitle = null;
        target.titleToolBar = null;
        target.rightIcon = null;
        target.editSearch = null;
        target.calendar = null;
        target.rvBacklog = null;
        target.smartBacklog = null;
        target.startTime = null;
        target.endTime = null;
        target.llTime = null;
        target.llWhite = null;
        target.llCompany = null;
        target.mCompanyName = null;

        // Detaches each listener; the anonymous listeners hold the activity, so leaving them in
        // place would keep it reachable from the views.
        view2131296442.setOnClickListener(null);
        view2131296442 = null;
        view2131297836.setOnClickListener(null);
        view2131297836 = null;
        view2131296498.setOnClickListener(null);
        view2131296498 = null;
        view2131297268.setOnClickListener(null);
        view2131297268 = null;
        view2131297173.setOnClickListener(null);
        view2131297173 = null;
        view2131296580.setOnClickListener(null);
        view2131296580 = null;
    }
}
