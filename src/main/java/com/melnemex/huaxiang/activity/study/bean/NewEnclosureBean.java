/*
 * Describes one attachment of a task being built: the uploaded file's name, address, type, store
 * key, local path and size. It is Serializable with only String fields, so it can travel in an
 * Intent or Bundle.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.io.Serializable;

/**
 * An attachment of a task being made: the uploaded file's name, address and type, sent in the
 * task's fileList.
 */
public class NewEnclosureBean implements Serializable {

    private String fileName;
    private String fileUrl;
    private String fileType;
    /** The object key in the store. */
    private String cloudFile;
    /**
     * The file's path on the device, apart from fileUrl, which is its uploaded address.
     */
    private String localPath;
    /**
     * Text rather than a number; parse it before any arithmetic.
     */
    private String fileSize;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getCloudFile() {
        return cloudFile;
    }

    public void setCloudFile(String cloudFile) {
        this.cloudFile = cloudFile;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
