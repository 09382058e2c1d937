/*
 * Stand-in for RongCloud LocationKit's extension module. The location entry of the "+" panel needs
 * LocationKit's map screens (AMap), which this stand-in leaves out, so it adds no entry.
 */
package io.rong.locationKit;

import io.rong.imkit.conversation.extension.IExtensionModule;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.Collections;
import java.util.List;

public class LocationExtensionModule implements IExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return Collections.emptyList();
    }
}
