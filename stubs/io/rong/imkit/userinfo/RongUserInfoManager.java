/*
 * Stand-in for RongCloud IMKit's RongUserInfoManager: the kit's cache of user, group and group
 * member info. A miss asks the app's provider once per id (a non-null answer is cached); the
 * refresh calls fill the cache and redraw the kit's screens.
 */
package io.rong.imkit.userinfo;

import io.rong.imkit.IMCenter;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RongUserInfoManager {
    private static RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new HashMap<>();
    private final Set<String> asked = new HashSet<>();
    private UserDataProvider.UserInfoProvider userInfoProvider;
    private UserDataProvider.GroupInfoProvider groupInfoProvider;
    private UserDataProvider.GroupUserInfoProvider groupUserInfoProvider;

    /** Empties the cache and forgets the providers (RongIM.init with a new application). */
    public static void reset() {
        INSTANCE = new RongUserInfoManager();
    }

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * The cache flag is ignored in this stub: every non-null answer is kept in memory and each id
     * goes to the provider only once, whereas IMKit caches the provider's answers only when the
     * flag is true.
     */
    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public void setGroupInfoProvider(UserDataProvider.GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
    }

    public void setGroupUserInfoProvider(UserDataProvider.GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        groupUserInfoProvider = provider;
    }

    public synchronized UserInfo getUserInfo(String userId) {
        UserInfo u = users.get(userId);
        if (u == null && userId != null && userInfoProvider != null && asked.add("u:" + userId)) {
            u = userInfoProvider.getUserInfo(userId);
            if (u != null) {
                users.put(userId, u);
            }
        }
        return u;
    }

    public synchronized Group getGroupInfo(String groupId) {
        Group g = groups.get(groupId);
        if (g == null && groupId != null && groupInfoProvider != null && asked.add("g:" + groupId)) {
            g = groupInfoProvider.getGroupInfo(groupId);
            if (g != null) {
                groups.put(groupId, g);
            }
        }
        return g;
    }

    public synchronized GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        String key = groupId + "/" + userId;
        GroupUserInfo g = groupUsers.get(key);
        if (g == null && groupUserInfoProvider != null && asked.add("gu:" + key)) {
            g = groupUserInfoProvider.getGroupUserInfo(groupId, userId);
            if (g != null) {
                groupUsers.put(key, g);
            }
        }
        return g;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        synchronized (this) {
            users.put(userInfo.getUserId(), userInfo);
        }
        IMCenter.getInstance().notifyChange();
    }

    public void refreshGroupInfoCache(Group group) {
        synchronized (this) {
            groups.put(group.getId(), group);
        }
        IMCenter.getInstance().notifyChange();
    }

    public void refreshGroupUserInfoCache(GroupUserInfo info) {
        synchronized (this) {
            groupUsers.put(info.getGroupId() + "/" + info.getUserId(), info);
        }
        IMCenter.getInstance().notifyChange();
    }
}
