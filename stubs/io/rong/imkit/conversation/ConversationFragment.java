/*
 * Stand-in for RongCloud IMKit's ConversationFragment, built in code: the message list of one
 * conversation (each message drawn by the provider from RongConfigCenter's conversation config)
 * above the input bar (RongExtension). The conversation comes from the host activity's intent:
 * extra "ConversationType" (a type's name, e.g. "private" or "group") and "targetId" (else
 * "toUid"), as RouteUtils puts them; a long extra "indexTime" first shows the message sent then.
 * The list reloads whenever the store changes, which shows new messages; showing received unread
 * messages clears the conversation's unread count. A long tap on a message offers copy (text),
 * forward, quote, delete, recall (one's own) and multi-select; while selecting, a bar below the list
 * forwards the chosen messages one by one or combined into one record, or deletes them. Forwarding
 * asks which of the user's chats to send to.
 */
package io.rong.imkit.conversation;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.feature.forward.CombineMessage;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.MediaMessageContent;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private long indexTime;
    private final List<UiMessage> messages = new ArrayList<>();
    private RecyclerView list;
    private RongExtension extension;
    private LinearLayout selectBar;
    private boolean editing;
    /** The ids of the messages chosen while selecting. */
    private final Set<Integer> selected = new HashSet<>();
    private final Adapter adapter = new Adapter();
    private final Runnable watcher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intent intent = requireActivity().getIntent();
        String typeName = intent.getStringExtra("ConversationType");
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equalsIgnoreCase(typeName)) {
                conversationType = t;
            }
        }
        indexTime = intent.getLongExtra("indexTime", 0);
        targetId = intent.getStringExtra("targetId");
        if (targetId == null) {
            targetId = intent.getStringExtra("toUid");
        }
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setStackFromEnd(true);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        extension = new RongExtension(context);
        extension.bindToConversation(this, conversationType, targetId);
        selectBar = new LinearLayout(context);
        selectBar.setVisibility(View.GONE);
        addBarButton("逐条转发", new Runnable() {
            @Override
            public void run() {
                forward(chosen(), false);
            }
        });
        addBarButton("合并转发", new Runnable() {
            @Override
            public void run() {
                forward(chosen(), true);
            }
        });
        addBarButton("删除", new Runnable() {
            @Override
            public void run() {
                List<Message> messages = chosen();
                int[] ids = new int[messages.size()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = messages.get(i).getMessageId();
                }
                RongIMClient.getInstance().deleteMessages(ids, null);
                setEditing(false);
            }
        });
        addBarButton("取消", new Runnable() {
            @Override
            public void run() {
                setEditing(false);
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(selectBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        IMCenter.getInstance().addChangeWatcher(watcher);
        refresh();
    }

    @Override
    public void onStop() {
        IMCenter.getInstance().removeChangeWatcher(watcher);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        extension.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onActivityPluginResult(requestCode, resultCode, data);
    }

    private void refresh() {
        // This stub reloads the conversation's whole history in one call on every store change,
        // while the real IMKit ConversationFragment loads history in pages and fetches older
        // messages when the user pulls the list down.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, null, -1, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> history) {
                        if (getView() == null) {
                            return;
                        }
                        Collections.reverse(history);
                        messages.clear();
                        boolean unread = false;
                        for (Message m : history) {
                            UiMessage ui = new UiMessage(m);
                            ui.setEdit(editing);
                            ui.setSelected(selected.contains(m.getMessageId()));
                            messages.add(ui);
                            unread |= m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead();
                        }
                        adapter.notifyDataSetChanged();
                        int at = messages.size() - 1;
                        for (int i = 0; indexTime > 0 && i < messages.size(); i++) {
                            if (messages.get(i).getMessage().getSentTime() >= indexTime) {
                                at = i;
                                break;
                            }
                        }
                        indexTime = 0;
                        if (at >= 0) {
                            list.scrollToPosition(at);
                        }
                        if (unread) {
                            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
    }

    private void showMenu(final UiMessage uiMessage) {
        final Message m = uiMessage.getMessage();
        final List<String> items = new ArrayList<>();
        boolean recalled = m.getContent() instanceof RecallNotificationMessage;
        if (m.getContent() instanceof TextMessage) {
            items.add("复制");
        }
        if (!recalled) {
            items.add("转发");
            items.add("引用");
        }
        items.add("删除");
        if (m.getMessageDirection() == Message.MessageDirection.SEND && m.getSentStatus() == Message.SentStatus.SENT && !recalled) {
            items.add("撤回");
        }
        items.add("多选");
        new AlertDialog.Builder(requireContext()).setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String item = items.get(which);
                if (item.equals("复制")) {
                    ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", ((TextMessage) m.getContent()).getContent()));
                } else if (item.equals("转发")) {
                    forward(Collections.singletonList(m), false);
                } else if (item.equals("引用")) {
                    extension.quote(m, name(m.getSenderUserId()), summary(m));
                } else if (item.equals("删除")) {
                    RongIMClient.getInstance().deleteMessages(new int[]{m.getMessageId()}, null);
                } else if (item.equals("撤回")) {
                    RongIMClient.getInstance().recallMessage(m, null, null);
                } else {
                    selected.clear();
                    selected.add(m.getMessageId());
                    setEditing(true);
                }
            }
        }).show();
    }

    // ---- multi-select and forwarding ----

    private void addBarButton(String text, final Runnable action) {
        Button button = new Button(requireContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
        selectBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private void setEditing(boolean on) {
        editing = on;
        if (!on) {
            selected.clear();
        }
        selectBar.setVisibility(on ? View.VISIBLE : View.GONE);
        extension.setVisibility(on ? View.GONE : View.VISIBLE);
        refresh();
    }

    /** The chosen messages, oldest first. */
    private List<Message> chosen() {
        List<Message> list = new ArrayList<>();
        for (UiMessage ui : messages) {
            if (selected.contains(ui.getMessage().getMessageId())) {
                list.add(ui.getMessage());
            }
        }
        return list;
    }

    /** Asks for the chats to send to, then sends each message there, or one record of them all. */
    private void forward(final List<Message> chosen, final boolean combined) {
        if (chosen.isEmpty()) {
            Toast.makeText(requireContext(), "请选择消息", Toast.LENGTH_SHORT).show();
            return;
        }
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(final List<Conversation> conversations) {
                if (getView() == null) {
                    return;
                }
                String[] names = new String[conversations.size()];
                final boolean[] checked = new boolean[names.length];
                for (int i = 0; i < names.length; i++) {
                    names[i] = title(conversations.get(i));
                }
                new AlertDialog.Builder(requireContext()).setTitle("选择会话")
                        .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                checked[which] = isChecked;
                            }
                        })
                        .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                List<MessageContent> contents = combined
                                        ? Collections.<MessageContent>singletonList(combine(chosen)) : contents(chosen);
                                for (int i = 0; i < checked.length; i++) {
                                    if (checked[i]) {
                                        for (MessageContent c : contents) {
                                            send(conversations.get(i), copy(c));
                                        }
                                    }
                                }
                                setEditing(false);
                            }
                        })
                        .setNegativeButton("取消", null).show();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }, 0, 0, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    private static List<MessageContent> contents(List<Message> messages) {
        List<MessageContent> list = new ArrayList<>();
        for (Message m : messages) {
            list.add(m.getContent());
        }
        return list;
    }

    private void send(Conversation to, MessageContent content) {
        Message message = Message.obtain(to.getTargetId(), to.getConversationType(), content);
        String push = RongConfigCenter.conversationConfig().getMessageSummary(requireContext(), content).toString();
        if (content instanceof MediaMessageContent) {
            IMCenter.getInstance().sendMediaMessage(message, push, null, null);
        } else {
            IMCenter.getInstance().sendMessage(message, push, null, null);
        }
    }

    /** One record of the messages: an HTML page of who said what, with the first lines as its summary. */
    private CombineMessage combine(List<Message> chosen) {
        List<String> summaries = new ArrayList<>();
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        for (Message m : chosen) {
            String line = name(m.getSenderUserId()) + "：" + summary(m);
            if (summaries.size() < 4) {
                summaries.add(line);
            }
            html.append("<p>").append(TextUtils.htmlEncode(line)).append("</p>");
        }
        html.append("</body></html>");
        List<String> names = new ArrayList<>();
        if (conversationType != Conversation.ConversationType.GROUP) {
            names.add(name(RongIMClient.getInstance().getCurrentUserId()));
            names.add(name(targetId));
        }
        File dir = new File(requireContext().getCacheDir(), "combine");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".html");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(html.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return CombineMessage.obtain(Uri.fromFile(file), conversationType, names, summaries);
    }

    /** A message body of its own for each send, rebuilt from the encoded one. */
    private static MessageContent copy(MessageContent content) {
        try {
            return content.getClass().getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private String summary(Message m) {
        return RongConfigCenter.conversationConfig().getMessageSummary(requireContext(), m.getContent()).toString();
    }

    private static String name(String userId) {
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(userId);
        return user == null || user.getName() == null ? userId : user.getName();
    }

    private static String title(Conversation c) {
        if (c.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(c.getTargetId());
            return group == null || group.getName() == null ? c.getTargetId() : group.getName();
        }
        return name(c.getTargetId());
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private final IViewProviderListener<UiMessage> listener = new IViewProviderListener<UiMessage>() {
            @Override
            public void onViewClick(int clickType, UiMessage data) {
                if (clickType == CHECKBOX_CLICK) {
                    int id = data.getMessage().getMessageId();
                    if (!selected.remove(id)) {
                        selected.add(id);
                    }
                    data.setSelected(selected.contains(id));
                    notifyDataSetChanged();
                }
            }

            @Override
            public boolean onViewLongClick(int clickType, UiMessage data) {
                showMenu(data);
                return true;
            }
        };

        private List<IMessageProvider<?>> providers() {
            return RongConfigCenter.conversationConfig().getMessageListProvider();
        }

        @Override
        public int getItemViewType(int position) {
            return providers().indexOf(RongConfigCenter.conversationConfig()
                    .findMessageProvider(messages.get(position).getMessage().getContent()));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return providers().get(viewType).onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            providers().get(holder.getItemViewType()).bindViewHolder(holder, messages.get(position), position, messages, listener);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
