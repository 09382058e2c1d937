/*
 * Handles a tapped chat push. For intents whose data scheme is "rong" and that carry an "options"
 * extra, it parses that JSON's "rc" object for the conversation type and target id. It then either
 * opens the conversation through the IM kit's RouteUtils or starts MainActivity with the chat
 * label and the ids. Without options, it just starts MainActivity.
 */
package com.melnemex.huaxiang.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.ActivityManager;
import com.melnemex.huaxiang.base.BaseActivity;
import io.rong.imkit.utils.RouteUtils;
import com.melnemex.huaxiang.utils.StringUtil;

import io.rong.imlib.model.Conversation;

public class RongPushActivity extends BaseActivity {
    @Override
    public int bindLayout() {
        return R.layout.activity_rong_push;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        String msg;
        // Only a data URI with the scheme "rong" is handled. Any other scheme returns without
        // launching or finishing.
        if (intent.getData().getScheme().equals("rong")) {

            // When StringUtil.isSpace deems the options extra blank, the else branch opens
            // MainActivity with no extras.
            if(!StringUtil.isSpace(intent.getStringExtra("options"))){
                msg = intent.getStringExtra("options");
                JSONObject jsonObject2 = JSON.parseObject(msg);
                if (jsonObject2.containsKey("rc")) {
                    JSONObject rcJson = jsonObject2.getJSONObject("rc");
                    String conversationType = rcJson.getString("conversationType");
                    String targetId = rcJson.getString("targetId");
                    if(ActivityManager.getInstance().getHasMainActivity().equals("1")){
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "");
                        // On this route, conversationType "1" means private and every other value
                        // means group, both in the bundle and in the route call.
                        bundle.putString("ConversationType", conversationType.equals("1") ? "private" : "group");
                        bundle.putString("targetId", targetId);
                        bundle.putString("push","rPush");
                        RouteUtils.routeToConversationActivity(mContext, conversationType.equals("1") ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP, targetId, bundle);
                        this.finish();
                    }else {
                        Intent intent2 = new Intent(mContext, MainActivity.class);
                        intent2.putExtra("type","聊天");
                        intent2.putExtra("targetId", targetId);
                        // This route maps only "1" to private and "3" to group. Any other value
                        // sends no imType extra.
                        if (conversationType.equals("1")) {
                            intent2.putExtra("imType", "private");
                        } else if (conversationType.equals("3")) {
                            intent2.putExtra("imType", "group");
                        }
                        startActivity(intent2);
                        this.finish();
                    }
                }
            }else {
                startActivity(new Intent(mContext, MainActivity.class));
                this.finish();
            }

        }
    }
}
