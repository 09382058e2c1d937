/*
 * The chat's hold-to-talk button. Pressing it starts recording the microphone into the app's cache
 * (asking the screen for the permission first when it is missing), letting go sends what was said
 * through the listener, with its length in seconds; a press shorter than a second is dropped.
 */
package com.melnemex.huaxiang.im.im_chat.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.melnemex.huaxiang.utils.ToastUtils;

import java.io.File;

public class AudioRecordButton extends AppCompatTextView {

    /**
     * Callbacks for the screen, all called on the touch thread.
     */
    public interface AudioFinishRecorderListener {
        /**
         * seconds is the time between a successful start and the release; filePath is the
         * recording in the cache directory.
         */
        void onFinished(float seconds, String filePath);

        /**
         * Called on a press when RECORD_AUDIO is not granted; no recording starts.
         */
        void onPermission();

        void onStart();
    }

    private AudioFinishRecorderListener mListener;
    /**
     * Non-null only between a successful start and the next finish, so finish uses it to tell
     * whether anything was recording.
     */
    private MediaRecorder mRecorder;
    private String mPath;
    /**
     * Taken from elapsedRealtime, so changing the wall clock cannot shorten or lengthen the
     * measured time.
     */
    private long mStartTime;

    public AudioRecordButton(Context context) {
        super(context);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action returns true, so the button keeps getting the rest of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without the permission no recorder is made, so the matching ACTION_UP reaches
                // finish with mRecorder null and does nothing.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    if (mListener != null) {
                        mListener.onPermission();
                    }
                    return true;
                }
                start();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real lift sends the recording; a cancel, such as a parent taking the
                // touch, deletes the file.
                finish(event.getAction() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void start() {
        // The name comes from the current milliseconds, so each press gets a new file.
        mPath = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".aac").getPath();
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mPath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            if (mRecorder != null) {
                mRecorder.release();
            }
            mRecorder = null;
            return;
        }
        mStartTime = SystemClock.elapsedRealtime();
        setText("松开 结束");
        if (mListener != null) {
            mListener.onStart();
        }
    }

    private void finish(boolean send) {
        if (mRecorder == null) {
            return;
        }
        try {
            // stop throws a RuntimeException when nothing was recorded, as after a very short
            // press; the recorder is released either way.
            mRecorder.stop();
        } catch (RuntimeException ignored) {
            // nothing was recorded
        }
        mRecorder.release();
        mRecorder = null;
        setText("按住 说话");
        // For example, 800 ms gives 0.8f and the file is deleted, while 2350 ms gives 2.35f and is
        // passed to onFinished.
        float seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000f;
        if (!send) {
            new File(mPath).delete();
        } else if (seconds < 1) {
            new File(mPath).delete();
            ToastUtils.showShortToastCenter(getContext(), "说话时间太短");
        } else if (mListener != null) {
            mListener.onFinished(seconds, mPath);
        }
    }
}
