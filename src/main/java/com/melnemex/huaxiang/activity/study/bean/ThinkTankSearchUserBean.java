/*
 * Holds the users found by a name search. Each record pairs the server's fields with a selected
 * flag that only the client sets, so the search list can mark people for a later step. The results
 * sit under data and then records, either of which may be null.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.util.List;

/**
 * Users found by name, with whether each is the user's friend or in one of the user's teams.
 */
public class ThinkTankSearchUserBean {

    private int code;
    private String msg;
    /**
     * Null if the reply carries no data.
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

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * The id used to tell records apart when picking.
             */
            private String userId;
            private String userName;
            private String avatar;
            /** "1" a friend. */
            private String whetherFriend;
            /** "1" in one of the user's teams. */
            private String whetherTeam;
            /** Picked on the search screen (not sent by the server). */
            private boolean selected;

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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getWhetherFriend() {
                return whetherFriend;
            }

            public void setWhetherFriend(String whetherFriend) {
                this.whetherFriend = whetherFriend;
            }

            public String getWhetherTeam() {
                return whetherTeam;
            }

            public void setWhetherTeam(String whetherTeam) {
                this.whetherTeam = whetherTeam;
            }

            /**
             * False on each newly parsed record, because a boolean field defaults to false, so a
             * fresh search page starts with nothing picked.
             */
            public boolean isSelected() {
                return selected;
            }

            /**
             * Changes only this object. The server never sees the flag, so picks made on a page
             * are lost when that page is parsed again.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
