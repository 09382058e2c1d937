/*
 * Base for the app's screens. onCreate inflates the layout from bindLayout, binds ButterKnife
 * views, applies optional EventBus and status-bar settings, then runs initView and initData in
 * that order. Subclasses supply the layout and data loading and turn features on by overriding the
 * boolean hooks, all false by default. getPermissions calls doSomeThings when every requested
 * permission is held and showPermissionsDialog otherwise. getResources pins the font scale to
 * default so the system font size does not change layouts.
 */
package com.melnemex.huaxiang.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.melnemex.huaxiang.R;
import com.jaeger.library.StatusBarUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    protected View mRootView;
    public Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inflated root is kept for ButterKnife.bind below, and binding runs before initData
        // so injected views are already set there.
        mRootView = LayoutInflater.from(this).inflate(bindLayout(), null);
        setContentView(mRootView);


        ButterKnife.bind(this, mRootView);
        // Registration here and unregistration in onDestroy read the same hook, so a subclass
        // should return the same value both times.
        if (isNeedInitEventBus()) {
            EventBus.getDefault().register(this);
        }

        if (isNeedStatusBarColor()) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        }
        // If both status-bar hooks return true, the translucent setting is applied last.
        if (isNeedStatusImmersion()) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
        }


        // initView sets mContext, so mContext stays null until this call and initData can rely on
        // it.
        initView();
        initData();
    }

    /**
     * 绑定的布局
     */
    public abstract int bindLayout();

    /**
     * 初始化view
     */
    private void initView() {
        mContext = this;
        // 强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setLightMode(this);
        // Registers the screen with the app-wide activity manager.
        ActivityManager.getInstance().addActivity(this);
    }

    /***
     * 初始化数据
     */
    public abstract void initData();


    /**
     * //请求权限
     *
     * @param code
     * @param permissions
     */
    public void getPermissions(int code, final ArrayList<String> permissions) {
        // If every permission is already held, the callback runs at once with the same code and no
        // system prompt appears.
        if (AndPermission.hasPermission(this, permissions)) {
            this.doSomeThings(code);
        } else {
            // The list is copied into an array because the request builder takes permission names
            // as an array.
            String[] strs = new String[permissions.size()];
            for (int i = 0; i < permissions.size(); i++) {
                strs[i] = permissions.get(i);
            }
            AndPermission.with(this)
                    .requestCode(code)
                    .permission(strs)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {

                            // The rationale is resumed at once, so the request goes ahead without
                            // an explanation step.
                            rationale.resume();
                        }
                    }).callback(new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, List<String> grantPermissions) {

                    // Both outcomes re-check the whole list, so a partial grant still leads to
                    // showPermissionsDialog.
                    checkPermission(requestCode, permissions);

                }

                @Override
                public void onFailed(int requestCode, List<String> deniedPermissions) {

                    checkPermission(requestCode, permissions);
                }

            }).start();

        }
    }

    /**
     * // 再次检查权限
     *
     * @param code
     * @param permissions
     */
    private void checkPermission(int code, ArrayList<String> permissions) {
        if (AndPermission.hasPermission(this, permissions)) {
            this.doSomeThings(code);
        } else {
            showPermissionsDialog(code);
        }
    }

    public void showPermissionsDialog() {

    }

    /**
     * The permissions asked for with this request code were refused.
     */
    public void showPermissionsDialog(int code) {

    }

    /**
     * Called with the request code once all requested permissions are held. It is empty here, so a
     * subclass overrides it to act.
     */
    public void doSomeThings(int code) {

    }


    /**
     * Without the call to super, view and fragment state is not saved, so a recreated screen
     * starts from its layout defaults.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }



    /***
     * 是否初始化 EventBus
     *
     * @return
     */
    protected boolean isNeedInitEventBus() {
        return false;
    }

    /***
     *是否使用设置状态栏颜色
     * @return
     * */
    protected boolean isNeedStatusBarColor() {
        return false;
    }

    /***
     *是否使用侵染状态栏
     * @return
     */
    protected boolean isNeedStatusImmersion() {
        return false;
    }

    /**
     * Whether a swipe from the edge may close the screen; screens that allow it say so. No swipe
     * gesture is handled here.
     */
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Whether the screen has a tool bar (both names are used); screens that have one say so. Each
     * screen lays out its own title bar, so nothing here reads them.
     */
    protected boolean isToolBarEnabled() {
        return false;
    }

    /**
     * Returns the enabled flag, so a screen that enables a tool bar also reports it visible unless
     * it overrides this.
     */
    protected boolean isToolBarVisible() {
        return isToolBarEnabled();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isNeedInitEventBus()) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //非默认值
        if (newConfig.fontScale != 1) {
            // Calling getResources resets the font scale before the superclass handles the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Any scale other than 1, such as 1.15 from a larger system font, is replaced by a default
        // configuration so text keeps its designed size. This check runs on every call.
        Resources resources = super.getResources();
        //非默认值
        if (resources.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }
}
