/*
 * Holds a reply whose data is a plain list of departments, each an id and a name plus a selected
 * flag, with no page wrapper or total.
 */
package com.melnemex.huaxiang.activity.team.bean;

import java.util.List;

/**
 * The departments right below one department of a team, to pick from.
 */
public class SelectDepartmentBean {

    private int code;
    private String msg;
    /**
     * A list directly, not a DataBean holding records as in the other beans, so getData() is
     * iterated with no getRecords() step. It is null until set.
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

        private String deptId;
        private String name;
        /** Picked on the screen; not sent by the server. */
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

        /**
         * False for every new entry. The flag lives on the object itself, so picks are lost
         * whenever the list is rebuilt from new objects.
         */
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
