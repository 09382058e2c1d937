/*
 * Binds MessageActivity's toolbar, refreshable list, input row, keyboard panels, notice bar and
 * quote preview to its fields, and routes nine clickable views to its single onClick. Every lookup
 * is required, so the layout must hold each id with a matching type or construction throws before
 * the activity sees a usable field. unbind may be called only once; it nulls all fields and then
 * detaches the nine listeners through private view references kept during binding.
 */
package com.melnemex.huaxiang.im.im_chat;

import android.view.View;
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
import com.melnemex.huaxiang.im.im_chat.view.AudioRecordButton;
import com.melnemex.huaxiang.im.im_chat.view.CustomEditText;
import com.melnemex.huaxiang.im.im_chat.view.EmotionKeyboardLayout;
import com.melnemex.huaxiang.im.im_chat.view.FunctionKeyboardLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * These nine references match the clickable fields and are read only in unbind, where they let
   * listeners be cleared after the target's fields are already null.
   */
  private android.view.View viewBacksToolBar;

  private android.view.View viewRightIcon;

  private android.view.View viewImVoice;

  private android.view.View viewImSmile;

  private android.view.View viewImMenu;

  private android.view.View viewSend;

  private android.view.View viewLlAtHint;

  private android.view.View viewRlNotice;

  private android.view.View viewQuoteClose;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The decor view is the search root, so setContentView must have run first or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message; naming both the field and the
    // method means a missing id is reported as breaking both.
    view = Utils.findRequiredView(source, R.id.back, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.back, "field 'backsToolBar'", RelativeLayout.class);
    viewBacksToolBar = view;
    // The debouncing listener ignores repeat clicks until the main thread runs again, and every
    // clickable view here calls the same target.onClick, which must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onClick'");
    // Here right_icon must be a RelativeLayout, while LookGroupNewsActivity binds the same id as
    // an ImageView, so each screen's layout has to match its own cast or castView throws.
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", RelativeLayout.class);
    viewRightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSmart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'mSmart'", SmartRefreshLayout.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.im_voice, "field 'imVoice' and method 'onClick'");
    target.imVoice = Utils.castView(view, R.id.im_voice, "field 'imVoice'", ImageView.class);
    viewImVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editChat = Utils.findRequiredViewAsType(source, R.id.edit_chat, "field 'editChat'", CustomEditText.class);
    // The press-to-talk control gets no click binding, so onClick never receives its events.
    target.tvPressTalk = Utils.findRequiredViewAsType(source, R.id.tv_press_talk, "field 'tvPressTalk'", AudioRecordButton.class);
    view = Utils.findRequiredView(source, R.id.im_smile, "field 'imSmile' and method 'onClick'");
    target.imSmile = Utils.castView(view, R.id.im_smile, "field 'imSmile'", ImageView.class);
    viewImSmile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_menu, "field 'imMenu' and method 'onClick'");
    target.imMenu = Utils.castView(view, R.id.im_menu, "field 'imMenu'", ImageView.class);
    viewImMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_atHint, "field 'llAtHint' and method 'onClick'");
    target.llAtHint = Utils.castView(view, R.id.ll_atHint, "field 'llAtHint'", LinearLayout.class);
    viewLlAtHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAthint = Utils.findRequiredViewAsType(source, R.id.at_hint, "field 'mAthint'", TextView.class);
    target.mIvChatBg = Utils.findRequiredViewAsType(source, R.id.iv_chatBg, "field 'mIvChatBg'", ImageView.class);
    // Field names with underscores, such as rl_notice and notice_title, are used as they stand;
    // the quoted names only feed error messages.
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rl_notice' and method 'onClick'");
    target.rl_notice = Utils.castView(view, R.id.rl_notice, "field 'rl_notice'", RelativeLayout.class);
    viewRlNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.notice_title = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'notice_title'", TextView.class);
    target.emotionKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.emotion_keyboard_layout, "field 'emotionKeyboardLayout'", EmotionKeyboardLayout.class);
    target.functionKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.function_keyboard_layout, "field 'functionKeyboardLayout'", FunctionKeyboardLayout.class);
    target.quoteName = Utils.findRequiredViewAsType(source, R.id.quote_name, "field 'quoteName'", TextView.class);
    target.quoteContent = Utils.findRequiredViewAsType(source, R.id.quote_content, "field 'quoteContent'", TextView.class);
    // Of the quote preview views, only the close icon is clickable; quoteName, quoteContent and
    // rlQuote are plain fields that onClick never sees.
    view = Utils.findRequiredView(source, R.id.quote_close, "field 'quoteClose' and method 'onClick'");
    target.quoteClose = Utils.castView(view, R.id.quote_close, "field 'quoteClose'", ImageView.class);
    viewQuoteClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlQuote = Utils.findRequiredViewAsType(source, R.id.rl_quote, "field 'rlQuote'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws rather than touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed; the order is harmless because removal goes
    // through the private view references, not these fields.
    target.backsToolBar = null;
    target.titleView = null;
    target.rightIcon = null;
    target.mSmart = null;
    target.rvChat = null;
    target.imVoice = null;
    target.editChat = null;
    target.tvPressTalk = null;
    target.imSmile = null;
    target.imMenu = null;
    target.send = null;
    target.rlBottom = null;
    target.rlContent = null;
    target.llAtHint = null;
    target.mAthint = null;
    target.mIvChatBg = null;
    target.rl_notice = null;
    target.notice_title = null;
    target.emotionKeyboardLayout = null;
    target.functionKeyboardLayout = null;
    target.quoteName = null;
    target.quoteContent = null;
    target.quoteClose = null;
    target.rlQuote = null;

    // Each private view is non-null here because the constructor either assigns all nine or
    // throws; clearing the listeners releases the anonymous classes' reference to the activity.
    viewBacksToolBar.setOnClickListener(null);
    viewBacksToolBar = null;
    viewRightIcon.setOnClickListener(null);
    viewRightIcon = null;
    viewImVoice.setOnClickListener(null);
    viewImVoice = null;
    viewImSmile.setOnClickListener(null);
    viewImSmile = null;
    viewImMenu.setOnClickListener(null);
    viewImMenu = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewLlAtHint.setOnClickListener(null);
    viewLlAtHint = null;
    viewRlNotice.setOnClickListener(null);
    viewRlNotice = null;
    viewQuoteClose.setOnClickListener(null);
    viewQuoteClose = null;
  }
}
