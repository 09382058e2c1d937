/*
 * Asks the user for the current password and sends it to UserMapper.checkPwd; when the reply's
 * data is "true" it opens ChangePhoneActivity to enter a new number. An eye button toggles the
 * password field between masked and plain text, tracking the current state in isHideFirst. The
 * layout comes from bindLayout, initData does nothing, and one onClick handles the back, eye and
 * next views.
 */
package com.melnemex.huaxiang.activity;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

public class ChangePhoneNumActivity extends BaseActivity {
    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.eye)
    ImageView eye;
    @BindView(R.id.next)
    TextView next;
    /**
     * True while this code last set the field to masked text; it starts true, so the first tap on
     * the eye reveals the password.
     */
    private Boolean isHideFirst = true;


    @Override
    public int bindLayout() {
        return R.layout.activity_change_phone_num;
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.backs_tool_bar, R.id.eye, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_tool_bar:
                finish();
                break;
            case R.id.eye:
                // The first tap shows plain text with the open-eye icon, the next restores the
                // mask with the closed-eye icon, and each tap flips the flag.
                if (isHideFirst) {
                    eye.setImageResource(R.mipmap.eye_open_icon);
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    editPwd.setTransformationMethod(method);
                    isHideFirst = false;
                } else {
                    eye.setImageResource(R.mipmap.eye_close_icon);
                    PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                    editPwd.setTransformationMethod(method);
                    isHideFirst = true;
                }
                // Puts the cursor at the end of the text after the transformation is swapped, so
                // typing continues after the last character.
                editPwd.setSelection(editPwd.getText().toString().length());
                break;
            case R.id.next:
                // An empty entry only shows a toast and sends no request.
                if (StringUtil.isSpace(editPwd.getText().toString())) {
                    ToastUtils.showShortToastCenter(mContext, "请输入密码");
                    break;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("password", editPwd.getText().toString());
                // The request body is the password wrapped as JSON, for example
                // {"password":"abc123"}, and the reply is parsed into a BaseBean.
                UserMapper.checkPwd(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {

                    @Override
                    protected void onSuccess2Bean(BaseBean data) {
                        // Only the exact string "true" in the data field opens
                        // ChangePhoneActivity; any other value is reported as a wrong password,
                        // and null data gets a generic try-again message.
                        if (data.getData() != null) {
                            if (data.getData().equals("true")) {
                                Intent intent = new Intent(mContext, ChangePhoneActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtils.showShortToastCenter(mContext, "密码错误,请重试");
                            }
                        } else {
                            ToastUtils.showShortToastCenter(mContext, "请稍后重试");
                        }

                    }
                });
                break;
        }

    }

}
