/*
 * Shows the pictures and videos of one private or group conversation in a grid, grouped by the
 * month they were sent in, newest first. setToUid must run before initData, because the queries
 * read mToUid and mType. The image messages are read first and the video messages after them; the
 * two are merged by sent time and cut into months when the second reply arrives.
 */
package com.melnemex.huaxiang.im.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.im.adapter.HistoryPictureAdapter;
import com.melnemex.huaxiang.im.bean.HistoryMessageBean;
import com.melnemex.huaxiang.utils.TimeUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PictureHistoryFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * The pictures and videos read at most, each.
     */
    private static final int COUNT = 100;

    private String mToUid;
    private String mType;
    private ArrayList<HistoryMessageBean.TimeMessageBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.picture_history_fragment_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(new HistoryPictureAdapter(R.layout.history_picture_item_layout, mList));
        getHistory("RC:ImgMsg", new ArrayList<>());
    }

    private void getHistory(String objectName, List<Message> found) {
        RongIMClient.getInstance().getHistoryMessages(mType.equals("group") ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE,
                mToUid, objectName, -1, COUNT, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        found.addAll(messages);
                        if (objectName.equals("RC:ImgMsg")) {
                            getHistory("RC:SightMsg", found);
                        } else {
                            showByMonth(found);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (objectName.equals("RC:ImgMsg")) {
                            getHistory("RC:SightMsg", found);
                        } else {
                            showByMonth(found);
                        }
                    }
                });
    }

    private void showByMonth(List<Message> messages) {
        Collections.sort(messages, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        mList.clear();
        HistoryMessageBean.TimeMessageBean month = null;
        for (Message message : messages) {
            String time;
            try {
                time = TimeUtils.longToString(message.getSentTime(), "yyyy年MM月");
            } catch (ParseException e) {
                continue;
            }
            if (month == null || !month.getTime().equals(time)) {
                month = new HistoryMessageBean.TimeMessageBean();
                month.setTime(time);
                month.setMessages(new ArrayList<>());
                mList.add(month);
            }
            month.getMessages().add(message);
        }
        if (rvList != null && rvList.getAdapter() != null) {
            rvList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Stores the conversation id and type. A type of "group" selects a group conversation, and
     * anything else selects a private one.
     */
    public void setToUid(@Nullable String toUid, String type) {
        mToUid = toUid;
        mType = type;
    }
}
