/*
 * Stand-in for RongCloud IMKit's FeatureConfig: whether a message received while the app is in the
 * foreground vibrates and plays the notification sound.
 */
package io.rong.imkit.config;

public class FeatureConfig {
    public boolean vibrateInForeground = true;
    public boolean soundInForeground = true;

    public boolean isVibrateInForeground() {
        return vibrateInForeground;
    }

    public void setVibrateInForeground(boolean vibrate) {
        vibrateInForeground = vibrate;
    }

    public boolean isSoundInForeground() {
        return soundInForeground;
    }

    public void setSoundInForeground(boolean sound) {
        soundInForeground = sound;
    }
}
