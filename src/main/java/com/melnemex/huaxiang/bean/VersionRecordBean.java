/*
 * Holds a version-history reply: an int code, a msg and a DataBean whose records list has one
 * RecordsBean per version, each with a version string and its content.
 */
package com.melnemex.huaxiang.bean;

import java.util.List;

/**
 * One page of the app's version records, newest first.
 */
public class VersionRecordBean {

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
         * There is no total; the page is only its records, which stay null until set.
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
             * version is a String, so comparing versions as numbers needs parsing: in string order
             * "1.10" sorts before "1.9".
             */
            private String version;
            /** What changed in this version. */
            private String content;

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
