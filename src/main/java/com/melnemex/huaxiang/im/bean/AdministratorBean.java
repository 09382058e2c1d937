package com.melnemex.huaxiang.im.bean;

import java.util.List;

/**
 * A group chat's managers: the owner first, then the administrators.
 */
public class AdministratorBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends GroupInfoBean.DataBean.UserVosBean {

        /** Picker state on the client: 0 not picked, 1 picked, 2 already a manager. */
        private int selectedStatus;

        public int getSelectedStatus() {
            return selectedStatus;
        }

        public void setSelectedStatus(int selectedStatus) {
            this.selectedStatus = selectedStatus;
        }
    }
}
