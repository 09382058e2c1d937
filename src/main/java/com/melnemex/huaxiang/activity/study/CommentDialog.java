/*
 * Shows a comment input sheet anchored to the bottom of the screen and hands the typed text to a
 * listener. The owner calls `setType` and `setOnDismissListener` before showing it.
 * `onViewCreated` finds the views, focuses the field and opens the keyboard, and `onStart` sizes
 * the window. The send button validates the text, calls `sendComment` with the text and type, then
 * dismisses. Every way of dismissing closes the keyboard.
 */
package com.melnemex.huaxiang.activity.study;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.melnemex.huaxiang.view.ScrollEditText;

import org.jetbrains.annotations.NotNull;

public class CommentDialog extends DialogFragment {
   private View mRootView;
   private DismissListener dismissListener;
   private ScrollEditText mEdit;
   private TextView mSend;
   private Context mContext;
   private String mType;
   private TextView mPunchStatus;
   /**
    * Despite the name, `sendComment` is called only on a successful send, with the raw text and
    * the type given to `setType`; cancelling the dialog never calls it.
    */
   public interface DismissListener{
      void sendComment(String content, String type);
   }


   @SuppressLint("HandlerLeak")
   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Frameless style using the dialog2 theme.
      setStyle(STYLE_NO_FRAME, R.style.dialog2);
   }


   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      mRootView = inflater.inflate(R.layout.think_tank_comment_layout, container);
      return mRootView;
   }

   @Override
   public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
      // The keyboard is closed before the base dismissal, so this covers outside taps and back
      // presses as well as send.
      KeyBoardUtils.closeKeybord(mEdit, mContext);
      super.onDismiss(dialog);
   }

   @Override
   public void onStart() {
      super.onStart();
      Window window = getDialog().getWindow();
      // On every start the sheet becomes cancelable by back or an outside tap, pinned to the
      // bottom at full screen width with height from its content; the transparent background lets
      // the layout's own shape show.
      getDialog().setCancelable(true);
      getDialog().setCanceledOnTouchOutside(true);
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      DisplayMetrics dm = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
      WindowManager.LayoutParams params = window.getAttributes();
      params.gravity = Gravity.BOTTOM;
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      window.setAttributes(params);
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // `mContext` and `mEdit` are set only here, so `onDismiss` relies on the view having been
      // created.
      mContext = getActivity();
      mEdit = (ScrollEditText) mRootView.findViewById(R.id.edit_comment);
      mSend = (TextView) mRootView.findViewById(R.id.send_comment);
      mPunchStatus = (TextView) mRootView.findViewById(R.id.tv_punch_hint);
      mEdit.setFocusable(true);
      mEdit.setFocusableInTouchMode(true);
      mEdit.requestFocus();
      // The keyboard opens after a 20 ms delay rather than immediately, following the focus
      // request above.
      mEdit.postDelayed(new Runnable() {
         @Override
         public void run() {
            KeyBoardUtils.openKeybord(mEdit, mContext);
         }
      }, 20);

      // `setType` must be called before the view is created, because `mType` is compared here;
      // type "2" reveals the punch hint.
      if (mType.equals("2")){
         mPunchStatus.setVisibility(View.VISIBLE);
      }

      mSend.setOnClickListener(v -> submitComment(v));
   }

   private void submitComment(View view) {
      // Blank or whitespace-only text shows a toast and keeps the dialog open; otherwise the
      // unstripped text is sent.
      if (StringUtil.isSpace(StringUtil.removeSpace(mEdit.getText().toString()))){
         ToastUtils.showShortToastCenter(mContext, "评论不能为空");
         return;
      }
      // With no listener set, the text is dropped but the dialog still closes.
      if (dismissListener != null){
         dismissListener.sendComment(mEdit.getText().toString(), mType);
      }
      dismiss();
   }

   public void setOnDismissListener(DismissListener dismissListener){
      this.dismissListener = dismissListener;
   }

   public void setType(String type) {
      mType = type;
   }
}
