/*
 * Carries a reply of status code, message and a list of teams. Each team has an id, name, avatar
 * and its users, and each user has a selected flag the picker ticks on the client. All members are
 * plain fields with getters and setters that check nothing.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.util.List;

/**
 * The teams whose administrators an article can be recommended to, each with its administrators
 * (the recommend picker of the study detail screens).
 */
public class GroupAdminBean {

    /**
     * 0 until set, since it is a primitive int.
     */
    private int code;
    private String msg;
    /**
     * Null until set, so callers must check it before iterating.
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

        private String teamId;
        private String teamName;
        private String avatar;
        /**
         * The users shown under this team in the picker; null until set.
         */
        private List<UserListBean> userList;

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

        /**
         * Returns the stored list itself, not a copy, so changes made to it are seen by every
         * holder of this DataBean.
         */
        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        public static class UserListBean {

            private String userId;
            private String name;
            /**
             * The user's own avatar, apart from the team avatar held in DataBean.
             */
            private String avatar;
            /** Ticked in the picker; kept on the client only. */
            private boolean selected;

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

            /**
             * False until set, so every user starts unticked.
             */
            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
