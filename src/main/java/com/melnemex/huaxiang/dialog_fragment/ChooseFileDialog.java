/*
 * Shows a small centered dialog offering three sources: album, chat file and local file. The
 * caller learns the pick through DissMissListener when the dialog closes. Each option stores a
 * fixed key in mContent and dismisses, and onDismiss passes that key on, so the listener is the
 * only way the choice leaves the dialog.
 */
package com.melnemex.huaxiang.dialog_fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.melnemex.huaxiang.R;

import org.jetbrains.annotations.NotNull;

/**
 * 选择文件来源
 */
public class ChooseFileDialog extends DialogFragment {

    private View mRootView;
    private Context mContext;
    private ChooseFileDialog.DissMissListener dissMissListener;
    /**
     * Stays null until an option is tapped, so a dialog closed by back or an outside tap reports
     * null to the listener.
     */
    private String mContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.choose_dialog_layout, container);
        ButterKnife.bind(mRootView);

        return mRootView;
    }

    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener must be set before the dialog closes, as it is called here without a check.
        dissMissListener.dismissNotif(mContent);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Back presses and outside taps also close the dialog, going through onDismiss with
        // whatever mContent holds at that moment.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);//点击外部取消
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Centered and sized to its content; the background was made transparent above so only the
        // inflated layout itself is visible.
        lp.gravity = Gravity.CENTER;// 居中
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        TextView mTvAlbum = mRootView.findViewById(R.id.album);
        TextView mTvChatFile = mRootView.findViewById(R.id.chat_file);
        TextView mTvLocalFile = mRootView.findViewById(R.id.local_file);
        mTvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is stored before dismiss, so onDismiss already sees it when it calls the
                // listener; the other two options follow the same order.
                mContent="album";
                dismiss();
            }
        });
        mTvChatFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContent="chatFile";
                dismiss();
            }
        });
        mTvLocalFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContent="localFile";
                dismiss();
            }
        });

    }


    public interface DissMissListener {
        void dismissNotif(String content);
    }

    public void setDissMissListener(ChooseFileDialog.DissMissListener dissMissListener) {
        this.dissMissListener = dissMissListener;
    }

}
