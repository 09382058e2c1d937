/*
 * Stand-in for Huawei HMS push (com.huawei.hms.push.RemoteMessage): a push message, its data the
 * sender's JSON.
 */
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
