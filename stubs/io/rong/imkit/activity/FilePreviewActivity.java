/*
 * IMKit stand-in's file preview, built in code: the name and size of the file message of the
 * "message" extra and an "open" button that downloads it if there is no local copy yet and then
 * hands it to an app that views its type.
 */
package io.rong.imkit.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.imkit.IMCenter;
import io.rong.imkit.utils.FileTypeUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;

public class FilePreviewActivity extends Activity {
    private Message message;
    private TextView state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = getIntent().getParcelableExtra("message");
        FileMessage file = (FileMessage) message.getContent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView name = new TextView(this);
        name.setText(file.getName());
        TextView size = new TextView(this);
        size.setText(Formatter.formatFileSize(this, file.getSize()));
        state = new TextView(this);
        Button open = new Button(this);
        open.setText("打开");
        root.addView(name);
        root.addView(size);
        root.addView(state);
        root.addView(open);
        setContentView(root);
        setTitle(file.getName());
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileMessage f = (FileMessage) message.getContent();
                if (f.getLocalPath() != null) {
                    view(f);
                    return;
                }
                state.setText("下载中");
                IMCenter.getInstance().downloadMediaMessage(message, new IRongCallback.IDownloadMediaMessageCallback() {
                    @Override
                    public void onSuccess(Message m) {
                        state.setText("");
                        view((FileMessage) m.getContent());
                    }

                    @Override
                    public void onProgress(Message m, int progress) {
                        state.setText("下载中 " + progress + "%");
                    }

                    @Override
                    public void onError(Message m, RongIMClient.ErrorCode code) {
                        state.setText("下载失败");
                    }

                    @Override
                    public void onCanceled(Message m) {
                        state.setText("");
                    }
                });
            }
        });
    }

    private void view(FileMessage file) {
        Intent intent = FileTypeUtils.getOpenFileIntent(this, file.getName(), file.getLocalPath());
        try {
            if (intent == null) {
                throw new ActivityNotFoundException();
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
