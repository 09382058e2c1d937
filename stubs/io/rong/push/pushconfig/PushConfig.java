/*
 * Stand-in for RongCloud Push's PushConfig: which vendor push channels are on (and their keys).
 * The stand-in keeps them; no vendor service is contacted.
 */
package io.rong.push.pushconfig;

import io.rong.push.PushType;

import java.util.EnumSet;
import java.util.Set;

public class PushConfig {
    private final Set<PushType> enabled;

    private PushConfig(Set<PushType> enabled) {
        this.enabled = enabled;
    }

    public Set<PushType> getEnabledPushTypes() {
        return enabled;
    }

    public static class Builder {
        private final Set<PushType> enabled = EnumSet.noneOf(PushType.class);

        public Builder enableHWPush(boolean enable) {
            return set(PushType.HUAWEI, enable);
        }

        /**
         * This stub ignores the keys given here and to the Meizu and Oppo calls, unlike
         * RongCloud's builder, which keeps them.
         */
        public Builder enableMiPush(String appId, String appKey) {
            return set(PushType.XIAOMI, true);
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            return set(PushType.MEIZU, true);
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            return set(PushType.OPPO, true);
        }

        public Builder enableVivoPush(boolean enable) {
            return set(PushType.VIVO, enable);
        }

        private Builder set(PushType type, boolean on) {
            if (on) {
                enabled.add(type);
            } else {
                enabled.remove(type);
            }
            return this;
        }

        public PushConfig build() {
            return new PushConfig(enabled);
        }
    }
}
