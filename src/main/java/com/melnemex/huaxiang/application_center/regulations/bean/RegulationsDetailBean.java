/*
 * Holds a reply with an int code, a message, and a DataBean for one regulation: its id and title,
 * the team and department it belongs to as id-and-name pairs, and its attachments as one JSON
 * string. The class only stores values; it neither parses files nor checks that an id matches its
 * name.
 */
package com.melnemex.huaxiang.application_center.regulations.bean;

/**
 * One regulation, to edit.
 */
public class RegulationsDetailBean {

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

        private String id;
        private String title;
        private String teamId;
        private String teamName;
        /**
         * May be null when unset; deptName is stored separately and is not derived from it.
         */
        private String deptId;
        private String deptName;
        /** its files, a JSON array of RegulationsBean */
        private String files;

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

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        /**
         * Raw JSON text, as in the GroupAllRegulationsBean rows, so the same parsing applies. The
         * getter returns it unchanged.
         */
        public String getFiles() {
            return files;
        }

        public void setFiles(String files) {
            this.files = files;
        }
    }
}
