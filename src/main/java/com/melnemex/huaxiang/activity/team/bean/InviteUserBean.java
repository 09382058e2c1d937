/*
 * Holds one reply for a list of invitations and join requests: an int code, a message and a
 * DataBean that pairs a total count with one page of RecordsBean rows. Each row keeps every value
 * as a string, ids included. None of the classes checks, converts or links what is set on them, so
 * a field never set reads back as null, or as 0 for the ints.
 */
package com.melnemex.huaxiang.activity.team.bean;

import java.util.List;

/**
 * A page of team invitations and join requests (GroupMapper.queryGroupInvite).
 */
public class InviteUserBean {
    /**
     * An int here, while LabelUserBean and UserPermissionBean keep their code as a String, so a
     * success check written against one of them needs changing before it fits the others.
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
        /**
         * Kept apart from records and never compared with it, so total may be larger than
         * records.size(), for example 45 with a page of 20 rows.
         */
        private int total;
        /**
         * The getter hands back the stored list reference itself, not a copy. It is null until
         * set, so a caller checks it before looping.
         */
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            private String id;
            private String teamId;
            /**
             * Both type and status are raw strings that this class gives no meaning to; any test
             * of their values happens wherever the row is read.
             */
            private String type;
            private String status;
            private String teamName;
            private String name;
            private String avatar;
            private String remark;
            /**
             * Like teamName, name and avatar, this is a display string carried on the row itself
             * rather than an id still to be resolved.
             */
            private String inviteUserName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTeamId() {
                return teamId;
            }

            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getInviteUserName() {
                return inviteUserName;
            }

            public void setInviteUserName(String inviteUserName) {
                this.inviteUserName = inviteUserName;
            }

        }
    }
}
