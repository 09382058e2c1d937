/*
 * Stand-in for OPPO/Heytap push (com.heytap.msp.push.HeytapPushManager): on a ColorOS phone it
 * asks the system for the notification permission. There is no Heytap service here: the call is
 * accepted and does nothing.
 */
package com.heytap.msp.push;

public final class HeytapPushManager {

    private HeytapPushManager() {
    }

    public static void requestNotificationPermission() {
    }
}
