/*
 * Holds a group chat's detail reply: code and msg plus a DataBean of the group's name, owner ids,
 * team, latest announcement and file root, with its members in userVos. UserVosBean is
 * Serializable and is the base of AdministratorBean.DataBean and ManageTransferBean.DataBean, so
 * those member rows inherit its fields and its serializability. Flags are strings compared by
 * value, and the member list is handed out as the stored object.
 */
package com.melnemex.huaxiang.im.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group chat's details and members.
 */
public class GroupInfoBean {

    /**
     * Primitive, so 0 when absent.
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

    public static class DataBean {

        private String id;
        private String name;
        private String headPortrait;
        /**
         * The creator and the leader are separate ids, and the bean lets them differ, so owner
         * checks should read the one they mean.
         */
        private String createUserId;
        private String groupLeaderId;
        /** The team of a team group, else blank. */
        private String teamId;
        /**
         * Only meaningful when teamId is set; checking whether teamId is blank tells a team group
         * from a plain one.
         */
        private String teamName;
        /** Latest announcement. */
        private String notice;
        /**
         * Pairs with notice and noticeRead; all three are strings about the same latest
         * announcement.
         */
        private String noticeId;
        /** "0" when the user has not read the latest announcement. */
        private String noticeRead;
        /** Root folder of the group's files. */
        private String folderId;
        /**
         * The getter returns this list itself, so sorting or removing members from it changes the
         * bean.
         */
        private List<UserVosBean> userVos;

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

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getGroupLeaderId() {
            return groupLeaderId;
        }

        public void setGroupLeaderId(String groupLeaderId) {
            this.groupLeaderId = groupLeaderId;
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

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }

        public String getNoticeRead() {
            return noticeRead;
        }

        public void setNoticeRead(String noticeRead) {
            this.noticeRead = noticeRead;
        }

        public String getFolderId() {
            return folderId;
        }

        public void setFolderId(String folderId) {
            this.folderId = folderId;
        }

        public List<UserVosBean> getUserVos() {
            return userVos;
        }

        public void setUserVos(List<UserVosBean> userVos) {
            this.userVos = userVos;
        }

        public static class UserVosBean implements Serializable {

            /**
             * These fields are shared with every subclass, since the AdministratorBean and
             * ManageTransferBean rows extend this class.
             */
            private String userId;
            private String nickName;
            private String avatar;
            /** "1" muted, "0" not. */
            private String ban;
            /** Client-side state of the mute manager: "0", "1" or "2". */
            private String mStatus;
            /** Ticked in a picker; kept on the client only. */
            private boolean selected;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * Use "1".equals(getBan()) so a missing flag counts as not muted.
             */
            public String getBan() {
                return ban;
            }

            public void setBan(String ban) {
                this.ban = ban;
            }

            /**
             * The getter keeps the m prefix; the value is a string, so test it with equals against
             * "0", "1" or "2".
             */
            public String getmStatus() {
                return mStatus;
            }

            public void setmStatus(String mStatus) {
                this.mStatus = mStatus;
            }

            /**
             * Starts false on each new object, including rows built for a fresh reply; Java
             * serialization keeps its value because the field is not transient.
             */
            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
