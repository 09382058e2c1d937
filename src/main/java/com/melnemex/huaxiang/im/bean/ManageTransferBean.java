package com.melnemex.huaxiang.im.bean;

import java.util.List;

/**
 * A group chat's members found by nickname, A to Z by the index letter of their names.
 */
public class ManageTransferBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends GroupInfoBean.DataBean.UserVosBean {

        /** "1" for the group's owner. */
        private String level;
        /** The index letter of the name. */
        private String type;
        /** Client-side picker states. */
        private boolean click;
        private int selectedStatus;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public int getSelectedStatus() {
            return selectedStatus;
        }

        public void setSelectedStatus(int selectedStatus) {
            this.selectedStatus = selectedStatus;
        }
    }
}
