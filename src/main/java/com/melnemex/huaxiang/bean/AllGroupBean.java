package com.melnemex.huaxiang.bean;

import java.util.List;

/**
 * The teams the user belongs to.
 */
public class AllGroupBean {

    private int code;
    private String msg;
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

        private String teamId;
        private String teamName;
        private String avatar;
        /** The user's name in this team. */
        private String userName;
        /** "0" for a team without a parent team. */
        private String parentId;
        /** "1" when the user created this team. */
        private String creator;
        /** "1" for the user's current team. */
        private String current;
        /** "1" for a certified team. */
        private String isReal;
        /** The team has associated parent or child teams. */
        private boolean hasParentOrChild;
        /** Chosen in a picker; kept on the client only. */
        private boolean selected;

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public String getIsReal() {
            return isReal;
        }

        public void setIsReal(String isReal) {
            this.isReal = isReal;
        }

        public boolean isHasParentOrChild() {
            return hasParentOrChild;
        }

        public void setHasParentOrChild(boolean hasParentOrChild) {
            this.hasParentOrChild = hasParentOrChild;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /** The same flag for callers that read it as {@code selected} (Kotlin property syntax). */
        public boolean getSelected() {
            return selected;
        }
    }
}
