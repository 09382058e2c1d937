/*
 * Makes the web addresses in a chat bubble's text tappable, and opens a tapped one in the app's
 * own page screen (LinkActivity) instead of a browser. The text keeps its other spans (the emoji
 * pictures).
 */
package com.melnemex.huaxiang.im.im_chat.utils;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melnemex.huaxiang.im.LinkActivity;

public class AutoLinKTextViewUtil {

    private static final AutoLinKTextViewUtil INSTANCE = new AutoLinKTextViewUtil();

    public static AutoLinKTextViewUtil getInstance() {
        return INSTANCE;
    }

    public void interceptHyperLink(TextView textView) {
        SpannableStringBuilder text = new SpannableStringBuilder(textView.getText());
        if (!Linkify.addLinks(text, Linkify.WEB_URLS)) {
            return;
        }
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            String url = span.getURL();
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(widget.getContext(), LinkActivity.class);
                    intent.putExtra("url", url);
                    widget.getContext().startActivity(intent);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
