/*
 * Turns chat text into displayable form. Bracketed tokens matching PATTERN are looked up through
 * FaceUtil, and when a nonzero drawable id comes back, the token is overlaid with an ImageSpan
 * while its characters stay in the text. The link helpers work apart from this: getLinkMsg
 * collects URL matches, and replaceMsg pads each collected link with spaces.
 */
package com.melnemex.huaxiang.im.im_chat.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextRender {

    public static final int FACE_WIDTH = DpUtil.dp2px(20);
    /**
     * A token is "[" then one or more CJK ideographs or word characters, then "]". Empty brackets
     * "[]" never match.
     */
    private static final String REGEX = "\\[([\\u4E00-\\u9FA5\\w])+\\]";
    public static final Pattern PATTERN = Pattern.compile(REGEX);
    /**
     * A link may start anywhere in the text, so getLinkMsg returns every link found.
     * The scheme group is optional, so "://x" also matches.
     */
    private static final String WEB_REGEX = "((https|http)?:\\/\\/)[^\\s]+";
    private static final Pattern WEBPATTERN = Pattern.compile(WEB_REGEX);


    public static CharSequence getFaceImageSpan(Context context, String faceStr, @DrawableRes int imgid) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(faceStr);
        Drawable drawable = ContextCompat.getDrawable(context, imgid);
        // Drawable bounds start empty, so without this the ImageSpan would draw nothing.
        drawable.setBounds(0, 0, FACE_WIDTH, FACE_WIDTH);
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        spannableString.setSpan(imageSpan, 0, faceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 是否包含表情
     */
    public static boolean getHasFace(String text) {
        Matcher matcher = PATTERN.matcher(text);
        while (matcher.find()) {
            String faceStr = matcher.group();
            Integer drawableId = FaceUtil.getFaceImageRes(faceStr);
            // A null or 0 id means the token is not a known face, and scanning continues. The
            // first known face returns true.
            if (drawableId != null && drawableId != 0) {
                return true;
            }
        }

        return false;
    }


    /**
     * 得到消息中的链接地址
     */
    public static ArrayList<String> getLinkMsg(String text){
        Pattern mPattern = Pattern.compile(WEB_REGEX);
        Matcher matcher = mPattern.matcher(text);
        ArrayList<String> strings = new ArrayList<>();
        while (matcher.find()) {
             strings.add(matcher.group());
        }
          return strings;
    }

    /**
     * 替换消息中的链接地址
     */
    public static String replaceMsg(ArrayList<String> urlLinks,String msg){
        for (int i = 0; i < urlLinks.size(); i++) {
            // String.replace pads every occurrence, so a link listed twice in urlLinks gets padded
            // twice.
            msg = msg.replace(urlLinks.get(i)," "+urlLinks.get(i)+" ");
        }
        return msg;
    }


    /**
     * 解析聊天的消息，将消息中的文字表情转为图片表情显示
     */
    public static CharSequence renderChatMessage(Context context, String msg) {
        Matcher matcher = PATTERN.matcher(msg);
        SpannableStringBuilder spannableString = null;
        boolean hasFace = false;
        while (matcher.find()) {
            String faceStr = matcher.group();
            Integer drawableId = FaceUtil.getFaceImageRes(faceStr);
            if (drawableId != null && drawableId != 0) {
                hasFace = true;
                // The builder is created only on the first known face, so a message without faces
                // comes back as the original String.
                if (spannableString == null) {
                    spannableString = new SpannableStringBuilder(msg);
                }

                Drawable drawable = ContextCompat.getDrawable(context, drawableId);
                if (drawable != null) {
                    // This uses 22dp, while getFaceImageSpan uses FACE_WIDTH (20dp).
                    drawable.setBounds(0, 0, DpUtil.dp2px(22), DpUtil.dp2px(22));
                    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    int start = matcher.start();
                    // The span covers exactly the matched token. For example, "hi[smile]" gives
                    // start 2 and end 9.
                    spannableString.setSpan(imageSpan, start, start + faceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

            }
        }

        return (hasFace) ? spannableString : msg;

    }
}
