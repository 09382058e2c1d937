/*
 * Binds one file-message chat row. Other users' messages go to the left bubble, with a cached
 * avatar and, in groups, the sender name. The current user's messages go to the right bubble with
 * their own avatar. Each side shows the file name, a formatted size and an icon chosen from the
 * name's extension through FileUtils.getFileType and, for documents, FileUtils.getDocType. Only
 * the right side reflects sending state, showing a progress bar while sending and an error icon on
 * failure. Timestamps appear on the last row and wherever the next row is more than five minutes
 * older.
 */
package com.melnemex.huaxiang.im.im_chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.im_chat.bean.ChatListBean;
import io.rong.imkit.userinfo.RongUserInfoManager;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.ImRongDateUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;

import java.util.List;

public class FileMessageHolder {

    /**
     * userId identifies the current user for choosing the side. type equal to "group" shows sender
     * names, mMMKV holds cached names and avatars by sender id, and userInfoBean gives the own
     * avatar.
     */
    public static void setFileData(Context context, BaseViewHolder helper, ChatListBean item, List<ChatListBean> data, String userId, String type, MMKV mMMKV, UserInfoBean userInfoBean) {
        TextView mTime = helper.getView(butterknife.R.id.time);

        RelativeLayout mRlLeftItem = helper.getView(R.id.rl_left_item);
        RoundedImageView mLeftHead = helper.getView(R.id.leftHead);
        TextView mLeftName = helper.getView(R.id.left_name);
        ImageView mLeftFileType = helper.getView(R.id.lef_file_type);
        TextView mLeftFileName = helper.getView(R.id.left_file_name);
        TextView mLeftFileSize = helper.getView(R.id.left_file_size);

        RelativeLayout mRlRightItem = helper.getView(R.id.rl_right_item);
        RoundedImageView mRightHead = helper.getView(R.id.rightHead);
        ImageView mRightFileType = helper.getView(R.id.right_file_type);
        TextView mRightFileName = helper.getView(R.id.right_file_name);
        TextView mRightFileSize = helper.getView(R.id.right_file_size);
        // The progress bar and error icon are changed only on the right-side path. The left branch
        // never touches them.
        ProgressBar mImageProgress = helper.getView(R.id.progressbar);
        ImageView mError = helper.getView(R.id.error);

        // The last row in data always shows its time because there is no next row to compare with.
        if (helper.getAdapterPosition() == data.size() - 1) {
            mTime.setVisibility(View.VISIBLE);
            mTime.setText(ImRongDateUtils.getConversationFormatDate(item.getMsg().getSentTime(), context));
        } else {

            // The next row is taken as the older message. If this row was sent at 900000 ms and
            // the next at 700000 ms, the gap of 200000 is within 300000, so the time is hidden.
            long selfTime, nextTime = 0;
            selfTime = item.getMsg().getSentTime();
            nextTime = data.get(helper.getAdapterPosition() + 1).getMsg().getSentTime();

            if (selfTime - nextTime > 5 * 60 * 1000) {
                mTime.setVisibility(View.VISIBLE);
                mTime.setText(ImRongDateUtils.getConversationFormatDate(item.getMsg().getSentTime(), context));
            } else {
                mTime.setVisibility(View.GONE);
            }
        }

        // Long presses on either bubble and taps on the bubbles, the left avatar and the error
        // icon are all passed to the adapter's child listeners.
        helper.addOnLongClickListener(R.id.ll_left)
                .addOnLongClickListener(R.id.ll_right);
        helper.addOnClickListener(R.id.ll_left)
                .addOnClickListener(R.id.ll_right)
                .addOnClickListener(R.id.leftHead)
                .addOnClickListener(R.id.error);

        // Any sender other than userId is shown on the left and the right layout is hidden.
        if (!item.getMsg().getSenderUserId().equals(userId)) {
            mRlLeftItem.setVisibility(View.VISIBLE);
            mRlRightItem.setVisibility(View.GONE);
            // The cached value is split on "&928&", and the second part is the avatar. With a
            // single part an empty path is loaded. A blank cache entry falls back to Rong's user
            // cache, and a null result loads an empty avatar.
            if (!StringUtil.isSpace(mMMKV.decodeString(item.getMsg().getSenderUserId()))) {
                String[] strings = mMMKV.decodeString(item.getMsg().getSenderUserId()).split("&928&");
                if (strings.length > 1) {
                    GlideUtils.glideRoundedImage(context, strings[1], mLeftHead);
                } else {
                    GlideUtils.glideRoundedImage(context, "", mLeftHead);
                }
            } else {
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(item.getMsg().getSenderUserId());
                if (userInfo != null) {
                    GlideUtils.glideRoundedImage(context, String.valueOf(userInfo.getPortraitUri()), mLeftHead);
                } else {
                    GlideUtils.glideRoundedImage(context, "", mLeftHead);
                }
            }
            // In group chats the name is the first cached part, which is the whole value when
            // there is no separator, or else the Rong user's name. Other chat types hide the name
            // view.
            if (type.equals("group")) {
                if (!StringUtil.isSpace(mMMKV.decodeString(item.getMsg().getSenderUserId()))) {
                    String[] strings = mMMKV.decodeString(item.getMsg().getSenderUserId()).split("&928&");
                    mLeftName.setText(strings[0]);
                } else {
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(item.getMsg().getSenderUserId());
                    if (userInfo != null) {
                        mLeftName.setText(userInfo.getName());
                    } else {
                        mLeftName.setText("");
                    }
                }
                mLeftName.setVisibility(View.VISIBLE);
            } else {
                mLeftName.setVisibility(View.GONE);
            }

            // The file views are filled only when the content really is a FileMessage. Otherwise
            // they keep their earlier text and icon.
            if (item.getMsg().getContent() instanceof FileMessage) {

                FileMessage fileMessage = (FileMessage) item.getMsg().getContent();

                mLeftFileName.setText(fileMessage.getName());
                // The size is formatted by FileUtils.DoubleFormat from the byte count that the
                // FileMessage reports.
                mLeftFileSize.setText(FileUtils.DoubleFormat(fileMessage.getSize()));

                // A blank name or a name without a dot has no extension, so it gets the unknown
                // icon.
                if (!StringUtil.isSpace(fileMessage.getName()) && fileMessage.getName().contains(".")) {

                    // The dot is escaped because split takes a regular expression. The last piece
                    // is the extension, so "plan.v2.pdf" gives "pdf".
                    String[] split = fileMessage.getName().split("\\.");
                    String fileType = FileUtils.getFileType(split[split.length - 1]);

                    // Each category string from FileUtils.getFileType maps to one icon. A category
                    // that matches no case sets no icon, leaving the previous background.
                    switch (fileType) {
                        case "图片":
                            mLeftFileType.setBackgroundResource(R.mipmap.chat_pic_icon);
                            break;
                        case "音频":
                            mLeftFileType.setBackgroundResource(R.mipmap.chat_file_voice_icon);
                            break;
                        case "视频":
                            mLeftFileType.setBackgroundResource(R.mipmap.chat_file_video_icon);
                            break;
                        case "文档":
                            // Documents are narrowed by FileUtils.getDocType using the same
                            // extension. Any subtype not listed gets the unknown icon.
                            switch (FileUtils.getDocType(split[split.length - 1])) {
                                case "word":
                                    mLeftFileType.setBackgroundResource(R.mipmap.chat_word_icon);
                                    break;
                                case "ppt":
                                    mLeftFileType.setBackgroundResource(R.mipmap.chat_ppt_icon);
                                    break;
                                case "xls":
                                    mLeftFileType.setBackgroundResource(R.mipmap.chat_excel_icon);
                                    break;
                                case "pdf":
                                    mLeftFileType.setBackgroundResource(R.mipmap.chat_pdf_icon);
                                    break;
                                case "text":
                                    mLeftFileType.setBackgroundResource(R.mipmap.chat_txt_icon);
                                    break;
                                default:
                                    mLeftFileType.setBackgroundResource(R.mipmap.chat_unknow_icon);
                                    break;
                            }
                            break;
                        case "未知":
                            mLeftFileType.setBackgroundResource(R.mipmap.chat_unknow_icon);
                            break;

                    }
                } else {
                    mLeftFileType.setBackgroundResource(R.mipmap.chat_unknow_icon);
                }

            }

        } else {
            // Only the right bubble is shown for the current user's own message, and the avatar
            // comes from userInfoBean.
            mRlLeftItem.setVisibility(View.GONE);
            mRlRightItem.setVisibility(View.VISIBLE);
            GlideUtils.glideRoundedImage(context, userInfoBean.getData().getAvatar(), mRightHead);

            // The same name, size and icon rules as the left side apply here, writing to the
            // right-side views.
            if (item.getMsg().getContent() instanceof FileMessage) {

                FileMessage fileMessage = (FileMessage) item.getMsg().getContent();

                mRightFileName.setText(fileMessage.getName());
                mRightFileSize.setText(FileUtils.DoubleFormat(fileMessage.getSize()));

                if (!StringUtil.isSpace(fileMessage.getName()) && fileMessage.getName().contains(".")) {

                    // For "photo.jpg" the split gives ["photo", "jpg"], and "jpg" is passed to
                    // getFileType.
                    String[] split = fileMessage.getName().split("\\.");
                    String fileType = FileUtils.getFileType(split[split.length - 1]);

                    switch (fileType) {
                        case "图片":
                            mRightFileType.setBackgroundResource(R.mipmap.chat_pic_icon);
                            break;
                        case "音频":
                            mRightFileType.setBackgroundResource(R.mipmap.chat_file_voice_icon);
                            break;
                        case "视频":
                            mRightFileType.setBackgroundResource(R.mipmap.chat_file_video_icon);
                            break;
                        case "文档":
                            switch (FileUtils.getDocType(split[split.length - 1])) {
                                case "word":
                                    mRightFileType.setBackgroundResource(R.mipmap.chat_word_icon);
                                    break;
                                case "ppt":
                                    mRightFileType.setBackgroundResource(R.mipmap.chat_ppt_icon);
                                    break;
                                case "xls":
                                    mRightFileType.setBackgroundResource(R.mipmap.chat_excel_icon);
                                    break;
                                case "pdf":
                                    mRightFileType.setBackgroundResource(R.mipmap.chat_pdf_icon);
                                    break;
                                case "text":
                                    mRightFileType.setBackgroundResource(R.mipmap.chat_txt_icon);
                                    break;
                                default:
                                    mRightFileType.setBackgroundResource(R.mipmap.chat_unknow_icon);
                                    break;
                            }
                            break;
                        case "未知":
                            mRightFileType.setBackgroundResource(R.mipmap.chat_unknow_icon);
                            break;

                    }
                } else {
                    mRightFileType.setBackgroundResource(R.mipmap.chat_unknow_icon);
                }

                // The status is compared by enum constant name. SENDING shows only the progress
                // bar, FAILED shows only the error icon, and any other status hides both. This
                // happens only inside the FileMessage check.
                if (item.getMsg().getSentStatus().name().equals("SENDING")) {
                    mImageProgress.setVisibility(View.VISIBLE);
                    mError.setVisibility(View.GONE);
                } else if (item.getMsg().getSentStatus().name().equals("FAILED")) {
                    mImageProgress.setVisibility(View.GONE);
                    mError.setVisibility(View.VISIBLE);
                } else {
                    mError.setVisibility(View.GONE);
                    mImageProgress.setVisibility(View.GONE);
                }

            }
        }
    }

}
