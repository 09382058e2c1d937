/*
 * Holds the reply for one app in the store: code and msg around a DataBean with the app's id, its
 * name and formTemplate, the text of its form. The template is stored as given. Turning it into
 * ApplyBean entries happens outside this class.
 */
package com.melnemex.huaxiang.bean;

/**
 * One app of the store with its application form.
 */
public class AppCenterDetailBean {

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

        private String id;
        private String name;
        /** the form's entries, a JSON array of ApplyBean */
        private String formTemplate;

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

        /**
         * Returns the raw text, or null when the reply lacks it, so a caller must handle null
         * before parsing.
         */
        public String getFormTemplate() {
            return formTemplate;
        }

        public void setFormTemplate(String formTemplate) {
            this.formTemplate = formTemplate;
        }
    }
}
