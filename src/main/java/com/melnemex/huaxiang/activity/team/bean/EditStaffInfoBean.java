/*
 * Wraps one staff member's editable details in the usual code, msg and data envelope. data holds
 * the userId, the name, the phone and the member's departments as deptId and name pairs. Only
 * DeptListBean is Serializable, so departments can be put into an Intent one by one, while data
 * and the outer class cannot.
 */
package com.melnemex.huaxiang.activity.team.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A staff member as the team's administrator edits them: name in the team, phone, departments.
 */
public class EditStaffInfoBean {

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
        private String name;
        private String phone;
        /**
         * A member can belong to several departments at once. The list is null when the reply
         * omits it.
         */
        private List<DeptListBean> deptList;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public List<DeptListBean> getDeptList() {
            return deptList;
        }

        public void setDeptList(List<DeptListBean> deptList) {
            this.deptList = deptList;
        }

        /**
         * It has the same two fields, deptId and name, as ChooseDepartmentBean, so a chosen
         * department maps onto this shape field by field.
         */
        public static class DeptListBean implements Serializable {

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
