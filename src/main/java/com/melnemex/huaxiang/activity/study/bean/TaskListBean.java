/*
 * Holds one page of study tasks as returned by the server: code and msg describe the reply, data
 * wraps the list of records, and each record is one task row. Each member is a plain getter/setter
 * pair in bean form, the shape that JSON mappers such as fastjson fill by property name. Any key
 * missing from a reply leaves its field at the Java default: 0 for code, null for every object and
 * string.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.util.List;

/**
 * One page of study tasks (the user's tasks, published tasks or drafts).
 */
public class TaskListBean {

    /**
     * Stays 0 when the reply carries no code, because an int field cannot be null.
     */
    private int code;
    private String msg;
    /**
     * Null when the reply has no data, so callers reach the list through two levels that may each
     * be null.
     */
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

    /**
     * The page's wrapper, holding only the records list.
     */
    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One task. Its status and progress values are strings, so a progress of "40" must be
         * parsed before any arithmetic.
         */
        public static class RecordsBean {

            private String id;
            private String name;
            /** "1" group task, "2" personal task. */
            private String type;
            /** "1" public. */
            private String publicity;
            /** "0" not started, "1" learning, "2" expired, "3" finished. */
            private String canLearn;
            /** Percent learned, e.g. "40". */
            private String speedOfProgress;
            /**
             * A time kept as the server's text; nothing here parses or formats it.
             */
            private String startTime;
            /**
             * The creation time as text, ready to show.
             */
            private String createTimeStr;
            private String createBy;
            private String teamName;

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPublicity() {
                return publicity;
            }

            public void setPublicity(String publicity) {
                this.publicity = publicity;
            }

            public String getCanLearn() {
                return canLearn;
            }

            public void setCanLearn(String canLearn) {
                this.canLearn = canLearn;
            }

            /**
             * Returns the raw string, which may be null when the reply leaves the key out.
             */
            public String getSpeedOfProgress() {
                return speedOfProgress;
            }

            public void setSpeedOfProgress(String speedOfProgress) {
                this.speedOfProgress = speedOfProgress;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }
        }
    }
}
