/*
 * Holds the data of a permission-list reply as a list of RecordsBean rows, each a permission's id,
 * name and description plus a selected flag set on the client. There is no code, message or total.
 */
package com.melnemex.huaxiang.activity.team.bean;

import java.util.List;

/** A page of the permissions a role can be given (/group/getPermissionList). */
public class RoleListBean {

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
         * Not Serializable, unlike the rows of RoleBean and MembersBean, so a row here cannot be
         * passed through Java serialization.
         */
        public static class RecordsBean {
            private String permissionId;
            private String permissionName;
            private String permissionDescribe;
            /**
             * False on each new row and changed only by setSelected; nothing in this class ties it
             * to a RoleDetailBean's permission list.
             */
            private boolean selected;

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

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
