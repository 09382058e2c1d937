/*
 * Carries a reply of status code, message and a list of hot search words, each record holding only
 * its text.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.util.List;

/**
 * The most searched think-tank words, most searched first.
 */
public class SearchHotContent {

    private int code;
    private String msg;
    /**
     * Null until set; the words sit at data.records.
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
         * Order is kept as received; nothing here sorts, so the most-searched-first order depends
         * on the reply.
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
             * The only field of a record; null until set.
             */
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
