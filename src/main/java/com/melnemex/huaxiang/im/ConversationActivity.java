/*
 * Hosts one chat, private or group, by placing the chat library's ConversationFragment in the
 * container and adding a toolbar, a group notice banner and a way into group settings. For a group
 * it loads the group's details once: these set the banner, the notice id and the file folder id,
 * and refresh the cached name and avatar of every member. Through EventBus it takes file, image
 * and video messages, uploads each file to cloud storage with a credential fetched first, and then
 * records it as a group file. It also takes notice changes for this group, and a static handle to
 * the latest instance lets other screens reach it.
 */
package com.melnemex.huaxiang.im;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.GroupUserInfoActivity;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.EventGroupChatNoticeBean;
import com.melnemex.huaxiang.bean.HuaWeiObsBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.bean.EventGroupFileBean;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.im.bean.InformBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.FileMapper;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.utils.ContentUriUtil;
import com.melnemex.huaxiang.utils.DeviceIdUtil;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.SightMessage;

import java.io.File;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationActivity extends BaseActivity {

    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.Rl_right_icon)
    RelativeLayout RlRight_icon;
    @BindView(R.id.rl_notice)
    RelativeLayout rl_notice;
    @BindView(R.id.notice_title)
    TextView notice_title;
    private String title;
    //类型
    private String mChatType;
    //单聊用户ID，群聊群ID
    private String mToUid;
    /**
     * Path of the file from the latest upload event; each event overwrites it.
     */
    private String mFilePath;
    /**
     * Static handle to the chat screen shown last (set when it opens or comes back, cleared when it
     * is destroyed), so other screens can reach it, for example to call vanishNotice.
     */
    public static ConversationActivity mActivity;
    /**
     * Id of the notice shown in the banner, set from the group details or a later notice event,
     * and passed to the notice screen when the banner is tapped.
     */
    private String mNoticeId;

    @Override
    public int bindLayout() {
        return R.layout.activity_conversation;
    }

    @Override
    public void initData() {
        mActivity = this;
        Bundle b = getIntent().getExtras();
        title = b.getString("title");
        // Only the value "group" counts as a group chat; any other value, private included, takes
        // the else branch and leaves mToUid null.
        mChatType = b.getString("ConversationType");
        titleToolBar.setText(title);
        //如果是群聊，则显示右侧设置图标
        if (mChatType.equals("group")) {
            RlRight_icon.setVisibility(View.VISIBLE);
            mToUid = b.getString("toUid");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", mToUid);
            //请求群详情
            RongImMapper.getGroupInfo(jsonObject.toString(), new OkGoStringCallBack<GroupInfoBean>(mContext, GroupInfoBean.class, false) {
                @Override
                protected void onSuccess2Bean(GroupInfoBean bean) {
                    mFolderId = bean.getData().getFolderId();
                    // The banner shows only when noticeRead is non-blank and exactly "0"; a blank
                    // value, "1" or any other string hides it.
                    if (!StringUtil.isSpace(bean.getData().getNoticeRead()) && bean.getData().getNoticeRead().equals("0")) {
                        rl_notice.setVisibility(View.VISIBLE);
                        notice_title.setText(bean.getData().getNotice());
                    } else {
                        rl_notice.setVisibility(View.GONE);
                    }
                    mNoticeId = bean.getData().getNoticeId();
                    // Each member is pushed into the chat library's user cache so the fragment can
                    // show their nickname and avatar; a blank avatar becomes an empty Uri.
                    for (int i = 0; i < bean.getData().getUserVos().size(); i++) {

                        io.rong.imlib.model.UserInfo userInfo = new io.rong.imlib.model.UserInfo(bean.getData().getUserVos().get(i).getUserId(), bean.getData().getUserVos().get(i).getNickName(),
                                Uri.parse(StringUtil.isSpace(bean.getData().getUserVos().get(i).getAvatar()) ? "" : bean.getData().getUserVos().get(i).getAvatar()));
                        //更新用户信息
                        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                    }
                }
            });
        } else {
            RlRight_icon.setVisibility(View.GONE);
        }
        //将Fragment注入到Activity
        ConversationFragment fragment = new ConversationFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();

        //点击用户头像时
        IMCenter.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                Intent intent = new Intent(mContext, GroupUserInfoActivity.class);
                intent.putExtra("userId", userInfo.getUserId());
                intent.putExtra("group", "");
                startActivity(intent);
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }
        });
    }

    @Override
    protected boolean isNeedInitEventBus() {
        //开启EventBus
        return true;
    }

    @OnClick({R.id.backs_toolBar, R.id.Rl_right_icon, R.id.rl_notice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_toolBar:
                finish();
                break;
            case R.id.Rl_right_icon:
                //群设置
                Intent intent = new Intent(mContext, GroupChatSettingsActivity.class);
                // mToUid is set only for groups, and this icon is visible only for groups, so the
                // id passed here is the group id.
                intent.putExtra("toUid", mToUid);
                //此处的RequestCode应与下面结果处理函数中的RequestCode一致 
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_notice:
                Intent intent2 = new Intent(mContext, LookAnnouncementActivity.class);
                intent2.putExtra("noticeId", mNoticeId);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Hides the notice banner; mNoticeId is left as it is.
     */
    public void vanishNotice() {
        rl_notice.setVisibility(View.GONE);
    }

    /**
     * Shows the do-not-disturb mark beside the title while the status value is 0
     * (DO_NOT_DISTURB), and hides it for any other value.
     */
    public void setDisturbStatus(int status) {
        findViewById(R.id.iv_disturb).setVisibility(status == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The title changes only when the group settings screen (request code 2) itself returned
        // result code 2; the new name comes from the "title" extra, and a cancel or any other
        // result leaves the title alone.
        if (requestCode == 2 && resultCode == 2) {
            titleToolBar.setText(data.getStringExtra("title"));
        }
    }

    //文件、图片、视频
    private File mFile;
    //文件名
    private String mFileName;
    //文件类型
    private String mFileType;
    //获取群详情得到的文件夹id
    private String mFolderId;
    //上传成功的发送文件之后的url
    private String mLoadUrl;
    //文件大小
    private int mFileOrFilesSize;
    //本地文件原始名称
    private String mLocalName;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadFile(EventGroupFileBean eventGroupFileBean) {
        MessageContent mesageContent = eventGroupFileBean.getMessage().getContent();
        // Only file, image and video (sight) messages go on. The empty branches just let these
        // three through, anything else returns, and the cast below relies on all three being media
        // content.
        if (mesageContent instanceof FileMessage) {

        }else if (mesageContent instanceof ImageMessage) {
            //如果是图片
        } else if (mesageContent instanceof SightMessage) {
            //如果是视频

        }
        else {
            return;
        }
        MediaMessageContent messageContent = (MediaMessageContent) mesageContent;
        //获取文件路径
        Uri uri = messageContent.getLocalPath();
        //通过Uri截取文件真实路径
        if (uri.toString().contains("content://")) {
            mFilePath = ContentUriUtil.getPath(mContext, uri);
        }
        //直接获取文件的路径
        else {
            mFilePath = messageContent.getLocalPath().getPath();
        }
        // An unresolvable content Uri ends here: nothing is uploaded and no message is shown.
        if (mFilePath == null) {
            return;
        }
        mFile = new File(mFilePath);
        // If the file no longer exists at that path, it is skipped without a message.
        if (mFile.exists()) {
            mLocalName = mFile.getName();
            //获取后缀
            String type = mFile.getName();
            // The extension is the text after the last dot: "report.final.pdf" splits into three
            // parts and gives "pdf", while a name with no dot gives the whole name.
            String[] strings = type.split("\\.");
            mFileType = strings[strings.length - 1];
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            // The storage key is the current date as yyyy/MM/dd folders, then the device id and
            // the current time in milliseconds, then the extension. It depends on the device and
            // the moment, not on the original name, which is kept in mLocalName.
            mFileName = TimeUtils.getTime(TimeUtils.getCurrentTimeInLong(), format) + "/" + DeviceIdUtil.getDeviceId(mContext) + TimeUtils.getCurrentTimeInLong() + "." + mFileType;
            mFileOrFilesSize = (int) FileUtils.getFileOrFilesSize(mFilePath, 1);
            // These locals are what the callbacks capture. mToUid and mFolderId, by contrast, are
            // read from the fields when the group file record is built.
            final String filePath = mFilePath;
            final String fileName = mFileName;
            final String localName = mLocalName;
            final String fileType = mFileType;
            final int fileSize = mFileOrFilesSize;
            //先获取凭证，之后进行上传
            FileMapper.getFile(fileName, new OkGoStringCallBack<HuaWeiObsBean>(mContext, HuaWeiObsBean.class, false) {
                @Override
                protected void onSuccess2Bean(HuaWeiObsBean bean) {
                    // Each upload keeps its own copies of these values, so a second upload that
                    // starts before this one ends does not change this record.
                    final String loadUrl = bean.getData().getUrl();
                    mLoadUrl = loadUrl;
                    // Step two is a form POST straight to storage, carrying the key, the access
                    // key id, the policy and signature from step one, and the file itself.
                    OkGo.<String>post(bean.getData().getUrl())
                            .params("key", fileName)
                            .params("AccessKeyId", AppConfig.mHuaWeiAk)
                            .params("Policy", bean.getData().getPolicy())
                            .params("Signature", bean.getData().getSignature())
                            .params("file", new File(filePath))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    //上传到华为云成功之后，再次提交到群文件
                                    //获取群详情中的文件夹ID
                                    JSONObject jsonObject = new JSONObject();
                                    //原文件名称
                                    jsonObject.put("fileName", localName);
                                    //文件大小
                                    jsonObject.put("fileSize", fileSize);
                                    jsonObject.put("groupId", mToUid);
                                    //url
                                    jsonObject.put("original", loadUrl + "/" + fileName);
                                    jsonObject.put("folderId", mFolderId);
                                    jsonObject.put("type", fileType);
                                    // Step three registers the stored file in the group's folder;
                                    // its success handler does nothing.
                                    FileMapper.uploadGroupFile(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                        @Override
                                        protected void onSuccess2Bean(BaseBean bean) {

                                        }
                                    });
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // This toast appears only when the storage upload fails;
                                    // failures in steps one and three are left to
                                    // OkGoStringCallBack.
                                    ToastUtils.showShortToastCenter(mContext, "上传失败");
                                }
                            });
                }
            });
        }
    }

    //通知跟改
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventGroupChatNoticeBean eventGroupChatNoticeBean) {
        // Only notices for the open group are shown. In a private chat mToUid is null and
        // equals(null) is false, so nothing matches.
        if (eventGroupChatNoticeBean.getGroupId().equals(mToUid)) {
            rl_notice.setVisibility(View.VISIBLE);
            notice_title.setText(eventGroupChatNoticeBean.getTitle());
            mNoticeId = eventGroupChatNoticeBean.getId();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on each return, so the handle points to the chat in front even after another
        // chat screen has opened over this one.
        mActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so closing an older chat does not wipe the handle
        // of a newer one.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Posts an "inform" event with AppConfig.mInPrivate and an empty Message before leaving.
        // The toolbar back button calls finish() directly and posts nothing.
        EventBus.getDefault().post(new InformBean("inform", AppConfig.mInPrivate, new Message()));
        super.onBackPressed();
    }
}
