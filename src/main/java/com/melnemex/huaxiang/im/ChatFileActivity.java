/*
 * Shows the file messages found in the user's private and group conversations, and returns the
 * chosen file's local path to the calling activity. initData first sets a default result of 2 and
 * then runs the Rong search. Only the search's success callback fills searchResults, and either
 * callback builds the adapter, so the list stays unset until the search ends. Tapping a row returns the file's path at
 * once if it is already stored locally. Otherwise it loads the message by id, downloads its media
 * through IMCenter and returns the new path, showing the Loads dialog while it waits. A chosen
 * file ends with result 3 and a "data" path extra; any failure or cancel ends with result 2 and no
 * extra.
 */
package com.melnemex.huaxiang.im;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.im.adapter.ChatFileAdapter;
import io.rong.imkit.IMCenter;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.message.FileMessage;
import io.rong.message.MediaMessageContent;

import java.util.ArrayList;
import java.util.List;

public class ChatFileActivity extends BaseActivity {

    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Backing list shared with the adapter and indexed by click position; it is refilled in place,
     * so the adapter built on it keeps seeing the same instance.
     */
    ArrayList<SearchConversationResult> searchResults = new ArrayList<>();
    /**
     * Set in initData before the search starts, so it is ready by the time initAdapter passes it
     * to the adapter.
     */
    private MMKV mMkv;
    private ChatFileAdapter mAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_chat_file;
    }

    /**
     * Runs only from the search callbacks, so mMkv and mLoads from initData are already
     * set. When the search returns no results, the adapter shows the empty-state layout instead of
     * rows.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        mAdapter = new ChatFileAdapter(R.layout.chat_file_item_layout, searchResults, mMkv);
        rvList.setAdapter(mAdapter);
        // Inflated without a parent because the adapter attaches it itself as its empty view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false);
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The conversation's latest message is read as the file content, and its local
                // path decides whether a download is needed.
                MediaMessageContent fileMessage = (FileMessage) searchResults.get(position).getConversation().getLatestMessage();

                // A path counts as present only when it is non-null and not blank by
                // StringUtil.isSpace. For example, an already-downloaded file skips the download
                // and is returned at once.
                if (fileMessage.getLocalPath() != null
                        && !StringUtil.isSpace(String.valueOf(fileMessage.getLocalPath())) ) {

                    Intent intent1 = new Intent();
                    intent1.putExtra("data", String.valueOf(fileMessage.getLocalPath()));
                    // Result 3 together with the "data" extra is the only way a chosen file path
                    // reaches the caller.
                    setResult(3, intent1);
                    finish();

                } else {

                    // Checked first so that a second tap during a pending download does not show
                    // the dialog again.
                    if (!mLoads.isShowing()){
                        mLoads.show();
                    }

                    // The download needs the full Message, so it is first loaded by the
                    // conversation's latest message id. The download starts only inside this
                    // success callback.
                    RongIMClient.getInstance().getMessage(searchResults.get(position).getConversation()
                                    .getLatestMessageId(),
                            new RongIMClient.ResultCallback<Message>() {
                                @Override
                                public void onSuccess(Message message) {

                                    IMCenter.getInstance().downloadMediaMessage(message, new IRongCallback.IDownloadMediaMessageCallback() {
                                        @Override
                                        public void onSuccess(Message message) {

                                            if (mLoads.isShowing()){
                                                mLoads.dismiss();
                                            }

                                            // After a successful download the message content
                                            // carries the local path, which is returned the same
                                            // way as in the already-local case.
                                            MediaMessageContent fileMessag = (FileMessage) message.getContent();
                                            Intent intent1 = new Intent();

                                            intent1.putExtra("data", String.valueOf(fileMessag.getLocalPath()));
                                            setResult(3, intent1);
                                            finish();
                                        }

                                        @Override
                                        public void onProgress(Message message, int i) {

                                        }

                                        @Override
                                        public void onCanceled(Message message) {
                                            // A cancelled download, a download error and a failed
                                            // message lookup all end the same way: the dialog is
                                            // dismissed and result 2 is returned with no path.
                                            if (mLoads.isShowing()){
                                                mLoads.dismiss();
                                            }

                                            Intent intent1 = new Intent();
                                            setResult(2, intent1);
                                            finish();
                                        }

                                        @Override
                                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                            if (mLoads.isShowing()){
                                                mLoads.dismiss();
                                            }

                                            Intent intent1 = new Intent();
                                            setResult(2, intent1);
                                            finish();
                                        }
                                    });
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    if (mLoads.isShowing()){
                                        mLoads.dismiss();
                                    }

                                    Intent intent1 = new Intent();
                                    setResult(2, intent1);
                                    finish();
                                }
                            });
                }
            }
        });
    }

    /**
     * Created in initData and used only from item clicks, which cannot happen before the list
     * exists.
     */
    private Loads mLoads;

    @Override
    public void initData() {

        titleToolBar.setText("聊天中的文件");

        mMkv = MMKV.defaultMMKV();

        // Result 2 is set up front, so leaving by back without picking a file still reports it; a
        // later setResult call overwrites it.
        Intent intent = new Intent();
        setResult(2, intent);
        mLoads = new Loads(mContext);

        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE
                , Conversation.ConversationType.GROUP};
        // Limits the search to the Rong file-message object name across private and group
        // conversations, with "." passed as the search keyword.
        String[] objectNames = {"RC:FileMsg"};
        RongIMClient.getInstance().searchConversations(".", conversationTypes
                , objectNames, new RongIMClient.ResultCallback<List<SearchConversationResult>>() {
                    @Override
                    public void onSuccess(List<SearchConversationResult> searchConversationResults) {
                        // The list is cleared before adding, so a repeated callback does not
                        // duplicate rows.
                        searchResults.clear();
                        searchResults.addAll(searchConversationResults);
                        initAdapter();
                    }

                    // On a search error the adapter is still created over the empty list, so
                    // the screen shows the empty view.
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        initAdapter();
                    }
        });
    }

    /**
     * Closes with whatever result is currently set, which is 2 unless a file was picked.
     */
    @OnClick(R.id.backsToolBar)
    public void onClick() {
        finish();
    }

}
