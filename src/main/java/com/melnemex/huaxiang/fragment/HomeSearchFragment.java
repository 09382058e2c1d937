/*
 * Runs one combined search for a keyword and shows up to four hits in each of four sections:
 * notices, to-dos, friends and groups. Each section has a "more" row that passes its category
 * label to the host. The host calls setSearch, which stores the keyword and sends the request. The
 * response refills, in place, the four lists that the adapters built in initAdapter already hold.
 * When a notice or to-do is opened, mPos and mTemporaryId record the row, so onActivityResult can
 * drop it when the detail screen returns result code 2.
 */
package com.melnemex.huaxiang.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.EnterpriseAppActivity;
import com.melnemex.huaxiang.activity.SearchActivity;
import com.melnemex.huaxiang.activity.announcement.AnnounceDetailActivity;
import com.melnemex.huaxiang.activity.team.GroupUserInfoActivity;
import com.melnemex.huaxiang.adapter.SearchAnnAdapter;
import com.melnemex.huaxiang.adapter.SearchBackLogAdapter;
import com.melnemex.huaxiang.adapter.SearchFriendAdapter;
import com.melnemex.huaxiang.adapter.SearchGroupAdapter;
import com.melnemex.huaxiang.application_center.HongLingOAActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.BackLogDetailBean;
import com.melnemex.huaxiang.bean.HomeSearchBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import io.rong.imkit.utils.RouteUtils;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.net.urls.WorkFlowMapper;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

/**
 * 全局搜索页面 Fragment
 */
public class HomeSearchFragment extends BaseFragment {
    @BindView(R.id.rv_announcement)
    RecyclerView rvAnnouncement;
    @BindView(R.id.ll_announce)
    LinearLayout llAnnounce;
    @BindView(R.id.rv_Backlog)
    RecyclerView rvBacklog;
    @BindView(R.id.ll_backlog)
    LinearLayout llBacklog;
    @BindView(R.id.rvStudy)
    RecyclerView rvStudy;
    @BindView(R.id.ll_study)
    LinearLayout llStudy;
    @BindView(R.id.rvFriend)
    RecyclerView rvFriend;
    @BindView(R.id.ll_friend)
    LinearLayout llFriend;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.ll_ann_more)
    LinearLayout llAnnMore;
    @BindView(R.id.ll_backlog_more)
    LinearLayout llBacklogMore;
    @BindView(R.id.ll_friend_more)
    LinearLayout llFriendMore;
    @BindView(R.id.ll_group_more)
    LinearLayout llGroupMore;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Each adapter keeps a reference to one of the lists below, so those lists are cleared and
     * refilled in place and never replaced; a new list object would never reach its adapter.
     */
    private SearchAnnAdapter mSearchAnnAdapter;
    private SearchBackLogAdapter mSearchBackLogAdapter;
    private SearchFriendAdapter mSearchFriendAdapter;
    private SearchGroupAdapter mSearchGroupAdapter;
    /**
     * Keyword stored by setSearch and sent as "name" in the search request.
     */
    private String mSearchContent;
    /**
     * The host activity, cast in onAttach; it receives the category label when a "more" row is
     * tapped.
     */
    private MyClickMoreListener myClickMoreListener;
    /**
     * Backing lists shared with the adapters; after a search each holds at most four entries.
     */
    private ArrayList<HomeSearchBean.DataBean.NoticeBean> mAnnounceList = new ArrayList<>();
    private ArrayList<HomeSearchBean.DataBean.TodoBean> mBackLogList = new ArrayList<>();
    private ArrayList<HomeSearchBean.DataBean.FriendBean> mFriendList = new ArrayList<>();
    private ArrayList<HomeSearchBean.DataBean.GroupBean> mGroupList = new ArrayList<>();
    /**
     * Index of the notice or to-do row opened last, read by onActivityResult to remove that row.
     * Both lists share it, so it always reflects whichever row was tapped most recently.
     */
    private int mPos;
    private String mTemporaryId;

    /**
     * Request asks for page 1 with size 9999 so one page carries every hit, with type "0" and
     * handleResult "1"; the response then keeps only the first four hits per category.
     */
    private void getData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", mSearchContent);
        jsonObject.put("type", "0");
        jsonObject.put("current", "1");
        jsonObject.put("size", "9999");
        jsonObject.put("handleResult", "1");
        UserMapper.searchAllContent(jsonObject.toString(), new OkGoStringCallBack<HomeSearchBean>(mContext, HomeSearchBean.class, false) {
            @Override
            protected void onSuccess2Bean(HomeSearchBean bean) {
                // The content area is shown if any one category has hits, otherwise only the empty
                // view; this reads getData() and all four lists without null checks.
                if (bean.getData().getNotice().size() > 0 || bean.getData().getTodo().size() > 0 || bean.getData().getFriend().size() > 0 || bean.getData().getGroup().size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                }
                //每类最多显示4条，超出时显示“更多”入口
                if (bean.getData().getNotice().size() > 0) {
                    llAnnounce.setVisibility(View.VISIBLE);
                    // Cleared first so a new search replaces the previous hits instead of
                    // appending to them.
                    mAnnounceList.clear();
                    // Example: with 6 notices, subList(0, 4) keeps indices 0 to 3 and the "more"
                    // row appears; with 3 notices all three are kept and "more" is hidden.
                    if (bean.getData().getNotice().size() > 4) {
                        mAnnounceList.addAll(bean.getData().getNotice().subList(0, 4));
                        llAnnMore.setVisibility(View.VISIBLE);
                    } else {
                        mAnnounceList.addAll(bean.getData().getNotice());
                        llAnnMore.setVisibility(View.GONE);
                    }
                    mSearchAnnAdapter.notifyDataSetChanged();
                } else {
                    mAnnounceList.clear();
                    mSearchAnnAdapter.notifyDataSetChanged();
                    llAnnounce.setVisibility(View.GONE);
                }
                if (bean.getData().getTodo().size() > 0) {
                    llBacklog.setVisibility(View.VISIBLE);
                    mBackLogList.clear();
                    if (bean.getData().getTodo().size() > 4) {
                        mBackLogList.addAll(bean.getData().getTodo().subList(0, 4));
                        llBacklogMore.setVisibility(View.VISIBLE);
                    } else {
                        mBackLogList.addAll(bean.getData().getTodo());
                        llBacklogMore.setVisibility(View.GONE);
                    }
                    mSearchBackLogAdapter.notifyDataSetChanged();
                } else {
                    mBackLogList.clear();
                    mSearchBackLogAdapter.notifyDataSetChanged();
                    llBacklog.setVisibility(View.GONE);
                }
                if (bean.getData().getFriend().size() > 0) {
                    llFriend.setVisibility(View.VISIBLE);
                    mFriendList.clear();
                    if (bean.getData().getFriend().size() > 4) {
                        mFriendList.addAll(bean.getData().getFriend().subList(0, 4));
                        llFriendMore.setVisibility(View.VISIBLE);
                    } else {
                        mFriendList.addAll(bean.getData().getFriend());
                        llFriendMore.setVisibility(View.GONE);
                    }
                    mSearchFriendAdapter.notifyDataSetChanged();
                } else {
                    mFriendList.clear();
                    mSearchFriendAdapter.notifyDataSetChanged();
                    llFriend.setVisibility(View.GONE);
                }
                if (bean.getData().getGroup().size() > 0) {
                    llGroup.setVisibility(View.VISIBLE);
                    mGroupList.clear();
                    if (bean.getData().getGroup().size() > 4) {
                        mGroupList.addAll(bean.getData().getGroup().subList(0, 4));
                        llGroupMore.setVisibility(View.VISIBLE);
                    } else {
                        mGroupList.addAll(bean.getData().getGroup());
                        llGroupMore.setVisibility(View.GONE);
                    }
                    mSearchGroupAdapter.notifyDataSetChanged();
                } else {
                    mGroupList.clear();
                    mSearchGroupAdapter.notifyDataSetChanged();
                    llGroup.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each RecyclerView gets its own vertical LinearLayoutManager, because RecyclerView does not
     * let one layout manager serve two views. Each adapter is built over the shared list it
     * displays.
     */
    private void initAdapter() {
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvAnnouncement.setLayoutManager(llm);
        mSearchAnnAdapter = new SearchAnnAdapter(R.layout.announce_fragment_item_layout, mAnnounceList);
        rvAnnouncement.setAdapter(mSearchAnnAdapter);
        mSearchAnnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so that a result code 2 from the notice detail screen removes this
                // row; request code 2 marks the notice flow in onActivityResult.
                mPos = position;
                Intent intent = new Intent(mContext, AnnounceDetailActivity.class);
                intent.putExtra("id", mAnnounceList.get(position).getId());
                startActivityForResult(intent, 2);
            }
        });

        LinearLayoutManager llm1 = new LinearLayoutManager(mContext);
        llm1.setOrientation(LinearLayoutManager.VERTICAL);
        rvBacklog.setLayoutManager(llm1);
        mSearchBackLogAdapter = new SearchBackLogAdapter(R.layout.backlog_item_layout, mBackLogList);
        rvBacklog.setAdapter(mSearchBackLogAdapter);
        // To-do taps go through handleBacklogClick, which may call the server before it navigates.
        mSearchBackLogAdapter.setOnItemClickListener((adapter, view, position) -> {
            handleBacklogClick(adapter, view, position);
        });

        LinearLayoutManager llm2 = new LinearLayoutManager(mContext);
        llm2.setOrientation(LinearLayoutManager.VERTICAL);
        rvFriend.setLayoutManager(llm2);
        mSearchFriendAdapter = new SearchFriendAdapter(R.layout.myfriend_search_item_layout, mFriendList);
        rvFriend.setAdapter(mSearchFriendAdapter);
        // Friend taps open the user info screen without expecting a result.
        mSearchFriendAdapter.setOnItemClickListener((adapter, view, position) -> {
            openFriendDetail(adapter, view, position);
        });

        LinearLayoutManager llm3 = new LinearLayoutManager(mContext);
        llm3.setOrientation(LinearLayoutManager.VERTICAL);
        rvGroup.setLayoutManager(llm3);
        mSearchGroupAdapter = new SearchGroupAdapter(R.layout.groupchat_search_item_layout, mGroupList);
        rvGroup.setAdapter(mSearchGroupAdapter);
        mSearchGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A group tap opens the group conversation at once; the group id is both the
                // conversation target and the "targetId" extra.
                String conversationId = mGroupList.get(position).getId();//群聊id
                Bundle bundle = new Bundle();
                bundle.putString("title", mGroupList.get(position).getName());                //标题
                bundle.putString("ConversationType", "group");                  //聊天的类型
                bundle.putString("targetId", conversationId);                                       //群聊id
                RouteUtils.routeToConversationActivity(mContext, Conversation.ConversationType.GROUP, conversationId, bundle);
            }
        });
    }

    private void initJump(int position) {
        UserInfoBean userInfoBean = AppConfig.getUserInfo(mContext);
        if (mBackLogList.get(position).getTodoType().equals("3")) {
            String url = AppConfig.getConfigInfo(mContext).getData().getLtwWorkflow() + "/?" + "phone=" + userInfoBean.getData().getPhone() + "&id=" + mBackLogList.get(position).getTodoId() + "&dataId=" + mBackLogList.get(position).getDataId() + "&moduleId=" + mBackLogList.get(position).getEntityId() + "&isHandle=" + mBackLogList.get(position).getHandleResult() + "&companyId=" + mBackLogList.get(position).getTeamId();
            Intent intent = new Intent(mContext, HongLingOAActivity.class);
            intent.putExtra("url", url);
            startActivityForResult(intent, 3);
        } else if (mBackLogList.get(position).getTodoType().equals("1")) {
            // For types "1" and "2" the URL's dataId is the row's own id, not getDataId as in type
            // "3"; the team id travels separately as "data_groupId".
            String url = AppConfig.getConfigInfo(mContext).getData().getWorkflow() + "/pages/workflow/approvalRecordDetail?" + "entityId=" + mBackLogList.get(position).getEntityId() + "&dataId=" + mBackLogList.get(position).getId();
            Intent intent = new Intent(mContext, EnterpriseAppActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("data_groupId", mBackLogList.get(position).getTeamId());
            startActivityForResult(intent, 3);
        } else if (mBackLogList.get(position).getTodoType().equals("2")) {
            String url = AppConfig.getConfigInfo(mContext).getData().getNewYicaiWorkflow() + "/pages/workflow/approvalRecordDetail?" + "entityId=" + mBackLogList.get(position).getEntityId() + "&dataId=" + mBackLogList.get(position).getId();
            Intent intent = new Intent(mContext, EnterpriseAppActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("data_groupId", mBackLogList.get(position).getTeamId());
            startActivityForResult(intent, 3);
        }
    }

    private void handleBacklogClick(BaseQuickAdapter adapter, View view, int position) {
        mTemporaryId = mBackLogList.get(position).getTodoId();
        mPos = position;
        //类型为1的待办，先调 setRedStatus 接口再跳转
        if (mBackLogList.get(position).getTodoType().equals("1")) {
            JSONObject json = new JSONObject();
            json.put("todoId", mBackLogList.get(position).getTodoId());
            // initJump runs only from this onSuccess2Bean callback, so the detail screen opens
            // after the response arrives and not at all if that callback never fires.
            WorkFlowMapper.setRedStatus(json.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                @Override
                protected void onSuccess2Bean(BaseBean bean) {
                    initJump(position);
                }
            });
        } else {
            initJump(position);
        }
    }

    /**
     * Uses startActivity rather than startActivityForResult, so returning from a friend's detail
     * never changes the friend list.
     */
    private void openFriendDetail(BaseQuickAdapter adapter, View view, int position) {
        Conversation.ConversationType conversationType;
        conversationType = Conversation.ConversationType.PRIVATE;
        //跳转到用户好友详情
        String targetId = mFriendList.get(position).getId();
        Intent intent = new Intent(mContext, GroupUserInfoActivity.class);
        intent.putExtra("userId", targetId);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_search_all_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Builds the adapters that getData later notifies; setSearch relies on them already
        // existing.
        initAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A notice detail returning result code 2 removes the opened row. Example: tapping the
        // third notice sets mPos to 2, so that entry is removed and the rest move up.
        if (requestCode == 2 && resultCode == 2) {
            mAnnounceList.remove(mPos);
            mSearchAnnAdapter.notifyDataSetChanged();
        } else if (requestCode == 3 && resultCode == 2) {
            // A to-do returning result code 2 is not removed at once; its current state is fetched
            // again by mTemporaryId and decided in the callback.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", mTemporaryId);
            WorkFlowMapper.getBackLogDetail(jsonObject.toString(), new OkGoStringCallBack<BackLogDetailBean>(mContext, BackLogDetailBean.class, false) {
                @Override
                protected void onSuccess2Bean(BackLogDetailBean bean) {
                    // handleResult "1" keeps the row. Any other value removes the row at mPos and
                    // calls updateBacklog on the host, which must be a SearchActivity for the cast
                    // to succeed.
                    if (bean.getData().getHandleResult().equals("1")) {
                    } else {
                        mBackLogList.remove(mPos);
                        ((SearchActivity) getActivity()).updateBacklog();  //操作了待办
                    }
                    mSearchBackLogAdapter.notifyDataSetChanged();
                    // After the removal, the to-do section hides when it has no rows left, and the
                    // whole content gives way to the empty view once all four lists are empty.
                    if (mBackLogList.size() <= 0) {
                        llBacklog.setVisibility(View.GONE);
                    }
                    if (mAnnounceList.size() <= 0 && mBackLogList.size() <= 0 && mFriendList.size() <= 0 && mGroupList.size() <= 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        llContent.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement MyClickMoreListener, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        myClickMoreListener = (MyClickMoreListener) context;
    }

    @OnClick({R.id.ll_ann_more, R.id.ll_backlog_more, R.id.ll_friend_more, R.id.ll_group_more})
    public void onClick(View view) {
        // Each "more" row sends its fixed category label to the host: 通告 for notices, 待办 for
        // to-dos, 好友 for friends, 群组 for groups.
        switch (view.getId()) {
            case R.id.ll_ann_more:
                myClickMoreListener.setType("通告");
                break;
            case R.id.ll_backlog_more:
                myClickMoreListener.setType("待办");
                break;
            case R.id.ll_friend_more:
                myClickMoreListener.setType("好友");
                break;
            case R.id.ll_group_more:
                myClickMoreListener.setType("群组");
                break;
        }
    }

    /**
     * Every call replaces the keyword and sends a new request; the response rewrites the same four
     * shared lists.
     */
    public void setSearch(String str) {
        mSearchContent = str;
        getData();
    }

    /**
     * Implemented by the host activity to switch to the full result list for the given category
     * label.
     */
    public interface MyClickMoreListener {
        void setType(String type);
    }

    public void clear() {
    }
}
