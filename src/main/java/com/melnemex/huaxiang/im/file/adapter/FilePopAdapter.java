/*
 * Renders a popup menu's action labels, one per row: each row pairs the label text with an icon
 * picked by matching that label exactly.
 */
package com.melnemex.huaxiang.im.file.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;

import java.util.List;

public class FilePopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FilePopAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_Pop = helper.getView(R.id.iv_pop);
        TextView name_Pop = helper.getView(R.id.name_pop);

        // Matching uses equals, so only these five exact strings are styled. Any other string sets
        // neither the icon nor the text, leaving whatever the recycled row held.
        if(item.equals("删除")) {
            // The icon is set as the background rather than the image source, so it stretches to
            // the view's bounds.
            iv_Pop.setBackgroundResource(R.mipmap.pop_delete_icon);
            name_Pop.setText(item);
        }else if(item.equals("下载")) {
            iv_Pop.setBackgroundResource(R.mipmap.pop_download_icon);
            name_Pop.setText(item);
        }else if(item.equals("重命名")) {
            iv_Pop.setBackgroundResource(R.mipmap.pop_rename_icon);
            name_Pop.setText(item);
        }else if(item.equals("移动")) {
            iv_Pop.setBackgroundResource(R.mipmap.pop_move_icon);
            name_Pop.setText(item);
        }else if(item.equals("收藏")) {
            iv_Pop.setBackgroundResource(R.mipmap.pop_collection_icon);
            name_Pop.setText(item);
        }
    }
}
