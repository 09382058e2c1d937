/*
 * Holds one reply of the chat background list: a numeric code and message beside a page of
 * records. Each record has an id, a display name, an image URL and a checked flag. Every field
 * keeps its Java default (0 or null) until its setter runs.
 */
package com.melnemex.huaxiang.im.bean;

import java.util.List;

/**
 * The system's chat backgrounds, one page; checked "1" marks the one set for the chat.
 */
public class SystemRecommendBean {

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
         * Null until setRecords runs, so a reply with no records leaves nothing to iterate.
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
            private String imgUrl;
            /**
             * Stored as a String rather than a boolean. The class comment names "1" as the mark of
             * the chat's current background, so compare against "1" instead of parsing the value.
             */
            private String checked;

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

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getChecked() {
                return checked;
            }

            public void setChecked(String checked) {
                this.checked = checked;
            }
        }
    }
}
