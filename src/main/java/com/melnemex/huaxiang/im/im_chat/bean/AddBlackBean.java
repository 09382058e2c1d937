/*
 * Holds the reply to a block-switch request: a status code, a message, and a data object with the
 * new block state. The block state is a string, so compare it with "1" instead of parsing it as a
 * number.
 */
package com.melnemex.huaxiang.im.im_chat.bean;

/**
 * Whether the chat partner is blocked after the block switch was turned ("1" blocked).
 */
public class AddBlackBean {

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
         * A string, not an int; read it with equals("1").
         */
        private String blackState;

        public String getBlackState() {
            return blackState;
        }

        public void setBlackState(String blackState) {
            this.blackState = blackState;
        }
    }
}
