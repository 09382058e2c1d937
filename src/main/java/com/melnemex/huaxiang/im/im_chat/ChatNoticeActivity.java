/*
 * Writes a group "notice" for the legacy chat screen, which posts it to the group (members confirm
 * it, see LookGroupNewsActivity). The text goes back as the "news" extra with result code 6.
 */
package com.melnemex.huaxiang.im.im_chat;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

public class ChatNoticeActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_chat_notice;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_toolBar)).setText("发通知");
        findViewById(R.id.backs_toolBar).setOnClickListener(v -> finish());
        TextView send = findViewById(R.id.right_text);
        send.setText("发送");
        send.setOnClickListener(this::send);
    }

    private void send(View view) {
        String news = ((EditText) findViewById(R.id.edit_notice)).getText().toString();
        if (StringUtil.isSpace(news)) {
            ToastUtils.showShortToastCenter(mContext, "请输入通知内容");
            return;
        }
        setResult(6, new Intent().putExtra("news", news));
        finish();
    }
}
