/*
 * Holds one attached regulation file as fastjson parses it from a group's files JSON. It carries
 * the remote URL, display name, creation time and a local path field, each with a plain getter and
 * setter.
 */
package com.melnemex.huaxiang.application_center.regulations.bean;

public class RegulationsBean {

    private String fileLocalPath;
    private String createFileTime;
    /**
     * Remote URL that the adapters download, open and show thumbnails from.
     */
    private String file;
    private String fileName;

    public String getCreateFileTime() {
        return createFileTime;
    }
    public String getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setCreateFileTime(String createFileTime) {
        this.createFileTime = createFileTime;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }
}
