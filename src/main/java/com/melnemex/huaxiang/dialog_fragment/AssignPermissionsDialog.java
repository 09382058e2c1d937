/*
 * Shows a bottom sheet of role records in a list where each row can be toggled, plus a switch that
 * selects or clears every row. The caller fills the records with setData, either before or after
 * the view exists. When the dialog closes for any reason, the caller gets the same records back
 * through DissMissListener, with each record's selected flag updated. The switch and the row flags
 * are kept in step: flipping the switch sets every flag, clearing one row turns the switch off,
 * and selecting the last unselected row turns it on.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.adapter.RoleDialogAdapter;
import com.melnemex.huaxiang.activity.team.bean.RoleListBean;
import com.melnemex.huaxiang.utils.ScreenUtils;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 分配权限
 */
public class AssignPermissionsDialog extends DialogFragment {

    private View mRootView;
    private Context mContext;
    private RecyclerView mRvPermission;
    private RoleDialogAdapter mAdapter;
    /**
     * Created once and never replaced, so the adapter built in initAdapter and the copies made by
     * setData always refer to this same list object.
     */
    private ArrayList<RoleListBean.DataBean.RecordsBean> mList=new ArrayList<>();
    private SwitchButton mSwitchButton;
    private ImageView mIvDown;
    /**
     * Must be set before the dialog is dismissed, since onDismiss calls it without a check.
     */
    private AssignPermissionsDialog.DissMissListener dissMissListener;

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
        // Runs for the close button, outside taps and back presses alike, so the caller receives
        // the current selection however the dialog closed.
        dissMissListener.dismissNotif(mList);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // With the previous line, lets back presses and outside taps close the dialog, which still
        // reaches onDismiss and the listener.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);//点击外部取消
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;// 紧贴底部
        lp.width = WindowManager.LayoutParams.FILL_PARENT;// 宽度
        // Height is fixed through ScreenUtils.dp2px with 520 while width fills the screen, so rows
        // beyond that height scroll inside the list.
        lp.height = ScreenUtils.dp2px(getActivity(),520);
        window.setAttributes(lp);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext=getActivity();
        mRvPermission = mRootView.findViewById(R.id.rv_permission);
        mIvDown = mRootView.findViewById(R.id.close_dialog);
        mIvDown.setOnClickListener(this::onCloseClicked);
        mSwitchButton = mRootView.findViewById(R.id.switch_btn);
        mSwitchButton.setOnCheckedChangeListener(this::onSelectAllChanged);
        // Runs after the lookups above because initAdapter needs mRvPermission, and the item click
        // handler it installs uses mSwitchButton.
        initAdapter();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Rewrites every record's flag to match the switch, then redraws; turning it off clears the
     * flags only while every row is selected, so a switch forced off by clearing one row leaves
     * the others. The null check covers a switch change before initAdapter has set the adapter.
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
     * Tapping a selected row clears it and forces the switch off. Tapping an unselected row sets
     * it and turns the switch on only if no row is left unselected. For example, with three rows
     * of which two are selected, tapping the third leaves none unselected, so the switch turns on.
     * With one selected, tapping a second still leaves one unselected, so the switch is left as it
     * was.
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

    /**
     * Copies the caller's references into the dialog's own list, so the bean objects are shared
     * and their selected flags also change on the caller's side. Before the view exists the
     * adapter is null, and the records are simply picked up later by initAdapter.
     */
    public void setData(ArrayList<RoleListBean.DataBean.RecordsBean> data){
        ArrayList<RoleListBean.DataBean.RecordsBean> copy = new ArrayList<>(data);
        mList.clear();
        mList.addAll(copy);
        if (mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }

    }

    public interface DissMissListener {
        void dismissNotif(ArrayList<RoleListBean.DataBean.RecordsBean> content);
    }

    public void setDissMissListener(AssignPermissionsDialog.DissMissListener dissMissListener) {
        this.dissMissListener = dissMissListener;
    }

}
