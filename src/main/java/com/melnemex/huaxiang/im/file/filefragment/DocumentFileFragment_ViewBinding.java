/*
 * Connects DocumentFileFragment's two view fields to views found by id in the given root view, and
 * sets them back to null on unbind; a second unbind throws because target is already cleared.
 */
package com.melnemex.huaxiang.im.file.filefragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DocumentFileFragment_ViewBinding implements Unbinder {
    private DocumentFileFragment target;

    public DocumentFileFragment_ViewBinding(DocumentFileFragment target, View source) {
        this.target = target;

        // Throws with the field name in the message if the id is missing or the view is of another
        // type.
        target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
        target.smartFile = Utils.findRequiredViewAsType(source, R.id.smart_file, "field 'smartFile'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DocumentFileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFile = null;
        target.smartFile = null;
    }
}
