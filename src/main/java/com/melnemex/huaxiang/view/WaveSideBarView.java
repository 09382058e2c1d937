/*
 * Touches are turned into letter picks and drawn back from one shared state: onTouchEvent and
 * onDraw share mChoose, the picked index or -1. Both split the padded height into equal rows
 * through itemHeight, so a touch maps to the row drawn under it. A touch changes mChoose, reports
 * the letter and invalidates; onDraw then redraws every letter from mChoose alone.
 */
package com.melnemex.huaxiang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A–Z (and #) index bar beside a contact list. The letters are spread evenly over the view's
 * height. Touching or sliding over the bar picks the letter under the finger: it is drawn larger
 * and in blue with its neighbours pushed aside like a wave, and each newly picked letter is
 * reported to the OnTouchLetterChangeListener. Lifting the finger clears the pick.
 */
public class WaveSideBarView extends View {

    /**
     * The array order is both the drawing order from the top and the index that a touch maps to.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /** How many letters on each side of the picked one move with the wave. */
    private static final int WAVE_REACH = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The base letter size, 11 sp in pixels. It is also the distance of the letters' centre from
     * the right padding edge.
     */
    private final float mTextSize;
    /**
     * How far the picked letter moves left, 12 dp in pixels; its neighbours move a share of this.
     */
    private final float mWaveOffset;
    private int mChoose = -1;
    private OnTouchLetterChangeListener mListener;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics());
        mWaveOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // Padding is left out so the letters sit inside it: a 540-pixel height with no padding
        // gives 27 rows of 20 pixels.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerX = getWidth() - getPaddingRight() - mTextSize;
        for (int i = 0; i < LETTERS.length; i++) {
            float x = centerX;
            float size = mTextSize;
            // Colour and boldness are reset for each letter, because the one shared paint keeps
            // whatever the picked letter set.
            mPaint.setColor(Color.parseColor("#666666"));
            mPaint.setFakeBoldText(false);
            if (mChoose != -1) {
                int distance = Math.abs(i - mChoose);
                if (distance <= WAVE_REACH) {
                    // The share falls linearly with distance. The picked letter moves the full
                    // offset, its neighbours 3/4, 2/4 and 1/4 of it, and letters farther away stay
                    // put.
                    float share = (WAVE_REACH + 1 - distance) / (float) (WAVE_REACH + 1);
                    x -= mWaveOffset * share;
                }
                if (i == mChoose) {
                    size = mTextSize * 1.6f;
                    mPaint.setColor(Color.parseColor("#1784FF"));
                    mPaint.setFakeBoldText(true);
                }
            }
            mPaint.setTextSize(size);
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting their mean centres the glyph
            // on the row. The metrics are read after setTextSize because the enlarged pick has
            // larger ones.
            float baseline = getPaddingTop() + itemHeight * i + itemHeight / 2
                    - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(LETTERS[i], x, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                // The finger's row is clamped so that a slide past either end picks the first or
                // last letter. A y of 545 with 20-pixel rows gives 27, which is clamped to 26, the
                // #.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Only a change of letter is reported and redrawn, so sliding within one row calls
                // the listener once.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release reports no letter; it only redraws every letter plain and in place.
                mChoose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
