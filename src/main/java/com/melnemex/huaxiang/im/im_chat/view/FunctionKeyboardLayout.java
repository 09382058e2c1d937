/*
 * Shows the chat's function panel (album, file, voice call, video call, card and notice entries)
 * as a custom ViewGroup that inflates its own layout as its single child. It does not handle taps
 * itself: the host fetches each entry through a getter and attaches its own listeners. It reports
 * visibility changes as "show" or "dismiss" to an optional ChangeClickListener, and lets the host
 * hide or show the notice entry. Measuring and layout give the inflated child the whole area
 * inside the padding.
 */
package com.melnemex.huaxiang.im.im_chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.melnemex.huaxiang.R;

public class FunctionKeyboardLayout extends ViewGroup {
    private LinearLayout mLl_album;
    private LinearLayout mLl_file;
    private LinearLayout mLlVoiceCall;
    private LinearLayout mLlVideoCall;
    private LinearLayout mllCard;
    private LinearLayout mllNotice;
    private ChangeClickListener mChangeClickListener;

    public FunctionKeyboardLayout(Context context) {
        super(context);
        init();
    }


    private void init() {
        // Inflating into this attaches the panel as child 0; the entry lookups below search inside
        // it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.function_keyboard, this);
        mLl_album = (LinearLayout) view.findViewById(R.id.ll_album);
        mLl_file = (LinearLayout) view.findViewById(R.id.ll_file);
        mLlVoiceCall = (LinearLayout) view.findViewById(R.id.ll_voiceCall);
        mLlVideoCall = (LinearLayout) view.findViewById(R.id.ll_videoCall);
        mllCard= (LinearLayout) view.findViewById(R.id.card);
        mllNotice= (LinearLayout) view.findViewById(R.id.ll_notice);


    }

    /**
     * The getters return the entry views themselves, so the host can set click listeners or change
     * their state.
     */
    public View getClickAlbum() {
        return mLl_album;
    }

    public View getClickFile() {
        return mLl_file;
    }

    public View getClickVoice() {
        return mLlVoiceCall;
    }

    public View getClickVideo() {
        return mLlVideoCall;
    }

    public View getClickCard(){
        return mllCard;
    }

    public View getClickNotice(){
        return mllNotice;
    }


    // Places the single child inside this view's padding.
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int marginLeft;
        int marginTop;
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        if (getChildCount() == 0) return;
        View child = getChildAt(0);
        marginLeft = getPaddingLeft();
        marginTop = getPaddingTop();
        // For a measured size of 720x400 with 10px padding, the child is placed at (10, 10, 710,
        // 390).
        child.layout(marginLeft, marginTop, w - getPaddingLeft() - getPaddingRight() + marginLeft, h - getPaddingTop() - getPaddingBottom() + marginTop);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            // The child is forced to the inner size (measured size minus padding), whatever its
            // own layout params request.
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // VISIBLE maps to "show"; INVISIBLE and GONE both map to "dismiss".
        if (visibility == VISIBLE) {
            if (mChangeClickListener != null) {
                mChangeClickListener.onChangeEmotion("show");
            }
        } else {
            if (mChangeClickListener != null) {
                mChangeClickListener.onChangeEmotion("dismiss");
            }
        }
    }


    public void setOnChangeClickListener(ChangeClickListener changeClickListener) {
        mChangeClickListener = changeClickListener;
    }

    /**
     * This has the same method shape as the emotion panel's listener, but it is a separate type,
     * so one lambda can be passed to both setters while the types stay distinct.
     */
    public interface ChangeClickListener {
        void onChangeEmotion(String str);
    }

    public FunctionKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FunctionKeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public void setNewsGone(){
        // The entry is set to INVISIBLE, so it keeps its space in the layout and the other entries
        // do not shift.
        mllNotice.setVisibility(INVISIBLE);
    }
    public void setNewsVisible(){
        mllNotice.setVisibility(VISIBLE);
    }
}
