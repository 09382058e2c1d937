/*
 * Holds one page of the user's group chats: code and msg plus a DataBean with the total and a list
 * of RecordsBean rows. Each row mixes reply fields with mSelected, which only the client sets, so
 * the ticks live on the same objects the list shows; a fresh reply builds new rows whose mSelected
 * is false.
 */
package com.melnemex.huaxiang.im.bean;

import java.util.List;

/**
 * One page of the group chats the user is in.
 */
public class GroupChatListBean {

    /**
     * 0 when the reply carries no code.
     */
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
         * Kept apart from records, which holds only this page.
         */
        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private String id;
            private String name;
            private String headPortrait;
            /** "1" is shown with the group marker icon. */
            private String type;
            /** Ticked in a share picker; kept on the client only. */
            private boolean mSelected;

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

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            /**
             * Compare with "1".equals(getType()) so a null type falls back to no marker.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * The getter and setter keep the m prefix, so code must call ismSelected and
             * setmSelected; the value starts false.
             */
            public boolean ismSelected() {
                return mSelected;
            }

            public void setmSelected(boolean mSelected) {
                this.mSelected = mSelected;
            }
        }
    }
}
