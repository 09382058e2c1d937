/*
 * Maps the invitation page reply onto data.records. Each RecordsBean gives the invitee's name and
 * avatar, the team, the creation time and the status. InvitationRecordActivity appends these
 * records page by page. The outer class has no code or msg fields, only data.
 */
package com.melnemex.huaxiang.activity.team.bean;

import java.util.List;

/** A page of a team's invitations: status "1" applying, "2" agreed, "3" refused. */
public class InvitationUserBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * InvitationRecordActivity compares records.size() with its page size to detect the last
         * page, so the number of records per reply drives paging.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            private String name;
            private String avatar;
            private String teamName;
            /**
             * Kept as the String the server sends; nothing here parses it into a date.
             */
            private String createTime;
            /**
             * A String code ("1", "2" or "3"), to be compared with equals rather than ==.
             */
            private String status;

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

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
