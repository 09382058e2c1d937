/*
 * Builds each entry of a pop-up message action menu from a plain string label. The label is shown
 * as text and also chooses the icon set behind iv_types. Matching is exact, so the labels in the
 * list must equal the case strings character for character.
 */
package com.melnemex.huaxiang.im.im_chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;

import java.util.List;

public class PopDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PopDialogAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imTypes = helper.getView(R.id.iv_types);
        // The label view id comes from io.rong.locationKit.R, while the icon id comes from the
        // app's R.
        TextView types = helper.getView(io.rong.locationKit.R.id.name);

        types.setText(item);
        // The switch reads the label back from the TextView, which holds the item string just set.
        // For example, 删除 selects chat_dialog_delete_icon. A label matching no case sets no
        // background.
        switch (types.getText().toString()) {
            case "微信":
                // The icon is applied as the view's background, not its image source.
                imTypes.setBackgroundResource(R.mipmap.chat_dialog_wx_icon);
                break;
            case "编辑":
                imTypes.setBackgroundResource(R.mipmap.chat_dialog_edit_icon);
                break;
            case "删除":
                imTypes.setBackgroundResource(R.mipmap.chat_dialog_delete_icon);
                break;
            case "引用":
                imTypes.setBackgroundResource(R.mipmap.chat_dialog_quote_icon);
                break;
            case "转发":
                imTypes.setBackgroundResource(R.mipmap.chat_dialog_forward_icon);
                break;
            case "多选":
                imTypes.setBackgroundResource(R.mipmap.chat_dialog_check_icon);
                break;
            case "复制":
                imTypes.setBackgroundResource(R.mipmap.chat_dialog_copy_icon);
                break;
            case "撤回":
                imTypes.setBackgroundResource(R.mipmap.chat_dialog_withdraw_icon);
                break;
        }
    }
}
