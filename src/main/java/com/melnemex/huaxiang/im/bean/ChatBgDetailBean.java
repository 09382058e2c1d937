/*
 * Wraps a chat-background reply: code and msg plus a DataBean whose id, imgType and imgUrl are all
 * strings.
 */
package com.melnemex.huaxiang.im.bean;

/**
 * The background set for one chat: id "1" when none is set; imgType "1" an own picture, "2" a system one.
 */
public class ChatBgDetailBean {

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
         * Test with "1".equals(getId()) to spot the no-background case without failing on null.
         */
        private String id;
        /**
         * A string, so compare it against "1" and "2" with equals rather than ==, which checks
         * identity.
         */
        private String imgType;
        /**
         * Null until set; only imgType says whether it points at a user's own picture or a system
         * one.
         */
        private String imgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgType() {
            return imgType;
        }

        public void setImgType(String imgType) {
            this.imgType = imgType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
