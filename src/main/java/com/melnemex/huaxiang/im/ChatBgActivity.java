/*
 * Lets the user choose the chat background for one conversation. initData reads the target id and
 * conversation kind from the launching Intent, then starts two independent requests: one loads the
 * current choice into mBgType and the check icons, the other fills the grid of system images.
 * Tapping a grid image, the default row, or a gallery photo sends an add, update or delete request
 * chosen by mBgType. On success the choice is mirrored into AppConfig under the key
 * "userId,toUid", and the screen usually closes. A gallery photo is first uploaded by a signed
 * form POST to a URL the server returns, then saved as a custom background.
 */
package com.melnemex.huaxiang.im;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.HuaWeiObsBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.adapter.SystemRecommendBgAdapter;
import com.melnemex.huaxiang.im.bean.ChatBgDetailBean;
import com.melnemex.huaxiang.im.bean.SystemRecommendBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.utils.CommonItemDecoration;
import com.melnemex.huaxiang.utils.DeviceIdUtil;
import com.melnemex.huaxiang.utils.GlideEngine;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in the fields below and is changed only inside network success callbacks and
 * click handlers.
 */
public class ChatBgActivity extends BaseActivity {

    @BindView(R.id.backs_ToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_ToolBar)
    TextView titleToolBar;
    @BindView(R.id.selectDefault)
    RelativeLayout selectDefault;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.selectCustom)
    RelativeLayout selectCustom;
    @BindView(R.id.iv_custom)
    ImageView ivCustom;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.rv_bg)
    RecyclerView rvBg;


    /**
     * 1. 进入会执行getBg接口 获取是否已经设置过背景
     * 如果设置过 且 为自定义的  默认和自定义控件显示隐藏
     * 2. 进入会执行 系统背景列表接口
     * 3. 确定使用 添加或者更新背景图
     */

    private String mToUid;
    /**
     * Conversation kind from the Intent extra "type"; every request body maps "private" to "1" and
     * any other value to "2".
     */
    private String mType;
    private UserInfoBean mUserInfo;
    /**
     * Never changes from 1; together with size "9999" the single request returns the whole list in
     * one page as long as there are at most 9999 records.
     */
    private int mPage = 1;
    private SystemRecommendBgAdapter mAdapter;
    /**
     * Backs the grid adapter in place, so the adapter sees the "1"/"0" checked flags set on these
     * records after notifyDataSetChanged.
     */
    private ArrayList<SystemRecommendBean.DataBean.RecordsBean> mData = new ArrayList<>();
    /**
     * Holds "mDefault", "mCustom" or "mSystem"; the item and upload handlers read it to choose
     * between an add request (from default) and an update request (otherwise).
     */
    private String mBgType;//目前处于哪种背景类型
    /**
     * Rebuilt on every custom-row tap and handed to getPermissions.
     */
    private ArrayList<String> mPermission = new ArrayList<>();

    @Override
    public void initData() {
        titleToolBar.setText("设置聊天背景");
        Intent intent = getIntent();
        mToUid = intent.getStringExtra("toUid");
        mType = intent.getStringExtra("type");

        // Only used to build the AppConfig key "userId,toUid" when a choice is saved.
        mUserInfo = AppConfig.getUserInfo(mContext);

        // Both requests are sent right away and nothing orders their replies, so the grid can
        // appear before mBgType is known.
        getChatBgDetail();

        getSystemBg();

    }

    private void getChatBgDetail() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("positionId", mToUid);
        // Same "1"/"2" mapping used by the add and update bodies below.
        jsonObject.put("type", mType.equals("private") ? "1" : "2");
        RongImMapper.getChatBg(jsonObject.toString(), new OkGoStringCallBack<ChatBgDetailBean>(mContext, ChatBgDetailBean.class, false) {
            @Override
            protected void onSuccess2Bean(ChatBgDetailBean chatBgDetailBean) {
                // A returned id of "1" is read as "no background set". Otherwise imgType "1" means
                // an uploaded photo, and anything else means a system image, which leaves both
                // check icons as they are.
                if (chatBgDetailBean.getData().getId().equals("1")) {
                    //默认
                    mBgType = "mDefault";
                    ivDefault.setVisibility(View.VISIBLE);
                } else if (chatBgDetailBean.getData().getImgType().equals("1")) {
                    //自定义
                    mBgType = "mCustom";
                    ivCustom.setVisibility(View.VISIBLE);
                } else {
                    mBgType = "mSystem";
                }


            }
        });
    }

    private void getSystemBg() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current", mPage);
        // Sent as a string while current goes as a number; the JSON body carries whichever type is
        // put.
        jsonObject.put("size", "9999");
        jsonObject.put("positionId", mToUid);
        RongImMapper.getSystemRecommendChatBg(jsonObject.toString(), new OkGoStringCallBack<SystemRecommendBean>(mContext, SystemRecommendBean.class, false) {
            @Override
            protected void onSuccess2Bean(SystemRecommendBean systemRecommendBean) {
                // Clearing first keeps the list from doubling if this response is handled again.
                mData.clear();
                mData.addAll(systemRecommendBean.getData().getRecords());
                initAdapter();
            }
        });
    }

    /**
     * Called after each successful list response; it builds a 3-column grid and installs a new
     * adapter over mData.
     */
    private void initAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rvBg.setLayoutManager(gridLayoutManager);
        // Nested scrolling is off so the grid scrolls with its parent instead of on its own.
        rvBg.setNestedScrollingEnabled(false);
        rvBg.addItemDecoration(new CommonItemDecoration(3, 50, false));
        mAdapter = new SystemRecommendBgAdapter(R.layout.system_bg_item_layout, mData);
        rvBg.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onBgItemClick(adapter, view, position));
    }

    /**
     * Proceeds only when StringUtil.isFastClick() returns true; otherwise the tap is dropped.
     */
    private void onBgItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!StringUtil.isFastClick() || mBgType == null) {
            return;
        }
        // From the default state no background record exists yet, so it is added; in any other
        // state the existing record is updated.
        if (mBgType.equals("mDefault")) {
            //当前为默认背景 进行添加系统背景图
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("imgId", mData.get(position).getId());
            // "2" marks a system image, while the upload path sends "1" for a custom photo.
            jsonObject.put("imgType", "2");
            jsonObject.put("imgUrl", mData.get(position).getImgUrl());
            jsonObject.put("positionId", mToUid);
            jsonObject.put("type", mType.equals("private") ? "1" : "2");
            RongImMapper.addSystemRecommendChatBg(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                @Override
                protected void onSuccess2Bean(BaseBean baseBean) {
                    mBgType = "mSystem";
                    // Key joins the current user id and the conversation id, e.g. user "42" and
                    // toUid "7" give "42,7", and the value is the chosen image URL.
                    AppConfig.setChatBg(mContext, mUserInfo.getData().getUserId() + "," + mToUid, mData.get(position).getImgUrl());
                    ToastUtils.showShortToastCenter(mContext, "设置成功!");
                    // Leaves exactly one record checked, the tapped one, e.g. position 2 of 5
                    // becomes 0,0,1,0,0.
                    for (int i = 0; i < mData.size(); i++) {
                        if (i == position) {
                            mData.get(position).setChecked("1");
                        } else {
                            mData.get(i).setChecked("0");
                        }
                    }
                    ivDefault.setVisibility(View.GONE);
                    ivCustom.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                    // The screen closes right after the update, so the icon and grid changes above
                    // matter only until it disappears.
                    finish();
                }
            });
        } else {
            //切换到系统背景图
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("imgId", mData.get(position).getId());
            jsonObject.put("imgType", "2");
            jsonObject.put("imgUrl", mData.get(position).getImgUrl());
            jsonObject.put("positionId", mToUid);
            jsonObject.put("type", mType.equals("private") ? "1" : "2");
            // Same body as the add branch; only the endpoint differs.
            RongImMapper.updateSystemRecommendChatBg(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                @Override
                protected void onSuccess2Bean(BaseBean baseBean) {
                    mBgType = "mSystem";
                    AppConfig.setChatBg(mContext, mUserInfo.getData().getUserId() + "," + mToUid, mData.get(position).getImgUrl());
                    ToastUtils.showShortToastCenter(mContext, "设置成功!");
                    for (int i = 0; i < mData.size(); i++) {
                        if (i == position) {
                            mData.get(position).setChecked("1");
                        } else {
                            mData.get(i).setChecked("0");
                        }
                    }
                    ivDefault.setVisibility(View.GONE);
                    ivCustom.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                    finish();
                }
            });
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_chat_bg;
    }

    /**
     * Code 2 matches the request code passed to getPermissions for the custom row; it opens a
     * single-image gallery whose result comes back as request 222.
     */
    @Override
    public void doSomeThings(int what) {
        super.doSomeThings(what);
        if (what == 2) {
            PictureSelector.create(ChatBgActivity.this)
                    .openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .forResult(222);
        }
    }

    @OnClick({R.id.backs_ToolBar, R.id.selectDefault, R.id.selectCustom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_ToolBar:
                finish();
                break;
            case R.id.selectDefault:
                // The default row sends a delete request and, unlike the other paths, keeps the
                // screen open and updates the icons and grid.
                if (!"mDefault".equals(mBgType)) {
                    //切换回默认背景
                    JSONObject jsonObject = new JSONObject();
                    // The delete body carries only positionId, without the type field the other
                    // requests send.
                    jsonObject.put("positionId", mToUid);
                    RongImMapper.deleteSystemRecommendChatBg(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                        @Override
                        protected void onSuccess2Bean(BaseBean baseBean) {
                            mBgType = "mDefault";
                            // Stores "not" in place of a URL for this user and conversation.
                            AppConfig.setChatBg(mContext, mUserInfo.getData().getUserId() + "," + mToUid, "not");
                            ToastUtils.showShortToastCenter(mContext, "设置成功!");
                            ivDefault.setVisibility(View.VISIBLE);
                            ivCustom.setVisibility(View.GONE);

                            // Clears every check mark, since the default background is not one of
                            // the grid images.
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setChecked("0");
                                mAdapter.notifyDataSetChanged();
                            }

                        }
                    });
                }
                break;
            case R.id.selectCustom:
                // Clearing first stops repeated taps from adding the same permissions again.
                mPermission.clear();
                mPermission.add(Manifest.permission.CAMERA);
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                getPermissions(2, mPermission);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 222 is the request code passed to forResult in doSomeThings; cancelled picks are
        // ignored.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);

            // Date folder for the object key, formatted as yyyy/MM/dd.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            String time = TimeUtils.getTime(TimeUtils.getCurrentTimeInLong(), simpleDateFormat);
            // Extension taken from the last dot onward, dot included, e.g. "photo.jpg" gives
            // ".jpg".
            String substring = selectList.get(0).getFileName().substring(selectList.get(0).getFileName().lastIndexOf("."));
            // The key reads "<yyyy/MM/dd>/<deviceId><currentMillis><ext>", so keys from one device
            // differ by their millisecond stamp.
            String objectKey = time + "/" + DeviceIdUtil.getDeviceId(mContext) + TimeUtils.getCurrentTimeInLong() + substring;
            // Asks the server for an upload URL plus access key id, policy and signature tied to
            // this object key.
            FileMapper.getFile(objectKey, new OkGoStringCallBack<HuaWeiObsBean>(mContext, HuaWeiObsBean.class, false) {
                @Override
                protected void onSuccess2Bean(HuaWeiObsBean huaWeiObsBean) {
                    String url = huaWeiObsBean.getData().getUrl();
                    // Multipart form upload: the key and the signed fields go beside the file
                    // taken from the picked media's real path.
                    PostRequest<String> stringPostRequest = OkGo.<String>post(
                            url)
                            .params("key", objectKey)
                            .params("AccessKeyId", huaWeiObsBean.getData().getAk())
                            .params("Policy", huaWeiObsBean.getData().getPolicy())
                            .params("Signature", huaWeiObsBean.getData().getSignature())
                            .params("file", new File(selectList.get(0).getRealPath()));
                    stringPostRequest.execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            // The saved URL is the upload URL joined to the object key by a slash.
                            String imgPath = url + "/" + objectKey;
                            // Same add-or-update choice as for grid images, but with imgType "1"
                            // and no imgId.
                            if (mBgType.equals("mDefault")) {
                                //默认  进行添加图片
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("imgType", "1");
                                jsonObject.put("imgUrl", imgPath);
                                jsonObject.put("positionId", mToUid);
                                jsonObject.put("type", mType.equals("private") ? "1" : "2");
                                RongImMapper.addSystemRecommendChatBg(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                    @Override
                                    protected void onSuccess2Bean(BaseBean baseBean) {
                                        // The custom photo is not in the grid, so every grid
                                        // record is unchecked below.
                                        mBgType = "mCustom";
                                        AppConfig.setChatBg(mContext, mUserInfo.getData().getUserId() + "," + mToUid, imgPath);
                                        ToastUtils.showShortToastCenter(mContext, "设置成功!");
                                        ivDefault.setVisibility(View.GONE);
                                        ivCustom.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < mData.size(); i++) {
                                            mData.get(i).setChecked("0");
                                        }
                                        mAdapter.notifyDataSetChanged();
                                        finish();
                                    }
                                });
                            } else {
                                //更新图片
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("imgType", "1");
                                jsonObject.put("imgUrl", imgPath);
                                jsonObject.put("positionId", mToUid);
                                jsonObject.put("type", mType.equals("private") ? "1" : "2");
                                // Updates the existing background record to point at the uploaded
                                // photo.
                                RongImMapper.updateSystemRecommendChatBg(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                    @Override
                                    protected void onSuccess2Bean(BaseBean baseBean) {
                                        mBgType = "mCustom";
                                        AppConfig.setChatBg(mContext, mUserInfo.getData().getUserId() + "," + mToUid, imgPath);
                                        ToastUtils.showShortToastCenter(mContext, "设置成功!");
                                        ivDefault.setVisibility(View.GONE);
                                        ivCustom.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < mData.size(); i++) {
                                            mData.get(i).setChecked("0");
                                        }
                                        mAdapter.notifyDataSetChanged();
                                        finish();
                                    }
                                });

                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShortToastCenter(mContext, "上传失败");
                        }
                    });

                }
            });

        }

    }


}
