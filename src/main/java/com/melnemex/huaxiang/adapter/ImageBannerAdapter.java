/*
 * Supplies the pages of an image banner from a list of URL strings. onCreateHolder builds each
 * page as a full-size, center-cropped RoundedImageView with curved corners. onBindView then loads
 * that page's URL into it through GlideUtils.
 */
package com.melnemex.huaxiang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class ImageBannerAdapter extends BannerAdapter<String, ImageBannerAdapter.ImageHolder> {
    private Context mContext;
    private ArrayList<String> datas;
    //构造方法中传入数据
    public ImageBannerAdapter(ArrayList<String> mDatas, Context mContext) {
        super(mDatas);
        this.datas = mDatas;
        this.mContext = mContext;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        RoundedImageView imageView = new RoundedImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的

        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The corner radius is set once here and onBindView never changes it, so every page keeps
        // the same curve.
        imageView.setCornerRadius((float) 15.0);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // Uses the context passed to the constructor, not the holder view's own context.
        GlideUtils.glideImage(mContext, data, holder.imageView);
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            // The cast holds because onCreateHolder always passes a RoundedImageView, which is an
            // ImageView.
            imageView = (ImageView) view;
        }
    }
}
