/*
 * Stand-in for RongCloud Push's PushType: which push channel a push came through.
 */
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, XIAOMI, MEIZU, OPPO, VIVO
}
