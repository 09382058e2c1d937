/*
 * Lets the user change a role's permissions in a bottom sheet. It loads the permission list from
 * the server, marks the ones the role already holds, and shows them with per-row toggles and a
 * select-all switch. The held permissions come in through the constructor. The shown list is
 * filled only when GroupMapper.getPermissionList succeeds, and the adapter is created at that
 * point. When the dialog closes, the edited records and their selected flags go to an
 * AssignPermissionsDialog.DissMissListener.
 */
package com.melnemex.huaxiang.dialog_fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.adapter.RoleDialogAdapter;
import com.melnemex.huaxiang.activity.team.bean.RoleDetailBean;
import com.melnemex.huaxiang.activity.team.bean.RoleListBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.ScreenUtils;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 修改分配权限
 */
public class EditAssignPermissionsDialog extends DialogFragment {

    private View mRootView;
    private Context mContext;
    private RecyclerView mRvPermission;
    private RoleDialogAdapter mAdapter;
    /**
     * Filled only by the request callback, so until the response arrives it is empty and a dismiss
     * reports an empty list.
     */
    private ArrayList<RoleListBean.DataBean.RecordsBean> mList=new ArrayList<>();
    private SwitchButton mSwitchButton;
    private ImageView mIvDown;
    private AssignPermissionsDialog.DissMissListener dissMissListener;
    /**
     * Read only in the request callback, to mark matching records; it must be non-null by then.
     */
    private ArrayList<RoleDetailBean.DataBean.PermissionListBean> mSelectedList;

    public EditAssignPermissionsDialog(ArrayList<RoleDetailBean.DataBean.PermissionListBean> list){
        this.mSelectedList=list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置style控制dialog背景是否模糊，比如金额的数字键盘背景不需要模糊，就将背景设置成透明，style样式只需在style中写入即可
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialogAnimation);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.assign_permission_dialog_fragment, container);
        ButterKnife.bind(mRootView);

        return mRootView;
    }

    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passes the dialog's own list with every flag the user changed, whether it closed by the
        // button, an outside tap or back.
        dissMissListener.dismissNotif(mList);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);//点击外部取消
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;// 紧贴底部
        lp.width = WindowManager.LayoutParams.FILL_PARENT;// 宽度
        lp.height = ScreenUtils.dp2px(getActivity(),520);
        window.setAttributes(lp);

    }


    /**
     * Runs after onCreateView, so mRootView is already inflated when the views are looked up here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext=getActivity();
        mRvPermission = mRootView.findViewById(R.id.rv_permission);
        mIvDown = mRootView.findViewById(R.id.close_dialog);
        mIvDown.setOnClickListener(view -> onCloseClicked(view));
        mSwitchButton = mRootView.findViewById(R.id.switch_btn);
        mSwitchButton.setOnCheckedChangeListener((view, isChecked) -> onSelectAllChanged(view, isChecked));

        // The body sends "current" as "1" and "size" as "9999", both as strings. Only this one
        // response ever fills the list; no further request is made.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current","1");
        jsonObject.put("size","9999");
        GroupMapper.getPermissionList(jsonObject.toString(),new OkGoStringCallBack<RoleListBean>(mContext, RoleListBean.class, false) {
            @Override
            protected void onSuccess2Bean(RoleListBean bean) {
                // Replaces rather than appends, so the shown rows are exactly the records of this
                // response.
                mList.clear();
                mList.addAll(bean.getData().getRecords());
                // For each held permission, the first record with an equal permission id is marked
                // selected. Records with no match keep whatever flag they arrived with. For
                // example, held ids A and C against records A, B, C mark A and C and leave B as
                // parsed. getPermissionId must be non-null on held entries, because equals is
                // called on it.
                for (int i = 0; i < mSelectedList.size(); i++) {
                    for (int i1 = 0; i1 < mList.size(); i1++) {
                        if (mSelectedList.get(i).getPermissionId().equals(mList.get(i1).getPermissionId())) {
                            mList.get(i1).setSelected(true);
                            break;
                        }
                    }
                }
                // The switch is turned on only when every record is selected; in the example above
                // B is unselected, so it is set off. With an empty list the loop finds nothing
                // unselected and the switch turns on.
                String status="yes";
                for (int i = 0; i < mList.size(); i++) {
                    if (!mList.get(i).isSelected()){
                        status="no";
                    }
                }
                if (status.equals("yes")){
                    mSwitchButton.setChecked(true);
                }else {
                    mSwitchButton.setChecked(false);
                }

                // The adapter is built only here, once the first data has arrived; any later
                // callback just redraws.
                if (mAdapter!=null){
                    mAdapter.notifyDataSetChanged();
                }else {
                    initAdapter();
                }
            }
        });

    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Sets every record's flag from the switch. Turning it off clears the flags only while every
     * row is selected, so a switch forced off by clearing one row leaves the others. The adapter is
     * null until the list has loaded, so the redraw is skipped before then.
     */
    private void onSelectAllChanged(SwitchButton view, boolean isChecked) {
        if (isChecked) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelected(true);
            }
        }else {
            for (int i = 0; i < mList.size(); i++) {
                if (!mList.get(i).isSelected()) {
                    return;
                }
            }
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelected(false);
            }
        }
        if (mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }

    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);//创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvPermission.setLayoutManager(layoutManager);
        mAdapter = new RoleDialogAdapter(R.layout.role_item_layout, mList);
        mRvPermission.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            toggleItemSelection(adapter, view, position);
        }));
    }
    /**
     * Clearing a row forces the switch off. Selecting a row turns the switch on only when no row
     * is left unselected. For example, with records A, B, C where only B is unselected, tapping B
     * turns the switch on.
     */
    private void toggleItemSelection(BaseQuickAdapter adapter, View view, int position) {
        if (mList.get(position).isSelected()) {
            mList.get(position).setSelected(false);
            mSwitchButton.setChecked(false);
        } else {
            mList.get(position).setSelected(true);
            String status="yes";
            for (int i = 0; i < mList.size(); i++) {
                if (!mList.get(i).isSelected()){
                    status="no";
                }
            }
            if (status.equals("yes")){
                mSwitchButton.setChecked(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public interface DissMissListener {
        void dismissNotif(ArrayList<RoleListBean.DataBean.RecordsBean> content);
    }

    /**
     * Takes AssignPermissionsDialog's listener type, so one callback implementation can receive
     * the result of both permission dialogs.
     */
    public void setDissMissListener(AssignPermissionsDialog.DissMissListener dissMissListener) {
        this.dissMissListener = dissMissListener;
    }

}
