/*
 * Stand-in for RongCloud IMKit's MessageItemProviderConfig: how the list frames a provider's item.
 */
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showPortrait = true;
    public boolean centerInHorizontal = false;
    public boolean showContentBubble = true;
    public boolean showProgress = true;
    public boolean showReadState = false;
}
