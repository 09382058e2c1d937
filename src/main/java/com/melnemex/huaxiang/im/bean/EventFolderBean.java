/*
 * Event object posted on the EventBus after a folder is created; that post leaves folderType
 * unset.
 */
package com.melnemex.huaxiang.im.bean;

/**
 * 文件夹刷新协议
 */
public class EventFolderBean {

    private String folderType;

    public String getFolderType() {
        return folderType;
    }

    public void setFolderType(String folderType) {
        this.folderType = folderType;
    }
}
