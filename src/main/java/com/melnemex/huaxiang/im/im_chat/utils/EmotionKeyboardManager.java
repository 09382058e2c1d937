/*
 * Switches the chat's input area between the soft keyboard, the emoji panel and the function
 * panel: the emoji and "+" buttons open their panel (closing the keyboard and the other panel) or
 * close it again and bring the keyboard back; tapping the text box or the message list closes the
 * panels. The panels take the keyboard's last height, so the input bar stays where it was.
 */
package com.melnemex.huaxiang.im.im_chat.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melnemex.huaxiang.utils.KeyBoardUtils;

public class EmotionKeyboardManager {

    private final Activity mActivity;
    private View mEmotionView;
    private View mFunctionView;
    private View mContent;
    private EditText mEditText;
    private RecyclerView mRecycler;
    private View mEmotionButton;
    private View mFunctionButton;
    private int mKeyboardHeight;

    private EmotionKeyboardManager(Activity activity) {
        mActivity = activity;
    }

    public static EmotionKeyboardManager with(Activity activity) {
        return new EmotionKeyboardManager(activity);
    }

    public EmotionKeyboardManager setEmotionView(View view) {
        mEmotionView = view;
        return this;
    }

    public EmotionKeyboardManager setFunctionView(View view) {
        mFunctionView = view;
        return this;
    }

    public EmotionKeyboardManager bindToContent(View content) {
        mContent = content;
        return this;
    }

    public EmotionKeyboardManager bindToEditText(EditText editText) {
        mEditText = editText;
        return this;
    }

    public EmotionKeyboardManager bindToRecycler(RecyclerView recycler) {
        mRecycler = recycler;
        return this;
    }

    public EmotionKeyboardManager bindToEmotionButton(View button) {
        mEmotionButton = button;
        return this;
    }

    public EmotionKeyboardManager bindToFunctionButton(View button) {
        mFunctionButton = button;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public EmotionKeyboardManager build() {
        mEmotionButton.setOnClickListener(v -> toggle(mEmotionView, mFunctionView));
        mFunctionButton.setOnClickListener(v -> toggle(mFunctionView, mEmotionView));
        mEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                hidePanels();
            }
            return false;
        });
        mRecycler.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hide();
            }
            return false;
        });
        return this;
    }

    /** The soft keyboard's height, which the panels take when they open. */
    public void setKeyboardHeight(int height) {
        mKeyboardHeight = height;
    }

    /** Closes both panels and the keyboard. */
    public void hide() {
        hidePanels();
        KeyBoardUtils.closeKeybord(mEditText, mActivity);
    }

    private void hidePanels() {
        mEmotionView.setVisibility(View.GONE);
        mFunctionView.setVisibility(View.GONE);
    }

    private void toggle(View panel, View other) {
        if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
            KeyBoardUtils.openKeybord(mEditText, mActivity);
            return;
        }
        KeyBoardUtils.closeKeybord(mEditText, mActivity);
        other.setVisibility(View.GONE);
        if (mKeyboardHeight > 0) {
            ViewGroup.LayoutParams params = panel.getLayoutParams();
            params.height = mKeyboardHeight;
            panel.setLayoutParams(params);
        }
        panel.setVisibility(View.VISIBLE);
        mContent.requestLayout();
    }
}
