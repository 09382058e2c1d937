/*
 * Maps a paged reply onto data.records, with one RecordsBean per friend and plain getters and
 * setters for a JSON mapper to fill. The friend flag and mSelectedType sit side by side on each
 * record. The server sends the flag, while the selection is set on the app side.
 */
package com.melnemex.huaxiang.activity.team.bean;

import java.io.Serializable;
import java.util.List;

/** A page of the user's friends for inviting into a team (/group/getFriendByGroup): friend "1" is already a member; mSelectedType is the picker's own state. */
public class AddMemberByFriendBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The list stays null, not empty, when the reply has no records field.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Only RecordsBean is Serializable; DataBean and the outer class are not. A single record
         * can therefore travel as an Intent extra, but a whole page cannot.
         */
        public static class RecordsBean implements Serializable {
            private String friendId;
            private String name;
            private String avatar;
            private String type;
            private String friend;
            private String mSelectedType;

            public String getFriendId() {
                return friendId;
            }

            public void setFriendId(String friendId) {
                this.friendId = friendId;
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

            public String getFriend() {
                return friend;
            }

            public void setFriend(String friend) {
                this.friend = friend;
            }

            /**
             * The accessors keep the field's m prefix, as getmSelectedType and setmSelectedType,
             * and callers must use these names as written.
             */
            public String getmSelectedType() {
                return mSelectedType;
            }

            public void setmSelectedType(String mSelectedType) {
                this.mSelectedType = mSelectedType;
            }
        }
    }
}
