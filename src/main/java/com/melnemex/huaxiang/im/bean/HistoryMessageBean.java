/*
 * Holds a list of TimeMessageBean groups, each pairing a time string with the Rong IM Message
 * objects for that time.
 */
package com.melnemex.huaxiang.im.bean;

import io.rong.imlib.model.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryMessageBean {
    private List<TimeMessageBean> data;

    public List<TimeMessageBean> getList() {
        return data;
    }

    public void setList(List<TimeMessageBean> list) {
        this.data = list;
    }

    /**
     * Static, so groups can be built without an outer HistoryMessageBean. It is Serializable,
     * while the outer class is not.
     */
    public static class TimeMessageBean implements Serializable {

        /**
         * 时间
         */
        private String time;
        /**
         * 该时间内的消息
         */
        private ArrayList<Message> messages;

        public ArrayList<Message> getMessages() {
            return messages;
        }

        public String getTime() {
            return time;
        }

        public void setMessages(ArrayList<Message> messages) {
            this.messages = messages;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
