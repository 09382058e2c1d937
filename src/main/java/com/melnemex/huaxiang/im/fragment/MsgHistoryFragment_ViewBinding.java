/*
 * Binds the message history fragment's search box, search and clear icons, result list, calendar
 * row, and start and end time labels. One debouncing listener sends taps on the clear icon, the
 * calendar row and the time row to the fragment's onClick, which must tell them apart by the view
 * it receives. unbind nulls every field, detaches the three listeners, and throws if called twice.
 */
package com.melnemex.huaxiang.im.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class MsgHistoryFragment_ViewBinding implements Unbinder {
  private MsgHistoryFragment target;

  /**
   * These three saved views exist only so that unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View viewClear;

  private View viewLlCalendar;

  private View viewLlTime;

  public MsgHistoryFragment_ViewBinding(final MsgHistoryFragment target, View source) {
    this.target = target;

    View view;
    // Created once and set on all three clickable views, so the fragment's onClick has to switch
    // on the id of the view it gets.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // The search icon is bound as a field only; no click listener is set on it here.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(click);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_calendar, "field 'llCalendar' and method 'onClick'");
    target.llCalendar = Utils.castView(view, R.id.ll_calendar, "field 'llCalendar'", LinearLayout.class);
    viewLlCalendar = view;
    view.setOnClickListener(click);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    viewLlTime = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    MsgHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.search = null;
    target.clear = null;
    target.rvList = null;
    target.llCalendar = null;
    target.startTime = null;
    target.endTime = null;
    target.llTime = null;

    // This uses the saved references and not the target's fields, which were set to null above.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewLlCalendar.setOnClickListener(null);
    viewLlCalendar = null;
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
  }
}
