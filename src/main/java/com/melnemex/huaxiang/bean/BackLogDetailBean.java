/*
 * Holds the current state of a single to-do, wrapped in the same code, msg and data reply as the
 * list beans. Its DataBean keeps only the key and handleResult, so whether a to-do still waits can
 * be read without the full list.
 */
package com.melnemex.huaxiang.bean;

/**
 * One to-do, as it stands now.
 */
public class BackLogDetailBean {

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

        private String todoId;
        /** "1" while it waits for the user */
        private String handleResult;

        public String getTodoId() {
            return todoId;
        }

        public void setTodoId(String todoId) {
            this.todoId = todoId;
        }

        public String getHandleResult() {
            return handleResult;
        }

        public void setHandleResult(String handleResult) {
            this.handleResult = handleResult;
        }
    }
}
