package com.melnemex.huaxiang.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of the tab and page fragments: inflates getLayoutResource(), binds its views with
 * ButterKnife, then calls onInitView and onInitData (by default getLayoutId(), initView(Bundle),
 * initRecyclerView(Bundle), initData(Bundle), initListener() and initListeners(), the forms
 * other fragments use). With isNeedInitEventBus() the fragment is
 * registered on EventBus from its first view until it is destroyed. Permissions are asked as in BaseActivity, ending
 * in doSomeThings(code) when all are held, else in showPermissionsDialog().
 */
public abstract class BaseFragment extends Fragment {

    public Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Not unbound when the view goes: a reply that arrives for a page whose view a pager has
        // dropped then fills the old views instead of failing on null fields.
        ButterKnife.bind(this, view);
        // A pager may rebuild the view of a page, so the fragment is registered only once. The
        // override must return the same value every time.
        if (isNeedInitEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onInitView(savedInstanceState);
        onInitData();
    }

    /**
     * 绑定的布局
     */
    protected int getLayoutResource() {
        return getLayoutId();
    }

    /**
     * 初始化view
     */
    protected void onInitView(Bundle savedInstanceState) {
        initView(savedInstanceState);
        initRecyclerView(savedInstanceState);
        initListeners();
        initData(savedInstanceState);
    }

    /**
     * 初始化数据
     */
    protected void onInitData() {
        initListener();
    }

    /**
     * The other fragments' form of the three above: getLayoutId(), initView(), initData(Bundle),
     * then initListener(); and useEventBus() for isNeedInitEventBus().
     */
    protected int getLayoutId() {
        return 0;
    }

    protected void initView() {
    }

    protected void initData(Bundle savedInstanceState) {
        initData();
    }

    /** Others again: initView(Bundle) and initData() in place of initView() and initData(Bundle). */
    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected boolean useEventBus() {
        return false;
    }

    protected void initRecyclerView(Bundle savedInstanceState) {
    }

    protected void initListeners() {
    }

    /**
     * 是否初始化 EventBus
     */
    protected boolean isNeedInitEventBus() {
        return useEventBus();
    }

    /**
     * 请求权限
     */
    public void getPermissions(int code, final ArrayList<String> permissions) {
        if (AndPermission.hasPermission(mContext, permissions)) {
            this.doSomeThings(code);
        } else {
            String[] strs = permissions.toArray(new String[0]);
            AndPermission.with(getActivity())
                    .requestCode(code)
                    .permission(strs)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            rationale.resume();
                        }
                    }).callback(new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, List<String> grantPermissions) {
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
     * 再次检查权限
     */
    private void checkPermission(int code, ArrayList<String> permissions) {
        if (AndPermission.hasPermission(mContext, permissions)) {
            this.doSomeThings(code);
        } else {
            showPermissionsDialog();
        }
    }

    public void showPermissionsDialog() {

    }

    public void doSomeThings(int code) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
