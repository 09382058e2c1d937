package com.melnemex.huaxiang.activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.H5UrlBean;
import com.melnemex.huaxiang.bean.TabEntity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.HomeTxlFragment;
import com.melnemex.huaxiang.fragment.MessageFragment;
import com.melnemex.huaxiang.fragment.MineFragment;
import com.melnemex.huaxiang.fragment.StudyFragment;
import com.melnemex.huaxiang.fragment.WorkFragment;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.ConfigMapper;

import java.util.ArrayList;

/**
 * The main screen: the bottom tab bar and the page of the selected tab.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_tab)
    CommonTabLayout mainTab;

    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        addTab("消息", R.mipmap.message_selected_icon, R.mipmap.message_unselected_icon, new MessageFragment());
        addTab("通讯录", R.mipmap.txl_selected_icon, R.mipmap.txl_unselected_icon, new HomeTxlFragment());
        addTab("工作", R.mipmap.work_selected_icon, R.mipmap.work_unselected_icon, new WorkFragment());
        addTab("学习", R.mipmap.study_selected_icon, R.mipmap.study_unselected_icon, new StudyFragment());
        addTab("我的", R.mipmap.mine_selected_icon, R.mipmap.mine_unselected_icon, new MineFragment());
        mainTab.setTabData(mTabEntities, this, R.id.main_container, mFragments);
        getConfigInfo();
    }

    /** The web pages' addresses, which the signed-in screens read through AppConfig.getConfigInfo. */
    private void getConfigInfo() {
        ConfigMapper.getConfigInfo("{}", new OkGoStringCallBack<H5UrlBean>(mContext, H5UrlBean.class, false) {
            @Override
            protected void onSuccess2Bean(H5UrlBean bean) {
                AppConfig.setConfigInfo(mContext, bean);
            }
        });
    }

    private void addTab(String title, int selectedIcon, int unselectedIcon, Fragment fragment) {
        mTabEntities.add(new TabEntity(title, selectedIcon, unselectedIcon));
        mFragments.add(fragment);
    }
}
