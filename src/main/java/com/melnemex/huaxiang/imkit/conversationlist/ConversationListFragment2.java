package com.melnemex.huaxiang.imkit.conversationlist;

import io.rong.imkit.conversationlist.ConversationListFragment;

/**
 * The conversation list of the message tab of the IMKit version (MsgFragment2): IMKit's list, which
 * its host also tells the total of unread messages.
 */
public class ConversationListFragment2 extends ConversationListFragment {

    private int mUnreadMessageCount;

    public void setUnreadMessageCount5(int unreadMessageCount) {
        mUnreadMessageCount = unreadMessageCount;
    }
}
