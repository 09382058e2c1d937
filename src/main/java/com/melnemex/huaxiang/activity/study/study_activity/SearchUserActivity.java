/*
 * Searches all users by name and lets the caller's selection be changed by tapping results. The
 * current selection comes in as the "data" extra. Each search marks results whose userId is
 * already selected. Taps add or remove users in mSelectedList. Leaving the screen, by system back
 * or the toolbar, returns the updated list under "data" with result code 2.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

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
import com.melnemex.huaxiang.activity.study.bean.ThinkTankSearchUserBean;
import com.melnemex.huaxiang.activity.study.study_adapter.ThinkTankSearchUserAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.KeyBoardUtils;

import java.util.ArrayList;

public class SearchUserActivity extends BaseActivity {

    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.rv_manage)
    RecyclerView rvManage;
    /**
     * Replaced in initData by the list passed in through the intent; this is the list that is
     * changed and sent back.
     */
    private ArrayList<SelectedUserBean> mSelectedList = new ArrayList<>();
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place on each search.
     */
    private ArrayList<ThinkTankSearchUserBean.DataBean.RecordsBean> mSearchList = new ArrayList<>();
    private ThinkTankSearchUserAdapter mAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_search_user2;
    }

    @Override
    public void initData() {
        titleToolBar.setText("搜索");
        mSelectedList = (ArrayList) getIntent().getSerializableExtra("data");
        // Only the keyboard's search action starts a query; other editor actions return false and
        // get default handling.
        editPhone.setOnEditorActionListener((v, actionId, event) -> handleSearchKey(v, actionId, event));
    }

    private boolean handleSearchKey(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyBoardUtils.closeKeybord(editPhone, mContext);
            getData(editPhone.getText().toString());
            return true;
        }
        return false;
    }

    private void getData(String content) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", content);
        jsonObject.put("current", "1");
        // Asks for up to 9999 matches in one page, so no paging is done.
        jsonObject.put("size", "9999");
        StudyMapper.searchAllUser(jsonObject.toString(), new OkGoStringCallBack<ThinkTankSearchUserBean>(mContext, ThinkTankSearchUserBean.class, false) {
            @Override
            protected void onSuccess2Bean(ThinkTankSearchUserBean dataBean) {
                mSearchList.clear();
                mSearchList.addAll(dataBean.getData().getRecords());
                // Matching is by userId. Example: selected [A, B] and results [B, C] mark only B
                // as selected. The inner loop stops at the first match.
                for (int i = 0; i < mSearchList.size(); i++) {
                    for (int j = 0; j < mSelectedList.size(); j++) {
                        if (mSearchList.get(i).getUserId().equals(mSelectedList.get(j).getUserId())) {
                            mSearchList.get(i).setSelected(true);
                            break;
                        }
                    }
                }
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                else
                    initAdapter();
            }
        });
    }

    /**
     * Builds the result list once, with an empty-search layout, and makes a tap toggle that user
     * between selected and unselected.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvManage.setLayoutManager(linearLayoutManager);
        mAdapter = new ThinkTankSearchUserAdapter(R.layout.thinktank_search_user_layout, mSearchList);
        rvManage.setAdapter(mAdapter);
        View firstEmptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_search_user_layout, null, false);
        mAdapter.setEmptyView(firstEmptyView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mSearchList.get(position).isSelected()) {
                    mSearchList.get(position).setSelected(false);
                    // Scans from the end and removes only the first entry with the same userId.
                    for (int i = mSelectedList.size() - 1; i >= 0; i--) {
                        if (mSearchList.get(position).getUserId().equals(mSelectedList.get(i).getUserId())) {
                            mSelectedList.remove(i);
                            break;
                        }
                    }
                } else {
                    mSearchList.get(position).setSelected(true);
                    // The new entry copies name, avatar and userId from the result. Example: with
                    // [A, B] selected, tapping C gives [A, B, C], and tapping B then gives [A, C].
                    SelectedUserBean selectedUserBean = new SelectedUserBean();
                    selectedUserBean.setName(mSearchList.get(position).getUserName());
                    selectedUserBean.setAvatar(mSearchList.get(position).getAvatar());
                    selectedUserBean.setUserId(mSearchList.get(position).getUserId());
                    mSelectedList.add(selectedUserBean);
                }
                // Redraws the whole list so the changed check state shows.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("data", mSelectedList);
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        setResult(2, intent);
        super.onBackPressed();
    }

    @OnClick(R.id.backs_toolBar)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_toolBar:
                // Routes the toolbar back area through onBackPressed so it returns the same result
                // as system back.
                onBackPressed();
                break;
        }
    }
}
