/*
 * Finds the fragment's list and refresh-layout views by id in the root view and assigns them to
 * its fields; unbind clears both fields and the back reference.
 */
package com.melnemex.huaxiang.im.file.filefragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PictureFileFragment_ViewBinding implements Unbinder {
    private PictureFileFragment target;

    /**
     * findRequiredViewAsType fails if either id is missing or has the wrong type.
     */
    public PictureFileFragment_ViewBinding(PictureFileFragment target, View source) {
        this.target = target;

        target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
        target.smartFile = Utils.findRequiredViewAsType(source, R.id.smart_file, "field 'smartFile'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PictureFileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw.
        this.target = null;

        target.rvFile = null;
        target.smartFile = null;
    }
}
