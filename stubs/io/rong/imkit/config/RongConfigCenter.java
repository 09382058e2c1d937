/*
 * Stand-in for RongCloud IMKit's RongConfigCenter: the kit's conversation, feature and notification
 * settings.
 */
package io.rong.imkit.config;

import io.rong.imkit.notification.NotificationConfig;

public class RongConfigCenter {
    private static ConversationConfig CONVERSATION = new ConversationConfig();
    private static FeatureConfig FEATURE = new FeatureConfig();
    private static NotificationConfig NOTIFICATION = new NotificationConfig();

    /** Back to the defaults (RongIM.init with a new application). */
    public static void reset() {
        CONVERSATION = new ConversationConfig();
        FEATURE = new FeatureConfig();
        NOTIFICATION = new NotificationConfig();
    }

    public static ConversationConfig conversationConfig() {
        return CONVERSATION;
    }

    public static FeatureConfig featureConfig() {
        return FEATURE;
    }

    public static NotificationConfig notificationConfig() {
        return NOTIFICATION;
    }
}
