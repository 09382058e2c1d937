/*
 * Only the nested DataBean carries data, a name and an avatar string; the outer class has no
 * fields or methods and only groups it.
 */
package com.melnemex.huaxiang.bean;

/**
 * An app the user opens most, as WorkCommonlyAdapter draws it.
 */
public class WorkCommonlyBean {

    public static class DataBean {

        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
