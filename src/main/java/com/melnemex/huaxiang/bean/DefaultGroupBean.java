package com.melnemex.huaxiang.bean;

/**
 * The team and department the contacts screens last opened, kept as JSON by
 * AppConfig.setDefaultGroupInfo.
 */
public class DefaultGroupBean {

    /** The team id. */
    private String groupId;
    /** The team's main department. */
    private String deptId;
    private String groupName;

    public DefaultGroupBean() {
    }

    public DefaultGroupBean(String groupId, String deptId, String groupName) {
        this.groupId = groupId;
        this.deptId = deptId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
