/*
 * Holds a reply with an int code, a message, and a DataBean of one parent team and a list of child
 * teams. Both kinds of team hold the same three strings (id, name and avatar), but they are
 * separate classes. Code that shows them together must therefore read each type's getters
 * separately or copy the values into one form.
 */
package com.melnemex.huaxiang.application_center.regulations.bean;

import java.util.List;

/**
 * The teams linked to a team: its parent team and its branches.
 */
public class AssociationGroupBean {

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

        /**
         * A single object, not a list. It reads as null when none was set, so callers check it
         * before use.
         */
        private ParentTeamBean parentTeam;
        /**
         * Null until set; a reader treats a missing list and an empty list as separate cases.
         */
        private List<ChildTeamListBean> childTeamList;

        public ParentTeamBean getParentTeam() {
            return parentTeam;
        }

        public void setParentTeam(ParentTeamBean parentTeam) {
            this.parentTeam = parentTeam;
        }

        public List<ChildTeamListBean> getChildTeamList() {
            return childTeamList;
        }

        public void setChildTeamList(List<ChildTeamListBean> childTeamList) {
            this.childTeamList = childTeamList;
        }

        /**
         * Has the same fields as ChildTeamListBean, but the two share no common type, so a
         * ParentTeamBean cannot be added to childTeamList.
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

        public static class ChildTeamListBean {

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
    }
}
