/*
 * Holds the reply for a file-space listing: a code and message beside a DataBean whose fileList
 * carries one FileListBean per file or folder. The getters hand back the stored objects
 * themselves, so a list taken from getFileList and then changed is changed inside the bean too.
 * Each field stays null (or 0 for code) until its setter fills it, so callers check data and
 * fileList before walking them.
 */
package com.melnemex.huaxiang.im.bean;

import java.util.List;

/**
 * The files and folders of a group chat's file space (or of one folder).
 */
public class AllFileListBean {

    /**
     * Defaults to 0 when the reply carries no code, since it is a primitive int.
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
         * Null rather than empty until set, so a loop over it needs a null check first.
         */
        private List<FileListBean> fileList;

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public void setFileList(List<FileListBean> fileList) {
            this.fileList = fileList;
        }

        public static class FileListBean {

            private String fileId;
            private String fileName;
            /** Bytes, a whole number. */
            private String fileSize;
            /** The file's address. */
            private String original;
            /** File extension; blank for a folder. */
            private String type;
            /** "1" for a folder. */
            private String category;
            private String createBy;
            private String createTime;

            public String getFileId() {
                return fileId;
            }

            public void setFileId(String fileId) {
                this.fileId = fileId;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            /**
             * Returns the text as stored; turning it into a number needs something like
             * Long.parseLong, which throws on null or non-digits, and "2048" parsed and divided by
             * 1024 gives 2 KB.
             */
            public String getFileSize() {
                return fileSize;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public String getOriginal() {
                return original;
            }

            public void setOriginal(String original) {
                this.original = original;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Compare with "1".equals(getCategory()) so a null category counts as a file rather
             * than throwing.
             */
            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
