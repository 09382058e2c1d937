/*
 * Plain data holder for one notice attachment. Each of its five fields is a String, read and
 * written through a getter and setter pair with no checks, and stays null until set.
 */
package com.melnemex.huaxiang.activity.announcement.bean;

/**
 * An attachment of a notice: name, type (extension), size, uploaded address and, for one\nchosen on this device, its local path.
 */
public class EnclosureBean {

    private String fileName;
    private String fileType;
    /**
     * The size is kept as text. Any units or formatting come from whoever sets it.
     */
    private String fileSize;
    private String fileUrl;
    /**
     * For an attachment that only exists on the server, this field is simply never set.
     */
    private String fileLocalPath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }
}
