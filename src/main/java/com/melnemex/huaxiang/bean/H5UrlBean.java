/*
 * Gathers every web page address the app opens in one reply, one String field per page, inside the
 * usual code, msg and data envelope. Nothing here builds, checks or joins these addresses. Each
 * getter returns the text exactly as set, and a page the server leaves out comes back null, so
 * callers check before loading it.
 */
package com.melnemex.huaxiang.bean;

/**
 * The addresses of the web pages the app opens, as AppConfig.getConfigInfo reads them.
 */
public class H5UrlBean {

    /**
     * Status number of the reply; nothing here compares it, so the reader decides whether data can
     * be used.
     */
    private int code;
    private String msg;
    /**
     * Null when the reply holds no data; in that case every address is unavailable at once.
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

        private String invite;
        /**
         * workflow, newYicaiWorkflow and ltwWorkflow are three separate addresses; this bean keeps
         * all three and does not choose among them.
         */
        private String workflow;
        private String newYicaiWorkflow;
        private String ltwWorkflow;
        private String gradeUrl;
        private String realApply;
        private String userAuth;
        private String noticeUrl;
        /**
         * articleHtmlUrl and thinkTankArticle are kept apart, each with its own getter and setter.
         */
        private String articleHtmlUrl;
        private String thinkTankArticle;
        private String cloudDiskUrl;
        private String taskUrl;
        private String daZongUrl;
        /**
         * Last of the addresses. A new page needs its own field, getter and setter here, because
         * the bean keeps no map from names to addresses.
         */
        private String appScanUrl;

        public String getInvite() {
            return invite;
        }

        public void setInvite(String invite) {
            this.invite = invite;
        }

        public String getWorkflow() {
            return workflow;
        }

        public void setWorkflow(String workflow) {
            this.workflow = workflow;
        }

        public String getNewYicaiWorkflow() {
            return newYicaiWorkflow;
        }

        public void setNewYicaiWorkflow(String newYicaiWorkflow) {
            this.newYicaiWorkflow = newYicaiWorkflow;
        }

        public String getLtwWorkflow() {
            return ltwWorkflow;
        }

        public void setLtwWorkflow(String ltwWorkflow) {
            this.ltwWorkflow = ltwWorkflow;
        }

        public String getGradeUrl() {
            return gradeUrl;
        }

        public void setGradeUrl(String gradeUrl) {
            this.gradeUrl = gradeUrl;
        }

        public String getRealApply() {
            return realApply;
        }

        public void setRealApply(String realApply) {
            this.realApply = realApply;
        }

        public String getUserAuth() {
            return userAuth;
        }

        public void setUserAuth(String userAuth) {
            this.userAuth = userAuth;
        }

        public String getNoticeUrl() {
            return noticeUrl;
        }

        public void setNoticeUrl(String noticeUrl) {
            this.noticeUrl = noticeUrl;
        }

        public String getArticleHtmlUrl() {
            return articleHtmlUrl;
        }

        public void setArticleHtmlUrl(String articleHtmlUrl) {
            this.articleHtmlUrl = articleHtmlUrl;
        }

        public String getThinkTankArticle() {
            return thinkTankArticle;
        }

        public void setThinkTankArticle(String thinkTankArticle) {
            this.thinkTankArticle = thinkTankArticle;
        }

        public String getCloudDiskUrl() {
            return cloudDiskUrl;
        }

        public void setCloudDiskUrl(String cloudDiskUrl) {
            this.cloudDiskUrl = cloudDiskUrl;
        }

        public String getTaskUrl() {
            return taskUrl;
        }

        public void setTaskUrl(String taskUrl) {
            this.taskUrl = taskUrl;
        }

        public String getDaZongUrl() {
            return daZongUrl;
        }

        public void setDaZongUrl(String daZongUrl) {
            this.daZongUrl = daZongUrl;
        }

        public String getAppScanUrl() {
            return appScanUrl;
        }

        public void setAppScanUrl(String appScanUrl) {
            this.appScanUrl = appScanUrl;
        }
    }
}
