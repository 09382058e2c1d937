/*
 * Stand-in for RongCloud's Sight (short video) extension module: adds a "+" panel entry that picks
 * a video (ACTION_GET_CONTENT) and sends it as a SightMessage. No camera recording.
 */
package io.rong.imkit.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.IExtensionModule;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.SightMessage;

import java.util.Collections;
import java.util.List;

public class SightExtensionModule implements IExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return Collections.<IPluginModule>singletonList(new SightPlugin());
    }

    static class SightPlugin implements IPluginModule {
        private static final int REQUEST_VIDEO = 13;
        private Context context;
        private Conversation.ConversationType type;
        private String targetId;

        @Override
        public Drawable obtainDrawable(Context context) {
            return ContextCompat.getDrawable(context, android.R.drawable.ic_media_play);
        }

        @Override
        public String obtainTitle(Context context) {
            return "小视频";
        }

        @Override
        public void onClick(Fragment currentFragment, RongExtension extension, int index) {
            context = currentFragment.requireContext().getApplicationContext();
            type = extension.getConversationType();
            targetId = extension.getTargetId();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            extension.startActivityForPluginResult(intent, REQUEST_VIDEO, this);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_VIDEO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                return;
            }
            Uri uri = data.getData();
            int seconds = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                seconds = ms == null ? 0 : (int) (Long.parseLong(ms) / 1000);
            } catch (RuntimeException e) {
                seconds = 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing to release
                }
            }
            IMCenter.getInstance().sendMediaMessage(Message.obtain(targetId, type, SightMessage.obtain(uri, seconds)),
                    "[视频]", null, null);
        }
    }
}
