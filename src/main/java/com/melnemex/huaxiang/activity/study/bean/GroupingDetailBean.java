/*
 * Carries a reply of status code, message and one grouping: its id, name and member list, where
 * each member has a user id, nickname and avatar. Its UserListBean also serves as the member type
 * of GroupingListBean's records.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.util.List;

/**
 * A custom grouping with its members.
 */
public class GroupingDetailBean {

    private int code;
    private String msg;
    /**
     * A single grouping rather than a list; null until set.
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

        private String id;
        private String name;
        /**
         * Null until set; getUserList returns this same list, not a copy.
         */
        private List<UserListBean> userList;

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

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        /**
         * Shared with GroupingListBean.RecordsBean, so a field added or changed here changes the
         * members of both.
         */
        public static class UserListBean {

            private String userId;
            /**
             * Named nickName here, while GroupAdminBean's users use name, so the two user types
             * are not interchangeable.
             */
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
}
