/*
 * Lets the user set a remark name for a friend. The current name from the intent is filled in, and
 * confirming sends the non-blank text with the user id to the server. Only after the server
 * accepts it does the screen post the new name on EventBus, return it to the caller under the
 * "name" extra with result code 2, and close.
 */
package com.melnemex.huaxiang.im;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.EventEditNameBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class EditFriendNameActivity extends BaseActivity {

    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.edit_FriendName)
    EditText editFriendName;

    private String mUserId;
    private String mUserName;

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_friend_name;
    }

    @Override
    public void initData() {
        titleToolBar.setText("设置备注");
        rightText.setText("确定");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(getResources().getColor(R.color.colorBlue_1784FF));
        Intent intent = getIntent();
        // A blank or missing name leaves the field empty and mUserName null.
        if (!StringUtil.isSpace(intent.getStringExtra("name"))) {
            mUserName = intent.getStringExtra("name");
            editFriendName.setText(mUserName);
        }
        // The id is sent as "id" just as it arrives; it is not checked here.
        mUserId = intent.getStringExtra("userId");
    }

    @OnClick({R.id.backs_toolBar, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_toolBar:
                finish();
                break;
            case R.id.right_text:
                // Blank input is refused with a toast and no request is sent. Otherwise the text
                // goes exactly as typed, spaces included.
                if (StringUtil.isSpace(editFriendName.getText().toString())) {
                    ToastUtils.showShortToastCenter(mContext, "备注昵称不能为空");
                    return;
                }
                final String remarkName = editFriendName.getText().toString();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", remarkName);
                jsonObject.put("id", mUserId);
                // Only success is handled here, so if the request fails the screen stays open with
                // the text for another try.
                UserMapper.updateFriendInfo(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(BaseBean bean) {
                        // The name sent in the request is what gets sent back, whatever the field
                        // holds now.
                        EventEditNameBean editNameBean = new EventEditNameBean();
                        editNameBean.setName(remarkName);
                        EventBus.getDefault().post(editNameBean);
                        Intent intent = new Intent();
                        intent.putExtra("name", remarkName);
                        //设置返回码和返回携带的数据
                        setResult(2, intent);
                        finish();
                    }
                });
                break;
        }
    }
}
