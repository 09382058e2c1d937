/*
 * Holds a label reply: an int code, a msg and a DataBean whose records list has one RecordsBean
 * per label, each with an id, a name and a client-side selected flag.
 */
package com.melnemex.huaxiang.bean;

import java.util.List;

/**
 * One page of the labels study documents are tagged with.
 */
public class StudyLabelBean {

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
         * No total is carried, and records stays null until set.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * Two labels with the same name are still told apart by id; name is only the text
             * shown.
             */
            private String id;
            private String name;
            /** Picked in the search screen; kept on the client only. */
            private boolean selected;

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

            public boolean isSelected() {
                return selected;
            }

            /**
             * selected defaults to false, so each label arrives unpicked, and toggling it changes
             * only this object.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
