/*
 * Holds one article detail response as a code/msg envelope around a DataBean payload, with no
 * logic beyond plain getters and setters. DataBean carries the article's text, media links, counts
 * and per-user states, and nests an ImgUrlVoBean for one image link and its type. Only the two
 * nested classes implement Serializable, so the payload can go through Java serialization on its
 * own while the envelope cannot. Nothing checks or converts values: every field is stored exactly
 * as set, and unset objects stay null.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.io.Serializable;

/**
 * Envelope type. code and msg are kept as strings and are never read here, so any success check
 * must be done by the caller comparing code.
 */
public class ThinkTankDetailBean {

    private String code;
    /**
     * Null until setData is called. No default DataBean is created, so callers must check it
     * before reading the payload.
     */
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Article payload. Because it implements Serializable, every field type it holds, including
     * ImgUrlVoBean, must stay serializable or writing it throws NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private String articleHtmlUrl;
        private String articleOfficialAccount;
        private String articleType;
        private String author;
        /**
         * Counts are typed unevenly. collectionQuantity and goodQuantity are strings, so they need
         * parsing before any arithmetic and may be null. commentQuantity, forwardQuantity and
         * playQuantity are ints and read 0 when never set.
         */
        private String collectionQuantity;
        /**
         * Stored as an opaque string. Nothing here maps it to a boolean, so the caller decides
         * which values mean set or unset.
         */
        private String collectionState;
        private int commentQuantity;
        private String content;
        private String cover;
        /**
         * This is a primitive int, so an absent value cannot be told apart from a real 0.
         */
        private int duration;
        private int forwardQuantity;
        private String goodQuantity;
        private String goodState;
        private String id;
        /**
         * The two time fields are kept side by side and neither is derived from the other here, so
         * changing one does not update the other.
         */
        private String inputTime;
        private String inputTimeStr;
        private String ip;
        /**
         * These flag-like values are kept as strings, with no parsing or defaults in this class.
         */
        private String needPunchClock;
        private String needRead;
        private int playQuantity;
        private String releasePlace;
        private String source;
        private String title;
        private String type;
        private String url;
        private String videoUrl;
        private String wechatNumber;
        /**
         * This is a single nested object rather than a list, so only one image link and type can
         * be held per article.
         */
        private ImgUrlVoBean imgUrlVo;

        public String getArticleHtmlUrl() {
            return articleHtmlUrl;
        }

        public String getArticleOfficialAccount() {
            return articleOfficialAccount;
        }

        public String getArticleType() {
            return articleType;
        }

        public String getAuthor() {
            return author;
        }

        public String getCollectionQuantity() {
            return collectionQuantity;
        }

        public String getCollectionState() {
            return collectionState;
        }

        public int getCommentQuantity() {
            return commentQuantity;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public int getDuration() {
            return duration;
        }

        public int getForwardQuantity() {
            return forwardQuantity;
        }

        public String getGoodQuantity() {
            return goodQuantity;
        }

        public String getGoodState() {
            return goodState;
        }

        public String getId() {
            return id;
        }

        public String getInputTime() {
            return inputTime;
        }

        public String getInputTimeStr() {
            return inputTimeStr;
        }

        public String getIp() {
            return ip;
        }

        public String getNeedPunchClock() {
            return needPunchClock;
        }

        public String getNeedRead() {
            return needRead;
        }

        public int getPlayQuantity() {
            return playQuantity;
        }

        public String getReleasePlace() {
            return releasePlace;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getWechatNumber() {
            return wechatNumber;
        }

        public void setArticleHtmlUrl(String articleHtmlUrl) {
            this.articleHtmlUrl = articleHtmlUrl;
        }

        public void setArticleOfficialAccount(String articleOfficialAccount) {
            this.articleOfficialAccount = articleOfficialAccount;
        }

        public void setArticleType(String articleType) {
            this.articleType = articleType;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setCollectionQuantity(String collectionQuantity) {
            this.collectionQuantity = collectionQuantity;
        }

        public void setCollectionState(String collectionState) {
            this.collectionState = collectionState;
        }

        public void setCommentQuantity(int commentQuantity) {
            this.commentQuantity = commentQuantity;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setForwardQuantity(int forwardQuantity) {
            this.forwardQuantity = forwardQuantity;
        }

        public void setGoodQuantity(String goodQuantity) {
            this.goodQuantity = goodQuantity;
        }

        public void setGoodState(String goodState) {
            this.goodState = goodState;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInputTime(String inputTime) {
            this.inputTime = inputTime;
        }

        public void setInputTimeStr(String inputTimeStr) {
            this.inputTimeStr = inputTimeStr;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setNeedPunchClock(String needPunchClock) {
            this.needPunchClock = needPunchClock;
        }

        public void setNeedRead(String needRead) {
            this.needRead = needRead;
        }

        public void setPlayQuantity(int playQuantity) {
            this.playQuantity = playQuantity;
        }

        public void setReleasePlace(String releasePlace) {
            this.releasePlace = releasePlace;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setWechatNumber(String wechatNumber) {
            this.wechatNumber = wechatNumber;
        }

        /**
         * Returns the stored reference itself, so changes made through it show up in this
         * DataBean.
         */
        public ImgUrlVoBean getImgUrlVo() {
            return imgUrlVo;
        }

        public void setImgUrlVo(ImgUrlVoBean imgUrlVo) {
            this.imgUrlVo = imgUrlVo;
        }

        /**
         * Pairs an image link with its type. It is also Serializable so the enclosing DataBean can
         * be serialized.
         */
        public static class ImgUrlVoBean implements Serializable{

            private String imgUrl;
            private String type;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getType() {
                return type;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
