/*
 * Screen where the user types a new password twice and submits it to the server. initData reads
 * the type, account and uid extras from the launching Intent. It also attaches text watchers that
 * give the submit button its active background only while both fields hold text. onClick handles
 * four views: a cancel area, an eye icon for each field that flips masking, and the submit button.
 * Submit validates the two entries, then sends password and userId as JSON through
 * UserMapper.setPwd. On success a "forget" flow closes the forgot-password screen, saves the
 * account as the phone and finishes. Any other type clears the stored token, exits through
 * ActivityManager and opens LoginActivity.
 */
package com.melnemex.huaxiang.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.ActivityManager;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
import com.melnemex.huaxiang.utils.SPUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SetPwdActivity extends BaseActivity {

    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;
    @BindView(R.id.editPwd)
    EditText editPwd;
    @BindView(R.id.pwd_eye)
    ImageView pwdEye;
    @BindView(R.id.pwd_eyeAgain)
    ImageView pwd_eyeAgain;
    @BindView(R.id.editPwdAgain)
    EditText editPwdAgain;
    @BindView(R.id.go_setPwd)
    TextView goSetPwd;
    /**
     * Account and type come straight from the Intent extras; the type decides which success path
     * onClick takes.
     */
    private String mAccount;
    /**
     * Stays null when the uid extra is blank, and is put into the request map as is.
     */
    private String mUid;
    private String mType;
    /**
     * True means the next tap on pwdEye reveals editPwd's text; each tap flips it.
     * isHideFirstAgain does the same for editPwdAgain.
     */
    private Boolean isHideFirst = true;
    private Boolean isHideFirstAgain = true;

    @Override
    public int bindLayout() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        mAccount = intent.getStringExtra("account");
        // The uid is only kept when StringUtil.isSpace rejects it as blank, so a blank extra
        // leaves mUid unset.
        if (!StringUtil.isSpace(intent.getStringExtra("uid"))) {
            mUid = intent.getStringExtra("uid");
        }
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is this field's new text, while the other field is read directly, so the
                // button is active only when both are non-empty. For example, "a" here with an
                // empty confirm field gives the unselected shape.
                if (s.length() > 0 && editPwdAgain.getText().toString().length() > 0) {
                    goSetPwd.setBackgroundResource(R.drawable.btn_shape);
                } else {
                    goSetPwd.setBackgroundResource(R.drawable.btn_unselected_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the first watcher, so typing in either field re-evaluates the same
                // two-field rule.
                if (s.length() > 0 && editPwd.getText().toString().length() > 0) {
                    goSetPwd.setBackgroundResource(R.drawable.btn_shape);
                } else {
                    goSetPwd.setBackgroundResource(R.drawable.btn_unselected_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.ll_cancel, R.id.pwd_eye, R.id.pwd_eyeAgain, R.id.go_setPwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cancel:
                finish();
                break;
            case R.id.pwd_eye:
                // Switches between HideReturnsTransformationMethod (plain text, open eye) and
                // PasswordTransformationMethod (masked, closed eye), then flips the flag so the
                // next tap reverses it.
                if (isHideFirst) {
                    pwdEye.setImageResource(R.mipmap.eye_open_icon);
                    HideReturnsTransformationMethod instance = HideReturnsTransformationMethod.getInstance();
                    editPwd.setTransformationMethod(instance);
                    isHideFirst = false;
                } else {
                    pwdEye.setImageResource(R.mipmap.eye_close_icon);
                    PasswordTransformationMethod instance = PasswordTransformationMethod.getInstance();
                    editPwd.setTransformationMethod(instance);
                    isHideFirst = true;
                }
                // Moves the cursor back to the end of the text after the display mode changes.
                editPwd.setSelection(editPwd.getText().toString().length());
                break;
            case R.id.pwd_eyeAgain:
                if (isHideFirstAgain) {
                    pwd_eyeAgain.setImageResource(R.mipmap.eye_open_icon);
                    HideReturnsTransformationMethod instance = HideReturnsTransformationMethod.getInstance();
                    editPwdAgain.setTransformationMethod(instance);
                    isHideFirstAgain = false;
                } else {
                    pwd_eyeAgain.setImageResource(R.mipmap.eye_close_icon);
                    PasswordTransformationMethod instance = PasswordTransformationMethod.getInstance();
                    editPwdAgain.setTransformationMethod(instance);
                    isHideFirstAgain = true;
                }
                editPwdAgain.setSelection(editPwdAgain.getText().toString().length());
                break;
            case R.id.go_setPwd:
                // The whole submit path runs only when StringUtil.isFastClick() returns true;
                // otherwise the click does nothing.
                if (StringUtil.isFastClick()) {
                    // Each field is checked with StringUtil.isSpace, and the first failing check
                    // shows a centered toast and returns before any request.
                    if (StringUtil.isSpace(editPwd.getText().toString())) {
                        ToastUtils.showShortToastCenter(mContext, "请输入密码!");
                        return;
                    }
                    if (StringUtil.isSpace(editPwdAgain.getText().toString())) {
                        ToastUtils.showShortToastCenter(mContext, "请再次输入密码!");
                        return;
                    }
                    // The comparison is exact and case-sensitive, so "abc" and "abc " count as
                    // different.
                    if (!editPwd.getText().toString().equals(editPwdAgain.getText().toString())) {
                        ToastUtils.showShortToastCenter(mContext, "两次密码不一致哦!");
                        return;
                    }
                    // The keyboard is closed only after validation passes, so a failed check
                    // leaves it open for correction.
                    KeyBoardUtils.closeKeybordView(view, mContext);
                    //请求网络服务器
                    Map<String, String> map = new HashMap<>();
                    // Body sent as a JSON object with the keys password and userId.
                    map.put("password", editPwd.getText().toString());
                    map.put("userId", mUid);
                    // The response is parsed into BaseBean, and onSuccess2Bean runs only for a
                    // successful result.
                    UserMapper.setPwd(JSON.toJSONString(map), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                        @Override
                        protected void onSuccess2Bean(BaseBean bean) {
                            // Only the exact type "forget" takes this branch; any other value
                            // takes the logout path.
                            if (mType.equals("forget")) {
                                // Closes the forgot-password screen through its static reference
                                // if one is held, then records the account as the phone through
                                // AppConfig.
                                if (ForgetPwdActivity.mActivity != null) {
                                    ForgetPwdActivity.mActivity.finish();
                                }
                                ToastUtils.showShortToastCenter(mContext, "密码设置成功,请登录!");
                                AppConfig.setPhone(mContext, mAccount);
                                finish();
                            } else {
                                // Removes the saved "Token" and closes the activities tracked by
                                // ActivityManager before LoginActivity starts.
                                SPUtils.remove(mContext, "Token");
                                ActivityManager.getInstance().exit();
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * 设置是否支持状态栏
     */
    @Override
    protected boolean isNeedStatusImmersion() {
        return true;
    }
}
