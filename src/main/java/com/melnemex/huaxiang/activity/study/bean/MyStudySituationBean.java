/*
 * Carries a reply of status code, message and three counts of the user's tasks: learned, in
 * learning and not learned.
 */
package com.melnemex.huaxiang.activity.study.bean;

/**
 * Counts of the user's tasks by state.
 */
public class MyStudySituationBean {

    private int code;
    private String msg;
    /**
     * Null until set, so the counts are read as getData().getInLearning() after a null check.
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
         * Counts arrive as text, so they can be shown directly but must be parsed before any sum;
         * Integer.parseInt throws on null or non-digits.
         */
        private String alreadyLearnedTask;
        private String inLearning;
        private String notLearned;

        public String getAlreadyLearnedTask() {
            return alreadyLearnedTask;
        }

        public void setAlreadyLearnedTask(String alreadyLearnedTask) {
            this.alreadyLearnedTask = alreadyLearnedTask;
        }

        public String getInLearning() {
            return inLearning;
        }

        public void setInLearning(String inLearning) {
            this.inLearning = inLearning;
        }

        public String getNotLearned() {
            return notLearned;
        }

        public void setNotLearned(String notLearned) {
            this.notLearned = notLearned;
        }
    }
}
