/*
 * Shows emoji faces in a list. Each item is a face key string, which FaceUtil.getFaceImageRes
 * turns into a drawable resource that is set on the row's iv_face image.
 */
package com.melnemex.huaxiang.im.im_chat.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.im_chat.utils.FaceUtil;

import java.util.List;

public class EmotionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public EmotionAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView messagePhoto = helper.getView(R.id.iv_face);
        messagePhoto.setImageResource(FaceUtil.getFaceImageRes(item));
    }
}
