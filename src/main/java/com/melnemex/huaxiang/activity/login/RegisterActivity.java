/*
 * Drives the registration form. One TextWatcher recolors the next button whenever either field
 * changes. The get-code button asks UserMapper to send an SMS code and starts a 60-second
 * countdown once sending succeeds. The next button posts the code and phone number to
 * UserMapper.register. Both buttons must pass isFastClick and checkPhone first. The countdown
 * object is built in initData, started only from the send callback and cancelled in onDestroy.
 */
package com.melnemex.huaxiang.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.HashMap;

/*
 * 注册页面: the phone number is checked with an SMS code, the server creates the account, and the
 * password is then set on SetPwdActivity, which leads back to login.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.editYzm)
    EditText editYzm;
    @BindView(R.id.get_yzm)
    TextView getYzm;
    @BindView(R.id.go_next)
    TextView goNext;

    private TimeCount time;

    @Override
    public int bindLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the background changes and the button stays clickable. An empty field still
                // reaches go_next, which checks the content itself.
                if (editPhone.getText().toString().length() > 0 && editYzm.getText().toString().length() > 0) {
                    goNext.setBackgroundResource(R.drawable.btn_shape);
                } else {
                    goNext.setBackgroundResource(R.drawable.btn_unselected_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Both fields share one watcher, so a change in either field rechecks both.
        editPhone.addTextChangedListener(watcher);
        editYzm.addTextChangedListener(watcher);
        // 60000 ms in total with a tick every 1000 ms, so the label counts down about once a
        // second.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected boolean isNeedStatusImmersion() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish, which would otherwise keep updating the
        // button after the screen is gone.
        time.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.ll_cancel, R.id.get_yzm, R.id.go_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cancel:
                finish();
                break;
            case R.id.get_yzm:
                // Both checks must pass before any request is sent. checkPhone shows its own toast
                // when it rejects the number.
                if (StringUtil.isFastClick() && checkPhone()) {
                    UserMapper.sendYzm(editPhone.getText().toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                        @Override
                        protected void onSuccess2Bean(BaseBean bean) {
                            ToastUtils.showShortToastCenter(mContext, "发送成功!");
                            // The countdown starts only after the server confirms the send. A
                            // failed send leaves the button clickable for another try.
                            time.start();
                        }
                    });
                }
                break;
            case R.id.go_next:
                if (StringUtil.isFastClick() && checkPhone()) {
                    // An empty code stops here with a toast, before the keyboard closes or any
                    // request goes out.
                    if (StringUtil.isSpace(editYzm.getText().toString())) {
                        ToastUtils.showShortToastCenter(mContext, "请输入验证码!");
                        return;
                    }
                    KeyBoardUtils.closeKeybordView(view, mContext);
                    // The body becomes one JSON object with keys "code" and "username", the
                    // username being the phone number.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("code", editYzm.getText().toString());
                    params.put("username", editPhone.getText().toString());
                    UserMapper.register(JSON.toJSONString(params), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                        @Override
                        protected void onSuccess2Bean(BaseBean bean) {
                            // data is the new account's user id, whose password is set next
                            Intent intent = new Intent(mContext, SetPwdActivity.class);
                            intent.putExtra("account", editPhone.getText().toString());
                            intent.putExtra("uid", bean.getData());
                            intent.putExtra("type", "register");
                            startActivity(intent);
                            // Finishing here means going back from the password screen skips this
                            // form.
                            finish();
                        }
                    });
                }
                break;
        }
    }

    /**
     * The phone number must be filled in, at least 11 characters long and begin with "1".
     */
    private boolean checkPhone() {
        String phone = editPhone.getText().toString();
        if (StringUtil.isSpace(phone)) {
            ToastUtils.showShortToastCenter(mContext, "请输入手机号!");
            return false;
        }
        // Only a minimum length is checked. For example, "1380013800" (10 digits) fails,
        // "23800138000" fails on its first digit, and a 12-digit number starting with 1 passes.
        if (phone.length() < 11 || !phone.startsWith("1")) {
            ToastUtils.showShortToastCenter(mContext, "请输入正确的手机号!");
            return false;
        }
        return true;
    }

    /**
     * Countdown shown on the get-code button; the button stays unclickable until it finishes.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the original label, the blue color and clickability once the 60 seconds are
            // up.
            getYzm.setText("获取验证码");
            getYzm.setTextColor(getResources().getColor(R.color.colorBlue_1784FF));
            getYzm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is turned off on every tick, including the first one at start. The
            // seconds are whole numbers from integer division; for example, 45300 ms left shows
            // "重新获取45S".
            getYzm.setClickable(false);
            getYzm.setText("重新获取" + millisUntilFinished / 1000 + "S");
            getYzm.setTextColor(getResources().getColor(R.color.colorGray_BBBBBB));
        }
    }
}
