/*
 * Looks up SearchActivity's search field, search button, back icon, container views, tab strip and
 * pager in a root view and assigns them to the activity's fields. The backs and searchHome views
 * both get debounced listeners that call the activity's single onClick, which tells them apart by
 * id. Those two views are kept in fields so unbind can remove their listeners. unbind nulls every
 * view field the constructor filled, and a second call throws.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.melnemex.huaxiang.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131296386;

  private View view2131297344;

  /**
   * Uses the decor view as the search root, so this must run after the activity's layout is set.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView fails
    // the same way if the view is not the stated type.
    view = Utils.findRequiredView(source, R.id.backs, "field 'backs' and method 'onClick'");
    target.backs = Utils.castView(view, R.id.backs, "field 'backs'", ImageView.class);
    // Kept only so that unbind can clear this listener.
    view2131296386 = view;
    // Debouncing drops clicks that come too close together, before onClick's own fast-click check
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editSearchHome = Utils.findRequiredViewAsType(source, R.id.edit_searchHome, "field 'editSearchHome'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.searchHome, "field 'searchHome' and method 'onClick'");
    target.searchHome = Utils.castView(view, R.id.searchHome, "field 'searchHome'", TextView.class);
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topSearch = Utils.findRequiredViewAsType(source, R.id.top_search, "field 'topSearch'", RelativeLayout.class);
    target.tlSearchHome = Utils.findRequiredViewAsType(source, R.id.tl_searchHome, "field 'tlSearchHome'", CommonTabLayout.class);
    target.vpSearchHome = Utils.findRequiredViewAsType(source, R.id.vp_searchHome, "field 'vpSearchHome'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Nulling target before clearing makes a repeat call fail at this check instead of
    // dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backs = null;
    target.editSearchHome = null;
    target.llSearch = null;
    target.searchHome = null;
    target.topSearch = null;
    target.tlSearchHome = null;
    target.vpSearchHome = null;

    // Listeners are removed so the views no longer reference the anonymous listeners that hold the
    // activity.
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
  }
}
