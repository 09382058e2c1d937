/*
 * Stand-in for NiceDialog (com.shehuan.nicedialog): fills in the dialog's inflated layout.
 * Not Serializable: no caller stores or passes it beyond the dialog that holds it.
 */
package com.shehuan.nicedialog;

public abstract class ViewConvertListener {
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
