package com.melnemex.huaxiang.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading indicator shown while a request runs: a small dialog with a spinner.
 */
public class Loads extends Dialog {

    public Loads(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
