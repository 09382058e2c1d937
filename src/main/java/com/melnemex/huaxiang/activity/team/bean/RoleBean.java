/*
 * Holds the data block of a role-list reply, with no code or message, as a list of RecordsBean
 * rows. Each row pairs a role's id, name, description and admin flag with a selected flag set on
 * the client, and rows are Serializable.
 */
package com.melnemex.huaxiang.activity.team.bean;

import java.io.Serializable;
import java.util.List;

/** A page of a team's roles (/group/getRoleList); isAdmin "1" marks the main administrator's role. */
public class RoleBean {

    /**
     * This is the only top-level field: the bean carries no code or message, so success is not
     * read from it.
     */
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

        public static class RecordsBean implements Serializable {
            private String roleId;
            private String roleName;
            private String roleDescribe;
            /**
             * Kept as text, so a check must compare strings, e.g. "1".equals(getIsAdmin()), which
             * also stays false when the field is null.
             */
            private String isAdmin;
            /**
             * Starts false for each new row and changes only through setSelected; it is written
             * along with the row when serialized.
             */
            private boolean selected;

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

            public String getRoleDescribe() {
                return roleDescribe;
            }

            public void setRoleDescribe(String roleDescribe) {
                this.roleDescribe = roleDescribe;
            }

            public String getIsAdmin() {
                return isAdmin;
            }

            public void setIsAdmin(String isAdmin) {
                this.isAdmin = isAdmin;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
