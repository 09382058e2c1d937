/*
 * The chat input's "+" panel: the kit's default entries (picture, file and those of the registered
 * modules), then the app's business card (名片) and cloud-disk file (云盘文件) entries. Both app
 * entries send into private and group chats alike (their pickers map "private" to a private chat
 * and anything else to a group), so they are offered only in those two conversation types.
 */
package com.melnemex.huaxiang.imkit;

import com.melnemex.huaxiang.imkit.business_card.BusinessCardPlugin;
import com.melnemex.huaxiang.imkit.business_card.CloudDiskAssistantPlugin;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MyExtensionConfig extends DefaultExtensionConfig {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType, targetId);
        if (conversationType == Conversation.ConversationType.PRIVATE
                || conversationType == Conversation.ConversationType.GROUP) {
            pluginModules.add(new BusinessCardPlugin());
            pluginModules.add(new CloudDiskAssistantPlugin());
        }
        return pluginModules;
    }
}
