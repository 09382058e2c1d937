/*
 * Plain bean for the signed-in user's profile reply: code and msg for status, data for the user's
 * own fields. It holds no logic; AppConfig.getUserInfo returns one, and AnnouncementDetailActivity
 * reads data.userId from it to tell whether the viewer wrote an announcement.
 */
package com.melnemex.huaxiang.fragment.bean;

/**
 * The signed-in user's own info, as the server returns it and as AppConfig keeps it.
 */
public class UserInfoBean {

    private int code;
    private String msg;
    /**
     * Null until set; all user fields sit inside it.
     */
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
         * Compared by string equality against creators' ids elsewhere, so its exact text matters.
         */
        private String userId;
        private String username;
        private String nickName;
        private String avatar;
        private String phone;
        /**
         * A flag kept as a string, not a boolean; its values are not defined in this class.
         */
        private String isSendCcTip;
        /** The user has a login password (an account made by SMS code has none yet). */
        private boolean hasPassword;
        /** The name of the user's main (current) team; blank without one. */
        private String mainTeamName;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIsSendCcTip() {
            return isSendCcTip;
        }

        public void setIsSendCcTip(String isSendCcTip) {
            this.isSendCcTip = isSendCcTip;
        }

        /**
         * JavaBean boolean form, so the property is hasPassword.
         */
        public boolean isHasPassword() {
            return hasPassword;
        }

        public void setHasPassword(boolean hasPassword) {
            this.hasPassword = hasPassword;
        }

        /**
         * Returned as stored, with no blank put in for null.
         */
        public String getMainTeamName() {
            return mainTeamName;
        }

        public void setMainTeamName(String mainTeamName) {
            this.mainTeamName = mainTeamName;
        }
    }
}
