/*
 * Stand-in for RongCloud IMKit's IExtensionModule: a module that adds "+" panel entries; onInit
 * runs once when the module is registered.
 */
package io.rong.imkit.conversation.extension;

import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {
    default void onInit() {
    }

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
