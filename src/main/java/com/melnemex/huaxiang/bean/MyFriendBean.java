/*
 * Holds a friends-list reply as plain data: an outer envelope with an int code, a msg string and a
 * DataBean, whose records list carries one RecordsBean per friend. Each class only stores what its
 * setters are given, so nothing is checked or derived on the way in.
 */
package com.melnemex.huaxiang.bean;

import java.util.List;

/**
 * One page of the user's friends, sorted by the index letter.
 */
public class MyFriendBean {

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
         * total comes as a String, so any count or paging arithmetic has to parse it first, and a
         * value that is not a number would fail that parse.
         */
        private String total;
        /**
         * Stays null until setRecords is called, so a reply with no records list leaves getRecords
         * returning null rather than an empty list.
         */
        private List<RecordsBean> records;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /** The friendship record's id. */
            private String id;
            /** The friend's user id. */
            private String friendId;
            /** Remark name, else the friend's nickname. */
            private String name;
            private String avatar;
            private String phone;
            /** Index letter of the name, e.g. "Z". */
            private String type;
            /** Ticked in a picker; kept on the client only. */
            private boolean selected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFriendId() {
                return friendId;
            }

            public void setFriendId(String friendId) {
                this.friendId = friendId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            /**
             * The index letter is a String, so grouping rows under a letter compares with equals,
             * e.g. "A".equals(getType()), not with ==.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * selected starts false for each record, since a boolean field defaults to false, so a
             * freshly filled page shows nothing ticked until this is called.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
