/*
 * Fills one grid cell per message with a cover picture. Image messages show their remote image.
 * Sight messages show their thumbnail plus a video overlay with a formatted duration. Messages
 * with any other content are not bound here.
 */
package com.melnemex.huaxiang.im.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.TimeUtils;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;

import java.util.ArrayList;
import java.util.List;

public class PictureHistoryAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    /**
     * Holds the list given to the constructor, cast to ArrayList, alongside the base adapter's own
     * data reference.
     */
    private ArrayList<Message> mData;

    public PictureHistoryAdapter(int layoutResId, @Nullable List<Message> data) {
        super(layoutResId,data);
        mData = (ArrayList<Message>) data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message message) {

        ImageView cover = helper.getView(R.id.iv_cover);
        LinearLayout videoLayout = helper.getView(R.id.ll_video);
        TextView duration = helper.getView(R.id.tv_duration);

        // Both branches set the overlay's visibility, so a cell recycled from a video to an image
        // does not keep the duration badge.
        if (message.getContent() instanceof ImageMessage) {
            videoLayout.setVisibility(View.GONE);
            ImageMessage content = ((ImageMessage) message.getContent());
            // Loading is skipped once the host activity is destroyed; the cast requires mContext
            // to be an Activity.
            if (!GlideUtils.isDestroy((Activity) mContext)){
                GlideUtils.glideImage(mContext,String.valueOf(content.getRemoteUri()),cover);
            }
        } else if (message.getContent() instanceof SightMessage) {
            videoLayout.setVisibility(View.VISIBLE);
            SightMessage content = ((SightMessage) message.getContent());
            if (!GlideUtils.isDestroy((Activity) mContext)){
                GlideUtils.glideImage(mContext,String.valueOf(content.getThumbUri()),cover);
            }
            duration.setText(TimeUtils.getSightDuration(content.getDuration()));
        }
    }
}
