/*
 * Holds a recommendation list response: an envelope with a code and message, and a DataBean with a
 * page count and a list of RecordsBean records. Each record implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so a multi-item adapter calls getItemType on it to choose a
 * layout from the article type and the cover. Records also carry a local isSelected flag that
 * starts false and changes only through setSelected. Everything else is a plain getter or setter
 * with no checks.
 */
package com.melnemex.huaxiang.activity.study.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melnemex.huaxiang.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 推荐我的实体类
 */

public class RecommendMeListBean {

    private String code;
    /**
     * data is null until setData runs, so reading records needs a null check first.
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

    public static class DataBean implements Serializable {

        /**
         * pages is the only paging value kept; no current page or total is stored. A caller that
         * compares a page number against pages must keep its own counter.
         */
        private int pages;
        /**
         * records is null when never set. The list is returned by reference, so changes through
         * getRecords alter this bean.
         */
        private List<RecordsBean> records;


        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }


        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }


        /**
         * One recommended item, both Serializable and an adapter entity. Its layout choice depends
         * only on articleType and cover.
         */
        public static class RecordsBean implements Serializable, MultiItemEntity {

            private String articleId;
            private String articleType;
            private String avatar;
            private String cover;  //封面
            private String createBy;
            private String createTime;
            private String id;
            /**
             * inputTime and inputTimeStr are independent strings; nothing here derives one from
             * the other.
             */
            private String inputTime;
            private String inputTimeStr;
            private String nickName;
            /**
             * recommendUserId and recommendedUserId differ by one letter but are separate fields
             * with separate getters and setters. Swapping the getters silently reads the wrong id.
             */
            private String recommendUserId;
            private String recommendedUserId;  // 被推荐人id
            private String source;
            private String teamId;
            private String teamName;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            /**
             * Explicitly initialised to false, so every new record starts unselected. In this
             * class only setSelected changes it.
             */
            private boolean isSelected = false;

            private String title;

            public String getArticleId() {
                return articleId;
            }

            public String getArticleType() {
                return articleType;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCover() {
                return cover;
            }

            public String getCreateBy() {
                return createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            public String getInputTime() {
                return inputTime;
            }

            public String getInputTimeStr() {
                return inputTimeStr;
            }

            // articleType "2" -> 3; otherwise 1 without a cover, 2 with one
            @Override
            public int getItemType() {

                // articleType must be non-null, because equals is called on it and a null value
                // throws NullPointerException when the adapter asks for the type. The type test
                // runs first, so a "2" record never reaches the cover test. Examples: articleType
                // "2" gives 3 whatever the cover. articleType "1" gives 1 if
                // StringUtil.isSpace(cover) is true, otherwise 2.
                return articleType.equals("2") ? 3 : StringUtil.isSpace(cover) ? 1 : 2;
            }

            public String getNickName() {
                return nickName;
            }

            public String getRecommendUserId() {
                return recommendUserId;
            }

            public String getRecommendedUserId() {
                return recommendedUserId;
            }

            public String getSource() {
                return source;
            }

            public String getTeamId() {
                return teamId;
            }

            public String getTeamName() {
                return teamName;
            }

            public String getTitle() {
                return title;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public void setArticleType(String articleType) {
                this.articleType = articleType;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInputTime(String inputTime) {
                this.inputTime = inputTime;
            }

            public void setInputTimeStr(String inputTimeStr) {
                this.inputTimeStr = inputTimeStr;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setRecommendUserId(String recommendUserId) {
                this.recommendUserId = recommendUserId;
            }

            public void setRecommendedUserId(String recommendedUserId) {
                this.recommendedUserId = recommendedUserId;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
