/*
 * Lets the user name a new group chat, optionally upload an avatar, and create the group on the
 * server. The members arrive as a serializable list in the launching intent. Tapping the avatar
 * area requests camera and storage permissions with REQUESTCODE, and doSomeThings opens the
 * gallery only for that same code. The picked image comes back in onActivityResult, which fetches
 * upload credentials, posts the cropped file and stores its address in mHeadUrl. Tapping the done
 * text sends the members, name and that address, then opens the new group's conversation and
 * finishes.
 */
package com.melnemex.huaxiang.im;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.album.ImageFileCropEngine;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.HuaWeiObsBean;
import com.melnemex.huaxiang.im.bean.CreateGroupChatBean;
import com.melnemex.huaxiang.im.bean.EventCloseBean;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;
import io.rong.imkit.utils.RouteUtils;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.utils.DeviceIdUtil;
import com.melnemex.huaxiang.utils.GlideEngine;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.KeyBoardUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imlib.model.Conversation;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateChatNameActivity extends BaseActivity {
    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.head)
    RoundedImageView head;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    private ArrayList<SelectedUserBean> mData = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_create_chat_name;
    }

    /**
     * Reacts only to REQUESTCODE (201), the code the avatar click passes to getPermissions. It
     * opens a single-item gallery with cropping and tags the result with 222, which
     * onActivityResult matches on.
     */
    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode == REQUESTCODE) {
            PictureSelector.create(this)
                    .openGallery((SelectMimeType.ofImage()))
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .setCropEngine(new ImageFileCropEngine())
                    .forResult(222);
        }
    }

    @Override
    public void initData() {
        titleToolBar.setText("创建群聊");
        rightText.setText("完成");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(this.getResources().getColor(R.color.colorBlue_1784FF));
        // Replaces the empty default list with the intent's "data" extra. The create request
        // iterates this list, so it alone decides the group's members.
        mData = (ArrayList<SelectedUserBean>) getIntent().getSerializableExtra("data");
        // Focusing the field and showing the keyboard lets the name be typed as soon as the screen
        // appears.
        editName.requestFocus();
        editName.setFocusable(true);
        KeyBoardUtils.openKeybord(editName, mContext);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for 222 is handled, so a cancelled pick leaves the current
        // avatar and mHeadUrl untouched.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            List<LocalMedia> select = PictureSelector.obtainSelectorList(data);
            //上传图片
            SimpleDateFormat format;
            // The object key is the date path, then the device id, then the current millis, then
            // the extension. For "photo.jpg" that is "<yyyy/MM/dd>/<deviceId><millis>.jpg", so
            // repeated uploads from one device do not collide.
            format = new SimpleDateFormat("yyyy/MM/dd");
            String time = TimeUtils.getTime(TimeUtils.getCurrentTimeInLong(), format);
            // The suffix keeps the dot and starts at the last dot, so "a.b.png" gives ".png".
            String suffix = select.get(0).getFileName().substring(select.get(0).getFileName().lastIndexOf("."));
            String key = time + "/" + DeviceIdUtil.getDeviceId(mContext) + TimeUtils.getCurrentTimeInLong() + suffix;
            // getFile returns the target URL and signing fields. The upload is a form post whose
            // key must match the one the credentials were requested for.
            FileMapper.getFile(key, new OkGoStringCallBack<HuaWeiObsBean>(mContext, HuaWeiObsBean.class, false) {
                @Override
                protected void onSuccess2Bean(HuaWeiObsBean bean) {
                    String url = bean.getData().getUrl();
                    OkGo.<String>post(url)
                            .params("key", key)
                            .params("AccessKeyId", bean.getData().getAk())
                            .params("Policy", bean.getData().getPolicy())
                            .params("Signature", bean.getData().getSignature())
                            .params("file", new File(select.get(0).getCutPath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // mHeadUrl is set only after the upload succeeds. Tapping done
                                    // before that creates the group without an avatar.
                                    mHeadUrl = url + "/" + key;
                                    GlideUtils.glideRoundedImage(mContext, url + "/" + key, head);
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

    private ArrayList<String> mPermission = new ArrayList<>();
    private int REQUESTCODE = 201;

    @OnClick({R.id.backsToolBar, R.id.rightText, R.id.rl_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backsToolBar:
                KeyBoardUtils.closeKeybord(editName, mContext);
                finish();
                break;
            case R.id.rightText:
                // The whole create path runs only when StringUtil.isFastClick() returns true.
                // Otherwise the tap does nothing.
                if (StringUtil.isFastClick()) {
                    //创建
                    KeyBoardUtils.closeKeybord(editName, mContext);
                    // A blank or whitespace-only name stops creation with a toast. The name sent
                    // later is the untrimmed text.
                    if (editName.getText().toString().trim().length() <= 0) {
                        ToastUtils.showShortToastCenter(mContext, "请设置群聊名称");
                        return;
                    }
                    JSONObject object = new JSONObject();
                    JSONArray array = new JSONArray();
                    // Each member becomes {"id": userId}. Two selected users give
                    // {"members":[{"id":u1},{"id":u2}],"name":...}.
                    for (int i = 0; i < mData.size(); i++) {
                        JSONObject object1 = new JSONObject();
                        object1.put("id", mData.get(i).getUserId());
                        array.add(object1);
                    }
                    object.put("members", array);
                    object.put("name", editName.getText().toString());
                    // The avatar field is left out entirely when no upload has completed.
                    if (!StringUtil.isSpace(mHeadUrl)) {
                        object.put("avatar", mHeadUrl);
                    }
                    RongImMapper.createGroupChat(object.toString(), new OkGoStringCallBack<CreateGroupChatBean>(mContext, CreateGroupChatBean.class, true) {
                        @Override
                        protected void onSuccess2Bean(CreateGroupChatBean bean) {
                            // A response without data leaves the user on this screen with nothing
                            // posted or opened.
                            if (bean.getData() != null) {
                                //创建群聊成功后打开与新建群聊的聊天
                                EventBus.getDefault().post(new EventCloseBean());
                                String id = bean.getData().getId();
                                Bundle bundle = new Bundle();
                                bundle.putString("title", bean.getData().getName());
                                bundle.putString("ConversationType", "group");
                                bundle.putString("targetId", id);
                                // The bundle repeats the group name, a "group" type string and the
                                // new id for the conversation screen.
                                RouteUtils.routeToConversationActivity(mContext, Conversation.ConversationType.GROUP, id, bundle);

                                finish();
                            }
                        }
                    });
                }
                break;
            case R.id.rl_head:
                KeyBoardUtils.closeKeybord(editName, mContext);
                mPermission.clear();
                mPermission.add(Manifest.permission.CAMERA);
                mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                getPermissions(REQUESTCODE, mPermission);
                break;
        }
    }

    /**
     * Stays null until an avatar upload finishes.
     */
    private String mHeadUrl;
}
