/*
 * Holds the play, like, collection and forward counts of one think-tank article or video, returned
 * under data. Every counter is a string, so a caller must parse it before adding to it. A null
 * counter means the reply left that key out.
 */
package com.melnemex.huaxiang.activity.study.bean;

/**
 * The counters of a think-tank article or video.
 */
public class VideoStatisticsBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no counters.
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
         * The play count as text, for example "120". It is shown as sent.
         */
        private String playQuantity;
        private String goodQuantity;
        private String collectionQuantity;
        private String forwardQuantity;

        public String getPlayQuantity() {
            return playQuantity;
        }

        public void setPlayQuantity(String playQuantity) {
            this.playQuantity = playQuantity;
        }

        public String getGoodQuantity() {
            return goodQuantity;
        }

        public void setGoodQuantity(String goodQuantity) {
            this.goodQuantity = goodQuantity;
        }

        public String getCollectionQuantity() {
            return collectionQuantity;
        }

        public void setCollectionQuantity(String collectionQuantity) {
            this.collectionQuantity = collectionQuantity;
        }

        public String getForwardQuantity() {
            return forwardQuantity;
        }

        public void setForwardQuantity(String forwardQuantity) {
            this.forwardQuantity = forwardQuantity;
        }
    }
}
