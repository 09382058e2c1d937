/*
 * Holds a team-app reply: an int code, a msg and a DataBean with the records list and an int
 * total; each RecordsBean carries an app's id, name, avatar, category and type codes and a url,
 * all as strings.
 */
package com.melnemex.huaxiang.bean;

import java.util.List;

/**
 * One page of the apps installed for a team.
 */
public class WorkAppCenterBean {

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
         * records is null until set, so check it before iterating.
         */
        private List<RecordsBean> records;
        /**
         * total is an int here, unlike the String total of the friend list, and is 0 when it was
         * never set.
         */
        private int total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class RecordsBean {

            private String id;
            private String name;
            private String avatar;
            /** "1" an app of the app itself (type "1" the notices), else a web app */
            private String category;
            /** for a web app: "1" the team's H5 app, "2" the OA */
            private String type;
            private String url;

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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            /**
             * category and type are String codes compared with equals; e.g. category "2" with type
             * "1" is a web app of the team's H5 kind, and null matches no code.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * url is stored as given; nothing here joins it with a base address.
             */
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
