/*
 * Mirrors a paged member and role reply. data.records holds one RecordsBean per member, and each
 * member carries its own roleList of roleId and roleName pairs. Only RoleListBean is Serializable,
 * so a member's roles can be put into an Intent one by one, while a member record or a page
 * cannot.
 */
package com.melnemex.huaxiang.activity.team.bean;

import java.io.Serializable;
import java.util.List;

/** A page of a team's members with the roles each holds (/group/getRoleUserList). */
public class AssignmentListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * This class is not Serializable, unlike the RoleListBean nested inside it, so passing a
         * member between screens means passing its fields or its roles separately.
         */
        public static class RecordsBean {
            private String userId;
            private String name;
            private String avatar;
            /**
             * A member can hold any number of roles here. The list stays null rather than empty
             * when the reply leaves the field out.
             */
            private List<RoleListBean> roleList;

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

            public List<RoleListBean> getRoleList() {
                return roleList;
            }

            public void setRoleList(List<RoleListBean> roleList) {
                this.roleList = roleList;
            }

            public static class RoleListBean implements Serializable {
                private String roleId;
                private String roleName;

                public String getRoleId() {
                    return roleId;
                }

                public void setRoleId(String roleId) {
                    this.roleId = roleId;
                }

                public String getRoleName() {
                    return roleName;
                }

                public void setRoleName(String roleName) {
                    this.roleName = roleName;
                }
            }
        }
    }
}
