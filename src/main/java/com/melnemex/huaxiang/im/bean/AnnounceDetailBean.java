/*
 * Carries one announcement's detail reply: its DataBean inherits every list-row field from
 * GroupAnnounceListBean's RecordsBean and adds the author id and four user lists. CommentBean,
 * ReadUserVoBean and UnreadListBean all extend FabulousUserBean, so each has userName and avatar,
 * and one row shape can show likers, readers and non-readers alike. The lists are null until set,
 * and the getters return the stored list itself.
 */
package com.melnemex.huaxiang.im.bean;

import java.util.List;

/**
 * One group announcement with its comments, the users who liked it, and who has and has not read it.
 */
public class AnnounceDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The announcement as a list row has it, with its author's id and the lists. */
    public static class DataBean extends GroupAnnounceListBean.DataBean.RecordsBean {

        /**
         * An id beside the inherited createUserName, so identity checks can use this rather than a
         * name two users might share.
         */
        private String createUserId;
        /**
         * Each CommentBean holds the commenter's userName and avatar from FabulousUserBean plus
         * its own userId, content and createTime.
         */
        private List<CommentBean> comment;
        private List<FabulousUserBean> fabulousUser;
        /**
         * Readers and non-readers come as two lists; the inherited read flag and readUserNumber
         * describe the same reads, and nothing in this class keeps them in step.
         */
        private List<ReadUserVoBean> readUserVo;
        private List<UnreadListBean> unreadList;

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        public List<FabulousUserBean> getFabulousUser() {
            return fabulousUser;
        }

        public void setFabulousUser(List<FabulousUserBean> fabulousUser) {
            this.fabulousUser = fabulousUser;
        }

        public List<ReadUserVoBean> getReadUserVo() {
            return readUserVo;
        }

        public void setReadUserVo(List<ReadUserVoBean> readUserVo) {
            this.readUserVo = readUserVo;
        }

        public List<UnreadListBean> getUnreadList() {
            return unreadList;
        }

        public void setUnreadList(List<UnreadListBean> unreadList) {
            this.unreadList = unreadList;
        }

        /** A comment, by a user in the likers' shape. */
        public static class CommentBean extends FabulousUserBean {

            /**
             * Only comments carry a userId; likers, readers and non-readers have just a name and
             * avatar.
             */
            private String userId;
            private String content;
            private String createTime;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Base shape for every user list here; of its subclasses, only CommentBean adds fields.
         */
        public static class FabulousUserBean {

            private String userName;
            private String avatar;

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

        /** A reader, in the likers' shape. */
        public static class ReadUserVoBean extends FabulousUserBean {
        }

        /** A member who has not read it, in the likers' shape. */
        public static class UnreadListBean extends FabulousUserBean {
        }
    }
}
