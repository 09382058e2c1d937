/*
 * Stand-in for RongCloud IMKit's ConversationListFragment, built in code: the connected user's
 * private, group and system conversations (pinned first, then newest), each with portrait and name
 * from RongUserInfoManager, the latest message's summary, time and unread count. Taps go to the
 * ConversationListBehaviorListener set with RongIM; unless it consumes them, a tap on a row or
 * portrait opens the conversation through RouteUtils. Reloads whenever the store changes.
 */
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    protected final List<BaseUiConversation> conversations = new ArrayList<>();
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
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        return list;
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

    protected void refresh() {
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                conversations.clear();
                for (Conversation c : list) {
                    if (c.isTop()) {
                        conversations.add(new BaseUiConversation(c));
                    }
                }
                for (Conversation c : list) {
                    if (!c.isTop()) {
                        conversations.add(new BaseUiConversation(c));
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                conversations.clear();
                adapter.notifyDataSetChanged();
            }
        }, 0, 0, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM);
    }

    private static String nameOf(Conversation c) {
        if (c.getConversationType() == Conversation.ConversationType.GROUP) {
            Group g = RongUserInfoManager.getInstance().getGroupInfo(c.getTargetId());
            return g != null ? g.getName() : c.getTargetId();
        }
        UserInfo u = RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
        return u != null ? u.getName() : c.getTargetId();
    }

    private static Uri portraitOf(Conversation c) {
        if (c.getConversationType() == Conversation.ConversationType.GROUP) {
            Group g = RongUserInfoManager.getInstance().getGroupInfo(c.getTargetId());
            return g != null ? g.getPortraitUri() : null;
        }
        UserInfo u = RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
        return u != null ? u.getPortraitUri() : null;
    }

    private void open(Context context, Conversation c) {
        Bundle bundle = new Bundle();
        bundle.putString("title", nameOf(c));
        RouteUtils.routeToConversationActivity(context, c.getConversationType(), c.getTargetId(), bundle);
    }

    private static final class Row extends ViewHolder {
        final ImageView portrait;
        final TextView name;
        final TextView summary;
        final TextView time;
        final TextView unread;

        Row(Context context, View itemView, ImageView portrait, TextView name, TextView summary, TextView time, TextView unread) {
            super(context, itemView);
            this.portrait = portrait;
            this.name = name;
            this.summary = summary;
            this.time = time;
            this.unread = unread;
        }
    }

    private class Adapter extends RecyclerView.Adapter<Row> {
        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int dp = (int) context.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView portrait = new ImageView(context);
            portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout middle = new LinearLayout(context);
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.setPadding(10 * dp, 0, 10 * dp, 0);
            TextView name = new TextView(context);
            name.setTextSize(16);
            name.setSingleLine(true);
            TextView summary = new TextView(context);
            summary.setTextColor(Color.GRAY);
            summary.setSingleLine(true);
            middle.addView(name);
            middle.addView(summary);
            LinearLayout right = new LinearLayout(context);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            TextView time = new TextView(context);
            time.setTextSize(12);
            time.setTextColor(Color.GRAY);
            TextView unread = new TextView(context);
            unread.setTextSize(12);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setPadding(4 * dp, 0, 4 * dp, 0);
            right.addView(time);
            right.addView(unread);
            row.addView(portrait, new LinearLayout.LayoutParams(48 * dp, 48 * dp));
            row.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(right);
            return new Row(context, row, portrait, name, summary, time, unread);
        }

        @Override
        public void onBindViewHolder(@NonNull final Row row, int position) {
            final BaseUiConversation ui = conversations.get(position);
            final Conversation c = ui.mCore;
            final Context context = row.getContext();
            row.name.setText(nameOf(c));
            Uri portrait = portraitOf(c);
            row.portrait.setBackgroundColor(Color.LTGRAY);
            if (portrait != null && portrait.toString().length() > 0) {
                Glide.with(context).load(portrait).into(row.portrait);
            } else {
                row.portrait.setImageDrawable(null);
            }
            String summary = "";
            if (c.getLatestMessage() != null) {
                summary = RongConfigCenter.conversationConfig().getMessageSummary(context, c.getLatestMessage()).toString();
                if (c.getConversationType() == Conversation.ConversationType.GROUP && c.getSenderUserId() != null) {
                    UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(c.getSenderUserId());
                    summary = (sender != null ? sender.getName() : c.getSenderUserId()) + ": " + summary;
                }
            }
            row.summary.setText(summary);
            row.time.setText(c.getSentTime() == 0 ? "" : DateFormat.format("MM-dd HH:mm", c.getSentTime()));
            row.unread.setText(String.valueOf(c.getUnreadMessageCount()));
            row.unread.setVisibility(c.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
            row.itemView.setBackgroundColor(c.isTop() ? 0xFFF2F2F2 : Color.TRANSPARENT);

            row.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
                    if (l == null || !l.onConversationClick(v.getContext(), v, ui)) {
                        open(v.getContext(), c);
                    }
                }
            });
            row.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
                    return l != null && l.onConversationLongClick(v.getContext(), v, ui);
                }
            });
            row.portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
                    if (l == null || !l.onConversationPortraitClick(v.getContext(), c.getConversationType(), c.getTargetId())) {
                        open(v.getContext(), c);
                    }
                }
            });
            row.portrait.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
                    return l != null && l.onConversationPortraitLongClick(v, v.getContext(), ui, c.getTargetId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
