/*
 * Edits one workbench category. It loads the category's child groups by the id passed in the
 * intent and shows them in a four-column grid with an extra edit tile at the end. Tapping a real
 * group opens a dialog that pages its applications into a banner, nine per page, with a button to
 * edit that group. Tapping the edit tile opens a bottom menu leading to the sort and add screens.
 * Those screens start for a result; on the expected code the grid reloads and an
 * EventWorkbenchBean is posted on EventBus.
 */
package com.melnemex.huaxiang.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.adapter.CategoryChildrenBannerAdapter;
import com.melnemex.huaxiang.adapter.WorkBenchChildrenAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.EventWorkbenchBean;
import com.melnemex.huaxiang.bean.WorkChildrenListBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.WorkMapper;
import com.melnemex.huaxiang.utils.CommonItemDecoration;
import com.melnemex.huaxiang.utils.ScreenUtils;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import io.rong.locationKit.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 工作台的列表的编辑界面
 */
public class WorkBenchChildrenEditActivity extends BaseActivity {

    @BindView(com.melnemex.huaxiang.R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(com.melnemex.huaxiang.R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.name)
    TextView name;
    @BindView(com.melnemex.huaxiang.R.id.rv_category)
    RecyclerView rvCategory;
    /**
     * Shared with the adapter. getData clears and refills it on every load and always ends it with
     * the edit placeholder item.
     */
    private ArrayList<WorkChildrenListBean.DataBean> mList = new ArrayList<>();
    private WorkBenchChildrenAdapter mAdapter;
    /**
     * Category id and title from the launching intent. mTypeId is sent with every load and passed
     * to the sort and add screens as extra "id".
     */
    private String mTypeId, mName;
    /**
     * Request codes for startActivityForResult; onActivityResult compares against them to decide
     * which returning screen triggers a reload.
     */
    private int SORT_CODE = 2;
    private int ADD_CODE = 3;
    private int EDIT_CODE = 4;


    private void getData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", mTypeId);
        // Sends hide as "0", the same query the sort screen sends for this category.
        jsonObject.put("hide", "0");

        WorkMapper.getChildrenWorkAppById(jsonObject.toString(),
                new OkGoStringCallBack<WorkChildrenListBean>(mContext, WorkChildrenListBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(WorkChildrenListBean bean) {
                        mList.clear();
                        mList.addAll(bean.getData());
                        // Placeholder appended after the server data. Its typeId "11111111" is the
                        // marker both click handlers test to tell the edit tile from a real group,
                        // so a real group must never carry that id.
                        WorkChildrenListBean.DataBean item = new WorkChildrenListBean.DataBean();
                        item.setTypeId("11111111");
                        item.setTypeName("编辑");
                        mList.add(item);

                        // The first load builds the grid. Later loads, after returning from sort,
                        // add or edit, only notify the existing adapter, so the item decoration is
                        // never added a second time.
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            initAdapter();
                        }


                    }
                });
    }

    private void initAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rvCategory.setLayoutManager(gridLayoutManager);
        rvCategory.setNestedScrollingEnabled(false);
        // The decoration is given the same column count of 4 as the grid manager.
        rvCategory.addItemDecoration(new CommonItemDecoration(4, 15, false));
        mAdapter = new WorkBenchChildrenAdapter(com.melnemex.huaxiang.R.layout.work_bench_children_item_layout, mList);
        rvCategory.setAdapter(mAdapter);
        // Child-view clicks are handled only for the one view id compared below. For that view the
        // routing matches handleItemClick: the placeholder opens the edit menu, and any other
        // group opens its application pager.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.view_line) {
                    //添加跳转
                    if (!mList.get(position).getTypeId().equals("11111111")) {
                        // 跳转
                        initJump(position);
                    } else {
                        // 开启编辑页面
                        initDialog(position);
                    }


                }
            }
        });

        // Taps elsewhere on the cell go through handleItemClick, so both click paths end in
        // initDialog or initJump.
        mAdapter.setOnItemClickListener((adapter, view, position) -> handleItemClick(adapter, view, position));

    }


    /**
     * 编辑菜单：排序、添加
     */
    private void initDialog(int position) {
        // Bottom sheet with sort, add and cancel actions; the view named remove starts
        // AddChildrenWorkbenchActivity. Each action dismisses the dialog before starting the next
        // screen for a result, passing the category id.
        NiceDialog.init()
                .setLayoutId(com.melnemex.huaxiang.R.layout.edit_workbeanch_children_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView sort = holder.getView(com.melnemex.huaxiang.R.id.sort);
                        TextView remove = holder.getView(com.melnemex.huaxiang.R.id.remove);
                        TextView cancel = holder.getView(com.melnemex.huaxiang.R.id.cancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        remove.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                //添加
                                Intent intent = new Intent(mContext, AddChildrenWorkbenchActivity.class);
                                intent.putExtra("id", mTypeId);
                                startActivityForResult(intent, ADD_CODE);
                            }
                        });
                        sort.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                //sort
                                Intent intent = new Intent(mContext, WorkbenchChildrenSortActivity.class);
                                intent.putExtra("id", mTypeId);
                                startActivityForResult(intent, SORT_CODE);
                            }
                        });

                    }
                })
                .setOutCancel(true)
                .setDimAmount(0.5f)
                .setGravity(Gravity.BOTTOM)
                .show(getSupportFragmentManager());
    }


    private void initJump(int position) {
        // Splits the group's applications into pages of nine before the dialog is built. The
        // dialog captures these pages and uses them both for the banner height and for its
        // adapter.
        List<List<WorkChildrenListBean.DataBean.SysApplicationVosBean>> pages = spiltArray(mList.get(position).getSysApplicationVos(), 9);
        NiceDialog.init()
                .setLayoutId(com.melnemex.huaxiang.R.layout.category_children_banner_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView title = holder.getView(com.melnemex.huaxiang.R.id.title);
                        title.setText(mList.get(position).getTypeName());
                        ImageView edit_iv = holder.getView(com.melnemex.huaxiang.R.id.edit);
                        edit_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // 跳转到编辑界面
                                Intent intent = new Intent(mContext, WorkbenchEditActivity.class);
                                // The edit screen gets this group's own id and name, not the
                                // category id. Its result comes back under EDIT_CODE.
                                intent.putExtra("id", mList.get(position).getTypeId());
                                intent.putExtra("name",mList.get(position).getTypeName());
                                startActivityForResult(intent, EDIT_CODE);

                            }
                        });
                        Banner banner = holder.getView(com.melnemex.huaxiang.R.id.banner);
                        // Height is chosen from the first page only: up to six apps get 230dp and
                        // seven to nine get 310dp. For example, 20 apps give pages of 9, 9 and 2,
                        // and the first page's 9 selects 310dp. With no apps the layout height is
                        // left unchanged.
                        if (pages.size() > 0) {
                            LinearLayout.LayoutParams layoutParams =
                                    (LinearLayout.LayoutParams) banner.getLayoutParams();
                            if (pages.get(0).size() <= 6) {
                                layoutParams.height = ScreenUtils.dp2px(mContext, 230);
                            } else {
                                layoutParams.height = ScreenUtils.dp2px(mContext, 310);
                            }
                            banner.setLayoutParams(layoutParams);
                        }


                        banner.setAdapter(new CategoryChildrenBannerAdapter(pages, mContext));
                        banner.setIndicator(new CircleIndicator(mContext));
                        banner.setIndicatorNormalColorRes(com.melnemex.huaxiang.R.color.colorGray_D9D9D9);
                        banner.setIndicatorSelectedColorRes(com.melnemex.huaxiang.R.color.colorGray_737373);
                        // Auto looping is off, so the banner does not advance on its own.
                        banner.isAutoLoop(false);

                    }
                })

                .setOutCancel(true)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());
    }




    /**
     * 为了处理item的单击事件
     */
    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mList.get(position).getTypeId().equals("11111111")) {
            // 弹出编辑界面
            initDialog(position);
        } else {
            // 跳转
            initJump(position);
        }
    }


    /**
     * Chunks list into consecutive pages of at most pageSize items, keeping their order. The page
     * count rounds up: with 20 items and pageSize 9, 20 % 9 = 2, so 20 / 9 + 1 = 3 pages of 9, 9
     * and 2. An empty list gives an empty result, and a pageSize of 0 makes the modulo throw
     * ArithmeticException.
     */
    public static List<List<WorkChildrenListBean.DataBean.SysApplicationVosBean>> spiltArray(List<WorkChildrenListBean.DataBean.SysApplicationVosBean> list, int pageSize) {

        int listSize = list.size();
        int page = listSize % pageSize == 0 ? listSize / pageSize : listSize / pageSize + 1;
        List<List<WorkChildrenListBean.DataBean.SysApplicationVosBean>> listArray = new ArrayList<List<WorkChildrenListBean.DataBean.SysApplicationVosBean>>();
        List<WorkChildrenListBean.DataBean.SysApplicationVosBean> subList = null;

        for (int i = 0; i < page; i++) {
            subList = new ArrayList<WorkChildrenListBean.DataBean.SysApplicationVosBean>();
            // The j < list.size() bound ends the last, partial page early.
            for (int j = i * pageSize; j < pageSize * (i + 1) && j < list.size(); j++) {
                subList.add(list.get(j));

            }
            listArray.add(subList);
        }
        return listArray;
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        // mName titles both the toolbar and the header text. mTypeId must be set here, before
        // getData sends it.
        mTypeId = intent.getStringExtra("id");
        mName = intent.getStringExtra("name");
        titleToolBar.setText(mName);
        name.setText(mName);
        getData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sort screen returns code 2 after its save succeeds. The grid reloads first, and the
        // EventWorkbenchBean post then lets subscribers elsewhere rebuild their own workbench
        // view.
        if (requestCode == SORT_CODE && resultCode == 2) {
            //重新刷新界面
            getData();
            EventBus.getDefault().post(new EventWorkbenchBean());
        } else if (requestCode == ADD_CODE && resultCode == 3) {
            //重新刷新
            getData();
            EventBus.getDefault().post(new EventWorkbenchBean());
        } else if (requestCode == EDIT_CODE && resultCode == 3) {
            //重新刷新
            getData();
            EventBus.getDefault().post(new EventWorkbenchBean());
        }
    }


    @Override
    public int bindLayout() {
        return com.melnemex.huaxiang.R.layout.activity_work_bench_children_edit;
    }
}
