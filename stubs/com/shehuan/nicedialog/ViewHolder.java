/*
 * Stand-in for NiceDialog (com.shehuan.nicedialog): finds (and caches) views in the dialog's
 * inflated layout.
 */
package com.shehuan.nicedialog;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(View view) {
        mConvertView = view;
    }

    static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    /**
     * This stub only finds views; the library's holder also offers setters such as setText.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
