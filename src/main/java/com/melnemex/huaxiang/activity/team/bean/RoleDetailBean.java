/*
 * Holds the data of one role: its name, its description and the permissions it has, each
 * permission given as an id, a name and a description. Unlike the list beans, data here is a
 * single object rather than a page, and there is no code or message.
 */
package com.melnemex.huaxiang.activity.team.bean;

import java.util.List;

/** One role of a team with its permissions (/group/getRoleDetail). */
public class RoleDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String roleName;
        private String roleDescribe;
        /**
         * Null when unset; a reader treats a missing list and an empty list as separate cases.
         */
        private List<PermissionListBean> permissionList;

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getRoleDescribe() {
            return roleDescribe;
        }

        public void setRoleDescribe(String roleDescribe) {
            this.roleDescribe = roleDescribe;
        }

        public List<PermissionListBean> getPermissionList() {
            return permissionList;
        }

        public void setPermissionList(List<PermissionListBean> permissionList) {
            this.permissionList = permissionList;
        }

        /**
         * Has the same three fields as RoleListBean.RecordsBean but no selected flag, and it is a
         * different type. An entry here cannot go into a RoleListBean list, and the two can only
         * be matched by comparing a value such as permissionId.
         */
        public static class PermissionListBean {
            private String permissionId;
            private String permissionName;
            private String permissionDescribe;

            public String getPermissionId() {
                return permissionId;
            }

            public void setPermissionId(String permissionId) {
                this.permissionId = permissionId;
            }

            public String getPermissionName() {
                return permissionName;
            }

            public void setPermissionName(String permissionName) {
                this.permissionName = permissionName;
            }

            public String getPermissionDescribe() {
                return permissionDescribe;
            }

            public void setPermissionDescribe(String permissionDescribe) {
                this.permissionDescribe = permissionDescribe;
            }
        }
    }
}
