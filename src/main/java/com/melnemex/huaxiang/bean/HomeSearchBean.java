/*
 * Holds one search's hits grouped by kind. DataBean keeps five separate lists, for notices,
 * to-dos, friends, group chats and cloud disk files, each with its own record type. The lists are
 * independent, so any of them may be empty or null while others have hits, and their sizes need
 * not match. Records keep names, times and ids as text. The to-do record shares several key names
 * with BackLogBean's records, but it keeps its text and time in name and time rather than title
 * and createTime.
 */
package com.melnemex.huaxiang.bean;

import java.util.List;

/**
 * What one search over the user's notices, to-dos, friends, group chats and cloud disk found.
 */
public class HomeSearchBean {

    /**
     * Status number of the reply; nothing here compares it.
     */
    private int code;
    private String msg;
    /**
     * Null when the reply holds no data; check it before reading any list.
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
         * Notice hits; may be null or empty regardless of what the other lists hold.
         */
        private List<NoticeBean> notice;
        private List<TodoBean> todo;
        /**
         * Friend hits use FriendBean, which has an avatar, unlike notice and to-do hits.
         */
        private List<FriendBean> friend;
        private List<GroupBean> group;
        private List<CloudDiskBean> cloudDisk;

        public List<NoticeBean> getNotice() {
            return notice;
        }

        public void setNotice(List<NoticeBean> notice) {
            this.notice = notice;
        }

        public List<TodoBean> getTodo() {
            return todo;
        }

        public void setTodo(List<TodoBean> todo) {
            this.todo = todo;
        }

        public List<FriendBean> getFriend() {
            return friend;
        }

        public void setFriend(List<FriendBean> friend) {
            this.friend = friend;
        }

        public List<GroupBean> getGroup() {
            return group;
        }

        public void setGroup(List<GroupBean> group) {
            this.group = group;
        }

        public List<CloudDiskBean> getCloudDisk() {
            return cloudDisk;
        }

        public void setCloudDisk(List<CloudDiskBean> cloudDisk) {
            this.cloudDisk = cloudDisk;
        }

        /**
         * A notice hit: id, name, time as text with no parsing here, and teamName.
         */
        public static class NoticeBean {

            private String id;
            private String name;
            private String time;
            private String teamName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }
        }

        public static class TodoBean {

            private String id;
            private String todoId;
            private String name;
            private String time;
            private String teamId;
            private String teamName;
            private String entityId;
            private String dataId;
            private String todoType;
            /**
             * Kept as text, like the same field in BackLogBean, where "1" marks a to-do still
             * waiting for the user.
             */
            private String handleResult;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTodoId() {
                return todoId;
            }

            public void setTodoId(String todoId) {
                this.todoId = todoId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTeamId() {
                return teamId;
            }

            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public String getEntityId() {
                return entityId;
            }

            public void setEntityId(String entityId) {
                this.entityId = entityId;
            }

            public String getDataId() {
                return dataId;
            }

            public void setDataId(String dataId) {
                this.dataId = dataId;
            }

            public String getTodoType() {
                return todoType;
            }

            public void setTodoType(String todoType) {
                this.todoType = todoType;
            }

            public String getHandleResult() {
                return handleResult;
            }

            public void setHandleResult(String handleResult) {
                this.handleResult = handleResult;
            }
        }

        /**
         * A person hit; type is text, so compare it with "1", "2" or "3" as strings, not as
         * numbers.
         */
        public static class FriendBean {

            private String id;
            private String name;
            private String avatar;
            /** "1" a friend, "2" a group chat member, "3" both */
            private String type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * A group chat hit with only id, name and avatar; unlike ConversationUserInfoBean's
         * entries, it has no type field.
         */
        public static class GroupBean {

            private String id;
            private String name;
            private String avatar;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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
        }

        /**
         * A cloud disk hit. size is text, not a number, so any arithmetic on it needs a parse that
         * can fail.
         */
        public static class CloudDiskBean {

            /**
             * The key here is documentId, not id; it is the only record in this class named that
             * way.
             */
            private String documentId;
            private String parent;
            private String name;
            private String type;
            private String size;

            public String getDocumentId() {
                return documentId;
            }

            public void setDocumentId(String documentId) {
                this.documentId = documentId;
            }

            public String getParent() {
                return parent;
            }

            public void setParent(String parent) {
                this.parent = parent;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }
        }
    }
}
