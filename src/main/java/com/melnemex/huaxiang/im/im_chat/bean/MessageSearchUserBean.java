/*
 * Holds a name search's reply: a code, a message, and data with two separate lists, one of
 * matching users and one of matching group chats. A user row carries id, user name, remark name
 * and avatar; a group row carries id, name and avatar. Both lists are plain fields, so either
 * stays null unless it is set, and callers must check before iterating. The two row types share no
 * base type, so code that shows both kinds of result handles each list on its own.
 */
package com.melnemex.huaxiang.im.im_chat.bean;

import java.util.List;

/**
 * Users and group chats whose names match a search.
 */
public class MessageSearchUserBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays null unless set; check it before looping.
         */
        private List<UserBean> user;
        /**
         * Same as user: null unless set.
         */
        private List<GroupBean> group;

        public List<UserBean> getUser() {
            return user;
        }

        public void setUser(List<UserBean> user) {
            this.user = user;
        }

        public List<GroupBean> getGroup() {
            return group;
        }

        public void setGroup(List<GroupBean> group) {
            this.group = group;
        }

        public static class UserBean {

            /**
             * Id of the matched user; a group match uses groupId in GroupBean instead.
             */
            private String userId;
            private String userName;
            /** Remark name the user gave the friend. */
            private String friendName;
            /**
             * Avatar image address as a string.
             */
            private String avatar;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getFriendName() {
                return friendName;
            }

            public void setFriendName(String friendName) {
                this.friendName = friendName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        public static class GroupBean {

            /**
             * Id of the matched group chat.
             */
            private String groupId;
            private String groupName;
            private String avatar;

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
