/*
 * Carries the reply envelope (code, msg, data) for one department. data names the department by
 * deptId and name, points to its superior by parentId and parentName, and lists its leaders as
 * userId and userName pairs. None of these classes is Serializable, so a DeptDetailBean cannot go
 * into an Intent as a Serializable extra.
 */
package com.melnemex.huaxiang.activity.team.bean;

import java.util.List;

/**
 * A department's settings: its superior department and its leaders.
 */
public class DeptDetailBean {

    /**
     * A primitive int, so a missing code reads as 0.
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

        private String deptId;
        private String name;
        /**
         * parentName arrives together with parentId in the same reply, so showing the superior
         * department needs no second lookup.
         */
        private String parentId;
        private String parentName;
        /**
         * A department may list several leaders, or none. The list stays null when the reply
         * leaves it out.
         */
        private List<LeaderListBean> leaderList;

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public List<LeaderListBean> getLeaderList() {
            return leaderList;
        }

        public void setLeaderList(List<LeaderListBean> leaderList) {
            this.leaderList = leaderList;
        }

        public static class LeaderListBean {

            private String userId;
            private String userName;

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
        }
    }
}
