/*
 * Lets the user pick one friend and returns that friend's name, avatar and id as a JSON string in
 * the "extra" extra, with result code 5. The list is loaded from the server at start with an empty
 * name filter. Pressing the keyboard's search action reloads it filtered by the typed text, and
 * clearing the field reloads the full list. Each load refills mFriendList in place and either
 * refreshes the existing adapter or builds it on the first response.
 */
package com.melnemex.huaxiang.imkit.business_card.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.adapter.MyFriendAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.MyFriendBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FriendCardActivity extends BaseActivity {

    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.editSearch_record)
    EditText editSearch_record;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.rv_card)
    RecyclerView rvCard;
    /**
     * The same code 5 that BusinessCardPlugin and CardActivity treat as a chosen contact.
     */
    private int SEARCH_RESULT_CODE = 5;
    /**
     * The adapter is given this exact list instance, so the list is cleared and refilled rather
     * than replaced.
     */
    private ArrayList<MyFriendBean.DataBean.RecordsBean> mFriendList = new ArrayList<>();
    private MyFriendAdapter mFriendAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_card;
    }

    @Override
    public void initData() {
        titleToolBar.setText(R.string.select_user);
        editSearch_record.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every edit, but only an emptied field triggers a reload; non-empty
                // text waits for the search action.
                if (s.length() == 0) {
                    //重新调取全部数据
                    getData("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        // Returning true consumes the search action. Empty input shows a toast and returns false,
        // leaving the event to default handling.
        editSearch_record.setOnEditorActionListener((v, actionId, event) -> {
            boolean isSuccess = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (editSearch_record.getText().toString().length() > 0) {
                    getData(editSearch_record.getText().toString());
                    isSuccess = true;
                } else {
                    ToastUtils.showShortToastCenter(mContext, "请输入用户昵称");
                }
            }
            return isSuccess;
        });

        getData("");
    }

    //获取好友列表
    private void getData(String name) {
        // Page 1 with size 9999 returns up to 9999 friends in a single response, and an empty name
        // applies no filter.
        Map<String, Object> params = new HashMap<>();
        params.put("current", "1");
        params.put("size", "9999");
        params.put("name", name);
        params.put("fileAssistant", "no");
        params.put("userId", AppConfig.getUserId(mContext));
        params.put("state", "1");
        UserMapper.getMyFriendData(JSON.toJSONString(params), new OkGoStringCallBack<MyFriendBean>(mContext, MyFriendBean.class, false) {
            @Override
            protected void onSuccess2Bean(MyFriendBean myFriendBean) {
                // Clear-then-add keeps the adapter's reference to the list valid. The adapter is
                // built only on the first response, because rvCard has none until then.
                mFriendList.clear();
                mFriendList.addAll(myFriendBean.getData().getRecords());
                if (mFriendAdapter != null) {
                    mFriendAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCard.setLayoutManager(layoutManager);
        mFriendAdapter = new MyFriendAdapter(R.layout.myfriend_item_layout, mFriendList);
        rvCard.setAdapter(mFriendAdapter);
        // The empty view appears whenever the list is empty, for example after a search with no
        // match.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_friend_layout, null, false);
        mFriendAdapter.setEmptyView(emptyView);
        mFriendAdapter.setOnItemClickListener((adapter, view, position) -> {
            onCardItemClick(adapter, view, position);
        });
    }

    private void onCardItemClick(BaseQuickAdapter adapter, View view, int position) {
        JSONObject object = new JSONObject();
        // position indexes mFriendList directly, which matches the rows because the adapter shows
        // that same list; the id field comes from getFriendId.
        object.put("name", mFriendList.get(position).getName());
        object.put("avatar", mFriendList.get(position).getAvatar());
        object.put("id", mFriendList.get(position).getFriendId());
        Intent intent = new Intent();
        intent.putExtra("extra", object.toString());
        setResult(SEARCH_RESULT_CODE, intent);
        finish();
    }

    @OnClick(R.id.backsToolBar)
    public void onClick() {
        finish();
    }
}
