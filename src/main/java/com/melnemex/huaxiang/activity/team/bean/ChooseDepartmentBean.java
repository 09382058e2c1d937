package com.melnemex.huaxiang.activity.team.bean;

/**
 * A department chosen for a staff member; the whole choice is posted to the staff screen.
 */
public class ChooseDepartmentBean {

    private String deptId;
    private String name;

    public ChooseDepartmentBean(String deptId, String name) {
        this.deptId = deptId;
        this.name = name;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getName() {
        return name;
    }
}
