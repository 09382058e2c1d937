/*
 * Shows the signed-in user's profile on the "mine" screen and opens the related screens when its
 * rows are tapped. getUserInfo fetches the profile, caches it through AppConfig and fills the
 * name, avatar and team label; it also stores the nickname, id, avatar and phone so that a later
 * tap on the QR icon can pass them on. The fetch runs once when the view is created, again on each
 * EventSwitchGroup event, and again when the user center screen returns result code 2.
 */
package com.melnemex.huaxiang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.AboutUsActivity;
import com.melnemex.huaxiang.activity.UserCenterActivity;
import com.melnemex.huaxiang.activity.mine.MyQrCodeActivity;
import com.melnemex.huaxiang.activity.mine.ProblemFeedbackActivity;
import com.melnemex.huaxiang.activity.mine.SettingCenterActivity;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.EventSwitchGroup;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    @BindView(R.id.civ_head)
    RoundedImageView civHead;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.business_card)
    TextView businessCard;
    @BindView(R.id.aboutUs)
    RelativeLayout aboutUs;
    @BindView(R.id.feedback)
    RelativeLayout feedback;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.qr_mine)
    ImageView qr_mine;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;

    /**
     * Filled only by a successful getUserInfo response, so they stay null if the QR icon is tapped
     * before the first response arrives.
     */
    private String mNiceName, mUserId, mHead, mPhone, mHasPassword;

    @Override
    protected int getLayoutResource() {
        return R.layout.mine_fragment_layout;
    }

    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        getUserInfo();
    }

    /**
     * Each call sends a new request, and only the success path changes the views or fields, so a
     * failed request leaves the last shown profile as it was.
     */
    private void getUserInfo() {
        UserMapper.getUserInfo(new OkGoStringCallBack<UserInfoBean>(mContext, UserInfoBean.class, false) {
            @Override
            protected void onSuccess2Bean(UserInfoBean bean) {
                AppConfig.setUserInfo(mContext, bean);
                // A blank nickname falls back to the username, e.g. nickname "  " with username
                // "alice" shows "alice".
                if (StringUtil.isSpace(bean.getData().getNickName())) {
                    name.setText(bean.getData().getUsername());
                } else {
                    name.setText(bean.getData().getNickName());
                }
                // The QR icon becomes visible only once a profile has loaded, so its extras are
                // set by the time it can be tapped.
                qr_mine.setVisibility(View.VISIBLE);
                // The avatar load is skipped when the host activity is gone or finishing, since
                // the response can arrive after the user has left the screen.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    GlideUtils.glideRoundedImage(mContext, bean.getData().getAvatar(), civHead);
                }
                mNiceName = bean.getData().getNickName();
                mUserId = bean.getData().getUserId();
                mHead = bean.getData().getAvatar();
                mPhone = bean.getData().getPhone();
                // A blank main team name hides the label completely (GONE, not just empty), so a
                // team that was shown before disappears after a group switch.
                if (!StringUtil.isSpace(bean.getData().getMainTeamName())) {
                    businessCard.setVisibility(View.VISIBLE);
                    businessCard.setText(bean.getData().getMainTeamName());
                } else {
                    businessCard.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onInitData() {

    }

    /**
     * The layout ids decide the branch; R.id.rl_head is bound but not listed here, so tapping it
     * does nothing.
     */
    @OnClick({R.id.aboutUs, R.id.feedback, R.id.rl_setting, R.id.qr_mine, R.id.llInfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aboutUs:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.feedback:
                startActivity(new Intent(mContext, ProblemFeedbackActivity.class));
                break;
            case R.id.rl_setting:
                startActivity(new Intent(mContext, SettingCenterActivity.class));
                break;
            case R.id.qr_mine:
                // The extra keys "name", "head", "userId" and "phone" must match what
                // MyQrCodeActivity reads; "name" carries the nickname, even when the username is
                // what is on screen.
                Intent intent = new Intent(mContext, MyQrCodeActivity.class);
                intent.putExtra("name", mNiceName);
                intent.putExtra("head", mHead);
                intent.putExtra("userId", mUserId);
                intent.putExtra("phone", mPhone);
                startActivity(intent);
                break;
            case R.id.llInfo:
                // Request code 2 is matched in onActivityResult to reload the profile after it may
                // have been edited.
                startActivityForResult(new Intent(mContext, UserCenterActivity.class), 2);
                break;
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the reload starts there whichever
     * thread posted the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchGroupInform(EventSwitchGroup bean) {
        getUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 2; a result with any other code, such as a plain back press, leaves
        // the shown profile unchanged.
        if (requestCode == 2 && resultCode == 2) {
            getUserInfo();
        }
    }
}
