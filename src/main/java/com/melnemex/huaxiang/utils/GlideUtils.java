package com.melnemex.huaxiang.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Image loading through Glide: user avatars and team logos with their default pictures, plain
 * pictures, pictures with a failure picture, and saving a remote picture to the "huaxiang" folder.
 * Callers check isDestroy before loading into an Activity's views.
 */
public class GlideUtils {

    private final Context mContext;

    public GlideUtils(Context context) {
        mContext = context;
    }

    /**
     * A user's avatar; the default head shows while loading and when the url is blank or fails.
     * dontAnimate keeps Glide's cross-fade off the RoundedImageViews these are loaded into.
     */
    public static void glideRoundedImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(com.melnemex.huaxiang.R.mipmap.default_head_icon)
                .error(com.melnemex.huaxiang.R.mipmap.default_head_icon)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * A team's or group chat's logo, with the default group picture.
     */
    public static void glideGroupHead(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(com.melnemex.huaxiang.R.mipmap.default_group_head_icon)
                .error(com.melnemex.huaxiang.R.mipmap.default_group_head_icon)
                .dontAnimate()
                .into(imageView);
    }

    public static void glideImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void glideImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * A picture that shows the failure picture when it cannot be loaded.
     */
    public static void glidePicFail(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .error(com.melnemex.huaxiang.R.mipmap.pic_fail_icon)
                .into(imageView);
    }

    /**
     * True when the activity is gone or going, so Glide must not be started with it.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Downloads the picture at url and saves it as fileName in the "huaxiang" folder of the
     * external storage, then tells the media scanner and the user.
     */
    public void savePicture(String url, final String fileName) {
        Glide.with(mContext).asFile().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                File dir = new File(Environment.getExternalStorageDirectory(), "huaxiang");
                File target = new File(dir, fileName);
                FileUtils.copyFile(resource.getAbsolutePath(), target.getAbsolutePath());
                if (target.exists()) {
                    MediaScannerConnection.scanFile(mContext, new String[]{target.getAbsolutePath()}, null, null);
                    ToastUtils.showShortToast(mContext, "图片已保存到" + target.getAbsolutePath());
                } else {
                    ToastUtils.showShortToast(mContext, "保存失败");
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtils.showShortToast(mContext, "保存失败");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
