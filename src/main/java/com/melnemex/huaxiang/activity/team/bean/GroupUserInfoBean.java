/*
 * Maps one member-card reply in the code, msg and data envelope. data holds the member's id,
 * names, avatar, phone and team, the friendship flag, the member's departments in this team, and
 * otherTeamList. Each entry of otherTeamList repeats a team, the member's name there, and
 * joinDeptList, the departments joined in that team. Department pairs appear at two levels with
 * the same deptId and name fields, but as separate classes, DeptListBean and JoinDeptListBean, so
 * one type cannot stand in for the other. None of these classes is Serializable.
 */
package com.melnemex.huaxiang.activity.team.bean;

import java.util.List;

/**
 * A member's card in a team: name in the team, departments, friendship, and the other teams the
 * member shares with the user.
 */
public class GroupUserInfoBean {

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

        private String userId;
        /** Name in the team. */
        private String name;
        /**
         * This field is separate from name, the name in the team, and the two can differ for the
         * same member.
         */
        private String nickName;
        private String avatar;
        private String phone;
        /**
         * The team this card belongs to. The other teams the member shares with the user are
         * listed in otherTeamList.
         */
        private String teamName;
        /** "1" when already the user's friend. */
        private String isFriend;
        /**
         * Lists the departments in this team only, while each team in otherTeamList has its own
         * joinDeptList. Both are null when absent.
         */
        private List<DeptListBean> deptList;
        /**
         * It is null rather than empty when the reply leaves it out, so readers need to check
         * before iterating.
         */
        private List<OtherTeamListBean> otherTeamList;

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

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getIsFriend() {
            return isFriend;
        }

        public void setIsFriend(String isFriend) {
            this.isFriend = isFriend;
        }

        public List<DeptListBean> getDeptList() {
            return deptList;
        }

        public void setDeptList(List<DeptListBean> deptList) {
            this.deptList = deptList;
        }

        public List<OtherTeamListBean> getOtherTeamList() {
            return otherTeamList;
        }

        public void setOtherTeamList(List<OtherTeamListBean> otherTeamList) {
            this.otherTeamList = otherTeamList;
        }

        /**
         * Unlike EditStaffInfoBean's department pair, this one is not Serializable, so it cannot
         * be sent as a Serializable extra.
         */
        public static class DeptListBean {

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

        public static class OtherTeamListBean {

            /**
             * The id of the other team, usable to address that team in later requests.
             */
            private String teamId;
            private String teamName;
            /** The member's name in that team. */
            private String name;
            /**
             * Holds the departments the member joined in that other team, kept apart from
             * deptList, which covers the current team.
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<JoinDeptListBean> getJoinDeptList() {
                return joinDeptList;
            }

            public void setJoinDeptList(List<JoinDeptListBean> joinDeptList) {
                this.joinDeptList = joinDeptList;
            }

            /**
             * It has the same fields as DeptListBean, but it is a distinct type, so converting
             * between the two means copying deptId and name.
             */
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
}
