/*
 * Stand-in for RongCloud IMKit's ConversationFragment, built in code: the message list of one
 * conversation (each message drawn by the provider from RongConfigCenter's conversation config)
 * above the input bar (RongExtension). The conversation comes from the host activity's intent:
 * extra "ConversationType" (a type's name, e.g. "private" or "group") and "targetId" (else
 * "toUid"), as RouteUtils puts them; a long extra "indexTime" first shows the message sent then.
 * The list reloads whenever the store changes, which shows new messages; showing received unread
 * messages clears the conversation's unread count. A long tap on a message offers copy (text),
 * delete and, for one's own message, recall.
 */
package io.rong.imkit.conversation;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private long indexTime;
    private final List<UiMessage> messages = new ArrayList<>();
    private RecyclerView list;
    private RongExtension extension;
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
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
                            messages.add(new UiMessage(m));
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
        if (m.getContent() instanceof TextMessage) {
            items.add("复制");
        }
        items.add("删除");
        if (m.getMessageDirection() == Message.MessageDirection.SEND && m.getSentStatus() == Message.SentStatus.SENT) {
            items.add("撤回");
        }
        new AlertDialog.Builder(requireContext()).setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String item = items.get(which);
                if (item.equals("复制")) {
                    ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", ((TextMessage) m.getContent()).getContent()));
                } else if (item.equals("删除")) {
                    RongIMClient.getInstance().deleteMessages(new int[]{m.getMessageId()}, null);
                } else {
                    RongIMClient.getInstance().recallMessage(m, null, null);
                }
            }
        }).show();
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private final IViewProviderListener<UiMessage> listener = new IViewProviderListener<UiMessage>() {
            @Override
            public void onViewClick(int clickType, UiMessage data) {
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
