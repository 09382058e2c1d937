/*
 * Holds the workbench reply: an int code, a msg and a plain list of DataBean. A DataBean keeps its
 * own apps in sysApplicationVos and its sub-categories in children; a ChildrenBean has an app list
 * but no children field, so the tree goes at most two levels deep. Everything is stored as set,
 * with no checks.
 */
package com.melnemex.huaxiang.bean;

import java.util.List;

/**
 * The workbench: its categories, each with its apps and sub-categories.
 */
public class WorkListBean {

    private int code;
    private String msg;
    /**
     * data is a list, not a page object: it has no records or total, and is null until set.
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
        /**
         * Apps placed straight under the category, apart from those of its sub-categories; showing
         * every app of a category means walking this list and then each child's list.
         */
        private List<SysApplicationVosBean> sysApplicationVos;
        /**
         * null until set, so check for null as well as empty before iterating.
         */
        private List<ChildrenBean> children;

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

        public List<SysApplicationVosBean> getSysApplicationVos() {
            return sysApplicationVos;
        }

        public void setSysApplicationVos(List<SysApplicationVosBean> sysApplicationVos) {
            this.sysApplicationVos = sysApplicationVos;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * The category-level app type: besides id, name and avatar it holds appTypeId, appKey,
         * appUrl, category, type and addTo, all Strings.
         */
        public static class SysApplicationVosBean {

            private String id;
            private String name;
            private String avatar;
            /**
             * appTypeId exists only on category-level apps; the sub-category app type has no such
             * field.
             */
            private String appTypeId;
            private String appKey;
            private String appUrl;
            /**
             * category and type are String codes, so compare them with equals, since == tests
             * references.
             */
            private String category;
            private String type;
            /** "1" once on the workbench */
            private String addTo;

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

            public String getAppTypeId() {
                return appTypeId;
            }

            public void setAppTypeId(String appTypeId) {
                this.appTypeId = appTypeId;
            }

            public String getAppKey() {
                return appKey;
            }

            public void setAppKey(String appKey) {
                this.appKey = appKey;
            }

            public String getAppUrl() {
                return appUrl;
            }

            public void setAppUrl(String appUrl) {
                this.appUrl = appUrl;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Compare with "1".equals(getAddTo()); a null addTo counts as not added under that
             * test.
             */
            public String getAddTo() {
                return addTo;
            }

            public void setAddTo(String addTo) {
                this.addTo = addTo;
            }
        }

        /**
         * A sub-category: typeId, typeName and its apps, but no children list, which is what stops
         * the tree at two levels.
         */
        public static class ChildrenBean {

            private String typeId;
            private String typeName;
            /**
             * Inside ChildrenBean the simple name SysApplicationVosBean resolves to the nested
             * ChildrenBean.SysApplicationVosBean, which shadows the category-level class, so this
             * list holds the child app type, not DataBean.SysApplicationVosBean.
             */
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

            public List<SysApplicationVosBean> getSysApplicationVos() {
                return sysApplicationVos;
            }

            public void setSysApplicationVos(List<SysApplicationVosBean> sysApplicationVos) {
                this.sysApplicationVos = sysApplicationVos;
            }

            /**
             * The sub-category app type has id, name, avatar, appUrl, appKey, category and type,
             * but no appTypeId or addTo; being a separate class, an instance cannot go into a
             * category's list without copying its fields across.
             */
            public static class SysApplicationVosBean {

                private String id;
                private String name;
                private String avatar;
                private String appUrl;
                private String appKey;
                private String category;
                private String type;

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

                public String getAppUrl() {
                    return appUrl;
                }

                public void setAppUrl(String appUrl) {
                    this.appUrl = appUrl;
                }

                public String getAppKey() {
                    return appKey;
                }

                public void setAppKey(String appKey) {
                    this.appKey = appKey;
                }

                public String getCategory() {
                    return category;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
