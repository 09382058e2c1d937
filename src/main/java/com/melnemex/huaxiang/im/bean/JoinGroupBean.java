/*
 * Holds the joined-teams reply: code and msg plus data, a list with one DataBean per team. Each
 * team row nests joinDeptList, with one JoinDeptListBean per department holding its id and name,
 * so walking it takes two loops, team then department, and either list may be null until set.
 */
package com.melnemex.huaxiang.im.bean;

import java.util.List;

/**
 * The teams the user joined, each with the departments the user is in.
 */
public class JoinGroupBean {

    private int code;
    private String msg;
    /**
     * A list directly, not wrapped in a DataBean object.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Team id; department rows carry only their own id, so their team is known from the row
         * that holds them.
         */
        private String teamId;
        private String teamName;
        private String avatar;
        private List<JoinDeptListBean> joinDeptList;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Returns the stored list, so a team with no departments gives null or an empty list
         * depending on what was set.
         */
        public List<JoinDeptListBean> getJoinDeptList() {
            return joinDeptList;
        }

        public void setJoinDeptList(List<JoinDeptListBean> joinDeptList) {
            this.joinDeptList = joinDeptList;
        }

        public static class JoinDeptListBean {

            private String deptId;
            private String name;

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
        }
    }
}
