/*
 * Plain data holder with getters and setters only: code and msg give the reply's status and data
 * the teams. data keeps a single main team, given as id, name and avatar, beside a list of other
 * teams, which carry no avatar but list the departments joined in each. Nothing fills defaults, so
 * any part a reply leaves out stays null, or false for hasPermission.
 */
package com.melnemex.huaxiang.fragment.bean;

import java.util.List;

/**
 * The user's main team and the other teams the user joined, with the departments joined in each.
 */
public class GroupBean {

    private int code;
    private String msg;
    /**
     * Null when not set, so both mainTeam and otherTeamList are reached only through a non-null
     * data.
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
         * A single object: one main team here, against a list for the rest.
         */
        private MainTeamBean mainTeam;
        /**
         * Not turned into an empty list here, so a missing list stays null.
         */
        private List<OtherTeamListBean> otherTeamList;

        public MainTeamBean getMainTeam() {
            return mainTeam;
        }

        public void setMainTeam(MainTeamBean mainTeam) {
            this.mainTeam = mainTeam;
        }

        public List<OtherTeamListBean> getOtherTeamList() {
            return otherTeamList;
        }

        public void setOtherTeamList(List<OtherTeamListBean> otherTeamList) {
            this.otherTeamList = otherTeamList;
        }

        public static class MainTeamBean {

            /**
             * Team ids are strings, so compare them with equals, not ==.
             */
            private String teamId;
            private String teamName;
            private String avatar;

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
        }

        public static class OtherTeamListBean {

            private String teamId;
            private String teamName;
            /**
             * Nested a level deeper than in the main team, which holds no department list.
             */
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

            public List<JoinDeptListBean> getJoinDeptList() {
                return joinDeptList;
            }

            public void setJoinDeptList(List<JoinDeptListBean> joinDeptList) {
                this.joinDeptList = joinDeptList;
            }

            /**
             * Holds id, name and permission only, with no avatar or member count.
             */
            public static class JoinDeptListBean {

                /**
                 * Department ids are strings, like team ids.
                 */
                private String deptId;
                private String name;
                /** The user may manage this department. */
                private boolean hasPermission;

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

                /**
                 * Named by the JavaBean rule for a boolean, so tools see the property as
                 * hasPermission.
                 */
                public boolean isHasPermission() {
                    return hasPermission;
                }

                public void setHasPermission(boolean hasPermission) {
                    this.hasPermission = hasPermission;
                }
            }
        }
    }
}
