/*
 * Loads the user's own category list, shows it in a four-column grid that can be reordered by
 * dragging, and sends the resulting order to the server before closing with result code 2.
 * getMyCate fills mList. The first successful response builds the grid through initAdapter, and
 * later responses only refresh it. The adapter, the drag callback and both submit paths share that
 * one mList instance, so the order of mList when a button is tapped is the order that gets sent.
 * The tv_ensure path puts two fixed entries ahead of the list, and the right_text path sends the
 * list alone and also returns it.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.ItemDragAndSwipeCallback;
import com.melnemex.huaxiang.activity.study.bean.ThinkTankTypeBean;
import com.melnemex.huaxiang.activity.study.study_adapter.EditTitleMenuAdapter;
import com.melnemex.huaxiang.activity.study.study_adapter.RecommendCateAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.CommonItemDecoration;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;

/**
 * @ClassName EditTitleMenuActivity
 */
public class EditTitleMenuActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout backsToolBar;
    @BindView(R.id.title)
    TextView titleToolBar;
    @BindView(R.id.tv_ensure)
    TextView mEnsure;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.right_text)
    TextView rightText;

    /**
     * Backing list of the editable grid, the list the drag callback works on, and the source of
     * every typeId/sort pair submitted; its index order at click time becomes the sort order.
     */
    private ArrayList<ThinkTankTypeBean.DataBean.RecordsBean> mList = new ArrayList<>();
    private EditTitleMenuAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private RecommendCateAdapter mRecommendAdapter;
    private ArrayList<ThinkTankTypeBean.DataBean.RecordsBean> mRecommendList = new ArrayList<>();
    /**
     * Used, together with mHot, as the typeIds of the two leading entries (sort "0" and "1") in
     * the tv_ensure submission.
     */
    private String mRecommend;
    private String mHot;

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_title_menu;
    }

    @Override
    public void initData() {
        titleToolBar.setText("分类管理");
        // The right-hand toolbar text acts as the second confirm button, handled by the right_text
        // case in onClick.
        rightText.setText(getString(R.string.ensure));
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(getResources().getColor(R.color.colorBlack_333333));
        getMyCate();
    }

    /**
     * Requests page "1" with size "9999" so all categories arrive in one response, then replaces
     * mList's contents rather than appending, so calling it again does not duplicate entries.
     */
    private void getMyCate() {
        JSONObject object = new JSONObject();
        object.put("current", "1");
        object.put("size", "9999");
        StudyMapper.getThinkTankType(object.toString(), new OkGoStringCallBack<ThinkTankTypeBean>(mContext, ThinkTankTypeBean.class, false) {
            @Override
            protected void onSuccess2Bean(ThinkTankTypeBean bean) {
                // When the response has no data object, the list and grid are left as they were.
                if (bean.getData() != null) {
                    mList.clear();
                    mList.addAll(bean.getData().getRecords());
                    // The adapter is created lazily on the first successful response, so rvMenu
                    // has no adapter until then; later responses reuse it and only notify.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        initAdapter();
                    }
                }
            }
        });
    }

    /**
     * Same paged request as getMyCate, but it fills mRecommendList and the rvRecommend grid.
     */
    private void getRecommendCate() {
        JSONObject object = new JSONObject();
        object.put("current", "1");
        object.put("size", "9999");
        StudyMapper.getThinkTankType(object.toString(), new OkGoStringCallBack<ThinkTankTypeBean>(mContext, ThinkTankTypeBean.class, false) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(ThinkTankTypeBean bean) {
                if (bean.getData() != null) {
                    mRecommendList.clear();
                    mRecommendList.addAll(bean.getData().getRecords());
                    if (mRecommendAdapter != null) {
                        mRecommendAdapter.notifyDataSetChanged();
                    } else {
                        initRecommendAdapter();
                    }
                }
            }
        });
    }

    private void initAdapter() {
        // Four columns per row; the decoration receives the same column count so its spacing
        // matches the layout.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        rvMenu.setLayoutManager(manager);
        rvMenu.addItemDecoration(new CommonItemDecoration(4, 30, false));
        rvMenu.setNestedScrollingEnabled(false);
        mAdapter = new EditTitleMenuAdapter(mList);
        // The callback receives the very mList instance the adapter displays, so drag handling
        // works on the same list that is later serialized for the sort request.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter, mList);
        mItemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        // The helper is attached to rvMenu and then passed to enableDragItem, so the adapter can
        // start drags through it; swipe directions are set to START and END.
        mItemTouchHelper.attachToRecyclerView(rvMenu);
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        mAdapter.enableDragItem(mItemTouchHelper);
        mAdapter.setOnItemDragListener(itemDragListener);
        rvMenu.setAdapter(mAdapter);
    }

    /**
     * Mirrors initAdapter for the recommendation grid, but with no drag support and an explicit
     * item layout.
     */
    private void initRecommendAdapter() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        rvRecommend.setLayoutManager(manager);
        rvRecommend.addItemDecoration(new CommonItemDecoration(4, 30, false));
        rvRecommend.setNestedScrollingEnabled(false);
        mRecommendAdapter = new RecommendCateAdapter(R.layout.title_menu_add_item_layout, mRecommendList);
        rvRecommend.setAdapter(mRecommendAdapter);
    }

    /**
     * All three callbacks are empty; reordering relies only on the touch helper and the drag
     * callback set up in initAdapter.
     */
    OnItemDragListener itemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        }

    };

    @OnClick({R.id.back, R.id.tv_ensure, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_ensure:
                // The button's label doubles as its state. When the label is "编辑", a tap only
                // switches it to "完成" and restyles it, with nothing sent. Any other label submits
                // the order.
                if (mEnsure.getText().toString().equals("编辑")) {
                    mEnsure.setText("完成");
                    mEnsure.setTextColor(getResources().getColor(R.color.colorWhite));
                    mEnsure.setBackgroundResource(R.drawable.edit_blue_shape);
                } else {
                    // The sort request is built and sent only when StringUtil.isFastClick()
                    // returns true.
                    if (StringUtil.isFastClick()) {
                        // Example: with mList ids A, B, C the array is [{mRecommend,"0"},
                        // {mHot,"1"}, {A,"2"}, {B,"3"}, {C,"4"}]. List positions are offset by 2
                        // to leave room for the two fixed entries, and every sort value is sent as
                        // a string.
                        JSONArray mSortIdJson = new JSONArray();
                        JSONObject object = new JSONObject();
                        object.put("typeId", mRecommend);
                        object.put("sort", "0");
                        JSONObject object1 = new JSONObject();
                        object1.put("typeId", mHot);
                        object1.put("sort", "1");
                        mSortIdJson.add(object);
                        mSortIdJson.add(object1);
                        for (int i = 0; i < mList.size(); i++) {
                            JSONObject object2 = new JSONObject();
                            object2.put("typeId", mList.get(i).getId());
                            object2.put("sort", String.valueOf(i + 2));
                            mSortIdJson.add(object2);
                        }
                        // Only a successful response sets result code 2 and closes the screen;
                        // otherwise the activity stays open.
                        StudyMapper.updateSort(mSortIdJson.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                            @Override
                            protected void onSuccess2Bean(BaseBean bean) {
                                Intent intent = new Intent();
                                setResult(2, intent);
                                finish();
                            }
                        });
                    }
                }

                break;
            case R.id.right_text:
                if (StringUtil.isFastClick()) {
                    // Unlike the tv_ensure path, sort starts at 0 and has no fixed leading
                    // entries: ids A, B, C become sorts "0", "1", "2".
                    JSONArray mSortIdJson = new JSONArray();
                    for (int i = 0; i < mList.size(); i++) {
                        JSONObject object2 = new JSONObject();
                        object2.put("typeId", mList.get(i).getId());
                        object2.put("sort", String.valueOf(i));
                        mSortIdJson.add(object2);
                    }
                    StudyMapper.updateSort(mSortIdJson.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, true) {
                        @Override
                        protected void onSuccess2Bean(BaseBean bean) {
                            Intent intent = new Intent();
                            // On success, the reordered list itself is returned to the caller
                            // under the "data" extra, along with result code 2.
                            intent.putExtra("data", mList);
                            setResult(2, intent);
                            finish();
                        }
                    });
                }
                break;
        }
    }

}
