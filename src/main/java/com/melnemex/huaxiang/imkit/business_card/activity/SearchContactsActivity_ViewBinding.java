/*
 * Binds SearchContactsActivity's views by id. Clicks on the back icon and the search button go to
 * target.onClick(View), which is given the clicked view so its id picks the branch. Both clickable
 * views are kept in fields so unbind can remove their listeners. unbind clears the target's bound
 * fields and throws if called a second time. Every lookup is required, so a missing id or a wrong
 * view type fails during construction.
 */
package com.melnemex.huaxiang.imkit.business_card.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class SearchContactsActivity_ViewBinding implements Unbinder {
  private SearchContactsActivity target;

  private View view2131296437;

  private View view2131298117;

  @UiThread
  public SearchContactsActivity_ViewBinding(SearchContactsActivity target) {
    // Uses the decor view as the root, so the lookups cover the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContactsActivity_ViewBinding(final SearchContactsActivity target, View source) {
    this.target = target;

    View view;
    // One local variable is reused for both clickable views; each is saved into its own field
    // before the local is overwritten.
    view = Utils.findRequiredView(source, R.id.backs, "field 'backs' and method 'onClick'");
    target.backs = Utils.castView(view, R.id.backs, "field 'backs'", ImageView.class);
    view2131296437 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which lets onClick switch on its id.
        target.onClick(p0);
      }
    });
    target.editSearchHome = Utils.findRequiredViewAsType(source, R.id.edit_searchHome, "field 'editSearchHome'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.searchHome, "field 'searchHome' and method 'onClick'");
    target.searchHome = Utils.castView(view, R.id.searchHome, "field 'searchHome'", TextView.class);
    view2131298117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topSearch = Utils.findRequiredViewAsType(source, R.id.top_search, "field 'topSearch'", RelativeLayout.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContactsActivity target = this.target;
    // The null check makes a second unbind throw instead of reaching the listener fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backs = null;
    target.editSearchHome = null;
    target.llSearch = null;
    target.searchHome = null;
    target.topSearch = null;
    target.rvUser = null;

    // Listeners are removed from the views kept at bind time, not looked up again, because the
    // target's fields were just nulled.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131298117.setOnClickListener(null);
    view2131298117 = null;
  }
}
