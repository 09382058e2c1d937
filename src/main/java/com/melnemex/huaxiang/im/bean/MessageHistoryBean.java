/*
 * Wraps one Rong IM Message and turns its object name into an int item type for a multi-type list,
 * so each message kind gets its own row layout. The type is recomputed from msg on every
 * getItemType call, so setMsg must run before the adapter reads it.
 */
package com.melnemex.huaxiang.im.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.rong.imlib.model.Message;

import java.io.Serializable;

public class MessageHistoryBean implements Serializable, MultiItemEntity {

    private Message msg;

    @Override
    public int getItemType() {
        // msg must be set: a null msg throws NullPointerException here, and a null object name
        // throws when the switch runs.
        String code = msg.getObjectName();
        int position = 0;
        switch (code) {
            case "RC:TxtMsg":
                position = 1;
                break;
            case "RC:HQVCMsg":
                position = 2;
                break;
            case "RC:ImgMsg":
                position = 3;
                break;
            case "RC:GIFMsg":
                position = 4;
                break;
            case "RC:FileMsg":
                position = 5;
                break;
            case "RC:SightMsg":
                position = 6;
                break;
            case "RC:ReferenceMsg":
                position = 7;
                break;
            case "RC:CombineMsg":
                //转发
                position = 8;
                break;
            case "RC:ArticleMsg":
                position = 9;
                break;
            case "RC:ImgTextMsg":
                //图文消息
                position = 10;
                break;
            case "app:card":
                //名片
                position = 11;
                break;
            case "app:approval_result":
                //审批结果
                position = 12;
                break;
            case "app:app:approve":
                //审批类型
                position = 13;
                break;
            case "app:clouddisk":
                //云盘通知
                position = 14;
                break;
            // Listed names map to 1 through 14, such as "RC:ImgMsg" to 3 and "app:card" to 11. Any
            // other object name falls back to 0.
            default:
                position = 0;
                break;
        }
        return position;
    }

    public Message getMsg() {
        return msg;
    }

    public void setMsg(Message msg) {
        this.msg = msg;
    }
}
