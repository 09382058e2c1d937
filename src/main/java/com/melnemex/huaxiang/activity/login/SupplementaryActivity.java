/*
 * Lets a signed-in user set a display name and password, then completes the sign-in. `initData`
 * copies the credentials from intent extras into fields, because the later network callbacks need
 * them. Two text watchers keep the confirm button's background in step with whether both fields
 * hold text. `onClick` validates the input and posts the name, user id and password, with the
 * token as the Authorization header. Only when the reply body has code "200" does it store the
 * token, user id and Rong token in `AppConfig`, fetch and store the user info, connect IM, open
 * `MainActivity`, and finish the earlier login screens and itself.
 */
package com.melnemex.huaxiang.activity.login;

import android.app.Activity;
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
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.RongUtils;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class SupplementaryActivity extends BaseActivity {
    private Loads mLoads;
    private String mUserId;
    private String mNickName;
    /**
     * True while the password is masked; it starts masked, and each press of the eye button flips
     * it.
     */
    private Boolean isHideFirst = true;
    @BindView(R.id.editPwd)
    EditText editPwd;
    @BindView(R.id.pwd_eye)
    ImageView pwdEye;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.ensure)
    TextView ensure;
    /**
     * Sent as the Authorization header of the edit request, and saved as the app token only after
     * that request succeeds.
     */
    private String token;
    /**
     * Saved as the Rong token only after the edit request returns code "200".
     */
    private String rToken;
    /**
     * Stays null unless a non-blank "from" extra is passed; whether it is blank decides which
     * earlier screens are finished after success.
     */
    private String mFrom;

    @Override
    public int bindLayout() {
        return R.layout.activity_supplementary;
    }

    @Override
    public void initData() {
        mLoads = new Loads(mContext);
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        mUserId = intent.getStringExtra("userId");
        rToken = intent.getStringExtra("rToken");
        // "from" and "nickName" are copied only when not blank, so a blank or missing extra leaves
        // the field null.
        if (!StringUtil.isSpace(intent.getStringExtra("from"))) {
            mFrom = intent.getStringExtra("from");
        }

        if (!StringUtil.isSpace(intent.getStringExtra("nickName"))) {
            mNickName = intent.getStringExtra("nickName");
        }
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The enabled look needs both fields non-empty. This watcher sees the new password
                // text in s and reads the name field directly, so password "a" with an empty name
                // still shows the unselected shape. Only the background changes and the button
                // stays clickable, so `onClick` validates again.
                if (s.length() > 0 && editName.getText().toString().length() > 0) {
                    ensure.setBackgroundResource(R.drawable.btn_shape);
                } else {
                    ensure.setBackgroundResource(R.drawable.btn_unselected_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the password watcher with the roles swapped, so typing in either
                // field re-evaluates the pair.
                if (s.length() > 0 && editPwd.getText().toString().length() > 0) {
                    ensure.setBackgroundResource(R.drawable.btn_shape);
                } else {
                    ensure.setBackgroundResource(R.drawable.btn_unselected_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    protected boolean isToolbarVisible() {
        return true;
    }

    protected boolean isFullScreen() {
        return false;
    }

    @OnClick({R.id.ll_cancel, R.id.pwd_eye, R.id.ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cancel:
                // Finishing goes ahead only when `StringUtil.isFastClick()` returns true;
                // otherwise the click is ignored.
                if (!StringUtil.isFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.pwd_eye:
                // The icon is set to match the state being entered: open eye when the text becomes
                // visible, closed eye when it is masked again.
                if (isHideFirst) {
                    pwdEye.setImageResource(R.mipmap.eye_open_icon);
                    HideReturnsTransformationMethod method2 = HideReturnsTransformationMethod.getInstance();
                    editPwd.setTransformationMethod(method2);
                    isHideFirst = false;
                } else {
                    pwdEye.setImageResource(R.mipmap.eye_close_icon);
                    PasswordTransformationMethod method1 = PasswordTransformationMethod.getInstance();
                    editPwd.setTransformationMethod(method1);
                    isHideFirst = true;
                }
                // Swapping the transformation method resets the text display, so the cursor is put
                // back at the end of the password.
                editPwd.setSelection(editPwd.getText().toString().length());
                break;
            case R.id.ensure:
                // Guarded the same way as cancel, so a rejected click sends no request.
                if (!StringUtil.isFastClick()) {
                    return;
                }
                // Whitespace is stripped only for this check, so a name of only spaces is
                // rejected; the raw text, spaces included, is what gets sent.
                if (StringUtil.isSpace(StringUtil.removeSpace(editName.getText().toString()))) {
                    ToastUtils.showShortToastCenter(mContext, "请输入姓名!");
                    return;
                }
                if (StringUtil.isSpace(StringUtil.removeSpace(editPwd.getText().toString()))) {
                    ToastUtils.showShortToastCenter(mContext, "请输入密码!");
                    return;
                }
                KeyBoardUtils.closeKeybordView(view, mContext);
                JSONObject jsonMap = new JSONObject();
                jsonMap.put("nickName", editName.getText().toString());
                jsonMap.put("userId", mUserId);
                jsonMap.put("password", editPwd.getText().toString());
                // Posts the JSON body to `BASEURL` + "/user/edit" with the intent token as
                // Authorization; nothing is stored locally until the reply arrives.
                PostRequest<String> stringPostRequest = OkGo.<String>post(AppConfig.BASEURL + "/user/edit")
                        .headers("Authorization", token)
                        .upJson(jsonMap.toString());
                stringPostRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only an HTTP success whose JSON body has code "200" continues. Any other
                        // code shows a retry toast, and an unsuccessful response reaches neither
                        // branch.
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject.get("code").toString().equals("200")) {
                                // The credentials are stored before `getUserInfo` is called, so
                                // they are already saved when that request is made and when
                                // `MainActivity` starts.
                                AppConfig.setToken(mContext, token);
                                AppConfig.setUserId(mContext, mUserId);
                                AppConfig.setRongToken(mContext, rToken);
                                UserMapper.getUserInfo(new OkGoStringCallBack<UserInfoBean>(mContext, UserInfoBean.class,
                                        false) {
                                    @Override
                                    protected void onSuccess2Bean(UserInfoBean data) {
                                        // The user info is saved before IM is connected and
                                        // `MainActivity` is opened.
                                        AppConfig.setUserInfo(mContext, data);
                                        RongUtils.connectIM();
                                        Intent intent1 = new Intent(mContext, MainActivity.class);
                                        startActivity(intent1);
                                        // close the login screens that led here
                                        if (StringUtil.isSpace(mFrom)){
                                            if(YzmLoginActivity.mActivity != null){
                                                YzmLoginActivity.mActivity.finish();
                                            }
                                        }else{
                                            if(ForgetPwdActivity.mActivity != null){
                                                ForgetPwdActivity.mActivity.finish();
                                            }
                                            if(LoginActivity.mActivity != null){
                                                LoginActivity.mActivity.finish();
                                            }
                                        }


                                        // This screen finishes last, after `MainActivity` has been
                                        // started.
                                        SupplementaryActivity.this.finish();
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        // Only defers to the base callback; this screen does not
                                        // finish, so the user stays here with the fields intact.
                                        super.onError(response);
                                    }
                                });
                            } else {
                                ToastUtils.showShortToastCenter(mContext, "请稍后重试!");
                            }
                        }
                    }
                });
                break;
        }
    }
}
