/*
 * The chat's text box. It keeps the members picked with "@" as spans over their "@name " in the
 * text (getUserIdString lists the ids of those still in it), and hands a paste to the screen, which
 * pastes with the emoji drawn.
 */
package com.melnemex.huaxiang.im.im_chat.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {

    /** Marks "@name " in the text as a mention of the user. */
    private static final class AtSpan {
        final String userId;

        AtSpan(String userId) {
            this.userId = userId;
        }
    }

    public interface PasteListener {
        void onPaste();
    }

    private PasteListener mPasteListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPasteListener(PasteListener listener) {
        mPasteListener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && mPasteListener != null) {
            mPasteListener.onPaste();
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Writes the name after the "@" just typed (or "@name" where there is none) and marks it as a
     * mention of the user.
     */
    public void addAtSpan(String userId, String userName) {
        Editable text = getText();
        int cursor = getSelectionStart() < 0 ? text.length() : getSelectionStart();
        int start = cursor > 0 && text.charAt(cursor - 1) == '@' ? cursor - 1 : cursor;
        String insert = (start == cursor ? "@" : "") + userName + " ";
        text.insert(cursor, insert);
        text.setSpan(new AtSpan(userId), start, cursor + insert.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** The ids of the mentions still in the text, joined by commas ("" for none). */
    public String getUserIdString() {
        Editable text = getText();
        StringBuilder ids = new StringBuilder();
        for (AtSpan span : text.getSpans(0, text.length(), AtSpan.class)) {
            if (text.getSpanEnd(span) > text.getSpanStart(span)) {
                ids.append(ids.length() > 0 ? "," : "").append(span.userId);
            }
        }
        return ids.toString();
    }
}
