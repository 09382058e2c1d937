/*
 * Holds a sub-category reply: an int code, a msg and a plain list of DataBean, one per
 * sub-category, each with a type id and name, an addTo flag and its apps.
 */
package com.melnemex.huaxiang.bean;

import java.util.List;

/**
 * The sub-categories of a workbench category, each with its apps.
 */
public class WorkChildrenListBean {

    private int code;
    private String msg;
    /**
     * data is the list itself rather than a page object, so there are no records or total; it is
     * null until set.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String typeId;
        private String typeName;
        /** "1" once on the workbench */
        private String addTo;
        private List<SysApplicationVosBean> sysApplicationVos;

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * addTo is a String, so test it with "1".equals(getAddTo()); here it marks a whole
         * sub-category, whereas WorkListBean keeps addTo on each app.
         */
        public String getAddTo() {
            return addTo;
        }

        public void setAddTo(String addTo) {
            this.addTo = addTo;
        }

        public List<SysApplicationVosBean> getSysApplicationVos() {
            return sysApplicationVos;
        }

        public void setSysApplicationVos(List<SysApplicationVosBean> sysApplicationVos) {
            this.sysApplicationVos = sysApplicationVos;
        }

        /**
         * This SysApplicationVosBean is its own class with only id, name and avatar, distinct from
         * the same-named classes in WorkListBean, so moving an app between the two means copying
         * these fields.
         */
        public static class SysApplicationVosBean {

            private String id;
            private String name;
            private String avatar;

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
        }
    }
}
