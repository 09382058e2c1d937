/*
 * Lists every user of one department or team. Unlike the paged replies, data is the list itself,
 * with no records wrapper. Each entry carries a selected flag that lives only on the client, so a
 * whole department's users can be ticked together.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.util.List;

/**
 * All users of a department or team (the study pickers use it to select a whole department at
 * once).
 */
public class UserListBean {

    private int code;
    private String msg;
    /**
     * The user list sits directly under data. It is null when absent and may be empty.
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
         * The key a picker uses when it turns an entry into a chosen person.
         */
        private String userId;
        private String name;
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
         * False on each newly parsed entry, so a reloaded list starts with nothing ticked.
         */
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
