/*
 * Stand-in for NiceDialog (com.shehuan.nicedialog): the ready-made dialog, built with
 * NiceDialog.init().setLayoutId(..).setConvertListener(..). The layout id is kept in the
 * arguments; the listener is a plain field, so a dialog the system recreates shows its layout
 * without calling the listener again (no caller needs more).
 */
package com.shehuan.nicedialog;

public class NiceDialog extends BaseNiceDialog {
    private ViewConvertListener mConvertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(int layoutId) {
        args().putInt("layoutId", layoutId);
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        mConvertListener = convertListener;
        return this;
    }

    @Override
    protected int layoutId() {
        return args().getInt("layoutId");
    }

    @Override
    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (mConvertListener != null) {
            mConvertListener.convertView(holder, dialog);
        }
    }
}
