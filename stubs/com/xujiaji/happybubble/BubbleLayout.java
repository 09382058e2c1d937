/*
 * Stand-in for HappyBubble (com.xujiaji.happybubble): a FrameLayout drawn as a rounded bubble in
 * one colour, with a triangular "look" (pointer) of the given length and width on the side that
 * faces the clicked view. No shadow or stroke.
 */
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * Insets the content by padding equal to the look length on the side that faces the clicked view,
 * then draws the rounded body inside that padding and the triangle in the freed strip.
 * BubbleDialog calls setPosition before it measures the bubble, so the padding (and the measured
 * size) follows the chosen side.
 */
public class BubbleLayout extends FrameLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private int mRadius = 8;
    private int mLookLength = 12;
    private int mLookWidth = 16;
    /** Where the bubble sits relative to the clicked view; the look points the other way. */
    private BubbleDialog.Position mPosition = BubbleDialog.Position.BOTTOM;

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        mPaint.setColor(Color.WHITE);
        updatePadding();
    }

    public void setBubbleColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setBubbleRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    public void setLookLength(int lookLength) {
        mLookLength = lookLength;
        updatePadding();
    }

    public void setLookWidth(int lookWidth) {
        mLookWidth = lookWidth;
        invalidate();
    }

    void setPosition(BubbleDialog.Position position) {
        mPosition = position;
        updatePadding();
    }

    private void updatePadding() {
        setPadding(mPosition == BubbleDialog.Position.RIGHT ? mLookLength : 0,
                mPosition == BubbleDialog.Position.BOTTOM ? mLookLength : 0,
                mPosition == BubbleDialog.Position.LEFT ? mLookLength : 0,
                mPosition == BubbleDialog.Position.TOP ? mLookLength : 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        mRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
        if (mLookLength <= 0 || mLookWidth <= 0) {
            return;
        }
        float half = mLookWidth / 2f;
        mPath.reset();
        switch (mPosition) {
            case BOTTOM:
                mPath.moveTo(w / 2 - half, mLookLength);
                mPath.lineTo(w / 2, 0);
                mPath.lineTo(w / 2 + half, mLookLength);
                break;
            case TOP:
                mPath.moveTo(w / 2 - half, h - mLookLength);
                mPath.lineTo(w / 2, h);
                mPath.lineTo(w / 2 + half, h - mLookLength);
                break;
            case RIGHT:
                mPath.moveTo(mLookLength, h / 2 - half);
                mPath.lineTo(0, h / 2);
                mPath.lineTo(mLookLength, h / 2 + half);
                break;
            default:
                mPath.moveTo(w - mLookLength, h / 2 - half);
                mPath.lineTo(w, h / 2);
                mPath.lineTo(w - mLookLength, h / 2 + half);
                break;
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
