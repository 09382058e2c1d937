/*
 * Holds a reply with a String code, a message, and a DataBean of the user's permission names and
 * the team's certification flag.
 */
package com.melnemex.huaxiang.activity.team.bean;

import java.util.List;

/**
 * The current user's permission names in a team, and whether the team is certified ("0": not).
 */
public class UserPermissionBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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
         * Names are plain strings, so a check for one permission is permissions.contains(name),
         * which needs the list to be non-null first.
         */
        private List<String> permissions;
        /**
         * Text, not a boolean: compare with "0".equals(getTeamIsReal()), which stays false when
         * the value is null.
         */
        private String teamIsReal;

        public List<String> getPermissions() {
            return permissions;
        }

        public void setPermissions(List<String> permissions) {
            this.permissions = permissions;
        }

        public String getTeamIsReal() {
            return teamIsReal;
        }

        public void setTeamIsReal(String teamIsReal) {
            this.teamIsReal = teamIsReal;
        }
    }
}
