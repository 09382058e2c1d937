/*
 * Holds a study-document reply: an int code, a msg and a DataBean whose records list carries one
 * RecordsBean per document. RecordsBean implements the adapter library's MultiItemEntity, so a
 * multi-item list adapter asks each record for its row kind through getItemType, which returns the
 * type field.
 */
package com.melnemex.huaxiang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * One page of the team's study documents (学习资料).
 */
public class StudyListBean {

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
         * No total is carried here, and records is null until set.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean implements MultiItemEntity {

            private String id;
            private String title;
            private String titlePicture;
            /**
             * createTime and readQuantity are kept as strings; a read count must be parsed before
             * any arithmetic, and the time is shown as given.
             */
            private String createTime;
            private String readQuantity;
            private String teamName;
            /** The list row: 1 text only, 2 with the title picture; set by the list screen. */
            private int type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitlePicture() {
                return titlePicture;
            }

            public void setTitlePicture(String titlePicture) {
                this.titlePicture = titlePicture;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getReadQuantity() {
                return readQuantity;
            }

            public void setReadQuantity(String readQuantity) {
                this.readQuantity = readQuantity;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public int getType() {
                return type;
            }

            /**
             * setType and getItemType share one field, so changing it after display switches that
             * row's layout on the adapter's next refresh.
             */
            public void setType(int type) {
                this.type = type;
            }

    @Override
    public int getItemType() {
        // A record whose type was never set returns 0, which is neither row kind, so each record
        // needs 1 or 2 set before the list reaches the adapter.
        return type;
    }
        }
    }
}
