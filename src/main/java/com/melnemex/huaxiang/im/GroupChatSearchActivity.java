/*
 * Searches users by name for a group-chat member picker and lets the user toggle members on and
 * off, keeping the picks across searches. initData loads the members already chosen from the
 * intent extra data. Each search flags results whose userId is in that list, and each tap adds or
 * removes a SelectedUserBean. Leaving through the toolbar or the back key returns the whole
 * selection under data with result code 2.
 */
package com.melnemex.huaxiang.im;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.im.adapter.GroupChatSearchAdapter;
import com.melnemex.huaxiang.im.bean.SearchUserBean;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.utils.KeyBoardUtils;

import java.util.ArrayList;

public class GroupChatSearchActivity extends BaseActivity {
    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.rvManage)
    RecyclerView rvManage;
    private GroupChatSearchAdapter mAdapter;
    /**
     * Replaced in initData by the list from the intent extra data, so the empty list created here
     * is not the one that gets edited later.
     */
    private ArrayList<SelectedUserBean> mSelectedList = new ArrayList<>();
    /**
     * Current search results. The selected flag on each is set against mSelectedList after every
     * search.
     */
    private ArrayList<SearchUserBean.DataBean> mSearchList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_group_chat_search;
    }

    /**
     * Posts the JSON body {"userName": s} to RongImMapper.searchUser, then rebuilds mSearchList
     * from the response.
     */
    private void getData(String s) {
        JSONObject params = new JSONObject();
        params.put("userName",s);
        RongImMapper.searchUser(params.toString(),new OkGoStringCallBack<SearchUserBean>(mContext,SearchUserBean.class,false){
            @Override
            protected void onSuccess2Bean(SearchUserBean data) {
                mSearchList.clear();
                mSearchList.addAll(data.getData());
                // Flags each result whose userId equals a selected userId, stopping at the first
                // match. For example, 3 results against 2 selected take at most 6 comparisons.
                // Unmatched results keep the flag as parsed.
                for(int i=0;i<mSearchList.size();i++){
                    for(int j=0;j<mSelectedList.size();j++){
                        if(mSearchList.get(i).getUserId().equals(mSelectedList.get(j).getUserId())){
                            mSearchList.get(i).setSelected(true);
                            break;
                        }
                    }
                }
                if(mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }else{
                    initAdapter();
                }
            }
        });

    }

    /**
     * Builds the single adapter over mSearchList, with an empty-state view shown while the list
     * has no rows.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvManage.setLayoutManager(manager);
        mAdapter = new GroupChatSearchAdapter(R.layout.search_chat_item_layout,mSearchList);
        rvManage.setAdapter(mAdapter);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.empty_search_user_layout, null, false);
        mAdapter.setEmptyView(inflate);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Tapping a selected row clears its flag and removes the matching entry found
                // first from the end of mSelectedList. Tapping any other row appends a
                // SelectedUserBean made from the row's nickName, avatar and userId.
                if (mSearchList.get(i).isSelected()){
                    mSearchList.get(i).setSelected(false);
                    for(int j=mSelectedList.size() - 1;j >= 0;j--){
                        if(mSearchList.get(i).getUserId().equals(mSelectedList.get(j).getUserId())){
                            mSelectedList.remove(j);
                            break;
                        }
                    }
                }else{
                    mSearchList.get(i).setSelected(true);
                    SelectedUserBean selectedUserBean = new SelectedUserBean();
                    selectedUserBean.setName(mSearchList.get(i).getNickName());
                    selectedUserBean.setAvatar(mSearchList.get(i).getAvatar());
                    selectedUserBean.setUserId(mSearchList.get(i).getUserId());
                    mSelectedList.add(selectedUserBean);
                }
                // A full refresh, so the tapped row redraws with its new selected state.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        titleToolBar.setText("发起群聊");
        // The cast is unchecked, so the extra must be an ArrayList of SelectedUserBean.
        mSelectedList = (ArrayList<SelectedUserBean>) getIntent().getSerializableExtra("data");
        // Only the keyboard's search action starts a search. Typing alone sends nothing.
        editPhone.setOnEditorActionListener((textView, actionId, keyEvent) -> onSearchAction(textView,actionId,keyEvent));
    }

    private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning true consumes the search action. Any other action returns false and gets the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyBoardUtils.closeKeybord(editPhone,mContext);
            getData(editPhone.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity. Until then the
        // result can still change, so the caller always gets the current list.
        Intent intent = new Intent();
        intent.putExtra("data",mSelectedList);
        setResult(2,intent);
        super.onBackPressed();
    }

    /**
     * Bound only to backsToolBar. It leaves the same way as the back key, so the selection is
     * returned in both cases.
     */
    @OnClick(R.id.backsToolBar)
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.backsToolBar:
            case R.id.rightText:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
