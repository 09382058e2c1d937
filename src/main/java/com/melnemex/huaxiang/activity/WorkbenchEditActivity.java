/*
 * Shows the apps of one workbench category in a four-column grid and lets the user remove an app,
 * reorder the category or add apps. The category id and name arrive in the launching intent.
 * getData fetches the apps, appends one extra entry that opens AddWorkbenchActivity, and then
 * builds or refreshes the adapter. Tapping a real app opens a bottom dialog: its remove action
 * calls the server and refetches, and its sort action starts WorkbenchSortActivity, whose result 2
 * triggers a refetch in onActivityResult. Both paths post an EventWorkbenchBean on EventBus.
 */
package com.melnemex.huaxiang.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.adapter.WorkbenchAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.EventWorkbenchBean;
import com.melnemex.huaxiang.bean.WorkListBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.WorkMapper;
import com.melnemex.huaxiang.utils.CommonItemDecoration;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import io.rong.locationKit.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class WorkbenchEditActivity extends BaseActivity {


  @BindView(R.id.name)
  TextView name;
  @BindView(com.melnemex.huaxiang.R.id.rv_category)
  RecyclerView rvCategory;
  /**
   * Category id from the intent's "id" extra, sent when fetching and passed on to the sort and add
   * screens.
   */
  private String mTypeId;

  /**
   * Backing list for mAdapter; after each fetch it holds the category's apps followed by one extra
   * entry whose fixed id onWorkbenchItemClick checks for.
   */
  private ArrayList<WorkListBean.DataBean.SysApplicationVosBean> mList = new ArrayList<>();
  private WorkbenchAdapter mAdapter;
  /**
   * SORT_CODE is used together with the result code 2 that WorkbenchSortActivity sets after a
   * successful save.
   */
  private int SORT_CODE=2,ADD_CODE=3;
  private String mName;


  @BindView(com.melnemex.huaxiang.R.id.backs_tool_bar)
  RelativeLayout backsToolBar;
  @BindView(com.melnemex.huaxiang.R.id.title_tool_bar)
  TextView titleToolBar;

  @OnClick({
      com.melnemex.huaxiang.R.id.backs_tool_bar})
  public void onClick() {
    finish();
  }

  @Override
  public int bindLayout() {
    return com.melnemex.huaxiang.R.layout.activity_workbench_edit;
  }

  /**
   * Runs at start and again after a removal or a returning screen; each response rebuilds mList
   * from scratch.
   */
  private void getData() {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("id", mTypeId);
    WorkMapper.getWorkAppById(jsonObject.toString(),
        new OkGoStringCallBack<WorkListBean>(mContext, WorkListBean.class, false) {

          @Override
          protected void onSuccess2Bean(WorkListBean bean) {
            mList.clear();
            // Only the first data element's apps are used, and an empty data list leaves just the
            // appended entry.
            if (bean.getData().size() > 0) {
              mList.addAll(bean.getData().get(0).getSysApplicationVos());
            }
            WorkListBean.DataBean.SysApplicationVosBean bean1 =
                new WorkListBean.DataBean.SysApplicationVosBean();
            bean1.setId("11111111");
            bean1.setName("新增");
            mList.add(bean1);
            // The first response creates the adapter; later responses only notify it, because it
            // was built over mList.
            if (mAdapter != null) {
              mAdapter.notifyDataSetChanged();
            } else {
              initAdapter();
            }
          }
        });

  }

  private void initAdapter() {
    GridLayoutManager manager = new GridLayoutManager(mContext,4);
    rvCategory.setLayoutManager(manager);
    rvCategory.setNestedScrollingEnabled(false);
    rvCategory.addItemDecoration(new CommonItemDecoration(4, 15, false));
    mAdapter = new WorkbenchAdapter(com.melnemex.huaxiang.R.layout.workbench_item_layout, mList);
    rvCategory.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      onWorkbenchItemClick(adapter, view, position);
    });
  }

  private void onWorkbenchItemClick(BaseQuickAdapter adapter, View view,final int position) {
    // A tap does anything only when StringUtil.isFastClick returns true.
    if (StringUtil.isFastClick()){
      // Real apps get the action dialog, while the appended entry, recognised by its marker id,
      // opens the add screen instead.
      if (!mList.get(position).getId().equals("11111111")) {

        NiceDialog.init()
            .setLayoutId(com.melnemex.huaxiang.R.layout.edit_workbeanch_dialog_layout)
            .setConvertListener(new ViewConvertListener() {
              @Override
              protected void convertView(ViewHolder holder,final BaseNiceDialog dialog) {
                TextView sort = holder.getView(com.melnemex.huaxiang.R.id.sort);
                TextView move = holder.getView(com.melnemex.huaxiang.R.id.remove);
                TextView cancle = holder.getView(com.melnemex.huaxiang.R.id.cancel);
                cancle.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    dialog.dismiss();
                  }
                });
                move.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    dialog.dismiss();
                    // mList includes the appended entry, so size > 2 means at least two real apps.
                    // With 3 entries (2 apps plus the extra one), removal is allowed and leaves
                    // one app; with 2 entries it is refused.
                    if (mList.size()>2) {
                      JSONObject jsonObject = new JSONObject();
                      jsonObject.put("appId", mList.get(position).getId());
                      // position is the index captured when the dialog opened, so it refers to
                      // mList as it was at that moment.
                      jsonObject.put("hide","1");
                      WorkMapper.remove_workApp(jsonObject.toString(),
                          new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                            @Override
                            protected void onSuccess2Bean(BaseBean bean) {
                               EventBus.getDefault().post(new EventWorkbenchBean());
                               ToastUtils.showShortToast(mContext,"已移除");
                               getData();
                            }
                          });
                    }else {
                      ToastUtils.showShortToast(mContext,"不可全部移除");
                    }
                  }
                });
                sort.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(mContext,WorkbenchSortActivity.class);
                    intent.putExtra("id",mTypeId);
                    // WorkbenchSortActivity finishes with result 2 after saving, and
                    // onActivityResult answers that with a refetch.
                    startActivityForResult(intent,SORT_CODE);
                  }
                });
              }
            })
            .setOutCancel(true)
            .setDimAmount(0.5f)
            .setGravity(Gravity.BOTTOM)
            .show(getSupportFragmentManager());
      }else {
        Intent intent = new Intent(mContext,AddWorkbenchActivity.class);
        intent.putExtra("id",mTypeId);
        startActivityForResult(intent,ADD_CODE);
      }
    }
  }

  @Override
  public void initData() {
    Intent intent = getIntent();
    mTypeId = intent.getStringExtra("id");
    mName = intent.getStringExtra("name");
    // Set before anything else, so however this screen closes, the caller receives result 3 with
    // an empty intent.
    setResult(3,new Intent());
    titleToolBar.setText(mName);
    name.setText(mName);
    getData();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
   // Result 2 means the new order was saved, so the grid is refetched and listeners are told
   // through EventBus.
   if (requestCode==SORT_CODE && resultCode==2){
     getData();
     EventBus.getDefault().post(new EventWorkbenchBean());
   }else if (requestCode==ADD_CODE && resultCode==3){
     getData();
   }

  }
}
