/*
 * Carries a reply of status code, message and a list of groupings, each with an id, name and
 * members typed as GroupingDetailBean's UserListBean.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.util.List;

/**
 * The user's custom groupings.
 */
public class GroupingListBean {

    private int code;
    private String msg;
    /**
     * data is an object that holds the list, not the list itself.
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
         * The groupings sit one level down, at data.records; null until set.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private String id;
            private String name;
            /**
             * Reuses GroupingDetailBean.DataBean.UserListBean, so a member row here and one in a
             * grouping's detail have the same fields and one row type can show both.
             */
            private List<GroupingDetailBean.DataBean.UserListBean> userList;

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

            public List<GroupingDetailBean.DataBean.UserListBean> getUserList() {
                return userList;
            }

            public void setUserList(List<GroupingDetailBean.DataBean.UserListBean> userList) {
                this.userList = userList;
            }
        }
    }
}
