/*
 * Holds a picture-code reply: an int code, a msg and a DataBean with two strings, img and uuid,
 * which are stored as set and belong together.
 */
package com.melnemex.huaxiang.bean;

/**
 * A picture code: the image (base64 JPEG/PNG data) and the uuid that the code is checked under.
 */
public class SendMsgBean {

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

        private String img;
        /**
         * img and uuid come from one picture, so the uuid used must be taken from the same reply
         * as the image shown.
         */
        private String uuid;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
