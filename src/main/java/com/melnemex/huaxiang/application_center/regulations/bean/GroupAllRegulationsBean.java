/*
 * Holds a reply with an int code, a message, and a DataBean that splits regulations into two
 * levels: those of the unit asked about, and, for each child department, that department's own.
 * The tree stops there, since ChildrenBean has no children of its own. At both levels a
 * regulation's attachments stay one JSON string in files, which these classes never parse.
 */
package com.melnemex.huaxiang.application_center.regulations.bean;

import java.util.List;

/**
 * The regulations of a team or department, and its departments with theirs.
 */
public class GroupAllRegulationsBean {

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
         * The regulations of the unit itself; each row also names its department in deptName.
         */
        private List<RegulationsListBean> regulationsList;
        /**
         * One entry per department directly below, each carrying its own regulation list.
         */
        private List<ChildrenBean> children;

        public List<RegulationsListBean> getRegulationsList() {
            return regulationsList;
        }

        public void setRegulationsList(List<RegulationsListBean> regulationsList) {
            this.regulationsList = regulationsList;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class RegulationsListBean {

            private String id;
            private String title;
            /**
             * Present only on top-level rows. RegulationsListBeanX lacks it, so for a child row
             * the department name comes from the enclosing ChildrenBean.
             */
            private String deptName;
            /** its files, a JSON array of RegulationsBean */
            private String files;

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

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            /**
             * Returned as raw text, so a reader parses it on each use; a null or malformed value
             * only shows up when it is parsed.
             */
            public String getFiles() {
                return files;
            }

            public void setFiles(String files) {
                this.files = files;
            }
        }

        /**
         * Has no children field, so a department two levels down cannot be held by this type.
         */
        public static class ChildrenBean {

            private String deptId;
            private String name;
            private List<RegulationsListBeanX> regulationsList;

            public String getDeptId() {
                return deptId;
            }

            public void setDeptId(String deptId) {
                this.deptId = deptId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<RegulationsListBeanX> getRegulationsList() {
                return regulationsList;
            }

            public void setRegulationsList(List<RegulationsListBeanX> regulationsList) {
                this.regulationsList = regulationsList;
            }

            /**
             * The same as RegulationsListBean minus deptName. As a different type, its rows cannot
             * go into the top-level list or be handled by code typed for RegulationsListBean.
             */
            public static class RegulationsListBeanX {

                private String id;
                private String title;
                /** its files, a JSON array of RegulationsBean */
                private String files;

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

                public String getFiles() {
                    return files;
                }

                public void setFiles(String files) {
                    this.files = files;
                }
            }
        }
    }
}
