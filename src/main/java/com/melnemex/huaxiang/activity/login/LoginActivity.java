/*
 * Runs the password login screen: two text watchers and the agreement toggle keep the login
 * button's background in step with whether phone and password both hold text and the consent flag
 * mChecked is set, while one onClick dispatches every bound view. Tapping login checks the fields
 * locally, posts an OAuth2 password-grant form, and stores the returned token, user id, rToken and
 * phone in AppConfig. It then fetches the user profile, and only after the profile arrives does it
 * open MainActivity and finish. The first tap on the agreement dot shows a consent dialog instead
 * of toggling. A static field exposes the live instance.
 */
package com.melnemex.huaxiang.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.base.BaseActivity;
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
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.editPwd)
    EditText editPwd;
    @BindView(R.id.pwd_eye)
    ImageView pwdEye;
    @BindView(R.id.yzm_login)
    TextView yzmLogin;
    @BindView(R.id.forget_login)
    TextView forgetLogin;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.user_agreement)
    TextView userAgreement;
    @BindView(R.id.privacy_rights)
    TextView privacyRights;
    @BindView(R.id.go_logins)
    TextView goLogins;
    @BindView(R.id.register)
    TextView register;

    /**
     * Agreement consent flag, false on every new instance. Login proceeds, and the button takes
     * its active background, only while it is true. The dot toggle and both buttons of the consent
     * dialog set it.
     */
    private Boolean mChecked = false;
    /**
     * True while the password is masked. The eye icon flips it together with the transformation
     * method, and the field starts masked.
     */
    private Boolean isHideFirst = true;
    /**
     * Static handle to the latest instance, set in initData and cleared in onDestroy.
     */
    public static LoginActivity mActivity;

    @Override
    public void initData() {
        // Publishes this instance through the static handle. onDestroy clears it again only for
        // the same instance.
        mActivity = this;
        // Each watcher combines the text just changed with the other field's current text, so the
        // button looks active only when both are non-empty and mChecked is true. For example, an
        // empty phone with a typed password and a ticked box gives the unselected background.
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0 && editPwd.getText().toString().length() > 0 && mChecked) {
                    goLogins.setBackgroundResource(R.drawable.btn_shape);
                } else {
                    goLogins.setBackgroundResource(R.drawable.btn_unselected_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirror of the phone watcher with the two fields swapped.
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0 && editPhone.getText().toString().length() > 0 && mChecked) {
                    goLogins.setBackgroundResource(R.drawable.btn_shape);
                } else {
                    goLogins.setBackgroundResource(R.drawable.btn_unselected_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Prefills the phone saved by the last successful login. Both watchers are already
        // attached, so this setText passes through the phone watcher and recomputes the button
        // background.
        if (!StringUtil.isSpace(AppConfig.getPhone(mContext))) {
            editPhone.setText(AppConfig.getPhone(mContext));
        }

    }


    @OnClick({R.id.pwd_eye, R.id.yzm_login, R.id.forget_login, R.id.iv_select, R.id.user_agreement, R.id.privacy_rights, R.id.go_logins, R.id.register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pwd_eye:
                // isHideFirst true means the text is masked, so this branch reveals it with
                // HideReturnsTransformationMethod and the else branch masks it again.
                if (isHideFirst) {
                    pwdEye.setImageResource(R.mipmap.eye_open_icon);
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    editPwd.setTransformationMethod(method);
                    isHideFirst = false;
                } else {
                    pwdEye.setImageResource(R.mipmap.eye_close_icon);
                    PasswordTransformationMethod m = PasswordTransformationMethod.getInstance();
                    editPwd.setTransformationMethod(m);
                    isHideFirst = true;
                }
                // Places the cursor after the last character, so typing resumes at the end after
                // the transformation swap.
                editPwd.setSelection(editPwd.getText().toString().length());
                break;
            case R.id.forget_login:
                startActivity(new Intent(mContext, ForgetPwdActivity.class));
                break;
            case R.id.iv_select:
                // A blank first-login flag in AppConfig sends this tap to the consent dialog
                // instead of the toggle. The flag is written before the dialog opens, so from then
                // on every tap toggles mChecked directly, whichever dialog button was pressed.
                if (StringUtil.isSpace(AppConfig.getFirstLogin(mContext))) {
                    AppConfig.setFirstLogin(mContext, "first");
                    //首次进入需要隐私授权
                    initAgreementDialog();
                } else {
                    // Ticking turns the button active only if both fields already hold text.
                    // Unticking always resets it to the unselected background.
                    if (!mChecked) {
                        mChecked = true;
                        ivSelect.setImageResource(R.mipmap.dot_selected_icon);
                        if (editPhone.getText().toString().length() > 0 && editPwd.getText().toString().length() > 0) {
                            goLogins.setBackgroundResource(R.drawable.btn_shape);
                        }
                    } else {
                        mChecked = false;
                        ivSelect.setImageResource(R.mipmap.dot_unselected_icon);
                        goLogins.setBackgroundResource(R.drawable.btn_unselected_shape);
                    }
                }
                break;
            case R.id.user_agreement:
                startActivity(new Intent(mContext, UserAgreementActivity.class));
                break;
            case R.id.privacy_rights:
                startActivity(new Intent(mContext, Privacy_PolicyActivity.class));
                break;
            case R.id.go_logins:
                // The whole login path runs only when StringUtil.isFastClick() returns true;
                // otherwise the tap does nothing. This check sits on top of the click debouncing
                // installed by the binding class.
                if (!StringUtil.isFastClick()) {

                } else {
                    // Checks run in this order, and the first one that fails shows its toast and
                    // returns: blank phone, phone shorter than 11 characters, phone not starting
                    // with "1", blank password, agreement not ticked. For example, "2345678901"
                    // fails the length test, "23456789012" fails the prefix test, and any phone of
                    // 11 or more characters starting with 1 passes.
                    if (StringUtil.isSpace(editPhone.getText().toString())) {
                        ToastUtils.showShortToastCenter(mContext, "请输入手机号!");
                        return;
                    } else if (editPhone.getText().toString().length() < 11) {
                        ToastUtils.showShortToastCenter(mContext, "请输入正确的手机号!");
                        return;
                    } else if (!editPhone.getText().toString().startsWith("1")) {
                        ToastUtils.showShortToastCenter(mContext, "请输入正确的手机号!");
                        return;
                    } else if (StringUtil.isSpace(editPwd.getText().toString())) {
                        ToastUtils.showShortToastCenter(mContext, "请输入密码!");
                        return;
                    } else if (!mChecked) {
                        ToastUtils.showShortToastCenter(mContext, "请阅读并勾选协议!");
                        return;
                    }
                    KeyBoardUtils.closeKeybordView(view, mContext);
                    // Sends an OAuth2 password-grant form with the phone as username, the raw
                    // password, grant_type password, scope server and a fixed Basic client header.
                    // The body is handled below only when response.isSuccessful() is true.
                    OkGo.<String>post(AppConfig.LOGIN_BASEURL + "/auth/oauth/token")
                            .headers("Authorization", "Basic <CLIENT_CREDENTIALS>")
                            .params("username", editPhone.getText().toString())
                            .params("password", editPwd.getText().toString())
                            .params("grant_type", "password")
                            .params("scope", "server")
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    if (response.isSuccessful()) {
                                        JSONObject Jobject = JSONObject.parseObject(response.body());
                                        // A "code" of "0" in the body marks success; any other
                                        // value goes to the message branch.
                                        if (Jobject.get("code").toString().equals("0")) {
                                            String accessToken = Jobject.getString("access_token");
                                            String tokenType = Jobject.getString("token_type");
                                            // Stores the type and the token joined by one space.
                                            // For example, token_type "bearer" and access_token
                                            // "abc" become "bearer abc".
                                            AppConfig.setToken(mContext, tokenType + " " + accessToken);
                                            JSONObject dataObj = Jobject.getJSONObject("data");
                                            AppConfig.setUserId(mContext, dataObj.getString("userId"));
                                            AppConfig.setRongToken(mContext, dataObj.getString("rToken"));
                                            // The phone is saved only after a successful login,
                                            // and this is the value initData prefills next time.
                                            AppConfig.setPhone(mContext, editPhone.getText().toString());
                                            // Token, user id, rToken and phone are all stored
                                            // before this profile request starts. MainActivity
                                            // opens, and this screen finishes, only inside
                                            // onSuccess2Bean; otherwise the login screen stays.
                                            UserMapper.getUserInfo(new OkGoStringCallBack<UserInfoBean>(mContext, UserInfoBean.class, false) {
                                                @Override
                                                protected void onSuccess2Bean(UserInfoBean bean) {
                                                    AppConfig.setUserInfo(mContext, bean);
                                                    Intent loginIntent = new Intent(mContext, MainActivity.class);
                                                    startActivity(loginIntent);
                                                    finish();
                                                }
                                            });
                                        } else {
                                            // Parses the body again into a separate object, from
                                            // which only the "msg" field is read.
                                            JSONObject object = JSONObject.parseObject(response.body());
                                            // The message saying the user does not exist gets a
                                            // two-button dialog offering registration. Any other
                                            // message is shown as a toast.
                                            if (object.containsKey("msg") && object.getString("msg").equals("用户不存在")) {
                                                NiceDialog.init().setLayoutId(R.layout.base_dialog_layout)
                                                        .setConvertListener(new ViewConvertListener() {
                                                            @Override
                                                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                                TextView contentView = holder.getView(R.id.content);
                                                                TextView cancel = holder.getView(R.id.cancel);
                                                                TextView confirm = holder.getView(R.id.confirm);
                                                                contentView.setText("该手机号未注册，请先注册");
                                                                cancel.setText("取消");
                                                                confirm.setText("立即注册");
                                                                cancel.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                                // Confirm opens registration with the same "type"
                                                                // extra of "login" that the register link uses, then
                                                                // closes the dialog. This activity stays open
                                                                // beneath it.
                                                                confirm.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        Intent registerIntent = new Intent(mContext, RegisterActivity.class);
                                                                        registerIntent.putExtra("type", "login");
                                                                        startActivity(registerIntent);
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                            }
                                                        })
                                                        .setOutCancel(true)
                                                        .setDimAmount(0.5f)
                                                        .show(getSupportFragmentManager());
                                            } else {
                                                ToastUtils.showShortToastCenter(mContext, object.getString("msg"));
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // Keeps the base callback's error handling, then shows a
                                    // generic retry toast.
                                    super.onError(response);
                                    ToastUtils.showShortToastCenter(mContext, "请稍后重试!");
                                }
                            });
                }
                break;
            case R.id.yzm_login:
                startActivity(new Intent(mContext, YzmLoginActivity.class));
                break;
            case R.id.register:
                // Opens registration with "type" set to "login", just as the confirm button of the
                // unregistered-user dialog does.
                Intent bindIntent = new Intent(mContext, RegisterActivity.class);
                bindIntent.putExtra("type", "login");
                startActivity(bindIntent);
                break;
        }
    }

    /**
     * Consent dialog shown on the first tap of the agreement dot. Tapping outside does not dismiss
     * it, so the user leaves it through agree, which sets mChecked and ticks the dot, or through
     * disagree, which clears both. Its text is five spans appended in order, and two of them are
     * clickable links to the agreement and privacy pages.
     */
    private void initAgreementDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_agreement_user)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView textView = (TextView) holder.getView(R.id.tv_content);
                        SpannableString spanStr1 = new SpannableString("在此特别提醒您（用户）在登录化象之前，请认真阅读本");
                        SpannableString spanStr2 = new SpannableString("《用户协议》");

                        TextView agree = holder.getView(R.id.agree);
                        TextView disAgree = holder.getView(R.id.disagree);
                        //处理监听
                        agree.setOnClickListener((v) -> {
                            mChecked = true;
                            ivSelect.setImageResource(R.mipmap.dot_selected_icon);
                            if (editPhone.getText().toString().length() > 0 && editPwd.getText().toString().length() > 0) {
                                goLogins.setBackgroundResource(R.drawable.btn_shape);
                            }
                            dialog.dismiss();
                        });

                        disAgree.setOnClickListener((v) -> {
                            mChecked = false;
                            ivSelect.setImageResource(R.mipmap.dot_unselected_icon);
                            goLogins.setBackgroundResource(R.drawable.btn_unselected_shape);
                            dialog.dismiss();
                        });

                        //协议内容的点击事件
                        spanStr2.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intent intent = new Intent(mContext, UserAgreementActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Applies the default link look first, then overrides the color,
                                // background and underline, so only those three differ from it.
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor("#2891F7"));       //设置文字颜色
                                ds.bgColor = mContext.getResources().getColor(R.color.colorWhite);         //设置背景色
                                ds.setUnderlineText(false);         //去掉下划线
                            }
                        }, 0, spanStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        SpannableString spanStr3 = new SpannableString("与");

                        SpannableString spanStr4 = new SpannableString("《隐私政策》");
                        //协议内容的点击事件
                        spanStr4.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intent intent = new Intent(mContext, Privacy_PolicyActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor("#2891F7"));       //设置文字颜色
                                ds.bgColor = mContext.getResources().getColor(R.color.colorWhite);         //设置背景色
                                ds.setUnderlineText(false);         //去掉下划线
                            }
                        }, 0, spanStr4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        SpannableString spanStr5 = new SpannableString("（以下简称“协议”），确保您充分理解本协议中各条款。请您审慎阅读并选择接受或不接受本协议。您的注册、登录、使用等行为将视为对本协议的接受，并同意接受本协议各项条款的约束。");

                        // The append order fixes the sentence: lead-in, agreement link, joining
                        // word, privacy link, closing clauses.
                        textView.append(spanStr1);
                        textView.append(spanStr2);
                        textView.append(spanStr3);
                        textView.append(spanStr4);
                        textView.append(spanStr5);

                        textView.setMovementMethod(LinkMovementMethod.getInstance());//必须设置否则没有点击事件
                    }

                })
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still points here. If a newer LoginActivity has
        // already replaced it, that instance stays reachable.
        if (mActivity == this) {
            mActivity = null;
        }
    }

    @Override
    public int bindLayout() {
        // Layout resource this screen supplies to BaseActivity.
        return R.layout.activity_login;
    }

    @Override
    protected boolean isNeedStatusImmersion() {
        return true;
    }

}
