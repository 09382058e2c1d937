/*
 * Lists the members of a group chat, fetched from the server by group id with an optional nickname
 * filter, and lets the user hand the manager role to one of them. getData replaces the shared
 * mList with each response. It creates the adapter on the first result and only refreshes it
 * afterwards. The keyboard search action refetches with the typed text, and the side letter bar
 * scrolls to the first row for a letter. Tapping another member opens a confirmation dialog, and a
 * successful transfer sets result code 5 and closes the screen.
 */
package com.melnemex.huaxiang.im;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.adapter.ManageTransAdapter;
import com.melnemex.huaxiang.im.bean.ManageTransferBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.view.WaveSideBarView;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;

public class ManageTransferActivity extends BaseActivity {

    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.rv_manage)
    RecyclerView rvManage;
    @BindView(R.id.mEdit_phone)
    EditText mEditPhone;
    @BindView(R.id.mWaveSideBar)
    WaveSideBarView mWaveSideBar;

    /**
     * Group id from the "toUid" extra. It is sent as groupId in both the member query and the
     * transfer request.
     */
    private String mToUid;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter's
     * reference to it stays valid.
     */
    private ArrayList<ManageTransferBean.DataBean> mList = new ArrayList<>();
    private ManageTransAdapter mAdapter;

    private void getData(String nickName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("groupId", mToUid);
        jsonObject.put("nickName", nickName);
        // initData passes an empty nickName for the first load, and searches pass the text of the
        // edit field.
        RongImMapper.getGroupChatUser(jsonObject.toString(), new OkGoStringCallBack<ManageTransferBean>(mContext, ManageTransferBean.class, false) {
            @Override
            protected void onSuccess2Bean(ManageTransferBean bean) {
                mList.clear();
                mList.addAll(bean.getData());
                // The adapter is built on the first response. Until then, scrollToLetter returns
                // early and there are no rows to tap.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }

            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvManage.setLayoutManager(manager);
        mAdapter = new ManageTransAdapter(R.layout.manage_transfer_item_layout, mList);
        rvManage.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            showTransferDialog(adapter,view,position);
        });
    }

    private void showTransferDialog(BaseQuickAdapter adapter, View view, int position) {
        // A row whose userId equals the logged-in user's id opens no dialog.
        if(AppConfig.getUserInfo(mContext).getData().getUserId().equals(mList.get(position).getUserId())) return;
        NiceDialog.init()
                .setLayoutId(R.layout.base_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView content = holder.getView(io.rong.imkit.R.id.content);
                        TextView btnCancel = holder.getView(R.id.tv_cancel);
                        TextView btnConfirm = holder.getView(R.id.confirm);

                        content.setText("确定转让管理员给此用户");
                        btnCancel.setText("取消");
                        btnConfirm.setText("确定");

                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        btnConfirm.setOnClickListener(v -> {
                            JSONObject group = new JSONObject();
                            group.put("groupId",mToUid);
                            // leaderId is the tapped member's userId, read from mList at the
                            // position captured when the dialog opened.
                            group.put("leaderId",mList.get(position).getUserId());
                            RongImMapper.transferManage(group.toString(),new OkGoStringCallBack<BaseBean>(mContext,BaseBean.class,false){
                                @Override
                                protected void onSuccess2Bean(BaseBean bean) {
                                    dialog.dismiss();
                                    Intent intent = new Intent();
                                    // Result code 5 is set only after a successful transfer, and
                                    // every other exit leaves the default result.
                                    setResult(5,intent);
                                    finish();
                                }
                            });
                        });
                    }
                })
                .setOutCancel(true).setDimAmount(0.5f)
                .show(getSupportFragmentManager());
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the keyboard's search action, or IME_NULL with a key event, as sent when Enter
        // is pressed on a hardware keyboard. Returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (actionId == EditorInfo.IME_NULL && event != null)) {
            getData(mEditPhone.getText().toString());
            return true;
        }
        return false;
    }

    private void scrollToLetter(String letter) {
        if (mAdapter == null) return;
        // A position of -1 is treated as no row for that letter, and nothing scrolls.
        int letterPosition = mAdapter.getLetterPosition(letter);
        if (letterPosition != -1) {
            rvManage.scrollToPosition(letterPosition);
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvManage.getLayoutManager();
            // An offset of 0 puts the letter's first row at the top of the list. scrollToPosition
            // alone only makes the row visible.
            mLayoutManager.scrollToPositionWithOffset(letterPosition, 0);
        }
    }

    @Override
    public void initData() {
        titleToolBar.setText(R.string.transfer_manage);
        mToUid = getIntent().getStringExtra("toUid");
        backsToolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEditPhone.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        // The first load is unfiltered. The side bar listener is attached right after but has no
        // effect until the adapter exists.
        getData("");
        mWaveSideBar.setOnTouchLetterChangeListener(letter -> {
            scrollToLetter(letter);
        });

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_manage_transfer;
    }
}
