/*
 * Carries one published task's progress report: a header naming the task, its creator and team, an
 * overall figure, and two lists with one entry per department and one per assignee. Every progress
 * value is a double, unlike the string progress of a task list row, so it can be used as a number
 * directly. Both lists are null when the reply omits them, and any one may be empty.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.util.List;

/**
 * A published task's progress: the whole, each department's and each assignee's, in percent.
 */
public class TaskRankBean {

    /**
     * Stays 0 when the reply sends no code.
     */
    private int code;
    private String msg;
    /**
     * Null when the report is missing from the reply.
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
     * The report itself: the task's header fields, then the overall and per-group progress.
     */
    public static class DataBean {

        private String studyTaskName;
        /**
         * The creation time kept as the server's text.
         */
        private String createTime;
        /** The number of articles. */
        private String classHour;
        private String teamName;
        private String createBy;
        /**
         * Overall progress in percent. A missing value reads as 0.0, which cannot be told apart
         * from a task nobody has started.
         */
        private double totalSpeedOfProgress;
        /**
         * One entry per department. Null if the reply lacks the key.
         */
        private List<DeptStudySpeedOfProgressVosBean> deptStudySpeedOfProgressVos;
        /**
         * One entry per assignee. Null if the reply lacks the key.
         */
        private List<UserStudySpeedOfProgressVosBean> userStudySpeedOfProgressVos;

        public String getStudyTaskName() {
            return studyTaskName;
        }

        public void setStudyTaskName(String studyTaskName) {
            this.studyTaskName = studyTaskName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getClassHour() {
            return classHour;
        }

        public void setClassHour(String classHour) {
            this.classHour = classHour;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public double getTotalSpeedOfProgress() {
            return totalSpeedOfProgress;
        }

        public void setTotalSpeedOfProgress(double totalSpeedOfProgress) {
            this.totalSpeedOfProgress = totalSpeedOfProgress;
        }

        public List<DeptStudySpeedOfProgressVosBean> getDeptStudySpeedOfProgressVos() {
            return deptStudySpeedOfProgressVos;
        }

        public void setDeptStudySpeedOfProgressVos(List<DeptStudySpeedOfProgressVosBean> deptStudySpeedOfProgressVos) {
            this.deptStudySpeedOfProgressVos = deptStudySpeedOfProgressVos;
        }

        public List<UserStudySpeedOfProgressVosBean> getUserStudySpeedOfProgressVos() {
            return userStudySpeedOfProgressVos;
        }

        public void setUserStudySpeedOfProgressVos(List<UserStudySpeedOfProgressVosBean> userStudySpeedOfProgressVos) {
            this.userStudySpeedOfProgressVos = userStudySpeedOfProgressVos;
        }

        /**
         * Progress of one department, keyed by deptId, with deptName for display.
         */
        public static class DeptStudySpeedOfProgressVosBean {

            private String deptId;
            private String deptName;
            /**
             * Percent as a double, so 40 percent arrives as 40.0 rather than 0.4 if the server
             * keeps to the class's percent rule.
             */
            private double speedOfProgress;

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

            public double getSpeedOfProgress() {
                return speedOfProgress;
            }

            public void setSpeedOfProgress(double speedOfProgress) {
                this.speedOfProgress = speedOfProgress;
            }
        }

        /**
         * Progress of one assignee, keyed by userId, with userName for display.
         */
        public static class UserStudySpeedOfProgressVosBean {

            private String userId;
            private String userName;
            /**
             * Same percent scale as the department figure, and 0.0 when the key is absent.
             */
            private double speedOfProgress;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public double getSpeedOfProgress() {
                return speedOfProgress;
            }

            public void setSpeedOfProgress(double speedOfProgress) {
                this.speedOfProgress = speedOfProgress;
            }
        }
    }
}
