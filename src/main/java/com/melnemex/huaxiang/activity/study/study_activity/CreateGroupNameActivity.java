/*
 * Lets the user name a new group made of already chosen users and submits it. initData reads the
 * selected users passed in the launching intent under "data" and opens the keyboard on the name
 * field. Pressing the right-hand text checks that the name is not blank, then builds a JSON body
 * of the name and the users' ids. It sends that body through StudyMapper.addGrouping and, on
 * success, posts an EventCloseBean and closes.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.im.bean.EventCloseBean;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置分组名称
 */
public class CreateGroupNameActivity extends BaseActivity {


    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;

    @BindView(R.id.right_text)
    TextView rightText;

    @BindView(R.id.edit_Name)
    EditText editName;

    /**
     * Users chosen on the previous screen; only their ids are sent. It is read from the intent in
     * initData, so it is null before that.
     */
    private ArrayList<SelectedUserBean> mData;

    @Override
    public int bindLayout() {
        return R.layout.activity_create_group_name;
    }

    @Override
    public void initData() {
        titleToolBar.setText("创建分组");
        rightText.setText("完成");

        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(getResources().getColor(R.color.colorBlue_1784FF));
        // Unchecked cast: the launching screen must put an ArrayList of SelectedUserBean under
        // "data", because the loop in onClick iterates it directly.
        mData = (ArrayList<SelectedUserBean>) getIntent().getSerializableExtra("data");
        editName.requestFocus();
        editName.setFocusable(true);
        // Focus is requested first so the keyboard opens onto the name field.
        KeyBoardUtils.openKeybord(editName, mContext);
    }

    @OnClick({R.id.backs_tool_bar, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_tool_bar:
                // Hides the keyboard opened in initData before leaving.
                KeyBoardUtils.closeKeybord(editName, mContext);
                finish();
                break;
            case R.id.right_text:
                // The whole submit path runs only when StringUtil.isFastClick() returns true;
                // otherwise the click is ignored.
                if (StringUtil.isFastClick()) {
                    KeyBoardUtils.closeKeybord(editName, mContext);
                    // A name of only spaces counts as empty: "  " trims to length 0 and shows the
                    // toast. A valid name is still sent as typed, surrounding spaces included.
                    if (editName.getText().toString().trim().length() <= 0) {
                        ToastUtils.showShortToastCenter(mContext, "请设置分组名称");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    // The body takes the shape {"name": typed text, "userId": [ids in mData
                    // order]}; an empty selection gives an empty array.
                    jsonObject.put("name", editName.getText().toString());
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < mData.size(); i++) {
                        jsonArray.add(mData.get(i).getUserId());
                    }
                    jsonObject.put("userId", jsonArray);
                    // onSuccess2Bean receives the response parsed into a BaseBean. No other
                    // outcome is handled here.
                    StudyMapper.addGrouping(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                        @Override
                        protected void onSuccess2Bean(BaseBean o) {
                            // Broadcasts an EventCloseBean on the default EventBus for any
                            // subscriber, then finishes this screen.
                            EventBus.getDefault().post(new EventCloseBean());
                            CreateGroupNameActivity.this.finish();
                        }
                    });
                }
                break;
        }
    }


}
