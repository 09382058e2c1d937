/*
 * Holds the reply for one study document: code and msg around a DataBean with its title, label
 * names, team, author nickName and avatar, time, content and two member lists. ReadUserVosBean
 * extends UnreadUserBean without adding fields, so both lists carry the same id, userName and
 * avatar for each member. Code can therefore treat an entry from either list as an UnreadUserBean.
 */
package com.melnemex.huaxiang.bean;

import java.util.List;

/**
 * A study document with its labels and the team members who have and have not read it.
 */
public class ArticleDetailsBean {

    /**
     * An int, so it reads 0 until it is set.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        /**
         * A list of plain label strings, not objects. It is null when the reply has none, so a
         * caller joining the labels must check for null first.
         */
        private List<String> labelName;
        private String teamId;
        private String teamName;
        private String nickName;
        private String avatar;
        /**
         * Kept as text, and no date parsing happens here.
         */
        private String createTime;
        private String content;
        /**
         * Read and unread members come in separate lists. The getters return the lists themselves,
         * so their sizes give the read and unread counts directly.
         */
        private List<UnreadUserBean> unreadUsers;
        private List<ReadUserVosBean> readUserVos;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getLabelName() {
            return labelName;
        }

        public void setLabelName(List<String> labelName) {
            this.labelName = labelName;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<UnreadUserBean> getUnreadUsers() {
            return unreadUsers;
        }

        public void setUnreadUsers(List<UnreadUserBean> unreadUsers) {
            this.unreadUsers = unreadUsers;
        }

        public List<ReadUserVosBean> getReadUserVos() {
            return readUserVos;
        }

        public void setReadUserVos(List<ReadUserVosBean> readUserVos) {
            this.readUserVos = readUserVos;
        }

        /**
         * Base of both member lists, so a field added here also appears on ReadUserVosBean.
         */
        public static class UnreadUserBean {

            /**
             * The member's id is named id here, where the notice beans use userId.
             */
            private String id;
            private String userName;
            private String avatar;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * A member who has read the document.
         */
        public static class ReadUserVosBean extends UnreadUserBean {
        }
    }
}
