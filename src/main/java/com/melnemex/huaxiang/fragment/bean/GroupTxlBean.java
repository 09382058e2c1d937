/*
 * Plain data holder for one level of a team's address book, shaped as nested classes with getters
 * and setters only. data splits into the department opened, its parent, brother and child teams,
 * its sub-departments and its members, each part set on its own. Team and department classes
 * repeat the same few fields but stay separate types. Child teams, sub-departments and members
 * also carry a client-side selection flag, and UserListBean alone is Serializable, so a member can
 * ride in an Intent or Bundle.
 */
package com.melnemex.huaxiang.fragment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One level of a team's address book: the department opened, its sub-departments and members, and
 * the related teams.
 */
public class GroupTxlBean {

    /**
     * Status of the reply; nothing in these classes checks it, so callers decide on success before
     * reading data.
     */
    private int code;
    private String msg;
    /**
     * Null when not set; all six parts hang from it.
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
     * Each of the six parts is set apart from the others, so one being present says nothing about
     * the rest.
     */
    public static class DataBean {

        /**
         * A single object: the department this level opens, as opposed to deptList, which lists
         * the departments below it.
         */
        private MainDeptBean mainDept;
        /**
         * At most one parent team, where brother and child teams come as lists.
         */
        private ParentTeamBean parentTeam;
        private List<BrotherTeamListBean> brotherTeamList;
        /**
         * Of the three team classes only ChildTeamListBean has a selected flag, so only child
         * teams can be marked.
         */
        private List<ChildTeamListBean> childTeamList;
        /**
         * Each sub-department carries hasPermission as well as a selected flag, so rights are
         * known per row.
         */
        private List<DeptListBean> deptList;
        /**
         * Members at this level; no list is defaulted, so a missing one stays null, not empty.
         */
        private List<UserListBean> userList;

        public MainDeptBean getMainDept() {
            return mainDept;
        }

        public void setMainDept(MainDeptBean mainDept) {
            this.mainDept = mainDept;
        }

        public ParentTeamBean getParentTeam() {
            return parentTeam;
        }

        public void setParentTeam(ParentTeamBean parentTeam) {
            this.parentTeam = parentTeam;
        }

        public List<BrotherTeamListBean> getBrotherTeamList() {
            return brotherTeamList;
        }

        public void setBrotherTeamList(List<BrotherTeamListBean> brotherTeamList) {
            this.brotherTeamList = brotherTeamList;
        }

        public List<ChildTeamListBean> getChildTeamList() {
            return childTeamList;
        }

        public void setChildTeamList(List<ChildTeamListBean> childTeamList) {
            this.childTeamList = childTeamList;
        }

        public List<DeptListBean> getDeptList() {
            return deptList;
        }

        public void setDeptList(List<DeptListBean> deptList) {
            this.deptList = deptList;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        public static class MainDeptBean {

            private String deptId;
            private String name;
            private String avatar;
            /**
             * Kept as text, not a number: parse it before any sum or comparison, and expect null
             * when absent.
             */
            private String userNum;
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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * Returns the text as sent, with no parse or default.
             */
            public String getUserNum() {
                return userNum;
            }

            public void setUserNum(String userNum) {
                this.userNum = userNum;
            }

            /**
             * JavaBean form for a boolean, so tools read it as the hasPermission property.
             */
            public boolean isHasPermission() {
                return hasPermission;
            }

            public void setHasPermission(boolean hasPermission) {
                this.hasPermission = hasPermission;
            }
        }

        /**
         * Same three fields as BrotherTeamListBean and GroupBean's MainTeamBean, yet a separate
         * type, so code written for one does not accept the other.
         */
        public static class ParentTeamBean {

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

        /**
         * Sibling teams, with the same fields as the parent team but given as a list.
         */
        public static class BrotherTeamListBean {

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

        public static class ChildTeamListBean {

            /**
             * Ids are strings throughout, so match them with equals.
             */
            private String teamId;
            private String teamName;
            private String avatar;
            /** Ticked in a picker; kept on the client only. */
            private boolean selected;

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

            public boolean getSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public static class DeptListBean {

            private String deptId;
            private String name;
            /**
             * Text, as in MainDeptBean.
             */
            private String userNum;
            /** The user may manage this department. */
            private boolean hasPermission;
            /** Ticked in a picker; kept on the client only. */
            private boolean selected;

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

            public String getUserNum() {
                return userNum;
            }

            public void setUserNum(String userNum) {
                this.userNum = userNum;
            }

            public boolean isHasPermission() {
                return hasPermission;
            }

            public void setHasPermission(boolean hasPermission) {
                this.hasPermission = hasPermission;
            }

            public boolean getSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        /**
         * Serializable, unlike every other class here, so a member can be put in an Intent or
         * Bundle as an object; roleList must then hold a serializable list for that to succeed.
         */
        public static class UserListBean implements Serializable {

            /**
             * User ids are strings, like the team and department ids.
             */
            private String userId;
            private String name;
            private String avatar;
            /** "1" for the department's leader. */
            private String isLeader;
            /** Role names. */
            private List<String> roleList;
            /** Ticked in a picker; kept on the client only. */
            private boolean mSelected;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * Returns the raw string; writing the test as "1".equals(getIsLeader()) also copes
             * with null.
             */
            public String getIsLeader() {
                return isLeader;
            }

            public void setIsLeader(String isLeader) {
                this.isLeader = isLeader;
            }

            /**
             * Null when the reply has no roles; no empty list is put in its place.
             */
            public List<String> getRoleList() {
                return roleList;
            }

            public void setRoleList(List<String> roleList) {
                this.roleList = roleList;
            }

            /**
             * Under JavaBean naming these accessors form the property mSelected, not selected as
             * in the other pickable classes.
             */
            public boolean ismSelected() {
                return mSelected;
            }

            public void setmSelected(boolean mSelected) {
                this.mSelected = mSelected;
            }
        }
    }
}
