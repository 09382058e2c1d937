/*
 * Forgotten-password screen: the user enters a phone number, requests a verification code for it,
 * then submits both to the forgetPassword endpoint. A successful reply opens SetPwdActivity with
 * the number and the returned id. A reply saying the number is unregistered opens a dialog
 * offering registration, and any other reply is shown as a toast. Two text watchers restyle the
 * next button whenever both fields are non-empty, and the TimeCount timer locks the code button
 * for a minute after each code is sent. onDestroy cancels that timer and clears the static
 * instance reference.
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
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.HashMap;

/*
* 忘记密码页面
* */
public class ForgetPwdActivity extends BaseActivity {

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

    /**
     * Built once in initData as a 60-second countdown ticking every second; it is started only
     * after sendYzm succeeds.
     */
    private TimeCount time;
    public static ForgetPwdActivity mActivity;

    @Override
    public int bindLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initData() {
        // The static mActivity field points at the newest instance, so other code can reach it
        // while it is alive; it is cleared in onDestroy.
        mActivity = this;
        // Each watcher checks its own new text and the other field, so the button looks active
        // only when both are non-empty; for example, phone "138" with an empty code keeps the
        // unselected shape. This only changes the background: go_next still receives clicks, and
        // onClick validates the fields again.
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && editYzm.getText().toString().length() > 0) {
                    goNext.setBackgroundResource(R.drawable.btn_shape);
                } else {
                    goNext.setBackgroundResource(R.drawable.btn_unselected_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && editPhone.getText().toString().length() > 0) {
                    goNext.setBackgroundResource(R.drawable.btn_shape);
                } else {
                    goNext.setBackgroundResource(R.drawable.btn_unselected_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        time = new TimeCount(60000, 1000);

    }

    @Override
    protected boolean isNeedStatusImmersion() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls that would otherwise update getYzm
        // after the activity is gone.
        if (time != null) {
            time.cancel();
        }
        // Cleared only when it still points here, so destroying an older instance after a newer
        // one has set the field leaves the newer reference intact.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.ll_cancel, R.id.get_yzm, R.id.go_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cancel:
                finish();
                break;
            case R.id.get_yzm:
                if(StringUtil.isFastClick()){
                    // Phone checks run in order: blank, shorter than 11 characters, not starting
                    // with "1". For example, "12345" fails the length check and "23800000000"
                    // fails the prefix check. There is no upper bound, so a 12-digit number
                    // starting with 1 passes.
                    if(StringUtil.isSpace(editPhone.getText().toString())){
                        ToastUtils.showShortToastCenter(mContext,"请先输入手机号!");
                        return;
                    }

                    if(editPhone.getText().toString().length()<11){
                        ToastUtils.showShortToastCenter(mContext,"请输入正确的手机号!");
                        return;
                    }

                    if(!editPhone.getText().toString().startsWith("1")){
                        ToastUtils.showShortToastCenter(mContext,"请输入正确的手机号!");
                        return;
                    }

                    // The raw phone string is passed, not a JSON body. The countdown starts only
                    // in the success callback, so a failed send leaves the button usable.
                    UserMapper.sendYzm(editPhone.getText().toString(), new OkGoStringCallBack<BaseBean>(mContext,BaseBean.class, false) {
                        @Override
                        protected void onSuccess2Bean(BaseBean bean) {
                            ToastUtils.showShortToastCenter(mContext,"发送成功!");
                            time.start();

                        }
                    });


                }
                break;
            case R.id.go_next:

                if(StringUtil.isFastClick()){
                    if(StringUtil.isSpace(editPhone.getText().toString())){
                        ToastUtils.showShortToastCenter(mContext,"请输入手机号!");
                        return;
                    }

                    if(editPhone.getText().toString().length()<11){
                        ToastUtils.showShortToastCenter(mContext,"请输入正确的手机号!");
                        return;
                    }

                    if(!editPhone.getText().toString().startsWith("1")){
                        ToastUtils.showShortToastCenter(mContext,"请输入正确的手机号!");
                        return;
                    }

                    // After the same phone checks as the code button, only a blank code is
                    // rejected; its length and content are not checked on this side.
                    if(StringUtil.isSpace(editYzm.getText().toString())){
                        ToastUtils.showShortToastCenter(mContext,"请输入验证码!");
                        return;
                    }

                    // The phone number is sent as "username" alongside the code.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("code",editYzm.getText().toString());
                    params.put("username", editPhone.getText().toString());
                    String body = JSON.toJSONString(params);
                    // This request goes straight through OkGo to AppConfig.BASEURL plus
                    // "/app/forgetPassword", with a fixed Basic Authorization header and the JSON
                    // body, instead of through UserMapper.
                    OkGo.<String>post(AppConfig.BASEURL + "/app/forgetPassword")
                            .headers("Authorization", "Basic YXBwOmFwcA==")
                            .upJson(body)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {

                                    // Responses that are not HTTP-successful are dropped without
                                    // any message.
                                    if (response.isSuccessful()) {

                                        JSONObject jsonObject = JSONObject.parseObject(response.body());
                                        // The code field is compared as text, so a numeric 0 and a
                                        // string "0" both count as success.
                                        if (jsonObject.get("code").toString().equals("0")) {
                                            Intent intent=new Intent(mContext,SetPwdActivity.class);
                                            intent.putExtra("account",editPhone.getText().toString());
                                            // The "data" value is read as a string and passed on
                                            // as "uid", and "type" is set to "forget". This
                                            // activity stays open underneath SetPwdActivity.
                                            intent.putExtra("uid",jsonObject.getString("data"));
                                            intent.putExtra("type","forget");
                                            startActivity(intent);
                                        }else {
                                            JSONObject jsonO = JSONObject.parseObject(response.body());
                                            // Only this exact message text selects the
                                            // registration dialog; any other message goes to the
                                            // toast below.
                                            if (jsonO.containsKey("msg")&&jsonO.getString("msg").equals("此号码未注册")) {

                                                NiceDialog.init().setLayoutId(R.layout.base_dialog_layout).setConvertListener(new ViewConvertListener() {
                                                    @Override
                                                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                                        // The message view id comes from io.rong.imkit.R,
                                                        // while the two buttons use the app's R.
                                                        TextView content = holder.getView(io.rong.imkit.R.id.content);
                                                        TextView cancel = holder.getView(R.id.cancel);
                                                        TextView confirm = holder.getView(R.id.confirm);


                                                        content.setText("该手机号未注册，请先注册");
                                                        cancel.setText("取消");
                                                        confirm.setText( "立即注册");
                                                        cancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        confirm.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Registration is opened with type "forgetPwd" and
                                                                // the dialog is closed; this screen is not finished.
                                                                Intent intent = new Intent(mContext, RegisterActivity.class);
                                                                intent.putExtra("type", "forgetPwd");
                                                                startActivity(intent);
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                    }
                                                }).setOutCancel(true).setDimAmount(0.5f).show(getSupportFragmentManager());

                                            }else {

                                                ToastUtils.showShortToastCenter(mContext, jsonO.getString("msg"));

                                            }
                                        }
                                    }
                                }
                            });

                }
                break;
        }
    }
    /**
     * Non-static inner class so its callbacks can reach getYzm and the activity's resources.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends, the button gets back its original label, blue colour and
            // clickability.
            getYzm.setText("获取验证码");
            getYzm.setTextColor(getResources().getColor(R.color.colorBlue_1784FF));
            getYzm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Set on every tick, so get_yzm taps are ignored for the whole countdown.
            getYzm.setClickable(false);
            // Integer division drops the fraction: 42999 ms remaining shows as 42S.
            getYzm.setText("重新获取" + millisUntilFinished / 1000 + "S");
            getYzm.setTextColor(getResources().getColor(R.color.colorGray_BBBBBB));
        }
    }
}
