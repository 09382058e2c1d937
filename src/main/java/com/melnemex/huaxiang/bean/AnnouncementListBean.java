/*
 * Holds one page of the notice list: code and msg around a DataBean with the page's records and
 * the paging counts total, size, current and pages. Each RecordsBean is one row. The counts are
 * stored as received, with no check that records matches size or that current lies within pages.
 */
package com.melnemex.huaxiang.bean;

import java.util.List;

/**
 * One page of notices (pinned ones first, then the newest).
 */
public class AnnouncementListBean {

    /**
     * An int, so it reads 0 until it is set.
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

        private List<RecordsBean> records;
        /**
         * total counts all notices, size is the page length, current is the page number and pages
         * is the page count. As ints they read 0 when absent, so an empty reply gives current 0
         * and pages 0.
         */
        private int total;
        private int size;
        private int current;
        private int pages;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /** A notice row: highest "1" when pinned, status "0" when recalled, isRead for this user. */
        public static class RecordsBean {

            private String id;
            private String title;
            private String teamId;
            private String teamName;
            private String createTime;
            /**
             * highest and status stay Strings, so checks compare them with "1" and "0" as text.
             */
            private String highest;
            private String status;
            private boolean isRead;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTeamId() {
                return teamId;
            }

            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getHighest() {
                return highest;
            }

            public void setHighest(String highest) {
                this.highest = highest;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * The getter is named isIsRead because the field is isRead. The flag defaults to
             * false, so a row without it counts as unread.
             */
            public boolean isIsRead() {
                return isRead;
            }

            public void setIsRead(boolean isRead) {
                this.isRead = isRead;
            }
        }
    }
}
