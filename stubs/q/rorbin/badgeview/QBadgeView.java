/*
 * Stand-in for BadgeView (q.rorbin.badgeview): draws a red count badge over a target view, through
 * the target's ViewOverlay, at the chosen gravity inside the target's bounds. Binding a new badge to
 * a target replaces the badge drawn there before. Leaves out dragging the badge away, animations and
 * the dot badge for negative numbers.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View implements Badge {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTarget;
    private int mNumber;
    private boolean mExact;
    private int mGravity = Gravity.END | Gravity.TOP;

    /** Drawn in the target's overlay, over the target's own content. */
    private final Drawable mBadgeDrawable = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setBadgeTextSize(11, true);
    }

    public Badge bindTarget(View target) {
        mTarget = target;
        // Clearing the overlay removes every drawable in it, not just an earlier badge, whereas
        // BadgeView itself wraps the target in a container view.
        target.getOverlay().clear();
        target.getOverlay().add(mBadgeDrawable);
        refresh();
        return this;
    }

    @Override
    public Badge setExactMode(boolean isExact) {
        mExact = isExact;
        refresh();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) {
            mBackgroundPaint.setShadowLayer(2, 0, 1, 0x55000000);
        } else {
            mBackgroundPaint.clearShadowLayer();
        }
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics())
                : size);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mNumber = badgeNumber;
        refresh();
        return this;
    }

    private void refresh() {
        if (mTarget != null) {
            mTarget.invalidate();
        }
    }

    private void drawBadge(Canvas canvas) {
        if (mTarget == null || mNumber <= 0) {
            return;
        }
        String text = !mExact && mNumber > 99 ? "99+" : String.valueOf(mNumber);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float height = (metrics.descent - metrics.ascent) * 1.2f;
        float width = Math.max(height, mTextPaint.measureText(text) + height / 2);
        Rect bounds = new Rect();
        Gravity.apply(mGravity, Math.round(width), Math.round(height),
                new Rect(0, 0, mTarget.getWidth(), mTarget.getHeight()), bounds);
        RectF badge = new RectF(bounds);
        canvas.drawRoundRect(badge, height / 2, height / 2, mBackgroundPaint);
        canvas.drawText(text, badge.centerX(), badge.centerY() - (metrics.ascent + metrics.descent) / 2, mTextPaint);
    }
}
