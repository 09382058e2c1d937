/*
 * Holds a paged response of posts: a code and message, plus a data block with paging counters and
 * a list of post records. Each record also has an isSelected flag that starts false and changes
 * only through setSelected. Only the two nested beans implement Serializable, so a DataBean or
 * RecordsBean can go through Java serialization while the outer LabelBean cannot.
 */
package com.melnemex.huaxiang.activity.team.bean;

import java.io.Serializable;
import java.util.List;

public class LabelBean {

    private String code;
    private String msg;
    /**
     * Carries the paging block; it stays null until setData is called, so readers must check it
     * before calling getRecords.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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

    /**
     * Paging wrapper: total, size, current and pages describe the page, and records holds that
     * page's rows.
     */
    public static class DataBean implements Serializable {

        private int total;
        private int size;
        private int current;
        /**
         * These two flags are stored and returned as given; nothing in this class reads them.
         */
        private boolean optimizeCountSql;
        private boolean searchCount;
        private int pages;
        /**
         * The list is kept by reference, so changes made to it through getRecords are seen by
         * every holder of this DataBean.
         */
        private List<RecordsBean> records;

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

        public boolean isOptimizeCountSql() {
            return optimizeCountSql;
        }

        public void setOptimizeCountSql(boolean optimizeCountSql) {
            this.optimizeCountSql = optimizeCountSql;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One post row: ids, name, level, creator and time as plain strings, plus a selection flag
         * for list screens.
         */
        public static class RecordsBean implements Serializable {
            /**
             * Starts false for each new record, so a freshly built list has nothing selected until
             * setSelected is called.
             */
            private boolean isSelected =false;
            private String postId;
            private String teamId;
            private String postName;
            private String postLevel;
            private String createBy;
            private String createTime;
            private String remark;

            public String getPostId() {
                return postId;
            }
            /**
             * The getter and setter use the name selected while the field is isSelected, so code
             * calls isSelected() and setSelected(boolean).
             */
            public boolean isSelected() {
                return isSelected;
            }
            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public void setPostId(String postId) {
                this.postId = postId;
            }

            public String getTeamId() {
                return teamId;
            }

            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }

            public String getPostName() {
                return postName;
            }

            public void setPostName(String postName) {
                this.postName = postName;
            }

            public String getPostLevel() {
                return postLevel;
            }

            public void setPostLevel(String postLevel) {
                this.postLevel = postLevel;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
