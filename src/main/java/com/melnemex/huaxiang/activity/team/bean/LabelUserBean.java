/*
 * Holds one reply for a team's members and their posts: a String code, a message, and a DataBean
 * of a total plus one page of RecordsBean rows, each row listing its PostListBean entries. The
 * classes only store and return references, so unset fields read as null, or as 0 for total. Of
 * the nested types only PostListBean is Serializable, so single post entries, but not whole
 * records or pages, can go through Java serialization.
 */
package com.melnemex.huaxiang.activity.team.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a team's members with the posts each holds.
 */
public class LabelUserBean {

    /**
     * A String here, unlike the int code of InviteUserBean and MembersBean, so success checks
     * compare text rather than numbers.
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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
         * Not tied to records, so it may exceed the number of rows on the page held.
         */
        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private String userId;
            private String name;
            private String avatar;
            /**
             * Null when unset and possibly empty, so a reader handles both cases before taking an
             * entry.
             */
            private List<PostListBean> postList;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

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

            public List<PostListBean> getPostList() {
                return postList;
            }

            public void setPostList(List<PostListBean> postList) {
                this.postList = postList;
            }

            /**
             * Serializable while its enclosing RecordsBean is not, so writing a whole RecordsBean
             * with Java serialization would throw NotSerializableException.
             */
            public static class PostListBean implements Serializable {

                private String postId;
                private String postName;

                public String getPostId() {
                    return postId;
                }

                public void setPostId(String postId) {
                    this.postId = postId;
                }

                public String getPostName() {
                    return postName;
                }

                public void setPostName(String postName) {
                    this.postName = postName;
                }
            }
        }
    }
}
