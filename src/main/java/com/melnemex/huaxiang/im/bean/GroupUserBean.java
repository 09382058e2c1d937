/*
 * Holds the member reply for a group: code and msg, with data as a plain list of DataBean rows,
 * one per member, each holding a userId, nickName and avatar.
 */
package com.melnemex.huaxiang.im.bean;

import java.util.List;

/**
 * Members of a group chat (names and avatars for the IM kit).
 */
public class GroupUserBean {

    private int code;
    private String msg;
    /**
     * Here data is the list itself rather than an object around it, and it is null until set.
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

        /**
         * The key to match a member by; the name and avatar are only what to show.
         */
        private String userId;
        private String nickName;
        private String avatar;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
