/*
 * Stand-in for Huawei HMS push (com.huawei.hms.push.RemoteMessage): a push message. The app only
 * passes it along, so it carries nothing here.
 */
package com.huawei.hms.push;

public class RemoteMessage {
}
