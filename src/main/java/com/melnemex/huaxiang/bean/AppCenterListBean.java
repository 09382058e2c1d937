/*
 * Holds one page of the store's apps: code and msg around a DataBean whose records list has one
 * RecordsBean per app and whose total counts them all. Values are kept as received, and the
 * getters return them unchanged.
 */
package com.melnemex.huaxiang.bean;

import java.util.List;

/**
 * One page of the app store: the apps a team can add.
 */
public class AppCenterListBean {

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

        private List<RecordsBean> records;
        /**
         * An int, so a reply without it reads 0 even when records is not empty.
         */
        private int total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class RecordsBean {

            private String id;
            private String name;
            private String avatar;
            /** a line about the app */
            private String title;
            /** "1" once the team has it */
            private String isAdd;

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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
