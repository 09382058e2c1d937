/*
 * Offers the ways to add members to a group. The launching intent supplies a group id, which only
 * the phone option forwards; the QR option opens the invite screen with no extras, and the WeChat
 * row does nothing. Leaving with the system back key also posts an EventInformTxlBean on the
 * default EventBus.
 */
package com.melnemex.huaxiang.activity.team.establish;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.EventInformTxlBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加成员
 */
public class AddMembersActivity extends BaseActivity {

    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.rl_QRCode)
    RelativeLayout rlQRCode;
    private String mType;
    private String mGroupId;

    @Override
    public int bindLayout() {
        return R.layout.activity_add_members;
    }


    @Override
    public void initData() {
        titleToolBar.setText(getResources().getText(R.string.add_members));
        Intent intent = getIntent();
        // Both extras are null when the caller omits them; only mGroupId is used afterwards, and
        // it is forwarded unchanged.
        mType = intent.getStringExtra("type");
        mGroupId = intent.getStringExtra("groupId");

    }

    @OnClick({R.id.backsToolBar, R.id.rl_phone, R.id.rl_wx, R.id.rl_QRCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backsToolBar:
                finish();
                break;
            case R.id.rl_phone:
                Intent intent = new Intent(mContext,AddMembers_ByPhoneActivity.class);
                // The same extra key is used here as was read in initData, so the phone screen
                // gets the group id exactly as received.
                intent.putExtra("groupId",mGroupId);
                startActivity(intent);

                break;
            case R.id.rl_wx:
                break;
            case R.id.rl_QRCode:
                Intent intent1 = new Intent(mContext,QrCodeInviteActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the screen starts closing, and only on the system back key; the toolbar
        // back row calls finish() directly and posts nothing.
        EventBus.getDefault().post(new EventInformTxlBean());
    }

}
