/*
 * Maps a reply of code, msg and one data object, with no records list. data holds an id, the
 * parent team's id, name, avatar and IsReal value, and then the request's status and refuseRemark.
 * All values are Strings, so each one is compared as text.
 */
package com.melnemex.huaxiang.activity.team.bean;

/**
 * The team a team is associated with, and the request's state (WorkMapper.getParentDetail).
 */
public class GroupParentBean {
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
         * id and parentTeamId are separate values; the associated team itself is named by
         * parentTeamId.
         */
        private String id;
        private String parentTeamId;
        private String parentTeamName;
        private String parentTeamAvatar;
        /**
         * Kept as a String rather than a boolean, so it has to be compared against text values.
         */
        private String parentTeamIsReal;
        /**
         * A String code, to be compared with equals rather than ==.
         */
        private String status;
        /**
         * The text given with a refusal. It is null when the reply omits it.
         */
        private String refuseRemark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentTeamId() {
            return parentTeamId;
        }

        public void setParentTeamId(String parentTeamId) {
            this.parentTeamId = parentTeamId;
        }

        public String getParentTeamName() {
            return parentTeamName;
        }

        public void setParentTeamName(String parentTeamName) {
            this.parentTeamName = parentTeamName;
        }

        public String getParentTeamAvatar() {
            return parentTeamAvatar;
        }

        public void setParentTeamAvatar(String parentTeamAvatar) {
            this.parentTeamAvatar = parentTeamAvatar;
        }

        public String getParentTeamIsReal() {
            return parentTeamIsReal;
        }

        public void setParentTeamIsReal(String parentTeamIsReal) {
            this.parentTeamIsReal = parentTeamIsReal;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRefuseRemark() {
            return refuseRemark;
        }

        public void setRefuseRemark(String refuseRemark) {
            this.refuseRemark = refuseRemark;
        }

    }
}
