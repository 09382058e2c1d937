/*
 * Carries a group call signal decoded from its JSON content. It names the sender, the call
 * channel, the group target, an invitee string, the list of everyone called, and the list of
 * people added to a running call. Each row in userList has a connected flag, so callers can show
 * who has joined. AddListBean rows have only uid, name and avatar, without that flag. Either list
 * stays null unless the content set it.
 */
package com.melnemex.huaxiang.im.im_chat.bean;

import java.util.List;

/**
 * A group call's invitation as a callee gets it: the caller, the group (mToUid) whose id is the call
 * channel, everyone called (userList), and those added to a running call (addList).
 */
public class MultiplayerVoiceBean {

    /**
     * Signal code as a string; MultiplayerCall_Message content uses "1001" for an invitation.
     */
    private String type;
    /**
     * Id of the member who sent this signal; name and avatar below describe the same person.
     */
    private String userId;
    private String name;
    private String avatar;
    /**
     * Name of the call channel, kept separate from mToUid.
     */
    private String channelName;
    private String mToUid;
    /**
     * A single string, not a list; read it as the content gives it.
     */
    private String mInviteeUser;
    private List<UserListBean> userList;
    private List<AddListBean> addList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * The getter and setter keep the field's lowercase m in their names, so the property they
     * describe is mToUid. Renaming them changes that property.
     */
    public String getmToUid() {
        return mToUid;
    }

    public void setmToUid(String mToUid) {
        this.mToUid = mToUid;
    }

    public String getmInviteeUser() {
        return mInviteeUser;
    }

    public void setmInviteeUser(String mInviteeUser) {
        this.mInviteeUser = mInviteeUser;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    public List<AddListBean> getAddList() {
        return addList;
    }

    public void setAddList(List<AddListBean> addList) {
        this.addList = addList;
    }

    /**
     * Has the same fields as MultiplayerUserBean, but it is a separate type, so the values must be
     * copied across.
     */
    public static class UserListBean {

        private String uid;
        private String name;
        private String avatar;
        private boolean connected;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isConnected() {
            return connected;
        }

        public void setConnected(boolean connected) {
            this.connected = connected;
        }
    }

    /**
     * Has no connected flag, unlike UserListBean.
     */
    public static class AddListBean {

        private String uid;
        private String name;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
