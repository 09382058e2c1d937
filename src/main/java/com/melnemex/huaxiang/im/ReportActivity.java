/*
 * Shows a report screen with a free-text reason and a confirm action in the toolbar. initData sets
 * the title and turns the right toolbar text into a visible confirm button. On confirm, a blank
 * reason keeps the screen open and shows a prompt. Otherwise a short confirmation toast appears
 * and the screen closes.
 */
package com.melnemex.huaxiang.im;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.melnemex.huaxiang.view.ScrollEditText;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.rightText)
    TextView rightText;

    @BindView(R.id.edit_report)
    ScrollEditText edit_report;

    @Override
    public int bindLayout() {
        return R.layout.activity_report;
    }

    @Override
    public void initData() {
        titleToolBar.setText("举报");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(getResources().getColor(R.color.color_Black_333333));
        rightText.setText("确定");
    }

    @OnClick({R.id.backsToolBar, R.id.rightText})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backsToolBar:
                finish();
                break;
            case R.id.rightText:
                // Returning early keeps the screen open so the user can enter a reason.
                if (StringUtil.isSpace(edit_report.getText().toString())) {
                    ToastUtils.showShortToastCenter(mContext, "请输入举报理由");
                    return;
                }
                ToastUtils.showShortToastCenter(mContext, "已提交!");
                finish();
                break;
        }
    }
}
