/*
 * Draws a page-wide text watermark by adding a full-size FrameLayout on top of an activity's
 * content view, with a tiled, rotated-text drawable as its background. A single shared instance
 * holds the text, size and rotation set through chainable setters. show copies them into a new
 * drawable, and hideWaterMark removes the layer it last added.
 */
package com.melnemex.huaxiang.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 页面水印
 */
public class DarkWaterMark {
    private static DarkWaterMark sInstance;
    private Context mContext;
    private String mText = "";
    private int mTextColor = 0xaeaeaeae;
    private float mTextSize = 18;
    private float mRotation = -25;
    private ViewGroup rootView;
    private FrameLayout layout;

    private DarkWaterMark() {
    }

    /**
     * Creates the shared instance on first use; every setter returns it for chaining.
     */
    public static DarkWaterMark getInstance() {
        if (sInstance == null) {
            synchronized (DarkWaterMark.class) {
                sInstance = new DarkWaterMark();
            }
        }
        return sInstance;
    }

    public void hideWaterMark(){
        // Only the layer from the most recent show call is tracked, so only that one is removed; a
        // second call afterwards does nothing.
        if (rootView != null && layout != null){
            rootView.removeView(layout);
            layout = null;
        }
    }

    /**
     * 旋转角度
     *
     * @param rotation 旋转角度
     * @return
     */
    public DarkWaterMark setRotation(float rotation) {
        this.mRotation = rotation;
        return sInstance;
    }

    /**
     * 添加文字
     *
     * @param text
     * @return
     */
    public DarkWaterMark setText(String text, Context context) {
        mContext = context;
        this.mText = text;
        return sInstance;
    }

    /**
     * 设置文字颜色
     *
     * @param textColor
     * @return
     */
    public DarkWaterMark setTextColor(int textColor) {
        this.mTextColor = textColor;
        return sInstance;
    }

    /**
     * 设置文字大小
     *
     * @param textSize
     * @return
     */
    public DarkWaterMark setTextSize(float textSize) {
        this.mTextSize = textSize;
        return sInstance;
    }

    public void show(Activity mActivity) {
        this.show(mActivity, this.mText);
    }

    /**
     * 显示水印
     *
     * @param mActivity
     */
    public void show(Activity mActivity, String watermark) {
        // Settings are copied now, so setter calls made after show do not change a watermark
        // already on screen.
        WatermarkDrawable wd = new WatermarkDrawable();
        wd.mText = watermark;
        wd.mTextColor = mTextColor;
        wd.mTextSize = mTextSize;
        wd.mRotation = mRotation;
        rootView = (ViewGroup) mActivity.findViewById(android.R.id.content);
        layout = new FrameLayout(mActivity);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setBackground(wd);
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (layout == v) {
                    layout = null;
                    rootView = null;
                    mContext = null;
                }
            }
        });
        // Added as the last child of the content root, so it draws over the page.
        rootView.addView(layout);
    }

    /**
     * 生成背景
     */
    private class WatermarkDrawable extends Drawable {
        private String mText;
        private int mTextColor;
        private float mTextSize;
        private float mRotation;
        private Paint mPaint = new Paint();

        @Override
        public void draw(@NonNull Canvas canvas) {
            int width = getBounds().right;
            int height = getBounds().bottom;
            // Tiling spans the diagonal so rotated rows still cover the corners. A 1080×1920 area
            // gives a diagonal of about 2202 and rows every 275 px, from y = 275 to 2200.
            int diagonal = (int) Math.sqrt(width * width + height * height);
            mPaint.setColor(mTextColor);
            mPaint.setTextSize(ScreenUtils.spToPx(mTextSize));
            mPaint.setAntiAlias(true);
            float textWdith = mPaint.measureText(mText);
            // nothing to tile when the text has no width
            if (textWdith <= 0) {
                return;
            }
            int index = 0;
            canvas.drawColor(Color.TRANSPARENT);
            canvas.save();
            canvas.rotate(mRotation);
            int columns = diagonal / 8;
            for (int y = columns; y <= diagonal; y += columns) {
                // Odd rows start one text width further right, staggering the tiles. With a step
                // of twice the text width, each copy is followed by a gap of one text width.
                float ratio = index % 2 * textWdith;
                for (float x = -width + ratio; x < width; x += textWdith * 2) {
                    canvas.drawText(mText, x, y, mPaint);
                }
                index++;
            }

            canvas.restore();
        }

        @Override
        public void setAlpha(@IntRange(from = 0, to = 255) int i) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the drawable paints only semi-transparent text and
            // leaves the rest of its area unpainted.
            return PixelFormat.TRANSLUCENT;
        }
    }


}
