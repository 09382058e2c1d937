/*
 * Plain holder for one type string, read and written through getmType and setmType.
 */
package com.melnemex.huaxiang.im.bean;

public class EventGroupBean {
    private String mType;

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }
}
