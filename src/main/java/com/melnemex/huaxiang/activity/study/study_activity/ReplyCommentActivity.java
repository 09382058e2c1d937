/*
 * Opens a CommentDialog as soon as the screen starts. When the dialog reports a sent comment, it
 * hides the keyboard and closes the activity. The comment text and article id passed back are not
 * used here.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.CommentDialog;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.utils.KeyBoardUtils;

public class ReplyCommentActivity extends BaseActivity {
    @Override
    public int bindLayout() {
        return R.layout.activity_reply_comment;
    }

    @Override
    public void initData() {
        CommentDialog commentDialog = new CommentDialog();
        commentDialog.setOnDismissListener(new CommentDialog.DismissListener() {
            @Override
            public void sendComment(String commentContent,String articleId) {
                KeyBoardUtils.hideKeyboard(ReplyCommentActivity.this);
                finish();
            }
        });
        commentDialog.show(getSupportFragmentManager(),"CommentDialog");
    }
}
