/*
 * Shows the signed-in user's phone number partly masked and checks a new number typed by the user,
 * then opens ChangePhoneYzmActivity with that number under the "phone" extra. The layout comes
 * from bindLayout, the hint is filled in initData, and one onClick handles both the back bar and
 * the next button.
 */
package com.melnemex.huaxiang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.title_hint)
    TextView titleHint;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.next)
    TextView next;

    @Override
    public int bindLayout() {
        return R.layout.activity_change_phone;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // Expects the stored phone to have at least 11 characters, since substring throws
        // otherwise; for 13812345678 the hint shows 138****78, the first three and the last two
        // characters.
        String phone = AppConfig.getUserInfo(mContext).getData().getPhone();
        titleHint.setText("当前登录手机号:  +86 " + phone.substring(0, 3) +
                "****" + phone.substring(9, 11) + "，请输入新手机号完成修改");
    }


    @OnClick({R.id.backs_tool_bar, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_tool_bar:
                finish();
                break;
            case R.id.next:
                if (StringUtil.isSpace(StringUtil.removeSpace(editPwd.getText().toString()))) {
                    ToastUtils.showShortToastCenter(mContext, "请输入手机号");
                    break;
                }
                // Rejects text that is shorter than 11 characters, does not start with "1", or is
                // shorter than 11 after StringUtil.removeSpace, so characters that call drops do
                // not count toward the eleven.
                if (editPwd.getText().toString().length() < 11 || !editPwd.getText().toString().startsWith("1")
                        || StringUtil.removeSpace(editPwd.getText().toString()).length() < 11) {
                    ToastUtils.showShortToastCenter(mContext, "请输入正确手机号");
                    break;
                }
                Intent intent = new Intent(mContext, ChangePhoneYzmActivity.class);
                // The extra carries the text exactly as typed, not the result of removeSpace.
                intent.putExtra("phone", editPwd.getText().toString());
                startActivity(intent);
                break;
        }
    }
}
