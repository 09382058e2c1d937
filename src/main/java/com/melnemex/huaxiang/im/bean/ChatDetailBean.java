/*
 * Wraps the reply for one private chat's settings: code and msg plus a DataBean of the partner's
 * id, name, avatar and two state strings. Nothing here interprets the states; callers compare the
 * strings themselves.
 */
package com.melnemex.huaxiang.im.bean;

/**
 * A private chat partner as the chat settings show them: the friend record and whether the user blocked them.
 */
public class ChatDetailBean {

    /**
     * 0 by default as a primitive, even if the reply omitted it.
     */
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

        private String id;
        private String name;
        private String avatar;
        /**
         * Friendship and blocking are separate strings, and the bean lets both be set at once;
         * neither is checked against the other.
         */
        private String friendState;
        private String blackState;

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

        public String getFriendState() {
            return friendState;
        }

        public void setFriendState(String friendState) {
            this.friendState = friendState;
        }

        /**
         * Returns null when unset, so put the literal on the left of equals when testing it.
         */
        public String getBlackState() {
            return blackState;
        }

        public void setBlackState(String blackState) {
            this.blackState = blackState;
        }
    }
}
