/*
 * Stand-in for ShareSDK's WeChat friends platform (cn.sharesdk.wechat.friends): only its name,
 * for ShareSDK.getPlatform.
 */
package cn.sharesdk.wechat.friends;

public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
