/*
 * Holds one page of announcements: a DataBean with the total and a list of RecordsBean rows, with
 * no code or msg, unlike most replies here. RecordsBean is also the base of
 * AnnounceDetailBean.DataBean, so a field added or renamed here changes the detail reply too.
 * Flags and counts are strings, so callers compare and parse them.
 */
package com.melnemex.huaxiang.im.bean;

import java.util.List;

/**
 * One page of a group chat's announcements, newest first.
 */
public class GroupAnnounceListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept apart from records, which holds only this page; with a total of 45 and 20 records
         * shown, 25 are on other pages.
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

            /**
             * The announcement id, which the detail reply also inherits.
             */
            private String id;
            private String content;
            private String createTime;
            private String createUserName;
            private String createUserAvatar;
            /** "1" when the signed-in user liked it. */
            private String fabulous;
            /** "1" when the signed-in user has read it. */
            private String read;
            /**
             * A count held as a string, so Integer.parseInt("12") gives 12, but a null or blank
             * value throws.
             */
            private String readUserNumber;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public String getCreateUserAvatar() {
                return createUserAvatar;
            }

            public void setCreateUserAvatar(String createUserAvatar) {
                this.createUserAvatar = createUserAvatar;
            }

            /**
             * Use "1".equals(getFabulous()) so an unset flag reads as not liked instead of
             * throwing.
             */
            public String getFabulous() {
                return fabulous;
            }

            public void setFabulous(String fabulous) {
                this.fabulous = fabulous;
            }

            /**
             * Same pattern: "1".equals(getRead()) treats null as unread.
             */
            public String getRead() {
                return read;
            }

            public void setRead(String read) {
                this.read = read;
            }

            public String getReadUserNumber() {
                return readUserNumber;
            }

            public void setReadUserNumber(String readUserNumber) {
                this.readUserNumber = readUserNumber;
            }
        }
    }
}
