/*
 * Runs the message tab. When lazily initialized, it decides whether to show a banner asking for
 * notification permission, places a conversation list child fragment in the container, and
 * registers a listener for conversation-list gestures. A long press on a conversation or its
 * portrait opens a bubble popup with pin/unpin and delete, both routed through IMCenter, while a
 * portrait tap opens the conversation screen. Tapping the banner records it as seen, hides it, and
 * sends the user to the HeytapPushManager permission request on ColorOS, or to a system settings
 * screen chosen by SDK level otherwise.
 */
package com.melnemex.huaxiang.fragment.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.heytap.msp.push.HeytapPushManager;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.LazyLoadFragment;
import com.melnemex.huaxiang.config.AppConfig;
import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationListBehaviorListener;
import com.melnemex.huaxiang.imkit.conversationlist.ConversationListFragment2;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.utils.RouteUtils;
import com.melnemex.huaxiang.utils.CustomOSUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class MsgFragment2 extends LazyLoadFragment {

    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.rl_notice)
    RelativeLayout rl_notice;
    @BindView(R.id.close)
    ImageView close;

    /**
     * Stays null until initData runs, which is why setUnreadMessageCount5 checks it
     * before forwarding.
     */
    private ConversationListFragment2 conversationListFragment;
    /**
     * Holds the popup shown by the latest long press, so initTop and the delete handler dismiss
     * whichever popup is currently open.
     */
    private BubbleDialog bubbleDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_fragment_layout;
    }

    private void getNoticeStatus() {
        // The banner appears only when JPush reports any value other than 1 and no first-notice
        // flag is stored. Once either close or a banner tap writes "first", the banner stays
        // hidden on later checks.
        if (JPushInterface.isNotificationEnabled(mContext) != 1 && StringUtil.isSpace(AppConfig.getFirstNotice(mContext))) {
            rl_notice.setVisibility(View.VISIBLE);
        } else {
            rl_notice.setVisibility(View.GONE);
        }
        // These listeners are attached again every time getNoticeStatus runs, replacing the
        // earlier ones.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.setFirstNotice(mContext, "first");
                rl_notice.setVisibility(View.GONE);
            }
        });

        rl_notice.setOnClickListener(v -> onNoticeClick(v));
        
    }

    /**
     * Builds and shows a popup anchored to the pressed view, with options bound to this
     * conversation's type and target id.
     */
    private void initDialog(View v, BaseUiConversation data){
        BubbleLayout bubbleLayout = new BubbleLayout(mContext);
        bubbleLayout.setBubbleColor(Color.parseColor("#FFFFFF"));
        bubbleLayout.setBubbleRadius(20);
        // With zero look length and width, the bubble is drawn as a plain rounded box.
        bubbleLayout.setLookLength(0);
        bubbleLayout.setLookWidth(0);
        View view = LayoutInflater.from(mContext).inflate(R.layout.msg_option_layout, null);
        TextView tv_top = view.findViewById(R.id.tv_top);
        TextView tv_delete = view.findViewById(R.id.tv_delete);
        // The option reflects the current pinned state. A pinned conversation offers unpinning
        // (isTop false), and an unpinned one offers pinning (isTop true).
        if (data.mCore.isTop()) {
            tv_top.setText("取消置顶");
            tv_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vi) {
                    initTop(data.mCore.getConversationType(), data.mCore.getTargetId(),false);
                }
            });
        } else {
            tv_top.setText("置顶该消息");
            tv_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vi) {
                    initTop(data.mCore.getConversationType(), data.mCore.getTargetId(),true);
                }
            });
        }

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vi) {
                // The popup closes before removal starts. The null callback means the result of
                // the removal is never observed here.
                bubbleDialog.dismiss();
                IMCenter.getInstance().removeConversation(data.mCore.getConversationType(), data.mCore.getTargetId(), null);
            }
        });

        // A new dialog is created on each long press and stored in the field before show. The
        // click handlers read the field when clicked, so they dismiss this dialog.
        bubbleDialog = new BubbleDialog(mContext);

        bubbleDialog.addContentView(view)
                .setClickedView(v)
                .calBar(true)
                .setBubbleLayout(bubbleLayout)
                .autoPosition(Auto.AROUND)
                .show();
    }

    /**
     * Chooses the settings screen by SDK_INT. Level 26 and above opens app details with a package
     * URI. Levels 21 to 25 open the notification settings action with app_package and app_uid
     * extras. Level 19 opens app details with a "package:" URI. Any other level falls to the last
     * branch; for example, level 20 matches neither earlier test and gets the app details action
     * string.
     */
    private void initPermissionJump() {
        Intent localIntent = new Intent();
        int version = Build.VERSION.SDK_INT;
        if (version >= 26) { //8.0及以上
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
            localIntent.setData(uri);
        } else {
            if (version >= 21) {
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                localIntent.putExtra("app_package", mContext.getPackageName());
                localIntent.putExtra("app_uid", mContext.getApplicationInfo().uid);

            } else if (version == 19) {
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                localIntent.setData(Uri.parse("package:" + mContext.getPackageName()));
            } else {
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (version >= 9) {
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                } else if (version <= 8) {
                    localIntent.setAction(Intent.ACTION_VIEW);
                    localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
                }
            }
        }
        // Launched from the fragment, so the settings screen sits on top of the current activity.
        startActivity(localIntent);  //跳转到权限页面
    }

    /**
     * Dismisses the popup first, then asks IMCenter to pin (isTop true) or unpin the conversation.
     * A toast appears only on success; onError is empty, so a failed change shows nothing.
     */
    private void initTop(Conversation.ConversationType conversationType, String targetId, boolean isTop){
        bubbleDialog.dismiss();
        IMCenter.getInstance().setConversationToTop(conversationType, targetId, isTop,
                false, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        ToastUtils.showShortToastCenter(mContext, isTop?"已置顶":"已取消置顶");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {}
                });
    }

    private void onNoticeClick(View v) {
        // The flag is written before the permission request, so the banner stays hidden whatever
        // the user does on the next screen.
        AppConfig.setFirstNotice(mContext, "first");
        rl_notice.setVisibility(View.GONE);
        String brand = Build.BRAND;
        // The brand is mapped twice. The first call rules out a blank result, and only an exact
        // "ColorOS" match takes the Heytap route.
        if (!StringUtil.isSpace(CustomOSUtils.getCustomOS(brand))
                && CustomOSUtils.getCustomOS(brand).equals("ColorOS")) {//OPPO
            HeytapPushManager.requestNotificationPermission();
        } else {
            initPermissionJump();
        }
    }

    @Override
    protected void initData() {
        // Order here: set banner visibility and listeners, swap the new list fragment into the
        // container, then register gesture handling for the list.
        getNoticeStatus();
        conversationListFragment = new ConversationListFragment2();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.container, conversationListFragment);
        transaction.commit();
        RongIM.setConversationListBehaviorListener(new ConversationListBehaviorListener() {
            @Override
            public boolean onConversationClick(Context context, View view, BaseUiConversation baseUiConversation) {
                // Returning false does not consume the tap, so the list's default click handling
                // proceeds.
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, BaseUiConversation data) {
                initDialog(view, data);

                // Returning true consumes the long press, so only the bubble popup reacts to it.
                return true;
            }

            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {

                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                // Any type whose name is not "private" is labelled "group" in the bundle.
                bundle.putString("ConversationType", conversationType.getName().equals("private")?"private":"group");
                bundle.putString("targetId", targetId);
                bundle.putString("push", "rPush");

                RouteUtils.routeToConversationActivity(mContext, conversationType, targetId, bundle);
                return true;
            }

            @Override
            public boolean onConversationPortraitLongClick(View view, Context context,
                                                           BaseUiConversation baseUiConversation, String s) {
                initDialog(view, baseUiConversation);
                return true;
            }
        });

    }

    /**
     * Forwards the count to the list fragment; calls made before initData creates it
     * are dropped.
     */
    public void setUnreadMessageCount5(int unreadMessageCount) {
        if (conversationListFragment != null){
            conversationListFragment.setUnreadMessageCount5(unreadMessageCount);
        }


    }

    @Override
    public void onDestroy() {
        RongIM.setConversationListBehaviorListener(null);
        super.onDestroy();
    }
}
