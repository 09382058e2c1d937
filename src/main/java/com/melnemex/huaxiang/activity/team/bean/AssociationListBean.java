/*
 * Keeps the whole reply envelope: code, msg and data. Inside data, total sits beside the current
 * page's records. Each record is one association request, with the team name, its creator, a
 * remark, a status and a separate refusal remark. Every field maps one to one onto a JSON key of
 * the same name through its getter and setter.
 */
package com.melnemex.huaxiang.activity.team.bean;

import java.util.List;

/**
 * A page of a team's association requests (WorkMapper.getApplyList).
 */
public class AssociationListBean {
    /**
     * code and total are primitive ints, so a reply that leaves them out reads 0, and 0 cannot be
     * told apart from a missing field.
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
         * total arrives as its own int beside records, and nothing here ties it to records.size().
         */
        private int total;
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
            private String teamName;
            private String createBy;
            private String remark;
            /**
             * The request's own remark and the refusal text are kept in separate fields, so a
             * refusal does not overwrite what the requester wrote.
             */
            private String refuseRemark;
            /**
             * The status is a String code, so comparisons must use equals, not ==.
             */
            private String status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRefuseRemark() {
                return refuseRemark;
            }

            public void setRefuseRemark(String refuseRemark) {
                this.refuseRemark = refuseRemark;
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
