/*
 * Searches the messages of one conversation by keyword, optionally within a chosen date range, and
 * opens the conversation at a tapped result. Each edit of the search box reruns the search:
 * searchHistory runs without a range while the range chip llCalendar is hidden, and searchContent
 * runs between startTimeInMillis and endTimeInMillis while the chip is shown. Both replace the
 * contents of mList, which the adapter holds, and then refresh the adapter. The date picker sets
 * the range and shows the chip, and tapping the chip hides it, clears the range and searches
 * again.
 */
package com.melnemex.huaxiang.im.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.OnRangeDatePickListener;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;
import com.github.gzuliyujiang.calendarpicker.core.DateUtils;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.im.adapter.HistoryMsgAdapter;
import com.melnemex.huaxiang.im.bean.MessageHistoryBean;
import io.rong.imkit.utils.RouteUtils;
import com.melnemex.huaxiang.utils.TimeUtils;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class MsgHistoryFragment extends BaseFragment {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_calendar)
    LinearLayout llCalendar;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;

    private MMKV mMkv;
    private String mToUid;
    private String mType ;
    private String mName ;

    private HistoryMsgAdapter mAdapter;
    private CalendarPicker picker;

    /**
     * Results wrapped in MessageHistoryBean. The list is cleared and refilled in place because the
     * adapter was built over this list object.
     */
    private ArrayList<MessageHistoryBean> mList = new ArrayList<>();
    /**
     * Icon and text of the empty view, set in initAdapter. They switch between the prompt shown
     * before a search and the no-results state.
     */
    private ImageView mIvType;
    private TextView mTvType;
    /**
     * Selected range in epoch milliseconds. Both values are 0 when no range is active, and the
     * picker sets start to 00:00:00 on the first day and end to 23:59:59 on the last day.
     */
    private long startTimeInMillis;
    private long endTimeInMillis;

    @Override
    protected int getLayoutId() {

        return R.layout.msg_history_fragment_layout;
    }

    @Override
    protected void initView() {

    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);
        // The adapter gets the search text here at creation and again through setSearchContent on
        // every edit.
        mAdapter = new HistoryMsgAdapter(mList, mMkv, editSearch.getText().toString());
        rvList.setAdapter(mAdapter);

        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_search_msg_layout, null, false);
        mIvType = view.findViewById(R.id.iv_type);
        mTvType = view.findViewById(R.id.tv_type);
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the result's own conversation, passing the message's sent time as
                // indexTime along with the title, the type and the peer id.
                MessageHistoryBean bean = mList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("title",mName);
                bundle.putString("ConversationType",mType);
                bundle.putLong("indexTime",bean.getMsg().getSentTime());
                bundle.putString("toUid", mToUid);
                RouteUtils.routeToConversationActivity(mContext, bean.getMsg().getConversationType(), bean.getMsg().getTargetId(), bundle);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mMkv = MMKV.defaultMMKV();
        // The adapter and the empty view are built before the text watcher is added, because the
        // watcher writes to mIvType and mTvType.
        initAdapter();
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit first switches the empty view to the no-results state, so that state
                // is what shows if the search then finds nothing.
                mIvType.setBackgroundResource(R.mipmap.empty_message_icon);
                mTvType.setText("未搜索到相关消息");
                if (mAdapter != null) {
                    mAdapter.setSearchContent(editSearch.getText().toString());
                }
                // A nonempty query is searched over the active range when the chip is shown and
                // over the whole conversation otherwise. An emptied box only hides the clear
                // button and leaves the last results in place.
                if (charSequence.length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                    if (llCalendar.getVisibility() == View.VISIBLE) {
                        searchContent();
                    } else {
                        searchHistory(charSequence.toString());
                    }
                } else {
                    clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void searchHistory(String conversation) {
        RongIMClient.getInstance().searchMessages(mType.equals("group") ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, mToUid, conversation, 0, 0, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
            @Override
            public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                // Results replace the previous ones instead of adding to them, so each edit shows
                // only the latest query's matches.
                mList.clear();
                for (int i = 0; i < messages.size(); i++) {
                    MessageHistoryBean bean = new MessageHistoryBean();
                    bean.setMsg(messages.get(i));
                    mList.add(bean);
                }
                if (mAdapter!=null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                onSearchFailed();
            }
        });
    }
    private void searchContent() {
        // Searches the keyword between the two range bounds and asks for at most 100 messages,
        // starting from offset 0.
        RongCoreClient.getInstance().searchMessages(mType.equals("group") ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE,
                mToUid,
                editSearch.getText().toString(),
                startTimeInMillis,
                endTimeInMillis,
                0,
                100, new IRongCoreCallback.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        mList.clear();
                        for (int i = 0; i < messages.size(); i++) {
                            MessageHistoryBean bean = new MessageHistoryBean();
                            bean.setMsg(messages.get(i));
                            mList.add(bean);
                        }
                        if (mAdapter!=null) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            initAdapter();
                        }
                    }

                    @Override
                    public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                        onSearchFailed();
                    }
                });
    }

    private void onSearchFailed() {
        mList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        Toast.makeText(mContext, "搜索失败", Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("NotifyDataSetChanged")
    @OnClick({R.id.clear, R.id.ll_calendar, R.id.ll_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear:
                // Clearing the text fires the watcher, which sets the no-results state. The two
                // lines after this one must come second so that they restore the search prompt.
                editSearch.getText().clear();
                mIvType.setBackgroundResource(R.mipmap.empty_think_tank_icon);
                mTvType.setText("搜索会话中的消息");
                mList.clear();
                if (mAdapter!=null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_calendar:
                // Both bounds go back to 0, the value the rest of the fragment treats as no range,
                // and the same keyword is then searched across the whole conversation.
                llCalendar.setVisibility(View.GONE);
                startTimeInMillis = 0;
                endTimeInMillis = 0;
                searchHistory(editSearch.getText().toString());
                break;
            case R.id.ll_time:

                //默认日期
                if (picker == null) {
                     // The picker is built and configured only on first use. Later taps reopen the
                     // same picker, which keeps its listener and its last selection.
                     picker = new CalendarPicker(getActivity());
                    Date nowDate = new Date(System.currentTimeMillis());
                    Calendar nowCalendar = DateUtils.calendar(nowDate);
                    // The earliest selectable day is a fixed instant in milliseconds, and the
                    // latest is the current time.
                    Calendar minCalendar = DateUtils.calendar(new Date(1635696000000L));
                    picker.setRangeDate(minCalendar.getTime(), nowCalendar.getTime());

                    // When no range is set yet, the initial selection is today as a single day.
                    if (startTimeInMillis == 0 && endTimeInMillis == 0) {
                        startTimeInMillis = nowDate.getTime();
                        endTimeInMillis = nowDate.getTime();
                    }
                    picker.setSelectedDate(startTimeInMillis, endTimeInMillis);
                    picker.setColorScheme(new ColorScheme()
                            .daySelectBackgroundColor(mContext.getResources().getColor(R.color.colorBlue_1784FF))
                            .dayStressTextColor(mContext.getResources().getColor(R.color.color_Black_333333)));
                    picker.setOnRangeDatePickListener(new OnRangeDatePickListener() {
                        @Override
                        public void onRangeDatePicked(@NonNull Date startDate, @NonNull Date endDate) {

                            long begin = startDate.getTime();
                            long end = endDate.getTime();
                            try {
                                // Showing the chip switches later edits of the search box over to
                                // searchContent.
                                llCalendar.setVisibility(View.VISIBLE);

                                // Each chosen date is reduced to its day and widened to whole
                                // days. A range from day A to day B becomes A 00:00:00 through B
                                // 23:59:59, so messages sent at any time on the last day still
                                // match. A one-day pick gives a span of 86,399 seconds.
                                String beginTime = TimeUtils.longToString(begin, "yyyy-MM-dd");
                                String endDay = TimeUtils.longToString(end, "yyyy-MM-dd");
                                String beginTime1 = beginTime + " 00:00:00";
                                String endTime1 = endDay + " 23:59:59";
                                startTimeInMillis = TimeUtils.stringToLong(beginTime1, "yyyy-MM-dd HH:mm:ss");
                                endTimeInMillis = TimeUtils.stringToLong(endTime1, "yyyy-MM-dd HH:mm:ss");

                                // The labels show the picked days themselves, not the widened
                                // bounds.
                                startTime.setText(TimeUtils.longToString(startDate.getTime(), "yyyy-MM-dd"));
                                endTime.setText(TimeUtils.longToString(endDate.getTime(), "yyyy-MM-dd"));
                                // The new range is searched right away with the current keyword.
                                searchContent();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                picker.show();
                break;
        }
    }


    /**
     * Stores the peer or group id, the type ("group" selects a group conversation, anything else a
     * private one) and the title that is passed on when a result is opened.
     */
    public void setToUid(@Nullable String toUid, String type,String name) {
        mToUid = toUid;
        mType = type;
        mName = name;
    }
}
