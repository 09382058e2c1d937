/*
 * Stand-in for RongCloud IMKit's RouteUtils: opens the app's registered conversation activity and
 * the kit's web and file screens. The conversation intent carries "ConversationType" (the type's
 * lower-case name, e.g. "private"), "targetId" and "toUid" (both the target id) and "title" (""),
 * then every entry of the caller's bundle, which wins over these.
 */
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.rong.imkit.activity.FilePreviewActivity;
import io.rong.imkit.activity.RongWebviewActivity;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;

import java.util.HashMap;
import java.util.Map;

public class RouteUtils {
    public enum RongActivityType {
        ConversationActivity
    }

    private static final Map<RongActivityType, Class<? extends Activity>> activities = new HashMap<>();

    /** Forgets the registered activities (RongIM.init with a new application). */
    public static void reset() {
        activities.clear();
    }

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        activities.put(type, activity);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        routeToConversationActivity(context, type, targetId, null);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId,
                                                   Bundle bundle) {
        context.startActivity(getConversationIntent(context, type, targetId, bundle));
    }

    /** The intent routeToConversationActivity starts (also used for the kit's notifications). */
    public static Intent getConversationIntent(Context context, Conversation.ConversationType type, String targetId,
                                               Bundle bundle) {
        Class<? extends Activity> activity = activities.get(RongActivityType.ConversationActivity);
        if (activity == null) {
            throw new IllegalStateException("no ConversationActivity registered with RouteUtils.registerActivity");
        }
        Intent intent = new Intent(context, activity);
        intent.putExtra("ConversationType", type.getName());
        intent.putExtra("targetId", targetId);
        intent.putExtra("toUid", targetId);
        intent.putExtra("title", "");
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Shows a combined-forward record (its HTML at url) in the kit's web page. */
    public static void routeToCombineWebViewActivity(Context context, int messageId, String url, String type, String title) {
        Intent intent = new Intent(context, RongWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("messageId", messageId);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shows a file message's name and size with a button that downloads (if needed) and opens it. */
    public static void routeToFilePreviewActivity(Context context, Message message, FileMessage content, int progress) {
        Intent intent = new Intent(context, FilePreviewActivity.class);
        intent.putExtra("message", message);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
