/*
 * Stand-in for RongCloud IMKit's EllipsizeTextView: a text view that shortens a long text in its
 * middle so both ends stay readable (e.g. file names).
 */
package io.rong.imkit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EllipsizeTextView extends AppCompatTextView {
    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdaptiveText(String text) {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
        setText(text);
    }
}
