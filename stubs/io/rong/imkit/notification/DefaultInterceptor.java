/*
 * Stand-in for RongCloud IMKit's notification DefaultInterceptor: asked before a received message
 * is announced; returning true suppresses the notification (and the sound/vibration).
 */
package io.rong.imkit.notification;

import io.rong.imlib.model.Message;

public class DefaultInterceptor {
    public boolean isNotificationIntercepted(Message message) {
        return false;
    }
}
