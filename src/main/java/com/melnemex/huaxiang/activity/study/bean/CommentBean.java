/*
 * Holds one comment response as three nested levels: an envelope with a string code and message,
 * one DataBean for a single comment, and that comment's replies as a list of ReplyListBean.
 * Readers go from the envelope to getData(), then to getReplyList(), then to each reply, and any
 * of these can be null. Every level is a mutable holder with paired getters and setters and no
 * logic. Nothing is validated or defaulted: object fields stay null and int counters stay 0 until
 * a setter assigns them.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested DataBean and ReplyListBean implement Serializable; the envelope itself does not.
 */
public class CommentBean {

    /**
     * code is kept as a String, so a status check must use equals rather than ==. It is null when
     * setCode was never called.
     */
    private String code;
    /**
     * data is null until setData runs, so check it before reading any comment field through
     * getData().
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
     * One comment. Its identifiers (id, articleId, commentId, commentUserId, respondentId,
     * topLevelCommentId) are all Strings held exactly as set. No link between them is checked
     * here.
     */
    public static class DataBean implements Serializable {

        private String articleId;
        private String commentId;
        /**
         * commentQuantity and goodQuantity are primitive ints. An unset counter therefore reads as
         * 0, and a missing count cannot be told apart from a real zero.
         */
        private int commentQuantity;
        private String commentUserAvatar;
        private String commentUserId;
        private String commentUserName;
        private String content;
        private String createTime;
        private int goodQuantity;
        /**
         * goodState is a String, not a boolean. This class attaches no meaning to its values;
         * callers compare the text themselves.
         */
        private String goodState;
        private String id;
        private String ip;
        private String ipLocation;
        /**
         * replyList is null when never set. An empty list and a null list are distinct states, so
         * callers iterating it need a null check.
         */
        private List<ReplyListBean> replyList;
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

        public int getCommentQuantity() {
            return commentQuantity;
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
         * Returns the stored list itself, not a copy. Adding or removing replies through the
         * result changes this bean's contents.
         */
        public List<ReplyListBean> getReplyList() {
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

        public void setCommentQuantity(int commentQuantity) {
            this.commentQuantity = commentQuantity;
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

        /**
         * Stores the caller's list reference as is. Later changes the caller makes to that list
         * show up through getReplyList.
         */
        public void setReplyList(List<ReplyListBean> replyList) {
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

        /**
         * One reply. Compared with DataBean it has no avatar, no commentQuantity, no
         * superiorContent, no topLevelCommentId and no nested reply list. It also stores
         * goodQuantity with a different type.
         */
        public static class ReplyListBean implements Serializable {

            private String articleId;
            private String commentId;
            private String commentUserId;
            private String commentUserName;
            private String content;
            private String createTime;
            /**
             * goodQuantity is a String here but an int in DataBean. Code that compares a reply's
             * likes with its parent comment must parse it first, e.g. Integer.parseInt("5") gives
             * 5. A null or non-numeric value makes that parse throw NumberFormatException.
             */
            private String goodQuantity;
            private String id;
            private String ip;
            private String ipLocation;
            private String respondentId;
            private String respondentName;
            private String type;

            public String getArticleId() {
                return articleId;
            }

            public String getCommentId() {
                return commentId;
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

            /**
             * Returns the raw text, so a caller displaying a count gets exactly what
             * setGoodQuantity stored, including null.
             */
            public String getGoodQuantity() {
                return goodQuantity;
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

            public String getRespondentId() {
                return respondentId;
            }

            public String getRespondentName() {
                return respondentName;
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

            public void setGoodQuantity(String goodQuantity) {
                this.goodQuantity = goodQuantity;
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

            public void setRespondentId(String respondentId) {
                this.respondentId = respondentId;
            }

            public void setRespondentName(String respondentName) {
                this.respondentName = respondentName;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
