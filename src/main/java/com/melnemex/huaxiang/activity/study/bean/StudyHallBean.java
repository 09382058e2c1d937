/*
 * Holds a paged list response: an envelope with a code and message, and a DataBean with paging
 * counters, two boolean flags and a list of RecordsBean. The counters and flags are stored exactly
 * as set. Nothing derives or checks them against each other or against the size of the records
 * list. Each record is a plain set of string fields. All types are mutable holders: references
 * default to null, ints to 0 and booleans to false.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.io.Serializable;
import java.util.List;

public class StudyHallBean {

    private String code;
    /**
     * data is null until setData is called; check it before reading paging values or records.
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

    public static class DataBean implements Serializable {

        /**
         * current, pages, size and total are independent ints. For example, total 25 with size 10
         * would suggest 3 pages, but getPages returns only what setPages stored, or 0 if it was
         * never called.
         */
        private int current;
        /**
         * optimizeCountSql and searchCount are only stored. Their getters use the boolean
         * is-prefix, and both read false until set.
         */
        private boolean optimizeCountSql;
        private int pages;
        private boolean searchCount;
        private int size;
        private int total;
        /**
         * records is null until set. Its length is not tied to size or total anywhere in this
         * class.
         */
        private List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public boolean isOptimizeCountSql() {
            return optimizeCountSql;
        }

        public int getPages() {
            return pages;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setOptimizeCountSql(boolean optimizeCountSql) {
            this.optimizeCountSql = optimizeCountSql;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One entry in the list. Every field, including flag-like ones such as isMyStudyTask and
         * publicity, is a String held exactly as set.
         */
        public static class RecordsBean implements Serializable {

            private String cover;
            private String createBy;
            private String createByAvatar;
            private String createTime;
            /**
             * createTime and createTimeStr are two separate strings; nothing here keeps them
             * consistent.
             */
            private String createTimeStr;
            private String id;
            /**
             * isMyStudyTask is a String, not a boolean, so its accessor is getIsMyStudyTask and
             * callers must compare its text instead of testing it directly.
             */
            private String isMyStudyTask;
            private String name;
            /**
             * publicity is stored as text. This class gives no meaning to its values.
             */
            private String publicity;
            private String teamAvatar;
            private String teamId;
            private String teamName;
            /**
             * type is a free String; no mapping from its values to behaviour exists in this class.
             */
            private String type;

            public String getCover() {
                return cover;
            }

            public String getCreateBy() {
                return createBy;
            }

            public String getCreateByAvatar() {
                return createByAvatar;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public String getId() {
                return id;
            }

            public String getIsMyStudyTask() {
                return isMyStudyTask;
            }

            public String getName() {
                return name;
            }

            public String getPublicity() {
                return publicity;
            }

            public String getTeamAvatar() {
                return teamAvatar;
            }

            public String getTeamId() {
                return teamId;
            }

            public String getTeamName() {
                return teamName;
            }

            public String getType() {
                return type;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public void setCreateByAvatar(String createByAvatar) {
                this.createByAvatar = createByAvatar;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsMyStudyTask(String isMyStudyTask) {
                this.isMyStudyTask = isMyStudyTask;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPublicity(String publicity) {
                this.publicity = publicity;
            }

            public void setTeamAvatar(String teamAvatar) {
                this.teamAvatar = teamAvatar;
            }

            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
