package com.melnemex.huaxiang.im.im_chat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One card of a publicity message; itemType 1 shows a cover sized by ratio (width / height), 2 a
 * cover at the layout's size.
 */
public class PublicizeMessageBean implements MultiItemEntity {

    private String title;
    private String content;
    private String cover;
    private double ratio;
    private int itemType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
