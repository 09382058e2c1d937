/*
 * Holds the articles shown in the think-tank banner, one record per slide, each giving an article
 * id and type plus the cover image to draw. The records sit under data and then records, and
 * either level is null when the reply omits it.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.util.List;

/**
 * The articles shown in the think-tank banner, each with its cover picture.
 */
public class ThinkTankBannerBean {

    private int code;
    private String msg;
    /**
     * Null if the reply has no data object.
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

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * Identifies the article a slide opens.
             */
            private String articleId;
            /**
             * Kept as the server's string. No code shown here maps it to a screen.
             */
            private String articleType;
            /**
             * The cover image of the slide, kept as a string exactly as sent.
             */
            private String cover;

            public String getArticleId() {
                return articleId;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public String getArticleType() {
                return articleType;
            }

            public void setArticleType(String articleType) {
                this.articleType = articleType;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }
}
