/*
 * A group notice's receipts (GroupMapper.lookGroupNews): who has confirmed it and who has not.
 */
package com.melnemex.huaxiang.im.bean;

import java.util.List;

/**
 * Wraps the receipts reply: code and msg beside a DataBean of two lists, each row a userId,
 * nickName and avatar.
 */
public class GroupNewsBean {
    /**
     * 0 when the reply has no code, since it is a primitive.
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
        /**
         * Confirmed and unconfirmed users come as separate lists; nothing here stops one user from
         * showing in both, and each list is null until set.
         */
        private List<ReadUserBean> readUser;
        private List<UnreadUserBean> unreadUser;

        public List<ReadUserBean> getReadUser() {
            return readUser;
        }

        public void setReadUser(List<ReadUserBean> readUser) {
            this.readUser = readUser;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<UnreadUserBean> getUnreadUser() {
            return unreadUser;
        }

        public void setUnreadUser(List<UnreadUserBean> unreadUser) {
            this.unreadUser = unreadUser;
        }

        /**
         * Base row for both lists; UnreadUserBean adds nothing, so one view binder can take either
         * type as a ReadUserBean.
         */
        public static class ReadUserBean {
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

        /**
         * Exists only to type the second list; it has exactly the fields of ReadUserBean.
         */
        public static class UnreadUserBean extends ReadUserBean {
        }
    }
}
