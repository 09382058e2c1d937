/*
 * Verifies the user before the login phone number is changed. It loads a base64 image captcha and,
 * once the captcha text is entered, requests an SMS code for the phone passed in the intent. It
 * then submits that SMS code. The captcha response carries a uuid that sendMsg sends back with the
 * typed captcha text, and a failed send fetches a new captcha. After a successful change it saves
 * the new phone, clears the push badge and logs out of RongIM. Then, 800 ms later through
 * mHandler, it removes the stored tokens, calls ActivityManager exit and opens YzmLoginActivity. A
 * 60-second countdown blocks repeated SMS requests.
 */
package com.melnemex.huaxiang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.login.YzmLoginActivity;
import com.melnemex.huaxiang.base.ActivityManager;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.SendMsgBean;
import com.melnemex.huaxiang.config.AppConfig;
import io.rong.imkit.RongIM;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.SPUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.lzy.okgo.model.Response;

public class ChangePhoneYzmActivity extends BaseActivity {
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_hint)
    TextView titleHint;
    @BindView(R.id.editPicYzm)
    EditText editPicYzm;
    @BindView(R.id.get_picYzm)
    ImageView iv_getPicYzm;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.sendCode)
    TextView sendCode;
    @BindView(R.id.next)
    TextView next;
    private String mPhone;
    /**
     * Set by each captcha response and sent back with the typed captcha text in sendMsg, so the
     * server can match text to image; null until the first captcha arrives.
     */
    private String uuId;

    /**
     * 获取图形验证码
     */
    private void getPicYzm() {
        UserMapper.getPicYzm(new OkGoStringCallBack<SendMsgBean>(mContext, SendMsgBean.class, false) {

            @Override
            protected void onSuccess2Bean(SendMsgBean bean) {
                // The response holds only base64 image data, so it is wrapped in a data URI that
                // Glide can load directly.
                Glide.with(mContext)
                        .load("data:image/jpg;base64," + bean.getData().getImg())
                        .into(iv_getPicYzm);
                uuId = bean.getData().getUuid();
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendMsg() {
        JSONObject object = new JSONObject();
        object.put("code", editPicYzm.getText().toString());
        object.put("phone", mPhone);
        object.put("uuid", uuId);
        UserMapper.sendYzm(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {

            @Override
            protected void onSuccess2Bean(BaseBean bean) {
                ToastUtils.showShortToastCenter(mContext, "发送成功!");
                // The cooldown starts only after the server accepts the send, so a rejected
                // request leaves the button clickable.
                time.start();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed send replaces both the captcha image and uuId, so the next attempt uses
                // a fresh pair.
                getPicYzm();
            }
        });

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                SPUtils.remove(mContext, "Token");
                SPUtils.remove(mContext, "RongToken");
                ActivityManager.getInstance().exit();
                Intent intent = new Intent(mContext, YzmLoginActivity.class);
                startActivity(intent);
            }

        }
    };

    /**
     * Drives the send button during cooldown: each tick shows the whole seconds left, e.g. 59000
     * ms remaining gives 重新获取59S, and onFinish restores the label, blue colour and clickability.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendCode.setText("获取验证码");
            sendCode.setTextColor(getResources().getColor(R.color.colorBlue_1784FF));
            sendCode.setClickable(true);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is switched off on every tick, so the button stays disabled for the
            // whole countdown.
            sendCode.setClickable(false);
            sendCode.setText("重新获取" + millisUntilFinished / 1000 + "S");
            sendCode.setTextColor(getResources().getColor(R.color.colorGray_BBBBBB));
        }
    }

    private TimeCount time;

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        mPhone = getIntent().getStringExtra("phone");
        // Masks the number by keeping indices 0-2 and 9-10, e.g. 13812345678 becomes 138****78; a
        // missing extra throws NullPointerException and a number shorter than 11 characters throws
        // StringIndexOutOfBoundsException.
        titleHint.setText("您正在修改登录手机号，请先完成身份验证。验证码已发送至:  +86 "
                + mPhone.substring(0, 3) + "****" + mPhone.substring(9, 11));
        // 60000 ms in total, ticking every 1000 ms.
        time = new TimeCount(60000, 1000);
        getPicYzm();
    }

    @OnClick({R.id.backsToolBar, R.id.next, R.id.sendCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backsToolBar:
                finish();
                break;
            case R.id.sendCode:
                if (StringUtil.isSpace(editPicYzm.getText().toString())) {
                    ToastUtils.showShortToastCenter(mContext, "请输入图形验证码");
                    return;
                }
                sendMsg();
                break;
            case R.id.next:
                // The change request goes out only when StringUtil.isFastClick() returns true.
                if (StringUtil.isFastClick()) {
                    if (StringUtil.isSpace(editPwd.getText().toString())) {
                        ToastUtils.showShortToastCenter(mContext, "请输入验证码");
                        return;
                    }
                    JSONObject object = new JSONObject();
                    object.put("code", editPwd.getText().toString());
                    object.put("phone", mPhone);
                    // Unlike the captcha and SMS calls, this callback is built with true as its
                    // third argument; what that flag does is decided inside OkGoStringCallBack.
                    UserMapper.changePone(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                        @Override
                        protected void onSuccess2Bean(BaseBean bean) {
                            ToastUtils.showShortToastCenter(mContext, "已更换,请重新登录");
                            AppConfig.setPhone(mContext, mPhone);
                            JPushInterface.setBadgeNumber(mContext, 0);
                            RongIM.getInstance().logout();
                            mHandler.sendEmptyMessageDelayed(0, 800);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_change_phone_yzm;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from touching the views of a
        // destroyed activity.
        time.cancel();
        super.onDestroy();
    }
}
