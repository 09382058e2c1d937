/*
 * One row of the app's own chat list (MessageAdapter): the message, the row type that picks its
 * layout, the sender's avatar and name when known, and whether its voice is playing.
 */
package com.melnemex.huaxiang.im.im_chat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.rong.imlib.model.Message;

public class ChatListBean implements MultiItemEntity {
    private int type;
    private String avatar;
    private String name;
    private Message msg;
    private boolean play;

    public ChatListBean(int type, String avatar, String name, Message msg) {
        this.type = type;
        this.avatar = avatar;
        this.name = name;
        this.msg = msg;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public Message getMsg() {
        return msg;
    }

    public void setMsg(Message msg) {
        this.msg = msg;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
