/*
 * Plays one audio file at a time through a single shared MediaPlayer, which playSound creates
 * lazily and reuses for each later file. pause and resume toggle that player using the isPause
 * flag, and release frees it so that the next playSound builds a new one.
 */
package com.melnemex.huaxiang.im.im_chat.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Description：播放音频
 */
public class MediaManager {

    private static MediaPlayer mPlayer;
    private static boolean isPause;

    /**
     * 播放声音
     *
     * @param filePath
     * @param onCompletionListener
     */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener
            onCompletionListener) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Resets the player after an error so the next playSound can set a new source;
                    // returning false lets the platform also call the completion listener.
                    mPlayer.reset();
                    return false;
                }
            });
        } else {
            // A reused player must be reset before setDataSource, which fails in any state other
            // than idle.
            mPlayer.reset();
        }

        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(onCompletionListener);
            mPlayer.setDataSource(filePath);
            // prepare is synchronous, so the calling thread waits until the file is ready; any
            // failure is printed and reported to the completion listener, and playback does not start.
            mPlayer.prepare();
            mPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            notifyFailure(onCompletionListener);
        } catch (SecurityException e) {
            e.printStackTrace();
            notifyFailure(onCompletionListener);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            notifyFailure(onCompletionListener);
        } catch (IOException e) {
            e.printStackTrace();
            notifyFailure(onCompletionListener);
        }
    }

    private static void notifyFailure(MediaPlayer.OnCompletionListener onCompletionListener) {
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mPlayer);
        }
    }

    /**
     * 暂停播放
     */
    public static void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            isPause = true;
        }
    }

    /**
     * 恢复播放
     */
    public static void resume() {
        if (mPlayer != null && isPause) {
            mPlayer.start();
            isPause = false;
        }
    }

    /**
     * 释放资源
     */
    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
