/*
 * Adds a chat-input plugin that opens the cloud disk for the user's current team, but only when
 * that team is certified. onClick first fetches all of the user's teams; with none it shows a
 * toast, and otherwise it takes the team whose current flag is "1" and checks its isReal flag. A
 * certified team opens CloudDiskActivity with the conversation's target and type. An uncertified
 * team gets a dialog that can look up the team's admin and open that user's info page.
 * obtainDrawable must run first, since it stores the Context that every later step uses.
 */
package com.melnemex.huaxiang.imkit.business_card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.study_activity.CloudDiskActivity;
import com.melnemex.huaxiang.activity.team.GroupUserInfoActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.AllGroupBean;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CloudDiskAssistantPlugin implements IPluginModule {
    protected Conversation.ConversationType conversationType;
    protected Context context;
    protected String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        // The context is kept for onClick and for both network callbacks, which have no Context
        // parameter.
        this.context = context;
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_cloud_disk_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.cloud_disk_file);
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension, int index) {
        // The request is asynchronous, so everything below runs later in the callback; extension
        // and currentFragment are still used there after onClick has returned.
        GroupMapper.getAllGroup(new OkGoStringCallBack<AllGroupBean>(context, AllGroupBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(AllGroupBean allGroupBean) {
                // An empty team list ends here with a centered toast and no navigation.
                if (allGroupBean.getData().size() == 0) {
                    ToastUtils.showShortToastCenter(CloudDiskAssistantPlugin.this.context, "请创建团队后使用!");
                } else {
                    // type stays 0 when no team is marked current, which falls through to the
                    // uncertified dialog with an empty teamId. 4 means the current team has isReal
                    // "1" and 3 means it does not. If several teams are marked current, the last
                    // one in the list wins because the loop keeps overwriting.
                    int type = 0;
                    String teamId = "";
                    String teamName = "";
                    for (AllGroupBean.DataBean dataBean : allGroupBean.getData()) {
                        if ("1".equals(dataBean.getCurrent())) {
                            if ("1".equals(dataBean.getIsReal())) {
                                type = 4;
                            } else {
                                type = 3;
                            }
                            teamId = dataBean.getTeamId();
                            teamName = dataBean.getTeamName();
                        }
                    }
                    // Only a certified current team reaches the disk; targetId and
                    // conversationType are stored on the plugin just before the launch.
                    if (type == 4) {
                        CloudDiskAssistantPlugin.this.targetId = extension.getTargetId();
                        CloudDiskAssistantPlugin.this.conversationType = extension.getConversationType();
                        Intent intent = new Intent(CloudDiskAssistantPlugin.this.context, CloudDiskActivity.class);
                        // The map holds an empty path and a parent of -1 and travels as a
                        // Serializable extra; HashMap implements Serializable, so the cast holds.
                        Map<String, Object> map = new HashMap<>();
                        map.put("path", "");
                        map.put("parent", -1);
                        intent.putExtra("messageMap", (Serializable) map);
                        intent.putExtra("targetId", CloudDiskAssistantPlugin.this.targetId);
                        intent.putExtra("conversationType", CloudDiskAssistantPlugin.this.conversationType.getName());
                        intent.putExtra("fromWhere", "2");
                        intent.putExtra("teamId", teamId);
                        intent.putExtra("teamName", teamName);
                        // The screen is started with plain startActivity, so no result from it
                        // comes back to this plugin's onActivityResult.
                        CloudDiskAssistantPlugin.this.context.startActivity(intent);
                    } else {
                        // teamId is reassigned in the loop and so cannot be captured by the
                        // lambdas below; this final copy is captured instead.
                        String finalTeamId = teamId;
                        // The dialog is shown through currentFragment's parent FragmentManager
                        // with a 0.5 dim and is set not to cancel on outside taps, so its two
                        // buttons are the way out.
                        NiceDialog.init().setLayoutId(R.layout.base_dialog_layout).setConvertListener(new ViewConvertListener() {
                            // The dialog is dismissed first, then the server is asked for the
                            // admin of teamId. Only a non-null data value opens
                            // GroupUserInfoActivity, with that value as userId and the team as
                            // group; otherwise nothing further happens.
                            private void contactAdmin(BaseNiceDialog dialog, String teamId, View view) {
                                dialog.dismiss();
                                JSONObject object = new JSONObject();
                                object.put("teamId", teamId);
                                GroupMapper.getGroupAdmin(object.toString(), new OkGoStringCallBack<BaseBean>(CloudDiskAssistantPlugin.this.context, BaseBean.class, false) {
                                    @Override
                                    protected void onSuccess2Bean(BaseBean baseBean) {
                                        if (baseBean.getData() != null) {
                                            Intent intent = new Intent(CloudDiskAssistantPlugin.this.context, GroupUserInfoActivity.class);
                                            intent.putExtra("userId", baseBean.getData());
                                            intent.putExtra("group", teamId);
                                            CloudDiskAssistantPlugin.this.context.startActivity(intent);
                                        }
                                    }
                                });
                            }

                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                // The message view is looked up by io.rong.imkit's content id and
                                // the buttons by the app's btnend and btnstart ids, so
                                // base_dialog_layout must carry all three.
                                TextView textView1 = holder.getView(io.rong.imkit.R.id.content);
                                TextView textView2 = holder.getView(R.id.btnend);
                                textView2.setTextColor(CloudDiskAssistantPlugin.this.context.getResources().getColor(R.color.color_Black_222222));
                                TextView button = holder.getView(R.id.btnstart);
                                button.setTextColor(CloudDiskAssistantPlugin.this.context.getResources().getColor(R.color.colorRed_F6382B));
                                textView1.setText("该团队未认证，请先认证开通后再使用云盘");
                                textView2.setText("返回");
                                button.setText("联系管理员");
                                textView2.setOnClickListener(view -> {
                                    dialog.dismiss();
                                });
                                // The red button passes the captured team id on to contactAdmin;
                                // the dark one only closes the dialog.
                                button.setOnClickListener(view -> {
                                    contactAdmin(dialog, finalTeamId, view);
                                });
                            }
                        }).setOutCancel(false).setDimAmount(0.5f).show(currentFragment.getParentFragmentManager());
                    }
                }
            }
        });
    }

    /**
     * Nothing to handle here, because this plugin launches no activity for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
