/*
 * Serializable holder that maps departments to users. It keeps one list of entries, each pairing a
 * deptId string with a list of user id strings. Both lists are stored and returned by reference
 * and are null until set.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.io.Serializable;
import java.util.List;

public class DistributionUserBean implements Serializable {

    private List<TaskDeptUserListBean> taskDeptUserList;

    public List<TaskDeptUserListBean> getTaskDeptUserList() {
        return taskDeptUserList;
    }

    public void setTaskDeptUserList(List<TaskDeptUserListBean> taskDeptUserList) {
        this.taskDeptUserList = taskDeptUserList;
    }

    public static class TaskDeptUserListBean implements Serializable {

        private String deptId;
        /**
         * userId is a List<String>, so one department entry can carry several ids, or none when
         * the list is empty.
         */
        private List<String> userId;

        public String getDeptId() {
            return deptId;
        }

        public List<String> getUserId() {
            return userId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public void setUserId(List<String> userId) {
            this.userId = userId;
        }
    }

}
