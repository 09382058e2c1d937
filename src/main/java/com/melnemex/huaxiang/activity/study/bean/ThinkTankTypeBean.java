/*
 * Holds the think-tank categories in the order chosen for the signed-in user. Each category has an
 * id, a name, an int sort key and an int itemType. Only a category record is Serializable, so a
 * single category or a list of them can be put in an Intent or Bundle without the reply wrapper.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The think-tank categories in the signed-in user's order.
 */
public class ThinkTankTypeBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data.
     */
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

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Serializable so a category can travel alone as an extra. The outer classes are not
         * Serializable.
         */
        public static class RecordsBean implements Serializable {

            private String id;
            private String name;
            /**
             * An int, so a missing value reads as 0 and sorts first in ascending order.
             */
            private int sort;
            /** 2 for a category drawn as fixed in the editor. */
            private int itemType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            /**
             * Returns 0 when the server sent nothing, which never equals the fixed value 2.
             */
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
