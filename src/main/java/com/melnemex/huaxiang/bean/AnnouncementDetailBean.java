/*
 * Holds the reply for a single notice: code and msg around a DataBean with the notice's text,
 * team, author, times and attachment fields, plus five member lists. UnreadListBean,
 * SysNoticeUserListVosBean and NoticeUserListBean add nothing to FabulousUserBean, so an entry in
 * any of those lists has the same userId, userName and avatar. CommentBean adds its own id, notice
 * id, text and time. The getters return the strings and lists unchanged, and nothing here parses
 * files or dates.
 */
package com.melnemex.huaxiang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One notice with its attachment, likes, comments, recipients and its read and unread members;\nstatus "0" when recalled, files the JSON text of its attachments (EnclosureBean list).
 */
public class AnnouncementDetailBean {

    /**
     * An int, so it reads 0 until it is set.
     */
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

    /**
     * Every field is a String or a List, and none is parsed or checked here, so status, the times
     * and fileSize stay as the text received.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String content;
        private String teamId;
        private String teamName;
        private String status;
        private String createUserId;
        private String userName;
        private String avatar;
        private String createTime;
        private String updateTime;
        /**
         * file, fileName and fileSize describe one attachment, while files holds the text of a
         * list of them. Both forms are kept side by side, and neither is derived from the other
         * here.
         */
        private String file;
        private String fileName;
        private String fileSize;
        private String files;
        /**
         * Each of the five lists is null until set. Its getter returns the same list instance, so
         * an adapter that edits a list edits this notice's data.
         */
        private List<FabulousUserBean> fabulousUser;
        private List<UnreadListBean> unreadList;
        private List<SysNoticeUserListVosBean> sysNoticeUserListVos;
        private List<NoticeUserListBean> noticeUserList;
        private List<CommentBean> comment;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        /**
         * Returns the raw text. Turning it into attachment objects is left to the caller, which
         * must also handle null.
         */
        public String getFiles() {
            return files;
        }

        public void setFiles(String files) {
            this.files = files;
        }

        public List<FabulousUserBean> getFabulousUser() {
            return fabulousUser;
        }

        public void setFabulousUser(List<FabulousUserBean> fabulousUser) {
            this.fabulousUser = fabulousUser;
        }

        public List<UnreadListBean> getUnreadList() {
            return unreadList;
        }

        public void setUnreadList(List<UnreadListBean> unreadList) {
            this.unreadList = unreadList;
        }

        public List<SysNoticeUserListVosBean> getSysNoticeUserListVos() {
            return sysNoticeUserListVos;
        }

        public void setSysNoticeUserListVos(List<SysNoticeUserListVosBean> sysNoticeUserListVos) {
            this.sysNoticeUserListVos = sysNoticeUserListVos;
        }

        public List<NoticeUserListBean> getNoticeUserList() {
            return noticeUserList;
        }

        public void setNoticeUserList(List<NoticeUserListBean> noticeUserList) {
            this.noticeUserList = noticeUserList;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        /** A member who has not read the notice yet. */
        public static class UnreadListBean extends FabulousUserBean {
        }

        /** A member who has read the notice. */
        public static class SysNoticeUserListVosBean extends FabulousUserBean {
        }

        /** A recipient of the notice. */
        public static class NoticeUserListBean extends FabulousUserBean {
        }

        /** A member named on the notice: here one who liked it. */
        public static class FabulousUserBean implements Serializable {

            /**
             * These three fields are shared by every member list of the notice and by comments,
             * because all of those classes extend this one. A field added or renamed here changes
             * all of them. Because this class is Serializable, every subclass is too, so an entry
             * from any list can be passed in a Bundle or an Intent extra.
             */
            private String userId;
            private String userName;
            private String avatar;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /** A member's comment on the notice. */
        public static class CommentBean extends FabulousUserBean {

            /**
             * This id is the comment's own id, separate from the inherited userId, which names its
             * author. noticeId ties the comment to its notice.
             */
            private String id;
            private String noticeId;
            private String content;
            /**
             * The field name keeps its underscore, so its accessors are getCreate_time and
             * setCreate_time, unlike createTime on the notice itself.
             */
            private String create_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNoticeId() {
                return noticeId;
            }

            public void setNoticeId(String noticeId) {
                this.noticeId = noticeId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
