/*
 * Stand-in for RongCloud IMKit's RongExtension: the conversation's input bar, built in code: a voice
 * toggle (the text box gives way to a hold-to-talk button that records an HQVoiceMessage), a text
 * box, a "+" button that opens the panel of the extension config's plugins, and a send button that
 * sends the text as a TextMessage through IMCenter, or as a ReferenceMessage while a message is
 * quoted (the bar above the box names it; a tap on that bar drops the quote). Typing "@" in a group asks the app's mention
 * listener, else offers the group members (RongMentionManager) and sends the picked ones as the
 * message's MentionedInfo. The input events go to the RongExtensionManager watchers.
 */
package io.rong.imkit.conversation.extension;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.feature.mention.IExtensionEventWatcher;
import io.rong.imkit.feature.mention.IMentionedInputListener;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.IOException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongExtension extends LinearLayout {
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private final EditText input;
    private final TextView talk;
    private final TextView quoteBar;
    private final GridLayout pluginPanel;
    private Message quoting;
    private MediaRecorder recorder;
    private File recording;
    private IPluginModule pendingPlugin;
    private boolean clearing;
    /** Picked mentions: user id -> name, kept while "@name" stays in the text. */
    private final Map<String, String> mentions = new LinkedHashMap<>();

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        final Button voice = new Button(context);
        voice.setText("语音");
        talk = new TextView(context);
        talk.setText("按住 说话");
        talk.setGravity(Gravity.CENTER);
        talk.setVisibility(GONE);
        quoteBar = new TextView(context);
        quoteBar.setVisibility(GONE);
        Button plus = new Button(context);
        plus.setText("+");
        Button send = new Button(context);
        send.setText("发送");
        bar.addView(voice);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(talk, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        bar.addView(plus);
        bar.addView(send);
        pluginPanel = new GridLayout(context);
        pluginPanel.setColumnCount(4);
        pluginPanel.setVisibility(GONE);
        addView(quoteBar);
        addView(bar);
        addView(pluginPanel);

        voice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean talking = talk.getVisibility() == VISIBLE;
                talk.setVisibility(talking ? GONE : VISIBLE);
                input.setVisibility(talking ? VISIBLE : GONE);
                voice.setText(talking ? "语音" : "键盘");
            }
        });
        talk.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startRecording();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    stopRecording(event.getEventTime() - event.getDownTime());
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopRecording(-1);
                }
                return true;
            }
        });
        quoteBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                quoting = null;
                quoteBar.setVisibility(GONE);
            }
        });

        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pluginPanel.getVisibility() == VISIBLE) {
                    pluginPanel.setVisibility(GONE);
                } else {
                    showPlugins();
                }
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (clearing) {
                    return;
                }
                for (IExtensionEventWatcher w : RongExtensionManager.getInstance().getExtensionEventWatcher()) {
                    w.onTextChanged(getContext(), conversationType, targetId, start + count, count, s.toString());
                    if (before > 0 && count == 0) {
                        w.onDeleteClick(conversationType, targetId, input, start);
                    }
                }
                if (count == 1 && s.charAt(start) == '@' && conversationType == Conversation.ConversationType.GROUP) {
                    onAtTyped();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Ties the bar to its conversation and to the fragment that starts the plugins' activities. */
    public void bindToConversation(Fragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** Starts the activity from the conversation fragment; its result goes back to that plugin. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        pendingPlugin = plugin;
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Called by the conversation fragment with every activity result. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = pendingPlugin;
        pendingPlugin = null;
        if (plugin != null) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Quotes the message: the next text sent replies to it. */
    public void quote(Message message, String senderName, String summary) {
        quoting = message;
        quoteBar.setText("引用 " + senderName + "：" + summary + "  ✕");
        quoteBar.setVisibility(VISIBLE);
        input.requestFocus();
    }

    /** Tells the watchers the bar is gone. */
    public void onDestroy() {
        for (IExtensionEventWatcher w : RongExtensionManager.getInstance().getExtensionEventWatcher()) {
            w.onDestroy(conversationType, targetId);
        }
    }

    private void showPlugins() {
        pluginPanel.removeAllViews();
        final List<IPluginModule> plugins = RongExtensionManager.getInstance().getExtensionConfig()
                .getPluginModules(conversationType, targetId);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < plugins.size(); i++) {
            final IPluginModule plugin = plugins.get(i);
            final int index = i;
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
            item.setText(plugin.obtainTitle(getContext()));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pluginPanel.setVisibility(GONE);
                    plugin.onClick(fragment, RongExtension.this, index);
                }
            });
            pluginPanel.addView(item);
        }
        pluginPanel.setVisibility(VISIBLE);
    }

    private void onAtTyped() {
        IMentionedInputListener listener = RongMentionManager.getInstance().getMentionedInputListener();
        if (listener != null && listener.onMentionedInput(conversationType, targetId)) {
            return;
        }
        RongMentionManager.IGroupMembersProvider provider = RongMentionManager.getInstance().getGroupMembersProvider();
        if (provider == null) {
            return;
        }
        provider.getGroupMembers(targetId, new RongMentionManager.IGroupMemberCallback() {
            @Override
            public void onGetGroupMembersResult(final List<UserInfo> members) {
                if (members == null || members.isEmpty() || !isAttachedToWindow()) {
                    return;
                }
                String[] names = new String[members.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = members.get(i).getName();
                }
                new AlertDialog.Builder(getContext()).setTitle("选择提醒的人").setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserInfo user = members.get(which);
                        mentions.put(user.getUserId(), user.getName());
                        int at = Math.max(input.getSelectionStart(), 0);
                        input.getText().insert(at, user.getName() + " ");
                    }
                }).show();
            }
        });
    }

    private void sendText() {
        String text = input.getText().toString();
        if (text.trim().isEmpty()) {
            return;
        }
        MessageContent content;
        if (quoting != null) {
            ReferenceMessage reply = ReferenceMessage.obtainMessage(quoting.getSenderUserId(), quoting.getContent(), quoting.getUId());
            reply.setEditSendText(text);
            content = reply;
            quoting = null;
            quoteBar.setVisibility(GONE);
        } else {
            content = TextMessage.obtain(text);
        }
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, String> e : mentions.entrySet()) {
            if (text.contains("@" + e.getValue())) {
                ids.add(e.getKey());
            }
        }
        if (!ids.isEmpty()) {
            content.setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.PART, ids, null));
        }
        Message message = Message.obtain(targetId, conversationType, content);
        for (IExtensionEventWatcher w : RongExtensionManager.getInstance().getExtensionEventWatcher()) {
            w.onSendToggleClick(message);
        }
        IMCenter.getInstance().sendMessage(message, text, null, null);
        mentions.clear();
        clearing = true;
        input.setText("");
        clearing = false;
    }

    // ---- voice ----

    private void startRecording() {
        File dir = new File(getContext().getCacheDir(), "voice");
        dir.mkdirs();
        recording = new File(dir, System.currentTimeMillis() + ".aac");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recording.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            talk.setText("松开 发送");
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            Toast.makeText(getContext(), "无法录音", Toast.LENGTH_SHORT).show();
        }
    }

    /** Stops the recording held for the given time; sends it unless shorter than a second (or cancelled: -1). */
    private void stopRecording(long heldMillis) {
        talk.setText("按住 说话");
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            heldMillis = -1;
        }
        recorder.release();
        recorder = null;
        if (heldMillis < 1000) {
            recording.delete();
            if (heldMillis >= 0) {
                Toast.makeText(getContext(), "说话时间太短", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Only the reported length is capped at 60 seconds in this stub, and recording goes on as
        // long as the button is held, whereas the real IMKit voice input stops and sends the
        // recording by itself once the maximum length is reached.
        int seconds = (int) Math.min(60, heldMillis / 1000);
        IMCenter.getInstance().sendMediaMessage(Message.obtain(targetId, conversationType,
                HQVoiceMessage.obtain(Uri.fromFile(recording), seconds)), "[语音]", null, null);
    }
}
