/*
 * Lets the user search accounts by name and toggle them into a selection that is handed back to
 * the opening screen. initData takes the current selection and the existing group members from the
 * intent. A search key action calls getData, whose response refills mSearchList in place and marks
 * entries found in either list as selected, creating the adapter on the first response. Item
 * clicks then edit mSelectedList directly, and onBackPressed returns that same list as the result.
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
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.im.bean.SearchUserBean;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;

public class EditGroupChatSearchActivity extends BaseActivity {

    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.rv_manage)
    RecyclerView rvManage;

    /**
     * Users picked so far; initData replaces this list with the one passed in under "data", and
     * the same list object is sent back under that key when leaving.
     */
    private ArrayList<SelectedUserBean> mSelectedList = new ArrayList<>();
    private GroupChatSearchAdapter mAdapter;
    /**
     * Backing list for the adapter; it is only cleared and refilled, never reassigned, so the
     * adapter created in initAdapter keeps seeing the current results.
     */
    private ArrayList<SearchUserBean.DataBean> mSearchList = new ArrayList<>();
    /**
     * Users already in the group, taken from the "hasData" extra; they are shown as selected and
     * stay selected when clicked.
     */
    private ArrayList<GroupInfoBean.DataBean.UserVosBean> mHasList = new ArrayList<>();

    /**
     * Sends the key as the userName field of a JSON body and rebuilds the result list from the
     * response.
     */
    private void getData(String mKey) {
        JSONObject object = new JSONObject();
        object.put("userName", mKey);

        RongImMapper.searchUser(object.toString(), new OkGoStringCallBack<SearchUserBean>(mContext, SearchUserBean.class, false) {
            @Override
            protected void onSuccess2Bean(SearchUserBean bean) {
                mSearchList.clear();
                mSearchList.addAll(bean.getData());

                // Marks each result whose id matches a picked user; the inner break stops at the
                // first match, since one hit is enough.
                for (int i = 0; i < mSearchList.size(); i++) {
                    for (int j = 0; j < mSelectedList.size(); j++) {
                        //将选择的人 匹配搜索结果
                        if (mSearchList.get(i).getUserId().equals(mSelectedList.get(j).getUserId())) {
                            mSearchList.get(i).setSelected(true);
                            break;
                        }
                    }
                }
                // Then marks results that are existing members, so they show as selected even when
                // they are not in mSelectedList; if a member's id matched results 0 and 3, the
                // break would leave only result 0 marked.
                for (int i = 0; i < mHasList.size(); i++) {
                    for (int j = 0; j < mSearchList.size(); j++) {
                        //将已有的 匹配搜索结果
                        if (mHasList.get(i).getUserId().equals(mSearchList.get(j).getUserId())) {
                            mSearchList.get(j).setSelected(true);
                            break;
                        }
                    }
                }
                // The adapter is created lazily on the first response, so the list view stays
                // empty until a search has returned.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager manger = new LinearLayoutManager(mContext);
        manger.setOrientation(RecyclerView.VERTICAL);
        rvManage.setLayoutManager(manger);
        mAdapter = new GroupChatSearchAdapter(R.layout.search_chat_item_layout, mSearchList);
        rvManage.setAdapter(mAdapter);

        // Shown by the adapter whenever a search returns no users.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_search_user_layout, null, false);
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //已选中的 再次选择 删除已选数据
                if (mSearchList.get(position).isSelected()) {

                    // Stays empty unless the clicked user is an existing member; a member keeps
                    // its selected mark, so a second click cannot unselect it, though any matching
                    // entry in mSelectedList is still removed.
                    String has = "";
                    for (int i = 0; i < mHasList.size(); i++) {
                        if (mSearchList.get(position).getUserId().equals(mHasList.get(i).getUserId())) {
                            has = "has";
                            break;
                        }
                    }

                    //已有的不重置搜索列表
                    if (StringUtil.isSpace(has)) {
                        mSearchList.get(position).setSelected(false);
                    }
                    // Scans from the end and removes only the first match it finds.
                    for (int i = mSelectedList.size() - 1; i >= 0; i--) {
                        if (mSearchList.get(position).getUserId().equals(mSelectedList.get(i).getUserId())) {

                            mSelectedList.remove(i);
                            break;
                        }
                    }
                } else {

                    mSearchList.get(position).setSelected(true);
                    SelectedUserBean bean = new SelectedUserBean();
                    bean.setName(mSearchList.get(position).getNickName());
                    bean.setAvatar(mSearchList.get(position).getAvatar());
                    bean.setUserId(mSearchList.get(position).getUserId());

                    mSelectedList.add(bean);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only the keyboard search action is consumed: it hides the keyboard and searches with the
     * current text, which may be empty; any other action returns false so the default handling
     * runs.
     */
    private boolean handleSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyBoardUtils.closeKeybord(editPhone, mContext);
            getData(editPhone.getText().toString());
            return true;
        }
        return false;
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_edit_group_chat_search;
    }

    @Override
    public void initData() {
        titleToolBar.setText("群聊人员搜索");
        Intent intent = getIntent();

        // Both extras replace the field initializers, so the caller must supply them.
        mSelectedList = (ArrayList<SelectedUserBean>) intent.getSerializableExtra("data");
        mHasList = (ArrayList<GroupInfoBean.DataBean.UserVosBean>) intent.getSerializableExtra("hasData");


        editPhone.setOnEditorActionListener((v, i, k) -> handleSearchAction(v, i, k));
    }

    @Override
    public void onBackPressed() {
        // Puts the current selection in the result with result code 2 before super finishes the
        // activity.
        Intent intent = new Intent();
        intent.putExtra("data", mSelectedList);
        setResult(2, intent);
        super.onBackPressed();
    }

    /**
     * Only the toolbar back area is bound to this handler, and a click on it behaves like the
     * system back key.
     */
    @OnClick(R.id.backs_tool_bar)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
            case R.id.backs_tool_bar:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
