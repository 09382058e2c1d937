/*
 * Stand-in for RongCloud LocationKit's extension module: on registration it adds the location
 * message's provider to the conversation screen; in private and group chats its "+" panel entry
 * 位置 offers to send a location picked on the map (AMapLocationActivity) or to share positions
 * live (AMapRealTimeActivity).
 */
package io.rong.locationKit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.IExtensionModule;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Collections;
import java.util.List;

public class LocationExtensionModule implements IExtensionModule {
    @Override
    public void onInit() {
        RongConfigCenter.conversationConfig().addMessageProvider(new LocationMessageItemProvider());
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        if (conversationType != Conversation.ConversationType.PRIVATE && conversationType != Conversation.ConversationType.GROUP) {
            return Collections.emptyList();
        }
        return Collections.<IPluginModule>singletonList(new LocationPlugin());
    }

    static class LocationPlugin implements IPluginModule {
        private static final int REQUEST_LOCATION = 14;
        private Conversation.ConversationType type;
        private String targetId;

        @Override
        public Drawable obtainDrawable(Context context) {
            return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_mylocation);
        }

        @Override
        public String obtainTitle(Context context) {
            return "位置";
        }

        @Override
        public void onClick(final Fragment currentFragment, final RongExtension extension, int index) {
            type = extension.getConversationType();
            targetId = extension.getTargetId();
            final Context context = currentFragment.requireContext();
            new AlertDialog.Builder(context).setItems(new String[]{"发送位置", "位置实时共享"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        extension.startActivityForPluginResult(new Intent(context, AMapLocationActivity.class), REQUEST_LOCATION,
                                LocationPlugin.this);
                    } else {
                        context.startActivity(new Intent(context, AMapRealTimeActivity.class)
                                .putExtra("conversationType", type.getName()).putExtra("targetId", targetId));
                    }
                }
            }).show();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK && data != null) {
                LocationMessage location = LocationMessage.obtain(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0),
                        data.getStringExtra("poi"), Uri.parse(data.getStringExtra("thumb")));
                IMCenter.getInstance().sendMessage(Message.obtain(targetId, type, location), "[位置]", null, null);
            }
        }
    }
}
