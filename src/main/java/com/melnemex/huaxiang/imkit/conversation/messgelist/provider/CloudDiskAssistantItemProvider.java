package com.melnemex.huaxiang.imkit.conversation.messgelist.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.study_activity.CloudDiskActivity;
import com.melnemex.huaxiang.bean.AllGroupBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.CloudDiskNoticeMessage;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.FileTypeUtils;
import io.rong.imkit.widget.EllipsizeTextView;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;

import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudDiskAssistantItemProvider extends BaseMessageItemProvider<CloudDiskNoticeMessage> {

    public CloudDiskAssistantItemProvider() {
        super();
        MessageItemProviderConfig itemProviderConfig = mConfig;
        itemProviderConfig.showContentBubble = false;
        itemProviderConfig.showProgress = false;
        itemProviderConfig.showReadState = true;//需要显示已读未读状态
    }

    @Override
    protected boolean matchesContent(MessageContent messageContent) {
        return messageContent instanceof CloudDiskNoticeMessage;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.custom_cloud_disk_assistant_message, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, ViewHolder parentHolder, CloudDiskNoticeMessage content, UiMessage uiMessage,
                                  int position, List<UiMessage> list,
                                  IViewProviderListener<UiMessage> IViewProviderListener) {


        EllipsizeTextView tvFileName = holder.getView(R.id.rc_msg_tv_file_name);
        ImageView fileType = holder.getView(R.id.rc_msg_iv_file_type_image);
        ImageView fileUnloading = holder.getView(R.id.iv_unloading_img);
        TextView fileSize = holder.getView(R.id.rc_msg_tv_file_size);
        TextView fileUnloadingStatus = holder.getView(R.id.tv_unloading);


        try {

            // Content that lacks either brace is not parsed at all, so the views keep whatever
            // they showed before.
            if (content.getContent().contains("{") && content.getContent().contains("}")) {

                // fastjson parses the text into a Map, and the cast expects a HashMap of strings.
                // A failing parse or cast falls into the catch block below.
                HashMap<String, String> massageMap = (HashMap<String, String>) JSON.parseObject(content.getContent(), Map.class);


                // messageType "1" is the permission notice. Its "message" text goes into the name
                // view, a fixed icon replaces the file icon, and the unloading image and its
                // status text are hidden.
                if (("1").equals(massageMap.get("messageType"))) {
                    tvFileName.setAdaptiveText(massageMap.get("message"));
                    fileType.setImageResource(R.mipmap.chat_authority_icon);
                    fileUnloading.setVisibility(View.GONE);
                    fileUnloadingStatus.setVisibility(View.GONE);
                    fileSize.setVisibility(View.GONE);
                } else {

                    // Every other messageType is drawn as a file card, with the type icon and the
                    // size view set visible.
                    fileType.setVisibility(View.VISIBLE);
                    fileSize.setVisibility(View.VISIBLE);
                    fileUnloading.setVisibility(View.VISIBLE);
                    fileUnloadingStatus.setVisibility(View.VISIBLE);
                    // FileTypeUtils picks the icon from the "directory" value when that key is
                    // present, otherwise from "fileName". For example, a notice with no directory
                    // and fileName "a.pdf" takes its icon from "a.pdf".
                    int i = FileTypeUtils.fileTypeImageId(holder.getContext(), massageMap.get("directory") == null ? massageMap.get("fileName") : massageMap.get("directory"));
                    holder.setImageResource(R.id.rc_msg_iv_file_type_image, i);
                    tvFileName.setAdaptiveText(massageMap.get("fileName"));
                    fileSize.setText(massageMap.get("fileSize"));
                }
            }

        } catch (Exception e) {
            // Any exception while parsing or binding puts a fixed error text in the file-name view
            // instead.
            tvFileName.setText("解析出错，请联系管理员");
        }

    }


    @Override
    protected boolean onContentClick(ViewHolder holder, CloudDiskNoticeMessage content, UiMessage uiMessage,
                                     int position, List<UiMessage> list,
                                     IViewProviderListener<UiMessage> IViewProviderListener) {

        // The map is parsed again on every tap and later passed whole as the "messageMap" extra.
        // This is possible because HashMap is Serializable.
        HashMap<String, String> massageMap;
        try {
            massageMap = (HashMap<String, String>) JSON.parseObject(content.getContent(), Map.class);
        } catch (Exception e) {
            return true;
        }

        // Only messageType "2" opens the disk screen. Other types, including the "1" permission
        // notice, do nothing but still count as handled.
        if (massageMap != null && "2".equals(massageMap.get("messageType"))) {


            // One-element arrays let the anonymous callback write the team id and name into locals
            // that must be effectively final.
            final String[] teamId = {""};
            final String[] teamName = {""};
            GroupMapper.getAllGroup(new OkGoStringCallBack<AllGroupBean>(holder.getContext(), AllGroupBean.class, false) {
                @SuppressLint("SetTextI18n")
                @Override
                protected void onSuccess2Bean(AllGroupBean allGroupBean) {
                    // The entry whose "current" value is "1" supplies the team. If several entries
                    // match, the last one wins, and an empty list leaves both values as empty
                    // strings.
                    if (allGroupBean.getData().size() > 0) {

                        for (AllGroupBean.DataBean list : allGroupBean.getData()) {
                            if ("1".equals(list.getCurrent())) {
                                teamId[0] = list.getTeamId();
                                teamName[0] = list.getTeamName();
                            }
                        }

                    }

                    Intent intent = new Intent(holder.getContext(), CloudDiskActivity.class);
                    intent.putExtra("messageMap", massageMap);
                    // "fromWhere" is set to "1", and the conversation type name and target id pass along
                    // the chat that the notice belongs to.
                    intent.putExtra("fromWhere", "1");
                    intent.putExtra("conversationType", uiMessage.getConversationType().getName());
                    intent.putExtra("targetId", uiMessage.getTargetId());
                    intent.putExtra("teamId", teamId[0]);
                    intent.putExtra("teamName", teamName[0]);
                    holder.getContext().startActivity(intent);
                }
            });
        }

        return true;
    }


    @Override
    public Spannable getSummarySpannable(Context context, CloudDiskNoticeMessage content) {

        // The preview is a fixed localized label.
        return new SpannableString(context.getString(R.string.rc_conversation_summary_cloud_disk_notice));
    }

}
