package com.melnemex.huaxiang.bean;

/**
 * One status tab of the collaboration centre: its name, unread count and whether it is picked.
 */
public class BacklogTitleBean {

    private String type;
    private int num;
    private boolean selected;

    public BacklogTitleBean(String type, int num) {
        this.type = type;
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
