/*
 * Holds one page of banner entries in the server's code, msg and data reply. DataBean pairs the
 * page's records with total, the count over all pages. Each record carries only an id and a
 * picture address, both as strings.
 */
package com.melnemex.huaxiang.bean;

import java.util.List;

/**
 * One page of the work tab's banners.
 */
public class BannerBean {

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
         * Banners on this page only; may be null or empty, so code drawing them checks before
         * indexing.
         */
        private List<RecordsBean> records;
        /**
         * Count over all pages, not the size of records.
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
            /** the picture's address */
            private String img;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
