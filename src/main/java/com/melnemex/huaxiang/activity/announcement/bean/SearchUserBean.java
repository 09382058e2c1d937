/*
 * Response model for a paged user search, with a status code, a message and a data payload. The
 * payload carries paging counters and a list of user records. Each record also has a selected flag
 * that is kept only on the client and starts out false. Lists are passed on by reference, and no
 * field is checked, so anything missing from the response stays null or zero.
 */
package com.melnemex.huaxiang.activity.announcement.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope; callers reach the user list through getData().getRecords(), which yields
 * null when the payload or its record list is absent.
 */
public class SearchUserBean {

    /**
     * Status value as reported; nothing in this class interprets it.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One page of search results; Serializable so a page can be placed in an Intent or Bundle.
     */
    public static class DataBean implements Serializable {

        /**
         * Paging counters are copied as received and never checked against each other or against
         * the size of the record list.
         */
        private int total;
        private int size;
        private int current;
        private boolean optimizeCountSql;
        /**
         * Typed as Object so any JSON value, including null, can be held without a type mismatch.
         */
        private Object countId;
        private Object maxLimit;
        private boolean searchCount;
        private int pages;
        /**
         * The list held here is the caller's own list, so changes made through getRecords() are
         * seen by every holder of this bean.
         */
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public boolean isOptimizeCountSql() {
            return optimizeCountSql;
        }

        public void setOptimizeCountSql(boolean optimizeCountSql) {
            this.optimizeCountSql = optimizeCountSql;
        }

        public Object getCountId() {
            return countId;
        }

        public void setCountId(Object countId) {
            this.countId = countId;
        }

        public Object getMaxLimit() {
            return maxLimit;
        }

        public void setMaxLimit(Object maxLimit) {
            this.maxLimit = maxLimit;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One matched user; Serializable so a selection can travel between screens.
         */
        public static class RecordsBean implements Serializable {
            /**
             * Client-side selection state for list UIs, reset to false on each new instance.
             */
            private boolean isSelected = false;
            private String avatar;
            private String userId;
            private String name;
            private String phone;
            /**
             * Both lists may be null when the response omits them.
             */
            private List<String> postList;
            private List<String> roleList;
            /**
             * Held as a String, so any comparison must be made against the exact text value.
             */
            private String isOuter;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public List<String> getPostList() {
                return postList;
            }

            public void setPostList(List<String> postList) {
                this.postList = postList;
            }

            public List<String> getRoleList() {
                return roleList;
            }

            public void setRoleList(List<String> roleList) {
                this.roleList = roleList;
            }

            public String getIsOuter() {
                return isOuter;
            }

            public void setIsOuter(String isOuter) {
                this.isOuter = isOuter;
            }

            public boolean isSelected() {
                return isSelected;
            }

            /**
             * The setter is named setSelected and the getter isSelected, so the bean property is
             * "selected" even though the field is isSelected.
             */
            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }
    }
}
