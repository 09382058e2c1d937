/*
 * Answers a lookup of several conversation targets at once: data is a list with one DataBean per
 * target, rather than the single object the other reply beans hold. User entries and group entries
 * share the same fields and are told apart only by type. The three lastUser fields describe the
 * group's last sender. Every value is kept as the text sent, with null for anything left out.
 */
package com.melnemex.huaxiang.bean;

import java.util.List;

/**
 * Names and avatars of conversation targets, asked for by id, so the conversation lists can show
 * them.
 */
public class ConversationUserInfoBean {

    private int code;
    private String msg;
    /**
     * Its order is the server's, so match entries by id rather than by position.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /** User id or group id. */
        private String id;
        private String name;
        private String avatar;
        /** "user" or "group". */
        private String type;
        /** Sender of the group's last message. */
        private String lastUserId;
        /**
         * Name and avatar of that last sender sit beside lastUserId, so a group row can show who
         * spoke without a second lookup.
         */
        private String lastUserName;
        private String lastUserAvatar;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLastUserId() {
            return lastUserId;
        }

        public void setLastUserId(String lastUserId) {
            this.lastUserId = lastUserId;
        }

        public String getLastUserName() {
            return lastUserName;
        }

        public void setLastUserName(String lastUserName) {
            this.lastUserName = lastUserName;
        }

        public String getLastUserAvatar() {
            return lastUserAvatar;
        }

        public void setLastUserAvatar(String lastUserAvatar) {
            this.lastUserAvatar = lastUserAvatar;
        }
    }
}
