/*
 * Holds a comment-detail response: an envelope with a code, a message and one DataBean describing
 * the comment and its replies. Several DataBean fields (commentId and the three respondent fields)
 * are typed Object, so their runtime type is whatever the setter received, and callers must check
 * before casting. The reply type, ReplyListBean, mirrors a full comment with string ids, an int
 * like count, its own respondent, superior-content and top-level fields, and an untyped nested
 * replyList. All types are plain holders with no logic; unset references stay null and ints stay
 * 0.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope does not implement Serializable, while both DataBean and ReplyListBean do.
 */
public class CommentDetailBean {

    private String code;
    /**
     * data is null until setData is called; callers must check it before reading comment fields.
     */
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Top-level comment of a detail response. It has no superiorContent or topLevelCommentId
     * fields; those exist only on its replies.
     */
    public static class DataBean implements Serializable {

        private String articleId;
        /**
         * commentId is declared Object, while ReplyListBean holds the same field as a String.
         * Check it with instanceof before casting. String.valueOf turns it into text, but a null
         * value becomes the four-letter string "null".
         */
        private Object commentId;
        private String commentUserAvatar;
        private String commentUserId;
        private String commentUserName;
        private String content;
        private String createTime;
        /**
         * goodQuantity is a primitive int, so a comment whose count was never set reads as 0.
         */
        private int goodQuantity;
        private String goodState;
        private String id;
        private String ip;
        private String ipLocation;
        /**
         * Typed list of replies. Each reply carries its own replyList, giving a second level of
         * nesting that is no longer typed.
         */
        private List<ReplyListBean> replyList;
        /**
         * respondentAvatar, respondentId and respondentName are Object, so any value or null can
         * sit here. Casting one to String without a check throws ClassCastException if another
         * type was stored.
         */
        private Object respondentAvatar;
        private Object respondentId;
        private Object respondentName;
        private String type;

        public String getArticleId() {
            return articleId;
        }

        public Object getCommentId() {
            return commentId;
        }

        public String getCommentUserAvatar() {
            return commentUserAvatar;
        }

        public String getCommentUserId() {
            return commentUserId;
        }

        public String getCommentUserName() {
            return commentUserName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getGoodQuantity() {
            return goodQuantity;
        }

        public String getGoodState() {
            return goodState;
        }

        public String getId() {
            return id;
        }

        public String getIp() {
            return ip;
        }

        public String getIpLocation() {
            return ipLocation;
        }

        /**
         * Returns the stored list, not a copy. Changes made through it alter this bean's replies.
         */
        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public Object getRespondentAvatar() {
            return respondentAvatar;
        }

        public Object getRespondentId() {
            return respondentId;
        }

        public Object getRespondentName() {
            return respondentName;
        }

        public String getType() {
            return type;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        /**
         * Accepts any Object, so a number, map or string can all be stored. getCommentId hands
         * back exactly that object unchanged.
         */
        public void setCommentId(Object commentId) {
            this.commentId = commentId;
        }

        public void setCommentUserAvatar(String commentUserAvatar) {
            this.commentUserAvatar = commentUserAvatar;
        }

        public void setCommentUserId(String commentUserId) {
            this.commentUserId = commentUserId;
        }

        public void setCommentUserName(String commentUserName) {
            this.commentUserName = commentUserName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setGoodQuantity(int goodQuantity) {
            this.goodQuantity = goodQuantity;
        }

        public void setGoodState(String goodState) {
            this.goodState = goodState;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setIpLocation(String ipLocation) {
            this.ipLocation = ipLocation;
        }

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        public void setRespondentAvatar(Object respondentAvatar) {
            this.respondentAvatar = respondentAvatar;
        }

        public void setRespondentId(Object respondentId) {
            this.respondentId = respondentId;
        }

        public void setRespondentName(Object respondentName) {
            this.respondentName = respondentName;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * One reply. It has the same fields as CommentBean.DataBean except commentQuantity, and
         * its like count is an int, unlike CommentBean's reply type.
         */
        public static class ReplyListBean implements Serializable {

            private String articleId;
            /**
             * commentId is a String here but Object on the enclosing DataBean. Copying a value
             * between the two needs a cast or a String.valueOf conversion.
             */
            private String commentId;
            private String commentUserAvatar;
            private String commentUserId;
            private String commentUserName;
            private String content;
            private String createTime;
            /**
             * An int, so an unset reply count reads as 0 rather than null.
             */
            private int goodQuantity;
            private String goodState;
            private String id;
            private String ip;
            private String ipLocation;
            /**
             * replyList is a List<?>, so its elements come back as Object. Callers must cast each
             * element, and nothing here says what type they are.
             */
            private List<?> replyList;
            private String respondentAvatar;
            private String respondentId;
            private String respondentName;
            private String superiorContent;
            private String topLevelCommentId;
            private String type;

            public String getArticleId() {
                return articleId;
            }

            public String getCommentId() {
                return commentId;
            }

            public String getCommentUserAvatar() {
                return commentUserAvatar;
            }

            public String getCommentUserId() {
                return commentUserId;
            }

            public String getCommentUserName() {
                return commentUserName;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getGoodQuantity() {
                return goodQuantity;
            }

            public String getGoodState() {
                return goodState;
            }

            public String getId() {
                return id;
            }

            public String getIp() {
                return ip;
            }

            public String getIpLocation() {
                return ipLocation;
            }

            /**
             * Because the result is List<?>, nothing except null can be added through it without
             * an unchecked cast. Reads yield Object.
             */
            public List<?> getReplyList() {
                return replyList;
            }

            public String getRespondentAvatar() {
                return respondentAvatar;
            }

            public String getRespondentId() {
                return respondentId;
            }

            public String getRespondentName() {
                return respondentName;
            }

            /**
             * superiorContent and topLevelCommentId exist on replies only. The enclosing DataBean
             * has neither, so code reading them must start from a reply.
             */
            public String getSuperiorContent() {
                return superiorContent;
            }

            public String getTopLevelCommentId() {
                return topLevelCommentId;
            }

            public String getType() {
                return type;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public void setCommentUserAvatar(String commentUserAvatar) {
                this.commentUserAvatar = commentUserAvatar;
            }

            public void setCommentUserId(String commentUserId) {
                this.commentUserId = commentUserId;
            }

            public void setCommentUserName(String commentUserName) {
                this.commentUserName = commentUserName;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setGoodQuantity(int goodQuantity) {
                this.goodQuantity = goodQuantity;
            }

            public void setGoodState(String goodState) {
                this.goodState = goodState;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public void setIpLocation(String ipLocation) {
                this.ipLocation = ipLocation;
            }

            public void setReplyList(List<?> replyList) {
                this.replyList = replyList;
            }

            public void setRespondentAvatar(String respondentAvatar) {
                this.respondentAvatar = respondentAvatar;
            }

            public void setRespondentId(String respondentId) {
                this.respondentId = respondentId;
            }

            public void setRespondentName(String respondentName) {
                this.respondentName = respondentName;
            }

            public void setSuperiorContent(String superiorContent) {
                this.superiorContent = superiorContent;
            }

            public void setTopLevelCommentId(String topLevelCommentId) {
                this.topLevelCommentId = topLevelCommentId;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
