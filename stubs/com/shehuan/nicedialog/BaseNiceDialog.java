/*
 * Stand-in for NiceDialog (com.shehuan.nicedialog): a DialogFragment that inflates a layout,
 * hands it to convertView, and applies dim amount, touch-outside cancel, gravity and window
 * animation to its window. The settings live in the fragment's arguments, so a dialog the system
 * recreates keeps them. Leaves out width/height/margin and bottom-sheet options (not called).
 */
package com.shehuan.nicedialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseNiceDialog extends DialogFragment {
    private static final String TAG = "NiceDialog";

    protected abstract int layoutId();

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    Bundle args() {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        return args;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        args().putFloat("dimAmount", dimAmount);
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        args().putBoolean("outCancel", outCancel);
        return this;
    }

    public BaseNiceDialog setGravity(int gravity) {
        args().putInt("gravity", gravity);
        return this;
    }

    public BaseNiceDialog setAnimStyle(int animStyle) {
        args().putInt("animStyle", animStyle);
        return this;
    }

    /** Adds the dialog with a commit, so it is shown once the main looper runs. */
    public BaseNiceDialog show(FragmentManager manager) {
        show(manager, TAG);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = args();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(args.getBoolean("outCancel", true));
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = args.getFloat("dimAmount", 0.5f);
        params.gravity = args.getInt("gravity", Gravity.CENTER);
        boolean bottom = (params.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
        params.width = bottom ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (args.getInt("animStyle") != 0) {
            params.windowAnimations = args.getInt("animStyle");
        }
        window.setAttributes(params);
    }
}
