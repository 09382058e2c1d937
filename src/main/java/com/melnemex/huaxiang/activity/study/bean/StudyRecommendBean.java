/*
 * Carries a reply of status code, message and a page of think-tank records. Each record holds
 * display fields, four counts, the user's like and collection states as ints, a shelf state and a
 * selection mark used only on the client. getItemType maps each record to one of three row
 * layouts. Records are Serializable, so one can be handed to another screen in a Bundle.
 */
package com.melnemex.huaxiang.activity.study.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melnemex.huaxiang.utils.StringUtil;
import java.io.Serializable;
import java.util.List;

/**
 * One page of think-tank articles and videos, with the signed-in user's like and collection state.
 */
public class StudyRecommendBean {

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

        /**
         * Null until set; one page only, with no total or page number here.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Serializable works because every field is a String or an int.
         */
        public static class RecordsBean implements Serializable, MultiItemEntity {

            private String id;
            private String title;
            /**
             * Only "2" is tested, by getItemType, to mark a video; all other values are treated
             * alike.
             */
            private String articleType;
            private String cover;
            private String source;
            private String inputTimeStr;
            /**
             * All four counts are ints, 0 until set.
             */
            private int playQuantity;
            private int goodQuantity;
            private int collectionQuantity;
            private int forwardQuantity;
            /**
             * goodState and collectionState are ints here, unlike the string goodState of the
             * comment records, so compare them with == rather than equals.
             */
            private int goodState;
            private int collectionState;
            /** "1" on the shelf, "2" taken down. */
            private String state;
            /** Pick mode of the list: 0 none, 1 not picked, 2 picked; kept on the client only. */
            private int selectedStatus;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getArticleType() {
                return articleType;
            }

            public void setArticleType(String articleType) {
                this.articleType = articleType;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getInputTimeStr() {
                return inputTimeStr;
            }

            public void setInputTimeStr(String inputTimeStr) {
                this.inputTimeStr = inputTimeStr;
            }

            public int getPlayQuantity() {
                return playQuantity;
            }

            public void setPlayQuantity(int playQuantity) {
                this.playQuantity = playQuantity;
            }

            public int getGoodQuantity() {
                return goodQuantity;
            }

            public void setGoodQuantity(int goodQuantity) {
                this.goodQuantity = goodQuantity;
            }

            public int getCollectionQuantity() {
                return collectionQuantity;
            }

            public void setCollectionQuantity(int collectionQuantity) {
                this.collectionQuantity = collectionQuantity;
            }

            public int getForwardQuantity() {
                return forwardQuantity;
            }

            public void setForwardQuantity(int forwardQuantity) {
                this.forwardQuantity = forwardQuantity;
            }

            public int getGoodState() {
                return goodState;
            }

            /**
             * Stored as given; the matching goodQuantity is not changed with it.
             */
            public void setGoodState(int goodState) {
                this.goodState = goodState;
            }

            public int getCollectionState() {
                return collectionState;
            }

            public void setCollectionState(int collectionState) {
                this.collectionState = collectionState;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                // Only stores the code; nothing here hides a record that is taken down.
                this.state = state;
            }

            public int getSelectedStatus() {
                return selectedStatus;
            }

            /**
             * Values outside 0 to 2 are kept as given; nothing here checks the range.
             */
            public void setSelectedStatus(int selectedStatus) {
                this.selectedStatus = selectedStatus;
            }

    /** 3 for a video (articleType "2"), else 1 without a cover and 2 with one. */
    @Override
    public int getItemType() {
        // Same rule as the study detail records. Example: articleType "2" gives 3 even with a
        // cover; articleType "1" gives 2 when StringUtil.isSpace(cover) is false and 1 when it is
        // true; a null articleType is not "2" and goes to the cover test.
        return "2".equals(articleType) ? 3 : StringUtil.isSpace(cover) ? 1 : 2;
    }
        }
    }
}
