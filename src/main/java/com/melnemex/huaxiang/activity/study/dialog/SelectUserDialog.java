package com.melnemex.huaxiang.activity.study.dialog;

import com.melnemex.huaxiang.dialog_fragment.GroupChatDialog;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;

import java.util.ArrayList;

/**
 * The assignees picked so far, in the sheet that lists picked people with a remove control each.
 */
public class SelectUserDialog extends GroupChatDialog {

    public SelectUserDialog(ArrayList<SelectedUserBean> data) {
        super(data);
    }
}
