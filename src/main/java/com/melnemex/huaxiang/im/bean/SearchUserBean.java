package com.melnemex.huaxiang.im.bean;

import java.util.List;

/**
 * Users found by name for the group member pickers.
 */
public class SearchUserBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** A user in a group member's shape; "selected" is the picker's tick, kept on the client. */
    public static class DataBean extends GroupInfoBean.DataBean.UserVosBean {
    }
}
