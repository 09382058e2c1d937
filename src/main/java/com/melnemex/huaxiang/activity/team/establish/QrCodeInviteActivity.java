/*
 * Shows the QR code invite layout; initData does nothing more.
 */
package com.melnemex.huaxiang.activity.team.establish;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;

public class QrCodeInviteActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_qr_code_invite;
    }

    @Override
    public void initData() {

    }
}
