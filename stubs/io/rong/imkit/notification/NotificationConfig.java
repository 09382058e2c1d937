/*
 * Stand-in for RongCloud IMKit's NotificationConfig: holds the notification interceptor.
 */
package io.rong.imkit.notification;

public class NotificationConfig {
    private DefaultInterceptor interceptor = new DefaultInterceptor();

    public void setInterceptor(DefaultInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public DefaultInterceptor getInterceptor() {
        return interceptor;
    }
}
