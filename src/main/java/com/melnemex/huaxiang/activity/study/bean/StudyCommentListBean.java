/*
 * Carries a reply of status code, message and one page of comments. Each record has the comment's
 * id, target id and type, text, author, time, place, like count, the user's like state and a reply
 * count. Counts are ints that default to 0, while the like state is a string code.
 */
package com.melnemex.huaxiang.activity.study.bean;

import java.util.List;

/**
 * One page of the comments on a study article or attachment.
 */
public class StudyCommentListBean {

    private int code;
    private String msg;
    /**
     * Null until set; the comments sit at data.records.
     */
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

        /**
         * One page only; nothing here carries a total or a page number.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private String id;
            /**
             * articleId names what was commented on; type is a string whose values nothing here
             * defines.
             */
            private String articleId;
            private String type;
            private String content;
            /**
             * commentUserId identifies the author, apart from the display name in commentUserName.
             */
            private String commentUserId;
            private String commentUserName;
            private String commentUserAvatar;
            private String createTime;
            private String ipLocation;
            /**
             * setGoodQuantity and setGoodState change separately, so after a local like both must
             * be updated to keep the row consistent, for example state "0" to "1" with a count of
             * 4 becoming 5.
             */
            private int goodQuantity;
            /** "0" not liked by the user, "1" liked. */
            private String goodState;
            /** Number of replies. */
            private int commentQuantity;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getArticleId() {
                return articleId;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCommentUserId() {
                return commentUserId;
            }

            public void setCommentUserId(String commentUserId) {
                this.commentUserId = commentUserId;
            }

            public String getCommentUserName() {
                return commentUserName;
            }

            public void setCommentUserName(String commentUserName) {
                this.commentUserName = commentUserName;
            }

            public String getCommentUserAvatar() {
                return commentUserAvatar;
            }

            public void setCommentUserAvatar(String commentUserAvatar) {
                this.commentUserAvatar = commentUserAvatar;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getIpLocation() {
                return ipLocation;
            }

            public void setIpLocation(String ipLocation) {
                this.ipLocation = ipLocation;
            }

            public int getGoodQuantity() {
                return goodQuantity;
            }

            public void setGoodQuantity(int goodQuantity) {
                this.goodQuantity = goodQuantity;
            }

            /**
             * A string code here, while StudyRecommendBean keeps its goodState as an int, so
             * compare with "1".equals(getGoodState()); a null state then counts as not liked.
             */
            public String getGoodState() {
                return goodState;
            }

            public void setGoodState(String goodState) {
                this.goodState = goodState;
            }

            /**
             * Reply count only; the replies themselves are not in this record.
             */
            public int getCommentQuantity() {
                return commentQuantity;
            }

            public void setCommentQuantity(int commentQuantity) {
                this.commentQuantity = commentQuantity;
            }
        }
    }
}
