/*
 * Holds one reply for a member list: an int code, a message and a DataBean that carries only
 * RecordsBean rows, with no total. Each row joins server fields (id, name, avatar, phone, the
 * outer flag, and role and post names) with a selected flag that only the client sets. Rows are
 * Serializable, and serializing one also writes its role and post lists.
 */
package com.melnemex.huaxiang.activity.team.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a team's or department's members.
 */
public class MembersBean {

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
         * Unlike the other list beans, this DataBean has no total, so a caller can only count the
         * rows it has actually received.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Java serialization of a row also writes roleList and postList. Those lists must
         * therefore be a serializable implementation such as ArrayList, or the write fails.
         */
        public static class RecordsBean implements Serializable {

            private String userId;
            private String name;
            private String avatar;
            /**
             * Held as a string with no format check, so an empty or null phone passes through
             * unchanged.
             */
            private String phone;
            /** "1" for a member from outside the team. */
            private String isOuter;
            /** Role names, e.g. "主管理员". */
            private List<String> roleList;
            /** Post names. */
            private List<String> postList;
            /** Ticked in a picker; kept on the client only. */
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

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getIsOuter() {
                return isOuter;
            }

            public void setIsOuter(String isOuter) {
                this.isOuter = isOuter;
            }

            public List<String> getRoleList() {
                return roleList;
            }

            public void setRoleList(List<String> roleList) {
                this.roleList = roleList;
            }

            public List<String> getPostList() {
                return postList;
            }

            public void setPostList(List<String> postList) {
                this.postList = postList;
            }

            /**
             * False on every newly built row, and it stays as set until setSelected is called
             * again, so a row object kept from an earlier pick keeps its tick.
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
