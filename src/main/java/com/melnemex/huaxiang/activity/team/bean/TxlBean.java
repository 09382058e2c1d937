package com.melnemex.huaxiang.activity.team.bean;

/**
 * A phone contact as GroupTxlAdapter draws it: its name and number grouped by first letter, whether
 * it is picked, and, for a contact that has an account, that account's nickname and avatar.
 */
public class TxlBean {

    public static class DataBean {

        private String firstLetter;
        private String name;
        private String phone;
        private boolean selected;
        private boolean register;
        private String nickName;
        private String avatar;

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isRegister() {
            return register;
        }

        public void setRegister(boolean register) {
            this.register = register;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
