/*
 * Stand-in for RongCloud IMKit's RongExtensionManager: the "+" panel config, the registered
 * extension modules and the input bar's event watchers.
 */
package io.rong.imkit.conversation.extension;

import io.rong.imkit.feature.mention.IExtensionEventWatcher;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {
    private static RongExtensionManager INSTANCE = new RongExtensionManager();
    private DefaultExtensionConfig extensionConfig = new DefaultExtensionConfig();
    private final List<IExtensionModule> modules = new ArrayList<>();
    private final List<IExtensionEventWatcher> watchers = new ArrayList<>();

    /** Back to the defaults (RongIM.init with a new application). */
    public static void reset() {
        INSTANCE = new RongExtensionManager();
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public void setExtensionConfig(DefaultExtensionConfig config) {
        extensionConfig = config;
    }

    public DefaultExtensionConfig getExtensionConfig() {
        return extensionConfig;
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (!modules.contains(module)) {
            modules.add(module);
            module.onInit();
        }
    }

    public List<IExtensionModule> getExtensionModules() {
        return modules;
    }

    public void addExtensionEventWatcher(IExtensionEventWatcher watcher) {
        watchers.add(watcher);
    }

    public List<IExtensionEventWatcher> getExtensionEventWatcher() {
        return watchers;
    }
}
