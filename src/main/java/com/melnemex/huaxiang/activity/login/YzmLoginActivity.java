/*
 * Runs the phone-number and SMS-code login screen. initData sets up text watchers on both inputs,
 * which switch the login button's background between active and inactive, and prepares a
 * one-minute countdown for the code button. The agreement checkbox toggles mChecked, which both
 * watchers also read. Tapping get_yzm checks the number and asks UserMapper to send a code, and
 * the countdown starts once that request succeeds. Tapping go_yzmLogin checks the inputs again and
 * posts the number and code to the token endpoint. On success it stores the token and ids through
 * AppConfig, loads the user info, opens MainActivity and closes the login screens; an unregistered
 * number is offered registration instead.
 */
package com.melnemex.huaxiang.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

public class YzmLoginActivity extends BaseActivity {

    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.editYzm)
    EditText editYzm;
    @BindView(R.id.get_yzm)
    TextView getYzm;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.user_agreement)
    TextView userAgreement;
    @BindView(R.id.privacy_rights)
    TextView privacyRights;
    @BindView(R.id.go_yzmLogin)
    TextView go_yzmLogin;
    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;

    /**
     * Agreement checkbox state, flipped only by the iv_select branch of onClick. The login button
     * looks active only while this is true and both inputs hold text, and a login attempt is
     * refused while it is false.
     */
    private Boolean mChecked = false;
    /**
     * Countdown for the code button. It is created in initData, started only after a code is sent
     * successfully and cancelled in onDestroy; it is null until initData runs, which is why
     * onDestroy checks it.
     */
    private TimeCount time;

    /**
     * Static handle to the live instance, assigned in initData and cleared in onDestroy when
     * it still points at this instance.
     */
    public static YzmLoginActivity mActivity;

    @Override
    public int bindLayout() {
        return R.layout.activity_yzm_login;
    }

    @Override
    protected boolean isNeedStatusImmersion() {
        return true;
    }

    @Override
    public void initData() {
        mActivity = this;
        //监听手机号输入框
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // s is the phone field's new text and the code field is read directly. Example:
                // with phone "138", an empty code and the box ticked, the button gets the inactive
                // shape; typing one code digit flips it to btn_shape. Only the look changes here,
                // and the click handler still checks every input itself.
                if (s.length() > 0 && editYzm.getText().toString().length() > 0 && mChecked){
                    go_yzmLogin.setBackgroundResource(R.drawable.btn_shape);
                }else {
                    go_yzmLogin.setBackgroundResource(R.drawable.btn_unselected_shape);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //监听验证码
        editYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Mirrors the phone watcher with the two fields swapped, so editing either field
                // re-evaluates the same three conditions.
                if (s.length() > 0 && editPhone.getText().toString().length() > 0 && mChecked){
                    go_yzmLogin.setBackgroundResource(R.drawable.btn_shape);
                }else {
                    go_yzmLogin.setBackgroundResource(R.drawable.btn_unselected_shape);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //时间计时器
        time = new TimeCount(60000, 1000);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish callbacks, which would otherwise keep
        // writing to getYzm after the screen is gone.
        if (time != null) {
            time.cancel();
        }
        // The comparison with this stops a newer instance, which already overwrote mActivity in
        // its own initData, from being cleared when an older instance is destroyed.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    //计时器
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            getYzm.setText("获取验证码");
            getYzm.setTextColor(getResources().getColor(R.color.colorBlue_1784FF));
            // Clickability returns only when the countdown ends. The timer is cancelled in
            // onDestroy when the screen closes.
            getYzm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Taps stay blocked for the whole countdown, and only onFinish makes the label
            // clickable again.
            getYzm.setClickable(false);
            // Integer division truncates: with 59400 ms left, 59400 / 1000 = 59, so the label
            // reads 重新获取59S.
            getYzm.setText("重新获取" + millisUntilFinished / 1000 + "S");
            getYzm.setTextColor(getResources().getColor(R.color.colorGray_BBBBBB));
        }
    }

    /**
     * One handler serves all six clickable views and dispatches on the view id. Each case
     * navigates, toggles the agreement, or runs a network call after checking the inputs.
     */
    @OnClick({R.id.ll_cancel, R.id.get_yzm, R.id.privacy_rights, R.id.user_agreement,R.id.iv_select, R.id.go_yzmLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ll_cancel:
                finish();
                break;
            //获取验证码
            case R.id.get_yzm:
                // The whole branch runs only when StringUtil.isFastClick() returns true; otherwise
                // the tap is ignored without a message.
                if (StringUtil.isFastClick()) {
                    // The checks run in order and stop at the first failure with a toast: blank
                    // number, fewer than 11 characters, then a first character other than 1.
                    // Example: "1381234567" has 10 characters and fails the length check, while
                    // "23812345678" passes length but fails the prefix check.
                    if (StringUtil.isSpace(editPhone.getText().toString())) {
                        ToastUtils.showShortToastCenter(mContext, "请先输入手机号!");
                        return;
                    }
                    if (editPhone.getText().toString().length() < 11) {
                        ToastUtils.showShortToastCenter(mContext, "请输入正确的手机号!");
                        return;
                    }
                    if (!editPhone.getText().toString().startsWith("1")) {
                        ToastUtils.showShortToastCenter(mContext, "请输入正确的手机号!");
                        return;
                    }
                    // The countdown is started only from onSuccess2Bean, so a send that does not
                    // succeed leaves the button clickable for another try.
                    UserMapper.sendYzm(editPhone.getText().toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class,false) {
                        @Override
                        protected void onSuccess2Bean(BaseBean bean) {
                            ToastUtils.showShortToastCenter(mContext, "发送成功!");
                            //开始计时
                            time.start();
                        }
                    });
                }
                break;
            //用户协议
            case R.id.user_agreement:
                startActivity(new Intent(mContext, UserAgreementActivity.class));
                break;
            //隐私政策
            case R.id.privacy_rights:
                startActivity(new Intent(mContext, Privacy_PolicyActivity.class));
                break;
            //勾选协议
            case R.id.iv_select:
                //点击勾选
                if (!mChecked) {
                    mChecked = true;
                    ivSelect.setImageResource(R.mipmap.dot_selected_icon);
                    if (editPhone.getText().toString().length()>0 && editYzm.getText().toString().length()>0){
                        go_yzmLogin.setBackgroundResource(R.drawable.btn_shape);
                    }
                } else {
                    mChecked = false;
                    ivSelect.setImageResource(R.mipmap.dot_unselected_icon);
                    go_yzmLogin.setBackgroundResource(R.drawable.btn_unselected_shape);
                }
                break;
            //验证码登录
            case R.id.go_yzmLogin:
                // Same gate as the get_yzm branch: nothing happens unless StringUtil.isFastClick()
                // returns true.
                if (StringUtil.isFastClick()) {
                    if (StringUtil.isSpace(editPhone.getText().toString())) {
                        ToastUtils.showShortToastCenter(mContext, "请输入手机号!");
                        return;
                    }
                    if (editPhone.getText().toString().length() < 11) {
                        ToastUtils.showShortToastCenter(mContext, "请输入正确的手机号!");
                        return;
                    }
                    if (!editPhone.getText().toString().startsWith("1")) {
                        ToastUtils.showShortToastCenter(mContext, "请输入正确的手机号!");
                        return;
                    }
                    // Beyond the number checks shared with get_yzm, login also needs a non-blank
                    // code and then a ticked agreement, in that order. So a blank code with an
                    // unticked box reports the code first.
                    if (StringUtil.isSpace(editYzm.getText().toString())) {
                        ToastUtils.showShortToastCenter(mContext, "请输入验证码!");
                        return;
                    }
                    if (!mChecked){
                        ToastUtils.showShortToastCenter(mContext, "请阅读并勾选协议!");
                        return;
                    }
                    KeyBoardUtils.closeKeybordView(view,mContext);
                    // Form POST to the token endpoint: username carries the phone number, code
                    // carries the SMS code, and grant_type and scope are fixed values, sent with a
                    // Basic Authorization header.
                    OkGo.<String>post(AppConfig.LOGIN_BASEURL + "/auth/oauth/token")
                            .headers("Authorization", "Basic <CLIENT_CREDENTIALS>")
                            .params("username", editPhone.getText().toString())
                            .params("code", editYzm.getText().toString())
                            .params("grant_type", "app")
                            .params("scope", "server")
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // Only a successful HTTP response is parsed. Its body is read
                                    // as JSON whose code field equals "0" on success.
                                    if (response.isSuccessful()){
                                        JSONObject object = JSONObject.parseObject(response.body());
                                        //0表示登陆成功
                                        if (object.get("code").toString().equals("0")) {
                                            //得到令牌-token
                                            String token = object.getString("access_token");
                                            //得到令牌-token_type
                                            String token_type = object.getString("token_type");
                                            //本地存储
                                            AppConfig.setToken(mContext, (token_type + " " + token));
                                            // The token stored just above is token_type and
                                            // access_token joined by one space, e.g. "bearer" and
                                            // "abc123" become "bearer abc123". The data object
                                            // then supplies userId and rToken, and both are stored
                                            // before the user info request.
                                            JSONObject data = object.getJSONObject("data");
                                            AppConfig.setUserId(mContext,data.getString("userId"));
                                            AppConfig.setRongToken(mContext,data.getString("rToken"));
                                            // MainActivity is opened only from this callback's
                                            // onSuccess2Bean, after the user info bean has been
                                            // saved through AppConfig.
                                            UserMapper.getUserInfo(new OkGoStringCallBack<UserInfoBean>(mContext, UserInfoBean.class,false) {
                                                @Override
                                                protected void onSuccess2Bean(UserInfoBean bean) {
                                                    AppConfig.setUserInfo(mContext,bean);
                                                    Intent intent = new Intent(mContext, MainActivity.class);
                                                    startActivity(intent);
                                                    // The login screen is not open when this one came
                                                    // from a forced logout or a phone change.
                                                    if (LoginActivity.mActivity != null) {
                                                        LoginActivity.mActivity.finish();
                                                    }
                                                    YzmLoginActivity.this.finish();
                                                }
                                            });
                                        }else {
                                            // A msg equal to the user-not-found text gets a
                                            // register prompt; any other msg is shown as a toast.
                                            JSONObject object1 = JSONObject.parseObject(response.body());
                                            if (object1.containsKey("msg") && object1.getString("msg").equals("用户不存在")){
                                                // The dialog closes on an outside tap through
                                                // setOutCancel(true) and dims what lies behind it to
                                                // half. It is shown through this activity's support
                                                // fragment manager.
                                                NiceDialog.init().setLayoutId(R.layout.base_dialog_layout)
                                                        .setConvertListener(new ViewConvertListener() {
                                                            @Override
                                                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                                TextView content = holder.getView(R.id.content);
                                                                TextView cancel = holder.getView(R.id.cancel);
                                                                TextView confirm = holder.getView(R.id.confirm);
                                                                content.setText("该手机号未注册，请先注册");
                                                                cancel.setText("取消");
                                                                confirm.setText("立即注册");
                                                                cancel.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                                confirm.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        // RegisterActivity receives type "yzmLogin" as an
                                                                        // extra, and the dialog is dismissed after the
                                                                        // launch while this screen stays open underneath.
                                                                        Intent intent = new Intent(mContext,RegisterActivity.class);
                                                                        intent.putExtra("type","yzmLogin");
                                                                        startActivity(intent);
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                            }
                                                        }).setOutCancel(true).setDimAmount(0.5f).show(getSupportFragmentManager());
                                            }else {
                                                ToastUtils.showShortToastCenter(mContext, object1.getString("msg"));
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // Any request error gets one generic retry toast, after the
                                    // base class handling has run.
                                    ToastUtils.showShortToastCenter(mContext, "请稍后重试!");
                                }
                            });
                }
                break;
        }
    }

}
