/*
 * Carries one page of to-dos as the server returns it: an outer reply with a code and a message
 * wraps DataBean, which holds this page's RecordsBean list together with total, the count over all
 * pages. Every flag in a record is a String such as "1", not a boolean, so callers compare text
 * rather than test truth. Nothing here checks or converts values: each getter hands back exactly
 * what was set, and any field absent from the reply stays null, or 0 for the numbers.
 */
package com.melnemex.huaxiang.bean;

import java.util.List;

/**
 * One page of the user's to-dos (approvals and the like).
 */
public class BackLogBean {

    /**
     * Status number of the reply; nothing here compares it, so the reader decides whether data can
     * be used.
     */
    private int code;
    /**
     * Text sent alongside code; stays null if the reply leaves it out.
     */
    private String msg;
    /**
     * The page itself; null when the reply carries no data, so callers check it before calling
     * getRecords.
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

    public static class DataBean {

        /**
         * The to-dos on this page only; may be null or empty when there is nothing to show.
         */
        private List<RecordsBean> records;
        /**
         * Count of to-dos across all pages, so it can be larger than the records list; for
         * example, 45 to-dos read 20 at a time give total 45 and at most 20 records.
         */
        private int total;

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

        /**
         * One to-do as a list row; ids are kept as strings, and a field missing from the reply is
         * null.
         */
        public static class RecordsBean {

            private String todoId;
            private String title;
            private String teamId;
            private String teamName;
            /**
             * Creation time as the text sent; no parsing or time zone is applied here.
             */
            private String createTime;
            /** "1" once opened */
            private String isRead;
            /** "1" when the user pinned it */
            private String isTop;
            /** "1" for a to-do of the HongLing OA system */
            private String isLtw;
            private String ltwTodoId;
            private String dataId;
            private String moduleId;
            /** "1" while it waits for the user */
            private String handleResult;
            private String companyId;
            private String entityId;
            private String todoType;
            private String type;

            public String getTodoId() {
                return todoId;
            }

            public void setTodoId(String todoId) {
                this.todoId = todoId;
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

            public String getIsRead() {
                return isRead;
            }

            public void setIsRead(String isRead) {
                this.isRead = isRead;
            }

            public String getIsTop() {
                return isTop;
            }

            public void setIsTop(String isTop) {
                this.isTop = isTop;
            }

            public String getIsLtw() {
                return isLtw;
            }

            public void setIsLtw(String isLtw) {
                this.isLtw = isLtw;
            }

            public String getLtwTodoId() {
                return ltwTodoId;
            }

            public void setLtwTodoId(String ltwTodoId) {
                this.ltwTodoId = ltwTodoId;
            }

            public String getDataId() {
                return dataId;
            }

            public void setDataId(String dataId) {
                this.dataId = dataId;
            }

            public String getModuleId() {
                return moduleId;
            }

            public void setModuleId(String moduleId) {
                this.moduleId = moduleId;
            }

            public String getHandleResult() {
                return handleResult;
            }

            public void setHandleResult(String handleResult) {
                this.handleResult = handleResult;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getEntityId() {
                return entityId;
            }

            public void setEntityId(String entityId) {
                this.entityId = entityId;
            }

            public String getTodoType() {
                return todoType;
            }

            public void setTodoType(String todoType) {
                this.todoType = todoType;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
