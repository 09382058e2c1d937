/*
 * Holds a page of message records as a code/msg envelope around a DataBean whose only content is a
 * list of RecordsBean. Each record describes one comment-related entry: the article it belongs to,
 * the commenting user, the respondent, the top-level comment it sits under, counts, like state and
 * a read marker. The classes only store and return values, and no field is derived, validated or
 * defaulted. Only the nested classes implement Serializable.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope type. code and msg are plain strings left for the caller to interpret.
 */
public class ThinkTankMsgBean {

    private String code;
    /**
     * Null until set, so callers need a null check before calling getRecords.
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

    public static class DataBean implements Serializable{
        /**
         * The getter and setter hand the same List object in and out, so edits through either side
         * change what this bean holds. The list stays null if never set, which is different from
         * an empty page.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One entry. It is Serializable like its parent, so the whole record list can be
         * serialized as long as the List implementation is serializable too.
         */
        public static class RecordsBean implements Serializable{

            /**
             * articleId, articleTitle and articleType identify the article the record points to.
             * Nothing here checks that they agree with each other.
             */
            private String articleId;
            private String articleTitle;
            private String articleType;
            /**
             * commentId, id and topLevelCommentId are separate string ids. This class keeps no
             * link between them, so callers must choose which one to use for a reply or a lookup.
             */
            private String commentId;
            /**
             * Quantities are strings here, while commentQuantity is an int in ThinkTankDetailBean.
             * Any numeric use needs parsing and must handle null.
             */
            private String commentQuantity;
            private String commentUserAvatar;
            private String commentUserId;
            private String commentUserName;
            private String content;
            private String createTime;
            private String goodQuantity;
            /**
             * Opaque string; nothing here maps it to a boolean.
             */
            private String goodState;
            private String id;
            private String ip;
            private String ipLocation;
            /**
             * This is a primitive int, so a record whose value was never set reads 0 and looks the
             * same as an explicit 0.
             */
            private int isRead;
            /**
             * The respondent fields describe a different user from the comment-user fields, and
             * either group may be null when not set.
             */
            private String respondentAvatar;
            private String respondentId;
            private String respondentName;
            private String topLevelCommentId;
            private String type;

            public String getArticleId() {
                return articleId;
            }

            public String getArticleTitle() {
                return articleTitle;
            }

            public String getArticleType() {
                return articleType;
            }

            public String getCommentId() {
                return commentId;
            }

            public String getCommentQuantity() {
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

            public String getGoodQuantity() {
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

            public int getIsRead() {
                return isRead;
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

            public String getTopLevelCommentId() {
                return topLevelCommentId;
            }

            public String getType() {
                return type;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public void setArticleTitle(String articleTitle) {
                this.articleTitle = articleTitle;
            }

            public void setArticleType(String articleType) {
                this.articleType = articleType;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public void setCommentQuantity(String commentQuantity) {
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

            public void setGoodQuantity(String goodQuantity) {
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

            public void setIsRead(int isRead) {
                this.isRead = isRead;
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

            public void setTopLevelCommentId(String topLevelCommentId) {
                this.topLevelCommentId = topLevelCommentId;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
